package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;

import android.app.NotificationManager;
import android.content.Context;

import com.brilalin.bizplay.collabo.comm.fcm.CollaboFirebaseMessagingService;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A push handed to the messaging service as the host delivers it posts a notification; one for another user is dropped. */
@RunWith(RobolectricTestRunner.class)
public class NotifyPushTest {

    private static RemoteMessage push(String to, String sendDttm) {
        Map<String, String> data = new HashMap<>();
        data.put("_d", "Demo User wrote a post");
        data.put("_relation_key", to);
        data.put("_c", "COLABO2_COMMT|1|1");
        data.put("_badge", "1");
        data.put("_show_yn", "Y");
        data.put("_send_dttm", sendDttm);
        return new RemoteMessage.Builder("app@fcm").setData(data).build();
    }

    @Test
    public void pushPostsANotification() {
        Context app = RuntimeEnvironment.getApplication();
        BizPref.Config.setLoginType(app, "1");
        com.brilalin.sws.comm.pref.Pref.setString(app, "CONFIG", "USER_ID", "demo@example.com");
        CollaboFirebaseMessagingService service = Robolectric.buildService(CollaboFirebaseMessagingService.class).create().get();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(push("someone@example.com", "20261215230000"));
        ShadowLooper.idleMainLooper();
        assertEquals(0, nm.getActiveNotifications().length);
        service.onMessageReceived(push("demo@example.com", "20261215230001"));
        ShadowLooper.idleMainLooper();
        assertEquals(true, nm.getActiveNotifications().length > 0);
    }
}
