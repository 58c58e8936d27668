package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * One found message of a chat-room search (MSG_REC of FLOW_CHAT_SRCH_MSG_R001), as the result row shows it.
 */
@Keep
data class CHAT_SEARCH_ITEM(
    var CNTN: String,
    var RGSN_DTTM: String,
    var PRFL_PHTG: String,
    var RGSR_NM: String,
    var ROOM_CHAT_SRNO: String
)
