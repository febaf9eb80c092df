/*
 * Stand-in for Baidu's map SDK base-map POI (com.baidu.mapapi.map.MapPoi). The stand-in map has no
 * base-map POIs, so onMapPoiClick is never called; the type is here for the listener's signature.
 */
package com.baidu.mapapi.map;

public final class MapPoi {
    private MapPoi() {
    }
}
