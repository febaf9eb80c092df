/*
 * A ListView that measures itself tall enough to show every row, so it can sit inside a scrolling
 * parent without scrolling on its own.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class Search_Listview extends ListView {

    public Search_Listview(Context context, AttributeSet attrs, int defStyle) {  //三个参数
        super(context, attrs, defStyle);
    }

    public Search_Listview(Context context, AttributeSet attrs) {   //两个参数
        super(context, attrs);
    }

    public Search_Listview(Context context) {   //一个参数
        super(context);
    }

    /**
     * 重新计算ListView的高度，解决ScrollView和ListView两个View都有滚动的效果，在嵌套使用时起冲突的问题
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is a size large enough
        // never to limit the list that still fits beside them; with AT_MOST the list takes the
        // height of all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec
                .makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }


}
