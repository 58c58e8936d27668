/*
 * Reads the creation reply through four registered keys, with the error pair and the meeting pair
 * each exposed by getters as plain strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO_ZOOM_TOKEN_R001: the created meeting (join URL and conference serial), or
 * an error code and message.
 */
public class TX_COLABO_ZOOM_TOKEN_R001_RES extends TxMessage {
    private int errorCodeIndex;
    private int errorMessageIndex;
    private int joinUrlIndex;
    private int vcSrnoIndex;

    public TX_COLABO_ZOOM_TOKEN_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "COLABO_ZOOM_TOKEN_R001";
        mLayout = new TxRecord();
        // The error keys and the meeting keys all sit in one layout, so callers check getErrorCode
        // or getErrorMessage themselves before trusting getJoinUrl or getVcSrno.
        errorCodeIndex = mLayout.addField(new TxField("ERROR_CODE", "ERROR_CODE"));
        errorMessageIndex = mLayout.addField(new TxField("ERROR_MESSAGE", "ERROR_MESSAGE"));
        joinUrlIndex = mLayout.addField(new TxField("JOIN_URL", "JOIN_URL"));
        vcSrnoIndex = mLayout.addField(new TxField("VC_SRNO", "VC_SRNO"));

        super.initRecvMessage(context, obj, id);
    }

    public String getErrorCode() throws JSONException, Exception {
        return getString(mLayout.getField(errorCodeIndex).getId());
    }

    public String getErrorMessage() throws JSONException, Exception {
        return getString(mLayout.getField(errorMessageIndex).getId());
    }

    /**
     * The join URL is returned as a string, and no URL parsing or check happens here.
     */
    public String getJoinUrl() throws JSONException, Exception {
        return getString(mLayout.getField(joinUrlIndex).getId());
    }

    public String getVcSrno() throws JSONException, Exception {
        return getString(mLayout.getField(vcSrnoIndex).getId());
    }
}
