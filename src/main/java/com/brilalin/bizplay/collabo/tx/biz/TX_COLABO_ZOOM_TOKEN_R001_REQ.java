/*
 * Builds the Zoom meeting creation request. Five string keys are registered, initSendMessage runs,
 * and the caller then fills each key through its setter.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO_ZOOM_TOKEN_R001: creates a Zoom meeting for the given time span.
 */
public class TX_COLABO_ZOOM_TOKEN_R001_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int startDttmIndex;
    private int endDttmIndex;
    private int timezoneIndex;

    public TX_COLABO_ZOOM_TOKEN_R001_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO_ZOOM_TOKEN_R001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        // The time span goes under START_DTTM and END_DTTM. The U001 update request uses
        // START_TIME and END_TIME for its span, so the two cannot share key names.
        startDttmIndex = mLayout.addField(new TxField("START_DTTM", "START_DTTM"));
        endDttmIndex = mLayout.addField(new TxField("END_DTTM", "END_DTTM"));
        // TIMEZONE is sent as whatever string the caller gives; no conversion of the start or end
        // values happens in this class.
        timezoneIndex = mLayout.addField(new TxField("TIMEZONE", "TIMEZONE"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setStartDttm(String startDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(startDttmIndex).getId(), startDttm);
    }

    public void setEndDttm(String endDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(endDttmIndex).getId(), endDttm);
    }

    public void setTimezone(String timezone) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(timezoneIndex).getId(), timezone);
    }
}
