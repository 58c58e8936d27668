/*
 * Reads a COLABO2_SET_R101 reply holding eleven push setting keys. The constructor registers them
 * in a TxRecord layout in a fixed order and then passes the received object to initRecvMessage.
 * Each getter looks up one key through its stored index and returns the value as a string. Eight
 * keys end in _YN; the other three are PUSH_SNOOZE_START, PUSH_SNOOZE_END and
 * PUSH_NOT_DISTURB_DAY.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_SET_R101: the stored push notification settings.
 */
public class TX_COLABO2_SET_R101_RES extends TxMessage {
    /**
     * The response layout has no PUSH_SCREEN_ON or PUSH_ALARM_YN key, though
     * TX_COLABO2_SET_U101_REQ sends both, so those two settings cannot be read back through this
     * class.
     */
    private int pushUseYnIndex;
    private int pushBoardYnIndex;
    private int pushFlowYnIndex;
    private int pushMailYnIndex;
    private int pushChatYnIndex;
    private int pushVibrateYnIndex;
    private int pushSoundYnIndex;
    private int pushSnoozeYnIndex;
    private int pushSnoozeStartIndex;
    private int pushSnoozeEndIndex;
    private int pushNotDisturbDayIndex;

    public TX_COLABO2_SET_R101_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "COLABO2_SET_R101";
        mLayout = new TxRecord();
        pushUseYnIndex = mLayout.addField(new TxField("PUSH_USE_YN", "PUSH_USE_YN"));
        pushBoardYnIndex = mLayout.addField(new TxField("PUSH_BOARD_YN", "PUSH_BOARD_YN"));
        pushFlowYnIndex = mLayout.addField(new TxField("PUSH_FLOW_YN", "PUSH_FLOW_YN"));
        pushMailYnIndex = mLayout.addField(new TxField("PUSH_MAIL_YN", "PUSH_MAIL_YN"));
        pushChatYnIndex = mLayout.addField(new TxField("PUSH_CHAT_YN", "PUSH_CHAT_YN"));
        pushVibrateYnIndex = mLayout.addField(new TxField("PUSH_VIBRATE_YN", "PUSH_VIBRATE_YN"));
        pushSoundYnIndex = mLayout.addField(new TxField("PUSH_SOUND_YN", "PUSH_SOUND_YN"));
        pushSnoozeYnIndex = mLayout.addField(new TxField("PUSH_SNOOZE_YN", "PUSH_SNOOZE_YN"));
        pushSnoozeStartIndex = mLayout.addField(new TxField("PUSH_SNOOZE_START", "PUSH_SNOOZE_START"));
        pushSnoozeEndIndex = mLayout.addField(new TxField("PUSH_SNOOZE_END", "PUSH_SNOOZE_END"));
        pushNotDisturbDayIndex = mLayout.addField(new TxField("PUSH_NOT_DISTURB_DAY", "PUSH_NOT_DISTURB_DAY"));

        // The constructor's id parameter goes only to initRecvMessage; mTxNo is fixed to
        // COLABO2_SET_R101 whatever id is.
        super.initRecvMessage(context, obj, id);
    }

    /**
     * All getters return strings, including the _YN flags, so a caller compares text rather than
     * testing a boolean.
     */
    public String getPushUseYn() throws JSONException, Exception {
        return getString(mLayout.getField(pushUseYnIndex).getId());
    }

    public String getPushBoardYn() throws JSONException, Exception {
        return getString(mLayout.getField(pushBoardYnIndex).getId());
    }

    public String getPushFlowYn() throws JSONException, Exception {
        return getString(mLayout.getField(pushFlowYnIndex).getId());
    }

    public String getPushMailYn() throws JSONException, Exception {
        return getString(mLayout.getField(pushMailYnIndex).getId());
    }

    public String getPushChatYn() throws JSONException, Exception {
        return getString(mLayout.getField(pushChatYnIndex).getId());
    }

    public String getPushVibrateYn() throws JSONException, Exception {
        return getString(mLayout.getField(pushVibrateYnIndex).getId());
    }

    public String getPushSoundYn() throws JSONException, Exception {
        return getString(mLayout.getField(pushSoundYnIndex).getId());
    }

    public String getPushSnoozeYn() throws JSONException, Exception {
        return getString(mLayout.getField(pushSnoozeYnIndex).getId());
    }

    /**
     * Snooze start and end come back as plain strings; this class does no parsing into times and
     * does not check that start comes before end.
     */
    public String getPushSnoozeStart() throws JSONException, Exception {
        return getString(mLayout.getField(pushSnoozeStartIndex).getId());
    }

    public String getPushSnoozeEnd() throws JSONException, Exception {
        return getString(mLayout.getField(pushSnoozeEndIndex).getId());
    }

    public String getPushNotDisturbDay() throws JSONException, Exception {
        return getString(mLayout.getField(pushNotDisturbDayIndex).getId());
    }
}
