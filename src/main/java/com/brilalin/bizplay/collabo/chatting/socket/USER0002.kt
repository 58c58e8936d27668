package com.brilalin.bizplay.collabo.chatting.socket

import androidx.annotation.Keep

/**
 * A room renamed: DEL_GB "T" for every member, "M" for the sender only.
 */
@Keep
data class USER0002 (
    var CHAT_CODE:String,
    var ROOM_SRNO:String,
    var CHATTING_ROOM_SRNO:String,
    var DEL_GB:String?,
    var ROOM_NM:String)
