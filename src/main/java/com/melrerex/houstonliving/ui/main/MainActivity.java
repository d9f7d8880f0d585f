/*
 * Main search screen where the user types an address, uses their current location, or arrives with
 * an address in the launching intent, and the app decides whether it lies in Houston or Bellaire
 * before opening details. Text changes feed fetchSuggestions for dropdown predictions and clear
 * selectedAddress. The search button either resolves selectedAddress directly or geocodes the
 * typed text, falling back to a suggestion dialog. resolveAddress sends in-city addresses to
 * DetailsActivity and others to OutOfHoustonActivity, whose picked landmark returns through
 * onActivityResult. The location button walks through permission, a settings check and a single
 * location fix, in that order.
 */
package com.melrerex.houstonliving.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.RxAutoCompleteTextView;
import com.jakewharton.rxbinding.view.RxView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.parser.RxSchedulers;
import com.melrerex.houstonliving.datamanager.model.AddressSuggestion;
import com.melrerex.houstonliving.datamanager.model.GoogleLocationSettingsResult;
import com.melrerex.houstonliving.datamanager.model.Official;
import com.melrerex.houstonliving.datamanager.model.SearchHistory;
import com.melrerex.houstonliving.datamanager.model.Tweet;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.base.CommonMenuBottomSheetDialogFragment;
import com.melrerex.houstonliving.ui.base.LoadingActivity;
import com.melrerex.houstonliving.ui.details.DetailsActivity;
import com.melrerex.houstonliving.ui.official.OfficialActivity;
import com.melrerex.houstonliving.ui.webview.WebViewActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import rx.Subscription;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class MainActivity extends LoadingActivity {

    /**
     * These request codes keep the two activity results and the permission result apart, and
     * onActivityResult and onRequestPermissionsResult branch on them.
     */
    private static final int REQUEST_CODE_SELECT_OUT_OF_HOUSTON_ADDRESS = 1001;
    private static final int REQUEST_CODE_CHECK_SETTINGS = 1002;
    private static final int REQUEST_CODE_ACCESS_FINE_LOCATION = 201;

    @BindView(R.id.address_text)
    AutoCompleteTextView addressText;
    @BindView(R.id.address_clear_button)
    ImageView addressClearButton;
    @BindView(R.id.search_button)
    ImageView searchButton;
    @BindView(R.id.tweet_layout)
    RelativeLayout tweetLayout;
    @BindView(R.id.tweet_name)
    TextView tweetName;
    @BindView(R.id.tweet_photo)
    RoundedImageView tweetPhoto;
    @BindView(R.id.tweet_message)
    TextView tweetMessage;
    @BindView(R.id.tweet_user)
    TextView tweetUser;
    @BindView(R.id.tweet_date)
    TextView tweetDate;
    @BindView(R.id.tweet_progressbar)
    ProgressBar tweetProgressBar;

    private SuggestionAdapter suggestionAdapter;
    /**
     * Holds the in-flight predictions query so fetchSuggestions can cancel it before starting the
     * next one.
     */
    private Subscription suggestionSubscription;

    /**
     * Set only by useCurrentLocation once a reverse-geocoded address arrives. Every text change
     * resets it to null, so onSearchButtonClick uses it only while the field still shows that
     * address.
     */
    private UserAddress selectedAddress;

    /**
     * Asks for one high-accuracy fix. The settings check and getLocationUpdates share it, so the
     * settings that get verified are those of the request actually made.
     */
    private LocationRequest locationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setNumUpdates(1);

    /**
     * Random per activity instance and sent with every predictions query, so all queries from one
     * visit to this screen share one session id.
     */
    private String sessionId = UUID.randomUUID().toString();

    /**
     * Launching with this extra makes onCreate fill the field and open details straight away.
     */
    public static Intent createIntent(Context context, UserAddress address) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("USER_ADDRESS", address);
        return intent;
    }

    /**
     * Cancels any earlier query first, so a slow reply for an older prefix cannot replace the list
     * for newer text. Queries shorter than three characters make no request: for "Ma" the dropdown
     * is emptied, and for "Mai" predictions are fetched. The caller passes trimmed text, so spaces
     * do not count toward the three.
     */
    private void fetchSuggestions(String query) {
        if (suggestionSubscription != null && !suggestionSubscription.isUnsubscribed()) {
            suggestionSubscription.unsubscribe();
        }
        if (query.length() >= 3) {
            suggestionSubscription = CityDataRepository.getInstance()
                    .getGooglePredictions(query, sessionId)
                    .compose(RxSchedulers.getTransformer())
                    .compose(bindToLifecycle())
                    .subscribe(predictions -> suggestionAdapter.setSuggestions(predictions),
                            error -> {
                                // Errors go to handleError and also show a short toast, and the
                                // previous suggestions stay in the adapter.
                                AppUtils.handleError(error);
                                Toast.makeText(MainActivity.this, "Querying address suggestions failed.",
                                        Toast.LENGTH_SHORT).show();
                            });
        } else {
            selectedAddress = null;
            suggestionAdapter.setSuggestions(Collections.emptyList());
        }
    }

    /**
     * The landmark the user picks there comes back to onActivityResult under
     * REQUEST_CODE_SELECT_OUT_OF_HOUSTON_ADDRESS.
     */
    private void showOutOfHouston(String address) {
        Intent intent = OutOfHoustonActivity.createIntent(this, address);
        startActivityForResult(intent, REQUEST_CODE_SELECT_OUT_OF_HOUSTON_ADDRESS);
    }

    /**
     * A null address leaves the field as typed. Setting text fires the text listener, which clears
     * selectedAddress and refreshes predictions.
     */
    private void showAddress(UserAddress address) {
        if (address != null) {
            addressText.setText(address.address);
        }
    }

    /**
     * Asks Play services whether the device location settings satisfy locationRequest before any
     * fix is requested. A reply slower than one minute becomes a timeout error for handleError.
     */
    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        CityDataRepository repository = CityDataRepository.getInstance();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        repository.checkLocationSettings(builder.build())
                .timeout(1L, TimeUnit.MINUTES)
                .compose(RxSchedulers.getTransformer())
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    // Settings are already fine, so it goes straight to the location fix.
                    if (result instanceof GoogleLocationSettingsResult.Success) {
                        Timber.i("All location settings are satisfied.");
                        useCurrentLocation();
                    } else if (result instanceof GoogleLocationSettingsResult.ResolutionRequired) {
                        // A system dialog is launched, and the user's answer comes back in
                        // onActivityResult with REQUEST_CODE_CHECK_SETTINGS, which calls
                        // useCurrentLocation on RESULT_OK.
                        ApiException apiException = ((GoogleLocationSettingsResult.ResolutionRequired) result).apiException;
                        Timber.i("Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) apiException;
                            resolvable.startResolutionForResult(MainActivity.this, REQUEST_CODE_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sendEx) {
                            Timber.i("PendingIntent unable to execute request.");
                        }
                    } else if (result instanceof GoogleLocationSettingsResult.SettingsChangeUnavailable) {
                        Timber.i("Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                    }
                }, AppUtils::handleError);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A landmark picked in OutOfHoustonActivity comes back under "USER_ADDRESS" and opens
        // details directly, without the Houston check, and the early return skips the super call.
        // A cancel on that screen leaves RESULT_CANCELED and falls through.
        if (requestCode == REQUEST_CODE_SELECT_OUT_OF_HOUSTON_ADDRESS && resultCode == Activity.RESULT_OK) {
            showDetails(data.getParcelableExtra("USER_ADDRESS"));
            return;
        }

        // Result codes from the settings dialog other than OK and CANCELED are ignored.
        if (requestCode == REQUEST_CODE_CHECK_SETTINGS) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Timber.i("User agreed to make required location settings changes.");
                    useCurrentLocation();
                    break;
                case Activity.RESULT_CANCELED:
                    Timber.i("User chose not to make required location settings changes.");
                    Toast.makeText(this, R.string.location_request_cancelled, Toast.LENGTH_LONG).show();
                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Null tweets are dropped, so the card is only filled and shown once a real tweet arrives.
        CityDataRepository.getInstance()
                .getLatestTweet()
                .compose(RxSchedulers.getTransformer())
                .filter(tweet -> tweet != null)
                .compose(bindToLifecycle())
                .subscribe(this::showTweet, AppUtils::handleError);

        suggestionAdapter = new SuggestionAdapter(this);
        addressText.setAdapter(suggestionAdapter);
        // textChanges emits the current text on subscribe, so the empty starting field disables
        // search, hides the clear button and empties the dropdown. Each change clears
        // selectedAddress, then enables search at three trimmed characters; for "  ab " the
        // trimmed query has two, so search stays disabled. Clear button visibility uses the
        // untrimmed text, so spaces alone show it.
        RxTextView.textChanges(addressText)
                .compose(bindToLifecycle())
                .subscribe(text -> {
                    String query = text.toString().trim();
                    selectedAddress = null;
                    searchButton.setEnabled(query.length() >= 3);
                    addressClearButton.setVisibility(TextUtils.isEmpty(text.toString()) ? View.GONE : View.VISIBLE);
                    fetchSuggestions(query);
                }, Timber::e);
        // The keyboard search key and picking a dropdown item both act like a tap on the search
        // button, but only while it is enabled, so queries under three characters are never
        // searched.
        RxTextView.editorActions(addressText)
                .filter(i -> i == EditorInfo.IME_ACTION_SEARCH)
                .compose(bindToLifecycle())
                .subscribe(action -> {
                    if (searchButton.isEnabled()) {
                        searchButton.callOnClick();
                    }
                });
        RxAutoCompleteTextView.itemClickEvents(addressText)
                .compose(bindToLifecycle())
                .subscribe(e -> {
                    if (searchButton.isEnabled()) {
                        searchButton.callOnClick();
                    }
                });
        // Clearing goes through the text listener, which disables search and empties the
        // suggestions.
        RxView.clicks(addressClearButton)
                .compose(bindToLifecycle())
                .subscribe(v -> addressText.setText(""), Timber::e);

        // The field is filled before showDetails, and that setText fires the text listener, which
        // queries predictions for the text. Details open here without the Houston check.
        if (getIntent().hasExtra("USER_ADDRESS")) {
            UserAddress userAddress = getIntent().getParcelableExtra("USER_ADDRESS");
            addressText.setText(userAddress.address);
            showDetails(userAddress);
        }
    }

    /**
     * Permission is checked first. When Android says a rationale is due, a dialog explains it and
     * the permission request fires on dismiss, however the dialog is closed. With permission
     * already granted, the settings check starts at once. The outcome of the request arrives in
     * onRequestPermissionsResult.
     */
    @OnClick(R.id.my_location_button)
    public void onMyLocationButtonClicked() {
        // first check if permissions was granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setMessage(getString(R.string.location_permission_rationale_message));
                dialogBuilder.setPositiveButton(R.string.dismiss, null);
                dialogBuilder.setOnDismissListener(dialog -> {
                    ActivityCompat.requestPermissions(MainActivity.this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_ACCESS_FINE_LOCATION);
                });
                dialogBuilder.show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        REQUEST_CODE_ACCESS_FINE_LOCATION);
            }
        } else {
            requestLocationUpdates();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_ACCESS_FINE_LOCATION) {
            // An empty grantResults array, which Android delivers when the request is interrupted,
            // counts as refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocationUpdates();
            } else {
                Toast.makeText(this, R.string.location_request_cancelled, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * A selectedAddress set by the location button is resolved without another lookup. Otherwise
     * the field text is geocoded, doOnNext writes the geocoded address back into the field, and a
     * null result falls back to loadSuggestions. Writing the field clears selectedAddress through
     * the text listener, which does no harm because the geocoded address is passed on directly.
     */
    @SuppressLint("MissingPermission")
    @OnClick(R.id.search_button)
    public void onSearchButtonClick() {
        if (selectedAddress != null) {
            resolveAddress(selectedAddress);
        } else {
            CityDataRepository.getInstance()
                    .geocodeAddress(addressText.getText().toString())
                    .compose(RxSchedulers.getTransformer())
                    .compose(loadingTransformerById(R.string.address_search_progress_message))
                    .doOnNext(this::showAddress)
                    .compose(bindToLifecycle())
                    .subscribe(address -> {
                        if (address != null) {
                            resolveAddress(address);
                        } else {
                            loadSuggestions();
                        }
                    }, AppUtils::handleError);
        }
    }

    @OnClick(R.id.share_icon)
    public void onShareIconClick() {
        CommonMenuBottomSheetDialogFragment dialogFragment = new CommonMenuBottomSheetDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Reads the latest tweet again rather than keeping the one on screen. first takes the first
     * non-null tweet, and a stream that ends without one reaches handleError as an error.
     */
    @OnClick(R.id.tweet_layout)
    public void onTweetLayoutClick() {
        CityDataRepository.getInstance()
                .getLatestTweet()
                .compose(RxSchedulers.getTransformer())
                .first(tweet -> tweet != null)
                .compose(bindToLifecycle())
                .subscribe(tweet -> {
                    // The tweet's user and id fill the two placeholders, in that order.
                    String url = String.format("https://twitter.com/%s/status/%s", tweet.user, tweet.id);
                    String title = getString(R.string.title_tweet_details);
                    Intent intent = WebViewActivity.newShareIntent(MainActivity.this, title, url);
                    startActivity(intent);
                }, AppUtils::handleError);
    }

    @OnClick(R.id.tweet_photo)
    public void onTweetPhotoClick() {
        Intent intent = OfficialActivity.createIntent(this, Official.buildMayor());
        startActivity(intent);
    }

    /**
     * Each location fix is reverse-geocoded on the io scheduler, and null results are dropped.
     */
    @SuppressLint("MissingPermission")
    public void useCurrentLocation() {
        selectedAddress = null;
        CityDataRepository repository = CityDataRepository.getInstance();
        repository.getLocationUpdates(locationRequest)
                .flatMap(location -> {
                    return repository.getAddressForLocation(location).subscribeOn(Schedulers.io());
                })
                .filter(address -> address != null)
                .compose(RxSchedulers.getTransformer())
                .compose(loadingTransformerById(R.string.update_user_location_progress_message))
                .compose(bindToLifecycle())
                .subscribe(address -> {
                    // The field is set before selectedAddress because setText runs the text
                    // listener, which resets selectedAddress to null. The reverse order would lose
                    // the address, and search would geocode the text again.
                    addressText.setText(address.address);
                    selectedAddress = address;
                }, AppUtils::handleError);
    }

    /**
     * Fallback for when geocoding finds nothing: asks for suggestions for the field text and
     * offers them in a dialog. An empty or null list and a failed request show different toasts.
     */
    public void loadSuggestions() {
        CityDataRepository.getInstance()
                .getAddressSuggestions(addressText.getText().toString())
                .compose(RxSchedulers.getTransformer())
                .compose(loadingTransformerById(R.string.address_suggestion_loading_message))
                .compose(bindToLifecycle())
                .subscribe(suggestions -> {
                    if (suggestions != null && !suggestions.isEmpty()) {
                        showSuggestionDialog(suggestions);
                    } else {
                        Toast.makeText(this, R.string.address_not_found_error_message, Toast.LENGTH_SHORT).show();
                    }
                }, e -> {
                    Timber.e(e);
                    Toast.makeText(this, R.string.suggestions_not_found_error_message, Toast.LENGTH_SHORT).show();
                });
    }


    private void showTweet(Tweet tweet) {
        tweetName.setText(tweet.name);
        tweetMessage.setText(tweet.message);
        tweetUser.setText(getString(R.string.tweet_user_name, tweet.user));
        // The US locale keeps month names in English. The pattern gives an abbreviated month, an
        // unpadded day, a four-digit year and a 12-hour time with an AM/PM marker.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d yyyy h:mm a", Locale.US);
        String date = dateFormat.format(tweet.getDate());
        tweetDate.setText(date);
        // The card is made visible and the spinner hidden before the photo loads, and Picasso
        // shows the placeholder until then.
        tweetLayout.setVisibility(View.VISIBLE);
        tweetProgressBar.setVisibility(View.GONE);

        RequestCreator requestCreator = Picasso.get().load(tweet.photo);
        requestCreator.centerCrop();
        requestCreator.fit();
        requestCreator.placeholder(R.drawable.placeholder_person);
        requestCreator.into(tweetPhoto);
    }

    /**
     * The dialog adapter wraps the same list, so the clicked index picks the matching suggestion,
     * and -1 leaves nothing preselected. The chosen suggestion becomes a UserAddress with a null
     * first argument and goes through the same Houston check as a typed search.
     */
    private void showSuggestionDialog(List<AddressSuggestion> addressSuggestionList) {
        final ArrayAdapter<AddressSuggestion> dialogSuggestionAdapter =
                new ArrayAdapter<>(this, R.layout.select_dialog_item, addressSuggestionList);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.address_suggestion_dialog_title);
        dialogBuilder.setNegativeButton(R.string.dismiss, (dialog, which) -> dialog.dismiss());
        dialogBuilder.setSingleChoiceItems(dialogSuggestionAdapter, -1, (dialog, which) -> {
            AddressSuggestion suggestion = addressSuggestionList.get(which);
            resolveAddress(new UserAddress(null,
                    suggestion.address, suggestion.latitude, suggestion.longitude));
            dialog.dismiss();
        });
        dialogBuilder.show();
    }

    private void showDetails(UserAddress address) {
        Intent intent = DetailsActivity.createIntent(this, address);
        startActivity(intent);
    }

    /**
     * A plain substring test on the formatted address: "Main St, Houston, TX" and "Bellaire, TX"
     * pass, while "Katy, TX" or "houston, tx" do not and go straight to OutOfHoustonActivity. An
     * in-city address is then checked with getDetails, and an error response also leads to
     * OutOfHoustonActivity after a toast. Only a successful lookup is saved to search history,
     * before details open.
     */
    private void resolveAddress(UserAddress address) {
        if (address.address.contains("Houston, TX") || address.address.contains("Bellaire, TX")) {
            CityDataRepository.getInstance()
                    .getDetails(address)
                    .compose(RxSchedulers.getTransformer())
                    .compose(defaultLoadingTransformer())
                    .compose(bindToLifecycle())
                    .subscribe(response -> {
                        if (response.hasError()) {
                            Toast.makeText(MainActivity.this, R.string.address_neighborhood_not_found_error_message,
                                    Toast.LENGTH_SHORT).show();
                            showOutOfHouston(address.address);
                        } else {
                            CityDataRepository.getInstance().saveSearchHistory(SearchHistory.fromUserAddress(address));
                            showDetails(address);
                        }
                    }, AppUtils::handleError);
        } else {
            showOutOfHouston(address.address);
        }
    }
}
