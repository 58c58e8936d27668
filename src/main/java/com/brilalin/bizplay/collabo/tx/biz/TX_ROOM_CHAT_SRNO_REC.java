/*
 * Reads one record of the FLOW_CHAT_LOST_CHECK_R001 reply. ROOM_CHAT_SRNO, BOMB_YN and
 * SELF_DELETE_YN are registered, the raw record goes to initRecvMessage, and each getter reads one
 * key as a string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * One missing message of the FLOW_CHAT_LOST_CHECK_R001 response: its serial and whether it was
 * bombed or deleted for the user only.
 */
public class TX_ROOM_CHAT_SRNO_REC extends TxMessage {
    private int roomChatSrnoIndex;
    private int bombYnIndex;
    private int selfDeleteYnIndex;

    public TX_ROOM_CHAT_SRNO_REC(Context context, Object obj, String id) throws Exception {
        // Its code is the id the caller gives, not a fixed value.
        mTxNo = id;
        mLayout = new TxRecord();
        roomChatSrnoIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "ROOM_CHAT_SRNO"));
        bombYnIndex = mLayout.addField(new TxField("BOMB_YN", "BOMB_YN"));
        selfDeleteYnIndex = mLayout.addField(new TxField("SELF_DELETE_YN", "SELF_DELETE_YN"));

        super.initRecvMessage(context, obj, id);
    }

    public String getRoomChatSrno() throws JSONException, Exception {
        return getString(mLayout.getField(roomChatSrnoIndex).getId());
    }

    /**
     * Both flags return strings, so compare them as text rather than as booleans.
     */
    public String getBombYn() throws JSONException, Exception {
        return getString(mLayout.getField(bombYnIndex).getId());
    }

    /**
     * Per the class comment, this tells whether the message was deleted for this user only.
     */
    public String getSelfDeleteYn() throws JSONException, Exception {
        return getString(mLayout.getField(selfDeleteYnIndex).getId());
    }
}
