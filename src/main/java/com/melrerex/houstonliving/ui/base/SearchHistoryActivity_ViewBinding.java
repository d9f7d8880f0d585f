/*
 * Fills the activity's toolbar and listView fields from its content view and routes list item
 * clicks to onListViewItemClick. unbind nulls those fields, removes the click listener and throws
 * if it is called a second time.
 */
package com.melrerex.houstonliving.ui.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrerex.houstonliving.R;

public class SearchHistoryActivity_ViewBinding implements Unbinder {
	private SearchHistoryActivity target;

	private View listView;

	public SearchHistoryActivity_ViewBinding(final SearchHistoryActivity target, View source) {
		this.target = target;

		View view;
		// A missing view, or a view of another type, throws here with the field named in the
		// message.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'onListViewItemClick'");
		target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
		// The raw view is kept apart from the activity's field so unbind can still detach the
		// listener after that field is nulled.
		listView = view;
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
				target.onListViewItemClick(p0, p1, p2, p3);
			}
		});
	}

	@Override
	public void unbind() {
		SearchHistoryActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.listView = null;

		((AdapterView<?>) listView).setOnItemClickListener(null);
		listView = null;
	}
}
