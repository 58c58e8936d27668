package com.brilalin.bizplay.collabo.chatting.socket

import androidx.annotation.Keep

/**
 * A message for the room's chatbot engine, relayed by the socket server to ENGINE_URL.
 */
@Keep
data class CHAT0012 (
    var CHAT_CODE:String,
    var ENGINE_URL:String,
    var REQ_DATA:CHAT0012_REQ_DATA)
