/*
 * Robolectric tests for the incoming-call name card and the floating bar that names the server in
 * use. They rely on shadowed Android services and a local stub server. The call test signs in,
 * gives a team member a phone number, then drives phone-state broadcasts and call states through
 * the shadow TelephonyManager. It judges each step by the views the shadow window manager holds.
 * The bar test points the server preference at a local address and starts an activity. It then
 * runs the service that activity asks for and checks the bar text, the foreground notification and
 * the stop when the app leaves the front.
 */
package com.brilalin.bizplay.collabo;

import static com.brilalin.bizplay.collabo.TasksListTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.floatingstatusview.FloatingStatusBarService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stubserver.State;
import stubserver.StubServer;

/** The caller's name card on an incoming call, and the bar naming the server in use. */
@RunWith(RobolectricTestRunner.class)
public class NotifyServicesTest {

    /**
     * The window and telephony services the tests read and drive are the shadowed ones of this
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private List<View> overlays() {
        // A card or bar counts as shown while its view is among those the shadow window manager
        // has added, and is gone once removed.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /**
     * Ten rounds of a 50 ms sleep followed by draining the main looper give background work about
     * half a second to post UI changes. It is used where the test must prove that nothing
     * appeared, which no await condition can wait for.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** With the name-card setting on (its default) and the phone-state permission granted, ringing from a team member's number shows the name card (COLABO2_CHAT_CNPL_R001); an unknown number shows nothing. */
    @Test
    public void ringingShowsTheCallersNameCard() throws Exception {
        StubServer server = TasksListTest.signedIn();
        try {
            // The stored number has dashes and the ringing number below has none, so the match
            // must hold across that formatting.
            server.state().addUser("kim@example.com", "pw123456!", "Kim", State.SEED_TEAM_ID).put("CLPH_NO", "010-1234-5678");
            ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            ShadowLooper.idleMainLooper();
            // Before the phone-state permission is granted, the broadcast must leave no listener
            // registered with the telephony shadow.
            assertNull(phone.getListener());
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            // The same broadcast after granting; the call states set below reach the app only
            // through a listener registered with the shadow.
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            ShadowLooper.idleMainLooper();
            // Overlays present before the call are counted so later checks compare against this
            // baseline rather than zero.
            int before = overlays().size();
            phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "01055556666");
            // An unknown number must still be looked up on the server. After the request arrives,
            // settle gives any card time to appear, and the count must not change.
            await(() -> server.received().stream().anyMatch(r -> "COLABO2_CHAT_CNPL_R001".equals(r.apiKey)));
            settle();
            assertEquals(before, overlays().size());
            // Going back to idle makes the next ringing a new call.
            phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "");
            phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "01012345678");
            await(() -> overlays().size() > before);
            // The newest overlay is the card just added.
            View card = overlays().get(overlays().size() - 1);
            assertEquals("Kim", ((TextView) card.findViewById(R.id.tvUser)).getText().toString());
            phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "");
            // Answering removes the card at once; there is no wait before this check.
            assertEquals(before, overlays().size());
        } finally {
            server.stop();
        }
    }

    /** Where the server can be changed and overlays are allowed, the app in front shows the server's bar; going to the background stops it. */
    @Test
    public void serverBarShownWhileTheAppIsInFront() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        StubServer server = StubServer.start();
        // The team function CHANGE_SERVER set to Y is the condition for showing the bar. The stub
        // server is stopped once sign-in has been recorded.
        ProjectsTest.signInWithTeamFunctions(server, "{\"CHANGE_SERVER\":\"Y\"}");
        server.stop();
        // The bar below must show the host part of this URL, 127.0.0.1.
        BizPref.Config.setBizUrl(app, "http://127.0.0.1:9/MobileGateway");
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Intent start = shadowOf(app).getNextStartedService();
        // Setting up any activity must request FloatingStatusBarService as the next started
        // service.
        assertEquals(FloatingStatusBarService.class.getName(), start.getComponent().getClassName());
        // Robolectric only records started services, so the test builds the service from the
        // recorded intent and runs onCreate and onStartCommand with flags 0 and start id 1.
        FloatingStatusBarService bar = Robolectric.buildService(FloatingStatusBarService.class, start).create().startCommand(0, 1).get();
        assertEquals("127.0.0.1", ((TextView) overlays().get(overlays().size() - 1)).getText().toString());
        assertNotNull(shadowOf(bar).getLastForegroundNotification());
        screen.pause().stop();
        ShadowLooper.idleMainLooper();
        // Pausing and stopping the only activity, then draining the looper, must make the service
        // stop itself.
        assertTrue(shadowOf(bar).isStoppedBySelf());
    }
}
