/*
 * Builds the COLABO2_SENDIENCE_D001 request. Its layout has the plain fields USER_ID, RGSN_DTTM,
 * COLABO_SRNO, RCVR_USER_ID and RCVR_GB, plus the ENCRYPT_TYPE and ENCRYPT_DATA pair. Each setter
 * writes exactly one key, so the caller's choice of setters alone decides whether the plain or the
 * encrypted form is sent. The indexes returned by addField are kept and resolved to field ids when
 * the setters run, after the constructor has called initSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO2_SENDIENCE_D001: removes a participant (or the user himself) from a project.
 * With an encrypt key stored, the caller sends only ENCRYPT_TYPE and ENCRYPT_DATA.
 */
public class TX_COLABO2_SENDIENCE_D001_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int colaboSrnoIndex;
    private int rcvrUserIdIndex;
    private int rcvrGbIndex;
    private int encryptTypeIndex;
    private int encryptDataIndex;

    public TX_COLABO2_SENDIENCE_D001_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO2_SENDIENCE_D001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "COLABO_SRNO"));
        rcvrUserIdIndex = mLayout.addField(new TxField("RCVR_USER_ID", "RCVR_USER_ID"));
        rcvrGbIndex = mLayout.addField(new TxField("RCVR_GB", "RCVR_GB"));
        // These keys are ENCRYPT_TYPE and ENCRYPT_DATA, not the ENC_TYPE and ENC_DATA used by the
        // reply delete and edit requests. The setters here are named setEncryptType and
        // setEncryptData to match.
        encryptTypeIndex = mLayout.addField(new TxField("ENCRYPT_TYPE", "ENCRYPT_TYPE"));
        encryptDataIndex = mLayout.addField(new TxField("ENCRYPT_DATA", "ENCRYPT_DATA"));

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

    public void setRcvrUserId(String rcvrUserId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rcvrUserIdIndex).getId(), rcvrUserId);
    }

    /**
     * RCVR_GB is passed through as given; this class checks it against no set of allowed values.
     */
    public void setRcvrGb(String rcvrGb) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rcvrGbIndex).getId(), rcvrGb);
    }

    public void setEncryptType(String encryptType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(encryptTypeIndex).getId(), encryptType);
    }

    public void setEncryptData(String encryptData) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(encryptDataIndex).getId(), encryptData);
    }
}
