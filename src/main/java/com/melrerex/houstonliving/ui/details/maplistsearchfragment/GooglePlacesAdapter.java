/*
 * Backs a list of places, showing each row as a name and a vicinity, and narrows the rows by
 * search text. The adapter keeps the full list and the list currently shown. The inner filter
 * builds a new shown list from the full one, swaps it in, then tells the list view to redraw. Rows
 * are recycled, and each inflated row keeps its holder in its tag, so its text views are looked up
 * only once.
 */
package com.melrerex.houstonliving.ui.details.maplistsearchfragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.GooglePlace;

import java.util.ArrayList;
import java.util.List;

class GooglePlacesAdapter extends BaseAdapter implements Filterable {
    private PlaceFilter placeFilter = new PlaceFilter();

    /**
     * Full result set that the filter always searches. shownPlaces starts as this same list, and
     * all position-based methods read shownPlaces.
     */
    List<GooglePlace> allPlaces;
    List<GooglePlace> shownPlaces;

    LayoutInflater inflater;

    public GooglePlacesAdapter(Context context, List<GooglePlace> places) {
        this.allPlaces = places;
        this.shownPlaces = places;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shownPlaces.size();
    }

    @Override
    public Filter getFilter() {
        return placeFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries the holder that was put in its tag when the row was first
        // inflated below.
        if (convertView != null) {
            // get holder back
            holder = (ViewHolder) convertView.getTag();
        } else {
            // inflate new view
            convertView = inflater.inflate(R.layout.item_basic_two_lines, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        GooglePlace place = getItem(position);
        holder.nameText.setText(place.name);
        holder.addressText.setText(place.vicinity);

        return convertView;
    }

    @Override
    public GooglePlace getItem(int position) {
        return shownPlaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position in the shown list, so the same place can get a different id
        // after filtering.
        return position;
    }

    public static class ViewHolder {
        @BindView(R.id.name_text)
        TextView nameText;
        @BindView(R.id.address_text)
        TextView addressText;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private class PlaceFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<GooglePlace> filteredPlaces = allPlaces;
            // Null or empty text returns the full list itself. Otherwise a place is kept on a
            // case-insensitive substring match on its name or vicinity, e.g. "park" keeps a place
            // named "Memorial Park".
            if (!TextUtils.isEmpty(constraint)) {
                filteredPlaces = new ArrayList<>();
                for (int i = 0; i < allPlaces.size(); i++) {
                    GooglePlace place = allPlaces.get(i);
                    if (matchesPlace(constraint, place.name) || matchesPlace(constraint, place.vicinity)) {
                        filteredPlaces.add(place);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredPlaces;
            results.count = filteredPlaces.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The filtered list replaces what getCount, getItem and getView read, and
            // notifyDataSetChanged makes the list redraw from it.
            shownPlaces = (ArrayList) results.values;
            notifyDataSetChanged();
        }

        private boolean matchesPlace(CharSequence searchText, String targetText) {
            return !TextUtils.isEmpty(targetText) && targetText.toLowerCase().contains(searchText.toString().toLowerCase());
        }
    }
}
