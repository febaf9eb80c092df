/*
 * Yes/no picker for a member. With id 0, either row returns code 117 with "xiyan" set to "是" or
 * "否" and closes at once. For an existing member, the "shi" row sends "1" through an inline
 * callback and the "fou" row sends "0" through updateSmoking, both using
 * ApiClient.fetchTestBeanByPhone. On status 1 both paths set 101 and close, but only updateSmoking
 * also shows a confirmation toast. Any other status toasts the server message and leaves the
 * screen open. Touches not consumed by a row close the screen.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.zqbean.TestNewBean;
import com.hd.hdapplzg.callback.ResultCallback;

//补充会员的  吸烟  Activity
public class HyxiyanAcitvity extends BasetranActivity {
    private Long id;
    /**
     * The two rows; the activity listens to both and tells them apart by view id.
     */
    private RelativeLayout shi_rl, fou_rl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyxiyan_acitvity;
    }

    @Override
    protected void initView() {
        shi_rl = (RelativeLayout) findViewById(R.id.shi);
        fou_rl = (RelativeLayout) findViewById(R.id.fou);

        shi_rl.setOnClickListener(this);
        fou_rl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The 0 default is what sends a caller that passes no id down the local-return branch.
        id = getIntent().getLongExtra("id", 0); //初始化一个默认值
    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()) {
            case R.id.shi:
                if (id == 0) {
                    setResult(117, new Intent().putExtra("xiyan", "是"));
                    finish();
                } else {
                    // This row builds its own callback instead of calling updateSmoking, so on
                    // success it closes without the confirmation toast.
                    ApiClient.fetchTestBeanByPhone(id, "1", new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean testNewBean) {
                            if (testNewBean.getStatus() == 1) {
                                setResult(101);
                                finish();
                            } else {
                                Toast.makeText(HyxiyanAcitvity.this, testNewBean.getMsg() + "", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case R.id.fou:
                if (id == 0) {
                    setResult(117, new Intent().putExtra("xiyan", "否"));
                    finish();
                } else {
                    updateSmoking("0");
                }
                break;
        }
    }

    /**
     * Sends smokingStatus unchanged with the member id; in this class it is called only with "0".
     * For example, with id 9 the server receives (9, "0"), and the screen closes with 101 once the
     * reply status is 1.
     */
    private void updateSmoking(String smokingStatus) {
        ApiClient.fetchTestBeanByPhone(id, smokingStatus, new ResultCallback<TestNewBean>() {
            @Override
            public void onResult(TestNewBean testNewBean) {
                if (testNewBean.getStatus() == 1) {
                    setResult(101);
                    finish();
                    Toast.makeText(HyxiyanAcitvity.this, "修改成共", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(HyxiyanAcitvity.this, testNewBean.getMsg() + "", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no row consumed get here, so tapping outside the rows dismisses
        // without a result.
        finish();
        return super.onTouchEvent(event);
    }
}
