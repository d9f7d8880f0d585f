package com.melrerex.houstonliving.repository;

import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.d_2;

import e.a.p;

// Forwards each delivered location to the emitter
class LocationCallbackAdapter extends d_2 {
    final p emitter;

    LocationCallbackAdapter(LocationDataSource locationDataSource, p emitter) {
        this.emitter = emitter;
    }

    @Override
    public void a(LocationResult locationResult) {
        Location location = locationResult.b();
        // When locationResult.b() gives null, nothing is emitted, so the emitter never receives
        // null.
        if (location != null) {
            emitter.onNext(location);
        }
    }
}
