package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * COLABO2_CHAT_MSG_READ_C002: the range of messages newly read (START/END_ROOM_CHAT_SRNO), the
 * last one read, OVERLAP_YN "Y" when the range was read already, and the new unread counts.
 */
@Keep
data class ResponseColabo2ChatMsgReadC002(
    var ROOM_SRNO: String,
    var ROOM_CHAT_SRNO: String,
    var START_ROOM_CHAT_SRNO: String,
    var END_ROOM_CHAT_SRNO: String,
    var OVERLAP_YN: String,
    var NOT_READ_CNT_REC: List<NOT_READ_CNT_REC>
)
