/*
 * Wraps one received participant record. Its ten string keys (user id and name, company,
 * department, position, profile image URL, email, phone number, status message and target type)
 * are registered in a TxRecord layout before initRecvMessage takes in the raw record object.
 * Unlike the reply classes, it takes its transaction code from the caller: whatever id is passed
 * becomes mTxNo and is also handed to initRecvMessage. Each getter looks up its key through the
 * stored index and returns the value as a string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * One participant record of COLABO2_SENDIENCE_R101 (also the record type of
 * COLABO2_CHAT_SENDIENCE_R002's SENDIENCE_REC).
 */
public class TX_COLABO2_SENDIENCE_R101_RES_REC1 extends TxMessage {
    /**
     * Each index field holds the position addField returned for its key, and the getters rely on
     * that value alone to find the key again, so adding a key means adding both the field and its
     * addField line.
     */
    private int userIdIndex;
    private int userNameIndex;
    private int companyNameIndex;
    private int departmentNameIndex;
    private int positionIndex;
    private int profileImageUrlIndex;
    private int emailIndex;
    private int phoneNumberIndex;
    private int statusMessageIndex;
    private int targetTypeIndex;

    public TX_COLABO2_SENDIENCE_R101_RES_REC1(Context context, Object obj, String id) throws Exception {
        // The id does double duty here: TX_COLABO2_SENDIENCE_R101_RES.getRecord passes
        // COLABO2_SENDIENCE_R101, so a record built that way carries the parent's code rather than
        // one of its own.
        mTxNo = id;
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        userNameIndex = mLayout.addField(new TxField("USER_NAME", "USER_NAME"));
        companyNameIndex = mLayout.addField(new TxField("COMPANY_NAME", "COMPANY_NAME"));
        departmentNameIndex = mLayout.addField(new TxField("DEPARTMENT_NAME", "DEPARTMENT_NAME"));
        positionIndex = mLayout.addField(new TxField("POSITION", "POSITION"));
        profileImageUrlIndex = mLayout.addField(new TxField("PROFILE_IMAGE_URL", "PROFILE_IMAGE_URL"));
        emailIndex = mLayout.addField(new TxField("EMAIL", "EMAIL"));
        phoneNumberIndex = mLayout.addField(new TxField("PHONE_NUMBER", "PHONE_NUMBER"));
        statusMessageIndex = mLayout.addField(new TxField("STATUS_MESSAGE", "STATUS_MESSAGE"));
        targetTypeIndex = mLayout.addField(new TxField("TARGET_TYPE", "TARGET_TYPE"));

        super.initRecvMessage(context, obj, id);
    }

    public String getUserId() throws JSONException, Exception {
        return getString(mLayout.getField(userIdIndex).getId());
    }

    public String getUserName() throws JSONException, Exception {
        return getString(mLayout.getField(userNameIndex).getId());
    }

    public String getCompanyName() throws JSONException, Exception {
        return getString(mLayout.getField(companyNameIndex).getId());
    }

    public String getDepartmentName() throws JSONException, Exception {
        return getString(mLayout.getField(departmentNameIndex).getId());
    }

    public String getPosition() throws JSONException, Exception {
        return getString(mLayout.getField(positionIndex).getId());
    }

    public String getProfileImageUrl() throws JSONException, Exception {
        return getString(mLayout.getField(profileImageUrlIndex).getId());
    }

    public String getEmail() throws JSONException, Exception {
        return getString(mLayout.getField(emailIndex).getId());
    }

    public String getPhoneNumber() throws JSONException, Exception {
        return getString(mLayout.getField(phoneNumberIndex).getId());
    }

    public String getStatusMessage() throws JSONException, Exception {
        return getString(mLayout.getField(statusMessageIndex).getId());
    }

    public String getTargetType() throws JSONException, Exception {
        return getString(mLayout.getField(targetTypeIndex).getId());
    }
}
