// The back-end's stand-in: an in-process HTTP gateway on loopback that answers the app's transactions from State.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Wire format (from ComTran, FlowApiUtils and their callbacks): a POST whose form field JSONData holds
 * {API_KEY, CNTS_CRTC_KEY, REQ_DATA} (ComTran URL-encodes that JSON once more before the form encoding;
 * Retrofit does not), or {SVC_CD, PTL_STS, SECR_KEY, REQ_DATA} from sendServiceTran. Any path is taken
 * (.../MobileGateway/AOS/API_KEY, .../MGateway). The answer is the URL-encoded (UTF-8) text of
 * {RSLT_CD, RSLT_MSG, RESP_DATA:[record]}; failures carry RSLT_CD other than 0000 and no RESP_DATA.
 * A GET ending in /FLOW_MG is the fallback status check: {COMMON_HEAD:{STTS}, MSG}.
 */
public final class StubServer {

    /** One transaction: reads req, changes State, returns the record (JSONObject), records (JSONArray) or null. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** An answer with RSLT_CD other than 0000. */
    public static final class Fail extends Exception {
        public final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request as the server received it. */
    public static final class Req {
        public final StubServer server;
        public final String apiKey;
        public final String path;
        public final JSONObject data;
        public final Map<String, String> headers;
        public final Map<String, String> form;
        public final Map<String, byte[]> files;

        Req(StubServer server, String apiKey, String path, JSONObject data, Map<String, String> headers,
            Map<String, String> form, Map<String, byte[]> files) {
            this.server = server;
            this.apiKey = apiKey;
            this.path = path;
            this.data = data;
            this.headers = headers;
            this.form = form;
            this.files = files;
        }

        public State state() {
            return server.state;
        }

        /** REQ_DATA field as text, "" when absent or null. */
        public String str(String key) {
            return data.isNull(key) ? "" : data.optString(key, "");
        }

        /** REQ_DATA field that must be present. */
        public String need(String key) throws Fail {
            String v = str(key);
            if (v.isEmpty()) throw new Fail("9999", key + " is missing");
            return v;
        }

        /** The signed-in user of this request (USER_ID with its session's RGSN_DTTM); 0001 or S0002 otherwise. */
        public JSONObject user() throws Fail {
            return server.state.sessionUser(str("USER_ID"), str("RGSN_DTTM"));
        }
    }

    private final HttpServer http;
    private final State state = new State();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Req> received = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, int[]> httpFailures = new ConcurrentHashMap<>();
    private ChatSocket chat;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
    }

