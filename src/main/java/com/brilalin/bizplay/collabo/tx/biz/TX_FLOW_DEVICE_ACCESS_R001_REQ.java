/*
 * Builds an outgoing FLOW_DEVICE_ACCESS_R001 message. The constructor registers four fields, keeps
 * their addField indexes, then calls initSendMessage. Each setter maps its index back to a key
 * through getField(...).getId() and puts the value into mSendMessage, so the setters work only on
 * a constructed object.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_DEVICE_ACCESS_R001: the devices registered to a user.
 */
public class TX_FLOW_DEVICE_ACCESS_R001_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int srchUserIdIndex;
    private int duidIndex;

    public TX_FLOW_DEVICE_ACCESS_R001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_DEVICE_ACCESS_R001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        srchUserIdIndex = mLayout.addField(new TxField("SRCH_USER_ID", "SRCH_USER_ID"));
        duidIndex = mLayout.addField(new TxField("DUID", "DUID"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    /**
     * SRCH_USER_ID is a field separate from USER_ID, so the two ids are put independently and may
     * differ.
     */
    public void setSrchUserId(String srchUserId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(srchUserIdIndex).getId(), srchUserId);
    }

    /**
     * DUID is sent as given; this class does not check it against any device record.
     */
    public void setDuid(String duid) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(duidIndex).getId(), duid);
    }
}
