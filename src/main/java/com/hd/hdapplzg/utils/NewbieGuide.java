/*
 * Runs one of two preset guide overlays through GuideOverlayBuilder and keeps a per-step flag in
 * the "newbie_guide" preferences. shouldShow returns true until showDelayed has run for that step.
 * The flag is written before the delay, so a step counts as shown even if the overlay never
 * appears.
 */
package com.hd.hdapplzg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;

import com.hd.hdapplzg.R;

public class NewbieGuide {
    public static final int STEP_FIRST = 0;
    public static final int STEP_SECOND = 1;
    /**
     * Both the preferences file name and the key prefix: the flags are "newbie_guide0" and
     * "newbie_guide1".
     */
    private static final String PREF_NAME = "newbie_guide";

    private Activity activity;
    private GuideOverlayBuilder guideBuilder;
    private SharedPreferences prefs;
    /**
     * Chooses the overlay content in showDelayed. A value other than the two STEP constants
     * records the flag but shows nothing.
     */
    private int step;

    public NewbieGuide(Activity activity, int step) {

        guideBuilder = new GuideOverlayBuilder(activity);

        prefs = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        this.activity = activity;

        this.step = step;
    }

    public NewbieGuide addTarget(View target, int shape) {
        guideBuilder.addTarget(target, shape);
        return this;
    }

    public void show() {
        showDelayed(0);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so call this from the UI thread. apply
     * writes asynchronously but updates the in-memory value at once, so shouldShow sees false
     * right away.
     */
    public void showDelayed(int millis) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREF_NAME + step, false);
        editor.apply();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (step) {
                    case STEP_FIRST:
                        // First step: touches do not close the overlay, so only the "我知道啦" button
                        // does. The arrow image sits 60 dp from the left and 110 dp from the top.
                        // The negative y places the text block 250 dp above the bottom, centred
                        // horizontally.
                        guideBuilder.setDismissOnTouch(false)
                                .addImage(R.drawable.left_arrow, DisplayUtils.dip2px(activity, 60), DisplayUtils.dip2px(activity, 110))
                                .addTextWithButton("这个listview滚动到item6后出现新手引导浮层，\n只有点击我知道啦才会想消失", -DisplayUtils.dip2px(activity, 250))
                                .show();
                        break;
                    // Second step: touch dismissal keeps its default of true, so a touch anywhere
                    // closes the overlay. The text block is 150 dp from the top, centred
                    // horizontally.
                    case STEP_SECOND:
                        guideBuilder
                                .addImage(R.drawable.right, DisplayUtils.dip2px(activity, -70), DisplayUtils.dip2px(activity, 50))
                                .addTextWithButton("写了一个测试的，随便点击哪里都可以\n废话就不那么多了，你们看看吧", DisplayUtils.dip2px(activity, 150))
                                .show();
                        break;
                }
            }
        }, millis);
    }

    /**
     * The listener must be set before the post so that show can call onShow.
     */
    public void showWithListener(int delay, GuideOverlayBuilder.GuideListener listener) {
        guideBuilder.setListener(listener);
        showDelayed(delay);
    }

    public static boolean shouldShow(Activity activity, int step) {
        return activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(PREF_NAME + step, true);
    }

}
