/*
 * Wraps a received COLABO2_CHAT_C002 reply so its three values can be read by name. The
 * constructor declares the expected fields in a fresh TxRecord, then passes the raw reply object
 * and id to initRecvMessage. Each getter turns its stored index into a field id and reads that
 * value with getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_CHAT_C002: the opened room.
 */
public class TX_COLABO2_CHAT_C002_RES extends TxMessage {
    private int roomSrnoIndex;
    private int roomChatSrnoIndex;
    private int roomGbIndex;

    public TX_COLABO2_CHAT_C002_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        // This is the same text as the request's TX_CODE, but it is written here as a literal
        // rather than taken from that constant.
        mTxNo = "COLABO2_CHAT_C002";
        mLayout = new TxRecord();

        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        roomChatSrnoIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "대화 일련번호"));
        roomGbIndex = mLayout.addField(new TxField("ROOM_GB", "ROOM_GB"));

        super.initRecvMessage(activity, obj, id);
    }

    public String getRoomSrno() throws JSONException, Exception {
        return getString(mLayout.getField(roomSrnoIndex).getId());}

    public String getRoomChatSrno() throws JSONException, Exception {
        return getString(mLayout.getField(roomChatSrnoIndex).getId());}

    public String getRoomGb() throws JSONException, Exception {
        return getString(mLayout.getField(roomGbIndex).getId());}
}
