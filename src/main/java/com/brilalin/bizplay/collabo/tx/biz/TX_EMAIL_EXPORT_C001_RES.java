/*
 * Reads the EXPORT_URL value out of a received EMAIL_EXPORT_C001 message. The constructor
 * registers that one field in mLayout and hands the raw object to initRecvMessage. getExportUrl
 * then looks the field's key back up by the stored index.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to EMAIL_EXPORT_C001: the URL of the export.
 */
public class TX_EMAIL_EXPORT_C001_RES extends TxMessage {
    private int exportUrlIndex;

    public TX_EMAIL_EXPORT_C001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "EMAIL_EXPORT_C001";
        mLayout = new TxRecord();
        exportUrlIndex = mLayout.addField(new TxField("EXPORT_URL", "EXPORT_URL"));

        super.initRecvMessage(context, obj, id);
    }

    public String getExportUrl() throws JSONException, Exception {
        return getString(mLayout.getField(exportUrlIndex).getId());
    }
}
