/*
 * Reads one employee entry of a FLOW_EMPL_R001 response as fourteen text fields.
 * TX_FLOW_EMPL_R001_RES.getEmplRec builds it from the raw record and passes FLOW_EMPL_R001 as id,
 * which becomes this object's transaction number. The constructor registers every field in mLayout
 * before calling initRecvMessage. Each getter looks its stored index up with getField(...).getId()
 * and reads that key through getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * One employee of the FLOW_EMPL_R001 response.
 */
public class TX_FLOW_EMPL_R001_RES_EMPL_REC extends TxMessage {
    /**
     * Each is the position addField returned for one field. A getter must read the index stored
     * for its own field, or it returns another field's value.
     */
    private int userIdIndex;
    private int userNameIndex;
    private int employeeNumberIndex;
    private int profileImageUrlIndex;
    private int companyNameIndex;
    private int companyCodeIndex;
    private int companyDomainIndex;
    private int dvsnNmIndex;
    private int jobTitleIndex;
    private int phoneNumberIndex;
    private int companyPhoneNumberIndex;
    private int emailIndex;
    private int extensionNumberIndex;
    private int useYnIndex;

    /**
     * Takes a Context, so the response wrapper can pass its mContext; the id argument, not a fixed
     * string, becomes mTxNo.
     */
    public TX_FLOW_EMPL_R001_RES_EMPL_REC(Context context, Object obj, String id) throws Exception {
        mTxNo = id;
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        userNameIndex = mLayout.addField(new TxField("USER_NAME", "USER_NAME"));
        employeeNumberIndex = mLayout.addField(new TxField("EMPLOYEE_NUMBER", "EMPLOYEE_NUMBER"));
        profileImageUrlIndex = mLayout.addField(new TxField("PROFILE_IMAGE_URL", "PROFILE_IMAGE_URL"));
        companyNameIndex = mLayout.addField(new TxField("COMPANY_NAME", "COMPANY_NAME"));
        companyCodeIndex = mLayout.addField(new TxField("COMPANY_CODE", "COMPANY_CODE"));
        companyDomainIndex = mLayout.addField(new TxField("COMPANY_DOMAIN", "COMPANY_DOMAIN"));
        dvsnNmIndex = mLayout.addField(new TxField("DVSN_NM", "DVSN_NM"));
        jobTitleIndex = mLayout.addField(new TxField("JOB_TITLE", "JOB_TITLE"));
        phoneNumberIndex = mLayout.addField(new TxField("PHONE_NUMBER", "PHONE_NUMBER"));
        companyPhoneNumberIndex = mLayout.addField(new TxField("COMPANY_PHONE_NUMBER", "COMPANY_PHONE_NUMBER"));
        emailIndex = mLayout.addField(new TxField("EMAIL", "EMAIL"));
        extensionNumberIndex = mLayout.addField(new TxField("EXTENSION_NUMBER", "EXTENSION_NUMBER"));
        // Registered last; getUseYn reaches this field through the index stored here, not through
        // its position.
        useYnIndex = mLayout.addField(new TxField("USE_YN", "USE_YN"));

        super.initRecvMessage(context, obj, id);
    }

    public String getUserId() throws JSONException, Exception {
        return getString(mLayout.getField(userIdIndex).getId());
    }

    public String getUserName() throws JSONException, Exception {
        return getString(mLayout.getField(userNameIndex).getId());
    }

    /**
     * The employee number is a field separate from USER_ID and may differ from it; both are
     * returned as strings.
     */
    public String getEmployeeNumber() throws JSONException, Exception {
        return getString(mLayout.getField(employeeNumberIndex).getId());
    }

    public String getProfileImageUrl() throws JSONException, Exception {
        return getString(mLayout.getField(profileImageUrlIndex).getId());
    }

    public String getCompanyName() throws JSONException, Exception {
        return getString(mLayout.getField(companyNameIndex).getId());
    }

    public String getCompanyCode() throws JSONException, Exception {
        return getString(mLayout.getField(companyCodeIndex).getId());
    }

    /**
     * Company domain, name and code are three separate fields that this record carries side by
     * side, not as a nested company record.
     */
    public String getCompanyDomain() throws JSONException, Exception {
        return getString(mLayout.getField(companyDomainIndex).getId());
    }

    public String getDvsnNm() throws JSONException, Exception {
        return getString(mLayout.getField(dvsnNmIndex).getId());
    }

    public String getJobTitle() throws JSONException, Exception {
        return getString(mLayout.getField(jobTitleIndex).getId());
    }

    public String getPhoneNumber() throws JSONException, Exception {
        return getString(mLayout.getField(phoneNumberIndex).getId());
    }

    /**
     * There are two phone fields, PHONE_NUMBER and COMPANY_PHONE_NUMBER, plus EXTENSION_NUMBER.
     * Each is returned as the text received, so leading zeros survive.
     */
    public String getCompanyPhoneNumber() throws JSONException, Exception {
        return getString(mLayout.getField(companyPhoneNumberIndex).getId());
    }

    public String getEmail() throws JSONException, Exception {
        return getString(mLayout.getField(emailIndex).getId());
    }

    public String getExtensionNumber() throws JSONException, Exception {
        return getString(mLayout.getField(extensionNumberIndex).getId());
    }

    /**
     * Returned as text, not a boolean, so callers compare the string themselves.
     */
    public String getUseYn() throws JSONException, Exception {
        return getString(mLayout.getField(useYnIndex).getId());
    }
}
