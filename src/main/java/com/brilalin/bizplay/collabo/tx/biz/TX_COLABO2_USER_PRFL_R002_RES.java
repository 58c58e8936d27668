/*
 * Gives typed string access to one profile reply. The constructor registers 21 keys in a fresh
 * TxRecord and keeps the int that each addField call returns. Only after that does it pass the
 * received object to initRecvMessage. Each getter turns its stored int back into a field with
 * getField, uses that field's id as the key, and reads the value with the inherited getString. The
 * layout built in the constructor is therefore the state that every getter depends on.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_USER_PRFL_R002: one user's profile, and whether (EDIT_AUTHORITY) and why not
 * (EDIT_AUTHORITY_MESSAGE) the user may edit it.
 */
public class TX_COLABO2_USER_PRFL_R002_RES extends TxMessage {
    /**
     * Each of these ints is the value addField returned for one key, and it is used only to find
     * that field again. None is assigned outside the constructor, so they stay fixed for the life
     * of the object.
     */
    private int userIdIndex;
    private int userNameIndex;
    private int emailIndex;
    private int cellPhoneNoIndex;
    /**
     * The update request in this package has no CLPH_NTNL_CD, CELL_PHONE_NO or COMPANY_NAME key.
     * Values read under those keys therefore cannot be sent back under the same names and must be
     * mapped to that request's own keys.
     */
    private int clphNtnlCdIndex;
    private int companyNameIndex;
    private int departmentIndex;
    private int positionIndex;
    private int companyPhoneIndex;
    private int companyPhoneCountryCodeIndex;
    /**
     * COMPANY_PHONE and CMPN_TLPH_NO are registered as two separate keys with separate getters, so
     * reading one tells nothing about the other.
     */
    private int cmpnTlphNoIndex;
    private int extensionNumberIndex;
    private int cmnmCdIndex;
    private int profilePhotoIndex;
    private int profileSubInfoIndex;
    private int profileExtraInfoIndex;
    private int profileEtcInfoIndex;
    private int sloganIndex;
    private int leaveYnIndex;
    private int editAuthorityIndex;
    private int editAuthorityMessageIndex;

    /**
     * obj is the received payload and is handed unchanged to initRecvMessage along with context
     * and id. Every TxField here is built with the same string for both arguments.
     */
    public TX_COLABO2_USER_PRFL_R002_RES(Activity context, Object obj, String id) throws Exception {
        // The transaction number is set before initRecvMessage, so it is already in place when
        // that call runs.
        mTxNo = "COLABO2_USER_PRFL_R002";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        userNameIndex = mLayout.addField(new TxField("USER_NAME", "USER_NAME"));
        emailIndex = mLayout.addField(new TxField("EMAIL", "EMAIL"));
        cellPhoneNoIndex = mLayout.addField(new TxField("CELL_PHONE_NO", "CELL_PHONE_NO"));
        clphNtnlCdIndex = mLayout.addField(new TxField("CLPH_NTNL_CD", "CLPH_NTNL_CD"));
        companyNameIndex = mLayout.addField(new TxField("COMPANY_NAME", "COMPANY_NAME"));
        departmentIndex = mLayout.addField(new TxField("DEPARTMENT", "DEPARTMENT"));
        positionIndex = mLayout.addField(new TxField("POSITION", "POSITION"));
        companyPhoneIndex = mLayout.addField(new TxField("COMPANY_PHONE", "COMPANY_PHONE"));
        companyPhoneCountryCodeIndex = mLayout.addField(new TxField("COMPANY_PHONE_COUNTRY_CODE", "COMPANY_PHONE_COUNTRY_CODE"));
        cmpnTlphNoIndex = mLayout.addField(new TxField("CMPN_TLPH_NO", "CMPN_TLPH_NO"));
        extensionNumberIndex = mLayout.addField(new TxField("EXTENSION_NUMBER", "EXTENSION_NUMBER"));
        cmnmCdIndex = mLayout.addField(new TxField("CMNM_CD", "CMNM_CD"));
        profilePhotoIndex = mLayout.addField(new TxField("PROFILE_PHOTO", "PROFILE_PHOTO"));
        profileSubInfoIndex = mLayout.addField(new TxField("PROFILE_SUB_INFO", "PROFILE_SUB_INFO"));
        profileExtraInfoIndex = mLayout.addField(new TxField("PROFILE_EXTRA_INFO", "PROFILE_EXTRA_INFO"));
        profileEtcInfoIndex = mLayout.addField(new TxField("PROFILE_ETC_INFO", "PROFILE_ETC_INFO"));
        sloganIndex = mLayout.addField(new TxField("SLOGAN", "SLOGAN"));
        leaveYnIndex = mLayout.addField(new TxField("LEAVE_YN", "LEAVE_YN"));
        editAuthorityIndex = mLayout.addField(new TxField("EDIT_AUTHORITY", "EDIT_AUTHORITY"));
        editAuthorityMessageIndex = mLayout.addField(new TxField("EDIT_AUTHORITY_MESSAGE", "EDIT_AUTHORITY_MESSAGE"));

        // This stays the last step, after mTxNo and all 21 fields exist. Moving it earlier would
        // have it run while the layout still lacks some or all of its keys.
        super.initRecvMessage(context, obj, id);
    }

