/*
 * Receives Firebase data pushes for the logged-in user and turns them into launcher badges, system
 * notifications and on-screen alerts. onMessageReceived copies every known data key into a
 * PushMessage, with "" for a missing key. It drops the push when no login type is stored or the
 * relation key is not the stored user id. A logout control code clears preferences and logs out.
 * Any other push is either handled at once or debounced through a last message stored in BizPref.
 * Handling always updates badge counts on the Collabo application first, and then, when _show_yn
 * is "Y", posts the notification and the popup or toast.
 */
package com.brilalin.bizplay.collabo.comm.fcm;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.fcm.item.PushMessage;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.LogoutUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.sws.comm.debug.PrintLog;

public class CollaboFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "PUSH";

    /**
     * Keys of the FCM data map that onMessageReceived reads into PushMessage fields; several of
     * them are reused as extra names on the click, delete and popup intents.
     */
    public final String dataKey = "_d";
    public final String relationKey = "_relation_key";
    public final String controlCodeKey = "_c";
    public final String badgeKey = "_badge";
    public final String showYnKey = "_show_yn";
    public final String sendDttmKey = "_send_dttm";
    public final String roomSrnoKey = "_room_srno";
    public final String chatBadgeKey = "_chat_badge";
    public final String soundKey = "_sound";
    public final String mailIdKey = "_mail_id";
    public final String mailChangeKeyKey = "_mail_change_key";
    public final String subscriptionIdKey = "_subscription_id";
    public final String moveUrlKey = "_move_url";
    public final String ttlKey = "_ttl";
    public final String mailAccountKey = "_mail_account";
    public final String roomChatNameKey = "_room_chat_nm";
    /**
     * Group key set on each item notification and on the summary on API 26 and up, so the system
     * bundles them under one summary.
     */
    private final String flowTypeKey = "FLOW";


    /**
     * Appends the id to the comma-joined flow id list in BizPref unless it is already there. For
     * example, stored "12,34" with id "3" becomes "12,34,3", because ",12,34," does not contain
     * ",3,". An exception is logged and leaves the stored list as it was.
     */
    private void addNotificationFlowId(String notificationId) {
        try {
            String pushNotificationFlowIdList = BizPref.Push.getPushFlowIdList(CollaboFirebaseMessagingService.this);
            PrintLog.printSingleLog("sds", "updateNotification // post 11 // notiSrno >> " + notificationId + " // pushFlowIdList >> " + pushNotificationFlowIdList);
            if(!TextUtils.isEmpty(pushNotificationFlowIdList)) {
                // Wrapping both sides in commas makes the check match whole ids only, so "3" is
                // not taken as present just because "34" is.
                if (!("," + pushNotificationFlowIdList + ",").contains("," + notificationId + ",")) {
                    pushNotificationFlowIdList += "," + notificationId;
                }
            }else{
                // An empty or missing list makes the id the whole list, with no leading comma.
                pushNotificationFlowIdList = notificationId;
            }
            PrintLog.printSingleLog("sds", "updateNotification // post 22 // pushFlowIdList >> " + pushNotificationFlowIdList);
            BizPref.Push.setPushFlowIdList(CollaboFirebaseMessagingService.this, pushNotificationFlowIdList);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Same dedup-and-append as addNotificationFlowId, but on the chat room id list, which is kept
     * under its own BizPref key.
     */
    private void addNotificationChatId(String notificationId) {
        try {
            String pushNotificationChatIdList = BizPref.Push.getPushNotificationChatIdList(CollaboFirebaseMessagingService.this);
            PrintLog.printSingleLog("sds", "updateNotification // post 11 // notificationSrno >> " + notificationId + " // pushNotificationChatIdList >> " + pushNotificationChatIdList);
            if(!TextUtils.isEmpty(pushNotificationChatIdList)) {
                if (!("," + pushNotificationChatIdList + ",").contains("," + notificationId + ",")) {
                    pushNotificationChatIdList += "," + notificationId;
                }
            }else{
                pushNotificationChatIdList = notificationId;
            }
            PrintLog.printSingleLog("sds", "updateNotification // post 22 // pushNotificationChatIdList >> " + pushNotificationChatIdList);
            BizPref.Push.setPushNotificationChatIdList(CollaboFirebaseMessagingService.this, pushNotificationChatIdList);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Passes on whether the push data was "OVERLAP_LOGIN" as the overlapLogin flag to LogoutUtils.
     */
    private void logout(final boolean overlapLogin) {
        LogoutUtils.INSTANCE.logout(this, overlapLogin);
    }

    /**
     * Posts the system notification for a message with non-empty data. The notification id is the
     * room number for CHAT_DTL control codes and otherwise the number between the first and last
     * '|'. That id is also the request code of both PendingIntents, so a later push for the same
     * room or item replaces the earlier notification and its intents. An id that is not an integer
     * throws out to the caller.
     */
    private void showNotification(PushMessage pushMessage) throws Exception {
        String data = pushMessage.data;
        String controlCode = pushMessage.controlCode;
        String roomSrno = pushMessage.roomSrno;
        String sound = pushMessage.sound;

        if (TextUtils.isEmpty(data))
            return;

        // Fixed id for the group summary, picked by Conf.IS_FLOW, so one summary stands for every
        // item posted.
        int summaryNotificationId = (Conf.IS_FLOW) ? 7841600 : 7841601;
        int notificationId;
        String notificationTag = (Conf.IS_ENTERPRISE) ? "TAG_NOTI_FLOW_ENTER" : "TAG_NOTI_FLOW";
        NotificationManagerCompat notificationManager;
        NotificationCompat.Builder mBuilder;
        NotificationCompat.Builder mSummaryBuilder;
        Intent removeNotificationIntent;
        Intent clickIntent;
        Notification summaryNotification;
        Notification notification;
        String channelId;
        PendingIntent pendingRemoveNotificationIntent;
        PendingIntent pendingClickIntent;

        // The returned channel id is used by both the item builder and the summary builder below.
        channelId= FlowNotificationManager.refreshNotificationChannel(this, controlCode, sound);
        if (controlCode.contains("CHAT_DTL")) {
            // Chat pushes use the room number as the id; for example, roomSrno "512" gives id 512.
            // A non-numeric room number throws NumberFormatException.
            notificationId = Integer.parseInt(roomSrno);
            addNotificationChatId(roomSrno);
            ((Collabo) getApplicationContext()).saveChatNotification(controlCode);
        } else {
            // Takes the text between the first and last '|': "A|1234|B" yields "1234". With fewer
            // than two '|' the end index falls before the start, so substring throws.
            String notificationSrno = controlCode.substring(controlCode.indexOf("|") + 1, controlCode.lastIndexOf("|"));
            notificationId = Integer.parseInt(notificationSrno);
            addNotificationFlowId(notificationSrno);
            ((Collabo) getApplicationContext()).saveFlowNotification(controlCode);
        }

        PrintLog.printSingleLog("sds", "updateNotification >> notiId >> " + notificationId + " // channelId >> " + channelId + " // controlCode >> " + controlCode + " // roomSrno >> " + roomSrno);
        notificationManager = NotificationManagerCompat.from(this);
        mBuilder = new NotificationCompat.Builder(CollaboFirebaseMessagingService.this, channelId);
        mSummaryBuilder = new NotificationCompat.Builder(CollaboFirebaseMessagingService.this, channelId);
        // Tapping goes through PushEmptyActivity with the control code and room number as extras;
        // CLEAR_TOP clears activities above an instance already in the task.
        clickIntent = new Intent(CollaboFirebaseMessagingService.this, PushEmptyActivity.class);
        clickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        clickIntent.putExtra(controlCodeKey, controlCode);
        clickIntent.putExtra(roomSrnoKey, roomSrno);


        // Broadcast sent when the notification is dismissed. It is attached as the delete intent
        // on API 26 and up only, and it carries the same control code and room extras.
        removeNotificationIntent = new Intent("team.flow.ktflow.com.brilalin.collabo.intent.action.REMOVE_NOTIFICATION");
        removeNotificationIntent.putExtra(controlCodeKey, controlCode);
        removeNotificationIntent.putExtra(roomSrnoKey, roomSrno);

        // FLAG_CANCEL_CURRENT with the notification id as request code replaces any older intent
        // for the same id, so the extras are those of the latest push.
        pendingClickIntent = PendingIntent.getActivity(this, notificationId, clickIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        pendingRemoveNotificationIntent = PendingIntent.getBroadcast(this, notificationId, removeNotificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // API 26 and up posts a grouped item plus a group summary, and sets no sound or vibration
        // here. Older versions post one ungrouped notification and apply the vibrate and sound
        // preferences by hand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Chained calls run left to right, so the builder is built for setPublicVersion with
            // the icon, title, style, text, lights, group, auto-cancel and delete intent set
            // before it, but without the content intent.
            mBuilder.setSmallIcon(R.drawable.push_icon)
                    .setContentTitle(pushMessage.ttl)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(data))
                    .setContentText(data)
                    .setLights(7736220, 1000, 500)
                    .setGroup(flowTypeKey)
                    .setAutoCancel(true)
                    .setDeleteIntent(pendingRemoveNotificationIntent)
                    .setPublicVersion(mBuilder.build())
                    .setContentIntent(pendingClickIntent);

            if (Conf.IS_FLOW || Conf.IS_ENTERPRISE) {
                mBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
            // Chat notifications show the room name as sub text, but only when one was sent.
            if (controlCode.contains("CHAT_DTL") && !TextUtils.isEmpty(pushMessage.roomChatNm)) {
                //채팅방이름 보여줌
                mBuilder.setSubText(pushMessage.roomChatNm);
            }

            // The summary has no title or text of its own; it shares the group key and this push's
            // click intent, so tapping it opens the item posted most recently.
            mSummaryBuilder.setSmallIcon(R.drawable.push_icon)
                    .setGroup(flowTypeKey)
                    .setGroupSummary(true)
                    .setAutoCancel(true)
                    .setGroupAlertBehavior(2)
                    .setContentIntent(pendingClickIntent);

            if (Conf.IS_FLOW || Conf.IS_ENTERPRISE) {
                mSummaryBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }

            notification = mBuilder.build();
            summaryNotification = mSummaryBuilder.build();
            // Both notify calls use the same tag, but the item id and the summary id differ, so
            // the two coexist.
            notificationManager.notify(notificationTag, notificationId, notification);
            notificationManager.notify(notificationTag, summaryNotificationId, summaryNotification);
        } else {
            mBuilder.setSmallIcon(R.drawable.push_icon)
                    .setContentTitle(pushMessage.ttl)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(data))
                    .setContentText(data)
                    .setLights(7736220, 1000, 500)
                    .setAutoCancel(true)
                    .setContentIntent(pendingClickIntent);

            if (Conf.IS_FLOW || Conf.IS_ENTERPRISE) {
                mBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
            if (controlCode.contains("CHAT_DTL") && !TextUtils.isEmpty(pushMessage.roomChatNm)) {
                //채팅방이름 보여줌
                mBuilder.setSubText(pushMessage.roomChatNm);
            }

            // Before API 26 only: in vibrate mode, vibration follows the vibrate preference. In
            // normal mode vibration again follows it, and sound is played separately through
            // MediaPlayer. Silent mode matches no case, so nothing extra is set.
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            PrintLog.printSingleLog(TAG, "updateNotification // audioManager.getRingerMode() >> " + audioManager.getRingerMode());
            switch (audioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_VIBRATE:
                    PrintLog.printSingleLog(TAG, "updateNotification // audioManager.getRingerMode() >> no 11");
                    if (BizPref.Push.getPushVibrateYn(this).equals("Y")) {
                        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                    }
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    PrintLog.printSingleLog(TAG, "updateNotification // audioManager.getRingerMode() >> sound vibe 22");
                    // The first two branches both set only vibration, and the sound-only branch
                    // sets nothing, because the sound is played below rather than through
                    // notification defaults.
                    if (BizPref.Push.getPushVibrateYn(this).equals("Y") && BizPref.Push.getPushSoundYn(this).equals("Y")) {
                        PrintLog.printSingleLog(TAG, "updateNotification // audioManager.getRingerMode() >> all ");
                        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                    } else if (BizPref.Push.getPushVibrateYn(this).equals("Y")) {
                        PrintLog.printSingleLog(TAG, "updateNotification // audioManager.getRingerMode() >> vibe");
                        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                    } else if (BizPref.Push.getPushSoundYn(this).equals("Y")) {
                        PrintLog.printSingleLog(TAG, "updateNotification // audioManager.getRingerMode() >> only sound ");

                    }
                    if (BizPref.Push.getPushSoundYn(this).equals("Y")) {
                        // The sound is played on the main looper apart from the notification,
                        // using the sound name from the push.
                        new Handler(this.getMainLooper()).post(() -> playSound(sound));
                        PrintLog.printSingleLog(TAG, "updateNotification // audioManager.getRingerMode() >> sound play ");
                    }

                    break;
            }
            notification = mBuilder.build();
            // Posted without a tag, unlike the API 26 path.
            notificationManager.notify(notificationId, notification);
        }
    }

    /**
     * Always updates badges, then shows the notification and popup only when showYn is "Y". Called
     * for messages without a send time, and it leaves the stored last message as it is.
     */
    private void handleMessage(PushMessage pushMessage) {
        try {
            updateBadge(pushMessage);
            if ("Y".equals(pushMessage.showYn)) {
                showNotification(pushMessage);
                showPushPopup(pushMessage);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Same as handleMessage, then clears the stored last message and sets the last flag to "N". If
     * the badge update or display throws, that reset is skipped.
     */
    private void handleMessageAndReset(PushMessage pushMessage) {
        try {
            updateBadge(pushMessage);
            if ("Y".equals(pushMessage.showYn)) {
                showNotification(pushMessage);
                showPushPopup(pushMessage);
            }
            BizPref.Push.setLastPushMessage(getApplicationContext(), "");
            BizPref.Push.setLastYn(getApplicationContext(), "N");
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Alerts the user for a message with data unless the screen-on preference is "2". On API 26
     * and up it only wakes the screen briefly when the screen is off or the popup is on top. Older
     * versions show a toast when the screen is on and another activity is on top, and otherwise
     * open PushPopupActivity.
     */
    private void showPushPopup(PushMessage pushMessage) throws Exception {
        final String data = pushMessage.data;
        String controlCode = pushMessage.controlCode;
        String roomSrno = pushMessage.roomSrno;
        String autoPopupMailId = pushMessage.mailId;

        if (TextUtils.isEmpty(data))
            return;

        if(BizPref.Push.getPushScreenOn(this).equals("2")){
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!((PowerManager) getSystemService(POWER_SERVICE)).isInteractive() || getTopActivityName().equals(PushPopupActivity.class.getSimpleName())) {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "team.flow.ktflow:WAKELOCK");

                // Acquire then release is enough here: ACQUIRE_CAUSES_WAKEUP turns the screen on
                // at acquire, and ON_AFTER_RELEASE keeps it lit a little after release.
                wakeLock.acquire();
                wakeLock.release();
            }
        } else {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // getTopActivityName returns "" on failure, which matches no activity name and so
            // counts as some other activity being on top. Preference "1" suppresses the toast in
            // this branch only.
            if (powerManager.isScreenOn() && !getTopActivityName().equals(PushPopupActivity.class.getSimpleName())) {
                if (BizPref.Push.getPushScreenOn(this).equals("1")) {
                    return;
                }
                // A toast needs a Looper thread, so it is posted to the main looper instead of
                // being shown from the messaging callback thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        (new PushToast(getApplicationContext())).showTitledToast(data, pushMessage.ttl, Toast.LENGTH_SHORT);
                    }
                });
            } else {
                Intent popupIntent = new Intent(CollaboFirebaseMessagingService.this, PushPopupActivity.class);
                popupIntent.putExtra(ttlKey, pushMessage.ttl);
                popupIntent.putExtra(dataKey, data);
                popupIntent.putExtra(controlCodeKey, controlCode);
                popupIntent.putExtra(roomSrnoKey, roomSrno);
                popupIntent.putExtra(moveUrlKey, pushMessage.moveUrl);
                popupIntent.putExtra("PUSH_ITEM_ID", autoPopupMailId);
                // NEW_TASK is required to start an activity from a service context. SINGLE_TOP
                // hands the new extras to a popup already on top instead of stacking another.
                popupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(popupIntent);
            }
        }
    }

    /**
     * Sets the launcher badge to the notification count plus the chat count; for example, badge
     * "3" and chat "2" give 5. When the chat list is on top, the application's chat count is not
     * updated, and the raw push value is used in the sum. It then cancels notifications for counts
     * that reached zero, refreshes the application's tracked notifications and broadcasts the new
     * counts.
     */
    private void updateBadge(PushMessage pushMessage) throws Exception {
        String notificationCount = pushMessage.badge;
        String chatting = pushMessage.chatBadge;
        String controlCode = pushMessage.controlCode;
        int notificationId = (Conf.IS_FLOW) ? 7841600 : 7841601;
        String notificationTag = (Conf.IS_FLOW) ? "TAG_NOTI_FLOW" : "TAG_NOTI_FLOW_ENTER";

        ((Collabo) getApplication()).setNotificationBadgeCount(notificationCount);
        if(!getTopActivityName().equals(ChattingListActivity.class.getSimpleName())){
            ((Collabo) getApplication()).setChatBadgeCount(chatting);
            chatting = ((Collabo) getApplication()).getChatBadgeCount();
        }

        // An empty count counts as 0. A non-numeric count throws, and the caller's catch then
        // skips showing anything.
        int notification = TextUtils.isEmpty(notificationCount) ? 0 : Integer.parseInt(notificationCount);
        int chattingNum = TextUtils.isEmpty(chatting) ? 0 : Integer.parseInt(chatting);
        int badgeCount = notification + chattingNum;

        UIUtils.setBadgeCount(getApplicationContext(), String.valueOf(badgeCount));

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        PrintLog.printSingleLog("sds", "updateBadge // pushMessage._c >> " + pushMessage.controlCode);
        PrintLog.printSingleLog("sds", "updateBadge // controlCode >> " + controlCode);
        PrintLog.printSingleLog("sds", "updateBadge // notification >> " + notification);
        PrintLog.printSingleLog("sds", "updateBadge // chat >> " + chattingNum);
        PrintLog.printSingleLog("sds", "updateBadge // tagNotiId >> " + notificationTag);

        // A chat push reporting zero unread chats clears every tracked chat notification. Any
        // other push reporting zero notifications clears every flow notification.
        if(!TextUtils.isEmpty(controlCode) && controlCode.contains("CHAT_DTL") && chattingNum == 0){
            PrintLog.printSingleLog("sds", "updateBadge // cancelAll >> 1");
            ((Collabo) getApplication()).cancelAllChatNotifications();
        }else if(!TextUtils.isEmpty(controlCode) && !controlCode.contains("CHAT_DTL") && notification == 0){
            PrintLog.printSingleLog("sds", "updateBadge // cancelAll >> 2");
            ((Collabo) getApplication()).cancelAllFlowNotifications();
        }

        // With nothing unread at all, the summary and every notification of this app are removed.
        if(chattingNum == 0 && notification == 0){
            notificationManager.cancel(notificationTag, notificationId);
            notificationManager.cancelAll();
            PrintLog.printSingleLog("sds", "updateBadge // summary clear !!! ");
        }

        // This check has no empty test, so an empty control code counts as non-chat and, with a
        // nonzero notification count, goes to updateFlowNotification.
        if(controlCode.contains("CHAT_DTL") && chattingNum != 0){
            ((Collabo) getApplication()).updateChatNotification(controlCode);
        }else if (!controlCode.contains("CHAT_DTL") && notification != 0){
            ((Collabo) getApplication()).updateFlowNotification(controlCode);
        }

        // SDK_INT greater than N means API 25 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm.getActiveNotifications().length == 0) {
                nm.cancelAll();
                PrintLog.printSingleLog("sds", "updateBadge // all clear !!! ");
            }
        }


        // Broadcasts the application's badge counts and the top activity name. The
        // contact_badge_cnt extra carries the control code.
        Intent intent = new Intent();
        intent.putExtra("notification_badge_cnt", ((Collabo) getApplication()).getNotificationBadgeCount());
        intent.putExtra("contact_badge_cnt", controlCode);
        intent.putExtra("chatting_badge_cnt", ((Collabo) getApplication()).getChatBadgeCount());
        intent.putExtra("badge_update", true);
        intent.putExtra("top_activity", getTopActivityName());
        intent.setAction("team.flow.ktflow.com.brilalin.collabo.intent.action.CHANGED_BADGE_COUNT_PUSh");
        getBaseContext().sendBroadcast(intent);
    }

    /**
     * Returns the simple class name of the top activity in the foreground task; for example,
     * "com.x.ChattingListActivity" gives "ChattingListActivity", matching the getSimpleName()
     * values callers compare with. Any exception returns "".
     */
    private String getTopActivityName() {
        try {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
            String topActivity = runningTaskInfo.topActivity.getClassName();
            return topActivity.substring(topActivity.lastIndexOf(".") + 1);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            return "";
        }
    }

    /**
     * Plays the resource FlowNotificationManager picks for the sound name, and releases the player
     * when playback completes.
     */
    private void playSound(String sound){
        MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), FlowNotificationManager.getSoundResId(sound));
        mediaPlayer.setOnCompletionListener(mp -> mp.release());
        mediaPlayer.start();
    }

    /**
     * Saves the new FCM token in BizPref and sets the push regist fail flag to "Y".
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        BizPref.Config.setPushToken(this, s);
        BizPref.Config.setPushRegistFailYn(this, "Y");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {

            PrintLog.printSingleLog(TAG,"login type: " + BizPref.Config.getLoginType(getApplicationContext()));

            // An empty login type ends handling here. Debug builds skip this check and also the
            // relation-key check below.
            if ("".equals(BizPref.Config.getLoginType(getApplicationContext())) && !Conf.IS_DEBUG) {
                return;
            }

            PushMessage pushMessage = new PushMessage();
            // Each missing key defaults to "", so later code can call equals and contains on these
            // fields.
            pushMessage.data = remoteMessage.getData().containsKey(dataKey) ? remoteMessage.getData().get(dataKey) : "";
            pushMessage.relationKey = remoteMessage.getData().containsKey(relationKey) ? remoteMessage.getData().get(relationKey) : "";
            pushMessage.controlCode = remoteMessage.getData().containsKey(controlCodeKey) ? remoteMessage.getData().get(controlCodeKey) : "";
            pushMessage.badge = remoteMessage.getData().containsKey(badgeKey) ? remoteMessage.getData().get(badgeKey) : "";
            pushMessage.chatBadge = remoteMessage.getData().containsKey(chatBadgeKey) ? remoteMessage.getData().get(chatBadgeKey) : "";
            pushMessage.showYn = remoteMessage.getData().containsKey(showYnKey) ? remoteMessage.getData().get(showYnKey) : "";
            pushMessage.sendDttm = remoteMessage.getData().containsKey(sendDttmKey) ? remoteMessage.getData().get(sendDttmKey) : "";
            pushMessage.roomSrno = remoteMessage.getData().containsKey(roomSrnoKey) ? remoteMessage.getData().get(roomSrnoKey) : "";
            pushMessage.sound = remoteMessage.getData().containsKey(soundKey) ? remoteMessage.getData().get(soundKey) : "";
            pushMessage.mailId = remoteMessage.getData().containsKey(mailIdKey) ? remoteMessage.getData().get(mailIdKey) : "";
            pushMessage.mailChangeKey = remoteMessage.getData().containsKey(mailChangeKeyKey) ? remoteMessage.getData().get(mailChangeKeyKey) : "";
            pushMessage.subscriptionId = remoteMessage.getData().containsKey(subscriptionIdKey) ? remoteMessage.getData().get(subscriptionIdKey) : "";
            pushMessage.moveUrl = remoteMessage.getData().containsKey(moveUrlKey) ? remoteMessage.getData().get(moveUrlKey) : "";
            pushMessage.ttl = remoteMessage.getData().containsKey(ttlKey) ? remoteMessage.getData().get(ttlKey) : "";
            pushMessage.mailAccount = remoteMessage.getData().containsKey(mailAccountKey) ? remoteMessage.getData().get(mailAccountKey) : "";
            pushMessage.roomChatNm = remoteMessage.getData().containsKey(roomChatNameKey) ? remoteMessage.getData().get(roomChatNameKey) : "";

            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // subscriptionId >> " + pushMessage.subscriptionId);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + dataKey + " >> " + pushMessage.data);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + relationKey + " >> " + pushMessage.relationKey);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + controlCodeKey + " >> " + pushMessage.controlCode);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + badgeKey + " >> " + pushMessage.badge);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + chatBadgeKey + " >> " + pushMessage.chatBadge);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + showYnKey + " >> " + pushMessage.showYn);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + sendDttmKey + " >> " + pushMessage.sendDttm);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + soundKey + " >> " + pushMessage.sound);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + roomSrnoKey + " >> " + pushMessage.roomSrno);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + mailIdKey + " >> " + pushMessage.mailId);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + mailChangeKeyKey + " >> " + pushMessage.mailChangeKey);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + subscriptionIdKey + " >> " + pushMessage.subscriptionId);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + moveUrlKey + " >> " + pushMessage.moveUrl);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + ttlKey + " >> " + pushMessage.ttl);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + mailAccountKey + " >> " + pushMessage.mailAccount);
            PrintLog.printSingleLog(TAG,"CollaboFirebaseMessagingService // pushMessage " + roomChatNameKey + " >> " + pushMessage.roomChatNm);

            String bizPlayId = BizPref.Config.getUserId(getApplicationContext());
            // Pushes addressed to a different user id than the one stored are dropped.
            if (!pushMessage.relationKey.equals(bizPlayId) && !Conf.IS_DEBUG) {
                return;
            }

            // The logout code clears all stored preferences before logging out, and produces no
            // badge or notification.
            if ("LOGIN|1|1".equals(pushMessage.controlCode)) {
                BizPref.clearData(getApplicationContext());
                logout(pushMessage.data.equals("OVERLAP_LOGIN"));
                return;
            }

            PrintLog.printSingleLog(TAG,"getLastMessageYn >> " + BizPref.Push.getLastMessageYn(getApplicationContext()));
            // When the last-message flag is "Y", pushes are debounced; otherwise each one is
            // handled at once and the stored state is reset.
            if ("Y".equals(BizPref.Push.getLastMessageYn(getApplicationContext()))) {
                handleMessageWithDelay(pushMessage);
            } else {
                handleMessageAndReset(pushMessage);
            }
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
            PrintLog.printSingleLog("sds", "onMessageReceived // error >> " + e.toString());
        }
    }

    // Stores the message and handles it after one second only if no newer message replaced it.
    private void handleMessageWithDelay(PushMessage pushMessage){
        // Without a send time there is nothing to compare against, so the message is handled at
        // once.
        if(TextUtils.isEmpty(pushMessage.sendDttm)){
            handleMessage(pushMessage);
        }else {
            // Saving this message overwrites any earlier pending one; each delayed runnable later
            // checks whether its own message is still the one stored.
            BizPref.Push.setLastPushMessage(getApplicationContext(), new Gson().toJson(pushMessage));
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // For example, pushes A (send time t1) and B (t2) arrive within one
                        // second. B overwrites the stored JSON, so A's runnable reads t2 and does
                        // nothing, while B's runnable matches and handles B. Gson returns null for
                        // the "" left by a reset, and that case handles the message anyway.
                        final PushMessage existPushMessage = new Gson().fromJson(BizPref.Push.getLastPushMessage(getApplicationContext()), PushMessage.class);

                        if (existPushMessage == null) {
                            handleMessageAndReset(pushMessage);
                        } else {
                            if (pushMessage.sendDttm.equals(existPushMessage.sendDttm)) {
                                handleMessageAndReset(pushMessage);
                            }
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }, 1000);
        }
    }

}
