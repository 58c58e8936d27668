/*
 * Drives ComTran against a local StubServer under Robolectric, pointing the app's business URL at
 * the stub before each test builds a bare screen. Each test sends a transaction, then polls while
 * idling the main looper until the listener records an answer or an alert dialog appears. Both
 * error codes and HTTP failures surface as a dialog. The listener's msgTrError fires only after
 * the dialog's neutral button is clicked.
 */
package com.brilalin.bizplay.collabo.tran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CUR_TIME_R001_REQ;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** ComTran's answers as a screen gets them: an error code, and an HTTP failure after its retries. */
@RunWith(RobolectricTestRunner.class)
public class ComTranTest {

    /**
     * Empty subclass so Robolectric has a concrete activity to build.
     */
    public static class Screen extends BaseActivity {
    }

    private StubServer server;
    private BaseActivity screen;
    /**
     * Transaction codes the listener received through msgTrError and msgTrRecv; these fill on the
     * main looper, so they are checked only after it has been idled.
     */
    private final List<String> errors = new ArrayList<>();
    private final List<String> received = new ArrayList<>();
    private final BizInterface listener = new BizInterfaceAdapter() {
        @Override
        public void msgTrRecv(String trCode, Object recvData) {
            received.add(trCode);
        }

        @Override
        public void msgTrError(String trCode) {
            errors.add(trCode);
        }
    };

    @Before
    public void setUp() {
        server = StubServer.start();
        // Must run before the activity is built and before any send, so that requestWithCommonUrl
        // reaches the stub and not the configured back-end.
        BizPref.Config.setBizUrl(RuntimeEnvironment.getApplication(), server.gatewayUrl());
        screen = Robolectric.buildActivity(Screen.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void send(String code) throws Exception {
        // Every code reuses the FLOW_CUR_TIME_R001 request class for its body, with the given code
        // passed in, so only the code changes between tests.
        new ComTran(screen, listener).requestWithCommonUrl(code, new TX_FLOW_CUR_TIME_R001_REQ(screen, code).getSendMessage(), false);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 600 rounds of a 50 ms sleep plus a main-looper idle, about 30 s of sleeping; the
        // loop then simply ends, and the assertion that follows reports the failure.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void answerReachesTheScreen() throws Exception {
        send("FLOW_CUR_TIME_R001");
        await(() -> !received.isEmpty());
        assertEquals("FLOW_CUR_TIME_R001", received.get(0));
    }

    @Test
    public void errorCodeIsShownThenReportedAsError() throws Exception {
        // The handler throws Fail with code 9999 and a message, so the call answers with an error
        // code rather than an HTTP failure.
        server.register("TEST_R001", req -> { throw new StubServer.Fail("9999", "refused"); });
        send("TEST_R001");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // Clicking the neutral button and idling the looper is what delivers msgTrError; before
        // the click, neither list has changed.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, errors.size());
        assertEquals("TEST_R001", errors.get(0));
        assertEquals(0, received.size());
    }

    @Test
    public void httpFailureIsRetriedThenReported() throws Exception {
        server.failHttp("FLOW_MG_R001", 500, 10);
        send("FLOW_MG_R001");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Three requests for FLOW_MG_R001 reach the server before the dialog shows: the first try
        // and two retries.
        assertEquals(3, server.received().stream().filter(r -> "FLOW_MG_R001".equals(r.apiKey)).count());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, errors.size());
        assertEquals(0, received.size());
    }

    @Test
    public void httpFailureOfAnyTransactionIsReportedUnderItsCode() throws Exception {
        server.failHttp("TEST_R001", 500, 10);
        send("TEST_R001");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        // The failure of any code is reported once, under the code that was sent.
        assertEquals(List.of("TEST_R001"), errors);
    }
}
