// The back-end's stand-in: the settings part's transactions (notification settings, home order, devices, profile deletion, country codes, support project, settings tab).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each user's settings are kept in State's tables: "settings" (USER_ID -> notification record),
 * "homeOrder" (USER_ID -> {REC: [...]}), "devices" (USER_ID:DUID -> device), "counseling"
 * (USER_ID -> {COUNSELING_PROJECT_LIST}), "banners" (any key -> {TTL, IMG_URL, LINK_URL}).
 * COLABO2_SET_R101/U101 come in two field sets (the TX classes' PUSH_* names and the Retrofit
 * classes' *_ALAM names): both name the same settings, so a record is kept under both.
 */
final class Settings {

    /** PUSH_* name (TX) and *_ALAM name (Retrofit) of one notification setting, and its default. */
    private static final String[][] SETTINGS = {
            {"PUSH_USE_YN", "COMMT_ALAM", "Y"}, {"PUSH_FLOW_YN", "FLOW_ALAM_YN", "Y"},
            {"PUSH_CHAT_YN", "CHAT_ALAM_YN", "Y"}, {"PUSH_MAIL_YN", "MAIL_ALAM_YN", "Y"},
            {"PUSH_BOARD_YN", "BOARD_ALAM_YN", "Y"}, {"PUSH_SNOOZE_YN", "NOTDISTURB_ALAM", "N"},
            {"PUSH_SNOOZE_START", "NOTDISTURB_STIME", "2200"}, {"PUSH_SNOOZE_END", "NOTDISTURB_ETIME", "0700"},
            {"PUSH_NOT_DISTURB_DAY", "NOTDISTURB_DAY", "N"}, {"PUSH_SOUND_YN", null, "Y"},
            {"PUSH_VIBRATE_YN", null, "Y"}, {"PUSH_SCREEN_ON", null, "0"}, {"PUSH_ALARM_YN", null, "Y"},
            {"PROJ_PUSH_SOUND", null, "def.wav"}, {"CHAT_PUSH_SOUND", null, "hello.m4r"}};

    /** The home screens a new user has, in their first order: {SCREEN_CODE, TITLE}. */
    private static final String[][] HOME_SCREENS = {
            {"PROJECT", "Projects"}, {"TASK", "Tasks"}, {"SCHEDULE", "Schedules"}, {"CHAT", "Chats"}, {"ALARM", "Notifications"}};

    /** Country codes COLABO2_NTNL_R001 offers: NTNL_CD, NTNL_NM, NTNL_TLPH_NO. */
    private static final String[][] NATIONS = {
            {"+82", "Korea", "82"}, {"+1", "United States", "1"}, {"+81", "Japan", "81"}, {"+44", "United Kingdom", "44"}};

    static void register(StubServer s) {
        s.register("COLABO2_SET_R101", Settings::notificationSettings);
        s.register("COLABO2_SET_U101", Settings::saveNotificationSettings);
        s.register("FLOW_HOME_R001", Settings::homeOrder);
        s.register("FLOW_HOME_U001", Settings::saveHomeOrder);
        s.register("FLOW_DEVICE_ACCESS_R001", Settings::devices);
        s.register("FLOW_DEVICE_ACCESS_D001", Settings::removeDevice);
        s.register("COLABO2_USER_DELETE_001", Settings::deleteUser);
        s.register("COLABO2_NTNL_R001", Settings::nations);
        s.register("FLOW_ONE_PROJ", Settings::supportProject);
        s.register("FLOW_BRANCH_R002", Settings::branch);
    }

    /**
     * The caller: USER_ID with its session when sent; FLOW_HOME_* and FLOW_ONE_PROJ send no user fields
     * (only DBFI_WIFI_ON, APP_FIRST_START), so then the most recent live session is the caller's.
     */
    static JSONObject caller(StubServer.Req r) throws StubServer.Fail {
        if (!r.str("USER_ID").isEmpty()) return r.user();
        State.Session last = null;
        for (State.Session s : r.state().sessions.values()) if (!s.forcedOut) last = s;
        JSONObject user = last == null ? null : r.state().users.get(last.userId);
        if (user == null) throw new StubServer.Fail("0001", "Your session has ended. Please sign in again.");
        return user;
    }

    /** The user's notification settings record (created with the defaults), under both field sets. */
    static JSONObject settingsOf(State st, String userId) {
        JSONObject rec = st.table("settings").get(userId);
        if (rec == null) {
            rec = new JSONObject();
            for (String[] f : SETTINGS) {
                State.put(null, null, rec, f[0], f[2]);
                if (f[1] != null) State.put(null, null, rec, f[1], f[2]);
            }
            st.table("settings").put(userId, rec);
        }
        return rec;
    }

    /** COLABO2_SET_R101: the caller's notification settings. */
    static Object notificationSettings(StubServer.Req r) throws Exception {
        JSONObject user = r.user();
        return new JSONObject(settingsOf(r.state(), user.optString("USER_ID")).toString());
    }

    /** COLABO2_SET_U101: keeps each known setting that is sent (by either of its names); the others stay. */
    static Object saveNotificationSettings(StubServer.Req r) throws Exception {
        JSONObject user = r.user();
        JSONObject rec = settingsOf(r.state(), user.optString("USER_ID"));
        for (String[] f : SETTINGS) {
            String name = r.data.has(f[0]) && !r.data.isNull(f[0]) ? f[0] : f[1] != null && r.data.has(f[1]) && !r.data.isNull(f[1]) ? f[1] : null;
            if (name == null) continue;
            String value = r.str(name);
            State.put(null, null, rec, f[0], value);
            if (f[1] != null) State.put(null, null, rec, f[1], value);
        }
        return new JSONObject(rec.toString());
    }

    /** FLOW_HOME_R001: the caller's home screens in their order, REC: [{SCREEN_CODE, TITLE, SORT_ORDER}]. */
    static Object homeOrder(StubServer.Req r) throws Exception {
        JSONObject user = caller(r);
        return State.rec("REC", homeScreens(r.state(), user.optString("USER_ID")));
    }

    private static JSONArray homeScreens(State st, String userId) throws Exception {
        JSONObject kept = st.table("homeOrder").get(userId);
        if (kept != null) return new JSONArray(kept.getJSONArray("REC").toString());
        JSONArray rec = new JSONArray();
        for (int i = 0; i < HOME_SCREENS.length; i++) {
            rec.put(State.rec("SCREEN_CODE", HOME_SCREENS[i][0], "TITLE", HOME_SCREENS[i][1], "SORT_ORDER", String.valueOf(i + 1)));
        }
        return rec;
    }

    /**
     * FLOW_HOME_U001: HOME_ITEMS [{SCRN_CD, OTPT_SQNC}] is the new order. Each code must be one of the
     * user's screens, each once; screens left out keep their place after the sent ones.
     */
    static Object saveHomeOrder(StubServer.Req r) throws Exception {
        JSONObject user = caller(r);
        String userId = user.optString("USER_ID");
        JSONArray items = r.data.optJSONArray("HOME_ITEMS");
        if (items == null) items = new JSONArray(r.str("HOME_ITEMS").isEmpty() ? "[]" : r.str("HOME_ITEMS"));
        JSONArray current = homeScreens(r.state(), userId);
        List<JSONObject> screens = new ArrayList<>();
        for (int i = 0; i < current.length(); i++) screens.add(current.getJSONObject(i));
        List<JSONObject> sent = new ArrayList<>();
        for (int i = 0; i < items.length(); i++) sent.add(items.getJSONObject(i));
        sent.sort((a, b) -> Integer.compare(Integer.parseInt(a.optString("OTPT_SQNC", "0")), Integer.parseInt(b.optString("OTPT_SQNC", "0"))));
        JSONArray ordered = new JSONArray();
        for (JSONObject item : sent) {
            JSONObject screen = null;
            for (JSONObject s : screens) if (s.optString("SCREEN_CODE").equals(item.optString("SCRN_CD"))) screen = s;
            if (screen == null) throw new StubServer.Fail("1000", "Unknown or repeated screen " + item.optString("SCRN_CD"));
            screens.remove(screen);
            ordered.put(screen);
        }
        for (JSONObject s : screens) ordered.put(s);
        for (int i = 0; i < ordered.length(); i++) ordered.getJSONObject(i).put("SORT_ORDER", String.valueOf(i + 1));
        State.put(r.state().table("homeOrder"), userId, new JSONObject(), "REC", ordered);
        return null;
    }

    /**
     * FLOW_DEVICE_ACCESS_R001: the devices SRCH_USER_ID (the caller) signed in from, REC: [{DUID, DEVICE_NAME,
     * LAST_ACCESS_DTTM, REGISTED_DTTM}]. A device is registered by its first session and stays until removed.
     */
    static Object devices(StubServer.Req r) throws StubServer.Fail {
        JSONObject user = r.user();
        String userId = user.optString("USER_ID");
        Map<String, JSONObject> devices = r.state().table("devices");
        for (State.Session s : r.state().sessions.values()) {
            if (!s.userId.equals(userId) || s.forcedOut || s.deviceId == null || s.deviceId.isEmpty()) continue;
            JSONObject d = devices.get(userId + ":" + s.deviceId);
            if (d == null) {
                d = State.put(devices, userId + ":" + s.deviceId, new JSONObject(), "USER_ID", userId, "DUID", s.deviceId,
                        "DEVICE_NAME", deviceName(r, s.deviceId), "REGISTED_DTTM", s.rgsnDttm.substring(0, 14));
            }
            State.put(null, null, d, "LAST_ACCESS_DTTM", s.rgsnDttm.substring(0, 14));
        }
        JSONArray rec = new JSONArray();
        for (JSONObject d : devices.values()) {
            if (userId.equals(d.optString("USER_ID"))) {
                rec.put(State.rec("DUID", d.optString("DUID"), "DEVICE_NAME", d.optString("DEVICE_NAME"),
                        "LAST_ACCESS_DTTM", d.optString("LAST_ACCESS_DTTM"), "REGISTED_DTTM", d.optString("REGISTED_DTTM")));
            }
        }
        return State.rec("REC", rec);
    }

    /** The DEVICE_NAME the device signed in with (the log-in requests received), else its id. */
    private static String deviceName(StubServer.Req r, String deviceId) {
        String name = deviceId;
        for (StubServer.Req got : r.server.received()) {
            if (got.apiKey.startsWith("COLABO2_LOGIN_R") && deviceId.equals(got.str("DEVICE_ID")) && !got.str("DEVICE_NAME").isEmpty()) {
                name = got.str("DEVICE_NAME");
            }
        }
        return name;
    }

    /** FLOW_DEVICE_ACCESS_D001: removes the caller's device DUID; that device's sessions answer S0002 until the user signs in again. */
    static Object removeDevice(StubServer.Req r) throws StubServer.Fail {
        JSONObject user = r.user();
        String userId = user.optString("USER_ID");
        String duid = r.need("DUID");
        if (r.state().table("devices").remove(userId + ":" + duid) == null) throw new StubServer.Fail("1000", "There is no such device.");
        for (State.Session s : r.state().sessions.values()) if (s.userId.equals(userId) && duid.equals(s.deviceId)) s.forcedOut = true;
        return null;
    }

    /** COLABO2_USER_DELETE_001: deletes the caller's own account (SRCH_USER_ID must be the caller) and ends its sessions. */
    static Object deleteUser(StubServer.Req r) throws StubServer.Fail {
        JSONObject user = r.user();
        String userId = user.optString("USER_ID");
        if (!r.str("SRCH_USER_ID").isEmpty() && !r.str("SRCH_USER_ID").equals(userId)) {
            throw new StubServer.Fail("1000", "Only your own account can be deleted.");
        }
        State st = r.state();
        st.closeSessions(userId);
        st.users.remove(userId);
        st.table("settings").remove(userId);
        st.table("homeOrder").remove(userId);
        st.table("devices").values().removeIf(d -> userId.equals(d.optString("USER_ID")));
        return null;
    }

    /** COLABO2_NTNL_R001: the country codes, NATIONAL_LIST: [{NTNL_CD, NTNL_NM, NTNL_TLPH_NO}]. */
    static Object nations(StubServer.Req r) throws StubServer.Fail {
        r.user();
        JSONArray list = new JSONArray();
        for (String[] n : NATIONS) list.put(State.rec("NTNL_CD", n[0], "NTNL_NM", n[1], "NTNL_TLPH_NO", n[2]));
        return State.rec("NATIONAL_LIST", list);
    }

    /** FLOW_ONE_PROJ: DATA is the support project's COLABO_SRNO (an open project made on first use). */
    static Object supportProject(StubServer.Req r) throws StubServer.Fail {
        caller(r);
        State st = r.state();
        JSONObject support = st.table("settings").get("SUPPORT_PROJECT");
        if (support == null) {
            String srno = st.nextSrno("projects");
            State.put(st.table("projects"), srno, new JSONObject(), "COLABO_SRNO", srno, "TTL", "Support",
                    "COLABO_TTL", "Support", "OPEN_YN", "Y", "RGSR_ID", "", "RGSN_DTTM", State.now());
            support = State.put(st.table("settings"), "SUPPORT_PROJECT", new JSONObject(), "COLABO_SRNO", srno);
        }
        return State.rec("DATA", support.optString("COLABO_SRNO"));
    }

    /** FLOW_BRANCH_R002: the caller's text-counseling projects and the banners of the settings tab. */
    static Object branch(StubServer.Req r) throws StubServer.Fail {
        JSONObject user = r.user();
        JSONObject counseling = r.state().table("counseling").get(user.optString("USER_ID"));
        JSONArray projects = counseling == null ? new JSONArray() : counseling.optJSONArray("COUNSELING_PROJECT_LIST");
        JSONArray banners = new JSONArray();
        for (JSONObject b : r.state().table("banners").values()) banners.put(b);
        return State.rec("COUNSELING_PROJECT_LIST", projects == null ? new JSONArray() : projects, "BANNER_LIST", banners);
    }
}
