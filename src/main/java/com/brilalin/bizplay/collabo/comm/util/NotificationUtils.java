/*
 * Each notice goes to one low-importance channel, created on first use on Android 8 and later. It
 * shows the message as expandable text and clears itself when tapped. showDownloadNotification
 * only fills in a view intent for an existing file, then hands everything to showNotification.
 */
package com.brilalin.bizplay.collabo.comm.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.io.File;

/** Status-bar notices about downloads, posted under the given id (a later notice with the id replaces it). */
public class NotificationUtils {

    private static final String CHANNEL_ID = "CHANNEL_DOWNLOAD";

    public static void showNotification(Context context, String message, Intent intent, int notificationId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when absent, so later calls leave the existing channel
            // as it is.
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Downloads", NotificationManager.IMPORTANCE_LOW));
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true);
        if (intent != null) {
            // notificationId doubles as the request code, which keeps the pending intents of
            // different notices apart. FLAG_UPDATE_CURRENT lets a repeat notice with the same id
            // carry the new intent's extras.
            builder.setContentIntent(PendingIntent.getActivity(context, notificationId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationManagerCompat.from(context).notify(notificationId, builder.build());
    }

    /** As showNotification; with no intent given, tapping opens the downloaded file when there is one. */
    public static void showDownloadNotification(Context context, String message, Intent intent, int notificationId, String filePath) {
        if (intent == null && filePath != null && new File(filePath).exists()) {
            // The read grant lets the app that handles the view intent open the file behind the
            // Uri.
            intent = new Intent(Intent.ACTION_VIEW, CommonUtil.getUriForFile(context, new File(filePath)))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        showNotification(context, message, intent, notificationId);
    }
}
