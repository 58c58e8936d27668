/*
 * Reads the COLABO2_LOGIN_R002 reply. Three fields are declared, the received object is passed to
 * initRecvMessage, and each getter returns the string stored under its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_LOGIN_R002.
 */
public class TX_COLABO2_LOGIN_R002_RES extends TxMessage {
    private int rsltCdIndex;
    private int rsltMsgIndex;
    private int urlIndex;

    public TX_COLABO2_LOGIN_R002_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_LOGIN_R002";
        mLayout = new TxRecord();

        rsltCdIndex = mLayout.addField(new TxField("RSLT_CD", "RSLT_CD"));
        rsltMsgIndex = mLayout.addField(new TxField("RSLT_MSG", "RSLT_MSG"));
        urlIndex = mLayout.addField(new TxField("URL", "URL"));

        super.initRecvMessage(activity, obj, id);
    }

    /**
     * The result code is returned as text, not converted. RSLT_MSG and URL go through the same
     * getString lookup, so all three share one access path.
     */
    public String getRsltCd() throws JSONException, Exception {
        return getString(mLayout.getField(rsltCdIndex).getId());}

    public String getRsltMsg() throws JSONException, Exception {
        return getString(mLayout.getField(rsltMsgIndex).getId());}

    public String getUrl() throws JSONException, Exception {
        return getString(mLayout.getField(urlIndex).getId());}
}
