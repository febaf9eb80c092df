/*
 * Stand-in for Baidu's search SDK POI search (com.baidu.mapapi.search.poi.PoiSearch), which asks
 * Baidu's servers. searchInCity answers from the built-in Gazetteer, on the main thread after the
 * call: the places of the city whose name or address contains the keyword, 10 a page (pageNum from
 * 0). With none, the result's error is RESULT_NOT_FOUND and getAllPoi() is null. Nothing is
 * reported after destroy().
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Gazetteer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    /**
     * Fixed here because this option has no pageCapacity setter, unlike Baidu's, which lets the
     * caller choose the page size.
     */
    private static final int PAGE_SIZE = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null) {
            return false;
        }
        List<Gazetteer.Place> places = Gazetteer.search(option.city, option.keyword);
        List<PoiInfo> page = new ArrayList<PoiInfo>();
        int from = Math.max(0, option.pageNum) * PAGE_SIZE;
        for (int i = from; i < places.size() && i < from + PAGE_SIZE; i++) {
            page.add(places.get(i).toPoiInfo());
        }
        final PoiResult result = page.isEmpty()
                ? new PoiResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new PoiResult(SearchResult.ERRORNO.NO_ERROR, page);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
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
