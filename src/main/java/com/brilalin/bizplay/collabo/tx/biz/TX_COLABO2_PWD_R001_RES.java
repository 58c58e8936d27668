/*
 * Reads the reply to COLABO2_PWD_R001 and exposes only its ERROR_CODE and ERROR_MESSAGE values.
 * Each getter finds its field through the index stored at construction and returns the value as a
 * string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_PWD_R001.
 */
public class TX_COLABO2_PWD_R001_RES extends TxMessage {
    private int errorCodeIndex;
    private int errorMessageIndex;

    public TX_COLABO2_PWD_R001_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_PWD_R001";
        mLayout = new TxRecord();

        // The two indexes that addField returns are kept so the getters can find their fields
        // again. Both fields are added before initRecvMessage runs at the end of the constructor.
        errorCodeIndex = mLayout.addField(new TxField("ERROR_CODE", "ERROR_CODE"));
        errorMessageIndex = mLayout.addField(new TxField("ERROR_MESSAGE", "ERROR_MESSAGE"));

        super.initRecvMessage(activity, obj, id);
    }

    public String getErrorCode() throws JSONException, Exception {
        return getString(mLayout.getField(errorCodeIndex).getId());}

    public String getErrorMessage() throws JSONException, Exception {
        return getString(mLayout.getField(errorMessageIndex).getId());}
}
