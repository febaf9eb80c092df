/*
 * Static helpers over the Baidu map SDK. They draw markers and info windows, move and zoom the
 * map, and run four one-shot asynchronous services: device location, keyword suggestions,
 * geocoding and POI detail. Each service keeps one shared static client and the caller's callback
 * in static fields. Its start method stores the callback, creates or reuses the client, and
 * attaches a fresh listener. When the result arrives, the listener reads the static callback,
 * reports success or failure, then calls the matching stop or destroy method, which releases the
 * client and clears the callbacks. Because this state is static, a second request to the same
 * service replaces the first one's callback.
 */
package com.hd.hdapplzg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import java.util.ArrayList;
import java.util.List;

public class MapUtils {
    /**
     * 百度地图定位相关
     */
    public static LocationClient locationClient = null;
    public static LocationClientOption locationOption = null;
    public static LocationCallback locationCallback = null;
    public static LocationListener locationListener = null;
    /**
     * The last requested refresh interval. LocationListener uses it to decide whether to stop
     * after a failed fix, and stopLocation resets it to 500.
     */
    public static int scanSpan = 500;

    /**
     * 百度地图模糊搜索
     */
    public static SuggestionSearch suggestionSearch = null;
    public static SuggestionCallback suggestionCallback = null;

    /**
     * 百度地图地址编码/反编码
     */
    public static GeoCoder geoCoder = null;
    public static GeoCallback geoCallback = null;
    public static ReverseGeoCallback reverseGeoCallback = null;

    /**
     * 百度地图POI搜索
     */
    public static PoiSearch poiSearch = null;
    public static PoiListCallback poiListCallback = null;
    public static PoiCallback poiCallback = null;

    /**
     * 将一个View对象转换为一个Bitmap对象
     *
     * @param view
     * @return
     */

