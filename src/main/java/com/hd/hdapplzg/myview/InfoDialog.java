/*
 * A Dialog subclass that adds nothing beyond the base constructor.
 */
package com.hd.hdapplzg.myview;

import android.app.Dialog;
import android.content.Context;

public class InfoDialog extends Dialog {

    public InfoDialog(Context context) {
        super(context);
    }
}
