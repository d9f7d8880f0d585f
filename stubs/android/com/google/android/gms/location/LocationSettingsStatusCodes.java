// Stand-in for Google Play services location's LocationSettingsStatusCodes: the status codes the
// SettingsClient stand-in fails with (RESOLUTION_REQUIRED = 6 comes from the served CommonStatusCodes).
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {
    /** The device has no location provider that a settings change could turn on. */
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8;

    private LocationSettingsStatusCodes() {
    }
}
