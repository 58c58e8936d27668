/*
 * Signs the seeded user in against a local StubServer, saves the PIN 1234 on
 * LockScreenSetActivity, and then has each test enter digits on LockScreenActivity's pad. The
 * right PIN must finish the lock screen with RESULT_OK. Seven wrong entries must raise a
 * MaterialDialog, and its positive button must lead back to NewIntroduce, clear the stored user ID
 * and empty the server's sessions. setUp's steps depend on their order: the URLs must point at the
 * server before sign-in, and the PIN must be saved before any lock screen is built.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenSetActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** Job 8: a PIN set on LockScreenSetActivity opens the lock screen; seven wrong PINs force log-out. */
@RunWith(RobolectricTestRunner.class)
public class SignInLockScreenTest {

    /**
     * The index is the digit, so PAD[3] is tv_pad_3; type depends on this order.
     */
    private static final int[] PAD = {R.id.tv_pad_0, R.id.tv_pad_1, R.id.tv_pad_2, R.id.tv_pad_3, R.id.tv_pad_4,
            R.id.tv_pad_5, R.id.tv_pad_6, R.id.tv_pad_7, R.id.tv_pad_8, R.id.tv_pad_9};

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        BizPref.Config.setBizUrl(RuntimeEnvironment.getApplication(), server.gatewayUrl());
        BizPref.Config.setServerUrl(RuntimeEnvironment.getApplication(), server.gatewayUrl());
        // The next-activity check proves sign-in succeeded, so the PIN below is saved for a
        // signed-in user.
        LoginByAll login = SignInTest.typeAndSignIn(State.SEED_PASSWORD);
        assertNotNull(SignInTest.await(() -> Shadows.shadowOf(login).getNextStartedActivity()));
        LockScreenSetActivity set = Robolectric.buildActivity(LockScreenSetActivity.class).setup().get();
        // The PIN is entered once and then again to confirm it; only after the second entry must
        // the set screen finish with RESULT_OK.
        type(set, "1234");
        type(set, "1234");
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(set).getResultCode());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each character c maps to PAD[c - '0'], so '4' clicks tv_pad_4; a non-digit gives an index
     * outside 0..9 and throws. The main looper is idled two seconds after each click so delayed
     * handlers run before the next digit.
     */
    static void type(Activity screen, String pin) {
        for (char c : pin.toCharArray()) {
            screen.findViewById(PAD[c - '0']).performClick();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
    }

    @Test
    public void rightPinUnlocks() {
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        type(lock, "1234");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(lock).getResultCode());
    }

    @Test
    public void sevenWrongPinsForceLogout() throws Exception {
        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        // Six wrong PINs must not yet show the log-out dialog; a null latest dialog also passes
        // the instanceof check below.
        for (int i = 0; i < 6; i++) type(lock, "9999");
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof MaterialDialog));
        type(lock, "9999");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(lock.getString(R.string.SETTING_A_074), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent next = SignInTest.await(() -> Shadows.shadowOf(lock).getNextStartedActivity());
        assertEquals(NewIntroduce.class.getName(), next.getComponent().getClassName());
        // An empty user ID is how the stored sign-in reads after the forced log-out.
        assertEquals("", BizPref.Config.getUserId(lock));
        // The supplier gives TRUE once the server has no sessions and null otherwise, so await
        // keeps polling until the session is gone.
        assertNotNull(SignInTest.await(() -> server.state().sessions.isEmpty() ? Boolean.TRUE : null));
    }
}
