/*
 * Wraps a received FLOW_CHAT_LOST_CHECK_R001 message. Its one registered field,
 * ROOM_CHAT_SRNO_REC, is handed out as a TX_ROOM_CHAT_SRNO_REC.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_CHAT_LOST_CHECK_R001: the message serials missing from the app's list.
 */
public class TX_FLOW_CHAT_LOST_CHECK_R001_RES extends TxMessage {
    private int roomChatSrnoRecIndex;

    public TX_FLOW_CHAT_LOST_CHECK_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_CHAT_LOST_CHECK_R001";
        mLayout = new TxRecord();
        roomChatSrnoRecIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO_REC", "ROOM_CHAT_SRNO_REC"));

        super.initRecvMessage(context, obj, id);
    }

    /**
     * Passes the raw record from getRecord, with this message's context and mTxNo, so the wrapper
     * carries the transaction number FLOW_CHAT_LOST_CHECK_R001. Each call builds a new wrapper.
     */
    public TX_ROOM_CHAT_SRNO_REC getRoomChatSrnoRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(roomChatSrnoRecIndex).getId());
        return new TX_ROOM_CHAT_SRNO_REC(mContext, rec, mTxNo);
    }
}
