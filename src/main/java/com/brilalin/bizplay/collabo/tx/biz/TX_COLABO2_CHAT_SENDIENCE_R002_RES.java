/*
 * Reads the reply of COLABO2_CHAT_SENDIENCE_R002: the room serial number, participant count, read
 * count and NEXT_YN as Strings, plus a SENDIENCE_REC record. The constructor registers those five
 * fields in mLayout before initRecvMessage takes in the received object. The getters then look
 * values up by field id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * description: 메시지 확인자 조회
 */
public class TX_COLABO2_CHAT_SENDIENCE_R002_RES extends TxMessage {
    /**
     * These are declared in a different order from the addField calls. Their values come from the
     * addField calls in the constructor, not from this declaration order.
     */
    private static int sendienceCountIndex;
    private static int roomSrnoIndex;
    private static int nextYnIndex;
    private static int sendienceRecIndex;
    private static int readCountIndex;

    public TX_COLABO2_CHAT_SENDIENCE_R002_RES(Activity context, Object jo, String txNo) throws Exception {
        mTxNo	= "COLABO2_CHAT_SENDIENCE_R002";
        mLayout = new TxRecord();
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        sendienceCountIndex = mLayout.addField(new TxField("SENDIENCE_CNT", "참여자건수"));
        readCountIndex = mLayout.addField(new TxField("READ_CNT", "읽음건수"));
        nextYnIndex = mLayout.addField(new TxField("NEXT_YN", "다음여부"));
        sendienceRecIndex = mLayout.addField(new TxField("SENDIENCE_REC", "레코드"));

        super.initRecvMessage(context, jo, txNo);
    }

    public String getNextYn() throws JSONException, Exception {
        return getString(mLayout.getField(nextYnIndex).getId());
    }
    public String getReadCount() throws JSONException, Exception {
        return getString(mLayout.getField(readCountIndex).getId());
    }
    public String getRoomSrno() throws JSONException, Exception {
        return getString(mLayout.getField(roomSrnoIndex).getId());
    }
    public String getSendienceCount() throws JSONException, Exception {
        return getString(mLayout.getField(sendienceCountIndex).getId());
    }
    /**
     * Unlike the R001 reply, the record is wrapped in TX_COLABO2_SENDIENCE_R101_RES_REC1, which is
     * given this reply's context and mTxNo.
     */
    public TX_COLABO2_SENDIENCE_R101_RES_REC1 getSendienceRec() throws JSONException, Exception {
        Object o = getRecord(mLayout.getField(sendienceRecIndex).getId());
        return new TX_COLABO2_SENDIENCE_R101_RES_REC1(mContext, o, mTxNo);
    }
}
