/*
 * Builds the COLABO2_REMARK_EMT_U001 request from six string fields: the three *_SN fields and
 * LIKE_TYPE, next to the usual user and timestamp. The constructor registers the fields, stores
 * the indexes that addField returns, and then calls initSendMessage. Each setter resolves its
 * index to a field id and puts the value in mSendMessage under that id. It shares its tx number
 * with TX_COLABO2_REMARK_EMT_U001_RES.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO2_REMARK_EMT_U001: likes (LIKE_TYPE "1") or unlikes ("0") a reply.
 */
public class TX_COLABO2_REMARK_EMT_U001_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int jobDtlSnIndex;
    private int jobGrpInfSnIndex;
    private int pstInfSnIndex;
    private int likeTypeIndex;

    public TX_COLABO2_REMARK_EMT_U001_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO2_REMARK_EMT_U001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        jobDtlSnIndex = mLayout.addField(new TxField("JOB_DTL_SN", "JOB_DTL_SN"));
        jobGrpInfSnIndex = mLayout.addField(new TxField("JOB_GRP_INF_SN", "JOB_GRP_INF_SN"));
        pstInfSnIndex = mLayout.addField(new TxField("PST_INF_SN", "PST_INF_SN"));
        // LIKE_TYPE is a plain string, and setLikeType writes whatever value it is given with no
        // check in this class.
        likeTypeIndex = mLayout.addField(new TxField("LIKE_TYPE", "LIKE_TYPE"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    /**
     * JOB_DTL_SN, JOB_GRP_INF_SN and PST_INF_SN are three separate keys, and each one needs its
     * own setter call.
     */
    public void setJobDtlSn(String jobDtlSn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(jobDtlSnIndex).getId(), jobDtlSn);
    }

    public void setJobGrpInfSn(String jobGrpInfSn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(jobGrpInfSnIndex).getId(), jobGrpInfSn);
    }

    public void setPstInfSn(String pstInfSn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pstInfSnIndex).getId(), pstInfSn);
    }

    public void setLikeType(String likeType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(likeTypeIndex).getId(), likeType);
    }
}
