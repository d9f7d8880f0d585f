/*
 * Shows places of one type near the user's address, both as a list and as map markers, on two
 * pager tabs, with a search box that narrows the list. Subclasses supply the place type, the
 * marker and the search hint. Once the map is ready it is centered on the user address. Each
 * camera change then reloads places for the visible region and replaces the markers, the
 * marker-to-place map and the list adapter. Search text is debounced into the adapter's filter,
 * and tapping a list row or a marker info window opens that place's web page.
 */
package com.melrerex.houstonliving.ui.details.maplistsearchfragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.datamanager.model.GooglePlace;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.parser.RxSchedulers;
import com.melrerex.houstonliving.ui.base.BaseFragment;
import com.melrerex.houstonliving.ui.webview.WebViewActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public abstract class MapListSearchFragment extends BaseFragment
        implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.list_tab)
    LinearLayout listTab;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.map_view)
    FrameLayout mapView;

    /**
     * Read from the arguments in onCreate; its coordinates center the map when the camera has no
     * location yet.
     */
    UserAddress userAddress;
    /**
     * Latest search result. It stays null until the first camera-driven search returns, which is
     * why onMapReady checks it before drawing markers.
     */
    List<GooglePlace> places;
    GooglePlacesAdapter placesAdapter;

    SupportMapFragment mapFragment;
    GoogleMap googleMap;
    /**
     * Lets an info window click find the place its marker was made for; it is rebuilt on every
     * marker redraw.
     */
    HashMap<Marker, GooglePlace> placesByMarker;

    /**
     * Passed to conditionalLoadingTransformer. The first camera change passes true and every later
     * one passes false.
     */
    boolean firstSearch = true;
    /**
     * Set by a marker tap and consumed by the next camera change, so the camera move that follows
     * the tap does not trigger a reload.
     */
    boolean markerClicked = false;

    private void bindListAdapter() {
        // A new adapter is made for each result set, so filtering always starts from the newest
        // places.
        placesAdapter = new GooglePlacesAdapter(getContext(), places);
        listView.setAdapter(placesAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            openPlacePage(placesAdapter.getItem(position));
        });
    }

    private void addPlaceMarkers() {
        // Old markers are removed before the new ones are added, and the marker map is rebuilt to
        // match, so keys for removed markers do not linger.
        googleMap.clear();
        placesByMarker = new HashMap<>(places.size());
        Observable.from(places)
                .compose(RxSchedulers.getTransformer())
                .compose(bindToLifecycle())
                .subscribe(place -> {
                    Marker marker = createPlaceMarker(place);
                    placesByMarker.put(marker, place);
                }, Timber::e);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_map_list_search, container, false);
    }

    @Override
    protected void onViewReady(View rootView, Bundle savedInstanceState) {
        super.onViewReady(rootView, savedInstanceState);

        // view: clear background of search plate
        View plate = searchView.findViewById(R.id.search_plate);
        plate.setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // view: change color and typeface of search view
        AutoCompleteTextView searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setHintTextColor(getResources().getColor(R.color.black_35));
        searchText.setTextColor(getResources().getColor(R.color.black_70));
        searchText.setTypeface(TypefaceUtils.load(getResources().getAssets(), getString(R.string.font_roboto_condensed_regular)));
    }

    private void openPlacePage(GooglePlace place) {
        String url = String.format("http://www.listings.example/%s/place_%s?appview=1", AppUtils.toUrlSlug(place.name), place.placeId);
        startActivity(WebViewActivity.newIntent(getContext(), place.name, url, true));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the arguments set by a subclass's newInstance.
        userAddress = getArguments().getParcelable("USER_ADDRESS");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);
        // onMapReady runs later, so googleMap is not usable at this point.
        mapFragment.getMapAsync(this);

        // init view pager
        viewPager.setAdapter(new MapPagerAdapter(this));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll between tabs takes focus off the search box.
                searchView.clearFocus();
            }
        });
        tabLayout.setupWithViewPager(viewPager);

        // init search view
        searchView.setQueryHint(getString(getSearchHintResId()));
        // Each text change waits for 150 ms without typing, so typing "park" quickly filters once
        // for "park" instead of once per letter. Nothing is filtered until the first result has
        // built the adapter.
        RxSearchView.queryTextChanges(searchView)
                .debounce(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(text -> {
                    if (placesAdapter != null) {
                        placesAdapter.getFilter().filter(text);
                    }
                }, AppUtils::handleError);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;

        // check permissions
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }

        googleMap.setOnCameraChangeListener(this);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnInfoWindowClickListener(this);

        // center map around user address
        LatLng center = googleMap.getCameraPosition().target;
        // The camera moves to the user address at zoom 13.5 only when the current target passes
        // isEmptyLocation.
        if (AppUtils.isEmptyLocation(center)) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(userAddress.latitude, userAddress.longitude), 13.5f));
        }

        // If places arrived before the map was ready, their markers are drawn now.
        if (places != null) {
            addPlaceMarkers();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // the camera move caused by a marker click must not reload the places
        markerClicked = true;
        // Returning false keeps the map's default marker handling, which shows the info window and
        // moves the camera to the marker.
        return false;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        if (markerClicked) {
            markerClicked = false;
            return;
        }

        // clear search query
        searchView.setQuery(null, false);

        // The radius comes from the visible region, so zooming out searches a wider area around
        // the new camera target.
        double radius = AppUtils.toSearchRadius(googleMap.getProjection().getVisibleRegion());
        // firstSearch is read when this chain is built, which happens before it is set to false
        // below.
        CityDataRepository.getInstance().getGooglePlaces(getPlaceType(), null, googleMap.getCameraPosition().target, radius)
                .compose(RxSchedulers.getTransformer())
                .compose(conditionalLoadingTransformer(firstSearch))
                .compose(bindToLifecycle())
                .subscribe(places -> {
                    // save place results
                    this.places = places;

                    // draw places on map
                    if (googleMap != null) {
                        addPlaceMarkers();
                    }

                    // bind adapter to list view
                    bindListAdapter();

                    // clear search focus
                    searchView.clearFocus();
                }, AppUtils::handleError);

        if (firstSearch) {
            firstSearch = false;
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // open webpage of place
        openPlacePage(placesByMarker.get(marker));
    }

    /**
     * Called once per place during a marker redraw; the marker it returns becomes that place's key
     * in placesByMarker.
     */
    protected abstract Marker createPlaceMarker(GooglePlace place);

    protected abstract int getSearchHintResId();

    /**
     * Sent as the place type of every places query.
     */
    protected abstract String getPlaceType();

    /**
     * The pages are views already in the fragment layout: position 0 is the list tab and position
     * 1 is the map. instantiateItem returns them without adding them to the container, and
     * destroyItem leaves them in place, so both views last as long as the layout.
     */
    private static class MapPagerAdapter extends PagerAdapter {

        private MapListSearchFragment fragment;

        public MapPagerAdapter(MapListSearchFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            switch (position) {
                case 0:
                    return fragment.listTab;
                case 1:
                    return fragment.mapView;
                default:
                    return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // do nothing, pages are views of the fragment layout
        }

        @Override
        public CharSequence getPageTitle(int position) {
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
