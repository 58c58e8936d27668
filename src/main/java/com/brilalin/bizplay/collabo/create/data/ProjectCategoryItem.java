package com.brilalin.bizplay.collabo.create.data;

/** A category of open projects (COLABO2_CNTS_CATG_R001), which an open project is listed under. */
public class ProjectCategoryItem {

    private final String CNTS_CATG_SRNO;
    private final String CNTS_CATG_NAME;

    public ProjectCategoryItem(String srno, String name) {
        CNTS_CATG_SRNO = srno;
        CNTS_CATG_NAME = name;
    }

    public String getCNTS_CATG_SRNO() {
        return CNTS_CATG_SRNO;
    }

    public String getCNTS_CATG_NAME() {
        return CNTS_CATG_NAME;
    }
}
