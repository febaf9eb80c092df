/*
 * Adds a member label for a store from a small input screen. The store id comes from the "storeid"
 * extra. On confirm, the text must be from one to ten characters before it is sent with
 * ApiClient.labelAdd. On status 1 the screen sets result 101, which MemberlabelActivity takes as
 * the cue to reload its labels.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.yzxbean.LabelAdd;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;

public class MemberlabeladdActivity extends BasetranActivity {

    private EditText labelEdit;

    private RelativeLayout confirmLayout;

    private String labelText;

    /**
     * 0 when the caller did not pass "storeid".
     */
    Long storeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memberlabeladd;
    }

    @Override
    protected void initView() {
        labelEdit = (EditText) findViewById(R.id.et_add);
        confirmLayout = (RelativeLayout) findViewById(R.id.re_go);
        confirmLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        storeId = getIntent().getLongExtra("storeid", 0);
    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()) {
            case R.id.re_go:
                labelText = labelEdit.getText().toString();
                // Length is counted in Java chars, so ten Chinese characters pass and an eleventh
                // is rejected; spaces count and are not trimmed.
                if (labelText.length() > 10) {
                    Toast.makeText(MemberlabeladdActivity.this, "请输入10字以内", Toast.LENGTH_SHORT).show();
                } else if (labelText.equals("")) {
                    Toast.makeText(MemberlabeladdActivity.this, "请输入", Toast.LENGTH_SHORT).show();
                } else {
                    ApiClient.labelAdd(storeId, labelText, new ResultCallback<LabelAdd>() {
                        @Override
                        public void onResult(LabelAdd labelAdd) {
                            // Only status 1 finishes the screen; otherwise it stays open with the
                            // server message so the user can edit and retry.
                            if (labelAdd.getStatus() == 1) {
                                setResult(101);
                                finish();
                                Toast.makeText(MemberlabeladdActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MemberlabeladdActivity.this, "" + labelAdd.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch reaching the activity's own surface dismisses it with no result, leaving the
        // label list unchanged.
        finish();
        return super.onTouchEvent(event);
    }
}
