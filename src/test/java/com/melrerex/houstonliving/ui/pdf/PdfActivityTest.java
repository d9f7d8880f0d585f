/*
 * Checks the PDF screen against the stub server. Each test builds PdfActivity from createIntent
 * with a title and a PDF URL under ServiceUrls.baseUrl, then waits for the outcome. A file the
 * server has ends in a page count toast and a visible share item. A file it lacks ends in an error
 * toast and a finishing activity.
 */
package com.melrerex.houstonliving.ui.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;


import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.TestSupport;
import com.melrerex.houstonliving.datamanager.remote.ServiceUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {

    /**
     * Runs before every test, so each activity is built against the same prepared stub server.
     */
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /** The stub server serves a two-page PDF for each super neighborhood, as the details reply links it. */
    @Test
    public void downloadsThePdfReportsItsPagesAndOffersSharing() throws Exception {
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, PdfActivity.createIntent(
                RuntimeEnvironment.getApplication(), "Downtown", Uri.parse(ServiceUrls.baseUrl + "pdf/61.pdf")))
                .setup().get();
        // Loading finishes after setup() returns, so the test waits until a toast has been shown
        // before it reads its text.
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);

        assertEquals("2 pages loaded", ShadowToast.getTextOfLatestToast());
        // Sharing counts as offered only when the menu item is visible; the item being in the menu
        // is not enough.
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_share).isVisible());
    }

    @Test
    public void aPdfTheServerDoesNotHaveShowsTheErrorAndCloses() throws Exception {
        PdfActivity activity = Robolectric.buildActivity(PdfActivity.class, PdfActivity.createIntent(
                RuntimeEnvironment.getApplication(), "Nowhere", Uri.parse(ServiceUrls.baseUrl + "pdf/999.pdf")))
                .setup().get();
        // Finishing marks the end of the error path, so the toast is read only once the activity
        // is closing.
        TestSupport.await(activity::isFinishing);

        assertEquals("Connection error. Please try again.", ShadowToast.getTextOfLatestToast());
    }
}
