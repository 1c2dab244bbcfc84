/*
 * Builds a bottom dialog of NumberPicker columns for year, month, day, an optional hour and
 * minute, and a slot list read from resources, all bounded by a start and an end time. The
 * constructor fixes the bounds and column ranges. setCanAccess(true) must be called before show,
 * which clamps the initial time into the bounds, fills every column and opens the dialog. Changing
 * the year or month recomputes the day count. Confirm builds a Calendar from the columns, clamps
 * it again and passes the formatted time plus the slot text to the ResultHandler.
 */
package com.brivenix.worker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.brivenix.worker.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择: 年月日 (在起止时间之内), 可选的时与分, 以及上门时间段。
 * 确定后 ResultHandler.handle(time, chooseStr): time 为 "yyyy-MM-dd HH:mm" (不显示时分时取时间段的开始),
 * chooseStr 为 " HH:mm-HH:mm" (前面带空格)。
 */
public class CustomDatePicker {

    /**
     * parse and confirm share this pattern, so the strings passed in and the time handed back use
     * one format, with minutes as the finest unit.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    public interface ResultHandler {
        void handle(String time, String chooseStr);
    }

    private final ResultHandler handler;
    /**
     * startTime and endTime bound both the initial value in show and the result in confirm. A time
     * outside them is moved to the nearer bound.
     */
    private final Calendar startTime = Calendar.getInstance();
    private final Calendar endTime = Calendar.getInstance();
    /**
     * Each label must have the form "HH:mm-HH:mm" with zero-padded fields, because confirm parses
     * the start with Integer.parseInt and slotOf compares the parts as strings.
     */
    private final String[] slots;
    private final Dialog dialog;
    private final NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker, slotPicker;
    /**
     * Stays false until setCanAccess(true), so show does nothing on a freshly built picker.
     */
    private boolean canAccess = false;
    private boolean isLoop = true;
    /**
     * When false, confirm takes the hour and minute from the chosen slot's start instead of from
     * the hidden columns.
     */
    private boolean showSpecificTime = true;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;
        this.slots = context.getResources().getStringArray(R.array.date_picker_slots);
        // A null or unparsable start falls back to the current time.
        startTime.setTime(parse(startDate, new Date()));
        // A null or unparsable end falls back to the start. The range then holds a single instant,
        // so confirm clamps every choice to the start.
        endTime.setTime(parse(endDate, startTime.getTime()));

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_date_picker, null);
        yearPicker = view.findViewById(R.id.date_picker_year);
        monthPicker = view.findViewById(R.id.date_picker_month);
        dayPicker = view.findViewById(R.id.date_picker_day);
        hourPicker = view.findViewById(R.id.date_picker_hour);
        minutePicker = view.findViewById(R.id.date_picker_minute);
        slotPicker = view.findViewById(R.id.date_picker_slot);

        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.CHINA, "%02d", value);
            }
        };
        // Only the year column is bounded by the range. Month and day span their full calendar
        // ranges, so an out-of-range pick is corrected only when confirm clamps it.
        yearPicker.setMaxValue(endTime.get(Calendar.YEAR));
        yearPicker.setMinValue(startTime.get(Calendar.YEAR));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setFormatter(twoDigits);
        dayPicker.setMinValue(1);
        dayPicker.setFormatter(twoDigits);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        hourPicker.setFormatter(twoDigits);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        minutePicker.setFormatter(twoDigits);
        slotPicker.setMinValue(0);
        // Assumes the slot resource holds at least one label.
        slotPicker.setMaxValue(slots.length - 1);
        slotPicker.setDisplayedValues(slots);

        // One listener serves both year and month, because either change can alter the month
        // length. For example, moving from January to February in a non-leap year cuts the day
        // column from 31 to 28.
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        yearPicker.setOnValueChangedListener(monthChange);
        monthPicker.setOnValueChangedListener(monthChange);
        // Sets the day range for the initial year and month before anything is shown.
        updateDays();

        dialog = new Dialog(context, R.style.activity_show_dialog_style);
        // Touching outside dismisses the dialog the same way cancel does, so the handler is not
        // called.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        // Anchors the dialog to the bottom of the screen at full width, with its height fitted to
        // the content. This is skipped when the dialog has no window.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.findViewById(R.id.date_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.date_picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    /**
     * 是否显示时与分; 不显示时只选日期与时间段
     */
    public void showSpecificTime(boolean show) {
        showSpecificTime = show;
        // GONE, unlike INVISIBLE, gives the hidden columns' space to the others. show still fills
        // them, but confirm ignores them.
        int visibility = show ? View.VISIBLE : View.GONE;
        hourPicker.setVisibility(visibility);
        minutePicker.setVisibility(visibility);
    }

    /**
     * 各列是否循环滚动
     */
    public void setIsLoop(boolean loop) {
        isLoop = loop;
        // Applies to every column at once. updateDays reapplies it after the day range changes.
        applyLoop();
    }

    /**
     * 为 false 时 show 不弹出
     */
    public void setCanAccess(boolean canAccess) {
        this.canAccess = canAccess;
    }

    /**
     * 从 time 开始选 ("yyyy-MM-dd HH:mm", 其后可跟 "-HH:mm"; 只读开头)
     */
    public void show(String time) {
        // Returns before touching any column until setCanAccess(true) has been called.
        if (!canAccess) {
            return;
        }
        // Starts from the time in the text, or from now when the text is null or unparsable, then
        // clamps it into the bounds.
        Calendar selected = Calendar.getInstance();
        selected.setTime(parse(time, new Date()));
        if (selected.before(startTime)) {
            selected.setTime(startTime.getTime());
        } else if (selected.after(endTime)) {
            selected.setTime(endTime.getTime());
        }
        // Programmatic setValue does not fire the change listener, so updateDays is called
        // directly. It must run after the month is set and before the day, so the day is set
        // against the new month's length.
        yearPicker.setValue(selected.get(Calendar.YEAR));
        monthPicker.setValue(selected.get(Calendar.MONTH) + 1);
        updateDays();
        dayPicker.setValue(selected.get(Calendar.DAY_OF_MONTH));
        hourPicker.setValue(selected.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(selected.get(Calendar.MINUTE));
        // Chooses the slot from a label at the end of the text, otherwise from the clamped time.
        slotPicker.setValue(slotOf(time, selected));
        dialog.show();
    }

    private void confirm() {
        Calendar chosen = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the result falls on a whole minute.
        chosen.clear();
        String slot = slots[slotPicker.getValue()];
        int hour = hourPicker.getValue();
        int minute = minutePicker.getValue();
        if (!showSpecificTime) {
            // With the time columns hidden, the hour and minute come from the slot's start. For
            // example, slot "08:00-10:00" gives hour 8 and minute 0.
            String[] begin = slot.split("-")[0].split(":");
            hour = Integer.parseInt(begin[0]);
            minute = Integer.parseInt(begin[1]);
        }
        // The month column runs from 1 to 12 while Calendar months start at 0, hence the -1.
        chosen.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(), hour, minute);
        // Clamping can move the time outside the chosen slot. The returned time is then the bound,
        // while chooseStr still carries the slot label.
        if (chosen.before(startTime)) {
            chosen.setTime(startTime.getTime());
        } else if (chosen.after(endTime)) {
            chosen.setTime(endTime.getTime());
        }
        dialog.dismiss();
        // chooseStr is the slot label with a leading space, so appending it to the time text
        // produces the form that slotOf later finds through endsWith.
        handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(chosen.getTime()), " " + slot);
    }

    /**
     * 文字里带的时间段, 否则取包含所选时刻的那一段 (都不在时取第一段)
     */
    private int slotOf(String time, Calendar selected) {
        // First looks for a slot label at the end of the text. For example, text ending in "
        // 10:00-12:00" selects that slot whatever the time.
        for (int i = 0; i < slots.length; i++) {
            if (time != null && time.endsWith(" " + slots[i])) {
                return i;
            }
        }
        // Zero-padded "HH:mm" strings sort in the same order as times, so the string comparison
        // tests start <= time < end. For example, 09:30 falls in 08:00-10:00, but 10:00 falls in a
        // slot that starts at 10:00.
        String hhmm = String.format(Locale.CHINA, "%02d:%02d",
                selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE));
        for (int i = 0; i < slots.length; i++) {
            String[] range = slots[i].split("-");
            if (hhmm.compareTo(range[0]) >= 0 && hhmm.compareTo(range[1]) < 0) {
                return i;
            }
        }
        // A time before, after or between all slots selects the first one.
        return 0;
    }

    private void updateDays() {
        // clear() and day 1 make the month length depend only on the year and month columns. For
        // example, February of a leap year gives 29.
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // A day past the new month's end becomes its last day. For example, 31 becomes 30 when
        // switching to April.
        if (dayPicker.getValue() > days) {
            dayPicker.setValue(days);
        }
        dayPicker.setMaxValue(days);
        // Reapplied so the day column keeps the chosen loop setting after its range changes.
        applyLoop();
    }

    private void applyLoop() {
        yearPicker.setWrapSelectorWheel(isLoop);
        monthPicker.setWrapSelectorWheel(isLoop);
        dayPicker.setWrapSelectorWheel(isLoop);
        hourPicker.setWrapSelectorWheel(isLoop);
        minutePicker.setWrapSelectorWheel(isLoop);
        slotPicker.setWrapSelectorWheel(isLoop);
    }

    /**
     * Returns fallback for null or unparsable text. The default SimpleDateFormat is lenient, so an
     * out-of-range field rolls over: a 30th of February becomes the 1st of March.
     */
    private static Date parse(String time, Date fallback) {
        if (time == null) {
            return fallback;
        }
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return fallback;
        }
    }
}
