/*
 * Reads the response to COLABO2_CHAT_R001. The constructor fixes mTxNo to the transaction code,
 * registers seven fields and then passes the received object and id to initRecvMessage. Seven
 * getters resolve a stored index to a field id and call getString. getParticipantCount reads
 * SENDIENCE_CNT by literal key, because that key has no entry in mLayout.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_CHAT_R001.
 */
public class TX_COLABO2_CHAT_R001_RES extends TxMessage {
    private int roomNameIndex;
    private int roomInfoIndex;
    private int roomStatusIndex;
    private int roomStatusMessageIndex;
    private int chatCntnIndex;
    private int fixYnIndex;
    private int pushAlarmYnIndex;

    public TX_COLABO2_CHAT_R001_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_CHAT_R001";
        mLayout = new TxRecord();

        roomNameIndex = mLayout.addField(new TxField("ROOM_NM", "채팅방 이름"));
        roomInfoIndex = mLayout.addField(new TxField("ROOM_INFO", "ROOM_INFO"));
        roomStatusIndex = mLayout.addField(new TxField("ROOM_STATUS", "ROOM_STATUS"));
        roomStatusMessageIndex = mLayout.addField(new TxField("ROOM_STATUS_MESSAGE", "ROOM_STATUS_MESSAGE"));
        chatCntnIndex = mLayout.addField(new TxField("CHAT_CNTN", "CHAT_CNTN"));
        fixYnIndex = mLayout.addField(new TxField("FIX_YN", "FIX_YN"));
        // The registered key is PUSH_ALAM_YN as written here, and getPushAlarmYn reads exactly
        // that key.
        pushAlarmYnIndex = mLayout.addField(new TxField("PUSH_ALAM_YN", "PUSH_ALAM_YN"));

        super.initRecvMessage(activity, obj, id);
    }

    public String getRoomName() throws JSONException, Exception {
        return getString(mLayout.getField(roomNameIndex).getId());}

    public String getRoomInfo() throws JSONException, Exception {
        return getString(mLayout.getField(roomInfoIndex).getId());}

    public String getRoomStatus() throws JSONException, Exception {
        return getString(mLayout.getField(roomStatusIndex).getId());}

    public String getRoomStatusMessage() throws JSONException, Exception {
        return getString(mLayout.getField(roomStatusMessageIndex).getId());}

    public String getChatCntn() throws JSONException, Exception {
        return getString(mLayout.getField(chatCntnIndex).getId());}

    /**
     * Flag values such as FIX_YN come back as raw strings; callers compare the text themselves.
     */
    public String getFixYn() throws JSONException, Exception {
        return getString(mLayout.getField(fixYnIndex).getId());}

    public String getPushAlarmYn() throws JSONException, Exception {
        return getString(mLayout.getField(pushAlarmYnIndex).getId());}

    /** How many people are in the room (SENDIENCE_CNT). */
    public String getParticipantCount() throws JSONException, Exception {
        // Uses the literal key instead of a layout lookup, so renaming the key means editing this
        // string rather than a field registration. The count is returned as a String.
        return getString("SENDIENCE_CNT");}
}
