// Stand-in for the Google Maps SDK class com.google.android.gms.maps.UiSettings: the map's UI
// switches. Only the map toolbar switch is used; with no renderer it is only remembered.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        this.mapToolbarEnabled = enabled;
    }
}
