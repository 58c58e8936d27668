/*
 * Searches chat messages in one room and exposes the results, a progress flag and error messages
 * as LiveData. requestCHAT_SRCH_MSG_R001 stores the search word and sends a request that starts at
 * a given chat serial. On success it resets and updates the caller's Pagination, then publishes
 * MSG_REC. Item selection and closing are not handled here: they are forwarded to an optional
 * ChattingSearchViewModelListener, which only the secondary constructor sets.
 */
package com.brilalin.bizplay.collabo.chatting.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.Pagination
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverCallback
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverListener
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_SEARCH_ITEM
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_FLOW_CHAT_SRCH_MSG_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_FLOW_CHAT_SRCH_MSG_R001
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel
import com.brilalin.sws.comm.debug.PrintLog

class ChattingSearchViewModel() : BaseViewModel() {

    private val messageLiveData = MutableLiveData<String>()
    private val searchItemsLiveData = MutableLiveData<ArrayList<CHAT_SEARCH_ITEM>>()
    private val progressLiveData = MutableLiveData<Boolean>()

    val searchItems : LiveData<ArrayList<CHAT_SEARCH_ITEM>>
        get() = searchItemsLiveData


    val message: LiveData<String>
        get() = messageLiveData
    val progress : LiveData<Boolean>
        get() = progressLiveData


    /**
     * Set before the request is sent, so it holds the latest requested word even if that request
     * fails.
     */
    var searchWord = ""
        private set //외부에서는 변경 할 수 없음

    /**
     * Null when built with the no-argument constructor, and then selectItem and close do nothing.
     */
    private var listener: ChattingSearchViewModelListener? = null

    constructor(listener: ChattingSearchViewModelListener) : this() {
        this.listener = listener
    }

    fun selectItem(item: CHAT_SEARCH_ITEM) {
        listener?.onItemSelected(item)
    }

    fun close() {
        listener?.onSearchClosed()
    }

    fun requestCHAT_SRCH_MSG_R001(
        context: Context,
        roomSrno: String,
        roomChatSrno: String,
        pagination: Pagination,
        searchWord: String
    ) {
        try {
            PrintLog.printSingleLog("sds","requestCHAT_SRCH_MSG_R001 call >> ")

            this.searchWord = searchWord
            // The flag is true only when roomChatSrno is empty, so "" gives true and any non-empty
            // serial gives false. Requests that pass a serial therefore run without the progress
            // indicator.
            progressLiveData.value = roomChatSrno.isEmpty()
            // Pagination supplies only the page size and no page number: roomChatSrno gives the
            // position, and the fourth field is the fixed value "S".
            val _single =
                FlowApiUtils.requestFlowApiRx(
                    context, REQUEST_FLOW_CHAT_SRCH_MSG_R001(
                        BizPref.Config.getUserId(context),
                        BizPref.Config.getRgsnDttm(context),
                        roomSrno,
                        "S",
                        roomChatSrno,
                        pagination.getPageSize(),
                        searchWord
                    )
                )

            val observer = _single
                .subscribeWith(FlowDisposableSingleObserverCallback(object :
                        FlowDisposableSingleObserverListener {
                        override fun onResponse(responseData: String) {
                            PrintLog.printSingleLog("sds","requestCHAT_SRCH_MSG_R001 onSuccess >> " + responseData)

                            val response: RESPONSE_FLOW_CHAT_SRCH_MSG_R001 = getGsonBuilder(RESPONSE_FLOW_CHAT_SRCH_MSG_R001::class.java).fromJson<ArrayList<RESPONSE_FLOW_CHAT_SRCH_MSG_R001>>(
                                responseData, object : TypeToken<ArrayList<RESPONSE_FLOW_CHAT_SRCH_MSG_R001>>() {}.type
                            )[0]
                            // initialize() runs first, so the loading and hasNext values set next
                            // are applied after the reset.
                            pagination.initialize()
                            pagination.setLoading(false)
                            // Only the exact string "Y" sets hasNext; "N", lowercase "y" or null
                            // all give false.
                            pagination.setHasNext(if(response?.NEXT_YN == "Y") true else false)

                            // Replaces the list instead of appending to it, so observers receive
                            // only this response's MSG_REC.
                            searchItemsLiveData.value = response.MSG_REC
                            progressLiveData.value = false
                        }

                        override fun onFailure(errorMsg: String) {
                            PrintLog.printSingleLog("sds","requestCHAT_SRCH_MSG_R001 onFailure >> " + errorMsg)
                            // Only the progress flag is cleared on failure, while pagination state
                            // and searchItems stay as they were.
                            progressLiveData.value = false
                        }
                    }, messageLiveData)
                )
            addDisposable(observer)
        } catch(e: Exception) {
            PrintLog.printException(ChattingSearchViewModel::class.java.canonicalName,e)
        }
    }

    /**
     * The owner implements this to receive the selection and close events that selectItem and
     * close pass on.
     */
    interface ChattingSearchViewModelListener {
        fun onSearchClosed()
        fun onItemSelected(item: CHAT_SEARCH_ITEM)
    }
}
