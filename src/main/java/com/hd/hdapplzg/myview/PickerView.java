/*
 * A View subclass that adds only the constructor used when inflating from XML.
 */
package com.hd.hdapplzg.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PickerView extends View {

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
