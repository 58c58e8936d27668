// The back-end's stand-in: the org chart (departments and employees), address-book contacts and groups, mail contacts, and inviting people to a project, kept in State.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tables: "departments" (DVSN_CD -> DVSN_CD, DVSN_NM, UPPER_DVSN_CD ("" at the top), STATUS_CODE (ED = in use),
 * SORT_ORDER, USE_INTT_ID); users carry their department in DVSN_CD. "contacts" (ID -> an address-book entry
 * of OWNER_ID: NAME, COMPANY, DEPARTMENT, TEAM, POSITION, GRADE, EMAIL, MOBILE, PHONE, PICTURE, GROUP_ID) and
 * "contactGroups" (GROUP_ID -> GROUP_NAME, OWNER_ID). "mailContacts" (key -> a mail account's contact:
 * MAIL_ID, GROUP, displayName, organization, EMAIL, PHONE), served as JSON to the mail contact API.
 * Project invitations go to Projects' "members" and "projectInvites" tables.
 */
final class People {

    private People() {
    }

    static void register(StubServer s) {
        seed(s.state());
        s.register("FLOW_DVSN_R001", People::subDepartments);
        s.register("FLOW_DVSN_R002", People::searchDepartments);
        s.register("FLOW_DVSN_R003", People::department);
        s.register("FLOW_EMPL_R001", People::employees);
        s.register("COLABO2_SENDIENCE_C001", People::inviteToProject);
        s.register("COLABO2_INVT_R002", People::inviteLinks);
        s.register("b2bccstm33", People::contacts);
        s.register("b2bccstm34", People::contactGroups);
        s.context("/EWS_CONTACTGROUP_L001", ex -> mail(s, ex, "groups"));
        s.context("/EWS_CONTACT_L001", ex -> mail(s, ex, "page"));
        s.context("/EWS_CONTACT_S001", ex -> mail(s, ex, "search"));
    }

    /** The seeded team's org chart, a few colleagues, the seeded user's address book and mail contacts. */
    static void seed(State st) {
        String team = State.SEED_TEAM_ID;
        addDepartment(st, "D100", "Head Office", "", team, "1");
        addDepartment(st, "D110", "Sales", "D100", team, "1");
        addDepartment(st, "D120", "Development", "D100", team, "2");
        addDepartment(st, "D121", "Mobile Team", "D120", team, "1");
        State.put(null, null, addDepartment(st, "D130", "Closed Office", "D100", team, "3"), "STATUS_CODE", "DL");
        State.put(null, null, st.users.get(State.SEED_USER_ID), "DVSN_CD", "D120", "DVSN_NM", "Development");
        addEmployee(st, "kim@example.com", "Minji Kim", "D110", "Manager");
        addEmployee(st, "lee@example.com", "Jun Lee", "D121", "Engineer");
        addEmployee(st, "park@example.com", "Sora Park", "D121", "Designer");

        State.put(st.table("contactGroups"), "G1", new JSONObject(), "GROUP_ID", "G1", "GROUP_NAME", "Partners", "OWNER_ID", State.SEED_USER_ID);
        addContact(st, "C1", "Hana Choi", "Acme Corp", "choi@acme.example", "010-1234-5678", "G1");
        addContact(st, "C2", "Tom Baker", "Globex", "tom@globex.example", "010-2222-3333", "G1");
        addContact(st, "C3", "Yuna Jung", "Initech", "", "010-9876-5432", "");

        addMailContact(st, State.SEED_USER_ID, "Contacts", "Hana Choi", "Acme Corp", "choi@acme.example", "010-1234-5678");
        addMailContact(st, State.SEED_USER_ID, "Contacts", "Paul Smith", "Umbrella", "paul@umbrella.example", "");
        addMailContact(st, State.SEED_USER_ID, "Suppliers", "Mina Han", "Hooli", "", "010-5555-0000");
    }

    static JSONObject addDepartment(State st, String code, String name, String upper, String team, String sort) {
        return State.put(st.table("departments"), code, new JSONObject(), "DVSN_CD", code, "DVSN_NM", name,
                "UPPER_DVSN_CD", upper, "STATUS_CODE", "ED", "SORT_ORDER", sort, "USE_INTT_ID", team);
    }

