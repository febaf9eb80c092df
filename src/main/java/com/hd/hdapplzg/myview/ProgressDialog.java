/*
 * A Dialog subclass adding nothing beyond the base constructor; it is not
 * android.app.ProgressDialog.
 */
package com.hd.hdapplzg.myview;

import android.app.Dialog;
import android.content.Context;

public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
    }
}
