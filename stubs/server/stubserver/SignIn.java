// The back-end's stand-in: the sign-in part's other transactions (profile, push token, mail period, team sign-up, password reset and change, company list).
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.util.Base64;
import java.util.Map;

/**
 * Answers from State: a team sign-up creates the team and its first member, profile changes are kept on the
 * user record (wire names as in State: USER_NM, EML, CLPH_NO, ...) and answered under the names the TX
 * classes read (USER_NAME, EMAIL, CELL_PHONE_NO, ...).
 */
final class SignIn {

    /** Profile photos are served under this path, e.g. http://127.0.0.1:port/profile-photo/3. */
    static final String PHOTO_PATH = "/profile-photo/";

    static void register(StubServer s) {
        s.register("COLABO2_USER_PRFL_R002", SignIn::profile);
        s.register("COLABO2_USER_PRFL_U002", SignIn::updateProfile);
        s.register("FLOW_MAIL_SAVE_PERD_R001", SignIn::mailSavePeriod);
        s.register("COLABO2_FCM_PUSH_C001", SignIn::addPushToken);
        s.register("COLABO2_FCM_PUSH_D001", SignIn::removePushToken);
        s.register("FLOW_SUB_DOM_C001", SignIn::createTeam);
        s.register("COLABO2_PWD_R001", SignIn::passwordReset);
        s.register("COLABO2_LOGIN_R002", SignIn::loginOrNewPassword);
        s.register("FLOW_COMPANY_INFO_R001", SignIn::companies);
        s.context(PHOTO_PATH, ex -> {
            String srno = ex.getRequestURI().getPath().substring(PHOTO_PATH.length());
            JSONObject photo;
            synchronized (s.state()) {
                photo = s.state().table("profilePhotos").get(srno);
            }
            byte[] bytes = photo == null ? new byte[0] : Base64.getMimeDecoder().decode(photo.optString("DATA"));
            ex.sendResponseHeaders(photo == null ? 404 : 200, photo == null ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    /** COLABO2_USER_PRFL_R002: the profile of SRCH_USER_ID (the caller's own when absent), for a signed-in caller. */
    static Object profile(StubServer.Req r) throws StubServer.Fail {
        JSONObject me = r.user();
        String id = r.str("SRCH_USER_ID").isEmpty() ? me.optString("USER_ID") : r.str("SRCH_USER_ID");
        JSONObject u = r.state().users.get(id);
        if (u == null) throw new StubServer.Fail("1000", "There is no such user.");
        boolean own = id.equals(me.optString("USER_ID"));
        return State.rec("USER_ID", id, "USER_NAME", u.optString("USER_NM"), "EMAIL", u.optString("EML"),
                "CELL_PHONE_NO", u.optString("CLPH_NO"), "CLPH_NTNL_CD", u.optString("CLPH_NTNL_CD"),
                "COMPANY_NAME", u.optString("BSNN_NM"), "DEPARTMENT", u.optString("DVSN_NM"),
                "POSITION", u.optString("JBCL_NM"), "COMPANY_PHONE", u.optString("CMPN_TLPH_NO"),
                "COMPANY_PHONE_COUNTRY_CODE", u.optString("CMPN_NTNL_CD"), "CMPN_TLPH_NO", u.optString("CMPN_TLPH_NO"),
                "EXTENSION_NUMBER", u.optString("CMPN_EXT_NO"), "CMNM_CD", u.optString("CMNM_CD"),
                "PROFILE_PHOTO", u.optString("PRFL_PHTG"), "PROFILE_SUB_INFO", "", "PROFILE_EXTRA_INFO", "",
                "PROFILE_ETC_INFO", "", "SLOGAN", u.optString("SLOGAN"), "LEAVE_YN", own ? "Y" : "N",
                "EDIT_AUTHORITY", own ? "Y" : "N", "EDIT_AUTHORITY_MESSAGE", "",
                // The same profile under the names the Retrofit class (UserInfoViewModel) reads.
                "FLNM", u.optString("USER_NM"), "EML", u.optString("EML"), "USE_INTT_ID", u.optString("USE_INTT_ID"),
                "CMNM", u.optString("BSNN_NM"), "DOMAIN_URL", domainOf(r.state(), u), "DVSN_NM", u.optString("DVSN_NM"),
                "JBCL_NM", u.optString("JBCL_NM"));
    }

    /** The sign-in domain of the user's team ("" without a team). */
    private static String domainOf(State st, JSONObject u) {
        JSONObject team = st.teams.get(u.optString("USE_INTT_ID"));
        return team == null ? "" : team.optString("SUB_DOM");
    }

    /**
     * COLABO2_USER_PRFL_U002: the caller's own profile fields that are sent; FILE_LIST sets the photo (SAVE_FILE_NM
     * the Base64 picture, ORG_FILE_NM its name) or, with an empty SAVE_FILE_NM, goes back to no photo.
     */
    static Object updateProfile(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        String[][] fields = {{"USER_NAME", "USER_NM"}, {"EMAIL", "EML"}, {"CELL_PHONE_COUNTRY_CODE", "CLPH_NTNL_CD"},
                {"CELL_PHONE", "CLPH_NO"}, {"COMPANY", "BSNN_NM"}, {"DEPARTMENT", "DVSN_NM"}, {"POSITION", "JBCL_NM"},
                {"COMPANY_PHONE_COUNTRY_CODE", "CMPN_NTNL_CD"}, {"COMPANY_PHONE", "CMPN_TLPH_NO"}};
        for (String[] f : fields) if (r.data.has(f[0])) State.put(null, null, u, f[1], r.str(f[0]));
        JSONArray files = r.data.optJSONArray("FILE_LIST");
        if (files == null && !r.str("FILE_LIST").isEmpty()) files = new JSONArray(r.str("FILE_LIST"));
        if (files != null && files.length() > 0) {
            JSONObject file = files.getJSONObject(0);
            String data = file.optString("SAVE_FILE_NM");
            if (data.isEmpty()) {
                State.put(null, null, u, "PRFL_PHTG", "");
            } else {
                String srno = r.state().nextSrno("profilePhotos");
                State.put(r.state().table("profilePhotos"), srno, new JSONObject(), "USER_ID", u.optString("USER_ID"),
                        "ORG_FILE_NM", file.optString("ORG_FILE_NM"), "DATA", data);
                State.put(null, null, u, "PRFL_PHTG", r.server.baseUrl() + PHOTO_PATH.substring(1) + srno);
            }
        }
        return State.rec("PROFILE_PHOTO", u.optString("PRFL_PHTG"));
    }

    /** FLOW_MAIL_SAVE_PERD_R001: how many days the caller's mail is kept (the user's MAIL_SAVE_PERIOD, 30 when unset). */
    static Object mailSavePeriod(StubServer.Req r) throws StubServer.Fail {
        JSONObject u = r.user();
        return State.rec("SAVE_PERIOD", u.optString("MAIL_SAVE_PERIOD", "30"));
    }

    /** COLABO2_FCM_PUSH_C001: keeps the device's push token for the caller (one a device). */
    static Object addPushToken(StubServer.Req r) throws StubServer.Fail {
        JSONObject u = r.user();
        String token = r.need("FCM_TOKEN");
        String device = r.str("DEVICE_ID").isEmpty() ? token : r.str("DEVICE_ID");
        State.put(r.state().table("pushTokens"), u.optString("USER_ID") + "|" + device, new JSONObject(),
                "USER_ID", u.optString("USER_ID"), "DEVICE_ID", device, "FCM_TOKEN", token,
                "APP_ID", r.str("APP_ID"), "DEVICE_TYPE", r.str("DEVICE_TYPE"));
        return null;
    }

    /** COLABO2_FCM_PUSH_D001: drops the caller's push token (FCM_TOKEN), or all of them when none is named. */
    static Object removePushToken(StubServer.Req r) throws StubServer.Fail {
        String userId = r.user().optString("USER_ID");
        String token = r.str("FCM_TOKEN");
        r.state().table("pushTokens").values().removeIf(t ->
                t.optString("USER_ID").equals(userId) && (token.isEmpty() || t.optString("FCM_TOKEN").equals(token)));
        return null;
    }

    /**
     * FLOW_SUB_DOM_C001: a new team on TEAM_DOMAIN named TEAM_NAME, with USER_ID as its first member. A new ID
     * gets an account with PASSWORD; an existing one must give its password and moves to the new team.
     */
    static Object createTeam(StubServer.Req r) {
        State st = r.state();
        String domain = r.str("TEAM_DOMAIN").trim().toLowerCase();
        String name = r.str("TEAM_NAME").trim();
        String id = r.str("USER_ID").trim();
        String password = r.str("PASSWORD");
        if (!domain.matches("[a-z0-9]([a-z0-9-]{0,28}[a-z0-9])")) return result("1002", "Use 2 to 30 lower-case letters, digits or hyphens for the team domain.");
        if (name.isEmpty()) return result("1003", "Enter the team name.");
        if (!id.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return result("1004", "Enter a valid e-mail address.");
        if (st.teamBySubDomain(domain) != null) return result("1001", "This team domain is already in use.");
        JSONObject user = st.users.get(id);
        if (user != null && !st.checkPassword(id, password)) return result("2000", "The ID or password is incorrect.");
        if (user == null && !password.matches("(?=.*[A-Za-z])(?=.*[0-9]).{8,}")) {
            return result("1005", "Use 8 or more characters with at least one letter and one digit for the password.");
        }
        String teamId = "UTLZ_" + String.format("%04d", 1 + Integer.parseInt(st.nextSrno("teams")));
        JSONObject team = st.addTeam(teamId, name, domain);
        State.put(null, null, team, "SUBSCRIPTION_PATH", r.str("SUBSCRIPTION_PATH"), "REFERRAL_CODE", r.str("REFERRAL_CODE"),
                "ADMIN_ID", id);
        if (user == null) {
            st.addUser(id, password, r.str("USER_NAME").trim().isEmpty() ? id : r.str("USER_NAME").trim(), teamId);
        } else {
            State.put(null, null, user, "USE_INTT_ID", teamId, "BSNN_NM", name);
        }
        return result("0000", "");
    }

    /** COLABO2_PWD_R001: a reset mail for a known address (kept as a reset request); an unknown one is refused. */
    static Object passwordReset(StubServer.Req r) {
        String email = r.str("EMAIL").trim();
        JSONObject user = null;
        for (JSONObject u : r.state().users.values()) if (u.optString("EML").equalsIgnoreCase(email)) user = u;
        if (user == null) return State.rec("ERROR_CODE", "1001", "ERROR_MESSAGE", "There is no account with this e-mail address.");
        State.put(r.state().table("passwordResets"), r.state().nextSrno("passwordResets"), new JSONObject(),
                "USER_ID", user.optString("USER_ID"), "EMAIL", email, "REQUESTED", State.now());
        return State.rec("ERROR_CODE", "0000", "ERROR_MESSAGE", "");
    }

    /**
     * COLABO2_LOGIN_R002: sets PWD as the new password of an account whose password must be changed (table
     * "passwordChanges", where the log-in answers 3001) or of a signed-in account whose password PWD is not;
     * otherwise it is the plain log-in.
     */
    static Object loginOrNewPassword(StubServer.Req r) throws Exception {
        State st = r.state();
        String id = r.str("LOGIN_ID").trim();
        Map<String, JSONObject> pending = st.table("passwordChanges");
        boolean signedIn = false;
        for (State.Session session : st.sessions.values()) signedIn |= session.userId.equals(id);
        boolean change = pending.containsKey(id) || (signedIn && !st.checkPassword(id, r.str("PWD")));
        if (!change) return Account.login(r);
        String password = r.str("PWD");
        if (!password.matches("(?=.*[A-Za-z])(?=.*[0-9]).{8,}")) {
            return State.rec("RSLT_CD", "1005", "RSLT_MSG", "Use 8 or more characters with at least one letter and one digit.", "URL", "");
        }
        if (st.checkPassword(id, password)) {
            return State.rec("RSLT_CD", "1006", "RSLT_MSG", "Choose a password you have not used before.", "URL", "");
        }
        st.setPassword(id, password);
        pending.remove(id);
        return State.rec("RSLT_CD", "0000", "RSLT_MSG", "", "URL", "");
    }

    /** FLOW_COMPANY_INFO_R001: the companies of a team domain (SUB_DOM_NM) as the sign-in picker lists them. */
    static Object companies(StubServer.Req r) {
        JSONArray list = new JSONArray();
        for (JSONObject c : r.state().table("companies").values()) {
            if (c.optString("SUB_DOM").equalsIgnoreCase(r.str("SUB_DOM_NM"))) {
                list.put(State.rec("cpn_name", c.optString("CPN_NAME"), "cpn_code", c.optString("CPN_CODE")));
            }
        }
        return State.rec("COMPANY_LIST", list.toString());
    }

    private static JSONObject result(String code, String msg) {
        return State.rec("RESULT_CODE", code, "RESULT_MESSAGE", msg);
    }
}
