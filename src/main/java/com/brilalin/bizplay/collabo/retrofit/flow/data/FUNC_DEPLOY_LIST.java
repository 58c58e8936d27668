/*
 * Holds the deployed-feature switches, one String field per feature key; nothing here parses or
 * checks the values. A key missing from the JSON leaves its field null, which reads as off under
 * the non-empty rule, just as an empty string does. Each getter returns its field unchanged, so
 * reading a field directly or through its getter always gives the same value.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data;

import androidx.annotation.Keep;

/**
 * The deployed-feature list (FUNC_DEPLOY_LIST, a JSON object sent as text in COLABO2_BUY_R001 and kept in
 * BizPref). A feature is on when its value is non-empty. Kotlin callers read some keys as fields, others
 * through the getters.
 */
@Keep
public class FUNC_DEPLOY_LIST {
    public String AD_FILE_UPLOAD;
    public String APP_PASSWORD_FORCE_SETTING;
    /**
     * CHANGE_SERVER has no getter, so callers can only read it as a field.
     */
    public String CHANGE_SERVER;
    /**
     * Kept as text like every key here. Any numeric use, here and in GUEST_LIMIT and
     * KT_UPLOAD_LIMIT, needs parsing by the caller.
     */
    public String CHATBOT_WELCOME_LIMIT;
    public String CHAT_INFO_UPGRADE;
    public String CHAT_JBCL_VIEW;
    public String CHAT_LINK_MOA_VIEW;
    public String CHAT_MOA_VIEW;
    public String CHAT_NOTICE;
    public String CHAT_SRCH;
    public String EDITOR2_TITLE_REQUIRE;
    public String EMAIL_EXPORT;
    public String FILE_EXTENSION_BLOCK;
    public String GUEST_INPUT_REQUIRED;
    public String GUEST_LIMIT;
    public String HEC_MOBILE_SESSIONOUT;
    public String HEC_SEND_SCHD;
    public String HIDE_OPEN_PROJECT;
    public String IMPORT_FILE_BOX;
    public String KT_UPLOAD_LIMIT;
    public String LOST_CHAT;
    public String MOBIS_EWS_SCHEDULE;
    public String NOTDISTURB;
    public String POST_VIEW_SELECT;
    public String PRFL_CMNM_SHOW;
    public String PRFL_DVSN_SHOW;
    public String PRFL_JBCL_SHOW;
    public String SECO_VIDEO_CONFERENCE;
    public String SHOW_INNER_NUMBER;
    public String SHOW_SLOGAN;
    public String SUB_TASK;
    public String UPLOAD_PREVENT;
    public String VIDEO_CONFERENCE;
    /**
     * VIEWER_HWPX, like CHANGE_SERVER, has no getter and can only be read as a field.
     */
    public String VIEWER_HWPX;
    public String WRITE_AUTHORITY_SEPARATE;

    /**
     * Each getter returns its field as is, with no default, so a missing key comes back null
     * rather than empty.
     */
    public String getAD_FILE_UPLOAD() { return AD_FILE_UPLOAD; }
    public String getAPP_PASSWORD_FORCE_SETTING() { return APP_PASSWORD_FORCE_SETTING; }
    public String getCHATBOT_WELCOME_LIMIT() { return CHATBOT_WELCOME_LIMIT; }
    public String getCHAT_INFO_UPGRADE() { return CHAT_INFO_UPGRADE; }
    public String getCHAT_JBCL_VIEW() { return CHAT_JBCL_VIEW; }
    public String getCHAT_LINK_MOA_VIEW() { return CHAT_LINK_MOA_VIEW; }
    public String getCHAT_MOA_VIEW() { return CHAT_MOA_VIEW; }
    public String getCHAT_NOTICE() { return CHAT_NOTICE; }
    public String getCHAT_SRCH() { return CHAT_SRCH; }
    public String getEDITOR2_TITLE_REQUIRE() { return EDITOR2_TITLE_REQUIRE; }
    public String getEMAIL_EXPORT() { return EMAIL_EXPORT; }
    public String getFILE_EXTENSION_BLOCK() { return FILE_EXTENSION_BLOCK; }
    public String getGUEST_INPUT_REQUIRED() { return GUEST_INPUT_REQUIRED; }
    public String getGUEST_LIMIT() { return GUEST_LIMIT; }
    public String getHEC_MOBILE_SESSIONOUT() { return HEC_MOBILE_SESSIONOUT; }
    public String getHEC_SEND_SCHD() { return HEC_SEND_SCHD; }
    public String getHIDE_OPEN_PROJECT() { return HIDE_OPEN_PROJECT; }
    public String getIMPORT_FILE_BOX() { return IMPORT_FILE_BOX; }
    public String getKT_UPLOAD_LIMIT() { return KT_UPLOAD_LIMIT; }
    public String getLOST_CHAT() { return LOST_CHAT; }
    public String getMOBIS_EWS_SCHEDULE() { return MOBIS_EWS_SCHEDULE; }
    public String getNOTDISTURB() { return NOTDISTURB; }
    public String getPOST_VIEW_SELECT() { return POST_VIEW_SELECT; }
    public String getPRFL_CMNM_SHOW() { return PRFL_CMNM_SHOW; }
    public String getPRFL_DVSN_SHOW() { return PRFL_DVSN_SHOW; }
    public String getPRFL_JBCL_SHOW() { return PRFL_JBCL_SHOW; }
    public String getSECO_VIDEO_CONFERENCE() { return SECO_VIDEO_CONFERENCE; }
    public String getSHOW_INNER_NUMBER() { return SHOW_INNER_NUMBER; }
    public String getSHOW_SLOGAN() { return SHOW_SLOGAN; }
    public String getSUB_TASK() { return SUB_TASK; }
    public String getUPLOAD_PREVENT() { return UPLOAD_PREVENT; }
    public String getVIDEO_CONFERENCE() { return VIDEO_CONFERENCE; }
    public String getWRITE_AUTHORITY_SEPARATE() { return WRITE_AUTHORITY_SEPARATE; }
}
