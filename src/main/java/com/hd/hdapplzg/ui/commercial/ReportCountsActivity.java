/*
 * Pop-up reminder showing how many times today the merchant has been complained about or blocked,
 * using the "reporttime" extra. It closes when the close icon is tapped or when a touch reaches
 * the activity itself.
 */
package com.hd.hdapplzg.ui.commercial;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

public class ReportCountsActivity extends BasetranActivity {

    private TextView remindText;

    private ImageView closeIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_counts;
    }

    @Override
    protected void initView() {
        remindText = (TextView) findViewById(R.id.tv_remindtext);
        closeIcon = (ImageView) findViewById(R.id.iv_commercial_indexnotice_close);
        closeIcon.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Defaults to 1 when the extra is missing, so the reminder never shows a count of 0.
        int reportTime = intent.getIntExtra("reporttime", 1);
        remindText.setText("提醒：您今天已被消费者投诉/屏蔽达到" + reportTime + "次");
    }

    @Override
    public void onHDClick(View v) {
        finish();
    }

    /**
     * Activity onTouchEvent receives only touches no view consumed, such as taps outside the
     * content; the first such event, usually the press-down, closes the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
}
