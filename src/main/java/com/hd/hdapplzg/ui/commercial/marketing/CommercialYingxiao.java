/*
 * Acts as the marketing menu: it inflates the menu layout, wires six feature tiles plus the back
 * icon and header title to click handling, and onHDClick maps each tile's id to a plain
 * startActivity of its screen. Both the back icon and the header title finish the activity, and
 * initData loads nothing, so the screen holds no state beyond its views.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class CommercialYingxiao extends BaseActivity {

	private ImageView backView;
	private TextView headName;
	private ImageView marketingPaiView;
	private ImageView marketingAdView;
	private ImageView marketingShakeView;
	private ImageView marketingRedView;
	private ImageView marketingEggView;
	private ImageView addVipView;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_commercial_yingxiao;
	}

	/**
	 * Finds the tiles, back icon and header and registers this activity as their click listener;
	 * an id registered here only does something if onHDClick has a case for it.
	 */
	@Override
	protected void initView() {
		headName = (TextView) findViewById(R.id.tv_head_name);
		marketingPaiView = (ImageView) findViewById(R.id.iv_marketing_pai);
		marketingPaiView.setOnClickListener(this);
		backView = (ImageView) findViewById(R.id.iv_back);

		headName.setText("营销管理");
		headName.setOnClickListener(this);
		backView.setOnClickListener(this);

		marketingAdView = (ImageView) findViewById(R.id.iv_marketing_ad);
		marketingAdView.setOnClickListener(this);
		marketingShakeView = (ImageView) findViewById(R.id.iv_marketing_shake);
		marketingShakeView.setOnClickListener(this);
		marketingRedView = (ImageView) findViewById(R.id.iv_marketing_red);
		marketingRedView.setOnClickListener(this);
		marketingEggView = (ImageView) findViewById(R.id.iv_marketing_egg);
		marketingEggView.setOnClickListener(this);
		addVipView = (ImageView) findViewById(R.id.add_member_vip);
		addVipView.setOnClickListener(this);

	}

	/**
	 * Left empty because the menu shows no fetched data.
	 */
	@Override
	protected void initData() {

	}

	@Override
	public void onHDClick(View v) {
		// Each tile starts its screen with no extras and no result request, so nothing comes back
		// to this menu.
		switch (v.getId()) {
		case R.id.iv_marketing_pai: {
			Intent intent = new Intent(CommercialYingxiao.this,
					NewMarketingPat.class);
			startActivity(intent);
		}
			break;
		case R.id.iv_marketing_ad: {
			Intent intent = new Intent(CommercialYingxiao.this,
					MarketingAd.class);
			startActivity(intent);
		}
			break;
		case R.id.iv_marketing_egg: {
			Intent intent = new Intent(CommercialYingxiao.this,
					MarketingEggActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.add_member_vip: {
			// 注册会员
			Intent intent = new Intent(CommercialYingxiao.this,
					MarketingAddmembervipActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.iv_marketing_red: {
			Intent intent = new Intent(CommercialYingxiao.this,
					MarketingRed.class);
			startActivity(intent);
		}
			break;
		case R.id.iv_marketing_shake: {
			Intent intent = new Intent(CommercialYingxiao.this,
					MarketingShake.class);
			startActivity(intent);
		}
			break;
		// There is no default case, so a click from any other view id is ignored.
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_head_name:
			finish();
			break;
		}
	}

}
