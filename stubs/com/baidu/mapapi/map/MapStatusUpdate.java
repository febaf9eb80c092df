/*
 * Stand-in for Baidu's map SDK camera change (com.baidu.mapapi.map.MapStatusUpdate): a new centre
 * and/or zoom level, applied to the current status. Zoom levels stay within 4..21 as in the SDK.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {
    private final LatLng target;
    private final float zoom;

    MapStatusUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        float z = Float.isNaN(zoom) ? status.zoom : Math.max(4f, Math.min(21f, zoom));
        return new MapStatus(target != null ? target : status.target, z);
    }
}
