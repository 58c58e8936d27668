package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_NTNL_R001; the country list is handed on as received for its item class to read.
 */
public class TX_COLABO2_NTNL_R001_RES extends TxMessage {
    private int nationalListIndex;

    public TX_COLABO2_NTNL_R001_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_NTNL_R001";
        mLayout = new TxRecord();

        nationalListIndex = mLayout.addField(new TxField("NATIONAL_LIST", "NATIONAL_LIST"));

        super.initRecvMessage(activity, obj, id);
    }

    public Object getNationalList() throws JSONException, Exception {
        return getRecord(mLayout.getField(nationalListIndex).getId());}
}
