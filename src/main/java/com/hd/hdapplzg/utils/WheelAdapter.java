/*
 * WheelView reads the count to wrap or clamp its index and the item text to show.
 */
package com.hd.hdapplzg.utils;

/**
 * 滚轮的数据
 */
public interface WheelAdapter {

    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
