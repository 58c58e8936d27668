/*
 * Builds the e-mail export request. Eight string keys are registered before initSendMessage, and
 * one setter per key writes the caller's value into mSendMessage. Nothing in the class ties the
 * setters together: which keys a given export needs is left to the caller.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request EMAIL_EXPORT_C001: exports a chat message or a post by e-mail.
 */
public class TX_EMAIL_EXPORT_C001_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int exportGbIndex;
    private int exportYnIndex;
    private int roomSrnoIndex;
    private int roomChatSrnoIndex;
    private int emailTypeIndex;
    private int subjectIndex;

    public TX_EMAIL_EXPORT_C001_REQ(Activity context, String id) throws Exception {
        mTxNo = "EMAIL_EXPORT_C001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        // EXPORT_GB and EXPORT_YN are separate keys, each filled by its own setter with whatever
        // string the caller passes; this class checks neither.
        exportGbIndex = mLayout.addField(new TxField("EXPORT_GB", "EXPORT_GB"));
        exportYnIndex = mLayout.addField(new TxField("EXPORT_YN", "EXPORT_YN"));
        // ROOM_SRNO and ROOM_CHAT_SRNO are independent keys. Setting one does not fill the other.
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "ROOM_SRNO"));
        roomChatSrnoIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "ROOM_CHAT_SRNO"));
        emailTypeIndex = mLayout.addField(new TxField("EMAIL_TYPE", "EMAIL_TYPE"));
        // EMAIL_TYPE and SUBJECT are the last two fields registered, just before initSendMessage
        // runs.
        subjectIndex = mLayout.addField(new TxField("SUBJECT", "SUBJECT"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setExportGb(String exportGb) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(exportGbIndex).getId(), exportGb);
    }

    public void setExportYn(String exportYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(exportYnIndex).getId(), exportYn);
    }

    public void setRoomSrno(String roomSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), roomSrno);
    }

    public void setRoomChatSrno(String roomChatSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomChatSrnoIndex).getId(), roomChatSrno);
    }

    public void setEmailType(String emailType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(emailTypeIndex).getId(), emailType);
    }

    /**
     * The subject is stored exactly as given, with no length limit or escaping applied here.
     */
    public void setSubject(String subject) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(subjectIndex).getId(), subject);
    }
}
