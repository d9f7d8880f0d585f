// Stand-in for Google Play services location's LocationCallback: receives the fixes a
// FusedLocationProviderClient stand-in delivers on the looper given with the request.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
