// Stand-in for the Google Maps SDK class com.google.android.gms.maps.model.PolygonOptions: the
// builder a polygon is added from (outline points, stroke and fill colours); each setter returns this.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
    private final List<LatLng> points = new ArrayList<>();
    /**
     * The colours are stored but never read back; the SDK class also offers getStrokeColor and
     * getFillColor.
     */
    private int strokeColor = 0xff000000;
    private int fillColor = 0x00000000;

    /** Adds the points, in order, to the end of the outline. */
    public PolygonOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
