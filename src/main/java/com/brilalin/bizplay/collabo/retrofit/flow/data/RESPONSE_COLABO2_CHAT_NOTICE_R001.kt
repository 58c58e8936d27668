package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * COLABO2_CHAT_NOTICE_R001: the room's notice (empty CNTN when none); NOTICE_STTS is its fold state,
 * NOTICE_SEE_YN whether the user has dismissed it.
 */
@Keep
data class RESPONSE_COLABO2_CHAT_NOTICE_R001(
    var ROOM_SRNO: String,
    var ROOM_CHAT_SRNO: String,
    var CNTN: String,
    var RGSR_NM: String,
    var RGSN_DTTM: String,
    var NOTICE_STTS: String,
    var NOTICE_SEE_YN: String
)
