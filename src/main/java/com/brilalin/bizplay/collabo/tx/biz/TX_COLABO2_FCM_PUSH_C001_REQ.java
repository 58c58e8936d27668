/*
 * Builds the COLABO2_FCM_PUSH_C001 request that carries a push token. The constructor takes a
 * Context rather than an Activity, so it can be built wherever a Context is at hand, registers
 * eight keys in a new TxRecord, and then calls initSendMessage. The setters, one per key, each
 * write their argument under the matching field id in mSendMessage; a key never set is not written
 * by this class.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_FCM_PUSH_C001: registers the device's push token.
 */
public class TX_COLABO2_FCM_PUSH_C001_REQ extends TxMessage {
    /**
     * Public and static, so the code can be read without building a request; the constructor
     * copies it into mTxNo.
     */
    public static final String TX_CODE = "COLABO2_FCM_PUSH_C001";

    /**
     * Indexes returned by addField, assigned in the constructor and used by the setters to reach
     * each field's id.
     */
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int deviceIdIndex;
    private int deviceTypeIndex;
    private int fcmTokenIndex;
    private int appIdIndex;
    private int flowGubunIndex;
    private int remarkIndex;

    public TX_COLABO2_FCM_PUSH_C001_REQ(Context context, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        deviceIdIndex = mLayout.addField(new TxField("DEVICE_ID", "DEVICE_ID"));
        deviceTypeIndex = mLayout.addField(new TxField("DEVICE_TYPE", "DEVICE_TYPE"));
        fcmTokenIndex = mLayout.addField(new TxField("FCM_TOKEN", "FCM_TOKEN"));
        appIdIndex = mLayout.addField(new TxField("APP_ID", "APP_ID"));
        flowGubunIndex = mLayout.addField(new TxField("FLOW_GUBUN", "FLOW_GUBUN"));
        remarkIndex = mLayout.addField(new TxField("REMARK", "REMARK"));

        // Called last, after all eight fields are in the layout.
        super.initSendMessage(context, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), data);}

    public void setDeviceId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(deviceIdIndex).getId(), data);}

    public void setDeviceType(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(deviceTypeIndex).getId(), data);}

    public void setFcmToken(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(fcmTokenIndex).getId(), data);}

    public void setAppId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(appIdIndex).getId(), data);}

    public void setFlowGubun(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(flowGubunIndex).getId(), data);}

    /**
     * Its upper-case name differs from the other setters; it writes the REMARK key.
     */
    public void setREMARK(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(remarkIndex).getId(), data);}
}
