// The back-end's stand-in: posts, replies, pins, bookmarks, reactions, hashtags, file rules and exports, kept in State.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Tables: "posts" (COLABO_COMMT_SRNO -> post, with the wire names PostViewItem reads), "replies"
 * (COLABO_REMARK_SRNO -> reply, as PostViewReplyItem reads), "postEmotions" and "replyLikes"
 * (serial:USER_ID), "bookmarks" (COLABO_COMMT_SRNO:USER_ID), "postReads", "blockedExtensions"
 * (extension -> {EXTENSION}), "fileSizeConf" (USE_INTT_ID -> {MAX_FILE_SIZE}), "exports",
 * "projectInvites", and "projects" (COLABO_SRNO -> project, kept by the projects' transactions).
 * Values the viewer sees differently (PIN_USE_YN, BRING_YN, SELF_YN, reactions, likes) are worked out
 * per request. Replies sent encrypted (ENC_TYPE RSA) are opened with the server's key pair, whose
 * public half (publicKey()) is what the app keeps as its encrypt key.
 */
final class Posts {

    static final int REPLY_PAGE = 20;
    private static KeyPair keyPair;

    static void register(StubServer s) {
        s.register("COLABO2_COMMT_C101", Posts::write);
        s.register("COLABO2_COMMT_U101", Posts::modify);
        s.register("COLABO2_COMMT_D101", Posts::delete);
        s.register("COLABO2_R104", Posts::read);
        s.register("COLABO2_R103", Posts::project);
        s.register("COLABO2_REMARK_R101", Posts::replies);
        s.register("COLABO2_REMARK_C101", Posts::writeReply);
        s.register("COLABO2_REMARK_U101", Posts::modifyReply);
        s.register("COLABO2_REMARK_D101", Posts::deleteReply);
        s.register("COLABO2_REMARK_EMT_U001", Posts::likeReply);
        s.register("COLABO2_POST_EMT_U001", Posts::react);
        s.register("COLABO2_EMT_R001", Posts::reactions);
        s.register("COLABO2_PIN_C001", r -> pin(r, "Y"));
        s.register("COLABO2_PIN_D001", r -> pin(r, "N"));
        s.register("COLABO2_BRING_C001", r -> bookmark(r, true));
        s.register("COLABO2_BRING_D001", r -> bookmark(r, false));
        s.register("COLABO2_ALAM_U002", Posts::markRead);
        s.register("EMAIL_EXPORT_C001", Posts::export);
        s.register("COLABO2_INVT_C001", Posts::invite);
        s.register("FLOW_TAG_R001", Posts::tags);
        s.register("COLABO2_FILE_EXTENSION_BLOCK_R001", Posts::blockedExtensions);
        s.register("COLABO2_FILESIZE_CONF_R001", Posts::fileSize);
        s.register("FLOW_FILE_SAVE_R001", Posts::fileSaveRestriction);
        s.register("COLABO2_GET_JOIN_STATE", Posts::joinState);
        s.register("FLOW_TASK_WORKER_U002", Posts::taskWorkers);
        s.register("COLABO2_COMMT_READ_R001", Posts::readers);
    }

    /** The base64 X.509 public key the app encrypts replies with (its stored encrypt key). */
    static synchronized String publicKey() throws Exception {
        return Base64.getEncoder().encodeToString(keys().getPublic().getEncoded());
    }

    private static synchronized KeyPair keys() throws Exception {
        if (keyPair == null) {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            keyPair = g.generateKeyPair();
        }
        return keyPair;
    }

    /** The fields of a request, opened first when it came as ENC_TYPE RSA: AES(json) "." RSA("key::iv"). */
    static JSONObject fields(StubServer.Req r) throws Exception {
        if (!"RSA".equals(r.str("ENC_TYPE"))) return r.data;
        String[] parts = r.need("ENC_DATA").split("\\.");
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, keys().getPrivate());
        String[] keyIv = new String(rsa.doFinal(Base64.getMimeDecoder().decode(parts[1])), StandardCharsets.UTF_8).split("::");
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getMimeDecoder().decode(keyIv[0]), "AES"),
                new IvParameterSpec(Base64.getMimeDecoder().decode(keyIv[1])));
        JSONObject opened = new JSONObject(new String(aes.doFinal(Base64.getMimeDecoder().decode(parts[0])), StandardCharsets.UTF_8));
        for (java.util.Iterator<String> it = r.data.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!opened.has(k)) opened.put(k, r.data.get(k));
        }
        return opened;
    }

    /** The signed-in user; requests that carry only RGSN_DTTM are taken by their session. */
    static JSONObject user(StubServer.Req r, JSONObject f) throws StubServer.Fail {
        String userId = f.optString("USER_ID", "");
        String rgsn = f.optString("RGSN_DTTM", "");
        if (userId.isEmpty() && !rgsn.isEmpty()) {
            State.Session s = r.state().sessions.get(rgsn);
            if (s != null) userId = s.userId;
        }
        return r.state().sessionUser(userId, rgsn);
    }

    static JSONObject post(State st, String commtSrno) throws StubServer.Fail {
        JSONObject p = st.table("posts").get(commtSrno);
        if (p == null) throw new StubServer.Fail("9001", "The post has been deleted.");
        return p;
    }

    static Object list(Object v) throws Exception {
        if (v instanceof JSONArray) return v;
        String s = v == null ? "" : v.toString().trim();
        if (s.startsWith("[")) return new JSONArray(s);
        return new JSONArray();
    }

    /** Copies the written fields of COMMT_C101/U101 onto the post record under PostViewItem's names. */
    static void fill(JSONObject p, JSONObject f) throws Exception {
        String contents = f.optString("CONTENTS", "");
        p.put("CNTN", contents).put("PARSE_CNTN", contents).put("OUT_CNTN", contents)
                .put("CNTN_FIRST_LINE", contents.split("\n", 2)[0])
                .put("COMMT_TTL", f.optString("TITLE", "")).put("COMMT_GB", f.optString("COMMT_TYPE", ""))
                .put("RANGE_TYPE", f.optString("RANGE_TYPE", "")).put("TODO_YN", f.optString("TODO_YN", "N"))
                .put("TMPL_TYPE", f.optString("TMPL_YN", "")).put("HASH_TAG_LIST", list(f.opt("HASH_TAG_LIST")))
                .put("MENTION_LIST", list(f.opt("MENTION_LIST")))
                .put("PREVIEW_LINK", f.optString("LINK_URL", "")).put("PREVIEW_TTL", f.optString("LINK_TITLE", ""))
                .put("PREVIEW_CNTN", f.optString("LINK_DESCRIPTION", "")).put("PREVIEW_GB", f.optString("LINK_DOMAIN", ""))
                .put("PREVIEW_IMG", f.optString("LINK_IMAGE", "")).put("PREVIEW_VIDEO", f.optString("LINK_VIDEO", ""))
                .put("PREVIEW_TYPE", f.optString("LINK_TYPE", ""))
                .put("TODO_REC", list(f.opt("TODO_LIST"))).put("TASK_REC", list(f.opt("TASK_REC")))
                .put("SUBTASK_REC", list(f.opt("SUB_TASK_REC"))).put("SCHD_REC", list(f.opt("SCHEDULE_REC")));
        if (f.has("IMAGE_LIST")) p.put("IMG_ATCH_REC", list(f.opt("IMAGE_LIST")));
        if (f.has("FILE_LIST")) p.put("ATCH_REC", list(f.opt("FILE_LIST")));
        if (f.has("TODO_TTL")) p.put("TODO_TTL", f.optString("TODO_TTL"));
        if (!f.optString("COMMT_TYPE").isEmpty()) p.put("SCRN_NO", f.optString("COMMT_TYPE"));
        // a block-editor post (CONTENTS {"COMPS":[...]}) carries its hashtags in its TEXT components
        JSONArray comps = contents.startsWith("{") ? new JSONObject(contents).optJSONArray("COMPS") : null;
        for (int i = 0; comps != null && i < comps.length(); i++) {
            JSONArray tags = comps.getJSONObject(i).optJSONObject("COMP_DETAIL") == null ? null
                    : comps.getJSONObject(i).getJSONObject("COMP_DETAIL").optJSONArray("HASHTAGS");
            for (int j = 0; tags != null && j < tags.length(); j++) p.getJSONArray("HASH_TAG_LIST").put(tags.get(j));
        }
    }

    /** COLABO2_COMMT_C101: a new post in the project; an empty one is refused. */
    static Object write(StubServer.Req r) throws Exception {
        JSONObject f = fields(r);
        JSONObject u = user(r, f);
        State st = r.state();
        // ModifyPost names the project in COLABO_REC [{COLABO_SRNO}] (one post may go to several projects)
        JSONArray rec = f.optJSONArray("COLABO_REC");
        String colabo = rec != null && rec.length() > 0 && r.str("COLABO_SRNO").isEmpty()
                ? rec.getJSONObject(0).optString("COLABO_SRNO") : r.need("COLABO_SRNO");
        Tasks.check(f);
        if (f.optString("CONTENTS", "").trim().isEmpty() && f.optString("TITLE", "").trim().isEmpty()
                && list(f.opt("TODO_LIST")).toString().equals("[]") && list(f.opt("SCHEDULE_REC")).toString().equals("[]")
                && list(f.opt("TASK_REC")).toString().equals("[]")) {
            throw new StubServer.Fail("9002", "Please enter the content.");
        }
        JSONObject project = st.table("projects").get(colabo);
        if (project != null && Projects.member(st, colabo, u.optString("USER_ID")) == null) {
            throw new StubServer.Fail("9006", "Only participants of the project can write in it.");
        }
        if (project != null && "Y".equals(project.optString("MNGR_WR_YN")) && !Projects.isManager(Projects.member(st, colabo, u.optString("USER_ID")))) {
            throw new StubServer.Fail("9007", "Only project managers can write in this project.");
        }
        String srno = st.nextSrno("posts");
        JSONObject p = State.put(st.table("posts"), srno, new JSONObject(), "COLABO_SRNO", colabo,
                "COLABO_COMMT_SRNO", srno, "COLABO_TTL", project == null ? "" : project.optString("COLABO_TTL"),
                "RGSR_ID", u.optString("USER_ID"), "RGSR_NM", u.optString("USER_NM"),
                "RGSR_CORP_NM", u.optString("BSNN_NM"), "RGSR_DVSN_NM", u.optString("DVSN_NM"),
                "RGSR_JBCL_NM", u.optString("JBCL_NM"), "PRFL_PHTG", u.optString("PRFL_PHTG"),
                "RGSR_DTTM", State.now(), "PIN_YN", "N", "IMG_ATCH_REC", new JSONArray(), "ATCH_REC", new JSONArray());
        fill(p, f);
        Tasks.attach(st, p);
        st.arrived("POST", p);
        return State.rec("COLABO_SRNO", colabo, "COLABO_COMMT_SRNO", srno);
    }

    /** COLABO2_COMMT_U101: the writer changes the post. */
    static Object modify(StubServer.Req r) throws Exception {
        JSONObject f = fields(r);
        JSONObject u = user(r, f);
        JSONObject p = post(r.state(), r.need("COLABO_COMMT_SRNO"));
        if (!p.optString("RGSR_ID").equals(u.optString("USER_ID"))) throw new StubServer.Fail("9003", "Only the writer can edit this post.");
        Tasks.check(f);
        fill(p, f);
        Tasks.attach(r.state(), p);
        return State.rec("COLABO_SRNO", p.optString("COLABO_SRNO"), "COLABO_COMMT_SRNO", p.optString("COLABO_COMMT_SRNO"));
    }

    /** COLABO2_COMMT_D101: the writer deletes the post with its replies. */
    static Object delete(StubServer.Req r) throws Exception {
        JSONObject u = user(r, r.data);
        State st = r.state();
        String srno = r.need("COLABO_COMMT_SRNO");
        JSONObject p = post(st, srno);
        if (!p.optString("RGSR_ID").equals(u.optString("USER_ID"))) throw new StubServer.Fail("9003", "Only the writer can delete this post.");
        st.table("posts").remove(srno);
        st.table("replies").values().removeIf(x -> srno.equals(x.optString("COLABO_COMMT_SRNO")));
        return null;
    }

    static List<JSONObject> repliesOf(State st, String commtSrno) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : st.table("replies").values()) if (commtSrno.equals(x.optString("COLABO_COMMT_SRNO"))) out.add(x);
        return out;
    }

    static JSONObject replyFor(State st, JSONObject x, String viewer) throws Exception {
        JSONObject o = new JSONObject(x.toString());
        int likes = 0;
        String prefix = x.optString("COLABO_REMARK_SRNO") + ":";
        for (String k : st.table("replyLikes").keySet()) if (k.startsWith(prefix)) likes++;
        boolean mine = viewer.equals(x.optString("RGSR_ID"));
        return o.put("EMT_LIKE_YN", st.table("replyLikes").containsKey(prefix + viewer) ? "Y" : "N")
                .put("EMT_CNT", String.valueOf(likes)).put("MODIFY_YN", mine ? "Y" : "N").put("DELETE_YN", mine ? "Y" : "N");
    }

    /** The post as the viewer sees it: own flags, reactions, counts and the two latest replies. */
    static JSONObject postFor(State st, JSONObject p, String viewer) throws Exception {
        JSONObject o = new JSONObject(p.toString());
        String srno = p.optString("COLABO_COMMT_SRNO");
        boolean mine = viewer.equals(p.optString("RGSR_ID"));
        LinkedHashSet<String> codes = new LinkedHashSet<>();
        JSONObject own = st.table("postEmotions").get(srno + ":" + viewer);
        if (own != null) codes.add(own.optString("EMT_CD"));
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, JSONObject> e : st.table("postEmotions").entrySet()) {
            if (!e.getKey().startsWith(srno + ":")) continue;
            codes.add(e.getValue().optString("EMT_CD"));
            JSONObject who = st.users.get(e.getValue().optString("USER_ID"));
            names.add(who == null ? e.getValue().optString("USER_ID") : who.optString("USER_NM"));
        }
        List<JSONObject> replies = repliesOf(st, srno);
        JSONArray latest = new JSONArray();
        for (int i = Math.max(0, replies.size() - 2); i < replies.size(); i++) latest.put(replyFor(st, replies.get(i), viewer));
        int reads = 0;
        for (String k : st.table("postReads").keySet()) if (k.startsWith(srno + ":")) reads++;
        JSONArray unread = new JSONArray();
        for (JSONObject q : st.table("posts").values()) {
            String qs = q.optString("COLABO_COMMT_SRNO");
            if (q.optString("COLABO_SRNO").equals(p.optString("COLABO_SRNO")) && !viewer.equals(q.optString("RGSR_ID"))
                    && !st.table("postReads").containsKey(qs + ":" + viewer)) unread.put(qs);
        }
        JSONObject project = st.table("projects").get(p.optString("COLABO_SRNO"));
        if (project != null) {
            for (String f : new String[]{"MNGR_WR_YN", "MNGR_WR_CM_YN", "MNGR_DSNC", "PRJ_AUTH", "COLABO_TTL"}) o.put(f, project.optString(f));
            o.put("MNGR_YN", Projects.isManager(Projects.member(st, p.optString("COLABO_SRNO"), viewer)) ? "Y" : "N");
        }
        // the writer and the project's managers may pin the post (PostViewLayout.showPinDialog reads AUTH_YN)
        String pins = mine || "Y".equals(o.optString("MNGR_YN")) ? "Y" : "N";
        return o.put("SELF_YN", mine ? "Y" : "N").put("MODIFY_YN", mine ? "Y" : "N").put("DELETE_YN", mine ? "Y" : "N")
                .put("AUTH_YN", pins).put("PIN_USE_YN", pins)
                .put("BRING_YN", st.table("bookmarks").containsKey(srno + ":" + viewer) ? "Y" : "N")
                .put("READ_YN", st.table("postReads").containsKey(srno + ":" + viewer) ? "Y" : "N")
                .put("READ_USER_CNT", String.valueOf(reads))
                .put("UNREAD_REC", unread)
                .put("EMT_CDS", String.join(",", codes)).put("EMT_VIEW1", names.isEmpty() ? "" : String.valueOf(names.size()))
                .put("EMT_VIEW2", String.join(", ", names))
                .put("REMARK_CNT", String.valueOf(replies.size())).put("REMARK_REC", latest);
    }

    /**
     * COLABO2_R104: one post (COLABO_COMMT_SRNO), or the project's posts newest first by PG_NO/PG_PER_CNT,
     * narrowed to those mentioning MENTION_USER_ID, or (BRING_YN "Y", any project) to the viewer's bookmarks;
     * no posts: an answer without RESP_DATA (the app reads an empty RESP_DATA array as a broken answer).
     */
    static Object read(StubServer.Req r) throws Exception {
        JSONObject u = user(r, r.data);
        State st = r.state();
        String viewer = u.optString("USER_ID");
        String one = r.str("COLABO_COMMT_SRNO");
        JSONArray out = new JSONArray();
        if (!one.isEmpty()) {
            out.put(postFor(st, post(st, one), viewer));
            return out;
        }
        String colabo = r.str("COLABO_SRNO");
        String mentioned = r.str("MENTION_USER_ID");
        boolean bookmarked = "Y".equals(r.str("BRING_YN"));
        if (colabo.isEmpty() && !bookmarked) throw new StubServer.Fail("9999", "COLABO_SRNO is missing");
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject p : st.table("posts").values()) {
            if (!colabo.isEmpty() && !colabo.equals(p.optString("COLABO_SRNO"))) continue;
            if (bookmarked && !st.table("bookmarks").containsKey(p.optString("COLABO_COMMT_SRNO") + ":" + viewer)) continue;
            if (!mentioned.isEmpty() && !p.optString("MENTION_LIST").contains(mentioned) && !p.optString("CNTN").contains(mentioned)) continue;
            all.add(0, p);
        }
        int per = r.str("PG_PER_CNT").isEmpty() ? 20 : Integer.parseInt(r.str("PG_PER_CNT"));
        int page = r.str("PG_NO").isEmpty() ? 1 : Integer.parseInt(r.str("PG_NO"));
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) out.put(postFor(st, all.get(i), viewer));
        return out.length() == 0 ? JSONObject.NULL : out;
    }

    /** COLABO2_R103: the project's record. */
    static Object project(StubServer.Req r) throws Exception {
        user(r, r.data);
        JSONObject p = r.state().table("projects").get(r.need("COLABO_SRNO"));
        if (p == null) throw new StubServer.Fail("9004", "The project does not exist.");
        return p;
    }

    /** COLABO2_REMARK_R101: a page of replies older than COLABO_REMARK_SRNO ("" or "0": the latest), oldest first. */
    static Object replies(StubServer.Req r) throws Exception {
        JSONObject u = user(r, r.data);
        State st = r.state();
        post(st, r.need("COLABO_COMMT_SRNO"));
        String cursor = r.str("COLABO_REMARK_SRNO");
        long before = cursor.isEmpty() || "0".equals(cursor) ? Long.MAX_VALUE : Long.parseLong(cursor);
        List<JSONObject> older = new ArrayList<>();
        for (JSONObject x : repliesOf(st, r.str("COLABO_COMMT_SRNO"))) {
            if (Long.parseLong(x.optString("COLABO_REMARK_SRNO")) < before) older.add(x);
        }
        int from = Math.max(0, older.size() - REPLY_PAGE);
        JSONArray rec = new JSONArray();
        for (int i = from; i < older.size(); i++) rec.put(replyFor(st, older.get(i), u.optString("USER_ID")));
        return State.rec("NEXT_YN", from > 0 ? "Y" : "N", "REMARK_REC", rec);
    }

    /** COLABO2_REMARK_C101: a reply to the post; an empty one is refused. */
    static Object writeReply(StubServer.Req r) throws Exception {
        JSONObject f = fields(r);
        JSONObject u = user(r, f);
        State st = r.state();
        JSONObject p = post(st, f.optString("COLABO_COMMT_SRNO", ""));
        String contents = f.optString("CONTENTS", "");
        JSONArray images = (JSONArray) list(f.opt("IMAGE_LIST"));
        JSONArray files = (JSONArray) list(f.opt("FILE_LIST"));
        if (contents.trim().isEmpty() && images.length() == 0 && files.length() == 0) throw new StubServer.Fail("9002", "Please enter the reply.");
        String srno = st.nextSrno("replies");
        st.arrived("REPLY", State.put(st.table("replies"), srno, new JSONObject(), "COLABO_SRNO", p.optString("COLABO_SRNO"),
                "COLABO_COMMT_SRNO", p.optString("COLABO_COMMT_SRNO"), "COLABO_REMARK_SRNO", srno, "CNTN", contents,
                "RGSR_ID", u.optString("USER_ID"), "RGSR_NM", u.optString("USER_NM"), "PRFL_PHTG", u.optString("PRFL_PHTG"),
                "RGSR_DTTM", State.now(), "IMG_ATCH_REC", images, "ATCH_REC", files));
        return State.rec("COLABO_SRNO", p.optString("COLABO_SRNO"), "COLABO_COMMT_SRNO", p.optString("COLABO_COMMT_SRNO"),
                "COLABO_REMARK_SRNO", srno);
    }

    static JSONObject ownReply(StubServer.Req r, JSONObject f) throws Exception {
        JSONObject u = user(r, f);
        JSONObject x = r.state().table("replies").get(f.optString("COLABO_REMARK_SRNO", ""));
        if (x == null) throw new StubServer.Fail("9001", "The reply has been deleted.");
        if (!x.optString("RGSR_ID").equals(u.optString("USER_ID"))) throw new StubServer.Fail("9003", "Only the writer can change this reply.");
        return x;
    }

    /** COLABO2_REMARK_U101: the writer changes the reply (plain or encrypted fields). */
    static Object modifyReply(StubServer.Req r) throws Exception {
        JSONObject f = fields(r);
        JSONObject x = ownReply(r, f);
        x.put("CNTN", f.optString("CONTENTS", ""));
        if (f.has("IMAGE_LIST")) x.put("IMG_ATCH_REC", list(f.opt("IMAGE_LIST")));
        if (f.has("FILE_LIST")) x.put("ATCH_REC", list(f.opt("FILE_LIST")));
        return null;
    }

    /** COLABO2_REMARK_D101: the writer deletes the reply (plain or encrypted fields). */
    static Object deleteReply(StubServer.Req r) throws Exception {
        JSONObject f = fields(r);
        JSONObject x = ownReply(r, f);
        String srno = x.optString("COLABO_REMARK_SRNO");
        r.state().table("replies").remove(srno);
        r.state().table("replyLikes").keySet().removeIf(k -> k.startsWith(srno + ":"));
        return null;
    }

    /** COLABO2_REMARK_EMT_U001: LIKE_TYPE 1 likes the reply (JOB_DTL_SN), 0 takes it back. */
    static Object likeReply(StubServer.Req r) throws Exception {
        JSONObject u = user(r, r.data);
        State st = r.state();
        String srno = r.need("JOB_DTL_SN");
        if (!st.table("replies").containsKey(srno)) throw new StubServer.Fail("9001", "The reply has been deleted.");
        String key = srno + ":" + u.optString("USER_ID");
        if ("1".equals(r.str("LIKE_TYPE"))) State.put(st.table("replyLikes"), key, new JSONObject(), "USER_ID", u.optString("USER_ID"));
        else st.table("replyLikes").remove(key);
        JSONObject view = replyFor(st, st.table("replies").get(srno), u.optString("USER_ID"));
        return State.rec("EMT_LIKE_YN", view.optString("EMT_LIKE_YN"), "EMT_COUNT", view.optString("EMT_CNT"));
    }

    /** COLABO2_POST_EMT_U001: sets the viewer's reaction; the same code again (or none) takes it back. */
    static Object react(StubServer.Req r) throws Exception {
        JSONObject u = user(r, r.data);
        State st = r.state();
        JSONObject p = post(st, r.need("COLABO_COMMT_SRNO"));
        String key = p.optString("COLABO_COMMT_SRNO") + ":" + u.optString("USER_ID");
        String code = r.str("EMOTION_CODE");
        JSONObject had = st.table("postEmotions").get(key);
        // "0" is a tap on the like button: it takes back the viewer's reaction, or gives the plain like ("1")
        if ("0".equals(code)) code = had == null ? "1" : "";
        if (code.isEmpty() || (had != null && code.equals(had.optString("EMT_CD")))) st.table("postEmotions").remove(key);
        else State.put(st.table("postEmotions"), key, new JSONObject(), "USER_ID", u.optString("USER_ID"), "EMT_CD", code);
        JSONObject view = postFor(st, p, u.optString("USER_ID"));
        return State.rec("EMT_CDS", view.optString("EMT_CDS"), "EMT_VIEW1", view.optString("EMT_VIEW1"), "EMT_VIEW2", view.optString("EMT_VIEW2"));
    }

    /** COLABO2_EMT_R001: who reacted to the post (optionally one EMT_CD) or liked the reply (JOB_DTL_SN); nobody: an answer without RESP_DATA. */
    static Object reactions(StubServer.Req r) throws Exception {
        user(r, r.data);
        State st = r.state();
        String reply = r.str("JOB_DTL_SN");
        String prefix = (reply.isEmpty() ? r.need("COLABO_COMMT_SRNO") : reply) + ":";
        Map<String, JSONObject> table = st.table(reply.isEmpty() ? "postEmotions" : "replyLikes");
        JSONArray out = new JSONArray();
        for (Map.Entry<String, JSONObject> e : table.entrySet()) {
            if (!e.getKey().startsWith(prefix)) continue;
            String code = e.getValue().optString("EMT_CD", "1");
            if (!r.str("EMT_CD").isEmpty() && !r.str("EMT_CD").equals(code)) continue;
            JSONObject who = st.users.get(e.getValue().optString("USER_ID"));
            out.put(State.rec("USER_ID", e.getValue().optString("USER_ID"), "FLNM", who == null ? "" : who.optString("USER_NM"),
                    "PRFL_PHTG", who == null ? "" : who.optString("PRFL_PHTG"), "EMT_CD", code));
        }
        return out.length() == 0 ? JSONObject.NULL : out;
    }

    /** COLABO2_PIN_C001 / D001: pins the post to the top of its project, or unpins it. */
    static Object pin(StubServer.Req r, String yn) throws Exception {
        State st = r.state();
        st.sessionUser(r.need("USER_ID"), r.str("RGSN_DTTM"));
        post(st, r.need("COLABO_COMMT_SRNO")).put("PIN_YN", yn);
        return null;
    }

    /** COLABO2_BRING_C001 / D001: the viewer's bookmark on the post. */
    static Object bookmark(StubServer.Req r, boolean on) throws Exception {
        JSONObject u = user(r, r.data);
        State st = r.state();
        String key = post(st, r.need("COLABO_COMMT_SRNO")).optString("COLABO_COMMT_SRNO") + ":" + u.optString("USER_ID");
        if (on) State.put(st.table("bookmarks"), key, new JSONObject(), "USER_ID", u.optString("USER_ID"));
        else st.table("bookmarks").remove(key);
        return null;
    }

    /**
     * COLABO2_ALAM_U002: the viewer has read the post; the alarm named is marked read (by ALAM_SRNO, or as the
     * notification list names it, by the post and its COLABO_REMARK_SRNO, "-1" for the post's own); with ALAM_SRNO
     * "-1" and no reply named (PostDetailView), all the post's alarms for the viewer.
     */
    static Object markRead(StubServer.Req r) throws Exception {
        JSONObject u = user(r, r.data);
        State st = r.state();
        String srno = r.str("COLABO_COMMT_SRNO");
        String viewer = u.optString("USER_ID");
        if (!srno.isEmpty() && st.table("posts").containsKey(srno)) {
            State.put(st.table("postReads"), srno + ":" + viewer, new JSONObject(), "USER_ID", viewer);
        }
        String alarm = r.str("ALAM_SRNO"), remark = r.str("COLABO_REMARK_SRNO");
        for (JSONObject a : st.table("alarms").values()) {
            boolean same = !alarm.isEmpty() && !"-1".equals(alarm) ? alarm.equals(a.optString("ALAM_SRNO"))
                    : !srno.isEmpty() && srno.equals(a.optString("COLABO_COMMT_SRNO"))
                    && (remark.isEmpty() || remark.equals(a.optString("COLABO_REMARK_SRNO", "-1")));
            if (same && viewer.equals(a.optString("USER_ID", viewer))) a.put("READ_YN", "Y");
        }
        return null;
    }

    /**
     * EMAIL_EXPORT_C001: a chat room's conversation (ROOM_SRNO, kept by Chat) or a post (EXPORT_GB 1-5, the
     * project and post serials in EMAIL_TYPE and SUBJECT as PostViewLayout sends them); answers where it can be fetched.
     */
    static Object export(StubServer.Req r) throws Exception {
        if (!r.str("ROOM_SRNO").isEmpty()) {
            JSONObject chat = (JSONObject) Chat.emailExport(r);
            return chat.put("EXPORT_URL", r.server.baseUrl().replaceAll("/+$", "") + "/export/room/" + chat.optString("EXPORT_SRNO"));
        }
        JSONObject u = user(r, r.data);
        State st = r.state();
        post(st, r.need("SUBJECT"));
        String srno = st.nextSrno("exports");
        State.put(st.table("exports"), srno, new JSONObject(), "USER_ID", u.optString("USER_ID"), "EML", u.optString("EML"),
                "EXPORT_GB", r.str("EXPORT_GB"), "EMAIL_TYPE", r.str("EMAIL_TYPE"), "SUBJECT", r.str("SUBJECT"),
                "CONTENT", r.str("CONTENT"));
        return State.rec("EXPORT_URL", r.server.baseUrl().replaceAll("/+$", "") + "/export/" + srno);
    }

    /** COLABO2_INVT_C001: an invitation link to the project. */
    static Object invite(StubServer.Req r) throws Exception {
        JSONObject u = user(r, r.data);
        State st = r.state();
        String colabo = r.need("COLABO_SRNO");
        String key = "PI" + st.nextSrno("projectInvites");
        State.put(st.table("projectInvites"), key, new JSONObject(), "INVITER_ID", u.optString("USER_ID"),
                "COLABO_SRNO", colabo, "INVITE_TYPE", r.str("INVITE_TYPE"));
        return State.rec("INVITE_LINK", r.server.baseUrl().replaceAll("/+$", "") + "/invite/" + key, "INVITE_KEY", key);
    }

    /** FLOW_TAG_R001: the hashtags used in the project's posts that contain SEARCH_WORD, by PAGE_NO/PAGE_SIZE. */
    static Object tags(StubServer.Req r) throws Exception {
        State st = r.state();
        String colabo = r.str("COLLABO_SRNO");
        String word = r.str("SEARCH_WORD").replace("#", "");
        LinkedHashSet<String> found = new LinkedHashSet<>();
        for (JSONObject p : st.table("posts").values()) {
            if (!colabo.isEmpty() && !colabo.equals(p.optString("COLABO_SRNO"))) continue;
            JSONArray tags = p.optJSONArray("HASH_TAG_LIST");
            for (int i = 0; tags != null && i < tags.length(); i++) {
                Object t = tags.get(i);
                String tag = (t instanceof JSONObject ? ((JSONObject) t).optString("TAG_NM") : t.toString()).replace("#", "");
                if (!tag.isEmpty() && tag.contains(word)) found.add(tag);
            }
        }
        List<String> all = new ArrayList<>(found);
        int size = r.str("PAGE_SIZE").isEmpty() ? 20 : Integer.parseInt(r.str("PAGE_SIZE"));
        int page = r.str("PAGE_NO").isEmpty() ? 1 : Integer.parseInt(r.str("PAGE_NO"));
        JSONArray rec = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) rec.put(State.rec("TAG_NM", all.get(i)));
        return State.rec("NEXT_YN", page * size < all.size() ? "Y" : "N", "TAG_REC", rec);
    }

    /** COLABO2_FILE_EXTENSION_BLOCK_R001: the extensions that may not be attached. */
    static Object blockedExtensions(StubServer.Req r) throws Exception {
        user(r, r.data);
        JSONArray rec = new JSONArray();
        for (JSONObject e : r.state().table("blockedExtensions").values()) rec.put(e);
        return State.rec("REC", rec);
    }

    /** COLABO2_FILESIZE_CONF_R001: the team's largest upload in MB ("" when the team sets none: no limit). */
    static Object fileSize(StubServer.Req r) throws Exception {
        String team = r.str("COMPANY_ID");
        State.Session s = r.state().sessions.get(r.str("RGSN_DTTM"));
        if (team.isEmpty() && s != null && r.state().users.containsKey(s.userId)) team = r.state().users.get(s.userId).optString("USE_INTT_ID");
        JSONObject conf = r.state().table("fileSizeConf").get(team);
        return State.rec("MAX_FILE_SIZE", conf == null ? "" : conf.optString("MAX_FILE_SIZE"));
    }

    /** FLOW_FILE_SAVE_R001: whether the user's team forbids saving files ("fileSaveRestrict", USE_INTT_ID -> {RESTRICT_YN}; none: "N"). */
    static Object fileSaveRestriction(StubServer.Req r) throws Exception {
        JSONObject u = user(r, r.data);
        JSONObject conf = r.state().table("fileSaveRestrict").get(u.optString("USE_INTT_ID"));
        return State.rec("RESTRICT_YN", conf == null ? "N" : conf.optString("RESTRICT_YN", "N"));
    }

    /** COLABO2_GET_JOIN_STATE: a state flag of the target ("joinStates", TARGET_TYPE:TARGET_SRNO:STATE_CODE -> {JOIN_YN}; none: "N"). */
    static Object joinState(StubServer.Req r) throws Exception {
        user(r, r.data);
        JSONObject flag = r.state().table("joinStates").get(r.str("TARGET_TYPE") + ":" + r.str("TARGET_SRNO") + ":" + r.str("STATE_CODE"));
        return State.rec("JOIN_YN", flag == null ? "N" : flag.optString("JOIN_YN", "N"));
    }

    /** FLOW_TASK_WORKER_U002 (USER_KEY = user, SERVICE_KEY = session): the workers (WORKER_RECORD) of the task or sub task SRNO. */
    static Object taskWorkers(StubServer.Req r) throws Exception {
        State st = r.state();
        st.sessionUser(r.need("USER_KEY"), r.str("SERVICE_KEY"));
        String srno = r.need("SRNO");
        JSONArray given = (JSONArray) list(r.data.opt("WORKER_RECORD"));
        JSONArray workers = new JSONArray();
        for (int i = 0; i < given.length(); i++) {
            String id = given.getJSONObject(i).optString("WORKER_ID");
            JSONObject u = st.users.get(id);
            workers.put(State.rec("WORKER_ID", id, "WORKER_NM", u == null ? "" : u.optString("USER_NM"),
                    "WORKER_PRFL_PHTG", u == null ? "" : u.optString("PRFL_PHTG")));
        }
        for (JSONObject p : st.table("posts").values()) {
            for (String key : new String[]{"TASK_REC", "SUBTASK_REC"}) {
                JSONArray tasks = p.optJSONArray(key);
                for (int i = 0; tasks != null && i < tasks.length(); i++) {
                    JSONObject t = tasks.getJSONObject(i);
                    if (srno.equals(t.optString("TASK_SRNO")) || srno.equals(t.optString("SUBTASK_SRNO"))) {
                        t.put("WORKER_REC", workers);
                        return null;
                    }
                }
            }
        }
        throw new StubServer.Fail("9008", "The task has been deleted.");
    }

    /**
     * COLABO2_COMMT_READ_R001: who of the post's project has read it (GB "R") or not (otherwise), its writer left
     * out; READ_CNT of SENDIENCE_CNT have read it.
     */
    static Object readers(StubServer.Req r) throws Exception {
        JSONObject u = user(r, r.data);
        State st = r.state();
        JSONObject p = post(st, r.need("COLABO_COMMT_SRNO"));
        String srno = p.optString("COLABO_COMMT_SRNO");
        Projects.needMember(st, p.optString("COLABO_SRNO"), u.optString("USER_ID"));
        JSONArray rec = new JSONArray();
        int read = 0, all = 0;
        for (JSONObject m : Projects.membersOf(st, p.optString("COLABO_SRNO"))) {
            String id = m.optString("USER_ID");
            if (id.equals(p.optString("RGSR_ID"))) continue;
            all++;
            boolean hasRead = st.table("postReads").containsKey(srno + ":" + id);
            if (hasRead) read++;
            if (hasRead == "R".equals(r.str("GB"))) rec.put(person(st, id));
        }
        return State.rec("READ_CNT", String.valueOf(read), "SENDIENCE_CNT", String.valueOf(all), "NEXT_YN", "N", "SENDIENCE_REC", rec);
    }

    /** A user as a participant record (TX_COLABO2_SENDIENCE_R101_RES_REC1's fields). */
    static JSONObject person(State st, String id) throws Exception {
        JSONObject p = st.users.get(id);
        if (p == null) return State.rec("USER_ID", id, "USER_NAME", id, "TARGET_TYPE", "U");
        return State.rec("USER_ID", id, "USER_NAME", p.optString("USER_NM"), "COMPANY_NAME", p.optString("BSNN_NM"),
                "DEPARTMENT_NAME", p.optString("DVSN_NM"), "POSITION", p.optString("JBCL_NM"), "PROFILE_IMAGE_URL", p.optString("PRFL_PHTG"),
                "EMAIL", p.optString("EML"), "PHONE_NUMBER", p.optString("CLPH_NO"), "STATUS_MESSAGE", "", "TARGET_TYPE", "U");
    }
}
