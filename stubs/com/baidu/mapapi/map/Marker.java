/*
 * Stand-in for Baidu's map SDK marker (com.baidu.mapapi.map.Marker), made by MarkerOptions.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Nothing is drawn; setIcon only stores the icon, unlike the SDK.
 */
public final class Marker extends Overlay {
    final LatLng position;
    final int zIndex;
    final boolean draggable;
    BitmapDescriptor icon;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex, boolean draggable) {
        this.position = position;
        this.icon = icon;
        this.zIndex = zIndex;
        this.draggable = draggable;
    }

    public void setIcon(BitmapDescriptor icon) {
        if (icon == null) {
            throw new IllegalArgumentException("marker's icon can not be null");
        }
        this.icon = icon;
    }
}
