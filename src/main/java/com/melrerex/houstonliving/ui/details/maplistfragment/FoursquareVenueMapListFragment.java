package com.melrerex.houstonliving.ui.details.maplistfragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.b_2;
import com.google.android.gms.maps.model.f_2;
import com.google.android.gms.maps.model.g_2;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.datamanager.model.FoursquareVenue;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.street_view.StreetViewActivity;

import java.util.List;

public class FoursquareVenueMapListFragment extends MapListFragment<FoursquareVenue> {

    /**
     * The base class reads the address back from "USER_ADDRESS" in its create step; skipping this
     * leaves userAddress null.
     */
    public static FoursquareVenueMapListFragment newInstance(UserAddress userAddress) {
        FoursquareVenueMapListFragment fragment = new FoursquareVenueMapListFragment();
        Bundle args = new Bundle();
        args.putParcelable("USER_ADDRESS", userAddress);
        fragment.m(args);
        return fragment;
    }

    @Override
    protected h.d_2<List<FoursquareVenue>> fetchPlaces(LatLng position, double distanceMeters) {
        return CityDataRepository.getInstance().getFoursquareVenues(position, distanceMeters);
    }

    @Override
    protected f_2 addMarker(FoursquareVenue item) {
        g_2 markerOptions = new g_2();
        markerOptions.b(item.name);
        markerOptions.a(formatSnippet(item));
        markerOptions.a(new LatLng(item.latitude, item.longitude));
        markerOptions.a(b_2.a(R.drawable.map_pin_foursquare));
        return map.a(markerOptions);
    }

    @Override
    protected void populateList() {
        FoursquareVenueAdapter adapter = new FoursquareVenueAdapter(l(), places);
        listView.setAdapter(adapter);
        // The listener reads places at click time. Each fetch replaces places before rebuilding
        // this adapter, so positions stay aligned.
        listView.setOnItemClickListener((parent, view, position, id) ->
                openStreetView(places.get(position)));
    }

    @Override
    public void b(f_2 marker) {
        FoursquareVenue venue = markersByItem.get(marker);
        openStreetView(venue);
    }

    private String formatSnippet(FoursquareVenue venue) {
        // Gives "<phone> - <full address>", or just the full address when the phone is null or
        // empty.
        if (TextUtils.isEmpty(venue.formattedPhone)) {
            return venue.getFullAddress();
        }
        return String.format("%s - %s", venue.formattedPhone, venue.getFullAddress());
    }

    private void openStreetView(FoursquareVenue venue) {
        // Unlike the Google places screen, the venue's address is passed along with its name and
        // coordinates.
        a(StreetViewActivity.createIntent(l(), new UserAddress(venue.name, venue.address, venue.latitude, venue.longitude)));
    }
}
