// Stand-in for the Google Maps SDK class com.google.android.gms.maps.StreetViewPanorama: the Street
// View of a SupportStreetViewPanoramaFragment stand-in. There is no imagery: it takes every place to
// have a panorama standing exactly there, except a null position and the point 0,0 (open sea, and
// what a place without coordinates carries), where it finds none. As in the SDK the search ends
// later: setPosition reports the result (null when none) to the change listener on the main looper,
// so a listener set right after setPosition hears it.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public class StreetViewPanorama {

    public interface OnStreetViewPanoramaChangeListener {
        /** location is null when no panorama was found. */
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnStreetViewPanoramaChangeListener changeListener;

    StreetViewPanorama() {
    }

    public void setPosition(LatLng position) {
        StreetViewPanoramaLocation found = findPanorama(position);
        mainHandler.post(() -> {
            if (changeListener != null) {
                changeListener.onStreetViewPanoramaChange(found);
            }
        });
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        this.changeListener = listener;
    }

    private static StreetViewPanoramaLocation findPanorama(LatLng position) {
        if (position == null || (position.latitude == 0 && position.longitude == 0)) {
            return null;
        }
        return new StreetViewPanoramaLocation(position);
    }
}
