/*
 * Tests the forgot-password path against a local StubServer. resetFor types an address into the
 * log-in screen's ID field, follows the link to ResetPasswordActivity, presses its send button and
 * returns the message of the alert that appears. The two tests compare that message and the
 * server's passwordResets table for a known address and an unknown one.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.sign.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.State;
import stubserver.StubServer;

/** Job 5: the log-in screen's "forgot password" opens ResetPasswordActivity, which sends COLABO2_PWD_R001. */
@RunWith(RobolectricTestRunner.class)
public class SignInResetPasswordTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        BizPref.Config.setBizUrl(RuntimeEnvironment.getApplication(), server.gatewayUrl());
        BizPref.Config.setServerUrl(RuntimeEnvironment.getApplication(), server.gatewayUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a fresh LoginByAll for each call. The first started intent it takes is the permission
     * screen, so the next one must be the reset screen.
     */
    private String resetFor(String email) throws Exception {
        LoginByAll login = Robolectric.buildActivity(LoginByAll.class).setup().get();
        Shadows.shadowOf(login).getNextStartedActivity(); // the permission screen
        ((EditText) login.findViewById(R.id.inc_edittext_enter_id).findViewById(R.id.editText)).setText(email);
        login.findViewById(R.id.ll_EnterFindPassword).performClick();
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The reset screen is built from the intent the log-in screen started, so it gets whatever
        // extras that intent carries.
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        reset.findViewById(R.id.btn_RecvResetPwdEmail).performClick();
        // Polls until an alert is shown, which happens after the server answers; a null result
        // fails the check below.
        AlertDialog alert = SignInTest.await(ShadowAlertDialog::getLatestAlertDialog);
        assertNotNull(alert);
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void knownAddressGetsTheResetMail() throws Exception {
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.LOGIN_A_006), resetFor(State.SEED_USER_ID));
        // Exactly one reset row must be recorded for the known address.
        assertEquals(1, server.state().table("passwordResets").size());
    }

    @Test
    public void unknownAddressGetsTheServersAnswer() throws Exception {
        assertEquals("There is no account with this e-mail address.", resetFor("nobody@example.com"));
        // An unknown address must leave the reset table untouched, and the alert shows the
        // server's own text.
        assertTrue(server.state().table("passwordResets").isEmpty());
    }
}
