/*
 * Wraps a received FLOW_FILE_SAVE_R001 response holding one RESTRICT_YN field, which is registered
 * before initRecvMessage takes in the received object.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_FILE_SAVE_R001: RESTRICT_YN "N" allows attaching files.
 */
public class TX_FLOW_FILE_SAVE_R001_RES extends TxMessage {
    private int restrictYnIndex;

    public TX_FLOW_FILE_SAVE_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_FILE_SAVE_R001";
        mLayout = new TxRecord();
        restrictYnIndex = mLayout.addField(new TxField("RESTRICT_YN", "RESTRICT_YN"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * Returns the raw string with no default applied; comparing it with "N" is left to the caller.
     */
    public String getRestrictYn() throws JSONException, Exception {
        return getString(mLayout.getField(restrictYnIndex).getId());
    }
}
