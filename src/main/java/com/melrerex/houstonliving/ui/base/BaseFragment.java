package com.melrerex.houstonliving.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;

public abstract class BaseFragment extends RxFragment {

	private Unbinder unbinder;

	/**
	 * Override this to inflate the view for the fragment
	 */
	protected abstract View createView(LayoutInflater inflater, ViewGroup container,
	                                   Bundle savedInstanceState);


	@Override public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Order matters: bind after createView so the fields exist, and call onViewReady after
		// binding so subclasses see bound views.
		View view = createView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		onViewReady(view, savedInstanceState);
		return view;
	}

	/**
	 * Called when the fragment layout has been inflated and view created
	 */
	protected void onViewReady(View view, Bundle savedInstanceState) {

	}

	public <T> Observable.Transformer<T, T> loadingTransformer() {
		// These casts require getActivity() to return a LoadingActivity. Any other host throws
		// ClassCastException.
		return ((LoadingActivity) getActivity()).defaultLoadingTransformer();
	}


	public <T> Observable.Transformer<T, T> conditionalLoadingTransformer(boolean conditional) {
		// When false, a pass-through is returned, so call sites can always apply some transformer.
		if (conditional) return ((LoadingActivity) getActivity()).defaultLoadingTransformer();
		else return PassThroughTransformer.INSTANCE;
	}

	public LoadingActivity getBaseActivity() {
		return (LoadingActivity) getActivity();
	}
}
