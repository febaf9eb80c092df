/*
 * Stand-in for Baidu's map SDK view (com.baidu.mapapi.map.MapView), which needs native code: a plain
 * ViewGroup, inflatable from a layout, that holds a BaiduMap and draws no map. Like the SDK's view
 * it has a logo (an ImageView) and zoom controls (a ZoomControls, zooming by one level) as children.
 * A tap reports the point under the finger to the map's click listener; a drag moves the map's
 * centre by the dragged distance. Pause and resume have nothing to stop; onDestroy clears the map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ZoomControls;

public class MapView extends ViewGroup {
    private final BaiduMap map = new BaiduMap();
    private final ImageView logo;
    private final ZoomControls zoomControls;
    private float downX;
    private float downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        logo = new ImageView(context);
        addView(logo);
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.animateMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom + 1));
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.animateMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom - 1));
            }
        });
        addView(zoomControls);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        logo.layout(0, height - logo.getMeasuredHeight(), logo.getMeasuredWidth(), height);
        zoomControls.layout(width - zoomControls.getMeasuredWidth(), height - zoomControls.getMeasuredHeight(),
                width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first finger's down and up are read, so pinches and double taps zoom nothing
        // here, though they zoom Baidu's map.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            if (Math.abs(dx) + Math.abs(dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                map.click(map.pointAt(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f));
            } else {
                map.setMapStatus(MapStatusUpdateFactory.newLatLng(map.pointAt(-dx, -dy)));
            }
        }
        return true;
    }
}
