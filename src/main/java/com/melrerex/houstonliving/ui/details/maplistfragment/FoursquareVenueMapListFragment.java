/*
 * Shows Foursquare venues near a map position as pins and as a name list by filling in the three
 * hooks MapListFragment calls: fetchPlaces for the data, addMarker for each item, and populateList
 * after each load. Tapping a list row or a pin's info window opens StreetViewActivity for that
 * venue, built from its name, address and coordinates.
 */
package com.melrerex.houstonliving.ui.details.maplistfragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.datamanager.model.FoursquareVenue;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.street_view.StreetViewActivity;

import java.util.List;

import rx.Observable;

public class FoursquareVenueMapListFragment extends MapListFragment<FoursquareVenue> {

    public static FoursquareVenueMapListFragment newInstance(UserAddress userAddress) {
        FoursquareVenueMapListFragment fragment = new FoursquareVenueMapListFragment();
        Bundle args = new Bundle();
        // MapListFragment.onCreate reads the address back under this same key, so the two keys
        // must match.
        args.putParcelable("USER_ADDRESS", userAddress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Observable<List<FoursquareVenue>> fetchPlaces(LatLng position, double distanceMeters) {
        // The position is the camera target and the distance is the search radius MapListFragment
        // derives from the visible map region.
        return CityDataRepository.getInstance().getFoursquareVenues(position, distanceMeters);
    }

    @Override
    protected Marker addMarker(FoursquareVenue item) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.title(item.name);
        // The snippet is the text the info window shows under the title.
        markerOptions.snippet(formatSnippet(item));
        markerOptions.position(new LatLng(item.latitude, item.longitude));
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_foursquare));
        return map.addMarker(markerOptions);
    }

    @Override
    protected void populateList() {
        // Called after each load, once places holds the new items, so a fresh adapter is built
        // over that list every time.
        FoursquareVenueAdapter adapter = new FoursquareVenueAdapter(getContext(), places);
        listView.setAdapter(adapter);
        // The click position indexes places directly, which works because the adapter is built
        // over the same list in the same order.
        listView.setOnItemClickListener((parent, view, position, id) ->
                openStreetView(places.get(position)));
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // refreshMarkers filled itemsByMarker with the Marker returned by addMarker, so a tapped
        // pin maps back to its venue.
        FoursquareVenue venue = itemsByMarker.get(marker);
        openStreetView(venue);
    }

    private String formatSnippet(FoursquareVenue venue) {
        // With no phone the snippet is just the address; with phone P and address A it becomes "P
        // - A".
        if (TextUtils.isEmpty(venue.formattedPhone)) {
            return venue.getFullAddress();
        }
        return String.format("%s - %s", venue.formattedPhone, venue.getFullAddress());
    }

    private void openStreetView(FoursquareVenue venue) {
        startActivity(StreetViewActivity.createIntent(getContext(), new UserAddress(venue.name, venue.address, venue.latitude, venue.longitude)));
    }
}
