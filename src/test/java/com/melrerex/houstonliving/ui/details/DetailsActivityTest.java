/*
 * Opens DetailsActivity for a Downtown address and checks, in one pass, what the screen shows and
 * where it leads. It reads the address and super neighborhood texts, a map marker at the address,
 * and a sections list whose first section row opens SectionActivity hosting a
 * NeighborhoodOverviewFragment. It also checks that the floating button starts PdfActivity. The
 * map is reached by asking the SupportMapFragment nested in the main_layout fragment for its
 * GoogleMap, then running the main looper so the callback fires.
 */
package com.melrerex.houstonliving.ui.details;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.TestSupport;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.details.neighborhoodoverview.NeighborhoodOverviewFragment;
import com.melrerex.houstonliving.ui.pdf.PdfActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /** 901 Bagby St lies in the Downtown super neighborhood of the stub server's data. */
    @Test
    public void showsTheAddressItsNeighborhoodAndSectionsAndOpensASection() throws Exception {
        UserAddress address = new UserAddress(null, "901 Bagby St, Houston, TX 77002, USA", 29.7604, -95.3698);
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class,
                DetailsActivity.createIntent(RuntimeEnvironment.getApplication(), address)).setup().get();
        // The detail views are found only once the activity's content is in place, so the test
        // waits for the address view before reading any text.
        TestSupport.await(() -> activity.findViewById(R.id.address_text) != null);

        assertEquals(address.address, ((TextView) activity.findViewById(R.id.address_text)).getText().toString());
        assertEquals("Downtown", ((TextView) activity.findViewById(R.id.super_neighborhood_text)).getText().toString());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_layout)
                .getChildFragmentManager().findFragmentById(R.id.map_view)).getMapAsync(m -> map[0] = m);
        // getMapAsync hands over its map through a posted callback; idling the main looper runs
        // it, so map[0] is set before the marker is read.
        shadowOf(getMainLooper()).idle();
        // The first marker sits at the searched latitude, 29.7604, within 1e-9.
        assertEquals(29.7604, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);

        // The header, then all fourteen sections with the overview first
        RecyclerView sections = activity.findViewById(R.id.recycler_view);
        // Fourteen sections plus the header row give 15 adapter items.
        assertEquals(15, sections.getAdapter().getItemCount());
        // Position 0 is the header, so the first section row, the overview, sits at adapter
        // position 1.
        View overviewRow = sections.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(activity.getString(R.string.section_about_neighborhood),
                ((TextView) overviewRow.findViewById(R.id.name_text)).getText().toString());

        overviewRow.findViewById(R.id.layout).performClick();
        Intent sectionIntent = shadowOf(activity).getNextStartedActivity();
        SectionActivity section = Robolectric.buildActivity(SectionActivity.class, sectionIntent).setup().get();
        // The intent recorded from the row click is replayed into a fresh SectionActivity, which
        // checks that the overview section maps to its own fragment.
        assertTrue(section.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof NeighborhoodOverviewFragment);

        // The PDF button is checked last, after the section intent has already been taken from the
        // queue, so the next started activity is the PDF one.
        activity.findViewById(R.id.pdf_fab).performClick();
        Intent pdfIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), pdfIntent.getComponent().getClassName());
    }
}
