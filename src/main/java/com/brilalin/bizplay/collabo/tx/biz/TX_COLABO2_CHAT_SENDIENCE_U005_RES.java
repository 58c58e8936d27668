/*
 * Reads the reply of COLABO2_CHAT_SENDIENCE_U005. The constructor registers the single RESULT_CD
 * field before initRecvMessage takes in the received object, and getResultCode reads that field
 * back as a String.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 채팅방 상단 고정
 */

public class TX_COLABO2_CHAT_SENDIENCE_U005_RES extends TxMessage {
    /**
     * Static, so all instances share it, and every constructor call assigns it again.
     */
    private static int resultCodeIndex;

    public TX_COLABO2_CHAT_SENDIENCE_U005_RES(Activity context, Object jo, String txNo) throws Exception {
        mTxNo	= "COLABO2_CHAT_SENDIENCE_U005";
        mLayout = new TxRecord();
        resultCodeIndex = mLayout.addField(new TxField("RESULT_CD", "결과"));

        super.initRecvMessage(context, jo, txNo);
    }

    public String getResultCode() throws JSONException, Exception {
        return getString(mLayout.getField(resultCodeIndex).getId());
    }

}
