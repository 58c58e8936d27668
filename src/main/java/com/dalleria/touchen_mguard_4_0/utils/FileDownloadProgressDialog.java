/*
 * Shows a horizontal ProgressDialog while a DownloadProcessor fetches files, and forwards the end
 * of the batch to a DownloadHandler supplied by the caller. startDownload shows the dialog and
 * starts the processor with the inner handler. That handler's overrides update the per-file byte
 * progress and the share of finished files, and on cancel, error or completion they dismiss the
 * dialog and notify the listener. The byte and file counters are plain fields shared between
 * startDownload and those overrides.
 */
package com.dalleria.touchen_mguard_4_0.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.text.DecimalFormat;

public class FileDownloadProgressDialog {

    private static final String TAG = "FileDownloadProgressDialog";

    // Byte of a kilobyte
    private static double KILOBYTE = 1024;
    // Byte of a megabyte
    private static double MEGABYTE = KILOBYTE * KILOBYTE;
    // Byte of a gigabyte
    private static double GIGABYTE = KILOBYTE * MEGABYTE;
    // Byte of a terabyte
    private static double TERABYTE = KILOBYTE * GIGABYTE;

    /**
     * Null after dismissal; the handler's overrides check for null before touching it.
     */
    private ProgressDialog progressDialog;
    private DownloadProcessor processor;
    private DownloadProcessor.DownloadHandler listener;
    private Activity activity;
    /**
     * The byte counts are ints cast from the processor's long values; fileCount is taken from
     * getDownloadCount after startDownloads returns.
     */
    private int totalBytes, downloadedBytes, fileCount = 0, completedCount = 0;

    public FileDownloadProgressDialog(Activity activity, DownloadProcessor.DownloadHandler listener) {
        this.activity = activity;
        this.listener = listener;

        dismissDialog();

        this.progressDialog = new ProgressDialog(activity);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }

    //Byte 값을 MB, KB 등의 단위로 바꿔주는 문자열
    public static String formatSize(int param) {
        // At most two fraction digits are kept; e.g. 1536 bytes gives 1536 / 1024 = 1.5, shown as
        // "1.5 KB", and 5242880 bytes gives 5242880 / 1048576 = 5, shown as "5 MB".
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        double b = param;

        try {
            if (b < KILOBYTE) {
                return df.format(b) + " Byte(s)";
            } else if (b < MEGABYTE) {
                return df.format(b / KILOBYTE) + " KB";
            } else if (b < GIGABYTE) {
                return df.format(b / MEGABYTE) + " MB";
            } else if (b < TERABYTE) {
                return df.format(b / GIGABYTE) + " GB";
            } else {
                return df.format(b / TERABYTE) + " TB";
            }
        } catch (Exception e) {
            return String.valueOf(param) + " Byte(s)";
        }
    }

    private void dismissDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog.cancel();
            this.progressDialog = null;
        }
    }

    /**
     * Does what dismissDialog does, for callers outside the class: only a dialog that is showing
     * is dismissed and cleared, otherwise the field is kept.
     */
    public void dismiss() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
            this.progressDialog.cancel();
            this.progressDialog = null;
        }
    }

    /**
     * When cancelabled is false, no cancel button is added and the back key doesn't close the
     * dialog. The button only sets the processor's cancel flag; listener.onCancelled follows once
     * the worker reports the cancel.
     */
    public void startDownload(int downloadMode, String[] sourceUrls, String[] destFolders, boolean cancelabled) {

        this.completedCount = 0;

        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setCancelable(cancelabled);
        this.progressDialog.setMessage("Download...");

        if (cancelabled) {
            this.progressDialog.setButton(ProgressDialog.BUTTON_NEUTRAL, "취소", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (processor != null) {
                        processor.cancel();
                    }
                }
            });
        }



        this.progressDialog.show();

        // A null result leaves fileCount unchanged, and no callbacks follow.
        this.processor = DownloadProcessor.startDownloads(this.activity, this.handler, downloadMode, sourceUrls, destFolders);
        if (this.processor != null) {
            this.fileCount = this.processor.getDownloadCount();
        }
    }

    /**
     * Built on the main looper, but its overrides replace DownloadHandler's message posting, so
     * they run directly on the download thread that calls them.
     */
    DownloadProcessor.DownloadHandler handler = new DownloadProcessor.DownloadHandler(
            Looper.getMainLooper()) {

        private static final int STEP_COUNT = 50;
        private int stepsReached = 0;
        private int bytesPerStep = 0;

        @Override
        public void onCancelled() {
            dismissDialog();

            if (listener != null) {
                listener.onCancelled();
            }
        }

        @Override
        public void onFileDone(DownloadProcessor.Download download) {
            // Secondary progress shows the share of finished files as a percentage; e.g. with 1 of
            // 4 done, 100 * 1 / 4 gives 25.
            completedCount += 1;

            if (progressDialog != null) {
                progressDialog.setSecondaryProgress(100 * completedCount / fileCount);
            }
        }

        @Override
        public void onError(String msg) {
            dismissDialog();

            if (listener != null) {
                listener.onError(msg);
            }
        }

        @Override
        public void onComplete() {
            dismissDialog();

            if (listener != null) {
                listener.onComplete();
            }
        }

        @Override
        public void onProgress(long progress) {
            downloadedBytes = (int) progress;

            // Throttles redraws: the bar updates only when progress exceeds bytesPerStep times the
            // number of updates so far. E.g. with a total of 100000 bytes, bytesPerStep is 2000
            // and updates fire once progress passes 0, 2000, 4000 and so on.
            if (progressDialog != null
                    && (progress > bytesPerStep * stepsReached)) {
                ++stepsReached;
                progressDialog.setProgress(downloadedBytes);
                progressDialog.setProgressNumberFormat(formatSize(downloadedBytes) + "/" + formatSize(totalBytes));
            }
        }

        @Override
        public void onTotalSize(long size) {
            // Called at the start of each file, so the bar is rescaled to that file and both the
            // primary and the secondary progress restart at 0.
            totalBytes = (int) size;
            downloadedBytes = 0;

            if (progressDialog != null) {
                progressDialog.setMax(totalBytes);
                progressDialog.setProgress(downloadedBytes);
                progressDialog.setSecondaryProgress(0);
            }

            // This is integer division: a total under 50 bytes gives bytesPerStep 0, so any
            // progress above 0 triggers an update.
            bytesPerStep = totalBytes / STEP_COUNT;
        }
    };



}
