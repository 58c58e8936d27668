/*
 * Builds the COLABO2_NTNL_R001 request. The user id and RGSN_DTTM fields are registered before
 * initSendMessage is called, and each setter puts its string into mSendMessage under its field's
 * id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_NTNL_R001: the list of country calling codes.
 */
public class TX_COLABO2_NTNL_R001_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_NTNL_R001";

    private int userIdIndex;
    private int userKeyIndex;

    public TX_COLABO2_NTNL_R001_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        // setUserKey writes under the RGSN_DTTM field id, so the key passed in is sent as that
        // field.
        userKeyIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));

        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setUserKey(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userKeyIndex).getId(), data);}
}
