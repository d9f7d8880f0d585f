/*
 * Top-level JSON wrapper whose "events" object maps to a NearbyEventsContainer; it is not parceled
 * itself.
 */
package com.melrerex.houstonliving.datamanager.model;

import com.google.gson.annotations.SerializedName;

public class NearbyEventsResponse {

    @SerializedName("events")
    public NearbyEventsContainer nearbyEventsContainer;

    public NearbyEventsResponse() {}

}
