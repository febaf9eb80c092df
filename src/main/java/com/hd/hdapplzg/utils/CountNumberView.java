/*
 * TextView whose number setters format a float with a caller-given pattern and set the result as
 * its text; setCount simply forwards to showNumber.
 */
package com.hd.hdapplzg.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示数字的文本控件（余额、订单数）
 */
public class CountNumberView extends TextView {

    public CountNumberView(Context context) {
        super(context);
    }

    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the number in the given format, e.g. showNumber(12.5f, "%1$01.2f") shows "12.50".
     */
    public void showNumber(float number, String format) {
        // String.format uses the default locale, so the decimal separator can differ by device,
        // and a pattern that does not fit a float throws.
        setText(String.format(format, number));
    }

    /**
     * Same as showNumber; the home screen's order counts call it with "%1$01.0f".
     */
    public void setCount(float number, String format) {
        showNumber(number, format);
    }
}
