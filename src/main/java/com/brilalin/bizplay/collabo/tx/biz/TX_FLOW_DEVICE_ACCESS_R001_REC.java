/*
 * Reads one device entry of a FLOW_DEVICE_ACCESS_R001 response. Unlike the top-level messages, it
 * takes a plain Context and uses the id argument as its transaction number, so
 * TX_FLOW_DEVICE_ACCESS_R001_RES.getRec can pass its own mTxNo down. The four fields are
 * registered before initRecvMessage reads the raw object.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * One registered device of the FLOW_DEVICE_ACCESS_R001 response.
 */
public class TX_FLOW_DEVICE_ACCESS_R001_REC extends TxMessage {
    private int duidIndex;
    private int deviceNameIndex;
    private int lastAccessDttmIndex;
    private int registedDttmIndex;

    public TX_FLOW_DEVICE_ACCESS_R001_REC(Context context, Object obj, String id) throws Exception {
        // Taken from the caller instead of fixed; when built from getRec, id is
        // FLOW_DEVICE_ACCESS_R001.
        mTxNo = id;
        mLayout = new TxRecord();
        duidIndex = mLayout.addField(new TxField("DUID", "DUID"));
        deviceNameIndex = mLayout.addField(new TxField("DEVICE_NAME", "DEVICE_NAME"));
        lastAccessDttmIndex = mLayout.addField(new TxField("LAST_ACCESS_DTTM", "LAST_ACCESS_DTTM"));
        registedDttmIndex = mLayout.addField(new TxField("REGISTED_DTTM", "REGISTED_DTTM"));

        super.initRecvMessage(context, obj, id);
    }

    public String getDuid() throws JSONException, Exception {
        return getString(mLayout.getField(duidIndex).getId());
    }

    public String getDeviceName() throws JSONException, Exception {
        return getString(mLayout.getField(deviceNameIndex).getId());
    }

    /**
     * Both timestamps are returned as the received strings; no date parsing happens here.
     */
    public String getLastAccessDttm() throws JSONException, Exception {
        return getString(mLayout.getField(lastAccessDttmIndex).getId());
    }

    public String getRegistedDttm() throws JSONException, Exception {
        return getString(mLayout.getField(registedDttmIndex).getId());
    }
}
