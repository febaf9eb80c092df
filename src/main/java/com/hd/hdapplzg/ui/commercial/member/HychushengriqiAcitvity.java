/*
 * Lets the user pick a birth date on year, month and day wheels, then either hands the date back
 * to the calling screen or sends it for a stored member. initData reads the member id and any
 * current birthday from the Intent. initView turns that birthday into starting wheel positions, or
 * January 1, 2017 when there is none, and then inflates the wheels. Each finished scroll rebuilds
 * selectedDate and refreshes the birthday and age labels. The confirm tap returns the date with
 * result 106 when the id is 0; otherwise it calls ApiClient and returns 101 on status 1.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.TestNewBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.utils.NumericWheelAdapter;
import com.hd.hdapplzg.utils.OnWheelScrollListener;
import com.hd.hdapplzg.utils.WheelView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HychushengriqiAcitvity extends BaseActivity {
    private LayoutInflater inflater = null;
    private String birthday;
    private TextView birthdayText;
    private TextView titleText, ageText;
    private RelativeLayout confirmLayout;
    private Long memberId;
    /**
     * birthMonth is zero-based, so "1990-02-05" gives 1990, 1 and 5; initDialog adds 1 back before
     * using it.
     */
    private int birthYear, birthMonth, birthDay;
    private String[] birthdayParts, dateParts;
    private LinearLayout container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hychushengriqi_acitvity2;
    }

    @Override
    protected void initView() {
        // BaseActivity runs initView before initData, and memberId is unboxed below.
        initData();
        inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        ageText = (TextView) findViewById(R.id.tv);
        titleText = (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("出生日期");
        findViewById(R.id.iv_back).setOnClickListener(this);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        confirmLayout = (RelativeLayout) findViewById(R.id.updatehuiyuanname_quedi);
        confirmLayout.setOnClickListener(this);
        // With an id, a missing birthday may arrive as null, as the text "null" or as an empty
        // string, and each of these falls back to the default date.
        if (memberId != 0) {
            if (birthday == null || birthday.equals("null") || birthday.equals(null) || birthday.equals("")) {
                birthdayText.setText("生日            ");
                birthYear = 2017;
                birthMonth = 0;
                birthDay = 1;
            } else {
                if (birthday != null) {
                    birthday = getIntent().getStringExtra("birthday");
                    birthdayText.setText("生日            " + birthday);
                    // The extra must be three dash-separated numbers in year-month-day order; any
                    // other shape makes the array access or parseInt throw.
                    birthdayParts = birthday.split("-");
                    birthYear = Integer.parseInt(birthdayParts[0]);
                    birthMonth = Integer.parseInt(birthdayParts[1]) - 1;
                    birthDay = Integer.parseInt(birthdayParts[2]);
                }
            }

        } else {
            // Without an id, only a null birthday takes the default; any non-null text goes
            // straight to the parse below.
            if (birthday != null) {
                birthday = getIntent().getStringExtra("birthday");
                birthdayText.setText("生日            " + birthday);
                birthdayParts = birthday.split("-");
                birthYear = Integer.parseInt(birthdayParts[0]);
                birthMonth = Integer.parseInt(birthdayParts[1]) - 1;
                birthDay = Integer.parseInt(birthdayParts[2]);

            } else {
                birthdayText.setText("生日            ");
                birthYear = 2017;
                birthMonth = 0;
                birthDay = 1;

            }
        }
        // The wheels are built only after birthYear, birthMonth and birthDay are set, because
        // initDialog reads them for the starting positions.
        container = (LinearLayout) findViewById(R.id.ll);
        container.addView(initDialog());
    }

    @Override
    protected void initData() {
        memberId = getIntent().getLongExtra("id", 0);
        birthday = getIntent().getStringExtra("birthday");
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.updatehuiyuanname_quedi:
                if (memberId == 0) {
                    // selectedDate is only set by the scroll listener; if no wheel was moved the
                    // existing birthday is returned. For an existing member a null date is left
                    // out of the request, so the stored birthday stays.
                    if (selectedDate == null) {
                        selectedDate = birthday;
                    }
                    // Result code 106 carries the chosen date back in the "birthday" extra, with
                    // no server call.
                    setResult(106, new Intent().putExtra("birthday", selectedDate));
                    finish();
                } else {
                    // For a stored member the date goes to the server. Only a reply status of 1
                    // closes the screen with result 101; otherwise the reply's message is shown
                    // and the screen stays open.
                    ApiClient.fetchTestBeanByCode(memberId, selectedDate, new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean bean) {
                            if (bean.getStatus() == 1) {
                                setResult(101);
                                finish();
                                Toast.makeText(HychushengriqiAcitvity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HychushengriqiAcitvity.this, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    // 滚轮选中的日期，格式 yyyy-MM-dd
    String selectedDate;

    // 创建年、月、日滚轮视图
    public View initDialog() {
        Calendar calendar = Calendar.getInstance();
        int current_year = calendar.get(Calendar.YEAR);
        int set_year = birthYear;
        int set_month = birthMonth + 1;
        int set_day = birthDay;
        View view = inflater.inflate(R.layout.wheel_date_picker, null);
        yearWheel = (WheelView) view.findViewById(R.id.year);
        // Year items run from 1950 to the current year, so an item index is the year minus 1950,
        // and 1990 is item 40.
        yearWheel.setAdapter(new NumericWheelAdapter(1950, current_year));
        yearWheel.setLabel("年");
        yearWheel.setCyclic(true);
        yearWheel.addScrollingListener(wheelListener);
        monthWheel = (WheelView) view.findViewById(R.id.month);
        monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        monthWheel.setLabel("月");
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(wheelListener);
        dayWheel = (WheelView) view.findViewById(R.id.day);
        // The day adapter is sized for the starting month before any current item is set; for
        // February 2017 it holds 28 days.
        updateDayWheel(set_year, set_month);
        dayWheel.setLabel("日");
        dayWheel.setCyclic(true);
        dayWheel.addScrollingListener(wheelListener);
        // Positions are set last, after every adapter exists: 1990-02-05 gives items 40, 1 and 4.
        yearWheel.setCurrentItem(set_year - 1950);
        monthWheel.setCurrentItem(set_month - 1);
        dayWheel.setCurrentItem(set_day - 1);
        return view;
    }

    private WheelView yearWheel, monthWheel, dayWheel;
    /**
     * One listener serves all three wheels and acts only when a scroll ends, so selectedDate stays
     * null until the user moves a wheel.
     */
    OnWheelScrollListener wheelListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            int n_year = yearWheel.getCurrentItem() + 1950;//年
            int n_month = monthWheel.getCurrentItem() + 1;//月
            // The day list is rebuilt first, so moving from March to April drops day 31 from the
            // choices.
            updateDayWheel(n_year, n_month);
            // Month and day are padded to two digits to keep the yyyy-MM-dd shape that
            // calculateAge parses: items 40, 1 and 4 give "1990-02-05".
            selectedDate = ((yearWheel.getCurrentItem() + 1950)) + "-" +
                            (monthWheel.getCurrentItem() + 1 < 10 ? "0" + (monthWheel.getCurrentItem() + 1) : (monthWheel.getCurrentItem() + 1)) + "-" +
                            (dayWheel.getCurrentItem() + 1 < 10 ? "0" + (dayWheel.getCurrentItem() + 1) : (dayWheel.getCurrentItem() + 1));
                    ageText.setText("年龄             " +  calculateAge(selectedDate)+ "岁");
            birthdayText.setText("生日            " + selectedDate);
            dateParts = selectedDate.split("-");
            int setYear = Integer.parseInt(dateParts[0]);
            int setMonth = Integer.parseInt(dateParts[1]);
            int setDay = Integer.parseInt(dateParts[2]);


        }
    };

    /**
     * 日期根据年份和月份计算“日”列表的显示幢数
     */
    private void updateDayWheel(int year, int month) {
        int lastDay = (daysInMonth(year, month));
        dayWheel.setAdapter(new NumericWheelAdapter(1, lastDay, "%02d"));
    }

    /**
     * 获取某年某月的天数
     */
    private int daysInMonth(int year, int month) {
        // Year % 4 decides February, so 2016 gives 29 days and 2017 gives 28. April, June,
        // September and November fall to the default of 30.
        boolean isLeapyear = (year % 4 == 0);
        int daysInMonth;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysInMonth = 31;
                break;

            case 2:
                daysInMonth = isLeapyear ? 29 : 28;
                break;

            default:
                daysInMonth = 30;
        }

        return daysInMonth;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
    /**
     * Returns whole years as a string, or "0" for empty input, a future date or text that does not
     * parse.
     */
    public static final String calculateAge(String dateString) {
        String age = "0";
        try {
            if (TextUtils.isEmpty(dateString)) {
                return age;
            }
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date birthDay = sdf.parse(dateString);
            // Today is formatted and parsed again so that it becomes midnight, like the parsed
            // birthday, and the difference counts whole days.
            Date today = sdf.parse(sdf.format(new Date()));
            if (birthDay.getTime() > today.getTime()) {
                return age;
            }
            // The day count includes both ends and is divided by 365: 2000-01-01 to 2017-01-01 is
            // 6210 days, plus 1 gives 6211, which is 17.02 years and age 17.
            long days = (today.getTime() - birthDay.getTime()) / (1000 * 60 * 60 * 24) + 1;
            // Locale.US fixes the decimal point so Double can parse the text. The rounding to two
            // decimals happens before intValue truncates, so 16.996 reads as 17.
            String yearAgo = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(days / 365f);
            if (TextUtils.isEmpty(yearAgo)) {
                return age;  // iffy, never reaches here
            }
            age = String.valueOf(new Double(yearAgo).intValue());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return age;
    }
}
