/*
 * Offers three buttons and returns the choice as a result code: 801 for the all button, 802 for
 * tangchi and 803 for waimai. The screen closes right after any click. A touch elsewhere closes it
 * without setting a result, so the caller gets the default canceled result.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

public class OrderpromptActivity extends BasetranActivity {
    private Button allButton;
    private Button canteenButton;
    private Button takeoutButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orderprompt;
    }

    @Override
    protected void initView() {
        allButton = (Button) findViewById(R.id.all);
        canteenButton = (Button) findViewById(R.id.tangchi);
        takeoutButton = (Button) findViewById(R.id.waimai);

        //设置监听按钮
        allButton.setOnClickListener(this);
        canteenButton.setOnClickListener(this);
        takeoutButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.all:
                setResult(801);
                break;
            case R.id.tangchi:
                setResult(802);
                break;
            case R.id.waimai:
                setResult(803);
                break;
        }
        // finish runs after every click, even for a view without a matching case, so the screen
        // never stays open after a click.
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
}
