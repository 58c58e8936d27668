/*
 * Builds one sales entry as its own send message. The constructor registers six String fields in
 * mLayout and then calls initSendMessage. Each setter puts its value under the matching field id
 * in mSendMessage. Unlike the top-level requests, it has no fixed transaction code: the uri
 * argument is stored in mTxNo and also passed to initSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * One sales record of a schedule post, put into the SALES_REC array of COLABO2_COMMT_C101/U101.
 */
public class TX_COLABO2_COMMT_REQ_PB_SALES_REC extends TxMessage {
    private int scheduleGbIndex;
    private int customerTypeIndex;
    private int customerIdIndex;
    private int customerInfoIndex;
    private int activityContentIndex;
    private int completeYnIndex;

    public TX_COLABO2_COMMT_REQ_PB_SALES_REC(Activity activity, String uri) throws Exception {
        super();
        // The uri doubles as the transaction number, so the caller decides which code this record
        // carries.
        mTxNo = uri;
        mLayout = new TxRecord();

        // All six fields are plain Strings; this record declares no nested arrays.
        scheduleGbIndex = mLayout.addField(new TxField("SCHEDULE_GB", "SCHEDULE_GB"));
        customerTypeIndex = mLayout.addField(new TxField("CUSTOMER_TYPE", "CUSTOMER_TYPE"));
        customerIdIndex = mLayout.addField(new TxField("CUSTOMER_ID", "CUSTOMER_ID"));
        customerInfoIndex = mLayout.addField(new TxField("CUSTOMER_INFO", "CUSTOMER_INFO"));
        activityContentIndex = mLayout.addField(new TxField("ACTIVITY_CONTENT", "ACTIVITY_CONTENT"));
        completeYnIndex = mLayout.addField(new TxField("COMPLETE_YN", "COMPLETE_YN"));

        super.initSendMessage(activity, uri);
    }

    public void setScheduleGb(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(scheduleGbIndex).getId(), data);}

    public void setCustomerType(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(customerTypeIndex).getId(), data);}

    public void setCustomerId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(customerIdIndex).getId(), data);}

    public void setCustomerInfo(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(customerInfoIndex).getId(), data);}

    public void setActivityContent(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(activityContentIndex).getId(), data);}

    /**
     * The value is passed through unchecked; this class does not limit it to any set of codes.
     */
    public void setCompleteYn(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(completeYnIndex).getId(), data);}
}
