/*
 * Refusal is a chain of two server calls. The first looks up this shop's record for the order.
 * Only if that succeeds does the second update the record, and only if the update succeeds does
 * the screen close. Either failure shows a toast and leaves the screen open, so another reason can
 * be tried.
 */
package com.hd.hdapplzg.ui.commercial;

import android.view.View;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.yzxbean.findByVoiceIdStoreId;
import com.hd.hdapplzg.bean.yzxbean.shopVoiceTagUpdate;
import com.hd.hdapplzg.callback.ResultCallback;

/**
 * 拒单原因：选一个原因后，把本店（shopid）对这条需求（voiceid）的记录改为拒单（状态 3）并记下原因。
 */
public class JuDanResonActivity extends BasetranActivity {
    private long shopId;
    private long voiceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_judan_reson;
    }

    @Override
    protected void initView() {
        findAndBindView(R.id.tv_judan_reason1);
        findAndBindView(R.id.tv_judan_reason2);
        findAndBindView(R.id.tv_judan_reason3);
    }

    @Override
    protected void initData() {
        // Both ids default to 0 when they are absent, and 0 is then sent to the server as is.
        shopId = getIntent().getLongExtra("shopid", 0);
        voiceId = getIntent().getLongExtra("voiceid", 0);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.tv_judan_reason1:
                // Reasons are numbered by button position, 1 to 3. That number, not the button
                // text, is what reaches the server.
                refuse(1);
                break;
            case R.id.tv_judan_reason2:
                refuse(2);
                break;
            case R.id.tv_judan_reason3:
                refuse(3);
                break;
        }
    }

    private void refuse(final int reasonType) {
        ApiClient.findVoiceByIdStoreId(shopId, voiceId, new ResultCallback<findByVoiceIdStoreId>() {
            @Override
            public void onResult(findByVoiceIdStoreId t) {
                if (t.getStatus() == 1) {
                    // The record id comes from the lookup result, not from voiceid, so the update
                    // can only run after the first call returns.
                    ApiClient.updateShopVoiceTag(3, t.getData().getId(), reasonType, new ResultCallback<shopVoiceTagUpdate>() {
                        @Override
                        public void onResult(shopVoiceTagUpdate t) {
                            if (t.getStatus() == 1) {
                                finish();
                            } else {
                                Toast.makeText(JuDanResonActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(JuDanResonActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
