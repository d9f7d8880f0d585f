/*
 * Turns the shared map-and-list place search into a library search: it asks for places of type
 * "library", gives each a library pin, and uses the library search hint. newInstance stores the
 * user address under the key that MapListSearchFragment.onCreate reads, so instances should be
 * created through it.
 */
package com.melrerex.houstonliving.ui.details.maplistsearchfragment;

import android.os.Bundle;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.GooglePlace;
import com.melrerex.houstonliving.datamanager.model.UserAddress;

public class LibrarySearchFragment extends MapListSearchFragment  {

    public static LibrarySearchFragment newInstance(UserAddress userAddress) {
        LibrarySearchFragment fragment = new LibrarySearchFragment();

        Bundle args = new Bundle();
        args.putParcelable("USER_ADDRESS", userAddress);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected Marker createPlaceMarker(GooglePlace place) {
        // The title and snippet come from the place's name and vicinity, and the position from its
        // latitude and longitude.
        return googleMap.addMarker(new MarkerOptions()
                .title(place.name)
                .snippet(place.vicinity)
                .position(new LatLng(place.latitude, place.longitude))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_library)));
    }

    @Override
    protected int getSearchHintResId() {
        return R.string.search_libraries;
    }

    @Override
    protected String getPlaceType() {
        return "library";
    }
}
