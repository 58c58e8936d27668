/*
 * Manages the notification channels used for posts and chat. It creates the same group and
 * channels as FlowEnterNotificationManager, deletes them, and keeps each channel's sound,
 * vibration and importance in step with the user's push settings. Android fixes a channel's sound
 * and vibration once the channel is created. So refreshNotificationChannel compares the stored
 * channel with BizPref's push settings, and on any mismatch it deletes the channel and creates a
 * replacement under a new UUID-suffixed ID. It saves that ID back to BizPref and returns it for
 * the caller to post on. getSoundResId turns a sound file name into a raw resource for the
 * channel's sound URI, and getChannelImportance turns the screen-on setting into an importance
 * level.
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
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.File;
import java.util.UUID;

public class FlowNotificationManager {

    public static final String flowGroupId = "FLOW";
    public static final String flowGroupName = "플로우 그룹";
    public static final String notiChannelId = "CHANNEL_NOTI";
    public static final String notiChannelName = "플로우";
    public static final String chatChannelId = "CHANNEL_NOTI_CHAT";
    public static final String chatChannelName = "채팅";
    public static final String statusBarChannelId = "CHANNEL_NOTI_STATUS_BAR";
    public static final String statusBarChannelName = "상태";
    public static final int notificationId = 7841600;
    public static final String notificationTag = "TAG_NOTI_FLOW";

    /**
     * Same creation path as FlowEnterNotificationManager.createNotificationChannels, but using
     * this class's constants as the ID bases. It runs only while no channel group exists.
     */
    public static void createNotificationChannels(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getNotificationManager(context).getNotificationChannelGroups().size() == 0) {

                String chattingChannelId = createChannelId(chatChannelId);
                String postChannelId = createChannelId(notiChannelId);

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
     * Deletes a single channel by its exact ID, which must include any UUID suffix. It does
     * nothing below Android 8.0.
     */
    public static void deleteNotificationChannel(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotificationManager(context).deleteNotificationChannel(channelId);
        }
    }

    /**
     * Deletes the stored chat and post channels, then the group. Deleting a group also deletes the
     * channels still in it, such as the status-bar channel. The next createNotificationChannels
     * call then sees no group and rebuilds everything.
     */
    public static void deleteAllNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getNotificationManager(context).deleteNotificationChannel(BizPref.Config.getChatChannelId(context));
            getNotificationManager(context).deleteNotificationChannel(BizPref.Config.getPostChannelId(context));
            getNotificationManager(context).deleteNotificationChannelGroup(flowGroupId);
        }
    }

    private static AudioAttributes buildAudioAttributes() {
        AudioAttributes audioAttributes = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
        }
        return audioAttributes;
    }


    /**
     * 현재 푸시 설정(사운드, 진동, 중요도)과 채널 설정이 다르면 채널을 새로 만들고,
     * 사용할 채널 ID 를 돌려준다.
     */
    public static String refreshNotificationChannel(Context context, String pushroomsrno, String _isNoise) {

        // Holds the stored sound name, project or chatting depending on the type. It is only
        // logged and plays no part in deciding whether to rebuild.
        String soundFilegetChannelIdSuccess = BizPref.Config.getProjectPushSound(context);

        PrintLog.printSingleLog("sds", "deleteChannelChatting // newPushSound >> " + _isNoise);

        // This is the return value. It stays the stored ID unless the channel is rebuilt below.
        String notiChannelIdget = BizPref.Config.getPostChannelId(context);
        int nChannelImportance = getChannelImportance(context);
        int soundResId = 0;

        // Any room number containing "CHAT_DTL" selects the chat channel. Everything else uses the
        // post channel.
        if(pushroomsrno.contains("CHAT_DTL")){

            notiChannelIdget = BizPref.Config.getChatChannelId(context);
            soundFilegetChannelIdSuccess = BizPref.Config.getChattingPushSound(context);
		}

        PrintLog.printSingleLog("sds", "deleteChannelChatting // oldPushSound >> " + soundFilegetChannelIdSuccess);

        try{
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                /*
                    *채널 - 알림의 특정 유형에 대한 사용자 환경 설정을 구성하는 데 사용
                    * */
                soundResId = getSoundResId(_isNoise);
                String pushType = "플로우";
                String notiChatting = BizPref.Config.getPostChannelId(context);
                String channelIdBase = notiChannelId;
                // Only the exact value "Y" enables sound or vibration. An empty or missing setting
                // counts as disabled.
                boolean isEnableSound = "Y".equals(BizPref.Push.getPushSoundYn(context));
                boolean isEnableVibration = "Y".equals(BizPref.Push.getPushVibrateYn(context));


				PrintLog.printSingleLog("sds", "deleteChannelChatting >> isEnableSound >> " + isEnableSound);
				PrintLog.printSingleLog("sds", "deleteChannelChatting >> isEnableVibration >> " + isEnableVibration);


                if(pushroomsrno.contains("CHAT_DTL")){
                    pushType = "채팅";
                    channelIdBase = chatChannelId;
                    notiChatting = BizPref.Config.getChatChannelId(context);
                }

				PrintLog.printSingleLog("sds", "deleteChannelChatting // nowChannelId >> " + notiChatting);

                NotificationManager notificationManager = getNotificationManager(context);
                // Returns null when no channel has the stored ID, for example after it was
                // deleted. A null here always forces a rebuild.
                NotificationChannel oldChannel = notificationManager.getNotificationChannel(notiChatting);

                String oldSoundUri = "channel null";
                String newSoundUri = "null";

                if (oldChannel == null) {
                    oldSoundUri = "channel null";
                } else if (oldChannel.getSound() == null) {
                    oldSoundUri = "sound null";
                } else {
                    oldSoundUri = oldChannel.getSound().toString();
                }
                PrintLog.printSingleLog("sds", "deleteChannelChatting // oldSoundUri >> " + oldSoundUri);
                Uri chattingSoundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResId);

                /*AudioAttributes의 경우 더 이상 설정된 값을 변경 할 수 없음*/
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                if (chattingSoundUri == null) {
                    newSoundUri = "null";
                } else {
                    newSoundUri = chattingSoundUri.toString();
                }
                PrintLog.printSingleLog("sds", "deleteChannelChatting // newSoundUri >> " + newSoundUri);
                PrintLog.printSingleLog("sds", "deleteChannelChatting // isEnableVibration >> " + isEnableVibration);

                if(oldChannel!=null)
                {
                    PrintLog.printSingleLog("sds", "deleteChannelChatting // oldChannel getImportance >> " + oldChannel.getImportance());
                    PrintLog.printSingleLog("sds", "deleteChannelChatting // oldChannel.shouldVibrate() >> " + oldChannel.shouldVibrate());
                }
                // b is true when sound is enabled but the channel has no sound (or no channel
                // exists), or when sound is disabled but the channel still has one. In either case
                // the sound state must change.
                boolean b = false;

                if (isEnableSound) {

                    if (oldChannel == null || oldChannel.getSound() == null) {
                        b = true;
                    }
                }
                else
                {
                    if (oldChannel != null && oldChannel.getSound() != null) {
                        b = true;
                    }
                }

                // The channel is kept only if every check passes: it exists; its sound URI matches
                // or sound is off; its importance is at least DEFAULT and equals the desired
                // level; its vibration matches; and b is false. Example: the screen-on setting "0"
                // asks for HIGH (4) while the channel has DEFAULT (3), so the channel is rebuilt.
                if (oldChannel != null &&
                        (!isEnableSound || (oldSoundUri.equals(newSoundUri))) &&
                        oldChannel.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT &&
                        oldChannel.getImportance() == nChannelImportance &&
                        isEnableVibration == oldChannel.shouldVibrate() &&
                        !b){
                } else {

                    // A new random ID is required because recreating a channel under a deleted ID
                    // would not take the new sound and vibration values.
                    notiChannelIdget = createChannelId(channelIdBase);

                    // The new ID and the chosen sound name are saved before the old channel is
                    // deleted. Later calls then compare against the replacement.
                    if(pushroomsrno.contains("CHAT_DTL")){
                        BizPref.Config.setChatChannelId(context, notiChannelIdget);
                        BizPref.Config.setNotificationChattingSound(context, _isNoise);
                    }else{
                        BizPref.Config.setPostChannelId(context, notiChannelIdget);
                        BizPref.Config.setNotificationProjectSound(context, _isNoise);
                    }

                    // The old ID is deleted only after the replacement ID exists. The new channel
                    // joins the FLOW group with the label chosen above.
                    notificationManager.deleteNotificationChannel(notiChatting);
                    PrintLog.printSingleLog("sds", "deleteChannelChatting >> delete !! ");
                    NotificationChannel oCreateChannel = new NotificationChannel(notiChannelIdget, pushType, nChannelImportance);
                    oCreateChannel.setDescription(pushType);
                    oCreateChannel.setGroup(flowGroupId);
                    oCreateChannel.setLightColor(Color.GREEN);
                    oCreateChannel.enableLights(true);
                    oCreateChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    oCreateChannel.enableVibration(isEnableVibration);

                    // A null sound makes the replacement channel silent when sound is disabled.
                    oCreateChannel.setSound(isEnableSound ? chattingSoundUri : null, audioAttributes);
                    notificationManager.createNotificationChannel(oCreateChannel);
                    PrintLog.printSingleLog("sds", "deleteChannelChatting >> create!! (asset) ");
                }
            }

        }
        catch(Exception e){
            // If an exception is thrown after the new ID was assigned, that new ID is still
            // returned, even if the channel was never created.
            PrintLog.printException(FlowEnterNotificationManager.class.getCanonicalName(),e);
        }

        return notiChannelIdget;
    }

    /**
     * Returns HIGH (4) when the screen-on setting is "0". It also returns HIGH for "1", but only
     * on Android 8.0+ while the screen is off. Every other case returns DEFAULT (3).
     */
    private static int getChannelImportance(Context context) {
        try {
            String pushPopupset = BizPref.Push.getPushScreenOn(context);
            // A null setting makes the String switch throw. The exception is caught and the method
            // returns DEFAULT.
            switch (pushPopupset) {
                case "0": {
                    PrintLog.printSingleLog("sds", "deleteChannelChatting // getChannelImportance >> IMPORTANCE_HIGH 4");
                    return NotificationManager.IMPORTANCE_HIGH;
                }
                // Case "1" has no break. When the screen is on, control leaves the switch and the
                // method returns DEFAULT.
                case "1": {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
                        if (! pm.isInteractive()) {
                            PrintLog.printSingleLog("sds", "deleteChannelChatting // getChannelImportance >> IMPORTANCE_HIGH 4");
                            return NotificationManager.IMPORTANCE_HIGH;
                        }
                    }
                }
            }
            PrintLog.printSingleLog("sds", "deleteChannelChatting // getChannelImportance >> IMPORTANCE_DEFAULT 3");
        }
        catch(Exception e)
        {
            PrintLog.printException(FlowEnterNotificationManager.class.getCanonicalName(),e);
        }

        int nChannelImportance = NotificationManager.IMPORTANCE_DEFAULT;

        return nChannelImportance;
    }

    /*
     * 푸시 설정에 따른 사운드 리소스 구하기
     * */
    public static int getSoundResId(String _isNoise)
    {


        int nId = R.raw.def;

        try {

            if (_isNoise.toLowerCase().equals("def.wav"))
                nId = R.raw.def;
            else if (_isNoise.toLowerCase().equals("hello.m4r"))
                nId = R.raw.hello;
            else if (_isNoise.toLowerCase().equals("noti1.mp3"))
                nId = R.raw.noti1;
            else if (_isNoise.toLowerCase().equals("noti2.mp3"))
                nId = R.raw.noti2;
            else if (_isNoise.toLowerCase().equals("noti3.mp3"))
                nId = R.raw.noti3;
            else if (_isNoise.toLowerCase().equals("noti4.mp3"))
                nId = R.raw.noti4;
            else if (_isNoise.toLowerCase().equals("noti5.mp3"))
                nId = R.raw.noti5;
            else if (_isNoise.toLowerCase().equals("noti6.mp3"))
                nId = R.raw.noti6;
            else if (_isNoise.toLowerCase().equals("noti7.mp3"))
                nId = R.raw.noti7;
            else if (_isNoise.toLowerCase().equals("noti8.mp3"))
                nId = R.raw.noti8;
            else if (_isNoise.toLowerCase().equals("noti9.mp3"))
                nId = R.raw.noti9;
            else if (_isNoise.toLowerCase().equals("noti10.mp3"))
                nId = R.raw.noti10;

        }
        catch (Exception e)
        {
            PrintLog.printException(FlowEnterNotificationManager.class.getCanonicalName(),e);
        }

        return nId;
    }

    /**
     * Starts from the system default notification URI and replaces it only if the built path
     * exists as a file. It returns a FileProvider URI on Nougat and later, or a file URI before
     * that. Any exception is logged and the default URI is returned.
     */
    private static Uri getChattingSoundUri(Context context) {
        Uri uri = null;
        PrintLog.printSingleLog("sds", "getChattingSoundUri // ");
        uri = Settings.System.DEFAULT_NOTIFICATION_URI;
        try {
            File soundFile = new File("android.resource://" + context.getPackageName() + "/2131755009");
            PrintLog.printSingleLog("sds", "getChattingSoundUri // soundFile.exists() >> " + soundFile.exists());
            if (soundFile.exists()) {
                soundFile.setReadable(true, false);
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N)
                {

                    uri = FileProvider.getUriForFile(context, "knf.animeflv.RequestsBackground", soundFile);
                    context.grantUriPermission("com.android.systemui", uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    PrintLog.printSingleLog("sds", "getChattingSoundUri // soundFile uri >> " + uri.toString());
                }
                else
                {
                    uri = Uri.fromFile(soundFile);
                }
            }
        } catch (Exception e) {
            PrintLog.printException(FlowEnterNotificationManager.class.getCanonicalName(),e);
            PrintLog.printSingleLog("sds", "getChattingSoundUri // error >> " + e.toString());
        }
        return uri;
    }

    private static Uri getDefaultSoundUri() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /*
    * 채널 ID 뒤에 UUID 를 붙여 새 채널 ID 를 만든다
    * */
    public static String createChannelId(String _baseChannelId){
        String uuid = _baseChannelId;
        try{
            uuid += UUID.randomUUID();
        }
        catch(Exception e){
            PrintLog.printException(FlowEnterNotificationManager.class.getCanonicalName(),e);
        }
        return uuid;
    }


    /**
     * Posts on the given channel, so sound, vibration and importance come from that channel.
     * Auto-cancel dismisses the notification on tap, and it does nothing below Android 8.0.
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

    private static int getSmallIconResId() {

        return R.drawable.push_icon;
    }

}
