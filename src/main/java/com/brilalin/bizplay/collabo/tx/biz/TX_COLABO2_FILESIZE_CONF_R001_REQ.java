/*
 * Builds the COLABO2_FILESIZE_CONF_R001 request. The constructor registers three fields in a new
 * TxRecord, keeps the index addField returns for each, and then calls initSendMessage. Each setter
 * uses one of those indexes to find the field's id and writes its argument there in mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_FILESIZE_CONF_R001: the largest file the user may upload.
 */
public class TX_COLABO2_FILESIZE_CONF_R001_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_FILESIZE_CONF_R001";

    private int userKeyIndex;
    private int companyIdIndex;
    private int channelIdIndex;

    public TX_COLABO2_FILESIZE_CONF_R001_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userKeyIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        companyIdIndex = mLayout.addField(new TxField("COMPANY_ID", "COMPANY_ID"));
        channelIdIndex = mLayout.addField(new TxField("CHANNEL_ID", "CHANNEL_ID"));

        super.initSendMessage(activity, uri);
    }

    public void setUserKey(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userKeyIndex).getId(), data);}

    /**
     * COMPANY_ID and CHANNEL_ID are written as given; null is passed straight to put.
     */
    public void setCompanyId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(companyIdIndex).getId(), data);}

    public void setChannelId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(channelIdIndex).getId(), data);}
}
