/*
 * WheelView calls both methods around each tap it handles.
 */
package com.hd.hdapplzg.utils;

/**
 * 滚轮开始和停止滚动的回调
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
