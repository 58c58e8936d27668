/*
 * Builds a COLABO2_SET_U101 request that saves push settings. The constructor registers fifteen
 * keys in a TxRecord layout and calls initSendMessage last, and each setter then puts one string
 * into mSendMessage under its key. The keys are USER_ID and RGSN_DTTM plus thirteen PUSH_
 * settings: the eleven that TX_COLABO2_SET_R101_RES reads back, with PUSH_SCREEN_ON and
 * PUSH_ALARM_YN added. Each setter writes a distinct key, so the setters can be called in any
 * order once the constructor has returned.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO2_SET_U101: saves the user's push notification settings.
 */
public class TX_COLABO2_SET_U101_REQ extends TxMessage {
    /**
     * Each index is the value addField returned when its key was registered, and the matching
     * setter uses it to fetch that key back from the layout.
     */
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int pushUseYnIndex;
    private int pushBoardYnIndex;
    private int pushFlowYnIndex;
    private int pushMailYnIndex;
    private int pushChatYnIndex;
    private int pushScreenOnIndex;
    private int pushVibrateYnIndex;
    private int pushSoundYnIndex;
    private int pushSnoozeYnIndex;
    private int pushSnoozeStartIndex;
    private int pushSnoozeEndIndex;
    private int pushNotDisturbDayIndex;
    private int pushAlarmYnIndex;

    public TX_COLABO2_SET_U101_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO2_SET_U101";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        pushUseYnIndex = mLayout.addField(new TxField("PUSH_USE_YN", "PUSH_USE_YN"));
        pushBoardYnIndex = mLayout.addField(new TxField("PUSH_BOARD_YN", "PUSH_BOARD_YN"));
        pushFlowYnIndex = mLayout.addField(new TxField("PUSH_FLOW_YN", "PUSH_FLOW_YN"));
        pushMailYnIndex = mLayout.addField(new TxField("PUSH_MAIL_YN", "PUSH_MAIL_YN"));
        pushChatYnIndex = mLayout.addField(new TxField("PUSH_CHAT_YN", "PUSH_CHAT_YN"));
        // PUSH_SCREEN_ON is registered between the chat and vibrate keys but, unlike its
        // neighbours, has no _YN suffix; its value is still just a string passed through.
        pushScreenOnIndex = mLayout.addField(new TxField("PUSH_SCREEN_ON", "PUSH_SCREEN_ON"));
        pushVibrateYnIndex = mLayout.addField(new TxField("PUSH_VIBRATE_YN", "PUSH_VIBRATE_YN"));
        pushSoundYnIndex = mLayout.addField(new TxField("PUSH_SOUND_YN", "PUSH_SOUND_YN"));
        pushSnoozeYnIndex = mLayout.addField(new TxField("PUSH_SNOOZE_YN", "PUSH_SNOOZE_YN"));
        pushSnoozeStartIndex = mLayout.addField(new TxField("PUSH_SNOOZE_START", "PUSH_SNOOZE_START"));
        pushSnoozeEndIndex = mLayout.addField(new TxField("PUSH_SNOOZE_END", "PUSH_SNOOZE_END"));
        pushNotDisturbDayIndex = mLayout.addField(new TxField("PUSH_NOT_DISTURB_DAY", "PUSH_NOT_DISTURB_DAY"));
        // PUSH_ALARM_YN is registered last and has no counterpart among the keys
        // TX_COLABO2_SET_R101_RES reads.
        pushAlarmYnIndex = mLayout.addField(new TxField("PUSH_ALARM_YN", "PUSH_ALARM_YN"));

        // Every field above is registered before initSendMessage runs, and the setters below rely
        // on the indexes assigned here.
        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    /**
     * A setter left uncalled puts nothing under its key, because this class supplies no default
     * for any setting.
     */
    public void setPushUseYn(String pushUseYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pushUseYnIndex).getId(), pushUseYn);
    }

    public void setPushBoardYn(String pushBoardYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pushBoardYnIndex).getId(), pushBoardYn);
    }

    public void setPushFlowYn(String pushFlowYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pushFlowYnIndex).getId(), pushFlowYn);
    }

    public void setPushMailYn(String pushMailYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pushMailYnIndex).getId(), pushMailYn);
    }

    public void setPushChatYn(String pushChatYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pushChatYnIndex).getId(), pushChatYn);
    }

    public void setPushScreenOn(String pushScreenOn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pushScreenOnIndex).getId(), pushScreenOn);
    }

    public void setPushVibrateYn(String pushVibrateYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pushVibrateYnIndex).getId(), pushVibrateYn);
    }

    public void setPushSoundYn(String pushSoundYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pushSoundYnIndex).getId(), pushSoundYn);
    }

    public void setPushSnoozeYn(String pushSnoozeYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pushSnoozeYnIndex).getId(), pushSnoozeYn);
    }

    /**
     * Snooze start and end are separate strings set independently; this class checks neither their
     * format nor that both are given.
     */
    public void setPushSnoozeStart(String pushSnoozeStart) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pushSnoozeStartIndex).getId(), pushSnoozeStart);
    }

    public void setPushSnoozeEnd(String pushSnoozeEnd) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pushSnoozeEndIndex).getId(), pushSnoozeEnd);
    }

    /**
     * PUSH_NOT_DISTURB_DAY is sent as a single string, in whatever encoding of days the caller
     * builds.
     */
    public void setPushNotDisturbDay(String pushNotDisturbDay) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pushNotDisturbDayIndex).getId(), pushNotDisturbDay);
    }

    public void setPushAlarmYn(String pushAlarmYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pushAlarmYnIndex).getId(), pushAlarmYn);
    }
}
