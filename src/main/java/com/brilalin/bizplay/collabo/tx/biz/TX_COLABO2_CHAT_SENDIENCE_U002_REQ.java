/*
 * Builds the COLABO2_CHAT_SENDIENCE_U002 request, which carries a new ROOM_NM for a room together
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
 * 대화방명칭 변경
 */

public class TX_COLABO2_CHAT_SENDIENCE_U002_REQ extends TxMessage {
    public static final String txNo = "COLABO2_CHAT_SENDIENCE_U002";
    private int userIdIndex;
    private int regDttmIndex;
    private int roomSrnoIndex;
    private int roomNameIndex;

    public TX_COLABO2_CHAT_SENDIENCE_U002_REQ(Activity context, String txNo) throws Exception {
        mTxNo		= "COLABO2_CHAT_SENDIENCE_U002";
        mLayout		= new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        regDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        roomNameIndex = mLayout.addField(new TxField("ROOM_NM", "채팅 방 이름"));

        // txNo here is the constructor argument, not the class constant.
        super.initSendMessage(context, txNo);
    }

    public void setRegDttm(String regDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(regDttmIndex).getId(), regDttm);
    }

    /**
     * The name is passed through as given, with no length or empty check here.
     */
    public void setRoomName(String roomName) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomNameIndex).getId(), roomName);
    }

    public void setRoomSrno(String roomSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), roomSrno);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

}
