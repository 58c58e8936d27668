/*
 * Maps one external-service entry of the FLOW_EXT_SERVICE_R001 answer onto three named fields,
 * each read back as a string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * One linked external service of the FLOW_EXT_SERVICE_R001 response.
 */
public class FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC extends TxMessage {
    private int serviceCodeIndex;
    private int serviceIdIndex;
    private int serviceNameIndex;

    /**
     * The id becomes mTxNo. The three fields are registered before initRecvMessage reads obj, and
     * each index addField returns is kept for its getter.
     */
    public FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC(Context context, Object obj, String id) throws Exception {
        mTxNo = id;
        mLayout = new TxRecord();
        serviceCodeIndex = mLayout.addField(new TxField("SERVICE_CODE", "SERVICE_CODE"));
        serviceIdIndex = mLayout.addField(new TxField("SERVICE_ID", "SERVICE_ID"));
        serviceNameIndex = mLayout.addField(new TxField("SERVICE_NAME", "SERVICE_NAME"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * Looks up the field by its stored index and returns the string kept under that field's id;
     * the other two getters work the same way.
     */
    public String getServiceCode() throws JSONException, Exception {
        return getString(mLayout.getField(serviceCodeIndex).getId());
    }

    public String getServiceId() throws JSONException, Exception {
        return getString(mLayout.getField(serviceIdIndex).getId());
    }

    public String getServiceName() throws JSONException, Exception {
        return getString(mLayout.getField(serviceNameIndex).getId());
    }
}
