/*
 * Asks the user to confirm deleting one member label and sends the delete request. The label id
 * and name come from the intent, and the name goes into the question text. tv_quedi calls
 * ApiClient.labelDetail with the id and returns result 101 on status 1. tv_quxiao, or a touch on
 * the activity's own surface, closes the screen.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.yzxbean.LabelAdd;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;

public class MemberlabeldelActivity extends BasetranActivity {

    private TextView yesText, confirmText, cancelText;

    private Long labelId;

    private String labelName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memberlabeldel;
    }

    @Override
    protected void initView() {
        yesText = (TextView) findViewById(R.id.tv_shifou);
        confirmText = (TextView) findViewById(R.id.tv_quedi);
        cancelText = (TextView) findViewById(R.id.tv_quxiao);
        // yesText gets this listener too, but onClick has no case for its id, so tapping the
        // question does nothing.
        yesText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // labelName is read in initData, so the question shows the name only if initData ran
        // before this; otherwise the concatenation inserts "null".
        yesText.setText("是否确定将 " + labelName + " 删除");
    }

    @Override
    protected void initData() {
        labelId = getIntent().getLongExtra("id", 0);
        labelName = getIntent().getStringExtra("name");
    }

    /**
     * Clicks for this screen are handled in the overridden onClick below instead.
     */
    @Override
    public void onHDClick(View view) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quedi:
                // Only status 1 closes the screen with result 101; a failure keeps the dialog open
                // with the server message.
                ApiClient.labelDetail(labelId, new ResultCallback<LabelAdd>() {
                    @Override
                    public void onResult(LabelAdd labelAdd) {
                        if (labelAdd.getStatus() == 1) {
                            setResult(101);
                            finish();
                            Toast.makeText(MemberlabeldelActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MemberlabeldelActivity.this, "" + labelAdd.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.tv_quxiao:
                finish();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touching outside the buttons cancels, the same as tv_quxiao.
        finish();
        return super.onTouchEvent(event);
    }
}
