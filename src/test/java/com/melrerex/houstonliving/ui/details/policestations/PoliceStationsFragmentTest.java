/*
 * Opens the police stations section through MapSections and checks three things. All four stations
 * appear as markers and rows, and the camera stays centred on BAGBY. Tapping a station row starts
 * StreetViewActivity with that station's address.
 */
package com.melrerex.houstonliving.ui.details.policestations;

import static com.melrerex.houstonliving.ui.details.MapSections.map;
import static com.melrerex.houstonliving.ui.details.MapSections.next;
import static com.melrerex.houstonliving.ui.details.MapSections.open;
import static com.melrerex.houstonliving.ui.details.MapSections.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.melrerex.houstonliving.TestSupport;
import com.melrerex.houstonliving.datamanager.model.Section;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.details.MapSections;
import com.melrerex.houstonliving.ui.details.SectionActivity;
import com.melrerex.houstonliving.ui.street_view.StreetViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoliceStationsFragmentTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void policeStationsShowEveryStationOnTheAddressesMapAndOpenStreetView() throws Exception {
        SectionActivity activity = open(Section.SECTION_POLICE_STATIONS);
        GoogleMap map = map(activity);
        ListView list = rows(activity);
        // All four stations are expected as markers, including ones far from the address.
        TestSupport.await(() -> map.getMarkers().size() == 4);
        assertEquals(4, list.getAdapter().getCount());
        // The camera target stays on the address latitude, 29.7604, within 1e-9, rather than
        // moving to fit the stations.
        assertEquals(MapSections.BAGBY.latitude, map.getCameraPosition().target.latitude, 1e-9);

        shadowOf(list).clickFirstItemContainingText("Midwest Division");
        UserAddress station = next(activity, StreetViewActivity.class).getParcelableExtra("USER_ADDRESS");
        // The row click passes the station's full street address to StreetViewActivity.
        assertEquals("7277 Regency Square Blvd, Houston, TX 77036", station.address);
    }
}
