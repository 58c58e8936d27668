// Stand-in for the custom UI library's CustomTimePickerDialog (not served): a time picker whose minutes can step by five.
package com.custom.library.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

public class CustomTimePickerDialog extends TimePickerDialog {
    private static final int MINUTE_STEP = 5;

    /** With fiveMinuteSteps the picked minute is rounded down to a multiple of five. */
    public CustomTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute,
            boolean is24HourView, boolean fiveMinuteSteps) {
        super(context, (TimePicker view, int h, int m) -> listener.onTimeSet(view, h,
                fiveMinuteSteps ? m - m % MINUTE_STEP : m), hourOfDay, minute, is24HourView);
    }
}
