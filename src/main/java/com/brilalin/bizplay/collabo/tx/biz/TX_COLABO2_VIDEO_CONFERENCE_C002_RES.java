/*
 * Reads the C002 reply through one registered key, VC_SRNO, which getVcSrno returns as a string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_VIDEO_CONFERENCE_C002: the registered conference's serial.
 */
public class TX_COLABO2_VIDEO_CONFERENCE_C002_RES extends TxMessage {
    private int vcSrnoIndex;

    public TX_COLABO2_VIDEO_CONFERENCE_C002_RES(Activity context, Object obj, String id) throws Exception {
        // This class shares mTxNo with the C002 request class; only the field layout and the init
        // call differ between the two.
        mTxNo = "COLABO2_VIDEO_CONFERENCE_C002";
        mLayout = new TxRecord();
        vcSrnoIndex = mLayout.addField(new TxField("VC_SRNO", "VC_SRNO"));

        super.initRecvMessage(context, obj, id);
    }

    public String getVcSrno() throws JSONException, Exception {
        return getString(mLayout.getField(vcSrnoIndex).getId());
    }
}
