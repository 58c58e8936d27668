package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * Marks every message of a room read for the user.
 */
@Keep
data class RequestColabo2ChatMsgReadC002(
    var USER_ID: String,
    var RGSN_DTTM: String,
    var ROOM_SRNO: String,
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "COLABO2_CHAT_MSG_READ_C002"
}
