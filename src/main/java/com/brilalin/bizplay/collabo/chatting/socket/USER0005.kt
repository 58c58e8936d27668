package com.brilalin.bizplay.collabo.chatting.socket

import androidx.annotation.Keep

/**
 * The user read the room's messages on another device.
 */
@Keep
data class USER0005 (
    var CHAT_CODE:String,
    var ROOM_SRNO:String,
    var CHATTING_ROOM_SRNO:String)
