/*
 * Loads the attendees of a schedule through the FLOW_SCHD_ATD_R02 request and saves added and
 * removed attendees through FLOW_SCHD_ATD_U001. Both are Rx requests whose subscriptions are
 * passed to addDisposable. Results go out through LiveData: the parsed response and its attendance
 * count, a message LiveData handed to FlowDisposableSingleObserverCallback, and a progress flag.
 * Each request sets the flag to true before sending and to false on response or failure. The
 * Participant predicates check one row at a time, and isCommtRegistrant also depends on the last
 * loaded response.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.model

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.content.template.schedule.Callback
import com.brilalin.bizplay.collabo.participant.Participant
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverCallback
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverListener
import com.brilalin.bizplay.collabo.retrofit.flow.data.DELETE_ATD_REC
import com.brilalin.bizplay.collabo.retrofit.flow.data.INSERT_ATD_REC
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_FLOW_SCHD_ATD_R02
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_FLOW_SCHD_ATD_U001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_FLOW_SCHD_ATD_R02
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel
import com.brilalin.sws.comm.debug.PrintLog

/**
 * Only invokeCallback uses the callback, to open participant selection.
 */
class AttendListViewModel(private val callback: Callback)
    : BaseViewModel() {

    /**
     * Holds the first element of the last R02 response; isCommtRegistrant reads COMMT_RGSR_ID from
     * it.
     */
    private val _responseLiveData = MutableLiveData<RESPONSE_FLOW_SCHD_ATD_R02>()
    val responseLiveData: LiveData<RESPONSE_FLOW_SCHD_ATD_R02>
        get() = _responseLiveData

    private val _countLiveData = MutableLiveData<Int>()
    val countLiveData: LiveData<Int>
        get() = _countLiveData

    private val _messageLiveData = MutableLiveData<String>()
    val messageLiveData: LiveData<String>
        get() = _messageLiveData

    private val _progressLiveData = MutableLiveData<Boolean>()
    val progressLiveData: LiveData<Boolean>
        get() = _progressLiveData

    fun invokeCallback() {
        callback.openParticipantSelect()
    }

    /**
     * Before any response arrives, the value is null, so the check becomes userId == null and is
     * true only if the participant's userId is itself null.
     */
    fun isCommtRegistrant(data: Participant): Boolean {
        return data.userId == responseLiveData.value?.COMMT_RGSR_ID
    }

    /**
     * True when at least one of the two is non-empty. For example, email "a" and an empty phone
     * give true here but false in hasCompleteContactInfo.
     */
    fun hasContactInfo(data: Participant): Boolean {
        return !TextUtils.isEmpty(data.email) || !TextUtils.isEmpty(data.phoneNumber)
    }

    fun hasCompleteContactInfo(data: Participant): Boolean {
        return !TextUtils.isEmpty(data.email) && !TextUtils.isEmpty(data.phoneNumber)
    }

    /**
     * setProgressVisible uses LiveData setValue, which must run on the main thread, so this method
     * must be called from it.
     */
    fun requestFLOW_SCHD_ATD_R02(context: Context, srno: String, commtSrno: String, pgNo: String, pgCnt: String) {
        setProgressVisible(true)
        try {
            val request = REQUEST_FLOW_SCHD_ATD_R02(
                BizPref.Config.getUserId(context),
                BizPref.Config.getRgsnDttm(context),
                srno,
                commtSrno,
                "",
                pgNo,
                pgCnt)

            val observer = FlowApiUtils.requestFlowApiRx(context, request)
                .subscribeWith(
                    FlowDisposableSingleObserverCallback(
                        object: FlowDisposableSingleObserverListener {
                            override fun onResponse(response: String) {
                                // The body is parsed as a JSON array of responses. An empty array
                                // would throw at responseType[0] before setCount and
                                // setProgressVisible run.
                                val responseType: ArrayList<RESPONSE_FLOW_SCHD_ATD_R02> = getGsonBuilder(
                                    RESPONSE_FLOW_SCHD_ATD_R02::class.java).fromJson(
                                    response, object : TypeToken<ArrayList<RESPONSE_FLOW_SCHD_ATD_R02>>() {}.type)
                                _responseLiveData.value = responseType[0]
                                // The count is the size of ATTENDENCE_REC in the first element;
                                // for example, three records set countLiveData to 3.
                                setCount(_responseLiveData.value!!.ATTENDENCE_REC.size)
                                setProgressVisible(false)
                            }

                            // The message argument is not used here; _messageLiveData was handed
                            // to FlowDisposableSingleObserverCallback instead.
                            override fun onFailure(message: String) {
                                setProgressVisible(false)
                            }
                        }, _messageLiveData) )
            addDisposable(observer)

        }  catch (e: Exception) {
            PrintLog.printException(AttendListViewModel::class.java.canonicalName, e)
        }
    }

    /**
     * Sends the insert and delete records together in one U001 request; it does not reload the
     * attendee list itself.
     */
    fun requestAttendUpdate(context: Context, srno: String, commtSrno: String, insertRec: ArrayList<INSERT_ATD_REC>, deleteRec: ArrayList<DELETE_ATD_REC>) {
        setProgressVisible(true)
        try {
            val request = REQUEST_FLOW_SCHD_ATD_U001(
                BizPref.Config.getUserId(context),
                BizPref.Config.getRgsnDttm(context),
                srno,
                commtSrno,
                insertRec,
                deleteRec)

            val observer = FlowApiUtils.requestFlowApiRx(context, request)
                .subscribeWith(
                    FlowDisposableSingleObserverCallback(
                        object: FlowDisposableSingleObserverListener {
                            override fun onResponse(response: String) {
                                // Hides progress first, then casts context to BaseActivity, which
                                // throws if it is not one. It calls sendDataChangedPost with the
                                // request's API_KEY, srno and commtSrno, and the response body is
                                // never read.
                                setProgressVisible(false)
                                (context as BaseActivity).sendDataChangedPost(
                                    context,
                                    request.API_KEY,
                                    srno, commtSrno)
                            }

                            override fun onFailure(message: String) {
                                setProgressVisible(false)
                            }
                        }, _messageLiveData) )
            addDisposable(observer)
        } catch (e: Exception) {
            // As with the load request, a failure here before subscribing leaves progress showing.
            PrintLog.printException(AttendListViewModel::class.java.canonicalName, e)
        }
    }

    /**
     * Called from the R02 response handler with the attendance record count; it can also be set
     * directly.
     */
    fun setCount(count: Int) {
        _countLiveData.value = count
    }

    fun setProgressVisible(isVisible: Boolean) {
        _progressLiveData.value = isVisible
    }
}
