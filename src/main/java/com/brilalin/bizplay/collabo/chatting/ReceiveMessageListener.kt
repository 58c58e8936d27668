/*
 * Socket.IO listener for chat events that hands each call's arguments to a
 * ReceiveMessageCallRunnable on the activity's UI thread, so all parsing and list updates happen
 * there. It also holds the latest parsed payload for each event code; the runnable writes each
 * field and then reads it back.
 */
package com.brilalin.bizplay.collabo.chatting

import com.brilalin.bizplay.collabo.chatting.socket.USER0001
import com.brilalin.bizplay.collabo.chatting.socket.USER0002
import com.brilalin.bizplay.collabo.chatting.socket.USER0003
import com.brilalin.bizplay.collabo.chatting.socket.USER0004
import com.brilalin.bizplay.collabo.chatting.socket.USER0005
import com.brilalin.bizplay.collabo.chatting.socket.USER0006
import com.brilalin.bizplay.collabo.chatting.socket.USER0007
import com.brilalin.bizplay.collabo.chatting.socket.USER0008

import io.socket.emitter.Emitter

class ReceiveMessageListener(internal val activity: ChattingListActivity): Emitter.Listener {

    /**
     * Each field is overwritten by the next event of the same code.
     */
    internal var user0001: USER0001? = null
    internal var user0002: USER0002? = null
    internal var user0003: USER0003? = null
    internal var user0004: USER0004? = null
    internal var user0005: USER0005? = null
    internal var user0006: USER0006? = null
    internal var user0007: USER0007? = null
    internal var user0008: USER0008? = null

    override fun call(vararg args: Any?) {
        // args is passed along unchanged; the runnable reads only its first element.
        activity.runOnUiThread(ReceiveMessageCallRunnable(this, args))
    }
}
