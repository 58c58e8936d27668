package com.brilalin.bizplay.collabo;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.floatingstatusview.FloatingStatusBarService;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The Application: the app-wide state the screens share while the process lives (badge counts,
 * the bottom menu tab, the open room and post, the picture list handed to the viewer, the posted
 * notifications) and whether a screen must ask for the lock screen after the app comes back.
 */
public class Collabo extends Application implements Application.ActivityLifecycleCallbacks {

    private static Collabo instance;

    private String notificationBadgeCount = "0";
    private String chatBadgeCount = "0";
    private String contactBadgeCount = "0";
    private int bottomMenuIndex = 0;
    private String language = "";
    private String deviceId = "";
    private boolean loginState = false;
    private boolean appStatusBlocked = false;
    private String currentRoomSrno = "";
    private String currentPostColaboSrno = "";
    private String currentPostCommtSrno = "";
    private ArrayList<ProjectFileData> projectFileList = new ArrayList<>();
    private final Set<String> chatNotificationCodes = new LinkedHashSet<>();
    private final Set<String> flowNotificationCodes = new LinkedHashSet<>();

    /** Which main screen is in front: 0 the project list, 2 the chat list. */
    public int screenState = 0;
    /** Set when the user leaves the app from a main screen. */
    public boolean exitFlag = false;

