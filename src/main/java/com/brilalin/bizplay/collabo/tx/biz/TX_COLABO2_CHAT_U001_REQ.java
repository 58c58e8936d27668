/*
 * Builds the outgoing request for COLABO2_CHAT_U001. It carries user id, registration time, chat
 * room serial number and chat room name. The constructor registers the four fields on a fresh
 * TxRecord, keeping each returned index, and then calls initSendMessage. Each setter maps its
 * index back to the field id and puts the string into mSendMessage under it.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_U001_REQ extends TxMessage {
    public final static String  TX_NO = "COLABO2_CHAT_U001";	// 전문번호

    private int userIdIndex;
    private int rgsnDttmIndex;
    private int roomSrnoIndex;
    private int roomNmIndex;

    public TX_COLABO2_CHAT_U001_REQ(Activity activity, String uri) throws Exception{
        super();
        mTxNo = TX_NO;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        // ROOM_NM is the one field this request adds beyond the user, time and room fields found
        // in the other chat requests.
        roomNmIndex = mLayout.addField(new TxField("ROOM_NM", "채팅방 이름"));
        super.initSendMessage(activity,uri);
    }

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(),data);}

    public void setRoomNm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomNmIndex).getId(),data);}

    public void setRoomSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(),data);}

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(),data);}
}
