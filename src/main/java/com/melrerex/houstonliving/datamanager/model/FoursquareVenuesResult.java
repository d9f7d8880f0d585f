/*
 * Gson model mirroring the nesting of a Foursquare venues reply: meta carries the status code and
 * error fields, and response holds groups whose items each wrap one venue. The venue object itself
 * is read by FoursquareVenueAdapter when that adapter is registered with Gson.
 */
package com.melrerex.houstonliving.datamanager.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoursquareVenuesResult {
    @SerializedName("meta")
    public FoursquareVenuesMeta meta;
    @SerializedName("response")
    public FoursquareVenuesResponse response;

    public class FoursquareVenuesMeta {
        /**
         * code holds the reply's status; errorType and errorDetail carry its failure details.
         */
        @SerializedName("code")
        public int code;

        @SerializedName("errorType")
        public String errorType;

        @SerializedName("errorDetail")
        public String errorDetail;
    }

    public class FoursquareVenuesResponse {
        @SerializedName("groups")
        public List<FoursquareVenuesResponseGroup> groups;
    }

    public class FoursquareVenuesResponseGroup {
        @SerializedName("items")
        public List<FoursquareVenuesResponseGroupItem> items;
    }

    public class FoursquareVenuesResponseGroupItem {
        @SerializedName("venue")
        public FoursquareVenue venue;
    }

}
