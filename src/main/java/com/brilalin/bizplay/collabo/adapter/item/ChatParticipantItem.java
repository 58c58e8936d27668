/*
 * Models one row of a chat room's member list and builds participant rows from a server record
 * set. addRecords walks the record cursor from its first record, copies sixteen values into a new
 * item for each record, and appends it after any rows already in the list. Title and menu rows are
 * instead made with the empty constructor and given their type through setItemType and their
 * values through the other setters.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC;
import java.util.ArrayList;

/** A row of a chat room's participant list: a participant (type "1"), a section title ("2") or a menu row ("3"). */
public class ChatParticipantItem {

    /**
     * Defaults to the participant type, so every row from addRecords and every row from the empty
     * constructor is a participant until setItemType changes it. The other fields default to ""
     * rather than null.
     */
    private String itemType = "1";
    private String roomSrno = "";
    private String roomNm = "";
    private String inRcvrUserId = "";
    private String sendienceGb = "";
    private String inRcvrUseInttId = "";
    private String rcvrRgsnDttm = "";
    private String sendUserId = "";
    private String sendUseInttId = "";
    private String outAuth = "";
    private String leaveYn = "";
    private String leaveDttm = "";
    private String pushAlamYn = "";
    private String prflPhtg = "";
    private String rcvrUserNm = "";
    private String rcvrCorpNm = "";
    private String rcvrDvsnNm = "";

    public ChatParticipantItem() {
    }

    /**
     * Adds a participant row (type "1") for each record of a chat room's participant answer
     * (COLABO2_CHAT_SENDIENCE_R001), after the rows already in the list.
     */
    public static void addRecords(TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC rec, ArrayList<ChatParticipantItem> items) throws Exception {
        // moveFirst rewinds the cursor, so the copy starts at the first record even if the record
        // set was read before. An exception from a getter stops the loop and leaves the rows added
        // so far in the list.
        for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
            // A new item for each record, so each list row is its own object.
            ChatParticipantItem item = new ChatParticipantItem();
            item.roomSrno = rec.getRoomSrno();
            item.roomNm = rec.getRoomName();
            item.inRcvrUserId = rec.getReceiverUserId();
            item.sendienceGb = rec.getSendienceGb();
            item.inRcvrUseInttId = rec.getReceiverUseInttId();
            item.rcvrRgsnDttm = rec.getReceiverRegDttm();
            item.sendUserId = rec.getSenderUserId();
            item.sendUseInttId = rec.getSenderUseInttId();
            item.outAuth = rec.getOutAuth();
            item.leaveYn = rec.getLeaveYn();
            item.leaveDttm = rec.getLeaveDttm();
            item.pushAlamYn = rec.getPushAlarmYn();
            item.prflPhtg = rec.getProfilePhoto();
            item.rcvrUserNm = rec.getReceiverUserName();
            item.rcvrCorpNm = rec.getReceiverCorpName();
            item.rcvrDvsnNm = rec.getReceiverDivisionName();
            items.add(item);
        }
    }

    /** The participant's user id. */
    public String getUserId() {
        // Reads the same field as getChattingRoomSrno and getInRcvrUserId, so all three return the
        // same id.
        return inRcvrUserId;
    }

    /** The participant's own channel on the chat server, named by the user id. */
    public String getChattingRoomSrno() {
        return inRcvrUserId;
    }

    /**
     * Writes the same field as setRcvrUserNm, which getRcvrUserNm reads.
     */
    public void setName(String name) {
        this.rcvrUserNm = name;
    }


    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getRoomSrno() {
        return roomSrno;
    }

    public void setRoomSrno(String roomSrno) {
        this.roomSrno = roomSrno;
    }

    public void setRoomNm(String roomNm) {
        this.roomNm = roomNm;
    }

    public String getInRcvrUserId() {
        return inRcvrUserId;
    }

    public void setInRcvrUserId(String inRcvrUserId) {
        this.inRcvrUserId = inRcvrUserId;
    }

    public void setSendienceGb(String sendienceGb) {
        this.sendienceGb = sendienceGb;
    }

    public void setInRcvrUseInttId(String inRcvrUseInttId) {
        this.inRcvrUseInttId = inRcvrUseInttId;
    }

    public void setRcvrRgsnDttm(String rcvrRgsnDttm) {
        this.rcvrRgsnDttm = rcvrRgsnDttm;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUseInttId(String sendUseInttId) {
        this.sendUseInttId = sendUseInttId;
    }

    public void setOutAuth(String outAuth) {
        this.outAuth = outAuth;
    }

    public void setLeaveYn(String leaveYn) {
        this.leaveYn = leaveYn;
    }

    public void setLeaveDttm(String leaveDttm) {
        this.leaveDttm = leaveDttm;
    }

    public void setPushAlamYn(String pushAlamYn) {
        this.pushAlamYn = pushAlamYn;
    }

    public void setPrflPhtg(String prflPhtg) {
        this.prflPhtg = prflPhtg;
    }

    public void setRcvrUserNm(String rcvrUserNm) {
        this.rcvrUserNm = rcvrUserNm;
    }

    public void setRcvrCorpNm(String rcvrCorpNm) {
        this.rcvrCorpNm = rcvrCorpNm;
    }

    public void setRcvrDvsnNm(String rcvrDvsnNm) {
        this.rcvrDvsnNm = rcvrDvsnNm;
    }


    public String getRcvrUserNm() { return rcvrUserNm; }
    public String getPrflPhtg() { return prflPhtg; }
}
