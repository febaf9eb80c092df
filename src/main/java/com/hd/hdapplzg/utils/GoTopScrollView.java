/*
 * ScrollView that shows or hides a caller-supplied button by scroll offset and scrolls smoothly to
 * the top when that button is tapped.
 */
package com.hd.hdapplzg.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 带"回到顶部"按钮的ScrollView：滚过一屏后显示按钮，点按钮回到顶部
 */
public class GoTopScrollView extends ScrollView {
    private View goTopButton;

    public GoTopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(View goTopButton) {
        this.goTopButton = goTopButton;
        // Hidden until a scroll event decides otherwise.
        goTopButton.setVisibility(GONE);
        goTopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothScrollTo(0, 0);
            }
        });
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (goTopButton != null) {
            // The threshold is this view's own height, e.g. in an 800 px view the button appears
            // once the content has moved more than 800 px.
            goTopButton.setVisibility(t > getHeight() ? VISIBLE : GONE);
        }
    }
}
