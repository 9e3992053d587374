/*
 * Stand-in for com.amap.api.maps.UiSettings (AMap map SDK, not served): whether the map view
 * shows its zoom buttons.
 */
package com.amap.api.maps;

public final class UiSettings {
    private final AMap map;
    private boolean zoomControlsEnabled = true;

    UiSettings(AMap map) {
        this.map = map;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        map.refresh();
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
