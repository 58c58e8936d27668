/*
 * Builds the HEC_SCHD_API request that passes a schedule post to the external schedule service.
 * The constructor sets the code, registers four fields and calls initSendMessage last. Each setter
 * writes one string into mSendMessage under its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request HEC_SCHD_API: hands a schedule post over to the external schedule service.
 */
public class TX_HEC_SCHD_API_REQ extends TxMessage {
    /**
     * These are positions from addField; each setter uses its own to look up the field id.
     */
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int colaboSrnoIndex;
    private int commentSrnoIndex;

    public TX_HEC_SCHD_API_REQ(Activity context, String id) throws Exception {
        mTxNo = "HEC_SCHD_API";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "COLABO_SRNO"));
        // The post is keyed by COMMENT_SRNO here, as in FLOW_SUBTASK_U001, under the project given
        // by COLABO_SRNO.
        commentSrnoIndex = mLayout.addField(new TxField("COMMENT_SRNO", "COMMENT_SRNO"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    /**
     * RGSN_DTTM is a plain string; no date format is checked here.
     */
    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setColaboSrno(String colaboSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), colaboSrno);
    }

    public void setCommentSrno(String commentSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(commentSrnoIndex).getId(), commentSrno);
    }
}
