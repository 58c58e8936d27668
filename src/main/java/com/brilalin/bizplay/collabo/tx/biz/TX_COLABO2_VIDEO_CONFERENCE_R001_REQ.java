/*
 * Builds the request for one conference's details from three string keys. Each key is written into
 * mSendMessage by its setter after initSendMessage has run in the constructor.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO2_VIDEO_CONFERENCE_R001: one video conference's details.
 */
public class TX_COLABO2_VIDEO_CONFERENCE_R001_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int vcSrnoIndex;

    public TX_COLABO2_VIDEO_CONFERENCE_R001_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO2_VIDEO_CONFERENCE_R001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        vcSrnoIndex = mLayout.addField(new TxField("VC_SRNO", "VC_SRNO"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    /**
     * The serial goes under VC_SRNO, the same key that the C002 reply returns.
     */
    public void setVcSrno(String vcSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(vcSrnoIndex).getId(), vcSrno);
    }
}
