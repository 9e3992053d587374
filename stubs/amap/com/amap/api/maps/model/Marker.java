/*
 * Stand-in for com.amap.api.maps.model.Marker (AMap map SDK, not served): a marker the map holds,
 * made by AMap.addMarker from a MarkerOptions, whose position, title and icon it keeps as they were
 * then. Its info window and removal go through the map.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private final LatLng position;
    private final String title;
    private final BitmapDescriptor icon;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.isInfoWindowShown(this);
    }

    public void remove() {
        map.removeOverlay(this);
    }

    /** A tap on this marker: the map's marker-click listener, then by default its info window. */
    public void click() {
        map.clickMarker(this);
    }
}
