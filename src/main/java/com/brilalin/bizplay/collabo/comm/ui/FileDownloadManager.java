/*
 * Downloads an attachment into a FLOW folder under the public Downloads directory and opens it
 * with an external viewer chosen by extension. download() stores the activity and attachment,
 * rejects names resolving outside that folder and applies policy flags. It then opens an already
 * complete file, reports one in progress, asks before a large non-Wi-Fi download, or calls
 * startDownload(). startDownload runs DownloadAsync on a pool thread, and its success callback
 * passes the saved path to openFile, which picks a MIME type, rescans media and starts an
 * ACTION_VIEW intent from buildViewIntent. The in-progress list is static, so every instance
 * shares it.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.DownloadAsync;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotContent;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.bizplay.collabo.comm.util.NotificationUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.sws.comm.debug.PrintLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 팝업 다운로드 매니저
 */
public class FileDownloadManager {

    /**
     * Relative folder name; each use resolves it again with getExternalStoragePublicDirectory, so
     * the absolute path is recomputed every time.
     */
    private static final String downloadDir = Environment.DIRECTORY_DOWNLOADS+"/FLOW";
    /**
     * Raw list kept for the whole process; lookups use equals, so duplicates are allowed and
     * remove drops only the first match.
     */
    private static ArrayList downloadingFiles = new ArrayList();
    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes; a larger attachment off Wi-Fi needs the user's
     * confirmation before startDownload runs.
     */
    private final long sizeLimit = 30*1024*1024;

    /**
     * Null until download() or setActivity() assigns it; startDownload, openFile and
     * buildViewIntent all use it.
     */
    private Activity activity;
    /**
     * Assigned only by download(); startDownload reads the URL, name, id and size from here, so it
     * must follow download().
     */
    private AttachFileItem attachFile;

