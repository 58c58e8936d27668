package com.brilalin.bizplay.collabo.comm.fcm.item;

/**
 * One push message as it arrives in the FCM data map; kept as JSON (Gson) for the pop-up that
 * shows the last message.
 */
public class PushMessage {
    public String data = "";
    public String relationKey = "";
    public String controlCode = "";
    public String badge = "";
    public String chatBadge = "";
    public String showYn = "";
    public String sendDttm = "";
    public String roomSrno = "";
    public String sound = "";
    public String mailId = "";
    public String mailChangeKey = "";
    public String subscriptionId = "";
    public String moveUrl = "";
    public String ttl = "";
    public String mailAccount = "";
    public String roomChatNm = "";
    public String message = "";
    public String senderId = "";
    public String senderName = "";
    public String pushType = "";
    public String category = "";
    public String readYn = "";
    public String regDate = "";
    public String soundId = "";
    public String subText = "";
}
