/*
 * Reads a COLABO2_L106 reply. Five fields are declared and the received object is handed to
 * initRecvMessage. The scalar values are read with getString, while LIST_DATA comes back unwrapped
 * through getRecord.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_L106: one page of the user's projects.
 */
public class TX_COLABO2_L106_RES extends TxMessage {
    private int totalCountIndex;
    private int nextYnIndex;
    private int userNameIndex;
    private int userProfilePhotoIndex;
    private int listDataIndex;

    public TX_COLABO2_L106_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_L106";
        mLayout = new TxRecord();

        totalCountIndex = mLayout.addField(new TxField("TOTAL_COUNT", "TOTAL_COUNT"));
        nextYnIndex = mLayout.addField(new TxField("NEXT_YN", "다음 여부"));
        userNameIndex = mLayout.addField(new TxField("USER_NAME", "USER_NAME"));
        userProfilePhotoIndex = mLayout.addField(new TxField("USER_PROFILE_PHOTO", "USER_PROFILE_PHOTO"));
        listDataIndex = mLayout.addField(new TxField("LIST_DATA", "LIST_DATA"));

        super.initRecvMessage(activity, obj, id);
    }

    /**
     * Returned as the received String, not as a number, so parse it before comparing counts.
     */
    public String getTotalCount() throws JSONException, Exception {
        return getString(mLayout.getField(totalCountIndex).getId());}

    public String getNextYn() throws JSONException, Exception {
        return getString(mLayout.getField(nextYnIndex).getId());}

    public String getUserName() throws JSONException, Exception {
        return getString(mLayout.getField(userNameIndex).getId());}

    public String getUserProfilePhoto() throws JSONException, Exception {
        return getString(mLayout.getField(userProfilePhotoIndex).getId());}

    /**
     * Unlike the other getters, this returns the raw record object. No item class wraps it here,
     * so the caller must choose one to read the rows.
     */
    public Object getListData() throws JSONException, Exception {
        return getRecord(mLayout.getField(listDataIndex).getId());}
}
