/*
 * Builds one schedule entry as a send message of its own. The constructor registers thirteen
 * fields in mLayout, keeps each index addField returns, and calls initSendMessage last. The
 * setters then map an index back to its field id and put the value into mSendMessage. Nine fields
 * are Strings and four are JSONArrays, among them the sales entries whose fields
 * TX_COLABO2_COMMT_REQ_PB_SALES_REC declares. As with the other record builders, the uri serves
 * both as mTxNo and as the argument to initSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One schedule record, put into the SCHEDULE_REC array of COLABO2_COMMT_C101/U101.
 */
public class TX_COLABO2_COMMT_REQ_SCHD_REC extends TxMessage {
    private int titleIndex;
    private int startDateTimeIndex;
    private int endDateTimeIndex;
    private int allDayYnIndex;
    private int placeIndex;
    private int locationIndex;
    private int memoIndex;
    private int reminderIndex;
    private int salesRecIndex;
    private int attendeeRecIndex;
    private int addedAttendeeRecIndex;
    private int addedGuestRecIndex;
    private int videoConferenceSrnoIndex;

    public TX_COLABO2_COMMT_REQ_SCHD_REC(Activity activity, String uri) throws Exception {
        super();
        // There is no fixed code here; the caller's uri becomes the transaction number.
        mTxNo = uri;
        mLayout = new TxRecord();

        titleIndex = mLayout.addField(new TxField("TITLE", "TITLE"));
        // Start and end are separate Strings; nothing here parses either value or checks that the
        // end falls after the start.
        startDateTimeIndex = mLayout.addField(new TxField("START_DATE_TIME", "START_DATE_TIME"));
        endDateTimeIndex = mLayout.addField(new TxField("END_DATE_TIME", "END_DATE_TIME"));
        // ALL_DAY_YN is a String flag passed as given, alongside the date-time fields.
        allDayYnIndex = mLayout.addField(new TxField("ALL_DAY_YN", "ALL_DAY_YN"));
        placeIndex = mLayout.addField(new TxField("PLACE", "PLACE"));
        // PLACE and LOCATION are two independent String fields, each filled only through its own
        // setter.
        locationIndex = mLayout.addField(new TxField("LOCATION", "LOCATION"));
        memoIndex = mLayout.addField(new TxField("MEMO", "MEMO"));
        reminderIndex = mLayout.addField(new TxField("REMINDER", "REMINDER"));
        // SALES_REC takes a JSONArray whose entries match the fields
        // TX_COLABO2_COMMT_REQ_PB_SALES_REC declares.
        salesRecIndex = mLayout.addField(new TxField("SALES_REC", "SALES_REC"));
        attendeeRecIndex = mLayout.addField(new TxField("ATTENDEE_REC", "ATTENDEE_REC"));
        // ATTENDEE_REC, ADDED_ATTENDEE_REC and ADDED_GUEST_REC are three distinct arrays; each has
        // its own setter, and none is derived from another.
        addedAttendeeRecIndex = mLayout.addField(new TxField("ADDED_ATTENDEE_REC", "ADDED_ATTENDEE_REC"));
        addedGuestRecIndex = mLayout.addField(new TxField("ADDED_GUEST_REC", "ADDED_GUEST_REC"));
        videoConferenceSrnoIndex = mLayout.addField(new TxField("VIDEO_CONFERENCE_SRNO", "VIDEO_CONFERENCE_SRNO"));

        super.initSendMessage(activity, uri);
    }

    public void setTitle(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(titleIndex).getId(), data);}

    public void setStartDateTime(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(startDateTimeIndex).getId(), data);}

    public void setEndDateTime(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(endDateTimeIndex).getId(), data);}

    public void setAllDayYn(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(allDayYnIndex).getId(), data);}

    public void setPlace(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(placeIndex).getId(), data);}

    public void setLocation(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(locationIndex).getId(), data);}

    public void setMemo(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(memoIndex).getId(), data);}

    public void setReminder(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(reminderIndex).getId(), data);}

    public void setSalesRec(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(salesRecIndex).getId(), data);}

    public void setAttendeeRec(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(attendeeRecIndex).getId(), data);}

    public void setAddedAttendeeRec(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(addedAttendeeRecIndex).getId(), data);}

    public void setAddedGuestRec(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(addedGuestRecIndex).getId(), data);}

    /**
     * VIDEO_CONFERENCE_SRNO is a String serial, not an array like the attendee lists.
     */
    public void setVideoConferenceSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(videoConferenceSrnoIndex).getId(), data);}
}
