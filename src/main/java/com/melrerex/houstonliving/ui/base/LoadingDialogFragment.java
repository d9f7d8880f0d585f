package com.melrerex.houstonliving.ui.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrerex.houstonliving.R;

public class LoadingDialogFragment extends DialogFragment {

	private String message;

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment LoadingDialogFragment.
	 */
	public static LoadingDialogFragment newInstance(String message) {
		LoadingDialogFragment fragment = new LoadingDialogFragment();
		Bundle args = new Bundle();
		// Passing the message through arguments lets the framework restore it when it recreates
		// the fragment with the no-arg constructor.
		args.putString("message", message);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			message = getArguments().getString("message");
		}
		// A theme value of 0 uses the default theme for the chosen style.
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view =  inflater.inflate(R.layout.fragment_dialog_loading, container, false);
		// With no message, the text view keeps whatever visibility the layout gives it.
		if (message != null) {
			TextView text = view.findViewById(R.id.message);
			text.setText(message);
			text.setVisibility(View.VISIBLE);
		}
		return view;
	}
}
