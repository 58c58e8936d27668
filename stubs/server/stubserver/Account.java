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
        if (user == null || !st.checkPassword(id, secret)
                || (team != null && !team.optString("USE_INTT_ID").equals(user.optString("USE_INTT_ID")))) {
            return result("2000", "The ID or password is incorrect.");
        }
        if (st.table("passwordChanges").containsKey(id)) {
            return State.rec("RSLT_CD", "3001", "RSLT_MSG", "Your password must be changed.", "USER_ID", id, "RGSN_DTTM", "");
        }
        if ("Y".equals(r.str("SESSION_INIT_YN"))) st.closeSessions(id);
        State.Session session = st.openSession(id, r.str("DEVICE_ID"));
        JSONObject rec = State.put(null, null, new JSONObject(user.toString()), "RSLT_CD", "0000", "RSLT_MSG", "",
                "RGSN_DTTM", session.rgsnDttm, "LOGIN_ID", id, "CUR_DTTM", State.now(), "CERT_YN", "Y", "ENC_KEY", "",
                "URL", "", "NEED_PLEDGE_YN", "N", "WRITTEN_AGREEMENT_YN", "N", "WRITTEN_AGREEMENT_CNTN", "",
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
                "TEAM_JOIN_STATE", team == null ? "" : "1", "GUEST_INPUT_REQUIRED_YN", "N");
        for (String flag : new String[]{"FUNC_DEPLOY_LIST", "CHAT_DEPLOY_YN", "DVSN_TREE_YN", "CHAT_MSG_REV_YN",
                "CHAT_SCR_REV_YN", "FORCE_PASSWORD_SETTING_YN"}) {
            State.put(null, null, rec, flag, team == null ? ("FUNC_DEPLOY_LIST".equals(flag) ? "{}" : "N") : team.optString(flag));
        }
        return rec;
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
