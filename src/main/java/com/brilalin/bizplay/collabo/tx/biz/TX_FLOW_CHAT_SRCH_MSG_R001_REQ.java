/*
 * Builds an outgoing FLOW_CHAT_SRCH_MSG_R001 message from five text fields. The constructor
 * registers the fields in mLayout, keeps the returned index for each, and then calls
 * initSendMessage. The setters can be used only after construction; each maps an index back to its
 * key and puts the value into mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_CHAT_SRCH_MSG_R001: the messages around a searched message of a chat room.
 */
public class TX_FLOW_CHAT_SRCH_MSG_R001_REQ extends TxMessage {
    private int userIdIndex;
    private int currentTimeIndex;
    private int roomSrnoIndex;
    private int searchTypeIndex;
    private int roomGbIndex;

    public TX_FLOW_CHAT_SRCH_MSG_R001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_CHAT_SRCH_MSG_R001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        currentTimeIndex = mLayout.addField(new TxField("CURRENT_TIME", "CURRENT_TIME"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "ROOM_SRNO"));
        searchTypeIndex = mLayout.addField(new TxField("SEARCH_TYPE", "SEARCH_TYPE"));
        roomGbIndex = mLayout.addField(new TxField("ROOM_GB", "ROOM_GB"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    /**
     * The time goes out as whatever string the caller gives. No format is checked or converted
     * here.
     */
    public void setCurrentTime(String currentTime) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(currentTimeIndex).getId(), currentTime);
    }

    public void setRoomSrno(String roomSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), roomSrno);
    }

    /**
     * SEARCH_TYPE and ROOM_GB are passed through unchanged; this class does not fix which values
     * the server accepts.
     */
    public void setSearchType(String searchType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(searchTypeIndex).getId(), searchType);
    }

    public void setRoomGb(String roomGb) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomGbIndex).getId(), roomGb);
    }
}
