/*
 * Holds one COLABO2_BUY_R001 record of plan and chat switches, read only through getters; nothing
 * here sets the private fields, so their values come only from decoding JSON keys of the same
 * names, and @Keep stops those names from being shrunk. A key absent from the record leaves its
 * field null.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data;

import androidx.annotation.Keep;

/**
 * One RESP_DATA record of COLABO2_BUY_R001: the plan and the chat flags; FUNC_DEPLOY_LIST is JSON text.
 */
@Keep
public class RESPONSE_COLABO2_BUY_R001 {
    private String BUY_YN;
    private String CHAT_DEPLOY_YN;
    private String CHAT_MSG_REV_YN;
    private String CHAT_SCR_REV_YN;
    private String DVSN_TREE_YN;
    private String FORCE_PASSWORD_SETTING_YN;
    private String FUNC_DEPLOY_LIST;

    public String getBUY_YN() { return BUY_YN; }
    public String getCHAT_DEPLOY_YN() { return CHAT_DEPLOY_YN; }
    public String getCHAT_MSG_REV_YN() { return CHAT_MSG_REV_YN; }
    public String getCHAT_SCR_REV_YN() { return CHAT_SCR_REV_YN; }
    public String getDVSN_TREE_YN() { return DVSN_TREE_YN; }
    public String getFORCE_PASSWORD_SETTING_YN() { return FORCE_PASSWORD_SETTING_YN; }
    public String getFUNC_DEPLOY_LIST() { return FUNC_DEPLOY_LIST; }
}
