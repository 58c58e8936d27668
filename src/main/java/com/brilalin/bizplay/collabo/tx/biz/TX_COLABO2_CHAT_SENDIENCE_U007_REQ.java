/*
 * Builds the outgoing request for transaction COLABO2_CHAT_SENDIENCE_U007. The constructor
 * registers four fields (user id, registration time, chat room serial number and notice state) on
 * a fresh TxRecord, keeps the index each addField returns, and only then calls initSendMessage
 * with the activity and URI. Each setter turns its stored index back into the field id through
 * mLayout and puts the given string under that id in mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_SENDIENCE_U007_REQ extends TxMessage {
    public final static String  TX_NO = "COLABO2_CHAT_SENDIENCE_U007";	// 전문번호

    private int userIdIndex;
    private int rgsnDttmIndex;
    private int roomSrnoIndex;
    private int noticeSttsIndex;

    public TX_COLABO2_CHAT_SENDIENCE_U007_REQ(Activity activity, String uri) throws Exception{
        super();
        mTxNo = TX_NO;
        mLayout = new TxRecord();

        // The returned index is the only link between a setter and its field, so the four
        // assignments must stay paired with the matching fields.
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        noticeSttsIndex = mLayout.addField(new TxField("NOTICE_STTS", "공지 상태"));
        super.initSendMessage(activity,uri);
    }

    /**
     * The value goes in as a plain string with no check; the key comes from the field, here
     * NOTICE_STTS.
     */
    public void setNoticeStts(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(noticeSttsIndex).getId(),data);}

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(),data);}

    public void setRoomSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(),data);}

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(),data);}
}
