/*
 * Reads the reply to the team signup FLOW_SUB_DOM_C001. After registering RESULT_CODE and
 * RESULT_MESSAGE, the constructor passes the received object to initRecvMessage, and both getters
 * read their key as a string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_SUB_DOM_C001: result code ("0000" on success) and message.
 */
public class TX_FLOW_SUB_DOM_C001_RES extends TxMessage {
    private int resultCodeIndex;
    private int resultMessageIndex;

    public TX_FLOW_SUB_DOM_C001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_SUB_DOM_C001";
        mLayout = new TxRecord();
        resultCodeIndex = mLayout.addField(new TxField("RESULT_CODE", "RESULT_CODE"));
        resultMessageIndex = mLayout.addField(new TxField("RESULT_MESSAGE", "RESULT_MESSAGE"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * The class comment gives "0000" for success, so compare this string as text, not as a number.
     */
    public String getResultCode() throws JSONException, Exception {
        return getString(mLayout.getField(resultCodeIndex).getId());
    }

    public String getResultMessage() throws JSONException, Exception {
        return getString(mLayout.getField(resultMessageIndex).getId());
    }
}
