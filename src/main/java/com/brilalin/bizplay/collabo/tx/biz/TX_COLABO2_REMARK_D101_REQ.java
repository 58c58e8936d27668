/*
 * Builds the COLABO2_REMARK_D101 request. Its layout holds both the plain key fields (user,
 * timestamp, and the project, post and reply serials) and the ENC_TYPE and ENC_DATA pair. Every
 * setter writes exactly one key, so the only fields that reach the message are those whose setters
 * the caller invokes. The index from each addField call is stored and turned back into a field id
 * when its setter runs.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO2_REMARK_D101: deletes one reply. With an encrypt key stored, the caller sends
 * only ENC_TYPE and ENC_DATA (the same fields, encrypted).
 */
public class TX_COLABO2_REMARK_D101_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int colaboSrnoIndex;
    private int colaboCommtSrnoIndex;
    private int colaboRemarkSrnoIndex;
    private int encTypeIndex;
    private int encDataIndex;

    public TX_COLABO2_REMARK_D101_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO2_REMARK_D101";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "COLABO_SRNO"));
        colaboCommtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "COLABO_COMMT_SRNO"));
        colaboRemarkSrnoIndex = mLayout.addField(new TxField("COLABO_REMARK_SRNO", "COLABO_REMARK_SRNO"));
        // The encrypted pair sits in the same layout as the plain fields. Nothing in this class
        // removes a plain key once it is set, so a caller sending the encrypted form leaves the
        // plain setters uncalled.
        encTypeIndex = mLayout.addField(new TxField("ENC_TYPE", "ENC_TYPE"));
        encDataIndex = mLayout.addField(new TxField("ENC_DATA", "ENC_DATA"));

        // Called last, so mTxNo and every field are in place before the send message is set up.
        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setColaboSrno(String colaboSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), colaboSrno);
    }

    public void setColaboCommtSrno(String colaboCommtSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboCommtSrnoIndex).getId(), colaboCommtSrno);
    }

    public void setColaboRemarkSrno(String colaboRemarkSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboRemarkSrnoIndex).getId(), colaboRemarkSrno);
    }

    public void setEncType(String encType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(encTypeIndex).getId(), encType);
    }

    /**
     * ENC_DATA is taken as an already-built string; no encryption happens in this class.
     */
    public void setEncData(String encData) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(encDataIndex).getId(), encData);
    }
}
