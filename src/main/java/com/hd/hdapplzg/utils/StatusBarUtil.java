/*
 * Static helper that darkens a colour toward black and sets it as the window's status bar colour
 * on Lollipop and later.
 */
package com.hd.hdapplzg.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    /**
     * Colours the status bar. statusBarAlpha (0-255) darkens the colour towards black: 0 keeps it
     * as given, 255 gives black. Before Lollipop the status bar cannot be coloured, so it is left
     * as the theme draws it.
     */
    public static void setStatusBarColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be off and system bar backgrounds on for setStatusBarColor to
        // have any effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        float keep = 1 - statusBarAlpha / 255f;
        // Example: red 200 with statusBarAlpha 51 gives keep 0.8 and red 160; the input's own
        // alpha is dropped because Color.rgb is opaque.
        int red = (int) (Color.red(color) * keep + 0.5);
        int green = (int) (Color.green(color) * keep + 0.5);
        int blue = (int) (Color.blue(color) * keep + 0.5);
        window.setStatusBarColor(Color.rgb(red, green, blue));
    }
}
