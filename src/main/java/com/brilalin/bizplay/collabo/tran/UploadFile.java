/*
 * Walks a photo list and then a file list through one upload at a time, each step starting the
 * next from its success callback, so the items are filled in order and the final send runs only
 * after the last one. State passes only through the recursion's arguments and the item objects
 * themselves; the instance holds just the activity. Any transport, parse or result-code failure
 * ends the chain with a log line and a toast.
 */
package com.brilalin.bizplay.collabo.tran;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.UploadAsync;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ModifyPostEditItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.post.EditPostActivity;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_UPLOAD_C001_RES_FILE_REC;
import com.brilalin.sws.comm.debug.PrintLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Uploads a block-editor post's local photos and files one by one (FLOW_UPLOAD_C001 through
 * UploadAsync), writes each answer's address and key into its item, then has the editor send the
 * post (COLABO2_COMMT_C101, or U101 when modifying) with those items. A failed upload stops it:
 * nothing is sent and the user is told.
 */
public class UploadFile {

    private final Activity activity;

    public UploadFile(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts at index 0 with edit false, as uploadCopyPost does; uploadModifyPost starts with
     * true, and the flag reaches sendCommentRequest unchanged.
     */
    public void uploadNewPost(ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files,
                              ArrayList<ModifyPostEditItem> items, String colaboSrno, String rangeType) {
        uploadNext(photos, files, 0, false);
    }

    public void uploadCopyPost(ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files,
                               ArrayList<ModifyPostEditItem> items, String colaboSrno, JSONArray copySrnoArray) {
        uploadNext(photos, files, 0, false);
    }

    public void uploadModifyPost(ArrayList<PhotoFileItem> photos, ArrayList<AttachFileItem> files,
                                 ArrayList<ModifyPostEditItem> items, String colaboSrno, String commtSrno, String rangeType) {
        uploadNext(photos, files, 0, true);
    }

    /** Index i runs over the photos, then the files; items already on the server are skipped. */
    private void uploadNext(final ArrayList<PhotoFileItem> photos, final ArrayList<AttachFileItem> files, final int i, final boolean edit) {
        // Past the last item: with 2 photos and 1 file, i is 0 and 1 for the photos, 2 for the
        // file, and i = 3 triggers the send. With both lists empty the send happens at once, with
        // no upload. A non-EditPostActivity gets no call, so the chain just ends.
        if (i >= photos.size() + files.size()) {
            if (activity instanceof EditPostActivity) ((EditPostActivity) activity).sendCommentRequest(edit);
            return;
        }
        // Photos come first, so a file's own index is i minus the photo count: with 3 photos, i =
        // 4 reads files.get(1).
        final boolean isImage = i < photos.size();
        final String path = isImage ? photos.get(i).getFilePath() : files.get(i - photos.size()).getFileUri();
        final Uri source = UploadTranFile.localSource(path, isImage);
        // An empty path or one with no local file yields null; that item is left untouched and the
        // walk moves on.
        if (source == null) {
            uploadNext(photos, files, i + 1, edit);
            return;
        }
        new UploadAsync(activity, source, UploadTranFile.mimeType(path, isImage), isImage, new UploadAsync.Callback() {
            @Override
            public void onFailure() {
                // No recursive call is made on failure, so later items are not uploaded and
                // sendCommentRequest never runs.
                PrintLog.printSingleLog("UploadFile", "upload failed: " + path);
                UIUtils.CollaboToast.makeText(activity, R.string.CHAT_A_026, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete(String response) {
                try {
                    TX_FLOW_UPLOAD_C001_RES_FILE_REC rec = fileRecord(response);
                    // The server values go into the caller's own item objects, not copies, so
                    // whoever holds the lists sees them.
                    if (isImage) {
                        PhotoFileItem photo = photos.get(i);
                        photo.setImageUrl(rec.getFilePath());
                        photo.setThumbnailPath(rec.getThumbnailPath());
                        photo.setRandKey(rec.getFileKey());
                        photo.setFileSizeText(rec.getFileSize());
                    } else {
                        AttachFileItem file = files.get(i - photos.size());
                        file.setFileDownUrl(rec.getFilePath());
                        file.setRandKey(rec.getFileKey());
                        file.setFileSizeText(rec.getFileSize());
                    }
                    uploadNext(photos, files, i + 1, edit);
                } catch (Exception e) {
                    PrintLog.printException(UploadFile.class.getCanonicalName(), e);
                    // A bad answer, including a result code other than 0000, ends the chain
                    // exactly as a transport failure does.
                    onFailure();
                }
            }
        });
    }

    /** The uploaded file's record: the answer's RESP_DATA record, or its FILE_REC list's first one. */
    private TX_FLOW_UPLOAD_C001_RES_FILE_REC fileRecord(String response) throws Exception {
        String text = response.trim();
        // A body that is not already a JSON object is treated as URL-encoded and decoded as UTF-8
        // first.
        if (!text.startsWith("{")) text = URLDecoder.decode(text, "UTF-8");
        JSONObject answer = new JSONObject(text);
        // A missing RSLT_CD reads as an empty string, so it fails here too, with RSLT_MSG as the
        // exception text.
        if (!"0000".equals(answer.optString("RSLT_CD"))) throw new IllegalStateException(answer.optString("RSLT_MSG"));
        JSONObject record = answer.getJSONArray("RESP_DATA").getJSONObject(0);
        Object fileRec = record.opt("FILE_REC");
        // When FILE_REC is an array, that array is what the record wraps; otherwise the first
        // RESP_DATA object itself is wrapped, under the FLOW_UPLOAD_C001 id.
        return new TX_FLOW_UPLOAD_C001_RES_FILE_REC(activity, fileRec instanceof JSONArray ? fileRec : record, "FLOW_UPLOAD_C001");
    }
}
