/*
 * A plain View subclass with only the XML-inflation constructor; it adds no drawing of its own.
 */
package com.hd.hdapplzg.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NoticeView extends View {

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
