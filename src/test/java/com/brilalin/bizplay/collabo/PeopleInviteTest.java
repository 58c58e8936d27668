/*
 * Robolectric tests for the ways a project's participant list invites people: the org chart, the
 * invite screen, the plan-gated division picker and the address book. Each test runs against a
 * fresh signed-in stub server. participantList seeds project 77 with the seeded user as its only
 * member and opens ParticipantList. Each test then follows a button to a picker and builds that
 * picker from the recorded intent. After picking, it hands the picker's result intent back with
 * receiveResult, since Robolectric does not carry results between activities. Outcomes are read
 * from the server: member keys "77:<userId>", the projectInvites table, and recorded requests
 * found by api key.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.content.ParticipantList;
import com.brilalin.bizplay.collabo.participant.EmplActivity;
import com.brilalin.bizplay.collabo.participant.ParticipantEmplSelectActivity;
import com.brilalin.bizplay.collabo.participant.ParticipantFlowSelectActivity;
import com.brilalin.bizplay.collabo.participant.ParticipantInviteActivity;
import com.brilalin.bizplay.collabo.participant.ParticipantSelectActivity;
import com.brilalin.bizplay.collabo.participant.invite.InviteListActivity;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/**
 * Inviting people to a project from its participant list: the org chart (InviteDialog, EmplActivity), the
 * invite screen (ParticipantInviteActivity: links, people one works with, the plan-gated division picker) and
 * the address book (ParticipantSelectActivity: contact groups b2bccstm34, contacts b2bccstm33).
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleInviteTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Every test starts signed in against its own server.
        server = TasksListTest.signedIn();
    }

    @After
    public void tearDown() {
        // Runs whether the test passed or failed, so no server outlives its test.
        server.stop();
    }

    /** A project the seeded user manages, and its participant list opened as ProjectInfo opens it. */
    private ParticipantList participantList() throws Exception {
        State st = server.state();
        // Project 77 gets the same title as the extras below, with the seeded user as its one
        // member.
        State.put(st.table("projects"), "77", new JSONObject(), "COLABO_SRNO", "77", "TTL", "Launch", "COLABO_TTL", "Launch");
        State.put(st.table("members"), "77:" + State.SEED_USER_ID, new JSONObject(), "COLABO_SRNO", "77",
                "USER_ID", State.SEED_USER_ID, "SENDIENCE_GB", "3");
        Extra_ParticipantList extra = new Extra_ParticipantList(RuntimeEnvironment.getApplication());
        extra.params.setColaboSrno("77");
        extra.params.setTitle("Launch");
        ParticipantList list = Robolectric.buildActivity(ParticipantList.class,
                new Intent(RuntimeEnvironment.getApplication(), ParticipantList.class).putExtras(extra.getBundle())).setup().get();
        ListView rows = list.findViewById(R.id.lv_Participant);
        // With the single member the adapter reports two rows. Waiting for that count ensures the
        // first load has finished before any test clicks.
        TasksListTest.await(() -> rows.getAdapter().getCount() == 2);
        return list;
    }

    private boolean member(String userId) {
        // Membership is read straight from the server state by key, whatever the screen shows.
        return server.state().table("members").containsKey("77:" + userId);
    }

    private static void tap(RecyclerView list, int position, int viewId) {
        // Up to 600 ms of looper time lets pending loads post their rows. The list is then
        // measured and laid out at 1000 by 2000 so a view holder exists for the position; without
        // a layout the lookup returns null. measure(0, 0) passes unspecified specs.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    /** The position of the row whose name view (nameId) shows name, -1 when none does. */
    static int row(ListView list, int nameId, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convert view inflates every row fresh, so rows off screen are
            // checked too. The scan returns the first match.
            TextView v = list.getAdapter().getView(i, null, list).findViewById(nameId);
            if (v != null && name.contentEquals(v.getText())) return i;
        }
        return -1;
    }

    @Test
    public void orgChartPicksJoinTheProject() throws Exception {
        ParticipantList list = participantList();
        list.findViewById(R.id.tv_InvitePeople).performClick();
        // The org chart entry of the invite dialog starts EmplActivity for a result.
        PeopleSearchTest.click(ShadowDialog.getLatestDialog().findViewById(R.id.llEmpl));
        IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        EmplActivity chart = Robolectric.buildActivity(EmplActivity.class, started.intent).setup().get();
        RecyclerView rows = chart.findViewById(R.id.departmentVerticalContainer);
        // The chart opens on one department row, and tapping it expands to two rows.
        TasksListTest.await(() -> rows.getAdapter().getItemCount() == 1);
        tap(rows, 0, R.id.llDvsn);
        TasksListTest.await(() -> rows.getAdapter().getItemCount() == 2);
        tap(rows, 0, R.id.llDvsn);
        // Tapping the first row again drills down until a single row remains whose view type is
        // not 0. That is the row the next taps select by its user area.
        TasksListTest.await(() -> rows.getAdapter().getItemCount() == 1 && rows.getAdapter().getItemViewType(0) != 0);
        // The invite button's parent container is shown only while someone is selected.
        View invite = (View) chart.findViewById(R.id.tvInvite).getParent();
        tap(rows, 0, R.id.llUser);
        assertEquals(View.VISIBLE, invite.getVisibility());
        tap(rows, 0, R.id.llUser);
        assertEquals(View.GONE, invite.getVisibility());
        // Each tap on the same person flips the selection: shown, hidden, then selected again
        // before inviting.
        tap(rows, 0, R.id.llUser);
        PeopleSearchTest.click(invite);
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(chart).getResultIntent());
        ListView people = list.findViewById(R.id.lv_Participant);
        TasksListTest.await(() -> people.getAdapter().getCount() == 4);
        assertTrue(member("kim@example.com"));
        // A position above 0 means the new member was found and is not the first row.
        assertTrue(row(people, R.id.tv_UserName, "Minji Kim") > 0);
    }

    @Test
    public void orgChartPagesTheEmployeesOfADepartment() throws Exception {
        State st = server.state();
        for (int i = 0; i < 10; i++) {
            // Ten sub-departments under D110 give the drilled-down list department rows in front
            // of its people.
            State.put(st.table("departments"), "S" + i, new JSONObject(), "DVSN_CD", "S" + i, "DVSN_NM", "Branch " + i,
                    "UPPER_DVSN_CD", "D110", "STATUS_CODE", "ED", "SORT_ORDER", String.valueOf(i), "USE_INTT_ID", State.SEED_TEAM_ID);
        }
        for (int i = 0; i < 24; i++) {
            // 24 more people are put in D110, more than the first page shows, so a second page
            // must be fetched.
            State.put(null, null, st.addUser("rep" + i + "@example.com", "pass1234!", "Rep " + i, State.SEED_TEAM_ID), "DVSN_CD", "D110");
        }
        EmplActivity chart = Robolectric.buildActivity(EmplActivity.class).setup().get();
        RecyclerView rows = chart.findViewById(R.id.departmentVerticalContainer);
        TasksListTest.await(() -> rows.getAdapter().getItemCount() == 1);
        tap(rows, 0, R.id.llDvsn);
        TasksListTest.await(() -> rows.getAdapter().getItemCount() == 2);
        tap(rows, 0, R.id.llDvsn);
        // The loop scrolls one position at a time, each time laying the list out in a 100 px
        // window. It stops when a request with PAGE_NO 2 reaches the server, or after 30 steps.
        TasksListTest.await(() -> rows.getAdapter().getItemCount() >= 30);
        for (int k = 0; k < 30 && server.received().stream().noneMatch(r -> "2".equals(r.str("PAGE_NO"))); k++) {
            rows.scrollToPosition(k);
            rows.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1000, 100);
            ShadowLooper.idleMainLooper();
        }
        // The second page brings the list to its final 35 rows.
        TasksListTest.await(() -> rows.getAdapter().getItemCount() == 35);
        assertEquals(35, rows.getAdapter().getItemCount());
    }

    @Test
    public void inviteScreenMakesLinksAndInvitesPeopleOnce() throws Exception {
        ParticipantList list = participantList();
        list.findViewById(R.id.tv_InviteProject).performClick();
        ParticipantInviteActivity screen = Robolectric.buildActivity(ParticipantInviteActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // The screen's first request must reach the server before the buttons are used.
        TasksListTest.await(() -> server.received().stream().anyMatch(r -> "COLABO2_INVT_R002".equals(r.apiKey)));
        screen.findViewById(R.id.link_layout).performClick();
        TextView count = screen.findViewById(R.id.iv_use_invite_address_count);
        // A tap on the link entry makes one link; the count shows 1 and the area for used links
        // becomes visible.
        TasksListTest.await(() -> "1".contentEquals(count.getText()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.use_invite_layout).getVisibility());
        screen.findViewById(R.id.tv_use_invite_address).performClick();
        Intent history = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(InviteListActivity.class.getName(), history.getComponent().getClassName());
        // The history screen receives the one link in its intent.
        assertEquals(1, history.getParcelableArrayListExtra("INVITE_DATA_LIST").size());
        // A cancelled result returns to the invite screen and changes nothing.
        shadowOf(screen).receiveResult(history, Activity.RESULT_CANCELED, null);

        screen.findViewById(R.id.flow_layout).performClick();
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        ParticipantFlowSelectActivity pick = Robolectric.buildActivity(ParticipantFlowSelectActivity.class, started.intent).setup().get();
        ListView people = pick.findViewById(R.id.people_list);
        TasksListTest.await(() -> people.getAdapter().getCount() > 0);
        int kim = row(people, R.id.tvUserName, "Minji Kim");
        people.performItemClick(null, kim, 0);
        pick.findViewById(R.id.people_done).performClick();
        Intent picked = shadowOf(pick).getResultIntent();
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, picked);
        // The flow picker's result makes the invite screen add the picked person on the server.
        TasksListTest.await(() -> member("kim@example.com"));
        assertTrue(member("kim@example.com"));

        // the same person picked twice goes out once; the server adds nobody already there
        java.util.ArrayList<Object> twice = new java.util.ArrayList<>(picked.getParcelableArrayListExtra(ParticipantFlowSelectActivity.class.getSimpleName()));
        // Adding the list to itself puts every picked person in it twice.
        twice.addAll(twice);
        // Calling addParticipants directly sends the doubled list without going through a picker.
        screen.addParticipants(twice);
        TasksListTest.await(() -> server.received().stream().filter(r -> "COLABO2_SENDIENCE_C001".equals(r.apiKey)).count() == 2);
        StubServer.Req last = server.received().stream().filter(r -> "COLABO2_SENDIENCE_C001".equals(r.apiKey)).reduce((a, b) -> b).get();
        // The second COLABO2_SENDIENCE_C001 request carries one receiver, so the duplicates were
        // collapsed before sending.
        assertEquals(1, last.data.getJSONArray("RECEIVER_LIST").length());
        // The project still has two members, the seeded user and Kim; re-adding Kim added no key.
        assertEquals(2, server.state().table("members").keySet().stream().filter(k -> k.startsWith("77:")).count());
    }

    @Test
    public void theFreePlanGatesTheDivisionPicker() throws Exception {
        ParticipantList list = participantList();
        list.findViewById(R.id.tv_InviteProject).performClick();
        ParticipantInviteActivity screen = Robolectric.buildActivity(ParticipantInviteActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        // Cleared so the peek below sees only what the next click starts.
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(R.id.empl_layout).performClick();
        TasksListTest.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // On the free plan the division entry opens RestrictionActivity instead of the picker.
        assertEquals(RestrictionActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Discards the next for-result record, so the peek for a result start below waits for the
        // one the second click makes.
        shadowOf(screen).getNextStartedActivityForResult();

        // After switching the seeded user to the BUSINESS plan, the same click opens
        // ParticipantEmplSelectActivity.
        server.state().setPaidPlan(State.SEED_USER_ID, "BUSINESS");
        screen.findViewById(R.id.empl_layout).performClick();
        TasksListTest.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ParticipantEmplSelectActivity.class.getName(), started.intent.getComponent().getClassName());

        // the division picker (DvsnListFragment): open Head Office, pick Sales, and its people join
        ParticipantEmplSelectActivity pick = Robolectric.buildActivity(ParticipantEmplSelectActivity.class, started.intent).setup().get();
        ListView dvsn = pick.findViewById(R.id.people_list);
        TasksListTest.await(() -> dvsn.getAdapter() != null && dvsn.getAdapter().getCount() == 1);
        dvsn.getAdapter().getView(0, null, dvsn).findViewById(R.id.rlTreeHead).performClick();
        // Opening the tree head expands the single row to three.
        TasksListTest.await(() -> dvsn.getAdapter().getCount() == 3);
        // Row 1 is the division picked; row 0 is the head itself.
        dvsn.getAdapter().getView(1, null, dvsn).findViewById(R.id.rlDvsn).performClick();
        pick.findViewById(R.id.people_done).performClick();
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        TasksListTest.await(() -> member("kim@example.com"));
        assertTrue(member("kim@example.com"));
    }

    @Test
    public void addressBookGroupsAndContactsAreInvited() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        ParticipantList list = participantList();
        list.findViewById(R.id.tv_InviteContacts).performClick();
        ParticipantSelectActivity screen = Robolectric.buildActivity(ParticipantSelectActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        ListView groups = screen.findViewById(R.id.lv_participant);
        // The address book opens on one contact group.
        TasksListTest.await(() -> groups.getAdapter() != null && groups.getAdapter().getCount() == 1);
        groups.performItemClick(null, 0, 0);
        screen.findViewById(R.id.btn_InviteParticipant).performClick();
        // Inviting the selected group creates two invites on the server.
        TasksListTest.await(() -> server.state().table("projectInvites").size() == 2);
        assertEquals(2, server.state().table("projectInvites").size());

        // the contact list (b2bccstm33): a phone-only contact is invited by number
        screen.findViewById(R.id.toggle_User).performClick();
        // The toggle switches the same list view to contacts, and the looper is drained so the
        // switch takes effect.
        ShadowLooper.idleMainLooper();
        ListView contacts = screen.findViewById(R.id.lv_participant);
        TasksListTest.await(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 3);
        // Yuna Jung's position is found by name rather than assumed from the list order.
        contacts.performItemClick(null, row(contacts, R.id.tvUserName, "Yuna Jung"), 0);
        screen.findViewById(R.id.btn_InviteParticipant).performClick();
        TasksListTest.await(() -> server.state().table("projectInvites").size() == 3);
        // A contact with only a phone number is invited with that number as its target, making a
        // third invite.
        assertTrue(server.state().table("projectInvites").values().stream().anyMatch(i -> "010-9876-5432".equals(i.optString("INVITE_TARGET"))));
    }
}
