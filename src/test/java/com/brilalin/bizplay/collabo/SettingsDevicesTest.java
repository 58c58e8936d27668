package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.ConfigRegistedDeviceSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/** Registered devices: FLOW_DEVICE_ACCESS_R001 lists this device and another; removing the other (D001) signs it out and drops its row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsDevicesTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TasksListTest.signedIn();
        server.startChat();
        BizPref.Config.setChattingSocketUrl(RuntimeEnvironment.getApplication(), server.socketUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void otherDeviceIsListedAndRemoved() throws Exception {
        BizPref.Device.setDeviceId(RuntimeEnvironment.getApplication(), "test");
        State.Session other = server.state().openSession(State.SEED_USER_ID, "Tablet_X");
        ConfigRegistedDeviceSetting screen = Robolectric.buildActivity(ConfigRegistedDeviceSetting.class).setup().get();
        LinearLayout rows = screen.findViewById(R.id.deviceContainer);
        TasksListTest.await(() -> rows.getChildCount() > 0);
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TasksListTest.await(() -> rows.getChildCount() == 0);
        assertEquals(0, rows.getChildCount());
        assertTrue(other.forcedOut);
        assertFalse(server.state().table("devices").containsKey(State.SEED_USER_ID + ":Tablet_X"));
    }
}
