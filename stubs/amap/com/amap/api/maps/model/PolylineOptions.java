/*
 * Stand-in for com.amap.api.maps.model.PolylineOptions (AMap map SDK, not served): the points of
 * a line to add to the map.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<LatLng>();

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng point : latLngs) {
            points.add(point);
        }
        return this;
    }

    List<LatLng> getPoints() {
        return points;
    }
}
