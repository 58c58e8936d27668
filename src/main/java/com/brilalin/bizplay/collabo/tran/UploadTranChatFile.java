package com.brilalin.bizplay.collabo.tran;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.brilalin.bizplay.collabo.Progress;
import com.brilalin.bizplay.collabo.UploadAsync;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * Sends a chat message with pictures or a file: each of the message's local pictures (IMG_REC) or its file
 * (FILE_REC) is uploaded (FLOW_UPLOAD_C001 through UploadAsync, progress by the message's ROOM_CHAT_SRNO),
 * the server's records go into the request's IMG_REC / FILE_REC, and the message is sent
 * (COLABO2_CHAT_MSG_C001); its answer goes to the BizInterface. A failed upload is reported as msgTrError.
 */
public class UploadTranChatFile {

    private Activity activity;
    private BizInterface listener;

    public UploadTranChatFile(Activity activity, BizInterface listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Points a running upload at the screen that shows the room now (the one that started it may be gone). */
    public void setListener(Activity activity, BizInterface listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void upload(TX_COLABO2_CHAT_MSG_C001_REQ req, ChatMessageItem item, Progress progress) {
        ArrayList<String[]> parts = new ArrayList<>();
        if (item.getIMG_REC() != null) {
            // A picture being sent keeps its "file://" URL in imageStatus (ChatMessageImageItem.setImageUrl).
            for (ChatMessageImageItem img : item.getIMG_REC()) parts.add(new String[]{img.getImageStatus(), null, "Y", null});
        }
        if (item.getFILE_REC() != null) {
            // A file being sent: its content URI, its MIME type in fileStatus and its name in fileSize (as the chat screen fills them).
            for (ChatMessageFileItem file : item.getFILE_REC()) parts.add(new String[]{String.valueOf(file.getFileUri()), file.getFileStatus(), "N", file.getFileSize()});
        }
        next(req, item, progress, parts, 0, new JSONArray(), new JSONArray());
    }

    private void next(final TX_COLABO2_CHAT_MSG_C001_REQ req, final ChatMessageItem item, final Progress progress,
                      final ArrayList<String[]> parts, final int i, final JSONArray images, final JSONArray files) {
        try {
            if (i >= parts.size()) {
                if (images.length() > 0) req.setImgRec(images);
                if (files.length() > 0) req.setFileRec(files);
                new ComTran(activity, listener).requestWithCommonUrl("COLABO2_CHAT_MSG_C001", req.getSendMessage(), false);
                return;
            }
            final String[] part = parts.get(i);
            final boolean image = "Y".equals(part[2]);
            UploadAsync.Callback done = new UploadAsync.Callback() {
                @Override
                public void onFailure() {
                    fail();
                }

                @Override
                public void onComplete(String response) {
                    try {
                        (image ? images : files).put(record(response));
                        next(req, item, progress, parts, i + 1, images, files);
                    } catch (Exception e) {
                        PrintLog.printException(UploadTranChatFile.class.getCanonicalName(), e);
                        fail();
                    }
                }
            };
            Uri uri = Uri.parse(part[0]);
            // A picture is read from its path; a file's content is copied to a cache file under its name first.
            String path = image ? ("file".equals(uri.getScheme()) ? uri.getPath() : part[0])
                    : new java.io.File(activity.getCacheDir(), TextUtils.isEmpty(part[3]) ? "upload" : part[3]).getPath();
            new UploadAsync(activity, item.getROOM_CHAT_SRNO(), path, image ? Uri.parse(path) : uri,
                    TextUtils.isEmpty(part[1]) ? null : part[1], image, done, progress);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            fail();
        }
    }

    private void fail() {
        try {
            listener.msgTrError("FLOW_UPLOAD_C001");
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /** The uploaded file's record from UploadAsync's answer (the gateway's URL-encoded envelope). */
    static JSONObject record(String response) throws Exception {
        String text = response.trim();
        if (!text.startsWith("{")) text = URLDecoder.decode(text, "UTF-8");
        JSONObject answer = new JSONObject(text);
        if (!"0000".equals(answer.optString("RSLT_CD"))) throw new IllegalStateException(answer.optString("RSLT_MSG"));
        JSONObject rec = answer.getJSONArray("RESP_DATA").getJSONObject(0);
        JSONArray list = rec.optJSONArray("FILE_REC");
        return list != null && list.length() > 0 ? list.getJSONObject(0) : rec;
    }
}
