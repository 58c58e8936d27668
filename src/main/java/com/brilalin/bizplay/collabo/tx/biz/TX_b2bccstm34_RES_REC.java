/*
 * Reads one contact group record. GROUP_ID and GROUP_NAME are registered in a new layout before
 * initRecvMessage receives the record, and each getter reads its key as text.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * One contact group of the b2bccstm34 response.
 */
public class TX_b2bccstm34_RES_REC extends TxMessage {
    private int groupIdIndex;
    private int groupNameIndex;

    public TX_b2bccstm34_RES_REC(Context context, Object obj, String id) throws Exception {
        // The code comes from the caller; when built by TX_b2bccstm34_RES.getRecordSet it is
        // "b2bccstm34".
        mTxNo = id;
        mLayout = new TxRecord();
        groupIdIndex = mLayout.addField(new TxField("GROUP_ID", "GROUP_ID"));
        groupNameIndex = mLayout.addField(new TxField("GROUP_NAME", "GROUP_NAME"));

        super.initRecvMessage(context, obj, id);
    }

    public String getGroupId() throws JSONException, Exception {
        return getString(mLayout.getField(groupIdIndex).getId());
    }

    public String getGroupName() throws JSONException, Exception {
        return getString(mLayout.getField(groupNameIndex).getId());
    }
}
