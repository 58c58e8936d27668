package com.brilalin.bizplay.collabo.adapter.item;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L103_RES_REC1;

/**
 * A row of the notification list (COLABO2_ALAM_L103): where it leads (link type and the project,
 * post and reply serials), an optional pop-up text and whether it was read.
 */
public class CollaboNotificationItem {

    private final String collaboSrno;
    private final String postSrno;
    private final String remarkSrno;
    private final String linkType;
    private final String popupMessage;
    private String readYn;
    private final String senderName;
    private final String message;
    private final String projectTitle;
    private final String registeredAt;

    /** Reads the record the cursor is on. */
    public CollaboNotificationItem(TX_COLABO2_ALAM_L103_RES_REC1 rec) throws Exception {
        collaboSrno = rec.getString("COLABO_SRNO");
        postSrno = rec.getString("COLABO_COMMT_SRNO");
        remarkSrno = rec.getString("COLABO_REMARK_SRNO");
        linkType = rec.getString("CNTXT_CD");
        popupMessage = rec.getString("POPUP_MSG");
        readYn = rec.getString("READ_YN");
        senderName = rec.getString("SEND_USER_NM");
        message = rec.getString("MSG_CNTN");
        projectTitle = rec.getString("COLABO_TTL");
        registeredAt = rec.getString("RGSN_DTTM");
    }

    public String getCollaboSrno() {
        return collaboSrno;
    }

    public String getPostSrno() {
        return postSrno;
    }

    public String getRemarkSrno() {
        return remarkSrno;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public String getReadYn() {
        return readYn;
    }

    public void setReadYn(String readYn) {
        this.readYn = readYn;
    }

    /** Who caused the notification, what it says, in which project and when (yyyyMMddHHmmss): the list row's texts. */
    public String getSenderName() {
        return senderName;
    }

    public String getMessage() {
        return message;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public String getRegisteredAt() {
        return registeredAt;
    }
}
