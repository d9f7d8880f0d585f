/*
 * Connects the three menu rows in the bottom-sheet fragment's view to its click handlers, and
 * undoes that on unbind. Each row is looked up by id and must exist. Each click goes through a
 * debouncing listener to the matching handler method.
 */
package com.melrerex.houstonliving.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

public class CommonMenuBottomSheetDialogFragment_ViewBinding implements Unbinder {
	private CommonMenuBottomSheetDialogFragment target;

	/**
	 * Row views are kept only so unbind can detach their listeners.
	 */
	private View historyText;
	private View shareText;
	private View feedbackText;

	public CommonMenuBottomSheetDialogFragment_ViewBinding(final CommonMenuBottomSheetDialogFragment target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.history_text, "method 'onHistoryTextClick'");
		historyText = view;
		// Debouncing drops a tap that arrives right after another, so a quick double tap runs the
		// handler once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onHistoryTextClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.share_text, "method 'onShareTextClick'");
		shareText = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onShareTextClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.feedback_text, "method 'onFeedbackTextClick'");
		feedbackText = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onFeedbackTextClick();
			}
		});
	}

	@Override
	public void unbind() {
		// A null target marks a binding that was already released, so a second unbind fails
		// instead of touching cleared views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		historyText.setOnClickListener(null);
		historyText = null;
		shareText.setOnClickListener(null);
		shareText = null;
		feedbackText.setOnClickListener(null);
		feedbackText = null;
	}
}
