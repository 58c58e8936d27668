/*
 * Reads the update reply through the two keys ERROR_CODE and ERROR_MESSAGE, registered before
 * initRecvMessage runs.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO_ZOOM_TOKEN_U001: an error code and message when the update failed.
 */
public class TX_COLABO_ZOOM_TOKEN_U001_RES extends TxMessage {
    private int errorCodeIndex;
    private int errorMessageIndex;

    public TX_COLABO_ZOOM_TOKEN_U001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "COLABO_ZOOM_TOKEN_U001";
        mLayout = new TxRecord();
        errorCodeIndex = mLayout.addField(new TxField("ERROR_CODE", "ERROR_CODE"));
        errorMessageIndex = mLayout.addField(new TxField("ERROR_MESSAGE", "ERROR_MESSAGE"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * The error code is returned as text, so callers interpret its value themselves.
     */
    public String getErrorCode() throws JSONException, Exception {
        return getString(mLayout.getField(errorCodeIndex).getId());
    }

    public String getErrorMessage() throws JSONException, Exception {
        return getString(mLayout.getField(errorMessageIndex).getId());
    }
}
