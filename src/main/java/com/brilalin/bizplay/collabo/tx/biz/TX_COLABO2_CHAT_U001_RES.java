/*
 * Reads the reply to COLABO2_CHAT_U001 and exposes ROOM_CHAT_SRNO, the chat message number,
 * through getRoomChatSrno. The constructor reuses the request's TX_NO and registers that one
 * field. It then passes the received object to initRecvMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_U001_RES extends TxMessage {

    public TX_COLABO2_CHAT_U001_RES(Activity activity, Object resMessage, String uri) throws Exception{
        super();
        mTxNo = TX_COLABO2_CHAT_U001_REQ.TX_NO;
        mLayout = new TxRecord();

        roomChatSrnoIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "채팅방 메시지 번호"));

        super.initRecvMessage(activity,resMessage,uri);
    }

    /**
     * This index is static, so it is shared by every instance and reassigned each time one is
     * built.
     */
    private static int roomChatSrnoIndex;

    public String getRoomChatSrno() throws JSONException, Exception {
        return getString(mLayout.getField(roomChatSrnoIndex).getId());}

}
