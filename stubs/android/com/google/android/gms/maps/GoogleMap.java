// Stand-in for the Google Maps SDK class com.google.android.gms.maps.GoogleMap: the map of a
// SupportMapFragment stand-in. It has no renderer; it keeps the markers and polygons added to it,
// the camera, the padding and the listeners. moveCamera changes the camera and then tells the camera
// change listener. A user's taps are made with the test-facing clickMarker / clickInfoWindow / clickMap,
// which act as the SDK does for a tap; getMarkers / getPolygons list what is on the map.
package com.google.android.gms.maps;

import android.content.res.Resources;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    /** Size in dp of the view a map is taken to fill, since no map view is ever drawn. */
    static final double VIEW_WIDTH_DP = 360;
    static final double VIEW_HEIGHT_DP = 640;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        /** Returns true when the tap is handled; false lets the map centre on the marker and open its info window. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    /** A new map looks at 0,0 from far out, until the camera is moved. */
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private Marker infoWindowMarker;
    private boolean myLocationEnabled;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;

    private OnCameraChangeListener onCameraChangeListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        polygons.add(polygon);
        return polygon;
    }

    /** Removes every marker (and so any open info window) and every polygon. */
    public void clear() {
        markers.clear();
        polygons.clear();
        infoWindowMarker = null;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Callers turn this on only with the location permission granted; with no renderer it is only remembered. */
    public void setMyLocationEnabled(boolean enabled) {
        // The SDK throws a SecurityException here when no location permission is granted; this
        // stub stores the flag without any check.
        this.myLocationEnabled = enabled;
    }

    /** Padding in pixels: the visible region is the view less the padding, with the camera target in its middle. */
    public void setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }

    /** The projection for the camera as it is now. */
    public Projection getProjection() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        double width = Math.max(0, VIEW_WIDTH_DP - (paddingLeft + paddingRight) / density);
        double height = Math.max(0, VIEW_HEIGHT_DP - (paddingTop + paddingBottom) / density);
        return new Projection(cameraPosition, width, height);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.onInfoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    /** Test-facing: the markers now on the map, oldest first. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** Test-facing: the polygons now on the map, oldest first. */
    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }

    /**
     * Test-facing: a tap on a marker of this map. The marker click listener is told first; unless
     * it returns true, the camera centres on the marker (keeping the zoom, and telling the camera
     * change listener) and the marker's info window opens when it has a title or snippet.
     */
    public void clickMarker(Marker marker) {
        requireOnMap(marker);
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), cameraPosition.zoom));
        if (marker.getTitle() != null || marker.getSnippet() != null) {
            infoWindowMarker = marker;
        }
    }

    /**
     * Test-facing: a tap on the marker's info window, which must be open (see clickMarker). Tells
     * the info window click listener.
     */
    public void clickInfoWindow(Marker marker) {
        requireOnMap(marker);
        if (marker != infoWindowMarker) {
            throw new IllegalStateException("the info window of " + marker + " is not open");
        }
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** Test-facing: a tap on the map away from any marker. Closes an open info window and tells the map click listener. */
    public void clickMap(LatLng point) {
        infoWindowMarker = null;
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    private void requireOnMap(Marker marker) {
        if (!markers.contains(marker)) {
            throw new IllegalArgumentException(marker + " is not on this map");
        }
    }
}
