// The back-end's stand-in: the server's state, kept in memory (teams, users, sessions, invites, release data, plans, domain tables).
package stubserver;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Records use the wire names the app reads (USER_ID, USER_NM, USE_INTT_ID, BSNN_NM, ...), so handlers answer
 * by copying them. Handlers run one at a time under this object's lock; tests may read and change it between
 * requests (synchronize on it while the app runs).
 */
public final class State {

    /** The seeded team and its one user: sign in with domain SEED_SUBDOMAIN, SEED_USER_ID and SEED_PASSWORD. */
    public static final String SEED_TEAM_ID = "UTLZ_0001";
    public static final String SEED_TEAM_NAME = "Example Team";
    public static final String SEED_SUBDOMAIN = "team";
    public static final String SEED_USER_ID = "demo@example.com";
    public static final String SEED_PASSWORD = "demo1234!";
    public static final String SEED_USER_NAME = "Demo User";
    /** An open invitation from the seeded user to the seeded team. */
    public static final String SEED_INVITE_KEY = "INVITE0001";

    /** USE_INTT_ID -> team (USE_INTT_ID, BSNN_NM, BSNN_NO, SUB_DOM..., and its feature flags: FUNC_DEPLOY_LIST, CHAT_DEPLOY_YN, ...). */
    public final Map<String, JSONObject> teams = new LinkedHashMap<>();
    /** USER_ID -> profile (USER_ID, USER_NM, EML, CLPH_NO, PRFL_PHTG, USE_INTT_ID, BSNN_NM, JBCL_NM, DVSN_NM, ...). */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    /** Invite key -> {INVITER_ID, USE_INTT_ID}. */
    public final Map<String, JSONObject> invites = new LinkedHashMap<>();
    /** RGSN_DTTM handed out at sign-in -> its session. */
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    /** CUR_DTTM values handed out by FLOW_CUR_TIME_R001: the keys a sign-in may use. */
    public final Set<String> issuedTimes = new LinkedHashSet<>();
    /** USER_ID -> paid plan code. Absent means the free plan, unpaid; only a test's own call adds one. */
    private final Map<String, String> paidPlans = new HashMap<>();

    /** The release the store offers, compared by NewIntroduce with the installed versionName. */
    public String latestVersion = "1.0.0";
    public String minimumVersion = "1.0.0";
    public String updateUrl = "";
    public String updateMessage = "";
    public String forceUpdateMessage = "";
    /** Member, find-ID and find-password pages handed out by FLOW_MG_R001 (on this server; "" = none). */
    public String memberUrl = "";
    public String forgetIdUrl = "";
    public String forgetPwUrl = "";
    /** Service notice answered to the FLOW_MG fallback check; "" = none. */
    public String notice = "";

    private final Map<String, Map<String, JSONObject>> tables = new HashMap<>();
    private final Map<String, Long> srnos = new HashMap<>();
    private long clock;

    public static final class Session {
        public final String userId;
        public final String rgsnDttm;
        public final String deviceId;
        /** Set by forceLogout: the session's requests are answered S0002 until its user signs in again on its device. */
        public boolean forcedOut;

        Session(String userId, String rgsnDttm, String deviceId) {
            this.userId = userId;
            this.rgsnDttm = rgsnDttm;
            this.deviceId = deviceId;
        }
    }

    State() {
        addTeam(SEED_TEAM_ID, SEED_TEAM_NAME, SEED_SUBDOMAIN);
        addUser(SEED_USER_ID, SEED_PASSWORD, SEED_USER_NAME, SEED_TEAM_ID);
        put(invites, SEED_INVITE_KEY, new JSONObject(), "INVITER_ID", SEED_USER_ID, "USE_INTT_ID", SEED_TEAM_ID);
    }

    public synchronized JSONObject addTeam(String id, String name, String subDomain) {
        return put(teams, id, new JSONObject(), "USE_INTT_ID", id, "BSNN_NM", name, "BSNN_NO", "",
                "SUB_DOM", subDomain, "SUB_DOM_NM", name, "SUB_DOM_URL", "", "SUB_DOM_LOGO_URL", "",
                "FUNC_DEPLOY_LIST", "{}", "CHAT_DEPLOY_YN", "N", "DVSN_TREE_YN", "N", "CHAT_MSG_REV_YN", "N",
                "CHAT_SCR_REV_YN", "N", "FORCE_PASSWORD_SETTING_YN", "N");
    }

