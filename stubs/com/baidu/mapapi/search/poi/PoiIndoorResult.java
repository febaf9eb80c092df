/*
 * Stand-in for Baidu's search SDK indoor POI result (com.baidu.mapapi.search.poi.PoiIndoorResult).
 * PoiSearch makes none; the type is here for the listener.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
    private PoiIndoorResult() {
    }
}
