/*
 * Holds three mutable string fields, CHAT_CODE, ROOM_SRNO and CHATTING_ROOM_SRNO, under @Keep.
 */
package com.brilalin.bizplay.collabo.chatting.socket

import androidx.annotation.Keep

@Keep
data class USER0008 (
    var CHAT_CODE:String,
    var ROOM_SRNO:String,
    var CHATTING_ROOM_SRNO:String){

}
