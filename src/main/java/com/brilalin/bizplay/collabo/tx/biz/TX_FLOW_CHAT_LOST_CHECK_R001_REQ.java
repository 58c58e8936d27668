/*
 * Builds an outgoing FLOW_CHAT_LOST_CHECK_R001 message. The constructor registers six fields in
 * mLayout, keeps the index addField returns for each, then calls initSendMessage. Each setter
 * later looks its field's key up by that index and puts the value into mSendMessage. So the
 * constructor runs before any setter, and this class never puts a field whose setter is not
 * called.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Request FLOW_CHAT_LOST_CHECK_R001: checks a range of chat message serials against the list the
 * app holds (ROOM_CHAT_SRNO_LIST, one {ROOM_CHAT_SRNO} object each).
 */
public class TX_FLOW_CHAT_LOST_CHECK_R001_REQ extends TxMessage {
    /**
     * Positions returned by addField. The setters turn each one back into a JSON key through
     * getField(...).getId(), so every index must stay paired with the field it was stored for.
     */
    private int userIdIndex;
    private int authKeyIndex;
    private int roomSrnoIndex;
    private int startRoomChatSrnoIndex;
    private int endRoomChatSrnoIndex;
    private int roomChatSrnoListIndex;

    public TX_FLOW_CHAT_LOST_CHECK_R001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_CHAT_LOST_CHECK_R001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        authKeyIndex = mLayout.addField(new TxField("AUTH_KEY", "AUTH_KEY"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "ROOM_SRNO"));
        startRoomChatSrnoIndex = mLayout.addField(new TxField("START_ROOM_CHAT_SRNO", "START_ROOM_CHAT_SRNO"));
        endRoomChatSrnoIndex = mLayout.addField(new TxField("END_ROOM_CHAT_SRNO", "END_ROOM_CHAT_SRNO"));
        roomChatSrnoListIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO_LIST", "ROOM_CHAT_SRNO_LIST"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setAuthKey(String authKey) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(authKeyIndex).getId(), authKey);
    }

    public void setRoomSrno(String roomSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), roomSrno);
    }

    public void setStartRoomChatSrno(String startRoomChatSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(startRoomChatSrnoIndex).getId(), startRoomChatSrno);
    }

    public void setEndRoomChatSrno(String endRoomChatSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(endRoomChatSrnoIndex).getId(), endRoomChatSrno);
    }

    /**
     * The list is put as one JSONArray value, not as separate fields. The start and end serials
     * set above travel beside it as plain text.
     */
    public void setRoomChatSrnoList(JSONArray roomChatSrnoList) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomChatSrnoListIndex).getId(), roomChatSrnoList);
    }
}
