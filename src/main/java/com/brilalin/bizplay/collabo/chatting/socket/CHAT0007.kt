package com.brilalin.bizplay.collabo.chatting.socket

import androidx.annotation.Keep

/**
 * The room's notice message was read (the notice closes for the room).
 */
@Keep
data class CHAT0007 (
    var CHAT_CODE:String,
    var ROOM_SRNO:String,
    var ROOM_CHAT_SRNO:String)
