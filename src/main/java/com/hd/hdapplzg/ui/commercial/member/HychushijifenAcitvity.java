/*
 * Edits a member's points as an integer typed into one field. initData reads the member id and
 * current points from the Intent, and initView fills the field. On confirm the value is returned
 * to the caller with result 113 when the id is 0. Otherwise it is sent through ApiClient, and the
 * screen closes with result 101 on status 1.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.TestNewBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;

public class HychushijifenAcitvity extends BaseActivity {
    private EditText pointsInput;
    private TextView titleText;
    private RelativeLayout confirmLayout;
    private int currentPoints, newPoints;
    private Long memberId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hychushijifen_acitvity;
    }

    @Override
    protected void initView() {
        titleText =  (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("会员积分");
        findViewById(R.id.iv_back).setOnClickListener(this);
        confirmLayout = (RelativeLayout) findViewById(R.id.updatehuiyuanchushijifen_quedi);
        confirmLayout.setOnClickListener(this);
        pointsInput = (EditText) findViewById(R.id.updatehuiyuanchushijifen);
        // Zero points, which is also the default when no extra is given, show as an empty field
        // rather than "0". The cursor then moves to the end of whatever text is there.
        if(currentPoints == 0){
            pointsInput.setText("");
        }else {
            pointsInput.setText(currentPoints + "");
        }
        pointsInput.setSelection(pointsInput.getText().length());
    }

    @Override
    protected void initData() {
        memberId = getIntent().getLongExtra("id", 0);
        currentPoints = getIntent().getIntExtra("points", 0);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.updatehuiyuanchushijifen_quedi:
                // Blank or whitespace-only input is refused with a toast. Anything else is parsed
                // as an int from the trimmed text; text that does not parse gets the same toast.
                if(!TextUtils.isEmpty(pointsInput.getText().toString().trim())){
                    try {
                        // parseInt accepts a leading sign, so "-5" is taken; a value past
                        // 2147483647 throws and gets the toast.
                        newPoints = Integer.parseInt(pointsInput.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        Toast.makeText(HychushijifenAcitvity.this,"请输入正确的会员积分",Toast.LENGTH_SHORT).show();
                        // break leaves the switch here, so neither the result nor the server call
                        // goes ahead with the previous newPoints.
                        break;
                    }
                    // The id is 0 when the Intent carried none; the number then goes back in the
                    // "points" extra instead of to the server.
                    if (memberId == 0) {
                        setResult(113,new Intent().putExtra("points",newPoints));
                        finish();
                    } else {
                        ApiClient.fetchTestBeanByIndex(memberId, newPoints, new ResultCallback<TestNewBean>() {
                            @Override
                            public void onResult(TestNewBean bean) {
                                // Only status 1 closes the screen; any other status shows the
                                // server message and leaves the input for another try.
                                if (bean.getStatus() == 1) {
                                    setResult(101);
                                    finish();
                                } else {
                                    Toast.makeText(HychushijifenAcitvity.this, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }else {
                    Toast.makeText(HychushijifenAcitvity.this,"请输入正确的会员积分",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
