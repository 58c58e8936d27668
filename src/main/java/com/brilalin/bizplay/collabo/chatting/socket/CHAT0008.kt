package com.brilalin.bizplay.collabo.chatting.socket

import androidx.annotation.Keep

/**
 * A message was removed from one user's view (IN_RCVR_USER_ID); that user's devices drop it.
 */
@Keep
data class CHAT0008 (
    var CHAT_CODE:String,
    var ROOM_SRNO:String,
    var IN_RCVR_USER_ID:String,
    var ROOM_CHAT_SRNO:String)
