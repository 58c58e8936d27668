/*
 * Builds a COLABO2_TODO_U101 request. The constructor registers five keys in a TxRecord layout and
 * calls initSendMessage with the given uri, and each setter then puts its value into mSendMessage
 * under its key. Four values are strings, while the to-do list is handed over as a JSONArray
 * object rather than as a string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Request for COLABO2_TODO_U101: the to-do items of a post as they now stand (which are done).
 */
public class TX_COLABO2_TODO_U101_REQ extends TxMessage {
    /**
     * Being public and static, the code can be read without an instance; the constructor copies it
     * into mTxNo.
     */
    public static final String TX_CODE = "COLABO2_TODO_U101";

    private int userIdIndex;
    private int rgsnDttmIndex;
    private int colaboSrnoIndex;
    private int commtSrnoIndex;
    private int todoListIndex;

    public TX_COLABO2_TODO_U101_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "COLABO_SRNO"));
        commtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "COLABO_COMMT_SRNO"));
        todoListIndex = mLayout.addField(new TxField("TODO_LIST", "TODO_LIST"));

        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), data);}

    public void setColaboSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), data);}

    /**
     * setCommtSrno writes under COLABO_COMMT_SRNO, the key registered at commtSrnoIndex, not under
     * a key spelt like the method name.
     */
    public void setCommtSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(commtSrnoIndex).getId(), data);}

    public void setTodoList(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(todoListIndex).getId(), data);}
}
