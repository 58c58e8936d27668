// The back-end's stand-in: sign-in and plan transactions (server time key, log-in, log-out, plan).
package stubserver;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * LoginApi's encrypted sign-in: FLOW_CUR_TIME_R001 hands out CUR_DTTM (KEY empty, so the app takes the "YC"
 * path), the app sends SECRET = AES256Util.encrypt(password, KEY_PREFIX + CUR_DTTM) with the DATE_TIME header
 * set to CUR_DTTM, and the server decrypts it with the same key. The log-in answer carries its own
 * RSLT_CD/RSLT_MSG inside the record (COLABO2_LOGIN_R103_RES reads them there), under an envelope of 0000.
 */
final class Account {

    /** The prefix LoginApi puts before CUR_DTTM to make the password key. */
    static final String KEY_PREFIX = "AES_KEY_PREFIX_PLACEHOLDER";

    static void register(StubServer s) {
        s.register("FLOW_CUR_TIME_R001", Account::curTime);
        s.register("COLABO2_LOGIN_R003", Account::login);
        s.register("COLABO2_LOGIN_R002", Account::login);
        s.register("COLABO2_LOGOUT_R001", Account::logout);
        s.register("COLABO2_BUY_R001", Account::plan);
    }

    /** FLOW_CUR_TIME_R001: server time, kept as an accepted sign-in key; no RSA key is offered. */
    static Object curTime(StubServer.Req r) {
        String now = State.now();
        r.state().issuedTimes.add(now);
        return State.rec("CUR_DTTM", now, "KEY", "", "KID", "");
    }

    /** COLABO2_LOGIN_R003 / R002: checks domain, ID and password against the accounts and opens a session (SESSION_INIT_YN=Y ends the others). */
    static Object login(StubServer.Req r) throws Exception {
        State st = r.state();
        String id = r.str("LOGIN_ID").trim();
        String secret = "COLABO2_LOGIN_R002".equals(r.apiKey) ? r.str("PWD") : r.str("SECRET");
        String dateTime = r.headers.getOrDefault("date_time", "");
        if ("YC".equals(r.str("ENCRYPT_TYPE"))) {
            if (!st.issuedTimes.contains(dateTime)) return result("9101", "The sign-in key has expired. Please try again.");
            try {
                secret = decrypt(secret, KEY_PREFIX + dateTime);
            } catch (Exception e) {
                return result("2000", "The ID or password is incorrect.");
            }
        }
        String domain = r.str("SUB_DOMAIN");
        JSONObject team = domain.isEmpty() ? null : st.teamBySubDomain(domain);
        if (!domain.isEmpty() && team == null) return result("1000", "There is no team with this domain.");
        JSONObject user = st.users.get(id);
        if (user == null || !st.checkPassword(id, secret)) {
            return result("2000", "The ID or password is incorrect.");
        }
        // Signing in to a team the user is not in asks to join it: the request waits (STATE 0) for the team.
        String joinKey = null;
        // A guest of the team ("guests": USE_INTT_ID|USER_ID) signs in to it as a guest, not as a join request.
        String guestKey = team == null ? null : team.optString("USE_INTT_ID") + "|" + id;
        boolean guest = guestKey != null && st.table("guests").containsKey(guestKey);
        if (team != null && !guest && !team.optString("USE_INTT_ID").equals(user.optString("USE_INTT_ID"))) {
            joinKey = team.optString("USE_INTT_ID") + "|" + id;
            if (!st.table("joinRequests").containsKey(joinKey)) {
                State.put(st.table("joinRequests"), joinKey, new JSONObject(), "USE_INTT_ID", team.optString("USE_INTT_ID"),
                        "USER_ID", id, "STATE", "0", "RGSN_DTTM", State.now());
            }
        }
        if (st.table("passwordChanges").containsKey(id)) {
            return State.rec("RSLT_CD", "3001", "RSLT_MSG", "Your password must be changed.", "USER_ID", id, "RGSN_DTTM", "");
        }
        // Accounts in "certRequired" ({AUTH_TYPE: MAIL or SMS}) confirm each sign-in with a code sent to them
        // (kept as CODE): without LOGIN_KEY the answer is CERT_YN N and a new code; with the right one, the sign-in.
        JSONObject cert = st.table("certRequired").get(id);
        if (cert != null && (r.str("LOGIN_KEY").isEmpty() || !r.str("LOGIN_KEY").equals(cert.optString("CODE")))) {
            if (!r.str("LOGIN_KEY").isEmpty()) return result("2001", "The code is not correct.");
            State.put(null, null, cert, "CODE", String.format("%06d", new java.util.Random().nextInt(1000000)), "SENT", State.now());
            return State.put(null, null, new JSONObject(user.toString()), "RSLT_CD", "0000", "RSLT_MSG", "", "RGSN_DTTM", "",
                    "LOGIN_ID", id, "CERT_YN", "N", "ENC_KEY", cert.optString("AUTH_TYPE", "MAIL"), "URL", "");
        }
        if (cert != null) cert.remove("CODE");
        if ("Y".equals(r.str("SESSION_INIT_YN"))) st.closeSessions(id);
        State.Session session = st.openSession(id, r.str("DEVICE_ID"));
        if (joinKey != null) State.put(st.table("sessionJoins"), session.rgsnDttm, new JSONObject(), "JOIN_KEY", joinKey);
        if (guest) State.put(st.table("sessionGuests"), session.rgsnDttm, new JSONObject(), "USE_INTT_ID", team.optString("USE_INTT_ID"));
        // A team with a security pledge (WRITTEN_AGREEMENT_CNTN) has it shown and agreed to at each sign-in.
        JSONObject own = st.teams.get(user.optString("USE_INTT_ID"));
        String pledge = own == null ? "" : own.optString("WRITTEN_AGREEMENT_CNTN");
        String pledgeYn = pledge.isEmpty() ? "N" : "Y";
        JSONObject rec = State.put(null, null, new JSONObject(user.toString()), "RSLT_CD", "0000", "RSLT_MSG", "",
                "RGSN_DTTM", session.rgsnDttm, "LOGIN_ID", id, "CUR_DTTM", State.now(), "CERT_YN", "Y", "ENC_KEY", "",
                "URL", "", "NEED_PLEDGE_YN", pledgeYn, "WRITTEN_AGREEMENT_YN", pledgeYn, "WRITTEN_AGREEMENT_CNTN", pledge,
                "ENT_GUEST_INIT_YN", "N", "GUEST_INPUT_REQUIRED_YN", "N");
        return rec;
    }

