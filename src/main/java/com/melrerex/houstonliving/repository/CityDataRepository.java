/*
 * Gathers the app's city data behind one shared object that hands callers RxJava 1 Observables.
 * Remote data comes from the SearchHar, Google and Foursquare services, cached data from
 * PreferenceStore, and device location and geocoding from LocationDataSource, whose RxJava 2
 * results are converted with RxJavaInterop using the LATEST backpressure strategy. Most methods
 * unwrap a response object into the list it carries with flatMap. getLatestTweet and
 * refreshMayorTweet share the stored tweet: reading it can start a background refresh that saves a
 * new one. The constructor reads MyApplication.getInstance, so the repository must be created
 * after the application's onCreate.
 */
package com.melrerex.houstonliving.repository;

import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.melrerex.houstonliving.MyApplication;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.prefs.PreferenceStore;
import com.melrerex.houstonliving.datamanager.model.AddressSuggestion;
import com.melrerex.houstonliving.datamanager.model.ApiError;
import com.melrerex.houstonliving.datamanager.model.DealsCategory;
import com.melrerex.houstonliving.datamanager.model.DetailsResponse;
import com.melrerex.houstonliving.datamanager.model.EventsCategory;
import com.melrerex.houstonliving.datamanager.model.FoursquareVenue;
import com.melrerex.houstonliving.datamanager.model.GoogleLocationSettingsResult;
import com.melrerex.houstonliving.datamanager.model.GooglePlace;
import com.melrerex.houstonliving.datamanager.model.GooglePrediction;
import com.melrerex.houstonliving.datamanager.model.NearbyEvent;
import com.melrerex.houstonliving.datamanager.model.PoliceStation;
import com.melrerex.houstonliving.datamanager.model.RealEstateListing;
import com.melrerex.houstonliving.datamanager.model.School;
import com.melrerex.houstonliving.datamanager.model.SearchHistory;
import com.melrerex.houstonliving.datamanager.model.ShortUrl;
import com.melrerex.houstonliving.datamanager.model.Tweet;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.datamanager.remote.FoursquareService;
import com.melrerex.houstonliving.datamanager.remote.GoogleService;
import com.melrerex.houstonliving.datamanager.remote.SearchHarService;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import org.jsoup.Jsoup;

