// The back-end's stand-in: each user's alarms (the notification list), made when posts, replies and chat messages arrive.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Table "alarms" (ALAM_SRNO -> alarm): USER_ID and RCVR_USER_ID (the receiver), ALAM_GB (POST, REPLY, CHAT),
 * CNTXT_CD (where the list row leads: POST_DTL), the project/post/reply or room/message serials, SEND_USER_ID,
 * SEND_USER_NM, COLABO_TTL, MSG_CNTN, POPUP_MSG, RGSN_DTTM, READ_YN. Project members get alarms of posts and
 * replies unless their ALAM_LIST_YN is "N"; room members of messages unless they left the room. Chat alarms
 * stay out of the notification list and its count (the chat badge counts rooms' unread messages).
 */
final class Alarms {

    static void register(StubServer s) {
        s.register("COLABO2_ALAM_L103", Alarms::list);
        s.register("COLABO2_ALAM_U102", Alarms::markAllRead);
        s.register("COLABO2_ALAM_L104", Alarms::projectUnread);
    }

    /** Called through State.arrived when a post (POST), reply (REPLY) or chat message (CHAT) is stored. */
    static void arrived(State st, String kind, JSONObject rec) {
        try {
            String sender = rec.optString("RGSR_ID");
            JSONObject u = st.users.get(sender);
            String senderName = u == null ? rec.optString("RGSR_NM") : u.optString("USER_NM");
            List<String> to = new ArrayList<>();
            String text;
            JSONObject project = null;
            if ("CHAT".equals(kind)) {
                JSONObject room = st.table("rooms").get(rec.optString("ROOM_SRNO"));
                JSONObject members = room == null ? null : room.optJSONObject("MEMBERS");
                if (members != null) {
                    for (java.util.Iterator<String> it = members.keys(); it.hasNext(); ) {
                        String id = it.next();
                        if (!"Y".equals(members.getJSONObject(id).optString("LEAVE_YN"))) to.add(id);
                    }
                }
                text = rec.optString("CNTN");
            } else {
                project = st.table("projects").get(rec.optString("COLABO_SRNO"));
                for (JSONObject m : Projects.membersOf(st, rec.optString("COLABO_SRNO"))) {
                    if (!"N".equals(m.optString("ALAM_LIST_YN"))) to.add(m.optString("USER_ID"));
                }
                text = first(rec, "COMMT_TTL", "TITLE", "CNTN", "CONTENTS");
            }
            for (String receiver : to) {
                if (receiver.equals(sender)) continue;
                String srno = st.nextSrno("alarms");
                State.put(st.table("alarms"), srno, new JSONObject(), "ALAM_SRNO", srno, "USER_ID", receiver,
                        "RCVR_USER_ID", receiver, "ALAM_GB", kind, "CNTXT_CD", "CHAT".equals(kind) ? "" : "POST_DTL",
                        "COLABO_SRNO", rec.optString("COLABO_SRNO"), "COLABO_COMMT_SRNO", rec.optString("COLABO_COMMT_SRNO"),
                        "COLABO_REMARK_SRNO", rec.optString("COLABO_REMARK_SRNO", "-1"),
                        "ROOM_SRNO", rec.optString("ROOM_SRNO"), "ROOM_CHAT_SRNO", rec.optString("ROOM_CHAT_SRNO"),
                        "SEND_USER_ID", sender, "SEND_USER_NM", senderName,
                        "COLABO_TTL", project == null ? rec.optString("COLABO_TTL") : project.optString("COLABO_TTL", project.optString("TTL")),
                        "MSG_CNTN", text, "POPUP_MSG", "", "RGSN_DTTM", State.now(), "READ_YN", "N");
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String first(JSONObject o, String... keys) {
        for (String k : keys) if (!o.optString(k).trim().isEmpty()) return o.optString(k);
        return "";
    }

    /** The receiver of an alarm (records made elsewhere may carry only USER_ID). */
    static String receiver(JSONObject a) {
        return a.optString("RCVR_USER_ID", a.optString("USER_ID"));
    }

    /** The user's alarms of the notification list (not chat), newest first. */
    static List<JSONObject> of(State st, String userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : st.table("alarms").values()) {
            if (userId.equals(receiver(a)) && !"CHAT".equals(a.optString("ALAM_GB"))) out.add(a);
        }
        Collections.reverse(out);
        return out;
    }

    /** The number of the user's unread alarms (COLABO2_ALAM_R101). */
    static int unread(State st, String userId) {
        int n = 0;
        for (JSONObject a : of(st, userId)) if (!"Y".equals(a.optString("READ_YN"))) n++;
        return n;
    }

    /** COLABO2_ALAM_L103: a page (PG_NO, PG_PER_CNT) of the user's alarms; READ_YN "N" keeps the unread ones. */
    static Object list(StubServer.Req r) throws Exception {
        String me = r.user().optString("USER_ID");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject a : of(r.state(), me)) {
            if ("N".equals(r.str("READ_YN")) && "Y".equals(a.optString("READ_YN"))) continue;
            all.add(a);
        }
        int per = parse(r.str("PG_PER_CNT"), 20), page = Math.max(1, parse(r.str("PG_NO"), 1));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) {
            JSONObject a = all.get(i);
            if (a.optString("CNTXT_CD").isEmpty() && !a.optString("COLABO_COMMT_SRNO").isEmpty()) a.put("CNTXT_CD", "POST_DTL");
            rows.put(new JSONObject(a.toString()));
        }
        return State.rec("ALL_VIEW_YN", "Y", "NEXT_YN", all.size() > page * per ? "Y" : "N", "REC1", rows);
    }

    /** COLABO2_ALAM_U102: every alarm of the user is read. */
    static Object markAllRead(StubServer.Req r) throws Exception {
        for (JSONObject a : of(r.state(), r.user().optString("USER_ID"))) a.put("READ_YN", "Y");
        return null;
    }

    /** COLABO2_ALAM_L104: the number of the user's unread alarms of a project (COLABO_SRNO). */
    static Object projectUnread(StubServer.Req r) throws Exception {
        int n = 0;
        for (JSONObject a : of(r.state(), r.user().optString("USER_ID"))) {
            if (r.str("COLABO_SRNO").equals(a.optString("COLABO_SRNO")) && !"Y".equals(a.optString("READ_YN"))) n++;
        }
        return State.rec("ALARM_COUNT", String.valueOf(n));
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }
}
