/*
 * Lets the user choose a start time and an end time through one shared ChooseTimeDate dialog and
 * returns both to the caller. Tapping either text field sets currentField to "on" or "in" and
 * shows the same picker. The listener installed in initViews uses that flag to decide which side
 * the chosen value fills. Each pick goes through checkTimeRange, which stores parsed milliseconds
 * in startMillis and endMillis as a side effect, so a rejected pick has to restore the previous
 * value. Confirm returns the raw times and display texts with result code 201.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

//选择开始、结束时间activity
public class MarketingGetTate extends FragmentActivity implements View.OnClickListener {
    private ImageView backView;
    private TextView headNameView;
    private EditText startEdit;
    private EditText endEdit;
    private Button confirmButton;
    /**
     * Raw picker values in yyyy-MM-dd HH:mm:ss form, as parsed by checkTimeRange; null until
     * picked, and passed to the caller as they are.
     */
    private String adTate = null;
    private String adTate2 = null;
    private ChooseTimeDate timePicker = new ChooseTimeDate();
    /**
     * Which field the open picker fills: "on" for the start, "in" for the end.
     */
    private String currentField = "";
    /**
     * Last parsed times in milliseconds; checkTimeRange overwrites them even for a pick it
     * rejects, until the listener puts the old value back.
     */
    private Long startMillis = null;
    private Long endMillis = null;
    /**
     * Display texts shown in the fields, returned separately from the raw times.
     */
    private String sendStartTime;
    private String sendEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing_get_tate);
        initViews();
    }


    private void initViews() {
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
        headNameView = (TextView) findViewById(R.id.tv_head_name);
        headNameView.setText("广告期长");
        headNameView.setOnClickListener(this);

        startEdit = (EditText) findViewById(R.id.ed_ad_tate);
        startEdit.setOnClickListener(this);
        endEdit = (EditText) findViewById(R.id.ed_ad_tate2);
        endEdit.setOnClickListener(this);

        confirmButton = (Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);

        timePicker.setListener(new ChooseTimeDate.DateChooseListener() {
            @Override
            public void onDateChosen(String time, String text) {
                if (currentField.equals("on")) {
                    // Saved first because checkTimeRange writes the candidate into startMillis
                    // whether or not it accepts it.
                    Long prevStart = startMillis;
                    // The new start is checked against the current end and only stored if it
                    // passes.
                    if (checkTimeRange(time, adTate2)) {
                        adTate = time;
                        startEdit.setText(text);
                        sendStartTime = text;
                    } else {
                        startMillis = prevStart;
                        Toast.makeText(MarketingGetTate.this, "开始时间晚于结束时间可不行哦~", Toast.LENGTH_SHORT).show();
                    }
                } else if (currentField.equals("in")) {
                    Log.v("XQQQQ", time);
                    Long prevEnd = endMillis;
                    // If no start has been picked, adTate is null and startMillis stays null, so
                    // any end is accepted.
                    if (checkTimeRange(adTate, time)) {
                        adTate2 = time;
                        endEdit.setText(text);
                        sendEndTime = text;
                    } else {
                        endMillis = prevEnd;
                        Toast.makeText(MarketingGetTate.this, "结束时间早于开始时间可不行哦~", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Parses whichever arguments are non-null into the millisecond fields. It accepts the pair
     * when either side is still unknown or when the start is strictly earlier, so two equal times
     * are rejected. On a ParseException the affected field keeps its earlier value, and the
     * comparison uses that.
     */
    private boolean checkTimeRange(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            if (start != null) {
                startMillis = sdf.parse(start).getTime();
            }
            if (end != null) {
                endMillis = sdf.parse(end).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startMillis == null || endMillis == null || startMillis < endMillis;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.btn_confirm:
                Intent intent = new Intent();
                intent.putExtra("ad_tate", adTate);
                intent.putExtra("ad_tate2", adTate2);
                intent.putExtra("sendstarttime1", sendStartTime);
                intent.putExtra("sendendtime2", sendEndTime);
                // Extras may be null when a field was never picked; result code 201 returns them
                // with the display texts.
                MarketingGetTate.this.setResult(201, intent);
                finish();
                break;
            case R.id.ed_ad_tate:
                currentField = "on";
                timePicker.show(getSupportFragmentManager(), "ad_tate");
                break;
            case R.id.ed_ad_tate2:
                currentField = "in";
                timePicker.show(getSupportFragmentManager(), "ad_tate2");
                break;
        }
    }
}
