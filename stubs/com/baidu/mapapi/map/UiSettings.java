/*
 * Stand-in for Baidu's map SDK gesture settings (com.baidu.mapapi.map.UiSettings). The flag is kept;
 * the stand-in map has no pinch zoom to switch.
 */
package com.baidu.mapapi.map;

public final class UiSettings {
    private boolean zoomGesturesEnabled = true;

    UiSettings() {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
