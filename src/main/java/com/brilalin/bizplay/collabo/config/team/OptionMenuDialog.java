package com.brilalin.bizplay.collabo.config.team;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * A list of options in a dialog; the picked one is reported with the group it was shown for.
 */
public class OptionMenuDialog {

    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(int groupId, int itemIndex);
    }

    private final Activity activity;
    private OnMenuItemSelectedListener listener;

    public OptionMenuDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
    }

    public void showItems(final int groupId, String... items) {
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> {
                    if (listener != null) listener.onMenuItemSelected(groupId, which);
                })
                .show();
    }
}
