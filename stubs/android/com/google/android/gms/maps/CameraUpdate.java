// Stand-in for the Google Maps SDK class com.google.android.gms.maps.CameraUpdate: a change to the
// camera, made by CameraUpdateFactory and applied by GoogleMap.moveCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * The SDK's CameraUpdate is opaque to callers; this stub carries only the camera position that it
 * sets.
 */
public final class CameraUpdate {
    /** Where the camera ends up once the update is applied. */
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
