/*
 * Builds a COLABO2_SENDIENCE_U001 request. The constructor registers seven keys in a TxRecord
 * layout and then calls initSendMessage, after which each setter puts one string into mSendMessage
 * under its key. The layout holds both the plain keys (USER_ID, RGSN_DTTM, COLABO_SRNO,
 * IN_RCVR_USER_ID, SENDIENCE_GB) and the pair ENCRYPT_TYPE and ENCRYPT_DATA. Nothing in the class
 * chooses between them; the caller decides which setters to call.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO2_SENDIENCE_U001: changes a participant's role (SENDIENCE_GB "1" member, "3"
 * manager). With an encrypt key stored, the caller sends only ENCRYPT_TYPE and ENCRYPT_DATA.
 */
public class TX_COLABO2_SENDIENCE_U001_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int colaboSrnoIndex;
    private int inRcvrUserIdIndex;
    private int sendienceGbIndex;
    private int encryptTypeIndex;
    private int encryptDataIndex;

    public TX_COLABO2_SENDIENCE_U001_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO2_SENDIENCE_U001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "COLABO_SRNO"));
        inRcvrUserIdIndex = mLayout.addField(new TxField("IN_RCVR_USER_ID", "IN_RCVR_USER_ID"));
        sendienceGbIndex = mLayout.addField(new TxField("SENDIENCE_GB", "SENDIENCE_GB"));
        encryptTypeIndex = mLayout.addField(new TxField("ENCRYPT_TYPE", "ENCRYPT_TYPE"));
        encryptDataIndex = mLayout.addField(new TxField("ENCRYPT_DATA", "ENCRYPT_DATA"));

        // initSendMessage comes last, so mTxNo and every field of the layout are already set when
        // it runs.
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

    public void setInRcvrUserId(String inRcvrUserId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(inRcvrUserIdIndex).getId(), inRcvrUserId);
    }

    /**
     * The role code is taken as a string and passed through unchecked, so any value the caller
     * gives is put into the message as given.
     */
    public void setSendienceGb(String sendienceGb) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(sendienceGbIndex).getId(), sendienceGb);
    }

    public void setEncryptType(String encryptType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(encryptTypeIndex).getId(), encryptType);
    }

    /**
     * The key here is ENCRYPT_DATA, whereas TX_COLABO2_USER_PRFL_R002_REQ uses ENCRYPTED_DATA, so
     * a setter copied between the two classes must keep each class's own key.
     */
    public void setEncryptData(String encryptData) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(encryptDataIndex).getId(), encryptData);
    }
}
