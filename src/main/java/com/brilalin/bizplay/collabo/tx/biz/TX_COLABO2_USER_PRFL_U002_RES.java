/*
 * Registers the single key PROFILE_PHOTO before initRecvMessage runs, and getProfilePhoto returns
 * the string stored under that key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_USER_PRFL_U002: the profile photo after the update.
 */
public class TX_COLABO2_USER_PRFL_U002_RES extends TxMessage {
    private int profilePhotoIndex;

    public TX_COLABO2_USER_PRFL_U002_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "COLABO2_USER_PRFL_U002";
        mLayout = new TxRecord();
        profilePhotoIndex = mLayout.addField(new TxField("PROFILE_PHOTO", "PROFILE_PHOTO"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * The photo is read through getString and comes back as text, under the same key name that the
     * profile reply uses.
     */
    public String getProfilePhoto() throws JSONException, Exception {
        return getString(mLayout.getField(profilePhotoIndex).getId());
    }
}
