/*
 * Shows one section for an address. onCreate reads the Section, the details and the address from
 * the intent and finishes early if any of them is missing. On first creation it adds the fragment
 * chosen by createFragment into R.id.fragment; after recreation the fragment manager restores that
 * fragment, so none is added. Back presses go first to that fragment when it implements
 * BackPressHandler. The toolbar shows the section name, and its menu either closes the activity or
 * opens a share bottom sheet.
 */
package com.melrerex.houstonliving.ui.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.datamanager.model.DetailsResponse;
import com.melrerex.houstonliving.datamanager.model.Section;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.base.BaseFragment;
import com.melrerex.houstonliving.ui.base.CommonMenuBottomSheetDialogFragment;
import com.melrerex.houstonliving.ui.base.LoadingActivity;
import com.melrerex.houstonliving.ui.details.deals.DealsFragment;
import com.melrerex.houstonliving.ui.details.events.EventsFragment;
import com.melrerex.houstonliving.ui.details.headlines.HeadlinesFragment;
import com.melrerex.houstonliving.ui.details.lifestyle.LifestyleFragment;
import com.melrerex.houstonliving.ui.details.maplistfragment.FoursquareVenueMapListFragment;
import com.melrerex.houstonliving.ui.details.maplistfragment.GooglePlacesMapListFragment;
import com.melrerex.houstonliving.ui.details.maplistsearchfragment.LibrarySearchFragment;
import com.melrerex.houstonliving.ui.details.maplistsearchfragment.ParkSearchFragment;
import com.melrerex.houstonliving.ui.details.nearby_events.NearbyEventsFragment;
import com.melrerex.houstonliving.ui.details.neighborhoodoverview.NeighborhoodOverviewFragment;
import com.melrerex.houstonliving.ui.details.officials.OfficialsFragment;
import com.melrerex.houstonliving.ui.details.policestations.PoliceStationsFragment;
import com.melrerex.houstonliving.ui.details.real_estate.RealEstateFragment;
import com.melrerex.houstonliving.ui.details.schools.SchoolsFragment;

import timber.log.Timber;

public class SectionActivity extends LoadingActivity {

    /**
     * Keys written by createIntent and checked in onCreate.
     */
    private static final String SECTION_KEY = "SECTION";
    private static final String USER_ADDRESS_KEY = "USER_ADDRESS";
    private static final String DETAILS_RESPONSE_KEY = "DETAILS_RESPONSE";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Filled in onCreate before createFragment runs, since createFragment reads all three.
     */
    Section section;
    UserAddress userAddress;
    DetailsResponse detailsResponse;

    /**
     * All three values are required. A null in any of them makes onCreate log an error and finish.
     */
    public static Intent createIntent(Context context,
                                      Section section,
                                      UserAddress userAddress,
                                      DetailsResponse detailsResponse) {

        Intent intent = new Intent(context, SectionActivity.class);
        intent.putExtra(SECTION_KEY, section);
        intent.putExtra(USER_ADDRESS_KEY, userAddress);
        intent.putExtra(DETAILS_RESPONSE_KEY, detailsResponse);
        return intent;
    }

    /**
     * Each case pairs a Section id with its fragment. The neighborhood overview, headlines and
     * officials get the whole details response, and the rest get only the address. Any other id
     * yields null.
     */
    private BaseFragment createFragment() {
        switch (section.id) {
            case Section.SECTION_NEIGHBORHOOD_OVERVIEW:
                return NeighborhoodOverviewFragment.newInstance(detailsResponse);
            case Section.SECTION_LIFESTYLE:
                return LifestyleFragment.newInstance(userAddress);
            case Section.SECTION_NEARBY_EVENTS:
                return NearbyEventsFragment.newInstance(userAddress);
            case Section.SECTION_POPULAR:
                return FoursquareVenueMapListFragment.newInstance(userAddress);
            case Section.SECTION_REAL_ESTATE:
                return RealEstateFragment.newInstance(userAddress);
            case Section.SECTION_EVENTS:
                return EventsFragment.newInstance(userAddress);
            case Section.SECTION_DEALS:
                return DealsFragment.newInstance(userAddress);
            case Section.SECTION_METRO_STATIONS:
                return GooglePlacesMapListFragment.newInstance(userAddress);
            case Section.SECTION_PARKS:
                return ParkSearchFragment.newInstance(userAddress);
            case Section.SECTION_LIBRARIES:
                return LibrarySearchFragment.newInstance(userAddress);
            case Section.SECTION_POLICE_STATIONS:
                return PoliceStationsFragment.newInstance(userAddress);
            case Section.SECTION_SCHOOLS:
                return SchoolsFragment.newInstance(userAddress);
            case Section.SECTION_HEADLINES:
                return HeadlinesFragment.newInstance(detailsResponse);
            case Section.SECTION_OFFICIALS:
                return OfficialsFragment.newInstance(detailsResponse);
            default:
                return null;
        }
    }

    // Lets the current fragment consume the back press first
    @Override
    public void onBackPressed() {
        // Assumes whatever fragment is in R.id.fragment is a BaseFragment. Another fragment type
        // there would fail this cast.
        BaseFragment baseFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (baseFragment == null) {
            super.onBackPressed();
        } else {
            if (baseFragment instanceof BackPressHandler) {
                // true means the fragment consumed the press and the activity stays. false falls
                // through to the default handling, which normally closes the activity.
                if (!((BackPressHandler) baseFragment).handleBackPressed()) {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section);
        ButterKnife.bind(this);

        // Checked in order: section, then details, then address. The first missing one logs,
        // finishes and returns before the toolbar is touched.
        section = getIntent().getParcelableExtra(SECTION_KEY);
        if (section == null) {
            Timber.e("section cannot be null");
            finish();
            return;
        }

        detailsResponse = getIntent().getParcelableExtra(DETAILS_RESPONSE_KEY);
        if (detailsResponse == null) {
            Timber.e("detailsResponse cannot be null");
            finish();
            return;
        }

        userAddress = getIntent().getParcelableExtra(USER_ADDRESS_KEY);
        if (userAddress == null) {
            Timber.e("userAddress cannot be null");
            finish();
            return;
        }

        // savedInstanceState is null only on first creation. Adding again after recreation would
        // place a second fragment over the restored one.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment, createFragment());
            transaction.commit();
        }

        // Section.name becomes the toolbar title, and the toolbar then serves as the action bar so
        // that onOptionsItemSelected receives its home button.
        toolbar.setTitle(section.name);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.activity_section, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The navigation arrow set in onCreate arrives as android.R.id.home.
            case android.R.id.home:
                finish();
                return true;
            case R.id.menu_share:
                // A fresh bottom sheet is shown on each tap, with no tag.
                new CommonMenuBottomSheetDialogFragment().show(getSupportFragmentManager(), null);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }
}
