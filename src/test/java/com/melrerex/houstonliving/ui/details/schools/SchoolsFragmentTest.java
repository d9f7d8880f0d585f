/*
 * Opens the schools section through MapSections and checks that its three schools appear as
 * markers and rows. Choosing grade entry 3 in the spinner narrows both to one high school. Tapping
 * that row opens the school's website in WebViewActivity.
 */
package com.melrerex.houstonliving.ui.details.schools;

import static com.melrerex.houstonliving.ui.details.MapSections.map;
import static com.melrerex.houstonliving.ui.details.MapSections.next;
import static com.melrerex.houstonliving.ui.details.MapSections.open;
import static com.melrerex.houstonliving.ui.details.MapSections.rows;
import static com.melrerex.houstonliving.ui.details.MapSections.titles;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.Spinner;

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
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SchoolsFragmentTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void schoolsFilterByGradeAndOpenTheWebsite() throws Exception {
        SectionActivity activity = open(Section.SECTION_SCHOOLS);
        GoogleMap map = map(activity);
        ListView list = rows(activity);
        // the spinner's first selection can come after the schools and draw them a second time
        TestSupport.await(() -> titles(map).containsAll(Arrays.asList("Baker Montessori",
                "Gregory-Lincoln Education Center", "Carnegie Vanguard High School")));
        // Rows are counted exactly, three, even though the markers may repeat.
        assertEquals(3, list.getAdapter().getCount());

        ((Spinner) activity.findViewById(R.id.school_grades_spinner)).setSelection(3);
        // Selecting position 3 leaves only the high school on the list and the map; using equals
        // here also checks that no repeated marker survives the redraw.
        TestSupport.await(() -> list.getAdapter().getCount() == 1
                && titles(map).equals(Collections.singletonList("Carnegie Vanguard High School")));

        shadowOf(list).clickFirstItemContainingText("Carnegie Vanguard High School");
        // The row click opens the school's own website URL unchanged.
        assertEquals("https://www.houstonisd.org/carnegie", next(activity, WebViewActivity.class).getStringExtra("URL"));
    }
}
