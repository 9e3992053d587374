/*
 * Stand-in for com.amap.api.maps.CameraUpdateFactory (AMap map SDK, not served): makes the camera
 * moves the app asks for.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
