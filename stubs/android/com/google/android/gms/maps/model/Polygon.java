// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.Polygon: a filled outline
// on a GoogleMap stand-in, holding the outline points its PolygonOptions had when it was added (with
// no renderer the colours are not kept).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polygon {
    private final List<LatLng> points;

    /** Made by GoogleMap.addPolygon. */
    public Polygon(PolygonOptions options) {
        this.points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
    }

    /**
     * Callers get a list that throws on change; the SDK's getPoints returns a modifiable copy
     * instead.
     */
    public List<LatLng> getPoints() {
        return points;
    }
}
