/*
 * Reads one contact record of the b2bccstm33 response. The constructor registers twelve text
 * fields in a new TxRecord and keeps the index that addField returns for each one. It then passes
 * the record object to initRecvMessage. Each getter turns its stored index back into the field id
 * and reads that key as a String through TxMessage.getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * One contact of the b2bccstm33 response.
 */
public class TX_b2bccstm33_RES_REC extends TxMessage {
    /**
     * Each index pairs one getter with the field registered for it. Adding a field means three
     * things: a new index field, an addField call before initRecvMessage, and a getter that uses
     * that index.
     */
    private int idIndex;
    private int nameIndex;
    private int dsncIndex;
    private int companyIndex;
    private int departmentIndex;
    private int teamIndex;
    private int positionIndex;
    private int gradeIndex;
    private int emailIndex;
    private int mobileIndex;
    private int phoneIndex;
    private int pictureIndex;

    public TX_b2bccstm33_RES_REC(Context context, Object obj, String id) throws Exception {
        // The code comes from the caller rather than a constant, so a record built by
        // TX_b2bccstm33_RES.getRecordSet carries "b2bccstm33".
        mTxNo = id;
        mLayout = new TxRecord();
        idIndex = mLayout.addField(new TxField("ID", "ID"));
        nameIndex = mLayout.addField(new TxField("NAME", "NAME"));
        dsncIndex = mLayout.addField(new TxField("DSNC", "DSNC"));
        companyIndex = mLayout.addField(new TxField("COMPANY", "COMPANY"));
        departmentIndex = mLayout.addField(new TxField("DEPARTMENT", "DEPARTMENT"));
        teamIndex = mLayout.addField(new TxField("TEAM", "TEAM"));
        positionIndex = mLayout.addField(new TxField("POSITION", "POSITION"));
        gradeIndex = mLayout.addField(new TxField("GRADE", "GRADE"));
        emailIndex = mLayout.addField(new TxField("EMAIL", "EMAIL"));
        mobileIndex = mLayout.addField(new TxField("MOBILE", "MOBILE"));
        phoneIndex = mLayout.addField(new TxField("PHONE", "PHONE"));
        pictureIndex = mLayout.addField(new TxField("PICTURE", "PICTURE"));

        // This runs last, after all twelve fields are in the layout.
        super.initRecvMessage(context, obj, id);
    }

    /**
     * The key passed to getString is the field's id, not the index itself; this field's TxField
     * was built with "ID" as both constructor arguments.
     */
    public String getId() throws JSONException, Exception {
        return getString(mLayout.getField(idIndex).getId());
    }

    public String getName() throws JSONException, Exception {
        return getString(mLayout.getField(nameIndex).getId());
    }

    public String getDsnc() throws JSONException, Exception {
        return getString(mLayout.getField(dsncIndex).getId());
    }

    public String getCompany() throws JSONException, Exception {
        return getString(mLayout.getField(companyIndex).getId());
    }

    public String getDepartment() throws JSONException, Exception {
        return getString(mLayout.getField(departmentIndex).getId());
    }

    public String getTeam() throws JSONException, Exception {
        return getString(mLayout.getField(teamIndex).getId());
    }

    public String getPosition() throws JSONException, Exception {
        return getString(mLayout.getField(positionIndex).getId());
    }

    public String getGrade() throws JSONException, Exception {
        return getString(mLayout.getField(gradeIndex).getId());
    }

    public String getEmail() throws JSONException, Exception {
        return getString(mLayout.getField(emailIndex).getId());
    }

    public String getMobile() throws JSONException, Exception {
        return getString(mLayout.getField(mobileIndex).getId());
    }

    public String getPhone() throws JSONException, Exception {
        return getString(mLayout.getField(phoneIndex).getId());
    }

    public String getPicture() throws JSONException, Exception {
        return getString(mLayout.getField(pictureIndex).getId());
    }
}
