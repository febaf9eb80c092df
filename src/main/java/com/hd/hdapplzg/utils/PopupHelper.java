/*
 * Builds and shows a PopupWindow from options set through the nested builder. PopupBuilder writes
 * straight into a private PopupHelper's fields. build() calls create(), which inflates or reuses
 * the content view, constructs the window and applies the options. When no full size was given,
 * create() also measures the content and stores that size. The show and dismiss methods do nothing
 * until build() has run. Integer options use -1 to mean "leave the platform default".
 */
package com.hd.hdapplzg.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopupHelper {
    private Context context;

    private PopupWindow popupWindow;

    private View contentView;
    /**
     * -1 means no layout resource. setLayout and setContentView each clear the other, so the last
     * call decides.
     */
    private int layoutId = -1;
    /**
     * 0 for either dimension means wrap content; after build these fields hold the measured size.
     */
    private int width;
    private int height;
    private boolean focusable = true;
    private boolean outsideTouchable = true;
    private int animationStyle = -1;
    private boolean clippingEnabled = true;
    private boolean ignoreCheekPress = false;
    private int inputMethodMode = -1;
    private PopupWindow.OnDismissListener onDismissListener;
    private int softInputMode = -1;
    private boolean touchable = true;
    private View.OnTouchListener touchListener;

    private PopupHelper(Context context) {
        this.context = context;
    }


    /**
     * Meaningful after build(): returns the given width, or the measured one if a dimension was 0.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public PopupHelper showAsDropDown(View anchor, int xOffset, int yOffset) {
        // popupWindow is null until build(), so showing before then silently does nothing.
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xOffset, yOffset);
        }
        return this;
    }

    public PopupHelper showAsDropDown(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor);
        }
        return this;
    }

    public PopupHelper showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    /**
     * Options still at their sentinel (-1, false or null) are not pushed to the window; clipping
     * and touchability are always set.
     */
    private void applyOptions(PopupWindow popupWindow) {
        popupWindow.setClippingEnabled(clippingEnabled);
        if (ignoreCheekPress) {
            popupWindow.setIgnoreCheekPress();
        }
        if (inputMethodMode != -1) {
            popupWindow.setInputMethodMode(inputMethodMode);
        }
        if (softInputMode != -1) {
            popupWindow.setSoftInputMode(softInputMode);
        }
        if (onDismissListener != null) {
            popupWindow.setOnDismissListener(onDismissListener);
        }
        if (touchListener != null) {
            popupWindow.setTouchInterceptor(touchListener);
        }
        popupWindow.setTouchable(touchable);
    }

    private PopupWindow create() {
        // A content view set on the builder takes priority over the layout id.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        }
        // The given size is used only when both dimensions are non-zero. For example, setSize(300,
        // 0) falls back to wrap content for both and then records the measured size.
        if (width != 0 && height != 0) {
            popupWindow = new PopupWindow(contentView, width, height);
        } else {
            popupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        applyOptions(popupWindow);
        popupWindow.setFocusable(focusable);
        // A fully transparent background, so only the content view shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(outsideTouchable);
        if (width == 0 || height == 0) {
            // The content is measured without constraints, which gives its natural size for
            // getWidth and getHeight.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            this.width = popupWindow.getContentView().getMeasuredWidth();
            this.height = popupWindow.getContentView().getMeasuredHeight();
        }
        // Pushes the settings made after construction to the window.
        popupWindow.update();
        return popupWindow;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public static class PopupBuilder {
        private PopupHelper popup;

        public PopupBuilder(Context context) {
            // PopupHelper's constructor is private, so this builder is the only way to get an
            // instance.
            popup = new PopupHelper(context);
        }

        /**
         * 设置宽度和高度
         */
        public PopupBuilder setSize(int width, int height) {
            popup.width = width;
            popup.height = height;
            return this;
        }

        /**
         * 设置PopupWindow是否获取焦点
         *
         * @param focusable 是否获取焦点
         * @return
         */
        public PopupBuilder setFocusable(boolean focusable) {
            popup.focusable = focusable;
            return this;
        }

        /**
         * 设置PopupWindow的布局View ID
         *
         * @param layoutId PopupWindow布局View ID
         * @return
         */
        public PopupBuilder setLayout(int layoutId) {
            // Clears any content view so that create() inflates this layout.
            popup.layoutId = layoutId;
            popup.contentView = null;
            return this;
        }

        /**
         * 设置PopupWindow的布局View
         *
         * @param contentView PopupWindow布局View
         * @return
         */
        public PopupBuilder setContentView(View contentView) {
            // Clears the layout id so that this view is used as it is.
            popup.contentView = contentView;
            popup.layoutId = -1;
            return this;
        }


        /**
         * 设置PopupWindow点击外部是否消失
         *
         * @param outsideTouchable 点击外部是否消失
         * @return
         */
        public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
            popup.outsideTouchable = outsideTouchable;
            return this;
        }

        /**
         * 设置PopupWindow动画
         *
         * @param animationStyle
         * @return
         */
        public PopupBuilder setAnimationStyle(int animationStyle) {
            popup.animationStyle = animationStyle;
            return this;
        }

        /**
         * 设置是否裁剪到屏幕范围内
         */
        public PopupBuilder setClippingEnabled(boolean enabled) {
            popup.clippingEnabled = enabled;
            return this;
        }

        /**
         * 设置是否忽略脸颊触碰事件
         */
        public PopupBuilder setIgnoreCheekPress(boolean ignoreCheekPress) {
            popup.ignoreCheekPress = ignoreCheekPress;
            return this;
        }

        /**
         * 设置输入法显示样式
         */
        public PopupBuilder setInputMethodMode(int mode) {
            popup.inputMethodMode = mode;
            return this;
        }

        /**
         * 设置当PopupWindow消失时回调
         */
        public PopupBuilder setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
            popup.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * 设置输入法模式
         */
        public PopupBuilder setSoftInputMode(int softInputMode) {
            popup.softInputMode = softInputMode;
            return this;
        }

        public PopupBuilder setTouchable(boolean touchable) {
            popup.touchable = touchable;
            return this;
        }

        public PopupBuilder setOnTouchListener(View.OnTouchListener l) {
            popup.touchListener = l;
            return this;
        }

        public PopupHelper build() {
            // Every build call creates a new window, replaces the stored one and returns the same
            // helper.
            popup.create();
            return popup;
        }
    }
}
