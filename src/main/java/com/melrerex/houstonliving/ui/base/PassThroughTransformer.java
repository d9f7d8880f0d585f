package com.melrerex.houstonliving.ui.base;

import h.d_2;

/**
 * Stateless, so one shared instance serves every caller. It returns its input unchanged.
 */
public final class PassThroughTransformer implements d_2.c_2 {

	public static final PassThroughTransformer INSTANCE = new PassThroughTransformer();

	private PassThroughTransformer() {
	}

	@Override
	public final Object call(Object defaultSubscriberScheduleSettings) {
		d_2 materialize = (d_2) defaultSubscriberScheduleSettings;
		BaseFragment.identity(materialize);
		// The identity call's result is discarded, and the same object is returned.
		return materialize;
	}
}
