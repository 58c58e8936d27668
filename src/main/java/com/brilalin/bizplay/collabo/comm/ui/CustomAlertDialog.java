package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.app.AlertDialog;

import com.brilalin.bizplay.collabo.R;

/** The start's blocking alerts: a rooted device or a tampered app may not go on, so OK closes the app. */
public class CustomAlertDialog {

    private final Activity activity;

    public CustomAlertDialog(Activity activity) {
        this.activity = activity;
    }

    public void showRootingAlert() {
        showExitAlert(R.string.util_rooting_alert);
    }

    public void showInvalidAppAlert() {
        showExitAlert(R.string.util_invalid_app_alert);
    }

    private void showExitAlert(int messageResId) {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(messageResId)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    activity.finishAffinity();
                })
                .show();
    }
}
