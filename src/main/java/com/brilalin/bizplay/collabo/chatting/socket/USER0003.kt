package com.brilalin.bizplay.collabo.chatting.socket

import androidx.annotation.Keep

/**
 * A room's own settings changed on another device of the user: push alarm and/or pin.
 */
@Keep
data class USER0003 (
    var CHAT_CODE:String,
    var ROOM_SRNO:String,
    var CHATTING_ROOM_SRNO:String,
    var PUSH_ALAM_YN:String,
    var PIN_YN:String)
