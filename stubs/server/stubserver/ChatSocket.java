// The back-end's stand-in: the chat socket.io endpoint (netty-socketio) that relays room and user events.
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;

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

    private ChatSocket(int port) {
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
        io.addEventListener("sendMessage", Map.class, (client, data, ack) -> relay(data));
    }

    static ChatSocket start(StubServer server) {
        int port;
        try (ServerSocket probe = new ServerSocket(0, 0, java.net.InetAddress.getLoopbackAddress())) {
            port = probe.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ChatSocket s = new ChatSocket(port);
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

    private void relay(Map<?, ?> data) {
        try {
            relayed.add(new JSONObject(JSON.writeValueAsString(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        io.getRoomOperations(String.valueOf(data.get("ROOM_SRNO"))).sendEvent("receiveMessage", data);
    }
}
