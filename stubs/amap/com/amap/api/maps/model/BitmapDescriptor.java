/*
 * Stand-in for com.amap.api.maps.model.BitmapDescriptor (AMap map SDK, not served): the image a
 * marker is drawn with, either a bitmap or a drawable resource that the map view loads.
 */
package com.amap.api.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The image, loading a resource image from the given resources the first time. */
    public Bitmap getBitmap(Resources resources) {
        if (bitmap == null && resourceId != 0 && resources != null) {
            bitmap = BitmapFactory.decodeResource(resources, resourceId);
        }
        return bitmap;
    }
}
