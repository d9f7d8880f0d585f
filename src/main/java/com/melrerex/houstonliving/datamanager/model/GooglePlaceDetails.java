/*
 * Read-only view of a resolved place: the constructor sets its id, formatted address, point,
 * viewport bounds and type list, and only getters expose them. The types list is stored and
 * returned by reference, so changes a caller makes to it show through.
 */
package com.melrerex.houstonliving.datamanager.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

public class GooglePlaceDetails {
    private String placeId;
    private String address;
    private LatLng latLng;
    private LatLngBounds viewport;
    private List<String> types;

    public GooglePlaceDetails(String placeId, String address, LatLng latLng, LatLngBounds viewport, List<String> types) {
        this.placeId = placeId;
        this.address = address;
        this.latLng = latLng;
        this.viewport = viewport;
        this.types = types;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<String> getTypes() {
        return types;
    }

    public LatLngBounds getViewport() {
        return viewport;
    }


}
