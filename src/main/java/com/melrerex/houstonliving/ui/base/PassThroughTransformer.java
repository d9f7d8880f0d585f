/*
 * Raw-typed singleton transformer that returns its input observable unchanged, used where no
 * loading dialog should wrap a stream.
 */
package com.melrerex.houstonliving.ui.base;

import rx.Observable;

public final class PassThroughTransformer implements Observable.Transformer {

	public static final PassThroughTransformer INSTANCE = new PassThroughTransformer();

	private PassThroughTransformer() {
	}

	@Override
	public final Object call(Object observable) {
		return observable;
	}
}
