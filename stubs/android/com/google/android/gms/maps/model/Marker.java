// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.Marker: a marker on a
// GoogleMap stand-in, holding the title, snippet, position and icon its MarkerOptions had when it
// was added (later changes to the options do not reach it). Markers compare by identity.
package com.google.android.gms.maps.model;

/**
 * Unlike the SDK's Marker, which can be moved, retitled and removed, this stub fixes its fields
 * when made and has no setters.
 */
public final class Marker {
    private final String title;
    private final String snippet;
    private final LatLng position;
    private final BitmapDescriptor icon;

    /** Made by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("a marker needs a position");
        }
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "Marker{title=" + title + ", snippet=" + snippet + ", position=" + position + "}";
    }
}
