// The back-end's stand-in: chat rooms, their members, messages, read marks and notices (the chat part's transactions).
package stubserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State tables: "rooms" (ROOM_SRNO -> room with MEMBERS {USER_ID -> member}), "messages" (ROOM_CHAT_SRNO ->
 * message; serials grow over all rooms), "emoticonPacks" and "emoticons" (seeded once), "emailExports",
 * "videoConferences" (VC_SRNO -> meeting). A member keeps READ_SRNO (the last message read), JOIN_SRNO (the last message before they
 * came in), PIN_YN, PUSH_ALAM_YN, LEAVE_YN, its own room name and the notice's fold state and whether it
 * still shows (NOTICE_SEE_YN "Y" until the member asks not to see it again). A message's
 * unread count is the members present when it was sent who have not read that far, its sender excluded.
 * Field names follow the app's TX getters and retrofit data classes.
 */
final class Chat {

    static void register(StubServer s) {
        s.register("COLABO2_CHAT_LIST_R001", Chat::roomList);
        s.register("COLABO2_CHAT_R001", Chat::roomInfo);
        s.register("COLABO2_CHAT_C001", Chat::createRoom);
        s.register("COLABO2_CHAT_C002", Chat::createDivisionRoom);
        s.register("COLABO2_CHAT_U001", Chat::renameRoom);
        s.register("COLABO2_CHAT_MSG_C001", Chat::sendMessage);
        s.register("COLABO2_CHAT_MSG_R001", Chat::messages);
        s.register("COLABO2_CHAT_MSG_U001", Chat::updatePreview);
        s.register("COLABO2_CHAT_MSG_READ_C002", Chat::readAll);
        s.register("COLABO2_CHAT_MSG_READ_U002", Chat::readOne);
        s.register("COLABO2_CHAT_NOT_READ_R001", Chat::unreadTotal);
        s.register("COLABO2_CHAT_SENDIENCE_R001", Chat::members);
        s.register("COLABO2_CHAT_SENDIENCE_R002", Chat::readers);
        s.register("COLABO2_CHAT_SENDIENCE_U001", r -> memberSet(r, "PUSH_ALAM_YN", r.str("PUSH_ALAM_YN")));
        s.register("COLABO2_CHAT_SENDIENCE_U002", r -> memberSet(r, "OWN_ROOM_NM", r.str("ROOM_NM")));
        s.register("COLABO2_CHAT_SENDIENCE_U004", Chat::bombMode);
        s.register("COLABO2_CHAT_SENDIENCE_U005", Chat::pin);
        s.register("COLABO2_CHAT_SENDIENCE_U007", r -> memberSet(r, "NOTICE_STTS", r.str("NOTICE_STTS")));
        s.register("COLABO2_CHAT_SENDIENCE_SEE_U001", r -> memberSet(r, "NOTICE_SEE_YN", "N"));
        s.register("COLABO2_CHAT_SENDIENCE_U008", Chat::removeNotice);
        s.register("COLABO2_CHAT_SENDIENCE_D001", Chat::leave);
        s.register("COLABO2_CHAT_SOCKET_ID_LIST_R001", Chat::socketIds);
        s.register("COLABO2_CHAT_CNPL_R001", Chat::contacts);
        s.register("COLABO2_CHAT_NOTICE_R001", Chat::notice);
        s.register("COLABO2_CHAT_NOTICE_SEE_U001", Chat::setNotice);
        s.register("COLABO2_EMOTI_R002", Chat::emoticonPacks);
        s.register("COLABO2_EMOTI_R001", Chat::emoticons);
        s.register("FLOW_CHAT_SRCH_MSG_R001", Chat::search);
        s.register("FLOW_CHAT_LOST_CHECK_R001", Chat::lostCheck);
        s.register("COLABO2_VIDEO_CONFERENCE_R001", Chat::videoConference);
        s.register("COLABO2_VIDEO_CONFERENCE_C002", Chat::startVideoConference);
        s.register("FLOW_CHATBOT_INFO_R001", Chat::chatbotInfo);
        s.register("COLABO_ZOOM_AUTH_R001", Chat::outsideMeeting);
        s.register("COLABO_ZOOM_TOKEN_R001", Chat::outsideMeeting);
        s.context("/emoticon/", ex -> {
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, EMOTICON_PNG.length);
            try (java.io.OutputStream os = ex.getResponseBody()) {
                os.write(EMOTICON_PNG);
            }
        });
    }

    /** The picture served for every emoticon and package icon: a 1x1 grey PNG. */
    static final byte[] EMOTICON_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    // ---- rooms ------------------------------------------------------------------------------

    /** A new room with these members; the creator has read everything (nothing yet). */
    static JSONObject newRoom(State st, String creator, String name, String gb, String colaboSrno, List<String> userIds) throws Exception {
        String srno = st.nextSrno("rooms");
        JSONObject room = State.put(st.table("rooms"), srno, new JSONObject(), "ROOM_SRNO", srno, "ROOM_NM", name,
                "ROOM_GB", gb, "COLABO_SRNO", colaboSrno, "RGSR_ID", creator, "RGSN_DTTM", State.now(),
                "ROOM_STATUS", "A", "CHAT_STATE", "", "NOTICE_CHAT_SRNO", "", "MEMBERS", new JSONObject());
        for (String id : userIds) addMember(st, room, id);
        return room;
    }

    static void addMember(State st, JSONObject room, String userId) throws Exception {
        JSONObject members = room.getJSONObject("MEMBERS");
        JSONObject m = members.optJSONObject(userId);
        String last = String.valueOf(lastSrno(st, room.getString("ROOM_SRNO")));
        if (m == null) {
            m = State.rec("USER_ID", userId, "PIN_YN", "N", "PUSH_ALAM_YN", "Y", "OWN_ROOM_NM", "",
                    "NOTICE_STTS", "D", "NOTICE_SEE_YN", "Y", "BOMB_MODE_YN", "N", "SET_BOMB_TIMER", "10");
            members.put(userId, m);
        }
        m.put("LEAVE_YN", "N").put("JOIN_SRNO", last).put("READ_SRNO", last).put("RCVR_RGSN_DTTM", State.now());
    }

    /** The room, when the request's user is in it. */
    static JSONObject myRoom(StubServer.Req r, String roomSrno) throws Exception {
        String me = r.user().getString("USER_ID");
        JSONObject room = r.state().table("rooms").get(roomSrno);
        if (room == null) throw new StubServer.Fail("9999", "There is no such chat room.");
        JSONObject m = room.getJSONObject("MEMBERS").optJSONObject(me);
        if (m == null || "Y".equals(m.optString("LEAVE_YN"))) throw new StubServer.Fail("9999", "You are not in this chat room.");
        return room;
    }

    static JSONObject member(StubServer.Req r, JSONObject room) throws Exception {
        return room.getJSONObject("MEMBERS").getJSONObject(r.user().getString("USER_ID"));
    }

    static List<String> present(JSONObject room) throws Exception {
        List<String> ids = new ArrayList<>();
        JSONObject members = room.getJSONObject("MEMBERS");
        for (Iterator<String> it = members.keys(); it.hasNext(); ) {
            String id = it.next();
            if (!"Y".equals(members.getJSONObject(id).optString("LEAVE_YN"))) ids.add(id);
        }
        return ids;
    }

    static String roomName(State st, JSONObject room, String me) throws Exception {
        JSONObject m = room.getJSONObject("MEMBERS").optJSONObject(me);
        if (m != null && !m.optString("OWN_ROOM_NM").isEmpty()) return m.optString("OWN_ROOM_NM");
        if (!room.optString("ROOM_NM").isEmpty()) return room.optString("ROOM_NM");
        StringBuilder names = new StringBuilder();
        for (String id : present(room)) {
            if (id.equals(me)) continue;
            JSONObject u = st.users.get(id);
            if (names.length() > 0) names.append(", ");
            names.append(u == null ? id : u.optString("USER_NM"));
        }
        return names.toString();
    }

    /** COLABO2_CHAT_LIST_R001: the user's rooms (pinned first, then latest message first), paged; or one room. */
    static Object roomList(StubServer.Req r) throws Exception {
        State st = r.state();
        String me = r.user().getString("USER_ID");
        String word = r.str("SRCH_WORD").toLowerCase(Locale.ROOT);
        List<JSONObject> rooms = new ArrayList<>();
        for (JSONObject room : st.table("rooms").values()) {
            JSONObject m = room.getJSONObject("MEMBERS").optJSONObject(me);
            if (m == null || "Y".equals(m.optString("LEAVE_YN"))) continue;
            if (!r.str("ROOM_SRNO").isEmpty() && !r.str("ROOM_SRNO").equals(room.getString("ROOM_SRNO"))) continue;
            if (!word.isEmpty() && !roomName(st, room, me).toLowerCase(Locale.ROOT).contains(word)) continue;
            rooms.add(room);
        }
        rooms.sort((a, b) -> {
            try {
                int pin = member(me, b).optString("PIN_YN").compareTo(member(me, a).optString("PIN_YN"));
                return pin != 0 ? pin : Long.compare(lastSrno(st, b.getString("ROOM_SRNO")), lastSrno(st, a.getString("ROOM_SRNO")));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        int perPage = parse(r.str("PG_PER_CNT"), 20);
        int page = Math.max(1, parse(r.str("PG_NO"), 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * perPage; i < Math.min(rooms.size(), page * perPage); i++) list.put(listItem(st, rooms.get(i), me));
        JSONArray rec = new JSONArray();
        if (!r.str("ROOM_SRNO").isEmpty() && !rooms.isEmpty()) rec.put(roomRecord(st, rooms.get(0), me));
        return State.rec("LIST_REC", list, "NEXT_YN", rooms.size() > page * perPage ? "Y" : "N", "REC", rec,
                "CHAT_CNTN", "");
    }

    static JSONObject member(String me, JSONObject room) throws Exception {
        return room.getJSONObject("MEMBERS").getJSONObject(me);
    }

    static JSONObject listItem(State st, JSONObject room, String me) throws Exception {
        JSONObject m = member(me, room);
        JSONObject last = lastMessage(st, room.getString("ROOM_SRNO"));
        List<String> ids = present(room);
        StringBuilder photos = new StringBuilder();
        for (String id : ids) {
            if (photos.length() > 0) photos.append(",");
            JSONObject u = st.users.get(id);
            photos.append(u == null ? "" : u.optString("PRFL_PHTG"));
        }
        JSONObject item = State.rec("ROOM_SRNO", room.getString("ROOM_SRNO"), "ROOM_NM", roomName(st, room, me),
                "ROOM_GB", room.optString("ROOM_GB"), "ROOM_KIND", room.optString("CHAT_STATE"),
                "PIN_YN", m.optString("PIN_YN"), "PUSH_ALAM_YN", m.optString("PUSH_ALAM_YN"),
                "NOT_READ_CNT", String.valueOf(unreadFor(st, room, me)), "SENDIENCE_CNT", String.valueOf(ids.size()),
                "SENDIENCE_PHTG", photos.toString(), "CHATBOT_ID", room.optString("CHATBOT_ID"),
                "ROOM_CHAT_SRNO", "", "CNTN", "", "MSG_GB", "", "RGSN_DTTM", room.optString("RGSN_DTTM"),
                "CONVT_DTTM", convt(room.optString("RGSN_DTTM")));
        if (last != null) {
            for (String k : new String[]{"ROOM_CHAT_SRNO", "CNTN", "MSG_GB", "RGSN_DTTM", "RGSR_ID", "PREVIEW_GB",
                    "PREVIEW_TYPE", "PREVIEW_TTL", "PREVIEW_CNTN", "PREVIEW_IMG", "PREVIEW_LINK", "PREVIEW_VIDEO"}) {
                item.put(k, last.optString(k));
            }
            item.put("CONVT_DTTM", convt(last.optString("RGSN_DTTM")));
            JSONObject u = st.users.get(last.optString("RGSR_ID"));
            if (u != null) item.put("RGSR_NM", u.optString("USER_NM")).put("RGSR_CORP_NM", u.optString("BSNN_NM"))
                    .put("RGSR_DVSN_NM", u.optString("DVSN_NM")).put("RGSR_USE_INTT_ID", u.optString("USE_INTT_ID"));
        }
        return item;
    }

    static JSONObject roomRecord(State st, JSONObject room, String me) throws Exception {
        JSONObject m = member(me, room);
        return State.rec("ROOM_SRNO", room.getString("ROOM_SRNO"), "ROOM_NM", roomName(st, room, me),
                "ROOM_INFO", room.optString("ROOM_GB"), "ROOM_STATUS", room.optString("ROOM_STATUS"),
                "ROOM_STATUS_MESSAGE", "", "CHAT_STATE", room.optString("CHAT_STATE"),
                "PUSH_ALAM_YN", m.optString("PUSH_ALAM_YN"), "FIX_YN", m.optString("PIN_YN"),
                "BOMB_MESSAGE_YN", m.optString("BOMB_MODE_YN"), "BOMB_TIMER", m.optString("SET_BOMB_TIMER"),
                "CHAT_CNTN", "");
    }

    /** COLABO2_CHAT_R001: one room's state for its screen. */
    static Object roomInfo(StubServer.Req r) throws Exception {
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        return roomRecord(r.state(), room, r.user().getString("USER_ID"));
    }

    /**
     * COLABO2_CHAT_C001: invites RECEIVER_LIST [{IN_RCVR_USER_ID}] into ROOM_SRNO, or opens a room with them.
     * A one-to-one room already open between the same two users is reused.
     */
    static Object createRoom(StubServer.Req r) throws Exception {
        State st = r.state();
        String me = r.user().getString("USER_ID");
        Object raw = r.data.opt("RECEIVER_LIST");
        JSONArray list = raw instanceof JSONArray ? (JSONArray) raw : new JSONArray(raw == null || raw.toString().isEmpty() ? "[]" : raw.toString());
        if (!r.str("COLABO_SRNO").isEmpty() && list.length() == 1 && list.getJSONObject(0).optString("IN_RCVR_USER_ID").isEmpty()) return Projects.projectRoom(r);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            String id = list.getJSONObject(i).optString("IN_RCVR_USER_ID");
            if (!st.users.containsKey(id)) throw new StubServer.Fail("9999", "Unknown user " + id);
            if (!id.equals(me) && !ids.contains(id)) ids.add(id);
        }
        if (ids.isEmpty()) throw new StubServer.Fail("9999", "Pick at least one person.");
        JSONObject room;
        if (!r.str("ROOM_SRNO").isEmpty()) {
            room = myRoom(r, r.str("ROOM_SRNO"));
            for (String id : ids) addMember(st, room, id);
            systemMessage(st, room, me, names(st, ids) + " joined.");
        } else {
            room = ids.size() == 1 ? directRoom(st, me, ids.get(0)) : null;
            if (room == null) {
                ids.add(0, me);
                room = newRoom(st, me, r.str("ROOM_NM"), ids.size() == 2 ? "1" : "2", r.str("COLABO_SRNO"), ids);
                systemMessage(st, room, me, r.user().optString("USER_NM") + " invited " + names(st, ids.subList(1, ids.size())) + ".");
            }
        }
        // SENDIENCE_REC: the invited members, which the inviting app relays to the room (CHAT0003 ADD_USER_REC)
        JSONArray invited = new JSONArray();
        for (String id : ids) if (!id.equals(me)) invited.put(memberRecord(st, room, id));
        return State.rec("ROOM_SRNO", room.getString("ROOM_SRNO"), "ROOM_CHAT_SRNO", String.valueOf(lastSrno(st, room.getString("ROOM_SRNO"))),
                "ROOM_NM", roomName(st, room, me), "ROOM_GB", room.optString("ROOM_GB"), "SENDIENCE_REC", invited);
    }

    static JSONObject directRoom(State st, String a, String b) throws Exception {
        for (JSONObject room : st.table("rooms").values()) {
            if (!"1".equals(room.optString("ROOM_GB"))) continue;
            JSONObject members = room.getJSONObject("MEMBERS");
            if (members.length() == 2 && members.has(a) && members.has(b)) {
                if ("Y".equals(members.getJSONObject(b).optString("LEAVE_YN"))) continue;
                if ("Y".equals(members.getJSONObject(a).optString("LEAVE_YN"))) addMember(st, room, a);
                return room;
            }
        }
        return null;
    }

    /** COLABO2_CHAT_C002: a room with everyone of the user's team in department DVSN_CD (the org chart's room). */
    static Object createDivisionRoom(StubServer.Req r) throws Exception {
        State st = r.state();
        JSONObject me = r.user();
        String dvsn = r.need("DVSN_CD");
        List<String> ids = new ArrayList<>();
        ids.add(me.getString("USER_ID"));
        for (JSONObject u : st.users.values()) {
            if (u.optString("USE_INTT_ID").equals(me.optString("USE_INTT_ID")) && (dvsn.equals(u.optString("DVSN_CD")) || dvsn.equals(u.optString("DVSN_NM")))
                    && !ids.contains(u.getString("USER_ID"))) ids.add(u.getString("USER_ID"));
        }
        JSONObject room = newRoom(st, me.getString("USER_ID"), dvsn, "2", "", ids);
        return State.rec("ROOM_SRNO", room.getString("ROOM_SRNO"), "ROOM_CHAT_SRNO", "", "ROOM_GB", "2");
    }

    /** COLABO2_CHAT_U001: renames the room for everyone, with a line in the room saying so. */
    static Object renameRoom(StubServer.Req r) throws Exception {
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        String name = r.need("ROOM_NM");
        room.put("ROOM_NM", name);
        JSONObject msg = systemMessage(r.state(), room, r.user().getString("USER_ID"), "Room renamed to " + name + ".");
        return State.rec("ROOM_CHAT_SRNO", msg.getString("ROOM_CHAT_SRNO"), "ROOM_NM", name);
    }

    // ---- messages ---------------------------------------------------------------------------

    static List<JSONObject> roomMessages(State st, String roomSrno) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : st.table("messages").values()) if (roomSrno.equals(m.optString("ROOM_SRNO"))) list.add(m);
        return list;
    }

    static long lastSrno(State st, String roomSrno) {
        JSONObject last = lastMessage(st, roomSrno);
        return last == null ? 0 : Long.parseLong(last.optString("ROOM_CHAT_SRNO"));
    }

    static JSONObject lastMessage(State st, String roomSrno) {
        List<JSONObject> list = roomMessages(st, roomSrno);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    static long srno(JSONObject msg) {
        return Long.parseLong(msg.optString("ROOM_CHAT_SRNO"));
    }

    /** How many present members (the sender excluded) had not read the message. */
    static int unread(JSONObject room, JSONObject msg) throws Exception {
        int n = 0;
        JSONObject members = room.getJSONObject("MEMBERS");
        for (String id : present(room)) {
            if (id.equals(msg.optString("RGSR_ID"))) continue;
            JSONObject m = members.getJSONObject(id);
            long s = srno(msg);
            if (Long.parseLong(m.optString("JOIN_SRNO", "0")) < s && Long.parseLong(m.optString("READ_SRNO", "0")) < s) n++;
        }
        return n;
    }

    static int unreadFor(State st, JSONObject room, String me) throws Exception {
        JSONObject m = member(me, room);
        long read = Long.parseLong(m.optString("READ_SRNO", "0"));
        int n = 0;
        for (JSONObject msg : roomMessages(st, room.getString("ROOM_SRNO"))) {
            if (srno(msg) > read && !me.equals(msg.optString("RGSR_ID"))) n++;
        }
        return n;
    }

    static JSONObject store(State st, JSONObject room, String userId, Object... pairs) throws Exception {
        String srno = st.nextSrno("messages");
        JSONObject msg = State.put(st.table("messages"), srno, State.rec(pairs), "ROOM_SRNO", room.getString("ROOM_SRNO"),
                "ROOM_CHAT_SRNO", srno, "RGSR_ID", userId, "RGSN_DTTM", State.now());
        JSONObject m = room.getJSONObject("MEMBERS").optJSONObject(userId);
        if (m != null) m.put("READ_SRNO", srno);
        return msg;
    }

    /** A line from the room itself (openings, renames, joins, leaves). */
    static JSONObject systemMessage(State st, JSONObject room, String userId, String text) throws Exception {
        return store(st, room, userId, "MSG_GB", "S", "CNTN", text);
    }

    /** A message as the app reads it: the stored fields, its sender's card and its unread count; picture and file records only
     *  when it has them (a room reads the first one of a record its members' apps relay, and its pages read none as empty). */
    static JSONObject record(State st, JSONObject room, JSONObject msg, String me) throws Exception {
        JSONObject out = new JSONObject(msg.toString());
        JSONObject u = st.users.get(msg.optString("RGSR_ID"));
        out.put("RGSR_NM", u == null ? "" : u.optString("USER_NM")).put("RGSR_CORP_NM", u == null ? "" : u.optString("BSNN_NM"))
                .put("RGSR_DVSN_NM", u == null ? "" : u.optString("DVSN_NM")).put("JBCL_NM", u == null ? "" : u.optString("JBCL_NM"))
                .put("PRFL_PHTG", u == null ? "" : u.optString("PRFL_PHTG")).put("RGSR_USE_INTT_ID", u == null ? "" : u.optString("USE_INTT_ID"))
                .put("NOT_READ_CNT", String.valueOf(unread(room, msg))).put("CONVT_DTTM", convt(msg.optString("RGSN_DTTM")))
                .put("SELF_READ_YN", me.equals(msg.optString("RGSR_ID")) || Long.parseLong(member(me, room).optString("READ_SRNO", "0")) >= srno(msg) ? "Y" : "N");
        for (String k : new String[]{"CNTN", "MSG_GB", "EMOTI_PATH", "OBJ_CNTS_NM", "BOMB_YN", "BOMB_TIMER", "VC_SRNO", "LONG_YN", "CONVT_CNTN"}) {
            if (!out.has(k)) out.put(k, "");
        }
        for (String k : new String[]{"IMG_REC", "FILE_REC"}) if (out.optJSONArray(k) != null && out.getJSONArray(k).length() == 0) out.remove(k);
        return out;
    }

    static JSONArray arrayField(StubServer.Req r, String key) throws Exception {
        Object v = r.data.opt(key);
        if (v instanceof JSONArray) return (JSONArray) v;
        String s = v == null ? "" : v.toString();
        return s.isEmpty() || "null".equals(s) ? new JSONArray() : new JSONArray(s);
    }

    /** COLABO2_CHAT_MSG_C001: stores the message (text, emoticon, files, pictures, link preview, self-deleting). */
    static Object sendMessage(StubServer.Req r) throws Exception {
        State st = r.state();
        String me = r.user().getString("USER_ID");
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        if (r.str("CNTN").isEmpty() && r.str("EMOTI_PATH").isEmpty() && arrayField(r, "IMG_REC").length() == 0
                && arrayField(r, "FILE_REC").length() == 0 && r.str("VC_SRNO").isEmpty()) {
            throw new StubServer.Fail("9999", "The message is empty.");
        }
        JSONObject m = member(me, room);
        boolean bomb = "Y".equals(r.str("BOMB_YN")) || "Y".equals(m.optString("BOMB_MODE_YN"));
        // a message with pictures is "I", one with a file "F" (the app sends them without MSG_GB)
        String gb = !r.str("MSG_GB").isEmpty() ? r.str("MSG_GB") : arrayField(r, "IMG_REC").length() > 0 ? "I"
                : arrayField(r, "FILE_REC").length() > 0 || arrayField(r, "FILE_CLOUD_REC").length() > 0 ? "F" : "";
        JSONObject msg = store(st, room, me, "MSG_GB", gb, "CNTN", r.str("CNTN"), "EMOTI_PATH", r.str("EMOTI_PATH"),
                "VC_SRNO", r.str("VC_SRNO"), "BOMB_YN", bomb ? "Y" : "N",
                "BOMB_TIMER", bomb ? (r.str("BOMB_TIMER").isEmpty() ? m.optString("SET_BOMB_TIMER") : r.str("BOMB_TIMER")) : "",
                "CHATBOT_YN", r.str("CHATBOT_YN"), "LONG_YN", r.str("CNTN").length() > 1000 ? "Y" : "N",
                "PREVIEW_GB", r.str("PREVIEW_GB"), "PREVIEW_TYPE", r.str("PREVIEW_TYPE"), "PREVIEW_TTL", r.str("PREVIEW_TTL"),
                "PREVIEW_CNTN", r.str("PREVIEW_CNTN"), "PREVIEW_IMG", r.str("PREVIEW_IMG"), "PREVIEW_LINK", r.str("PREVIEW_LINK"),
                "PREVIEW_VIDEO", r.str("PREVIEW_VIDEO"), "IMG_REC", arrayField(r, "IMG_REC"), "FILE_REC", arrayField(r, "FILE_REC"),
                "FILE_CLOUD_REC", arrayField(r, "FILE_CLOUD_REC"), "MSG_NO", r.str("MSG_NO"));
        String srno = msg.getString("ROOM_CHAT_SRNO");
        st.arrived("CHAT", msg);
        // MESSAGE_SRNO / MESSAGE_MDFY_KEY: the sender's own key for the message (sent as ROOM_CHAT_SRNO), by which it finds its pending copy
        String key = r.str("ROOM_CHAT_SRNO").isEmpty() ? srno : r.str("ROOM_CHAT_SRNO");
        // the sender's app relays this record live for a file or picture message
        JSONObject rec = record(st, room, msg, me);
        return State.rec("ROOM_SRNO", room.getString("ROOM_SRNO"), "ROOM_CHAT_SRNO", srno, "MESSAGE_SRNO", key,
                "MESSAGE_MDFY_KEY", key, "LAST_READ_SRNO", srno, "REGISTERED_DTTM", msg.getString("RGSN_DTTM"),
                "EXTRA_DATA", "", "MSG_REC", new JSONArray().put(rec));
    }

    /**
     * COLABO2_CHAT_MSG_R001: a page of 20 messages. MSG_GB / CHAT_SRCH_GB "P" = older than ROOM_CHAT_SRNO (newest first, as the app puts each in front),
     * "N" = newer than it, "E" = it and newer, CHAT_SRCH_GB "I" = the first load (up to 20 through it, and all newer), "CL" = the messages carrying a link, "IC" = the picture messages
     * before, at and after it (the picture viewer's window); "I" / "F": the latest picture / file messages;
     * otherwise the latest page.
     * MORE_YN: more in the direction asked ("P" older, otherwise newer). Messages whose self-delete time has passed are gone.
     */
    static Object messages(StubServer.Req r) throws Exception {
        State st = r.state();
        String me = r.user().getString("USER_ID");
        // "E" with CNTN and no serial: the app relays a line it has just made (its leaving, a share): the user's latest
        // message, which a member who has just left still reads
        boolean made = "E".equals(r.str("MSG_GB")) && r.str("ROOM_CHAT_SRNO").isEmpty() && !r.str("CNTN").isEmpty();
        JSONObject room = made && st.table("rooms").containsKey(r.str("ROOM_SRNO")) ? st.table("rooms").get(r.str("ROOM_SRNO")) : myRoom(r, r.need("ROOM_SRNO"));
        expire(st, room);
        // CHAT_SRCH_GB "I" (the room's first load, "IN" here): the page up to the last read message and what follows it.
        String gb = r.str("CHAT_SRCH_GB").isEmpty() ? r.str("MSG_GB") : "I".equals(r.str("CHAT_SRCH_GB")) ? "IN" : r.str("CHAT_SRCH_GB");
        long at = parse(r.str("ROOM_CHAT_SRNO"), 0);
        if ("IN".equals(gb) && r.server.chat() != null) r.server.chat().pageServed(st, room, me);
        long joined = Long.parseLong(member(me, room).optString("JOIN_SRNO", "0"));
        JSONArray hidden = member(me, room).optJSONArray("HIDDEN");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject msg : roomMessages(st, room.getString("ROOM_SRNO"))) {
            long s = srno(msg);
            if ("CL".equals(gb) && msg.optString("PREVIEW_LINK").isEmpty() && !msg.optString("CNTN").matches("(?s).*https?://.*")) continue;
            if (("IC".equals(gb) || "I".equals(gb)) && (msg.optJSONArray("IMG_REC") == null || msg.getJSONArray("IMG_REC").length() == 0)) continue;
            if ("F".equals(gb) && (msg.optJSONArray("FILE_REC") == null || msg.getJSONArray("FILE_REC").length() == 0)) continue;
            if (s <= joined && !"1".equals(room.optString("ROOM_GB"))) continue;
            if (hidden != null && hidden.toString().contains("\"" + msg.optString("ROOM_CHAT_SRNO") + "\"")) continue;
            all.add(msg);
        }
        int size = 20;
        int from, to;
        int idx = 0;
        while (idx < all.size() && srno(all.get(idx)) < at) idx++;
        for (int i = 0; made && i < all.size(); i++) if (me.equals(all.get(i).optString("RGSR_ID"))) idx = i;
        if ("P".equals(gb) || ("CL".equals(gb) && at > 0)) {
            to = idx;
            from = Math.max(0, to - size);
        } else if ("N".equals(gb)) {
            from = idx < all.size() && srno(all.get(idx)) == at ? idx + 1 : idx;
            to = Math.min(all.size(), from + size);
        } else if ("IC".equals(gb)) {
            from = Math.max(0, idx - 1);
            to = Math.min(all.size(), idx + 2);
        } else if ("IN".equals(gb)) {
            from = Math.max(0, Math.min(idx + 1, all.size()) - size);
            to = all.size();
        } else if ("E".equals(gb)) {
            from = idx;
            to = Math.min(all.size(), from + (made ? 1 : size));
        } else {
            to = all.size();
            from = Math.max(0, to - size);
        }
        JSONArray rec = new JSONArray();
        if ("CL".equals(gb) || "P".equals(gb)) for (int i = to - 1; i >= from; i--) rec.put(record(st, room, all.get(i), me));
        else for (int i = from; i < to; i++) rec.put(record(st, room, all.get(i), me));
        String prev = from > 0 ? "Y" : "N";
        return State.rec("ROOM_SRNO", room.getString("ROOM_SRNO"), "MSG_REC", rec, "PREV_YN", prev,
                "NEXT_YN", "CL".equals(gb) ? prev : (to < all.size() ? "Y" : "N"), "MORE_YN", "P".equals(gb) ? prev : (to < all.size() ? "Y" : "N"));
    }

    /** Self-deleting messages go once their timer (seconds) has run from when every reader saw them. */
    static void expire(State st, JSONObject room) throws Exception {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, JSONObject>> it = st.table("messages").entrySet().iterator();
        while (it.hasNext()) {
            JSONObject msg = it.next().getValue();
            if (!room.getString("ROOM_SRNO").equals(msg.optString("ROOM_SRNO")) || !"Y".equals(msg.optString("BOMB_YN"))) continue;
            if (unread(room, msg) > 0) continue;
            if (!msg.has("READ_AT")) msg.put("READ_AT", now);
            if (now - msg.getLong("READ_AT") >= parse(msg.optString("BOMB_TIMER"), 10) * 1000L) it.remove();
        }
    }

    /** The room's message named by ROOM_CHAT_SRNO; 9999 when the room has no such message. */
    static JSONObject roomMessage(StubServer.Req r, JSONObject room) throws Exception {
        JSONObject msg = r.state().table("messages").get(r.need("ROOM_CHAT_SRNO"));
        if (msg == null || !room.getString("ROOM_SRNO").equals(msg.optString("ROOM_SRNO"))) throw new StubServer.Fail("9999", "No such message.");
        return msg;
    }

    /** COLABO2_CHAT_MSG_U001: the link preview found for a sent message. */
    static Object updatePreview(StubServer.Req r) throws Exception {
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        JSONObject msg = roomMessage(r, room);
        for (String k : new String[]{"PREVIEW_GB", "PREVIEW_TYPE", "PREVIEW_TTL", "PREVIEW_CNTN", "PREVIEW_IMG", "PREVIEW_LINK", "PREVIEW_VIDEO"}) {
            msg.put(k, r.str(k));
        }
        return State.rec("ROOM_CHAT_SRNO", msg.getString("ROOM_CHAT_SRNO"));
    }

    /**
     * COLABO2_CHAT_MSG_READ_C002: the user has read the room to its end (or to ROOM_CHAT_SRNO). Answers the range
     * newly read and, for it, runs of messages with the same new unread count; a range's START is the serial just
     * before it (the app takes START < serial <= END).
     */
    static Object readAll(StubServer.Req r) throws Exception {
        State st = r.state();
        String me = r.user().getString("USER_ID");
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        JSONObject m = member(me, room);
        long before = Long.parseLong(m.optString("READ_SRNO", "0"));
        long upTo = r.str("ROOM_CHAT_SRNO").isEmpty() ? lastSrno(st, room.getString("ROOM_SRNO")) : parse(r.str("ROOM_CHAT_SRNO"), 0);
        JSONArray runs = new JSONArray();
        String start = "", end = "";
        if (upTo > before) {
            m.put("READ_SRNO", String.valueOf(upTo));
            JSONObject run = null;
            String prev = String.valueOf(before);
            for (JSONObject msg : roomMessages(st, room.getString("ROOM_SRNO"))) {
                long s = srno(msg);
                if (s <= before || s > upTo) continue;
                if (start.isEmpty()) start = prev;
                end = msg.getString("ROOM_CHAT_SRNO");
                String cnt = String.valueOf(unread(room, msg));
                if (run == null || !run.getString("NOT_READ_CNT").equals(cnt)) {
                    run = State.rec("START_ROOM_CHAT_SRNO", prev, "END_ROOM_CHAT_SRNO", end, "NOT_READ_CNT", cnt, "RGSN_DTTM", msg.optString("RGSN_DTTM"));
                    runs.put(run);
                } else {
                    run.put("END_ROOM_CHAT_SRNO", end);
                }
                prev = end;
            }
        }
        String dup = start.isEmpty() ? "Y" : "N";
        return State.rec("COLABO_SRNO", room.optString("COLABO_SRNO"), "ROOM_SRNO", room.getString("ROOM_SRNO"),
                "ROOM_CHAT_SRNO", m.optString("READ_SRNO"), "START_ROOM_CHAT_SRNO", start, "END_ROOM_CHAT_SRNO", end,
                "RGSR_ID", me, "NOT_READ_YN", unreadFor(st, room, me) > 0 ? "Y" : "N", "DUPLICATION_YN", dup,
                "OVERLAP_YN", dup, "NOT_READ_CNT_REC", runs);
    }

    /** COLABO2_CHAT_MSG_READ_U002: READ_GB "D" deletes the user's own message for everyone (MSG_GB "X"), "M" removes a message from the user's own view (HIDDEN). */
    static Object readOne(StubServer.Req r) throws Exception {
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        JSONObject m = member(r, room);
        JSONObject msg = roomMessage(r, room);
        if ("M".equals(r.str("READ_GB"))) m.put("HIDDEN", (m.has("HIDDEN") ? m.getJSONArray("HIDDEN") : new JSONArray()).put(msg.getString("ROOM_CHAT_SRNO")));
        else if (r.user().getString("USER_ID").equals(msg.optString("RGSR_ID"))) msg.put("MSG_GB", "X");
        else throw new StubServer.Fail("9999", "Only your own message can be deleted.");
        return State.rec("ROOM_CHAT_SRNO", msg.getString("ROOM_CHAT_SRNO"));
    }

    /** COLABO2_CHAT_NOT_READ_R001: the user's unread messages over all rooms (the chat tab's badge). */
    static Object unreadTotal(StubServer.Req r) throws Exception {
        State st = r.state();
        String me = r.user().getString("USER_ID");
        int n = 0;
        for (JSONObject room : st.table("rooms").values()) {
            JSONObject m = room.getJSONObject("MEMBERS").optJSONObject(me);
            if (m != null && !"Y".equals(m.optString("LEAVE_YN"))) n += unreadFor(st, room, me);
        }
        return State.rec("CNT", String.valueOf(n));
    }

    // ---- members ----------------------------------------------------------------------------

    static JSONObject memberRecord(State st, JSONObject room, String id) throws Exception {
        JSONObject m = member(id, room);
        JSONObject u = st.users.get(id);
        return State.rec("ROOM_SRNO", room.getString("ROOM_SRNO"), "ROOM_NM", room.optString("ROOM_NM"), "IN_RCVR_USER_ID", id,
                "SENDIENCE_GB", id.equals(room.optString("RGSR_ID")) ? "1" : "2", "IN_RCVR_USE_INTT_ID", u == null ? "" : u.optString("USE_INTT_ID"),
                "RCVR_RGSN_DTTM", m.optString("RCVR_RGSN_DTTM"), "SEND_USER_ID", room.optString("RGSR_ID"), "SNED_USE_INTT_ID", "", "SEND_USE_INTT_ID", "",
                "OUT_AUTH", "", "LEAVE_YN", m.optString("LEAVE_YN"), "LEAVE_DTTM", m.optString("LEAVE_DTTM"),
                "PUSH_ALAM_YN", m.optString("PUSH_ALAM_YN"), "PRFL_PHTG", u == null ? "" : u.optString("PRFL_PHTG"),
                "RCVR_USER_NM", u == null ? id : u.optString("USER_NM"), "RCVR_CORP_NM", u == null ? "" : u.optString("BSNN_NM"),
                "RCVR_DVSN_NM", u == null ? "" : u.optString("DVSN_NM"), "JBCL_NM", u == null ? "" : u.optString("JBCL_NM"));
    }

    /** COLABO2_CHAT_SENDIENCE_R001: the room's members, paged. */
    static Object members(StubServer.Req r) throws Exception {
        State st = r.state();
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        List<String> ids = present(room);
        int per = parse(r.str("PG_PER_CNT"), 50), page = Math.max(1, parse(r.str("PG_NO"), 1));
        JSONArray rec = new JSONArray();
        for (int i = (page - 1) * per; i < Math.min(ids.size(), page * per); i++) rec.put(memberRecord(st, room, ids.get(i)));
        return State.rec("NEXT_YN", ids.size() > page * per ? "Y" : "N", "SENDIENCE_REC", rec);
    }

    /** COLABO2_CHAT_SENDIENCE_R002: who has read (GB "R") or not read (otherwise) a message. */
    static Object readers(StubServer.Req r) throws Exception {
        State st = r.state();
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        JSONObject msg = st.table("messages").get(r.need("ROOM_CHAT_SRNO"));
        if (msg == null) throw new StubServer.Fail("9999", "No such message.");
        JSONArray rec = new JSONArray();
        int read = 0, all = 0;
        for (String id : present(room)) {
            if (id.equals(msg.optString("RGSR_ID"))) continue;
            JSONObject m = member(id, room);
            if (Long.parseLong(m.optString("JOIN_SRNO", "0")) >= srno(msg)) continue;
            all++;
            boolean hasRead = Long.parseLong(m.optString("READ_SRNO", "0")) >= srno(msg);
            if (hasRead) read++;
            // The app reads these rows as participant records (TX_COLABO2_SENDIENCE_R101_RES_REC1).
            if (hasRead == "R".equals(r.str("GB"))) rec.put(Posts.person(st, id));
        }
        return State.rec("ROOM_SRNO", room.getString("ROOM_SRNO"), "SENDIENCE_CNT", String.valueOf(all), "READ_CNT", String.valueOf(read),
                "NEXT_YN", "N", "SENDIENCE_REC", rec);
    }

    static Object memberSet(StubServer.Req r, String key, String value) throws Exception {
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        member(r, room).put(key, value);
        return State.rec("ROOM_SRNO", room.getString("ROOM_SRNO"), key, value);
    }

    /** COLABO2_CHAT_SENDIENCE_U004: the user's self-deleting mode in the room and its timer. */
    static Object bombMode(StubServer.Req r) throws Exception {
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        JSONObject m = member(r, room);
        m.put("BOMB_MODE_YN", "Y".equals(r.str("BOMB_MODE_YN")) ? "Y" : "N");
        if (!r.str("SET_BOMB_TIMER").isEmpty()) m.put("SET_BOMB_TIMER", r.str("SET_BOMB_TIMER"));
        return State.rec("BOMB_MODE_YN", m.getString("BOMB_MODE_YN"), "SET_BOMB_TIMER", m.getString("SET_BOMB_TIMER"));
    }

    /** COLABO2_CHAT_SENDIENCE_U005: pins the room to the top of the user's list (or unpins it). */
    static Object pin(StubServer.Req r) throws Exception {
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        member(r, room).put("PIN_YN", "Y".equals(r.str("PIN_YN")) ? "Y" : "N");
        return State.rec("RESULT_CD", "RUN", "PIN_YN", member(r, room).getString("PIN_YN"));
    }

    /** COLABO2_CHAT_SENDIENCE_D001: the user leaves (or, with TARGET_USER_ID, the room's opener puts someone out). */
    static Object leave(StubServer.Req r) throws Exception {
        State st = r.state();
        String me = r.user().getString("USER_ID");
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        String target = r.str("TARGET_USER_ID").isEmpty() ? me : r.str("TARGET_USER_ID");
        if (!target.equals(me) && !me.equals(room.optString("RGSR_ID"))) throw new StubServer.Fail("9999", "Only the room's opener can do this.");
        JSONObject m = room.getJSONObject("MEMBERS").optJSONObject(target);
        if (m == null) throw new StubServer.Fail("9999", "Not in this room.");
        JSONObject u = st.users.get(target);
        String text = (u == null ? target : u.optString("USER_NM")) + " left.";
        JSONObject msg = systemMessage(st, room, target, text);
        m.put("LEAVE_YN", "Y").put("LEAVE_DTTM", State.now());
        return State.rec("ROOM_CHAT_SRNO", msg.getString("ROOM_CHAT_SRNO"), "CHAT_MESSAGE", text);
    }

    /** COLABO2_CHAT_SOCKET_ID_LIST_R001: the socket channels (user ids) of the room's members. */
    static Object socketIds(StubServer.Req r) throws Exception {
        return State.rec("SOCKET_ID_LIST", String.join(",", present(myRoom(r, r.need("ROOM_SRNO")))));
    }

    /** COLABO2_CHAT_CNPL_R001: people of the user's team to chat with (SRCH_WORD on name, e-mail or phone number), paged. */
    static Object contacts(StubServer.Req r) throws Exception {
        State st = r.state();
        JSONObject me = r.user();
        String word = r.str("SRCH_WORD").toLowerCase(Locale.ROOT);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject u : st.users.values()) {
            if (u.getString("USER_ID").equals(me.getString("USER_ID"))) continue;
            if (!"Y".equals(r.str("ALL_YN")) && !u.optString("USE_INTT_ID").equals(me.optString("USE_INTT_ID"))) continue;
            if (!word.isEmpty() && !u.optString("USER_NM").toLowerCase(Locale.ROOT).contains(word)
                    && !u.getString("USER_ID").toLowerCase(Locale.ROOT).contains(word)
                    && (word.replaceAll("\\D", "").isEmpty() || !u.optString("CLPH_NO").replaceAll("\\D", "").equals(word.replaceAll("\\D", "")))) continue;
            found.add(u);
        }
        int per = parse(r.str("PG_PER_CNT"), 30), page = Math.max(1, parse(r.str("PG_NO"), 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * per; i < Math.min(found.size(), page * per); i++) {
            JSONObject u = found.get(i);
            list.put(State.rec("USER_ID", u.getString("USER_ID"), "USER_NAME", u.optString("USER_NM"), "COMPANY_INFO", u.optString("BSNN_NM"),
                    "TEAM_INFO", u.optString("DVSN_NM"), "POSITION", u.optString("JBCL_NM"), "PHOTO_URL", u.optString("PRFL_PHTG")));
        }
        return State.rec("NEXT_YN", found.size() > page * per ? "Y" : "N", "CNPL_LIST", list);
    }

    // ---- notice -----------------------------------------------------------------------------

    static JSONObject noticeRecord(State st, JSONObject room, String me) throws Exception {
        JSONObject msg = st.table("messages").get(room.optString("NOTICE_CHAT_SRNO"));
        JSONObject m = member(me, room);
        JSONObject u = msg == null ? null : st.users.get(msg.optString("RGSR_ID"));
        return State.rec("ROOM_SRNO", room.getString("ROOM_SRNO"), "ROOM_CHAT_SRNO", msg == null ? "" : msg.getString("ROOM_CHAT_SRNO"),
                "CNTN", msg == null ? "" : msg.optString("CNTN"), "RGSR_NM", u == null ? "" : u.optString("USER_NM"),
                "RGSN_DTTM", msg == null ? "" : msg.optString("RGSN_DTTM"), "NOTICE_STTS", m.optString("NOTICE_STTS"),
                "NOTICE_SEE_YN", m.optString("NOTICE_SEE_YN"));
    }

    /** COLABO2_CHAT_NOTICE_R001: the room's notice as the user sees it (CNTN "" when there is none). */
    static Object notice(StubServer.Req r) throws Exception {
        return noticeRecord(r.state(), myRoom(r, r.need("ROOM_SRNO")), r.user().getString("USER_ID"));
    }

    /**
     * COLABO2_CHAT_NOTICE_SEE_U001: makes a message the room's notice; every member sees it again. A line in the
     * room says so; the answer's ROOM_CHAT_SRNO is that line's (the app fetches and relays it).
     */
    static Object setNotice(StubServer.Req r) throws Exception {
        State st = r.state();
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        JSONObject msg = roomMessage(r, room);
        room.put("NOTICE_CHAT_SRNO", msg.getString("ROOM_CHAT_SRNO"));
        JSONObject members = room.getJSONObject("MEMBERS");
        for (String id : present(room)) members.getJSONObject(id).put("NOTICE_SEE_YN", "Y").put("NOTICE_STTS", "D");
        JSONObject line = systemMessage(st, room, r.user().getString("USER_ID"), r.user().optString("USER_NM") + " set a notice.");
        return noticeRecord(st, room, r.user().getString("USER_ID")).put("ROOM_CHAT_SRNO", line.getString("ROOM_CHAT_SRNO"));
    }

    /** COLABO2_CHAT_SENDIENCE_U008: the room's notice is taken down. */
    static Object removeNotice(StubServer.Req r) throws Exception {
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        room.put("NOTICE_CHAT_SRNO", "");
        return State.rec("ROOM_SRNO", room.getString("ROOM_SRNO"));
    }

    // ---- emoticons, search, export, meetings ------------------------------------------------

    /** The emoticon packages on offer: two, with four emoticons each, served by this server. */
    static void seedEmoticons(StubServer.Req r) {
        State st = r.state();
        if (!st.table("emoticonPacks").isEmpty()) return;
        for (int p = 1; p <= 2; p++) {
            String pack = String.valueOf(p);
            State.put(st.table("emoticonPacks"), pack, new JSONObject(), "EMOTI_PACK_SRNO", pack, "EMOTI_PACK_PATH", "emoticon/" + pack + "/icon.png");
            for (int e = 1; e <= 4; e++) {
                State.put(st.table("emoticons"), pack + "_" + e, new JSONObject(), "EMOTI_PACK_SRNO", pack,
                        "EMOTI_PATH", r.server.baseUrl() + "emoticon/" + pack + "/" + e + ".png");
            }
        }
    }

    /** COLABO2_EMOTI_R002: the packages. */
    static Object emoticonPacks(StubServer.Req r) throws Exception {
        r.user();
        seedEmoticons(r);
        JSONArray packs = new JSONArray();
        for (JSONObject p : r.state().table("emoticonPacks").values()) packs.put(p);
        return State.rec("PACK_REC", packs);
    }

    /** COLABO2_EMOTI_R001: the emoticons of one package. */
    static Object emoticons(StubServer.Req r) throws Exception {
        r.user();
        seedEmoticons(r);
        String pack = r.need("EMOTI_PACK_SRNO");
        JSONArray list = new JSONArray();
        for (JSONObject e : r.state().table("emoticons").values()) {
            if (pack.equals(e.optString("EMOTI_PACK_SRNO"))) list.put(State.rec("EMOTI_PATH", e.getString("EMOTI_PATH")));
        }
        return State.rec("EMOTI_REC", list);
    }

    /** FLOW_CHAT_SRCH_MSG_R001: the room's messages containing SRCH_WORD, newest first, older than ROOM_CHAT_SRNO. */
    static Object search(StubServer.Req r) throws Exception {
        State st = r.state();
        String me = r.user().getString("USER_ID");
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        String word = r.str("SRCH_WORD").toLowerCase(Locale.ROOT);
        long before = parse(r.str("ROOM_CHAT_SRNO"), Long.MAX_VALUE);
        int per = parse(r.str("PG_PER_CNT"), 20);
        List<JSONObject> all = roomMessages(st, room.getString("ROOM_SRNO"));
        JSONArray rec = new JSONArray();
        boolean more = false;
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject msg = all.get(i);
            if (srno(msg) >= before || "S".equals(msg.optString("MSG_GB"))) continue;
            if (!word.isEmpty() && !msg.optString("CNTN").toLowerCase(Locale.ROOT).contains(word)) continue;
            if (rec.length() == per) {
                more = true;
                break;
            }
            rec.put(record(st, room, msg, me));
        }
        return State.rec("MSG_REC", rec, "NEXT_YN", more ? "Y" : "N", "PREV_YN", "N");
    }

    /** FLOW_CHAT_LOST_CHECK_R001: of the serials the app holds between START and END, those the room still has. */
    static Object lostCheck(StubServer.Req r) throws Exception {
        State st = r.state();
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        long from = parse(r.str("START_ROOM_CHAT_SRNO"), 0), to = parse(r.str("END_ROOM_CHAT_SRNO"), Long.MAX_VALUE);
        JSONArray rec = new JSONArray();
        for (JSONObject msg : roomMessages(st, room.getString("ROOM_SRNO"))) {
            if (srno(msg) < from || srno(msg) > to) continue;
            rec.put(State.rec("ROOM_CHAT_SRNO", msg.getString("ROOM_CHAT_SRNO"), "BOMB_YN", msg.optString("BOMB_YN"), "SELF_DELETE_YN", "N"));
        }
        return State.rec("ROOM_CHAT_SRNO_REC", rec);
    }

    /** EMAIL_EXPORT_C001 with ROOM_SRNO (Posts.export serves both kinds): the room's conversation is queued for mailing to the user's address. */
    static Object emailExport(StubServer.Req r) throws Exception {
        State st = r.state();
        JSONObject me = r.user();
        JSONObject room = myRoom(r, r.need("ROOM_SRNO"));
        String srno = st.nextSrno("emailExports");
        State.put(st.table("emailExports"), srno, new JSONObject(), "ROOM_SRNO", room.getString("ROOM_SRNO"),
                "EML", me.optString("EML"), "MESSAGE_COUNT", String.valueOf(roomMessages(st, room.getString("ROOM_SRNO")).size()),
                "RGSN_DTTM", State.now());
        return State.rec("EXPORT_SRNO", srno, "EML", me.optString("EML"));
    }

    /** COLABO2_VIDEO_CONFERENCE_R001: meeting VC_SRNO as RESULT_MSG JSON (start, title, host, number, links); "" when unknown. */
    static Object videoConference(StubServer.Req r) throws Exception {
        r.user();
        JSONObject vc = r.state().table("videoConferences").get(r.str("VC_SRNO"));
        return State.rec("RESULT_MSG", vc == null ? "" : vc.toString(), "VC_SRNO", r.str("VC_SRNO"));
    }

    /** COLABO2_VIDEO_CONFERENCE_C002: a meeting starts (a new one when VC_SRNO is empty), joined on a page of this server. */
    static Object startVideoConference(StubServer.Req r) throws Exception {
        State st = r.state();
        String user = r.user().getString("USER_ID");
        String srno = r.str("VC_SRNO").isEmpty() ? st.nextSrno("videoConferences") : r.str("VC_SRNO");
        String url = r.server.baseUrl() + "video/" + srno;
        State.put(st.table("videoConferences"), srno, new JSONObject(), "VC_SRNO", srno, "VC_RGSR_ID", user,
                "VC_TTL", r.str("VC_TTL"), "RESERVATION_ID", String.format("8%010d", Long.parseLong(srno)), "START_URL", url, "JOIN_URL", url,
                "VC_START_DTTM", r.str("START_DTTM").isEmpty() ? State.now() : r.str("START_DTTM"));
        return State.rec("VC_SRNO", srno);
    }

    /** FLOW_CHATBOT_INFO_R001: the room's chatbot; it answers over the chat socket (CHAT0012) within 20 seconds. */
    static Object chatbotInfo(StubServer.Req r) throws Exception {
        r.user();
        String id = r.str("CHATBOT_ID").isEmpty() ? "chatbot" : r.str("CHATBOT_ID");
        JSONObject room = r.state().table("rooms").get(r.str("ROOM_SRNO"));
        if (room != null) room.put("CHAT_STATE", "T").put("CHATBOT_ID", id);
        return State.rec("CHATBOT_ID", id, "CHATBOT_NM", "Team bot", "PRFL_PHTG", "",
                "ENGINE_URL", r.server.socketUrl() + "/chatbot", "CONNECTION_TIMEOUT_SEC", "20",
                "CONNECTION_TIMEOUT_MSG", "The chatbot did not answer. Please try again.");
    }

    /** COLABO_ZOOM_AUTH_R001 / COLABO_ZOOM_TOKEN_R001: the outside meeting service is not connected here. */
    static Object outsideMeeting(StubServer.Req r) throws Exception {
        r.user();
        String msg = "The outside meeting service is not connected.";
        return State.rec("ERROR_YN", "Y", "ERROR_CODE", "9999", "ERROR_MESSAGE", msg, "JOIN_URL", "", "VC_SRNO", "");
    }

    /** A time as the server shows it (CONVT_DTTM): "a h:mm", the form the app's FormatUtil.convertDateTime makes. */
    static String convt(String dttm) {
        try {
            return new java.text.SimpleDateFormat("a h:mm", Locale.getDefault()).format(new java.text.SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).parse(dttm));
        } catch (Exception e) {
            return dttm;
        }
    }

    static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    static long parse(String s, long dflt) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    static String names(State st, List<String> ids) {
        StringBuilder b = new StringBuilder();
        for (String id : ids) {
            if (b.length() > 0) b.append(", ");
            JSONObject u = st.users.get(id);
            b.append(u == null ? id : u.optString("USER_NM"));
        }
        return b.toString();
    }
}
