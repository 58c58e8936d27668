/*
 * Holds one page of a room's messages as a plain bean that can be filled either through its public
 * fields or through the setters. The getters return the stored list itself, so changes a caller
 * makes to it show up here too.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data;

import java.util.List;

/**
 * COLABO2_CHAT_MSG_R001: one page of a room's messages; NEXT_YN "Y" when newer ones follow.
 */
public class RESPONSE_COLABO2_CHAT_MSG_R001 {
    public List<CHAT_MSG_REC> MSG_REC;
    public String NEXT_YN;
    public String ROOM_SRNO;

    public List<CHAT_MSG_REC> getMSG_REC() { return MSG_REC; }
    public void setMSG_REC(List<CHAT_MSG_REC> MSG_REC) { this.MSG_REC = MSG_REC; }
    public String getNEXT_YN() { return NEXT_YN; }
    public void setNEXT_YN(String NEXT_YN) { this.NEXT_YN = NEXT_YN; }
    public String getROOM_SRNO() { return ROOM_SRNO; }
    public void setROOM_SRNO(String ROOM_SRNO) { this.ROOM_SRNO = ROOM_SRNO; }
}
