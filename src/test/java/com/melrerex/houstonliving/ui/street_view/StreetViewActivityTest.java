/*
 * Checks the street view screen for two kinds of places. A place with coordinates gets the
 * panorama and a share action whose short link redirects to an address search. A place at 0,0 gets
 * the empty view and a button that opens a maps app. Each test opens the activity through the open
 * helper, which also drains the main looper.
 */
package com.melrerex.houstonliving.ui.street_view;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.TestSupport;
import com.melrerex.houstonliving.datamanager.model.UserAddress;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class StreetViewActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /**
     * Builds the activity from createIntent and runs all work queued on the main looper, so views
     * changed by posted callbacks are set before the caller asserts on them.
     */
    private static StreetViewActivity open(UserAddress place) {
        StreetViewActivity activity = Robolectric.buildActivity(StreetViewActivity.class,
                StreetViewActivity.createIntent(RuntimeEnvironment.getApplication(), place)).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsThePanoramaAndSharesAShortLink() throws Exception {
        StreetViewActivity activity = open(new UserAddress("Jones Hall", "615 Louisiana St", 29.7614, -95.3652));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.street_view_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());

        // Sharing starts a chooser. The shared text is in EXTRA_TEXT of the intent the chooser
        // wraps, not in the chooser itself.
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        // The short link is made after the click returns, so the test waits until an activity
        // start has been recorded.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.matches("Jones Hall, 615 Louisiana St: http://127\\.0\\.0\\.1:\\d+/s/\\w+"));
        // The short link leads to the address search, with the address escaped.
        HttpURLConnection link = (HttpURLConnection) new URL(text.substring(text.indexOf("http"))).openConnection();
        // With redirects followed, the headers would come from the final page and its Location
        // would be gone.
        link.setInstanceFollowRedirects(false);
        // The spaces of "615 Louisiana St" must come out as %20 in the path, not as + or left raw.
        assertEquals("http://www.realty-search.example/mapsearch/mapbyaddress/615%20Louisiana%20St", link.getHeaderField("Location"));
    }

    @Test
    public void showsTheEmptyViewWithoutAPanoramaAndOpensTheMapsApp() {
        // Registers an activity that handles geo VIEW intents. Without it, nothing could resolve
        // the maps button's intent.
        ComponentName mapsApp = new ComponentName("maps.example", "maps.example.MapActivity");
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(mapsApp);
        packageManager.addIntentFilterForActivity(mapsApp, geo);

        // A place at 0,0 with no address; the test expects it to get no panorama, so the empty
        // view shows the place name instead.
        StreetViewActivity activity = open(new UserAddress("Far Away", null, 0, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals("Far Away", ((TextView) activity.findViewById(R.id.place_name_text)).getText().toString());

        activity.findViewById(R.id.maps_app_button).performClick();
        // The click may post its work, so the looper is drained before the started activity is
        // read.
        shadowOf(getMainLooper()).idle();
        // The name "Far Away" is form-encoded as Far+Away in the label. Both coordinates appear
        // with seven decimals in q, and only as 0 before the query.
        assertEquals("geo:0,0?q=0.0000000,0.0000000(Far+Away)", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
