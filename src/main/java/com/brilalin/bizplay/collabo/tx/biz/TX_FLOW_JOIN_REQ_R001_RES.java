/*
 * Wraps a received FLOW_JOIN_REQ_R001 response with the single REQUEST_COUNT field, which is
 * registered before initRecvMessage takes in the received object.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_JOIN_REQ_R001: the number of pending project join requests.
 */
public class TX_FLOW_JOIN_REQ_R001_RES extends TxMessage {
    private int requestCountIndex;

    public TX_FLOW_JOIN_REQ_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_JOIN_REQ_R001";
        mLayout = new TxRecord();
        requestCountIndex = mLayout.addField(new TxField("REQUEST_COUNT", "REQUEST_COUNT"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * The count is returned as a string, for example "3", so a caller needing a number must parse
     * it.
     */
    public String getRequestCount() throws JSONException, Exception {
        return getString(mLayout.getField(requestCountIndex).getId());
    }
}
