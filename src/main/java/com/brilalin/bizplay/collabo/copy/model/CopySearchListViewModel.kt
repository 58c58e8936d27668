/*
 * Sends four COLABO2 requests (chat list, buy, file extension block and filesize conf) through
 * FlowApiUtils and publishes each decoded reply to its own LiveData. Every request method reads
 * its keys from BizPref.Config and subscribes with a FlowDisposableSingleObserverCallback that
 * also receives connectStatusMessage. It then registers the subscription through addDisposable. On
 * success each reply is parsed as a JSON array, and only its first element is kept. Callers
 * observe through the read-only getters. The requests are independent of one another and need no
 * particular call order.
 */
package com.brilalin.bizplay.collabo.copy.model

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.Pagination
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverCallback
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverListener
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_BUY_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_CHAT_LIST_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_FILESIZE_CONF_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_FILE_EXTENSION_BLOCK_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_BUY_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_LIST_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_FILESIZE_CONF_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_FILE_EXTENSION_BLOCK_R001
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel
import com.brilalin.sws.comm.debug.PrintLog

/**
 * Each request's result replaces the previous LiveData value instead of adding to it, so an
 * observer that pages through results must keep the earlier pages itself.
 */
class CopySearchListViewModel : BaseViewModel() {

    /**
     * Passed to every callback and never written in this class, so any text it carries comes from
     * FlowDisposableSingleObserverCallback.
     */
    private val connectStatusMessage = MutableLiveData<String>()
    private val chatListResult = MutableLiveData<RESPONSE_COLABO2_CHAT_LIST_R001>()
    private val buyResult = MutableLiveData<RESPONSE_COLABO2_BUY_R001>()
    private val fileExtensionBlockResult = MutableLiveData<RESPONSE_COLABO2_FILE_EXTENSION_BLOCK_R001>()
    private val fileSizeConfResult = MutableLiveData<RESPONSE_COLABO2_FILESIZE_CONF_R001>()
    /**
     * Written only by setVisibleState; no request touches it.
     */
    private val visibleState = MutableLiveData<Boolean>()

    fun getChatListResult(): LiveData<RESPONSE_COLABO2_CHAT_LIST_R001> = chatListResult

    fun getConnectStatusMessage(): LiveData<String> = connectStatusMessage

    fun getBuyResult(): LiveData<RESPONSE_COLABO2_BUY_R001> = buyResult

    fun getFileExtensionBlockResult(): LiveData<RESPONSE_COLABO2_FILE_EXTENSION_BLOCK_R001> = fileExtensionBlockResult

    fun getFileSizeConfResult(): LiveData<RESPONSE_COLABO2_FILESIZE_CONF_R001> = fileSizeConfResult

    fun getVisibleState(): LiveData<Boolean> = visibleState

    /**
     * On failure it only logs, so fileExtensionBlockResult keeps whatever value it already held
     * and observers get no new event.
     */
    fun requestFileExtension(context: Context) {
        FlowApiUtils.requestFlowApiRx(context, REQUEST_COLABO2_FILE_EXTENSION_BLOCK_R001(BizPref.Config.getUserId(context), BizPref.Config.getRgsnDttm(context)))
            .subscribeWith(FlowDisposableSingleObserverCallback(object : FlowDisposableSingleObserverListener {

                override fun onFailure(message: String) {
                    PrintLog.printSingleLog("sds", "requestFileExtention // onError >> $message")
                }

                override fun onResponse(response: String) {
                    PrintLog.printSingleLog("sds", "requestFileExtention // onSuccess >> $response")
                    // The anonymous TypeToken subclass keeps the generic ArrayList element type at
                    // runtime, which Gson needs to build typed elements instead of generic maps.
                    val type = object : TypeToken<ArrayList<RESPONSE_COLABO2_FILE_EXTENSION_BLOCK_R001>>() {}.type
                    // Only element 0 is kept, and an empty array makes get(0) throw
                    // IndexOutOfBoundsException inside onResponse. Assigning value rather than
                    // calling postValue requires this callback to run on the main thread.
                    fileExtensionBlockResult.value = getGsonBuilder(RESPONSE_COLABO2_FILE_EXTENSION_BLOCK_R001::class.java)
                        .fromJson<ArrayList<RESPONSE_COLABO2_FILE_EXTENSION_BLOCK_R001>>(response, type).get(0)
                }

            }, connectStatusMessage))
            .also { addDisposable(it) }
    }

