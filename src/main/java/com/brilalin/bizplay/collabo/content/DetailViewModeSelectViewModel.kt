/*
 * Holds the selected view mode for the detail view-mode screen. viewModeFlag is set locally from a
 * mode code, while selectedViewType is filled by the server-request observer. A request is built
 * from the stored user id and rgsnDttm, together with the collaboration serial number and mode,
 * and its subscription is handed to addDisposable.
 */
package com.brilalin.bizplay.collabo.content

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverCallback
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverListener
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_FLOW_VIEW_TYPE_U001
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel
import com.brilalin.sws.comm.debug.PrintLog

class DetailViewModeSelectViewModel : BaseViewModel() {

    /**
     * Written only by FlowDisposableSingleObserverCallback, which receives this instance when a
     * request is subscribed.
     */
    private val mutableSelectedViewType = MutableLiveData<String>()
    val selectedViewType: LiveData<String>
        get() = mutableSelectedViewType

    /**
     * True for "F" and false for "L", as set by applyViewType.
     */
    private val mutableViewModeFlag = MutableLiveData<Boolean>()
    val viewModeFlag: LiveData<Boolean>
        get() = mutableViewModeFlag

    fun requestFlowViewTypeU001(context: Context, srno: String, viewType: String) {
        try {
            val userId: String = BizPref.Config.getUserId(context)
            val rgsnDttm: String = BizPref.Config.getRgsnDttm(context)
            val single = FlowApiUtils.requestFlowApiRx(
                    context,
                    REQUEST_FLOW_VIEW_TYPE_U001(
                            userId, rgsnDttm, srno, viewType
                    )
            ).subscribeWith(
                    FlowDisposableSingleObserverCallback(object : FlowDisposableSingleObserverListener {
                        // Both listener methods are empty, so the result reaches the screen only
                        // through the LiveData passed alongside the listener.
                        override fun onFailure(message: String) {}
                        override fun onResponse(response: String) {}
                    }, mutableSelectedViewType)
            )
            // Passes the subscription to BaseViewModel through addDisposable.
            addDisposable(single)
        } catch (e: Exception) {
            // An exception while reading preferences or subscribing is only logged, so
            // selectedViewType receives no value from this call.
            PrintLog.printException(DetailViewModeSelectViewModel::class.java.canonicalName, e)
        }
    }

    fun applyViewType(type: String) {
        // Any code other than "F" or "L" leaves the flag unchanged; for example, "X" keeps the
        // previous value, or no value on the first call. Setting value is the main-thread LiveData
        // path.
        when(type) {
            "F" -> {
                mutableViewModeFlag.value = true
            }
            "L" -> {
                mutableViewModeFlag.value = false
            }
        }
    }
}
