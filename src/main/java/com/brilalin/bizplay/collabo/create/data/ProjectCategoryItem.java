package com.brilalin.bizplay.collabo.create.data;

import org.json.JSONObject;

/** A project category to file a project under. */
public class ProjectCategoryItem {

    private String CNTS_CATG_SRNO = "";
    private String CNTS_CATG_NAME = "";

    /** Reads one record of the server answer. */
    public ProjectCategoryItem(JSONObject json) {
        CNTS_CATG_SRNO = json.optString("CNTS_CATG_SRNO", "");
        CNTS_CATG_NAME = json.optString("CNTS_CATG_NAME", "");

    }


    public String getCNTS_CATG_SRNO() {
        return CNTS_CATG_SRNO;
    }

    public String getCNTS_CATG_NAME() {
        return CNTS_CATG_NAME;
    }

}
