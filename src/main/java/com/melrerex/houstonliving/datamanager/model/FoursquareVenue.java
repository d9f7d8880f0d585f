/*
 * Plain venue record filled by FoursquareVenueAdapter.
 */
package com.melrerex.houstonliving.datamanager.model;

import android.text.TextUtils;

public class FoursquareVenue {
    public String venueId;
    public String name;
    public String address;
    public String city;
    public String state;
    public String zipCode;
    public String phone;
    public String formattedPhone;
    public double latitude;
    public double longitude;

    /**
     * Builds "address, city, state zip", dropping the street part when it is null or empty; for
     * example no address, city Houston, state TX, zip 77002 gives "Houston, TX 77002", while a
     * null city or state prints as "null".
     */
    public String getFullAddress() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(address)) {
            sb.append(address).append(", ");
        }
        sb.append(city).append(", ").append(state).append(" ").append(zipCode);
        return sb.toString();
    }
}
