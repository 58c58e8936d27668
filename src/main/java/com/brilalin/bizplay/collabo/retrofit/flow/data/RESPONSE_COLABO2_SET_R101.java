package com.brilalin.bizplay.collabo.retrofit.flow.data;

import androidx.annotation.Keep;

/**
 * One RESP_DATA record of COLABO2_SET_R101: the notification switches (Y/N), the do-not-disturb
 * times (HHmm) and days, and the two push sounds.
 */
@Keep
public class RESPONSE_COLABO2_SET_R101 {
    public String COMMT_ALAM;
    public String CHAT_ALAM_YN;
    public String FLOW_ALAM_YN;
    public String MAIL_ALAM_YN;
    public String BOARD_ALAM_YN;
    public String NOTDISTURB_ALAM;
    public String NOTDISTURB_STIME;
    public String NOTDISTURB_ETIME;
    public String NOTDISTURB_DAY;
    public String PROJ_PUSH_SOUND;
    public String CHAT_PUSH_SOUND;

    public String getPROJ_PUSH_SOUND() { return PROJ_PUSH_SOUND; }
    public String getCHAT_PUSH_SOUND() { return CHAT_PUSH_SOUND; }
}
