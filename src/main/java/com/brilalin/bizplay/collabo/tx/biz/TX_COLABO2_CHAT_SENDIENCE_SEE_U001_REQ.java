/*
 * Builds the COLABO2_CHAT_SENDIENCE_SEE_U001 request, which carries a user id, a registration time
 * and a room serial number. The constructor registers the three fields, then calls
 * initSendMessage. Each setter puts its String into mSendMessage under its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 메시지 확인
 */

public class TX_COLABO2_CHAT_SENDIENCE_SEE_U001_REQ extends TxMessage {
    public static final String txNo = "COLABO2_CHAT_SENDIENCE_SEE_U001";
    /**
     * These are instance fields, unlike the static indexes of the R00x classes, so each request
     * keeps its own positions.
     */
    private int userIdIndex;
    private int regDttmIndex;
    private int roomSrnoIndex;

    public TX_COLABO2_CHAT_SENDIENCE_SEE_U001_REQ(Activity context, String txNo) throws Exception {
        mTxNo		= "COLABO2_CHAT_SENDIENCE_SEE_U001";
        mLayout		= new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        regDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));

        // Receives the txNo argument, which hides the class constant of the same name.
        super.initSendMessage(context, txNo);
    }

    public void setRegDttm(String regDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(regDttmIndex).getId(), regDttm);
    }

    public void setRoomSrno(String roomSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), roomSrno);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

}
