/*
 * Shows an AlertDialog holding a date picker and a time picker. The pickers start from a
 * "yyyy年MM月dd日 HH:mm" string, or from the current time when that string is empty. Every picker
 * change rebuilds dateTimeText in that format and writes it to the dialog title. The positive
 * button copies dateTimeText into the caller's TextView. show2 must be the entry point, because
 * onDateChanged reads the datePicker, timePicker and dialog fields that show2 fills in.
 */
package com.hd.hdapplzg.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.hd.hdapplzg.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期选择
 */
public class DateTimePickerDialog implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog dialog;
    private Activity activity;

    private String dateTimeText;
    /**
     * Text used for the first title. When it is null or empty, initPickers replaces it with the
     * current time, written without zero padding.
     */
    private String initialTime;

    public DateTimePickerDialog(Activity activity, String initialTime) {
        super();
        this.activity = activity;
        this.initialTime = initialTime;
    }

    /**
     * Reads the start value and pushes it into the pickers. datePicker.init also registers this
     * object as the date listener.
     */
    public void initPickers(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        if (initialTime == null || "".equals(initialTime)) {
            initialTime = calendar.get(Calendar.YEAR) + "年"
                    + (calendar.get(Calendar.MONTH) + 1) + "月"
                    + calendar.get(Calendar.DAY_OF_MONTH) + "日 "
                    + calendar.get(Calendar.HOUR_OF_DAY) + ":"
                    + calendar.get(Calendar.MINUTE);
        } else {
            // When the string cannot be parsed, parseDateTime throws NumberFormatException.
            calendar = parseDateTime(initialTime);
        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * Steps must stay in this order: inflate, initialise the pickers, attach the time listener,
     * build the dialog, then compute the text once. The time listener is attached after
     * setCurrentHour/Minute, so onTimeChanged cannot run while dialog is still null.
     */
    public AlertDialog show2(final TextView textView) {
        LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_datetime,
                null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        timePicker = (TimePicker) dateTimeLayout.findViewById(R.id.timepicker);
        initPickers(datePicker, timePicker);
        timePicker.setIs24HourView(false);
        timePicker.setOnTimeChangedListener(this);

        dialog = new AlertDialog.Builder(activity).setTitle(initialTime).setView(dateTimeLayout)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Writes the last computed text. If the user changes nothing, that is the
                        // text from the explicit onDateChanged call below.
                        textView.setText(dateTimeText);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
        // Fills dateTimeText and the title right away, so confirming without touching a picker
        // still produces a formatted value.
        onDateChanged(null, 0, 0, 0);
        return dialog;
    }

    /**
     * Ignores its arguments and reads both pickers directly, which is why null and zeros can be
     * passed. Seconds and milliseconds stay as getInstance left them, but the format drops them.
     */
    @Override
    public void onDateChanged(DatePicker arg0, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        dateTimeText = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(calendar.getTime());
        dialog.setTitle(dateTimeText);
    }

    /**
     * Time changes reuse the date handler, so both pickers feed one text.
     */
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        onDateChanged(null, 0, 0, 0);
    }

    /**
     * 解析设置初始时间
     *
     * @param initialTime 格式为yyyy年MM月dd日 HH:mm
     */
    private Calendar parseDateTime(String initialTime) {
        // Splits on the first "日" into date and time, then on "年", "月" and ":". trim removes the
        // space before the hour: " 08:30" gives hour "08", which becomes 8, and minute "30". The
        // month is decreased by 1 because Calendar months start at 0. A missing separator yields
        // "", and Integer.valueOf then throws NumberFormatException.
        Calendar calendar = Calendar.getInstance();

        String yearDay = substring(initialTime, "日", "index", "front");
        String hourMinute = substring(initialTime, "日", "index", "back");

        String year = substring(yearDay, "年", "index", "front");
        String monthDay = substring(yearDay, "年", "index", "back");
        String month = substring(monthDay, "月", "index", "front");
        String day = substring(monthDay, "月", "index", "back");
        String hour = substring(hourMinute, ":", "index", "front");
        String minute = substring(hourMinute, ":", "index", "back");

        calendar.set(Integer.valueOf(year.trim()), Integer.valueOf(month.trim()) - 1, Integer.valueOf(day.trim()),
                Integer.valueOf(hour.trim()), Integer.valueOf(minute.trim()));
        return calendar;
    }

    /**
     * 按照指定内容分割字符串
     *
     * @param str   需要分割的字符串
     * @param split ：分割的内容,例如分割冒号"："
     * @param type  one of :index:lastIndex
     * @param backOrFront one of front:back
     */
    public static String substring(String str, String split, String type, String backOrFront) {
        // "index" finds the first occurrence and any other type finds the last. "front" returns
        // the text before it and any other value returns the text after it, skipping exactly one
        // character, so split should be a single character. Example: ("08:30", ":", "index",
        // "back") returns "30". When split is absent, the result is "".
        int index;
        if (type.equalsIgnoreCase("index")) {
            index = str.indexOf(split);
        } else {
            index = str.lastIndexOf(split);
        }

        if (backOrFront.equalsIgnoreCase("front")) {
            if (index != -1) {
                return str.substring(0, index);
            }
        } else {
            if (index != -1) {
                return str.substring(index + 1, str.length());
            }
        }
        return "";
    }
}
