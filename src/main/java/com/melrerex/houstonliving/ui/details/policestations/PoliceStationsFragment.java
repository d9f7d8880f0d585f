/*
 * Shows the police stations near a user address in two tabs, a list and a map. Stations come
 * either from the saved instance state or from CityDataRepository, and showStations then wires the
 * pager, tabs and list. Because the map arrives asynchronously, markers are added by whichever of
 * showStations or onMapReady runs second, each checking whether the other's data is already there.
 * Tapping a list row or a marker's info window opens street view for that station.
 */
package com.melrerex.houstonliving.ui.details.policestations;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.PoliceStation;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.parser.RxSchedulers;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.ui.base.BaseFragment;
import com.melrerex.houstonliving.ui.street_view.StreetViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class PoliceStationsFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.list_view) ListView listView;
    @BindView(R.id.map_view) FrameLayout mapView;

    /**
     * Read from the arguments in onCreate; its coordinates center the map when the camera has no
     * position yet.
     */
    UserAddress userAddress;
    /**
     * Null until showStations runs; once set, it is saved into the instance state so a recreated
     * fragment skips the repository request.
     */
    ArrayList<PoliceStation> stations;
    /**
     * Maps each marker back to its station so onInfoWindowClick can find what was tapped; rebuilt
     * on each addStationMarkers call.
     */
    HashMap<Marker, PoliceStation> stationMarkers;

    SupportMapFragment mapFragment;
    GoogleMap googleMap;

    public static PoliceStationsFragment newInstance(UserAddress userAddress) {
        PoliceStationsFragment fragment = new PoliceStationsFragment();

        Bundle args = new Bundle();
        args.putParcelable("USER_ADDRESS", userAddress);
        fragment.setArguments(args);

        return fragment;
    }

    private void setupListView() {
        PoliceStationsAdapter adapter = new PoliceStationsAdapter(getContext(), stations);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            PoliceStation station = stations.get(position);
            openStreetView(station);
        });
    }

    private void addStationMarkers() {

        stationMarkers = new HashMap<>(stations.size());

        // Each station becomes one marker, with the station name as title, the address as snippet
        // and the police pin icon; errors go to AppUtils.handleError.
        Observable.from(stations)
                .compose(RxSchedulers.getTransformer())
                .compose(this.bindToLifecycle())
                .subscribe(station -> {
                    MarkerOptions options = new MarkerOptions()
                            .title(station.name)
                            .position(new LatLng(station.lat, station.lng))
                            .snippet(station.address)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_police_station));

                    Marker marker = googleMap.addMarker(options);
                    stationMarkers.put(marker, station);

                }, AppUtils::handleError);

    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        openStreetView(stationMarkers.get(marker));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Assumes the fragment was created through newInstance, which puts the address under
        // USER_ADDRESS.
        userAddress = args.getParcelable("USER_ADDRESS");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(stations != null) {
            outState.putParcelableArrayList("POLICE_STATIONS", stations);
        }
    }

    private void openStreetView(PoliceStation station) {
        // Street view receives a UserAddress built from the station's name, address and
        // coordinates.
        startActivity(StreetViewActivity.createIntent(getContext(),
                new UserAddress(station.name, station.address, station.lat, station.lng)));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_police_stations, container, false);
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        // The map is a child fragment inside the map_view container; getMapAsync calls onMapReady
        // later, possibly after the stations have already arrived.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);
        mapFragment.getMapAsync(this);

        // Stations saved by onSaveInstanceState are shown at once; otherwise they are fetched
        // through loadingTransformer, with the subscription tied to the fragment's lifecycle.
        if(savedInstanceState != null && savedInstanceState.containsKey("POLICE_STATIONS")) {
            showStations(savedInstanceState.getParcelableArrayList("POLICE_STATIONS"));
        }
        else {
            CityDataRepository.getInstance().getPoliceStations()
                    .compose(RxSchedulers.getTransformer())
                    .compose(this.loadingTransformer())
                    .compose(this.bindToLifecycle())
                    .subscribe(this::showStations, AppUtils::handleError);
        }
    }

    private void showStations(List<PoliceStation> policeStations) {
        this.stations = (ArrayList<PoliceStation>) policeStations;

        // The pager's two pages are this fragment's own list and map views, handed back by
        // PoliceStationsPagerAdapter.
        PoliceStationsPagerAdapter pagerAdapter = new PoliceStationsPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // If the map is not ready yet, onMapReady adds the markers once it is.
        if(googleMap != null) {
            addStationMarkers();
        }

        setupListView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The my-location layer is turned on only when fine location permission is already
        // granted; nothing here asks for it.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }

        // The camera moves to the user address at zoom 13.5 only when AppUtils.isEmptyLocation
        // reports the current target as empty, so an existing position is kept.
        if (AppUtils.isEmptyLocation(googleMap.getCameraPosition().target)) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(userAddress.latitude, userAddress.longitude), 13.5f));
        }

        googleMap.setOnInfoWindowClickListener(this);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        if(stations != null) {
            addStationMarkers();
        }
    }

}
