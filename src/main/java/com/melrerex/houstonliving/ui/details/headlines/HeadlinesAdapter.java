/*
 * Turns a list of headlines into list rows, each showing a headline's title and its pubdate text
 * exactly as stored. A row view carries its holder in its tag, so the view lookups happen once for
 * each inflated row and not on every redraw.
 */
package com.melrerex.houstonliving.ui.details.headlines;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.Headline;

import java.util.List;

/**
 * Adapter for headline rows: the title and the publication date as the feed gives it.
 */
class HeadlinesAdapter extends ArrayAdapter<Headline> {
    /**
     * Made once from the construction context and reused for every new row.
     */
    LayoutInflater inflater;

    public HeadlinesAdapter(Context context, List<Headline> items) {
        // The resource id 0 is never used, because getView is overridden and inflates
        // item_headline itself.
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeadlinesAdapter.ViewHolder holder;

        // A recycled view always came from the else branch below, so its tag is always a
        // ViewHolder.
        if (convertView != null) {
            holder = (HeadlinesAdapter.ViewHolder) convertView.getTag();
        } else {
            // attachToRoot is false because the list view adds the row itself; the parent only
            // supplies layout params.
            convertView = inflater.inflate(R.layout.item_headline, parent, false);
            holder = new HeadlinesAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final Headline item = getItem(position);
        holder.titleText.setText(item.title);
        holder.dateText.setText(item.pubdate);

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.title_text)
        TextView titleText;
        @BindView(R.id.date_text)
        TextView dateText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
