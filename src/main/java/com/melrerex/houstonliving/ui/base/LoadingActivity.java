package com.melrerex.houstonliving.ui.base;

import android.app.DialogFragment;
import android.content.Context;

import com.melrerex.houstonliving.R;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.functions.Action0;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoadingActivity extends RxAppCompatActivity {

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping here, before any view is inflated, lets Calligraphy apply fonts to everything
		// this activity inflates.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	public void showLoading(String message) {

		//we always clear the existing loading dialog fragment before initiate a new one.
		dismissLoading();

		LoadingDialogFragment fragment = LoadingDialogFragment.newInstance(message);
		// Back and outside taps cannot close it. Only dismissLoading removes it.
		fragment.setCancelable(false);
		fragment.show(getFragmentManager(), "LOADING_DIALOG");
	}

	public void showLoadingById(int id) {
		showLoading(getString(id));
	}

	public void showDefaultLoading() {
		showLoadingById(R.string.loading);
	}

	public void dismissLoading() {
		DialogFragment fragment = (DialogFragment) getFragmentManager().findFragmentByTag(
				"LOADING_DIALOG");

		// It does nothing when no fragment carries the tag, so calling it from more than one
		// callback, or before anything was shown, is tolerated.
		if (fragment != null) {
			fragment.dismiss();
		}
	}

	/**
	 * Returns a loading transformer that uses the default loading message.
	 */
	public <T> Observable.Transformer<T, T> defaultLoadingTransformer() {
		return loadingTransformerById(R.string.loading);
	}

	/**
	 * Returns a transformer that shows a loading dialog with the given message and dismisses it again.
	 */
	public <T> Observable.Transformer<T, T> loadingTransformer(final String message) {
		// dismissLoading is attached to two callbacks so the dialog is removed however the stream
		// ends.
		return source ->
				source
						.doOnSubscribe(new Action0() {
							@Override
							public void call() {
								showLoading(message);
							}
						})
						.doOnTerminate(new Action0() {
							@Override
							public void call() {
								dismissLoading();
							}
						})
						.doOnUnsubscribe(new Action0() {
							@Override
							public void call() {
								dismissLoading();
							}
						});
	}


	public <T> Observable.Transformer<T, T> loadingTransformerById(int messageId) {
		return loadingTransformer(getString(messageId));
	}
}
