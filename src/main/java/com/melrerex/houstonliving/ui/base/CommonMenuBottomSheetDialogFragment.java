package com.melrerex.houstonliving.ui.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.ui.webview.WebViewActivity;
import com.trello.rxlifecycle.components.support.RxAppCompatDialogFragment;

/**
 * Bottom-sheet menu offering search history, sharing and feedback. Each click handler runs its
 * action first and calls dismiss() last.
 */
public class CommonMenuBottomSheetDialogFragment extends RxAppCompatDialogFragment {

	private Unbinder unbinder;

	/**
	 * unbinder is assigned only in onCreateView(...), so this relies on that having run. A second unbind on
	 * the same binding throws IllegalStateException.
	 */
	@Override public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dialog_common_menu, container, false);
		// Bind to the inflated view, not the fragment, because the menu rows live in this layout.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new BottomSheetDialog(getActivity(), getTheme());
	}

	@OnClick(R.id.history_text)
	public void onHistoryTextClick() {
		startActivity(new Intent(getContext(), SearchHistoryActivity.class));
		dismiss();
	}

	@OnClick(R.id.share_text)
	public void onShareTextClick() {
		AppUtils.share(getContext(), getString(R.string.app_share_subject), getString(R.string.app_share_text));
		dismiss();
	}

	@OnClick(R.id.feedback_text)
	public void onFeedbackTextClick() {
		// In the format string, "%%" produces a literal '%', so the query keeps an encoded space.
		// The %s slots get the app version, "android" and the OS release string.
		String url = String.format("http://www.support.example/iphone/support.cfm?appname=HOUSTON%%20LIVING&appversion=%s&spec=%s,%s",
				"0.7.2", "android", Build.VERSION.RELEASE);
		startActivity(WebViewActivity.newAboutIntent(getContext(), getString(R.string.feedback), url));
		dismiss();
	}
}
