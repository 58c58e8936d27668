/*
 * Replaces Glide's loader for GlideUrl with an OkHttp client whose network interceptor wraps each
 * response body in ProgressBody. As Glide reads a body, ProgressBody counts the bytes. If the URL
 * has a listener in the static LISTENERS map, the running total and the content length are posted
 * to the main thread. expect and forget can be called from any thread. URLs are matched by their
 * exact string as OkHttp prints the request URL.
 */
package com.brilalin.bizplay.collabo.content.gallery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Glide loads URLs through OkHttp, and the bytes of a URL someone expects (the picture viewer's large
 * originals, GlideImageLoader) are reported to its listener on the main thread as they arrive. Declared in
 * the manifest (meta-data "GlideModule").
 */
public class ProgressAppGlideModule implements GlideModule {

    /**
     * Called on the main thread; expectedLength is whatever the response reports, which is -1 when
     * OkHttp does not know it.
     */
    public interface UIProgressListener {
        void onProgress(long bytesRead, long expectedLength);
    }

    /**
     * Written from callers' threads and read on OkHttp's network threads, hence the concurrent
     * map. Each URL holds one listener.
     */
    private static final Map<String, UIProgressListener> LISTENERS = new ConcurrentHashMap<>();
    /**
     * Progress is posted through this handler so listeners can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The download of url reports to listener until forget(url). */
    public static void expect(String url, UIProgressListener listener) {
        // A second expect for the same URL replaces the earlier listener.
        LISTENERS.put(url, listener);
    }

    public static void forget(String url) {
        LISTENERS.remove(url);
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // As a network interceptor this sees only real network responses; pictures Glide serves
        // from its own caches never reach this client and report no progress.
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            // The request URL string is the key looked up in LISTENERS during reads.
            String url = chain.request().url().toString();
            return response.newBuilder().body(new ProgressBody(url, response.body())).build();
        }).build();
        // replace, not append, so every GlideUrl load to an InputStream goes through this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    /**
     * Passes the wrapped body's type and length through unchanged and counts only the bytes read
     * through source.
     */
    private static final class ProgressBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private BufferedSource source;

        ProgressBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and reused, so repeated calls share one counting wrapper and one running
            // total.
            if (source == null) source = Okio.buffer(count(body.source()));
            return source;
        }

        private Source count(Source in) {
            return new ForwardingSource(in) {
                // The running byte count for this one response.
                long total;

                @Override
                public long read(@NonNull Buffer sink, long byteCount) throws IOException {
                    // Every read looks the listener up again, the final -1 at end of stream
                    // included, so expect or forget takes effect partway through a download. Only
                    // positive reads add to the total.
                    long n = super.read(sink, byteCount);
                    if (n > 0) total += n;
                    final UIProgressListener l = LISTENERS.get(url);
                    if (l != null) {
                        // Copied into finals because the post runs later on the main thread while
                        // total keeps growing.
                        final long read = total, length = contentLength();
                        MAIN.post(() -> l.onProgress(read, length));
                    }
                    return n;
                }
            };
        }
    }
}
