// Stand-in for the Google Maps SDK class com.google.android.gms.maps.CameraUpdateFactory: makes the
// CameraUpdate that points the camera at a place with a zoom level.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    /**
     * This is the only factory here; the SDK also offers newLatLng, zoomTo and newLatLngBounds.
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(CameraPosition.fromLatLngZoom(latLng, zoom));
    }
}
