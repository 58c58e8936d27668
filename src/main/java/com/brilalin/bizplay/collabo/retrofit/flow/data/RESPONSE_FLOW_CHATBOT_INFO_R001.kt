package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * The chatbot of a chat room (FLOW_CHATBOT_INFO_R001): who it is, the engine it answers from, and the
 * reply timeout (seconds, as text) with the message shown when it passes.
 */
@Keep
data class RESPONSE_FLOW_CHATBOT_INFO_R001(
    var CHATBOT_ID: String,
    var CHATBOT_NM: String,
    var PRFL_PHTG: String,
    var ENGINE_URL: String,
    var CONNECTION_TIMEOUT_SEC: String,
    var CONNECTION_TIMEOUT_MSG: String
)
