/*
 * Drives the registered-devices screen against a stub server with a signed-in user, and opens a
 * second session for the same user so the screen has another device to remove. The test deletes
 * that row through the confirmation dialog. It then checks four results: the list empties, the
 * other session is marked forced out, a logout event naming that device reaches the user's room,
 * and the device record is gone from the server's table.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.config.ConfigRegistedDeviceSetting;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** Registered devices: FLOW_DEVICE_ACCESS_R001 lists this device and another; removing the other (D001) signs it out (LOGOUT0001 to the user's socket room) and drops its row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDevicesTest {

    /**
     * A fresh stub server is made by setUp for each test and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ChatRoomTest.signedIn();
    }

    @After
    public void tearDown() {
        // Queued main-thread tasks run first, so work posted during the test still runs while the
        // server is up.
        ShadowLooper.idleMainLooper();
        server.stop();
    }

    @Test
    public void otherDeviceIsListedAndRemoved() throws Exception {
        // The session must exist before the activity is built, because the list is awaited right
        // after setup. Its device id "Tablet_X" is what the logout event and the table key are
        // checked against below.
        State.Session other = server.state().openSession(State.SEED_USER_ID, "Tablet_X");
        ConfigRegistedDeviceSetting screen = Robolectric.buildActivity(ConfigRegistedDeviceSetting.class).setup().get();
        LinearLayout rows = screen.findViewById(R.id.deviceContainer);
        TasksListTest.await(() -> rows.getChildCount() > 0);
        // Two sessions are open but the container holds one row: the removable row for Tablet_X
        // that the delete button targets.
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TasksListTest.await(() -> rows.getChildCount() == 0);
        assertEquals(0, rows.getChildCount());
        assertTrue(other.forcedOut);
        TasksListTest.await(() -> server.chat().relayed().stream().anyMatch(e -> "LOGOUT0001".equals(e.optString("CHAT_CODE"))));
        JSONObject logout = server.chat().relayed().stream().filter(e -> "LOGOUT0001".equals(e.optString("CHAT_CODE"))).findFirst().get();
        assertEquals("Tablet_X", logout.optString("DUID"));
        assertEquals(State.SEED_USER_ID, logout.optString("ROOM_SRNO"));
        // Device records are keyed as user id, a colon, then device id, for example the seed
        // user's id followed by ":Tablet_X".
        assertFalse(server.state().table("devices").containsKey(State.SEED_USER_ID + ":Tablet_X"));
    }
}
