// Part of the Google Play services location stand-in (not a vendor class): which platform
// LocationManager providers stand in for the fused provider at a request's priority.
package com.google.android.gms.location;

import android.location.LocationManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class Providers {

    private Providers() {
    }

    /** High accuracy uses satellites and the network; any other priority the network alone. */
    static List<String> forRequest(LocationRequest request) {
        if (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            return Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);
        }
        return Collections.singletonList(LocationManager.NETWORK_PROVIDER);
    }
}
