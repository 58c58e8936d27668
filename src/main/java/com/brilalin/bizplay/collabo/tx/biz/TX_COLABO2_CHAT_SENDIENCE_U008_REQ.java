/*
 * Builds the outgoing request for COLABO2_CHAT_SENDIENCE_U008 with three fields: user id,
 * registration time and chat room serial number. The constructor fills a fresh TxRecord and then
 * calls initSendMessage. The setters then write string values into mSendMessage under the ids of
 * those fields, looked up through the indexes kept at construction.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_SENDIENCE_U008_REQ extends TxMessage {
    public final static String  TX_NO = "COLABO2_CHAT_SENDIENCE_U008";	// 전문번호

    private int userIdIndex;
    private int rgsnDttmIndex;
    private int roomSrnoIndex;

    public TX_COLABO2_CHAT_SENDIENCE_U008_REQ(Activity activity, String uri) throws Exception{
        super();
        mTxNo = TX_NO;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        // Runs after every addField, so the layout holds all three fields by the time the outgoing
        // message is set up.
        super.initSendMessage(activity,uri);
    }

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(),data);}

    public void setRoomSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(),data);}

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(),data);}
}
