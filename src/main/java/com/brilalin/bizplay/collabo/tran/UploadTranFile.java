package com.brilalin.bizplay.collabo.tran;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.UploadAsync;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.comm.callback.FileUploadCallback;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_U101_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.tx.TxMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * A post, task or reply with attachments: the local photos, then the files, are uploaded one by one
 * (FLOW_UPLOAD_C001 through UploadAsync); the server's records go into the request as IMAGE_LIST and
 * FILE_LIST, and the request is sent (COLABO2_COMMT_C101 / U101, COLABO2_REMARK_C101 / U101); its answer goes to the
 * transactor's screen, else to the activity when it takes answers (the post writer's msgTrRecv). Items without a
 * local file (already on the server) are not uploaded. A failed upload stops it: the dialog closes, nothing
 * is sent, the user is told, and the transactor's screen hears it as msgTrError("FLOW_UPLOAD_C001"). uploadFiles only uploads, and hands the last answer to its callback.
 */
public class UploadTranFile {

    public interface UploadTranFileListener {
        void onUploadComplete();
    }

    private interface Then {
        void run(JSONArray images, JSONArray files, Object lastAnswer) throws Exception;
    }

    private final Activity activity;
    private final Dialog dialog;
    private final UploadTranFileListener listener;
    private ComTran transactor;

    public UploadTranFile(Activity activity, UploadTranFileListener listener) {
        this(activity, null, listener);
    }

    public UploadTranFile(Activity activity, Dialog dialog, UploadTranFileListener listener) {
        this.activity = activity;
        this.dialog = dialog;
        this.listener = listener;
    }

    public void uploadNewPost(TX_COLABO2_COMMT_C101_REQ req, String trCode, ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files, String colaboSrno) {
        uploadAndSend(req, "COLABO2_COMMT_C101", photos, files, null, null);
    }

    public void uploadCopyPost(TX_COLABO2_COMMT_C101_REQ req, String trCode, ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files, String colaboSrno) {
        uploadAndSend(req, "COLABO2_COMMT_C101", photos, files, null, null);
    }

    public void uploadSharePost(TX_COLABO2_COMMT_C101_REQ req, String trCode, ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files, String colaboSrno) {
        uploadAndSend(req, "COLABO2_COMMT_C101", photos, files, null, null);
    }

    public void uploadModifyPost(TX_COLABO2_COMMT_U101_REQ req, String trCode, ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files) {
        uploadAndSend(req, "COLABO2_COMMT_U101", photos, files, null, null);
    }

    public void uploadWrite(TX_COLABO2_COMMT_C101_REQ req, String trCode, ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files, String colaboSrno) {
        uploadAndSend(req, "COLABO2_COMMT_C101", photos, files, null, null);
    }

    public void uploadCopy(TX_COLABO2_COMMT_C101_REQ req, String trCode, ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files, String colaboSrno) {
        uploadAndSend(req, "COLABO2_COMMT_C101", photos, files, null, null);
    }

    public void uploadModify(TX_COLABO2_COMMT_U101_REQ req, String trCode, ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files) {
        uploadAndSend(req, "COLABO2_COMMT_U101", photos, files, null, null);
    }

    public void uploadCreateReply(ComTran transactor, TX_COLABO2_REMARK_C101_REQ req, String trCode, ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files) {
        uploadAndSend(req, "COLABO2_REMARK_C101", photos, files, transactor, null);
    }

    /** The reply's pictures and files kept from before (params' IMAGE_LIST / FILE_LIST) stay, the new ones follow. */
    public void uploadModifyReply(ComTran transactor, TX_COLABO2_REMARK_U101_REQ req, String trCode, ArrayList<PhotoFileItem> photos,
                                  ArrayList<AttachFileItem> files, JSONObject params) {
        uploadAndSend(req, "COLABO2_REMARK_U101", photos, files, transactor, params);
    }

    public void uploadFiles(final String trCode, ArrayList<PhotoFileItem> photos, final FileUploadCallback callback) {
        uploadAll(photos, new ArrayList<AttachFileItem>(), 0, new JSONArray(), new JSONArray(), null,
                (images, files, last) -> callback.msgTrRecv(trCode, last));
    }

