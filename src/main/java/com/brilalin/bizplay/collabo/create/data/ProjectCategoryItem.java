package com.brilalin.bizplay.collabo.create.data;

/** A project category to file a project under: its serial and name. */
public class ProjectCategoryItem {

    private final String CNTS_CATG_SRNO;
    private final String CNTS_CATG_NAME;

    public ProjectCategoryItem(String CNTS_CATG_SRNO, String CNTS_CATG_NAME) {
        this.CNTS_CATG_SRNO = CNTS_CATG_SRNO;
        this.CNTS_CATG_NAME = CNTS_CATG_NAME;
    }

    public String getCNTS_CATG_SRNO() {
        return CNTS_CATG_SRNO;
    }

    public String getCNTS_CATG_NAME() {
        return CNTS_CATG_NAME;
    }
}
