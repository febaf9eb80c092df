/*
 * Renames an existing member label. The label id and current name come from the launching intent,
 * and the name is placed in the edit field. On confirm, the same one-to-ten character check as the
 * add screen is applied, and the new text is sent with ApiClient.labelUpdate. On status 1 the
 * screen returns result 101 so the label grid reloads.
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

public class MemberlabelupdateActivity extends BasetranActivity {

    private EditText labelEdit;

    private RelativeLayout confirmLayout;

    private String labelText;

    /**
     * Set from the "id" extra, defaulting to 0 when it is missing.
     */
    Long labelId;

    String labelName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memberlabelupdate;
    }

    @Override
    protected void initView() {
        labelEdit = (EditText) findViewById(R.id.et_add);
        // Prefills the old name from labelName, which is set in initData, and the next line moves
        // the cursor to its end so typing appends.
        labelEdit.setText(labelName);
        labelEdit.setSelection(labelEdit.getText().length());
        confirmLayout = (RelativeLayout) findViewById(R.id.re_go);
        confirmLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        labelId = getIntent().getLongExtra("id", 0);
        labelName = getIntent().getStringExtra("name");
    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()) {
            case R.id.re_go:
                labelText = labelEdit.getText().toString();
                // Length is checked first, so an 11-character name shows the length toast; an
                // empty field passes that check and is caught by the next one.
                if (labelText.length() > 10) {
                    Toast.makeText(MemberlabelupdateActivity.this, "请输入10字以内", Toast.LENGTH_SHORT).show();
                } else if (labelText.equals("")) {
                    Toast.makeText(MemberlabelupdateActivity.this, "请输入", Toast.LENGTH_SHORT).show();
                } else {
                    // The new name is sent even if it equals the old one; no comparison is made.
                    ApiClient.labelUpdate(labelId, labelText, new ResultCallback<LabelAdd>() {
                        @Override
                        public void onResult(LabelAdd labelAdd) {
                            // On status 1 the caller receives result 101; other statuses keep the
                            // screen open and show the server message.
                            if (labelAdd.getStatus() == 1) {
                                setResult(101);
                                finish();
                                Toast.makeText(MemberlabelupdateActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MemberlabelupdateActivity.this, "" + labelAdd.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touching the activity's own surface cancels the rename with no result set.
        finish();
        return super.onTouchEvent(event);
    }
}
