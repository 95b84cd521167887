package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's (com.contrarywind, not served by any registry) date picker:
 * year / month / day wheels kept inside the range [start, end]. The confirmed date keeps the time
 * of day of the date it opened on.
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;

    public TimePickerView(Context context, OnTimeSelectListener listener,
                          Calendar start, Calendar end, Calendar date) {
        super(context, null);
        this.listener = listener;
        this.start = start != null ? (Calendar) start.clone() : defaultStart();
        this.end = end != null ? (Calendar) end.clone() : defaultEnd();
        this.current = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        clamp(current);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> select(newVal, current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH)));
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> select(current.get(Calendar.YEAR), newVal - 1, current.get(Calendar.DAY_OF_MONTH)));
        dayWheel.setOnValueChangedListener((picker, oldVal, newVal) -> select(current.get(Calendar.YEAR), current.get(Calendar.MONTH), newVal));
        refresh();
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(current.getTime(), tvSubmit);
        }
    }

    private void select(int year, int month, int day) {
        Calendar next = (Calendar) current.clone();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.set(Calendar.YEAR, year);
        next.set(Calendar.MONTH, month);
        next.set(Calendar.DAY_OF_MONTH, Math.min(day, next.getActualMaximum(Calendar.DAY_OF_MONTH)));
        current.setTimeInMillis(next.getTimeInMillis());
        clamp(current);
        refresh();
    }

    private void refresh() {
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH);
        yearWheel.setMinValue(start.get(Calendar.YEAR));
        yearWheel.setMaxValue(end.get(Calendar.YEAR));
        yearWheel.setValue(year);
        int firstMonth = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) : 0;
        int lastMonth = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) : 11;
        monthWheel.setMinValue(firstMonth + 1);
        monthWheel.setMaxValue(lastMonth + 1);
        monthWheel.setValue(month + 1);
        boolean startMonth = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH);
        boolean endMonth = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH);
        dayWheel.setMinValue(startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1);
        dayWheel.setMaxValue(endMonth ? end.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayWheel.setValue(current.get(Calendar.DAY_OF_MONTH));
    }

    private void clamp(Calendar calendar) {
        if (calendar.before(start)) {
            calendar.setTimeInMillis(start.getTimeInMillis());
        } else if (calendar.after(end)) {
            calendar.setTimeInMillis(end.getTimeInMillis());
        }
    }

    private static Calendar defaultStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1900, Calendar.JANUARY, 1);
        return calendar;
    }

    private static Calendar defaultEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2100, Calendar.DECEMBER, 31);
        return calendar;
    }
}
