/*
 * Keeps one Matrix as the image's transform: resetMatrix fits and centres the image whenever the
 * drawable, view size or frame changes, pinches scale it about the fingers' focus and drags move
 * it with the fingers' centre point. After each change keepInBounds pushes the image back over the
 * bounds, and the matrix is handed to ImageView for drawing. minScale doubles as a flag: 0 means
 * nothing is fitted and gestures leave the matrix alone.
 */
package com.hd.hdapplzg.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that can be zoomed with two fingers and dragged with one or two. The image starts
 * centred at its smallest scale and can be enlarged up to four times that. A single tap performs
 * a click, so a click listener can close the picture.
 */
public class ZoomImageView extends ImageView {
    /**
     * Upper zoom limit as a multiple of minScale, e.g. minScale 0.5 allows up to 2.
     */
    private static final float MAX_ZOOM = 4f;

    private Matrix imageMatrix;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;
    /**
     * The area the image is fitted to and kept over; null means the whole view. ClipImageLayout
     * sets it to its clip frame.
     */
    private RectF frame;
    private float minScale;
    private float lastX, lastY;
    private int lastPointerCount;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageMatrix = new Matrix();
        // Without MATRIX the ImageView would ignore the image matrix and lay the image out by
        // another scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (minScale <= 0) {
                    return true;
                }
                float scale = getCurrentScale();
                float factor = detector.getScaleFactor();
                // Example: minScale 0.5, current scale 1.8 and factor 1.2 would reach 2.16, past
                // the limit 2, so factor becomes 2 / 1.8, about 1.11.
                if (scale * factor < minScale) {
                    factor = minScale / scale;
                } else if (scale * factor > minScale * MAX_ZOOM) {
                    factor = minScale * MAX_ZOOM / scale;
                }
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInBounds();
                setImageMatrix(imageMatrix);
                // Returning true tells the detector the factor was applied, so the next factor is
                // measured from this span.
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Needed because onTouchEvent never calls the ImageView version, so the normal
                // click handling never sees the tap.
                performClick();
                return true;
            }
        });
        // The view has no size yet here, so this only leaves minScale at 0; the real fit comes
        // from onSizeChanged.
        resetMatrix();
    }

    void setFrame(RectF frame) {
        this.frame = frame;
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        int pointerCount = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        // Example: fingers at (100, 200) and (300, 400) give a centre of (200, 300); a pinch that
        // keeps the centre still adds no drag.
        x /= pointerCount;
        y /= pointerCount;
        // A finger going down or up moves the centre point, so dragging restarts from there.
        if (pointerCount != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = pointerCount;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (minScale > 0) {
                    // Moves by the centre's change since the last event, e.g. x going from 200 to
                    // 215 shifts the image 15 px right before bounds are enforced.
                    imageMatrix.postTranslate(x - lastX, y - lastY);
                    keepInBounds();
                    setImageMatrix(imageMatrix);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Fits the image to the bounds and centres it: inside the whole view, or covering the frame
     * when one is set. Waits until both the image and the view have a size.
     */
    private void resetMatrix() {
        // setImageDrawable is called from the ImageView constructor before the fields exist.
        if (imageMatrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        RectF bounds = getBounds();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || bounds.width() <= 0 || bounds.height() <= 0) {
            // Zooming and dragging stay off until the image has been fitted.
            minScale = 0;
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        float scaleX = bounds.width() / imageWidth;
        float scaleY = bounds.height() / imageHeight;
        // Min fits the whole image inside the view; max makes it cover the frame. Example: a 1000
        // x 500 image in a 960 x 960 frame has scales 0.96 and 1.92, so it is drawn at 1.92 as
        // 1920 x 960.
        minScale = frame == null ? Math.min(scaleX, scaleY) : Math.max(scaleX, scaleY);
        imageMatrix.reset();
        imageMatrix.postScale(minScale, minScale);
        // With a frame centre at x 540 and a scaled width of 1920, the left edge goes to 540 - 960
        // = -420.
        imageMatrix.postTranslate(bounds.centerX() - imageWidth * minScale / 2,
                bounds.centerY() - imageHeight * minScale / 2);
        setImageMatrix(imageMatrix);
    }

    /**
     * Along each axis, an image larger than the bounds may not leave a gap inside them, and a
     * smaller one stays centred on them.
     */
    private void keepInBounds() {
        Drawable drawable = getDrawable();
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(image);
        RectF bounds = getBounds();
        float dx = 0, dy = 0;
        // Example: bounds from 0 to 1000 and an image spanning 50 to 1500 leave a gap on the left,
        // so dx is -50.
        if (image.width() >= bounds.width()) {
            if (image.left > bounds.left) {
                dx = bounds.left - image.left;
            } else if (image.right < bounds.right) {
                dx = bounds.right - image.right;
            }
        } else {
            dx = bounds.centerX() - image.centerX();
        }
        if (image.height() >= bounds.height()) {
            if (image.top > bounds.top) {
                dy = bounds.top - image.top;
            } else if (image.bottom < bounds.bottom) {
                dy = bounds.bottom - image.bottom;
            }
        } else {
            dy = bounds.centerY() - image.centerY();
        }
        imageMatrix.postTranslate(dx, dy);
    }

    private RectF getBounds() {
        // Returns the frame object itself, shared with ClipImageLayout, so it must not be changed
        // here; the whole-view rect is new on each call.
        return frame != null ? frame : new RectF(0, 0, getWidth(), getHeight());
    }

    private float getCurrentScale() {
        float[] values = new float[9];
        imageMatrix.getValues(values);
        // The X scale alone is the zoom, since the matrix only ever gets uniform scales and
        // translations.
        return values[Matrix.MSCALE_X];
    }
}
