/*
 * Wraps the default SharedPreferences with RxSharedPreferences and one Gson instance, keeping a
 * latest tweet and a search history list as JSON under fixed keys. Each accessor builds a fresh
 * Preference over the same key, so a save through one is seen by observables taken from another.
 * The history is kept newest first, holds at most ten entries, and ignores an immediate repeat of
 * the newest one.
 */
package com.melrerex.houstonliving.prefs;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melrerex.houstonliving.datamanager.model.SearchHistory;
import com.melrerex.houstonliving.datamanager.model.Tweet;
import com.melrerex.houstonliving.parser.UriAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PreferenceStore {

    private final RxSharedPreferences preferences;
    private final Gson gson;

    public PreferenceStore(Context context) {
        preferences = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context));
        GsonBuilder builder = new GsonBuilder();
        // Dates in stored JSON use this pattern, with Z as a numeric zone offset such as -0600.
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        // Lets Uri fields inside stored objects be written and read as plain strings.
        builder.registerTypeAdapter(Uri.class, new UriAdapter());
        gson = builder.create();
    }

    public void saveLatestTweet(Tweet tweet) {
        latestTweetPreference().set(tweet);
    }

    public Observable<Tweet> getLatestTweetObservable() {
        return latestTweetPreference().asObservable();
    }

    public Preference<Tweet> latestTweetPreference() {
        return preferences.getObject("MAYOR_LATEST_TWEET", new GsonPreferenceAdapter<>(gson, Tweet.class));
    }


    public Preference<List<SearchHistory>> searchHistoryPreference() {
        Type type = new TypeToken<List<SearchHistory>>() {
        }.getType();
        // Falls back to an empty list when the key is unset, so callers get a list rather than
        // null in that case.
        return preferences.getObject("SEARCH_HISTORY_LIST", new ArrayList<SearchHistory>(), new GsonPreferenceAdapter<List<SearchHistory>>
                (gson, type));
    }

    public Observable<List<SearchHistory>> getSearchHistoryObservable() {
        return searchHistoryPreference().asObservable();
    }


    public void saveSearchHistory(List<SearchHistory> searchHistory) {
        searchHistoryPreference().set(searchHistory);
    }

    public void addSearchHistory(SearchHistory searchHistory) {
        // Blocks for the current list; asObservable emits the stored value at once, so first
        // returns without waiting for a change.
        List<SearchHistory> searchHistoryList = getSearchHistoryObservable().toBlocking().first();

        // Skip if it repeats the most recent entry
        if (!searchHistoryList.isEmpty()) {
            SearchHistory recentSearch = searchHistoryList.get(0);
            // Compares only with the newest entry, the address ignoring case and the coordinates
            // exactly; an equal entry further down the list is still added again.
            if (searchHistory.address.equalsIgnoreCase(recentSearch.address) && searchHistory.latitude == recentSearch
                    .latitude && searchHistory.longitude == recentSearch.longitude) {
                return;
            }
        }

        // Keep at most 10 entries, newest first
        if (searchHistoryList.size() == 10) {
            // Dropping index 9 before inserting at 0 keeps the size at 10: with ten entries, the
            // oldest goes and the new one becomes first.
            searchHistoryList.remove(9);
        }
        searchHistoryList.add(0, searchHistory);
        // Writes the whole list back as JSON, which notifies every observer of the key.
        saveSearchHistory(searchHistoryList);
    }

    public void clearSearchHistory() {
        // Removes the key, so later reads fall back to the empty default list.
        searchHistoryPreference().delete();
    }

}
