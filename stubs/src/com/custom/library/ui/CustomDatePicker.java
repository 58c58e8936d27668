// Stand-in for com.custom.library.ui.CustomDatePicker (an outside date/time picker no registry serves): framework date and time dialogs.
package com.custom.library.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

/**
 * Picks a date, then, in time mode, a time; starts at the given yyyyMMdd[HHmm] date or, without
 * one, at the base time.
 */
public class CustomDatePicker {

    public interface OnDatePickListener {
        void onDatePicked(Calendar calendar, boolean showTime);
    }

    private final boolean showTime;
    private final String date;
    private final long baseTime;

    private CustomDatePicker(Builder builder) {
        showTime = builder.showTime;
        date = builder.date;
        baseTime = builder.baseTime;
    }

    private Calendar start() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(baseTime);
        if (date != null && date.length() >= 8 && date.substring(0, 8).matches("\\d{8}")) {
            c.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6, 8)));
            if (date.length() >= 12 && date.substring(8, 12).matches("\\d{4}")) {
                c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(date.substring(8, 10)));
                c.set(Calendar.MINUTE, Integer.parseInt(date.substring(10, 12)));
            }
        }
        return c;
    }

    public void show(FragmentActivity activity, final OnDatePickListener listener) {
        final Calendar c = start();
        new DatePickerDialog(activity, (view, year, month, day) -> {
            c.set(year, month, day);
            if (!showTime) {
                listener.onDatePicked(c, false);
                return;
            }
            new TimePickerDialog(activity, (v, hour, minute) -> {
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                listener.onDatePicked(c, true);
            }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), false).show();
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    public static class Builder {
        private boolean showTime;
        private String date;
        private long baseTime = System.currentTimeMillis();

        public Builder(Context context) {
        }

        public Builder setShowTime(Boolean showTime) {
            this.showTime = showTime != null && showTime;
            return this;
        }

        public Builder setTimeMode(Boolean showTime) {
            return setShowTime(showTime);
        }

        public Builder setDate(String date) {
            this.date = date;
            return this;
        }

        public Builder setCurrentTime(long millis) {
            baseTime = millis;
            return this;
        }

        public Builder setBaseTime(long millis) {
            return setCurrentTime(millis);
        }

        public CustomDatePicker build() {
            return new CustomDatePicker(this);
        }
    }
}