    public synchronized JSONObject addUser(String userId, String password, String name, String teamId) {
        JSONObject team = teams.get(teamId);
        passwords.put(userId, password);
        return put(users, userId, new JSONObject(), "USER_ID", userId, "USER_NM", name, "EML", userId,
                "CLPH_NO", "", "PRFL_PHTG", "", "JBCL_NM", "", "DVSN_NM", "", "CMPN_NO", "",
                "USE_INTT_ID", teamId, "BSNN_NM", team == null ? "" : team.optString("BSNN_NM"),
                "BSNN_NO", team == null ? "" : team.optString("BSNN_NO"), "STTS", "1", "USER_DSNC", "1",
                "LNGG_DSNC", "en", "CHNL_ID", "", "PTL_ID", "PTL_3", "LIST_VIEW_CD", "1");
    }

    /** A new password for the user (a change the server asked for). */
    public synchronized void setPassword(String userId, String password) {
        passwords.put(userId, password);
    }

    public synchronized boolean checkPassword(String userId, String password) {
        return password != null && password.equals(passwords.get(userId));
    }

    public synchronized JSONObject teamBySubDomain(String subDomain) {
        for (JSONObject t : teams.values()) if (t.optString("SUB_DOM").equalsIgnoreCase(subDomain)) return t;
        return null;
    }

    /** Starts a session; its RGSN_DTTM is the key the app sends back with each request. */
    public synchronized Session openSession(String userId, String deviceId) {
        String key = now() + String.format(Locale.ROOT, "%03d", ++clock % 1000);
        Session s = new Session(userId, key, deviceId);
        sessions.values().removeIf(c -> c.userId.equals(userId) && c.deviceId.equals(deviceId) && c.forcedOut);
        sessions.put(key, s);
        return s;
    }

    /**
     * The user of a request: USER_ID must have a live session, and RGSN_DTTM, when sent, must be it.
     * No session answers 0001 (signed out); a forced log-out answers S0002.
     */
    public synchronized JSONObject sessionUser(String userId, String rgsnDttm) throws StubServer.Fail {
        Session s = rgsnDttm.isEmpty() ? null : sessions.get(rgsnDttm);
        if (s == null && rgsnDttm.isEmpty()) {
            for (Session c : sessions.values()) if (c.userId.equals(userId)) s = c;
        }
        if (s == null || !s.userId.equals(userId) || !users.containsKey(userId)) {
            throw new StubServer.Fail("0001", "Your session has ended. Please sign in again.");
        }
        if (s.forcedOut) {
            throw new StubServer.Fail("S0002", "You were signed out.");
        }
        return users.get(userId);
    }

    public synchronized void closeSessions(String userId) {
        sessions.values().removeIf(s -> s.userId.equals(userId));
    }

    /** The user's sessions answer S0002 until the user signs in again on their device. */
    public synchronized void forceLogout(String userId) {
        for (Session s : sessions.values()) if (s.userId.equals(userId)) s.forcedOut = true;
    }

    /** For tests only: puts the user on a paid plan. */
    public synchronized void setPaidPlan(String userId, String planCode) {
        paidPlans.put(userId, planCode);
    }

    /** The user's paid plan code, or null for the free plan. */
    public synchronized String paidPlan(String userId) {
        return paidPlans.get(userId);
    }

    /** A domain's records by serial number (e.g. "projects", "posts", "replies", "rooms", "messages", "alarms", "settings"). */
    public synchronized Map<String, JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** The next serial number of a table, counting from 1. */
    public synchronized String nextSrno(String name) {
        long n = srnos.getOrDefault(name, 0L) + 1;
        srnos.put(name, n);
        return String.valueOf(n);
    }

    /** A post (POST), reply (REPLY) or chat message (CHAT) was stored: its receivers' alarms are made. */
    public synchronized void arrived(String kind, JSONObject rec) { Alarms.arrived(this, kind, rec); }

    /** Server time as yyyyMMddHHmmss, in Seoul's zone (the app stamps and sends its own times so). */
    public static String now() {
        return java.time.LocalDateTime.now(java.time.ZoneId.of("Asia/Seoul")).format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
    }

    /** Puts pairs of (wire name, value) into o, stores o in map under key, and returns it. */
    public static JSONObject put(Map<String, JSONObject> map, String key, JSONObject o, Object... pairs) {
        try {
            for (int i = 0; i < pairs.length; i += 2) o.put((String) pairs[i], pairs[i + 1]);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (map != null) map.put(key, o);
        return o;
    }

    /** A new record from pairs of (wire name, value). */
    public static JSONObject rec(Object... pairs) {
        return put(null, null, new JSONObject(), pairs);
    }
}
