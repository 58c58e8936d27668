/*
 * Reads the COLABO2_INVT_R001 result describing an invitation. The constructor registers ten
 * fields in a new TxRecord, among them the company and inviter names, the invitation serial, and
 * the chat room's serial, name, ROOM_GB, ROOM_KIND, DVSN_CD, participant count and CHATBOT_ID, and
 * then passes the received object to initRecvMessage. Each getter maps its stored index back to
 * the field id and reads the value with getString, so every value comes back as a String.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_INVT_R001.
 */
public class TX_COLABO2_INVT_R001_RES extends TxMessage {
    /**
     * Indexes returned by addField, assigned once in the constructor before initRecvMessage and
     * read only by the getters.
     */
    private int companyNameIndex;
    private int inviterNameIndex;
    private int invtSrnoIndex;
    private int roomChatSrnoIndex;
    private int roomNameIndex;
    private int roomGbIndex;
    private int roomKindIndex;
    private int dvsnCdIndex;
    private int participantCntIndex;
    private int chatbotIdIndex;

    public TX_COLABO2_INVT_R001_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_INVT_R001";
        mLayout = new TxRecord();

        companyNameIndex = mLayout.addField(new TxField("COMPANY_NAME", "COMPANY_NAME"));
        inviterNameIndex = mLayout.addField(new TxField("INVITER_NAME", "INVITER_NAME"));
        // Uses the same key, INVT_SRNO, that the request can send.
        invtSrnoIndex = mLayout.addField(new TxField("INVT_SRNO", "INVT_SRNO"));
        // ROOM_CHAT_SRNO and ROOM_NM carry the room's serial and name.
        roomChatSrnoIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "대화 일련번호"));
        roomNameIndex = mLayout.addField(new TxField("ROOM_NM", "채팅방 이름"));
        roomGbIndex = mLayout.addField(new TxField("ROOM_GB", "ROOM_GB"));
        roomKindIndex = mLayout.addField(new TxField("ROOM_KIND", "ROOM_KIND"));
        dvsnCdIndex = mLayout.addField(new TxField("DVSN_CD", "DVSN_CD"));
        participantCntIndex = mLayout.addField(new TxField("PARTICIPANT_CNT", "PARTICIPANT_CNT"));
        chatbotIdIndex = mLayout.addField(new TxField("CHATBOT_ID", "CHATBOT_ID"));

        super.initRecvMessage(activity, obj, id);
    }

    public String getCompanyName() throws JSONException, Exception {
        return getString(mLayout.getField(companyNameIndex).getId());}

    public String getInviterName() throws JSONException, Exception {
        return getString(mLayout.getField(inviterNameIndex).getId());}

    public String getInvtSrno() throws JSONException, Exception {
        return getString(mLayout.getField(invtSrnoIndex).getId());}

    public String getRoomChatSrno() throws JSONException, Exception {
        return getString(mLayout.getField(roomChatSrnoIndex).getId());}

    public String getRoomName() throws JSONException, Exception {
        return getString(mLayout.getField(roomNameIndex).getId());}

    public String getRoomGb() throws JSONException, Exception {
        return getString(mLayout.getField(roomGbIndex).getId());}

    public String getRoomKind() throws JSONException, Exception {
        return getString(mLayout.getField(roomKindIndex).getId());}

    public String getDvsnCd() throws JSONException, Exception {
        return getString(mLayout.getField(dvsnCdIndex).getId());}

    /**
     * The count comes back as a String and is not parsed here.
     */
    public String getParticipantCnt() throws JSONException, Exception {
        return getString(mLayout.getField(participantCntIndex).getId());}

    /**
     * Returns CHATBOT_ID as read; nothing here checks whether it is present.
     */
    public String getChatbotId() throws JSONException, Exception {
        return getString(mLayout.getField(chatbotIdIndex).getId());}
}
