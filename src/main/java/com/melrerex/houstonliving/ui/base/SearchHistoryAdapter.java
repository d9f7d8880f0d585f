/*
 * Adapts SearchHistory entries to two-line rows, with the address on top and the entry's creation
 * time below. Rows are recycled through a ViewHolder kept in each row view's tag.
 */
package com.melrerex.houstonliving.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.SearchHistory;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

class SearchHistoryAdapter extends ArrayAdapter<SearchHistory> {

	LayoutInflater inflater;

	public SearchHistoryAdapter(Context context, List<SearchHistory> histories) {
		// Resource id 0 is passed because getView inflates its own layout and never uses the base
		// adapter's.
		super(context, 0, histories);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHistoryAdapter.ViewHolder holder;
		// A recycled view is expected to carry the holder that was set below when it was first
		// inflated.
		if (convertView != null) holder = (SearchHistoryAdapter.ViewHolder) convertView.getTag();
		else {
			convertView = inflater.inflate(R.layout.item_basic_two_lines, parent, false);
			holder = new SearchHistoryAdapter.ViewHolder(convertView);
			convertView.setTag(holder);
		}
		SearchHistory history = getItem(position);
		holder.nameText.setText(history.address);
		// The pattern gives the full English month name, a two-digit day, a four-digit year and
		// 12-hour time with AM/PM, in US form whatever the device locale.
		SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy hh:mm a", Locale.US);
		holder.addressText.setText(format.format(history.createdDt));
		return convertView;
	}

	public static class ViewHolder {
		@BindView(R.id.name_text) TextView nameText;
		@BindView(R.id.address_text) TextView addressText;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
