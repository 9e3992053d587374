/*
 * Stand-in for com.amap.api.maps.model.LatLng (the AMap map SDK is not served by any registry):
 * a geographic point in degrees, written from this app's calls.
 */
package com.amap.api.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
