/*
 * Yes/No picker that reports its answer to the screen that started it for a result. The "issell"
 * extra is true for yes and false for no. The result code is 200 when the launching Intent's
 * "panduan" extra is true or missing, and 201 when it is false, so one caller can tell apart two
 * questions sent to the same picker. Pressing Back sets no result, so the caller gets
 * RESULT_CANCELED.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

public class ChooceShifou extends BasetranActivity implements View.OnClickListener {

    private Button yesButton; //是
    private Button noButton; //否
    /**
     * Holds only the last answer and is used just to fill the result extra.
     */
    private Boolean isSell;
    private Boolean judgeFlag; //为true时返回结果码200，否则返回201

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chooce_shifou;
    }

    @Override
    protected void initView() {
        yesButton = (Button) findViewById(R.id.btn_shi);
        yesButton.setOnClickListener(this);
        noButton = (Button) findViewById(R.id.btn_fou);
        noButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // A launch without "panduan" defaults to true and so gets result code 200.
        judgeFlag = getIntent().getBooleanExtra("panduan",true);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.btn_shi:
                // Example: launched with panduan=false, tapping yes returns code 201 with
                // issell=true.
                if(judgeFlag){
                    Intent intent = new Intent();
                    isSell = true;
                    intent.putExtra("issell",isSell);
                    setResult(200,intent);
                    // setResult must come before finish so that the code and the extra reach the
                    // caller's onActivityResult.
                    this.finish();
                }else{
                    Intent intent = new Intent();
                    isSell = true;
                    intent.putExtra("issell",isSell);
                    setResult(201,intent);
                    this.finish();
                }
                break;
            case R.id.btn_fou:
                // Mirrors the yes branch with issell=false. For example, a launch with no extras
                // returns code 200 with issell=false.
                if(judgeFlag){
                    Intent intent = new Intent();
                    isSell = false;
                    intent.putExtra("issell",isSell);
                    setResult(200,intent);
                    this.finish();
                }else{
                    Intent intent = new Intent();
                    isSell = false;
                    intent.putExtra("issell",isSell);
                    setResult(201,intent);
                    this.finish();
                }
                break;
        }
    }
}
