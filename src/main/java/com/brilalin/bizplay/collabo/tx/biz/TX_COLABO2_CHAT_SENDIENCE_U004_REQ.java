/*
 * Builds the COLABO2_CHAT_SENDIENCE_U004 request, which adds SET_BOMB_TIMER and BOMB_MODE_YN to
 * the user id, registration time and room serial number. The constructor registers five fields in
 * mLayout, then calls initSendMessage, and the setters write String values into mSendMessage by
 * field id. The two bomb fields are set independently, so nothing here ties a timer value to the
 * mode flag.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 채팅방 폭파모드 설정
 */

public class TX_COLABO2_CHAT_SENDIENCE_U004_REQ extends TxMessage {
    public static final String txNo = "COLABO2_CHAT_SENDIENCE_U004";
    private int userIdIndex;
    private int regDttmIndex;
    private int roomSrnoIndex;
    private int bombTimerIndex;
    private int bombModeYnIndex;

    public TX_COLABO2_CHAT_SENDIENCE_U004_REQ(Activity context, String txNo) throws Exception {
        mTxNo		= "COLABO2_CHAT_SENDIENCE_U004";
        mLayout		= new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        regDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        bombTimerIndex = mLayout.addField(new TxField("SET_BOMB_TIMER", "폭파타이머 설정값"));
        bombModeYnIndex = mLayout.addField(new TxField("BOMB_MODE_YN", "폭파모드 여부"));

        // Receives the constructor's txNo, which hides the class constant.
        super.initSendMessage(context, txNo);
    }

    public void setBombModeYn(String bombModeYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(bombModeYnIndex).getId(), bombModeYn);
    }

    public void setRegDttm(String regDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(regDttmIndex).getId(), regDttm);
    }

    public void setRoomSrno(String roomSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), roomSrno);
    }

    /**
     * The timer is a String, and this class checks neither its unit nor its range.
     */
    public void setBombTimer(String bombTimer) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(bombTimerIndex).getId(), bombTimer);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

}
