/*
 * Shows a Street View panorama for a UserAddress passed in the launching intent, with actions to
 * open the spot in an external maps app or share a link to it. onCreate reads the address and asks
 * the fragment for its panorama. Once the panorama is ready it is positioned at the address
 * coordinates and reports back through onStreetViewPanoramaChange. That callback stores the
 * location, switches between the panorama and an empty view, and refreshes the menu, whose maps
 * item depends on the stored location.
 */
package com.melrerex.houstonliving.ui.street_view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.SupportStreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.parser.RxSchedulers;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.base.LoadingActivity;

import timber.log.Timber;

import java.net.URLEncoder;
import java.util.Locale;

public class StreetViewActivity extends LoadingActivity implements OnStreetViewPanoramaReadyCallback, StreetViewPanorama.OnStreetViewPanoramaChangeListener {

    /**
     * UserAddress is stored as a Parcelable under the key that onCreate reads back.
     */
    public static Intent createIntent(Context context, UserAddress userAddress) {
        Intent intent = new Intent(context, StreetViewActivity.class);
        intent.putExtra("USER_ADDRESS", userAddress);
        return intent;
    }

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.street_view_layout) FrameLayout streetViewLayout;
    @BindView(R.id.empty_view) FrameLayout emptyView;
    @BindView(R.id.place_name_text) TextView placeNameText;

    private UserAddress userAddress;

    SupportStreetViewPanoramaFragment streetViewFragment;
    /**
     * Null until the panorama reports a location, and null again when none is found at the
     * address. It controls whether the maps menu item is visible.
     */
    StreetViewPanoramaLocation panoramaLocation;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_view);
        ButterKnife.bind(this);

        userAddress = getIntent().getParcelableExtra("USER_ADDRESS");

        // With an empty name the toolbar keeps its default title.
        if (!TextUtils.isEmpty(userAddress.name))
            toolbar.setTitle(userAddress.name);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setSupportActionBar(toolbar);

        streetViewFragment = (SupportStreetViewPanoramaFragment) getSupportFragmentManager().
                findFragmentById(R.id.street_view_fragment);
        // Registers this activity with the fragment. Panorama setup then happens in the onStreetViewPanoramaReady
        // override.
        streetViewFragment.getStreetViewPanoramaAsync(this);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_street_view, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_maps_app:
                openMapsApp();
                return true;
            case R.id.menu_share:
                shareLocation();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        // The maps item stays hidden until a location arrives, though mapsAppButtonClick calls
        // openMapsApp regardless.
        menu.findItem(R.id.menu_maps_app).setVisible(panoramaLocation != null);
        return true;
    }

    @OnClick(R.id.maps_app_button)
    public void mapsAppButtonClick() {
        openMapsApp();
    }

    @OnClick(R.id.dismiss_button)
    public void onDismissButtonClick() {
        finish();
    }

    /**
     * Builds a geo URI that queries the coordinates to seven decimal places, followed by a label
     * in parentheses: the URL-encoded name, or failing that the address, or nothing if both are
     * empty. For example, latitude 29.76, longitude -95.37 and name "Park" give
     * geo:0,0?q=29.7600000,-95.3700000(Park). Locale.US keeps the decimal separator a point.
     */
    private void openMapsApp() {
        String address = "";
        if (!TextUtils.isEmpty(userAddress.name)) {
            address = "(" + URLEncoder.encode(userAddress.name) + ")";
        } else if (!TextUtils.isEmpty(userAddress.address)) {
            address = "(" + URLEncoder.encode(userAddress.address) + ")";
        }

        Uri intentUri = Uri.parse(String.format(Locale.US, "geo:0,0?q=%.7f,%.7f%s",
                userAddress.latitude, userAddress.longitude, address));

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, intentUri);
        // Checking resolveActivity first avoids starting an intent that no installed app can
        // handle. In that case a toast is shown and the activity closes instead.
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            Toast.makeText(this, R.string.maps_app_missing, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void shareLocation() {
        // The address is escaped as one path segment; without an address nothing is appended.
        Uri longUri = Uri.parse("http://www.realty-search.example/mapsearch/mapbyaddress/").buildUpon()
                .appendPath(userAddress.address == null ? "" : userAddress.address).build();

         // expandShortUrl runs through the shared scheduler transformer and a loading transformer
         // showing the given message. It is tied to the activity lifecycle through
         // bindToLifecycle.
         CityDataRepository.getInstance().expandShortUrl(longUri)
                 .compose(RxSchedulers.getTransformer())
                 .compose(loadingTransformerById(R.string.share_short_url_loading))
                 .compose(bindToLifecycle())
                 .subscribe(shortUrl -> {
                     String shareText;
                     // With an empty address, the text uses the no-name string with only the name
                     // and the link. Otherwise it includes the name, the address and the link.
                     if (TextUtils.isEmpty(userAddress.address)) {
                         shareText = getString(R.string.street_view_share_text_no_name,
                                 userAddress.name, shortUrl);
                     } else {
                         shareText = getString(R.string.street_view_share_text, userAddress.name,
                                 userAddress.address, shortUrl);
                     }

                     AppUtils.share(StreetViewActivity.this, userAddress.name, shareText);
                 }, throwable -> {
                     // A failed lookup only logs and shows a toast; the activity stays open.
                     Timber.e(throwable);
                     Toast.makeText(StreetViewActivity.this, R.string.share_short_url_failed,
                             Toast.LENGTH_SHORT).show();
                 });
    }

    /**
     * Positions the panorama at the user's coordinates, then registers this activity so onStreetViewPanoramaChange
     * receives the result.
     */
    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        panorama.setPosition(new LatLng(userAddress.latitude, userAddress.longitude));
        panorama.setOnStreetViewPanoramaChangeListener(this);
    }

    @Override
    public void onStreetViewPanoramaChange(StreetViewPanoramaLocation location) {
        // The location is stored before the branch so that the menu refresh at the end sees the
        // new value.
        this.panoramaLocation = location;

        // A null location means no panorama was found near the coordinates. The empty view then
        // labels the place with the name, or with the address when the name is empty.
        if (location == null) {
            if (!TextUtils.isEmpty(userAddress.name))
                placeNameText.setText(userAddress.name);
            else
                placeNameText.setText(userAddress.address);

            streetViewLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            streetViewLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // Triggers onPrepareOptionsMenu so the maps item follows the new location.
        invalidateOptionsMenu();
    }
}