    static JSONObject addEmployee(State st, String id, String name, String dvsn, String title) {
        JSONObject u = st.addUser(id, "pass1234!", name, State.SEED_TEAM_ID);
        JSONObject d = st.table("departments").get(dvsn);
        return State.put(null, null, u, "DVSN_CD", dvsn, "DVSN_NM", d == null ? "" : d.optString("DVSN_NM"), "JBCL_NM", title);
    }

    static void addContact(State st, String id, String name, String company, String email, String mobile, String group) {
        State.put(st.table("contacts"), id, new JSONObject(), "ID", id, "OWNER_ID", State.SEED_USER_ID, "NAME", name,
                "DSNC", "1", "COMPANY", company, "DEPARTMENT", "", "TEAM", "", "POSITION", "", "GRADE", "",
                "EMAIL", email, "MOBILE", mobile, "PHONE", "", "PICTURE", "", "GROUP_ID", group);
    }

    static void addMailContact(State st, String mailId, String group, String name, String org, String email, String phone) {
        State.put(st.table("mailContacts"), st.nextSrno("mailContacts"), new JSONObject(), "MAIL_ID", mailId,
                "GROUP", group, "displayName", name, "organization", org, "EMAIL", email, "PHONE", phone);
    }

    // ---- org chart ----

    /** The signed-in user of a request that sends its session key as USER_KEY or RGSN_DTTM. */
    static JSONObject user(StubServer.Req r) throws StubServer.Fail {
        String key = r.str("RGSN_DTTM").isEmpty() ? r.str("USER_KEY") : r.str("RGSN_DTTM");
        return r.state().sessionUser(r.str("USER_ID"), key);
    }

