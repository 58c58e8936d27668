/*
 * Creates the app's notification channel group and its channels on Android 8.0 and later, and
 * posts simple title-and-message notifications on any channel. createNotificationChannels runs
 * only while the app has no channel group. It builds UUID-suffixed post and chat channel IDs
 * through FlowNotificationManager.createChannelId and saves them in BizPref, so later code can
 * find them. It then creates the "FLOW" group, the post and chat channels, and a status-bar
 * channel with a fixed ID. On older releases every public method here does nothing.
 */
package com.brilalin.bizplay.collabo.comm.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.File;

/**
 * 업무 Notification 관련 처리
 */
public class FlowEnterNotificationManager {

    //푸시 노티피케이션 설정
    public static final String flowGroupId = "FLOW";
    public static final String flowGroupName = "플로우 엔터프라이즈 그룹";
    public static final String notiChannelId = "CHANNEL_NOTI";
    public static final String notiChannelName = "플로우";
    public static final String chatChannelId = "CHANNEL_NOTI_CHAT";
    public static final String chatChannelName = "채팅";
    public static final String statusBarChannelId = "CHANNEL_NOTI_STATUS_BAR";
    public static final String statusBarChannelName = "상태";
    /**
     * This ID differs from the one in FlowNotificationManager, so a notification posted with one
     * does not replace a notification posted with the other.
     */
    public static final int notificationId = 7841601;
    public static final String notificationTag = "TAG_NOTI_FLOW_ENTER";

    /**
     * Builds the notification against channelId, so its sound, vibration and importance come from
     * that channel rather than from this builder. Auto-cancel removes it when tapped. Posting
     * again with the same notificationId replaces the earlier notification.
     */
    public static void showNotification(Context context, int notificationId, String channelId, String title, String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(getSmallIconResId())
                    .setAutoCancel(true);
            getNotificationManager(context).notify(notificationId, builder.build());

        }
    }

    public static void createNotificationChannels(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are created only when no group exists yet. This stops repeated calls from
            // overwriting the stored channel IDs with new random ones. After the group is deleted,
            // the next call rebuilds everything.
            if (getNotificationManager(context).getNotificationChannelGroups().size() == 0) {

                // The string literals equal notiChannelId and chatChannelId. The real IDs get a
                // random UUID appended, so the constants themselves are never used as channel IDs
                // here.
                String chattingChannelId = FlowNotificationManager.createChannelId("CHANNEL_NOTI_CHAT");
                String postChannelId = FlowNotificationManager.createChannelId("CHANNEL_NOTI");

                // Saving the generated IDs is what lets refreshNotificationChannel and
                // deleteAllNotificationChannels find these channels later.
                BizPref.Config.setChatChannelId(context, chattingChannelId);
                BizPref.Config.setPostChannelId(context, postChannelId);

                NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(flowGroupId, flowGroupName);
                getNotificationManager(context).createNotificationChannelGroup(notificationChannelGroup);

                // post push
                {
                    NotificationChannel notificationChannel = new NotificationChannel(postChannelId, notiChannelName, NotificationManager.IMPORTANCE_DEFAULT);
                    notificationChannel.setDescription(notiChannelName);
                    notificationChannel.setGroup(flowGroupId);
                    notificationChannel.setLightColor(Color.GREEN);
                    notificationChannel.enableLights(true);
                    // VISIBILITY_PRIVATE hides post content on a secure lock screen. The chat and
                    // status channels below use PUBLIC and show it.
                    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                    notificationChannel.enableVibration(true);

                    getNotificationManager(context).createNotificationChannel(notificationChannel);
                }

                // chatting push
                {
                    NotificationChannel channel = new NotificationChannel(chattingChannelId, chatChannelName, NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription(chatChannelName);
                    channel.setGroup(flowGroupId);
                    channel.setLightColor(Color.RED);
                    channel.enableLights(true);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    channel.enableVibration(true);
                    getNotificationManager(context).createNotificationChannel(channel);
                }

                // statusbar push
                {
                    // This channel keeps the fixed constant ID and is not saved in BizPref.
                    // IMPORTANCE_LOW, with lights and vibration off, makes it silent.
                    NotificationChannel channel = new NotificationChannel(statusBarChannelId, statusBarChannelName, NotificationManager.IMPORTANCE_LOW);
                    channel.setDescription(statusBarChannelName);
                    channel.setGroup(flowGroupId);
                    channel.enableLights(false);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    channel.enableVibration(false);

                    getNotificationManager(context).createNotificationChannel(channel);
                }
            }
        }
    }

    /**
     * Removes one channel by its exact ID on Android 8.0 and later, and does nothing on older
     * releases.
     */
    public static void deleteNotificationChannel2(Context context, String id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotificationManager(context).deleteNotificationChannel(id);
        }
    }

    /**
     * Returns null on Lollipop and earlier. Otherwise it returns alarm-usage sonification
     * attributes.
     */
    private static AudioAttributes buildAudioAttributes() {
        AudioAttributes audioAttributes = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            audioAttributes=new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
        }
        return audioAttributes;
    }

    /**
     * 푸시 사운드 URI 구하기 ( Default)
     */
    private static Uri getChattingSoundUri(Context context) {
        Uri uri = null;
        PrintLog.printSingleLog("sds", "getChattingSoundUri // ");
        uri = Settings.System.DEFAULT_NOTIFICATION_URI;

        try {

            File soundFile = new File("android.resource://" + context.getPackageName() + "/2131755009");
            PrintLog.printSingleLog("sds", "getChattingSoundUri // soundFile.exists() >> " + soundFile.exists());
            if (soundFile.exists()) {
                // Makes the file readable by all users before its URI is handed to another
                // process.
                soundFile.setReadable(true, false);

                // Android N 부터는 FileUriExposedException 해결
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
                {
                    // On Nougat and later the file is wrapped in a content URI from a fixed
                    // FileProvider authority. Read permission is granted to the system UI package
                    // so it can play the sound.
                    uri = FileProvider.getUriForFile(context, "knf.animeflv.RequestsBackground", soundFile);
                    context.grantUriPermission("com.android.systemui", uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    PrintLog.printSingleLog("sds","getChattingSoundUri // soundFile uri >> "+uri.toString());
                }
                else
                {
                    uri=Uri.fromFile(soundFile);
                }
            }
        } catch (Exception e) {
            PrintLog.printException(FlowEnterNotificationManager.class.getCanonicalName(),e);
            PrintLog.printSingleLog("sds","getChattingSoundUri // error >> "+e.toString());
        }
        return uri;
    }

    private static Uri getDefaultSoundUri() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static int getSmallIconResId() {
        return R.drawable.push_icon;
    }
}
