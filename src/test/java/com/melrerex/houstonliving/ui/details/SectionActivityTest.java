/*
 * Opens each section that is not a map list through SectionActivity for BAGBY, with the details
 * reply fetched from CityDataRepository, then checks what it shows and which screen a tap starts.
 * It covers the overview's outline polygon and PDF link, the lifestyle web page's back handling,
 * and the lists of nearby events, event categories, deals, headlines and officials. open, rows and
 * next keep each test's steps short. Unlike MapSections.open, open here passes the repository's
 * details rather than an empty reply.
 */
package com.melrerex.houstonliving.ui.details;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;


import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.TestSupport;
import com.melrerex.houstonliving.datamanager.model.DetailsResponse;
import com.melrerex.houstonliving.datamanager.model.Section;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.ui.official.OfficialActivity;
import com.melrerex.houstonliving.ui.pdf.PdfActivity;
import com.melrerex.houstonliving.ui.webview.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each section as DetailsActivity opens it for 901 Bagby St (Downtown), with the stub server's
 * details reply.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionActivityTest {
    private static final UserAddress BAGBY = new UserAddress(null, "901 Bagby St, Houston, TX 77002, USA", 29.7604, -95.3698);

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private SectionActivity open(int sectionId) {
        // toBlocking().first() blocks until the repository's first emission, so the details are on
        // hand before the intent is built; an observable that completes empty throws here instead.
        DetailsResponse details = CityDataRepository.getInstance().getDetails(BAGBY).toBlocking().first();
        Intent intent = SectionActivity.createIntent(RuntimeEnvironment.getApplication(),
                new Section(sectionId, "Section"), BAGBY, details);
        SectionActivity activity = Robolectric.buildActivity(SectionActivity.class, intent).setup().get();
        // Idling runs the fragment work posted during setup so its views can be found.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The list of the section, once its rows are there. */
    private ListView rows(SectionActivity activity) throws Exception {
        ListView list = activity.findViewById(R.id.list_view);
        // Only the adapter is waited for; no looper idle follows, unlike MapSections.rows.
        TestSupport.await(() -> list.getAdapter() != null);
        return list;
    }

    private static Intent next(SectionActivity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void overviewDrawsTheOutlineAndOpensThePdf() {
        SectionActivity activity = open(Section.SECTION_NEIGHBORHOOD_OVERVIEW);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment)
                .getChildFragmentManager().findFragmentById(R.id.map_view)).getMapAsync(m -> map[0] = m);
        shadowOf(getMainLooper()).idle();

        // The outline is the first polygon, with 12 points in the served data; the camera is
        // expected near 29.7589, within 1e-3, not exactly on the address.
        assertEquals(12, map[0].getPolygons().get(0).getPoints().size());
        assertEquals(29.7589, map[0].getCameraPosition().target.latitude, 1e-3);
        // A map tap at a point near the address should start PdfActivity; the URL extra is a
        // parcelable, compared here through its string form.
        map[0].clickMap(new LatLng(29.76, -95.37));
        assertTrue(next(activity, PdfActivity.class).getParcelableExtra("URL").toString().endsWith("/pdf/61.pdf"));
    }

    @Test
    public void lifestyleTakesBackPressesWhileItsPageCanGoBack() {
        SectionActivity activity = open(Section.SECTION_LIFESTYLE);
        WebView webView = activity.findViewById(R.id.web_view);
        // The page URL carries the address latitude written to six decimals, 29.7604 as 29.760400.
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("lat=29.760400"));
        // The shadow keeps no history of its own: the page, then a link followed on it
        shadowOf(webView).pushEntryToHistory(shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).pushEntryToHistory("http://search.example/linked-page");

        // With two history entries, the first back press goes back in the page and leaves the
        // activity open; the second, with nothing left to go back to, lets the activity finish.
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nearbyEventsListTheServersEventsAndOpenTheEventPage() throws Exception {
        SectionActivity activity = open(Section.SECTION_NEARBY_EVENTS);
        ListView list = rows(activity);
        assertNull(shadowOf(list).findItemContainingText("Austin Music Night"));

        shadowOf(list).clickFirstItemContainingText("Symphony in the Park");
        // The tapped row's event id travels in the URL's eid parameter.
        assertTrue(next(activity, WebViewActivity.class).getStringExtra("URL").contains("eid=E-101"));
    }

    @Test
    public void eventsListTheCategoriesAndOpenACategoryPage() throws Exception {
        SectionActivity activity = open(Section.SECTION_EVENTS);
        // Category rows open WebViewActivity with the category name as TITLE; the URL holds the
        // category id and the address coordinates to six decimals.
        shadowOf(rows(activity)).clickFirstItemContainingText("Arts & Theater");

        Intent intent = next(activity, WebViewActivity.class);
        assertEquals("Arts & Theater", intent.getStringExtra("TITLE"));
        assertTrue(intent.getStringExtra("URL").contains("cid=arts&lat=29.760400&lng=-95.369800"));
    }

    @Test
    public void dealsListCategoriesWithAllDealsAndSubCategoriesAndOpenTheirPage() throws Exception {
        SectionActivity activity = open(Section.SECTION_DEALS);
        ListView list = rows(activity);
        // Restaurants, All Deals, its 3 sub-categories; Entertainment, All Deals, 2; Health & Beauty, All Deals, 1
        assertEquals(12, list.getAdapter().getCount());
        // Category header rows are disabled, so only All Deals and sub-category rows respond to
        // clicks.
        assertFalse(list.getAdapter().isEnabled(shadowOf(list).findIndexOfItemContainingText("Entertainment")));

        shadowOf(list).clickFirstItemContainingText("Barbecue");
        assertTrue(next(activity, WebViewActivity.class).getStringExtra("URL").contains("cat=restaurants&sub=bbq&"));
        // Position 6 is Entertainment's All Deals row: 0 Restaurants, 1 its All Deals, 2 to 4 its
        // sub-categories, 5 Entertainment, 6 All Deals. All Deals sends an empty sub parameter.
        list.performItemClick(null, 6, 6);
        assertTrue(next(activity, WebViewActivity.class).getStringExtra("URL").contains("cat=entertainment&sub=&"));
    }

    @Test
    public void headlinesListTheDetailsHeadlinesAndOpenTheLink() throws Exception {
        SectionActivity activity = open(Section.SECTION_HEADLINES);
        // Headline rows open their own link, unchanged, as the WebViewActivity URL.
        shadowOf(rows(activity)).clickFirstItemContainingText("Council approves parks budget");

        assertEquals("https://www.houstontx.gov/news/parks-budget.html",
                next(activity, WebViewActivity.class).getStringExtra("URL"));
    }

    @Test
    public void officialsListMayorCouncilAndAtLargeAndOpenTheOfficial() throws Exception {
        SectionActivity activity = open(Section.SECTION_OFFICIALS);
        ListView list = rows(activity);
        // Four rows in all across the groups the section lists.
        assertEquals(4, list.getAdapter().getCount());
        assertNotNull(shadowOf(list).findItemContainingText("Robert Gallegos"));

        shadowOf(list).clickFirstItemContainingText("Mike Knox");
        // The chosen official reaches OfficialActivity as a parcelable OFFICIAL extra.
        assertNotNull(next(activity, OfficialActivity.class).getParcelableExtra("OFFICIAL"));
    }
}
