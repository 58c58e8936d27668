/*
 * Fetches a room's link messages page by page over the flow API and publishes them through
 * LiveData. requestMsgR001 marks progress and pagination as loading, builds a request from the
 * stored user id, the registration time and the room serial taken from intentData, and registers
 * the subscription through addDisposable. On a response, the JSON array is parsed, the first
 * element's NEXT_YN sets hasNext, and its MSG_REC becomes msgList. On failure, only the loading
 * flags are cleared.
 */
package com.brilalin.bizplay.collabo.chatting.linklist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.brilalin.bizplay.collabo.Collabo
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.Pagination
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverCallback
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverListener
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_MSG_REC
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_CHAT_MSG_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_MSG_R001
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel
import com.brilalin.sws.comm.debug.PrintLog
import java.lang.reflect.Type

class LinkListViewModel: BaseViewModel() {
    /**
     * This is passed to the callback and never exposed.
     */
    private val messageData = MutableLiveData<String>()
    val intentData = MutableLiveData<Extra_Chat>()
    private val progressData = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> get() = progressData
    private val msgListData = MutableLiveData<List<CHAT_MSG_REC>>()
    val msgList: LiveData<List<CHAT_MSG_REC>> get() = msgListData
    val pagination = Pagination()

    /**
     * An empty roomChatSrno asks for the first page, and a serial asks for the page after that
     * message.
     */
    fun requestMsgR001(roomChatSrno: String = ""){
        progressData.value = true
        pagination.setLoading(true)
        val FlowRequest = REQUEST_COLABO2_CHAT_MSG_R001(
            BizPref.Config.getUserId(Collabo.getGlobalApplicationContext()),
            BizPref.Config.getRgsnDttm(Collabo.getGlobalApplicationContext()),
            intentData.value!!.params.roomSrno,
            "CL",
            roomChatSrno
        )

        addDisposable(
            FlowApiUtils.requestFlowApiRx(
                Collabo.getGlobalApplicationContext(), 
                FlowRequest
            )
            .subscribeWith(
                FlowDisposableSingleObserverCallback(
                    object : FlowDisposableSingleObserverListener {

                        override fun onResponse(responseData: String) {
                            PrintLog.printSingleLog("dev", "linkList // onSuccess >> $responseData")
                            // A TypeToken keeps the generic list type so Gson can build the list
                            // elements.
                            val type: Type = object : TypeToken<ArrayList<RESPONSE_COLABO2_CHAT_MSG_R001?>?>() {}.type
                            val dataList : ArrayList<RESPONSE_COLABO2_CHAT_MSG_R001> = getGsonBuilder(RESPONSE_COLABO2_CHAT_MSG_R001::class.java).fromJson(responseData, type)
                            // Only the first element is read, so the response must hold at least
                            // one.
                            with(dataList[0]){
                                // Any value other than "Y", null included, marks the last page.
                                pagination.setHasNext("Y" == NEXT_YN)
                                pagination.setLoading(false)
                                // msgList receives only this page's MSG_REC.
                                msgListData.value = this.MSG_REC
                            }
                            progressData.value = false
                        }

                        override fun onFailure(message: String) {
                            PrintLog.printSingleLog("dev", "linkList // message >> $message")
                            // Both flags are cleared so the spinner hides and a later scroll can
                            // retry.
                            progressData.value = false
                            pagination.setLoading(false)
                        }

                    },
                    messageData
                )
            )
        )
    }
}
