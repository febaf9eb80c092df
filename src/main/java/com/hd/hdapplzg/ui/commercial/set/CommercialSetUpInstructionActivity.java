/*
 * Shows a fixed help screen of rules for merchants taking orders. initView binds eight text views,
 * writes seven numbered rule texts into the second through eighth, and sets the header title. A
 * tap on either the back icon or the title closes the screen.
 */
package com.hd.hdapplzg.ui.commercial.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class CommercialSetUpInstructionActivity extends BaseActivity {
	private TextView tvTitle;
	private ImageView ivBack;
	private TextView tvSetupFirst;
	private TextView  tvSetupSecond;
	private TextView tvSetupThird;
	private TextView tvSetupFourth;
	private TextView tvSetupFifth;
	private TextView tvSetupSixth;
	private TextView tvSetupSeventh;
	private TextView tvSetupEighth;
	

	@Override
	protected int getLayoutId() {
		return R.layout.activity_commercial_set_up_instruction;
	}

	@Override
	protected void initView() {
		ivBack = (ImageView) findViewById(R.id.iv_cpmmercial_back);
		tvTitle = (TextView) findViewById(R.id.tv_commercial_title);
		// The title is clickable as well as the back icon, and onHDClick treats both the same way
		// by finishing the activity.
		tvTitle.setOnClickListener(this);
		// tvSetupFirst is looked up but gets no text here, so it shows whatever the layout
		// defines; the numbered rules start at tvSetupSecond with rule 1.
		tvSetupFirst=(TextView) findViewById(R.id.tv_setupfirst);//设置说明text
		tvSetupSecond=(TextView) findViewById(R.id.tv_setupsecond);//设置说明text
		tvSetupThird=(TextView) findViewById(R.id.tv_setupthird);//设置说明text
		tvSetupFourth=(TextView) findViewById(R.id.tv_setupfourth);//设置说明text
		tvSetupFifth=(TextView) findViewById(R.id.tv_setupfifth);//设置说明text
		tvSetupSixth=(TextView) findViewById(R.id.tv_setupsixth);//设置说明text
		tvSetupSeventh=(TextView) findViewById(R.id.tv_setupseventh);//设置说明text
		tvSetupEighth=(TextView) findViewById(R.id.tv_setupeigth);//设置说明text
		tvSetupSecond.setText("1.指派模式：开启指派模式的商家，在用户发送需求时会优先接收需求指令。产生订单后，商家需按规定比例支付相应的交易服务费；");
		tvSetupThird.setText("2.抢单模式：在 抢单模式下，以距离由近及远接收。不产生任何交易服务费；");
		tvSetupFourth.setText("3.收令、休息:若出现收到需求指令3次以上未做任何处理系统则默认商家为休息状态");
		tvSetupFifth.setText("4.当有需求指令发送过来时，商家不接单或1分钟内未做任何处理，则需求指令直接发送给下个商家，本商家则失去此次交易机会；");
		tvSetupSixth.setText("5.当商家接到需求指令后无法满足用户需求或者不在服务范围内，则可对此指令进行标注，进行标注后会得到相应积分；");
		tvSetupSeventh.setText("6.商家可通过对接单级别的设置选择接收相对等级的用户需求指令；");
		tvSetupEighth.setText("7.一天内若商家被用户投诉达到3次及3次以上，商家24小时内将无法接收指令，并且系统将对商家进行重新审核入驻资格。");
		tvTitle.setText("设置说明");
		ivBack.setOnClickListener(this);
	}

	/**
	 * Nothing is loaded here because all content is fixed text set in initView.
	 */
	@Override
	protected void initData() {

	}

	@Override
	public void onHDClick(View v) {
		switch (v.getId()) {
		case R.id.iv_cpmmercial_back:
			this.finish();
			break;
		case R.id.tv_commercial_title:
			this.finish();
			break;
		}

	}

}
