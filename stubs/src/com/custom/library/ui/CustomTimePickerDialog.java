// Stand-in for com.custom.library.ui.CustomTimePickerDialog (an outside time picker no registry serves): the framework TimePickerDialog.
package com.custom.library.ui;

import android.app.TimePickerDialog;
import android.content.Context;

/**
 * A time picker dialog; the last flag of the outside one (its minute wheel style) has no effect here.
 */
public class CustomTimePickerDialog extends TimePickerDialog {

    public CustomTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute,
                                  boolean is24HourView, boolean wheelStyle) {
        super(context, listener, hourOfDay, minute, is24HourView);
    }
}
