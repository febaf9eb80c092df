/*
 * Stand-in for Baidu's search SDK geocoder (com.baidu.mapapi.search.geocode.GeoCoder), which asks
 * Baidu's servers. This one answers from the built-in Gazetteer, on the main thread after the call:
 * - geocode finds the place in the option's city that the address names, or the city's first
 *   place at city precision (Gazetteer.geocode), and gives its coordinates; for a city it doesn't
 *   know the result's error is RESULT_NOT_FOUND.
 * - reverseGeoCode gives the address of the nearest place within 20 km (else RESULT_NOT_FOUND),
 *   the requested point as location, and the places within 3 km, nearest first, as POI list (null
 *   when there are none).
 * Nothing is reported after destroy().
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Gazetteer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private static final double POI_RANGE_METRES = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        Gazetteer.Place place = Gazetteer.geocode(option.city, option.address);
        final GeoCodeResult result = place == null
                ? new GeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new GeoCodeResult(SearchResult.ERRORNO.NO_ERROR, place.location);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        Gazetteer.Place place = Gazetteer.nearest(option.location);
        final ReverseGeoCodeResult result;
        if (place == null) {
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null, null, null, null);
        } else {
            ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = place.province;
            detail.city = place.city;
            detail.district = place.district;
            detail.street = place.street;
            detail.streetNumber = place.streetNumber;
            List<PoiInfo> pois = new ArrayList<PoiInfo>();
            for (Gazetteer.Place near : Gazetteer.near(option.location, POI_RANGE_METRES)) {
                pois.add(near.toPoiInfo());
            }
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, place.fullAddress(), option.location,
                    pois.isEmpty() ? null : pois, detail);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
