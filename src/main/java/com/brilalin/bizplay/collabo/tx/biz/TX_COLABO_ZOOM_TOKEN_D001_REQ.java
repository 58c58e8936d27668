/*
 * Builds the Zoom meeting delete request from three string keys. The constructor registers them
 * before initSendMessage, and each setter fills one key in mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO_ZOOM_TOKEN_D001: deletes the Zoom meeting of a schedule.
 */
public class TX_COLABO_ZOOM_TOKEN_D001_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int videoConferenceSrnoIndex;

    public TX_COLABO_ZOOM_TOKEN_D001_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO_ZOOM_TOKEN_D001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        // This uses the key VIDEO_CONFERENCE_SRNO, not VC_SRNO, so a serial obtained from a reply
        // that uses VC_SRNO must be set here through setVideoConferenceSrno.
        videoConferenceSrnoIndex = mLayout.addField(new TxField("VIDEO_CONFERENCE_SRNO", "VIDEO_CONFERENCE_SRNO"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setVideoConferenceSrno(String videoConferenceSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(videoConferenceSrnoIndex).getId(), videoConferenceSrno);
    }
}
