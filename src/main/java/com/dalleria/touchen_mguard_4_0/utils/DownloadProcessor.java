/*
 * Downloads a list of URLs to local files on a background thread, one after another, and reports
 * size, progress and outcome through a DownloadHandler. startDownloads turns parallel URL and
 * destination arrays into Download records, drops existing files when the mode says to skip them,
 * and starts the thread; run then calls downloadFile for each record in order. Each Download works
 * out its target file and owns the backup, restore and rollback of that file, which downloadFile
 * invokes according to the record's mode. The volatile cancelled flag, set by cancel from any
 * thread, is checked between reads and before each callback, so cancelling stops the current file
 * and skips the rest.
 */
package com.dalleria.touchen_mguard_4_0.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class DownloadProcessor extends Thread {
    private static final String LOG_TAG = DownloadProcessor.class.getSimpleName();

    /**
     * Hands every check to HttpsURLConnection's default hostname verifier, so it accepts exactly
     * the hosts that verifier accepts.
     */
    final static HostnameVerifier ALLOW_ALL_HOSTNAMES = new HostnameVerifier() {
        @Override
        public boolean verify(String arg0, SSLSession arg1) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(arg0, arg1);
        }
    };
    public static final int MODE_SKIP_EXISTING = 0; // skip if file exists
    public static final int MODE_OVERWRITE = 1; // back up the existing file and download it again
    public static final int MODE_RESUME = 2; // resume downloads

    /**
     * One URL-to-file job. Its fields are public and read directly by downloadFile and run;
     * backupFile is set only by a successful backup, which the code here calls only in overwrite
     * mode.
     */
    public static class Download {
        public URL url;
        public File destination;
        public long expectedLength;
        public boolean targetIsDirectory;
        public String fileName;
        public int mode;
        public File backupFile;

        public Download(URL url, File destination, int mode) {
            Log.d(LOG_TAG, "Download URL : " + url.toString());
            Log.d(LOG_TAG, "Download FILE : " + destination.getAbsolutePath());

            this.url = url;
            this.destination = destination;
            this.mode = mode;

            String parentPath = "";
            // Rebuilds the parent directory by joining every segment but the last; e.g.
            // "/sdcard/app/file.apk" splits into "", "sdcard", "app", "file.apk", loopCnt becomes
            // 3, and parentPath grows "" then "/sdcard" then "/sdcard/app".
            String[] sourceName = destination.getAbsolutePath().split(File.separator);
            int loopCnt = sourceName.length;

            if (sourceName.length > 0) {
                loopCnt -= 1;
                // last item name is file name. so if source name length has value, loopCnt decrease one
            }

            for (int n = 0; n < loopCnt; ++n) {
                if (n == 0) {
                    parentPath = sourceName[n];
                } else {
                    parentPath += File.separator + sourceName[n];
                }
            }

            // Creates the parent chain so that opening the RandomAccessFile later can succeed; the
            // result of mkdirs is not checked.
            File f = new File(parentPath);
            if (!f.exists()) {
                f.mkdirs();
            }

            // Only a destination that already exists as a directory counts; a path that doesn't
            // exist yet is treated as the target file itself.
            this.targetIsDirectory = destination.isDirectory();
            if (this.targetIsDirectory) {
                // The last non-empty path segment of the URL is kept as the file name.
                String[] segs = url.getPath().split(File.separator);
                // E.g. the URL path "/files/app.apk" splits into "", "files", "app.apk", giving
                // fileName "app.apk"; an empty path yields one empty segment, and fileName then
                // stays null.
                int last = segs.length;
                if (last > 0) {
                    last -= 1;
                }
                if (segs[last].length() > 0) {
                    this.fileName = segs[last];
                }
            }
        }

        /**
         * Copies the current target into a temp file named after it with a ".backup" suffix, in
         * the default temp directory. On any failure the partial copy is deleted and backupFile is
         * reset to null, which downloadFile reads as a failed backup; a missing target leaves
         * backupFile untouched.
         */
        public void backup() {
            try {
                if (getTargetFile() != null && getTargetFile().exists()) {
                    Log.d(LOG_TAG, "backup - file name : " + getTargetFile().getName() + ", file size : " + getTargetFile().length());
                    this.backupFile = File.createTempFile(getTargetFile().getName(), ".backup");
                    Util.copyFile(getTargetFile(), backupFile);
                    backupFile.deleteOnExit();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if (this.backupFile != null) {
                    this.backupFile.delete();
                    this.backupFile = null;
                }
            }
        }

        public File getTargetFile() {
            // For a directory target, joins the directory with the fileName taken from the URL; a
            // new File is built on each call, so repeated calls are cheap and consistent.
            return (this.targetIsDirectory) ? new File(this.destination.getAbsolutePath() + File.separator + this.fileName) : this.destination;
        }

        /**
         * Undoes a failed or cancelled download. Overwrite mode copies the backup back. Resume
         * mode keeps the partial file so that a later run can continue it with a Range request.
         * Skip-existing mode, or any other value, deletes whatever was written.
         */
        public void rollback() {
            if (this.mode == MODE_OVERWRITE) {
                restore();
            } else if (this.mode != MODE_RESUME) {
                getTargetFile().delete();
            }
        }

        public void restore() {
            try {
                if (this.backupFile != null && this.backupFile.exists()) {
                    Log.d(LOG_TAG, "restore - file name : " + backupFile.getName() + ", file size : " + backupFile.length());
                    // createNewFile makes sure the target exists before the copy, and the backup
                    // is deleted only when the copy returns without an exception. Errors are only
                    // printed, so the caller can't tell whether the restore worked.
                    this.getTargetFile().createNewFile();
                    Util.copyFile(this.backupFile, this.getTargetFile());
                    this.backupFile.delete();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Accepts a host only when it equals the host of the URL given at construction, compared
     * exactly and case-sensitively.
     */
    public static class InnerHostnameVerifier implements HostnameVerifier {
        private URL url;

        public InnerHostnameVerifier(URL url) {
            this.url = url;
        }

        @Override
        public boolean verify(String host, SSLSession session) {
            if (host != null && host.equals(url.getHost())) {
                return true;
            } else {
                Log.d(LOG_TAG, "InnerHostnameVerifier miss matching : " + host + ", " + url.getHost());
                return false;
            }
        }
    }

    /**
     * In this base class each on* method wraps its argument in a Message, with what set to one of
     * the MSG_ codes and obj set to the boxed size or progress, the text or the Download, and
     * posts it to the handler's looper. A handleMessage override then receives the events on that
     * looper's thread. Subclasses that override the on* methods replace the posting, so their code
     * runs on the download thread that calls them.
     */
    public static class DownloadHandler extends Handler {
        public static final int MSG_TOTAL_SIZE = 0;
        public static final int MSG_PROGRESS = 1;
        public static final int MSG_COMPLETE = 2;
        public static final int MSG_ERROR = 3;
        public static final int MSG_CANCELLED = 4;
        public static final int MSG_FILE_DONE = 5;

        public DownloadHandler() {
            super();
        }

        public DownloadHandler(Looper looper) {
            super(looper);
        }

        public void onTotalSize(long totalSize) {
            Message msg = obtainMessage(MSG_TOTAL_SIZE, totalSize);
            sendMessage(msg);
        }

        public void onProgress(long progress) {
            Message msg = obtainMessage(MSG_PROGRESS, progress);
            sendMessage(msg);
        }

        public void onComplete() {
            Message msg = obtainMessage(MSG_COMPLETE);
            sendMessage(msg);
        }

        public void onError(String msg2) {
            Message msg = obtainMessage(MSG_ERROR, msg2);
            sendMessage(msg);
        }

        public void onCancelled() {
            Message msg = obtainMessage(MSG_CANCELLED);
            sendMessage(msg);
        }

        public void onFileDone(DownloadProcessor.Download download) {
            Message msg = obtainMessage(MSG_FILE_DONE, download);
            sendMessage(msg);
        }
    }

    /**
     * Processed in array order by run; startDownloads always builds it non-empty.
     */
    private Download[] downloads;
    /**
     * May be null; every callback site checks for that before calling it.
     */
    private DownloadHandler handler;
    private static AllowAllX509TrustManager allowAllTrustManager;
    /**
     * Volatile because cancel is typically called from another thread, such as the UI, while the
     * worker thread reads the flag.
     */
    protected volatile boolean cancelled = false;

    public DownloadProcessor(Download[] downloads, DownloadHandler handler) {
        this.downloads = downloads;
        this.handler = handler;

        try {
            allowAllTrustManager = new AllowAllX509TrustManager(null);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * 해당 url 파일의 가용 여부를 리턴.<br>
     */
    public static boolean isUrlReachable(String url) {
        // Returns true only for HTTP 200 or 206. Any exception, including a malformed URL, yields
        // false, because the exception is caught and printed. getResponseCode sends the request,
        // but the body is never read.
        boolean isReachable = false;

        HttpURLConnection conn = null;
        try {
            conn = openConnection(new URL(url));

            if (conn != null) {
                conn.setConnectTimeout(10000);
                conn.setUseCaches(false);

                int status = conn.getResponseCode();

                if ((status == HttpURLConnection.HTTP_OK) || (status == HttpURLConnection.HTTP_PARTIAL)) {
                    isReachable = true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return isReachable;
    }

    /**
     * Returns null for a null URL or when opening throws an IOException. No network traffic
     * happens here, because the connection is made only when the response code or the stream is
     * first requested.
     */
    private static HttpURLConnection openConnection(URL url) {

        if (url == null) return null;

        HttpURLConnection conn = null;

        try {
            // HTTPS connections get the class's hostname verifier and the factory from
            // createTrustAllSocketFactory; plain HTTP connections keep the defaults.
            if (url.getProtocol().toLowerCase(Locale.getDefault()).equals("https")) {
                HttpsURLConnection tmpConn = (HttpsURLConnection) url.openConnection();
                tmpConn.setHostnameVerifier(ALLOW_ALL_HOSTNAMES);
                tmpConn.setSSLSocketFactory(createTrustAllSocketFactory());

                conn = tmpConn;
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return conn;
    }

    private static SSLSocketFactory createTrustAllSocketFactory() {
        TrustManager[] trustingTrustManager = new TrustManager[]{
                new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }
        };

        SSLSocketFactory sslSocketFactory = null;

        try {
            // The factory comes from a TLS context initialised with null key managers, trust
            // managers and random source, which selects the platform defaults; if setup throws,
            // null is returned.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            sslSocketFactory = sslContext.getSocketFactory();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return sslSocketFactory;
    }


    /**
     * 다운로드를 시작한다.<br>
     * 대상 파일이 이미 있으면 MODE_OVERWRITE, MODE_RESUME 인 경우에만 다운로드하고, 그 외에는 건너뛴다.<br>
     *
     * @param context      컨텍스트
     * @param destFolders  저장위치 (Full path)
     * @param downloadMode MODE_SKIP_EXISTING, MODE_OVERWRITE, MODE_RESUME 옵션 설정이 가능하다.<br>
     */
    public static DownloadProcessor startDownloads(Context context, DownloadHandler handler, int downloadMode, String[] sourceUrls, String[] destFolders) {


        // Build a list of downloads
        DownloadProcessor downloadProcessor = null;

        // Each validation failure returns null without starting a thread, so the handler receives
        // no callbacks at all.
        if (sourceUrls == null || sourceUrls.length == 0) {
            Log.d(LOG_TAG, "downloadFile (sourceUrls is null)");
            return null;
        }

        if (destFolders == null || destFolders.length < 1) {
            Log.d(LOG_TAG, "downloadFile (destFiles is null)");
            return null;
        }

        if (sourceUrls.length != destFolders.length) {
            Log.d(LOG_TAG, "downloadFile (item count mismatch)");
            return null;
        }

        try {
            List<DownloadProcessor.Download> dl = new ArrayList<DownloadProcessor.Download>();

            for (int i = 0; i < destFolders.length; i++) {
                Log.d(LOG_TAG, "destFiles : " + destFolders[i]);

                /*
                 *   대상파일이 없거나 overwrite/resume 모드인 경우 다운로드, 그 외에는 건너뛴다.
                 */

                File destFile  = new File(destFolders[i]);

                // A pair is queued when its destination doesn't exist, and always in overwrite and
                // resume modes; e.g. in mode 0 with two destinations, one of which exists, only
                // one Download is queued.
                if(!destFile.exists() || (downloadMode == MODE_OVERWRITE || downloadMode == MODE_RESUME)){
                    DownloadProcessor.Download download = new DownloadProcessor.Download(new URL(sourceUrls[i]), destFile, downloadMode);
                    dl.add(download);
                }else{
                    Log.d(LOG_TAG, "downloadfile : file("+destFolders[i]+") is already exists. DOWNLOAD_SKIP");
                }
            }

            // When every destination was skipped, no thread starts and null is returned, again
            // with no onComplete.
            if (dl.size() > 0) {
                DownloadProcessor.Download downloads[] = new DownloadProcessor.Download[0];
                downloads = dl.toArray(downloads);
                downloadProcessor = new DownloadProcessor(downloads, handler);
                downloadProcessor.start();
            }
        } catch (IOException ioe) {
            // A malformed URL throws MalformedURLException, which is an IOException, so one bad
            // entry drops the whole batch and null is returned.
            ioe.printStackTrace();
        }

        return downloadProcessor;
    }

    // Installs a socket factory using the platform default trust managers as the default for HttpsURLConnection.
    private static void useAllowAllTrustManager() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Always returns null.
    public static DownloadProcessor createDownloadProcessor(Context context, DownloadHandler handler, int downloadMode, String sourceUrl, String[] images, String imageDirPath, String[] imageNames) {

        return null;
    }

    /**
     * Only raises the flag. The worker notices it at its next check, before a read or before the
     * next file.
     */
    public void cancel() {
        this.cancelled = true;
    }

    /**
     * Downloads one job synchronously on the calling thread, resuming from the target's current
     * length with an HTTP Range request. It ends in onFileDone on success and onError on a bad
     * status or an exception, and it rolls back on an exception or a cancellation.
     */
    public void downloadFile(Download download) {
        Log.d(LOG_TAG, "downloadImage: " + download.url.toString());

        HttpURLConnection conn = null;
        InputStream in = null;
        RandomAccessFile out = null;

        try {

            URL url = download.url;
            conn = openConnection(url);

            if (conn == null) return;

            // if mode is overwrite, backup file.
            if (DownloadProcessor.MODE_OVERWRITE == download.mode) {
                // The target is deleted only once it has a copy. If the target exists but
                // backupFile is still null, the backup failed; throwing then moves control to the
                // catch, and the target is left in place.
                download.backup(); // backup file to temp directory
                if (download.getTargetFile().exists() && download.backupFile == null) {
                    throw new IOException("backup failed: " + download.getTargetFile().getName());
                }
                // With the file gone its length becomes 0, so no Range header is sent and the
                // whole file is fetched again.
                download.getTargetFile().delete();
            }

            // File.length is 0 for a missing file, so a fresh download sends no Range header; e.g.
            // 4096 bytes already on disk produce "Range: bytes=4096-".
            long size = download.getTargetFile().length();

            if (size > 0) {
                conn.setRequestProperty("Range", "bytes=" + size + "-");
            }

            conn.setConnectTimeout(10000);
            conn.setUseCaches(false);

            // Check response code
            int status = conn.getResponseCode();
            boolean statusOk = (status == HttpURLConnection.HTTP_OK)
                    || (status == HttpURLConnection.HTTP_PARTIAL);

            if (statusOk) {
                // A 200 reply carries the whole body, so the range is ignored and writing restarts
                // at offset 0.
                if (status == HttpURLConnection.HTTP_OK) {
                    size = 0;
                }
                // getContentLength is -1 when unknown; with size 0 the total is -1 and is not
                // reported. For a 206 reply it counts only the remaining bytes, e.g. 4096 bytes on
                // disk plus 6000 sent gives a total of 10096.
                long contentLength = conn.getContentLength();
                long fileLength = size + contentLength;
                if (fileLength >= 0) {
                    if (!cancelled && handler != null) {
                        handler.onTotalSize(fileLength);
                    }
                }
                in = conn.getInputStream();
                out = new RandomAccessFile(download.getTargetFile().getAbsolutePath(), "rw");
                // Truncates the file to the resume point, dropping any bytes past it (all of them
                // after a 200), then seeks there so that new data is appended.
                out.setLength(size);
                if (size > 0) {
                    if (!cancelled && handler != null) {
                        handler.onProgress(size);
                    }
                    out.seek(size);
                }

                byte buff[] = new byte[2048];
                int read;
                long downloadProgress = size;
                // The flag is checked before each read, so a cancel stops the loop within one
                // 2048-byte chunk. Progress is the running byte count, including any resumed part,
                // and is reported before the chunk is written.
                while (!cancelled && (read = in.read(buff)) >= 0) {
                    downloadProgress += read;
                    if (!cancelled && handler != null) {
                        handler.onProgress(downloadProgress);
                    }
                    out.write(buff, 0, read);
                }

                // A cancelled download gets no onFileDone, even when the loop ended because the
                // stream was exhausted.
                if (!cancelled && handler != null) {
                    handler.onFileDone(download);
                }
            } else {
                if (!cancelled) {
                    // 416 means the requested range lies outside the resource, so the local file
                    // may already be complete. A second request without a Range header fetches the
                    // full length to compare against the local size: equal sizes count as done and
                    // anything else as an error.
                    if (status == 416) {
                        // Range not satisfiable: done if the local file already has the full size
                        HttpURLConnection sizeConn;

                        if (url.getProtocol().toLowerCase(Locale.getDefault()).equals("https")) {

                            // Sets the process-wide default socket factory for all later
                            // HttpsURLConnection instances, not just this one; this connection
                            // gets only the class's hostname verifier.
                            useAllowAllTrustManager();

                            HttpsURLConnection tmpConn = (HttpsURLConnection) url.openConnection();
                            tmpConn.setHostnameVerifier(ALLOW_ALL_HOSTNAMES);
                            sizeConn = tmpConn;
                        } else {
                            sizeConn = (HttpURLConnection) url.openConnection();
                        }

                        // getContentLength returns an int, -1 when unknown, which never matches
                        // the non-negative local size, so an unknown length ends in onError.
                        int fileSize = sizeConn.getContentLength();
                        sizeConn.disconnect();
                        if (size == fileSize) {
                            if (!cancelled && handler != null) {
                                handler.onFileDone(download);
                            }
                        } else {
                            String msg = "conn.getResponseCode() : " + status;
                            if (!cancelled && handler != null) {
                                handler.onError(msg);
                            }

                            Log.d(LOG_TAG, msg);
                        }
                    } else {
                        String msg = "conn.getResponseCode() : " + status;
                        if (!cancelled && handler != null) {
                            handler.onError(msg);
                        }
                        Log.d(LOG_TAG, msg);
                    }
                }
            }

            conn.disconnect();
        } catch (Exception ex) {

            // Exceptions after a cancel are silent here; the finally block rolls back a cancelled
            // download once its output file has been opened.
            if (!cancelled) {
                download.rollback();

                if (handler != null) {
                    handler.onError(ex.getLocalizedMessage());
                }

                Log.d(LOG_TAG, "Unexpected error : " + ex);
                ex.printStackTrace();
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    if (!cancelled && handler != null) {
                        handler.onError("Error writing output: " + ex.getLocalizedMessage());
                    }
                    // A failed close returns before the cancel rollback below, so the file is left
                    // as written.
                    return; // no cleanup possible.
                }

                // The rollback runs only after the file is closed, so the handle is released
                // first; in resume mode the partial file is kept.
                if (cancelled) {
                    download.rollback();
                }
            }
        }
    }

    public int getDownloadCount() {
        // Returns 0 when no array was given.
        return (this.downloads != null) ? this.downloads.length : 0;
    }

    @Override
    public void run() {

        // Jobs run strictly one after another on this thread; once cancelled, the remaining jobs
        // are skipped, though the loop still walks to the end.
        for (DownloadProcessor.Download dl : this.downloads) {
            if (!cancelled) {
                this.downloadFile(dl);

                // if mode is overwrite, remove backup file
                if (DownloadProcessor.MODE_OVERWRITE == dl.mode) {
                    if (dl.backupFile != null && dl.backupFile.exists()) {
                        dl.backupFile.delete();
                    }
                }
            }
        }

        // One final callback is sent: onCancelled if cancel was requested at any point, otherwise
        // onComplete, even when some files reported onError.
        if (cancelled) {
            if (handler != null) {
                handler.onCancelled();
            }
        } else {
            if (handler != null) {
                handler.onComplete();
            }
        }
    }
}
