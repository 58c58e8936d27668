/*
 * Builds a COLABO2_TASK_U001 request. The constructor registers six keys in a TxRecord layout and
 * calls initSendMessage, and each setter puts one string into mSendMessage under its key. The
 * layout has no RGSN_DTTM key. Instead it carries SESSION_KEY and REGISTRANT_ID alongside USER_ID,
 * and TASK_SRNO identifies the task whose SUB_STATUS and REASON are sent.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO2_TASK_U001: changes a task's sub status, with a reason.
 */
public class TX_COLABO2_TASK_U001_REQ extends TxMessage {
    private int userIdIndex;
    private int sessionKeyIndex;
    private int registrantIdIndex;
    private int subStatusIndex;
    private int reasonIndex;
    private int taskSrnoIndex;

    public TX_COLABO2_TASK_U001_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO2_TASK_U001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        sessionKeyIndex = mLayout.addField(new TxField("SESSION_KEY", "SESSION_KEY"));
        registrantIdIndex = mLayout.addField(new TxField("REGISTRANT_ID", "REGISTRANT_ID"));
        subStatusIndex = mLayout.addField(new TxField("SUB_STATUS", "SUB_STATUS"));
        reasonIndex = mLayout.addField(new TxField("REASON", "REASON"));
        taskSrnoIndex = mLayout.addField(new TxField("TASK_SRNO", "TASK_SRNO"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    /**
     * The session key is passed through as given; this class neither fetches nor stores it
     * anywhere else.
     */
    public void setSessionKey(String sessionKey) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(sessionKeyIndex).getId(), sessionKey);
    }

    public void setRegistrantId(String registrantId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(registrantIdIndex).getId(), registrantId);
    }

    /**
     * Sub status and reason have independent setters; nothing here ties a reason to a particular
     * status or requires either to be set.
     */
    public void setSubStatus(String subStatus) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(subStatusIndex).getId(), subStatus);
    }

    public void setReason(String reason) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(reasonIndex).getId(), reason);
    }

    public void setTaskSrno(String taskSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(taskSrnoIndex).getId(), taskSrno);
    }
}
