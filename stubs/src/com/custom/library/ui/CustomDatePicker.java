// Stand-in for the custom UI library's CustomDatePicker (not served): picks a date, then a time when asked, from a yyyyMMdd[HHmm] start.
package com.custom.library.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

public class CustomDatePicker {
    /** Told the picked date (and time when shown). */
    public interface OnDatePickListener {
        void onDatePicked(Calendar calendar, boolean showTime);
    }

    private final boolean showTime;
    private final Calendar start;

    private CustomDatePicker(boolean showTime, Calendar start) {
        this.showTime = showTime;
        this.start = start;
    }

    public void show(FragmentActivity activity, OnDatePickListener listener) {
        DatePickerDialog dateDialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            Calendar picked = (Calendar) start.clone();
            picked.set(year, month, day);
            if (!showTime) {
                listener.onDatePicked(picked, false);
                return;
            }
            new TimePickerDialog(activity, (timeView, hour, minute) -> {
                picked.set(Calendar.HOUR_OF_DAY, hour);
                picked.set(Calendar.MINUTE, minute);
                listener.onDatePicked(picked, true);
            }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), false).show();
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        dateDialog.show();
    }

    public static class Builder {
        private boolean showTime;
        private String date;
        private long currentTime = System.currentTimeMillis();

        public Builder(android.content.Context context) {
        }

        public Builder setShowTime(Boolean showTime) {
            this.showTime = Boolean.TRUE.equals(showTime);
            return this;
        }

        /** The start date, yyyyMMdd or yyyyMMddHHmm; empty starts from the current time. */
        public Builder setDate(String date) {
            this.date = date;
            return this;
        }

        public Builder setCurrentTime(long millis) {
            this.currentTime = millis;
            return this;
        }

        public CustomDatePicker build() {
            Calendar start = Calendar.getInstance();
            start.setTimeInMillis(currentTime);
            if (!TextUtils.isEmpty(date) && date.length() >= 8 && TextUtils.isDigitsOnly(date)) {
                start.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1,
                        Integer.parseInt(date.substring(6, 8)));
                if (date.length() >= 12) {
                    start.set(Calendar.HOUR_OF_DAY, Integer.parseInt(date.substring(8, 10)));
                    start.set(Calendar.MINUTE, Integer.parseInt(date.substring(10, 12)));
                }
            }
            return new CustomDatePicker(showTime, start);
        }
    }
}
