/*
 * Builds the outgoing FLOW_MAIL_PUSH_C001 request from five string fields: user id, registration
 * time, mail id, subscription id and device id. The constructor registers them in a new layout
 * before initSendMessage runs. Each setter writes one value into mSendMessage under its own
 * field's id, so the setters can be called in any order.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_MAIL_PUSH_C001: registers a mail push subscription of the device.
 */
public class TX_FLOW_MAIL_PUSH_C001_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int mailIdIndex;
    /**
     * Position of SUBSCRIPTION_ID in the layout, as returned by addField; setSubscriptionId uses
     * it to find the field's id.
     */
    private int subscriptionIdIndex;
    private int deviceIdIndex;

    public TX_FLOW_MAIL_PUSH_C001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_MAIL_PUSH_C001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        mailIdIndex = mLayout.addField(new TxField("MAIL_ID", "MAIL_ID"));
        subscriptionIdIndex = mLayout.addField(new TxField("SUBSCRIPTION_ID", "SUBSCRIPTION_ID"));
        deviceIdIndex = mLayout.addField(new TxField("DEVICE_ID", "DEVICE_ID"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setMailId(String mailId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(mailIdIndex).getId(), mailId);
    }

    public void setSubscriptionId(String subscriptionId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(subscriptionIdIndex).getId(), subscriptionId);
    }

    /**
     * DEVICE_ID is also sent by FLOW_FILE_DOWN_HSTR_C001, under the same field name.
     */
    public void setDeviceId(String deviceId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(deviceIdIndex).getId(), deviceId);
    }
}