    /** COLABO2_LOGOUT_R001: ends the user's sessions. */
    static Object logout(StubServer.Req r) throws StubServer.Fail {
        JSONObject user = r.user();
        r.state().closeSessions(user.optString("USER_ID"));
        return null;
    }

    /** COLABO2_BUY_R001: the user's plan (free and unpaid unless a test set a paid plan), team membership and the team's feature flags. */
    static Object plan(StubServer.Req r) throws StubServer.Fail {
        JSONObject user = r.user();
        String paid = r.state().paidPlan(user.optString("USER_ID"));
        JSONObject team = r.state().teams.get(user.optString("USE_INTT_ID"));
        String yn = paid == null ? "N" : "Y";
        JSONObject rec = State.rec("BUY_YN", yn, "BUSINESS_BUY_YN", yn, "BUY_TYPE", paid == null ? "FREE" : paid,
                "PLAN_CODE", paid == null ? "FREE" : paid, "EXPIRE_DATE", "", "UPLOAD_TYPE", "", "USER_LIMIT_YN", "N",
                "USER_LIMIT", "", "STORAGE_LIMIT", "", "FILE_SIZE_LIMIT", "", "RESULT_YN", "Y",
                "EMPL_YN", team == null ? "N" : "Y", "INVITE_YN", team == null ? "N" : "Y",
                "TEAM_JOIN_STATE", joinState(r, team), "GUEST_INPUT_REQUIRED_YN", guestInputRequired(r, user));
        for (String flag : new String[]{"FUNC_DEPLOY_LIST", "CHAT_DEPLOY_YN", "DVSN_TREE_YN", "CHAT_MSG_REV_YN",
                "CHAT_SCR_REV_YN", "FORCE_PASSWORD_SETTING_YN"}) {
            State.put(null, null, rec, flag, team == null ? ("FUNC_DEPLOY_LIST".equals(flag) ? "{}" : "N") : team.optString(flag));
        }
        return rec;
    }

    /** The session's team membership: a join request's STATE (0 waiting) when it signed in to join a team, else 1 for a member, "" without a team. */
    private static String joinState(StubServer.Req r, JSONObject team) {
        JSONObject join = r.state().table("sessionJoins").get(r.str("RGSN_DTTM"));
        JSONObject request = join == null ? null : r.state().table("joinRequests").get(join.optString("JOIN_KEY"));
        if (request != null) return request.optString("STATE");
        return team == null ? "" : "1";
    }

    /** Y when a guest session's user still lacks the profile a guest must give (name, e-mail, mobile number). */
    private static String guestInputRequired(StubServer.Req r, JSONObject user) {
        if (!r.state().table("sessionGuests").containsKey(r.str("RGSN_DTTM"))) return "N";
        for (String f : new String[]{"USER_NM", "EML", "CLPH_NO"}) if (user.optString(f).isEmpty()) return "Y";
        return "N";
    }

    /** The key scheme AES256Util.encrypt(text, key) uses: AES/CBC/PKCS5, key = key's UTF-8 bytes (32, zero-padded), IV = its first 16, Base64. */
    static String decrypt(String base64, String key) throws Exception {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(k, 32), "AES"), new IvParameterSpec(Arrays.copyOf(k, 16)));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    private static JSONObject result(String code, String msg) {
        return State.rec("RSLT_CD", code, "RSLT_MSG", msg);
    }
}
