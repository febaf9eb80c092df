/*
 * Stand-in for Baidu's map SDK BitmapDescriptorFactory (com.baidu.mapapi.map.BitmapDescriptorFactory).
 * Nothing is decoded, so it works before the SDK is initialized (RegisterLocationD calls fromResource
 * in a field initializer).
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        // Any id gives a descriptor here; Baidu's factory decodes the resource and gives null when
        // it can't.
        return new BitmapDescriptor(resourceId, null, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(0, bitmap, null);
    }

    public static BitmapDescriptor fromView(View view) {
        return view == null ? null : new BitmapDescriptor(0, null, view);
    }
}