    /** Starts the gateway on a free loopback port, with every domain's transactions registered. */
    public static StubServer start() {
        try {
            StubServer s = new StubServer();
            Start.register(s);
            Account.register(s);
            Posts.register(s);
            // after Posts: its COLABO2_R103 adds the viewer's own fields to the project record
            Projects.register(s);
            Tasks.register(s);
            Settings.register(s);
            SignIn.register(s);
            Chat.register(s);
            People.register(s);
            Alarms.register(s);
            Files.register(s);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        if (chat != null) chat.stop();
        http.stop(0);
    }

    public State state() {
        return state;
    }

    /** Every request received so far, oldest first. */
    public List<Req> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void register(String apiKey, Handler h) {
        handlers.put(apiKey, h);
    }

    /** The next `times` requests of apiKey get a bare HTTP `status` (e.g. 500, 503) instead of an answer. */
    public void failHttp(String apiKey, int status, int times) {
        httpFailures.put(apiKey, new int[]{status, times});
    }

    /** Serves other paths than the gateway (e.g. uploaded files, web pages the app opens) with h. */
    public void context(String path, com.sun.net.httpserver.HttpHandler h) {
        http.createContext(path, h);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Root URL, e.g. http://127.0.0.1:40123/ (what BizPref.Config.getBaseUrl derives from BIZ_URL). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The value to store as BIZ_URL (BizPref.Config.setBizUrl). */
    public String gatewayUrl() {
        return baseUrl() + "MobileGateway";
    }

    /** Starts the chat socket.io side on its own loopback port (once) and returns its URL. */
    public synchronized String startChat() {
        if (chat == null) chat = ChatSocket.start(this);
        return chat.url();
    }

    /** The chat side, or null before startChat(). */
    public synchronized ChatSocket chat() {
        return chat;
    }

    /** The chat socket URL to store with BizPref.Config.setChattingSocketUrl; "" before startChat(). */
    public synchronized String socketUrl() {
        return chat == null ? "" : chat.url();
    }

    private void serve(HttpExchange ex) throws IOException {
        String answer;
        try {
            answer = dispatch(ex);
        } catch (HttpFailure f) {
            ex.sendResponseHeaders(f.status, -1);
            ex.close();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            answer = envelope("9999", String.valueOf(e.getMessage()), null).toString();
        }
        byte[] out = URLEncoder.encode(answer, "UTF-8").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String dispatch(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        if ("GET".equals(ex.getRequestMethod()) && path.endsWith("/FLOW_MG")) {
            synchronized (state) {
                JSONObject head = new JSONObject().put("STTS", state.notice.isEmpty() ? "0" : "9");
                return new JSONObject().put("COMMON_HEAD", head).put("MSG", state.notice).toString();
            }
        }
        Map<String, String> headers = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> form = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        String type = headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/") && type.contains("boundary=")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), form, files);
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String jsonData = form.get("JSONData");
        JSONObject envelope = new JSONObject();
        if (jsonData != null) {
            String text = jsonData.trim();
            if (!text.startsWith("{")) text = URLDecoder.decode(text, "UTF-8");
            envelope = new JSONObject(text);
        } else if (files.isEmpty()) {
            return envelope("6001", "JSONData is missing", null).toString();
        }
        String apiKey = envelope.optString("API_KEY", envelope.optString("SVC_CD", ""));
        if (apiKey.isEmpty() && path.contains("/AOS/")) apiKey = path.substring(path.lastIndexOf('/') + 1);
        // UploadAsync posts its multipart body to .../FLOW_UPLOAD_C001.jct
        if (apiKey.isEmpty() && path.endsWith(".jct")) apiKey = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
        JSONObject data = envelope.optJSONObject("REQ_DATA");
        if (data == null) {
            data = new JSONObject();
            for (Map.Entry<String, String> f : form.entrySet()) if (!f.getKey().equals("JSONData")) data.put(f.getKey(), f.getValue());
        }
        Req req = new Req(this, apiKey, path, data, headers, form, files);
        received.add(req);
        int[] failure = httpFailures.get(apiKey);
        if (failure != null && failure[1]-- > 0) throw new HttpFailure(failure[0]);
        Handler h = handlers.get(apiKey);
        if (h == null) return envelope("9999", "Unknown transaction " + apiKey, null).toString();
        try {
            Object result;
            synchronized (state) {
                result = h.handle(req);
            }
            if (result == JSONObject.NULL) return envelope("0000", "", null).toString();
            JSONArray resp = result instanceof JSONArray ? (JSONArray) result
                    : new JSONArray().put(result == null ? new JSONObject() : result);
            return envelope("0000", "", resp).toString();
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null).toString();
        }
    }

    private static final class HttpFailure extends Exception {
        final int status;

        HttpFailure(int status) {
            this.status = status;
        }
    }

    private static JSONObject envelope(String code, String msg, JSONArray resp) {
        try {
            JSONObject o = new JSONObject().put("RSLT_CD", code).put("RSLT_MSG", msg == null ? "" : msg);
            return resp == null ? o : o.put("RESP_DATA", resp);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Splits a multipart body: plain parts into form, parts with a filename into files (keyed by field name; the filename as form field NAME_NAME). */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher fn = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (fn.find()) form.put(name.group(1) + "_NAME", fn.group(1));
            if (head.contains("filename=")) files.put(name.group(1), bytes);
            else form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
