/*
 * Runs the repository's public calls against the stub server and the test geocoder, one behaviour
 * per test. Every test starts from TestSupport.setUp, so each one gets a fresh repository. Most
 * tests read results with the blocking first helper. The tweet tests subscribe instead and drive
 * the main looper, because their second value arrives through it.
 */
package com.melrerex.houstonliving.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;


import com.google.android.gms.maps.model.LatLng;
import com.melrerex.houstonliving.MyApplication;
import com.melrerex.houstonliving.TestGeocoder;
import com.melrerex.houstonliving.TestSupport;
import com.melrerex.houstonliving.datamanager.model.ApiError;
import com.melrerex.houstonliving.datamanager.model.DealsCategory;
import com.melrerex.houstonliving.datamanager.model.DetailsResponse;
import com.melrerex.houstonliving.datamanager.model.GooglePrediction;
import com.melrerex.houstonliving.datamanager.model.SearchHistory;
import com.melrerex.houstonliving.datamanager.model.Tweet;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.prefs.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class CityDataRepositoryTest {

    /**
     * Reference point for the location queries; the geocoder, nearby-events and listing tests all
     * use these coordinates.
     */
    private static final LatLng CITY_HALL = new LatLng(29.7604, -95.3698);

    private CityDataRepository repository;

    @Before
    public void setUp() {
        TestSupport.setUp();
        // Fetched after setUp, so it is the new instance and not one left over from an earlier
        // test.
        repository = CityDataRepository.getInstance();
    }

    /**
     * Blocks until the first emission. An error is rethrown as a RuntimeException and an empty
     * sequence throws NoSuchElementException, which is why the bio test collects to a list
     * instead.
     */
    private static <T> T first(Observable<T> observable) {
        return observable.toBlocking().first();
    }

    /**
     * Maps each item to one string, so assertions compare plain names in order.
     */
    private static <T> List<String> names(List<T> items, java.util.function.Function<T, String> name) {
        return items.stream().map(name).collect(Collectors.toList());
    }

    @Test
    public void missingTweetIsRefreshedAndStored() throws Exception {
        List<Tweet> seen = new ArrayList<>();
        // Subscribed rather than blocked, because the refreshed value comes later, through the
        // main looper.
        repository.getLatestTweet().subscribe(seen::add);
        TestSupport.await(() -> seen.size() == 2);
        // Nothing was stored yet, so the first emission is null and the second is the fetched
        // tweet, which must also be written to the store.
        assertNull(seen.get(0));
        assertEquals("1003", seen.get(1).id);
        assertEquals("1003", new PreferenceStore(MyApplication.getInstance()).latestTweetPreference().get().id);
    }

    @Test
    public void upToDateTweetIsKept() throws Exception {
        Tweet stored = new Tweet();
        stored.id = "stored";
        // A timestamp of now makes the stored tweet count as current, so no refresh should follow.
        stored.timestamp = System.currentTimeMillis();
        new PreferenceStore(MyApplication.getInstance()).saveLatestTweet(stored);
        List<Tweet> seen = new ArrayList<>();
        repository.getLatestTweet().subscribe(seen::add);
        // Gives a refresh time to run and post; if one did, seen would hold two ids and the
        // assertion would fail.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("stored"), names(seen, tweet -> tweet.id));
    }

    @Test
    public void searchHistoryKeepsTenNewestFirstWithoutRepeatingTheNewest() {
        // Saves address 0 through address 10, which is eleven entries, one more than the ten kept.
        for (int i = 0; i < 11; i++) {
            repository.saveSearchHistory(SearchHistory.fromUserAddress(new UserAddress(null, "address " + i, i, i)));
        }
        // Equals the newest entry apart from case, so it is not added again. The history stays
        // address 10 down to address 1, and address 0 is dropped as the oldest.
        repository.saveSearchHistory(SearchHistory.fromUserAddress(new UserAddress(null, "ADDRESS 10", 10, 10)));
        List<SearchHistory> history = first(repository.getSearchHistory());
        assertEquals(10, history.size());
        assertEquals("address 10", history.get(0).address);
        assertEquals("address 1", history.get(9).address);

        repository.clearSearchHistory();
        assertTrue(first(repository.getSearchHistory()).isEmpty());
    }

    @Test
    public void addressSuggestionsAreParsedFromTheAddressKeys() {
        // The stub answer's address keys give one suggestion with its street name, and an unknown
        // query gives an empty list, not an error.
        assertEquals(Collections.singletonList("901 Bagby St, Houston, TX 77002, USA"),
                names(first(repository.getAddressSuggestions("901 bagby street houston")), s -> s.address));
        assertEquals("Bagby St", first(repository.getAddressSuggestions("901 bagby street houston")).get(0).streetName);
        assertTrue(first(repository.getAddressSuggestions("zzz")).isEmpty());
    }

    @Test
    public void predictionsKeepHoustonAndBellaireWithoutCountry() {
        List<GooglePrediction> predictions = first(repository.getGooglePredictions("Rice", "session"));
        assertEquals(2, predictions.size());
        for (GooglePrediction prediction : predictions) {
            // The country suffix is stripped, and only results in Houston or Bellaire pass the
            // filter.
            assertFalse(prediction.address, prediction.address.endsWith("USA"));
            assertTrue(prediction.address.contains("Houston, TX") || prediction.address.contains("Bellaire, TX"));
        }
        // Here every prediction is filtered out, which leaves an empty list rather than an error.
        assertTrue(first(repository.getGooglePredictions("Congress", "session")).isEmpty());
        try {
            // An empty input makes the service return an error status, and the repository turns it
            // into an exception whose message starts with that status.
            first(repository.getGooglePredictions("", "session"));
            throw new AssertionError("no error");
        } catch (RuntimeException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("INVALID_REQUEST: "));
        }
    }

    @Test
    public void geocodingGivesTheAddressOrNull() {
        TestGeocoder.add("901 Bagby St, Houston, TX 77002, USA", CITY_HALL.latitude, CITY_HALL.longitude);
        // The lower-case input still matches because the test geocoder ignores case; a delta of 0
        // asks for exactly the stored latitude.
        assertEquals(CITY_HALL.latitude, first(repository.geocodeAddress("901 bagby st, houston, tx 77002, usa")).latitude, 0);
        // No match yields a null emission rather than an error, and so does a null location.
        assertNull(first(repository.geocodeAddress("nowhere at all")));
        assertNull(first(repository.getAddressForLocation(null)));
    }

    @Test
    public void policeStationsAndNearbyEvents() {
        assertEquals(4, first(repository.getPoliceStations()).size());
        UserAddress cityHall = new UserAddress(null, "901 Bagby St, Houston, TX 77002, USA", CITY_HALL.latitude, CITY_HALL.longitude);
        assertEquals(3, first(repository.getNearbyEvents(cityHall)).size());
    }

    @Test
    public void detailsTellTheSuperNeighborhoodOrTheError() {
        // The first landmark address lies inside a super neighborhood, which has id 25 in the stub
        // data.
        DetailsResponse galleria = first(repository.getDetails(first(repository.getLandmarkAddresses()).get(0)));
        assertFalse(galleria.hasError());
        assertTrue(galleria.superNeighborhood.isWithIn());
        assertEquals(25, galleria.superNeighborhood.id);
        // Coordinates outside the city come back as a response that carries an error, not as a
        // thrown exception.
        assertTrue(first(repository.getDetails(new UserAddress(null, "Austin", 30.2672, -97.7431))).hasError());
    }

    @Test
    public void realEstateForSaleAndForRent() {
        // The boolean picks sale (true) or rent (false); the stub's four listings split three to
        // one, in stub order.
        assertEquals(java.util.Arrays.asList("MLS1001", "MLS1002", "MLS1004"), names(first(repository.getRealEstateListings(CITY_HALL, true)), l -> l.mlsNum));
        assertEquals(Collections.singletonList("MLS1003"), names(first(repository.getRealEstateListings(CITY_HALL, false)), l -> l.mlsNum));
    }

    @Test
    public void schoolsNearTheCentre() {
        // One school for each grade type, in this order.
        assertEquals(java.util.Arrays.asList("E", "M", "S"), names(first(repository.getSchools(CITY_HALL)), s -> s.gradeType));
    }

    @Test
    public void officialBioIsTheDescriptionTextOrNothing() {
        assertFalse(first(repository.getOfficialBio("Sylvester", "Turner")).isEmpty());
        // toList turns an empty result into an empty list, since first would throw on a sequence
        // with no items.
        assertTrue(repository.getOfficialBio("No", "Body").toList().toBlocking().first().isEmpty());
    }

    @Test
    public void dealsCategoriesAreFlattenedWithAllDealsRows() {
        List<DealsCategory> categories = first(repository.getDealsCategories());
        // In the flattened list each top category comes first, then an added All Deals row, then
        // its own sub-categories.
        assertEquals(java.util.Arrays.asList("Restaurants", "All Deals", "Mexican", "Barbecue", "Seafood",
                "Entertainment", "All Deals", "Movies", "Live Music", "Health & Beauty", "All Deals", "Spa"),
                names(categories, c -> c.name));
        assertFalse(categories.get(0).isSubCategory);
        // The added rows and the child rows are marked as sub-categories, and top rows carry no
        // sub-category list after flattening.
        assertNull(categories.get(0).subCategories);
        assertTrue(categories.get(1).isSubCategory);
        assertTrue(categories.get(2).isSubCategory);
    }

    @Test
    public void eventsCategoriesComeFromTheAsset() {
        assertEquals("Music", first(repository.getEventsCategories()).get(0).name);
    }

    @Test
    public void shortUrlOrApiErrorForAnEmptyOne() {
        // A valid url comes back as a short url whose path starts with /s/.
        Uri shortUrl = first(repository.expandShortUrl(Uri.parse("https://example.com/place")));
        assertTrue(shortUrl.toString(), shortUrl.getPath().startsWith("/s/"));
        try {
            first(repository.expandShortUrl(Uri.EMPTY));
            throw new AssertionError("no error");
        } catch (RuntimeException e) {
            // The blocking call wraps the error, so ApiError is the cause and not the exception
            // that was thrown.
            assertTrue(e.getCause() instanceof ApiError);
        }
    }

    @Test
    public void foursquareVenuesAndGooglePlacesWithinTheRadius() {
        // Only venues and places within the given radius are kept, and they come back in the
        // service's order.
        assertEquals(java.util.Arrays.asList("Jones Hall", "Downtown Aquarium"),
                names(first(repository.getFoursquareVenues(CITY_HALL, 1000)), v -> v.name));
        assertEquals(java.util.Arrays.asList("Discovery Green", "Buffalo Bayou Park"),
                names(first(repository.getGooglePlaces("park", null, CITY_HALL, 2000)), p -> p.name));
    }
}
