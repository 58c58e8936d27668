/*
 * Builds a link preview in three steps: execute runs fetch on a new background thread, fetch
 * downloads the page with OkHttp and hands its HTML to parse, and parse pulls the Open Graph meta
 * values into a LinkPreviewData. The result is posted back to the main looper. There, a cancel or
 * a finishing activity turns it into onLinkPreviewCleared instead of a load. Any exception along
 * the way is logged and delivered as a null result.
 */
package com.brilalin.bizplay.collabo.comm.ui.LinkPreview;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a web page and reads its preview (og:title, og:description, og:image, og:video, else
 * the title tag) off the main thread; the result goes to the callback on the main thread.
 */
public class GetLinkPreviewDataFromWebProgram {

    /**
     * META matches whole meta tags. ATTR then picks the property, name and content attributes out
     * of each tag, in double or single quotes. TITLE is the fallback when no og:title is found.
     */
    private static final Pattern META = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern ATTR = Pattern.compile("(property|name|content)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE);
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private final Activity activity;
    private final LinkPreviewCallback callback;
    /**
     * Written by cancel and read only when the result is delivered, so a cancelled fetch still
     * runs to the end and only its result is dropped.
     */
    private volatile boolean cancelled;

    public GetLinkPreviewDataFromWebProgram(Activity activity, LinkPreviewCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void execute(final String url) {
        new Thread(() -> {
            LinkPreviewData data = null;
            try {
                data = fetch(url);
            } catch (Exception e) {
                PrintLog.printException(GetLinkPreviewDataFromWebProgram.class.getCanonicalName(), e);
            }
            final LinkPreviewData result = data;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (cancelled || activity.isFinishing()) {
                    callback.onLinkPreviewCleared();
                    return;
                }
                // A null result still reaches onLinkPreviewLoaded, with hasResult false. hasResult
                // needs a non-empty title or image, so a page with only a description counts as
                // having no result.
                boolean hasResult = result != null
                        && (!TextUtils.isEmpty(result.getPreviewTitle()) || !TextUtils.isEmpty(result.getPreviewImage()));
                callback.onLinkPreviewLoaded(result, hasResult);
            });
        }).start();
    }

    public void cancel() {
        cancelled = true;
    }

    static LinkPreviewData fetch(String url) throws Exception {
        String target = url.matches("(?i)^https?://.*") ? url : "http://" + url;
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS).build();
        String html;
        // The body is read inside try-with-resources because it can't be read once the response is
        // closed; a status that isn't successful, or a null body, gives null.
        try (Response response = client.newCall(new Request.Builder().url(target).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) return null;
            html = response.body().string();
        }
        return parse(url, Uri.parse(target).getHost(), html);
    }

    static LinkPreviewData parse(String link, String host, String html) {
        String title = null, description = null, image = null, video = null, type = null;
        Matcher meta = META.matcher(html);
        while (meta.find()) {
            String key = null, content = null;
            Matcher attr = ATTR.matcher(meta.group());
            while (attr.find()) {
                // Group 3 holds a double-quoted value and group 4 a single-quoted one. Every
                // property or name attribute overwrites the key, so the last one in a tag wins.
                String value = attr.group(3) != null ? attr.group(3) : attr.group(4);
                if ("content".equalsIgnoreCase(attr.group(1))) content = value;
                else key = value.toLowerCase();
            }
            if (key == null || content == null) continue;
            // Entities in the value are decoded, e.g. content="A &amp; B" becomes "A & B".
            content = Html.fromHtml(content).toString().trim();
            // Each field keeps the first matching tag. The description also takes a plain
            // description meta, and the video takes og:video or og:video:url.
            if (key.equals("og:title") && title == null) title = content;
            else if ((key.equals("og:description") || key.equals("description")) && description == null) description = content;
            else if (key.equals("og:image") && image == null) image = content;
            else if ((key.equals("og:video") || key.equals("og:video:url")) && video == null) video = content;
            else if (key.equals("og:type") && type == null) type = content;
        }
        if (title == null) {
            Matcher t = TITLE.matcher(html);
            if (t.find()) title = Html.fromHtml(t.group(1)).toString().trim();
        }
        LinkPreviewData data = new LinkPreviewData();
        data.setPreviewLink(link);
        data.setPreviewGb(host == null ? "" : host);
        // Missing values become empty strings, so readers and the hasResult check see "" rather
        // than null.
        data.setPreviewTitle(title == null ? "" : title);
        data.setPreviewContent(description == null ? "" : description);
        data.setPreviewImage(image == null ? "" : image);
        data.setPreviewVideo(video == null ? "" : video);
        data.setPreviewType(type == null ? "" : type);
        return data;
    }
}
