// The back-end's stand-in: the chat socket.io endpoint (netty-socketio) that relays room and user events.
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The app's socket protocol (ChatActivity, ChattingListActivity, ConfigRegistedDeviceSetting): on connect the
 * server emits "connected"; "requestRandomChat" {ROOM_SRNO} joins that room (a chat room's serial, or a user's
 * own channel) and is answered "completeMatch"; "sendMessage" {CHAT_CODE, ROOM_SRNO, ...} (CHAT0001..CHAT0013,
 * USER0001..USER0008, LOGOUT0001) is relayed unchanged as "receiveMessage" to every socket in ROOM_SRNO,
 * the sender's included (the app tells its own events apart by ANDROID_ID).
 */
public final class ChatSocket {

    private static final ObjectMapper JSON = new ObjectMapper();
    private final SocketIOServer io;
    private final int port;
    private final List<JSONObject> relayed = Collections.synchronizedList(new ArrayList<>());

    private final StubServer server;

    private ChatSocket(StubServer server, int port) {
        this.server = server;
        this.port = port;
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        io = new SocketIOServer(c);
        io.addConnectListener(client -> client.sendEvent("connected"));
        io.addEventListener("requestRandomChat", Map.class, (client, data, ack) -> {
            client.joinRoom(String.valueOf(data.get("ROOM_SRNO")));
            client.sendEvent("completeMatch", data);
        });
        io.addEventListener("sendMessage", Map.class, (client, data, ack) -> {
            if ("CHAT0012".equals(String.valueOf(data.get("CHAT_CODE")))) chatbot(data);
            else relay(data);
        });
    }

    static ChatSocket start(StubServer server) {
        int port;
        try (ServerSocket probe = new ServerSocket(0, 0, java.net.InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ChatSocket s = new ChatSocket(server, port);
        s.io.start();
        return s;
    }

    void stop() {
        io.stop();
    }

    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /** Every event relayed so far, oldest first. */
    public List<JSONObject> relayed() {
        synchronized (relayed) {
            return new ArrayList<>(relayed);
        }
    }

    /** Sends an event of the server's own (e.g. CHAT0001 after a message was stored) to the sockets in its ROOM_SRNO. */
    public void emit(JSONObject event) {
        try {
            relay(JSON.readValue(event.toString(), Map.class));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sockets currently in a room (a chat room's serial or a user's channel). */
    public int members(String room) {
        return io.getRoomOperations(room).getClients().size();
    }

    /** Per room and user ("ROOM_SRNO|USER_ID"), under the state's lock: a first page served before the entry's CHATBOT_IN,
     *  and a CHATBOT_IN that came before its first page. */
    private final java.util.Set<String> served = new java.util.HashSet<>();
    private final Map<String, JSONObject> held = new java.util.HashMap<>();

    /**
     * CHAT0012 {ENGINE_URL, REQ_DATA {ROOM_SRNO, USER_ID, CONTEXT, CNTN}}: the room's chatbot answers. Entering
     * (CONTEXT "CHATBOT_IN") gets the welcome with its menu; anything else is answered with what was asked and the
     * same menu. As a server's engine, the bot answers an entry after the room's first page: an entry that comes
     * before it is kept until that page, which then carries the welcome (pageServed); otherwise the answer is stored
     * in the room as the bot's message (CNTN holds the bot message JSON) and sent to the room as CHAT0001 (a welcome
     * a second later).
     */
    private void chatbot(Map<?, ?> data) {
        try {
            JSONObject req = new JSONObject(JSON.writeValueAsString(data.get("REQ_DATA")));
            String roomSrno = req.optString("ROOM_SRNO");
            State st = server.state();
            JSONObject event;
            boolean entry;
            synchronized (st) {
                JSONObject room = st.table("rooms").get(roomSrno);
                if (room == null) return;
                String key = roomSrno + "|" + req.optString("USER_ID");
                entry = "CHATBOT_IN".equals(req.optString("CONTEXT"));
                if (entry && !served.remove(key)) {
                    held.put(key, req);
                    return;
                }
                JSONObject record = Chat.record(st, room, answer(st, room, req), req.optString("USER_ID"));
                event = State.rec("CHAT_CODE", "CHAT0001", "ROOM_SRNO", roomSrno, "MSG_REC", new JSONArray().put(record));
            }
            // an entry's welcome after its page: sent once the app has had a moment to show that page (it adds live
            // messages only to a loaded list)
            if (entry) java.util.concurrent.CompletableFuture.delayedExecutor(1, java.util.concurrent.TimeUnit.SECONDS).execute(() -> emit(event));
            else emit(event);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A room's first page is being served to a user (COLABO2_CHAT_MSG_R001, under the state's lock; the room may turn
     *  into a bot room by a FLOW_CHATBOT_INFO_R001 answered after it): the entry's welcome kept till now is stored first. */
    void pageServed(State st, JSONObject room, String user) throws Exception {
        String key = room.getString("ROOM_SRNO") + "|" + user;
        JSONObject req = held.remove(key);
        if (req != null) answer(st, room, req);
        else served.add(key);
    }

    /** The bot's answer to a CHAT0012 request, stored in the room. */
    private static JSONObject answer(State st, JSONObject room, JSONObject req) throws Exception {
        boolean welcome = "CHATBOT_IN".equals(req.optString("CONTEXT"));
        String text = welcome ? "Hello! I am the team's chatbot. Pick a menu below or ask me anything."
                : "You asked: " + req.optString("CNTN") + ". Pick a menu below for more.";
        JSONObject content = State.rec("component", "text", "text", text);
        JSONObject card = State.rec("contents", new JSONArray().put(content));
        JSONObject guide = State.rec("contents", new JSONArray().put(State.rec("component", "title", "text", "Team handbook"))
                .put(State.rec("component", "description", "text", "Rules, holidays and how-tos")));
        JSONArray menu = new JSONArray()
                .put(State.rec("text", "Help", "message", "help", "messageCode", "1", "buttonEvent", "message"))
                .put(State.rec("text", "Contact", "message", "contact", "messageCode", "2", "buttonEvent", "message"));
        JSONArray quick = new JSONArray().put(State.rec("title", "Help", "message", "help", "messageCode", "1"));
        JSONObject answer = State.rec("context", welcome ? "welcome" : "answer",
                "lines", new JSONArray().put(State.rec("cards", new JSONArray().put(card))).put(State.rec("cards", new JSONArray().put(guide))),
                "generic", menu, "quickReplies", quick);
        return Chat.store(st, room, "chatbot", "MSG_GB", "T", "CNTN", answer.toString());
    }

    private void relay(Map<?, ?> data) {
        try {
            relayed.add(new JSONObject(JSON.writeValueAsString(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        io.getRoomOperations(String.valueOf(data.get("ROOM_SRNO"))).sendEvent("receiveMessage", data);
    }
}
