/*
 * Reads the response to COLABO2_CHAT_MSG_READ_C002. The constructor fixes mTxNo to the transaction
 * code, registers nine response fields and then passes the received object and id to
 * initRecvMessage. String getters resolve a stored index to a field id and call getString.
 * getNotReadCntRec instead wraps the nested NOT_READ_CNT_REC value in its own reader class,
 * handing on this message's mContext and mTxNo.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_CHAT_MSG_READ_C002.
 */
public class TX_COLABO2_CHAT_MSG_READ_C002_RES extends TxMessage {
    private int colaboSrnoIndex;
    private int roomSrnoIndex;
    private int roomChatSrnoIndex;
    /**
     * START_ROOM_CHAT_SRNO and END_ROOM_CHAT_SRNO appear both at this level and inside each
     * NOT_READ_CNT_REC row.
     */
    private int startRoomChatSrnoIndex;
    private int endRoomChatSrnoIndex;
    private int rgsrIdIndex;
    private int notReadYnIndex;
    private int duplicationYnIndex;
    private int notReadCntRecIndex;

    public TX_COLABO2_CHAT_MSG_READ_C002_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        // Set to the literal code rather than to the id argument, unlike the nested record
        // classes, which copy id. The id argument still goes to initRecvMessage.
        mTxNo = "COLABO2_CHAT_MSG_READ_C002";
        mLayout = new TxRecord();

        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        roomChatSrnoIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "대화 일련번호"));
        startRoomChatSrnoIndex = mLayout.addField(new TxField("START_ROOM_CHAT_SRNO", "START_ROOM_CHAT_SRNO"));
        endRoomChatSrnoIndex = mLayout.addField(new TxField("END_ROOM_CHAT_SRNO", "END_ROOM_CHAT_SRNO"));
        rgsrIdIndex = mLayout.addField(new TxField("RGSR_ID", "RGSR_ID"));
        notReadYnIndex = mLayout.addField(new TxField("NOT_READ_YN", "NOT_READ_YN"));
        duplicationYnIndex = mLayout.addField(new TxField("DUPLICATION_YN", "DUPLICATION_YN"));
        notReadCntRecIndex = mLayout.addField(new TxField("NOT_READ_CNT_REC", "NOT_READ_CNT_REC"));

        // Runs after all nine fields are registered, so mLayout is complete when the base class
        // takes in obj.
        super.initRecvMessage(activity, obj, id);
    }

    public String getColaboSrno() throws JSONException, Exception {
        return getString(mLayout.getField(colaboSrnoIndex).getId());}

    public String getRoomSrno() throws JSONException, Exception {
        return getString(mLayout.getField(roomSrnoIndex).getId());}

    public String getRoomChatSrno() throws JSONException, Exception {
        return getString(mLayout.getField(roomChatSrnoIndex).getId());}

    /**
     * Start and end are returned as separate strings; nothing here checks that start is not after
     * end.
     */
    public String getSTART_ROOM_CHAT_SRNO() throws JSONException, Exception {
        return getString(mLayout.getField(startRoomChatSrnoIndex).getId());}

    public String getEND_ROOM_CHAT_SRNO() throws JSONException, Exception {
        return getString(mLayout.getField(endRoomChatSrnoIndex).getId());}

    public String getRgsrId() throws JSONException, Exception {
        return getString(mLayout.getField(rgsrIdIndex).getId());}

    public String getNotReadYn() throws JSONException, Exception {
        return getString(mLayout.getField(notReadYnIndex).getId());}

    public String getDuplicationYn() throws JSONException, Exception {
        return getString(mLayout.getField(duplicationYnIndex).getId());}

    /**
     * Fetches NOT_READ_CNT_REC with getRecord and wraps it in a new reader on each call. That
     * reader receives mTxNo, which is the fixed C002 code set above.
     */
    public TX_COLABO2_CHAT_MSG_READ_C002_RES_NOT_READ_CNT_REC getNotReadCntRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(notReadCntRecIndex).getId());
        return new TX_COLABO2_CHAT_MSG_READ_C002_RES_NOT_READ_CNT_REC(mContext, rec, mTxNo);}
}
