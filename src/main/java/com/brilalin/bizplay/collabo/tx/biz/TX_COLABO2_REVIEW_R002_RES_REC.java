/*
 * Wraps one REC value from a COLABO2_REVIEW_R002 reply as its own TxMessage. Its seven fields,
 * NAME through CONTENT, are read with the same index-to-id getString lookup as a top-level reply.
 * It takes a plain Context rather than an Activity, which lets TX_COLABO2_REVIEW_R002_RES build it
 * from its stored mContext.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * One review record of the COLABO2_REVIEW_R002 response.
 */
public class TX_COLABO2_REVIEW_R002_RES_REC extends TxMessage {
    private int nameIndex;
    private int companyIndex;
    private int departmentIndex;
    private int photoUrlIndex;
    private int relationIndex;
    private int pointIndex;
    private int contentIndex;

    public TX_COLABO2_REVIEW_R002_RES_REC(Context context, Object obj, String id) throws Exception {
        // The tx number comes from the caller rather than from a literal. The parent passes its
        // own mTxNo, so here the value is COLABO2_REVIEW_R002.
        mTxNo = id;
        mLayout = new TxRecord();
        nameIndex = mLayout.addField(new TxField("NAME", "NAME"));
        companyIndex = mLayout.addField(new TxField("COMPANY", "COMPANY"));
        departmentIndex = mLayout.addField(new TxField("DEPARTMENT", "DEPARTMENT"));
        photoUrlIndex = mLayout.addField(new TxField("PHOTO_URL", "PHOTO_URL"));
        relationIndex = mLayout.addField(new TxField("RELATION", "RELATION"));
        pointIndex = mLayout.addField(new TxField("POINT", "POINT"));
        contentIndex = mLayout.addField(new TxField("CONTENT", "CONTENT"));

        // Hands obj, the raw REC value, to initRecvMessage only after all seven fields are added,
        // along with the same id.
        super.initRecvMessage(context, obj, id);
    }

    public String getName() throws JSONException, Exception {
        return getString(mLayout.getField(nameIndex).getId());
    }

    public String getCompany() throws JSONException, Exception {
        return getString(mLayout.getField(companyIndex).getId());
    }

    public String getDepartment() throws JSONException, Exception {
        return getString(mLayout.getField(departmentIndex).getId());
    }

    public String getPhotoUrl() throws JSONException, Exception {
        return getString(mLayout.getField(photoUrlIndex).getId());
    }

    public String getRelation() throws JSONException, Exception {
        return getString(mLayout.getField(relationIndex).getId());
    }

    /**
     * POINT comes back as a string such as "4", so any numeric use needs parsing by the caller.
     */
    public String getPoint() throws JSONException, Exception {
        return getString(mLayout.getField(pointIndex).getId());
    }

    public String getContent() throws JSONException, Exception {
        return getString(mLayout.getField(contentIndex).getId());
    }
}
