/*
 * Reads a received b2bccstm33 message through a two-field layout: TOTAL_COUNT comes back as text,
 * and REC is a nested record wrapped in TX_b2bccstm33_RES_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to b2bccstm33: the total number of contacts and the contact records of the page.
 */
public class TX_b2bccstm33_RES extends TxMessage {
    /**
     * These are the positions returned by addField. Every getter finds its key through them, so
     * they must come from the layout built in the constructor.
     */
    private int totalCountIndex;
    private int recordSetIndex;

    public TX_b2bccstm33_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "b2bccstm33";
        mLayout = new TxRecord();
        totalCountIndex = mLayout.addField(new TxField("TOTAL_COUNT", "TOTAL_COUNT"));
        recordSetIndex = mLayout.addField(new TxField("REC", "REC"));

        // This call comes after both fields are registered, so the layout is complete when the
        // received object is handed over.
        super.initRecvMessage(context, obj, id);
    }

    public String getTotalCount() throws JSONException, Exception {
        return getString(mLayout.getField(totalCountIndex).getId());
    }

    public TX_b2bccstm33_RES_REC getRecordSet() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(recordSetIndex).getId());
        return new TX_b2bccstm33_RES_REC(mContext, rec, mTxNo);
    }
}
