/*
 * Holds one chat room row in plain public fields: the room's identity and kind, its last message
 * with sender and times, the unread count, pin and alarm values, participant count and photo,
 * chatbot id, and two sets of link-preview values. Every value except IS_CLICK is text, so counts
 * and flags are strings that callers must parse or compare. Each field can be reached directly or
 * through its matching getter and setter. copy() duplicates the row by reflection, so changing the
 * copy leaves the original untouched.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data;

/**
 * One chat room row of COLABO2_CHAT_LIST_R001: the room, its last message and preview, unread count, pin and alarm.
 */
public class CHAT_LIST_ITEM {
    /**
     * Each String field is null until it is set, so a row that never received a value holds null,
     * not empty text.
     */
    public String ROOM_SRNO;
    public String ROOM_CHAT_SRNO;
    public String ROOM_NM;
    public String ROOM_GB;
    public String ROOM_KIND;
    public String CNTN;
    public String MSG_GB;
    public String RGSN_DTTM;
    public String CONVT_DTTM;
    public String RGSR_ID;
    public String RGSR_USE_INTT_ID;
    public String RGSR_NM;
    public String RGSR_CORP_NM;
    public String RGSR_DVSN_NM;
    /**
     * The unread count is text. This class never turns null or non-numeric text into zero, so a
     * caller must handle those cases when it parses.
     */
    public String NOT_READ_CNT;
    public String PIN_YN;
    public String PUSH_ALAM_YN;
    public String SENDIENCE_CNT;
    public String SENDIENCE_PHTG;
    public String CHATBOT_ID;
    public String PREVIEW_CNTN;
    public String PREVIEW_GB;
    public String PREVIEW_IMG;
    public String PREVIEW_LINK;
    public String PREVIEW_TTL;
    public String PREVIEW_TYPE;
    public String PREVIEW_VIDEO;
    public String CHAT_PREVIEW_CNTN;
    public String CHAT_PREVIEW_GB;
    public String CHAT_PREVIEW_IMG;
    public String CHAT_PREVIEW_LINK;
    public String CHAT_PREVIEW_TTL;
    public String CHAT_PREVIEW_TYPE;
    public String CHAT_PREVIEW_VIDEO;
    /**
     * IS_CLICK is the only non-String field. It starts false, and copy() carries it over by value
     * like the others.
     */
    public boolean IS_CLICK;

