/*
 * Layout that watches touches passing to its children, takes over once the finger moves mainly
 * downward, scrolls its content with the finger and reports a finish when released far enough
 * down.
 */
package com.hd.hdapplzg.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 向下滑动关闭的布局：内容随手指下移，松手时下移超过高度的三分之一就通知 FinishListener，
 * 否则回到原位。
 */
public class TopToBottomFinishLayout extends FrameLayout {

    private final int touchSlop;
    private float downY;
    private float downX;
    private FinishListener finishListener;

    public TopToBottomFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                // Taking the gesture needs a downward move past touch slop that is also larger
                // than the sideways move, so taps and horizontal swipes still reach the children.
                if (dy > touchSlop && dy > Math.abs(ev.getRawX() - downX)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getRawY() - downY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down event, so the start point is recorded here
                // too.
                downX = event.getRawX();
                downY = event.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A negative scroll shifts the content down; upward movement is clamped to 0 so
                // the content never rises above its place.
                scrollTo(0, -(int) Math.max(0, dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(0, 0);
                // Example: in a 1200 px layout the threshold is 400, so releasing 450 px below the
                // start finishes and a cancel never does; the content snaps back before the
                // listener is told.
                if (event.getAction() == MotionEvent.ACTION_UP && dy > getHeight() / 3 && finishListener != null) {
                    finishListener.onFinish();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface FinishListener {
        void onFinish();
    }
}
