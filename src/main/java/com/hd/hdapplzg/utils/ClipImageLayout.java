/*
 * Crop view that owns a ZoomImageView, works out a square frame whenever its size changes and
 * hands that same RectF to the image view, which fits and clamps the image against it. After the
 * children are drawn, a shade with a hole over the frame and a white border are painted on top.
 * clip() maps the frame back through the inverse of the image matrix to pick source pixels.
 */
package com.hd.hdapplzg.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * 头像裁剪
 * Shows a ZoomImageView under a square frame centred in the layout, 20dp in from the nearer edges,
 * with the area outside the frame dimmed. The image is kept covering the frame, and clip() returns
 * the part of it inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {
    private ZoomImageView zoomImageView;
    private RectF frame = new RectF();
    private Paint shadePaint;
    private Paint borderPaint;
    private int margin;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20 dp turned into pixels for this screen; at density 3 the margin is 60 px.
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        zoomImageView = new ZoomImageView(context);
        addView(zoomImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadePaint = new Paint();
        shadePaint.setColor(0xAA000000);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
    }

    public ZoomImageView getZoomImageView() {
        return zoomImageView;
    }

    /**
     * Cuts the part of the bitmap under the frame out of the bitmap itself, so the result has the
     * bitmap's resolution rather than the screen's. Throws if no bitmap is set or the layout has no
     * size yet.
     */
    public Bitmap clip() {
        Drawable drawable = zoomImageView.getDrawable();
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Matrix toImage = new Matrix();
        // The inverse takes view coordinates back to drawable units, e.g. a frame edge at x 60
        // with the image scaled 2x and shifted by -100 maps to (60 + 100) / 2 = 80.
        zoomImageView.getImageMatrix().invert(toImage);
        // Drawable units differ from bitmap pixels when the bitmap's density is not the screen's.
        toImage.postScale((float) source.getWidth() / drawable.getIntrinsicWidth(),
                (float) source.getHeight() / drawable.getIntrinsicHeight());
        RectF area = new RectF(frame);
        toImage.mapRect(area);
        // Rounding can push the mapped rect a pixel past the bitmap, so each edge is clamped to 0
        // and the bitmap size before cutting.
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int right = Math.min(source.getWidth(), Math.round(area.right));
        int bottom = Math.min(source.getHeight(), Math.round(area.bottom));
        return Bitmap.createBitmap(source, left, top, right - left, bottom - top);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 1080 x 1920 layout with a 60 px margin gives side 960, left 60 and top 480. A
        // layout smaller than two margins gets side 0 rather than a negative one.
        int side = Math.max(0, Math.min(w, h) - 2 * margin);
        float left = (w - side) / 2f;
        float top = (h - side) / 2f;
        // A fresh RectF is handed to the image view, which refits the image to it at once.
        frame = new RectF(left, top, left + side, top + side);
        zoomImageView.setFrame(frame);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the shade and border land on top of the image.
        super.dispatchDraw(canvas);
        Path shade = new Path();
        // EVEN_ODD turns the frame, which lies inside the full rectangle, into a hole, so only the
        // area outside it is shaded.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addRect(frame, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(frame, borderPaint);
    }
}
