/*
 * Robolectric tests that drive the chat screens against a StubServer: each test signs the seeded
 * user in through the app's own intro and log-in screens, then acts as the KIM account by posting
 * transactions straight to the server's gateway and emitting events on its socket. Helpers read
 * back what the app shows (ChatAdapter rows, dialogs, started intents) and what the server holds
 * (its messages and rooms tables, the socket events it relayed), so each test can compare the
 * screen with the server. setUp must run before any helper, because asKim sends the session it
 * opens, and tearDown stops the server. The field screen holds the room last built by open, which
 * later steps pause, stop and destroy before a room is opened again.
 */
package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChattingSearchAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.chatting.ChatAttachMenuAdapter;
import com.brilalin.bizplay.collabo.chatting.ChattingSearchActivity;
import com.brilalin.bizplay.collabo.config.ConfigSetting;
import com.brilalin.bizplay.collabo.config.adapter.item.MenuItem;
import com.brilalin.bizplay.collabo.chatting.ChatSettingActivity;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.chatting.ChattingSearchListActivity;
import com.brilalin.bizplay.collabo.copy.CopyPostSelectProjectListActivity;
import com.brilalin.bizplay.collabo.copy.model.CopyPostTypeEnum;
import com.brilalin.bizplay.collabo.chatting.TaskRemoveService;
import com.brilalin.bizplay.collabo.chatting.linklist.LinkListActivity;
import com.brilalin.bizplay.collabo.chatting.linklist.adapter.LinkListAdapter;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.content.post.ModifyPost;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_LIST_ITEM;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** A chat room (ChatActivity) between the seeded user on this device and Kim, who talks through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    /**
     * Account id of the second chat member; setUp registers it in the seeded team and every asKim
     * call sends it as USER_ID.
     */
    static final String KIM = "kim@example.com";
    /**
     * Started for each test by setUp through signedIn and stopped in tearDown; several helpers
     * synchronize on its state() while reading tables.
     */
    StubServer server;
    /**
     * RGSN_DTTM of the session opened for KIM in setUp; asKim sends it with every request, so no
     * request as KIM can be made before setUp.
     */
    private String kimSession;

    /**
     * The seeded user is signed in first, and only then is KIM added to the seeded team and given
     * a session on kim-device, because addUser and openSession act on the server that signedIn
     * returns.
     */
    @Before
    public void setUp() throws Exception {
        server = signedIn();
        server.state().addUser(KIM, "pw123456!", "Kim", State.SEED_TEAM_ID);
        kimSession = server.state().openSession(KIM, "kim-device").rgsnDttm;
    }

    /**
     * Stops the server after each test, whether it passed or failed, so no server outlives its
     * test.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /** The app's start run once (NewIntroduce stores the device id, then stops at this host's root alert), then the seeded
     *  user signed in through the log-in screen, whose team-domain answer (FLOW_SUB_DOM_R001) gives the chat socket URL. */
    public static StubServer signedIn() throws Exception {
        // A fresh server per call; its gateway URL is what the app and asKim both talk to.
        StubServer s = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Both the business URL and the server URL point at the gateway before any screen starts,
        // so the requests the intro and log-in make reach this server.
        BizPref.Config.setBizUrl(app, s.gatewayUrl());
        BizPref.Config.setServerUrl(app, s.gatewayUrl());
        // setup() takes the intro screen through create, start and resume; its work continues
        // after that, hence the wait below.
        ActivityController<NewIntroduce> start = Robolectric.buildActivity(NewIntroduce.class).setup();
        // An empty device id means the intro has not stored it yet; talkInARoom later compares the
        // relayed ANDROID_ID with this value.
        TasksListTest.await(() -> !BizPref.Device.getDeviceId(app).isEmpty());
        // Dialogs the intro left shown are dismissed so later getLatestDialog or ShadowDialog
        // lookups find only dialogs a test opened.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) d.dismiss();
        // The intro is torn down before signing in, so only the log-in flow's screens remain.
        start.pause().stop().destroy();
        ProjectsTest.signIn(s);
        // the main screen the log-in started is not a room's picker to answer
        while (Shadows.shadowOf(start.get()).getNextStartedActivityForResult() != null) { }
        return s;
    }

    /** A transaction sent to the stand-in server as Kim, the way the app sends it; its first record. */
    JSONObject asKim(String apiKey, Object... pairs) throws Exception {
        // The caller's pairs become REQ_DATA, and USER_ID and RGSN_DTTM are put after them, so
        // they replace any same keys the caller passed.
        JSONObject data = State.rec(pairs).put("USER_ID", KIM).put("RGSN_DTTM", kimSession);
        // The request is a form body with one field, JSONData, holding {API_KEY, REQ_DATA} as
        // URL-encoded UTF-8 JSON.
        String body = "JSONData=" + URLEncoder.encode(State.rec("API_KEY", apiKey, "REQ_DATA", data).toString(), "UTF-8");
        // setDoOutput(true) makes the connection send a POST once its output stream is used.
        HttpURLConnection c = (HttpURLConnection) new URL(server.gatewayUrl()).openConnection();
        c.setDoOutput(true);
        // try-with-resources closes the stream, so the whole body is written before the answer is
        // read.
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The answer is URL-encoded, so it is decoded before parsing; only RESP_DATA's first
        // record is returned, and an empty RESP_DATA makes getJSONObject(0) throw a JSONException.
        String answer = URLDecoder.decode(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
        return new JSONObject(answer).getJSONArray("RESP_DATA").getJSONObject(0);
    }

    /** Kim opens a room with the seeded user; its serial. */
    String room() throws Exception {
        // RECEIVER_LIST names only the seeded user, so KIM, who sends the request, opens a
        // one-to-one room with that user.
        JSONArray to = new JSONArray().put(State.rec("IN_RCVR_USER_ID", State.SEED_USER_ID));
        // Every room made here is named Weekly plan, the same name open() puts in the extras.
        return asKim("COLABO2_CHAT_C001", "ROOM_NM", "Weekly plan", "RECEIVER_LIST", to).getString("ROOM_SRNO");
    }

    /** Kim says text over the socket, as her app does, and the room is given time to list it. */
    void kimSaysLive(ChatActivity room, String roomSrno, String text) throws Exception {
        // The message is stored first by kimSays, then its event goes out; the wait ends when a
        // row with exactly this text is in the room's adapter.
        kimSendsLive(kimSays(roomSrno, text), () -> message(room, text) != null);
    }

    /** Kim's app sends this event over the socket; waits until the room shows it. */
    void kimSendsLive(JSONObject event, java.util.function.BooleanSupplier shown) throws Exception {
        // A new socket for each call: it connects, emits one sendMessage event and is disconnected
        // only after shown holds, so the event is not cut off by an early disconnect.
        Socket kim = IO.socket(server.socketUrl());
        kim.connect();
        TasksListTest.await(kim::connected);
        kim.emit("sendMessage", event);
        TasksListTest.await(shown);
        kim.disconnect();
    }

    /** Kim's message stored by the server (COLABO2_CHAT_MSG_C001); the event her app would send on the socket. */
    JSONObject kimSays(String roomSrno, String text) throws Exception {
        // Storing through COLABO2_CHAT_MSG_C001 gives the message its ROOM_CHAT_SRNO before any
        // socket event, so the event carries a record the server already has.
        JSONObject res = asKim("COLABO2_CHAT_MSG_C001", "ROOM_SRNO", roomSrno, "CNTN", text);
        // as her app sends a text message: no picture or file records
        JSONObject msg = res.getJSONArray("MSG_REC").getJSONObject(0).put("IMG_REC", JSONObject.NULL).put("FILE_REC", JSONObject.NULL);
        // MSG_REC is sent as the string of a JSON array, not as an array; talkInARoom reads it
        // back with new JSONArray.
        return State.rec("CHAT_CODE", "CHAT0001", "ROOM_SRNO", roomSrno, "ANDROID_ID", "kim-device",
                "MSG_REC", new JSONArray().put(msg).toString());
    }

    /** What Kim's app relays after a file message or a notice (ChatActivity's "E" branch): the room's messages from this
     *  serial on (COLABO2_CHAT_MSG_R001, MSG_GB "E"), the answer's MSG_REC as it is. */
    JSONObject kimRelays(String roomSrno, String from) throws Exception {
        // Unlike kimSays, MSG_REC here is the array the server answered, passed as an array and
        // not as a string.
        JSONArray rec = asKim("COLABO2_CHAT_MSG_R001", "ROOM_SRNO", roomSrno, "ROOM_CHAT_SRNO", from, "MSG_GB", "E").getJSONArray("MSG_REC");
        return State.rec("CHAT_CODE", "CHAT0001", "ROOM_SRNO", roomSrno, "ANDROID_ID", "kim-device", "MSG_REC", rec);
    }

    /**
     * Controller of the room last built by open(); closeAndGoOnline and several tests pause, stop
     * and destroy it before opening a room again, so open must have run first.
     */
    private ActivityController<ChatActivity> screen;

    /** The room opened, once it takes input. */
    ChatActivity open(String roomSrno) throws Exception {
        // Extra_Chat builds the bundle the activity is started with: room serial, name and
        // ROOM_GB.
        Extra_Chat extra = new Extra_Chat(RuntimeEnvironment.getApplication());
        extra.params.setRoomSrno(roomSrno);
        extra.params.setRoomNm("Weekly plan");
        extra.params.setRoomGb("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(extra.getBundle());
        // setup() runs ChatActivity through create, start and resume; its data still loads after
        // that, so takesInput waits on it.
        screen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        return takesInput(screen.get());
    }

    /** Waits until the room takes input: its send and attach menu read the team's functions (its COLABO2_BUY_R001 answer). */
    static ChatActivity takesInput(ChatActivity room) throws Exception {
        // funcDeployList is a private field of ChatActivity and is read by reflection; the wait
        // treats null as not yet loaded.
        java.lang.reflect.Field functions = ChatActivity.class.getDeclaredField("funcDeployList");
        functions.setAccessible(true);
        TasksListTest.await(() -> {
            // setAccessible(true) ran above; any IllegalAccessException is turned into an
            // AssertionError so the test fails instead of waiting on.
            try { return functions.get(room) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); }
        });
        return room;
    }

    /**
     * Returns the first row whose CNTN equals text, or null when no row matches or the list has no
     * adapter yet, so callers can poll it early.
     */
    static ChatMessageItem message(ChatActivity room, String text) {
        ChatAdapter a = messages(room);
        for (int i = 0; a != null && i < a.getItemCount(); i++) if (text.equals(a.getItem(i).getCNTN())) return a.getItem(i);
        return null;
    }

    /** Taps the row showing this text. */
    private static void tap(ChatActivity room, String text) {
        // Only laid-out rows are children of the RecyclerView, so the list scrolls to the row
        // first and idleMainLooper lets that layout run.
        RecyclerView list = room.findViewById(R.id.rvChat);
        list.scrollToPosition(messages(room).getItems().indexOf(message(room, text)));
        ShadowLooper.idleMainLooper();
        // Each visible row is a ViewGroup whose second child holds the text; every matching row is
        // clicked, so two rows with the same text both get a click.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (text.equals(((TextView) row.getChildAt(1)).getText().toString())) row.getChildAt(1).performClick();
        }
    }

    /** A view a user taps: shown, with a size, inside the window. */
    static boolean reachable(View v) {
        // getGlobalVisibleRect returns false when no part of the view lies inside the window, so a
        // sized view laid out off-screen still fails.
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    static ChatAdapter messages(ChatActivity room) {
        // Cast of the list's adapter; it is null before the list has one, which message and shown
        // both allow for.
        return (ChatAdapter) ((RecyclerView) room.findViewById(R.id.rvChat)).getAdapter();
    }

    /**
     * Counts rows with exactly this text, so an event shown twice gives 2, not 1.
     */
    private static int shown(ChatActivity room, String text) {
        ChatAdapter a = messages(room);
        int n = 0;
        for (int i = 0; a != null && i < a.getItemCount(); i++) if (text.equals(a.getItem(i).getCNTN())) n++;
        return n;
    }

    private static boolean shows(ChatActivity room, String text) {
        return shown(room, text) > 0;
    }

    /** The latest event of this code the socket relayed. */
    private JSONObject relayed(String chatCode) {
        // Scans the relayed events in order and keeps the last one with this code, so after two
        // CHAT0001 events the second is returned; null when there is none.
        JSONObject last = null;
        for (JSONObject e : server.chat().relayed()) if (chatCode.equals(e.optString("CHAT_CODE"))) last = e;
        return last;
    }

    /**
     * Counts stored messages of this room with this author (RGSR_ID) and this exact CNTN; an empty
     * text counts messages with an empty CNTN, as for a picture.
     */
    private long stored(String roomSrno, String userId, String text) {
        // Locks the same state object the other table readers lock, so the table is not read while
        // another holder of that lock changes it.
        synchronized (server.state()) {
            return server.state().table("messages").values().stream().filter(m -> roomSrno.equals(m.optString("ROOM_SRNO"))
                    && userId.equals(m.optString("RGSR_ID")) && text.equals(m.optString("CNTN"))).count();
        }
    }

    private String readSrno(String roomSrno, String userId) throws Exception {
        synchronized (server.state()) {
            // optString gives an empty string when READ_SRNO is absent, while a room or member
            // missing from the table makes the chain fail with an exception.
            return server.state().table("rooms").get(roomSrno).getJSONObject("MEMBERS").getJSONObject(userId).optString("READ_SRNO");
        }
    }

    /**
     * One round trip: the seeded user's message is stored once and relayed with this device's id,
     * KIM's live message shows with a nearby time, and reading it moves the seeded user's
     * READ_SRNO to its serial.
     */
    @Test
    public void talkInARoom() throws Exception {
        String srno = room();
        // Stored before the room opens, so the row must come from the room's first load; the
        // returned event is never sent.
        kimSays(srno, "Good morning");
        ChatActivity room = open(srno);
        TasksListTest.await(() -> shows(room, "Good morning"));
        assertTrue("the room's messages are shown", shows(room, "Good morning"));
        assertTrue("the input box and the send button lie in the window with a size",
                reachable(room.findViewById(R.id.chatSendEditor)) && reachable(room.findViewById(R.id.ivSend)));

        ((EditText) room.findViewById(R.id.chatSendEditor)).setText("Hello Kim");
        room.findViewById(R.id.ivSend).performClick();
        // The store and the relay are awaited together, since they may finish in either order.
        TasksListTest.await(() -> stored(srno, State.SEED_USER_ID, "Hello Kim") == 1 && relayed("CHAT0001") != null);
        assertEquals(1, stored(srno, State.SEED_USER_ID, "Hello Kim"));
        assertEquals(BizPref.Device.getDeviceId(RuntimeEnvironment.getApplication()), relayed("CHAT0001").getString("ANDROID_ID"));
        assertEquals("its own event coming back is not shown twice", 1, shown(room, "Hello Kim"));

        // The socket is connected before kimSays, so the stored message and its event follow each
        // other closely.
        Socket kim = IO.socket(server.socketUrl());
        kim.connect();
        TasksListTest.await(kim::connected);
        JSONObject event = kimSays(srno, "See you at ten");
        kim.emit("sendMessage", event);
        TasksListTest.await(() -> shows(room, "See you at ten"));
        kim.disconnect();
        assertTrue("Kim's message arrives live", shows(room, "See you at ten"));
        java.text.SimpleDateFormat stamp = new java.text.SimpleDateFormat("yyyyMMddHHmmss", java.util.Locale.ROOT);
        // Stamps are parsed as yyyyMMddHHmmss and must differ by under 60000 ms; two stamps equal
        // but for seconds 00 and 30 differ by 30000 ms and pass.
        assertTrue("Kim's line and mine, moments apart, are stamped alike", Math.abs(stamp.parse(message(room, "See you at ten").getRGSN_DTTM()).getTime()
                - stamp.parse(message(room, "Hello Kim").getRGSN_DTTM()).getTime()) < 60000);
        assertEquals("its time as the app shows its own", FormatUtil.convertDateTime(room, message(room, "See you at ten").getRGSN_DTTM(), false),
                message(room, "See you at ten").getCONVT_DTTM());
        // The serial of KIM's message, read back from the event's string-encoded MSG_REC.
        String last = new JSONArray(event.getString("MSG_REC")).getJSONObject(0).getString("ROOM_CHAT_SRNO");
        // Waits for a CHAT0002 event whose text holds END_ROOM_CHAT_SRNO with that serial, the
        // event that reports the room as read.
        TasksListTest.await(() -> relayed("CHAT0002") != null && relayed("CHAT0002").toString().contains("\"END_ROOM_CHAT_SRNO\":\"" + last));
        assertEquals("read on arrival", last, readSrno(srno, State.SEED_USER_ID));
        // The first unread-count record of that event is checked: a count of 0 and the same end
        // serial.
        JSONObject read = relayed("CHAT0002").getJSONArray("NOT_READ_CNT_REC").getJSONObject(0);
        assertEquals("Kim's message is no longer unread", "0", read.getString("NOT_READ_CNT"));
        assertEquals(last, read.getString("END_ROOM_CHAT_SRNO"));
    }

    /** The network as it was before sentOffline took it away; closeAndGoOnline gives it back. */
    private NetworkInfo online;

    /** Kim's greeting shown in the room, then my "Are you there?" sent with the network gone, shown as not sent. */
    private ChatActivity sentOffline(String srno) throws Exception {
        kimSays(srno, "Good morning");
        ChatActivity room = open(srno);
        TasksListTest.await(() -> shows(room, "Good morning"));
        // The previous network is saved before it is replaced, so closeAndGoOnline can put it
        // back.
        ConnectivityManager cm = (ConnectivityManager) room.getSystemService(Context.CONNECTIVITY_SERVICE);
        online = cm.getActiveNetworkInfo();
        // A null active network makes getActiveNetworkInfo return null, so the app sees no network
        // when sending.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        ((EditText) room.findViewById(R.id.chatSendEditor)).setText("Are you there?");
        room.findViewById(R.id.ivSend).performClick();
        // Waits for both the row and its failure mark; FAIL_VISIBILITY true is the not-sent state
        // the tests check.
        TasksListTest.await(() -> message(room, "Are you there?") != null && message(room, "Are you there?").getFAIL_VISIBILITY());
        return room;
    }

    /** The room closed, then the network back. */
    private void closeAndGoOnline(ChatActivity room) {
        ConnectivityManager cm = (ConnectivityManager) room.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The room is destroyed before the network comes back, so it never resends on its own
        // while open; the next open starts from what was kept.
        screen.pause().stop().destroy();
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
    }

    /**
     * An unsent message survives closing the room, is listed again as not sent, is resent from its
     * row's dialog, and a picture sent afterwards is stored too.
     */
    @Test
    public void aMessageThatCannotBeSentIsKeptAndResent() throws Exception {
        String srno = room();
        ChatActivity room = sentOffline(srno);
        assertTrue("shown as not sent", message(room, "Are you there?").getFAIL_VISIBILITY());
        assertEquals(0, stored(srno, State.SEED_USER_ID, "Are you there?"));
        // The failed message is kept in failMessage.dat in the app's files directory.
        assertTrue(new File(room.getFilesDir(), "failMessage.dat").exists());
        closeAndGoOnline(room);

        ChatActivity again = open(srno);
        TasksListTest.await(() -> shows(again, "Good morning") && shows(again, "Are you there?"));
        assertTrue("kept for the room", message(again, "Are you there?").getFAIL_VISIBILITY());
        // The tap is retried inside the wait until a dialog shows, since the row may not be laid
        // out on the first try.
        TasksListTest.await(() -> { tap(again, "Are you there?"); return ShadowAlertDialog.getLatestAlertDialog() != null; });
        // Item 0 of the row's dialog resends, as the wait below on the stored count checks.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TasksListTest.await(() -> stored(srno, State.SEED_USER_ID, "Are you there?") == 1
                && message(again, "Are you there?") != null && !message(again, "Are you there?").getFAIL_VISIBILITY());
        assertEquals("resent", 1, stored(srno, State.SEED_USER_ID, "Are you there?"));
        // Exactly one row after the resend: the failed row becomes the sent one rather than a
        // second row being added.
        assertEquals(1, shown(again, "Are you there?"));
        assertTrue(!message(again, "Are you there?").getFAIL_VISIBILITY());

        // Registers ChatRoomMoreTest.NoMedia under the MediaStore authority, so MediaStore queries
        // made while picking have a provider to answer them.
        Robolectric.setupContentProvider(ChatRoomMoreTest.NoMedia.class, android.provider.MediaStore.AUTHORITY);
        File photo = new File(again.getCacheDir(), "view.png");
        try (OutputStream os = new java.io.FileOutputStream(photo)) {
            // An 8 by 6 ARGB_8888 bitmap written as PNG at quality 100 gives a real image file to
            // send.
            android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, os);
        }
        // all_path carries the picked file paths, here a single one, as the result of the
        // CHAT_A_022 menu entry.
        ChatRoomMoreTest.pick(again, R.string.CHAT_A_022, new Intent().putExtra("all_path", new String[]{photo.getPath()}));
        // The picture is counted as a message of the seeded user with an empty CNTN; 1 means it
        // went out after the resent text.
        TasksListTest.await(() -> stored(srno, State.SEED_USER_ID, "") == 1);
        assertEquals("a picture after the resent text is sent", 1, stored(srno, State.SEED_USER_ID, ""));
    }

    /**
     * A field of the seeded user's member record in the room, such as PIN_YN, READ_SRNO,
     * PUSH_ALAM_YN or LEAVE_YN.
     */
    private String member(String roomSrno, String key) throws Exception {
        synchronized (server.state()) {
            return server.state().table("rooms").get(roomSrno).getJSONObject("MEMBERS").getJSONObject(State.SEED_USER_ID).optString(key);
        }
    }

    /** Picks entry `which` of the room menu of the list's first row. */
    private static void roomMenu(ChattingListActivity list, int which) throws InterruptedException {
        // Clearing earlier dialogs makes the wait succeed only on the dialog this long click
        // opens.
        ShadowAlertDialog.reset();
        TasksListTest.await(() -> {
            // Long-clicks position 0, so the menu acts on the first row; the click repeats until a
            // dialog shows.
            list.onItemLongClick(list.getWindow().getDecorView(), 0);
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    /**
     * Menu entries 1 to 4 are each checked by their effect on the server: 1 pins, 2 marks all
     * read, 3 turns the alarm off, and 4 leaves after a confirmation.
     */
    @Test
    public void roomListUpdatesLiveAndItsMenuActsOnTheRoom() throws Exception {
        synchronized (server.state()) {
            // The seeded team gets CHAT_DEPLOY_YN Y before the list opens.
            server.state().teams.get(State.SEED_TEAM_ID).put("CHAT_DEPLOY_YN", "Y");
        }
        String srno = room();
        kimSays(srno, "One");
        kimSays(srno, "Two");
        ChattingListActivity list = Robolectric.buildActivity(ChattingListActivity.class).setup().get();
        TasksListTest.await(() -> !list.chattingListAdapter.getDataList().isEmpty());
        // A one-element array so the wait's lambda can replace the row it holds.
        CHAT_LIST_ITEM[] row = {list.chattingListAdapter.getDataList().get(0)};
        // NOT_READ_CNT is a string: 3 is the opening line plus One and Two, and after Three it
        // becomes 4.
        assertEquals("the opening line and two", "3", row[0].getNOT_READ_CNT());

        Socket kim = IO.socket(server.socketUrl());
        kim.connect();
        // The wait also needs the server to count a connection for the seeded user, so the event
        // is not sent before the list listens.
        TasksListTest.await(() -> kim.connected() && server.chat().members(State.SEED_USER_ID) > 0);
        JSONObject said = kimSays(srno, "Three");
        // A USER0001 event rather than CHAT0001: ROOM_SRNO holds the seeded user's id,
        // CHATTING_ROOM_SRNO the room, and MSG_REC is an array here.
        kim.emit("sendMessage", State.rec("CHAT_CODE", "USER0001", "ROOM_SRNO", State.SEED_USER_ID, "CHATTING_ROOM_SRNO", srno,
                "MSG_REC", new JSONArray(said.getString("MSG_REC"))));
        // Each poll rereads the list's first row into row[0] until it shows Three.
        TasksListTest.await(() -> "Three".equals((row[0] = list.chattingListAdapter.getDataList().get(0)).getCNTN()));
        kim.disconnect();
        assertEquals("the row shows the new message live", "Three", row[0].getCNTN());
        assertEquals("4", row[0].getNOT_READ_CNT());

        roomMenu(list, 1);
        TasksListTest.await(() -> "Y".equals(list.chattingListAdapter.getDataList().get(0).getPIN_YN()));
        assertEquals("pinned", "Y", member(srno, "PIN_YN"));
        assertEquals("Y", list.chattingListAdapter.getDataList().get(0).getPIN_YN());

        roomMenu(list, 2);
        TasksListTest.await(() -> {
            try {
                // With four messages in the room, reading all of them sets READ_SRNO to 4;
                // exceptions while reading the table count as not yet.
                return "4".equals(member(srno, "READ_SRNO"));
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("all read", "4", member(srno, "READ_SRNO"));
        // The list row drops to 0 unread along with the server's READ_SRNO.
        assertEquals("0", list.chattingListAdapter.getDataList().get(0).getNOT_READ_CNT());

        roomMenu(list, 3);
        TasksListTest.await(() -> {
            try {
                return "N".equals(member(srno, "PUSH_ALAM_YN"));
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("alarm off", "N", member(srno, "PUSH_ALAM_YN"));

        roomMenu(list, 4);
        // Entry 4 asks first; the positive button confirms leaving.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        TasksListTest.await(() -> list.chattingListAdapter.getDataList().isEmpty());
        assertEquals("left", "Y", member(srno, "LEAVE_YN"));
        assertTrue(list.chattingListAdapter.getDataList().isEmpty());
    }

    /**
     * Leaving one room from the list must not drop the unsent message kept for another room.
     */
    @Test
    public void leavingAnotherRoomFromTheListKeepsThisRoomsUnsentMessage() throws Exception {
        synchronized (server.state()) {
            server.state().teams.get(State.SEED_TEAM_ID).put("CHAT_DEPLOY_YN", "Y");
        }
        String srno = room();
        ChatActivity room = sentOffline(srno);
        closeAndGoOnline(room);

        // The group room gets the newer message, and the test expects it as the first row, so
        // roomMenu, which acts on row 0, leaves it and not the first room.
        String lunch = groupRoom("Lunch");
        kimSays(lunch, "Pizza?");
        ChattingListActivity list = Robolectric.buildActivity(ChattingListActivity.class).setup().get();
        // Two rows: the first room and Lunch.
        TasksListTest.await(() -> list.chattingListAdapter.getDataList().size() == 2);
        assertEquals(lunch, list.chattingListAdapter.getDataList().get(0).getROOM_SRNO());
        roomMenu(list, 4);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        TasksListTest.await(() -> list.chattingListAdapter.getDataList().size() == 1);

        ChatActivity again = open(srno);
        TasksListTest.await(() -> shows(again, "Good morning") && shows(again, "Are you there?"));
        // The kept message still shows as not sent after the other room is left.
        assertTrue("still kept as not sent", message(again, "Are you there?") != null && message(again, "Are you there?").getFAIL_VISIBILITY());
    }

    /**
     * Turning push off and leaving are both done from the settings screen the room opens, then the
     * settings result is handed back to the room.
     */
    @Test
    public void roomSettingsTurnPushOffAndLeave() throws Exception {
        String srno = room();
        kimSays(srno, "Good morning");
        ChatActivity room = open(srno);
        TasksListTest.await(() -> shows(room, "Good morning"));
        // the room's state (COLABO2_CHAT_LIST_R001) can come after its messages: settings opened once the room knows its push setting
        ShadowActivity.IntentForResult[] tapped = {null};
        // The click repeats until the started intent carries a non-empty push setting; tapped
        // keeps that intent so its result can be sent back later.
        TasksListTest.await(() -> {
            room.findViewById(R.id.rlChatSetting).performClick();
            tapped[0] = Shadows.shadowOf(room).getNextStartedActivityForResult();
            return !new Extra_Chat(room, tapped[0].intent).params.getRoomPushYn().isEmpty();
        });
        ShadowActivity.IntentForResult opened = tapped[0];
        // The settings screen is built from the very intent the room started, so it gets the
        // room's extras.
        ChatSettingActivity settings = Robolectric.buildActivity(ChatSettingActivity.class, opened.intent).setup().get();
        ToggleButton push = settings.findViewById(R.id.tbtn_Alarm);
        // The toggle starts checked, as the room's push is on; one click turns it off on the
        // server.
        assertTrue(push.isChecked());
        push.performClick();
        TasksListTest.await(() -> {
            try {
                return "N".equals(member(srno, "PUSH_ALAM_YN"));
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals("push off for this room", "N", member(srno, "PUSH_ALAM_YN"));

        settings.findViewById(R.id.rl_chatExit).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The settings screen finishes after the confirmed leave.
        TasksListTest.await(settings::isFinishing);
        assertEquals("left", "Y", member(srno, "LEAVE_YN"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(settings).getResultCode());
        // A USER0004 event naming this room in CHATTING_ROOM_SRNO is relayed for the leave.
        TasksListTest.await(() -> relayed("USER0004") != null);
        assertEquals(srno, relayed("USER0004").getString("CHATTING_ROOM_SRNO"));

        // The result is handed to the room by hand, since the two activities are built separately;
        // the room then relays its leaving line and finishes.
        Shadows.shadowOf(room).receiveResult(opened.intent, Activity.RESULT_OK, Shadows.shadowOf(settings).getResultIntent());
        TasksListTest.await(() -> relayed("CHAT0001") != null);
        assertEquals("the room tells its members of the leaving", "Demo User left.",
                relayed("CHAT0001").getJSONArray("MSG_REC").getJSONObject(0).getString("CNTN"));
        assertTrue(room.isFinishing());
    }

    /**
     * 45 messages are stored before opening; scrolling to position 0 is what brings Message 1 in,
     * and the older rows must come in ascending order.
     */
    @Test
    public void olderMessagesComeInOrderWhenTheRoomIsScrolledUp() throws Exception {
        String srno = room();
        // Stored straight through asKim, so no socket events go out for these messages.
        for (int i = 1; i <= 45; i++) asKim("COLABO2_CHAT_MSG_C001", "ROOM_SRNO", srno, "CNTN", "Message " + i);
        ChatActivity room = open(srno);
        TasksListTest.await(() -> shows(room, "Message 45"));
        ((RecyclerView) room.findViewById(R.id.rvChat)).scrollToPosition(0);
        TasksListTest.await(() -> shows(room, "Message 1"));
        java.util.List<ChatMessageItem> rows = messages(room).getItems();
        // Checks Messages 1 to 5 in pairs: each must sit at a lower adapter index than the next.
        for (int i = 1; i < 5; i++) {
            assertTrue("Message " + i + " before Message " + (i + 1), rows.indexOf(message(room, "Message " + i)) < rows.indexOf(message(room, "Message " + (i + 1))));
        }
    }

    /**
     * 22 messages, 21 with a link: a first page of the 20 newest, then one more row once the last
     * row is reached.
     */
    @Test
    public void linksSharedInTheRoomAreListed() throws Exception {
        String srno = room();
        kimSays(srno, "Agenda at https://example.org/agenda");
        kimSays(srno, "No link here");
        // The 20 minutes messages plus the agenda make 21 linked messages; No link here must never
        // be listed.
        for (int i = 1; i <= 20; i++) kimSays(srno, "Minutes " + i + ": http://example.org/minutes");
        Extra_Chat extra = new Extra_Chat(RuntimeEnvironment.getApplication());
        extra.params.setRoomSrno(srno);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkListActivity.class).putExtras(extra.getBundle());
        LinkListActivity links = Robolectric.buildActivity(LinkListActivity.class, intent).setup().get();
        RecyclerView list = links.findViewById(R.id.rv_LinkList);
        LinkListAdapter adapter = (LinkListAdapter) list.getAdapter();
        TasksListTest.await(() -> adapter.getItemCount() == 20);
        assertEquals("newest first", "Minutes 20: http://example.org/minutes", adapter.getItems().get(0).getCNTN());
        // Scrolling to index 19, the last of the first page, loads the next page, which holds only
        // the agenda, at index 20.
        list.scrollToPosition(19);
        TasksListTest.await(() -> adapter.getItemCount() == 21);
        assertEquals("the next page follows the first", 21, adapter.getItemCount());
        assertEquals("Minutes 20: http://example.org/minutes", adapter.getItems().get(0).getCNTN());
        assertEquals("Agenda at https://example.org/agenda", adapter.getItems().get(20).getCNTN());
    }

    /**
     * The library manager is set up before the service is created; onTaskRemoved is then called
     * directly with an empty intent.
     */
    @Test
    public void removingTheTaskStopsDroidXAndTheService() {
        DroidXLibraryManager engine = DroidXLibraryManager.o(RuntimeEnvironment.getApplication());
        engine.K();
        TaskRemoveService service = Robolectric.buildService(TaskRemoveService.class).create().get();
        service.onTaskRemoved(new Intent());
        assertTrue("engine stopped", !engine.h() && DroidXLibraryManager.n() == null);
        // isStoppedBySelf confirms the service stopped itself after the task was removed.
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());
    }

    /** Kim opens a group room with the seeded user and Lee; its serial. */
    String groupRoom(String name) throws Exception {
        // Lee is added to the seeded team each time a group room is made.
        server.state().addUser("lee@example.com", "pw123456!", "Lee", State.SEED_TEAM_ID);
        // RECEIVER_LIST names the seeded user and Lee, so with KIM the room has three people.
        JSONArray to = new JSONArray().put(State.rec("IN_RCVR_USER_ID", State.SEED_USER_ID)).put(State.rec("IN_RCVR_USER_ID", "lee@example.com"));
        return asKim("COLABO2_CHAT_C001", "ROOM_NM", name, "RECEIVER_LIST", to).getString("ROOM_SRNO");
    }

    /**
     * Four of the five names contain plan; the lower-case word still matches them, the first
     * answer shows three, and the more button shows all four.
     */
    @Test
    public void searchFindsRoomsByNameAndShowsMoreOnRequest() throws Exception {
        for (String name : new String[]{"Plan A", "Plan B", "Lunch", "Plan C", "Plan D"}) groupRoom(name);
        ChattingSearchListActivity search = Robolectric.buildActivity(ChattingSearchListActivity.class).setup().get();
        RecyclerView found = search.findViewById(R.id.rv_ChattingRoomList);
        EditText word = search.findViewById(R.id.etSearch);
        word.setText("plan");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TasksListTest.await(() -> found.getAdapter().getItemCount() == 3);
        assertEquals("the first three", 3, found.getAdapter().getItemCount());
        search.findViewById(R.id.tv_ChattingMoreView).performClick();
        // Asserted straight after the click, with no wait in between.
        assertEquals("all four plan rooms", 4, found.getAdapter().getItemCount());
    }

    /**
     * Searching kim matches both the KIM account and Kimura, two rows; clicking the second opens a
     * popup card whose name field is awaited.
     */
    @Test
    public void searchFindsPeopleAndShowsTheCardOfOne() throws Exception {
        server.state().addUser("kimura@example.com", "pw123456!", "Kimura", State.SEED_TEAM_ID);
        ChattingSearchListActivity search = Robolectric.buildActivity(ChattingSearchListActivity.class).setup().get();
        RecyclerView found = search.findViewById(R.id.rv_UserList);
        EditText word = search.findViewById(R.id.etSearch);
        word.setText("kim");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TasksListTest.await(() -> found.getChildCount() == 2);
        // Kimura is the second row, at index 1.
        assertEquals("Kimura", ((TextView) found.getChildAt(1)).getText().toString());
        found.getChildAt(1).performClick();
        // The card is a popup window tracked by the application's shadow, not a started activity.
        TasksListTest.await(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        TextView name = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_UserName);
        TasksListTest.await(() -> "Kimura".equals(name.getText().toString()));
        assertEquals("the person's card", "Kimura", name.getText().toString());
    }

    /**
     * A shared plain text opens the picker on its room list; with one room there is one row, and
     * picking it and confirming stores the text as the seeded user's message.
     */
    @Test
    public void textSharedFromAnotherAppIsSentIntoAPickedRoom() throws Exception {
        String srno = room();
        Intent share = new Intent(RuntimeEnvironment.getApplication(), CopyPostSelectProjectListActivity.class)
                .putExtra("type", "text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this");
        CopyPostSelectProjectListActivity copy = Robolectric.buildActivity(CopyPostSelectProjectListActivity.class, share).setup().get();
        RecyclerView rooms = copy.findViewById(R.id.rvSearchChattingList);
        TasksListTest.await(() -> rooms != null && rooms.getChildCount() == 1);
        rooms.getChildAt(0).findViewById(R.id.llChattingItem).performClick();
        copy.findViewById(R.id.tvSelectChattingList).performClick();
        // The seeded user, not KIM, is the author of the shared text.
        TasksListTest.await(() -> stored(srno, State.SEED_USER_ID, "Look at this") == 1);
        assertEquals("sent into the room", 1, stored(srno, State.SEED_USER_ID, "Look at this"));
    }

    /**
     * recreate() puts the picker through a configuration change before a room is picked; closing
     * must then show the COPY_A_011 dialog instead of finishing.
     */
    @Test
    public void closingTheSharePickerAfterARotationStillAsksAboutThePickedRoom() throws Exception {
        room();
        Intent share = new Intent(RuntimeEnvironment.getApplication(), CopyPostSelectProjectListActivity.class)
                .putExtra("type", "text/plain").putExtra(Intent.EXTRA_TEXT, "Look at this");
        ActivityController<CopyPostSelectProjectListActivity> screen = Robolectric.buildActivity(CopyPostSelectProjectListActivity.class, share).setup();
        screen.recreate();
        CopyPostSelectProjectListActivity copy = screen.get();
        RecyclerView rooms = copy.findViewById(R.id.rvSearchChattingList);
        TasksListTest.await(() -> rooms != null && rooms.getChildCount() == 1);
        rooms.getChildAt(0).findViewById(R.id.llChattingItem).performClick();
        copy.findViewById(R.id.ibClose).performClick();
        assertTrue("not closed at once", !copy.isFinishing());
        assertEquals("asks before dropping the pick", copy.getString(R.string.COPY_A_011), ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }

    /**
     * Two projects are made in order; the list must show the later one first, and picking the
     * second row, the first project, sends project 1 to ModifyPost.
     */
    @Test
    public void copyingAPostListsTheUsersProjectsToPickFrom() throws Exception {
        ProjectsTest.send(server, "COLABO2_C102", new JSONObject().put("TTL", "Launch plan"));
        ProjectsTest.send(server, "COLABO2_C102", new JSONObject().put("TTL", "Hiring"));
        Intent copyPost = new Intent(RuntimeEnvironment.getApplication(), CopyPostSelectProjectListActivity.class)
                .putExtra(CopyPostTypeEnum.class.getName(), CopyPostTypeEnum.POST);
        CopyPostSelectProjectListActivity copy = Robolectric.buildActivity(CopyPostSelectProjectListActivity.class, copyPost).setup().get();
        RecyclerView projects = copy.findViewById(R.id.rvSearchProjectList);
        TasksListTest.await(() -> projects.getChildCount() == 2);
        assertEquals("newest first", "Hiring", ((TextView) projects.getChildAt(0)).getText().toString());
        projects.getChildAt(1).performClick();
        copy.findViewById(R.id.tvSelectProjectList).performClick();
        Intent write = Shadows.shadowOf(copy).getNextStartedActivity();
        assertEquals(ModifyPost.class.getName(), write.getComponent().getClassName());
        // ArrayList.toString gives [1] for a list whose single entry is 1.
        assertEquals("[1]", write.getStringArrayListExtra("PRJ_COLABO_REC").toString());
    }

    /**
     * Tapping a message makes it the notice shown above the room; FUNC_DEPLOY_LIST turns on
     * CHAT_NOTICE for the seeded team.
     */
    @Test
    public void aMessageMadeTheRoomNoticeShowsAboveTheRoom() throws Exception {
        synchronized (server.state()) {
            server.state().teams.get(State.SEED_TEAM_ID).put("CHAT_DEPLOY_YN", "Y").put("FUNC_DEPLOY_LIST", "{\"CHAT_NOTICE\":\"Y\"}");
        }
        String srno = room();
        kimSays(srno, "Meeting at ten");
        ChatActivity room = open(srno);
        TasksListTest.await(() -> shows(room, "Meeting at ten"));
        tap(room, "Meeting at ten");
        TextView notice = room.findViewById(R.id.tv_chat_notice_cntn);
        TasksListTest.await(() -> "Meeting at ten".equals(notice.getText().toString()));
        assertEquals("Meeting at ten", notice.getText().toString());
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_chat_notice).getVisibility());
        // A later live message checks that the notice line and the message are still listed once
        // after new events arrive.
        kimSaysLive(room, srno, "Noted");
        assertEquals("the room's line for it, once", 1, shown(room, "Demo User set a notice."));
        assertEquals("the message listed once", 1, shown(room, "Meeting at ten"));
        // The server keeps the notice's message serial as the room's NOTICE_CHAT_SRNO.
        synchronized (server.state()) {
            assertEquals("kept by the server", message(room, "Meeting at ten").getROOM_CHAT_SRNO(),
                    server.state().table("rooms").get(srno).getString("NOTICE_CHAT_SRNO"));
        }
        // The room is closed and opened again, so the notice must come back from the server.
        screen.pause().stop().destroy();

        ChatActivity again = open(srno);
        TextView shown = again.findViewById(R.id.tv_chat_notice_cntn);
        TasksListTest.await(() -> "Meeting at ten".equals(shown.getText().toString()));
        assertEquals("shown again on opening the room", "Meeting at ten", shown.getText().toString());

        // Kim makes her "Noted" the notice: her app relays the room's line for it as the app does ("E" from its serial)
        TasksListTest.await(() -> shows(again, "Noted"));
        // KIM makes her Noted line the notice; the answer gives the serial the relay starts from.
        JSONObject set = asKim("COLABO2_CHAT_NOTICE_SEE_U001", "ROOM_SRNO", srno, "ROOM_CHAT_SRNO", message(again, "Noted").getROOM_CHAT_SRNO());
        // The relayed records include KIM's notice line, which must show once.
        kimSendsLive(kimRelays(srno, set.getString("ROOM_CHAT_SRNO")), () -> shows(again, "Kim set a notice."));
        assertEquals("Kim's line for it shows live, once", 1, shown(again, "Kim set a notice."));
    }

    @Test
    public void searchInTheRoomListsTheMatchingMessagesNewestFirst() throws Exception {
        String srno = room();
        kimSays(srno, "Budget draft attached");
        kimSays(srno, "Lunch?");
        kimSays(srno, "Final budget agreed");
        Extra_Chat extra = new Extra_Chat(RuntimeEnvironment.getApplication());
        extra.params.setRoomSrno(srno);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChattingSearchActivity.class).putExtras(extra.getBundle());
        ChattingSearchActivity search = Robolectric.buildActivity(ChattingSearchActivity.class, intent).setup().get();
        EditText word = search.findViewById(R.id.etSearch);
        word.setText("budget");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rvSearchList);
        TasksListTest.await(() -> found.getAdapter().getItemCount() == 2);
        assertEquals(2, found.getAdapter().getItemCount());
        assertEquals("newest first", "Final budget agreed", ((ChattingSearchAdapter) found.getAdapter()).getSearchItems().get(0).getCNTN());
    }

    /**
     * False while the attach list has no ChatAttachMenuAdapter yet, so it can be polled; titles
     * must match exactly.
     */
    private static boolean offers(ChatActivity room, String menu) {
        RecyclerView.Adapter<?> a = ((RecyclerView) room.findViewById(R.id.rv_attach)).getAdapter();
        if (!(a instanceof ChatAttachMenuAdapter)) return false;
        for (MenuItem item : ((ChatAttachMenuAdapter) a).getMenuItems()) if (menu.equals(item.getTitle())) return true;
        return false;
    }

    /**
     * The first open has only CHAT_NOTICE, so CHAT_A_127 must be absent; after FUNC_DEPLOY_LIST is
     * switched to VIDEO_CONFERENCE and the room reopened, it must be offered.
     */
    @Test
    public void theVideoMeetingIsOfferedOnlyWhenTheTeamHasIt() throws Exception {
        String srno = room();
        synchronized (server.state()) {
            server.state().teams.get(State.SEED_TEAM_ID).put("CHAT_DEPLOY_YN", "Y").put("FUNC_DEPLOY_LIST", "{\"CHAT_NOTICE\":\"Y\"}");
        }
        ChatActivity plain = open(srno);
        // The meeting title is read once and used for both opens.
        String meeting = plain.getString(R.string.CHAT_A_127);
        TasksListTest.await(() -> offers(plain, plain.getString(R.string.CHAT_A_023)));
        assertTrue("the attach menu is there", offers(plain, plain.getString(R.string.CHAT_A_023)));
        assertTrue("no meeting without the feature", !offers(plain, meeting));
        // The first room is destroyed before the team's functions change, so the second open loads
        // them again.
        screen.pause().stop().destroy();

        synchronized (server.state()) {
            server.state().teams.get(State.SEED_TEAM_ID).put("FUNC_DEPLOY_LIST", "{\"VIDEO_CONFERENCE\":\"Y\"}");
        }
        ChatActivity withMeetings = open(srno);
        TasksListTest.await(() -> offers(withMeetings, meeting));
        assertTrue("offered with the feature", offers(withMeetings, meeting));
    }

    @Test
    public void aRetailTeamsRoomListOpensThePushedRoom() throws Exception {
        // the user's team moved on the server to the retail tenant; the user signs out and in again by its domain
        server.state().teams.get(State.SEED_TEAM_ID).put("SUB_DOM", "other");
        // A new team is added under the seeded subdomain and the user moved into it, while the old
        // team's SUB_DOM changes, so signing in by that subdomain finds the new team.
        server.state().addTeam("ELAND_1", "Retail", State.SEED_SUBDOMAIN);
        server.state().users.get(State.SEED_USER_ID).put("USE_INTT_ID", "ELAND_1");
        // Logging out from the settings screen and confirming the dialog; the wait ends when the
        // server holds no sessions.
        Robolectric.buildActivity(ConfigSetting.class).setup().get().findViewById(R.id.llLogout).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TasksListTest.await(() -> server.state().sessions.isEmpty());
        ProjectsTest.signIn(server);
        String srno = room();
        // The list is started as from a push whose _c holds CHAT_DTL, the room serial and 0,
        // joined by |.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ChattingListActivity.class).putExtra("_c", "CHAT_DTL|" + srno + "|0");
        ChattingListActivity list = Robolectric.buildActivity(ChattingListActivity.class, push).setup().get();
        Intent[] opened = {null};
        // Polls the list's started activities until one appears; opened keeps it for the asserts.
        TasksListTest.await(() -> (opened[0] = Shadows.shadowOf(list).getNextStartedActivity()) != null);
        assertTrue("the push's room opens", opened[0] != null && ChatActivity.class.getName().equals(opened[0].getComponent().getClassName()));
        // The started ChatActivity must carry the pushed room's serial in its extras.
        assertEquals(srno, new Extra_Chat(list, opened[0]).params.getRoomSrno());
    }

    /**
     * The room is opened from a MSG_API push while the main slide-menu screen is the running
     * task's top.
     */
    @Test
    public void theChatbotWelcomesTheUserWithItsMenu() throws Exception {
        String srno = room();
        kimSays(srno, "Earlier talk");
        // opened from the bot's push (MSG_API) while the app runs
        Application app = RuntimeEnvironment.getApplication();
        // One running task with MaterialSlideMenuActivity as base and top, so the push screen
        // finds the app already running.
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new android.content.ComponentName(app, MaterialSlideMenuActivity.class);
        Shadows.shadowOf((android.app.ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(java.util.List.of(task));
        // PushEmptyActivity is only created; the ChatActivity intent it starts is taken and built
        // as the room.
        Activity push = Robolectric.buildActivity(com.brilalin.bizplay.collabo.comm.fcm.PushEmptyActivity.class,
                new Intent().putExtra("_room_srno", srno).putExtra("_c", "MSG_API|" + srno + "|1")).create().get();
        ChatActivity bot = Robolectric.buildActivity(ChatActivity.class, Shadows.shadowOf(push).getNextStartedActivity()).setup().get();
        String[] welcome = {null};
        int[] shown = {0};
        // Counts every row holding the welcome phrase, resetting the count on each poll so only
        // the last pass counts.
        TasksListTest.await(() -> {
            shown[0] = 0;
            for (ChatMessageItem m : messages(bot).getItems()) {
                if (m.getCNTN() != null && m.getCNTN().contains("I am the team's chatbot")) { welcome[0] = m.getCNTN(); shown[0]++; }
            }
            return shown[0] > 0;
        });
        assertEquals("the stand-in's bot answered the room's entry, once", 1, shown[0]);
        // The welcome row must also list Help among its menu entries.
        assertTrue("with its menu", welcome[0].contains("Help"));
    }
}
