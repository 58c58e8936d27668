/*
 * Holds the sixteen values of the project being created or edited, each a String that is never
 * null because every setter turns null into "". The option screen reads some of these values to
 * set its switches. equals and hashCode both compare the values through one array, so the two stay
 * consistent.
 */
package com.brilalin.bizplay.collabo.create.data;

import java.util.Arrays;

/**
 * The project being created or edited in CreateProjectActivity, under the wire names COLABO2_C102 and
 * COLABO2_U101 send. Two items are equal when every value is, which tells the screen whether the user
 * changed anything.
 */
public class CreateProjectItem {

    /**
     * Every field starts as "", so a fresh item equals another fresh item and getters never return
     * null.
     */
    private String TTL = "";
    private String CNTN = "";
    private String W_MODE = "";
    private String JNNG_ATHZ_YN = "";
    private String CMNM_YN = "";
    /**
     * Read by the option screen: "Y" turns its fifth switch off, any other value on.
     */
    private String PRJ_AUTH = "";
    /**
     * "Y" turns the option screen's second switch off, any other value on.
     */
    private String MNGR_WR_YN = "";
    /**
     * "Y" turns the option screen's third switch off.
     */
    private String MNGR_WR_CM_YN = "";
    private String COVER_IMG_URL = "";
    private String OPEN_YN = "";
    private String CNTS_CATG_SRNO = "";
    private String CNTS_CATG_NAME = "";
    /**
     * The option screen's notice switch is on only when this is "1".
     */
    private String NOTICE_TYPE = "";
    private String ALAM_GB = "";
    private String COLABO_SRNO = "";
    /**
     * "Y" turns the option screen's fourth switch off.
     */
    private String READ_AUTH_YN = "";

    public String getTTL() {
        return TTL;
    }

    public void setTTL(String value) {
        // Null becomes "", so an item set from a reply missing a value still equals one that never
        // had it; every setter below keeps the same rule.
        TTL = value == null ? "" : value;
    }

    public String getCNTN() {
        return CNTN;
    }

    public void setCNTN(String value) {
        CNTN = value == null ? "" : value;
    }

    public String getW_MODE() {
        return W_MODE;
    }

    public void setW_MODE(String value) {
        W_MODE = value == null ? "" : value;
    }

    public String getJNNG_ATHZ_YN() {
        return JNNG_ATHZ_YN;
    }

    public void setJNNG_ATHZ_YN(String value) {
        JNNG_ATHZ_YN = value == null ? "" : value;
    }

    public String getCMNM_YN() {
        return CMNM_YN;
    }

    public void setCMNM_YN(String value) {
        CMNM_YN = value == null ? "" : value;
    }

    public String getPRJ_AUTH() {
        return PRJ_AUTH;
    }

    public void setPRJ_AUTH(String value) {
        PRJ_AUTH = value == null ? "" : value;
    }

    public String getMNGR_WR_YN() {
        return MNGR_WR_YN;
    }

    public void setMNGR_WR_YN(String value) {
        MNGR_WR_YN = value == null ? "" : value;
    }

    public String getMNGR_WR_CM_YN() {
        return MNGR_WR_CM_YN;
    }

    public void setMNGR_WR_CM_YN(String value) {
        MNGR_WR_CM_YN = value == null ? "" : value;
    }

    public String getCOVER_IMG_URL() {
        return COVER_IMG_URL;
    }

    public void setCOVER_IMG_URL(String value) {
        COVER_IMG_URL = value == null ? "" : value;
    }

    public String getOPEN_YN() {
        return OPEN_YN;
    }

    public void setOPEN_YN(String value) {
        OPEN_YN = value == null ? "" : value;
    }

    public String getCNTS_CATG_SRNO() {
        return CNTS_CATG_SRNO;
    }

    public void setCNTS_CATG_SRNO(String value) {
        CNTS_CATG_SRNO = value == null ? "" : value;
    }

    public String getCNTS_CATG_NAME() {
        return CNTS_CATG_NAME;
    }

    public void setCNTS_CATG_NAME(String value) {
        CNTS_CATG_NAME = value == null ? "" : value;
    }

    public String getNOTICE_TYPE() {
        return NOTICE_TYPE;
    }

    public void setNOTICE_TYPE(String value) {
        NOTICE_TYPE = value == null ? "" : value;
    }

    public String getALAM_GB() {
        return ALAM_GB;
    }

    public void setALAM_GB(String value) {
        ALAM_GB = value == null ? "" : value;
    }

    public String getCOLABO_SRNO() {
        return COLABO_SRNO;
    }

    public void setCOLABO_SRNO(String value) {
        COLABO_SRNO = value == null ? "" : value;
    }

    public String getREAD_AUTH_YN() {
        return READ_AUTH_YN;
    }

    public void setREAD_AUTH_YN(String value) {
        READ_AUTH_YN = value == null ? "" : value;
    }

    /**
     * The order only has to match between the two items compared. Any field added to the class
     * must also be added here, or equals and hashCode will ignore it.
     */
    private String[] values() {
        return new String[]{TTL, CNTN, W_MODE, JNNG_ATHZ_YN, CMNM_YN, PRJ_AUTH, MNGR_WR_YN, MNGR_WR_CM_YN, COVER_IMG_URL, OPEN_YN, CNTS_CATG_SRNO, CNTS_CATG_NAME, NOTICE_TYPE, ALAM_GB, COLABO_SRNO, READ_AUTH_YN};
    }

    @Override
    public boolean equals(Object o) {
        // Values compare exactly, case and spaces included: titles "A" and "A " make two items
        // unequal. A subclass instance can also be equal, since instanceof admits it.
        return o instanceof CreateProjectItem && Arrays.equals(values(), ((CreateProjectItem) o).values());
    }

    @Override
    public int hashCode() {
        // Built from the same array as equals, so equal items always hash alike.
        return Arrays.hashCode(values());
    }
}
