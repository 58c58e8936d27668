package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.comm.conf.Conf;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import java.io.File;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The start: the splash asks the server for the release (FLOW_MG_R001) and then runs its device
 * checks. A host with a su binary on its path is a rooted device to the app, which stops there with
 * its alert; otherwise the first-run screen opens. The first-run screen itself is tried behind the
 * check: it leads to log-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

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

    private static boolean hostHasSu() {
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            if (new File(dir, "su").exists()) return true;
        }
        return false;
    }

    @Test
    public void splashChecksTheReleaseThenTheDevice() throws Exception {
        NewIntroduce splash = Robolectric.buildActivity(NewIntroduce.class).setup().get();
        Intent next = null;
        AlertDialog alert = null;
        for (int i = 0; i < 200 && next == null && alert == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = Shadows.shadowOf(splash).getNextStartedActivity();
            alert = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertTrue(server.received().stream().anyMatch(r -> "FLOW_MG_R001".equals(r.apiKey)));
        if (hostHasSu()) {
            assertNull(next);
            assertNotNull(alert);
            assertEquals(splash.getString(R.string.util_rooting_alert),
                    ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        } else {
            assertNotNull(next);
            assertEquals(Walkthroughs.class.getName(), next.getComponent().getClassName());
        }
    }

    // the MDM build's splash binds its views (its logo shows) and asks the MDM agent; the agent not being installed (-100), it asks before going on over mobile data
    @Test
    public void mdmBuildsSplashAsksTheMdmAgent() throws Exception {
        Conf.IS_MDM_DOMAIN = true;
        try {
            NewIntroduce splash = Robolectric.buildActivity(NewIntroduce.class).setup().get();
            assertEquals(View.VISIBLE, splash.findViewById(R.id.cl_enter_splash).getVisibility());
            MaterialDialog ask = SignInTest.await(() -> (MaterialDialog) ShadowDialog.getLatestDialog());
            assertEquals(splash.getString(R.string.DBFI_A_005), ask.getContentView().getText().toString());
        } finally {
            Conf.IS_MDM_DOMAIN = false;
        }
    }

    @Test
    public void firstRunScreenLeadsToLogIn() {
        Walkthroughs firstRun = Robolectric.buildActivity(Walkthroughs.class).setup().get();
        firstRun.findViewById(R.id.tv_Login).performClick();
        Intent next = Shadows.shadowOf(firstRun).getNextStartedActivity();
        assertEquals(LoginByAll.class.getName(), next.getComponent().getClassName());
        assertTrue(firstRun.isFinishing());
    }
}
