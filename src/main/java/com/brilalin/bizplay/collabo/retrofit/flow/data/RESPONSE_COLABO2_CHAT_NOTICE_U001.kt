package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * COLABO2_CHAT_NOTICE_SEE_U001: the notice marked seen; ROOM_CHAT_SRNO is the room's line saying it was set.
 */
@Keep
data class RESPONSE_COLABO2_CHAT_NOTICE_U001(
    var ROOM_SRNO: String,
    var ROOM_CHAT_SRNO: String,
    var CNTN: String,
    var RGSR_NM: String,
    var RGSN_DTTM: String
)
