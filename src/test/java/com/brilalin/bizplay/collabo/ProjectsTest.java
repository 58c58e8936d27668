package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.project.CollaboListFragment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** The main screen's project list for a signed-in user, and project creation. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {

    StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        signIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Stores what the log-in stores (LoginApi.saveLoginInfo) for the seeded user, with a session on the server. */
    static void signIn(StubServer server) {
        Activity a = Robolectric.buildActivity(Activity.class).get();
        BizPref.Config.setBizUrl(a, server.gatewayUrl());
        BizPref.Config.setServerUrl(a, server.gatewayUrl());
        BizPref.Config.setEncryptedCurTime(a);
        BizPref.Config.setEncryptedUserId(a, State.SEED_USER_ID);
        BizPref.Config.setEncryptedUserNm(a, State.SEED_USER_NAME);
        BizPref.Config.setUseInttId(a, State.SEED_TEAM_ID);
        BizPref.Config.setRegisterDttm(a, server.state().openSession(State.SEED_USER_ID, "test").rgsnDttm);
        BizPref.Config.setLoginState(a, "complete");
    }

    /** A transaction sent straight to the server, as another device of the user would (test data). */
    static JSONObject send(StubServer server, String apiKey, JSONObject reqData) throws Exception {
        reqData.put("USER_ID", State.SEED_USER_ID);
        String json = new JSONObject().put("API_KEY", apiKey).put("REQ_DATA", reqData).toString();
        HttpURLConnection c = (HttpURLConnection) new URL(server.gatewayUrl() + "/" + apiKey).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(("JSONData=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new JSONObject(java.net.URLDecoder.decode(body, "UTF-8"));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void mainScreenListsTheServersProjects() throws Exception {
        assertEquals("0000", send(server, "COLABO2_C102", new JSONObject().put("TTL", "Launch plan")).getString("RSLT_CD"));
        MaterialSlideMenuActivity main = Robolectric.buildActivity(MaterialSlideMenuActivity.class).setup().get();
        CollaboListFragment list = (CollaboListFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_MainContainer);
        await(() -> list.participantAdapter.getItemCount() > 0);
        assertTrue(server.received().stream().anyMatch(r -> "COLABO2_L106".equals(r.apiKey)));
        assertEquals(1, list.participantAdapter.getItemCount());
    }
}
