/*
 * Base fragment that shows places near a map position in two tabs, a list and a Google map,
 * swapped by a ViewPager. Each camera change calls the subclass's fetchPlaces with a radius sized
 * to the visible region; the result replaces places, redraws pins through addMarker and rebuilds
 * the list through populateList. itemsByMarker ties each drawn marker back to its item for
 * subclasses' info-window clicks. The map arrives later in onMapReady, which also redraws pins for
 * places already held.
 */
package com.melrerex.houstonliving.ui.details.maplistfragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.parser.RxSchedulers;
import com.melrerex.houstonliving.ui.base.BaseFragment;

import rx.Observable;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class MapListFragment<T> extends BaseFragment implements
        OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener {

    /**
     * Null until onMapReady; the load callback checks it before drawing markers.
     */
    GoogleMap map;
    /**
     * The latest fetch result, replaced whole on each load and read by the subclasses' adapters
     * and click handlers.
     */
    ArrayList<T> places;
    HashMap<Marker, T> itemsByMarker;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.map_view)
    FrameLayout mapView;

    UserAddress userAddress;
    SupportMapFragment mapFragment;
    /**
     * Only the first load shows the loading indicator; onCameraChange clears this after starting
     * that load.
     */
    boolean showProgress = true;
    /**
     * Set by onMarkerClick so the following camera change is ignored instead of starting a fetch.
     */
    boolean skipNextCameraMove = false;

    protected abstract Observable<List<T>> fetchPlaces(LatLng position, double distanceMeters);
    protected abstract Marker addMarker(T item);
    protected abstract void populateList();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map is a child SupportMapFragment found under the map_view id; getMapAsync calls
        // onMapReady once the map is available.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);
        mapFragment.getMapAsync(this);

        // The pager serves views already in the layout: position 0 is listView and 1 is mapView.
        viewPager.setAdapter(new MapPagerAdapter(this));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Put there by the subclasses' newInstance; onMapReady needs it to centre the camera, so
        // the arguments must be set.
        userAddress = getArguments().getParcelable("USER_ADDRESS");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_list, container, false);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // The my-location layer is enabled only when fine location is already granted; no
        // permission is requested here.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        googleMap.setOnCameraChangeListener(this);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Centres on the user's address at zoom 13.5 only when AppUtils reports the current target
        // as empty, so an existing camera position is kept.
        if (AppUtils.isEmptyLocation(googleMap.getCameraPosition().target)) {
            googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                            new LatLng(userAddress.latitude, userAddress.longitude), 13.5f));
        }

        // Redraws pins for places loaded earlier, since the load callback skips marker drawing
        // while map is null.
        if (places != null) {
            refreshMarkers();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The camera move caused by a marker click must not trigger a reload
        skipNextCameraMove = true;
        // Returning false keeps the map's default marker-click handling of centring on the marker
        // and opening its info window.
        return false;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (skipNextCameraMove) {
            skipNextCameraMove = false;
            return;
        }
        // The radius follows the visible region, so zooming out widens the next fetch.
        double radius = AppUtils.toSearchRadius(map.getProjection().getVisibleRegion());
        // The fetch runs through the RxSchedulers transformer, shows loading only while
        // showProgress is set, and is bound to the fragment lifecycle; errors go to
        // AppUtils.handleError.
        fetchPlaces(cameraPosition.target, radius)
                .compose(RxSchedulers.getTransformer())
                .compose(conditionalLoadingTransformer(showProgress))
                .compose(bindToLifecycle())
                .subscribe(items -> {
                    // The list is cast, so fetchPlaces implementations must emit an ArrayList.
                    places = (ArrayList<T>) items;
                    if(map != null) {
                        refreshMarkers();
                    }
                    populateList();
                }, AppUtils::handleError);

        // Cleared right after the first request is set up, so later camera moves load without the
        // indicator.
        if (showProgress) {
            showProgress = false;
        }
    }

    private void refreshMarkers() {
        // clear removes every pin from the previous load before the new set is drawn, and the
        // marker index is rebuilt from scratch to match.
        map.clear();
        itemsByMarker = new HashMap<>(places.size());
        // Each item goes to the subclass's addMarker and the returned Marker is recorded against
        // it; errors are logged with Timber.
        Observable.from(places).compose(RxSchedulers.getTransformer()).compose(bindToLifecycle()).subscribe(item -> {
            Marker marker = addMarker(item);
            itemsByMarker.put(marker, item);
        }, Timber::e);
    }

    /**
     * Serves two fixed pages from views the fragment already holds, rather than creating page
     * views.
     */
    private static class MapPagerAdapter extends PagerAdapter {

        private MapListFragment fragment;

        public MapPagerAdapter(MapListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page object is the view itself, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Nothing is added to container here; the returned views are the ones bound from the
            // fragment's layout, and any other position yields null.
            switch (position) {
                case 0:
                    return fragment.listView;
                case 1:
                    return fragment.mapView;
                default:
                    return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from string resources in the same order as the pages; other positions
            // use the PagerAdapter default.
            switch (position) {
                case 0:
                    return fragment.getString(R.string.list);
                case 1:
                    return fragment.getString(R.string.map);
                default:
                    return super.getPageTitle(position);
            }
        }


    }
}
