/*
 * Stand-in for com.amap.api.maps.CameraUpdate (AMap map SDK, not served): a camera move, the
 * point to centre on and the zoom level.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
