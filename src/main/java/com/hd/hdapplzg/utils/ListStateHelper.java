/*
 * Holds a list page's SwipeRefreshLayout, given once through the constructor.
 */
package com.hd.hdapplzg.utils;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 列表页的下拉刷新控件持有者
 */
public class ListStateHelper {
    private SwipeRefreshLayout refreshLayout;

    public ListStateHelper(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
