package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * The chatbot of a chat room, asked by its id.
 */
@Keep
data class REQUEST_FLOW_CHATBOT_INFO_R001(
    var USER_ID: String,
    var RGSN_DTTM: String,
    var CHATBOT_ID: String,
    var ROOM_SRNO: String
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "FLOW_CHATBOT_INFO_R001"
}
