// Stand-in for the Google Maps SDK interface com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback:
// told by SupportStreetViewPanoramaFragment.getStreetViewPanoramaAsync when its panorama can be used.
package com.google.android.gms.maps;

public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
