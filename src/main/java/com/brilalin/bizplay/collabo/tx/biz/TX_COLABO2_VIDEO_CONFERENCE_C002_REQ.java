/*
 * Builds the request that registers a video conference. Four string keys are added, then
 * initSendMessage runs, and each setter stores its value in mSendMessage under its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO2_VIDEO_CONFERENCE_C002: registers a video conference under the serial the app
 * built for it.
 */
public class TX_COLABO2_VIDEO_CONFERENCE_C002_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int vcSrnoIndex;
    private int startDttmIndex;

    public TX_COLABO2_VIDEO_CONFERENCE_C002_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO2_VIDEO_CONFERENCE_C002";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        // This request uses the key VC_SRNO, while the Zoom D001 and U001 requests use
        // VIDEO_CONFERENCE_SRNO. The key name has to match the transaction it belongs to.
        vcSrnoIndex = mLayout.addField(new TxField("VC_SRNO", "VC_SRNO"));
        startDttmIndex = mLayout.addField(new TxField("START_DTTM", "START_DTTM"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setVcSrno(String vcSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(vcSrnoIndex).getId(), vcSrno);
    }

    /**
     * START_DTTM is passed through as a string, with no parsing or format check in this class.
     */
    public void setStartDttm(String startDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(startDttmIndex).getId(), startDttm);
    }
}
