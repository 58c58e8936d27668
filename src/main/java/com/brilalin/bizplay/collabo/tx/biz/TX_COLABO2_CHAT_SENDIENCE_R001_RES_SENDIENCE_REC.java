/*
 * Reads one SENDIENCE_REC record of the COLABO2_CHAT_SENDIENCE_R001 reply: a chat room entry with
 * the participant's id, name, company, division and job class, who added them, and their leave and
 * push-alarm state. The constructor adds seventeen fields to a fresh mLayout in a fixed order and
 * keeps each returned position in a static index, then passes the raw object to initRecvMessage.
 * Each getter maps its index back to the field and reads that value as a String through getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 채팅방 참여자 목록조회
 */

public class TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC extends TxMessage {
    /**
     * These indexes are static, so all instances share them. Each construction assigns them again
     * in the same addField order, before any getter of that instance runs. Moving or inserting an
     * addField line changes the positions the getters rely on.
     */
    private static int roomSrnoIndex;
    private static int roomNameIndex;
    private static int receiverUserIdIndex;
    private static int sendienceGbIndex;
    private static int receiverUseInttIdIndex;
    private static int receiverRegDttmIndex;
    private static int senderUserIdIndex;
    private static int senderUseInttIdIndex;
    private static int outAuthIndex;
    private static int leaveYnIndex;
    private static int leaveDttmIndex;
    private static int pushAlarmYnIndex;
    private static int profilePhotoIndex;
    private static int receiverUserNameIndex;
    private static int receiverCorpNameIndex;
    private static int receiverDivisionNameIndex;
    private static int jobClassNameIndex;

    /**
     * When getSendienceRec builds this record, txNo is the parent reply's mTxNo. It becomes this
     * record's mTxNo and is also passed to initRecvMessage.
     */
    public TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC(Context context, Object o, String txNo) throws Exception {
        mTxNo = txNo;
        mLayout = new TxRecord();
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        roomNameIndex = mLayout.addField(new TxField("ROOM_NM", "채팅방 명칭"));
        receiverUserIdIndex = mLayout.addField(new TxField("IN_RCVR_USER_ID", "참여자 ID"));
        sendienceGbIndex = mLayout.addField(new TxField("SENDIENCE_GB", "참여자 구분"));
        receiverUseInttIdIndex = mLayout.addField(new TxField("IN_RCVR_USE_INTT_ID", "참여자 이용기관 ID"));
        receiverRegDttmIndex = mLayout.addField(new TxField("RCVR_RGSN_DTTM", "참여 일시"));
        senderUserIdIndex = mLayout.addField(new TxField("SEND_USER_ID", "참여시킨 사용자 ID"));
        senderUseInttIdIndex = mLayout.addField(new TxField("SNED_USE_INTT_ID", "참여시킨 사용자 이용기관 ID"));
        outAuthIndex = mLayout.addField(new TxField("OUT_AUTH", "내보내기 권한 여부"));
        leaveYnIndex = mLayout.addField(new TxField("LEAVE_YN", "방 떠난 여부"));
        leaveDttmIndex = mLayout.addField(new TxField("LEAVE_DTTM", "방 떠난 일시"));
        pushAlarmYnIndex = mLayout.addField(new TxField("PUSH_ALAM_YN", "푸시 알림 여부"));
        profilePhotoIndex = mLayout.addField(new TxField("PRFL_PHTG", "사진"));
        receiverUserNameIndex = mLayout.addField(new TxField("RCVR_USER_NM", "참여자이름"));
        receiverCorpNameIndex = mLayout.addField(new TxField("RCVR_CORP_NM", "참여자 회사명"));
        receiverDivisionNameIndex = mLayout.addField(new TxField("RCVR_DVSN_NM", "참여자 부서명"));
        jobClassNameIndex = mLayout.addField(new TxField("JBCL_NM", "참여자 직급"));

        // Called last, once every field is registered in mLayout.
        super.initRecvMessage(context, o, txNo);
    }

    /**
     * Every getter follows one pattern: its static index picks the TxField out of mLayout, and
     * getString reads the value stored under that field's id.
     */
    public String getRoomSrno() throws JSONException, Exception {
        return getString(mLayout.getField(roomSrnoIndex).getId());
    }

    public String getRoomName() throws JSONException, Exception {
        return getString(mLayout.getField(roomNameIndex).getId());
    }

    public String getReceiverUserId() throws JSONException, Exception {
        return getString(mLayout.getField(receiverUserIdIndex).getId());
    }

    public String getSendienceGb() throws JSONException, Exception {
        return getString(mLayout.getField(sendienceGbIndex).getId());
    }

    public String getReceiverUseInttId() throws JSONException, Exception {
        return getString(mLayout.getField(receiverUseInttIdIndex).getId());
    }

    public String getReceiverRegDttm() throws JSONException, Exception {
        return getString(mLayout.getField(receiverRegDttmIndex).getId());
    }

    public String getSenderUserId() throws JSONException, Exception {
        return getString(mLayout.getField(senderUserIdIndex).getId());
    }

    public String getSenderUseInttId() throws JSONException, Exception {
        return getString(mLayout.getField(senderUseInttIdIndex).getId());
    }

    public String getOutAuth() throws JSONException, Exception {
        return getString(mLayout.getField(outAuthIndex).getId());
    }

    /**
     * LEAVE_YN and LEAVE_DTTM are separate fields, and this class does not relate them, so callers
     * read each one on its own.
     */
    public String getLeaveYn() throws JSONException, Exception {
        return getString(mLayout.getField(leaveYnIndex).getId());
    }

    public String getLeaveDttm() throws JSONException, Exception {
        return getString(mLayout.getField(leaveDttmIndex).getId());
    }

    public String getPushAlarmYn() throws JSONException, Exception {
        return getString(mLayout.getField(pushAlarmYnIndex).getId());
    }

    /**
     * PRFL_PHTG is returned as plain text, and any further handling of it is up to the caller.
     */
    public String getProfilePhoto() throws JSONException, Exception {
        return getString(mLayout.getField(profilePhotoIndex).getId());
    }

    public String getReceiverUserName() throws JSONException, Exception {
        return getString(mLayout.getField(receiverUserNameIndex).getId());
    }

    public String getReceiverCorpName() throws JSONException, Exception {
        return getString(mLayout.getField(receiverCorpNameIndex).getId());
    }

    public String getReceiverDivisionName() throws JSONException, Exception {
        return getString(mLayout.getField(receiverDivisionNameIndex).getId());
    }

    public String getJobClassName() throws JSONException, Exception {
        return getString(mLayout.getField(jobClassNameIndex).getId());
    }
}
