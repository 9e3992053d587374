/*
 * Stand-in for com.amap.api.maps.model.Polyline (AMap map SDK, not served): a line the map holds,
 * made by AMap.addPolyline, with its colour and width in pixels.
 */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

import com.amap.api.maps.AMap;

public final class Polyline {
    private final AMap map;
    private final List<LatLng> points;
    private int color = 0xFF000000;
    private float width = 10f;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<LatLng>(options.getPoints());
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setColor(int color) {
        this.color = color;
        map.refresh();
    }

    public int getColor() {
        return color;
    }

    public void setWidth(float width) {
        this.width = width;
        map.refresh();
    }

    public float getWidth() {
        return width;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
