/*
 * Builds the COLABO2_CHAT_LIST_R001 request for one room, with user, time, room number, page and
 * start key fields. These five fields go into the TxRecord layout before initSendMessage is
 * called. Their setters write through the index-to-id lookup, while setColaboSrno writes under a
 * literal key that is not part of the layout.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_CHAT_LIST_R001: the state of one chat room.
 */
public class TX_COLABO2_CHAT_LIST_R001_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_CHAT_LIST_R001";

    private int userIdIndex;
    private int currentTimeIndex;
    private int roomSrnoIndex;
    private int pageNoIndex;
    private int startKeyIndex;

    public TX_COLABO2_CHAT_LIST_R001_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        // setCurrentTime stores its value under the RGSN_DTTM id. The setter name differs from the
        // field id, so search for the id when tracing what is written.
        currentTimeIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        pageNoIndex = mLayout.addField(new TxField("PG_NO", "페이지번호"));
        startKeyIndex = mLayout.addField(new TxField("START_KEY", "START_KEY"));

        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setCurrentTime(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(currentTimeIndex).getId(), data);}

    public void setRoomSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), data);}

    public void setPageNo(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageNoIndex).getId(), data);}

    public void setStartKey(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(startKeyIndex).getId(), data);}

    /** The project whose chat room is asked for, when the room number is not known. */
    public void setColaboSrno(String data) throws JSONException, Exception {
        // Because COLABO_SRNO bypasses mLayout, it has no index field and no TxField label. In
        // this class it can be set whether or not ROOM_SRNO is also set.
        mSendMessage.put("COLABO_SRNO", data);}
}
