// Stand-in for the Google Maps SDK interface com.google.android.gms.maps.OnMapReadyCallback: told
// by SupportMapFragment.getMapAsync when the fragment's GoogleMap can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
