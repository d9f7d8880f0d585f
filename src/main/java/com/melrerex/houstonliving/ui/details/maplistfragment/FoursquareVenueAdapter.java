/*
 * Supplies ListView rows for FoursquareVenue items, each row showing only the venue name in the
 * item_basic layout. getView reuses recycled rows and keeps a ButterKnife-bound ViewHolder in each
 * row's tag, so the name TextView is looked up once per inflated row instead of on every bind.
 */
package com.melrerex.houstonliving.ui.details.maplistfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.FoursquareVenue;

import java.util.List;

class FoursquareVenueAdapter extends ArrayAdapter<FoursquareVenue> {

    LayoutInflater inflater;

    public FoursquareVenueAdapter(Context context, List<FoursquareVenue> objects) {
        // Resource id 0 is passed because getView inflates its own layout and never falls back to
        // the ArrayAdapter default.
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A recycled row already carries the holder stored in its tag when it was first
            // inflated below.
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_basic, parent, false);
            holder = new ViewHolder(convertView);
            // The tag links the new view to its holder for later reuse.
            convertView.setTag(holder);
        }
        FoursquareVenue venue = getItem(position);
        holder.nameText.setText(venue.name);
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
