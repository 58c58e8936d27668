/*
 * Builds the outgoing FLOW_SUBTASK_D001 message that removes one subtask. The constructor sets the
 * transaction code, registers five fields and only then calls initSendMessage. Each setter writes
 * one value into mSendMessage under the id of its registered field, so the setters are used after
 * construction.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_SUBTASK_D001: deletes a subtask.
 */
public class TX_FLOW_SUBTASK_D001_REQ extends TxMessage {
    /**
     * Each is the index of a field in mLayout, as returned by addField in the constructor.
     */
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int colaboSrnoIndex;
    private int colaboCommtSrnoIndex;
    private int subtaskSrnoIndex;

    public TX_FLOW_SUBTASK_D001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_SUBTASK_D001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "COLABO_SRNO"));
        colaboCommtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "COLABO_COMMT_SRNO"));
        subtaskSrnoIndex = mLayout.addField(new TxField("SUBTASK_SRNO", "SUBTASK_SRNO"));

        // Runs last, after the code and all five fields are in place.
        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setColaboSrno(String colaboSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), colaboSrno);
    }

    public void setColaboCommtSrno(String colaboCommtSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboCommtSrnoIndex).getId(), colaboCommtSrno);
    }

    /**
     * The key here is SUBTASK_SRNO, without the underscore of SUB_TASK_SRNO in the C001 response.
     */
    public void setSubtaskSrno(String subtaskSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(subtaskSrnoIndex).getId(), subtaskSrno);
    }
}
