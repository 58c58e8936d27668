package com.brilalin.bizplay.collabo.retrofit.flow.data;

import androidx.annotation.Keep;

/**
 * The meeting a video-meeting message points at (the RESULT_MSG JSON of COLABO2_VIDEO_CONFERENCE_R001):
 * when it starts, its title, who set it up, its reservation number and the links to start or join it.
 */
@Keep
public class RESULT_MSG {
    private String VC_START_DTTM;
    private String VC_TTL;
    private String VC_RGSR_ID;
    private String RESERVATION_ID;
    private String START_URL;
    private String JOIN_URL;

    public String get_VC_START_DTTM() { return VC_START_DTTM; }
    public String get_VC_TTL() { return VC_TTL; }
    public String get_VC_RGSR_ID() { return VC_RGSR_ID; }
    public String get_RESERVATION_ID() { return RESERVATION_ID; }
    public String get_START_URL() { return START_URL; }
    public String get_JOIN_URL() { return JOIN_URL; }
}
