/*
 * Backs the config screen by forwarding project choices to a navigator and loading branch data
 * from the flow API. requestFlowBranch builds a request from the stored user id and RGSN_DTTM,
 * sends it through FlowApiUtils, parses the JSON array reply and publishes the result to
 * branchResponse. connectStatusMessage is handed to the callback object together with the
 * listener, and this class never writes to it itself. Observers read both streams through the
 * LiveData getters, which return the same objects cast to the read-only type.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverCallback
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverListener
import com.brilalin.bizplay.collabo.retrofit.flow.data.COUNSELING_PROJECT_ITEM
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_FLOW_BRANCH_R002
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_FLOW_BRANCH_R002
import com.brilalin.bizplay.collabo.viewmodel.BaseNavigatorViewModel
import com.brilalin.sws.comm.debug.PrintLog

class ConfigViewModel: BaseNavigatorViewModel<ConfigNavigator>() {
    private val connectStatusMessage = MutableLiveData<String>()
    fun getConnectStatusMessage() = connectStatusMessage as LiveData<String>

    private val branchResponse = MutableLiveData<RESPONSE_FLOW_BRANCH_R002>()
    fun getBranchResponse() = branchResponse as LiveData<RESPONSE_FLOW_BRANCH_R002>

    fun selectProject(item: COUNSELING_PROJECT_ITEM) {
        // The safe call means a selection made while no navigator is attached is dropped without
        // any error.
        navigator?.onProjectSelected(item)
    }

    fun requestFlowBranch(context: Context) {
        // Both values are read from BizPref on every call, so each request reflects whatever is
        // stored at that moment.
        val USER_ID = BizPref.Config.getUserId(context)
        val RGSN_DTTM = BizPref.Config.getRgsnDttm(context)

        // flow api 공통 포멧
        val newFlowData = REQUEST_FLOW_BRANCH_R002(USER_ID, RGSN_DTTM)

        // Inside apply, `this` is the request object, which is what requestFlowApiRx receives
        // below.
        newFlowData.apply {
            // The subscription goes to addDisposable from the base class instead of being held in
            // a field here.
            addDisposable(
                FlowApiUtils
                    .requestFlowApiRx(context, this)
                    .subscribeWith(
                        FlowDisposableSingleObserverCallback(
                            object : FlowDisposableSingleObserverListener {
                                override fun onResponse(response: String) {
                                    PrintLog.printSingleLog("sds","ViewModel // requestFlowBranchR002 // onSuccess >> $response")
                                    // A TypeToken is needed because the generic ArrayList type is
                                    // erased at runtime, so the response body must be a JSON array
                                    // of branch records.
                                    val responseFlowData = getGsonBuilder(RESPONSE_FLOW_BRANCH_R002::class.java).fromJson<ArrayList<RESPONSE_FLOW_BRANCH_R002>>(response, object: TypeToken<ArrayList<RESPONSE_FLOW_BRANCH_R002>>(){}.type)
                                    // Only the first element is published, and an empty array
                                    // publishes nothing. setValue also requires this callback to run on
                                    // the main thread.
                                    responseFlowData.firstOrNull()?.let { branchResponse.value = it }
                                }

                                override fun onFailure(message: String) {
                                    // A failure is only logged, so branchResponse keeps any value
                                    // it already held.
                                    PrintLog.printSingleLog("sds","ViewModel // requestFlowBranchR002 // onError >> $message")
                                }

                            }, connectStatusMessage)
                    )
            )
        }
    }
}
