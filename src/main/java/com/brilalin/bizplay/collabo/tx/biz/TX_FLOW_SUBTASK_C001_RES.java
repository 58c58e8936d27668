/*
 * Reads the reply to the subtask-create transaction FLOW_SUBTASK_C001. The constructor registers
 * two fields in the layout and then hands the received object to initRecvMessage. Each getter
 * looks up its field by the stored index and reads that key as a string.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_SUBTASK_C001: the new subtask's serial and its post's serial.
 */
public class TX_FLOW_SUBTASK_C001_RES extends TxMessage {
    /**
     * Each holds the position that addField returned; the getters use it to find the field's id.
     */
    private int subTaskSrnoIndex;
    private int colaboCommtSrnoIndex;

    public TX_FLOW_SUBTASK_C001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_SUBTASK_C001";
        mLayout = new TxRecord();
        subTaskSrnoIndex = mLayout.addField(new TxField("SUB_TASK_SRNO", "SUB_TASK_SRNO"));
        colaboCommtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "COLABO_COMMT_SRNO"));

        super.initRecvMessage(context, obj, id);
    }

    public String getSubTaskSrno() throws JSONException, Exception {
        return getString(mLayout.getField(subTaskSrnoIndex).getId());
    }

    public String getColaboCommtSrno() throws JSONException, Exception {
        return getString(mLayout.getField(colaboCommtSrnoIndex).getId());
    }
}
