package com.brilalin.bizplay.collabo.chatting.socket

import androidx.annotation.Keep

/**
 * A room the user belongs to changed; the list refetches on return.
 */
@Keep
data class USER0006 (
    var CHAT_CODE:String,
    var ROOM_SRNO:String,
    var CHATTING_ROOM_SRNO:String)
