/*
 * Single-line picker that keeps an index into its adapter, clamped or wrapped into range, and
 * shows that item followed by the label. A finished tap steps the index by one and notifies scroll
 * listeners before and after the step.
 */
package com.hd.hdapplzg.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：显示当前项和单位，点上半部分滚到上一项，点下半部分滚到下一项
 */
public class WheelView extends TextView {
    private WheelAdapter adapter;
    private String label = "";
    private boolean cyclic;
    private int currentItem;
    private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Reapplies the current index so it is brought into the new adapter's range.
        setCurrentItem(currentItem);
    }

    public void setLabel(String label) {
        this.label = label;
        show();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With no adapter or no items the index is kept as given.
        if (count > 0) {
            if (cyclic) {
                // Wraps negatives too, e.g. with 5 items -1 becomes 4 and 7 becomes 2.
                index = ((index % count) + count) % count;
            } else {
                index = Math.max(0, Math.min(index, count - 1));
            }
        }
        currentItem = index;
        show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && adapter != null) {
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
            setCurrentItem(currentItem + (event.getY() < getHeight() / 2f ? -1 : 1));
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        // Always consumed, since a view must take the down event to be sent the up that triggers
        // the step.
        return true;
    }

    private void show() {
        String item = adapter == null ? null : adapter.getItem(currentItem);
        setText(item == null ? "" : item + label);
    }
}
