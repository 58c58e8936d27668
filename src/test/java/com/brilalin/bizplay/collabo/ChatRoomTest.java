package com.brilalin.bizplay.collabo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.State;
import stubserver.StubServer;

/** A chat room (ChatActivity) between the seeded user on this device and Kim, who talks through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomTest {

    private static final String KIM = "kim@example.com";
    private StubServer server;
    private String kimSession;

    @Before
    public void setUp() {
        server = TasksListTest.signedIn();
        Application app = RuntimeEnvironment.getApplication();
        BizPref.Config.setChattingSocketUrl(app, server.startChat());
        BizPref.Device.setDeviceId(app, "this-device");
        server.state().addUser(KIM, "pw123456!", "Kim", State.SEED_TEAM_ID);
        kimSession = server.state().openSession(KIM, "kim-device").rgsnDttm;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A transaction sent to the stand-in server as Kim, the way the app sends it; its first record. */
    private JSONObject asKim(String apiKey, Object... pairs) throws Exception {
        JSONObject data = State.rec(pairs).put("USER_ID", KIM).put("RGSN_DTTM", kimSession);
        String body = "JSONData=" + URLEncoder.encode(State.rec("API_KEY", apiKey, "REQ_DATA", data).toString(), "UTF-8");
        HttpURLConnection c = (HttpURLConnection) new URL(server.gatewayUrl()).openConnection();
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        String answer = URLDecoder.decode(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
        return new JSONObject(answer).getJSONArray("RESP_DATA").getJSONObject(0);
    }

    /** Kim opens a room with the seeded user; its serial. */
    private String room() throws Exception {
        JSONArray to = new JSONArray().put(State.rec("IN_RCVR_USER_ID", State.SEED_USER_ID));
        return asKim("COLABO2_CHAT_C001", "ROOM_NM", "Weekly plan", "RECEIVER_LIST", to).getString("ROOM_SRNO");
    }

    /** Kim's message stored by the server (COLABO2_CHAT_MSG_C001); the event her app would send on the socket. */
    private JSONObject kimSays(String roomSrno, String text) throws Exception {
        JSONObject res = asKim("COLABO2_CHAT_MSG_C001", "ROOM_SRNO", roomSrno, "CNTN", text);
        // as her app sends a text message: no picture or file records
        JSONObject msg = res.getJSONArray("MSG_REC").getJSONObject(0).put("IMG_REC", JSONObject.NULL).put("FILE_REC", JSONObject.NULL);
        return State.rec("CHAT_CODE", "CHAT0001", "ROOM_SRNO", roomSrno, "ANDROID_ID", "kim-device",
                "MSG_REC", new JSONArray().put(msg).toString());
    }

    private ActivityController<ChatActivity> screen;

    private ChatActivity open(String roomSrno) {
        Extra_Chat extra = new Extra_Chat(RuntimeEnvironment.getApplication());
        extra.params.setRoomSrno(roomSrno);
        extra.params.setRoomNm("Weekly plan");
        extra.params.setRoomGb("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtras(extra.getBundle());
        screen = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        return screen.get();
    }

    private static ChatMessageItem message(ChatActivity room, String text) {
        ChatAdapter a = messages(room);
        for (int i = 0; a != null && i < a.getItemCount(); i++) if (text.equals(a.getItem(i).getCNTN())) return a.getItem(i);
        return null;
    }

    /** Taps the row showing this text. */
    private static void tap(ChatActivity room, String text) {
        RecyclerView list = room.findViewById(R.id.rvChat);
        list.scrollToPosition(messages(room).getItems().indexOf(message(room, text)));
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (text.equals(((TextView) row.getChildAt(1)).getText().toString())) row.getChildAt(1).performClick();
        }
    }

    private static ChatAdapter messages(ChatActivity room) {
        return (ChatAdapter) ((RecyclerView) room.findViewById(R.id.rvChat)).getAdapter();
    }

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
        JSONObject last = null;
        for (JSONObject e : server.chat().relayed()) if (chatCode.equals(e.optString("CHAT_CODE"))) last = e;
        return last;
    }

    private long stored(String roomSrno, String userId, String text) {
        synchronized (server.state()) {
            return server.state().table("messages").values().stream().filter(m -> roomSrno.equals(m.optString("ROOM_SRNO"))
                    && userId.equals(m.optString("RGSR_ID")) && text.equals(m.optString("CNTN"))).count();
        }
    }

    private String readSrno(String roomSrno, String userId) throws Exception {
        synchronized (server.state()) {
            return server.state().table("rooms").get(roomSrno).getJSONObject("MEMBERS").getJSONObject(userId).optString("READ_SRNO");
        }
    }

    @Test
    public void talkInARoom() throws Exception {
        String srno = room();
        kimSays(srno, "Good morning");
        ChatActivity room = open(srno);
        TasksListTest.await(() -> shows(room, "Good morning"));
        assertTrue("the room's messages are shown", shows(room, "Good morning"));

        ((EditText) room.findViewById(R.id.chatSendEditor)).setText("Hello Kim");
        room.findViewById(R.id.ivSend).performClick();
        TasksListTest.await(() -> stored(srno, State.SEED_USER_ID, "Hello Kim") == 1 && relayed("CHAT0001") != null);
        assertEquals(1, stored(srno, State.SEED_USER_ID, "Hello Kim"));
        assertEquals("this-device", relayed("CHAT0001").getString("ANDROID_ID"));
        assertEquals("its own event coming back is not shown twice", 1, shown(room, "Hello Kim"));

        Socket kim = IO.socket(server.socketUrl());
        kim.connect();
        TasksListTest.await(kim::connected);
        JSONObject event = kimSays(srno, "See you at ten");
        kim.emit("sendMessage", event);
        TasksListTest.await(() -> shows(room, "See you at ten"));
        kim.disconnect();
        assertTrue("Kim's message arrives live", shows(room, "See you at ten"));
        String last = new JSONArray(event.getString("MSG_REC")).getJSONObject(0).getString("ROOM_CHAT_SRNO");
        TasksListTest.await(() -> relayed("CHAT0002") != null && relayed("CHAT0002").toString().contains("\"END_ROOM_CHAT_SRNO\":\"" + last));
        assertEquals("read on arrival", last, readSrno(srno, State.SEED_USER_ID));
        JSONObject read = relayed("CHAT0002").getJSONArray("NOT_READ_CNT_REC").getJSONObject(0);
        assertEquals("Kim's message is no longer unread", "0", read.getString("NOT_READ_CNT"));
        assertEquals(last, read.getString("END_ROOM_CHAT_SRNO"));
    }

    @Test
    public void aMessageThatCannotBeSentIsKeptAndResent() throws Exception {
        String srno = room();
        kimSays(srno, "Good morning");
        ChatActivity room = open(srno);
        TasksListTest.await(() -> shows(room, "Good morning"));
        ConnectivityManager cm = (ConnectivityManager) room.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        ((EditText) room.findViewById(R.id.chatSendEditor)).setText("Are you there?");
        room.findViewById(R.id.ivSend).performClick();
        TasksListTest.await(() -> message(room, "Are you there?") != null && message(room, "Are you there?").getFAIL_VISIBILITY());
        assertTrue("shown as not sent", message(room, "Are you there?").getFAIL_VISIBILITY());
        assertEquals(0, stored(srno, State.SEED_USER_ID, "Are you there?"));
        assertTrue(new File(room.getFilesDir(), "failMessage.dat").exists());
        screen.pause().stop().destroy();
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);

        ChatActivity again = open(srno);
        TasksListTest.await(() -> shows(again, "Good morning") && shows(again, "Are you there?"));
        assertTrue("kept for the room", message(again, "Are you there?").getFAIL_VISIBILITY());
        tap(again, "Are you there?");
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        TasksListTest.await(() -> stored(srno, State.SEED_USER_ID, "Are you there?") == 1
                && message(again, "Are you there?") != null && !message(again, "Are you there?").getFAIL_VISIBILITY());
        assertEquals("resent", 1, stored(srno, State.SEED_USER_ID, "Are you there?"));
        assertEquals(1, shown(again, "Are you there?"));
        assertTrue(!message(again, "Are you there?").getFAIL_VISIBILITY());
    }
}
