// Stand-in for Google Play services location's LocationSettingsResponse: the result of a
// successful settings check by the SettingsClient stand-in.
package com.google.android.gms.location;

/**
 * Unlike the Play services class, this stub offers no getLocationSettingsStates.
 */
public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
