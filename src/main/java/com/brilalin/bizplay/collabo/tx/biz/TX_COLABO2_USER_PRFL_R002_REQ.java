/*
 * Builds a COLABO2_USER_PRFL_R002 request. The constructor registers five keys in a TxRecord
 * layout and calls initSendMessage, and each setter then puts one string into mSendMessage under
 * its key. The class does no encryption itself: setEncryptedData takes text the caller has already
 * produced, and all five setters stay available whichever form the caller sends.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO2_USER_PRFL_R002: a user's profile (SRCH_USER_ID). With an encrypt key the caller
 * sends the fields encrypted in ENCRYPTED_DATA, marked by ENCRYPT_TYPE.
 */
public class TX_COLABO2_USER_PRFL_R002_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int srchUserIdIndex;
    private int encryptTypeIndex;
    private int encryptedDataIndex;

    public TX_COLABO2_USER_PRFL_R002_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO2_USER_PRFL_R002";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        srchUserIdIndex = mLayout.addField(new TxField("SRCH_USER_ID", "SRCH_USER_ID"));
        encryptTypeIndex = mLayout.addField(new TxField("ENCRYPT_TYPE", "ENCRYPT_TYPE"));
        // The key is ENCRYPTED_DATA, spelt differently from the ENCRYPT_DATA key of
        // TX_COLABO2_SENDIENCE_U001_REQ.
        encryptedDataIndex = mLayout.addField(new TxField("ENCRYPTED_DATA", "ENCRYPTED_DATA"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setSrchUserId(String srchUserId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(srchUserIdIndex).getId(), srchUserId);
    }

    /**
     * ENCRYPT_TYPE is passed through as a string; nothing here checks that it matches how
     * ENCRYPTED_DATA was produced.
     */
    public void setEncryptType(String encryptType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(encryptTypeIndex).getId(), encryptType);
    }

    public void setEncryptedData(String encryptedData) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(encryptedDataIndex).getId(), encryptedData);
    }
}
