/*
 * Runs a paged employee search against the flow API and publishes the first parsed response record
 * through LiveData. searchEmplList builds a request from the user id and RgsnDttm values in
 * BizPref.Config, the search text and the pagination's page number and size. It then subscribes
 * with a callback that parses the JSON reply on success and hands the subscription to the base
 * view model. Error text reaches observers through the message LiveData, which is passed to the
 * callback.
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
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_FLOW_EMPL_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_FLOW_EMPL_R001
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel
import com.brilalin.sws.comm.debug.PrintLog

class ChattingSearchListViewModel : BaseViewModel() {

    /**
     * Written only from the success callback, so it keeps its last value after a failed request.
     */
    private val emplResponseLiveData: MutableLiveData<RESPONSE_FLOW_EMPL_R001> = MutableLiveData<RESPONSE_FLOW_EMPL_R001>()
    val emplResponse : LiveData<RESPONSE_FLOW_EMPL_R001>
        get() = emplResponseLiveData



    /**
     * Handed to FlowDisposableSingleObserverCallback with the listener; this class never writes to
     * it itself.
     */
    private val messageLiveData: MutableLiveData<String> = MutableLiveData<String>()
    val message: LiveData<String>
        get() = messageLiveData

    /**
     * Only reads emplPagination, so moving to the next page is left to the caller.
     */
    fun searchEmplList(context: Context, searchValue : String, emplPagination : Pagination) {
        try {

            PrintLog.printSingleLog("sds","responseSearchEmplList // call !! >> pageNo >> " + emplPagination.pageNo)

            // The fourth request field is always sent as an empty string, and the page number and
            // size come straight from emplPagination.
            val single = FlowApiUtils.requestFlowApiRx(
                context,
                REQUEST_FLOW_EMPL_R001(
                    BizPref.Config.getUserId(context),
                    BizPref.Config.getRgsnDttm(context),
                    searchValue,
                    "",
                    emplPagination.pageNo,
                    emplPagination.pageSize
                )
            )

            val observer = single.subscribeWith(FlowDisposableSingleObserverCallback(object :
                FlowDisposableSingleObserverListener {
                override fun onResponse(responseData: String) {
                    // The body is parsed as a JSON array and only element 0 is kept. setValue must
                    // run on the main thread, so this relies on the callback being delivered
                    // there.
                    emplResponseLiveData.value = getGsonBuilder(
                        RESPONSE_FLOW_EMPL_R001::class.java
                    ).fromJson<ArrayList<RESPONSE_FLOW_EMPL_R001>>(
                        responseData,
                        object : TypeToken<ArrayList<RESPONSE_FLOW_EMPL_R001>>() {}.type
                    )[0]

                    PrintLog.printSingleLog("sds","responseSearchEmplList // onSuccess // _empleList size >> " + emplResponseLiveData.value?.EMPL_REC?.size)
                }

                // Failure only logs here, so emplResponse is left unchanged.
                override fun onFailure(errorMsg: String) {
                    PrintLog.printSingleLog("sds","responseSearchEmplList // onFailure !!!! ")
                }

            },messageLiveData))

            // The subscription is handed to BaseViewModel through addDisposable.
            addDisposable(observer)

        }  catch (e : Exception) {
            PrintLog.printException(ChattingSearchListViewModel::class.java.canonicalName, e)
        }
    }


}
