package com.brilalin.sws.comm.ui;

import android.app.AlertDialog;
import android.content.Context;

/** Plain alert dialogs. */
public class DlgAlert {

    public static AlertDialog.Builder getDialogCreate(Context context) {
        return new AlertDialog.Builder(context);
    }

    /** Shows msg with an OK button. */
    public static void Alert(Context context, String msg) {
        getDialogCreate(context).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Shows an error msg under an alert title, with an OK button. */
    public static void Error(Context context, String msg) {
        getDialogCreate(context).setTitle(android.R.string.dialog_alert_title).setMessage(msg)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