    private int startedActivities = 0;
    private Activity resumedActivity;
    private boolean wentToBackground = false;
    private boolean lockRequired = false;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // What the library's FirebaseInitProvider does at start (library manifests are not merged here).
        FirebaseApp.initializeApp(this);
        deviceId = BizPref.Device.getDeviceId(this);
        registerActivityLifecycleCallbacks(this);
    }

    public static Context getGlobalApplicationContext() {
        return instance;
    }

    /** Clears what one run of the app keeps outside the preferences. */
    public static void resetSession() {
        SessionStore.reset();
        if (instance != null) {
            instance.currentRoomSrno = "";
            instance.currentPostColaboSrno = "";
            instance.currentPostCommtSrno = "";
            instance.projectFileList = new ArrayList<>();
        }
    }

    public void setInviteKey(String inviteKey) {
        SessionStore.setInviteKey(inviteKey);
    }

    public void refreshDeviceId() {
        deviceId = BizPref.Device.getDeviceId(this);
    }

    // Badge counts are kept as the server sends them: decimal strings.
    public String getNotificationBadgeCount() { return notificationBadgeCount; }
    public void setNotificationBadgeCount(String count) { notificationBadgeCount = TextUtils.isEmpty(count) ? "0" : count; }
    public String getChatBadgeCount() { return chatBadgeCount; }
    public void setChatBadgeCount(String count) { chatBadgeCount = TextUtils.isEmpty(count) ? "0" : count; }
    public void setContactBadgeCount(String count) { contactBadgeCount = TextUtils.isEmpty(count) ? "0" : count; }

    /** The app icon's badge: notifications and chat messages together. */
    public String getBadgeCount() {
        return String.valueOf(toInt(notificationBadgeCount) + toInt(chatBadgeCount));
    }

    public void setBadgeCount(int count) {
        notificationBadgeCount = String.valueOf(count);
        chatBadgeCount = "0";
    }

    public void clearAlarmCount() {
        notificationBadgeCount = "0";
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public int getBottomMenuIndex() { return bottomMenuIndex; }
    public void setBottomMenuIndex(int index) { bottomMenuIndex = index; }

    public void setLanguage(String lang) { language = lang; }

    public void setLoginState(boolean state) { loginState = state; }

    /** Change events are dropped once the user is leaving the app. */
    public boolean isUpdatePaused() { return exitFlag; }

    /** True once someone has signed in on this device, in this run or an earlier one. */
    public boolean isLoginPossible() {
        return loginState || "complete".equals(BizPref.Config.getLoginState(this));
    }

    public boolean isAppStatusBlocked() { return appStatusBlocked; }

    public void setCurrentRoom(String roomSrno) { currentRoomSrno = roomSrno; }

    /**
     * The network came back while a chat room was open: the room is the current one again and, if
     * its screen is the one in front, its socket reconnects.
     */
    public void reconnect(String roomSrno) {
        setCurrentRoom(roomSrno);
        if (resumedActivity instanceof SocketOwner) {
            ((SocketOwner) resumedActivity).reconnectSocket();
        }
    }

    /** A screen that keeps its own chat socket and can reconnect it. */
    public interface SocketOwner {
        void reconnectSocket();
    }

    public void setCurrentPost(String colaboSrno, String colaboCommtSrno) {
        currentPostColaboSrno = colaboSrno;
        currentPostCommtSrno = colaboCommtSrno;
    }

    /** The pictures the picture viewer pages through. */
    public ArrayList<ProjectFileData> getProjectFileList() { return projectFileList; }
    public void setProjectFileList(ArrayList<ProjectFileData> list) { projectFileList = list == null ? new ArrayList<>() : list; }

    // The image picker's grid (every image, SelectImageItem) and the selected paths in picking order, shared with ImageCustomActivity.
    private ArrayList<com.brilalin.bizplay.collabo.imagepicker.SelectImageItem> collaboGallerySelectDataList = new ArrayList<>();
    private ArrayList<String> collaboGallerySelectPositionList = new ArrayList<>();
    public ArrayList<com.brilalin.bizplay.collabo.imagepicker.SelectImageItem> getCollaboGallerySelectDataList() { return collaboGallerySelectDataList; }
    public ArrayList<String> getCollaboGallerySelectPositionList() { return collaboGallerySelectPositionList; }
    public void setSelectItems(ArrayList<com.brilalin.bizplay.collabo.imagepicker.SelectImageItem> items) { collaboGallerySelectDataList = items; }
    public void setCollaboGallerySelectPositionList(ArrayList<String> paths) { collaboGallerySelectPositionList = paths; }

    // Posted notifications, by their push control code "type|number|number".
    public void saveChatNotification(String controlCode) { chatNotificationCodes.add(controlCode); }
    public void saveFlowNotification(String controlCode) { flowNotificationCodes.add(controlCode); }

    public void updateChatNotification(String controlCode) { chatNotificationCodes.remove(controlCode); }
    public void updateFlowNotification(String controlCode) { flowNotificationCodes.remove(controlCode); }

    public void cancelAllChatNotifications() { cancelAll(chatNotificationCodes); }
    public void cancelAllFlowNotifications() { cancelAll(flowNotificationCodes); }

    private void cancelAll(Set<String> codes) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        for (String code : codes) {
            Integer id = notificationId(code);
            if (manager == null || id == null) continue;
            manager.cancel(id); // posted without a tag before Android O
            manager.cancel(Conf.IS_ENTERPRISE ? "TAG_NOTI_FLOW_ENTER" : "TAG_NOTI_FLOW", id);
        }
        codes.clear();
    }

    private static Integer notificationId(String controlCode) {
        try {
            return Integer.parseInt(controlCode.substring(controlCode.indexOf("|") + 1, controlCode.lastIndexOf("|")));
        } catch (Exception e) {
            return null;
        }
    }

    /** A notification was removed by the user: it is no longer posted. */
    public void handleControlCommand(String controlCode, String roomSrno) {
        if (TextUtils.isEmpty(controlCode)) return;
        if (controlCode.contains("CHAT_DTL")) chatNotificationCodes.remove(controlCode);
        else flowNotificationCodes.remove(controlCode);
    }

    /** True once when a screen starts after the whole app was in the background. */
    public boolean isLockRequired() {
        boolean required = lockRequired;
        lockRequired = false;
        return required;
    }

    @Override public void onActivityStarted(Activity activity) {
        if (startedActivities == 0 && wentToBackground) lockRequired = true;
        if (startedActivities == 0) showServerBar();
        startedActivities++;
    }

    @Override public void onActivityStopped(Activity activity) {
        startedActivities = Math.max(0, startedActivities - 1);
        if (startedActivities == 0) {
            wentToBackground = true;
            BaseActivity.setBackground(true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(FloatingStatusBarService.ACTION_APP_BACKGROUNDED));
        }
    }

    /** Where the server can be changed (CHANGE_SERVER) and overlays are allowed, a bar over the app names the server in use. */
    private void showServerBar() {
        if (Build.VERSION.SDK_INT < 23 || !Settings.canDrawOverlays(this)
                || TextUtils.isEmpty(CommonUtil.parseDeployList(BizPref.Config.getFuncDeployList(this)).CHANGE_SERVER)) return;
        startService(new Intent(this, FloatingStatusBarService.class)
                .putExtra(FloatingStatusBarService.ExtraName.EXTRA_STATUS, Uri.parse(BizPref.Config.getGatewayUrl(this)).getHost()));
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityResumed(Activity activity) { resumedActivity = activity; }
    @Override public void onActivityPaused(Activity activity) { if (resumedActivity == activity) resumedActivity = null; }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }

    // An invite link or partner scheme that opened the app, kept until the chat list handles it ("" when none).
    private String inviteCode = "";
    private String elandUserId = "";
    private String elandMessage = "";
    public String getInviteCode() { return inviteCode; }
    public void setInviteCode(String code) { inviteCode = code == null ? "" : code; }
    public String getElandUserId() { return elandUserId; }
    public void setElandUserId(String userId) { elandUserId = userId == null ? "" : userId; }
    public String getElandMessage() { return elandMessage; }
    public void setElandMessage(String message) { elandMessage = message == null ? "" : message; }
}
