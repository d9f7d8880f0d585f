/*
 * Lists saved search history from the repository and lets the user clear it or reopen one entry.
 * onCreate subscribes to the repository's history stream, and each emitted list replaces the
 * ListView adapter and invalidates the menu. The menu's clear item is shown only while the list
 * has rows. Tapping an entry restarts MainActivity in a fresh task for that entry's address and
 * coordinates.
 */
package com.melrerex.houstonliving.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.melrerex.houstonliving.R;
import com.melrerex.houstonliving.parser.AppUtils;
import com.melrerex.houstonliving.parser.RxSchedulers;
import com.melrerex.houstonliving.repository.CityDataRepository;
import com.melrerex.houstonliving.datamanager.model.SearchHistory;
import com.melrerex.houstonliving.datamanager.model.UserAddress;
import com.melrerex.houstonliving.ui.main.MainActivity;

public class SearchHistoryActivity extends LoadingActivity {

	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.list_view) ListView listView;

	private void clearHistory() {
		CityDataRepository.getInstance().clearSearchHistory();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_history);
		// Binding must follow setContentView so the toolbar and list view exist, and must come
		// before the toolbar calls below, which would otherwise dereference null fields.
		ButterKnife.bind(this);
		toolbar.setTitle(R.string.title_activity_search_history);
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
		setSupportActionBar(toolbar);
		// bindToLifecycle ends the subscription at the lifecycle event matching onCreate, which is
		// onDestroy, so later emissions don't reach a finished activity.
		CityDataRepository.getInstance()
				.getSearchHistory()
				.compose(RxSchedulers.getTransformer())
				.compose(bindToLifecycle())
				.subscribe(list -> {
					SearchHistoryAdapter adapter = new SearchHistoryAdapter(SearchHistoryActivity.this, list);
					listView.setAdapter(adapter);
					//update the visibility of the clear history menu
					invalidateOptionsMenu();
				}, AppUtils::handleError);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_search_history, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Before the first list arrives no adapter is set and getCount() returns 0, so the clear
		// item starts hidden.
		menu.findItem(R.id.menu_clear).setVisible(listView.getCount() > 0);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_clear:
				// This only clears the repository's history. The history subscription in onCreate
				// then gets the empty list, replaces the adapter and re-prepares the menu.
				clearHistory();
				return true;
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@OnItemClick(R.id.list_view)
	public void onListViewItemClick(AdapterView<?> parent, View v, int position, long id) {
		SearchHistory searchHistory = (SearchHistory) parent.getItemAtPosition(position);
		Intent i = MainActivity.createIntent(this, new UserAddress(null, searchHistory.address,
				searchHistory.latitude, searchHistory.longitude));
		// Clearing the task removes this screen and everything beneath it, so pressing back in the
		// new MainActivity does not return here.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(i);
	}
}
