/*
 * Builds the COLABO2_SENDIENCE_C001 request from USER_ID, INTT_ID, SESSION_KEY and RECEIVER_LIST.
 * The constructor adds the fields and keeps each index from addField before calling
 * initSendMessage. The setters turn the index back into a field id and put their value in
 * mSendMessage. Unlike every other request here, it has no RGSN_DTTM field and it takes a session
 * key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Request COLABO2_SENDIENCE_C001: adds participants; RECEIVER_LIST holds one {RCVR_ID, RCVR_NM,
 * RCVR_GB} object per participant.
 */
public class TX_COLABO2_SENDIENCE_C001_REQ extends TxMessage {
    private int userIdIndex;
    private int inttIdIndex;
    private int sessionKeyIndex;
    private int receiverListIndex;

    public TX_COLABO2_SENDIENCE_C001_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO2_SENDIENCE_C001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        inttIdIndex = mLayout.addField(new TxField("INTT_ID", "INTT_ID"));
        sessionKeyIndex = mLayout.addField(new TxField("SESSION_KEY", "SESSION_KEY"));
        receiverListIndex = mLayout.addField(new TxField("RECEIVER_LIST", "RECEIVER_LIST"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setInttId(String inttId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(inttIdIndex).getId(), inttId);
    }

    public void setSessionKey(String sessionKey) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(sessionKeyIndex).getId(), sessionKey);
    }

    /**
     * The only setter here that takes a JSONArray. The array is handed to put as it is, rather
     * than being turned into a string first.
     */
    public void setReceiverList(JSONArray receiverList) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(receiverListIndex).getId(), receiverList);
    }
}