    /**
     * Unlike the other requests, it is keyed by getPtlId, getUseInttId and getChannelId instead of
     * the user id and getRgsnDttm.
     */
    fun requestFileSize(context: Context) {
        val item : REQUEST_COLABO2_FILESIZE_CONF_R001 = REQUEST_COLABO2_FILESIZE_CONF_R001(
            BizPref.Config.getPtlId(context),
            BizPref.Config.getUseInttId(context),
            BizPref.Config.getChannelId(context)
        )
        FlowApiUtils.requestFlowApiRx(context, item)
                .subscribeWith(FlowDisposableSingleObserverCallback(object : FlowDisposableSingleObserverListener{
                    override fun onFailure(message: String) {
                        PrintLog.printSingleLog("sds", "requestFileSize // onError >> $message")
                    }

                    override fun onResponse(response: String) {
                        PrintLog.printSingleLog("sds", "requestFileSize // onSuccess >> $response")
                        val type = object : TypeToken<ArrayList<RESPONSE_COLABO2_FILESIZE_CONF_R001>>(){}.type
                        fileSizeConfResult.value = getGsonBuilder(RESPONSE_COLABO2_FILESIZE_CONF_R001::class.java)
                            .fromJson<ArrayList<RESPONSE_COLABO2_FILESIZE_CONF_R001>>(response, type).get(0)
                    }

                }, connectStatusMessage))
                .also { addDisposable(it) }
    }

    /**
     * Takes the page size and page number from chattingPage as given; nothing here advances
     * pageNo, so the caller moves to the next page.
     */
    fun requestSearchChattingList(context: Context, searchValue : String, chattingPage : Pagination) {
        val item = REQUEST_COLABO2_CHAT_LIST_R001(BizPref.Config.getUserId(context), BizPref.Config.getRgsnDttm(context), "", searchValue, chattingPage.pageSize, chattingPage.pageNo)
        FlowApiUtils.requestFlowApiRx(context, item)
            .subscribeWith(FlowDisposableSingleObserverCallback(object : FlowDisposableSingleObserverListener {

                override fun onFailure(message: String) {
                    PrintLog.printSingleLog("sds", "requestSearchChattingList // message >> $message")
                    // Only the failure path clears the loading flag in this method; on success the
                    // flag is left as it was.
                    chattingPage.setLoading(false)
                }

                override fun onResponse(response: String) {
                    PrintLog.printSingleLog("sds", "requestSearchChattingList // onSuccess >> $response")
                    val type = object : TypeToken<ArrayList<RESPONSE_COLABO2_CHAT_LIST_R001>>() {}.type
                    // A reply such as [{...}] yields that single object, and any further array
                    // elements are dropped.
                    chatListResult.value = getGsonBuilder(RESPONSE_COLABO2_CHAT_LIST_R001::class.java)
                        .fromJson<ArrayList<RESPONSE_COLABO2_CHAT_LIST_R001>>(response, type).get(0)
                }

            }, connectStatusMessage))
            .also { addDisposable(it) }
    }

    /**
     * Follows the same pattern as requestFileExtension with the same user id and getRgsnDttm keys,
     * publishing into buyResult; failure only logs.
     */
    fun requestColabo2Buy(context: Context) {
        val item = REQUEST_COLABO2_BUY_R001(BizPref.Config.getUserId(context), BizPref.Config.getRgsnDttm(context))
        FlowApiUtils.requestFlowApiRx(context, item)
                .subscribeWith(FlowDisposableSingleObserverCallback(object : FlowDisposableSingleObserverListener{
                    override fun onFailure(message: String) {
                        PrintLog.printSingleLog("sds", "requestCOLABO2_BUY_R001 // onError >> $message")
                    }

                    override fun onResponse(response: String) {
                        PrintLog.printSingleLog("sds", "requestCOLABO2_BUY_R001 // onSuccess >> $response")
                        val type = object : TypeToken<ArrayList<RESPONSE_COLABO2_BUY_R001>>() {}.type
                        buyResult.value = getGsonBuilder(RESPONSE_COLABO2_BUY_R001::class.java)
                            .fromJson<ArrayList<RESPONSE_COLABO2_BUY_R001>>(response, type).get(0)
                    }

                }, connectStatusMessage))
                .also { addDisposable(it) }
    }


    /**
     * Uses value, so it must be called on the main thread, and observers are notified on every
     * call even when the value is unchanged.
     */
    fun setVisibleState(isVisible: Boolean) {
        this.visibleState.value = isVisible
    }

}
