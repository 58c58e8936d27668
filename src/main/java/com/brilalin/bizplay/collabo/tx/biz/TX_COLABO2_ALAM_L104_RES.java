/*
 * Reads the ALARM_COUNT value out of a received COLABO2_ALAM_L104 message. The constructor
 * registers the one field in mLayout before handing activity, obj and id to initRecvMessage, and
 * getAlarmCount later turns the stored index back into a key for getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_ALAM_L104.
 */
public class TX_COLABO2_ALAM_L104_RES extends TxMessage {
    private int alarmCountIndex;

    public TX_COLABO2_ALAM_L104_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_ALAM_L104";
        mLayout = new TxRecord();

        alarmCountIndex = mLayout.addField(new TxField("ALARM_COUNT", "ALARM_COUNT"));

        super.initRecvMessage(activity, obj, id);
    }

    /**
     * The count comes back as the String that getString gives, not as a number.
     */
    public String getAlarmCount() throws JSONException, Exception {
        return getString(mLayout.getField(alarmCountIndex).getId());}
}
