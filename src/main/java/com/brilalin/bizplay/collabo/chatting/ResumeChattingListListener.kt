package com.brilalin.bizplay.collabo.chatting

import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_LIST_R001
import com.brilalin.sws.comm.debug.PrintLog

/**
 * One instance per page request. All instances share both maps, so pages answering in any order
 * are collected and merged once all are in.
 */
class ResumeChattingListListener(private val pageIndex: Int,
                                 private val pageNo: Int,
                                 private val activity: ChattingListActivity,
                                 private val chattingItemMap: HashMap<Int, ArrayList<ChattingRoomDataO>>,
                                 private val sortedChattingItemMap: LinkedHashMap<Int, ArrayList<ChattingRoomDataO>>)
    : ChattingListViewModel.ChattingListListener {

    override fun onChatListLoaded(response: RESPONSE_COLABO2_CHAT_LIST_R001) {
        try {
            // A repeated answer for the same page index replaces the earlier one.
            chattingItemMap[pageIndex] = ArrayList(response.LIST_REC)
            PrintLog.printSingleLog("kmp", "resumeChattingList // chattingItemMap size >> ${chattingItemMap.size} // pageIndex >> $pageIndex // pageNo >> $pageNo // mPage.pageNo.toInt() >> ${activity.mPage.pageNo.toInt()}")
            // Rebuild the list only once every loaded page has answered
            if ( chattingItemMap.size == activity.mPage.pageNo.toInt() ) {
                // HashMap keeps no order, so entries are sorted by page index to append pages as
                // 0, 1, 2.
                for ((key, value) in chattingItemMap.entries.sortedWith(ResumeChattingListComparator())) {
                    sortedChattingItemMap[key] = value
                }
                for ((itemIndex, value) in sortedChattingItemMap.entries) {
                    PrintLog.printSingleLog("kmp", "resumeChattingList // sortedChattingItemMap itemIndex >> $itemIndex")
                    // Sorted order visits page 0 first, so the list is cleared once, just before
                    // rebuilding.
                    if ( itemIndex == 0 ) {
                        activity.mResumeChattingList.clear()
                    }
                    activity.mResumeChattingList.addAll(value)
                }
                PrintLog.printSingleLog("kmp", "resumeChattingList // mChattingList size >> ${activity.mChattingList.size}" +
                        " // mResumeChattingList size >> ${activity.mResumeChattingList.size}")
                activity.mChattingListAdapter.apply {
                    // Notifications use the old size still held in mChattingList. For example, old
                    // 20 and new 25: rows 0 to 19 change and 5 rows are inserted at 20.
                    if (activity.mResumeChattingList.size > activity.mChattingList.size) {
                        setItemList(activity.mResumeChattingList)
                        notifyItemRangeChanged(0, activity.mChattingList.size)
                        notifyItemRangeInserted(activity.mChattingList.size, activity.mResumeChattingList.size - activity.mChattingList.size)
                    } else  if (activity.mChattingList.size == activity.mResumeChattingList.size) {
                        setItemList(activity.mResumeChattingList)
                        notifyItemRangeChanged(0, activity.mResumeChattingList.size)
                    } else  if (activity.mResumeChattingList.isEmpty()) {
                        setItemList(activity.mResumeChattingList)
                    } else {
                        setItemList(activity.mResumeChattingList)
                        notifyItemRangeChanged(0, activity.mResumeChattingList.size)
                        notifyItemRangeRemoved(activity.mResumeChattingList.size, activity.mChattingList.size - activity.mResumeChattingList.size)
                    }
                }
                // Replaced only after the notifications, which depend on its old size.
                activity.mChattingList.apply {
                    clear()
                    addAll(activity.mResumeChattingList)
                    // Paging state advances here only when a single page is loaded.
                    if (activity.mPage.pageNo.toInt() == 1) {
                        if ("Y" == response.NEXT_YN) {
                            activity.mPage.addPageNo()
                            activity.mPage.setHasNext(true)
                        } else {
                            activity.mPage.setHasNext(false)
                        }
                        activity.mPage.setLoading(false)
                    }
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(ResumeChattingListListener::class.java.canonicalName, e)
        }
    }

    override fun onError(message: String) {

    }
}
