package com.brilalin.bizplay.collabo.chatting.socket

import androidx.annotation.Keep

/**
 * What the user said to the chatbot; CONTEXT is "CHATBOT_IN" on entering the room. Some engines
 * also get the user's department and position and the menu code picked.
 */
@Keep
data class CHAT0012_REQ_DATA (
    var USER_ID:String,
    var SEND_DTTM:String,
    var ROOM_SRNO:String,
    var ROOM_CHAT_SRNO:String,
    var CHATBOT_YN:String,
    var CONTEXT:String,
    var CNTN:String,
    var DVSN_CD:String?,
    var DVSN_NM:String?,
    var RSPT_NM:String?,
    var MSG_CODE:String?) {
    constructor(USER_ID:String, SEND_DTTM:String, ROOM_SRNO:String, ROOM_CHAT_SRNO:String, CHATBOT_YN:String, CONTEXT:String, CNTN:String)
            : this(USER_ID, SEND_DTTM, ROOM_SRNO, ROOM_CHAT_SRNO, CHATBOT_YN, CONTEXT, CNTN, null, null, null, null)
}
