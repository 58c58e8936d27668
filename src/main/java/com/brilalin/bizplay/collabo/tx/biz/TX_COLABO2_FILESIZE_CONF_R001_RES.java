/*
 * Reads MAX_FILE_SIZE from a received COLABO2_FILESIZE_CONF_R001 result: the field is registered
 * in a new TxRecord before the object is passed to initRecvMessage, and getMaxFileSize reads it
 * back by that field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_FILESIZE_CONF_R001.
 */
public class TX_COLABO2_FILESIZE_CONF_R001_RES extends TxMessage {
    private int maxFileSizeIndex;

    public TX_COLABO2_FILESIZE_CONF_R001_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_FILESIZE_CONF_R001";
        mLayout = new TxRecord();

        maxFileSizeIndex = mLayout.addField(new TxField("MAX_FILE_SIZE", "MAX_FILE_SIZE"));

        super.initRecvMessage(activity, obj, id);
    }

    /**
     * Returns the size as a String, unconverted.
     */
    public String getMaxFileSize() throws JSONException, Exception {
        return getString(mLayout.getField(maxFileSizeIndex).getId());}
}
