/*
 * Checks the real estate section opened through MapSections for BAGBY. Listings for sale show
 * first, and the for-rent button swaps them for rentals on both map and list. An info window opens
 * the listing page in WebViewActivity, and moving the camera reloads listings for the new area. A
 * second test taps rent before the map exists and expects rentals once the map is fetched.
 */
package com.melrerex.houstonliving.ui.details.real_estate;

import static android.os.Looper.getMainLooper;
import static com.melrerex.houstonliving.ui.details.MapSections.BAGBY;
import static com.melrerex.houstonliving.ui.details.MapSections.map;
import static com.melrerex.houstonliving.ui.details.MapSections.next;
import static com.melrerex.houstonliving.ui.details.MapSections.open;
import static com.melrerex.houstonliving.ui.details.MapSections.rows;
import static com.melrerex.houstonliving.ui.details.MapSections.tapInfoWindow;
import static com.melrerex.houstonliving.ui.details.MapSections.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.TestSupport;
import com.melrerex.houstonliving.datamanager.model.DetailsResponse;
import com.melrerex.houstonliving.datamanager.model.Section;
import com.melrerex.houstonliving.ui.details.SectionActivity;
import com.melrerex.houstonliving.ui.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RealEstateFragmentTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void realEstateSwitchesFromSaleToRentAndOpensTheListingPage() throws Exception {
        SectionActivity activity = open(Section.SECTION_REAL_ESTATE);
        GoogleMap map = map(activity);
        ListView list = rows(activity);
        // Three sale listings are expected as markers before the rows are counted.
        TestSupport.await(() -> map.getMarkers().size() == 3);
        assertEquals(3, list.getAdapter().getCount());
        // A sale row shows its price with a dollar sign and thousands separator.
        assertNotNull(shadowOf(list).findItemContainingText("$425,000"));

        activity.findViewById(R.id.for_rent_button).performClick();
        // Idling runs the click's posted work before the test waits for the swapped results.
        shadowOf(getMainLooper()).idle();
        // Both conditions must hold together, so a list updated ahead of the map, or the reverse,
        // keeps the test waiting.
        TestSupport.await(() -> list.getAdapter().getCount() == 1
                && titles(map).equals(Collections.singletonList("1801 Main St #5, Houston, Texas 77002")));

        tapInfoWindow(map, "1801 Main St #5, Houston, Texas 77002");
        assertEquals("https://www.listingsapp.example/MLS1003", next(activity, WebViewActivity.class).getStringExtra("URL"));

        // Uptown's rental is priced "3100.00", which is not a whole number: it is shown as it is.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(29.7400, -95.4610), 13.5f));
        // Moving the camera to Uptown at zoom 13.5 replaces the listings with the single rental in
        // that view, still in rent mode.
        TestSupport.await(() -> titles(map).equals(Collections.singletonList("5000 Westheimer Rd #400, Houston, Texas 77056")));
        assertNotNull(shadowOf(list).findItemContainingText("3100.00"));
    }

    @Test
    public void rentTappedBeforeTheMapIsReadyLoadsRentalsOnceItIs() throws Exception {
        // Only create and start are run, not the full setup, so the rent click lands before the
        // map has been delivered.
        SectionActivity activity = Robolectric.buildActivity(SectionActivity.class, SectionActivity.createIntent(
                RuntimeEnvironment.getApplication(), new Section(Section.SECTION_REAL_ESTATE, "Section"), BAGBY,
                new DetailsResponse())).create().start().get();
        activity.findViewById(R.id.for_rent_button).performClick();
        shadowOf(getMainLooper()).idle();
        // The map is requested only after the click, and the wait expects the rental rather than
        // the sale listings.
        GoogleMap map = map(activity);
        TestSupport.await(() -> titles(map).equals(Collections.singletonList("1801 Main St #5, Houston, Texas 77002")));
    }
}
