/*
 * Guide overlay that paints a dim mask into an offscreen bitmap the size of the view, erases each
 * target's shape out of it and draws the bitmap before its children, so child views sit above the
 * mask. setDate replaces the targets and redraws; recycle frees the bitmap, which the next onDraw
 * builds again.
 */
package com.hd.hdapplzg.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * 新手引导的遮罩：半透明的蒙板盖住整个窗口，目标处按形状挖空高亮，图片和文字作为子view放在上面
 */
public class GuideView extends RelativeLayout {
    private static final int MASK_COLOR = 0xB2000000;

    private List<GuideTarget> targets;
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private Paint eraser;

    public GuideView(Activity activity) {
        super(activity);
        // ViewGroups skip onDraw by default; without this the mask would never be painted.
        setWillNotDraw(false);
        eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR sets the pixels it covers to fully transparent, which is what cuts the holes.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setDate(List<GuideTarget> targets) {
        this.targets = targets;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        // Rebuilt only when the view size changes, so repeated draws reuse one bitmap.
        if (maskBitmap == null || maskBitmap.getWidth() != width || maskBitmap.getHeight() != height) {
            recycle();
            maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        }
        // Wipes the previous draw's holes and edges before the mask is filled again.
        maskBitmap.eraseColor(Color.TRANSPARENT);
        maskCanvas.drawColor(MASK_COLOR);
        if (targets != null) {
            int[] location = new int[2];
            // Target bounds are taken as screen coordinates and shifted by this view's screen
            // position; with the view at (0, 75), a target at y 300 moves to y 225.
            getLocationOnScreen(location);
            for (GuideTarget target : targets) {
                RectF bounds = target.getBounds();
                bounds.offset(-location[0], -location[1]);
                switch (target.getShape()) {
                    case GuideTarget.SHAPE_CIRCLE:
                        maskCanvas.drawCircle(bounds.centerX(), bounds.centerY(), target.getRadius(), eraser);
                        break;
                    case GuideTarget.SHAPE_ROUNDED:
                        float corner = DisplayUtils.dip2px(getContext(), 8);
                        maskCanvas.drawRoundRect(bounds, corner, corner, eraser);
                        break;
                    default:
                        maskCanvas.drawRect(bounds, eraser);
                        break;
                }
            }
        }
        canvas.drawBitmap(maskBitmap, 0, 0, null);
    }

    /**
     * 释放蒙板的图片
     */
    public void recycle() {
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
            maskCanvas = null;
        }
    }
}