    static List<JSONObject> departmentsOf(State st, String team) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : st.table("departments").values()) if (team.equals(d.optString("USE_INTT_ID"))) out.add(d);
        out.sort((a, b) -> a.optString("SORT_ORDER").compareTo(b.optString("SORT_ORDER")));
        return out;
    }

    static List<JSONObject> employeesOf(State st, String team, String dvsn) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : st.users.values()) {
            if (team.equals(u.optString("USE_INTT_ID")) && (dvsn.isEmpty() || dvsn.equals(u.optString("DVSN_CD")))) out.add(u);
        }
        return out;
    }

    /** A department row (the FLOW_DVSN_R001 record), with its level, path and counts worked out. */
    static JSONObject dvsnRec(State st, JSONObject d) {
        String team = d.optString("USE_INTT_ID");
        int level = 1;
        String path = d.optString("DVSN_NM");
        String top = d.optString("DVSN_CD");
        for (JSONObject up = st.table("departments").get(d.optString("UPPER_DVSN_CD")); up != null;
             up = st.table("departments").get(up.optString("UPPER_DVSN_CD"))) {
            level++;
            path = up.optString("DVSN_NM") + ">" + path;
            top = up.optString("DVSN_CD");
        }
        int subs = 0;
        for (JSONObject c : departmentsOf(st, team)) if (d.optString("DVSN_CD").equals(c.optString("UPPER_DVSN_CD"))) subs++;
        return State.rec("DVSN_CD", d.optString("DVSN_CD"), "DVSN_NM", d.optString("DVSN_NM"),
                "UPPER_DVSN_CD", d.optString("UPPER_DVSN_CD"), "TOP_DVSN_CD", top, "DVSN_LEVEL", String.valueOf(level),
                "DVSN_PATH", path, "SORT_ORDER", d.optString("SORT_ORDER"), "STATUS_CODE", d.optString("STATUS_CODE"),
                "COMPANY_ID", team, "EMPLOYEE_COUNT", String.valueOf(employeesOf(st, team, d.optString("DVSN_CD")).size()),
                "SUB_DVSN_CNT", String.valueOf(subs));
    }

    static JSONObject emplRec(JSONObject u) {
        return State.rec("USER_ID", u.optString("USER_ID"), "USER_NAME", u.optString("USER_NM"), "EMPLOYEE_NUMBER", "",
                "PROFILE_IMAGE_URL", u.optString("PRFL_PHTG"), "COMPANY_NAME", u.optString("BSNN_NM"),
                "COMPANY_CODE", u.optString("USE_INTT_ID"), "COMPANY_DOMAIN", "", "DVSN_NM", u.optString("DVSN_NM"),
                "JOB_TITLE", u.optString("JBCL_NM"), "PHONE_NUMBER", u.optString("CLPH_NO"),
                "COMPANY_PHONE_NUMBER", u.optString("CMPN_NO"), "EMAIL", u.optString("EML"), "EXTENSION_NUMBER", "",
                "USE_YN", "Y", "STATUS_CODE", u.optString("STTS"));
    }

    /** FLOW_DVSN_R001: the departments right below DEPARTMENT_CODE ("" for the top ones) of the user's team. */
    static Object subDepartments(StubServer.Req r) throws Exception {
        JSONObject u = user(r);
        State st = r.state();
        String upper = r.str("DEPARTMENT_CODE");
        JSONArray recs = new JSONArray();
        for (JSONObject d : departmentsOf(st, u.optString("USE_INTT_ID"))) {
            if (upper.equals(d.optString("UPPER_DVSN_CD"))) recs.put(dvsnRec(st, d));
        }
        return State.rec("DVSN_REC", recs);
    }

    /** FLOW_DVSN_R002: the departments whose name contains SEARCH_WORD (all of them for an empty word). */
    static Object searchDepartments(StubServer.Req r) throws Exception {
        JSONObject u = user(r);
        State st = r.state();
        String word = r.str("SEARCH_WORD").toLowerCase();
        JSONArray recs = new JSONArray();
        for (JSONObject d : departmentsOf(st, u.optString("USE_INTT_ID"))) {
            if (d.optString("DVSN_NM").toLowerCase().contains(word)) recs.put(dvsnRec(st, d));
        }
        return State.rec("DVSN_REC", recs);
    }

    /** FLOW_DVSN_R003: a department's sub-departments (DVSN_REC) and its people (EMPL_REC). */
    static Object department(StubServer.Req r) throws Exception {
        JSONObject u = user(r);
        State st = r.state();
        String code = r.str("DVSN_CD");
        String team = u.optString("USE_INTT_ID");
        JSONArray dvsn = new JSONArray();
        for (JSONObject d : departmentsOf(st, team)) {
            if (code.equals(d.optString("UPPER_DVSN_CD")) && "ED".equals(d.optString("STATUS_CODE"))) dvsn.put(dvsnRec(st, d));
        }
        JSONArray empl = new JSONArray();
        if (!code.isEmpty()) for (JSONObject e : employeesOf(st, team, code)) empl.put(emplRec(e));
        return State.rec("DVSN_REC", dvsn, "EMPL_REC", empl);
    }

    /** FLOW_EMPL_R001: the people of DEPARTMENT_CODE ("" = the whole team) matching SEARCH_WORD, by PAGE_NO/PAGE_SIZE. */
    static Object employees(StubServer.Req r) throws Exception {
        JSONObject u = user(r);
        State st = r.state();
        String word = r.str("SEARCH_WORD").toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject e : employeesOf(st, u.optString("USE_INTT_ID"), r.str("DEPARTMENT_CODE"))) {
            if (word.isEmpty() || e.optString("USER_NM").toLowerCase().contains(word) || e.optString("EML").toLowerCase().contains(word)) found.add(e);
        }
        int page = Math.max(1, parseInt(r.str("PAGE_NO"), 1));
        int size = Math.max(1, parseInt(r.str("PAGE_SIZE"), 20));
        JSONArray recs = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) recs.put(emplRec(found.get(i)));
        return State.rec("NEXT_YN", found.size() > page * size ? "Y" : "N", "EMPL_REC", recs);
    }

    static int parseInt(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return dflt;
        }
    }

    // ---- inviting to a project ----

    /**
     * COLABO2_SENDIENCE_C001: SESSION_KEY is the project; each RECEIVER_LIST entry {RCVR_ID, RCVR_NM, RCVR_GB}
     * joins it: U a user (an address-book contact by its e-mail), D every person of a department, CG the
     * contacts of a contact group, E/P an e-mail or phone invitation. Nobody is added twice.
     */
    static Object inviteToProject(StubServer.Req r) throws Exception {
        JSONObject me = r.state().sessionUser(r.str("USER_ID"), r.str("RGSN_DTTM"));
        State st = r.state();
        String srno = r.need("SESSION_KEY");
        Projects.project(st, srno);
        Projects.needMember(st, srno, me.optString("USER_ID"));
        Object list = r.data.opt("RECEIVER_LIST");
        JSONArray receivers = list instanceof JSONArray ? (JSONArray) list : new JSONArray(String.valueOf(list));
        int added = 0;
        for (int i = 0; i < receivers.length(); i++) {
            JSONObject rc = receivers.getJSONObject(i);
            String id = rc.optString("RCVR_ID");
            switch (rc.optString("RCVR_GB")) {
                case "D":
                    for (JSONObject e : employeesOf(st, me.optString("USE_INTT_ID"), id)) added += join(st, srno, e.optString("USER_ID"), me);
                    break;
                case "CG":
                    for (JSONObject c : st.table("contacts").values()) if (id.equals(c.optString("GROUP_ID"))) added += joinContact(st, srno, c, me);
                    break;
                case "E":
                case "P":
                    added += invite(st, srno, id, rc.optString("RCVR_NM"), me);
                    break;
                default:
                    JSONObject c = st.table("contacts").get(id);
                    added += st.users.containsKey(id) ? join(st, srno, id, me) : c != null ? joinContact(st, srno, c, me) : 0;
            }
        }
        return State.rec("COLABO_SRNO", srno, "ADD_CNT", String.valueOf(added));
    }

    static int join(State st, String srno, String userId, JSONObject me) {
        if (Projects.member(st, srno, userId) != null) return 0;
        Projects.addMember(st, srno, userId, "1");
        return 1;
    }

    /** An address-book contact joins as the user of its e-mail, or gets an invitation to it. */
    static int joinContact(State st, String srno, JSONObject c, JSONObject me) {
        String email = c.optString("EMAIL");
        for (JSONObject u : st.users.values()) if (!email.isEmpty() && email.equalsIgnoreCase(u.optString("EML"))) return join(st, srno, u.optString("USER_ID"), me);
        return invite(st, srno, email.isEmpty() ? c.optString("MOBILE") : email, c.optString("NAME"), me);
    }

    static int invite(State st, String srno, String target, String name, JSONObject me) {
        if (target.isEmpty()) return 0;
        for (JSONObject u : st.users.values()) if (target.equalsIgnoreCase(u.optString("EML"))) return join(st, srno, u.optString("USER_ID"), me);
        for (JSONObject i : st.table("projectInvites").values()) {
            if (srno.equals(i.optString("COLABO_SRNO")) && target.equalsIgnoreCase(i.optString("INVITE_TARGET"))) return 0;
        }
        State.put(st.table("projectInvites"), "PI" + st.nextSrno("projectInvites"), new JSONObject(), "COLABO_SRNO", srno,
                "INVITER_ID", me.optString("USER_ID"), "INVITE_TARGET", target, "INVITE_NAME", name == null ? "" : name);
        return 1;
    }

    /** COLABO2_INVT_R002: the invite links made for COLABO_SRNO (COLABO2_INVT_C001), newest last. */
    static Object inviteLinks(StubServer.Req r) throws Exception {
        r.state().sessionUser(r.str("USER_ID"), r.str("RGSN_DTTM"));
        State st = r.state();
        String srno = r.need("COLABO_SRNO");
        JSONArray recs = new JSONArray();
        for (Map.Entry<String, JSONObject> e : st.table("projectInvites").entrySet()) {
            JSONObject i = e.getValue();
            if (!srno.equals(i.optString("COLABO_SRNO")) || !i.optString("INVITE_TARGET").isEmpty()) continue;
            recs.put(State.rec("INVITE_KEY", e.getKey(), "INVITE_KIND", i.optString("INVITE_TYPE"),
                    "INVITE_LINK", r.server.baseUrl().replaceAll("/+$", "") + "/invite/" + e.getKey(),
                    "USE_COUNT", i.optString("USE_CNT", "0"), "REGISTER_DATE", i.optString("RGSN_DTTM", "")));
        }
        return State.rec("INVT_REC", recs);
    }

    // ---- address book (sendServiceTran) ----

    /** The owner of an address-book request: USER_ID when sent, else the team's (INTT_ID) signed-in user. */
    static String owner(StubServer.Req r) {
        if (!r.str("USER_ID").isEmpty()) return r.str("USER_ID");
        for (State.Session s : r.state().sessions.values()) {
            JSONObject u = r.state().users.get(s.userId);
            if (u != null && (r.str("INTT_ID").isEmpty() || r.str("INTT_ID").equals(u.optString("USE_INTT_ID")))) return s.userId;
        }
        return "";
    }

    /** b2bccstm33: the address-book contacts matching SEARCH_TEXT (name, company, e-mail or phone), from START_INDEX by PAGE_SIZE. */
    static Object contacts(StubServer.Req r) throws Exception {
        State st = r.state();
        String owner = owner(r);
        String word = r.str("SEARCH_TEXT").toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject c : st.table("contacts").values()) {
            if (!owner.equals(c.optString("OWNER_ID"))) continue;
            String all = (c.optString("NAME") + " " + c.optString("COMPANY") + " " + c.optString("EMAIL") + " " + c.optString("MOBILE")).toLowerCase();
            if (word.isEmpty() || all.contains(word)) found.add(c);
        }
        int start = Math.max(0, parseInt(r.str("START_INDEX"), 1) - 1);
        int size = Math.max(1, parseInt(r.str("PAGE_SIZE"), 20));
        JSONArray recs = new JSONArray();
        for (int i = start; i < Math.min(found.size(), start + size); i++) recs.put(new JSONObject(found.get(i).toString()));
        return State.rec("TOTAL_COUNT", String.valueOf(found.size()), "REC", recs);
    }

    /** b2bccstm34: the user's contact groups whose name contains SEARCH_WORD. */
    static Object contactGroups(StubServer.Req r) throws Exception {
        State st = r.state();
        String owner = owner(r);
        String word = r.str("SEARCH_WORD").toLowerCase();
        JSONArray recs = new JSONArray();
        for (JSONObject g : st.table("contactGroups").values()) {
            if (owner.equals(g.optString("OWNER_ID")) && g.optString("GROUP_NAME").toLowerCase().contains(word)) {
                recs.put(State.rec("GROUP_ID", g.optString("GROUP_ID"), "GROUP_NAME", g.optString("GROUP_NAME")));
            }
        }
        return State.rec("REC", recs);
    }

    // ---- mail contacts (JSON body in, JSON out) ----

    static void mail(StubServer s, HttpExchange ex, String what) throws IOException {
        String answer;
        int status = 200;
        try {
            JSONObject req = new JSONObject(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            State st = s.state();
            synchronized (st) {
                answer = mailAnswer(st, req, what).toString();
            }
        } catch (Exception e) {
            status = 400;
            answer = JSONObject.quote(String.valueOf(e.getMessage()));
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static JSONObject mailAnswer(State st, JSONObject req, String what) throws Exception {
        String mailId = req.optString("mailId");
        boolean emailOnly = "Y".equals(req.optString("emailOnly"));
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject c : st.table("mailContacts").values()) {
            if (mailId.equalsIgnoreCase(c.optString("MAIL_ID")) && (!emailOnly || !c.optString("EMAIL").isEmpty())) mine.add(c);
        }
        if (what.equals("groups")) {
            JSONArray groups = new JSONArray();
            List<String> seen = new ArrayList<>();
            for (JSONObject c : mine) {
                if (!seen.contains(c.optString("GROUP"))) {
                    seen.add(c.optString("GROUP"));
                    groups.put(new JSONObject().put("name", c.optString("GROUP")));
                }
            }
            return new JSONObject().put("groups", groups);
        }
        List<JSONObject> found = new ArrayList<>();
        String word = req.optString("keyword").toLowerCase();
        for (JSONObject c : mine) {
            if (what.equals("page") && !c.optString("GROUP").equals(req.optString("groupName"))) continue;
            if (what.equals("search") && !(c.optString("displayName") + " " + c.optString("EMAIL")).toLowerCase().contains(word)) continue;
            found.add(c);
        }
        int offset = what.equals("page") ? parseInt(req.optString("offset"), 0) : 0;
        int count = what.equals("page") ? parseInt(req.optString("count"), 30) : found.size();
        JSONArray contacts = new JSONArray();
        for (int i = offset; i < Math.min(found.size(), offset + count); i++) {
            JSONObject c = found.get(i);
            JSONObject o = new JSONObject().put("displayName", c.optString("displayName")).put("organization", c.optString("organization"));
            if (!c.optString("EMAIL").isEmpty()) o.put("emailAddresses", entries(c.optString("EMAIL")));
            if (!c.optString("PHONE").isEmpty()) o.put("phoneNumbers", entries(c.optString("PHONE")));
            contacts.put(o);
        }
        boolean last = offset + count >= found.size();
        return new JSONObject().put("listInfo", new JSONObject().put("lastPage", String.valueOf(last))).put("contacts", contacts);
    }

    static JSONObject entries(String value) throws Exception {
        return new JSONObject().put("entries", new JSONArray().put(new JSONObject().put("value", value)));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
