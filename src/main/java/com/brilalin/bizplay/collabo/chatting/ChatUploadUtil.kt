/*
 * Keeps one ChatUploadObject per room number in a single shared map, so a room's upload state can
 * be found again by room number.
 */
package com.brilalin.bizplay.collabo.chatting

import com.brilalin.bizplay.collabo.adapter.ChatAdapter
import com.brilalin.bizplay.collabo.tran.UploadTranChatFile

object ChatUploadUtil {
    private val uploadObjects = hashMapOf<String, ChatUploadObject?>()

    fun getUploadObject(roomSrno: String): ChatUploadObject? {
        return uploadObjects[roomSrno]
    }

    fun bindUpload(roomSrno: String, adapter: ChatAdapter, upLoadTranChatFile: UploadTranChatFile) {
        // Reuses an existing entry, so a new adapter or task replaces the old ones while the
        // socket and messages are kept.
        if (uploadObjects[roomSrno] == null) {
            uploadObjects[roomSrno] = ChatUploadObject()
        }

        uploadObjects[roomSrno]?.chatAdapter = adapter
        uploadObjects[roomSrno]?.uploadTask = upLoadTranChatFile
    }
}
