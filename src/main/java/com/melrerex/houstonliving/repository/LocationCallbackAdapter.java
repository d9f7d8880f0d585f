package com.melrerex.houstonliving.repository;

import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationCallback;

import io.reactivex.ObservableEmitter;

// Forwards each delivered location to the emitter
class LocationCallbackAdapter extends LocationCallback {
    final ObservableEmitter emitter;

    LocationCallbackAdapter(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        Location location = locationResult.getLastLocation();
        // When locationResult.getLastLocation() gives null, nothing is emitted, so the emitter never receives
        // null.
        if (location != null) {
            emitter.onNext(location);
        }
    }
}
