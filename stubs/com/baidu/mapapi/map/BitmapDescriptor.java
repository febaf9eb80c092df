/*
 * Stand-in for Baidu's map SDK marker image (com.baidu.mapapi.map.BitmapDescriptor). It keeps its
 * source (a resource id, a bitmap or a view) and is never drawn.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;
    final View view;

    BitmapDescriptor(int resourceId, Bitmap bitmap, View view) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.view = view;
    }
}
