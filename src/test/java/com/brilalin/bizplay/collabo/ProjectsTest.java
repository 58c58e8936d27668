/*
 * Robolectric tests that drive the app's main screen, project creation, the floating "+" menu and
 * the PIN lock against a local stub server. Before each test, setUp starts a fresh server and
 * signs the seeded user in through the log-in screen. Each screen opened through open or
 * pinSetThenInTheBackground is recorded in screens, so tearDown can close it before the server
 * stops. Tests seed data either by editing the server's state or by posting transactions straight
 * to it with send. Work that finishes later is waited for with await, which polls a condition
 * while running the main looper.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.chatting.ChatJobsTest;
import com.brilalin.bizplay.collabo.chatting.ChattingInviteActivity;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.create.CreateProjectActivity;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenActivity;
import com.brilalin.bizplay.collabo.lockscreen.LockScreenSetActivity;
import com.brilalin.bizplay.collabo.project.CollaboListFragment;
import com.github.clans.fab.FloatingActionMenu;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** The main screen's project list for a signed-in user, and project creation. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {

    /**
     * A new server is started for each test, and every gateway URL the app uses points at it.
     */
    StubServer server;
    /**
     * Holds the controllers of screens the test opened so tearDown can destroy them; the log-in
     * screen's controller is not added here because signIn closes it itself.
     */
    final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        // The server must be running before signIn, because signIn writes server.gatewayUrl() into
        // the app's preferences.
        server = StubServer.start();
        signIn(server);
    }

    @After
    public void tearDown() {
        // Each recorded screen is destroyed first, and only then is the server stopped.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        server.stop();
    }

    /** Signs the seeded user in through the log-in screen (the app keeps what LoginApi and the team's BUY_R001 answer give); the log-in screen, finished by the app, closes. */
    static void signIn(StubServer server) {
        // A bare activity that is built but never set up serves only as a Context, so both URLs
        // are stored before the log-in screen reads them.
        Activity a = Robolectric.buildActivity(Activity.class).get();
        BizPref.Config.setBizUrl(a, server.gatewayUrl());
        BizPref.Config.setServerUrl(a, server.gatewayUrl());
        ActivityController<LoginByAll> login = Robolectric.buildActivity(LoginByAll.class).setup();
        ((EditText) login.get().findViewById(R.id.inc_edittext_enter_domain).findViewById(R.id.editText)).setText(State.SEED_SUBDOMAIN);
        ((EditText) login.get().findViewById(R.id.inc_edittext_enter_id).findViewById(R.id.editText)).setText(State.SEED_USER_ID);
        ((EditText) login.get().findViewById(R.id.inc_edittext_enter_pwd).findViewById(R.id.editText)).setText(State.SEED_PASSWORD);
        login.get().findViewById(R.id.btn_Enterlogin).performClick();
        try {
            // await gives up silently after its 200 rounds, so it is the assertion below that
            // reports a log-in that never finished.
            await(() -> login.get().isFinishing());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue("signed in", login.get().isFinishing());
        // Pops started intents until none are left, such as the screen the log-in opens, so later
        // getNextStartedActivity reads don't see them.
        while (Shadows.shadowOf(login.get()).getNextStartedActivity() != null) { }
        login.pause().stop().destroy();
    }

    /** The seeded team's functions (its FUNC_DEPLOY_LIST) set on the server, then the user signs in again. */
    static void signInWithTeamFunctions(StubServer server, String funcDeployList) throws Exception {
        // Edits the seeded team's record in place; signing in again is what makes the app pick up
        // the new value.
        server.state().teams.get(State.SEED_TEAM_ID).put("FUNC_DEPLOY_LIST", funcDeployList);
        signIn(server);
    }

    /** A transaction sent straight to the server, as another device of the user would (test data). */
    static JSONObject send(StubServer server, String apiKey, JSONObject reqData) throws Exception {
        // Changes the caller's object by adding the seeded user's id to it.
        reqData.put("USER_ID", State.SEED_USER_ID);
        String json = new JSONObject().put("API_KEY", apiKey).put("REQ_DATA", reqData).toString();
        // Each transaction goes to its own path, for example gatewayUrl + "/COLABO2_C102".
        HttpURLConnection c = (HttpURLConnection) new URL(server.gatewayUrl() + "/" + apiKey).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            // The body is a single form field, JSONData, holding the URL-encoded envelope of
            // API_KEY and REQ_DATA.
            os.write(("JSONData=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws if the server answers with an HTTP error status, so a failed call
        // fails the test here.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The answer is URL-decoded before it is parsed, to match how the server encodes it.
        return new JSONObject(java.net.URLDecoder.decode(body, "UTF-8"));
    }

    <T extends Activity> T open(Class<T> screen) {
        ActivityController<T> c = Robolectric.buildActivity(screen).setup();
        screens.add(c);
        return c.get();
    }

    /**
     * Runs up to 200 rounds. Each round sleeps 50 ms of real time so background threads can
     * progress, then runs main-looper tasks due within the next 100 ms. If the condition already
     * holds, it returns at once without sleeping.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void mainScreenListsTheServersProjects() throws Exception {
        // The project is created on the server before the main screen opens, so the first list
        // load must include it; "0000" is the success code.
        assertEquals("0000", send(server, "COLABO2_C102", new JSONObject().put("TTL", "Launch plan")).getString("RSLT_CD"));
        MaterialSlideMenuActivity main = open(MaterialSlideMenuActivity.class);
        CollaboListFragment list = (CollaboListFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_MainContainer);
        await(() -> list.participantAdapter.getItemCount() > 0);
        // Checks that the one item came from the list transaction, not from some other source.
        assertTrue(server.received().stream().anyMatch(r -> "COLABO2_L106".equals(r.apiKey)));
        assertEquals(1, list.participantAdapter.getItemCount());
    }

    @Test
    public void createdProjectAppearsInTheMainList() throws Exception {
        MaterialSlideMenuActivity main = open(MaterialSlideMenuActivity.class);
        CollaboListFragment list = (CollaboListFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_MainContainer);
        // Waiting for the adapter to exist and for the list request to be sent is not enough to
        // know that its answer has been applied.
        await(() -> list.participantAdapter != null && server.received().stream().anyMatch(r -> "COLABO2_L106".equals(r.apiKey)));
        // This extra wait lets the empty answer land, so the count of 0 below reflects an empty
        // server and not a list that hasn't loaded yet.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(0, list.participantAdapter.getItemCount());
        CreateProjectActivity create = open(CreateProjectActivity.class);
        ((EditText) create.findViewById(R.id.et_ProjectName)).setText("Spring release");
        create.findViewById(R.id.fl_CreateProject).performClick();
        // Both parts are needed: the create screen closes on success, and the main list must then
        // refresh on its own.
        await(() -> create.isFinishing() && list.participantAdapter.getItemCount() > 0);
        assertTrue(create.isFinishing());
        // On a fresh server state, the first project created is stored under key "1".
        assertEquals("Spring release", server.state().table("projects").get("1").getString("TTL"));
        assertEquals(1, list.participantAdapter.getItemCount());
    }

    // the main screen's one content shows the toolbar, the list below it, the bottom bar with a word on each button and the floating button,
    // whose menu tells a new project from a new chat
    @Test
    public void mainScreenShowsToolbarListBottomBarAndButton() throws Exception {
        MaterialSlideMenuActivity main = open(MaterialSlideMenuActivity.class);
        View content = main.findViewById(R.id.clParent), bar = main.findViewById(R.id.appBarLayout);
        View list = main.findViewById(R.id.fl_MainContainer), bottom = main.findViewById(R.id.bottomMenuBar);
        // The toolbar must have height and end above the list's top, and the list must have
        // height.
        assertTrue(bar.getHeight() > 0 && bar.getBottom() <= list.getTop() && list.getHeight() > 0);
        // The list must end above the bottom bar, and the bottom bar must end exactly at the
        // bottom of the content.
        assertTrue(list.getBottom() <= bottom.getTop() && bottom.getBottom() == content.getHeight());
        // getGlobalVisibleRect returns true only if some part of the menu is visible on screen.
        assertTrue(main.findViewById(R.id.AddFloatingMenu).getGlobalVisibleRect(new android.graphics.Rect()));
        com.github.clans.fab.FloatingActionButton project = main.findViewById(R.id.fab_task), chat = main.findViewById(R.id.fab_message);
        assertTrue(project.getLabelText().length() > 0 && !project.getLabelText().equals(chat.getLabelText()));
        for (int id : new int[]{R.id.tvHome, R.id.tvTask, R.id.tvChat, R.id.tvAlram, R.id.tvMore}) {
            assertTrue(((TextView) main.findViewById(id)).getText().length() > 0);
        }
    }

    // the "+" menu's "New chat" opens the invite screen the chat list's own "New chat" opens, and the picked person's room opens
    @Test
    public void floatingMenusNewChatOpensTheInviteScreen() throws Exception {
        // Adds a second user in the seeded team so the invite screen has someone to pick.
        server.state().addUser("kim@example.com", "pw123456!", "Kim", State.SEED_TEAM_ID);
        MaterialSlideMenuActivity main = open(MaterialSlideMenuActivity.class);
        // Clears the intents the main screen started when it opened, so the next read is the
        // invite screen.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) { }
        ((FloatingActionMenu) main.findViewById(R.id.AddFloatingMenu)).open(false);
        main.findViewById(R.id.fab_message).performClick();
        Intent invite = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ChattingInviteActivity.class.getName(), invite.getComponent().getClassName());
        ChatJobsTest.invitePicked(main, invite, "Kim");
        // A one-element array lets the lambda keep the intent it pops; without it, the intent
        // taken off the queue during polling would be lost.
        Intent[] room = {null};
        await(() -> (room[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), room[0].getComponent().getClassName());
    }

    /** The main screen, a PIN set on it, then none of the app's screens showing. */
    private ActivityController<MaterialSlideMenuActivity> pinSetThenInTheBackground() {
        // Built directly rather than through open because the caller needs the controller to drive
        // the lifecycle; it is still recorded for tearDown.
        ActivityController<MaterialSlideMenuActivity> main = Robolectric.buildActivity(MaterialSlideMenuActivity.class).setup();
        screens.add(main);
        ActivityController<LockScreenSetActivity> set = Robolectric.buildActivity(LockScreenSetActivity.class).setup();
        // The PIN is typed twice: once to enter it, once to confirm it, and then the set screen
        // closes.
        SignInLockScreenTest.type(set.get(), "1234");
        SignInLockScreenTest.type(set.get(), "1234");
        assertTrue(set.get().isFinishing());
        set.pause().stop().destroy();
        while (Shadows.shadowOf(main.get()).getNextStartedActivity() != null) { }
        // Pausing and stopping without destroying leaves none of the app's screens showing; the
        // caller restarts it.
        main.pause().stop();
        return main;
    }

    // with a PIN set, the app asks for it when a screen shows again after none of its screens was showing
    @Test
    public void returnFromTheBackgroundAsksForThePin() throws Exception {
        ActivityController<MaterialSlideMenuActivity> main = pinSetThenInTheBackground();
        // Starting and resuming again counts as coming back from the background.
        main.start().resume();
        Intent lock = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
    }

    // a forced-lock build asks the server about the lock first; with the network gone, the PIN is still asked
    @Test
    public void forcedLockBuildAsksForThePinWithoutNetwork() throws Exception {
        ActivityController<MaterialSlideMenuActivity> main = pinSetThenInTheBackground();
        // The server is stopped before the screen resumes, so the lock query cannot get an answer.
        server.stop();
        // A static flag outlives this test, so the finally block resets it for the tests that run
        // after this one.
        Conf.USE_FORCED_LOCK_SCREEN = true;
        try {
            main.start().resume();
            Intent[] lock = {null};
            // Polled rather than read once, because the lock screen opens only after the lock
            // query fails.
            await(() -> (lock[0] = Shadows.shadowOf(main.get()).getNextStartedActivity()) != null);
            assertEquals(LockScreenActivity.class.getName(), lock[0].getComponent().getClassName());
        } finally {
            Conf.USE_FORCED_LOCK_SCREEN = false;
        }
    }

    @Test
    public void emptyProjectNameIsRefused() throws Exception {
        CreateProjectActivity create = open(CreateProjectActivity.class);
        create.findViewById(R.id.fl_CreateProject).performClick();
        // A fixed wait is used because the test checks that nothing happens, and there is no
        // condition to wait for.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(!create.isFinishing());
        // No create transaction may reach the server when the name is empty.
        assertTrue(server.received().stream().noneMatch(r -> "COLABO2_C102".equals(r.apiKey)));
    }
}
