/*
 * Reads the COLABO2_CHAT_MSG_C001 reply for a sent message. It exposes the room chat number,
 * message number, a modify key, the last read number, the registration time and extra data. These
 * six fields are declared in a fresh TxRecord before initRecvMessage gets the raw object and id.
 * Each getter turns its stored index into a field id and reads that value with getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_CHAT_MSG_C001: the stored message.
 */
public class TX_COLABO2_CHAT_MSG_C001_RES extends TxMessage {
    private int roomChatSrnoIndex;
    private int messageSrnoIndex;
    private int messageMdfyKeyIndex;
    private int lastReadSrnoIndex;
    private int registeredDttmIndex;
    private int extraDataIndex;

    public TX_COLABO2_CHAT_MSG_C001_RES(Context context, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_CHAT_MSG_C001";
        mLayout = new TxRecord();

        roomChatSrnoIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "대화 일련번호"));
        messageSrnoIndex = mLayout.addField(new TxField("MESSAGE_SRNO", "MESSAGE_SRNO"));
        messageMdfyKeyIndex = mLayout.addField(new TxField("MESSAGE_MDFY_KEY", "MESSAGE_MDFY_KEY"));
        lastReadSrnoIndex = mLayout.addField(new TxField("LAST_READ_SRNO", "LAST_READ_SRNO"));
        registeredDttmIndex = mLayout.addField(new TxField("REGISTERED_DTTM", "REGISTERED_DTTM"));
        // EXTRA_DATA is read as a String like the other fields, so the caller has to parse any
        // structure inside it.
        extraDataIndex = mLayout.addField(new TxField("EXTRA_DATA", "EXTRA_DATA"));

        super.initRecvMessage(context, obj, id);
    }

    public String getRoomChatSrno() throws JSONException, Exception {
        return getString(mLayout.getField(roomChatSrnoIndex).getId());}

    public String getMessageSrno() throws JSONException, Exception {
        return getString(mLayout.getField(messageSrnoIndex).getId());}

    public String getMessageMdfyKey() throws JSONException, Exception {
        return getString(mLayout.getField(messageMdfyKeyIndex).getId());}

    public String getLastReadSrno() throws JSONException, Exception {
        return getString(mLayout.getField(lastReadSrnoIndex).getId());}

    public String getRegisteredDttm() throws JSONException, Exception {
        // The time is returned as a String; no date parsing happens here.
        return getString(mLayout.getField(registeredDttmIndex).getId());}

    public String getExtraData() throws JSONException, Exception {
        return getString(mLayout.getField(extraDataIndex).getId());}
}
