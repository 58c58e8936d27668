/*
 * Builds the FLOW_TASK_R001 request that lists tasks a page at a time under a set of filters, or
 * fetches one task by its serial. The constructor registers fifteen fields and then calls
 * initSendMessage. Every setter takes a string and stores it in mSendMessage under its own field's
 * id, so setters may be called in any order after construction. TX_FLOW_TASK_R001_RES reads the
 * reply under the same code.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_TASK_R001: one page of tasks by the given filters, or one task by TASK_SRNO.
 */
public class TX_FLOW_TASK_R001_REQ extends TxMessage {
    /**
     * Each index is what addField returned for its field; setters look up the field id through it.
     */
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int pgNoIndex;
    private int colaboSrnoIndex;
    private int taskGbIndex;
    private int srchWordIndex;
    private int srchTypeIndex;
    private int workerIdIndex;
    private int sttsIndex;
    private int priorityIndex;
    private int startDtIndex;
    private int endDtIndex;
    private int orderTypeIndex;
    private int sortTypeIndex;
    private int taskSrnoIndex;

    public TX_FLOW_TASK_R001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_TASK_R001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        // The key is PG_NO here, unlike the PAGE_NO key of the tag request.
        pgNoIndex = mLayout.addField(new TxField("PG_NO", "PG_NO"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "COLABO_SRNO"));
        taskGbIndex = mLayout.addField(new TxField("TASK_GB", "TASK_GB"));
        srchWordIndex = mLayout.addField(new TxField("SRCH_WORD", "SRCH_WORD"));
        srchTypeIndex = mLayout.addField(new TxField("SRCH_TYPE", "SRCH_TYPE"));
        workerIdIndex = mLayout.addField(new TxField("WORKER_ID", "WORKER_ID"));
        sttsIndex = mLayout.addField(new TxField("STTS", "STTS"));
        priorityIndex = mLayout.addField(new TxField("PRIORITY", "PRIORITY"));
        startDtIndex = mLayout.addField(new TxField("START_DT", "START_DT"));
        endDtIndex = mLayout.addField(new TxField("END_DT", "END_DT"));
        orderTypeIndex = mLayout.addField(new TxField("ORDER_TYPE", "ORDER_TYPE"));
        sortTypeIndex = mLayout.addField(new TxField("SORT_TYPE", "SORT_TYPE"));
        taskSrnoIndex = mLayout.addField(new TxField("TASK_SRNO", "TASK_SRNO"));

        // Called only after all fifteen fields are registered.
        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    /**
     * RGSN_DTTM is passed as a string, and no date format is checked here.
     */
    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    /**
     * The page number is a string, so page 3 is passed as "3".
     */
    public void setPgNo(String pgNo) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pgNoIndex).getId(), pgNo);
    }

    public void setColaboSrno(String colaboSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), colaboSrno);
    }

    public void setTaskGb(String taskGb) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(taskGbIndex).getId(), taskGb);
    }

    public void setSrchWord(String srchWord) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(srchWordIndex).getId(), srchWord);
    }

    public void setSrchType(String srchType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(srchTypeIndex).getId(), srchType);
    }

    /**
     * WORKER_ID is a single string and is stored as given.
     */
    public void setWorkerId(String workerId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(workerIdIndex).getId(), workerId);
    }

    /**
     * STTS and PRIORITY are filter values taken as strings, with no range check in this class.
     */
    public void setStts(String stts) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(sttsIndex).getId(), stts);
    }

    public void setPriority(String priority) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(priorityIndex).getId(), priority);
    }

    /**
     * START_DT and END_DT are plain strings; no format is checked or imposed here.
     */
    public void setStartDt(String startDt) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(startDtIndex).getId(), startDt);
    }

    public void setEndDt(String endDt) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(endDtIndex).getId(), endDt);
    }

    /**
     * ORDER_TYPE and SORT_TYPE are two separate keys, each stored as given.
     */
    public void setOrderType(String orderType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(orderTypeIndex).getId(), orderType);
    }

    public void setSortType(String sortType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(sortTypeIndex).getId(), sortType);
    }

    /**
     * Per the class comment, TASK_SRNO selects a single task rather than a page.
     */
    public void setTaskSrno(String taskSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(taskSrnoIndex).getId(), taskSrno);
    }
}
