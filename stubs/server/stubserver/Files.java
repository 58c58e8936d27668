// The back-end's stand-in: uploaded files (FLOW_UPLOAD_C001), served back under /files/, and the download history.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * FLOW_UPLOAD_C001 comes as multipart (UploadAsync posts to .../FLOW_UPLOAD_C001.jct): the fields USER_ID,
 * RGSN_DTTM, ITEM_SEQ_NO, PATH_DIVISION, WIDTH, HEIGHT and the parts FILE and THUMB_IMG_FILE. Each file is kept
 * (table "files": ATCH_SRNO -> record; its bytes in memory) and served at /files/ATCH_SRNO (THUMB=Y: the
 * thumbnail); the answer is the file record under the upload's names (FILE_NAME, FILE_PATH, THUMBNAIL_PATH,
 * FILE_KEY), the attachment names (ATCH_SRNO, ORCP_FILE_NM, FILE_STRG_PATH, THUM_IMG_PATH) and a chat message's
 * (FILE_MIME, FILE_THUMBNAIL, ...), also as its FILE_REC list's one record.
 * FLOW_FILE_DOWN_HSTR_C001 adds to "downloads" who fetched which file.
 */
final class Files {

    /** port:ATCH_SRNO (each running server its own) -> {file bytes, thumbnail bytes}. */
    private static final Map<String, byte[][]> CONTENT = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        s.register("FLOW_UPLOAD_C001", Files::upload);
        s.register("FLOW_FILE_DOWN_HSTR_C001", Files::downloaded);
        s.context("/files/", Files::serve);
    }

    static Object upload(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        byte[] file = r.files.get("FILE");
        if (file == null) throw new StubServer.Fail("9999", "FILE is missing");
        byte[] thumb = r.files.getOrDefault("THUMB_IMG_FILE", file);
        String name = URLDecoder.decode(fileName(r, "FILE"), "UTF-8");
        State st = r.state();
        String srno = st.nextSrno("files");
        String base = r.server.baseUrl() + "files/" + srno;
        String key = "FK" + srno;
        CONTENT.put(r.server.port() + ":" + srno, new byte[][]{file, thumb});
        String path = base + "?FILE_NM=" + java.net.URLEncoder.encode(name, "UTF-8");
        String thumbPath = base + "?THUMB=Y";
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        String mime = URLConnection.guessContentTypeFromName(name);
        JSONObject rec = State.put(st.table("files"), srno, new JSONObject(), "ATCH_SRNO", srno, "FILE_KEY", key, "RAND_KEY", key,
                "FILE_NAME", name, "ORCP_FILE_NM", name, "FILE_SIZE", String.valueOf(file.length),
                "FILE_PATH", path, "FILE_STRG_PATH", path, "ATCH_URL", path, "THUMBNAIL_PATH", thumbPath, "THUM_IMG_PATH", thumbPath,
                "WIDTH", r.str("WIDTH"), "HEIGHT", r.str("HEIGHT"), "ITEM_SEQ_NO", r.str("ITEM_SEQ_NO"),
                "PATH_DIVISION", r.str("PATH_DIVISION"), "RGSR_ID", u.optString("USER_ID"), "RGSR_NM", u.optString("USER_NM"),
                "RGSN_DTTM", State.now(), "FILE_EXTENSION", ext, "FILE_MIME", mime == null ? "" : mime,
                "FILE_THUMBNAIL", thumbPath, "FILE_OWNER", u.optString("USER_NM"), "FILE_DATE", State.now(),
                "OTPT_SQNC", r.str("ITEM_SEQ_NO"), "CLOUD_YN", "N", "EXPRY_YN", "N", "DRM_YN", "N", "DRM_MSG", "");
        return new JSONObject(rec.toString()).put("FILE_REC", new org.json.JSONArray().put(new JSONObject(rec.toString())));
    }

    /** The file name a multipart part was sent with (kept by the server as the form field PART_NAME). */
    private static String fileName(StubServer.Req r, String part) {
        String n = r.form.get(part + "_NAME");
        return n == null || n.isEmpty() ? part : n;
    }

    static Object downloaded(StubServer.Req r) throws Exception {
        State st = r.state();
        String srno = st.nextSrno("downloads");
        State.put(st.table("downloads"), srno, new JSONObject(), "USER_ID", r.str("USER_ID").isEmpty() ? r.str("USER_SRNO") : r.str("USER_ID"),
                "FILE_KEY", r.str("FILE_KEY"), "FILE_SIZE", r.str("FILE_SIZE"), "DEVICE_ID", r.str("DEVICE_ID"), "RGSN_DTTM", State.now());
        return null;
    }

    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String srno = path.substring(path.lastIndexOf('/') + 1);
        byte[][] content = CONTENT.get(ex.getLocalAddress().getPort() + ":" + srno);
        if (content == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
        byte[] body = query.contains("THUMB=Y") ? content[1] : content[0];
        String type = URLConnection.guessContentTypeFromName(String.valueOf(query));
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
