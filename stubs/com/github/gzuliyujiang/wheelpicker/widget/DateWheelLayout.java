/* Stand-in for the AndroidPicker wheel picker library (not served here): only the members this app calls. */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels side by side, limited to a range: turning the year or month refills
 * the wheels to its right with the months / days that exist and lie in the range.
 */
public class DateWheelLayout extends LinearLayout {
    /**
     * The years, months and days lists back the three wheels by index: turning the year refills
     * the months and then the days, and turning the month refills the days. Unlike the library,
     * where setDateMode hides wheels for other modes, this stub's setDateMode does nothing, so all
     * three wheels stay shown.
     */
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final List<Integer> years = new ArrayList<>();
    private final List<Integer> months = new ArrayList<>();
    private final List<Integer> days = new ArrayList<>();
    private DateEntity start = DateEntity.target(1900, 1, 1);
    private DateEntity end = DateEntity.today();
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        yearWheel = wheel();
        monthWheel = wheel();
        dayWheel = wheel();
        yearWheel.onUserSelect = () -> fillMonths(monthValue());
        monthWheel.onUserSelect = () -> fillDays(dayValue());
        setRange(start, end, end);
    }

    private WheelView wheel() {
        WheelView wheel = new WheelView(getContext());
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** 0: year, month and day wheels, the one mode this layout has. */
    public void setDateMode(int mode) {
    }

    public void setRange(DateEntity start, DateEntity end, DateEntity selected) {
        this.start = start;
        this.end = end;
        years.clear();
        for (int y = start.year; y <= end.year; y++) {
            years.add(y);
        }
        yearWheel.setData(years, Math.max(0, years.indexOf(selected.year)));
        fillMonths(selected.month);
        fillDays(selected.day);
    }

    /** false: turning the year or month keeps the month / day where it can, instead of the first one. */
    public void setResetWhenLinkage(boolean reset) {
        resetWhenLinkage = reset;
    }

    public void setCurtainEnabled(boolean enabled) {
        for (WheelView w : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            w.curtainEnabled = enabled;
            w.invalidate();
        }
    }

    public void setIndicatorEnabled(boolean enabled) {
        for (WheelView w : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            w.indicatorEnabled = enabled;
            w.invalidate();
        }
    }

    public void setIndicatorColor(int color) {
        for (WheelView w : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            w.indicatorColor = color;
            w.invalidate();
        }
    }

    public void setTextColor(int color) {
        for (WheelView w : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            w.textColor = color;
            w.invalidate();
        }
    }

    public void setSelectedTextColor(int color) {
        for (WheelView w : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            w.selectedTextColor = color;
            w.invalidate();
        }
    }

    /** Text size in pixels. */
    public void setTextSize(float px) {
        for (WheelView w : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            w.setTextSize(px);
            w.setSelectedTextSize(px);
        }
    }

    public int getSelectedYear() {
        return years.get(yearWheel.getSelected());
    }

    public int getSelectedMonth() {
        return monthValue();
    }

    public int getSelectedDay() {
        return dayValue();
    }

    private int monthValue() {
        return months.isEmpty() ? 1 : months.get(monthWheel.getSelected());
    }

    private int dayValue() {
        return days.isEmpty() ? 1 : days.get(dayWheel.getSelected());
    }

    private void fillMonths(int keep) {
        int year = getSelectedYear();
        months.clear();
        for (int m = year == start.year ? start.month : 1; m <= (year == end.year ? end.month : 12); m++) {
            months.add(m);
        }
        monthWheel.setData(months, position(months, keep));
        fillDays(dayValue());
    }

    private void fillDays(int keep) {
        int year = getSelectedYear();
        int month = monthValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == end.year && month == end.month) {
            last = Math.min(last, end.day);
        }
        days.clear();
        for (int d = year == start.year && month == start.month ? start.day : 1; d <= last; d++) {
            days.add(d);
        }
        dayWheel.setData(days, position(days, keep));
    }

    /** Where to stand in a refilled wheel: on the kept value (or the nearest end), or at the top. */
    private int position(List<Integer> values, int keep) {
        if (resetWhenLinkage || values.isEmpty()) {
            return 0;
        }
        int i = values.indexOf(keep);
        if (i >= 0) {
            return i;
        }
        return keep < values.get(0) ? 0 : values.size() - 1;
    }
}
