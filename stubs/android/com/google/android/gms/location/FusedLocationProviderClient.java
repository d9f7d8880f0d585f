// Stand-in for Google Play services location's FusedLocationProviderClient: fixes come from the
// platform LocationManager (its enabled providers for the request's priority; under Robolectric,
// ShadowLocationManager can be given a fix), delivered to the callback on the given looper.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Map<LocationCallback, Registration> registrations = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Delivers the newest last known fix of the enabled providers first (if there is one), then each
     * new fix, until request's number of updates is reached or the callback is removed. A callback
     * requested again replaces its earlier request.
     */
    @SuppressLint("MissingPermission")
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        Registration registration = new Registration(request, callback);
        synchronized (registrations) {
            registrations.put(callback, registration);
        }

        Location lastKnown = null;
        for (String provider : Providers.forRequest(request)) {
            if (!locationManager.getAllProviders().contains(provider) || !locationManager.isProviderEnabled(provider)) {
                continue;
            }
            // Every fix is passed on as it arrives (0 ms, 0 m). The real fused client paces
            // updates by the request's interval settings.
            locationManager.requestLocationUpdates(provider, 0L, 0f, registration, looper);
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
                lastKnown = location;
            }
        }
        if (lastKnown != null) {
            Location first = lastKnown;
            new Handler(looper).post(() -> registration.onLocationChanged(first));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        Registration registration;
        synchronized (registrations) {
            registration = registrations.remove(callback);
        }
        if (registration != null) {
            registration.stop();
        }
        return Tasks.forResult(null);
    }

    /** One request's listener on the platform providers. Runs on the request's looper. */
    private class Registration implements LocationListener {
        private final LocationCallback callback;
        private int updatesLeft;
        private boolean stopped;

        Registration(LocationRequest request, LocationCallback callback) {
            this.callback = callback;
            this.updatesLeft = request.numUpdates;
        }

        @Override
        public void onLocationChanged(Location location) {
            synchronized (this) {
                if (stopped) {
                    return;
                }
                updatesLeft--;
            }
            if (updatesLeft == 0) {
                synchronized (registrations) {
                    if (registrations.get(callback) == this) {
                        registrations.remove(callback);
                    }
                }
                stop();
            }
            callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        }

        void stop() {
            synchronized (this) {
                stopped = true;
            }
            locationManager.removeUpdates(this);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
