/*
 * Displays the user agreement page with a fixed title. Tapping either the back icon or the title
 * closes it.
 */
package com.hd.hdapplzg.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
*用户 协议
*/

public class UserAgreemet extends BaseActivity {
    private ImageView backImage;
    private TextView titleText;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_agreemet;
    }

    @Override
    protected void initView() {
        backImage = (ImageView) findAndBindView(R.id.iv_back);
        titleText = (TextView) findAndBindView(R.id.tv_head_name);
        titleText.setText("用户协议");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        // The back icon and the title both close the page; any other id falls through with no
        // action.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_head_name:
                finish();
                break;
        }

    }
}
