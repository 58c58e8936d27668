/*
 * Callback for one page request made while the chat list is reloaded. Each response is stored
 * under its page index in a map shared with other instances. Once that map holds as many pages as
 * the pagination's current page number, the pages are copied in index order into a shared linked
 * map and joined into pendingChattingList. The adapter then gets that list, with change, insert or
 * remove notifications chosen by comparing its size with the old chattingList. After that,
 * chattingList is replaced. Whichever page answers last triggers the rebuild.
 */
package com.brilalin.bizplay.collabo.chatting

import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_LIST_ITEM
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_LIST_R001
import com.brilalin.sws.comm.debug.PrintLog

class ResumeChattingListListener(private val pageIndex: Int,
                                 private val pageNo: Int,
                                 private val activity: ChattingListActivity,
                                 private val chattingItemMap: HashMap<Int, ArrayList<CHAT_LIST_ITEM>>,
                                 private val sortedChattingItemMap: LinkedHashMap<Int, ArrayList<CHAT_LIST_ITEM>>)
    : ChattingListViewModel.ChattingListListener {

    override fun onChatListLoaded(response: RESPONSE_COLABO2_CHAT_LIST_R001) {
        try {
            // Copies LIST_REC into a new list. A repeated pageIndex replaces its entry and does
            // not raise the map size.
            chattingItemMap[pageIndex] = ArrayList(response.LIST_REC)
            PrintLog.printSingleLog("kmp", "resumeChattingList // chattingItemMap size >> ${chattingItemMap.size} // pageIndex >> $pageIndex // pageNo >> $pageNo // mPage.pageNo.toInt() >> ${activity.pagination.getPageNo().toInt()}")
            // Rebuild the list only once every loaded page has answered
            if ( chattingItemMap.size == activity.pagination.getPageNo().toInt() ) {
                // Entries are sorted by page index, so pages arriving as 2, 0, 1 are written as 0,
                // 1, 2. In a LinkedHashMap, keys already present keep their first position when
                // reassigned.
                for ((key, value) in chattingItemMap.entries.sortedWith(ResumeChattingListComparator())) {
                    sortedChattingItemMap[key] = value
                }
                for ((itemIndex, value) in sortedChattingItemMap.entries) {
                    PrintLog.printSingleLog("kmp", "resumeChattingList // sortedChattingItemMap itemIndex >> $itemIndex")
                    // Page index 0 clears the pending list first, so the rebuild replaces earlier
                    // contents rather than appending to them.
                    if ( itemIndex == 0 ) {
                        activity.pendingChattingList.clear()
                    }
                    activity.pendingChattingList.addAll(value)
                }
                PrintLog.printSingleLog("kmp", "resumeChattingList // mChattingList size >> ${activity.chattingList.size}" +
                        " // mResumeChattingList size >> ${activity.pendingChattingList.size}")
                activity.chattingListAdapter.apply {
                    // Example: with 30 old rows and 40 pending, rows 0–29 are reported changed and
                    // 10 rows are inserted at 30. With 40 old and 30 pending, rows 0–29 change and
                    // 10 rows are removed from 30.
                    if (activity.pendingChattingList.size > activity.chattingList.size) {
                        setItemList(activity.pendingChattingList)
                        notifyItemRangeChanged(0, activity.chattingList.size)
                        notifyItemRangeInserted(activity.chattingList.size, activity.pendingChattingList.size - activity.chattingList.size)
                    } else  if (activity.chattingList.size == activity.pendingChattingList.size) {
                        setItemList(activity.pendingChattingList)
                        notifyItemRangeChanged(0, activity.pendingChattingList.size)
                    } else  if (activity.pendingChattingList.isEmpty()) {
                        setItemList(activity.pendingChattingList)
                    } else {
                        setItemList(activity.pendingChattingList)
                        notifyItemRangeChanged(0, activity.pendingChattingList.size)
                        notifyItemRangeRemoved(activity.pendingChattingList.size, activity.chattingList.size - activity.pendingChattingList.size)
                    }
                }
                // chattingList is replaced only after the notifications, because the counts above
                // rely on its old size.
                activity.chattingList.apply {
                    clear()
                    addAll(activity.pendingChattingList)
                    // Pagination advances and loading ends only when the page number is 1. The
                    // decision uses NEXT_YN of the response that triggered the rebuild.
                    if (activity.pagination.getPageNo().toInt() == 1) {
                        if ("Y" == response.NEXT_YN) {
                            activity.pagination.nextPage()
                            activity.pagination.setHasNext(true)
                        } else {
                            activity.pagination.setHasNext(false)
                        }
                        activity.pagination.setLoading(false)
                    }
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(ResumeChattingListListener::class.java.canonicalName, e)
        }
    }

    /**
     * Errors are ignored, so a failed page leaves its slot empty and the size check above stays
     * unmet for that round.
     */
    override fun onError(message: String) {

    }
}
