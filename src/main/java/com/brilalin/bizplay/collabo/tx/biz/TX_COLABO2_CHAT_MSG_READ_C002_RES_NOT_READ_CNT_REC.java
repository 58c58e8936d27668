/*
 * Reads the unread-count rows nested under NOT_READ_CNT_REC in the C002 response. The constructor
 * takes its transaction id from the caller, and TX_COLABO2_CHAT_MSG_READ_C002_RES passes its own
 * mTxNo. It registers four fields and then hands obj to initRecvMessage, and each getter returns
 * getString for its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Unread-count rows of COLABO2_CHAT_MSG_READ_C002, read as a cursor.
 */
public class TX_COLABO2_CHAT_MSG_READ_C002_RES_NOT_READ_CNT_REC extends TxMessage {
    private int startRoomChatSrnoIndex;
    private int endRoomChatSrnoIndex;
    private int notReadCntIndex;
    private int rgsnDttmIndex;

    public TX_COLABO2_CHAT_MSG_READ_C002_RES_NOT_READ_CNT_REC(Context context, Object obj, String id) throws Exception {
        super();
        mTxNo = id;
        mLayout = new TxRecord();

        startRoomChatSrnoIndex = mLayout.addField(new TxField("START_ROOM_CHAT_SRNO", "START_ROOM_CHAT_SRNO"));
        endRoomChatSrnoIndex = mLayout.addField(new TxField("END_ROOM_CHAT_SRNO", "END_ROOM_CHAT_SRNO"));
        notReadCntIndex = mLayout.addField(new TxField("NOT_READ_CNT", "NOT_READ_CNT"));
        // This row carries its own RGSN_DTTM, read by getRgsnDttm.
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));

        super.initRecvMessage(context, obj, id);
    }

    public String getStartRoomChatSrno() throws JSONException, Exception {
        return getString(mLayout.getField(startRoomChatSrnoIndex).getId());}

    public String getEndRoomChatSrno() throws JSONException, Exception {
        return getString(mLayout.getField(endRoomChatSrnoIndex).getId());}

    /**
     * The count is delivered as a String; parse it before comparing or adding.
     */
    public String getNotReadCnt() throws JSONException, Exception {
        return getString(mLayout.getField(notReadCntIndex).getId());}

    public String getRgsnDttm() throws JSONException, Exception {
        return getString(mLayout.getField(rgsnDttmIndex).getId());}
}
