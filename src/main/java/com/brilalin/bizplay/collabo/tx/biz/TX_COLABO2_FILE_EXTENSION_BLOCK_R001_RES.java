/*
 * Reads a COLABO2_FILE_EXTENSION_BLOCK_R001 result whose one field, REC, holds the
 * blocked-extension rows: the constructor registers REC before initRecvMessage, and getRec wraps
 * that record in a row reader.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_FILE_EXTENSION_BLOCK_R001.
 */
public class TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES extends TxMessage {
    private int recIndex;

    public TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_FILE_EXTENSION_BLOCK_R001";
        mLayout = new TxRecord();

        recIndex = mLayout.addField(new TxField("REC", "REC"));

        super.initRecvMessage(activity, obj, id);
    }

    /**
     * Builds a new reader on every call, passing mContext and this message's mTxNo, so the reader
     * gets the same transaction code.
     */
    public TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC getRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(recIndex).getId());
        return new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC(mContext, rec, mTxNo);}
}
