/*
 * Records a searched address with its coordinates and the time the entry was made.
 */
package com.melrerex.houstonliving.datamanager.model;

import java.util.Date;

public class SearchHistory {

    public String address;
    public double latitude;
    public double longitude;
    public Date createdDt;

    /**
     * Copies the address and coordinates from the given UserAddress and stamps the current time; a
     * null argument throws a NullPointerException.
     */
    public static SearchHistory fromUserAddress(UserAddress userAddress) {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.address = userAddress.address;
        searchHistory.latitude = userAddress.latitude;
        searchHistory.longitude = userAddress.longitude;
        searchHistory.createdDt = new Date();
        return searchHistory;
    }

}
