// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.LatLngBounds: a
// latitude/longitude rectangle given by its southwest and northeast corners. The constructor
// rejects a southwest corner north of the northeast one; a box whose west edge is east of its
// east edge crosses the 180th meridian.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (southwest.latitude > northeast.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
                    + southwest.latitude + " > " + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        boolean latitudeIn = southwest.latitude <= point.latitude && point.latitude <= northeast.latitude;
        boolean longitudeIn;
        if (southwest.longitude <= northeast.longitude) {
            longitudeIn = southwest.longitude <= point.longitude && point.longitude <= northeast.longitude;
        } else {
            longitudeIn = southwest.longitude <= point.longitude || point.longitude <= northeast.longitude;
        }
        return latitudeIn && longitudeIn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLngBounds)) {
            return false;
        }
        LatLngBounds other = (LatLngBounds) o;
        return southwest.equals(other.southwest) && northeast.equals(other.northeast);
    }

    @Override
    public int hashCode() {
        return 31 * southwest.hashCode() + northeast.hashCode();
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }
}
