/*
 * Shows a screen titled for rebinding the phone number. initView sets the header text and wires
 * the back icon, which is the only click onHDClick handles and which simply closes the screen.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.view.View;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class CircleCommercialChangePhoneNumber extends BaseActivity {


	@Override
	protected int getLayoutId() {
		return R.layout.activity_circle_commercial_huangbangphone;
	}

	@Override
	protected void initView() {
		findViewById(R.id.iv_back).setOnClickListener(this);
		TextView tv_head_name = (TextView) findViewById(R.id.tv_head_name);
		tv_head_name.setText("换绑手机号");
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onHDClick(View v) {
		switch (v.getId()) {

			case R.id.iv_back:
				finish();
				break;
		}
	}
}
