/*
 * Wraps a received FLOW_MAIL_SAVE_PERD_R001 response with the single SAVE_PERIOD field, which is
 * registered before initRecvMessage takes in the received object.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_MAIL_SAVE_PERD_R001: the mail storage period in days.
 */
public class TX_FLOW_MAIL_SAVE_PERD_R001_RES extends TxMessage {
    private int savePeriodIndex;

    public TX_FLOW_MAIL_SAVE_PERD_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_MAIL_SAVE_PERD_R001";
        mLayout = new TxRecord();
        savePeriodIndex = mLayout.addField(new TxField("SAVE_PERIOD", "SAVE_PERIOD"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * Returns the period as a string, for example "30", which a caller must parse before using it
     * as a number of days.
     */
    public String getSavePeriod() throws JSONException, Exception {
        return getString(mLayout.getField(savePeriodIndex).getId());
    }
}
