package com.brilalin.bizplay.collabo.chatting.socket

import androidx.annotation.Keep

/**
 * A message was marked unread again by one user.
 */
@Keep
data class CHAT0008 (
    var CHAT_CODE:String,
    var ROOM_SRNO:String,
    var USER_ID:String,
    var ROOM_CHAT_SRNO:String)
