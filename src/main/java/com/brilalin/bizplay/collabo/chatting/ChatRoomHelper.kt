package com.brilalin.bizplay.collabo.chatting

/**
 * Keeps a chat list row in step with its room after the user opened or left it: the row is read
 * again from the server (a room the user left comes back empty and stays out of the list).
 */
class ChatRoomHelper(private val activity: ChattingListActivity) {
    fun updateRoom(roomSrno: String) {
        activity.requestRoomInfo(roomSrno)
    }
}
