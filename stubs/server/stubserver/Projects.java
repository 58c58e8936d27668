// The back-end's stand-in: projects, their members, invitations, join requests, categories and the main screen's counts, kept in State.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Tables: "projects" (COLABO_SRNO -> project, with the wire names CollaboListItem, CollaboDetailViewItem
 * and the posts read; TTL and COLABO_TTL both hold the title), "members" (COLABO_SRNO:USER_ID -> the
 * member's own settings: SENDIENCE_GB "3" manager / "1" member, IMPT_YN, HIDE_YN, push and alarm-list
 * flags, VIEW_TYPE, CATG_LIST), "projectInvites" (invite code -> {COLABO_SRNO, INVITER_ID, INVITE_TARGET,
 * INVITE_NAME}; an empty target is a link anyone may use, as COLABO2_INVT_C001 makes them), "joinRequests" (COLABO_SRNO:USER_ID),
 * "categories" (the users' own folders), "contentCategories" (open projects' categories),
 * "coverImages", "notices" and "noticeReads", "reviews". The bottom bar's alarm count reads "alarms"
 * (records with RCVR_USER_ID and READ_YN); the project's chat room is kept with Chat's "rooms".
 */
final class Projects {

    static final String[] COLORS = {"#517EF6", "#F25C54", "#4CAF50", "#FFB300", "#8E24AA", "#00ACC1"};
    static final String[][] FIXED = {{"1", "All"}, {"2", "Favorites"}, {"3", "Unread"}, {"4", "Managed by me"}, {"5", "Hidden"}};
    /** A 1x1 grey PNG, served for the default cover images. */
    static final byte[] COVER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNoaGgAAAMEAYFL09IQAAAAAElFTkSuQmCC");

    static void register(StubServer s) {
        seed(s);
        s.register("COLABO2_L106", Projects::list);
        s.register("COLABO2_L108", Projects::copyTargets);
        s.register("COLABO2_C102", Projects::create);
        s.register("COLABO2_U101", Projects::edit);
        s.register("COLABO2_R103", Projects::detail);
        s.register("COLABO2_DETAIL_R001", Projects::waitingCount);
        s.register("COLABO_D101", Projects::delete);
        s.register("COLABO2_C105", r -> memberFlag(r, "HIDE_YN", r.str("HIDE_YN")));
        s.register("COLABO2_IMPT_U001", r -> memberFlag(r, "IMPT_YN", r.str("IMPT_YN")));
        s.register("FLOW_VIEW_TYPE_U001", r -> memberFlag(r, "VIEW_TYPE", r.str("VIEW_TYPE")));
        s.register("COLABO2_PUSH_SET_U001", Projects::pushSettings);
        s.register("COLABO2_ALAM_SET_U001", r -> memberFlag(r, "ALAM_LIST_YN", r.str("ALAM_LIST_YN")));
        s.register("COLABO2_SENDIENCE_R101", Projects::participants);
        s.register("COLABO2_SENDIENCE_D001", Projects::removeMember);
        s.register("COLABO2_SENDIENCE_U001", Projects::changeRole);
        s.register("COLABO2_INVT_R001", Projects::invitation);
        s.register("COLABO2_INVT_U001", Projects::join);
        s.register("COLABO2_INVT_C002", Projects::resendInvite);
        s.register("COLABO2_INVT_D002", Projects::cancelInvite);
        s.register("FLOW_JOIN_REQ_R001", Projects::joinRequestCount);
        s.register("FLOW_JOIN_REQ_R002", Projects::joinRequests);
        s.register("FLOW_JOIN_REQ_U001", Projects::answerJoinRequest);
        s.register("COLABO2_OPEN_L001", Projects::openProjects);
        s.register("COLABO2_CATG_L001", Projects::categories);
        s.register("COLABO2_CATG_C001", Projects::addCategory);
        s.register("COLABO2_CATG_U001", Projects::fileInCategory);
        s.register("COLABO2_CNTS_CATG_R001", r -> {
            r.user();
            return new JSONArray(r.state().table("contentCategories").values());
        });
        s.register("FLOW_COVER_IMG_R001", r -> {
            r.user();
            return r.state().table("coverImages").values().iterator().next();
        });
        s.register("FLOW_COVER_IMG_R002", r -> {
            r.user();
            return State.rec("COVER_IMG_REC", new JSONArray(r.state().table("coverImages").values()));
        });
        s.register("COLABO2_ADM_R002", Projects::notice);
        s.register("COLABO2_ADM_U002", Projects::noticeRead);
        s.register("COLABO2_ALAM_R101", Projects::alarmCount);
        s.register("COLABO2_REVIEW_R002", Projects::reviews);
        s.register("COLABO2_REVIEW_C001", Projects::writeReview);
        s.context("/cover/", Projects::serveCover);
        s.context("/GW_NEWPOST_L001", ex -> groupwarePosts(s, ex));
    }

    /** The open-project categories and default covers the server offers. */
    private static void seed(StubServer s) {
        State st = s.state();
        String[] names = {"Business", "Study", "Hobby"};
        for (String name : names) {
            String srno = st.nextSrno("contentCategories");
            State.put(st.table("contentCategories"), srno, new JSONObject(), "CNTS_CATG_SRNO", srno, "CNTS_CATG_NAME", name);
        }
        for (int i = 1; i <= 3; i++) {
            State.put(st.table("coverImages"), String.valueOf(i), new JSONObject(), "COVER_IMG_URL", s.baseUrl() + "cover/" + i + ".png");
        }
    }

