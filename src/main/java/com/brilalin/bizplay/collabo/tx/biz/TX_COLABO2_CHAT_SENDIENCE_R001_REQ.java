/*
 * Builds the COLABO2_CHAT_SENDIENCE_R001 request. The constructor registers six fields in mLayout,
 * keeps the index that addField returns for each, and then calls initSendMessage. Each setter then
 * maps its index back to the field id and puts the caller's String into mSendMessage under that
 * key. A field whose setter is never called is not put by this class.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_CHAT_SENDIENCE_R001: one page of a chat room's participants.
 */
public class TX_COLABO2_CHAT_SENDIENCE_R001_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_CHAT_SENDIENCE_R001";

    /**
     * Positions returned by addField; the setters use them to find each field's id again.
     */
    private int userIdIndex;
    private int currentTimeIndex;
    private int useInttIdIndex;
    private int roomSrnoIndex;
    private int pgNoIndex;
    private int pageSizeIndex;

    public TX_COLABO2_CHAT_SENDIENCE_R001_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        currentTimeIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        useInttIdIndex = mLayout.addField(new TxField("USE_INTT_ID", "USE_INTT_ID"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        pgNoIndex = mLayout.addField(new TxField("PG_NO", "페이지번호"));
        pageSizeIndex = mLayout.addField(new TxField("PG_PER_CNT", "페이지요청건수"));

        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    /**
     * Despite its name, this writes the RGSN_DTTM field.
     */
    public void setCurrentTime(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(currentTimeIndex).getId(), data);}

    public void setUseInttId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(useInttIdIndex).getId(), data);}

    public void setRoomSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), data);}

    /**
     * Page number and page size are sent as Strings, so a caller holding ints converts first, e.g.
     * String.valueOf(2) and String.valueOf(20).
     */
    public void setPgNo(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pgNoIndex).getId(), data);}

    public void setPageSize(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageSizeIndex).getId(), data);}
}
