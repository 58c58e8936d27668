/*
 * Builds the COLABO2_REVIEW_R002 request, which carries only USER_ID and RGSN_DTTM. Each setter
 * finds its field through the index stored when the constructor added it, then writes the value
 * into mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO2_REVIEW_R002: the list of reviews (recommendations) written for the user.
 */
public class TX_COLABO2_REVIEW_R002_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;

    public TX_COLABO2_REVIEW_R002_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO2_REVIEW_R002";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));

        // Called after both fields are added, so the layout is complete when the send message is
        // set up.
        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }
}
