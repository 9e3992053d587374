/*
 * Stand-in for com.amap.api.maps.model.MarkerOptions (AMap map SDK, not served): position, title
 * and icon of a marker to add. Equality is identity, as the app's List.indexOf calls expect.
 */
package com.amap.api.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    BitmapDescriptor getIcon() {
        return icon;
    }
}