    /**
     * Each getter and setter only reads or writes the same public field, so code that uses the
     * field and code that uses the accessor always see the same value.
     */
    public String getROOM_SRNO() { return ROOM_SRNO; }
    public void setROOM_SRNO(String ROOM_SRNO) { this.ROOM_SRNO = ROOM_SRNO; }
    public String getROOM_CHAT_SRNO() { return ROOM_CHAT_SRNO; }
    public void setROOM_CHAT_SRNO(String ROOM_CHAT_SRNO) { this.ROOM_CHAT_SRNO = ROOM_CHAT_SRNO; }
    public String getROOM_NM() { return ROOM_NM; }
    public void setROOM_NM(String ROOM_NM) { this.ROOM_NM = ROOM_NM; }
    public String getROOM_GB() { return ROOM_GB; }
    public void setROOM_GB(String ROOM_GB) { this.ROOM_GB = ROOM_GB; }
    public String getROOM_KIND() { return ROOM_KIND; }
    public void setROOM_KIND(String ROOM_KIND) { this.ROOM_KIND = ROOM_KIND; }
    public String getCNTN() { return CNTN; }
    public void setCNTN(String CNTN) { this.CNTN = CNTN; }
    public String getMSG_GB() { return MSG_GB; }
    public void setMSG_GB(String MSG_GB) { this.MSG_GB = MSG_GB; }
    public String getRGSN_DTTM() { return RGSN_DTTM; }
    public void setRGSN_DTTM(String RGSN_DTTM) { this.RGSN_DTTM = RGSN_DTTM; }
    public String getCONVT_DTTM() { return CONVT_DTTM; }
    public void setCONVT_DTTM(String CONVT_DTTM) { this.CONVT_DTTM = CONVT_DTTM; }
    public String getRGSR_ID() { return RGSR_ID; }
    public void setRGSR_ID(String RGSR_ID) { this.RGSR_ID = RGSR_ID; }
    public String getRGSR_USE_INTT_ID() { return RGSR_USE_INTT_ID; }
    public void setRGSR_USE_INTT_ID(String RGSR_USE_INTT_ID) { this.RGSR_USE_INTT_ID = RGSR_USE_INTT_ID; }
    public String getRGSR_NM() { return RGSR_NM; }
    public void setRGSR_NM(String RGSR_NM) { this.RGSR_NM = RGSR_NM; }
    public String getRGSR_CORP_NM() { return RGSR_CORP_NM; }
    public void setRGSR_CORP_NM(String RGSR_CORP_NM) { this.RGSR_CORP_NM = RGSR_CORP_NM; }
    public String getRGSR_DVSN_NM() { return RGSR_DVSN_NM; }
    public void setRGSR_DVSN_NM(String RGSR_DVSN_NM) { this.RGSR_DVSN_NM = RGSR_DVSN_NM; }
    public String getNOT_READ_CNT() { return NOT_READ_CNT; }
    public void setNOT_READ_CNT(String NOT_READ_CNT) { this.NOT_READ_CNT = NOT_READ_CNT; }
    public String getPIN_YN() { return PIN_YN; }
    public void setPIN_YN(String PIN_YN) { this.PIN_YN = PIN_YN; }
    public String getPUSH_ALAM_YN() { return PUSH_ALAM_YN; }
    public void setPUSH_ALAM_YN(String PUSH_ALAM_YN) { this.PUSH_ALAM_YN = PUSH_ALAM_YN; }
    public String getSENDIENCE_CNT() { return SENDIENCE_CNT; }
    public void setSENDIENCE_CNT(String SENDIENCE_CNT) { this.SENDIENCE_CNT = SENDIENCE_CNT; }
    public String getCHATBOT_ID() { return CHATBOT_ID; }
    public void setCHATBOT_ID(String CHATBOT_ID) { this.CHATBOT_ID = CHATBOT_ID; }
    public String getSENDIENCE_PHTG() { return SENDIENCE_PHTG; }
    public void setSENDIENCE_PHTG(String SENDIENCE_PHTG) { this.SENDIENCE_PHTG = SENDIENCE_PHTG; }
    public String getPREVIEW_CNTN() { return PREVIEW_CNTN; }
    public void setPREVIEW_CNTN(String PREVIEW_CNTN) { this.PREVIEW_CNTN = PREVIEW_CNTN; }
    public String getPREVIEW_GB() { return PREVIEW_GB; }
    public void setPREVIEW_GB(String PREVIEW_GB) { this.PREVIEW_GB = PREVIEW_GB; }
    public String getPREVIEW_IMG() { return PREVIEW_IMG; }
    public void setPREVIEW_IMG(String PREVIEW_IMG) { this.PREVIEW_IMG = PREVIEW_IMG; }
    public String getPREVIEW_LINK() { return PREVIEW_LINK; }
    public void setPREVIEW_LINK(String PREVIEW_LINK) { this.PREVIEW_LINK = PREVIEW_LINK; }
    public String getPREVIEW_TTL() { return PREVIEW_TTL; }
    public void setPREVIEW_TTL(String PREVIEW_TTL) { this.PREVIEW_TTL = PREVIEW_TTL; }
    public String getPREVIEW_TYPE() { return PREVIEW_TYPE; }
    public void setPREVIEW_TYPE(String PREVIEW_TYPE) { this.PREVIEW_TYPE = PREVIEW_TYPE; }
    public String getPREVIEW_VIDEO() { return PREVIEW_VIDEO; }
    public void setPREVIEW_VIDEO(String PREVIEW_VIDEO) { this.PREVIEW_VIDEO = PREVIEW_VIDEO; }
    public String getCHAT_PREVIEW_CNTN() { return CHAT_PREVIEW_CNTN; }
    public void setCHAT_PREVIEW_CNTN(String CHAT_PREVIEW_CNTN) { this.CHAT_PREVIEW_CNTN = CHAT_PREVIEW_CNTN; }
    public String getCHAT_PREVIEW_GB() { return CHAT_PREVIEW_GB; }
    public void setCHAT_PREVIEW_GB(String CHAT_PREVIEW_GB) { this.CHAT_PREVIEW_GB = CHAT_PREVIEW_GB; }
    public String getCHAT_PREVIEW_IMG() { return CHAT_PREVIEW_IMG; }
    public void setCHAT_PREVIEW_IMG(String CHAT_PREVIEW_IMG) { this.CHAT_PREVIEW_IMG = CHAT_PREVIEW_IMG; }
    public String getCHAT_PREVIEW_LINK() { return CHAT_PREVIEW_LINK; }
    public void setCHAT_PREVIEW_LINK(String CHAT_PREVIEW_LINK) { this.CHAT_PREVIEW_LINK = CHAT_PREVIEW_LINK; }
    public String getCHAT_PREVIEW_TTL() { return CHAT_PREVIEW_TTL; }
    public void setCHAT_PREVIEW_TTL(String CHAT_PREVIEW_TTL) { this.CHAT_PREVIEW_TTL = CHAT_PREVIEW_TTL; }
    public String getCHAT_PREVIEW_TYPE() { return CHAT_PREVIEW_TYPE; }
    public void setCHAT_PREVIEW_TYPE(String CHAT_PREVIEW_TYPE) { this.CHAT_PREVIEW_TYPE = CHAT_PREVIEW_TYPE; }
    public String getCHAT_PREVIEW_VIDEO() { return CHAT_PREVIEW_VIDEO; }
    public void setCHAT_PREVIEW_VIDEO(String CHAT_PREVIEW_VIDEO) { this.CHAT_PREVIEW_VIDEO = CHAT_PREVIEW_VIDEO; }
    public boolean getIS_CLICK() { return IS_CLICK; }
    public void setIS_CLICK(boolean IS_CLICK) { this.IS_CLICK = IS_CLICK; }

    /** A field-by-field copy (a picker row changes its copy before the selection is accepted). */
    public CHAT_LIST_ITEM copy() {
        // Starts from a blank row, with every String null and IS_CLICK false; the loop then
        // overwrites every public field.
        CHAT_LIST_ITEM c = new CHAT_LIST_ITEM();
        // getFields() returns only public fields, so a field later added as private or protected
        // would stay at its default in the copy. Every field here is public, so all of them are
        // copied. Strings are immutable and IS_CLICK is a primitive, so this shallow copy already
        // makes the two rows independent.
        for (java.lang.reflect.Field f : CHAT_LIST_ITEM.class.getFields()) {
            try {
                // Reads each value from this row and writes it into the copy. If a public final
                // field were added, set would throw IllegalAccessException, which ends in the
                // IllegalStateException below.
                f.set(c, f.get(this));
            } catch (IllegalAccessException e) {
                // This cannot happen for the present public, non-final fields of this public
                // class. Wrapping it as an unchecked exception keeps copy() free of a throws
                // clause.
                throw new IllegalStateException(e);
            }
        }
        // The returned row shares no mutable state with this one.
        return c;
    }
}
