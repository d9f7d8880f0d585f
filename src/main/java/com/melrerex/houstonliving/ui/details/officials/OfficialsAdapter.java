/*
 * Shows each Official as a row with a photo, position, name and title. getView reuses a recycled
 * row through the ViewHolder stored in its view tag, and inflates and binds a new row only when
 * none is passed in. The title text comes from Official.getTitle, which is given the adapter's
 * Context.
 */
package com.melrerex.houstonliving.ui.details.officials;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.Official;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

class OfficialsAdapter extends ArrayAdapter<Official> {
    LayoutInflater inflater;

    public OfficialsAdapter(Context context, List<Official> items) {
        // Resource id 0 is passed because getView inflates item_official itself.
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfficialsAdapter.ViewHolder holder;

        // A recycled row already carries its holder in the tag, so its views need no new lookups.
        if (convertView != null) {
            holder = (OfficialsAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_official, parent, false);
            holder = new OfficialsAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final Official item = getItem(position);
        // The photo is fitted and center-cropped to the ImageView, with a person placeholder shown
        // until it loads. All four views are set below, so nothing from a recycled row's previous
        // item stays visible.
        RequestCreator request = Picasso.get().load(item.photo);
        request.fit();
        request.centerCrop();
        request.placeholder(R.drawable.placeholder_person);
        request.into(holder.officialPhoto);
        holder.positionText.setText(item.position);
        holder.nameText.setText(item.name);
        holder.titleText.setText(item.getTitle(getContext()));

        return convertView;
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind from the annotated ids.
     */
    public static class ViewHolder {
        @BindView(R.id.official_photo)
        ImageView officialPhoto;
        @BindView(R.id.position_text)
        TextView positionText;
        @BindView(R.id.name_text)
        TextView nameText;
        @BindView(R.id.title_text)
        TextView titleText;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
