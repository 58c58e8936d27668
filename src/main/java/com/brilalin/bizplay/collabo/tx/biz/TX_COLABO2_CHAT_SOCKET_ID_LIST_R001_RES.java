/*
 * Reads the reply to the socket id list request. It tags itself with the request's TX_NO,
 * registers the single SOCKET_ID_LIST field and hands the received object to initRecvMessage.
 * getSocketIdList returns that field's value as one string through getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_RES extends TxMessage {
    public TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_RES(Activity activity, Object resMessage, String uri) throws Exception{
        super();
        mTxNo = TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_REQ.TX_NO;
        mLayout = new TxRecord();

        socketIdListIndex = mLayout.addField(new TxField("SOCKET_ID_LIST", "소켓아이디 리스트"));
        super.initRecvMessage(activity,resMessage,uri);
    }

    /**
     * This index is static, so all instances share one value and each constructor call reassigns
     * it.
     */
    private static int socketIdListIndex;

    public String getSocketIdList() throws JSONException, Exception {
        return getString(mLayout.getField(socketIdListIndex).getId());}

}
