/*
 * Stand-in for Baidu's map SDK map object (com.baidu.mapapi.map.BaiduMap), got from MapView. It
 * draws nothing but keeps its state: the camera status (Beijing at zoom 12 until changed, as in the
 * SDK), the overlays added and not yet removed, the info window shown, the settings and listeners.
 * A camera change (setMapStatus, animateMapStatus, or a drag on the MapView) takes effect at once
 * and is then reported to the status-change listener (start, change, finish) on the main thread.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapClickListener clickListener;

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null) {
            changeStatus(update.applyTo(status));
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update != null) {
            changeStatus(update.applyTo(status));
        }
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            throw new IllegalArgumentException("options can not be null");
        }
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    void click(LatLng point) {
        if (clickListener != null) {
            clickListener.onMapClick(point);
        }
    }

    /** The point shown dx, dy pixels from the centre; at zoom z a pixel is 2^(18-z) metres. */
    LatLng pointAt(float dx, float dy) {
        double metres = Math.pow(2, 18 - status.zoom);
        double latitude = status.target.latitude - dy * metres / 111320d;
        double longitude = status.target.longitude
                + dx * metres / (111320d * Math.cos(Math.toRadians(status.target.latitude)));
        return new LatLng(latitude, longitude);
    }

    private void changeStatus(final MapStatus newStatus) {
        status = newStatus;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusChangeListener;
                // Each change gives exactly one start, one change and one finish call, and the
                // start overload with a reason is never called here; Baidu's map calls
                // onMapStatusChange again and again while the camera moves.
                if (listener != null) {
                    listener.onMapStatusChangeStart(newStatus);
                    listener.onMapStatusChange(newStatus);
                    listener.onMapStatusChangeFinish(newStatus);
                }
            }
        });
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