    /**
     * Shows a start toast, then starts DownloadAsync with the resolved URL and the attachment's
     * name, id, size and image flag. executeOnExecutor with THREAD_POOL_EXECUTOR lets several
     * downloads run at once instead of queueing on AsyncTask's default serial executor; the
     * parameter array is empty.
     */
    private void startDownload() {

        Toast.makeText(activity, activity.getString(R.string.DOWN_MSG_001), Toast.LENGTH_SHORT).show();

        // 다운로드 시작

        new DownloadAsync(activity, UIUtils.getDownloadUrl(activity, attachFile.getDownloadPath()), attachFile.getFileName(), attachFile.getFileId(), attachFile.getFileSize(), isImage(attachFile.getFileName()), new DownloadAsync.Callback() {
            @Override
            public void onComplete(boolean result, String filePath, String errorMessage, int notificationId) {

                // On failure the notification carries the error text and file path, a toast
                // follows, and nothing is opened.
                if (!result) {
                    NotificationUtils.showDownloadNotification(activity, activity.getResources().getString(R.string.COMM_A_044)+"\n"+errorMessage, null,
                            notificationId, filePath);

                    Toast.makeText(activity, activity.getString(R.string.DOWN_MSG_002), Toast.LENGTH_SHORT).show();
                    return;
                }

                // On success the path reported by DownloadAsync goes straight to openFile, so the
                // viewer opens right away.
                openFile(filePath);
            }

            @Override
            public void onError(int notificationId) {
                // onError posts a notification without a file path and shows a different toast
                // from the failed-result case.
                NotificationUtils.showNotification(activity, activity.getResources().getString(R.string.COMM_A_046), null, notificationId);

                Toast.makeText(activity, activity.getString(R.string.DOWN_MSG_003), Toast.LENGTH_SHORT).show();
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
    }

    /**
     * Lower-cases the extension and returns true if it contains any listed token; because matching
     * is by substring, "docx" already passes through "doc".
     */
    @Deprecated
    private boolean isOfficeDocument(String filePath) {
        //PPT, PPTX, XLS, XLSX, DOC, DOCX, HWP, GUL, PDF

        String lowerFileId = getFileExtension(filePath).toLowerCase();
        return (lowerFileId.contains("ppt") || lowerFileId.contains("pptx")
                || lowerFileId.contains("xls")|| lowerFileId.contains("xlsx")
                || lowerFileId.contains("doc")|| lowerFileId.contains("docx")
                || lowerFileId.contains("hwp")|| lowerFileId.contains("gul")
                || lowerFileId.contains("pdf"));
    }

    /**
     * Shaped as a MaterialDialog button callback so it can be passed as a method reference; both
     * arguments are ignored and it opens the store details page for one fixed package id.
     */
    private void goToMarket(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.infraware.office.link"));
        activity.startActivity(intent);
    }

    /**
     * Button callback from the large-download confirmation dialog; it starts the same stored
     * attachment through startDownload.
     */
    private void retryDownload(MaterialDialog dialog, DialogAction which) {
        // 데이터 사용 - 재시도 클릭
        startDownload();
    }

    /**
     * Picks a MIME type by testing the extension in a fixed order with substring matches, so the
     * first hit wins: "report.PDF" gives "pdf", fails the Excel, PowerPoint, Word and Hwp checks
     * and gets application/pdf. Only text files need an exact "txt". Unknown types show a dialog
     * and stop; known types trigger a media rescan and launch the viewer. Any exception other than
     * a missing viewer is only logged.
     */
    public void openFile(String fileUrl) {
        // 문서 파일 여부 (실행 앱이 없을 때 마켓 이동 버튼 표시)
        boolean documentIntentFlag = false;
        try {
            File file = new File(fileUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            PrintLog.printSingleLog("sds", "downloadFileOpen // fileName >> " + fileUrl);
            String type = null;
            // 파일 엑셀 확장자인지 확인
            if (isExcel(fileUrl)) {
                //엑셀더라힝
                PrintLog.printSingleLog("sds", "excel ");
                type = "application/vnd.ms-excel";
                documentIntentFlag = true;
            } else if (isPowerPoint(fileUrl)) {
                //ppt더라힝
                PrintLog.printSingleLog("sds", "powerpoint ");
                type = "application/vnd.ms-powerpoint";
                documentIntentFlag = true;
            } else if (isWord(fileUrl)) {
                //doc더라힝
                PrintLog.printSingleLog("sds", "msword ");
                type = "application/msword";
                documentIntentFlag = true;
            } else if (isHwp(fileUrl)) {
                //hwp더라힝
                PrintLog.printSingleLog("sds", " haansofthwp");
                type = "application/haansofthwp";
                documentIntentFlag = true;
            } else if (isPdf(fileUrl)) {
                //pdf더라힝
                PrintLog.printSingleLog("sds", "pdf ");
                type = "application/pdf";
                documentIntentFlag = true;
            } else if (isImage(fileUrl)) {
                //이미지더라힝
                PrintLog.printSingleLog("sds", "image ");
                type = "image/*";
            } else if (isApk(fileUrl)) {
                //apk더라힝
                PrintLog.printSingleLog("sds", "apk ");
                type = "application/vnd.android.package-archive";
            } else if (isAudio(fileUrl)) {
                //mp3 더라힝
                PrintLog.printSingleLog("sds", "mp3 ");
                type = "audio/*";
            } else if (isVideo(fileUrl)) {
                //mp4더라힝
                PrintLog.printSingleLog("sds", "mp4 ");
                type = "video/*";
            } else if (getFileExtension(fileUrl).toLowerCase().equalsIgnoreCase("txt")) {
                // Exact comparison, unlike the substring tests above; toLowerCase plus
                // equalsIgnoreCase means "TXT" matches too.
                PrintLog.printSingleLog("sds", "txt ");
                type = "text/*";
            } else {
                // No type matched: the user sees the extension in a one-button dialog and no
                // intent is sent.
                PrintLog.printSingleLog("sds", " else ");
                // 에러처리 (앱 없다고)
                if (activity.isFinishing()) return;
                else {
                    // The isFinishing check above avoids showing a dialog on an activity whose
                    // window is going away.
                    new MaterialDialog.Builder(activity)
                            .title(R.string.ANOT_A_000)
                            .content(String.format(activity.getString(R.string.DOWN_MSG_008), getFileExtension(fileUrl)))
                            .positiveText(R.string.ANOT_A_001)
                            .show();

                    return;
                }
            }

            if (activity.isFinishing()) return;
            else {
                // KitKat and later scan just this file; older versions broadcast MEDIA_MOUNTED for
                // the whole external storage root to refresh the media store.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //미디어 캐시 갱신
                    Intent mediastore = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file));
                    activity.sendBroadcast(mediastore);
                } else {
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
                }

                // If no installed app handles the URI and type, startActivity throws
                // ActivityNotFoundException, handled below.
                activity.startActivity(buildViewIntent(intent, file, type));
            }


        } catch (android.content.ActivityNotFoundException anfe) {
            //안드로이드에서 기본적으로 열 수 있는 실행프로그램을 못찾았을때 Exception 발생
            //앱 설치 유도

            if (activity.isFinishing()) return;
            else {

                // For Excel, PowerPoint, Word, Hwp and PDF types the positive button runs
                // goToMarket and a negative button is added; other types get a plain one-button
                // dialog.
                if (documentIntentFlag) {
                    new MaterialDialog.Builder(activity)
                            .title(R.string.ANOT_A_000)
                            .content(String.format(activity.getString(R.string.DOWN_MSG_008), getFileExtension(fileUrl)))
                            .positiveText(R.string.ANOT_A_001)
                            .negativeText(R.string.ANOT_A_002)
                            .onPositive(this::goToMarket)
                            .show();
                } else {

                    new MaterialDialog.Builder(activity)
                            .title(R.string.ANOT_A_000)
                            .content(String.format(activity.getString(R.string.DOWN_MSG_008), getFileExtension(fileUrl)))
                            .positiveText(R.string.ANOT_A_001)
                            .show();
                }
            }
        } catch (Exception ex) {
            // Any other failure, including one from the FileProvider lookup, is logged and the
            // user sees nothing.
            ErrorUtils.logException(ex);
        }
    }


    /**
     * 파일 URI 와 타입을 인텐트에 설정한다
     */
    public Intent buildViewIntent(Intent intent, File file, String type){

        Uri uri;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider registered for the app whose paths cover
            // this file, otherwise getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(activity, "team.flow.ktflow.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);



        }else{
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, type);

        return intent;
    }
    /*
    * 확장자 가져오기
    * */
    public String getFileExtension(String filePath) {

        // Returns the text after the last dot. With no dot lastIndexOf gives -1, so the whole
        // string comes back: "README" gives "README", "dir.v2/file" gives "v2/file", and a
        // trailing dot gives an empty result.
        return filePath.substring(filePath.lastIndexOf(".") + 1);

    }

