/*
 * Checks the parks and libraries sections, opened through MapSections for BAGBY, which pair a map
 * and a list with a search box. Parks are filtered by typing into the SearchView's text field, and
 * the remaining row opens the place page. Libraries open the same kind of page from a marker's
 * info window. Both pages go to WebViewActivity with a listings URL ending in appview=1.
 */
package com.melrerex.houstonliving.ui.details.maplistsearchfragment;

import static com.melrerex.houstonliving.ui.details.MapSections.map;
import static com.melrerex.houstonliving.ui.details.MapSections.next;
import static com.melrerex.houstonliving.ui.details.MapSections.open;
import static com.melrerex.houstonliving.ui.details.MapSections.rows;
import static com.melrerex.houstonliving.ui.details.MapSections.tapInfoWindow;
import static com.melrerex.houstonliving.ui.details.MapSections.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.gms.maps.GoogleMap;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.TestSupport;
import com.melrerex.houstonliving.datamanager.model.Section;
import com.melrerex.houstonliving.ui.details.SectionActivity;
import com.melrerex.houstonliving.ui.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MapListSearchFragmentTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void parksFilterByTheSearchTextAndOpenThePlacePageFromARow() throws Exception {
        SectionActivity activity = open(Section.SECTION_PARKS);
        GoogleMap map = map(activity);
        ListView list = rows(activity);
        // The test waits until both parks are drawn as markers before counting rows.
        TestSupport.await(() -> titles(map).equals(Arrays.asList("Discovery Green", "Buffalo Bayou Park")));
        assertEquals(2, list.getAdapter().getCount());

        SearchView searchView = activity.findViewById(R.id.search_view);
        // The search box starts expanded, so its text field can be typed into without opening it
        // first.
        assertFalse(searchView.isIconified());
        ((TextView) searchView.findViewById(R.id.search_src_text)).setText("bayou");
        // Filtering is asynchronous; once the test waits it out, only the one park matching
        // "bayou" is left.
        TestSupport.await(() -> list.getAdapter().getCount() == 1);
        shadowOf(list).clickFirstItemContainingText("Buffalo Bayou Park");
        assertEquals("http://www.listings.example/buffalo-bayou-park/place_pl-buffalo-bayou?appview=1",
                next(activity, WebViewActivity.class).getStringExtra("URL"));
    }

    @Test
    public void librariesOpenThePlacePageFromTheInfoWindow() throws Exception {
        SectionActivity activity = open(Section.SECTION_LIBRARIES);
        GoogleMap map = map(activity);
        // Called only to wait until the list's adapter is set; the list itself is not needed.
        rows(activity);
        TestSupport.await(() -> titles(map).equals(Arrays.asList("Houston Public Library - Central Library",
                "Montrose Neighborhood Library")));

        // The info window, not a row, starts the place page here.
        tapInfoWindow(map, "Houston Public Library - Central Library");
        assertEquals("http://www.listings.example/houston-public-library-central-library/place_pl-central-library?appview=1",
                next(activity, WebViewActivity.class).getStringExtra("URL"));
    }
}
