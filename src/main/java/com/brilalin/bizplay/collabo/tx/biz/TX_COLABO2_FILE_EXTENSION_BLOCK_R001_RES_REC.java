/*
 * Reads the EXTENSION value from the REC record of a COLABO2_FILE_EXTENSION_BLOCK_R001 result; the
 * constructor registers that one field before handing the record to initRecvMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Blocked extension rows, read as a cursor.
 */
public class TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC extends TxMessage {
    private int extensionIndex;

    /**
     * Takes a Context so the parent response can pass its mContext.
     */
    public TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC(Context context, Object obj, String id) throws Exception {
        super();
        // Takes the code from its caller; getRec passes "COLABO2_FILE_EXTENSION_BLOCK_R001".
        mTxNo = id;
        mLayout = new TxRecord();

        extensionIndex = mLayout.addField(new TxField("EXTENSION", "EXTENSION"));

        super.initRecvMessage(context, obj, id);
    }

    public String getExtension() throws JSONException, Exception {
        return getString(mLayout.getField(extensionIndex).getId());}
}
