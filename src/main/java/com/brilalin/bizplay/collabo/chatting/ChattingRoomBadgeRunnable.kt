/*
 * Runnable that redraws one row of the activity's chat list by calling notifyItemChanged on the
 * adapter for the stored position.
 */
package com.brilalin.bizplay.collabo.chatting

class ChattingRoomBadgeRunnable(private val position: Int,
                                private val activity: ChattingListActivity,
                                private val srno: String): Runnable {
    override fun run() {
        activity.chattingListAdapter.notifyItemChanged(position)
    }
}
