/*
 * Holds the state of one chat room's file upload: the adapter to refresh, the upload task, a
 * socket and pending messages, plus a listener that sends upload progress to the adapter.
 */
package com.brilalin.bizplay.collabo.chatting

import com.brilalin.bizplay.collabo.Progress
import com.brilalin.bizplay.collabo.adapter.ChatAdapter
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem
import com.brilalin.bizplay.collabo.tran.UploadTranChatFile
import com.brilalin.sws.comm.debug.PrintLog
import io.socket.client.Socket

class ChatUploadObject {
    var chatAdapter: ChatAdapter? = null
    var uploadTask: UploadTranChatFile? = null
    var socket: Socket? = null
    var messages: ArrayList<ChatMessageItem>? = arrayListOf()

    val progressListener = object: Progress {
        // A null progress or an error in the adapter is caught and logged, and no update is made
        // for that call.
        override fun onProgress(progress: Int?, key: String?) {
            try {
                chatAdapter?.updateProgress(key, progress!!)
            } catch (e: Exception) {
                PrintLog.printException(this@ChatUploadObject.javaClass.canonicalName, e)
            }
        }
    }
}
