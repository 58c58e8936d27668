/*
 * Holds the request for chat messages: user and timestamp are required, and room, search-mode and
 * chat-serial filters default to empty strings.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

@Keep
data class REQUEST_COLABO2_CHAT_MSG_R001(
    var USER_ID: String,
    var RGSN_DTTM: String,
    var ROOM_SRNO: String = "",
    var CHAT_SRCH_GB: String = "",
    var ROOM_CHAT_SRNO: String = ""


) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "COLABO2_CHAT_MSG_R001"
}
