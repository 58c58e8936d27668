/*
 * Builds an outgoing FLOW_DVSN_R001 message with three text fields. The constructor registers them
 * in mLayout, keeps the returned indexes and calls initSendMessage. Each setter then puts its
 * value under the key its index maps to.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_DVSN_R001: the divisions (and their employees) under a division code; an empty
 * code asks for the top level.
 */
public class TX_FLOW_DVSN_R001_REQ extends TxMessage {
    private int userIdIndex;
    private int userKeyIndex;
    private int departmentCodeIndex;

    public TX_FLOW_DVSN_R001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_DVSN_R001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        userKeyIndex = mLayout.addField(new TxField("USER_KEY", "USER_KEY"));
        departmentCodeIndex = mLayout.addField(new TxField("DEPARTMENT_CODE", "DEPARTMENT_CODE"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setUserKey(String userKey) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userKeyIndex).getId(), userKey);
    }

    /**
     * The code is put as given, so an empty string is sent as an empty value rather than left out;
     * per the class comment, that asks for the top level.
     */
    public void setDepartmentCode(String departmentCode) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(departmentCodeIndex).getId(), departmentCode);
    }
}
