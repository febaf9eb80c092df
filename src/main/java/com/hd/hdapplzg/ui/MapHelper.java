/*
 * Static wrappers over MapUtils and the Baidu map SDK that turn SDK callbacks into calls on the
 * three listener interfaces declared here. Location, reverse geocoding, markers, camera moves and
 * zoom pass straight through to MapUtils. Only the in-city keyword search is built here, with the
 * SDK's PoiSearch. The one piece of shared state is the static poiSearch, which holds the search
 * in flight so that starting another one destroys it.
 */
package com.hd.hdapplzg.ui;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.hd.hdapplzg.utils.LocationBean;
import com.hd.hdapplzg.utils.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选址页（RegisterLocationD）用的地图操作，除城市内地点搜索外都交给 MapUtils。
 */
public class MapHelper {
    // 当前的城市内搜索；新的搜索开始时取消旧的，过时的结果不再回调
    private static PoiSearch poiSearch = null;

    /**
     * 隐藏百度 Logo/缩放控件
     */
    public static void initMapView(MapView mapView, boolean isHiddenLogo, boolean isHiddenControl) {
        MapUtils.hideControls(mapView, isHiddenLogo, isHiddenControl);
    }

    /**
     * 开启定位。收到第一个位置后定位即停止（见 MapUtils.LocationListener）
     *
     * @param span 刷新间隔（毫秒）
     */
    public static void startLocation(Context context, int span, final LocationListener listener) {
        // Turns MapUtils callbacks into LocationListener calls; onReceiveStart is ignored.
        MapUtils.startLocation(context, span, new MapUtils.LocationCallback() {
            @Override
            public void onFailure() {
                // MapUtils stops after a failure only when the span is under one second.
                boolean stops = MapUtils.scanSpan < 1000;
                // Failure is always reported first and the stop notice second. For example, a
                // MapUtils.scanSpan of 500 produces both calls, while 5000 produces only
                // onLocationFailed.
                listener.onLocationFailed();
                if (stops) {
                    listener.onLocationStopped();
                }
            }

            @Override
            public void onLocation(LocationBean locationBean) {
                // A successful fix always produces onLocationReceived and then onLocationStopped,
                // in that order.
                listener.onLocationReceived(locationBean);
                listener.onLocationStopped();
            }

            @Override
            public void onReceiveStart() {
            }
        });
    }

    public static Marker addMarker(double latitude, double longitude, int resId, BaiduMap baiduMap, int zIndex,
                                   boolean isAnimated) {
        return MapUtils.addMarker(latitude, longitude, resId, baiduMap, zIndex, isAnimated);
    }

    /**
     * 在城市内按关键字搜索地点。MapUtils.searchPoi 不回调列表结果，所以这里自己搜索
     */
    public static void searchInCity(String city, String keyword, int pageNum, final PoiSearchListener listener) {
        // This runs before the null check, so a call with a null city or keyword still cancels the
        // search already in flight.
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        // A null city or keyword fails synchronously, before any SDK object is created. Empty
        // strings are passed on to the SDK.
        if (city == null || keyword == null) {
            listener.onSearchFailed();
            return;
        }
        // The local copy lets the callback recognise its own search after poiSearch has moved on
        // to a newer one.
        final PoiSearch search = PoiSearch.newInstance();
        poiSearch = search;
        search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // The finished search is destroyed at once. The shared field is cleared only if it
                // still points at this search, so a newer search started in the meantime stays
                // registered.
                search.destroy();
                if (poiSearch == search) {
                    poiSearch = null;
                }
                // An SDK error code or a missing POI list counts as failure. An empty POI list
                // still counts as success and delivers an empty list.
                if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR
                        || poiResult.getAllPoi() == null) {
                    listener.onSearchFailed();
                    return;
                }
                List<LocationBean> list = new ArrayList<LocationBean>();
                for (PoiInfo poi : poiResult.getAllPoi()) {
                    // POIs without coordinates are dropped, so the converted list can be shorter
                    // than the raw result passed alongside it.
                    if (poi.location == null) {
                        continue;
                    }
                    LocationBean bean = new LocationBean();
                    bean.setLocName(poi.name);
                    bean.setAddStr(poi.address);
                    bean.setCity(poi.city);
                    bean.setLatitude(poi.location.latitude);
                    bean.setLongitude(poi.location.longitude);
                    list.add(bean);
                }
                listener.onSearchResult(list, poiResult);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
            }
        });
        // pageNum is passed unchanged to the SDK. The result arrives later through the listener
        // set above.
        search.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword).pageNum(pageNum));
    }

    /**
     * 根据经纬度获取地址和周边地点
     */
    public static void reverseGeoCode(double latitude, double longitude, final GeoCodeListener listener) {
        // Pure pass-through: success delivers the address as a LocationBean together with the
        // nearby POIs.
        MapUtils.reverseGeocode(latitude, longitude, new MapUtils.ReverseGeoCallback() {
            @Override
            public void onFailure() {
                listener.onGeoCodeFailed();
            }

            @Override
            public void onSuccess(LocationBean location, List<PoiInfo> poiList) {
                listener.onGeoCodeResult(location, poiList);
            }
        });
    }

    public static void moveToLocation(double latitude, double longitude, BaiduMap baiduMap) {
        MapUtils.animateTo(latitude, longitude, baiduMap);
    }

    public static void zoomIn(MapView mapView) {
        MapUtils.zoomIn(mapView);
    }

    public static void zoomOut(MapView mapView) {
        MapUtils.zoomOut(mapView);
    }

    /**
     * Callbacks of startLocation. onLocationStopped always follows a fix, but follows a failure
     * only when MapUtils stops.
     */
    public interface LocationListener {
        void onLocationReceived(LocationBean bean);

        void onLocationFailed();

        void onLocationStopped();
    }

    public interface PoiSearchListener {
        void onSearchResult(List<LocationBean> list, PoiResult result);

        void onSearchFailed();
    }

    public interface GeoCodeListener {
        void onGeoCodeResult(LocationBean bean, List<PoiInfo> list);

        void onGeoCodeFailed();
    }
}
