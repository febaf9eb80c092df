/*
 * Stand-in for Baidu's map SDK overlay base class (com.baidu.mapapi.map.Overlay): something added to
 * a BaiduMap, until it is removed or the map is cleared.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
    BaiduMap map;

    Overlay() {
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
