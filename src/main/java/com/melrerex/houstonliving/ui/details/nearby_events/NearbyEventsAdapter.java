/*
 * Turns each NearbyEvent into a list row with a photo, title, formatted start time and venue name.
 * getView takes one of two paths. If a recycled row is passed in, it reads that row's ViewHolder
 * back from the view tag. Otherwise it inflates a new row, binds a holder and stores the holder as
 * the tag. Both date formats are static, so every adapter instance shares them: one parses the
 * stored start time and the other renders it.
 */
package com.melrerex.houstonliving.ui.details.nearby_events;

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
import com.melrerex.houstonliving.datamanager.model.NearbyEvent;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import timber.log.Timber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

class NearbyEventsAdapter extends ArrayAdapter<NearbyEvent> {
    /**
     * startTime must be year-month-day followed by a 24-hour time with seconds. Locale.US keeps
     * parsing independent of the device language.
     */
    static SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Renders a 12-hour time with an AM/PM marker, then the full weekday, short month, day and
     * year. For example, a parsed 18:30:00 is shown as 06:30 PM followed by the date parts.
     */
    static SimpleDateFormat displayDateFormat = new SimpleDateFormat("hh:mm aa, EEEE, MMM dd yyyy", Locale.US);
    LayoutInflater inflater;

    public NearbyEventsAdapter(Context context, List<NearbyEvent> items) {
        // Resource id 0 is passed because getView inflates item_nearby_event itself rather than
        // letting ArrayAdapter build rows.
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NearbyEventsAdapter.ViewHolder holder;

        // A recycled row already carries its holder in the tag, so its views need no new lookups.
        if (convertView != null) {
            holder = (NearbyEventsAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_nearby_event, parent, false);
            holder = new NearbyEventsAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Every view in the holder is set below, so nothing from a recycled row's previous item
        // stays visible.
        final NearbyEvent item = getItem(position);
        RequestCreator request = Picasso.get().load(item.getImage());
        // fit sizes the image to the ImageView and centerCrop fills it, cropping any overflow. The
        // placeholder shows until the load finishes.
        request.fit();
        request.centerCrop();
        request.placeholder(R.drawable.placeholder_place);
        request.into(holder.eventPhoto);
        holder.titleText.setText(item.title);
        // If startTime does not match inputDateFormat, the error is logged and the date line is
        // left empty instead of failing the row.
        try {
            holder.dateText.setText(displayDateFormat.format(inputDateFormat.parse(item.startTime)));
        } catch (ParseException e) {
            Timber.e(e);
            holder.dateText.setText(null);
        }
        holder.venueNameText.setText(item.venueName);

        return convertView;
    }

    /**
     * Holds one row's views. ButterKnife.bind fills them from the ids in the annotations.
     */
    public static class ViewHolder {
        @BindView(R.id.event_photo)
        ImageView eventPhoto;
        @BindView(R.id.title_text)
        TextView titleText;
        @BindView(R.id.date_text)
        TextView dateText;
        @BindView(R.id.venue_name_text)
        TextView venueNameText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
