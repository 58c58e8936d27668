/*
 * Reads and updates the user's notification settings through two server requests. The R101 request
 * decodes a JSON array and publishes its first element in responseData. The U101 request copies
 * four alarm fields from that loaded value and adds the two push sound names it receives. Each
 * subscription is registered through addDisposable, and each failure is only logged.
 */
package com.brilalin.bizplay.collabo.content.notificationSoundSetting

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverCallback
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverListener
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_SET_R101
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_SET_U101
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_SET_R101
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel
import com.brilalin.sws.comm.debug.PrintLog

class NotificationSoundViewModel : BaseViewModel() {

    /**
     * It is written with postValue, so the callback can publish from any thread.
     */
    private val _responseData = MutableLiveData<RESPONSE_COLABO2_SET_R101>()
    val responseData: LiveData<RESPONSE_COLABO2_SET_R101>
        get() = _responseData

    private val _messageData = MutableLiveData<String>()
    val messageData: LiveData<String>
        get() = _messageData

    /**
     * The request is keyed by the user id and the value from getRgsnDttm, both read from
     * preferences.
     */
    fun loadNotificationSetR101(context: Context) {
        try {
            val requeust = REQUEST_COLABO2_SET_R101(
                BizPref.Config.getUserId(context),
                BizPref.Config.getRgsnDttm(context)
            )

            val flowObserver = FlowApiUtils.requestFlowApiRx(
                context,
                requeust
            ).subscribeWith(
                FlowDisposableSingleObserverCallback(
                    object : FlowDisposableSingleObserverListener {
                        override fun onFailure(message: String) {
                            PrintLog.printSingleLog("sds", "loadNotificationSetR101 // onFailure >> $message ")
                        }

                        override fun onResponse(response: String) {
                            PrintLog.printSingleLog("sds", "loadNotificationSetR101 // onSuccess >> $response ")

                            // The response body is parsed as a list, and only index 0 is
                            // published.
                            val model = Gson().fromJson<ArrayList<RESPONSE_COLABO2_SET_R101>>(response, object : TypeToken<ArrayList<RESPONSE_COLABO2_SET_R101>>() {}.type)
                            _responseData.postValue(model[0])
                        }
                    }, _messageData
                )
            )

            addDisposable(flowObserver)

        } catch (e: Exception) {
            PrintLog.printException(NotificationSoundViewModel::class.java.canonicalName, e)
        }
    }

    /**
     * Only the two sound arguments come from the caller; every other field comes from the last
     * value loaded into responseData.
     */
    fun saveNotificationSetU101(context: Context, projectPushSound: String, chattingPushSound: String) {
        try {
            PrintLog.printSingleLog("sds", "saveNotificationSetU101 // call >> ")

            val requeust = REQUEST_COLABO2_SET_U101(
                BizPref.Config.getUserId(context),
                BizPref.Config.getRgsnDttm(context)
            ).apply {
                // If no R101 response has been published yet, responseData.value is null and these
                // four fields are sent as null.
                this.COMMT_ALAM = responseData.value?.COMMT_ALAM
                this.CHAT_ALAM_YN = responseData.value?.CHAT_ALAM_YN
                this.FLOW_ALAM_YN = responseData.value?.FLOW_ALAM_YN
                this.NOTDISTURB_ALAM = responseData.value?.NOTDISTURB_ALAM

                this.PROJ_PUSH_SOUND = projectPushSound
                this.CHAT_PUSH_SOUND = chattingPushSound
            }

            val flowObserver = FlowApiUtils.requestFlowApiRx(
                context,
                requeust
            ).subscribeWith(
                FlowDisposableSingleObserverCallback(
                    object : FlowDisposableSingleObserverListener {
                        override fun onFailure(message: String) {
                            PrintLog.printSingleLog("sds", "saveNotificationSetU101 // onFailure >> $message ")
                        }

                        // A successful update only logs the response; responseData is not changed
                        // here.
                        override fun onResponse(response: String) {
                            PrintLog.printSingleLog("sds", "saveNotificationSetU101 // onSuccess >> $response ")
                        }
                    }, _messageData
                )
            )

            addDisposable(flowObserver)

        } catch (e: Exception) {
            // Errors thrown while the request is built or subscribed are logged and swallowed, so
            // the caller gets no signal.
            PrintLog.printException(NotificationSoundViewModel::class.java.canonicalName, e)
        }
    }
}
