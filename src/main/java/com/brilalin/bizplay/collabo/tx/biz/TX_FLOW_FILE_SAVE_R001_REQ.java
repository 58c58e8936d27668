/*
 * Builds the outgoing FLOW_FILE_SAVE_R001 request. It carries the same USER_ID and RGSN_DTTM pair
 * as the FLOW_EXT_SERVICE_R001 and FLOW_MAIL_SAVE_PERD_R001 requests. Both fields are registered
 * in a new layout before initSendMessage runs, and one setter per field writes into mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_FILE_SAVE_R001: whether the user may attach (save) files.
 */
public class TX_FLOW_FILE_SAVE_R001_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;

    public TX_FLOW_FILE_SAVE_R001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_FILE_SAVE_R001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));

        // initSendMessage comes after mTxNo and mLayout are assigned, with the caller's context
        // and id passed through unchanged.
        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }
}