import rx.Observable;
import rx.schedulers.Schedulers;
import timber.log.Timber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CityDataRepository {
    private static final LatLngBounds HOUSTON_BOUNDS = new LatLngBounds(new LatLng(29.515925, -95.909985), new LatLng(30.155908, -95.014608));
    private static CityDataRepository instance;

    private SearchHarService searchHarService;
    private PreferenceStore preferenceStore;
    private LocationDataSource locationDataSource;
    private GoogleService googleService;
    private FoursquareService foursquareService;

    /**
     * Each remote API gets its own client here; LocationDataSource builds a second GoogleService
     * client of its own.
     */
    public CityDataRepository() {
        MyApplication application = MyApplication.getInstance();
        searchHarService = SearchHarService.SearchHarServiceFactory.create();
        googleService = GoogleService.GoogleServiceFactory.create();
        foursquareService = FoursquareService.FoursquareServiceFactory.create();
        preferenceStore = new PreferenceStore(application);
        locationDataSource = new LocationDataSource(application);
    }

    /**
     * Lazily creates the shared repository on first call; later calls return the same object with
     * the same services and store.
     */
    public static CityDataRepository getInstance() {
        if (instance == null) {
            instance = new CityDataRepository();
        }
        return instance;
    }

    public Observable<GoogleLocationSettingsResult> checkLocationSettings(LocationSettingsRequest locationSettingsRequest) {
        // locationSettings is a Single, so the converted Observable emits one result and then
        // completes.
        return RxJavaInterop.toV1Observable(locationDataSource.locationSettings(locationSettingsRequest).toObservable(), BackpressureStrategy.LATEST);
    }

    public Observable<Tweet> getLatestTweet() {
        // While the latest tweet is not up to date, use the old data
        return preferenceStore.getLatestTweetObservable().doOnNext(tweet -> {
            // The refresh is a side effect of each emission that is null or not up to date; the
            // emission itself passes on unchanged, and the call returns at once because
            // refreshMayorTweet subscribes on the io scheduler.
            if (tweet == null || !tweet.isUpToDate()) {
                refreshMayorTweet();
            }
        });
    }

    public Observable<List<PoliceStation>> getPoliceStations() {
        // flatMap with Observable.just only unwraps the list; whatever list the response holds,
        // empty or null, is emitted as is.
        return searchHarService.getPoliceStations()
                .flatMap(response -> Observable.just(response.policeStations));
    }

    public Observable<List<UserAddress>> getLandmarkAddresses() {
        // A fixed list of five landmarks, built on each call with no network access and emitted
        // once before completing.
        List<UserAddress> addresses = new ArrayList<>(5);
        addresses.add(new UserAddress("The Galleria", "5085 Westheimer Rd, Houston, TX 77056", 29.74055290222168, -95.46295166015625));
        addresses.add(new UserAddress("Space Center Houston", "1601 NASA Parkway, Houston, Texas 77058", 29.551820755004883, -95.09815216064453));
        addresses.add(new UserAddress("Houston Zoo", "6200 Hermann Park Dr, Houston, TX 77030", 29.71571922302246, -95.38900756835938));
        addresses.add(new UserAddress("Museum District", "5601 Main Street, Houston, TX 77005", 29.72576904296875, -95.38961029052734));
        addresses.add(new UserAddress("Downtown Aquarium", "410 Bagby Street, Houston, TX 77002", 29.764196395874023, -95.36744689941406));
        return Observable.just(addresses);
    }

    public Observable<List<SearchHistory>> getSearchHistory() {
        return preferenceStore.getSearchHistoryObservable();
    }

    public void refreshMayorTweet() {
        // Fire-and-forget chain: the app data names the mayor's account, one tweet is fetched for
        // it, stamped and saved. The subscription is not returned, and any error only reaches
        // Timber.e, in which case nothing is saved.
        searchHarService.getAppData()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(appData -> searchHarService.getTweets(appData.mayorTweeterUsername, 1))
                .filter(response -> response.tweets != null && !response.tweets.isEmpty())
                .map(response -> {
                    Tweet tweet = response.tweets.get(0);
                    // The timestamp records when the tweet was fetched, not when it was posted,
                    // and is saved along with it.
                    tweet.timestamp = System.currentTimeMillis();
                    return tweet;
                })
                .filter(tweet -> tweet != null)
                .doOnNext(preferenceStore::saveLatestTweet)
                .subscribe(tweet -> {
                }, Timber::e);
    }

    public Observable<List<NearbyEvent>> getNearbyEvents(UserAddress userAddress) {
        // If nearbyEventsContainer is null, the lambda throws and the stream ends in onError
        // instead of emitting.
        return searchHarService.getNearbyEvents(userAddress.latitude, userAddress.longitude)
                .flatMap(response -> Observable.just(response.nearbyEventsContainer.nearbyEvents));
    }

    public Observable<List<Tweet>> getTweets(String twitterUsername) {
        // Passes 100 as the count, where refreshMayorTweet passes 1.
        return searchHarService.getTweets(twitterUsername, 100)
                .flatMap(tweetsResponse -> Observable.just(tweetsResponse.tweets));
    }

    public Observable<List<GooglePrediction>> getGooglePredictions(String query, String sessionToken) {
        return RxJavaInterop.toV1Observable(locationDataSource.autocomplete(query, sessionToken).toObservable(), BackpressureStrategy.LATEST);
    }

    public Observable<List<AddressSuggestion>> getAddressSuggestions(String query) {
        Map<String, String> params = new HashMap<>(4);
        params.put("appversion", "0.7.2");
        params.put("os", "Android");
        // The API level as text, e.g. a device with SDK_INT 28 sends "28".
        params.put("osversion", String.valueOf(Build.VERSION.SDK_INT));
        params.put("phonetype", "Android");
        return searchHarService.getAddressSuggestions(query, params)
                .flatMap(addressSuggestions -> {
                    // A null response completes without emitting, so subscribers get no onNext
                    // rather than a null list.
                    if (addressSuggestions != null) {
                        return Observable.just(addressSuggestions.addressSuggestions);
                    } else {
                        return Observable.empty();
                    }
                });
    }

    public Observable<List<EventsCategory>> getEventsCategories() {
        // fromCallable defers reading and parsing the bundled JSON until subscription and repeats
        // it for each subscriber; a read or parse exception arrives as onError.
        // EventsCategoryListType supplies the generic list type Gson needs.
        return Observable.fromCallable(() -> {
            Gson gson = new Gson();
            Type type = new EventsCategoryListType().getType();
            return gson.fromJson(AppUtils.readAssetFile("events_categories.json"), type);
        });
    }

    public Observable<DetailsResponse> getDetails(UserAddress userAddress) {
        return searchHarService.getDetails(userAddress.latitude, userAddress.longitude);
    }

    public Observable<List<RealEstateListing>> getRealEstateListings(LatLng center, boolean forBuy) {
        // forBuy is sent as 1 when true and 0 when false.
        return searchHarService.getRealEstate(center.latitude, center.longitude, forBuy ? 1 : 0)
                .flatMap(realEstateResponse -> Observable.just(realEstateResponse.listings));
    }

    public Observable<List<School>> getSchools(LatLng center) {
        return searchHarService.getSchools(center.latitude, center.longitude)
                .flatMap(schoolsResponse -> Observable.just(schoolsResponse.schools));
    }

    public Observable<String> getOfficialBio(String firstName, String lastName) {
        return searchHarService.getOfficialBio(firstName, lastName)
                .flatMap(html -> {
                    // Empty HTML, or HTML with no text under div.descText, yields Observable.empty() instead
                    // of a string.
                    if (!TextUtils.isEmpty(html)) {
                        // Elements.text joins the text of every matching div with spaces into one
                        // string.
                        String text = Jsoup.parse(html)
                                .select("div.descText")
                                .text();
                        if (!TextUtils.isEmpty(text)) {
                            return Observable.just(text);
                        }
                    }
                    return Observable.empty();
                });
    }

    public Observable<List<DealsCategory>> getDealsCategories() {
        // Flattens the category tree into one list: each top-level category is followed by a new
        // "All Deals" entry and then its subcategories, marked with isSubCategory. Categories A
        // (a1, a2) and B (b1) give A, All Deals, a1, a2, B, All Deals, b1.
        return searchHarService.getDealsCategories().flatMap(dealsCategoriesResponse -> {
            if (dealsCategoriesResponse != null && dealsCategoriesResponse.categories != null) {
                List<DealsCategory> categories = new ArrayList<>();
                for (DealsCategory category : dealsCategoriesResponse.categories) {
                    categories.add(category);
                    categories.add(new DealsCategory("All Deals", "", true));
                    // A top-level category with null subCategories makes this loop throw, ending
                    // the stream in onError.
                    for (DealsCategory subcategory : category.subCategories) {
                        subcategory.isSubCategory = true;
                        categories.add(subcategory);
                    }
                    // The top-level objects are changed in place: their children are dropped once
                    // copied out, so the list holds no nested entries.
                    category.subCategories = null;
                    category.isSubCategory = false;
                }
                return Observable.just(categories);
            }
            return Observable.empty();
        });
    }

    public Observable<Location> getLocationUpdates(LocationRequest locationRequest) {
        // Takes one fix only: timeout ends the stream with an error if no location arrives within
        // a minute, and first() unsubscribes after the first emission, which runs the cancel
        // action in LocationDataSource and stops updates.
        return RxJavaInterop.toV1Observable(locationDataSource.locationUpdates(locationRequest), BackpressureStrategy.LATEST).timeout(1, TimeUnit.MINUTES).first();
    }

    public Observable<UserAddress> getAddressForLocation(Location location) {
        if (location == null) {
            // A null location yields a single null address rather than an error, so subscribers
            // must handle a null UserAddress.
            return Observable.just(null);
        }
        // An empty Maybe here completes without emitting; unlike geocodeAddress, no null default
        // is added.
        return RxJavaInterop.toV1Observable(locationDataSource.reverseGeocode(location.getLatitude(), location.getLongitude()).toObservable(), BackpressureStrategy.LATEST)
                .map(UserAddress::new);
    }

    public Observable<UserAddress> geocodeAddress(String addressText) {
        return RxJavaInterop.toV1Observable(locationDataSource.geocode(addressText).toObservable(), BackpressureStrategy.LATEST)
                .map(UserAddress::new)
                .defaultIfEmpty(null);
    }

    public Observable<Uri> expandShortUrl(Uri shortUrl) {
        return searchHarService.getShortUrl(shortUrl.toString()).map(ShortUrl::getUrl).flatMap(uri -> {
            // An empty expanded URL fails with an ApiError whose message reads "Short url is
            // invalid ()."
            if (TextUtils.isEmpty(uri.toString())) {
                return Observable.error(new ApiError(String.format("Short url is invalid (%s).", uri)));
            }
            return Observable.just(uri);
        });
    }

    public Observable<List<FoursquareVenue>> getFoursquareVenues(LatLng center, double radius) {
        // Locale.US keeps a dot as decimal separator and %f gives six decimals, so 29.76 and
        // -95.37 become "29.760000,-95.370000".
        return foursquareService.getVenues(radius, String.format(Locale.US, "%f,%f", center.latitude, center.longitude))
                .flatMap(venuesResult -> {
                    if (venuesResult.isSuccessful()) {
                        // Only the first group's items are read, each mapped to its venue and
                        // collected into one list; an unsuccessful HTTP response completes without
                        // emitting.
                        return Observable.from(venuesResult.body().response.groups.get(0).items)
                                .map(item -> item.venue).toList();
                    }
                    return Observable.empty();
                });
    }

    public Observable<List<GooglePlace>> getGooglePlaces(String name, String type, LatLng center, double radius) {
        // Same Locale.US "lat,lng" formatting as getFoursquareVenues.
        return googleService.getPlaces(name, type, radius, String.format(Locale.US, "%f,%f", center.latitude, center.longitude))
                .flatMap(placesResponse -> Observable.just(placesResponse.results));
    }

    public void saveSearchHistory(SearchHistory searchHistory) {
        preferenceStore.addSearchHistory(searchHistory);
    }

    public void clearSearchHistory() {
        preferenceStore.clearSearchHistory();
    }
}
