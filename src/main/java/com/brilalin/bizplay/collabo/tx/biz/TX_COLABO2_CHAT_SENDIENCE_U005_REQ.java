/*
 * Builds the COLABO2_CHAT_SENDIENCE_U005 request, which sends a PIN_YN flag for a room together
 * with the user id, registration time and ROOM_SRNO. The constructor registers the four fields in
 * mLayout and then calls initSendMessage. Each setter stores its String in mSendMessage under the
 * field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 채팅방 상단 고정
 */

public class TX_COLABO2_CHAT_SENDIENCE_U005_REQ extends TxMessage {
    public static final String txNo = "COLABO2_CHAT_SENDIENCE_U005";
    private int userIdIndex;
    private int regDttmIndex;
    private int roomSrnoIndex;
    private int pinYnIndex;

    public TX_COLABO2_CHAT_SENDIENCE_U005_REQ(Activity context, String txNo) throws Exception {
        // mTxNo is fixed, while initSendMessage gets the txNo argument, which shadows the public
        // constant.
        mTxNo		= "COLABO2_CHAT_SENDIENCE_U005";
        mLayout		= new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        regDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        pinYnIndex = mLayout.addField(new TxField("PIN_YN", "상단고정유무"));

        super.initSendMessage(context, txNo);
    }

    /**
     * Sent as given, with no check on the flag value here.
     */
    public void setPinYn(String pinYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pinYnIndex).getId(), pinYn);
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
