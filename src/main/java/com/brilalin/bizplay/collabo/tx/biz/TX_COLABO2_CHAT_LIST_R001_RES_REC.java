/*
 * Reads the room rows of a COLABO2_CHAT_LIST_R001 reply: room number, name, info, status and
 * status message, chat state, the push alarm, fix and bomb-message flags, and the bomb timer.
 * These ten fields are declared in the layout, and each getter turns its stored index into an id
 * and reads it with getString. getParticipantCount reads a literal key that lies outside the
 * layout. The transaction code comes from the id argument that the parent passes in.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Room rows of COLABO2_CHAT_LIST_R001, read as a cursor.
 */
public class TX_COLABO2_CHAT_LIST_R001_RES_REC extends TxMessage {
    private int roomSrnoIndex;
    private int roomNameIndex;
    private int roomInfoIndex;
    private int roomStatusIndex;
    private int roomStatusMessageIndex;
    private int chatStateIndex;
    private int pushAlarmYnIndex;
    private int fixYnIndex;
    private int bombMessageYnIndex;
    private int bombTimerIndex;

    public TX_COLABO2_CHAT_LIST_R001_RES_REC(Context context, Object obj, String id) throws Exception {
        super();
        // Taking mTxNo from id lets this row wrapper carry the parent's code. When getRec builds
        // it, that code is COLABO2_CHAT_LIST_R001.
        mTxNo = id;
        mLayout = new TxRecord();

        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        roomNameIndex = mLayout.addField(new TxField("ROOM_NM", "채팅방 이름"));
        roomInfoIndex = mLayout.addField(new TxField("ROOM_INFO", "ROOM_INFO"));
        roomStatusIndex = mLayout.addField(new TxField("ROOM_STATUS", "ROOM_STATUS"));
        roomStatusMessageIndex = mLayout.addField(new TxField("ROOM_STATUS_MESSAGE", "ROOM_STATUS_MESSAGE"));
        chatStateIndex = mLayout.addField(new TxField("CHAT_STATE", "CHAT_STATE"));
        pushAlarmYnIndex = mLayout.addField(new TxField("PUSH_ALAM_YN", "PUSH_ALAM_YN"));
        fixYnIndex = mLayout.addField(new TxField("FIX_YN", "FIX_YN"));
        // The bomb flag and the bomb timer are separate fields, read with getBombMessageYn and
        // getBombTimer respectively.
        bombMessageYnIndex = mLayout.addField(new TxField("BOMB_MESSAGE_YN", "BOMB_MESSAGE_YN"));
        bombTimerIndex = mLayout.addField(new TxField("BOMB_TIMER", "BOMB_TIMER"));

        super.initRecvMessage(context, obj, id);
    }

    public String getRoomSrno() throws JSONException, Exception {
        return getString(mLayout.getField(roomSrnoIndex).getId());}

    public String getRoomName() throws JSONException, Exception {
        return getString(mLayout.getField(roomNameIndex).getId());}

    public String getRoomInfo() throws JSONException, Exception {
        return getString(mLayout.getField(roomInfoIndex).getId());}

    public String getRoomStatus() throws JSONException, Exception {
        return getString(mLayout.getField(roomStatusIndex).getId());}

    public String getRoomStatusMessage() throws JSONException, Exception {
        return getString(mLayout.getField(roomStatusMessageIndex).getId());}

    public String getChatState() throws JSONException, Exception {
        return getString(mLayout.getField(chatStateIndex).getId());}

    public String getPushAlarmYn() throws JSONException, Exception {
        return getString(mLayout.getField(pushAlarmYnIndex).getId());}

    public String getFixYn() throws JSONException, Exception {
        return getString(mLayout.getField(fixYnIndex).getId());}

    public String getBombMessageYn() throws JSONException, Exception {
        return getString(mLayout.getField(bombMessageYnIndex).getId());}

    /**
     * Every value here is returned as a String, including the timer. A timer of 30 comes back as
     * "30" and must be parsed by the caller.
     */
    public String getBombTimer() throws JSONException, Exception {
        return getString(mLayout.getField(bombTimerIndex).getId());}

    /** How many people are in the room (SENDIENCE_CNT). */
    public String getParticipantCount() throws JSONException, Exception {
        // The key is read directly by name, so it needs no entry in mLayout.
        return getString("SENDIENCE_CNT");}
}
