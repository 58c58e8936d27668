/*
 * Builds the COLABO2_CHAT_MSG_R001 request, which carries a user, a time, a room, a message
 * number, a message kind, a read flag, content and a registrant name. These eight fields are added
 * to the TxRecord layout before initSendMessage is called, and each setter writes its string
 * through the index-to-id lookup. setCompSrno instead writes a literal key that has no layout
 * entry.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_CHAT_MSG_R001: messages of a room before/after/around a message.
 */
public class TX_COLABO2_CHAT_MSG_R001_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_CHAT_MSG_R001";

    private int userIdIndex;
    private int rgsnDttmIndex;
    private int roomSrnoIndex;
    private int roomChatSrnoIndex;
    private int msgGbIndex;
    private int readYnIndex;
    private int cntnIndex;
    private int rgsrNmIndex;

    public TX_COLABO2_CHAT_MSG_R001_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        // ROOM_CHAT_SRNO is sent as a String, so a message number of 1200 is passed as "1200".
        roomChatSrnoIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "대화 일련번호"));
        msgGbIndex = mLayout.addField(new TxField("MSG_GB", "메시지 구분"));
        // READ_YN is a plain string flag; nothing here limits it to a set of values.
        readYnIndex = mLayout.addField(new TxField("READ_YN", "READ_YN"));
        cntnIndex = mLayout.addField(new TxField("CNTN", "내용"));
        rgsrNmIndex = mLayout.addField(new TxField("RGSR_NM", "RGSR_NM"));

        super.initSendMessage(activity, uri);
    }

    /**
     * Setters may be called in any order. Calling one twice writes the same key again.
     */
    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), data);}

    public void setRoomSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), data);}

    public void setRoomChatSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomChatSrnoIndex).getId(), data);}

    public void setMsgGb(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(msgGbIndex).getId(), data);}

    public void setReadYn(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(readYnIndex).getId(), data);}

    public void setCntn(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(cntnIndex).getId(), data);}

    public void setRgsrNm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsrNmIndex).getId(), data);}

    /** The user's company (team, USE_INTT_ID). */
    public void setCompSrno(String data) throws JSONException, Exception {
        // This value goes under a literal key rather than a layout field, so it has no index and
        // no TxField label. It is written only when this setter is called.
        mSendMessage.put("USE_INTT_ID", data);}
}
