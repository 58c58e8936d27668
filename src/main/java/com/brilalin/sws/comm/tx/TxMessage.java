package com.brilalin.sws.comm.tx;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Base of the TX_* transaction classes. A subclass sets mTxNo and mLayout, then calls
 * initSendMessage (a request: its setters put values into mSendMessage, which ComTran sends as
 * REQ_DATA) or initRecvMessage (a response or a nested record: the received RESP_DATA array of
 * records, read through a cursor with getString/getRecord).
 */
public class TxMessage {
    protected String mTxNo;
    protected TxRecord mLayout;
    protected Context mContext;
    /** Request values by field id; ComTran turns it into REQ_DATA. */
    protected HashMap<String, Object> mSendMessage;
    /** Received records; the cursor points at the current one. */
    private JSONArray mRecvMessage;
    private int mCursor;

    protected void initSendMessage(Context context, String txNo) throws Exception {
        mContext = context;
        if (mTxNo == null) mTxNo = txNo;
        mSendMessage = new HashMap<>();
    }

    /**
     * obj is a JSONArray of records (RESP_DATA or a nested record list) or a single JSONObject
     * record; null gives no records.
     */
    protected void initRecvMessage(Context context, Object obj, String txNo) throws Exception {
        mContext = context;
        if (mTxNo == null) mTxNo = txNo;
        if (obj instanceof JSONArray) {
            mRecvMessage = (JSONArray) obj;
        } else {
            mRecvMessage = new JSONArray();
            if (obj instanceof JSONObject) mRecvMessage.put(obj);
            else if (obj != null) throw new JSONException("Not a record: " + obj.getClass().getName());
        }
        mCursor = 0;
    }

    public HashMap<String, Object> getSendMessage() {
        return mSendMessage;
    }

    /** The current record, or null past the last one. */
    private JSONObject currentRecord() {
        if (mRecvMessage == null) return null;
        return mRecvMessage.optJSONObject(mCursor);
    }

    /** The current record's value under key as text; "" when the key or the record is absent. */
    public String getString(String key) throws JSONException, Exception {
        JSONObject record = currentRecord();
        if (record == null || record.isNull(key)) return "";
        return String.valueOf(record.get(key));
    }

    /**
     * The current record's nested value under key (a JSONArray of records, or a JSONObject), for
     * a nested TX class to wrap; an empty JSONArray when absent.
     */
    public Object getRecord(String key) throws JSONException, Exception {
        JSONObject record = currentRecord();
        if (record == null || record.isNull(key)) return new JSONArray();
        return record.get(key);
    }

    public void moveFirst() {
        mCursor = 0;
    }

    public void moveNext() {
        mCursor++;
    }

    /** True once the cursor is past the last record (at once when there are none). */
    public boolean isEOR() {
        return mRecvMessage == null || mCursor >= mRecvMessage.length();
    }

    /** The number of records received. */
    public int getLength() {
        return mRecvMessage == null ? 0 : mRecvMessage.length();
    }
}
