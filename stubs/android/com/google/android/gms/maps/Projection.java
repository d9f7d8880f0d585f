// Stand-in for the Google Maps SDK class com.google.android.gms.maps.Projection: turns the camera
// (target, zoom) into the region of the map a view of a given size shows. Uses the Web Mercator
// projection of the SDK's tiles: at zoom z the whole world is 256 * 2^z dp wide and tall, and the
// camera target sits in the middle of the view.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final CameraPosition camera;
    private final double widthDp;
    private final double heightDp;

    Projection(CameraPosition camera, double widthDp, double heightDp) {
        this.camera = camera;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public VisibleRegion getVisibleRegion() {
        double worldSize = 256.0 * Math.pow(2.0, camera.zoom);
        double centerX = (camera.target.longitude + 180.0) / 360.0 * worldSize;
        double sinLat = Math.sin(Math.toRadians(camera.target.latitude));
        sinLat = Math.max(-0.9999, Math.min(0.9999, sinLat));
        double centerY = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;

        double west;
        double east;
        if (widthDp >= worldSize) {
            // The view is wider than the world: every longitude is on screen.
            west = -180.0;
            east = Math.nextDown(180.0);
        } else {
            west = longitudeAt(centerX - widthDp / 2, worldSize);
            east = longitudeAt(centerX + widthDp / 2, worldSize);
        }
        double north = latitudeAt(centerY - heightDp / 2, worldSize);
        double south = latitudeAt(centerY + heightDp / 2, worldSize);

        LatLng nearLeft = new LatLng(south, west);
        LatLng nearRight = new LatLng(south, east);
        LatLng farLeft = new LatLng(north, west);
        LatLng farRight = new LatLng(north, east);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight,
                new LatLngBounds(nearLeft, farRight));
    }

    private static double longitudeAt(double x, double worldSize) {
        // LatLng wraps the result back into -180..180.
        return x / worldSize * 360.0 - 180.0;
    }

    private static double latitudeAt(double y, double worldSize) {
        double clamped = Math.max(0.0, Math.min(worldSize, y));
        double n = Math.PI - 2.0 * Math.PI * clamped / worldSize;
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }
}