    /**
     * Like every getter in this class, this looks up the field by the index saved in the
     * constructor and reads getString under that field's id. What comes back for a key absent from
     * the reply is decided by getString.
     */
    public String getUserId() throws JSONException, Exception {
        return getString(mLayout.getField(userIdIndex).getId());
    }

    public String getUserName() throws JSONException, Exception {
        return getString(mLayout.getField(userNameIndex).getId());
    }

    public String getEmail() throws JSONException, Exception {
        return getString(mLayout.getField(emailIndex).getId());
    }

    public String getCellPhoneNo() throws JSONException, Exception {
        return getString(mLayout.getField(cellPhoneNoIndex).getId());
    }

    /**
     * Unlike the other getters, this one keeps the raw key in its method name.
     */
    public String getCLPH_NTNL_CD() throws JSONException, Exception {
        return getString(mLayout.getField(clphNtnlCdIndex).getId());
    }

    public String getCompanyName() throws JSONException, Exception {
        return getString(mLayout.getField(companyNameIndex).getId());
    }

    public String getDepartment() throws JSONException, Exception {
        return getString(mLayout.getField(departmentIndex).getId());
    }

    public String getPosition() throws JSONException, Exception {
        return getString(mLayout.getField(positionIndex).getId());
    }

    public String getCompanyPhone() throws JSONException, Exception {
        return getString(mLayout.getField(companyPhoneIndex).getId());
    }

    public String getCompanyPhoneCountryCode() throws JSONException, Exception {
        return getString(mLayout.getField(companyPhoneCountryCodeIndex).getId());
    }

    public String getCmpnTlphNo() throws JSONException, Exception {
        return getString(mLayout.getField(cmpnTlphNoIndex).getId());
    }

    public String getExtensionNumber() throws JSONException, Exception {
        return getString(mLayout.getField(extensionNumberIndex).getId());
    }

    public String getCmnmCd() throws JSONException, Exception {
        return getString(mLayout.getField(cmnmCdIndex).getId());
    }

    public String getProfilePhoto() throws JSONException, Exception {
        return getString(mLayout.getField(profilePhotoIndex).getId());
    }

    public String getProfileSubInfo() throws JSONException, Exception {
        return getString(mLayout.getField(profileSubInfoIndex).getId());
    }

    public String getProfileExtraInfo() throws JSONException, Exception {
        return getString(mLayout.getField(profileExtraInfoIndex).getId());
    }

    public String getProfileEtcInfo() throws JSONException, Exception {
        return getString(mLayout.getField(profileEtcInfoIndex).getId());
    }

    public String getSlogan() throws JSONException, Exception {
        return getString(mLayout.getField(sloganIndex).getId());
    }

    /**
     * LEAVE_YN is returned as plain text, not a boolean, so callers compare the string themselves.
     */
    public String getLeaveYn() throws JSONException, Exception {
        return getString(mLayout.getField(leaveYnIndex).getId());
    }

    /**
     * EDIT_AUTHORITY also comes back as a String, so callers must test its text rather than a
     * flag.
     */
    public String getEditAuthority() throws JSONException, Exception {
        return getString(mLayout.getField(editAuthorityIndex).getId());
    }

    public String getEditAuthorityMessage() throws JSONException, Exception {
        return getString(mLayout.getField(editAuthorityMessageIndex).getId());
    }
}
