/*
 * Builds the COLABO2_EMT_R001 request. The constructor registers eight keys in a new TxRecord,
 * stores the index addField returns for each, and only then calls initSendMessage. Every setter
 * goes through the private put helper, which maps the index to the field's id and writes the value
 * into mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

/**
 * Request for COLABO2_EMT_R001: who reacted to a post (project and post serials, optional emotion
 * code) or liked a reply (its three identifiers).
 */
public class TX_COLABO2_EMT_R001_REQ extends TxMessage {
    /**
     * Final, since they are assigned once in the constructor and only read through put's callers.
     */
    private final int userIdIndex, rgsnDttmIndex, colaboSrnoIndex, commentSrnoIndex, emtCodeIndex,
            jobDtlSnIndex, jobGrpInfSnIndex, pstInfSnIndex;

    /**
     * Unlike the sibling requests it does not call super() explicitly; Java inserts the
     * no-argument super call anyway.
     */
    public TX_COLABO2_EMT_R001_REQ(Activity activity, String uri) throws Exception {
        mTxNo = "COLABO2_EMT_R001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "COLABO_SRNO"));
        commentSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "COLABO_COMMT_SRNO"));
        emtCodeIndex = mLayout.addField(new TxField("EMT_CD", "EMT_CD"));
        jobDtlSnIndex = mLayout.addField(new TxField("JOB_DTL_SN", "JOB_DTL_SN"));
        jobGrpInfSnIndex = mLayout.addField(new TxField("JOB_GRP_INF_SN", "JOB_GRP_INF_SN"));
        pstInfSnIndex = mLayout.addField(new TxField("PST_INF_SN", "PST_INF_SN"));
        super.initSendMessage(activity, uri);
    }

    /**
     * Writes null as an empty string, so a setter given null still sends the key; for example
     * setEmtCode(null) puts EMT_CD with "". The other request classes here pass data through
     * unchanged.
     */
    private void put(int index, String value) throws Exception {
        mSendMessage.put(mLayout.getField(index).getId(), value == null ? "" : value);
    }

    public void setUserId(String v) throws Exception { put(userIdIndex, v); }
    public void setRgsnDttm(String v) throws Exception { put(rgsnDttmIndex, v); }
    public void setColaboSrno(String v) throws Exception { put(colaboSrnoIndex, v); }
    public void setCommentSrno(String v) throws Exception { put(commentSrnoIndex, v); }
    public void setEmtCode(String v) throws Exception { put(emtCodeIndex, v); }
    public void setJobDtlSn(String v) throws Exception { put(jobDtlSnIndex, v); }
    public void setJobGrpInfSn(String v) throws Exception { put(jobGrpInfSnIndex, v); }
    public void setPstInfSn(String v) throws Exception { put(pstInfSnIndex, v); }
}
