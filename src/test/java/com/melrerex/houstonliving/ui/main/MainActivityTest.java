/*
 * Drives MainActivity, built fresh before each test, through its main flows. These cover the tweet
 * card and its links, address suggestions, and searching an address in Houston, outside it, or
 * with no geocoder match. They also cover filling the box from the device location, asking for
 * location to be turned on, and the share menu's rows. TestGeocoder, seeded per test, answers
 * geocoding, and nextStarted reads started screens from the shadow activity, waiting because most
 * starts follow asynchronous work.
 */
package com.melrerex.houstonliving.ui.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melrerex.houstonliving.MyApplication;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.TestGeocoder;
import com.melrerex.houstonliving.TestSupport;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.ui.base.SearchHistoryActivity;
import com.melrerex.houstonliving.ui.details.DetailsActivity;
import com.melrerex.houstonliving.ui.official.OfficialActivity;
import com.melrerex.houstonliving.ui.webview.WebViewActivity;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Rebuilt in setUp, so no test sees another's screen state.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.setUp();
        // setup() takes the activity through create, start and resume, so its views exist when
        // each test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** ButterKnife takes clicks again only after a pass of the looper, which a new test would drop. */
    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    /** Types the text and searches; the geocoder finds what TestGeocoder was given. */
    private void search(String text) {
        view(R.id.address_text).setText(text);
        activity.findViewById(R.id.search_button).performClick();
    }

    private Intent nextStarted(Class<?> screen) throws Exception {
        Intent[] started = new Intent[1];
        // A poll that returns an intent also removes it, so the assignment inside the condition
        // keeps that first non-null intent for the checks below.
        TestSupport.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    @Test
    public void startShowsTheRefreshedTweet() throws Exception {
        // The tweet card becomes visible only after the tweet loads, so the test waits for it.
        TestSupport.await(() -> activity.findViewById(R.id.tweet_layout).getVisibility() == View.VISIBLE);
        assertEquals("Great turnout at the Discovery Green farmers market today!", view(R.id.tweet_message).getText().toString());
        assertEquals("@SylvesterTurner", view(R.id.tweet_user).getText().toString());
    }

    @Test
    public void typingThreeLettersFillsHoustonSuggestions() throws Exception {
        AutoCompleteTextView addressText = activity.findViewById(R.id.address_text);
        addressText.setText("Main");
        TestSupport.await(() -> addressText.getAdapter().getCount() > 0);
        // 1200 Main St, Austin is left out
        assertEquals(2, addressText.getAdapter().getCount());
        // The first suggestion is the 5601 Main St entry.
        assertEquals("5601 Main St, Houston, TX", addressText.getAdapter().getItem(0).toString());
    }

    @Test
    public void searchingAHoustonAddressOpensDetailsAndSavesHistory() throws Exception {
        // Seeding the geocoder with downtown coordinates makes the typed text resolve inside
        // Houston.
        TestGeocoder.add("901 Bagby St, Houston, TX 77002, USA", 29.7604, -95.3698);
        search("901 Bagby St, Houston, TX 77002, USA");
        nextStarted(DetailsActivity.class);
        // The search is already saved by the time details open, and getSearchHistory lists it
        // first.
        assertEquals("901 Bagby St, Houston, TX 77002, USA",
                CityDataRepository.getInstance().getSearchHistory().toBlocking().first().get(0).address);
    }

    @Test
    public void anAddressOutsideHoustonOpensTheChooserWhoseLandmarkOpensDetails() throws Exception {
        // Austin coordinates put the result outside Houston, so the chooser screen opens instead
        // of details.
        TestGeocoder.add("1100 Congress Ave, Austin, TX 78701, USA", 30.2747, -97.7404);
        search("1100 Congress Ave, Austin, TX 78701, USA");
        Intent chooserIntent = nextStarted(OutOfHoustonActivity.class);
        OutOfHoustonActivity chooser = Robolectric.buildActivity(OutOfHoustonActivity.class, chooserIntent).setup().get();
        assertEquals("1100 Congress Ave, Austin, TX 78701, USA", ((TextView) chooser.findViewById(R.id.address_text)).getText().toString());
        LinearLayout buttons = chooser.findViewById(R.id.buttons_layout);
        // The chooser's landmark buttons appear asynchronously; five are expected.
        TestSupport.await(() -> buttons.getChildCount() == 5);

        // The third landmark is tapped, and the chooser records RESULT_OK.
        buttons.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // The chooser's result is handed back to MainActivity by hand with receiveResult, paired
        // with the intent that started the chooser.
        shadowOf(activity).receiveResult(chooserIntent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        nextStarted(DetailsActivity.class);
    }

    @Test
    public void noGeocoderMatchOpensTheSuggestionsDialogWhosePickOpensDetails() throws Exception {
        // Nothing is seeded in TestGeocoder here, so the typed text finds no match and the
        // suggestions dialog opens.
        search("901 bagby street houston");
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's first suggestion is the full Bagby St address.
        assertEquals("901 Bagby St, Houston, TX 77002, USA", dialog.getListView().getAdapter().getItem(0).toString());

        shadowOf(dialog.getListView()).performItemClick(0);
        nextStarted(DetailsActivity.class);
    }

    @Test
    public void myLocationFillsTheSearchBox() throws Exception {
        // The permission is granted before the click so the location lookup can go ahead.
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) activity.getSystemService(MyApplication.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(29.7604);
        location.setLongitude(-95.3698);
        location.setTime(System.currentTimeMillis());
        // The last known GPS fix is the Bagby St point, and the seeded geocoder turns it back into
        // the address.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        TestGeocoder.add("901 Bagby St, Houston, TX 77002, USA", 29.7604, -95.3698);

        activity.findViewById(R.id.my_location_button).performClick();
        // Reverse geocoding completes asynchronously, so the test waits on the field's text.
        TestSupport.await(() -> view(R.id.address_text).getText().toString().equals("901 Bagby St, Houston, TX 77002, USA"));
    }

    @Test
    public void myLocationWithLocationOffStartsTheSettingsResolution() throws Exception {
        List<Throwable> undelivered = new ArrayList<>();
        // Errors RxJava could not deliver are collected into the list, so the test can assert that
        // none arose.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        try {
            shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            LocationManager locationManager = (LocationManager) activity.getSystemService(MyApplication.LOCATION_SERVICE);
            // With both providers off, the click asks for location to be turned on instead of
            // reading a fix.
            shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

            activity.findViewById(R.id.my_location_button).performClick();
            TestSupport.await(() -> shadowOf(activity).getLastIntentSenderRequest() != null);
            assertEquals(1002, shadowOf(activity).getLastIntentSenderRequest().requestCode);
            // Idling runs remaining posted work so late errors reach the handler before the list
            // is checked.
            shadowOf(getMainLooper()).idle();
            assertEquals(Collections.emptyList(), undelivered);
        } finally {
            // Restores RxJava's default handler even when an assertion fails, so later tests are
            // unaffected.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void tweetOpensTheWebScreenAndPhotoTheMayorsScreenWithBio() throws Exception {
        TestSupport.await(() -> activity.findViewById(R.id.tweet_layout).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.tweet_layout).performClick();
        Intent web = nextStarted(WebViewActivity.class);
        assertEquals("https://twitter.com/SylvesterTurner/status/1003", web.getStringExtra("URL"));

        // Idling between the two clicks lets the second one register after the first.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.tweet_photo).performClick();
        OfficialActivity official = Robolectric.buildActivity(OfficialActivity.class, nextStarted(OfficialActivity.class)).setup().get();
        TextView bio = official.findViewById(R.id.bio_text);
        // The bio fills in only after the official's details load.
        TestSupport.await(() -> bio.getText().length() > 0);
        assertEquals("Sylvester Turner is the 62nd Mayor of Houston. He served in the Texas House of Representatives for 26 years.",
                bio.getText().toString());
    }

    private TextView menuRow(int id) {
        // Idling before the click lets it register; idling after lets the menu dialog attach.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.share_icon).performClick();
        shadowOf(getMainLooper()).idle();
        // The menu is taken to be the first fragment in the support fragment manager.
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        return menu.getDialog().findViewById(id);
    }

    @Test
    public void menuRowsStartHistoryShareAndFeedback() throws Exception {
        // Each row is tapped on a newly opened menu, since menuRow clicks the share icon every
        // time.
        menuRow(R.id.history_text).performClick();
        nextStarted(SearchHistoryActivity.class);
        menuRow(R.id.share_text).performClick();
        // Read without waiting, since the chooser starts directly on the click.
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Share wraps an ACTION_SEND intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        menuRow(R.id.feedback_text).performClick();
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("URL").startsWith("http://www.support.example/"));
    }
}
