/*
 * Exercises the project screens beyond the first list under Robolectric against a stub server. It
 * covers paging and refresh, the notice dialog, bottom-bar badges, join requests, the long-press
 * list menu, project settings, participants, categories and side-menu screens. setUp signs in the
 * seeded user and adds two team users with sessions, whose actions go to the gateway as raw HTTP
 * through as and sendAs. Every activity a test opens goes through open, which records its
 * controller so tearDown can take it down before the server stops. Tests then wait on adapter
 * counts or server state and check the server's tables.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.adapter.DetailViewParticipantListAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.category.CategoryList;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.NoticeDialog;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.config.Config;
import com.brilalin.bizplay.collabo.config.ConfigSetting;
import com.brilalin.bizplay.collabo.content.CollaboNotificationSetting;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.DetailViewModeSelect;
import com.brilalin.bizplay.collabo.content.ParticipantList;
import com.brilalin.bizplay.collabo.content.PushNotificationSettingActivity;
import com.brilalin.bizplay.collabo.content.info.ProjectInfo;
import com.brilalin.bizplay.collabo.content.join.JoinListActivity;
import com.brilalin.bizplay.collabo.create.CreateProjectActivity;
import com.brilalin.bizplay.collabo.invitation.InvitationActivity;
import com.brilalin.bizplay.collabo.invitation.InvitationApprovalListActivity;
import com.brilalin.bizplay.collabo.notification.NotificationActivity;
import com.brilalin.bizplay.collabo.project.CollaboListFragment;
import com.brilalin.bizplay.collabo.project.OpenProjectSearchActivity;
import com.brilalin.bizplay.collabo.project.ProjectSubList;
import com.brilalin.bizplay.collabo.task.TaskActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** The projects part's jobs past the first list: paging, notice, counts, list menu, settings, participants, joins, categories. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsJobsTest {

    /**
     * The seeded user the app is signed in as. Requests made as this user go through
     * ProjectsTest.send instead of raw HTTP.
     */
    static final String ME = State.SEED_USER_ID;
    /**
     * Kim and Lee are added to the seeded team in setUp, and their actions come from outside the
     * app.
     */
    static final String KIM = "kim@example.com";
    static final String LEE = "lee@example.com";

    StubServer server;
    /**
     * Controllers of every activity opened through open, so tearDown can pause, stop and destroy
     * each one.
     */
    final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        server = StubServer.start();
        ProjectsTest.signIn(server);
        // Both users join the seeded team with a password and a display name, then each gets a
        // session under the given key.
        server.state().addUser(KIM, "pw", "Kim", State.SEED_TEAM_ID);
        server.state().addUser(LEE, "pw", "Lee", State.SEED_TEAM_ID);
        server.state().openSession(KIM, "kim");
        server.state().openSession(LEE, "lee");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        server.stop();
    }

    /** A transaction sent by another user's device (test data). */
    JSONObject as(String user, String apiKey, Object... pairs) throws Exception {
        // The key-value pairs go to State.rec to form the request. For example, as(KIM,
        // "COLABO2_INVT_U001", "COLABO_SRNO", "1") sends COLABO_SRNO 1 in Kim's name.
        JSONObject req = State.rec(pairs);
        // Any user other than ME goes out as a direct gateway call carrying that user's id.
        if (!ME.equals(user)) return sendAs(user, apiKey, req);
        return ProjectsTest.send(server, apiKey, req);
    }

    JSONObject sendAs(String user, String apiKey, JSONObject req) throws Exception {
        // Posts to the stub gateway's base URL with the API key appended as the last path segment.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.gatewayUrl() + "/" + apiKey).openConnection();
        c.setDoOutput(true);
        // The body wraps the request as API_KEY plus REQ_DATA. JSONObject.put changes req in
        // place, so the caller's object also ends up carrying USER_ID.
        String json = new JSONObject().put("API_KEY", apiKey).put("REQ_DATA", req.put("USER_ID", user)).toString();
        // Sent as the form field JSONData, whose value is the URL-encoded JSON, in UTF-8.
        c.getOutputStream().write(("JSONData=" + java.net.URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
        // The reply body is URL-decoded and then parsed as one JSON object, so a reply that is not
        // JSON throws here.
        return new JSONObject(java.net.URLDecoder.decode(new String(c.getInputStream().readAllBytes(), "UTF-8"), "UTF-8"));
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start and resume, and the controller is kept so tearDown can end the
        // activity.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** The screen the activity started last, opened. */
    <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent out of the shadow's queue, so each started
        // screen can be opened only once. A null here means nothing was started, and the assertion
        // fails.
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return open(screen, i);
    }

    static CollaboListFragment list(MaterialSlideMenuActivity main) {
        // The list is whatever fragment sits in the main container, and the cast throws if another
        // fragment is shown there.
        return (CollaboListFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_MainContainer);
    }

    JSONObject member(String srno, String user) {
        return server.state().table("members").get(srno + ":" + user);
    }

    long sent(String apiKey) {
        // Counts every received request with this API key since setUp started the server.
        return server.received().stream().filter(r -> apiKey.equals(r.apiKey)).count();
    }

    static void idle() throws InterruptedException {
        // Used where a test checks that nothing happens. The sleep gives background work time to
        // finish, and the 100 ms main-looper idle runs what it posted.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The row at position, laid out as on a phone screen. */
    static View row(RecyclerView rv, int position) {
        // Exact specs of 1080 by 6000 pixels make the list bind its rows.
        // findViewHolderForAdapterPosition gives null for a row not laid out, and the next call
        // would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The project row of the main list showing title. */
    static View row(RecyclerView rv, String title) {
        // Lays the list out once per position until a row's tv_Title matches the title.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = row(rv, i);
            if (title.equals(((TextView) v.findViewById(R.id.tv_Title)).getText().toString())) return v;
        }
        // Reaching here means no row showed the title, which fails the test at once.
        throw new AssertionError("no row " + title);
    }

    /** Picks a label of the list menu (PostListPopupMenu) a long press opened. */
    static void pick(String label) {
        // The menu is the latest dialog Robolectric recorded, and its items are matched by their
        // toString text.
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = menu.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (label.equals(items.getAdapter().getItem(i).toString())) {
                // performItemClick with a null view still calls the list's item click listener
                // with the given position.
                items.performItemClick(null, i, i);
                return;
            }
        }
        // No item matched the label, which fails the test at once.
        throw new AssertionError("no menu item " + label);
    }

    /** A tap on a view ButterKnife binds: its debouncer takes a tap once the main looper has run since the last. */
    static void tap(View v) {
        // Idling the main looper first lets the debouncer accept this tap even when another tap
        // came just before it.
        ShadowLooper.idleMainLooper();
        v.performClick();
    }

    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The project's feed, then its settings opened from it. */
    ProjectInfo openSettings(String srno) throws Exception {
        Extra_DetailView extra = new Extra_DetailView(org.robolectric.RuntimeEnvironment.getApplication());
        extra.params.setColaboSrno(srno);
        DetailView feed = open(DetailView.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DetailView.class).putExtras(extra.getBundle()));
        // The settings icon is clicked only after the feed has sent both COLABO2_R103 and
        // COLABO2_R104 and the looper has idled, so settings open on a loaded project.
        ProjectsTest.await(() -> sent("COLABO2_R103") > 0 && sent("COLABO2_R104") > 0);
        idle();
        feed.findViewById(R.id.iv_ProjectInfo).performClick();
        return next(feed, ProjectInfo.class);
    }

    // ---- job 1: the main screen ----

    @Test
    public void mainListPagesToTheLastPageAndRefreshes() throws Exception {
        // Twenty-five projects make a first page of 20 rows and a second page of 5.
        for (int i = 1; i <= 25; i++) as(ME, "COLABO2_C102", "TTL", "Project " + i);
        MaterialSlideMenuActivity main = open(MaterialSlideMenuActivity.class, null);
        CollaboListFragment list = list(main);
        ProjectsTest.await(() -> list.participantAdapter.getItemCount() == 20);
        assertEquals(20, list.participantAdapter.getItemCount());

        NestedScrollView scroll = main.findViewById(R.id.nestedScrollView);
        // The scroll listener is read from NestedScrollView's private field and called directly
        // with a large scroll y, standing in for a scroll to the bottom.
        Field f = NestedScrollView.class.getDeclaredField("mOnScrollChangeListener");
        f.setAccessible(true);
        NestedScrollView.OnScrollChangeListener onScroll = (NestedScrollView.OnScrollChangeListener) f.get(scroll);
        // A scroll from y 0 to 100000 asks for page 2, so the list grows from 20 to 25 rows.
        onScroll.onScrollChange(scroll, 0, 100000, 0, 0);
        ProjectsTest.await(() -> list.participantAdapter.getItemCount() == 25);
        assertEquals(25, list.participantAdapter.getItemCount());
        // Another scroll after the last page must not ask again, so the pages requested stay 1 and
        // 2.
        onScroll.onScrollChange(scroll, 0, 200000, 0, 100000);
        idle();
        assertEquals(List.of("1", "2"), pages());

        // Refresh is triggered through SwipeRefreshLayout's private listener. It asks for page 1
        // again, so pages becomes 1, 2, 1 and the list drops back to 20 rows.
        Field l = SwipeRefreshLayout.class.getDeclaredField("mListener");
        l.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) l.get(main.findViewById(R.id.swipeRefreshLayout))).onRefresh();
        ProjectsTest.await(() -> pages().size() == 3 && list.participantAdapter.getItemCount() == 20);
        assertEquals(List.of("1", "2", "1"), pages());
        assertEquals(20, list.participantAdapter.getItemCount());
    }

    /** The pages of the main list asked for (the favourites' one-page list left out). */
    List<String> pages() {
        // Only L106 requests with 20 per page count, because the favourites list also sends L106
        // with another page size.
        return server.received().stream().filter(r -> "COLABO2_L106".equals(r.apiKey) && "20".equals(r.data.optString("PG_PER_CNT")))
                .map(r -> r.data.optString("PG_NO")).collect(Collectors.toList());
    }

    @Test
    public void noticeShowsUntilTheUserHidesIt() throws Exception {
        // The content holds a backslash followed by n, and the dialog must show it as a real line
        // break, as the check on the content view expects.
        State.put(server.state().table("notices"), "N1", new JSONObject(), "NOTICE_ID", "N1", "TITLE", "Maintenance",
                "CONTENT", "Down at 2am\\nBack at 3am", "LINK_TEXT", "Details", "LINK_URL", "https://example.com/n1", "IMAGE_URL", "");
        open(MaterialSlideMenuActivity.class, null);
        // The notice dialog appears only after the app has fetched the notices, so the test waits
        // for it.
        ProjectsTest.await(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Maintenance", ((TextView) notice.findViewById(R.id.tv_Notice_Title)).getText().toString());
        assertEquals("Down at 2am\nBack at 3am", ((TextView) notice.findViewById(R.id.tv_Notice_Content)).getText().toString());
        notice.findViewById(R.id.iv_NoticeClose).performClick();
        // Closing the notice sends COLABO2_ADM_U002, and the server then holds the read mark N1
        // plus a colon plus ME.
        ProjectsTest.await(() -> sent("COLABO2_ADM_U002") > 0);
        assertFalse(notice.isShowing());
        assertTrue(server.state().table("noticeReads").containsKey("N1:" + ME));
    }

    @Test
    public void bottomBarShowsUnreadCountsAndSwitchesScreens() throws Exception {
        // Kim opens a chat room with ME, and the room number is read from the first RESP_DATA row.
        String room = as(KIM, "COLABO2_CHAT_C001", "RECEIVER_LIST", new org.json.JSONArray().put(State.rec("IN_RCVR_USER_ID", ME)))
                .getJSONArray("RESP_DATA").getJSONObject(0).getString("ROOM_SRNO");
        // These three messages plus the room's opening line make the chat badge read 4.
        for (String text : new String[] {"Hi", "Lunch?", "At noon"}) as(KIM, "COLABO2_CHAT_MSG_C001", "ROOM_SRNO", room, "CNTN", text);
        // Two unread alarms addressed to ME make the alarm badge read 2.
        State.put(server.state().table("alarms"), "A1", new JSONObject(), "RCVR_USER_ID", ME, "READ_YN", "N");
        State.put(server.state().table("alarms"), "A2", new JSONObject(), "RCVR_USER_ID", ME, "READ_YN", "N");
        MaterialSlideMenuActivity main = open(MaterialSlideMenuActivity.class, null);
        TextView chat = main.findViewById(R.id.tvChatBadge);
        TextView alarms = main.findViewById(R.id.tvAlramBadge);
        ProjectsTest.await(() -> "4".equals(chat.getText().toString()) && "2".equals(alarms.getText().toString()));
        assertEquals("the opening line and three", "4", chat.getText().toString());
        assertEquals("2", alarms.getText().toString());

        // Each bottom-bar id is paired with the screen its click must start.
        Object[][] tabs = {{R.id.clTask_e, TaskActivity.class}, {R.id.clChat_e, ChattingListActivity.class},
                {R.id.clAlram_e, NotificationActivity.class}, {R.id.clMy_e, Config.class}};
        for (Object[] tab : tabs) {
            // Each click's intent is consumed before the next tab is clicked, so every tab is
            // checked on its own.
            main.findViewById((Integer) tab[0]).performClick();
            Intent started = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) tab[1]).getName(), started.getComponent().getClassName());
        }
    }

    // ---- jobs 1 and 7: join requests ----

    @Test
    public void joinRequestsAreCountedThenApprovedOrRefused() throws Exception {
        // The project is open with OPEN_YN Y and JNNG_ATHZ_YN Y, so Kim's join comes back with
        // JOIN_STATE W instead of making Kim a member.
        as(ME, "COLABO2_C102", "TTL", "Open house", "OPEN_YN", "Y", "JNNG_ATHZ_YN", "Y");
        assertEquals("W", as(KIM, "COLABO2_INVT_U001", "COLABO_SRNO", "1").getJSONArray("RESP_DATA").getJSONObject(0).getString("JOIN_STATE"));
        as(LEE, "COLABO2_INVT_U001", "COLABO_SRNO", "1");
        MaterialSlideMenuActivity main = open(MaterialSlideMenuActivity.class, null);
        TextView count = main.findViewById(R.id.requestCount);
        // Two pending requests, from Kim and Lee, make the join banner read 2.
        ProjectsTest.await(() -> "2".equals(count.getText().toString()));
        assertEquals("2", count.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llrequestjoin).getVisibility());

        main.findViewById(R.id.more_requestJoin).performClick();
        InvitationApprovalListActivity approvals = next(main, InvitationApprovalListActivity.class);
        RecyclerView rv = approvals.findViewById(R.id.rv_InviteList);
        ProjectsTest.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Approving the first row removes it from the list, and refusing the remaining row empties
        // the list.
        row(rv, 0).findViewById(R.id.tv_Approve).performClick();
        ProjectsTest.await(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).findViewById(R.id.tv_Refuse).performClick();
        ProjectsTest.await(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(0, rv.getAdapter().getItemCount());
        // Both answers clear joinRequests. Kim ends up a member with SENDIENCE_GB 1, while Lee has
        // no membership row.
        assertTrue(server.state().table("joinRequests").isEmpty());
        assertEquals("1", member("1", KIM).getString("SENDIENCE_GB"));
        assertNull(member("1", LEE));
    }

    @Test
    public void projectsJoinRequestsAreAnsweredFromItsSettings() throws Exception {
        as(ME, "COLABO2_C102", "TTL", "Open house", "OPEN_YN", "Y", "JNNG_ATHZ_YN", "Y");
        as(KIM, "COLABO2_INVT_U001", "COLABO_SRNO", "1");
        ProjectInfo info = openSettings("1");
        ProjectsTest.await(() -> info.findViewById(R.id.ll_JoinParticipant).getVisibility() == View.VISIBLE);
        tap(info.findViewById(R.id.ll_JoinParticipant));
        JoinListActivity joins = next(info, JoinListActivity.class);
        RecyclerView rv = joins.findViewById(R.id.rv_InviteList);
        ProjectsTest.await(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).findViewById(R.id.tv_Approve).performClick();
        ProjectsTest.await(() -> member("1", KIM) != null && rv.getAdapter().getItemCount() == 0);
        assertEquals(0, rv.getAdapter().getItemCount());
        // JoinListActivity hands back the number of requests left, 0 here, in JOIN_DATA_SIZE. The
        // default of -1 would show the extra was missing.
        assertEquals(0, Shadows.shadowOf(joins).getResultIntent().getIntExtra("JOIN_DATA_SIZE", -1));
    }

    @Test
    public void invitationAndOpenProjectSearchJoin() throws Exception {
        as(KIM, "COLABO2_C102", "TTL", "Kim's team");
        // Kim invites ME to project 1, so ME's list shows Kim's team and tapping it opens
        // InvitationActivity.
        State.put(server.state().table("projectInvites"), "C9", new JSONObject(), "COLABO_SRNO", "1", "INVITER_ID", KIM,
                "INVITE_TARGET", ME, "INVITE_NAME", State.SEED_USER_NAME);
        // Kim's project 2 does not include ME, so it is reached only through the open project
        // search.
        as(KIM, "COLABO2_C102", "TTL", "Open lab", "OPEN_YN", "Y", "JNNG_ATHZ_YN", "Y");
        MaterialSlideMenuActivity main = open(MaterialSlideMenuActivity.class, null);
        CollaboListFragment list = list(main);
        ProjectsTest.await(() -> list.participantAdapter.getItemCount() == 1);
        row(main.findViewById(R.id.participantList), "Kim's team").performClick();
        InvitationActivity invite = next(main, InvitationActivity.class);
        ProjectsTest.await(() -> "Kim".equals(((TextView) invite.findViewById(R.id.tv_Inviter)).getText().toString()));
        invite.findViewById(R.id.tv_Accept).performClick();
        ProjectsTest.await(invite::isFinishing);
        assertEquals("1", member("1", ME).getString("SENDIENCE_GB"));
        // Accepting makes ME a member with SENDIENCE_GB 1 and starts the feed of project 1.
        assertEquals(DetailView.class.getName(), Shadows.shadowOf(invite).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.toolbarIconView2).performClick();
        OpenProjectSearchActivity search = next(main, OpenProjectSearchActivity.class);
        RecyclerView rv = search.findViewById(R.id.rv_ProjectList);
        ProjectsTest.await(() -> rv.getAdapter().getItemCount() == 2);
        // Position 1 of the two results is the one tapped, and the checks below show its join goes
        // to project 2.
        row(rv, 1).findViewById(R.id.ll_Item).performClick();
        InvitationActivity join = next(search, InvitationActivity.class);
        join.findViewById(R.id.tv_Accept).performClick();
        // For a project that needs approval, the accept button is disabled and shows the waiting
        // text.
        ProjectsTest.await(() -> !join.findViewById(R.id.tv_Accept).isEnabled());
        assertEquals(join.getString(R.string.projects_join_waiting), ((TextView) join.findViewById(R.id.tv_Accept)).getText().toString());
        // The request key 2 plus a colon plus ME is stored, while ME still has no membership in
        // project 2.
        assertTrue(server.state().table("joinRequests").containsKey("2:" + ME));
        assertNull(member("2", ME));
        // a word no open project holds: the list is emptied (no network alert)
        ((TextView) search.findViewById(R.id.et_SearchText)).setText("zzz");
        ((TextView) search.findViewById(R.id.et_SearchText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ProjectsTest.await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    // ---- job 2: the list menu ----

    @Test
    public void hiddenProjectLeavesTheListAndComesBackFromTheHiddenBox() throws Exception {
        as(ME, "COLABO2_C102", "TTL", "Alpha");
        as(ME, "COLABO2_C102", "TTL", "Beta");
        MaterialSlideMenuActivity main = open(MaterialSlideMenuActivity.class, null);
        CollaboListFragment list = list(main);
        RecyclerView rv = main.findViewById(R.id.participantList);
        ProjectsTest.await(() -> list.participantAdapter.getItemCount() == 2);
        row(rv, "Beta").performLongClick();
        // HOME_A_029 removes Beta from the main list and sets HIDE_YN Y on ME's membership in
        // project 2.
        pick(main.getString(R.string.HOME_A_029));
        ProjectsTest.await(() -> list.participantAdapter.getItemCount() == 1);
        assertEquals(1, list.participantAdapter.getItemCount());
        assertEquals("Y", member("2", ME).getString("HIDE_YN"));

        RecyclerView side = main.findViewById(R.id.rv_category);
        // The side category list must hold at least five rows, because row 4 is the one that opens
        // the hidden box.
        ProjectsTest.await(() -> side.getAdapter().getItemCount() >= 5);
        row(side, 4).performClick();
        ProjectSubList hidden = next(main, ProjectSubList.class);
        RecyclerView box = hidden.findViewById(R.id.rv_ProjectList);
        ProjectsTest.await(() -> box.getAdapter().getItemCount() == 1);
        row(box, "Beta").performLongClick();
        // HOME_A_030 in the hidden box's menu takes Beta out of the box and sets HIDE_YN back to
        // N.
        pick(main.getString(R.string.HOME_A_030));
        ProjectsTest.await(() -> box.getAdapter().getItemCount() == 0);
        assertEquals(0, box.getAdapter().getItemCount());
        assertEquals("N", member("2", ME).getString("HIDE_YN"));
    }

    @Test
    public void listMenuLeavesAndOpensCategoryAndNotificationSettings() throws Exception {
        as(ME, "COLABO2_C102", "TTL", "Mine");
        // Kim's project is created with CMNM_YN Y, and ME then joins it as project 2.
        as(KIM, "COLABO2_C102", "TTL", "Kim's", "CMNM_YN", "Y");
        as(ME, "COLABO2_INVT_U001", "COLABO_SRNO", "2");
        MaterialSlideMenuActivity main = open(MaterialSlideMenuActivity.class, null);
        CollaboListFragment list = list(main);
        RecyclerView rv = main.findViewById(R.id.participantList);
        ProjectsTest.await(() -> list.participantAdapter.getItemCount() == 2);

        row(rv, "Kim's").performLongClick();
        // HOME_A_026 starts CategoryList carrying the pressed project's number, 2, in its
        // Extra_Category params.
        pick(main.getString(R.string.HOME_A_026));
        assertEquals("2", new com.brilalin.bizplay.collabo.comm.extras.Extra_Category(main,
                next(main, CategoryList.class).getIntent()).params.getColaboSrno());

        row(rv, "Kim's").performLongClick();
        pick(main.getString(R.string.HOME_A_027));
        CollaboNotificationSetting alarms = next(main, CollaboNotificationSetting.class);
        ((Switch) alarms.findViewById(R.id.sw_Setting1)).setChecked(false);
        ProjectsTest.await(() -> "N".equals(member("2", ME).optString("ALAM_LIST_YN")));
        assertEquals("N", member("2", ME).getString("ALAM_LIST_YN"));

        row(rv, "Kim's").performLongClick();
        pick(main.getString(R.string.HOME_A_028));
        PushNotificationSettingActivity push = next(main, PushNotificationSettingActivity.class);
        ((Switch) push.findViewById(R.id.sw_Setting2)).setChecked(false);
        ProjectsTest.await(() -> "N".equals(member("2", ME).optString("PUSH_COMMT_ALAM_YN")));
        assertEquals("N", member("2", ME).getString("PUSH_COMMT_ALAM_YN"));
        assertEquals("Y", member("2", ME).getString("PUSH_ALAM_YN"));

        // The maker of a project can't leave it: nothing is sent.
        row(rv, "Mine").performLongClick();
        pick(main.getString(R.string.HOME_A_031));
        idle();
        // A count of zero leave requests shows the maker's leave was stopped before any call went
        // out.
        assertEquals(0, sent("COLABO2_SENDIENCE_D001"));
        row(rv, "Kim's").performLongClick();
        pick(main.getString(R.string.HOME_A_031));
        // Leaving Kim's project needs the confirm. After it the row leaves the list and ME's
        // membership row is deleted.
        confirm();
        ProjectsTest.await(() -> list.participantAdapter.getItemCount() == 1);
        assertEquals(1, list.participantAdapter.getItemCount());
        assertNull(member("2", ME));
    }

    // ---- jobs 3 and 5: the project's settings ----

    @Test
    public void projectIsEditedFromItsSettings() throws Exception {
        as(ME, "COLABO2_C102", "TTL", "Launch plan");
        ProjectInfo info = openSettings("1");
        tap(info.findViewById(R.id.ll_ProjectEdit));
        // peek leaves the intent queued so next can still open the editor, and this copy is kept
        // to hand the result back later.
        Intent asked = Shadows.shadowOf(info).peekNextStartedActivityForResult().intent;
        CreateProjectActivity edit = next(info, CreateProjectActivity.class);
        EditText name = edit.findViewById(R.id.et_ProjectName);
        assertEquals("Launch plan", name.getText().toString());
        name.setText("Launch plan v2");
        tap(edit.findViewById(R.id.fl_CreateProject));
        ProjectsTest.await(edit::isFinishing);
        assertEquals("Launch plan v2", server.state().table("projects").get("1").getString("TTL"));
        // receiveResult delivers the editor's result intent to the settings screen as its activity
        // result, and the screen then shows the new title.
        Shadows.shadowOf(info).receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(edit).getResultIntent());
        assertEquals("Launch plan v2", ((TextView) info.findViewById(R.id.tv_ProjectTitle)).getText().toString());
    }

    @Test
    public void settingsChangePermissionsHideAndViewMode() throws Exception {
        // This sign-in turns POST_VIEW_SELECT on in the team functions, as the view mode check at
        // the end of the test needs.
        ProjectsTest.signInWithTeamFunctions(server, "{\"POST_VIEW_SELECT\":\"Y\"}");
        as(ME, "COLABO2_C102", "TTL", "Launch plan");
        ProjectInfo info = openSettings("1");
        tap(info.findViewById(R.id.ll_ProjectAuthorSetting));
        MaterialDialog authors = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Row 1 of the author dialog is the choice that sets PRJ_AUTH Y on project 1.
        row(authors.getRecyclerView(), 1).performClick();
        ProjectsTest.await(() -> "Y".equals(server.state().table("projects").get("1").optString("PRJ_AUTH")));
        assertEquals("Y", server.state().table("projects").get("1").getString("PRJ_AUTH"));

        tap(info.findViewById(R.id.ll_ProjectHide));
        confirm();
        ProjectsTest.await(() -> "Y".equals(member("1", ME).optString("HIDE_YN")));
        assertEquals("Y", member("1", ME).getString("HIDE_YN"));

        tap(info.findViewById(R.id.ll_viewModeSetting));
        DetailViewModeSelect mode = next(info, DetailViewModeSelect.class);
        ((ViewGroup) ((ViewGroup) mode.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        ProjectsTest.await(() -> "L".equals(member("1", ME).optString("VIEW_TYPE")));
        assertEquals("L", member("1", ME).getString("VIEW_TYPE"));
    }

    @Test
    public void settingsOpenTheProjectChatAndDeleteTheProject() throws Exception {
        as(ME, "COLABO2_C102", "TTL", "Launch plan");
        ProjectInfo info = openSettings("1");
        tap(info.findViewById(R.id.ll_MenuProjectChatting));
        // The wait covers both the COLABO2_CHAT_C001 request and the chat screen being started.
        ProjectsTest.await(() -> sent("COLABO2_CHAT_C001") > 0 && Shadows.shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(ChatActivity.class.getName(), Shadows.shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        tap(info.findViewById(R.id.ll_ProjectDelete));
        confirm();
        ProjectsTest.await(info::isFinishing);
        assertTrue(info.isFinishing());
        // Deleting finishes the settings screen and removes project 1 from the server's projects
        // table.
        assertNull(server.state().table("projects").get("1"));
    }

    @Test
    public void memberCannotEditButLeavesFromTheSettings() throws Exception {
        // Kim owns the project, and ME joins it as a plain member.
        as(KIM, "COLABO2_C102", "TTL", "Kim's", "CMNM_YN", "Y");
        as(ME, "COLABO2_INVT_U001", "COLABO_SRNO", "1");
        ProjectInfo info = openSettings("1");
        // Only a manager opens the project's editor.
        tap(info.findViewById(R.id.ll_ProjectEdit));
        idle();
        // With no screen started, the editor tap had no effect for a member.
        assertNull(Shadows.shadowOf(info).getNextStartedActivity());
        tap(info.findViewById(R.id.ll_ProjectExit));
        confirm();
        ProjectsTest.await(info::isFinishing);
        assertNull(member("1", ME));
        // The settings screen reports the member's own leave to its caller through IS_SELF_EXIT.
        assertTrue(Shadows.shadowOf(info).getResultIntent().getBooleanExtra("IS_SELF_EXIT", false));
    }

    @Test
    public void freePlanGatesTheVideoMeeting() throws Exception {
        // This sign-in turns on VIDEO_CONFERENCE and GUEST_LIMIT, so the video meeting item is
        // shown and, on the free plan, opens the restriction screen.
        ProjectsTest.signInWithTeamFunctions(server, "{\"VIDEO_CONFERENCE\":\"Y\",\"GUEST_LIMIT\":\"Y\"}");
        as(ME, "COLABO2_C102", "TTL", "Launch plan");
        ProjectInfo info = openSettings("1");
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_MenuProjectVideoMeeting).getVisibility());
        tap(info.findViewById(R.id.ll_MenuProjectVideoMeeting));
        Intent gate = Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals(RestrictionActivity.class.getName(), gate.getComponent().getClassName());
        // The restriction screen is started with IS_VIDEO_MEET true.
        assertTrue(gate.getBooleanExtra("IS_VIDEO_MEET", false));

        idle();
        // setPaidPlan changes only the server, so BizPref keeps the old value until ConfigSetting
        // runs.
        server.state().setPaidPlan(ME, "BUSINESS");
        // the settings screen takes the plan from the server (COLABO2_BUY_R001) and keeps it
        open(ConfigSetting.class, new Intent(info, ConfigSetting.class));
        // The wait ends when the business purchase flag in preferences reads Y.
        ProjectsTest.await(() -> "Y".equals(BizPref.Config.getBusinessBuyYn(info)));
        tap(info.findViewById(R.id.ll_MenuProjectVideoMeeting));
        idle();
        Intent after = Shadows.shadowOf(info).getNextStartedActivity();
        // After the plan change, the tap either starts nothing or starts a screen other than the
        // restriction screen.
        assertTrue(after == null || !RestrictionActivity.class.getName().equals(after.getComponent().getClassName()));
    }

    // ---- job 6: participants ----

    @Test
    public void participantsRoleRemovalAndInvitations() throws Exception {
        as(ME, "COLABO2_C102", "TTL", "Launch plan", "CMNM_YN", "Y");
        as(KIM, "COLABO2_INVT_U001", "COLABO_SRNO", "1");
        State.put(server.state().table("projectInvites"), "C1", new JSONObject(), "COLABO_SRNO", "1", "INVITER_ID", ME,
                "INVITE_TARGET", "park@example.com", "INVITE_NAME", "Park");
        ProjectInfo info = openSettings("1");
        tap(info.findViewById(R.id.ll_ProjectParticipant));
        ParticipantList people = next(info, ParticipantList.class);
        ListView lv = people.findViewById(R.id.lv_Participant);
        DetailViewParticipantListAdapter adapter = (DetailViewParticipantListAdapter) lv.getAdapter();
        // The adapter holds both member rows and invitation rows, and find matches either kind.
        ProjectsTest.await(() -> find(adapter, KIM) != null && find(adapter, "park@example.com") != null);

        // SENDIENCE_U001 makes Kim SENDIENCE_GB 3 on the server, and the row's member type becomes
        // M.
        adapter.sendParticipantRequest(find(adapter, KIM), "COLABO2_SENDIENCE_U001");
        ProjectsTest.await(() -> "3".equals(member("1", KIM).optString("SENDIENCE_GB")) && "M".equals(find(adapter, KIM).getMemberType()));
        assertEquals("3", member("1", KIM).getString("SENDIENCE_GB"));
        // SENDIENCE_D001 removes Kim from the server and from the adapter.
        adapter.sendParticipantRequest(find(adapter, KIM), "COLABO2_SENDIENCE_D001");
        ProjectsTest.await(() -> member("1", KIM) == null && find(adapter, KIM) == null);
        assertNull(member("1", KIM));

        // INVT_C002 resends the invitation, and the test waits until C1's SENT_CNT reads 2.
        adapter.sendParticipantRequest(find(adapter, "park@example.com"), "COLABO2_INVT_C002");
        ProjectsTest.await(() -> server.state().table("projectInvites").get("C1").optInt("SENT_CNT") == 2);
        assertEquals(2, server.state().table("projectInvites").get("C1").getInt("SENT_CNT"));
        // INVT_D002 cancels the invitation, removing C1 from the server and its row from the
        // adapter.
        adapter.sendParticipantRequest(find(adapter, "park@example.com"), "COLABO2_INVT_D002");
        ProjectsTest.await(() -> find(adapter, "park@example.com") == null);
        assertNull(server.state().table("projectInvites").get("C1"));
        assertNull(find(adapter, "park@example.com"));
    }

    /** The participant row of a user, or the invitation row of a target. */
    static ParticipantListItem find(DetailViewParticipantListAdapter adapter, String who) {
        // Matches either a member's user id or an invitation's target. The null return is what the
        // tests take as proof a row was removed.
        for (int i = 0; i < adapter.getCount(); i++) {
            ParticipantListItem item = (ParticipantListItem) adapter.getItem(i);
            if (who.equals(item.getUserId()) || who.equals(item.getInviteTarget())) return item;
        }
        return null;
    }

    // ---- job 8: categories ----

    @Test
    public void projectIsFiledInANewCategory() throws Exception {
        as(ME, "COLABO2_C102", "TTL", "Alpha");
        MaterialSlideMenuActivity main = open(MaterialSlideMenuActivity.class, null);
        CollaboListFragment list = list(main);
        ProjectsTest.await(() -> list.participantAdapter.getItemCount() == 1);
        row(main.findViewById(R.id.participantList), "Alpha").performLongClick();
        pick(main.getString(R.string.HOME_A_026));
        CategoryList categories = next(main, CategoryList.class);
        ListView lv = categories.findViewById(R.id.lv_Category);
        ((EditText) categories.findViewById(R.id.et_CategoryName)).setText("Clients");
        // Adding Clients gives the empty category list its only entry.
        categories.findViewById(R.id.tv_CategoryAdd).performClick();
        ProjectsTest.await(() -> lv.getAdapter().getCount() == 1);
        assertEquals("Clients", lv.getAdapter().getItem(0).toString());
        // Clicking that entry files project 1 under it, and the membership's CATG_LIST then holds
        // the id U1.
        lv.performItemClick(null, 0, 0);
        ProjectsTest.await(() -> member("1", ME).optJSONArray("CATG_LIST").length() == 1);
        assertEquals("U1", member("1", ME).getJSONArray("CATG_LIST").getString(0));
    }

    // ---- job 9: screens joined to the main screen ----

    @Test
    public void reviewsOpenFromTheSideMenuAndOneIsWritten() throws Exception {
        // Kim's review of ME gives the review list one entry.
        as(KIM, "COLABO2_REVIEW_C001", "TARGET_ID", ME, "RELATION", "Colleague", "POINT", "5", "CNTN", "Great to work with");
        MaterialSlideMenuActivity main = open(MaterialSlideMenuActivity.class, null);
        main.findViewById(R.id.rl_category_header).performClick();
        com.brilalin.bizplay.collabo.review.ReviewListActivity reviews = next(main, com.brilalin.bizplay.collabo.review.ReviewListActivity.class);
        ListView lv = reviews.findViewById(R.id.reviewList);
        ProjectsTest.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
        assertEquals(1, lv.getAdapter().getCount());
        tap(reviews.findViewById(R.id.btnWriteReview));
        android.app.AlertDialog write = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming with an empty memo stores nothing, so the table still holds only Kim's
        // review.
        write.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, server.state().table("reviews").size());
        tap(reviews.findViewById(R.id.btnWriteReview));
        write = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) write.findViewById(R.id.et_Memo)).setText("Thanks for the help");
        write.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ProjectsTest.await(() -> server.state().table("reviews").size() == 2);
        // The second review is stored under key 2, with the memo in CONTENT.
        assertEquals("Thanks for the help", server.state().table("reviews").get("2").getString("CONTENT"));
    }

    @Test
    public void groupwareBuildShowsTheRecentPosts() throws Exception {
        State.put(server.state().table("groupwarePosts"), "1", new JSONObject(), "BOARD", "Notices", "createDate", "20261201090000");
        State.put(server.state().table("groupwarePosts"), "2", new JSONObject(), "BOARD", "Free board", "createDate", "20261202090000");
        // IS_DBF is a static flag, so it is set before the main screen opens and reset in finally,
        // which keeps other tests from seeing it.
        com.brilalin.bizplay.collabo.comm.conf.Conf.IS_DBF = true;
        try {
            MaterialSlideMenuActivity main = open(MaterialSlideMenuActivity.class, null);
            // With the flag on, the third toolbar icon opens RecentBoardActivity, which must list
            // both seeded posts.
            main.findViewById(R.id.toolbarIconView3).performClick();
            com.brilalin.bizplay.collabo.home.RecentBoardActivity recent = next(main, com.brilalin.bizplay.collabo.home.RecentBoardActivity.class);
            RecyclerView rv = recent.findViewById(R.id.rv_RecyclerView);
            ProjectsTest.await(() -> rv.getAdapter().getItemCount() == 2);
            assertEquals(2, rv.getAdapter().getItemCount());
        } finally {
            com.brilalin.bizplay.collabo.comm.conf.Conf.IS_DBF = false;
        }
    }
}
