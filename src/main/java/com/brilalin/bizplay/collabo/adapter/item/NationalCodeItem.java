/*
 * Turns the national code answer's list into picker rows, each with a country code, name and
 * dialling number, and leaves an empty string for any missing key.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/** A country of the phone number picker: its code, name and dialling number. */
public class NationalCodeItem {

    private String countryCode = "";
    private String countryName = "";
    private String dialNumber = "";

    public NationalCodeItem() {
    }

    /** The countries of the national code answer (COLABO2_NTNL_R001's NATIONAL_LIST), in order. */
    public List<NationalCodeItem> parseList(Object nationalList) throws Exception {
        // An already parsed array is used as is; any other value is parsed from its String.valueOf
        // text, so null becomes the text "null", which is not a JSON array and throws.
        JSONArray records = nationalList instanceof JSONArray ? (JSONArray) nationalList : new JSONArray(String.valueOf(nationalList));
        List<NationalCodeItem> items = new ArrayList<>();
        for (int i = 0; i < records.length(); i++) {
            // getJSONObject throws when an element is not an object, which ends the whole parse.
            JSONObject record = records.getJSONObject(i);
            NationalCodeItem item = new NationalCodeItem();
            item.countryCode = record.optString("NTNL_CD", "");
            item.countryName = record.optString("NTNL_NM", "");
            item.dialNumber = record.optString("NTNL_TLPH_NO", "");
            items.add(item);
        }
        return items;
    }


    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDialNumber() {
        return dialNumber;
    }

}
