// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.StreetViewPanoramaLocation:
// the panorama a StreetViewPanorama stand-in found, given by where it stands (position).
package com.google.android.gms.maps.model;

public class StreetViewPanoramaLocation {
    /**
     * Only position is kept; the SDK class also has the fields links and panoId.
     */
    public final LatLng position;

    public StreetViewPanoramaLocation(LatLng position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "StreetViewPanoramaLocation{position=" + position + "}";
    }
}
