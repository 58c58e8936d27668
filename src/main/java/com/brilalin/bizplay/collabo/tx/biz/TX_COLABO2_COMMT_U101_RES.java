/*
 * Reads the two serial numbers returned by COLABO2_COMMT_U101: the constructor registers
 * COLABO_SRNO and COLABO_COMMT_SRNO in a new TxRecord, then passes the received object to
 * initRecvMessage, and each getter reads a value back by its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_COMMT_U101: the updated post.
 */
public class TX_COLABO2_COMMT_U101_RES extends TxMessage {
    /**
     * Indexes returned by addField; the getters turn them back into field ids.
     */
    private int colaboSrnoIndex;
    private int colaboCommtSrnoIndex;

    public TX_COLABO2_COMMT_U101_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_COMMT_U101";
        mLayout = new TxRecord();

        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));
        colaboCommtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "게시물 일련번호"));

        super.initRecvMessage(activity, obj, id);
    }

    public String getColaboSrno() throws JSONException, Exception {
        return getString(mLayout.getField(colaboSrnoIndex).getId());}

    public String getColaboCommtSrno() throws JSONException, Exception {
        return getString(mLayout.getField(colaboCommtSrnoIndex).getId());}
}
