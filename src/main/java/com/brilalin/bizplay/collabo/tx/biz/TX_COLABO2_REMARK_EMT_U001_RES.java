/*
 * Reads the reply to COLABO2_REMARK_EMT_U001 and returns EMT_LIKE_YN and EMT_COUNT as strings.
 * Each getter resolves its stored index to the field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_REMARK_EMT_U001: the reply's like state and like count after the change.
 */
public class TX_COLABO2_REMARK_EMT_U001_RES extends TxMessage {
    private int emtLikeYnIndex;
    private int emtCountIndex;

    public TX_COLABO2_REMARK_EMT_U001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "COLABO2_REMARK_EMT_U001";
        mLayout = new TxRecord();
        emtLikeYnIndex = mLayout.addField(new TxField("EMT_LIKE_YN", "EMT_LIKE_YN"));
        emtCountIndex = mLayout.addField(new TxField("EMT_COUNT", "EMT_COUNT"));

        super.initRecvMessage(context, obj, id);
    }

    public String getEmtLikeYn() throws JSONException, Exception {
        return getString(mLayout.getField(emtLikeYnIndex).getId());
    }

    /**
     * The count arrives as a string, so a caller that needs a number parses it:
     * Integer.parseInt("3") gives 3, and a non-numeric value throws NumberFormatException in the
     * caller, not here.
     */
    public String getEmtCount() throws JSONException, Exception {
        return getString(mLayout.getField(emtCountIndex).getId());
    }
}
