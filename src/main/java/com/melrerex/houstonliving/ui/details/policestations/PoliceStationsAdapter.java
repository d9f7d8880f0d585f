/*
 * Feeds police stations into a ListView. getView reuses a recycled row when one is passed;
 * otherwise it inflates the two-line row layout, wraps it in a ViewHolder and stores that holder
 * as the row's tag. It then writes the station's name and address into the holder's views.
 */
package com.melrerex.houstonliving.ui.details.policestations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.PoliceStation;

import java.util.List;

class PoliceStationsAdapter extends ArrayAdapter<PoliceStation> {

    LayoutInflater inflater;

    public PoliceStationsAdapter(Context context, List<PoliceStation> items) {
        // Resource id 0 is passed because getView inflates its own layout and never lets
        // ArrayAdapter build rows.
        super(context, 0, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if(convertView != null) {
            // A recycled row holds the ViewHolder tagged on it when it was inflated, so no view
            // lookups are repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        else {
            convertView = inflater.inflate(R.layout.item_basic_two_lines, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        PoliceStation station = getItem(position);
        viewHolder.nameText.setText(station.name);
        viewHolder.addressText.setText(station.address);
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.name_text) TextView nameText;
        @BindView(R.id.address_text) TextView addressText;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
