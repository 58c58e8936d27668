/*
 * Builds the FLOW_SUBTASK_U001 request that saves the subtask list of one post. Five fields are
 * registered in mLayout, then initSendMessage runs. The four string setters and the list setter
 * each put one value into mSendMessage under their field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Request FLOW_SUBTASK_U001: saves a task post's whole subtask list (SUB_TASK_LIST).
 */
public class TX_FLOW_SUBTASK_U001_REQ extends TxMessage {
    private int userIdIndex;
    private int sessionKeyIndex;
    private int colaboSrnoIndex;
    /**
     * This request keys the post by COMMENT_SRNO, not by the COLABO_COMMT_SRNO key of the delete
     * request.
     */
    private int commentSrnoIndex;
    private int subTaskListIndex;

    public TX_FLOW_SUBTASK_U001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_SUBTASK_U001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        sessionKeyIndex = mLayout.addField(new TxField("SESSION_KEY", "SESSION_KEY"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "COLABO_SRNO"));
        commentSrnoIndex = mLayout.addField(new TxField("COMMENT_SRNO", "COMMENT_SRNO"));
        subTaskListIndex = mLayout.addField(new TxField("SUB_TASK_LIST", "SUB_TASK_LIST"));

        // Called only after all five fields are registered.
        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setSessionKey(String sessionKey) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(sessionKeyIndex).getId(), sessionKey);
    }

    public void setColaboSrno(String colaboSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), colaboSrno);
    }

    public void setCommentSrno(String commentSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(commentSrnoIndex).getId(), commentSrno);
    }

    /**
     * The whole JSONArray goes in as a single value, not as separate fields. The caller builds
     * every subtask entry into it first, so an empty array is stored as an empty list value.
     */
    public void setSubTaskList(JSONArray subTaskList) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(subTaskListIndex).getId(), subTaskList);
    }
}
