package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Response to COLABO2_REMARK_R101: NEXT_YN tells whether earlier replies remain; REMARK_REC holds
 * the reply records as the JSON array the reply items are built from.
 */
public class TX_COLABO2_REMARK_R101_RES extends TxMessage {
    private int nextYnIndex;
    private int recordIndex;

    public TX_COLABO2_REMARK_R101_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "COLABO2_REMARK_R101";
        mLayout = new TxRecord();
        nextYnIndex = mLayout.addField(new TxField("NEXT_YN", "NEXT_YN"));
        recordIndex = mLayout.addField(new TxField("REMARK_REC", "REMARK_REC"));

        super.initRecvMessage(context, obj, id);
    }

    public String getNextYn() throws JSONException, Exception {
        return getString(mLayout.getField(nextYnIndex).getId());
    }

    public JSONArray getRecord() throws JSONException, Exception {
        return (JSONArray) getRecord(mLayout.getField(recordIndex).getId());
    }
}
