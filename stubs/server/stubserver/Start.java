// The back-end's stand-in: the start's transactions (release check, team invitation, team domain look-up).
package stubserver;

import org.json.JSONObject;

/** Field names follow the app's TX getters (getLatestVersion reads LATEST_VERSION, and so on). */
final class Start {

    static void register(StubServer s) {
        s.register("FLOW_MG_R001", Start::release);
        s.register("COLABO2_INVT_R001", Start::invite);
        s.register("FLOW_SUB_DOM_R001", Start::subDomain);
    }

    /** FLOW_MG_R001: the release on offer and the account pages; NewIntroduce compares the versions with its own. */
    static Object release(StubServer.Req r) {
        State st = r.state();
        return State.rec("LATEST_VERSION", st.latestVersion, "MINIMUM_VERSION", st.minimumVersion,
                "VERSION_FLAG", st.latestVersion, "UPDATE_URL", st.updateUrl, "UPDATE_MESSAGE", st.updateMessage,
                "FORCE_UPDATE_MESSAGE", st.forceUpdateMessage, "MEMBER_URL", st.memberUrl,
                "FORGET_ID_URL", st.forgetIdUrl, "FORGET_PW_URL", st.forgetPwUrl);
    }

    /** COLABO2_INVT_R001: an invite key's inviter and team; an unknown key answers empty names (the app drops it). */
    static Object invite(StubServer.Req r) {
        State st = r.state();
        JSONObject inv = st.invites.get(r.str("INVITE_KEY"));
        JSONObject inviter = inv == null ? null : st.users.get(inv.optString("INVITER_ID"));
        JSONObject team = inv == null ? null : st.teams.get(inv.optString("USE_INTT_ID"));
        if (inviter == null || team == null) return State.rec("COMPANY_NAME", "", "INVITER_NAME", "");
        return State.rec("COMPANY_NAME", team.optString("BSNN_NM"), "INVITER_NAME", inviter.optString("USER_NM"),
                "INVITER_ID", inviter.optString("USER_ID"), "USE_INTT_ID", team.optString("USE_INTT_ID"),
                "SUB_DOM", team.optString("SUB_DOM"));
    }

    /** FLOW_SUB_DOM_R001: a team domain's gateway and chat URLs (this server's, its chat side started), or RESULT_CODE 1000 when unknown. */
    static Object subDomain(StubServer.Req r) {
        JSONObject team = r.state().teamBySubDomain(r.str("SUB_DOM"));
        if (team == null) return State.rec("RESULT_CODE", "1000", "RESULT_MESSAGE", "There is no team with this domain.");
        return State.rec("RESULT_CODE", "0000", "RESULT_MESSAGE", "", "BIZ_URL", r.server.gatewayUrl(),
                "CHATTING_SOCKET_URL", r.server.startChat(), "SUB_DOM_NM", team.optString("SUB_DOM_NM"),
                "SUB_DOM_URL", team.optString("SUB_DOM_URL"), "SUB_DOM_LOGO_URL", team.optString("SUB_DOM_LOGO_URL"),
                "SUB_DOMAIN", team.optString("SUB_DOM"), "CNTN", "");
    }
}
