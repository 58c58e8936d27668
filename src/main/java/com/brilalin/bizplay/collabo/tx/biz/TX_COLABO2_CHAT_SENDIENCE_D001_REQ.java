/*
 * Builds the send message for COLABO2_CHAT_SENDIENCE_D001. The constructor fixes mTxNo to TX_CODE,
 * registers USER_ID, RGSN_DTTM, ROOM_SRNO and TARGET_USER_ID, and then calls initSendMessage. Each
 * setter puts its string into mSendMessage under the id of the field at its stored index.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_CHAT_SENDIENCE_D001: takes a participant out of a chat room.
 */
public class TX_COLABO2_CHAT_SENDIENCE_D001_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_CHAT_SENDIENCE_D001";

    private int userIdIndex;
    private int regDttmIndex;
    private int roomSrnoIndex;
    private int targetUserIdIndex;

    public TX_COLABO2_CHAT_SENDIENCE_D001_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        // The index is named regDttm, but the key is RGSN_DTTM, as in the other requests.
        regDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        // TARGET_USER_ID is a separate key from USER_ID, so the two ids are sent side by side and
        // must not be swapped between the setters.
        targetUserIdIndex = mLayout.addField(new TxField("TARGET_USER_ID", "TARGET_USER_ID"));

        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setRegDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(regDttmIndex).getId(), data);}

    public void setRoomSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), data);}

    /**
     * Fills TARGET_USER_ID only; setUserId fills USER_ID.
     */
    public void setTargetUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(targetUserIdIndex).getId(), data);}
}
