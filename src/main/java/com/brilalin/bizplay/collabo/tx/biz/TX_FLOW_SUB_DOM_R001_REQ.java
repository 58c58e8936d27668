/*
 * Builds FLOW_SUB_DOM_R001, the lookup of a team by its domain name. SUB_DOM is its only field and
 * is set through setSubDom after construction.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_SUB_DOM_R001: the team (sub domain) of the given domain name.
 */
public class TX_FLOW_SUB_DOM_R001_REQ extends TxMessage {
    private int subDomIndex;

    public TX_FLOW_SUB_DOM_R001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_SUB_DOM_R001";
        mLayout = new TxRecord();
        subDomIndex = mLayout.addField(new TxField("SUB_DOM", "SUB_DOM"));

        super.initSendMessage(context, id);
    }

    /**
     * The name is stored as given; TX_FLOW_SUB_DOM_R001_RES reads the reply under the same code.
     */
    public void setSubDom(String subDom) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(subDomIndex).getId(), subDom);
    }
}