    // 다운로드 중이었는지 체크
    public boolean isDownloading(String filePath) {
        // Matches by equals against the shared static list, so the key must be the same string
        // that addDownloading stored.
        return downloadingFiles.contains(filePath);
    }

    // 확장자별 파일 종류 확인
    // apk
    public boolean isApk(String filePath) {

        return getFileExtension(filePath).toLowerCase().contains("apk");
    }

    // 엑셀
    public boolean isExcel(String filePath) {
        String lowerFileId = getFileExtension(filePath).toLowerCase();
        // "xlsx" already contains "xls"; "ods" sends another spreadsheet format to the same MIME
        // type.
        return (lowerFileId.contains("xls")|| lowerFileId.contains("xlsx") || lowerFileId.contains("ods"));
    }

    // hwp
    public boolean isHwp(String filePath) {

        return getFileExtension(filePath).toLowerCase().contains("hwp");
    }

    // 이미지
    public boolean isImage(String filePath) {

        String lowerFileId = getFileExtension(filePath).toLowerCase();
        return (lowerFileId.contains("png") || lowerFileId.contains("jpg") || lowerFileId.contains("jpeg") || lowerFileId.contains("gif") || lowerFileId.contains("bmp"));
    }

    // 오디오
    public boolean isAudio(String filePath) {

        String lowerFileId = getFileExtension(filePath).toLowerCase();
        return (lowerFileId.contains("mp3") || lowerFileId.contains("m4a"));
    }

    // 비디오
    public boolean isVideo(String filePath) {

        return getFileExtension(filePath).toLowerCase().contains("mp4");
    }

    // word
    public boolean isWord(String filePath) {

        String lowerFileId = getFileExtension(filePath).toLowerCase();
        return (lowerFileId.contains("doc") || lowerFileId.contains("docx"));
    }

    // pdf
    public boolean isPdf(String filePath) {

        return getFileExtension(filePath).toLowerCase().contains("pdf");
    }

    // ppt
    public boolean isPowerPoint(String filePath) {

        String lowerFileId = getFileExtension(filePath).toLowerCase();
        return (lowerFileId.contains("ppt") || lowerFileId.contains("pptx"));
    }

    /**
     * Callers must pair this with removeDownloading; otherwise the entry stays for the life of the
     * process.
     */
    public void addDownloading(String filePath) {
        downloadingFiles.add(filePath);
    }