    private void uploadAndSend(final TxMessage req, final String trCode, ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files,
                               final ComTran transactor, final JSONObject kept) {
        this.transactor = transactor;
        uploadAll(photos, files, 0, kept == null ? new JSONArray() : copy(kept.optJSONArray("IMAGE_LIST")),
                kept == null ? new JSONArray() : copy(kept.optJSONArray("FILE_LIST")), null, (images, uploaded, last) -> {
                    req.getSendMessage().put("IMAGE_LIST", images);
                    req.getSendMessage().put("FILE_LIST", uploaded);
                    ComTran tran = transactor != null ? transactor : new ComTran(activity, activity instanceof BizInterface ? (BizInterface) activity : new BizInterfaceAdapter() {
                    });
                    tran.requestWithCommonUrl(trCode, req.getSendMessage(), false);
                    if (listener != null) listener.onUploadComplete();
                });
    }

    private static JSONArray copy(JSONArray a) throws RuntimeException {
        try {
            return a == null ? new JSONArray() : new JSONArray(a.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Index i runs over the photos, then the files. */
    private void uploadAll(final ArrayList<PhotoFileItem> photos, final ArrayList<AttachFileItem> files, final int i,
                           final JSONArray images, final JSONArray uploaded, final Object last, final Then then) {
        try {
            if (i >= photos.size() + files.size()) {
                then.run(images, uploaded, last);
                return;
            }
            final boolean image = i < photos.size();
            final String path = image ? photos.get(i).getFilePath() : files.get(i - photos.size()).getFileUri();
            final Uri source = localSource(path, image);
            if (source == null) {
                uploadAll(photos, files, i + 1, images, uploaded, last, then);
                return;
            }
            new UploadAsync(activity, image ? path : files.get(i - photos.size()).getRealPath(), source, mimeType(path, image), image, new UploadAsync.Callback() {
                @Override
                public void onFailure() {
                    failed(path);
                }

                @Override
                public void onComplete(String response) {
                    try {
                        String text = response.trim();
                        if (!text.startsWith("{")) text = URLDecoder.decode(text, "UTF-8");
                        JSONObject answer = new JSONObject(text);
                        if (!"0000".equals(answer.optString("RSLT_CD"))) throw new IllegalStateException(answer.optString("RSLT_MSG"));
                        JSONArray resp = answer.getJSONArray("RESP_DATA");
                        (image ? images : uploaded).put(UploadTranChatFile.record(response));
                        uploadAll(photos, files, i + 1, images, uploaded, resp, then);
                    } catch (Exception e) {
                        PrintLog.printException(UploadTranFile.class.getCanonicalName(), e);
                        failed(path);
                    }
                }
            });
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            failed("");
        }
    }

    /**
     * What UploadAsync reads: a photo's path, or a file's URI (file: or content:, as picked); null when there is no
     * such local one (the item is already on the server). UploadAsync reads a picture from the Uri's text as a path,
     * and a file through the Uri.
     */
    static Uri localSource(String path, boolean image) {
        if (TextUtils.isEmpty(path)) return null;
        Uri source = Uri.parse(path);
        boolean here = image ? new File(path).exists()
                : "content".equals(source.getScheme()) || new File(String.valueOf(source.getPath())).exists();
        return here ? source : null;
    }

    /** The type its name's extension tells, else a picture's or any file's. */
    static String mimeType(String path, boolean image) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(image ? Uri.fromFile(new File(path)).toString() : path);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        return mime != null ? mime : image ? "image/jpeg" : "application/octet-stream";
    }

    private void failed(String path) {
        PrintLog.printSingleLog("UploadTranFile", "upload failed: " + path);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        UIUtils.CollaboToast.makeText(activity, R.string.CHAT_A_026, Toast.LENGTH_SHORT).show();
        try {
            if (transactor != null && transactor.bizInterface != null) transactor.bizInterface.msgTrError("FLOW_UPLOAD_C001");
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
}
