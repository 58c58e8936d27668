package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * The unread count of a run of messages after a read (NOT_READ_CNT_REC of COLABO2_CHAT_MSG_READ_C002):
 * every message from START_ROOM_CHAT_SRNO to END_ROOM_CHAT_SRNO now has NOT_READ_CNT unread.
 */
@Keep
data class NOT_READ_CNT_REC(
    var RGSN_DTTM: String,
    var START_ROOM_CHAT_SRNO: String,
    var END_ROOM_CHAT_SRNO: String,
    var NOT_READ_CNT: String
)
