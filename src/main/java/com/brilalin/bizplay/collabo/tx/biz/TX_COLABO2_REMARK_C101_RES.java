/*
 * Reads three serials from the reply: COLABO_SRNO, COLABO_COMMT_SRNO and COLABO_REMARK_SRNO. Each
 * getter resolves its stored index to the field id and returns the value as a string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_REMARK_C101 (reply written); COLABO2_REMARK_U101 replies are read with it too.
 * It gives the serials of the written reply, used to find it in the reloaded list.
 */
public class TX_COLABO2_REMARK_C101_RES extends TxMessage {
    private int colaboSrnoIndex;
    private int colaboCommtSrnoIndex;
    private int colaboRemarkSrnoIndex;

    public TX_COLABO2_REMARK_C101_RES(Activity context, Object obj, String id) throws Exception {
        // The tx number is fixed to COLABO2_REMARK_C101, whichever request the reply came from.
        // This constructor relies on Java's implicit super() call rather than an explicit one.
        mTxNo = "COLABO2_REMARK_C101";
        mLayout = new TxRecord();
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "COLABO_SRNO"));
        colaboCommtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "COLABO_COMMT_SRNO"));
        colaboRemarkSrnoIndex = mLayout.addField(new TxField("COLABO_REMARK_SRNO", "COLABO_REMARK_SRNO"));

        super.initRecvMessage(context, obj, id);
    }

    public String getColaboSrno() throws JSONException, Exception {
        return getString(mLayout.getField(colaboSrnoIndex).getId());
    }

    public String getColaboCommtSrno() throws JSONException, Exception {
        return getString(mLayout.getField(colaboCommtSrnoIndex).getId());
    }

    /**
     * Like the other two serials, this value is returned as a string and not parsed, so "12" and
     * "012" compare unequal under String.equals.
     */
    public String getColaboRemarkSrno() throws JSONException, Exception {
        return getString(mLayout.getField(colaboRemarkSrnoIndex).getId());
    }
}
