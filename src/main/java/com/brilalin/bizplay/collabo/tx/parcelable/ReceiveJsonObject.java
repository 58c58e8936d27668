package com.brilalin.bizplay.collabo.tx.parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the items built from one received JSON record. A subclass passes the record to the
 * constructor, then reads its fields with getString/getJSONArray in its parseJson.
 */
public class ReceiveJsonObject {
    private JSONObject mJson;

    public ReceiveJsonObject() {
    }

    public ReceiveJsonObject(JSONObject object) throws Exception {
        mJson = object;
    }

    /**
     * Takes the first record of a received record list (RESP_DATA); an empty list gives no record.
     */
    public ReceiveJsonObject(JSONArray records) {
        mJson = records.optJSONObject(0);
    }

    /**
     * Reads the record into the subclass's fields; the subclass calls it after the constructor.
     */
    public void parseJson() throws Exception {
    }

    /**
     * The record's value under key as text; "" when the key or the record is absent.
     */
    public String getString(String key) {
        if (mJson == null || mJson.isNull(key)) return "";
        return String.valueOf(mJson.opt(key));
    }

    /**
     * The record's nested record list under key; an empty list when absent.
     */
    public JSONArray getJSONArray(String key) throws Exception {
        if (mJson == null || mJson.isNull(key)) return new JSONArray();
        return mJson.getJSONArray(key);
    }
}
