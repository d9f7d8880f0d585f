// Stand-in for Google Play services location's SettingsClient: answers a settings check from the
// platform LocationManager, i.e. whether a provider the requests use (gps, network) is enabled.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class SettingsClient {
    private final Context context;
    private final LocationManager locationManager;

    SettingsClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Succeeds when every request can be served by an enabled provider. Otherwise fails with a
     * ResolvableApiException (RESOLUTION_REQUIRED, resolved by the system location settings screen)
     * when the providers exist but are off, or an ApiException (SETTINGS_CHANGE_UNAVAILABLE) when
     * the device has none of them.
     */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean resolvable = false;
        boolean unavailable = false;
        for (LocationRequest locationRequest : request.requests) {
            Set<String> present = new LinkedHashSet<>(Providers.forRequest(locationRequest));
            present.retainAll(locationManager.getAllProviders());
            if (present.isEmpty()) {
                unavailable = true;
                continue;
            }
            boolean enabled = false;
            for (String provider : present) {
                enabled |= locationManager.isProviderEnabled(provider);
            }
            resolvable |= !enabled;
        }

        if (unavailable) {
            return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE,
                    "No location provider on this device")));
        }
        if (resolvable) {
            PendingIntent settings = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            return Tasks.forException(new ResolvableApiException(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                    "Location providers are off", settings)));
        }
        return Tasks.forResult(new LocationSettingsResponse());
    }
}
