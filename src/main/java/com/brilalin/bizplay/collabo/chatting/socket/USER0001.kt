package com.brilalin.bizplay.collabo.chatting.socket

import androidx.annotation.Keep

/**
 * A new message in one of the user's rooms, sent to the user's own socket room (ROOM_SRNO is the
 * user's serial; CHATTING_ROOM_SRNO is the chat room).
 */
@Keep
data class USER0001 (
    var CHAT_CODE:String,
    var ROOM_SRNO:String,
    var CHATTING_ROOM_SRNO:String,
    var MSG_REC: List<MSG_RECORD>?)
