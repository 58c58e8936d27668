/*
 * Wraps the CNPL_LIST part of a COLABO2_CHAT_CNPL_R001 reply and reads five string values per
 * person: name, company, team, position and photo URL. Unlike the top-level reply, it takes its
 * transaction code from the id argument, which the parent sets to its own mTxNo. The raw record
 * object goes to initRecvMessage after the five fields are declared. Each getter turns its stored
 * index into a field id and reads it with getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * People rows of COLABO2_CHAT_CNPL_R001, read as a cursor.
 */
public class TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST extends TxMessage {
    private int userNameIndex;
    private int companyInfoIndex;
    private int teamInfoIndex;
    private int positionIndex;
    private int photoUrlIndex;

    public TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST(Context context, Object obj, String id) throws Exception {
        super();
        // No code is fixed here, so this class takes whatever id the caller supplies.
        mTxNo = id;
        mLayout = new TxRecord();

        userNameIndex = mLayout.addField(new TxField("USER_NAME", "USER_NAME"));
        companyInfoIndex = mLayout.addField(new TxField("COMPANY_INFO", "COMPANY_INFO"));
        teamInfoIndex = mLayout.addField(new TxField("TEAM_INFO", "TEAM_INFO"));
        positionIndex = mLayout.addField(new TxField("POSITION", "POSITION"));
        photoUrlIndex = mLayout.addField(new TxField("PHOTO_URL", "PHOTO_URL"));

        super.initRecvMessage(context, obj, id);
    }

    public String getUserName() throws JSONException, Exception {
        return getString(mLayout.getField(userNameIndex).getId());}

    public String getCompanyInfo() throws JSONException, Exception {
        return getString(mLayout.getField(companyInfoIndex).getId());}

    public String getTeamInfo() throws JSONException, Exception {
        return getString(mLayout.getField(teamInfoIndex).getId());}

    public String getPosition() throws JSONException, Exception {
        return getString(mLayout.getField(positionIndex).getId());}

    public String getPhotoUrl() throws JSONException, Exception {
        return getString(mLayout.getField(photoUrlIndex).getId());}
}
