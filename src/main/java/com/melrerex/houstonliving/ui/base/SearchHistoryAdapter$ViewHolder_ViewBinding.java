/*
 * Fills a SearchHistoryAdapter.ViewHolder's two text fields from a row view. ButterKnife.bind in
 * the holder's constructor reaches this class through the holder's binary name, which contains the
 * dollar sign.
 */
package com.melrerex.houstonliving.ui.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

public class SearchHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
	private SearchHistoryAdapter.ViewHolder target;

	public SearchHistoryAdapter$ViewHolder_ViewBinding(SearchHistoryAdapter.ViewHolder target, View source) {
		this.target = target;

		target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
		target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
	}

	@Override
	public void unbind() {
		SearchHistoryAdapter.ViewHolder target = this.target;
		// Unbinding twice throws, because the target reference is already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.nameText = null;
		target.addressText = null;
	}
}
