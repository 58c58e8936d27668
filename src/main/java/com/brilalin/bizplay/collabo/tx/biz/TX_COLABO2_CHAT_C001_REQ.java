/*
 * Builds the outgoing COLABO2_CHAT_C001 message from seven fields: USER_ID, RGSN_DTTM, the project
 * and room serials, ROOM_NM, ROOM_GB and RECEIVER_LIST. The constructor registers them, keeping
 * each index, and then calls initSendMessage. The setters put their values into mSendMessage under
 * the keys they look up. Every value is a String except the receiver list, which is put as a
 * JSONArray.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Request for COLABO2_CHAT_C001: opens a chat room with the given receivers.
 */
public class TX_COLABO2_CHAT_C001_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_CHAT_C001";

    private int userIdIndex;
    private int rgsnDttmIndex;
    private int colaboSrnoIndex;
    private int roomSrnoIndex;
    private int roomNameIndex;
    private int roomGbIndex;
    private int receiverListIndex;

    public TX_COLABO2_CHAT_C001_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));
        // ROOM_SRNO and ROOM_NM are also keys of the response, which reads them through its own
        // layout.
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        roomNameIndex = mLayout.addField(new TxField("ROOM_NM", "채팅방 이름"));
        roomGbIndex = mLayout.addField(new TxField("ROOM_GB", "ROOM_GB"));
        receiverListIndex = mLayout.addField(new TxField("RECEIVER_LIST", "RECEIVER_LIST"));

        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), data);}

    public void setColaboSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), data);}

    /**
     * The room serial is sent as a String, and nothing here fills it in if the caller leaves it
     * unset.
     */
    public void setRoomSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), data);}

    public void setRoomName(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomNameIndex).getId(), data);}

    public void setRoomGb(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomGbIndex).getId(), data);}

    /**
     * The caller's JSONArray is handed to put as is; its entries are not checked here.
     */
    public void setReceiverList(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(receiverListIndex).getId(), data);}
}
