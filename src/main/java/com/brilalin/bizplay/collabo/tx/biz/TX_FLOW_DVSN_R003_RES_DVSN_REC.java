/*
 * Reads one sub division entry of a FLOW_DVSN_R003 response: code, name and upper code, as
 * strings. Its transaction number is the id the caller passes, which is FLOW_DVSN_R003 when
 * TX_FLOW_DVSN_R003_RES.getDvsnRec builds it. Its three fields are registered before
 * initRecvMessage reads the raw record.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * One sub division of the FLOW_DVSN_R003 response.
 */
public class TX_FLOW_DVSN_R003_RES_DVSN_REC extends TxMessage {
    private int dvsnCdIndex;
    private int dvsnNmIndex;
    private int upperDvsnCdIndex;

    public TX_FLOW_DVSN_R003_RES_DVSN_REC(Context context, Object obj, String id) throws Exception {
        mTxNo = id;
        mLayout = new TxRecord();
        dvsnCdIndex = mLayout.addField(new TxField("DVSN_CD", "DVSN_CD"));
        dvsnNmIndex = mLayout.addField(new TxField("DVSN_NM", "DVSN_NM"));
        upperDvsnCdIndex = mLayout.addField(new TxField("UPPER_DVSN_CD", "UPPER_DVSN_CD"));

        super.initRecvMessage(context, obj, id);
    }

    public String getDvsnCd() throws JSONException, Exception {
        return getString(mLayout.getField(dvsnCdIndex).getId());
    }

    public String getDvsnNm() throws JSONException, Exception {
        return getString(mLayout.getField(dvsnNmIndex).getId());
    }

    /**
     * Returned as received text; this class does not look up the upper division itself.
     */
    public String getUpperDvsnCd() throws JSONException, Exception {
        return getString(mLayout.getField(upperDvsnCdIndex).getId());
    }
}
