package com.brilalin.bizplay.collabo.create.data;

/** One receiver to add to a project: id (RCVR_ID), name (RCVR_NM) and kind (RCVR_GB). */
public class ParticipantParam {
    public String receiverId;
    public String receiverName;
    public String receiverType;
}
