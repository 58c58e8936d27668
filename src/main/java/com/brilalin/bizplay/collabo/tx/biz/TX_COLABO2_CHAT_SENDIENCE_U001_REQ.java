/*
 * Builds the COLABO2_CHAT_SENDIENCE_U001 request. Besides the user id, registration time and room
 * serial number, its one extra field is PUSH_ALAM_YN. The constructor registers four fields in
 * mLayout, then calls initSendMessage. Setters then write String values into mSendMessage by field
 * id, in any order.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 채팅방 푸시알림 수신여부 세팅
 */

public class TX_COLABO2_CHAT_SENDIENCE_U001_REQ extends TxMessage {
    public static final String txNo = "COLABO2_CHAT_SENDIENCE_U001";
    private int userIdIndex;
    private int regDttmIndex;
    private int roomSrnoIndex;
    private int pushAlarmYnIndex;

    public TX_COLABO2_CHAT_SENDIENCE_U001_REQ(Activity context, String txNo) throws Exception {
        // mTxNo is fixed, while initSendMessage receives the txNo argument, which shadows the
        // public constant.
        mTxNo		= "COLABO2_CHAT_SENDIENCE_U001";
        mLayout		= new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        regDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        pushAlarmYnIndex = mLayout.addField(new TxField("PUSH_ALAM_YN", "푸쉬 알람여부"));

        super.initSendMessage(context, txNo);
    }

    /**
     * The value is sent as given, and this class does not restrict it to any set of codes.
     */
    public void setPushAlarmYn(String pushAlarmYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pushAlarmYnIndex).getId(), pushAlarmYn);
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
