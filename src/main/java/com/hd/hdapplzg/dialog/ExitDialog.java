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
 * 退出确认弹窗：一个确认按钮（文字由调用者给出）加一个取消按钮
 */
public class ExitDialog extends Dialog implements View.OnClickListener {

    private ExitDialogListener listener;

    public ExitDialog(Context context, String confirmText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_action);
        TextView confirmView = (TextView) findViewById(R.id.dialog_action_ok);
        confirmView.setText(confirmText);
        confirmView.setOnClickListener(this);
        findViewById(R.id.dialog_action_cancel).setOnClickListener(this);
    }

    /**
     * Places the window (gravity, animation style, width as a share of the screen) and shows it.
     */
    public void setParams(boolean cancelOnOutside, int gravity, int animationStyle, float widthRatio) {
        setCanceledOnTouchOutside(cancelOnOutside);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setWindowAnimations(animationStyle);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (DisplayUtils.getScreenWidth(getContext()) * widthRatio);
            window.setAttributes(params);
        }
        show();
    }

    public void setListener(ExitDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.dialog_action_ok && listener != null) {
            listener.onConfirm();
        }
    }

    public interface ExitDialogListener {
        void onConfirm();
    }
}
