/*
 * Builds a COLABO2_U101 request. The constructor registers sixteen keys in a TxRecord layout and
 * then calls initSendMessage, and each setter puts one string into mSendMessage under its key.
 * Several Java names differ from the keys actually sent, so matching a server field means reading
 * the addField line rather than the setter name. The setters come in two naming styles, camel case
 * for the first eleven and upper case with underscores for the last five, but all work the same
 * way.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO2_U101: updates a project's title, description and authority settings.
 */
public class TX_COLABO2_U101_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int colaboSrnoIndex;
    private int titleIndex;
    private int contentIndex;
    private int projectAuthYnIndex;
    private int postWriteAuthYnIndex;
    private int replyWriteAuthYnIndex;
    private int postReadAuthYnIndex;
    private int inviteApprovalYnIndex;
    private int commentAuthGbIndex;
    private int coverImgUrlIndex;
    private int openYnIndex;
    private int cntsCatgSrnoIndex;
    private int noticeTypeIndex;
    private int alamGbIndex;

    public TX_COLABO2_U101_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO2_U101";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "COLABO_SRNO"));
        // The title and content go out under TTL and CNTN; the Java names titleIndex and
        // contentIndex do not appear in the message.
        titleIndex = mLayout.addField(new TxField("TTL", "TTL"));
        contentIndex = mLayout.addField(new TxField("CNTN", "CNTN"));
        // projectAuthYnIndex maps to PRJ_AUTH, the only key without a _YN suffix among the fields
        // whose Java names end in Yn.
        projectAuthYnIndex = mLayout.addField(new TxField("PRJ_AUTH", "PRJ_AUTH"));
        // The post-write and reply-write settings are sent as MNGR_WR_YN and MNGR_WR_CM_YN, two
        // keys that differ only by the _CM part.
        postWriteAuthYnIndex = mLayout.addField(new TxField("MNGR_WR_YN", "MNGR_WR_YN"));
        replyWriteAuthYnIndex = mLayout.addField(new TxField("MNGR_WR_CM_YN", "MNGR_WR_CM_YN"));
        // postReadAuthYn and inviteApprovalYn map to READ_AUTH_YN and JNNG_ATHZ_YN.
        postReadAuthYnIndex = mLayout.addField(new TxField("READ_AUTH_YN", "READ_AUTH_YN"));
        inviteApprovalYnIndex = mLayout.addField(new TxField("JNNG_ATHZ_YN", "JNNG_ATHZ_YN"));
        commentAuthGbIndex = mLayout.addField(new TxField("COMMENT_AUTH_GB", "COMMENT_AUTH_GB"));
        coverImgUrlIndex = mLayout.addField(new TxField("COVER_IMG_URL", "COVER_IMG_URL"));
        openYnIndex = mLayout.addField(new TxField("OPEN_YN", "OPEN_YN"));
        cntsCatgSrnoIndex = mLayout.addField(new TxField("CNTS_CATG_SRNO", "CNTS_CATG_SRNO"));
        noticeTypeIndex = mLayout.addField(new TxField("NOTICE_TYPE", "NOTICE_TYPE"));
        alamGbIndex = mLayout.addField(new TxField("ALAM_GB", "ALAM_GB"));

        // initSendMessage runs only after all sixteen fields are registered, so every index the
        // setters below use is already assigned.
        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setColaboSrno(String colaboSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), colaboSrno);
    }

    public void setTitle(String title) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(titleIndex).getId(), title);
    }

    public void setContent(String content) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(contentIndex).getId(), content);
    }

    /**
     * Each authority flag is taken as a string and passed through unchecked, so any value the
     * caller gives is put into the message as is.
     */
    public void setProjectAuthYn(String projectAuthYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(projectAuthYnIndex).getId(), projectAuthYn);
    }

    public void setPostWriteAuthYn(String postWriteAuthYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(postWriteAuthYnIndex).getId(), postWriteAuthYn);
    }

    public void setReplyWriteAuthYn(String replyWriteAuthYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(replyWriteAuthYnIndex).getId(), replyWriteAuthYn);
    }

    public void setPostReadAuthYn(String postReadAuthYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(postReadAuthYnIndex).getId(), postReadAuthYn);
    }

    public void setInviteApprovalYn(String inviteApprovalYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(inviteApprovalYnIndex).getId(), inviteApprovalYn);
    }

    public void setCommentAuthGb(String commentAuthGb) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(commentAuthGbIndex).getId(), commentAuthGb);
    }

    /**
     * The setters from here on carry the key spelling in their names, so each method name matches
     * the key it writes.
     */
    public void setCOVER_IMG_URL(String coverImgUrl) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(coverImgUrlIndex).getId(), coverImgUrl);
    }

    public void setOPEN_YN(String openYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(openYnIndex).getId(), openYn);
    }

    /**
     * CNTS_CATG_SRNO is taken as a string like the other serial numbers here, so a numeric id must
     * be converted by the caller.
     */
    public void setCNTS_CATG_SRNO(String cntsCatgSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(cntsCatgSrnoIndex).getId(), cntsCatgSrno);
    }

    public void setNOTICE_TYPE(String noticeType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(noticeTypeIndex).getId(), noticeType);
    }

    public void setALAM_GB(String alamGb) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(alamGbIndex).getId(), alamGb);
    }
}
