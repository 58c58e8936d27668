/*
 * Builds the profile update request. The constructor registers 13 keys, keeps each returned index,
 * and then calls initSendMessage. Each setter afterwards puts one value into mSendMessage under
 * its field's id. The setters are independent and can be called in any order once the object
 * exists. Nothing here checks which of them were called.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Request COLABO2_USER_PRFL_U002: updates the user's profile fields or profile photo (FILE_LIST,
 * the saved file records).
 */
public class TX_COLABO2_USER_PRFL_U002_REQ extends TxMessage {
    /**
     * Each holds the position addField returned for one key, and each is used only by its own
     * setter to look that field up again.
     */
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int userDsncIndex;
    private int userNameIndex;
    private int emailIndex;
    private int cellPhoneCountryCodeIndex;
    private int cellPhoneIndex;
    private int companyIndex;
    private int departmentIndex;
    private int positionIndex;
    private int companyPhoneCountryCodeIndex;
    private int companyPhoneIndex;
    private int fileListIndex;

    /**
     * Unlike the response classes, this constructor takes no payload: initSendMessage gets only
     * context and id. Every setter writes into mSendMessage, so that object must exist once this
     * constructor finishes.
     */
    public TX_COLABO2_USER_PRFL_U002_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO2_USER_PRFL_U002";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        // RGSN_DTTM and USER_DSNC have no counterpart among the profile reply's keys, so their
        // values must come from the caller.
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        userDsncIndex = mLayout.addField(new TxField("USER_DSNC", "USER_DSNC"));
        userNameIndex = mLayout.addField(new TxField("USER_NAME", "USER_NAME"));
        emailIndex = mLayout.addField(new TxField("EMAIL", "EMAIL"));
        // The key names differ from the profile reply: CELL_PHONE_COUNTRY_CODE, CELL_PHONE and
        // COMPANY here, against CLPH_NTNL_CD, CELL_PHONE_NO and COMPANY_NAME there. Copying a read
        // profile into this request therefore needs a key-by-key mapping.
        cellPhoneCountryCodeIndex = mLayout.addField(new TxField("CELL_PHONE_COUNTRY_CODE", "CELL_PHONE_COUNTRY_CODE"));
        cellPhoneIndex = mLayout.addField(new TxField("CELL_PHONE", "CELL_PHONE"));
        companyIndex = mLayout.addField(new TxField("COMPANY", "COMPANY"));
        departmentIndex = mLayout.addField(new TxField("DEPARTMENT", "DEPARTMENT"));
        positionIndex = mLayout.addField(new TxField("POSITION", "POSITION"));
        companyPhoneCountryCodeIndex = mLayout.addField(new TxField("COMPANY_PHONE_COUNTRY_CODE", "COMPANY_PHONE_COUNTRY_CODE"));
        companyPhoneIndex = mLayout.addField(new TxField("COMPANY_PHONE", "COMPANY_PHONE"));
        fileListIndex = mLayout.addField(new TxField("FILE_LIST", "FILE_LIST"));

        // Must stay after mTxNo and all 13 addField calls, so the message is set up with the full
        // layout in place.
        super.initSendMessage(context, id);
    }

    /**
     * Each setter writes one key and stores the value as given. No trimming or null check happens
     * in this class.
     */
    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setUserDsnc(String userDsnc) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userDsncIndex).getId(), userDsnc);
    }

    public void setUserName(String userName) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userNameIndex).getId(), userName);
    }

    public void setEmail(String email) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(emailIndex).getId(), email);
    }

    public void setCellPhoneCountryCode(String cellPhoneCountryCode) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(cellPhoneCountryCodeIndex).getId(), cellPhoneCountryCode);
    }

    public void setCellPhone(String cellPhone) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(cellPhoneIndex).getId(), cellPhone);
    }

    public void setCompany(String company) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(companyIndex).getId(), company);
    }

    public void setDepartment(String department) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(departmentIndex).getId(), department);
    }

    public void setPosition(String position) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(positionIndex).getId(), position);
    }

    public void setCompanyPhoneCountryCode(String companyPhoneCountryCode) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(companyPhoneCountryCodeIndex).getId(), companyPhoneCountryCode);
    }

    public void setCompanyPhone(String companyPhone) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(companyPhoneIndex).getId(), companyPhone);
    }

    /**
     * The array is put as a JSONArray value, not as text, so the file records are sent as a nested
     * array. FILE_LIST is the only non-string value in this request.
     */
    public void setFileList(JSONArray fileList) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(fileListIndex).getId(), fileList);
    }
}
