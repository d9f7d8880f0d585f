// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.VisibleRegion: the four
// corners of the part of the map the camera shows ("near" = bottom of the view, "far" = top) and
// the smallest LatLngBounds holding them.
package com.google.android.gms.maps.model;

/**
 * Lacks the SDK's equals and hashCode, so two regions with equal corners compare unequal here.
 */
public final class VisibleRegion {
    public final LatLng nearLeft;
    public final LatLng nearRight;
    public final LatLng farLeft;
    public final LatLng farRight;
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight,
            LatLngBounds latLngBounds) {
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.latLngBounds = latLngBounds;
    }

    @Override
    public String toString() {
        return "VisibleRegion{nearLeft=" + nearLeft + ", nearRight=" + nearRight + ", farLeft="
                + farLeft + ", farRight=" + farRight + ", latLngBounds=" + latLngBounds + "}";
    }
}
