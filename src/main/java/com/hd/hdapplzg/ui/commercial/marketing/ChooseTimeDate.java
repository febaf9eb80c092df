/*
 * Dialog fragment that hosts a MaterialCalendarView for picking a day. onCreateDialog inflates the
 * custom view, keeps its TextView in dateText, and registers this fragment as the calendar's
 * selection callback. Each selection puts the date in the TextView and hands it to the listener in
 * two forms: a "yyyy-MM-dd HH:mm:ss" timestamp and the default-locale date. setListener must be
 * called before the user can tap a day, because onDateSelected calls the listener with no null
 * check. The OK button carries no handler and only dismisses the dialog, since the value was
 * already delivered.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialogFragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Demonstrates the display of a {@link MaterialCalendarView}
 */
public class ChooseTimeDate extends AppCompatDialogFragment implements OnDateSelectedListener {
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null root because AlertDialog.Builder.setView attaches the view itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.activity_choose_time_date, null);
        dateText = (TextView) view.findViewById(R.id.textView);
        MaterialCalendarView materialCalendarView = (MaterialCalendarView) view.findViewById(R.id.calendarView);
        materialCalendarView.setOnDateChangedListener(this);
        // The positive button gets a null listener, so tapping it just closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle("请选择日期")
                .setView(view)
                .setPositiveButton("确定", null)
                .create();
    }

    /**
     * Medium-style date format for the default locale. It is shared across all instances and used
     * both for display and for the second listener argument.
     */
    private static final DateFormat dateFormat = SimpleDateFormat.getDateInstance();
    private TextView dateText;

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        Log.v("ZXXXXX", date + "");
        // "HH" is the 24-hour field, and CalendarDay carries no time of day, so midnight formats
        // as 00:00:00, e.g. "2020-05-01 00:00:00".
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date.getDate());
        dateText.setText(dateFormat.format(date.getDate()));
        Log.i("aaaaaaaaaa", date.getDate() + "");
        Log.i("bbbbbbbbbb", time);
        // The first argument is the timestamp built above; the second matches the text shown in
        // dateText.
        listener.onDateChosen(time, dateFormat.format(date.getDate()));
    }

    /**
     * Callback to the host: date is the "yyyy-MM-dd HH:mm:ss" form and date2 is the
     * locale-formatted form.
     */
    public interface DateChooseListener {
        void onDateChosen(String date, String date2);
    }

    private DateChooseListener listener;

    public void setListener(DateChooseListener listener) {
        this.listener = listener;
    }
}
