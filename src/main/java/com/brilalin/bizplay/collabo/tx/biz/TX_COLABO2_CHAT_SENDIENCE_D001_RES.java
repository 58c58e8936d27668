/*
 * Reads the reply to the COLABO2_CHAT_SENDIENCE_D001 transaction. The constructor declares the two
 * expected fields in mLayout and then hands the received object to initRecvMessage. After that,
 * each getter turns its stored index back into the field id and reads that key as a String.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_CHAT_SENDIENCE_D001.
 */
public class TX_COLABO2_CHAT_SENDIENCE_D001_RES extends TxMessage {
    private int roomChatSrnoIndex;
    private int chatMessageIndex;

    public TX_COLABO2_CHAT_SENDIENCE_D001_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_CHAT_SENDIENCE_D001";
        mLayout = new TxRecord();

        roomChatSrnoIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "대화 일련번호"));
        chatMessageIndex = mLayout.addField(new TxField("CHAT_MESSAGE", "CHAT_MESSAGE"));

        // Called last, once both fields are in mLayout.
        super.initRecvMessage(activity, obj, id);
    }

    public String getRoomChatSrno() throws JSONException, Exception {
        return getString(mLayout.getField(roomChatSrnoIndex).getId());}

    public String getChatMessage() throws JSONException, Exception {
        return getString(mLayout.getField(chatMessageIndex).getId());}
}
