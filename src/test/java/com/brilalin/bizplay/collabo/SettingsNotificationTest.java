package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.ConfigNotificationSetting;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.State;
import stubserver.StubServer;

/** Notification settings: COLABO2_SET_R101 loads the user's settings, and a switch turned is kept by the server (COLABO2_SET_U101). */
@RunWith(RobolectricTestRunner.class)
public class SettingsNotificationTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TasksListTest.signedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void settingsLoadAndASwitchIsKept() throws Exception {
        server.state().table("settings").put(State.SEED_USER_ID, State.rec("PUSH_USE_YN", "Y", "PUSH_BOARD_YN", "Y",
                "PUSH_MAIL_YN", "Y", "PUSH_FLOW_YN", "N", "PUSH_CHAT_YN", "Y", "PUSH_SNOOZE_YN", "N", "PUSH_NOT_DISTURB_DAY", "N"));
        ConfigNotificationSetting screen = Robolectric.buildActivity(ConfigNotificationSetting.class).setup().get();
        TasksListTest.await(() -> server.received().stream().anyMatch(r -> "COLABO2_SET_R101".equals(r.apiKey))
                && "N".equals(BizPref.Push.getPushFlowYn(screen)));
        CompoundButton flow = screen.findViewById(R.id.swChannelFlow);
        CompoundButton chat = screen.findViewById(R.id.swChannelChatting);
        assertFalse(flow.isChecked());
        assertTrue(chat.isChecked());
        chat.performClick();
        JSONObject kept = server.state().table("settings").get(State.SEED_USER_ID);
        TasksListTest.await(() -> "N".equals(kept.optString("PUSH_CHAT_YN")));
        assertEquals("N", kept.optString("PUSH_CHAT_YN"));
        assertEquals("N", kept.optString("PUSH_FLOW_YN"));
    }
}
