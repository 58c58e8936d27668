/*
 * Reads the COLABO2_CHAT_MSG_R001 reply: the room number, the NEXT_YN, PREV_YN and MORE_YN flags,
 * and a nested MSG_REC record. The flags are read as strings through getString. getMsgRec fetches
 * the nested object with getRecord and wraps it in TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC, passing
 * on mContext and this message's mTxNo.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_CHAT_MSG_R001.
 */
public class TX_COLABO2_CHAT_MSG_R001_RES extends TxMessage {
    private int roomSrnoIndex;
    private int nextYnIndex;
    private int prevYnIndex;
    private int moreYnIndex;
    private int msgRecIndex;

    public TX_COLABO2_CHAT_MSG_R001_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_CHAT_MSG_R001";
        mLayout = new TxRecord();

        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        // The three flags are separate fields, so the caller must check each one on its own; none
        // is derived from another here.
        nextYnIndex = mLayout.addField(new TxField("NEXT_YN", "다음 여부"));
        prevYnIndex = mLayout.addField(new TxField("PREV_YN", "PREV_YN"));
        moreYnIndex = mLayout.addField(new TxField("MORE_YN", "MORE_YN"));
        msgRecIndex = mLayout.addField(new TxField("MSG_REC", "MSG_REC"));

        super.initRecvMessage(activity, obj, id);
    }

    public String getRoomSrno() throws JSONException, Exception {
        return getString(mLayout.getField(roomSrnoIndex).getId());}

    public String getNextYn() throws JSONException, Exception {
        return getString(mLayout.getField(nextYnIndex).getId());}

    public String getPrevYn() throws JSONException, Exception {
        return getString(mLayout.getField(prevYnIndex).getId());}

    public String getMoreYn() throws JSONException, Exception {
        return getString(mLayout.getField(moreYnIndex).getId());}

    /**
     * A new wrapper is created on each call.
     */
    public TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC getMsgRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(msgRecIndex).getId());
        return new TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC(mContext, rec, mTxNo);}
}
