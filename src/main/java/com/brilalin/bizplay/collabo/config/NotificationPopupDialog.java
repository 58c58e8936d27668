package com.brilalin.bizplay.collabo.config;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.brilalin.bizplay.collabo.R;

/**
 * Picks when a notification pops up (always, only while the screen is off, never); the choice goes
 * back to ConfigNotificationSetting.onPopupTypeSelected by the option's view id.
 */
public class NotificationPopupDialog {

    private final ConfigNotificationSetting activity;

    public NotificationPopupDialog(ConfigNotificationSetting activity) {
        this.activity = activity;
    }

    public void showDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.notification_popup_dialog);
        View.OnClickListener pick = v -> {
            activity.onPopupTypeSelected(v.getId());
            dialog.dismiss();
        };
        dialog.findViewById(R.id.tvAlways).setOnClickListener(pick);
        dialog.findViewById(R.id.tvScreenOff).setOnClickListener(pick);
        dialog.findViewById(R.id.tvDisable).setOnClickListener(pick);
        dialog.show();
    }
}