    private static void serveCover(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, COVER_PNG.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(COVER_PNG);
        }
    }

    /**
     * GW_NEWPOST_L001 (the groupware build's main screen, JSON {userId, password} in): the recent posts of
     * "groupwarePosts" (records {BOARD, createDate, ...}), board by board, as {ERRCODE, tables:[{posts}]}.
     */
    private static void groupwarePosts(StubServer s, HttpExchange ex) throws IOException {
        String answer;
        int status = 200;
        try {
            JSONObject req = new JSONObject(new String(People.readAll(ex.getRequestBody()), java.nio.charset.StandardCharsets.UTF_8));
            State st = s.state();
            synchronized (st) {
                if (!st.users.containsKey(req.optString("userId"))) throw new IllegalArgumentException("unknown user");
                java.util.Map<String, JSONArray> boards = new java.util.LinkedHashMap<>();
                for (JSONObject post : st.table("groupwarePosts").values()) {
                    boards.computeIfAbsent(post.optString("BOARD"), b -> new JSONArray()).put(post);
                }
                JSONArray tables = new JSONArray();
                for (JSONArray posts : boards.values()) tables.put(new JSONObject().put("posts", posts));
                answer = new JSONObject().put("ERRCODE", "0000").put("tables", tables).toString();
            }
        } catch (Exception e) {
            status = 400;
            answer = JSONObject.quote(String.valueOf(e.getMessage()));
        }
        byte[] out = answer.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- records ----

    static JSONObject project(State st, String srno) throws StubServer.Fail {
        JSONObject p = st.table("projects").get(srno);
        if (p == null) throw new StubServer.Fail("9004", "The project does not exist.");
        return p;
    }

    static JSONObject member(State st, String srno, String userId) {
        return st.table("members").get(srno + ":" + userId);
    }

    static JSONObject needMember(State st, String srno, String userId) throws StubServer.Fail {
        JSONObject m = member(st, srno, userId);
        if (m == null) throw new StubServer.Fail("9010", "You are not a participant of this project.");
        return m;
    }

    static JSONObject needManager(State st, String srno, String userId) throws StubServer.Fail {
        JSONObject m = needMember(st, srno, userId);
        if (!isManager(m)) throw new StubServer.Fail("9011", "Only a project manager can do this.");
        return m;
    }

    static boolean isManager(JSONObject m) {
        return m != null && "3".equals(m.optString("SENDIENCE_GB"));
    }

    static List<JSONObject> membersOf(State st, String srno) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : st.table("members").values()) if (srno.equals(m.optString("COLABO_SRNO"))) out.add(m);
        return out;
    }

    static JSONObject addMember(State st, String srno, String userId, String gb) {
        JSONObject m = State.put(st.table("members"), srno + ":" + userId, new JSONObject(), "COLABO_SRNO", srno,
                "USER_ID", userId, "SENDIENCE_GB", gb, "IMPT_YN", "N", "HIDE_YN", "N", "PUSH_ALAM_YN", "Y",
                "PUSH_COMMT_ALAM_YN", "Y", "PUSH_REMARK_ALAM_YN", "Y", "ALAM_LIST_YN", "Y", "VIEW_TYPE", "F",
                "CATG_LIST", new JSONArray(), "JOIN_DTTM", State.now());
        touch(st, srno);
        return m;
    }

    static void touch(State st, String srno) {
        JSONObject p = st.table("projects").get(srno);
        if (p != null) State.put(null, null, p, "UPDATE_DTTM", State.now(), "SENDIENCE_CNT", String.valueOf(membersOf(st, srno).size()));
    }

    /** The project as the viewer sees it: the record plus their own standing and settings. */
    static JSONObject view(State st, JSONObject p, JSONObject m) throws Exception {
        JSONObject v = new JSONObject(p.toString());
        boolean manager = isManager(m);
        State.put(null, null, v, "MNGR_YN", manager ? "Y" : "N", "AUTH_GB", manager ? "M" : "U",
                "MEMBER_GB", m == null ? "" : m.optString("SENDIENCE_GB"),
                "IMPT_YN", m == null ? "N" : m.optString("IMPT_YN"), "HIDE_YN", m == null ? "N" : m.optString("HIDE_YN"),
                "PUSH_ALAM_YN", m == null ? "N" : m.optString("PUSH_ALAM_YN"),
                "PUSH_COMMT_ALAM_YN", m == null ? "N" : m.optString("PUSH_COMMT_ALAM_YN"),
                "PUSH_REMARK_ALAM_YN", m == null ? "N" : m.optString("PUSH_REMARK_ALAM_YN"),
                "ALAM_LIST_YN", m == null ? "N" : m.optString("ALAM_LIST_YN"), "NOTI_YN", m == null ? "N" : m.optString("ALAM_LIST_YN"),
                "VIEW_TYPE", m == null ? "F" : m.optString("VIEW_TYPE"), "INVT_YN", "N", "INVT_KEY", "",
                "READ_YN", "Y", "NEW_CNT", "0", "ALAM_CNT", "0", "PRSN_YN", m == null ? "N" : m.optString("IMPT_YN"),
                "SENDIENCE_CNT", String.valueOf(membersOf(st, p.optString("COLABO_SRNO")).size()));
        return v;
    }

    /** Copies the settings fields a create or edit request carries onto the project. */
    private static void fill(JSONObject p, StubServer.Req r) throws Exception {
        for (String f : new String[]{"CNTN", "CMNM_YN", "PRJ_AUTH", "MNGR_WR_YN", "MNGR_WR_CM_YN", "OPEN_YN", "JNNG_ATHZ_YN",
                "READ_AUTH_YN", "ALAM_GB", "CNTS_CATG_SRNO", "COVER_IMG_URL", "NOTICE_TYPE", "COMMENT_AUTH_GB"}) {
            if (r.data.has(f)) p.put(f, r.str(f));
        }
        JSONObject catg = r.state().table("contentCategories").get(p.optString("CNTS_CATG_SRNO"));
        p.put("CNTS_CATG_NAME", catg == null ? "" : catg.optString("CNTS_CATG_NAME"));
    }

    // ---- project list and settings ----

    /** Whether a project the user belongs to shows in a category (kind 1: the fixed boxes, kind 2: a folder). */
    private static boolean inCategory(JSONObject m, String kind, String no) {
        boolean hidden = "Y".equals(m.optString("HIDE_YN"));
        if ("2".equals(kind)) {
            JSONArray list = m.optJSONArray("CATG_LIST");
            for (int i = 0; list != null && i < list.length(); i++) if (no.equals(list.optString(i))) return !hidden;
            return false;
        }
        switch (no) {
            case "2": return !hidden && "Y".equals(m.optString("IMPT_YN"));
            case "3": return false;
            case "4": return !hidden && isManager(m);
            case "5": return hidden;
            default: return !hidden;
        }
    }

    /** Projects (or their rows) by last change, newest first; the later project first on a tie. */
    private static final java.util.Comparator<JSONObject> NEWEST_CHANGE_FIRST = (a, b) -> {
        int byTime = b.optString("UPDATE_DTTM").compareTo(a.optString("UPDATE_DTTM"));
        return byTime != 0 ? byTime : Integer.compare(b.optInt("COLABO_SRNO"), a.optInt("COLABO_SRNO"));
    };

    /**
     * COLABO2_L106: a page (PG_NO, PG_PER_CNT) of the user's projects in a category (CATG_KIND, CATG_SRNO),
     * newest change first; IMPT_YN "Y" only favourites, "N" none of them; SRCH_WORD matches the title;
     * COLABO_SRNO asks for one project. The "all" box also lists projects the user is invited to.
     */
    static Object list(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String me = u.optString("USER_ID");
        String kind = r.str("CATG_KIND").isEmpty() ? "1" : r.str("CATG_KIND");
        String no = r.str("CATG_SRNO").isEmpty() ? "1" : r.str("CATG_SRNO");
        String impt = r.str("IMPT_YN");
        String word = r.str("SRCH_WORD").toLowerCase();
        String only = r.str("COLABO_SRNO");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : st.table("projects").values()) {
            String srno = p.optString("COLABO_SRNO");
            if (!only.isEmpty() && !only.equals(srno)) continue;
            if (!word.isEmpty() && !p.optString("TTL").toLowerCase().contains(word)) continue;
            JSONObject m = member(st, srno, me);
            if (m == null) {
                JSONObject invite = inviteFor(st, srno, u);
                if (invite != null && "1".equals(kind) && "1".equals(no) && !"Y".equals(impt)) {
                    rows.add(State.put(null, null, view(st, p, null), "INVT_YN", "Y", "INVT_KEY", invite.optString("INVITE_CODE")));
                }
                continue;
            }
            if (!inCategory(m, kind, no)) continue;
            if ("Y".equals(impt) && !"Y".equals(m.optString("IMPT_YN"))) continue;
            if ("N".equals(impt) && "Y".equals(m.optString("IMPT_YN"))) continue;
            rows.add(view(st, p, m));
        }
        rows.sort(NEWEST_CHANGE_FIRST);
        int per = r.str("PG_PER_CNT").isEmpty() ? 20 : Integer.parseInt(r.str("PG_PER_CNT"));
        int page = r.str("PG_NO").isEmpty() ? 1 : Integer.parseInt(r.str("PG_NO"));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * per; i < Math.min(rows.size(), page * per); i++) out.put(rows.get(i));
        return State.rec("TOTAL_COUNT", String.valueOf(rows.size()), "NEXT_YN", page * per < rows.size() ? "Y" : "N",
                "USER_NAME", u.optString("USER_NM"), "USER_PROFILE_PHOTO", u.optString("PRFL_PHTG"), "LIST_DATA", out);
    }

    /**
     * COLABO2_L108: a page (PG_NO, PG_PER_CNT) of the projects the user can post into (COLABO_REC: member of,
     * not hidden, and not for managers' posts only unless a manager), newest change first; SRCH_WORD matches the title.
     */
    static Object copyTargets(StubServer.Req r) throws Exception {
        State st = r.state();
        String me = r.user().optString("USER_ID");
        String word = r.str("SRCH_WORD").toLowerCase();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject p : st.table("projects").values()) {
            JSONObject m = member(st, p.optString("COLABO_SRNO"), me);
            if (m == null || "Y".equals(m.optString("HIDE_YN")) || ("Y".equals(p.optString("MNGR_WR_YN")) && !isManager(m))) continue;
            if (!word.isEmpty() && !p.optString("TTL").toLowerCase().contains(word)) continue;
            rows.add(p);
        }
        rows.sort(NEWEST_CHANGE_FIRST);
        int per = r.str("PG_PER_CNT").isEmpty() ? 20 : Integer.parseInt(r.str("PG_PER_CNT"));
        int page = r.str("PG_NO").isEmpty() ? 1 : Integer.parseInt(r.str("PG_NO"));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * per; i < Math.min(rows.size(), page * per); i++) {
            JSONObject p = rows.get(i);
            out.put(State.rec("COLABO_SRNO", p.optString("COLABO_SRNO"), "TTL", p.optString("TTL"), "TOP_RGSR_DTTM", p.optString("UPDATE_DTTM"),
                    "BG_COLOR_CD", p.optString("BG_COLOR_CD"), "COVER_IMG_URL", p.optString("COVER_IMG_URL"), "MNGR_WR_YN", p.optString("MNGR_WR_YN")));
        }
        return State.rec("NEXT_YN", page * per < rows.size() ? "Y" : "N", "COLABO_REC", out);
    }

    /** COLABO2_C102: a new project, its maker its first manager; a project needs a name. */
    static Object create(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String title = r.str("TTL").trim();
        if (title.isEmpty()) throw new StubServer.Fail("9012", "Please enter the project name.");
        String srno = st.nextSrno("projects");
        JSONObject p = State.put(st.table("projects"), srno, new JSONObject(), "COLABO_SRNO", srno, "TTL", title,
                "COLABO_TTL", title, "CNTN", "", "RGSR_ID", u.optString("USER_ID"), "RGSR_NM", u.optString("USER_NM"),
                "BG_COLOR_CD", COLORS[(Integer.parseInt(srno) - 1) % COLORS.length], "COVER_IMG_URL", "", "OPEN_YN", "N",
                "CMNM_YN", "N", "JNNG_ATHZ_YN", "N", "PRJ_AUTH", "N", "MNGR_WR_YN", "N", "MNGR_WR_CM_YN", "N",
                "READ_AUTH_YN", "N", "NOTICE_TYPE", "1", "ALAM_GB", "0", "CNTS_CATG_SRNO", "", "CNTS_CATG_NAME", "",
                "COMMENT_AUTH_GB", "", "STTS", "1", "USE_INTT_ID", u.optString("USE_INTT_ID"), "RGSN_DTTM", State.now(),
                "UPDATE_DTTM", State.now(), "LOCK_YN", "N", "ACCESS_GB", "", "ACCESS_YN", "Y", "ARCHIVE_YN", "N",
                "NOTICE_SRNO", "", "NOTICE_CNTN", "", "QUICK_ACTION_YN", "N", "SENDIENCE_CNT", "1");
        fill(p, r);
        addMember(st, srno, u.optString("USER_ID"), "3");
        return State.rec("COLABO_SRNO", srno);
    }

    /** COLABO2_U101: changes the project's name and settings; managers only when PRJ_AUTH is "Y". */
    static Object edit(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String srno = r.need("COLABO_SRNO");
        JSONObject p = project(st, srno);
        JSONObject m = needMember(st, srno, u.optString("USER_ID"));
        if ("Y".equals(p.optString("PRJ_AUTH")) && !isManager(m)) throw new StubServer.Fail("9011", "Only a project manager can do this.");
        if (r.data.has("TTL")) {
            String title = r.str("TTL").trim();
            if (title.isEmpty()) throw new StubServer.Fail("9012", "Please enter the project name.");
            p.put("TTL", title).put("COLABO_TTL", title);
        }
        fill(p, r);
        touch(st, srno);
        return State.rec("COLABO_SRNO", srno);
    }

    /** COLABO2_R103: the project as the viewer sees it; participants, or anyone for an open project. */
    static Object detail(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        JSONObject p = project(st, r.need("COLABO_SRNO"));
        JSONObject m = member(st, p.optString("COLABO_SRNO"), u.optString("USER_ID"));
        if (m == null && !"Y".equals(p.optString("OPEN_YN"))) throw new StubServer.Fail("9010", "You are not a participant of this project.");
        return view(st, p, m);
    }

    /** COLABO2_DETAIL_R001: how many wait for approval to join (managers see the count). */
    static Object waitingCount(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String srno = r.need("COLABO_SRNO");
        int n = 0;
        if (isManager(member(st, srno, u.optString("USER_ID")))) {
            for (JSONObject j : st.table("joinRequests").values()) if (srno.equals(j.optString("COLABO_SRNO"))) n++;
        }
        return State.rec("WAIT_JOIN_COUNT", String.valueOf(n));
    }

    /** COLABO_D101: deletes the project with its members, invitations and requests; managers only. */
    static Object delete(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String srno = r.need("COLABO_SRNO");
        project(st, srno);
        needManager(st, srno, u.optString("USER_ID"));
        st.table("projects").remove(srno);
        st.table("members").values().removeIf(m -> srno.equals(m.optString("COLABO_SRNO")));
        st.table("projectInvites").values().removeIf(i -> srno.equals(i.optString("COLABO_SRNO")));
        st.table("joinRequests").values().removeIf(j -> srno.equals(j.optString("COLABO_SRNO")));
        return State.rec("COLABO_SRNO", srno);
    }

    /** The user's own Y/N or code setting for a project (hidden, favourite, view type, alarm list). */
    static Object memberFlag(StubServer.Req r, String field, String value) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String srno = r.need("COLABO_SRNO");
        project(st, srno);
        if (value.isEmpty()) throw new StubServer.Fail("9999", field + " is missing");
        needMember(st, srno, u.optString("USER_ID")).put(field, value);
        return State.rec("COLABO_SRNO", srno);
    }

    /** COLABO2_PUSH_SET_U001: the user's push notifications for the project's posts, replies and mentions. */
    static Object pushSettings(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String srno = r.need("COLABO_SRNO");
        JSONObject m = needMember(st, srno, u.optString("USER_ID"));
        for (String f : new String[]{"PUSH_ALAM_YN", "PUSH_COMMT_ALAM_YN", "PUSH_REMARK_ALAM_YN"}) {
            if (!r.str(f).isEmpty()) m.put(f, r.str(f));
        }
        return State.rec("COLABO_SRNO", srno);
    }

    /**
     * COLABO2_OPEN_L001: the open projects of the user's company whose name holds SRCH_WORD, with the
     * user's JOIN_STTS: "Y" a member, "W" waiting for approval, "N" not joined; none: an answer without RESP_DATA (ComTran reads RESP_DATA[0]).
     */
    static Object openProjects(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String me = u.optString("USER_ID");
        String word = r.str("SRCH_WORD").toLowerCase();
        JSONArray out = new JSONArray();
        for (JSONObject p : st.table("projects").values()) {
            if (!"Y".equals(p.optString("OPEN_YN")) || !p.optString("USE_INTT_ID").equals(u.optString("USE_INTT_ID"))) continue;
            if (!word.isEmpty() && !p.optString("TTL").toLowerCase().contains(word)) continue;
            String srno = p.optString("COLABO_SRNO");
            String state = member(st, srno, me) != null ? "Y" : st.table("joinRequests").containsKey(srno + ":" + me) ? "W" : "N";
            out.put(State.rec("COLABO_SRNO", srno, "TTL", p.optString("TTL"), "CNTN", p.optString("CNTN"),
                    "SENDIENCE_CNT", String.valueOf(membersOf(st, srno).size()), "RGSR_ID", p.optString("RGSR_ID"),
                    "RGSR_NM", p.optString("RGSR_NM"), "JOIN_STTS", state, "INVT_KEY", ""));
        }
        return out.length() == 0 ? JSONObject.NULL : out;
    }

    // ---- participants ----

    /** COLABO2_SENDIENCE_R101: the participants (SENDIENCE_REC, matching SEARCH_WORD) and pending invitations (INVT_REC). */
    static Object participants(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String srno = r.need("COLABO_SRNO");
        project(st, srno);
        needMember(st, srno, u.optString("USER_ID"));
        String word = r.str("SEARCH_WORD").toLowerCase();
        JSONArray people = new JSONArray();
        for (JSONObject m : membersOf(st, srno)) {
            JSONObject p = st.users.get(m.optString("USER_ID"));
            if (p == null || (!word.isEmpty() && !p.optString("USER_NM").toLowerCase().contains(word))) continue;
            people.put(State.rec("USER_ID", p.optString("USER_ID"), "USER_NAME", p.optString("USER_NM"),
                    "COMPANY_NAME", p.optString("BSNN_NM"), "DEPARTMENT_NAME", p.optString("DVSN_NM"),
                    "POSITION", p.optString("JBCL_NM"), "PROFILE_IMAGE_URL", p.optString("PRFL_PHTG"),
                    "EMAIL", p.optString("EML"), "PHONE_NUMBER", p.optString("CLPH_NO"), "STATUS_MESSAGE", "",
                    "TARGET_TYPE", "U", "RCVR_GB", "U", "SENDIENCE_GB", m.optString("SENDIENCE_GB"), "USE_YN", "Y"));
        }
        JSONArray invites = new JSONArray();
        for (java.util.Map.Entry<String, JSONObject> e : st.table("projectInvites").entrySet()) {
            JSONObject i = e.getValue();
            if (srno.equals(i.optString("COLABO_SRNO")) && !i.optString("INVITE_TARGET").isEmpty()) {
                invites.put(State.rec("INVITE_CODE", e.getKey(), "INVITE_TARGET", i.optString("INVITE_TARGET"),
                        "INVITE_NAME", i.optString("INVITE_NAME")));
            }
        }
        // Paged by PAGE_NO/PAGE_SIZE (a page past the end is empty).
        int size = Math.max(1, People.parseInt(r.str("PAGE_SIZE"), 1000)), page = Math.max(1, People.parseInt(r.str("PAGE_NO"), 1));
        JSONArray shown = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(people.length(), page * size); i++) shown.put(people.get(i));
        return State.rec("TOTAL_COUNT", String.valueOf(people.length()), "MENTION_YN", "Y", "SENDIENCE_REC", shown, "INVT_REC", invites);
    }

    /** COLABO2_SENDIENCE_D001: the user leaves (RCVR_USER_ID is theirs), or a manager removes someone; the last manager stays. */
    static Object removeMember(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String srno = r.need("COLABO_SRNO");
        String me = u.optString("USER_ID");
        String target = r.need("RCVR_USER_ID");
        project(st, srno);
        JSONObject mine = needMember(st, srno, me);
        if (!target.equals(me) && !isManager(mine)) throw new StubServer.Fail("9011", "Only a project manager can do this.");
        JSONObject m = needMember(st, srno, target);
        if (isManager(m) && managers(st, srno) == 1 && membersOf(st, srno).size() > 1) {
            throw new StubServer.Fail("9013", "Make another participant a manager first.");
        }
        st.table("members").remove(srno + ":" + target);
        if (membersOf(st, srno).isEmpty()) st.table("projects").remove(srno);
        else touch(st, srno);
        return State.rec("COLABO_SRNO", srno);
    }

    private static int managers(State st, String srno) {
        int n = 0;
        for (JSONObject m : membersOf(st, srno)) if (isManager(m)) n++;
        return n;
    }

    /** COLABO2_SENDIENCE_U001: a manager makes IN_RCVR_USER_ID a manager ("3") or a member ("1"); the last manager stays. */
    static Object changeRole(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String srno = r.need("COLABO_SRNO");
        needManager(st, srno, u.optString("USER_ID"));
        JSONObject m = needMember(st, srno, r.need("IN_RCVR_USER_ID"));
        String gb = r.need("SENDIENCE_GB");
        if (!"1".equals(gb) && !"3".equals(gb)) throw new StubServer.Fail("9999", "SENDIENCE_GB is not a role");
        if ("1".equals(gb) && isManager(m) && managers(st, srno) == 1) throw new StubServer.Fail("9013", "A project needs at least one manager.");
        m.put("SENDIENCE_GB", gb);
        return State.rec("COLABO_SRNO", srno);
    }

    /**
     * COLABO2_CHAT_C001 with COLABO_SRNO and an empty receiver (the project's settings): the project's
     * chat room, made with all its members the first time, joined by those who came since.
     */
    static Object projectRoom(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String srno = r.str("COLABO_SRNO");
        JSONObject p = project(st, srno);
        needMember(st, srno, u.optString("USER_ID"));
        List<String> ids = new ArrayList<>();
        for (JSONObject m : membersOf(st, srno)) ids.add(m.optString("USER_ID"));
        JSONObject room = null;
        for (JSONObject c : st.table("rooms").values()) if (srno.equals(c.optString("COLABO_SRNO"))) room = c;
        if (room == null) room = Chat.newRoom(st, u.optString("USER_ID"), p.optString("TTL"), "2", srno, ids);
        for (String id : ids) if (!room.getJSONObject("MEMBERS").has(id)) Chat.addMember(st, room, id);
        return State.rec("ROOM_SRNO", room.getString("ROOM_SRNO"), "ROOM_CHAT_SRNO", String.valueOf(Chat.lastSrno(st, room.getString("ROOM_SRNO"))),
                "ROOM_NM", Chat.roomName(st, room, u.optString("USER_ID")), "ROOM_GB", room.optString("ROOM_GB"));
    }

    // ---- invitations and join requests ----

    /** A pending invitation of the project meant for the user (by ID or e-mail), or null. */
    static JSONObject inviteFor(State st, String srno, JSONObject u) {
        for (java.util.Map.Entry<String, JSONObject> e : st.table("projectInvites").entrySet()) {
            JSONObject i = e.getValue();
            String target = i.optString("INVITE_TARGET");
            if (srno.equals(i.optString("COLABO_SRNO")) && !target.isEmpty()
                    && (target.equals(u.optString("USER_ID")) || target.equalsIgnoreCase(u.optString("EML")))) {
                return i.has("INVITE_CODE") ? i : State.put(null, null, i, "INVITE_CODE", e.getKey());
            }
        }
        return null;
    }

    /** COLABO2_INVT_R001: the invitation behind INVITE_KEY (or the project COLABO_SRNO): who invites to what. */
    static Object invitation(StubServer.Req r) throws Exception {
        // Not a project's invitation: a team's (or an unknown key), asked before sign-in.
        if (r.str("COLABO_SRNO").isEmpty() && !r.state().table("projectInvites").containsKey(r.str("INVITE_KEY"))) return Start.invite(r);
        r.user();
        State st = r.state();
        JSONObject i = st.table("projectInvites").get(r.str("INVITE_KEY"));
        String srno = i == null ? r.need("COLABO_SRNO") : i.optString("COLABO_SRNO");
        JSONObject p = project(st, srno);
        JSONObject inviter = st.users.get(i == null ? p.optString("RGSR_ID") : i.optString("INVITER_ID"));
        return State.rec("COMPANY_NAME", inviter == null ? "" : inviter.optString("BSNN_NM"),
                "INVITER_NAME", inviter == null ? "" : inviter.optString("USER_NM"), "INVT_SRNO", i == null ? "" : r.str("INVITE_KEY"),
                "TTL", p.optString("TTL"), "CNTN", p.optString("CNTN"), "COLABO_SRNO", srno, "ROOM_CHAT_SRNO", "", "ROOM_NM", "",
                "ROOM_GB", "", "ROOM_KIND", "", "DVSN_CD", "", "PARTICIPANT_CNT", String.valueOf(membersOf(st, srno).size()),
                "CHATBOT_ID", "");
    }

    /**
     * COLABO2_INVT_U001: the user joins the project through an invitation (INVITE_CODE), because it is
     * open, or because it is open to the whole company. A project whose managers approve joins gets a
     * join request instead (JOIN_STATE "W"); otherwise the user is a member (JOIN_STATE "Y").
     */
    static Object join(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String srno = r.need("COLABO_SRNO");
        String me = u.optString("USER_ID");
        JSONObject p = project(st, srno);
        if (member(st, srno, me) != null) return State.rec("COLABO_SRNO", srno, "JOIN_STATE", "Y");
        JSONObject invite = st.table("projectInvites").get(r.str("INVITE_CODE"));
        boolean invited = invite != null && srno.equals(invite.optString("COLABO_SRNO"))
                && (invite.optString("INVITE_TARGET").isEmpty() || invite == inviteFor(st, srno, u));
        boolean company = "Y".equals(p.optString("CMNM_YN")) && p.optString("USE_INTT_ID").equals(u.optString("USE_INTT_ID"));
        if (!invited && !company && !"Y".equals(p.optString("OPEN_YN"))) {
            throw new StubServer.Fail("9014", "This invitation is no longer valid.");
        }
        if (!invited && "Y".equals(p.optString("JNNG_ATHZ_YN"))) {
            State.put(st.table("joinRequests"), srno + ":" + me, new JSONObject(), "COLABO_SRNO", srno, "USER_ID", me, "RGSN_DTTM", State.now());
            return State.rec("COLABO_SRNO", srno, "JOIN_STATE", "W");
        }
        if (invite != null && !invite.optString("INVITE_TARGET").isEmpty()) st.table("projectInvites").remove(r.str("INVITE_CODE"));
        addMember(st, srno, me, "1");
        return State.rec("COLABO_SRNO", srno, "JOIN_STATE", "Y");
    }

    private static JSONObject pendingInvite(StubServer.Req r) throws Exception {
        JSONObject i = r.state().table("projectInvites").get(r.need("INVITE_CODE"));
        if (i == null || !r.str("COLABO_SRNO").equals(i.optString("COLABO_SRNO"))) {
            throw new StubServer.Fail("9014", "This invitation is no longer valid.");
        }
        return i;
    }

    /** COLABO2_INVT_C002: a manager sends a pending invitation again. */
    static Object resendInvite(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        JSONObject i = pendingInvite(r);
        needManager(r.state(), i.optString("COLABO_SRNO"), u.optString("USER_ID"));
        i.put("RGSN_DTTM", State.now()).put("SENT_CNT", i.optInt("SENT_CNT", 1) + 1);
        return State.rec("INVITE_CODE", r.str("INVITE_CODE"));
    }

    /** COLABO2_INVT_D002: a manager cancels a pending invitation, or its invitee declines it. */
    static Object cancelInvite(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        JSONObject i = pendingInvite(r);
        if (i != inviteFor(st, i.optString("COLABO_SRNO"), u)) needManager(st, i.optString("COLABO_SRNO"), u.optString("USER_ID"));
        st.table("projectInvites").remove(r.str("INVITE_CODE"));
        return State.rec("INVITE_CODE", r.str("INVITE_CODE"));
    }

    /** The join requests to projects the user manages (of one project when srno is not empty), oldest first. */
    private static List<JSONObject> requestsFor(State st, String me, String srno) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject j : st.table("joinRequests").values()) {
            String p = j.optString("COLABO_SRNO");
            if ((srno.isEmpty() || srno.equals(p)) && isManager(member(st, p, me))) out.add(j);
        }
        return out;
    }

    private static JSONObject requestUser(StubServer.Req r) throws StubServer.Fail {
        String rgsn = r.str("RGSN_DTTM").isEmpty() ? r.str("REGISTER_DATE_TIME") : r.str("RGSN_DTTM");
        return r.state().sessionUser(r.str("USER_ID"), rgsn);
    }

    /** FLOW_JOIN_REQ_R001: how many wait to join the projects the user manages. */
    static Object joinRequestCount(StubServer.Req r) throws Exception {
        JSONObject u = requestUser(r);
        return State.rec("REQUEST_COUNT", String.valueOf(requestsFor(r.state(), u.optString("USER_ID"), "").size()));
    }

    /** FLOW_JOIN_REQ_R002: a page (PAGE_NO, PAGE_SIZE) of those requests (COLABO_SRNO narrows to one project). */
    static Object joinRequests(StubServer.Req r) throws Exception {
        JSONObject u = requestUser(r);
        State st = r.state();
        List<JSONObject> all = requestsFor(st, u.optString("USER_ID"), r.str("COLABO_SRNO"));
        int per = r.str("PAGE_SIZE").isEmpty() ? 20 : Integer.parseInt(r.str("PAGE_SIZE"));
        int page = r.str("PAGE_NO").isEmpty() ? 1 : Integer.parseInt(r.str("PAGE_NO"));
        JSONArray rec = new JSONArray();
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) {
            JSONObject j = all.get(i);
            JSONObject who = st.users.get(j.optString("USER_ID"));
            JSONObject p = st.table("projects").get(j.optString("COLABO_SRNO"));
            rec.put(State.rec("COLABO_SRNO", j.optString("COLABO_SRNO"), "TTL", p == null ? "" : p.optString("TTL"),
                    "USER_ID", j.optString("USER_ID"), "USER_NM", who == null ? "" : who.optString("USER_NM"),
                    "PRFL_PHTG", who == null ? "" : who.optString("PRFL_PHTG"), "BSNN_NM", who == null ? "" : who.optString("BSNN_NM"),
                    "RGSN_DTTM", j.optString("RGSN_DTTM")));
        }
        return State.rec("NEXT_YN", page * per < all.size() ? "Y" : "N", "INVT_REC", rec);
    }

    /** FLOW_JOIN_REQ_U001: a manager approves (APPROVE_YN "Y": a member now) or refuses a request. */
    static Object answerJoinRequest(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String srno = r.need("COLABO_SRNO");
        String who = r.need("JOIN_USER_ID");
        needManager(st, srno, u.optString("USER_ID"));
        if (st.table("joinRequests").remove(srno + ":" + who) == null) throw new StubServer.Fail("9015", "The request has already been answered.");
        if ("Y".equals(r.str("APPROVE_YN")) && member(st, srno, who) == null) addMember(st, srno, who, "1");
        return State.rec("COLABO_SRNO", srno, "USER_ID", who);
    }

    // ---- categories ----

    /** COLABO2_CATG_L001: the fixed boxes and the user's folders with their project counts; CHK_YN tells whether COLABO_SRNO is filed there. */
    static Object categories(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String me = u.optString("USER_ID");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject m : st.table("members").values()) if (me.equals(m.optString("USER_ID"))) mine.add(m);
        JSONObject filed = r.str("COLABO_SRNO").isEmpty() ? null : member(st, r.str("COLABO_SRNO"), me);
        JSONArray rec = new JSONArray();
        for (String[] f : FIXED) rec.put(category("1", f[0], f[1], mine, null));
        for (JSONObject c : st.table("categories").values()) {
            if (me.equals(c.optString("USER_ID"))) rec.put(category("2", c.optString("CATG_SRNO"), c.optString("CATG_NM"), mine, filed));
        }
        return State.rec("CATG_REC", rec);
    }

    private static JSONObject category(String kind, String no, String name, List<JSONObject> mine, JSONObject filed) {
        int n = 0;
        for (JSONObject m : mine) if (inCategory(m, kind, no)) n++;
        boolean checked = false;
        JSONArray list = filed == null ? null : filed.optJSONArray("CATG_LIST");
        for (int i = 0; list != null && i < list.length(); i++) if (no.equals(list.optString(i))) checked = true;
        return State.rec("CATG_KIND", kind, "CATG_SRNO", no, "CATG_NM", name, "PRJ_CNT", String.valueOf(n), "CHK_YN", checked ? "Y" : "N");
    }

    /** COLABO2_CATG_C001: a new folder of the user's; it needs a name. */
    static Object addCategory(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String name = r.str("CATG_NM").trim();
        if (name.isEmpty()) throw new StubServer.Fail("9016", "Please enter the category name.");
        String srno = "U" + st.nextSrno("categories");
        State.put(st.table("categories"), srno, new JSONObject(), "CATG_SRNO", srno, "CATG_NM", name, "USER_ID", u.optString("USER_ID"));
        return State.rec("CATG_SRNO", srno);
    }

    /** COLABO2_CATG_U001: files (CHK_YN "Y") or unfiles the project in one of the user's folders. */
    static Object fileInCategory(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String no = r.need("CATG_SRNO");
        JSONObject c = st.table("categories").get(no);
        if (c == null || !u.optString("USER_ID").equals(c.optString("USER_ID"))) throw new StubServer.Fail("9017", "The category does not exist.");
        JSONObject m = needMember(st, r.need("COLABO_SRNO"), u.optString("USER_ID"));
        JSONArray old = m.optJSONArray("CATG_LIST");
        JSONArray list = new JSONArray();
        for (int i = 0; old != null && i < old.length(); i++) if (!no.equals(old.optString(i))) list.put(old.optString(i));
        if ("Y".equals(r.str("CHK_YN"))) list.put(no);
        m.put("CATG_LIST", list);
        return State.rec("CATG_SRNO", no);
    }

    // ---- main screen ----

    /** COLABO2_ADM_R002: the newest service notice (or NOTICE_ID) the user has not hidden; NOTICE_ID "" when none. */
    static Object notice(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        JSONObject found = null;
        for (JSONObject n : st.table("notices").values()) {
            if (!r.str("NOTICE_ID").isEmpty() && !r.str("NOTICE_ID").equals(n.optString("NOTICE_ID"))) continue;
            if (st.table("noticeReads").containsKey(n.optString("NOTICE_ID") + ":" + u.optString("USER_ID"))) continue;
            found = n;
        }
        if (found == null) return State.rec("NOTICE_ID", "", "HIDE_YN", "N");
        return State.put(null, null, new JSONObject(found.toString()), "HIDE_YN", "N");
    }

    /** COLABO2_ADM_U002: the user does not want to see the notice again. */
    static Object noticeRead(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        String id = r.need("NOTICE_ID");
        State.put(r.state().table("noticeReads"), id + ":" + u.optString("USER_ID"), new JSONObject(), "NOTICE_ID", id);
        return null;
    }

    /** COLABO2_ALAM_R101: the user's unread notifications (NEW_ALAM_CNT for the bottom bar, UNREAD_COUNT for the list). */
    static Object alarmCount(StubServer.Req r) throws Exception {
        String n = String.valueOf(Alarms.unread(r.state(), r.user().optString("USER_ID")));
        return State.rec("NEW_ALAM_CNT", n, "UNREAD_COUNT", n);
    }

    /** COLABO2_REVIEW_R002: the recommendations written about the user. */
    static Object reviews(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        JSONArray rec = new JSONArray();
        for (JSONObject v : r.state().table("reviews").values()) {
            if (u.optString("USER_ID").equals(v.optString("TARGET_ID"))) rec.put(v);
        }
        return State.rec("REC", rec);
    }

    /** COLABO2_REVIEW_C001: a recommendation (RELATION, POINT 1-5, CNTN; TARGET_ID, the writer's own by default). */
    static Object writeReview(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String text = r.str("CNTN").trim();
        if (text.isEmpty()) throw new StubServer.Fail("9018", "Please write the recommendation.");
        int point = r.str("POINT").isEmpty() ? 0 : Integer.parseInt(r.str("POINT"));
        if (point < 1 || point > 5) throw new StubServer.Fail("9999", "POINT must be 1 to 5");
        String srno = st.nextSrno("reviews");
        State.put(st.table("reviews"), srno, new JSONObject(), "TARGET_ID", r.str("TARGET_ID").isEmpty() ? u.optString("USER_ID") : r.str("TARGET_ID"),
                "NAME", u.optString("USER_NM"), "COMPANY", u.optString("BSNN_NM"), "DEPARTMENT", u.optString("DVSN_NM"),
                "PHOTO_URL", u.optString("PRFL_PHTG"), "RELATION", r.str("RELATION"), "POINT", String.valueOf(point), "CONTENT", text);
        return State.rec("REVIEW_SRNO", srno);
    }
}
