/*
 * Builds an outgoing FLOW_DVSN_R003 message. Three fields are registered in mLayout and their
 * indexes kept before initSendMessage runs. After that, each setter puts its value into
 * mSendMessage under the mapped key.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_DVSN_R003: the sub divisions and employees of one division.
 */
public class TX_FLOW_DVSN_R003_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int dvsnCdIndex;

    public TX_FLOW_DVSN_R003_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_DVSN_R003";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        dvsnCdIndex = mLayout.addField(new TxField("DVSN_CD", "DVSN_CD"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    /**
     * Takes the division code as a String, the same type getDvsnCd returns on the division
     * records, so a code read there can be passed straight in.
     */
    public void setDvsnCd(String dvsnCd) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(dvsnCdIndex).getId(), dvsnCd);
    }
}
