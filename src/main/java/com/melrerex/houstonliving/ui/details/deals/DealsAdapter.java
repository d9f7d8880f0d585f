/*
 * Feeds a ListView from a flat list of DealsCategory items. It picks a header or row layout from
 * each item's isSubCategory flag and disables headers, so only rows take taps. Each inflated view
 * keeps a ViewHolder in its tag, so recycled views skip the view lookups.
 */
package com.melrerex.houstonliving.ui.details.deals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.DealsCategory;

import java.util.List;

/**
 * Shows the flattened deals categories: a category as a header, a sub-category as a tappable row.
 */
class DealsAdapter extends ArrayAdapter<DealsCategory> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_SUB_CATEGORY = 1;
    LayoutInflater inflater;

    public DealsAdapter(Context context, List<DealsCategory> items) {
        // Resource 0 is never used, because getView inflates its own layouts instead of relying on
        // ArrayAdapter's.
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two view type constants: ListView keeps one recycle pool per type, so
        // every type must be 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isSubCategory ? VIEW_TYPE_SUB_CATEGORY : VIEW_TYPE_HEADER;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView ask isEnabled for each position, which is what turns
        // headers into rows that cannot be clicked.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isSubCategory;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealsAdapter.ViewHolder holder;

        // A recycled row is of the same view type, so its holder fits.
        if (convertView != null) {
            holder = (DealsAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(getItemViewType(position) == VIEW_TYPE_HEADER
                    ? R.layout.item_basic_header : R.layout.item_basic, parent, false);
            holder = new DealsAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Runs for new and recycled views alike, so a reused row always shows the current item's
        // name.
        holder.nameText.setText(getItem(position).name);

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.name_text)
        TextView nameText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
