/*
 * Downloads one file on an AsyncTask. onPreExecute marks the file id as downloading.
 * doInBackground fetches the URL with the shared OkHttp client and streams it into Downloads/FLOW,
 * publishing each new percentage, which onProgressUpdate shows in a notification. onPostExecute
 * clears the mark and reports the result. filePath, errorMessage and failed are written on the
 * background thread and read only in onPostExecute.
 */
package com.brilalin.bizplay.collabo;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;

import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.util.NotificationUtils;
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file (FileDownloadManager) into Downloads/FLOW under its name, with its progress in a
 * notification; the file counts as downloading (FileDownloadManager's list, by file id) until it ends.
 * onComplete gets the saved path (or, on an HTTP failure, false and the server's status); onError an
 * exception's notification id.
 */
public class DownloadAsync extends AsyncTask<String, Integer, Boolean> {

    /**
     * onComplete covers both success and an HTTP error answer; onError is called only after an
     * exception.
     */
    public interface Callback {
        void onComplete(boolean result, String filePath, String errorMessage, int notificationId);

        void onError(int notificationId);
    }

    private final Activity activity;
    private final String url;
    private final String fileName;
    private final String fileId;
    private final long fileSize;
    private final boolean image;
    private final Callback callback;
    private final int notificationId;
    /**
     * Set before the request, so onComplete gets the target path even when the server refuses.
     */
    private String filePath = "";
    private String errorMessage = "";
    /**
     * Separates an exception (true) from an HTTP failure; both make doInBackground return false.
     */
    private boolean failed;

    public DownloadAsync(Activity activity, String url, String fileName, String fileId, long fileSize, boolean image, Callback callback) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
        this.fileId = fileId;
        this.fileSize = fileSize;
        this.image = image;
        this.callback = callback;
        // The remainder modulo Integer.MAX_VALUE is always between 0 and 2147483646, so the id is
        // never negative.
        this.notificationId = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);
    }

    @Override
    protected void onPreExecute() {
        new FileDownloadManager().addDownloading(fileId);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // mkdirs does nothing when the directory already exists.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/FLOW");
        dir.mkdirs();
        // Only the last path segment is kept, so "a/b/report.pdf" is saved as FLOW/report.pdf;
        // FileOutputStream truncates any existing file of that name.
        File out = new File(dir, new File(fileName).getName());
        filePath = out.getPath();
        try (Response response = OkHttpClientUtils.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // For example, a 404 answer sets errorMessage to "404 Not Found" and leaves failed
            // false, which leads to onComplete(false, …).
            if (!response.isSuccessful() || response.body() == null) {
                errorMessage = response.code() + " " + response.message();
                return false;
            }
            // contentLength is -1 when the server sends no length; the caller's fileSize is used
            // then, and if both are 0 or less the percentage stays 0.
            long total = response.body().contentLength() > 0 ? response.body().contentLength() : fileSize;
            try (InputStream in = response.body().byteStream(); OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buf)) > 0; ) {
                    os.write(buf, 0, n);
                    done += n;
                    // With total 20000, the first 8192-byte chunk gives 100*8192/20000 = 40; the
                    // math is in long, and progress is published only when the value changes.
                    int percent = total > 0 ? (int) (100 * done / total) : 0;
                    if (percent != lastPercent) publishProgress(lastPercent = percent);
                }
            }
            return true;
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            failed = true;
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        NotificationUtils.showNotification(activity, fileName + " " + values[0] + "%", null, notificationId);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // Runs in every outcome, pairing with addDownloading in onPreExecute.
        new FileDownloadManager().removeDownloading(fileId);
        if (failed) {
            callback.onError(notificationId);
            return;
        }
        // The finished notification reuses the progress notification's id, so it replaces the
        // progress notification.
        if (ok) {
            NotificationUtils.showDownloadNotification(activity, fileName, null, notificationId, filePath);
            PrintLog.printSingleLog("DownloadAsync", (image ? "image " : "file ") + filePath);
        }
        callback.onComplete(ok, filePath, errorMessage, notificationId);
    }
}
