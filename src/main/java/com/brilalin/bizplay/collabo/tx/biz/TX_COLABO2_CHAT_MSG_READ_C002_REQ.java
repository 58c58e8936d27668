/*
 * Builds the send message for COLABO2_CHAT_MSG_READ_C002. The constructor fixes mTxNo to TX_CODE,
 * registers five request fields in mLayout and then calls initSendMessage with the activity and
 * uri. Each setter resolves its stored index to a field id and puts the given string into
 * mSendMessage under that id, so setters are called on an instance whose constructor has finished.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_CHAT_MSG_READ_C002: marks a room's messages as read.
 */
public class TX_COLABO2_CHAT_MSG_READ_C002_REQ extends TxMessage {
    /**
     * Assigned to mTxNo in the constructor, so every instance carries this code.
     */
    public static final String TX_CODE = "COLABO2_CHAT_MSG_READ_C002";

    private int userIdIndex;
    private int regDttmIndex;
    private int colaboSrnoIndex;
    private int roomSrnoIndex;
    private int roomChatSrnoIndex;

    public TX_COLABO2_CHAT_MSG_READ_C002_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        // The index is named regDttm, but the key is RGSN_DTTM, so setRegDttm writes the RGSN_DTTM
        // value.
        regDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        roomChatSrnoIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "대화 일련번호"));

        super.initSendMessage(activity, uri);
    }

    /**
     * Each setter stores data exactly as given; nothing here checks for null or empty strings.
     */
    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setRegDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(regDttmIndex).getId(), data);}

    public void setColaboSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), data);}

    public void setRoomSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), data);}

    public void setRoomChatSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomChatSrnoIndex).getId(), data);}
}
