package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_USER_PRFL_R002: one user's profile.
 */
public class TX_COLABO2_USER_PRFL_R002_RES extends TxMessage {
    private int userIdIndex;
    private int userNameIndex;
    private int emailIndex;
    private int clphNoIndex;
    private int clphNtnlCdIndex;
    private int bsnnNmIndex;
    private int dvsnNmIndex;
    private int jbclNmIndex;
    private int cmpnNoIndex;
    private int cmpnNtnlCdIndex;
    private int cmpnTlphNoIndex;
    private int cmpnExtNoIndex;
    private int cmnmCdIndex;
    private int profilePhotoIndex;
    private int profileSubInfoIndex;
    private int profileExtraInfoIndex;
    private int profileEtcInfoIndex;
    private int sloganIndex;
    private int leaveYnIndex;
    private int updateAuthTypeIndex;
    private int updateAuthMessageIndex;

    public TX_COLABO2_USER_PRFL_R002_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "COLABO2_USER_PRFL_R002";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        userNameIndex = mLayout.addField(new TxField("USER_NAME", "USER_NAME"));
        emailIndex = mLayout.addField(new TxField("EMAIL", "EMAIL"));
        clphNoIndex = mLayout.addField(new TxField("CLPH_NO", "CLPH_NO"));
        clphNtnlCdIndex = mLayout.addField(new TxField("CLPH_NTNL_CD", "CLPH_NTNL_CD"));
        bsnnNmIndex = mLayout.addField(new TxField("BSNN_NM", "BSNN_NM"));
        dvsnNmIndex = mLayout.addField(new TxField("DVSN_NM", "DVSN_NM"));
        jbclNmIndex = mLayout.addField(new TxField("JBCL_NM", "JBCL_NM"));
        cmpnNoIndex = mLayout.addField(new TxField("CMPN_NO", "CMPN_NO"));
        cmpnNtnlCdIndex = mLayout.addField(new TxField("CMPN_NTNL_CD", "CMPN_NTNL_CD"));
        cmpnTlphNoIndex = mLayout.addField(new TxField("CMPN_TLPH_NO", "CMPN_TLPH_NO"));
        cmpnExtNoIndex = mLayout.addField(new TxField("CMPN_EXT_NO", "CMPN_EXT_NO"));
        cmnmCdIndex = mLayout.addField(new TxField("CMNM_CD", "CMNM_CD"));
        profilePhotoIndex = mLayout.addField(new TxField("PROFILE_PHOTO", "PROFILE_PHOTO"));
        profileSubInfoIndex = mLayout.addField(new TxField("PROFILE_SUB_INFO", "PROFILE_SUB_INFO"));
        profileExtraInfoIndex = mLayout.addField(new TxField("PROFILE_EXTRA_INFO", "PROFILE_EXTRA_INFO"));
        profileEtcInfoIndex = mLayout.addField(new TxField("PROFILE_ETC_INFO", "PROFILE_ETC_INFO"));
        sloganIndex = mLayout.addField(new TxField("SLOGAN", "SLOGAN"));
        leaveYnIndex = mLayout.addField(new TxField("LEAVE_YN", "LEAVE_YN"));
        updateAuthTypeIndex = mLayout.addField(new TxField("UPDATE_AUTH_TYPE", "UPDATE_AUTH_TYPE"));
        updateAuthMessageIndex = mLayout.addField(new TxField("UPDATE_AUTH_MESSAGE", "UPDATE_AUTH_MESSAGE"));

        super.initRecvMessage(context, obj, id);
    }

    public String getUserId() throws JSONException, Exception {
        return getString(mLayout.getField(userIdIndex).getId());
    }

    public String getUserName() throws JSONException, Exception {
        return getString(mLayout.getField(userNameIndex).getId());
    }

    public String getEmail() throws JSONException, Exception {
        return getString(mLayout.getField(emailIndex).getId());
    }

    public String getClphNo() throws JSONException, Exception {
        return getString(mLayout.getField(clphNoIndex).getId());
    }

    public String getClphNtnlCd() throws JSONException, Exception {
        return getString(mLayout.getField(clphNtnlCdIndex).getId());
    }

    public String getBsnnNm() throws JSONException, Exception {
        return getString(mLayout.getField(bsnnNmIndex).getId());
    }

    public String getDvsnNm() throws JSONException, Exception {
        return getString(mLayout.getField(dvsnNmIndex).getId());
    }

    public String getJbclNm() throws JSONException, Exception {
        return getString(mLayout.getField(jbclNmIndex).getId());
    }

    public String getCmpnNo() throws JSONException, Exception {
        return getString(mLayout.getField(cmpnNoIndex).getId());
    }

    public String getCmpnNtnlCd() throws JSONException, Exception {
        return getString(mLayout.getField(cmpnNtnlCdIndex).getId());
    }

    public String getCmpnTlphNo() throws JSONException, Exception {
        return getString(mLayout.getField(cmpnTlphNoIndex).getId());
    }

    public String getCmpnExtNo() throws JSONException, Exception {
        return getString(mLayout.getField(cmpnExtNoIndex).getId());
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

    public String getLeaveYn() throws JSONException, Exception {
        return getString(mLayout.getField(leaveYnIndex).getId());
    }

    public String getUpdateAuthType() throws JSONException, Exception {
        return getString(mLayout.getField(updateAuthTypeIndex).getId());
    }

    public String getUpdateAuthMessage() throws JSONException, Exception {
        return getString(mLayout.getField(updateAuthMessageIndex).getId());
    }
}
