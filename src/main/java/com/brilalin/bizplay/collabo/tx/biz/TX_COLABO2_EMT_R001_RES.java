/*
 * Reads one COLABO2_EMT_R001 result record: the constructor registers USER_ID, FLNM, PRFL_PHTG and
 * EMT_CD in a new TxRecord, then passes the received object and id to initRecvMessage. Each getter
 * looks up its field by stored index and reads the value by that field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

/** Response to COLABO2_EMT_R001: one record a person, with the emotion code they gave. */
public class TX_COLABO2_EMT_R001_RES extends TxMessage {
    /**
     * Final indexes from addField, assigned once in the constructor before initRecvMessage runs.
     */
    private final int userIdIndex, nameIndex, photoIndex, emtCodeIndex;

    public TX_COLABO2_EMT_R001_RES(Activity activity, Object obj, String id) throws Exception {
        mTxNo = "COLABO2_EMT_R001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        nameIndex = mLayout.addField(new TxField("FLNM", "FLNM"));
        photoIndex = mLayout.addField(new TxField("PRFL_PHTG", "PRFL_PHTG"));
        emtCodeIndex = mLayout.addField(new TxField("EMT_CD", "EMT_CD"));
        super.initRecvMessage(activity, obj, id);
    }

    public String getUserId() throws Exception { return getString(mLayout.getField(userIdIndex).getId()); }
    public String getName() throws Exception { return getString(mLayout.getField(nameIndex).getId()); }
    public String getPhoto() throws Exception { return getString(mLayout.getField(photoIndex).getId()); }
    public String getEmtCode() throws Exception { return getString(mLayout.getField(emtCodeIndex).getId()); }
}
