package com.brilalin.bizplay.collabo.create.data;

import java.util.Objects;

/** The settings of a project being created or edited, under the server's field names (W_MODE "M" writes). */
public class CreateProjectItem {

    private String TTL = "";
    private String CNTN = "";
    private String W_MODE = "";
    private String COLABO_SRNO = "";
    private String JNNG_ATHZ_YN = "";
    private String CMNM_YN = "";
    private String PRJ_AUTH = "";
    private String MNGR_WR_YN = "";
    private String MNGR_WR_CM_YN = "";
    private String COVER_IMG_URL = "";
    private String OPEN_YN = "";
    private String CNTS_CATG_SRNO = "";
    private String CNTS_CATG_NAME = "";
    private String NOTICE_TYPE = "";
    private String ALAM_GB = "";
    private String READ_AUTH_YN = "";

    public CreateProjectItem() {
    }

    /** Same settings: nothing was changed. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CreateProjectItem)) return false;
        CreateProjectItem other = (CreateProjectItem) o;
        return Objects.equals(TTL, other.TTL)
                && Objects.equals(CNTN, other.CNTN)
                && Objects.equals(W_MODE, other.W_MODE)
                && Objects.equals(COLABO_SRNO, other.COLABO_SRNO)
                && Objects.equals(JNNG_ATHZ_YN, other.JNNG_ATHZ_YN)
                && Objects.equals(CMNM_YN, other.CMNM_YN)
                && Objects.equals(PRJ_AUTH, other.PRJ_AUTH)
                && Objects.equals(MNGR_WR_YN, other.MNGR_WR_YN)
                && Objects.equals(MNGR_WR_CM_YN, other.MNGR_WR_CM_YN)
                && Objects.equals(COVER_IMG_URL, other.COVER_IMG_URL)
                && Objects.equals(OPEN_YN, other.OPEN_YN)
                && Objects.equals(CNTS_CATG_SRNO, other.CNTS_CATG_SRNO)
                && Objects.equals(CNTS_CATG_NAME, other.CNTS_CATG_NAME)
                && Objects.equals(NOTICE_TYPE, other.NOTICE_TYPE)
                && Objects.equals(ALAM_GB, other.ALAM_GB)
                && Objects.equals(READ_AUTH_YN, other.READ_AUTH_YN);
    }

    @Override
    public int hashCode() {
        return Objects.hash(TTL, CNTN, W_MODE, COLABO_SRNO, JNNG_ATHZ_YN, CMNM_YN, PRJ_AUTH, MNGR_WR_YN, MNGR_WR_CM_YN, COVER_IMG_URL, OPEN_YN, CNTS_CATG_SRNO, CNTS_CATG_NAME, NOTICE_TYPE, ALAM_GB, READ_AUTH_YN);
    }


    public String getTTL() {
        return TTL;
    }

    public void setTTL(String TTL) {
        this.TTL = TTL;
    }

    public String getCNTN() {
        return CNTN;
    }

    public void setCNTN(String CNTN) {
        this.CNTN = CNTN;
    }

    public void setW_MODE(String W_MODE) {
        this.W_MODE = W_MODE;
    }

    public String getCOLABO_SRNO() {
        return COLABO_SRNO;
    }

    public void setCOLABO_SRNO(String COLABO_SRNO) {
        this.COLABO_SRNO = COLABO_SRNO;
    }

    public String getJNNG_ATHZ_YN() {
        return JNNG_ATHZ_YN;
    }

    public void setJNNG_ATHZ_YN(String JNNG_ATHZ_YN) {
        this.JNNG_ATHZ_YN = JNNG_ATHZ_YN;
    }

    public String getCMNM_YN() {
        return CMNM_YN;
    }

    public void setCMNM_YN(String CMNM_YN) {
        this.CMNM_YN = CMNM_YN;
    }

    public String getPRJ_AUTH() {
        return PRJ_AUTH;
    }

    public void setPRJ_AUTH(String PRJ_AUTH) {
        this.PRJ_AUTH = PRJ_AUTH;
    }

    public String getMNGR_WR_YN() {
        return MNGR_WR_YN;
    }

    public void setMNGR_WR_YN(String MNGR_WR_YN) {
        this.MNGR_WR_YN = MNGR_WR_YN;
    }

    public String getMNGR_WR_CM_YN() {
        return MNGR_WR_CM_YN;
    }

    public void setMNGR_WR_CM_YN(String MNGR_WR_CM_YN) {
        this.MNGR_WR_CM_YN = MNGR_WR_CM_YN;
    }

    public String getCOVER_IMG_URL() {
        return COVER_IMG_URL;
    }

    public void setCOVER_IMG_URL(String COVER_IMG_URL) {
        this.COVER_IMG_URL = COVER_IMG_URL;
    }

    public String getOPEN_YN() {
        return OPEN_YN;
    }

    public void setOPEN_YN(String OPEN_YN) {
        this.OPEN_YN = OPEN_YN;
    }

    public String getCNTS_CATG_SRNO() {
        return CNTS_CATG_SRNO;
    }

    public void setCNTS_CATG_SRNO(String CNTS_CATG_SRNO) {
        this.CNTS_CATG_SRNO = CNTS_CATG_SRNO;
    }

    public String getCNTS_CATG_NAME() {
        return CNTS_CATG_NAME;
    }

    public void setCNTS_CATG_NAME(String CNTS_CATG_NAME) {
        this.CNTS_CATG_NAME = CNTS_CATG_NAME;
    }

    public String getNOTICE_TYPE() {
        return NOTICE_TYPE;
    }

    public void setNOTICE_TYPE(String NOTICE_TYPE) {
        this.NOTICE_TYPE = NOTICE_TYPE;
    }

    public String getALAM_GB() {
        return ALAM_GB;
    }

    public void setALAM_GB(String ALAM_GB) {
        this.ALAM_GB = ALAM_GB;
    }

    public String getREAD_AUTH_YN() {
        return READ_AUTH_YN;
    }

    public void setREAD_AUTH_YN(String READ_AUTH_YN) {
        this.READ_AUTH_YN = READ_AUTH_YN;
    }

}
