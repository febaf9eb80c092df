/*
 * Reuses ActionDialog under other method names: setParams forwards to initWindow, which also shows
 * the dialog, and setListener adapts an ExitDialogListener to the action callback.
 */
package com.hd.hdapplzg.dialog;

import android.content.Context;

/**
 * 退出确认弹窗：一个确认按钮（文字由调用者给出）加一个取消按钮
 */
public class ExitDialog extends ActionDialog {

    public ExitDialog(Context context, String confirmText) {
        super(context, confirmText);
    }

    /**
     * Places the window (gravity, animation style, width as a share of the screen) and shows it.
     */
    public void setParams(boolean cancelOnOutside, int gravity, int animationStyle, float widthRatio) {
        initWindow(cancelOnOutside, gravity, animationStyle, widthRatio);
    }

    /**
     * Wraps the ExitDialogListener in an OnActionListener, so onConfirm fires only for the action
     * button.
     */
    public void setListener(final ExitDialogListener listener) {
        setOnActionListener(new OnActionListener() {
            @Override
            public void onAction() {
                // listener is used without a null check, so passing null to setListener fails only
                // when the confirm button is tapped.
                listener.onConfirm();
            }
        });
    }

    public interface ExitDialogListener {
        void onConfirm();
    }
}
