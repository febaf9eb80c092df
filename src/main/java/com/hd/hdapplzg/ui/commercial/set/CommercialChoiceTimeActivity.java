/*
 * Lets the user pick a time in a 24-hour TimePicker, starting from the "Hour" and "Minute" string
 * extras. It returns the choice to the caller with result code 200 under "xiaoshi" and "fenzhong".
 * The returned values come from hour and minute, which only onTimeChanged updates.
 */
package com.hd.hdapplzg.ui.commercial.set;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class CommercialChoiceTimeActivity extends BaseActivity implements TimePicker.OnTimeChangedListener {

    private TimePicker timePicker;
    private String hourText;
    private String minuteText;
    private String hourPmText;
    private String minutePmText;
    private Button confirmButton12;
    /**
     * Start at 0 and follow the picker only through onTimeChanged; confirm sends whatever they
     * hold at that moment.
     */
    private int hour;
    private int minute;
    private String extraLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_choice_time;
    }

    @Override
    protected void initView() {
        confirmButton12 = (Button) findViewById(R.id.btn_choice_shijian);
        confirmButton12.setOnClickListener(this);
        timePicker = (TimePicker) findViewById(R.id.tp_choice_time);
        timePicker.setIs24HourView(true);
        // Reset before the listener is attached, so these calls do not touch hour or minute.
        timePicker.setCurrentHour(0);
        timePicker.setCurrentMinute(0);
        timePicker.setOnTimeChangedListener(this);
    }

    @Override
    protected void initData() {
        hourText = getIntent().getStringExtra("Hour");
        minuteText = getIntent().getStringExtra("Minute");
        // Integer.valueOf needs both extras to be decimal strings, for example "09" becomes 9; a
        // missing or non-numeric extra throws NumberFormatException.
        timePicker.setCurrentHour(Integer.valueOf(hourText));
        timePicker.setCurrentMinute(Integer.valueOf(minuteText));
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {

            case R.id.btn_choice_shijian:
                Intent intentfinish = new Intent();
                intentfinish.putExtra("xiaoshi", hour);
                intentfinish.putExtra("fenzhong", minute);
                setResult(200, intentfinish);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, zeroes the fields; back then finishes without setResult, so
        // the caller receives RESULT_CANCELED and no time.
        hour = 0;
        minute = 0;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minuteOri) {
        this.hour = hourOfDay;
        this.minute = minuteOri;

    }

    //app以外点击退出
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no child view consumes zeroes the fields and closes the picker, again
        // without setting a result.
        hour = 0;
        minute = 0;
        finish();
        return super.onTouchEvent(event);
    }

}
