/*
 * Reads one uploaded file from the FLOW_UPLOAD_C001 reply. The constructor takes its transaction
 * code from the id argument, registers five keys and hands the raw record to initRecvMessage. Each
 * getter then reads one key as a string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * One uploaded file of the FLOW_UPLOAD_C001 response.
 */
public class TX_FLOW_UPLOAD_C001_RES_FILE_REC extends TxMessage {
    private int fileNameIndex;
    private int fileSizeIndex;
    private int filePathIndex;
    private int thumbnailPathIndex;
    private int fileKeyIndex;

    public TX_FLOW_UPLOAD_C001_RES_FILE_REC(Context context, Object obj, String id) throws Exception {
        // The code comes from the caller, so this record reports whatever code its parent passed.
        mTxNo = id;
        mLayout = new TxRecord();
        fileNameIndex = mLayout.addField(new TxField("FILE_NAME", "FILE_NAME"));
        fileSizeIndex = mLayout.addField(new TxField("FILE_SIZE", "FILE_SIZE"));
        filePathIndex = mLayout.addField(new TxField("FILE_PATH", "FILE_PATH"));
        thumbnailPathIndex = mLayout.addField(new TxField("THUMBNAIL_PATH", "THUMBNAIL_PATH"));
        fileKeyIndex = mLayout.addField(new TxField("FILE_KEY", "FILE_KEY"));

        super.initRecvMessage(context, obj, id);
    }

    public String getFileName() throws JSONException, Exception {
        return getString(mLayout.getField(fileNameIndex).getId());
    }

    /**
     * The size is a string; parse it before comparing, so "2048" becomes 2048.
     */
    public String getFileSize() throws JSONException, Exception {
        return getString(mLayout.getField(fileSizeIndex).getId());
    }

    public String getFilePath() throws JSONException, Exception {
        return getString(mLayout.getField(filePathIndex).getId());
    }

    /**
     * THUMBNAIL_PATH is a key of its own, apart from FILE_PATH.
     */
    public String getThumbnailPath() throws JSONException, Exception {
        return getString(mLayout.getField(thumbnailPathIndex).getId());
    }

    /**
     * FILE_KEY is read as a string, like every field here.
     */
    public String getFileKey() throws JSONException, Exception {
        return getString(mLayout.getField(fileKeyIndex).getId());
    }
}
