/*
 * Shows bus stations from the Google Places lookup near a map position, as metro pins and as a
 * name list, by filling in MapListFragment's fetchPlaces, addMarker and populateList hooks.
 * Tapping a row or a pin's info window opens StreetViewActivity at that place's coordinates.
 */
package com.melrerex.houstonliving.ui.details.maplistfragment;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.datamanager.model.GooglePlace;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.street_view.StreetViewActivity;

import java.util.List;

import rx.Observable;

public class GooglePlacesMapListFragment extends MapListFragment<GooglePlace> {

    public static GooglePlacesMapListFragment newInstance(UserAddress userAddress) {
        GooglePlacesMapListFragment fragment = new GooglePlacesMapListFragment();
        Bundle args = new Bundle();
        // MapListFragment.onCreate reads the address back under this same key.
        args.putParcelable("USER_ADDRESS", userAddress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Observable<List<GooglePlace>> fetchPlaces(LatLng position, double distanceMeters) {
        // Only the "bus_station" type is requested, centred on the camera target within the radius
        // derived from the visible region.
        return CityDataRepository.getInstance().getGooglePlaces(
                "bus_station", null, position, distanceMeters);
    }

    @Override
    protected Marker addMarker(GooglePlace item) {
        // No snippet is set, so the info window shows only the name.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.title(item.name);
        markerOptions.position(new LatLng(item.latitude, item.longitude));
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_metro));
        return map.addMarker(markerOptions);
    }

    @Override
    protected void populateList() {
        GooglePlacesAdapter adapter = new GooglePlacesAdapter(getContext(), places);
        listView.setAdapter(adapter);
        // The click position indexes places directly, matching the adapter built over the same
        // list.
        listView.setOnItemClickListener((parent, view, position, id) ->
                openStreetView(places.get(position)));
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // itemsByMarker maps the tapped pin back to the place it was drawn for in refreshMarkers.
        GooglePlace googlePlace = itemsByMarker.get(marker);
        openStreetView(googlePlace);
    }

    private void openStreetView(GooglePlace googlePlace) {
        // Only the name and coordinates are passed; the address slot is null.
        startActivity(StreetViewActivity.createIntent(getContext(), new UserAddress(
                googlePlace.name, null, googlePlace.latitude, googlePlace.longitude)));
    }
}
