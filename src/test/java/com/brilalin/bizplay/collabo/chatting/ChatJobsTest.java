/*
 * Drives the chat screens under Robolectric against a StubServer that ChatRoomTest.signedIn starts
 * with the seeded user signed in, one server per test. Tests write rooms straight into the
 * server's "rooms" table while holding the State's monitor, build the list, settings or invite
 * activity, and poll with await until the screen shows the server's reply. Afterwards they read
 * the server's rows back to see what the app's requests changed. The touch helpers build
 * MotionEvents and dispatch them to the RecyclerView to open swipe menus and tap their buttons.
 * Tree walks find dialog and picker widgets by type.
 */
package com.brilalin.bizplay.collabo.chatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.ChatRoomTest;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** The chat jobs, the seeded user signed in through the app's start and log-in (ChatRoomTest.signedIn). */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Replaced in setUp for every test and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = ChatRoomTest.signedIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A room of the seeded user and a second member, kept by the server as its chat transactions keep it. */
    private String room(String name) throws Exception {
        State st = server.state();
        // The user, the serial number and the row are all added under one lock, so anything else
        // locking the State sees the room whole or not at all.
        synchronized (st) {
            st.addUser("kim@example.com", "pw123456!", "Kim", State.SEED_TEAM_ID);
            // The new serial is both the table key and the row's ROOM_SRNO, so later lookups by
            // the returned srno find this row.
            String srno = st.nextSrno("rooms");
            JSONObject members = new JSONObject();
            // Both members start unpinned, with the alarm on, not left, and at join and read
            // serial 0; the tests below flip or read PIN_YN and PUSH_ALAM_YN on the seeded user's
            // entry.
            for (String id : new String[]{State.SEED_USER_ID, "kim@example.com"}) {
                members.put(id, State.rec("USER_ID", id, "PIN_YN", "N", "PUSH_ALAM_YN", "Y", "OWN_ROOM_NM", "",
                        "LEAVE_YN", "N", "JOIN_SRNO", "0", "READ_SRNO", "0", "NOTICE_STTS", "D"));
            }
            State.put(st.table("rooms"), srno, new JSONObject(), "ROOM_SRNO", srno, "ROOM_NM", name, "ROOM_GB", "1",
                    "COLABO_SRNO", "", "RGSR_ID", State.SEED_USER_ID, "RGSN_DTTM", State.now(), "ROOM_STATUS", "A",
                    "CHAT_STATE", "", "NOTICE_CHAT_SRNO", "", "MEMBERS", members);
            return srno;
        }
    }

    /**
     * Polls at most 400 times: each round sleeps 50 ms of real time, then runs up to 100 ms of
     * main-looper tasks so replies that arrived are delivered. That caps the wait at about 20 s of
     * sleeping. A timeout returns quietly, and the assertion that follows reports the failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void roomListShowsTheUsersRooms() throws Exception {
        room("Weekly plan");
        ChattingListActivity list = Robolectric.buildActivity(ChattingListActivity.class).setup().get();
        // Waits for the first load from the server before counting, since the list starts empty.
        await(() -> !list.chattingListAdapter.getDataList().isEmpty());
        assertEquals(1, list.chattingListAdapter.getDataList().size());
        assertEquals("Weekly plan", list.chattingListAdapter.getDataList().get(0).getROOM_NM());
    }

    @Test
    public void pinnedRoomsComeFirstInTheList() throws Exception {
        room("Weekly plan");
        String pinned = room("Pinned talk");
        synchronized (server.state()) {
            server.state().table("rooms").get(pinned).getJSONObject("MEMBERS").getJSONObject(State.SEED_USER_ID).put("PIN_YN", "Y");
        }
        // Created after the pin, so the newest room is not the pinned one and the pinned one sits
        // between two others; position 0 then shows ordering by pin, not by creation.
        room("Newest");
        ChattingListActivity list = Robolectric.buildActivity(ChattingListActivity.class).setup().get();
        await(() -> list.chattingListAdapter.getDataList().size() == 3);
        assertEquals("Pinned talk", list.chattingListAdapter.getDataList().get(0).getROOM_NM());
    }

    private String member(String srno, String key) {
        synchronized (server.state()) {
            // optString gives "" when the flag is absent, so an assertion against "Y" or "N" fails
            // rather than throwing.
            return server.state().table("rooms").get(srno).optJSONObject("MEMBERS").optJSONObject(State.SEED_USER_ID).optString(key);
        }
    }

    /** The room list, with the team's chat features on (its swipe menus), once it shows its rooms. */
    private ChattingListActivity listedRoom() throws Exception {
        synchronized (server.state()) {
            // Set before the activity is built, so every request the new list makes is answered
            // with this value.
            server.state().teams.get(State.SEED_TEAM_ID).put("CHAT_DEPLOY_YN", "Y");
        }
        ChattingListActivity list = Robolectric.buildActivity(ChattingListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_ChattingList);
        // Waits for laid-out children rather than adapter data, because the swipe and tap helpers
        // need child 0 with real bounds.
        await(() -> rows.getChildCount() > 0);
        return list;
    }

    /** A finger drawn across the first row by dx, then lifted; the row's menu given time to settle. */
    private static void swipeFirstRow(RecyclerView rows, float dx) {
        View row = rows.getChildAt(0);
        // The finger starts at the list's horizontal centre and the row's vertical centre, so the
        // whole drag stays on that row.
        float x = rows.getWidth() / 2f, y = (row.getTop() + row.getBottom()) / 2f;
        touch(rows, MotionEvent.ACTION_DOWN, x, y);
        // Ten equal steps: with dx = -280 the moves go to x-28, x-56 … x-280, so the touch slop is
        // crossed early and the row follows the finger.
        for (int i = 1; i <= 10; i++) touch(rows, MotionEvent.ACTION_MOVE, x + dx * i / 10, y);
        touch(rows, MotionEvent.ACTION_UP, x + dx, y);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** A tap at x on the first row, then a pause past the double-tap time, so a next tap is a tap of its own. */
    private static void tapFirstRow(RecyclerView rows, float x) {
        View row = rows.getChildAt(0);
        // Same vertical centre as in the swipe, so the tap lands on the row and not on its
        // neighbour.
        float y = (row.getTop() + row.getBottom()) / 2f;
        touch(rows, MotionEvent.ACTION_DOWN, x, y);
        touch(rows, MotionEvent.ACTION_UP, x, y);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The down time and event time are both the current uptime and the meta state is 0;
        // recycle returns the event to the pool after it is dispatched.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void aSwipedRowShowsItsMenu() throws Exception {
        room("Weekly plan");
        RecyclerView rows = listedRoom().findViewById(R.id.rv_ChattingList);
        // w is one menu button's width in pixels. A drag of -4w goes one button past the menu, and
        // the row is expected to stop at -3w; at a density of 1 that is a drag of -280 and a stop
        // at -210 within 0.5.
        float w = rows.getResources().getDimensionPixelSize(R.dimen.dp_70);
        swipeFirstRow(rows, -4 * w);
        assertEquals("slid aside by its three buttons", -3 * w, rows.getChildAt(0).getTranslationX(), 0.5f);
    }

    @Test
    public void theSwipeMenusButtonsActOnTheRoom() throws Exception {
        String srno = room("Weekly plan");
        ChattingListActivity list = listedRoom();
        RecyclerView rows = list.findViewById(R.id.rv_ChattingList);
        float w = rows.getResources().getDimensionPixelSize(R.dimen.dp_70);
        // A drag of +2w opens the left menu, and a tap at w/2 is the centre of the button spanning
        // 0 to w.
        swipeFirstRow(rows, 2 * w);
        tapFirstRow(rows, w / 2);
        await(() -> "Y".equals(list.chattingListAdapter.getDataList().get(0).getPIN_YN()));
        assertEquals("the left button pins", "Y", member(srno, "PIN_YN"));
        // With the right menu open at -3w, its three buttons span width-3w to width. The middle
        // button's centre is width-1.5w and the last one's is width-w/2; with width 320 and w 70,
        // that is 215 and 285.
        swipeFirstRow(rows, -4 * w);
        tapFirstRow(rows, rows.getWidth() - 1.5f * w);
        await(() -> "N".equals(member(srno, "PUSH_ALAM_YN")));
        assertEquals("the right menu's middle button turns the alarm off", "N", member(srno, "PUSH_ALAM_YN"));
        swipeFirstRow(rows, -4 * w);
        tapFirstRow(rows, rows.getWidth() - w / 2);
        // The leave dialog's message is expected to be the room's name.
        assertEquals("its last button asks to leave the room", "Weekly plan",
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aScrollFromTheOpenRowLeavesNoMenuOnTheRowsItIsReusedFor() throws Exception {
        // Fifteen rooms make the list taller than the screen, so it can scroll and reuse the views
        // that scroll off.
        for (int i = 0; i < 15; i++) room("Room " + i);
        RecyclerView rows = listedRoom().findViewById(R.id.rv_ChattingList);
        swipeFirstRow(rows, -rows.getWidth());
        View open = rows.getChildAt(0);
        float x = rows.getWidth() / 2f, y = (open.getTop() + open.getBottom()) / 2f;
        touch(rows, MotionEvent.ACTION_DOWN, x, y);
        // Drags straight up by three row heights in ten steps from the open row; with 60-pixel
        // rows the finger ends 180 pixels higher.
        for (int i = 1; i <= 10; i++) touch(rows, MotionEvent.ACTION_MOVE, x, y - 3 * open.getHeight() * i / 10f);
        touch(rows, MotionEvent.ACTION_UP, x, y - 3 * open.getHeight());
        // One second of looper time lets the scroll and any fling settle before the visible rows
        // are checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("the open row was scrolled away", rows.getChildAdapterPosition(rows.getChildAt(0)) > 0);
        // Every visible row, including any built from the view that held the open menu, must be
        // back at translation 0.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals("row " + rows.getChildAdapterPosition(rows.getChildAt(i)) + " is closed", 0f,
                    rows.getChildAt(i).getTranslationX(), 0.5f);
        }
    }

    private String roomName(String srno) {
        synchronized (server.state()) {
            return server.state().table("rooms").get(srno).optString("ROOM_NM");
        }
    }

    @Test
    public void roomSettingsRenameTheRoom() throws Exception {
        String srno = room("Weekly plan");
        // A bare Activity, never set up, that only gives Extra_Chat a context and the intent its
        // origin.
        Activity host = Robolectric.buildActivity(Activity.class).get();
        Extra_Chat extra = new Extra_Chat(host);
        // The extras ChatSettingActivity is opened with: the room's serial, its current name and
        // its push flag.
        extra.params.setRoomSrno(srno);
        extra.params.setRoomNm("Weekly plan");
        extra.params.setRoomPushYn("Y");
        Intent intent = new Intent(host, ChatSettingActivity.class).putExtras(extra.getBundle());
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class, intent).setup().get();
        assertTrue("the name's row has a size to tap", settings.findViewById(R.id.rl_chatTitle).getHeight() > 0);
        settings.findViewById(R.id.rl_chatTitle).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rename dialog's text field is the first EditText found in its decor view.
        EditText name = findEdit(dialog.getWindow().getDecorView());
        name.setText("Monthly plan");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView title = settings.findViewById(R.id.tv_chatRoomTitle);
        // The title is checked only once it changes, then checked again against the server row so
        // both sides agree.
        await(() -> "Monthly plan".equals(title.getText().toString()));
        assertEquals("Monthly plan", title.getText().toString());
        assertEquals("Monthly plan", roomName(srno));
    }

    @Test
    public void startARoomWithAPickedContact() throws Exception {
        room("Weekly plan");
        ChattingListActivity list = Robolectric.buildActivity(ChattingListActivity.class).setup().get();
        // One-element arrays let the lambdas store what they saw, since a lambda can capture only
        // effectively final locals.
        Intent[] invite = {null};
        await(() -> {
            // Clicks on every poll until a start is recorded; getNextStartedActivity removes each
            // start it returns, so the first non-null one is kept.
            list.findViewById(R.id.AddFloatingButton).performClick();
            invite[0] = Shadows.shadowOf(list).getNextStartedActivity();
            return invite[0] != null;
        });
        assertEquals(ChattingInviteActivity.class.getName(), invite[0].getComponent().getClassName());
        // server.received() lists the requests the server got, and one of them must carry the
        // list's plan API key.
        assertTrue("the list's plan request reached the server", server.received().stream().anyMatch(r -> "COLABO2_BUY_R001".equals(r.apiKey)));
        invitePicked(list, invite[0], "Kim");
        Intent[] opened = {null};
        // After the pick arrives, the list opens the new room's ChatActivity.
        await(() -> (opened[0] = Shadows.shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), opened[0].getComponent().getClassName());
        // The new room's serial is read from that intent's extras, and the server row must list
        // both the picked contact and the seeded user.
        String srno = new Extra_Chat(list, opened[0]).params.getRoomSrno();
        synchronized (server.state()) {
            JSONObject members = server.state().table("rooms").get(srno).getJSONObject("MEMBERS");
            assertTrue(members.has("kim@example.com") && members.has(State.SEED_USER_ID));
        }
    }

    /** The invite screen `host` started with `invite`: the person named is ticked and invited, and the pick goes back to `host`. */
    public static void invitePicked(Activity host, Intent invite, String name) throws InterruptedException {
        // The picker is built from the intent the host started, so it gets the host's extras.
        ChattingInviteActivity picker = Robolectric.buildActivity(ChattingInviteActivity.class, invite).setup().get();
        CheckBox[] box = {null};
        // Polls because the picker fills its rows only after loading; findCheck matches by label
        // prefix.
        await(() -> (box[0] = findCheck(picker.getWindow().getDecorView(), name)) != null);
        box[0].performClick();
        picker.findViewById(R.id.btn_InviteCnpl).performClick();
        // Sends the picker's result intent back to the host as a RESULT_OK reply to the invite
        // request.
        Shadows.shadowOf(host).receiveResult(invite, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
    }

    /**
     * Walks depth-first, the view itself before its children, and returns the first CheckBox whose
     * label starts with text, so "Kim" also matches "Kim Lee". It returns null when nothing
     * matches, which keeps await polling.
     */
    static CheckBox findCheck(View v, String text) {
        if (v instanceof CheckBox && ((CheckBox) v).getText().toString().startsWith(text)) return (CheckBox) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CheckBox t = findCheck(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Walks depth-first and returns the first EditText, or null if the tree has none.
     */
    static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText t = findEdit(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
