/*
 * Signs the seeded user in before each test, then drives ConfigSetting through four log-out paths:
 * the user's own log-out, a forced log-out that the server answers with S0002, a forced-out state
 * that outlives a sign-in on another device, and a closed session that sends the screen to log-in.
 * Most paths end in assertBackAtTheStart, which expects NewIntroduce to start and the stored user
 * ID to be empty. The server's shared state is changed before the screen is built, so the screen's
 * first request already meets that state.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.config.ConfigSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;
import stubserver.StubServer;

/** Job 9: log-out from the settings, the forced log-out on the server's S0002 answer, and an expired session (0001). */
@RunWith(RobolectricTestRunner.class)
public class SignInLogoutTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        BizPref.Config.setBizUrl(RuntimeEnvironment.getApplication(), server.gatewayUrl());
        BizPref.Config.setServerUrl(RuntimeEnvironment.getApplication(), server.gatewayUrl());
        LoginByAll login = SignInTest.typeAndSignIn(State.SEED_PASSWORD);
        assertNotNull(SignInTest.await(() -> Shadows.shadowOf(login).getNextStartedActivity()));
        // A session for the seeded user must exist here, so a later empty session table shows that
        // log-out removed it.
        assertTrue(server.state().sessions.values().stream().anyMatch(s -> s.userId.equals(State.SEED_USER_ID)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls until the screen starts an activity. A timeout leaves next null and fails on
     * getComponent.
     */
    private void assertBackAtTheStart(Activity screen) throws Exception {
        Intent next = SignInTest.await(() -> Shadows.shadowOf(screen).getNextStartedActivity());
        assertEquals(NewIntroduce.class.getName(), next.getComponent().getClassName());
        assertEquals("", BizPref.Config.getUserId(screen));
    }

    @Test
    public void logoutFromSettingsEndsTheSession() throws Exception {
        ConfigSetting settings = Robolectric.buildActivity(ConfigSetting.class).setup().get();
        // The log-out row opens a MaterialDialog to confirm; only its positive button sends the
        // log-out.
        settings.findViewById(R.id.llLogout).performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        assertBackAtTheStart(settings);
        // Polls the server's request log until a COLABO2_LOGOUT_R001 request shows up;
        // orElse(null) keeps await polling.
        assertNotNull(SignInTest.await(() -> server.received().stream()
                .filter(r -> "COLABO2_LOGOUT_R001".equals(r.apiKey)).findFirst().orElse(null)));
        assertNotNull(SignInTest.await(() -> server.state().sessions.isEmpty() ? Boolean.TRUE : null));
    }

    @Test
    public void serversS0002AnswerForcesLogout() throws Exception {
        // Marking the user forced out before ConfigSetting is built makes the screen's first
        // request get the S0002 answer.
        server.state().forceLogout(State.SEED_USER_ID);
        ConfigSetting settings = Robolectric.buildActivity(ConfigSetting.class).setup().get();
        AlertDialog alert = SignInTest.await(ShadowAlertDialog::getLatestAlertDialog);
        assertNotNull(alert);
        assertEquals("S0002", Shadows.shadowOf(alert).getTitle().toString());
        // The S0002 alert offers its action on the neutral button.
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertBackAtTheStart(settings);
    }

    // a forced-out session answers S0002 to each request, not only to the first one (a second screen still logs out), until its user signs in again on this device (signing in elsewhere meanwhile does not count)
    @Test
    public void forcedOutSessionStaysOutUntilSignedInAgain() throws Exception {
        server.state().forceLogout(State.SEED_USER_ID);
        // A session opened for the same user on another device must not clear the forced-out
        // state.
        server.state().openSession(State.SEED_USER_ID, "other-device");
        Robolectric.buildActivity(ConfigSetting.class).setup();
        AlertDialog first = SignInTest.await(ShadowAlertDialog::getLatestAlertDialog);
        assertNotNull(first);
        ConfigSetting second = Robolectric.buildActivity(ConfigSetting.class).setup().get();
        // The second alert is told apart from the first by reference; until a different one is
        // shown the supplier gives null.
        AlertDialog alert = SignInTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != first ? ShadowAlertDialog.getLatestAlertDialog() : null);
        assertNotNull(alert);
        assertEquals("S0002", Shadows.shadowOf(alert).getTitle().toString());
        // The second screen must not leave before the alert's button is pressed.
        assertEquals(null, Shadows.shadowOf(second).getNextStartedActivity());
        alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        assertBackAtTheStart(second);
        LoginByAll login = SignInTest.typeAndSignIn(State.SEED_PASSWORD);
        assertNotNull(SignInTest.await(() -> Shadows.shadowOf(login).getNextStartedActivity()));
        // Signing in again on this device must leave no session flagged forcedOut.
        assertTrue(server.state().sessions.values().stream().noneMatch(s -> s.forcedOut));
    }

    @Test
    public void expiredSessionAnswerLeadsBackToLogIn() throws Exception {
        // With the user's sessions closed, ConfigSetting's request gets the expired-session
        // answer, and the screen must start LoginByAll and finish itself.
        server.state().closeSessions(State.SEED_USER_ID);
        ConfigSetting settings = Robolectric.buildActivity(ConfigSetting.class).setup().get();
        Intent next = SignInTest.await(() -> Shadows.shadowOf(settings).getNextStartedActivity());
        assertEquals(LoginByAll.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
