/*
 * Reads the permission reply through two registered keys, ERROR_YN and ERROR_MESSAGE, which are
 * exposed by getters as raw strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO_ZOOM_AUTH_R001: ERROR_YN "Y" means no meeting may be created, and
 * ERROR_MESSAGE says why.
 */
public class TX_COLABO_ZOOM_AUTH_R001_RES extends TxMessage {
    private int errorYnIndex;
    private int errorMessageIndex;

    public TX_COLABO_ZOOM_AUTH_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "COLABO_ZOOM_AUTH_R001";
        mLayout = new TxRecord();
        errorYnIndex = mLayout.addField(new TxField("ERROR_YN", "ERROR_YN"));
        errorMessageIndex = mLayout.addField(new TxField("ERROR_MESSAGE", "ERROR_MESSAGE"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * ERROR_YN is returned as text, not a boolean, so callers compare it with "Y" themselves.
     */
    public String getErrorYn() throws JSONException, Exception {
        return getString(mLayout.getField(errorYnIndex).getId());
    }

    public String getErrorMessage() throws JSONException, Exception {
        return getString(mLayout.getField(errorMessageIndex).getId());
    }
}
