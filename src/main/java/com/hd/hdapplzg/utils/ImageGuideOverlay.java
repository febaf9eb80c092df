/*
 * Shows a full-screen guide image over an activity's content once per activity class. The
 * constructor opens a private preferences file named after the activity class plus "GuideView" and
 * immediately tries to show the image. A tap removes the image and stores the class name under
 * "Guide". Once that value matches the class name, showGuide adds nothing.
 */
package com.hd.hdapplzg.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class ImageGuideOverlay {

    private ImageView guideImage;
    private int imageResId;
    private SharedPreferences prefs;
    private Activity activity;

    public ImageGuideOverlay(Activity activity, int imageResId) {
        this.activity = activity;
        this.imageResId = imageResId;
        this.prefs = this.activity.getSharedPreferences(
                this.activity.getClass().getName() + "GuideView",
                Context.MODE_PRIVATE);
        // Runs as soon as the object is built, so the activity's content view must already exist.
        // Otherwise showGuide returns without showing or recording anything.
        showGuide();
    }

    public View getDecorView2() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    public View getContentView() {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * 显示引导图
     */
    public void showGuide() {
        // The content view is null when it cannot be found, and in that case nothing is shown.
        final View contentView = getContentView();
        if (contentView == null) {
            return;
        }
        final String name = prefs.getString("Guide", null);
        // An absent key reads as null, which never equals the class name, so the first run shows
        // the image.
        if (!activity.getClass().getName().equals(name)) {
            // The cast requires the content container to be a FrameLayout.
            final FrameLayout content = (FrameLayout) contentView;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            guideImage = new ImageView(activity);
            guideImage.setImageResource(imageResId);
            // FIT_XY stretches the image to fill the screen and ignores its aspect ratio.
            guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
            guideImage.setLayoutParams(params);
            guideImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The class name is recorded only on this tap. If the activity closes before
                    // the tap, the guide shows again next time. commit writes synchronously.
                    content.removeView(guideImage);// 移除引导图
                    // 记录已显示过引导图的类名
                    prefs.edit().putString("Guide", activity.getClass().getName()).commit();

                }
            });
            content.addView(guideImage);
        }
    }


    public void hideGuide() {
        String guide = prefs.getString("Guide", null);
        // Removal happens only once the guide has been recorded as seen for this class.
        if (activity.getClass().getName().equals(guide)) {
            FrameLayout content = (FrameLayout) getContentView();
            if (content != null) {
                content.removeView(guideImage);
            }
        }
    }

}
