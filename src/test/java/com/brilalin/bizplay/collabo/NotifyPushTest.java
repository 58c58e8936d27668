package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;

import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.fcm.CollaboFirebaseMessagingService;
import com.brilalin.bizplay.collabo.comm.fcm.PushEmptyActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.ConfigNotificationSetting;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.join.JoinListActivity;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.invitation.InvitationActivity;
import com.brilalin.bizplay.collabo.mail.MailSettingActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import stubserver.StubServer;

/** A push handed to the messaging service as the host delivers it, and a tap on the notification it posts. */
@RunWith(RobolectricTestRunner.class)
public class NotifyPushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private CollaboFirebaseMessagingService service;
    private NotificationManager nm;
    private StubServer server;

    @Before
    public void setUp() {
        server = TasksListTest.signedIn();
        service = Robolectric.buildService(CollaboFirebaseMessagingService.class).create().get();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A push for the signed-in user; pairs are extra or replaced data keys. */
    private void push(String c, String sendDttm, String... pairs) {
        Map<String, String> data = new HashMap<>();
        data.put("_d", "Demo User wrote a post");
        data.put("_ttl", "Project");
        data.put("_relation_key", "demo@example.com");
        data.put("_c", c);
        data.put("_badge", "1");
        data.put("_show_yn", "Y");
        data.put("_send_dttm", sendDttm);
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").setData(data).build());
        ShadowLooper.idleMainLooper();
    }

    private Notification posted(int id) {
        for (StatusBarNotification n : nm.getActiveNotifications()) if (n.getId() == id) return n.getNotification();
        return null;
    }

    /** The pop-up mode picked as the user picks it: the notification settings' pop-up row, then an option. */
    private void popupMode(int option) throws Exception {
        ConfigNotificationSetting screen = Robolectric.buildActivity(ConfigNotificationSetting.class).setup().get();
        TasksListTest.await(() -> server.received().stream().anyMatch(r -> "COLABO2_SET_R101".equals(r.apiKey)));
        ProjectsJobsTest.idle();
        SettingsScreensTest.click(screen.findViewById(R.id.llNotificationPopup));
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    /** The running task as the host reports it, with this base screen. */
    private void task(Class<?> base) {
        ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
        t.baseActivity = t.topActivity = new ComponentName(app, base);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(t));
    }

    /** Posted on the post channel with the pushed sound; dropped when the relation key is another user's, or no one is signed in. */
    @Test
    public void pushPostsANotification() {
        push("POST_DTL|3|1", "20261215230000", "_relation_key", "someone@example.com");
        assertEquals(0, nm.getActiveNotifications().length);
        push("POST_DTL|3|1", "20261215230001", "_sound", "noti3.mp3");
        assertEquals("Demo User wrote a post", posted(3).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(BizPref.Config.getPostChannelId(app), posted(3).getChannelId());
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.noti3, nm.getNotificationChannel(posted(3).getChannelId()).getSound().toString());
        push("LOGIN|1|1", "20261215230002");
        push("POST_DTL|4|1", "20261215230003");
        assertNull(posted(4));
    }

    /** After a network change (LAST_YN "Y") a burst of pushes is grouped: only the last sent one is shown. */
    @Test
    public void repeatedPushesGroupedBySendTime() {
        Robolectric.buildActivity(MailSettingActivity.class).setup();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        push("POST_DTL|11|1", "20261215230000");
        push("POST_DTL|12|1", "20261215230005");
        assertEquals(0, nm.getActiveNotifications().length);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(posted(11));
        assertNotNull(posted(12));
        assertEquals("N", BizPref.Push.getLastMessageYn(app));
    }

    /** Counts go to the app and out in the broadcast (icon badge = both); a zero count clears its kind of notifications; a bad count posts nothing; the open chat list keeps its own chat count. */
    @Test
    public void badgeCountsUpdatedAndBroadcast() {
        push("POST_DTL|4|1", "1", "_badge", "3", "_chat_badge", "2");
        assertEquals("3", ((Collabo) app).getNotificationBadgeCount());
        Intent changed = null, icon = null;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("team.flow.ktflow.com.brilalin.collabo.intent.action.CHANGED_BADGE_COUNT_PUSh".equals(i.getAction())) changed = i;
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())) icon = i;
        }
        assertEquals("2", changed.getStringExtra("chatting_badge_cnt"));
        assertEquals("3", changed.getStringExtra("notification_badge_cnt"));
        assertEquals(5, icon.getIntExtra("badge_count", -1));
        assertNotNull(posted(4));
        push("POST_DTL|4|1", "2", "_badge", "0", "_chat_badge", "3", "_show_yn", "N");
        assertNull(posted(4));
        push("POST_DTL|4|1", "2", "_badge", "0", "_chat_badge", "0", "_show_yn", "N");
        assertEquals(0, nm.getActiveNotifications().length);
        push("POST_DTL|5|1", "3", "_badge", "x");
        assertNull(posted(5));
        task(ChattingListActivity.class);
        push("CHAT_DTL|8|1", "4", "_room_srno", "8", "_chat_badge", "7");
        assertEquals("0", ((Collabo) app).getChatBadgeCount());
    }

    /** The settings' pop-up type: on this Android the screen is woken while off, type "2" leaves it off; "0" makes the channel loud. */
    @Test
    public void popupSettingWakesTheScreen() throws Exception {
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        popupMode(R.id.tvDisable);
        push("POST_DTL|6|1", "1");
        assertNull(ShadowPowerManager.getLatestWakeLock());
        popupMode(R.id.tvAlways);
        push("POST_DTL|6|1", "2");
        assertNotNull(ShadowPowerManager.getLatestWakeLock());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel(BizPref.Config.getPostChannelId(app)).getImportance());
    }

    @Test
    public void logInElsewhereForcesLogOut() {
        push("LOGIN|1|1", "1", "_d", "OVERLAP_LOGIN");
        assertEquals("", BizPref.Config.getUserId(app));
        assertEquals(0, nm.getActiveNotifications().length);
        assertEquals(NewIntroduce.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newTokenSavedForRegistration() {
        // A registered token: the log-in registers it (COLABO2_FCM_PUSH_C001) only once Firebase's instance id answers, which it never does on this host.
        BizPref.Config.setPushRegistFailYn(app, "N");
        service.onNewToken("token-2");
        assertEquals("token-2", BizPref.Config.getFcmToken(app));
        assertEquals("Y", BizPref.Config.getPushRegistFailYn(app));
    }

    /** Tapping a notification while the app runs opens the push's destination: a post, or a chat room. */
    @Test
    public void tapOpensThePushDestination() {
        push("POST_DTL|5|7", "1");
        task(MaterialSlideMenuActivity.class);
        Robolectric.buildActivity(PushEmptyActivity.class, shadowOf(posted(5).contentIntent).getSavedIntent()).create();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PostDetailView.class.getName(), next.getComponent().getClassName());
        assertEquals("5", new Extra_PostDetailView(app, next).params.getColaboSrno());
        assertEquals("7", new Extra_PostDetailView(app, next).params.getColaboCommtSrno());
        push("CHAT_DTL|9|1", "2", "_room_srno", "9");
        Robolectric.buildActivity(PushEmptyActivity.class, shadowOf(posted(9).contentIntent).getSavedIntent()).create();
        assertEquals(ChatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The push code's type picks the screen; a code not of three parts opens the main screen. */
    @Test
    public void tapRoutesByPushCode() {
        task(MaterialSlideMenuActivity.class);
        String[][] routes = {{"COLABO_DTL|5|1", DetailView.class.getName()}, {"JOIN_DTL|5|1", JoinListActivity.class.getName()},
                {"INVT_DTL|5|1", InvitationActivity.class.getName()}, {"POST_DTL|5|", MaterialSlideMenuActivity.class.getName()}};
        for (String[] r : routes) {
            Robolectric.buildActivity(PushEmptyActivity.class, new Intent(app, PushEmptyActivity.class).putExtra("_c", r[0])).create();
            assertEquals(r[0], r[1], shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A tap that starts the app (the task's base is the push screen), or with no one signed in, goes through the splash. */
    @Test
    public void tapOnColdStartGoesThroughTheSplash() {
        push("POST_DTL|5|7", "1");
        Intent tap = shadowOf(posted(5).contentIntent).getSavedIntent();
        task(PushEmptyActivity.class);
        Robolectric.buildActivity(PushEmptyActivity.class, tap).create();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(NewIntroduce.class.getName(), next.getComponent().getClassName());
        assertEquals("POST_DTL|5|7", next.getStringExtra("_c"));
        task(MaterialSlideMenuActivity.class);
        push("LOGIN|1|1", "2");
        while (shadowOf(app).getNextStartedActivity() != null) { }
        Robolectric.buildActivity(PushEmptyActivity.class, tap).create();
        assertEquals(NewIntroduce.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
