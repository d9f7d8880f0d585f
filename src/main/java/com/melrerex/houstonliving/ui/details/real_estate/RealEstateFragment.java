/*
 * Shows real estate listings around the map's camera center, both as a list and as map pins
 * labelled with prices, with a toggle between for-sale and for-rent. Each camera change reloads
 * listings for the new center, except the change that follows a marker tap. Each load replaces
 * both the markers and the list adapter. The listing type is kept in forSale and passed to
 * CityDataRepository, and firstLoad decides the flag given to the loading transformer. Tapping a
 * row or an info window opens the listing in an external app if one is installed, otherwise in a
 * web view.
 */
package com.melrerex.houstonliving.ui.details.real_estate;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.RealEstateListing;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.parser.RxSchedulers;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.ui.base.BaseFragment;
import com.melrerex.houstonliving.ui.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import timber.log.Timber;

public class RealEstateFragment extends BaseFragment implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraChangeListener {

    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.list_tab) LinearLayout listTab;
    @BindView(R.id.for_sale_button) TextView forSaleButton;
    @BindView(R.id.for_rent_button) TextView forRentButton;
    @BindView(R.id.list_view) ListView listView;
    @BindView(R.id.map_view) FrameLayout mapView;

    UserAddress userAddress;
    /**
     * Replaced wholesale by each load; row positions and listingMarkers both point into the
     * current list.
     */
    ArrayList<RealEstateListing> listings;

    SupportMapFragment mapFragment;
    GoogleMap googleMap;

    boolean forSale = true;
    /**
     * True for the first load and after each type switch, so conditionalLoadingTransformer gets
     * true for those loads and false for loads caused by panning.
     */
    boolean firstLoad = true;
    /**
     * Set by onMarkerClick so that onCameraChange can skip the camera move that follows a marker
     * tap.
     */
    boolean markerClicked = false;

    /**
     * Lets onInfoWindowClick map a tapped marker back to its listing; cleared together with the
     * map in addListingMarkers.
     */
    HashMap<Marker, RealEstateListing> listingMarkers = new HashMap<>();

    public static RealEstateFragment newInstance(UserAddress userAddress) {
        RealEstateFragment fragment = new RealEstateFragment();
        Bundle args = new Bundle();
        args.putParcelable("USER_ADDRESS", userAddress);
        fragment.setArguments(args);
        return fragment;
    }

    private String getPriceText(RealEstateListing listing) {
        // Sold listings show the preformatted sold price range instead of the asking price.
        if(listing.getStatus() == RealEstateListing.STATUS_SOLD) {
            return listing.formattedSoldPriceRange;
        }
        else {
            // For example, "250000" is parsed to 250000L before AppUtils.formatPrice formats it.
            // A price that is not a whole number is shown as it is.
            try {
                return AppUtils.formatPrice(Long.parseLong(listing.price));
            } catch (NumberFormatException e) {
                return listing.price;
            }
        }
    }

    private void openListing(RealEstateListing listing) {

        boolean listingsAppInstalled = AppUtils.isListingsAppInstalled();

        if (listingsAppInstalled) {
            // A sold listing uses the "sold" path segment and every other status uses "active".
            String uriString = String.format("listingsapp://listing/%s/%s", listing.getStatus() == RealEstateListing.STATUS_SOLD ? "sold" : "active", listing.mlsNum);
            Uri uri = Uri.parse(uriString);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        else {
           // Without the app, the listing page opens in WebViewActivity with the listing address
           // and the page URL.
           String url = String.format("https://www.listingsapp.example/%s", listing.mlsNum);
            startActivity(WebViewActivity.newShareIntent(getContext(), listing.address, url));
        }

    }

    private BitmapDescriptor createMarkerIcon(RealEstateListing listing) {
        // The pin is drawn from a layout. It is inflated against mapView for its layout params,
        // given the status background and the price text, then rendered to a bitmap for the
        // marker's BitmapDescriptor.
        LayoutInflater inflater = onGetLayoutInflater(null);
        RelativeLayout markerView = (RelativeLayout) inflater.inflate(R.layout.layout_map_pin_listing, mapView, false);
        ImageView backgroundImage = markerView.findViewById(R.id.pin_background);
        TextView mainText = markerView.findViewById(R.id.pin_text);

        int markerDrawable = getMarkerDrawable(listing);
        String priceText = getPriceText(listing);

        backgroundImage.setBackgroundResource(markerDrawable);
        mainText.setText(priceText);

        Bitmap markerBitmap = AppUtils.createBitmapFromView(markerView);
        return BitmapDescriptorFactory.fromBitmap(markerBitmap);
    }

    private void setForSale(boolean forSale) {
        // The chosen button gets the selected style and the other gets the unselected one, so
        // exactly one looks selected.
        this.forSale = forSale;
        this.styleTabButton(forSaleButton, forSale);
        this.styleTabButton(forRentButton, !forSale);
    }

    private void loadListings() {
        // Listings are requested for the current camera target, so googleMap must be set: the
        // button handler checks it, and onCameraChange is only registered in onMapReady.
        CityDataRepository.getInstance()
                .getRealEstateListings(googleMap.getCameraPosition().target, forSale)
                .compose(RxSchedulers.getTransformer())
                .compose(this.conditionalLoadingTransformer(firstLoad))
                .compose(this.bindToLifecycle())
                .subscribe(listings -> {
                    this.listings = (ArrayList<RealEstateListing>) listings;
                    if(googleMap != null) {
                        addListingMarkers();
                    }
                    updateListView();
                },  AppUtils::handleError);

        // firstLoad is cleared right after subscribing, before results arrive, so only this
        // request uses the loading variant.
        if(firstLoad) {
            firstLoad = false;
        }
    }

    private void updateListView() {
        if(listings == null) {
            listView.setAdapter(null);
        }
        else {
            RealEstateListingsAdapter adapter = new RealEstateListingsAdapter(getContext(), listings);
            listView.setAdapter(adapter);
        }
    }

    private void addListingMarkers() {

        // The lookup map and every marker on the map are cleared first, so pins from the previous
        // load are dropped before new ones are added.
        listingMarkers.clear();
        googleMap.clear();

        if(listings != null) {
            // Each listing becomes one marker, titled with its full address and drawn with its own
            // price pin; errors are only logged.
            Observable.from(listings)
                    .compose(RxSchedulers.getTransformer())
                    .compose(this.bindToLifecycle())
                    .subscribe(listing -> {
                        MarkerOptions markerOptions = new MarkerOptions()
                                .title(listing.getFullAddress())
                                .position(new LatLng(listing.latitude, listing.longitude))
                                .icon(createMarkerIcon(listing));

                        Marker marker = googleMap.addMarker(markerOptions);
                        listingMarkers.put(marker, listing);
                    }, Timber::e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        userAddress = args.getParcelable("USER_ADDRESS");
    }

    @OnClick({R.id.for_rent_button, R.id.for_sale_button})
    public void onListingsTypeButtonsClick(View view) {
        // Any view other than the for-sale button means for rent; only these two buttons are bound
        // to this handler.
        boolean forSale = view.getId() == R.id.for_sale_button;
        setForSale(forSale);
        // Reset so that the reload for the new type passes true to the loading transformer.
        firstLoad = true;
        // Before the map is ready, the camera move in onMapReady loads the chosen type.
        if (googleMap != null) {
            loadListings();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_real_estate, container, false);
    }

    /**
     * Checked in order: sold beats for-rent, which beats pending, and anything else gets the
     * generic pin. For example, a sold rental gets the sold pin.
     */
    private int getMarkerDrawable(RealEstateListing listing) {
        if (listing.getStatus() == RealEstateListing.STATUS_SOLD) return R.drawable.map_pin_listing_sold;
        else if (listing.isForRent()) return R.drawable.map_pin_listing_for_rent;
        else if (listing.isPending()) return R.drawable.map_pin_listing_pending;
        else return R.drawable.map_pin_listing_other;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        markerClicked = true;
        // Returning false keeps the map's default tap handling, which shows the info window and
        // moves the camera; that move is the one onCameraChange skips.
        return false;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only the first camera change after a tap is skipped, since the flag is reset here.
        if(markerClicked) {
            markerClicked = false;
            return;
        }
        loadListings();
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_view);
        mapFragment.getMapAsync(this);

        // The click reads the listings field at tap time, so it matches the adapter set by the
        // latest updateListView.
        listView.setOnItemClickListener((parent, item, position, id) -> openListing(listings.get(position)));

        // Unlike the police stations screen, the pager is set up at once, before any data arrives.
        RealEstateTabsAdapter adapter = new RealEstateTabsAdapter(this);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        this.googleMap = googleMap;

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }

        // Registering the camera listener here means loads start only once the map exists; the
        // moveCamera call below triggers the first one.
        googleMap.setOnCameraChangeListener(this);
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnInfoWindowClickListener(this);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Only an empty camera target is replaced by the user address at zoom 13.5, so any
        // position the map already has is kept.
        if(AppUtils.isEmptyLocation(googleMap.getCameraPosition().target)) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(userAddress.latitude, userAddress.longitude), 13.5f));
        }

        if(listings != null) {
            addListingMarkers();
        }

    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        RealEstateListing listing = listingMarkers.get(marker);
        openListing(listing);
    }

    private void styleTabButton(TextView textView, boolean isSelected) {
        if (isSelected) {
            textView.setBackgroundResource(R.drawable.switch_button_selected_background);
            int color = getResources().getColor(R.color.switch_button_selected_text_color);
            textView.setTextColor(color);
        } else {
            textView.setBackgroundResource(R.drawable.switch_button_unselected_background);
            int color = getResources().getColor(R.color.switch_button_unselected_text_color);
            textView.setTextColor(color);

        }
    }
}
