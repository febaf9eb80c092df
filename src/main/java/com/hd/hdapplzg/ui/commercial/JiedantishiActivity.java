/*
 * Prompt shown after an order is won. The pick button forwards three ids from this screen's own
 * launch Intent to PickProdsActivity. Both buttons close the prompt.
 */
package com.hd.hdapplzg.ui.commercial;

import android.content.Intent;
import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.ui.commercial.order.PickProdsActivity;

/**
 * 抢单成功提示：可以马上去为这条需求挑选商品（带上 userid、voiceid、lingid），或稍后再说。
 */
public class JiedantishiActivity extends BasetranActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiedantishi;
    }

    @Override
    protected void initView() {
        findAndBindView(R.id.tv_jiedantishi_pick);
        findAndBindView(R.id.tv_jiedantishi_later);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jiedantishi_pick:
                Intent intent = new Intent(this, PickProdsActivity.class);
                // Each id is read as a long and becomes 0 when it is missing. A launcher must
                // therefore put them as long extras, or they arrive as 0.
                intent.putExtra("userid", getIntent().getLongExtra("userid", 0));
                intent.putExtra("voiceid", getIntent().getLongExtra("voiceid", 0));
                intent.putExtra("lingid", getIntent().getLongExtra("lingid", 0));
                startActivity(intent);
                // Because this screen finishes right after starting the picker, pressing back in
                // the product picker skips this prompt.
                finish();
                break;
            case R.id.tv_jiedantishi_later:
                finish();
                break;
        }
    }
}
