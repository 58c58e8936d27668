/*
 * Wraps a received FLOW_MG_R001 response. The constructor registers nine string fields before
 * initRecvMessage takes in the received object: three URLs, two versions, a version flag, two
 * update messages and an update URL. Each getter returns its field as a raw string through
 * getString. Nothing here compares versions or picks a message, so the caller decides between the
 * normal and forced update messages, for example by comparing the installed version with
 * MINIMUM_VERSION.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_MG_R001: member/forgotten id/password URLs, the latest and minimum versions
 * with their update messages, and the update URL.
 */
public class TX_FLOW_MG_R001_RES extends TxMessage {
    /**
     * Each index is the position addField returned for one column; getters use it to fetch the
     * field's id rather than repeating the name.
     */
    private int memberUrlIndex;
    private int forgetIdUrlIndex;
    private int forgetPwUrlIndex;
    private int latestVersionIndex;
    private int minimumVersionIndex;
    private int versionFlagIndex;
    private int updateMessageIndex;
    private int forceUpdateMessageIndex;
    private int updateUrlIndex;

    public TX_FLOW_MG_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_MG_R001";
        mLayout = new TxRecord();
        memberUrlIndex = mLayout.addField(new TxField("MEMBER_URL", "MEMBER_URL"));
        forgetIdUrlIndex = mLayout.addField(new TxField("FORGET_ID_URL", "FORGET_ID_URL"));
        forgetPwUrlIndex = mLayout.addField(new TxField("FORGET_PW_URL", "FORGET_PW_URL"));
        latestVersionIndex = mLayout.addField(new TxField("LATEST_VERSION", "LATEST_VERSION"));
        minimumVersionIndex = mLayout.addField(new TxField("MINIMUM_VERSION", "MINIMUM_VERSION"));
        versionFlagIndex = mLayout.addField(new TxField("VERSION_FLAG", "VERSION_FLAG"));
        updateMessageIndex = mLayout.addField(new TxField("UPDATE_MESSAGE", "UPDATE_MESSAGE"));
        forceUpdateMessageIndex = mLayout.addField(new TxField("FORCE_UPDATE_MESSAGE", "FORCE_UPDATE_MESSAGE"));
        updateUrlIndex = mLayout.addField(new TxField("UPDATE_URL", "UPDATE_URL"));

        super.initRecvMessage(context, obj, id);
    }

    public String getMemberUrl() throws JSONException, Exception {
        return getString(mLayout.getField(memberUrlIndex).getId());
    }

    public String getForgetIdUrl() throws JSONException, Exception {
        return getString(mLayout.getField(forgetIdUrlIndex).getId());
    }

    public String getForgetPwUrl() throws JSONException, Exception {
        return getString(mLayout.getField(forgetPwUrlIndex).getId());
    }

    /**
     * Returned as text, so comparing versions such as "1.10.0" and "1.9.0" as strings would rank
     * 1.10.0 lower; split them and compare the numeric parts instead.
     */
    public String getLatestVersion() throws JSONException, Exception {
        return getString(mLayout.getField(latestVersionIndex).getId());
    }

    public String getMinimumVersion() throws JSONException, Exception {
        return getString(mLayout.getField(minimumVersionIndex).getId());
    }

    /**
     * The flag is passed through unchanged; the caller interprets its values.
     */
    public String getVersionFlag() throws JSONException, Exception {
        return getString(mLayout.getField(versionFlagIndex).getId());
    }

    public String getUpdateMessage() throws JSONException, Exception {
        return getString(mLayout.getField(updateMessageIndex).getId());
    }

    public String getForceUpdateMessage() throws JSONException, Exception {
        return getString(mLayout.getField(forceUpdateMessageIndex).getId());
    }

    public String getUpdateUrl() throws JSONException, Exception {
        return getString(mLayout.getField(updateUrlIndex).getId());
    }
}
