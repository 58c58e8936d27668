/*
 * Wraps a received FLOW_ONE_PROJ response with the single DATA field, which is registered before
 * initRecvMessage takes in the received object.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_ONE_PROJ: the help project's data as text.
 */
public class TX_FLOW_ONE_PROJ_RES extends TxMessage {
    private int dataIndex;

    public TX_FLOW_ONE_PROJ_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_ONE_PROJ";
        mLayout = new TxRecord();
        dataIndex = mLayout.addField(new TxField("DATA", "DATA"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * Returns DATA as one string; the caller has to parse any structure inside it.
     */
    public String getData() throws JSONException, Exception {
        return getString(mLayout.getField(dataIndex).getId());
    }
}
