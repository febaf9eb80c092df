/*
 * Asks the user to confirm deleting one member, named in the prompt, and on confirm calls
 * ApiClient with the member id. On success it hands the member's list position back to the caller;
 * cancel simply closes.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.zqbean.TestNewBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;

public class HydeleteActivity extends BasetranActivity {
    private TextView hintText,confirmButton, cancelButton;
    private Long memberId;
    private String memberName;
    private int position;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hydelete;
    }

    @Override
    protected void initView() {
        hintText = (TextView) findViewById(R.id.tv_hy);
        confirmButton = (TextView) findViewById(R.id.tv_quedi);
        confirmButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.tv_quxiao);
        cancelButton.setOnClickListener(this);
        hintText.setText("是否确定将会员 " + memberName + " 删除");
    }

    @Override
    protected void initData() {
        memberId = getIntent().getLongExtra("id",0);
        memberName = getIntent().getStringExtra("name");
        // The position defaults to 0 when the caller sends no "i" extra.
        position = getIntent().getIntExtra("i",0);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.tv_quedi:
                // The second argument here is always 1. On status 1 the screen returns result 102
                // with the position it was given as "i"; otherwise it stays open and shows the
                // server message.
                ApiClient.fetchTestBeanByLevel(memberId, 1, new ResultCallback<TestNewBean>() {
                    @Override
                    public void onResult(TestNewBean bean) {
                        if(bean.getStatus() == 1){
                            setResult(102,new Intent().putExtra("i",position));
                            finish();
                            Toast.makeText(HydeleteActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(HydeleteActivity.this,"" + bean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            // Cancel closes without setting a result.
            case R.id.tv_quxiao:
                finish();
                break;
            default:
                break;
        }
    }

}
