/*
 * Builds the outgoing request that asks for the list of socket ids in a chat room. It sends user
 * id, registration time and room serial number. The paired response class reuses this class's
 * TX_NO. The constructor registers the fields and calls initSendMessage, and each setter stores
 * its string in mSendMessage under its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_REQ extends TxMessage {
    public final static String  TX_NO = "COLABO2_CHAT_SOCKET_ID_LIST_R001";	// 전문번호 - 소켓아이디 리스트 조회

    private int userIdIndex;
    private int rgsnDttmIndex;
    private int roomSrnoIndex;

    public TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_REQ(Activity activity, String uri) throws Exception{
        super();
        mTxNo = TX_NO;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        super.initSendMessage(activity,uri);
    }

    /**
     * The stored index is resolved through mLayout on each call, so the key always matches the id
     * given to addField in the constructor.
     */
    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(),data);}

    public void setRoomSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(),data);}

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(),data);}
}
