/*
 * Tests sign-in from LoginByAll against a local StubServer, and also provides helpers that the
 * other sign-in tests call. typeAndSignIn fills in the domain, ID and password and taps the log-in
 * button without waiting. await then pumps the main looper while polling for a result, such as the
 * next started activity or a shown message. The tests check the main screen, the requests the
 * server got and the stored user and team settings, or the server's error text when sign-in fails.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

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

/** Job 1: sign-in from the log-in screen with domain, ID and password, through LoginApi. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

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
     * Runs up to 300 rounds: it sleeps 50 ms so the server's real-time answers can arrive, then
     * idles the main looper 100 ms so posted callbacks run, then asks check. It returns the first
     * non-null value, or null after about 15 s of sleeping, so callers must test for null.
     */
    static <T> T await(Supplier<T> check) throws InterruptedException {
        T found = null;
        for (int i = 0; i < 300 && found == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            found = check.get();
        }
        return found;
    }

    /**
     * Uses the seeded domain and ID, so only the password varies.
     */
    static LoginByAll typeAndSignIn(String password) {
        return typeAndSignIn(State.SEED_SUBDOMAIN, State.SEED_USER_ID, password);
    }

    /**
     * Returns right after the tap and does not wait for the server; callers poll with await.
     * Taking the permission-screen intent here means the caller's next getNextStartedActivity sees
     * only what sign-in starts.
     */
    static LoginByAll typeAndSignIn(String domain, String id, String password) {
        LoginByAll screen = Robolectric.buildActivity(LoginByAll.class).setup().get();
        // the first start asks for permissions first
        assertEquals(PermissionActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ((EditText) screen.findViewById(R.id.inc_edittext_enter_domain).findViewById(R.id.editText)).setText(domain);
        ((EditText) screen.findViewById(R.id.inc_edittext_enter_id).findViewById(R.id.editText)).setText(id);
        ((EditText) screen.findViewById(R.id.inc_edittext_enter_pwd).findViewById(R.id.editText)).setText(password);
        // A disabled button is not clicked, so a refused input sends nothing;
        // emptyIdIsRefusedBeforeSending depends on this.
        if (screen.findViewById(R.id.btn_Enterlogin).isEnabled()) screen.findViewById(R.id.btn_Enterlogin).performClick();
        return screen;
    }

    @Test
    public void signInReachesTheMainScreen() throws Exception {
        // Setting the team's function list here lets the BUY_R001 answer carry it, which the last
        // assertion reads back from BizPref.
        server.state().teams.get(State.SEED_TEAM_ID).put("FUNC_DEPLOY_LIST", "{\"SUB_TASK\":\"Y\"}");
        LoginByAll screen = typeAndSignIn(State.SEED_PASSWORD);
        Intent next = await(() -> Shadows.shadowOf(screen).getNextStartedActivity());
        assertNotNull(next);
        String target = next.getComponent().getClassName();
        // Either screen counts as reaching the main screen.
        assertTrue(target, target.equals(MaterialSlideMenuActivity.class.getName())
                || target.equals(com.brilalin.bizplay.collabo.chatting.ChattingListActivity.class.getName()));
        // Each of the three API keys must appear at least once in the server's request log.
        for (String code : new String[]{"FLOW_SUB_DOM_R001", "COLABO2_LOGIN_R003", "COLABO2_BUY_R001"}) {
            assertTrue(code, server.received().stream().anyMatch(r -> code.equals(r.apiKey)));
        }
        assertEquals(State.SEED_USER_ID, BizPref.Config.getUserId(screen));
        // the team's functions, as its BUY_R001 answer gives them, are kept
        assertEquals("{\"SUB_TASK\":\"Y\"}", BizPref.Config.getFuncDeployList(screen));
    }

    /**
     * Returns the text of the first shown MaterialDialog with non-empty content, or null after
     * await gives up.
     */
    private static String shownMessage() throws InterruptedException {
        return await(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof MaterialDialog && ((MaterialDialog) d).getContentView() != null)
                .map(d -> ((MaterialDialog) d).getContentView().getText().toString())
                .filter(t -> !t.isEmpty()).findFirst().orElse(null));
    }

    @Test
    public void unknownDomainShowsTheServersError() throws Exception {
        LoginByAll screen = typeAndSignIn("nosuchteam", State.SEED_USER_ID, State.SEED_PASSWORD);
        assertEquals("There is no team with this domain.", shownMessage());
        assertEquals(null, Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void emptyIdIsRefusedBeforeSending() throws Exception {
        LoginByAll screen = typeAndSignIn(State.SEED_SUBDOMAIN, "", State.SEED_PASSWORD);
        assertTrue(!screen.findViewById(R.id.btn_Enterlogin).isEnabled());
        // The pause gives a wrongly sent request time to reach the server before its absence is
        // checked.
        Thread.sleep(200);
        assertTrue(server.received().stream().noneMatch(r -> "COLABO2_LOGIN_R003".equals(r.apiKey)));
    }

    @Test
    public void wrongPasswordShowsTheServersError() throws Exception {
        LoginByAll screen = typeAndSignIn("wrong-password1");
        assertEquals("The ID or password is incorrect.", shownMessage());
        assertEquals(null, Shadows.shadowOf(screen).getNextStartedActivity());
    }
}
