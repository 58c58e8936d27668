/*
 * Exposes the RESULT_MSG value of the conference reply as a single string, with the key registered
 * before initRecvMessage runs.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_VIDEO_CONFERENCE_R001: RESULT_MSG holds the conference (start time,
 * reservation id, title) as JSON text.
 */
public class TX_COLABO2_VIDEO_CONFERENCE_R001_RES extends TxMessage {
    private int resultJsonIndex;

    public TX_COLABO2_VIDEO_CONFERENCE_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "COLABO2_VIDEO_CONFERENCE_R001";
        mLayout = new TxRecord();
        resultJsonIndex = mLayout.addField(new TxField("RESULT_MSG", "RESULT_MSG"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * Returns the RESULT_MSG text without parsing it, even though the method name mentions JSON.
     * Callers must build the JSON object themselves and handle any JSONException from that.
     */
    public String getResultJson() throws JSONException, Exception {
        return getString(mLayout.getField(resultJsonIndex).getId());
    }
}