    public void removeDownloading(String filePath) {
        downloadingFiles.remove(filePath);
    }

    /**
     * Stores only the activity; the second argument is not kept.
     */
    public void setActivity(Activity activity, ChatBotContent attachFile) throws Exception {
        this.activity = activity;
    }

    /**
     * Each call replaces the stored activity and attachment, so the latest call decides what
     * startDownload and the dialogs act on. Throws IOException for names that escape the folder
     * and lets createNewFile's exceptions propagate.
     */
    public void download(Activity activity, AttachFileItem attachFile) throws Exception {
        this.activity = activity;
        this.attachFile = attachFile;

        FUNC_DEPLOY_LIST deployList = CommonUtil.parseDeployList(BizPref.Config.getFuncDeployList(activity));
        //배포판에 따른 외부 다운로드 막기
        if(!Environment.getExternalStoragePublicDirectory(downloadDir).exists()) {
            // mkdir creates only the last level and its result is ignored; if it fails,
            // createNewFile below throws.
            Environment.getExternalStoragePublicDirectory(downloadDir).mkdir();
        }

        File baseDir = Environment.getExternalStoragePublicDirectory(downloadDir);
        String filePath = baseDir.getPath() + "/" + this.attachFile.getFileName();
        File file = new File(filePath);

        // Canonical paths resolve ".." and links, so a name like "../x" ends outside baseDir and
        // is rejected before any file is created; appending the separator also stops a sibling
        // such as "FLOW2" from passing the prefix test.
        if(!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator))
            throw new IOException("Invalid file name: " + this.attachFile.getFileName());

        // Creates an empty file when none exists; when it exists but is not executable,
        // createNewFile returns false and leaves it unchanged.
        if(!file.exists() || !file.canExecute())
            file.createNewFile();


        // The download block flag is checked before network and size, so a blocked account neither
        // downloads nor opens through this method.
        if(BizPref.Config.getDownloadBlockYn(this.activity).equals("Y")) {
            UIUtils.CollaboToast.makeText(this.activity, this.activity.getString(R.string.DOWN_MSG_012), Toast.LENGTH_SHORT).show();
            return;

        }else if(!TextUtils.isEmpty(deployList.getKT_UPLOAD_LIMIT()) && Conf.UPLOAD_LIMIT) {
            // This block needs both a non-empty KT_UPLOAD_LIMIT entry and Conf.UPLOAD_LIMIT;
            // either one alone lets the request reach the branches below.
            UIUtils.CollaboToast.makeText(this.activity, this.activity.getString(R.string.DOWN_MSG_012), Toast.LENGTH_SHORT).show();
            return;

        }else if((!NetworkUtils.INSTANCE.isWifiConnected(activity)) && attachFile.getFileSize() > sizeLimit) { // 데이터 & 용량 30mb 이상
            // A local length equal to the reported size counts as complete and is opened without
            // downloading; a file just created is empty, so that only matches a reported size of
            // 0. Otherwise an id found in the in-progress list gives a toast, and anything else
            // gets a confirmation dialog whose positive button calls retryDownload.
            if(this.attachFile.getFileSize() == file.length())
                openFile(Environment.getExternalStoragePublicDirectory(downloadDir) + "/" + this.attachFile.getFileName());
            else if(isDownloading(this.attachFile.getFileId()))
                Toast.makeText(this.activity, this.activity.getString(R.string.DOWN_MSG_006), Toast.LENGTH_SHORT).show();
            else
            // 30MB 이상일 경우는 다운 유무 선택한다

                new MaterialDialog.Builder(activity)
                        .title(R.string.ANOT_A_000)
                        .content(R.string.DOWN_MSG_011)
                        .positiveText(R.string.ANOT_A_001)
                        .onPositive(this::retryDownload)
                        .negativeText(R.string.ANOT_A_002)
                        .show();
        } else {
            // Same decision as above for Wi-Fi or small files, except startDownload runs without
            // asking.
            if(this.attachFile.getFileSize() == file.length())
                openFile(Environment.getExternalStoragePublicDirectory(downloadDir) + "/" + this.attachFile.getFileName());
            else if(isDownloading(this.attachFile.getFileId()))
                Toast.makeText(this.activity, this.activity.getString(R.string.DOWN_MSG_006), Toast.LENGTH_SHORT).show();
            else
                startDownload();
        }
    }
}
