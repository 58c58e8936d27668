/*
 * Builds one task entry as its own send message. Seven fields are registered in mLayout, their
 * indexes kept, and initSendMessage is called last with the same uri that was stored in mTxNo. Six
 * setters put Strings under their field ids in mSendMessage, and setWorkerRec puts a JSONArray of
 * workers.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One task record, put into the TASK_REC array of COLABO2_COMMT_C101/U101.
 */
public class TX_COLABO2_COMMT_REQ_TASK_REC extends TxMessage {
    private int taskNameIndex;
    private int statusIndex;
    private int priorityIndex;
    private int progressIndex;
    private int startDateIndex;
    private int endDateIndex;
    private int workerRecIndex;

    public TX_COLABO2_COMMT_REQ_TASK_REC(Activity activity, String uri) throws Exception {
        super();
        // The uri doubles as the transaction number, since this record declares no code of its
        // own.
        mTxNo = uri;
        mLayout = new TxRecord();

        taskNameIndex = mLayout.addField(new TxField("TASK_NAME", "TASK_NAME"));
        statusIndex = mLayout.addField(new TxField("STATUS", "STATUS"));
        priorityIndex = mLayout.addField(new TxField("PRIORITY", "PRIORITY"));
        // PROGRESS is taken as a String, so a caller with a numeric value converts it first; for
        // example, String.valueOf(40) gives "40".
        progressIndex = mLayout.addField(new TxField("PROGRESS", "PROGRESS"));
        // START_DATE and END_DATE are independent Strings; this class neither parses nor compares
        // them.
        startDateIndex = mLayout.addField(new TxField("START_DATE", "START_DATE"));
        endDateIndex = mLayout.addField(new TxField("END_DATE", "END_DATE"));
        workerRecIndex = mLayout.addField(new TxField("WORKER_REC", "WORKER_REC"));

        super.initSendMessage(activity, uri);
    }

    public void setTaskName(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(taskNameIndex).getId(), data);}

    public void setStatus(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(statusIndex).getId(), data);}

    public void setPriority(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(priorityIndex).getId(), data);}

    public void setProgress(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(progressIndex).getId(), data);}

    public void setStartDate(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(startDateIndex).getId(), data);}

    public void setEndDate(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(endDateIndex).getId(), data);}

    /**
     * Workers are the only nested list in a task record; a caller builds the JSONArray and passes
     * it whole.
     */
    public void setWorkerRec(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(workerRecIndex).getId(), data);}
}
