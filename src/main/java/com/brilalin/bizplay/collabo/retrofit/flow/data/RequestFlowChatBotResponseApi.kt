package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * Asks an HTTP chatbot engine for its answer to a message: the transaction is the engine's own
 * (API_KEY), with the message code and type picked in the room.
 */
@Keep
data class RequestFlowChatBotResponseApi(
    var USER_ID: String,
    var RGSN_DTTM: String,
    var ROOM_SRNO: String,
    var CHATBOT_YN: String,
    var MESSAGE_API_KEY: String,
    var MESSAGE_CODE: String,
    var MESSAGE_TYPE: String
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = MESSAGE_API_KEY
}
