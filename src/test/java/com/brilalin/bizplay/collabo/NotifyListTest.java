/*
 * Runs the notification list screen and the push badge path end to end against a stub server under
 * Robolectric. Each test starts signed in as the seed user, with a second user, Kim, joined to a
 * project that holds one post by the seed user, so Kim's replies become alarms for the seed user.
 * Alarms come either from transactions sent over HTTP in Kim's name or from events written
 * straight into the stub state. The tests then build the screen and poll with await until its
 * pager pages show the expected rows. Assertions check both the views and the server's alarm
 * table.
 */
package com.brilalin.bizplay.collabo;

import static com.brilalin.bizplay.collabo.TasksListTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.comm.fcm.CollaboFirebaseMessagingService;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.google.android.material.tabs.TabLayout;
import com.brilalin.bizplay.collabo.notification.NotificationActivity;
import com.brilalin.bizplay.collabo.task.TaskActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** The notification list (bottom menu's alarm tab): alarms the server made for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class NotifyListTest {

    /**
     * Second user whose replies make alarms for the signed-in seed user.
     */
    private static final String KIM = "kim@example.com";
    private StubServer server;
    /**
     * Serial of the project made in setUp, taken from the server's COLABO_SRNO.
     */
    private String project;
    /**
     * Serial of the seed user's post in that project, taken from COLABO_COMMT_SRNO.
     */
    private String post;

    @Before
    public void setUp() throws Exception {
        server = TasksListTest.signedIn();
        server.state().addUser(KIM, "pw123456!", "Kim", State.SEED_TEAM_ID);
        // Kim gets an account and a session of her own, so the gateway takes transactions sent in
        // her name while the app stays signed in as the seed user.
        server.state().openSession(KIM, "other");
        project = send(State.SEED_USER_ID, "COLABO2_C102", State.rec("TTL", "Launch")).getString("COLABO_SRNO");
        // Kim is added as a member by a row written directly into the members table, keyed
        // project:KIM; the tests' replies and arrived events rely on this membership.
        State.put(server.state().table("members"), project + ":" + KIM, new JSONObject(), "COLABO_SRNO", project,
                "USER_ID", KIM, "SENDIENCE_GB", "1", "ALAM_LIST_YN", "Y");
        post = send(State.SEED_USER_ID, "COLABO2_COMMT_C101", State.rec("COLABO_SRNO", project, "CONTENTS", "Plan")).getString("COLABO_COMMT_SRNO");
    }

    @After
    public void tearDown() {
        // Each setUp starts its own server through signedIn, so each test stops its own.
        server.stop();
    }

    /** A transaction sent by a user of the server from another device; its first answer record. */
    private JSONObject send(String userId, String apiKey, JSONObject reqData) throws Exception {
        // USER_ID is put into the caller's reqData object itself. The API key goes both into the
        // JSON and onto the URL path.
        String json = new JSONObject().put("API_KEY", apiKey).put("REQ_DATA", reqData.put("USER_ID", userId)).toString();
        HttpURLConnection c = (HttpURLConnection) new URL(server.gatewayUrl() + "/" + apiKey).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            // The body is one form field, JSONData= followed by the URL-encoded JSON, written as
            // UTF-8. Closing the stream ends the body before the answer is read.
            os.write(("JSONData=" + URLEncoder.encode(json, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // The answer comes back URL-encoded like the request, so it is decoded before parsing.
        JSONObject answer = new JSONObject(URLDecoder.decode(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
        // Any result code other than "0000" fails the test here, so setup never goes on after a
        // rejected transaction.
        assertEquals("0000", answer.getString("RSLT_CD"));
        // optJSONObject(0) gives null when RESP_DATA is empty, so callers that read a field need
        // an answer with a record.
        return answer.getJSONArray("RESP_DATA").optJSONObject(0);
    }

    private static RecyclerView list(NotificationActivity screen, int page) {
        // This is the tag FragmentPagerAdapter gives its pages: android:switcher:, the pager id,
        // then the page index. Page 0 is the unread list and page 1 the full list. The call throws
        // if that page or its view does not exist yet.
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_notification + ":" + page)
                .getView().findViewById(R.id.rv_notification);
    }

    private static int count(NotificationActivity screen, int page) {
        androidx.fragment.app.Fragment f = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_notification + ":" + page);
        // Returns -1 instead of throwing while the page or its view is missing, so await can poll
        // from the screen's first moment.
        return f == null || f.getView() == null ? -1 : list(screen, page).getAdapter().getItemCount();
    }

    private static String tab(NotificationActivity screen) {
        // Tab 0 is the unread tab, and its text carries the count: "Unread 1", or just "Unread" at
        // zero.
        return ((TabLayout) screen.findViewById(R.id.tl_notification)).getTabAt(0).getText().toString();
    }

    private static void layOut(RecyclerView rv) {
        // Measuring and laying out at exactly 480 by 800 gives the list a size, so it binds rows
        // for getChildAt and for the scrolls below.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
    }

    private long unreadOnServer() {
        // Counted in the stub's alarms table, not on screen: rows for the seed user with READ_YN
        // "N".
        return server.state().table("alarms").values().stream()
                .filter(a -> State.SEED_USER_ID.equals(a.optString("USER_ID")) && "N".equals(a.optString("READ_YN"))).count();
    }

    @Test
    public void replyByAnotherUserShowsAndATapOpensThePost() throws Exception {
        send(KIM, "COLABO2_REMARK_C101", State.rec("COLABO_COMMT_SRNO", post, "CONTENTS", "Looks good"));
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Polls until the unread page holds one row and the tab ends in 1, then lays the list out
        // and asserts.
        await(() -> count(screen, 0) == 1 && tab(screen).endsWith("1"));
        RecyclerView unread = list(screen, 0);
        layOut(unread);
        assertEquals("Looks good", ((TextView) unread.getChildAt(0).findViewById(R.id.tv_NotificationMessage)).getText().toString());
        assertEquals("Unread 1", tab(screen));
        // The tap must start the post screen and mark the alarm read on the server. The unread
        // list then drops the row, leaving zero.
        unread.getChildAt(0).performClick();
        assertEquals(PostDetailView.class.getName(), shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        await(() -> unreadOnServer() == 0);
        assertEquals(0, unreadOnServer());
        assertEquals(0, unread.getAdapter().getItemCount());
    }

    /** A push's badge broadcast makes the open screen take the unread count from the server (COLABO2_ALAM_R101), not from the push. */
    @Test
    public void pushedBadgeCountRefreshedFromTheServer() throws Exception {
        send(KIM, "COLABO2_REMARK_C101", State.rec("COLABO_COMMT_SRNO", post, "CONTENTS", "Looks good"));
        Robolectric.buildActivity(TaskActivity.class).setup();
        // Ten rounds of a 50 ms sleep plus a main-looper idle let the task screen's startup
        // requests finish before the baseline is taken.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Baseline count of COLABO2_ALAM_R101 requests, so the wait below can tell one caused by
        // the push from the startup ones.
        long asked = server.received().stream().filter(r -> "COLABO2_ALAM_R101".equals(r.apiKey)).count();
        Robolectric.buildService(CollaboFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("_relation_key", State.SEED_USER_ID).addData("_c", "POST_DTL|" + project + "|" + post).addData("_badge", "5").build());
        Collabo app = (Collabo) RuntimeEnvironment.getApplication();
        // Passes only once a new R101 request was sent and the badge equals the server's count of
        // 1, not the pushed 5.
        await(() -> "1".equals(app.getNotificationBadgeCount()) && server.received().stream().filter(r -> "COLABO2_ALAM_R101".equals(r.apiKey)).count() > asked);
        assertEquals("1", app.getNotificationBadgeCount());
    }

    /** Kim's 25 replies arrived; the list is opened and shows its first page of 20. */
    private NotificationActivity openWith25Replies() throws Exception {
        for (int i = 0; i < 25; i++) {
            // The 25 alarms go straight into the stub state as arrived REPLY events, with remark
            // serials 1 through 25.
            server.state().arrived("REPLY", State.rec("RGSR_ID", KIM, "COLABO_SRNO", project, "COLABO_COMMT_SRNO", post,
                    "COLABO_REMARK_SRNO", String.valueOf(i + 1), "CNTN", "Reply " + i));
        }
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Twenty rows on the full list means the first page has loaded and 5 alarms remain on the
        // server.
        await(() -> count(screen, 1) == 20);
        return screen;
    }

    /** Pages of 20 (the next one when scrolled near the end); mark-all-read empties the unread list and the count. */
    @Test
    public void pagedListAndMarkAllRead() throws Exception {
        NotificationActivity screen = openWith25Replies();
        RecyclerView all = list(screen, 1);
        assertEquals(20, all.getAdapter().getItemCount());
        layOut(all);
        all.scrollBy(0, 100000);
        // The jump to the end plus a one-pixel smooth scroll should make the list ask for its next
        // page, taking it from 20 rows to 25.
        all.smoothScrollBy(0, 1);
        await(() -> all.getAdapter().getItemCount() == 25);
        assertEquals(25, all.getAdapter().getItemCount());
        assertEquals("Unread 25", tab(screen));
        // Mark-all-read must clear the server rows, the unread list, the tab's number and the app
        // badge.
        screen.findViewById(R.id.btn_AllRead).performClick();
        await(() -> unreadOnServer() == 0);
        assertEquals(0, unreadOnServer());
        assertEquals(0, list(screen, 0).getAdapter().getItemCount());
        assertEquals("Unread", tab(screen));
        assertEquals("0", ((Collabo) RuntimeEnvironment.getApplication()).getNotificationBadgeCount());
    }

    /** A next page that fails (HTTP 500, then OK on the error) is asked for again on the next scroll. */
    @Test
    public void failedPageAskedForAgainOnTheNextScroll() throws Exception {
        NotificationActivity screen = openWith25Replies();
        RecyclerView all = list(screen, 1);
        layOut(all);
        // The current latest dialog is kept so the wait below can detect a new one by identity.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Requests for the next-page transaction, COLABO2_ALAM_L103, now answer HTTP 500.
        server.failHttp("COLABO2_ALAM_L103", 500, 3);
        all.scrollBy(0, 100000);
        all.smoothScrollBy(0, 1);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != shown);
        // The error dialog is answered with its neutral button, and one more scroll must ask for
        // the failed page again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        all.smoothScrollBy(0, 1);
        await(() -> all.getAdapter().getItemCount() == 25);
        assertEquals(25, all.getAdapter().getItemCount());
    }
}
