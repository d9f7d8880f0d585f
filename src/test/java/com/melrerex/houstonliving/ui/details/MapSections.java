/*
 * Shared helpers for the map-section tests in sibling packages. open builds SectionActivity
 * straight from its intent for BAGBY with an empty DetailsResponse, and map fetches the GoogleMap
 * from the fragment the section hosts. rows waits for the list's adapter; titles, tapInfoWindow
 * and next read markers, act on them and check which activity started. Callers open a section
 * first and then pass its activity or map to the rest; each helper idles the main looper wherever
 * a posted callback must run before its result is read.
 */
package com.melrerex.houstonliving.ui.details;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.TestSupport;
import com.melrerex.houstonliving.datamanager.model.DetailsResponse;
import com.melrerex.houstonliving.datamanager.model.Section;
import com.melrerex.houstonliving.datamanager.model.UserAddress;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The map sections as DetailsActivity opens them (SectionActivity) for 901 Bagby St, Downtown.
 */
public final class MapSections {
    /**
     * The single address every map section is opened for; tests also compare the camera target
     * against its latitude.
     */
    public static final UserAddress BAGBY = new UserAddress(null, "901 Bagby St, Houston, TX 77002, USA", 29.7604, -95.3698);

    private MapSections() {
    }

    public static SectionActivity open(int sectionId) {
        Intent intent = SectionActivity.createIntent(RuntimeEnvironment.getApplication(),
                new Section(sectionId, "Section"), BAGBY, new DetailsResponse());
        SectionActivity activity = Robolectric.buildActivity(SectionActivity.class, intent).setup().get();
        // Runs the work posted during setup so the section's fragment and its child map fragment
        // are attached before callers look them up.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The GoogleMap of the section's map fragment. */
    public static GoogleMap map(SectionActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment)
                .getChildFragmentManager().findFragmentById(R.id.map_view)).getMapAsync(m -> map[0] = m);
        shadowOf(getMainLooper()).idle();
        // Stays null if the map callback did not run during the idle.
        return map[0];
    }

    /** The section's list once its rows are there. */
    public static ListView rows(Activity activity) throws Exception {
        ListView list = activity.findViewById(R.id.list_view);
        TestSupport.await(() -> list.getAdapter() != null);
        // Idling after the adapter appears lets rows posted along with it be laid out before
        // callers count or click them.
        shadowOf(getMainLooper()).idle();
        return list;
    }

    public static List<String> titles(GoogleMap map) {
        return map.getMarkers().stream().map(Marker::getTitle).collect(Collectors.toList());
    }

    /** Taps the marker and then its info window. */
    public static void tapInfoWindow(GoogleMap map, String title) {
        // Optional.get throws NoSuchElementException when no marker has the title, so a missing
        // marker fails the test at once.
        Marker marker = map.getMarkers().stream().filter(m -> title.equals(m.getTitle())).findFirst().get();
        map.clickMarker(marker);
        map.clickInfoWindow(marker);
    }

    public static Intent next(Activity activity, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check
        // consecutive starts; with none recorded, intent is null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
