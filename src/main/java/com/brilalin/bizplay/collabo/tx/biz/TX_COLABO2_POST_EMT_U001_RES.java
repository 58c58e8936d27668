/*
 * Reads the COLABO2_POST_EMT_U001 reply. Three fields are declared, the received object goes to
 * initRecvMessage, and each getter returns the string under its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_POST_EMT_U001: the post's emotion summary.
 */
public class TX_COLABO2_POST_EMT_U001_RES extends TxMessage {
    private int emtCdsIndex;
    private int emtView1Index;
    private int emtView2Index;

    public TX_COLABO2_POST_EMT_U001_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_POST_EMT_U001";
        mLayout = new TxRecord();

        emtCdsIndex = mLayout.addField(new TxField("EMT_CDS", "EMT_CDS"));
        emtView1Index = mLayout.addField(new TxField("EMT_VIEW1", "EMT_VIEW1"));
        emtView2Index = mLayout.addField(new TxField("EMT_VIEW2", "EMT_VIEW2"));

        super.initRecvMessage(activity, obj, id);
    }

    /**
     * EMT_CDS comes back as a single String that this class does not split or parse. EMT_VIEW1 and
     * EMT_VIEW2 are read the same way.
     */
    public String getEmtCds() throws JSONException, Exception {
        return getString(mLayout.getField(emtCdsIndex).getId());}

    public String getEmtView1() throws JSONException, Exception {
        return getString(mLayout.getField(emtView1Index).getId());}

    public String getEmtView2() throws JSONException, Exception {
        return getString(mLayout.getField(emtView2Index).getId());}
}
