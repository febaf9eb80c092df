/*
 * Builds a title-less dialog from the dialog_action layout, labels its action button with the
 * given text and routes both buttons to onClick. Callers construct it, optionally set a listener,
 * then call initWindow, which sizes and shows it; either button dismisses it, and only the action
 * button reaches the listener.
 */
package com.hd.hdapplzg.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.utils.DisplayUtils;

/**
 * 操作确认弹窗：一个操作按钮加一个取消按钮
 */
public class ActionDialog extends Dialog implements View.OnClickListener {

    private OnActionListener onActionListener;

    public ActionDialog(Context context, String actionText) {
        super(context);
        // Must come before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_action);
        TextView actionView = (TextView) findViewById(R.id.dialog_action_ok);
        actionView.setText(actionText);
        actionView.setOnClickListener(this);
        findViewById(R.id.dialog_action_cancel).setOnClickListener(this);
    }

    /**
     * Places the window (gravity, animation style, width as a share of the screen) and shows it.
     */
    public void initWindow(boolean cancelOnOutside, int gravity, int animationStyle, float widthRatio) {
        setCanceledOnTouchOutside(cancelOnOutside);
        Window window = getWindow();
        // If getWindow returns null, placement and width are skipped and the dialog still shows
        // with its defaults.
        if (window != null) {
            window.setGravity(gravity);
            window.setWindowAnimations(animationStyle);
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is the screen width times the ratio, truncated to an int: 1080 px times 0.8
            // gives 864.
            params.width = (int) (DisplayUtils.getScreenWidth(getContext()) * widthRatio);
            window.setAttributes(params);
        }
        show();
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog for both buttons, and also when no listener is set.
        dismiss();
        if (v.getId() == R.id.dialog_action_ok && onActionListener != null) {
            onActionListener.onAction();
        }
    }

    public interface OnActionListener {
        void onAction();
    }
}
