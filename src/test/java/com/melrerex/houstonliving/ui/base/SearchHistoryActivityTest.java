/*
 * Saves two searched addresses through the shared CityDataRepository, then opens
 * SearchHistoryActivity and checks three things. Its list shows both entries with the newest
 * first. Tapping the top row starts MainActivity with that address as a parcelable USER_ADDRESS
 * extra. The clear menu item empties the list.
 */
package com.melrerex.houstonliving.ui.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.TestSupport;
import com.melrerex.houstonliving.datamanager.model.SearchHistory;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryActivityTest {

    @Test
    public void listsNewestFirstReopensATappedAddressAndClears() throws Exception {
        TestSupport.setUp();
        CityDataRepository repository = CityDataRepository.getInstance();
        repository.saveSearchHistory(SearchHistory.fromUserAddress(new UserAddress(null, "901 Bagby St, Houston, TX", 29.7604, -95.3698)));
        // Saved second, this address is expected at row 0, because the list puts the most recent
        // search first.
        repository.saveSearchHistory(SearchHistory.fromUserAddress(new UserAddress(null, "5601 Main St, Houston, TX", 29.7258, -95.3896)));
        SearchHistoryActivity activity = Robolectric.buildActivity(SearchHistoryActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        // The rows arrive asynchronously, so the test waits until both saved entries are shown
        // before tapping one.
        TestSupport.await(() -> list.getCount() == 2);

        // Row 0 is the later Main St search, which is why that address is expected in the started
        // intent.
        shadowOf(list).performItemClick(0);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("5601 Main St, Houston, TX", ((UserAddress) main.getParcelableExtra("USER_ADDRESS")).address);

        shadowOf(activity).clickMenuItem(R.id.menu_clear);
        // Clearing also completes asynchronously; waiting for a count of 0 checks that the list
        // really emptied rather than only that the menu item was handled.
        TestSupport.await(() -> list.getCount() == 0);
    }
}
