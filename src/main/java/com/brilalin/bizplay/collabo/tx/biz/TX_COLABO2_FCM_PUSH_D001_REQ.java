/*
 * Builds the COLABO2_FCM_PUSH_D001 request. Its constructor registers five keys, USER_ID,
 * RGSN_DTTM, FCM_TOKEN, PUSH_DEVICE_ID and UUID, in a new TxRecord and then calls initSendMessage
 * with the activity and uri. Each setter writes its argument under one field's id in mSendMessage,
 * with no check on null or empty values.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_FCM_PUSH_D001: removes the device's push token.
 */
public class TX_COLABO2_FCM_PUSH_D001_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_FCM_PUSH_D001";

    /**
     * Indexes from addField, written once in the constructor and read by the setters.
     */
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int fcmTokenIndex;
    private int pushDeviceIdIndex;
    private int uuidIndex;

    /**
     * Needs an Activity, where the matching C001 request accepts any Context.
     */
    public TX_COLABO2_FCM_PUSH_D001_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        fcmTokenIndex = mLayout.addField(new TxField("FCM_TOKEN", "FCM_TOKEN"));
        pushDeviceIdIndex = mLayout.addField(new TxField("PUSH_DEVICE_ID", "PUSH_DEVICE_ID"));
        uuidIndex = mLayout.addField(new TxField("UUID", "UUID"));

        // Runs after the layout is complete.
        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), data);}

    public void setFcmToken(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(fcmTokenIndex).getId(), data);}

    public void setPushDeviceId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pushDeviceIdIndex).getId(), data);}

    public void setUuid(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(uuidIndex).getId(), data);}
}
