/*
 * Checks two map-and-list sections opened through MapSections for BAGBY: popular places and metro
 * stations. Each test waits for the map markers to match the expected titles in order, then checks
 * that the list has one row per marker. It then follows a tap, on a row or on a marker's info
 * window, to StreetViewActivity, whose USER_ADDRESS extra carries the chosen place.
 */
package com.melrerex.houstonliving.ui.details.maplistfragment;

import static com.melrerex.houstonliving.ui.details.MapSections.map;
import static com.melrerex.houstonliving.ui.details.MapSections.next;
import static com.melrerex.houstonliving.ui.details.MapSections.open;
import static com.melrerex.houstonliving.ui.details.MapSections.rows;
import static com.melrerex.houstonliving.ui.details.MapSections.tapInfoWindow;
import static com.melrerex.houstonliving.ui.details.MapSections.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.melrerex.houstonliving.TestSupport;
import com.melrerex.houstonliving.datamanager.model.Section;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.details.SectionActivity;
import com.melrerex.houstonliving.ui.street_view.StreetViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MapListFragmentTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void popularPlacesShowTheVenuesInViewAndOpenStreetViewFromARow() throws Exception {
        SectionActivity activity = open(Section.SECTION_POPULAR);
        GoogleMap map = map(activity);
        // Both the map and the list are fetched before waiting, because markers and rows fill in
        // asynchronously after the section opens.
        ListView list = rows(activity);
        // within the view round Bagby St (about 4 km): not the Houston Zoo, 5.3 km away
        TestSupport.await(() -> titles(map).equals(Arrays.asList("Jones Hall", "Downtown Aquarium", "Minute Maid Park")));
        // The list holds the same three venues as the markers, one row each.
        assertEquals(3, list.getAdapter().getCount());
        assertNull(shadowOf(list).findItemContainingText("Houston Zoo"));

        shadowOf(list).clickFirstItemContainingText("Downtown Aquarium");
        // A row tap passes the place to StreetViewActivity with its street address, not its venue
        // name, in the address field.
        UserAddress place = next(activity, StreetViewActivity.class).getParcelableExtra("USER_ADDRESS");
        assertEquals("410 Bagby St", place.address);
    }

    @Test
    public void metroStationsMarkTheBusStationsAndOpenStreetViewFromTheInfoWindow() throws Exception {
        SectionActivity activity = open(Section.SECTION_METRO_STATIONS);
        GoogleMap map = map(activity);
        ListView list = rows(activity);
        // The single marker is the only station the section shows for this area.
        TestSupport.await(() -> titles(map).equals(Collections.singletonList("Main Street Square Station")));
        // List and map agree: one row for the one marker.
        assertEquals(1, list.getAdapter().getCount());

        tapInfoWindow(map, "Main Street Square Station");
        UserAddress place = next(activity, StreetViewActivity.class).getParcelableExtra("USER_ADDRESS");
        // From the info window, the place arrives with its name field set to the marker title.
        assertEquals("Main Street Square Station", place.name);
    }
}
