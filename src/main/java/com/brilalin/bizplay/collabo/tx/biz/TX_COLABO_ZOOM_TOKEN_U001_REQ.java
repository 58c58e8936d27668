/*
 * Builds the Zoom meeting update request. Six string keys are registered before initSendMessage,
 * and each setter writes one of them into mSendMessage after construction.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO_ZOOM_TOKEN_U001: moves a schedule's Zoom meeting to a new time span.
 */
public class TX_COLABO_ZOOM_TOKEN_U001_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int startTimeIndex;
    private int endTimeIndex;
    private int timezoneIndex;
    private int videoConferenceSrnoIndex;

    public TX_COLABO_ZOOM_TOKEN_U001_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO_ZOOM_TOKEN_U001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        // The span here goes under START_TIME and END_TIME, not the START_DTTM and END_DTTM used
        // by the creation request. Each setter is named after its own key.
        startTimeIndex = mLayout.addField(new TxField("START_TIME", "START_TIME"));
        endTimeIndex = mLayout.addField(new TxField("END_TIME", "END_TIME"));
        timezoneIndex = mLayout.addField(new TxField("TIMEZONE", "TIMEZONE"));
        // The meeting to move is named under VIDEO_CONFERENCE_SRNO, the same key the D001 delete
        // request uses.
        videoConferenceSrnoIndex = mLayout.addField(new TxField("VIDEO_CONFERENCE_SRNO", "VIDEO_CONFERENCE_SRNO"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setStartTime(String startTime) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(startTimeIndex).getId(), startTime);
    }

    public void setEndTime(String endTime) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(endTimeIndex).getId(), endTime);
    }

    /**
     * The timezone is passed through as a string and is not applied to START_TIME or END_TIME by
     * this class.
     */
    public void setTimezone(String timezone) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(timezoneIndex).getId(), timezone);
    }

    public void setVideoConferenceSrno(String videoConferenceSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(videoConferenceSrnoIndex).getId(), videoConferenceSrno);
    }
}
