package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * Messages of a room matching a word (SRCH_GB "S"), paged back from ROOM_CHAT_SRNO.
 */
@Keep
data class REQUEST_FLOW_CHAT_SRCH_MSG_R001(
    var USER_ID: String,
    var RGSN_DTTM: String,
    var ROOM_SRNO: String,
    var SRCH_GB: String,
    var ROOM_CHAT_SRNO: String,
    var PG_PER_CNT: String,
    var SRCH_WORD: String,
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "FLOW_CHAT_SRCH_MSG_R001"
}