    public static Bitmap captureView(View view) {
        // Drops any earlier cache so the bitmap reflects the current content. The view is then
        // measured without limits and laid out at its preferred size before the cache is built.
        // The returned bitmap is the view's own drawing cache.
        view.destroyDrawingCache();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);

        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        view.layout(0, 0, width, height);
        view.setDrawingCacheEnabled(true);
        Bitmap viewBitmap = view.getDrawingCache(true);
        return viewBitmap;
    }

    /**
     * 添加一个地图的Marker标记
     *
     * @param latitude   纬度
     * @param longitude  经度
     * @param resId      图片资源
     * @param baiduMap   给哪个地图添加Marker标记
     * @param zIndex     叠加等级
     * @param isAnimated 是否滑动到Marker所在位置
     */

    public static Marker addMarker(double latitude, double longitude, int resId, BaiduMap baiduMap, int zIndex, boolean isAnimated) {
        // Markers are always draggable. The camera moves before the overlay is added, and the
        // overlay returned by addOverlay is cast to Marker.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(resId);
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).
                icon(bitmapDescriptor).zIndex(zIndex).draggable(true);
        if (isAnimated) {
            animateTo(latitude, longitude, baiduMap);
        }
        return (Marker) baiduMap.addOverlay(markerOptions);
    }

    /**
     * 添加一个地图的Marker标记
     *
     * @param latitude   纬度
     * @param longitude  经度
     * @param bitmap     图标对象
     * @param baiduMap   给哪个地图添加Marker标记
     * @param zIndex     叠加等级
     * @param isAnimated 是否滑动到Marker所在位置
     */

    public static Marker addMarker(double latitude, double longitude, Bitmap bitmap, BaiduMap baiduMap, int zIndex, boolean isAnimated) {
        // Same as the resource overload, but the icon is built from a ready bitmap.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).
                icon(bitmapDescriptor).zIndex(zIndex).draggable(true);
        if (isAnimated) {
            animateTo(latitude, longitude, baiduMap);
        }
        return (Marker) baiduMap.addOverlay(markerOptions);
    }

    /**
     * 设置Marker的显示图片
     *
     * @param marker
     * @param resId
     */
    public static void setMarkerIcon(Marker marker, int resId) {
        marker.setIcon(BitmapDescriptorFactory.fromResource(resId));
    }

    /**
     * 添加一个地图的Marker标记
     *
     * @param latitude   纬度
     * @param longitude  经度
     * @param view       View对象
     * @param baiduMap   给哪个地图添加Marker标记
     * @param zIndex     叠加等级
     * @param isAnimated 是否滑动到Marker所在位置
     * @return
     */
    public static Marker addMarker(double latitude, double longitude, View view, BaiduMap baiduMap, int zIndex, boolean isAnimated) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude)).
                icon(bitmapDescriptor).zIndex(zIndex).draggable(true);
        if (isAnimated) {
            animateTo(latitude, longitude, baiduMap);
        }
        return (Marker) baiduMap.addOverlay(markerOptions);
    }

    /**
     * 在地图上显示一个InfoWindow
     *
     * @param latitude          纬度
     * @param longitude         经度
     * @param bitmap            Bitmap对象，可为null
     * @param offsetY           Y轴偏移量
     * @param baiduMap          给哪个地图添加InfoWindow
     * @param isAnimated        是否滑动到InfoWindow所在位置
     * @param onInfoWindowClick InfoWindow点击回调事件监听
     * @return
     */
    public static InfoWindow showInfoWindow(double latitude, double longitude, Bitmap bitmap, BaiduMap baiduMap,
                                            int offsetY, boolean isAnimated, final InfoWindow.OnInfoWindowClickListener onInfoWindowClick) {
        BitmapDescriptor bitmapDescriptor = null;
        // A null bitmap is allowed and is handed to InfoWindow as a null descriptor.
        if (bitmap != null) bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
        InfoWindow infoWindow = new InfoWindow(bitmapDescriptor, new LatLng(latitude, longitude), offsetY, onInfoWindowClick);
        baiduMap.showInfoWindow(infoWindow);
        if (isAnimated) {
            animateTo(latitude, longitude, baiduMap);
        }
        return infoWindow;
    }

    public static InfoWindow showInfoWindow(double latitude, double longitude, View view, BaiduMap baiduMap,
                                            int offsetY, boolean isAnimated, final InfoWindow.OnInfoWindowClickListener onInfoWindowClick) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        InfoWindow infoWindow = new InfoWindow(bitmapDescriptor, new LatLng(latitude, longitude), offsetY, onInfoWindowClick);
        baiduMap.showInfoWindow(infoWindow);
        if (isAnimated) {
            animateTo(latitude, longitude, baiduMap);
        }
        return infoWindow;
    }

    /**
     * 地图滑动到指定的经纬度
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param baiduMap  哪个地图
     */

    public static void animateTo(double latitude, double longitude, BaiduMap baiduMap) {
        // Recentres the map with an animation and leaves the zoom level unchanged.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
    }

    public static void animateTo(LatLng latLng, BaiduMap baiduMap) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    /**
     * 地图缩放到指定倍数
     *
     * @param zoom     倍数
     * @param baiduMap 哪个地图
     */
    public static void zoomTo(float zoom, BaiduMap baiduMap) {
        baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
    }

    /**
     * 放大地图
     *
     * @param mapView 哪个视图
     */
    public static void zoomIn(com.baidu.mapapi.map.MapView mapView) {
        try {
            // Steps one level from the current zoom; no clamping is done here.
            float zoom = mapView.getMap().getMapStatus().zoom;
            zoomTo(zoom + 1, mapView.getMap());
        } catch (NumberFormatException e) {
        }
    }

    /**
     * 缩小地图
     *
     * @param mapView 哪个视图
     */
    public static void zoomOut(com.baidu.mapapi.map.MapView mapView) {
        try {
            float zoom = mapView.getMap().getMapStatus().zoom;
            zoomTo(zoom - 1, mapView.getMap());
        } catch (NumberFormatException e) {
        }
    }

    /**
     * 隐藏百度的Logo/缩放控件
     *
     * @param mapView
     * @param isHiddenLog 是否隐藏Logo
     * @param isHiddenControl 是否隐藏缩放控件
     */
    public static void hideControls(com.baidu.mapapi.map.MapView mapView, boolean isHiddenLog, boolean isHiddenControl) {
        // Only direct children of the map view are checked. Every ImageView among them is hidden
        // when isHiddenLog is set, and every ZoomControls when isHiddenControl is set.
        int count = mapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ImageView && isHiddenLog) {
                child.setVisibility(View.GONE);
            }
            if (child instanceof ZoomControls && isHiddenControl) {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 开启百度定位
     *
     * @param context            上下文
     * @param span               刷新间隔
     * @param onLocationCallback 回调接口
     */
    public static void startLocation(final Context context, int span, LocationCallback onLocationCallback) {
        // The callback and span are stored first so the shared listener sees them.
        locationCallback = onLocationCallback;
        scanSpan = span;

        if (locationClient == null) {
            locationClient = new LocationClient(context);
        }
        // A running client is stopped so the listener and option take effect on restart.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        if (locationListener == null) {
            locationListener = new LocationListener();
        }
        locationClient.registerLocationListener(locationListener);
        // The option is built only when none exists, so a new span reaches it only after
        // stopLocation has cleared it. For example, calling start with 500 and then with 2000,
        // without a stop between, keeps 500 in the option while scanSpan becomes 2000.
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            locationOption.setOpenGps(true);// 打开gps
            locationOption.setCoorType("bd09ll"); // 设置坐标类型
            locationOption.setScanSpan(span);
            locationOption.setIsNeedAddress(true);
        }
        locationClient.setLocOption(locationOption);
        locationClient.start();
    }


    /**
     * 停止百度定位
     */
    public static void stopLocation() {
        // Nulls every piece of location state, so the next startLocation builds a new client,
        // listener and option.
        scanSpan = 500;

        if (locationClient != null) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient.stop();
        }
        locationListener = null;
        locationCallback = null;
        locationClient = null;
        locationOption = null;
    }

    /**
     * 百度地图定位监听
     */
    public static class LocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // onReceiveStart is sent before every result, whether it succeeds or fails.
            if (locationCallback != null) {
                locationCallback.onReceiveStart();
            }
            // A fix without a province or city counts as a failure, and so does any fix when no
            // callback is registered.
            if (location == null || location.getProvince() == null || location.getCity() == null
                    || locationCallback == null) {
                if (locationCallback != null) {
                    locationCallback.onFailure();
                }

                // After a failure, short spans end the session, while spans of 1000 or more keep
                // it running for the next fix. The default 500 stops; 3000 waits.
                if (scanSpan < 1000) {
                    stopLocation();
                }
            } else {
                LocationBean locationBean = new LocationBean();
                locationBean.setProvince(location.getProvince());
                locationBean.setCity(location.getCity());
                locationBean.setDistrict(location.getDistrict());
                locationBean.setStreet(location.getStreet());

                locationBean.setLatitude(location.getLatitude());
                locationBean.setLongitude(location.getLongitude());

                locationBean.setTime(location.getTime());
                locationBean.setLocType(location.getLocType());
                locationBean.setRadius(location.getRadius());

                // Speed, satellite count and direction are filled only for GPS fixes; street and
                // operators only for network fixes.
                if (location.getLocType() == BDLocation.TypeGpsLocation) {
                    locationBean.setSpeed(location.getSpeed());
                    locationBean.setSatellite(location.getSatelliteNumber());
                    locationBean.setDirection(location.getDirection());
                } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    locationBean.setLocName(location.getStreet());
                    locationBean.setOperationers(location.getOperators());
                }
                if (locationCallback != null) {
                    locationCallback.onLocation(locationBean);
                }
                // Every successful fix ends the session whatever scanSpan is, so each
                // startLocation yields at most one onLocation.
                stopLocation();
            }
        }

        public void ignoreLocation(BDLocation location) {
        }
    }

    /**
     * 百度地图定位回调接口
     */
    public interface LocationCallback {
        /**
         * onReceiveStart always comes before the onFailure or onLocation of the same fix.
         */
        void onFailure();

        void onLocation(LocationBean locationBean);

        void onReceiveStart();
    }

    /**
     * 计算距离
     *
     * @param distance
     * @return
     */
    public static String formatDistance(float distance) {
        // Values above 1000 are shown as kilometres and the rest as they are, both rounded to two
        // decimals and printed as float text. So 1534.6 gives "1.53KM", 1000 gives "1000.0M" and 0
        // gives "0M".
        String dis = "0M";
        if (distance == 0) {
            dis = "0M";
        } else if (distance > 1000) {
            distance = (float) (Math.round(distance / 1000 * 100) / 100.0);
            dis = distance + "KM";
        } else {
            distance = (float) (Math.round(distance * 100) / 100.0);
            dis = distance + "M";
        }
        return dis;
    }

    /**
     * 百度地图模糊搜索某个城市POI位置
     *
     * @param city
     * @param key
     */
    public static void searchSuggestion(String city, String key, SuggestionCallback onSuggestionCallback) {
        // The callback is stored before validation, so a null city or key still reaches onFailure
        // before the state is cleared.
        suggestionCallback = onSuggestionCallback;

        if (city == null || key == null) {
            if (suggestionCallback != null) {
                suggestionCallback.onFailure();
            }
            destroySuggestion();
            return;
        }

        if (suggestionSearch == null) {
            suggestionSearch = SuggestionSearch.newInstance();
        }
        // A new listener is attached on every call, and the client is reused if an earlier search
        // was not destroyed.
        suggestionSearch.setOnGetSuggestionResultListener(new SuggestionListener());
        suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(key.toString()).city(city));
    }

    /**
     * 取消/销毁百度地图模糊搜索
     */
    public static void destroySuggestion() {
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
            suggestionSearch = null;
        }
        suggestionCallback = null;
    }

    /**
     * 百度地图模糊搜索监听
     */
    public static class SuggestionListener implements OnGetSuggestionResultListener {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            // Every outcome ends with destroySuggestion, so each searchSuggestion call produces
            // one callback.
            if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
                if (suggestionCallback != null) {
                    suggestionCallback.onFailure();
                }
                destroySuggestion();
            } else {
                List<LocationBean> locationList = new ArrayList<LocationBean>();
                List<SuggestionResult.SuggestionInfo> siList = suggestionResult.getAllSuggestions();
                for (SuggestionResult.SuggestionInfo si : siList) {
                    // Suggestions without a key are dropped. The rest become beans holding city,
                    // district and the key as the name. If every entry is dropped, success is
                    // still reported with an empty list.
                    if (si.key != null) {
                        LocationBean location = new LocationBean();
                        location.setCity(si.city);
                        location.setDistrict(si.district);
                        location.setLocName(si.key);
                        locationList.add(location);
                    }
                }

                if (suggestionCallback != null) {
                    suggestionCallback.onSuccess(locationList);
                }
                destroySuggestion();
            }
        }
    }

    /**
     * 百度地图模糊搜索回调接口
     */
    public interface SuggestionCallback {
        void onFailure();

        void onSuccess(List<LocationBean> locations);
    }

    /**
     * 根据经纬度进行反编码，获取详细地址
     *
     * @param latitude
     * @param longitude
     * @param onReverseGeoCallback 反编码回调接口
     */

    public static void reverseGeocode(double latitude, double longitude, ReverseGeoCallback onReverseGeoCallback) {
        // Only reverseGeoCallback is set here. A geoCallback left over from an unfinished geocode
        // call also receives this result, because the listener notifies both.
        reverseGeoCallback = onReverseGeoCallback;

        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }
        geoCoder.setOnGetGeoCodeResultListener(new GeoCodeListener());

        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        geoCoder.reverseGeoCode(option.location(new LatLng(latitude, longitude)));
    }

    /**
     * 根据地址获取经纬度
     *
     * @param location 位置信息
     * @param onGeoCallback
     */
    public static void geocode(LocationBean location, GeoCallback onGeoCallback) {
        // Needs both a city and a name; otherwise it fails at once and releases the coder.
        geoCallback = onGeoCallback;

        if (location == null || location.getCity() == null || location.getLocName() == null) {
            if (geoCallback != null) {
                geoCallback.onFailure();
            }
            destroyGeoCoder();
            return;
        }

        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }
        geoCoder.setOnGetGeoCodeResultListener(new GeoCodeListener());

        // The forward result is only a point. GeoCodeListener then reverse-geocodes it, so
        // onSuccess receives a full address.
        GeoCodeOption geoCodeOption = new GeoCodeOption().city(location.getCity()).address(location.getLocName());
        geoCoder.geocode(geoCodeOption);
    }

    /**
     * 百度地图地址反编码/地址编码回调监听
     */
    public static class GeoCodeListener implements OnGetGeoCoderResultListener {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            // On error, both possible callbacks get onFailure and the coder is released.
            if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                if (geoCallback != null) {
                    geoCallback.onFailure();
                }
                if (reverseGeoCallback != null) {
                    reverseGeoCallback.onFailure();
                }
                destroyGeoCoder();
            } else {
                // Success keeps the coder alive for a second request; the final answer arrives
                // through onGetReverseGeoCodeResult.
                ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                geoCoder.reverseGeoCode(option.location(geoCodeResult.getLocation()));
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                if (geoCallback != null) {
                    geoCallback.onFailure();
                }
                if (reverseGeoCallback != null) {
                    reverseGeoCallback.onFailure();
                }
                destroyGeoCoder();
                return;
            }
            // The street fills both the name and street fields, and the coordinates come from the
            // reverse result.
            LocationBean location = new LocationBean();
            location.setProvince(reverseGeoCodeResult.getAddressDetail().province);
            location.setCity(reverseGeoCodeResult.getAddressDetail().city);
            location.setDistrict(reverseGeoCodeResult.getAddressDetail().district);
            location.setLocName(reverseGeoCodeResult.getAddressDetail().street);
            location.setStreet(reverseGeoCodeResult.getAddressDetail().street);
            location.setStreetNum(reverseGeoCodeResult.getAddressDetail().streetNumber);

            location.setLatitude(reverseGeoCodeResult.getLocation().latitude);
            location.setLongitude(reverseGeoCodeResult.getLocation().longitude);

            if (geoCallback != null) {
                geoCallback.onSuccess(location);
            }
            if (reverseGeoCallback != null) {
                reverseGeoCallback.onSuccess(location, reverseGeoCodeResult.getPoiList());
            }
            // Releasing the coder here ends either kind of request after its single callback.
            destroyGeoCoder();
        }
    }

    /**
     * 百度地图反编码回调接口
     */
    public interface ReverseGeoCallback {
        void onFailure();

        void onSuccess(LocationBean location, List<PoiInfo> poiList);
    }

    /**
     * 百度地图地址编码回调接口
     */
    public interface GeoCallback {
        void onFailure();

        void onSuccess(LocationBean location);
    }

    /**
     * 取消/销毁百度地图地址编码/反编码
     */
    public static void destroyGeoCoder() {
        // Both geocode callbacks are cleared too, so the listener has no one left to notify.
        if (geoCoder != null) {
            geoCoder.destroy();
            geoCoder = null;
        }
        geoCallback = null;
        reverseGeoCallback = null;
    }

    /**
     * 获取百度地图POI信息列表
     *
     * @param city
     * @param key
     * @param pageNum
     * @param onPoiListCallback
     */
    public static void searchPoi(String city, String key, int pageNum, PoiListCallback onPoiListCallback) {
        // Stored before validation, so a null city or key reaches onFailure.
        poiListCallback = onPoiListCallback;

        if (city == null || key == null) {
            if (poiListCallback != null) {
                poiListCallback.onFailure();
            }
            destroyPoiSearch();
            return;
        }

        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
        }
        poiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener());
        // pageNum is passed through unchecked.
        poiSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(key).pageNum(pageNum));
    }

    /**
     * 百度地图POI搜索监听
     */
    public static class PoiSearchListener implements OnGetPoiSearchResultListener {
        @Override
        public void onGetPoiResult(PoiResult poiResult) { // POI列表
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) { // POI详细
            // A null or erroneous detail reports failure. A good one becomes a bean with name,
            // address, coordinates and uid. Both paths release the POI client.
            if (poiDetailResult == null || poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
                if (poiCallback != null) {
                    poiCallback.onFailure();
                }
                destroyPoiSearch();
            } else {
                LocationBean location = new LocationBean();
                location.setLocName(poiDetailResult.getName());
                location.setAddStr(poiDetailResult.getAddress());
                location.setLatitude(poiDetailResult.getLocation().latitude);
                location.setLongitude(poiDetailResult.getLocation().longitude);
                location.setUid(poiDetailResult.getUid());
                if (poiCallback != null) {
                    poiCallback.onSuccess(location);
                }
                destroyPoiSearch();
            }
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) { // 室内POI

        }
    }

    /**
     * 取消/销毁百度地图POI搜索
     */
    public static void destroyPoiSearch() {
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
        poiListCallback = null;
        poiCallback = null;
    }

    /**
     * 百度地图POI列表信息搜索回调接口
     */
    public interface PoiListCallback {
        void onFailure();

        void onSuccess(List<LocationBean> locations, PoiResult poiResult);
    }

    /**
     * 百度地图POI详细信息搜索回调接口
     */
    public interface PoiCallback {
        void onFailure();

        void onSuccess(LocationBean location);
    }
}
