/*
 * Wraps one home screen item taken from a FLOW_HOME_R001 response. It accepts any Context and uses
 * the id it is given as its transaction code, so records built by TX_FLOW_HOME_R001_RES.getRecord
 * carry "FLOW_HOME_R001". Its three getters return SCREEN_CODE, TITLE and SORT_ORDER as strings.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * One home screen item of the FLOW_HOME_R001 response: screen code, title and sort order.
 */
public class TX_FLOW_HOME_R001_REC extends TxMessage {
    private int screenCodeIndex;
    private int titleIndex;
    private int sortOrderIndex;

    public TX_FLOW_HOME_R001_REC(Context context, Object obj, String id) throws Exception {
        mTxNo = id;
        mLayout = new TxRecord();
        screenCodeIndex = mLayout.addField(new TxField("SCREEN_CODE", "SCREEN_CODE"));
        titleIndex = mLayout.addField(new TxField("TITLE", "TITLE"));
        sortOrderIndex = mLayout.addField(new TxField("SORT_ORDER", "SORT_ORDER"));

        super.initRecvMessage(context, obj, id);
    }

    public String getScreenCode() throws JSONException, Exception {
        return getString(mLayout.getField(screenCodeIndex).getId());
    }

    public String getTitle() throws JSONException, Exception {
        return getString(mLayout.getField(titleIndex).getId());
    }

    /**
     * The sort order comes back as a string, so ordering items by it as text puts "10" before "9";
     * parse it first for numeric order.
     */
    public String getSortOrder() throws JSONException, Exception {
        return getString(mLayout.getField(sortOrderIndex).getId());
    }
}
