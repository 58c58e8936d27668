/*
 * Fetches chat data and notification settings from the server and publishes each parsed result
 * through LiveData for the chat list screen. Every request reads the user id and rgsnDttm from
 * BizPref, builds a request object, and subscribes with FlowDisposableSingleObserverCallback,
 * which receives the shared connectStatusMessage, then registers the subscription through
 * addDisposable. Each response is parsed by Gson as a JSON array, and only element 0 is kept.
 * loadColabo2Set stores the settings response in setR101Response and then runs updateAlarmStatus.
 * That method and handleAlarmClick both derive an alarm type from getAlarmType, so both assume the
 * settings have already been loaded; before that, the type can only be 8 or 7.
 */
package com.brilalin.bizplay.collabo.chatting.viewmodel

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils
import com.brilalin.bizplay.collabo.comm.util.UIUtils
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverCallback
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverListener
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_BUY_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_CHAT_LIST_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_CHAT_MSG_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_CHAT_NOTICE_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_CHAT_NOTICE_SEE_U001
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_SET_R101
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_SET_U101
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_BUY_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_LIST_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_MSG_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_NOTICE_R001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_NOTICE_U001
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_SET_R101
import com.brilalin.bizplay.collabo.retrofit.flow.data.RequestColabo2ChatMsgReadC002
import com.brilalin.bizplay.collabo.retrofit.flow.data.ResponseColabo2ChatMsgReadC002
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel
import com.brilalin.bizplay.collabo.viewmodel.SingleLiveEvent
import com.brilalin.sws.comm.debug.PrintLog
import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import org.json.JSONObject
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar

class ChattingListViewModel : BaseViewModel() {
    /**
     * Holds the last parsed settings response. It is null until loadColabo2Set succeeds.
     * getAlarmType and updateAlarmStatus read it, and nothing here writes it after alarms are
     * re-enabled.
     */
    private val setR101Response = MutableLiveData<RESPONSE_COLABO2_SET_R101?>()

    /**
     * Written only through setStatusText and clearStatusText, so every status change passes
     * through one setter.
     */
    private val statusText = MutableLiveData<String>()

    private val subText = MutableLiveData<String>()
    
    private val iconRes = MutableLiveData<Int>()

    private val singleEvent = SingleLiveEvent<Any>()

    private val buyResult = MutableLiveData<RESPONSE_COLABO2_BUY_R001?>()
    
    private val chatListResult = MutableLiveData<RESPONSE_COLABO2_CHAT_LIST_R001?>()
    
    /**
     * The same instance goes to every FlowDisposableSingleObserverCallback built here, so all
     * requests in this class share one connection-status stream.
     */
    private val connectStatusMessage = MutableLiveData<String>()

    private val chatNoticeResult = MutableLiveData<RESPONSE_COLABO2_CHAT_NOTICE_R001?>()
    
    private val chatNoticeSeeResult = MutableLiveData<RESPONSE_COLABO2_CHAT_NOTICE_U001?>()
    
    private val readResult = MutableLiveData<ResponseColabo2ChatMsgReadC002?>()
    
    private val chatMsgResult = MutableLiveData<RESPONSE_COLABO2_CHAT_MSG_R001?>()

    /**
     * ico_099 is also the icon for types 1, 4, 5 and 8, so the screen shows it until
     * updateAlarmStatus picks something else.
     */
    init {
        iconRes.value = R.drawable.ico_099
    }

    /**
     * Lets requestChattingList hand a page straight to its caller instead of through
     * chatListResult; onError receives the failure message unchanged.
     */
    interface ChattingListListener {
        fun onChatListLoaded(response: RESPONSE_COLABO2_CHAT_LIST_R001)
        fun onError(message: String)
    }
    fun getSubText(): LiveData<String> = subText
    fun getIconRes(): LiveData<Int> = iconRes
    fun getSingleEvent(): LiveData<Any> = singleEvent
    fun getBuyResult(): LiveData<RESPONSE_COLABO2_BUY_R001?> = buyResult
    fun getChatListResult(): LiveData<RESPONSE_COLABO2_CHAT_LIST_R001?> = chatListResult
    fun getConnectStatusMessage(): LiveData<String> = connectStatusMessage
    fun getChatNoticeResult(): LiveData<RESPONSE_COLABO2_CHAT_NOTICE_R001?> = chatNoticeResult
    fun getChatNoticeSeeResult(): LiveData<RESPONSE_COLABO2_CHAT_NOTICE_U001?> = chatNoticeSeeResult
    fun getReadResult(): LiveData<ResponseColabo2ChatMsgReadC002?> = readResult
    fun getChatMsgResult(): LiveData<RESPONSE_COLABO2_CHAT_MSG_R001?> = chatMsgResult
    fun getStatusText(): LiveData<String> = statusText

    /**
     * Returns without sending anything when the stored user id is empty, so the status LiveData
     * keep their previous values. On success, the parsed settings are stored first and the status
     * is then recomputed from them.
     */
    fun loadColabo2Set(context: Context) {
        PrintLog.printSingleLog("sds", "ViewModel // loadCOLABO2_SET_R101 call >> ")

        if (TextUtils.isEmpty(BizPref.Config.getUserId(context))) {
            PrintLog.printSingleLog("sds", "ViewModel // loadCOLABO2_SET_R101 call >> isEmpty getUserId >> " + BizPref.Config.getUserId(context))
            return
        }

        val userId = BizPref.Config.getUserId(context)
        val rgsnDttm = BizPref.Config.getRgsnDttm(context)

        // API 요청
        val single = FlowApiUtils.requestFlowApiRx(context, REQUEST_COLABO2_SET_R101(userId, rgsnDttm))
        val flowDisposableSingleObserverListener = object : FlowDisposableSingleObserverListener {
            override fun onResponse(response: String) {
                try {
                    PrintLog.printSingleLog("sds", "ViewModel // loadColabo2SetR101 // onSuccess // response >> $response")

                    // Parses the body as an array and keeps element 0. Any parsing or indexing
                    // exception here is caught below and logged through ErrorUtils, leaving the
                    // previous value in place.
                    setR101Response.value = getGsonBuilder(RESPONSE_COLABO2_SET_R101::class.java)
                        .fromJson<ArrayList<RESPONSE_COLABO2_SET_R101>>(
                            response,
                            object : TypeToken<ArrayList<RESPONSE_COLABO2_SET_R101>>() {}.type
                        )[0]

                    PrintLog.printSingleLog("sds", "ViewModel // responseCOLABO2_SET_R101 >> " + setR101Response.value)

                    // Must run after the assignment above, because getAlarmType reads
                    // setR101Response.value to pick the status.
                    updateAlarmStatus(context)

                } catch (e: Exception) {
                    ErrorUtils.logException(e)
                }
            }

            // A failed request only logs here. setR101Response stays as it was, so a later status
            // computation falls back to 7, or 8 when system notifications are blocked.
            override fun onFailure(message: String) {
                PrintLog.printSingleLog("sds", "ViewModel // loadColabo2SetR101 // onError // message >> $message")
            }
        }

        addDisposable(single.subscribeWith(FlowDisposableSingleObserverCallback(flowDisposableSingleObserverListener, connectStatusMessage)))
    }

    /**
     * Public entry point for the alarm row; the decision logic lives in handleAlarmAction.
     */
    fun handleAlarmClick(context: Context) {
        handleAlarmAction(context)
    }

    /**
     * Unlike loadColabo2Set, this does not check for an empty user id before sending. The first
     * array element of the reply is posted to buyResult.
     */
    fun requestBuy(context: Context) {
        PrintLog.printSingleLog("sds", "ViewModel // requestCOLABO2_BUY_R001 call >> ")

        val userId = BizPref.Config.getUserId(context)
        val rgsnDttm = BizPref.Config.getRgsnDttm(context)

        val single = FlowApiUtils.requestFlowApiRx(context, REQUEST_COLABO2_BUY_R001(userId, rgsnDttm))
        val flowDisposableSingleObserverListener = object : FlowDisposableSingleObserverListener {
            override fun onFailure(message: String) {
                PrintLog.printSingleLog("sds", "ViewModel // requestCOLABO2_BUY_R001 // onError >> $message")
            }

            override fun onResponse(response: String) {
                PrintLog.printSingleLog("sds", "ViewModel // requestCOLABO2_BUY_R001 // onSuccess >> $response")

                buyResult.value = getGsonBuilder(RESPONSE_COLABO2_BUY_R001::class.java)
                    .fromJson<ArrayList<RESPONSE_COLABO2_BUY_R001>>(
                        response,
                        object : TypeToken<ArrayList<RESPONSE_COLABO2_BUY_R001>>() {}.type
                    )[0]
            }
        }

        addDisposable(single.subscribeWith(FlowDisposableSingleObserverCallback(flowDisposableSingleObserverListener, connectStatusMessage)))
    }

    /**
     * Fetches the list for one room identified by roomSrno and posts element 0 of the reply to
     * chatListResult.
     */
    fun requestChatList(context: Context, roomSrno: String) {
        PrintLog.printSingleLog("sds", "ViewModel // requestCOLABO2_CHAT_LIST_R001 call >> ")

        val userId = BizPref.Config.getUserId(context)
        val rgsnDttm = BizPref.Config.getRgsnDttm(context)

        val single = FlowApiUtils.requestFlowApiRx(context, REQUEST_COLABO2_CHAT_LIST_R001(userId, rgsnDttm, roomSrno))
        val flowDisposableSingleObserverListener = object : FlowDisposableSingleObserverListener {
            override fun onFailure(message: String) {
                PrintLog.printSingleLog("sds", "ViewModel // requestCOLABO2_CHAT_LIST_R001 // onError >> $message")
            }

            override fun onResponse(response: String) {
                PrintLog.printSingleLog("sds", "ViewModel // requestCOLABO2_CHAT_LIST_R001 // onSuccess >> $response")

                chatListResult.value = getGsonBuilder(RESPONSE_COLABO2_CHAT_LIST_R001::class.java)
                    .fromJson<ArrayList<RESPONSE_COLABO2_CHAT_LIST_R001>>(
                        response,
                        object : TypeToken<ArrayList<RESPONSE_COLABO2_CHAT_LIST_R001>>() {}.type
                    )[0]
            }
        }

        addDisposable(single.subscribeWith(FlowDisposableSingleObserverCallback(flowDisposableSingleObserverListener, connectStatusMessage)))
    }

    /**
     * Paged variant of the chat list request. The result and any failure go only to the listener,
     * and chatListResult is not touched, so observers of that LiveData see nothing from this call.
     */
    fun requestChattingList(context: Context, listener: ChattingListListener, pgNo: String, pgPerCnt: String) {
        PrintLog.printSingleLog("sds", "ViewModel // requestChattingList call >> ")

        val userId = BizPref.Config.getUserId(context)
        val rgsnDttm = BizPref.Config.getRgsnDttm(context)

        // The third and fourth constructor arguments are sent as empty strings, followed by the
        // page size and then the page number, in that order.
        val single = FlowApiUtils.requestFlowApiRx(
            context,
            REQUEST_COLABO2_CHAT_LIST_R001(
                userId,
                rgsnDttm,
                "",
                "",
                pgPerCnt, // 한 페이지 데이터 개수
                pgNo      // 요청 페이지 번호
            )
        )
        val flowDisposableSingleObserverListener = object : FlowDisposableSingleObserverListener {
            override fun onFailure(message: String) {
                PrintLog.printSingleLog("sds", "ViewModel // requestChattingList // onError >> $message")
                // Passes the failure text on so the caller can react. The other request methods in
                // this class only log their failures.
                listener.onError(message)
            }

            override fun onResponse(response: String) {
                PrintLog.printSingleLog("sds", "ViewModel // requestChattingList // onSuccess >> $response")

                val responseChatListR001 = getGsonBuilder(RESPONSE_COLABO2_CHAT_LIST_R001::class.java)
                    .fromJson<ArrayList<RESPONSE_COLABO2_CHAT_LIST_R001>>(
                        response,
                        object : TypeToken<ArrayList<RESPONSE_COLABO2_CHAT_LIST_R001>>() {}.type
                    )[0]

                PrintLog.printSingleLog("sds", "ViewModel // requestChattingList // onSuccess // responseChatListR001 >> $responseChatListR001")

                listener.onChatListLoaded(responseChatListR001)
            }
        }

        addDisposable(single.subscribeWith(FlowDisposableSingleObserverCallback(flowDisposableSingleObserverListener, connectStatusMessage)))
    }

    /**
     * Fetches the notice for roomSrno and posts element 0 to chatNoticeResult.
     */
    fun requestChatNotice(context: Context, roomSrno: String) {
        val userId = BizPref.Config.getUserId(context)
        val rgsnDttm = BizPref.Config.getRgsnDttm(context)

        val single = FlowApiUtils.requestFlowApiRx(
            context,
            REQUEST_COLABO2_CHAT_NOTICE_R001(userId, rgsnDttm, roomSrno)
        )

        val flowDisposableSingleObserverListener = object : FlowDisposableSingleObserverListener {
            override fun onFailure(message: String) {
                PrintLog.printSingleLog("sds", "ViewModel // requestCOLABO2_CHAT_NOTICE_R001 // onError >> $message")
            }

            override fun onResponse(response: String) {
                PrintLog.printSingleLog("sds","ViewModel // requestCOLABO2_CHAT_NOTICE_R001 // onSuccess >> $response")

                chatNoticeResult.value = getGsonBuilder(RESPONSE_COLABO2_CHAT_NOTICE_R001::class.java)
                    .fromJson<ArrayList<RESPONSE_COLABO2_CHAT_NOTICE_R001>>(
                        response,
                        object : TypeToken<ArrayList<RESPONSE_COLABO2_CHAT_NOTICE_R001>>() {}.type
                    )[0]
            }
        }

        addDisposable(
            single.subscribeWith(FlowDisposableSingleObserverCallback(flowDisposableSingleObserverListener, connectStatusMessage))
        )
    }

    /**
     * Sends the room and the chat serial number roomChatSrno to the notice-seen API, then posts
     * element 0 of the reply to chatNoticeSeeResult.
     */
    fun requestChatNoticeSee(context: Context, roomSrno: String, roomChatSrno: String) {
        val userId = BizPref.Config.getUserId(context)
        val rgsnDttm = BizPref.Config.getRgsnDttm(context)

        val single = FlowApiUtils.requestFlowApiRx(
            context,
            REQUEST_COLABO2_CHAT_NOTICE_SEE_U001(userId, rgsnDttm, roomSrno, roomChatSrno)
        )

        val flowDisposableSingleObserverListener = object : FlowDisposableSingleObserverListener {
            override fun onFailure(message: String) {
                PrintLog.printSingleLog("sds", "ViewModel // REQUEST_COLABO2_CHAT_NOTICE_SEE_U001 // onError >> $message")
            }

            override fun onResponse(response: String) {
                PrintLog.printSingleLog("sds", "ViewModel // REQUEST_COLABO2_CHAT_NOTICE_SEE_U001 // onSuccess >> $response")
                chatNoticeSeeResult.value = getGsonBuilder(RESPONSE_COLABO2_CHAT_NOTICE_U001::class.java)
                    .fromJson<ArrayList<RESPONSE_COLABO2_CHAT_NOTICE_U001>>(
                        response,
                        object : TypeToken<ArrayList<RESPONSE_COLABO2_CHAT_NOTICE_U001>>() {}.type)[0]
            }
        }

        addDisposable(
            single.subscribeWith(FlowDisposableSingleObserverCallback(flowDisposableSingleObserverListener, connectStatusMessage))
        )
    }

    /**
     * Requests messages for roomSrno using the fixed value "I" together with roomChatSrno, and
     * posts element 0 to chatMsgResult.
     */
    fun requestChatMessage(context: Context, roomSrno: String, roomChatSrno: String) {
        val userId = BizPref.Config.getUserId(context)
        val rgsnDttm = BizPref.Config.getRgsnDttm(context)

        val single = FlowApiUtils.requestFlowApiRx(
            context,
            REQUEST_COLABO2_CHAT_MSG_R001(userId, rgsnDttm, roomSrno, "I", roomChatSrno)
        )

        val flowDisposableSingleObserverListener = object : FlowDisposableSingleObserverListener {
            override fun onFailure(message: String) {
                PrintLog.printSingleLog("sds", "ViewModel // requestMSG_R001 // onError >> $message")
            }

            override fun onResponse(response: String) {
                PrintLog.printSingleLog("sds", "ViewModel // requestMSG_R001 // onSuccess >> $response")
                chatMsgResult.value = getGsonBuilder(RESPONSE_COLABO2_CHAT_MSG_R001::class.java)
                    .fromJson<ArrayList<RESPONSE_COLABO2_CHAT_MSG_R001>>(
                        response,
                        object : TypeToken<ArrayList<RESPONSE_COLABO2_CHAT_MSG_R001>>() {}.type
                    )[0]
            }
        }

        addDisposable(single.subscribeWith(FlowDisposableSingleObserverCallback(flowDisposableSingleObserverListener, connectStatusMessage)))
    }

    /**
     * Sends the read request for roomSrno and posts element 0 of the reply to readResult.
     */
    fun markChatRead(context: Context, roomSrno: String) {
        val userId = BizPref.Config.getUserId(context)
        val rgsnDttm = BizPref.Config.getRgsnDttm(context)

        val single = FlowApiUtils.requestFlowApiRx(
            context,
            RequestColabo2ChatMsgReadC002(userId, rgsnDttm, roomSrno)
        )

        val flowDisposableSingleObserverListener = object : FlowDisposableSingleObserverListener {
            override fun onFailure(message: String) {
                PrintLog.printSingleLog("sds", "ViewModel // requestREAD_C002 // onError >> $message")
            }

            override fun onResponse(response: String) {
                PrintLog.printSingleLog("sds", "ViewModel // requestREAD_C002 // onSuccess >> $response")
                readResult.value = getGsonBuilder(ResponseColabo2ChatMsgReadC002::class.java)
                    .fromJson<ArrayList<ResponseColabo2ChatMsgReadC002>>(
                        response,
                        object : TypeToken<ArrayList<ResponseColabo2ChatMsgReadC002>>() {}.type)[0]
            }
        }

        addDisposable(
            single.subscribeWith(
                FlowDisposableSingleObserverCallback(
                    flowDisposableSingleObserverListener,
                    connectStatusMessage
                )
            )
        )
    }

    /**
     * Maps the alarm type onto the status text, the sub text and the icon. The branches cover
     * every value getAlarmType can return. Type 7 clears both texts but leaves iconRes at its
     * previous value. For example, CHAT_ALAM_YN "N" gives type 5, which shows CHAT_A_060 and
     * CHAT_A_063 with ico_099.
     */
    fun updateAlarmStatus(context: Context) {
        val alarmType = getAlarmType(context)
        val resources = context.resources

        when (alarmType) {
            1, 4, 5 -> {
                setStatusText(resources.getString(R.string.CHAT_A_060))
                subText.value = resources.getString(R.string.CHAT_A_063)
                iconRes.value = R.drawable.ico_099
            }
            6, 9 -> {
                val timeRangeFormat = resources.getString(R.string.CHAT_A_059)
                // Both bounds are null when the settings have not been loaded yet, which sends the
                // blank-time branch below.
                val start = setR101Response.value?.NOTDISTURB_STIME
                val end = setR101Response.value?.NOTDISTURB_ETIME
                
                // Each bound is split into hours and minutes, so start 2200 and end 0700 appear as
                // "22:00~07:00" inside the CHAT_A_059 format. Type 9 shows this same time range,
                // not the days. When either bound is missing or empty, the time part is left blank.
                val time = if (!start.isNullOrEmpty() && !end.isNullOrEmpty()) {
                    "${start.substring(0, 2)}:${start.substring(2)}~${end.substring(0, 2)}:${end.substring(2)}"
                } else {
                    ""
                }
                // The assembled range, or the empty string, is inserted into the CHAT_A_059
                // resource format.
                val formattedTime = String.format(timeRangeFormat, time)
                
                setStatusText(formattedTime)
                
                subText.value = resources.getString(R.string.CHAT_A_062)
                iconRes.value = R.drawable.ico_100
            }
            8 -> {
                setStatusText(resources.getString(R.string.CHAT_A_061))
                subText.value = resources.getString(R.string.CHAT_A_064)
                iconRes.value = R.drawable.ico_099
            }
            7 -> {
                setStatusText("")
                subText.value = ""
            }
        }
    }

    /**
     * Accepts null and stores it as is, so observers must tolerate a null status.
     */
    private fun setStatusText(string: String?) {
        statusText.value = string
    }

    private fun createTestSingle(): Single<Any?> {
        return Single.fromCallable {
            return@fromCallable try {
                buildTestResponse()
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    private fun buildTestResponse(): JSONObject {
        val respData = JSONObject("{\"RESP_DATA\":[{\"RESULT\":\"TEST\"}],\"API_KEY\":\"COLABO2_LOGO_R001\",\"RSLT_CD\":\"0000\",\"RSLT_MSG\":\"\"}")
        return respData
    }

    /**
     * Types 6 and 9 and types 1, 4 and 5 all send the same re-enable request, and the two groups
     * differ only in their toast. The status text is cleared at once, before the server replies,
     * while subText and iconRes keep their old values. Type 8 opens the system notification
     * settings. Type 7 does nothing. Any exception, such as a failing startActivity, is logged
     * rather than rethrown.
     */
    private fun handleAlarmAction(context: Context) {
        try {
            when (getAlarmType(context)) {
                6, 9 -> {
                    // setR101Response is not refreshed here, so updateAlarmStatus would still
                    // compute the old type until loadColabo2Set runs again.
                    updateAlarmSettings(context)

                    clearStatusText()

                    UIUtils.CollaboToast.makeText(context, R.string.TOAST_A_001, Toast.LENGTH_SHORT).show()
                }
                1, 4, 5 -> {
                    updateAlarmSettings(context)

                    clearStatusText()

                    UIUtils.CollaboToast.makeText(context, R.string.TOAST_A_002, Toast.LENGTH_SHORT).show()
                }
                8 -> {
                    // 안드로이드 시스템 내 해당 앱의 알림설정 화면 호출
                    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    // Launched from whatever Context the caller passes in, so a failure to start
                    // the activity lands in the catch below.
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            PrintLog.printException(ChattingListViewModel::class.java.canonicalName, e)
        }
    }

    private fun clearStatusText() {
        setStatusText("")
    }

    /**
     * Turns every setting that getAlarmType inspects back on: all four alarm flags become "Y" and
     * do-not-disturb becomes "N". After this, only blocked system notifications (type 8) or the
     * default (type 7) can result. Because it uses a plain DisposableSingleObserver,
     * connectStatusMessage is not updated by this request.
     */
    private fun updateAlarmSettings(context: Context) {
        PrintLog.printSingleLog("sds", "ViewModel // updateColabo2SetU101 call >> ")

        val userId = BizPref.Config.getUserId(context)
        val rgsnDttm = BizPref.Config.getRgsnDttm(context)

        val request = REQUEST_COLABO2_SET_U101(userId, rgsnDttm).apply {
            COMMT_ALAM = "Y"
            CHAT_ALAM_YN = "Y"
            FLOW_ALAM_YN = "Y"
            MAIL_ALAM_YN = "Y"
            BOARD_ALAM_YN = "Y"
            NOTDISTURB_ALAM = "N"
        }

        val single = FlowApiUtils.requestFlowApiRx(context, request)
        val disposable = single.subscribeWith(object : DisposableSingleObserver<Any>() {
            override fun onSuccess(t: Any) {
                // The reply is URL-decoded as UTF-8 only for the log line.
                PrintLog.printSingleLog("sds", "ViewModel // onSuccess // decode t >> " + URLDecoder.decode(t.toString(), "UTF-8"))
                // The push preference is set only on success; on error, nothing is stored locally.
                BizPref.Push.setPushUseYn(context, "Y")
            }

            override fun onError(t: Throwable) {
                PrintLog.printSingleLog("sds", "ViewModel // onError // t >> $t")
            }
        })

        addDisposable(disposable)
    }

    /**
     * Checks in a fixed priority, and the first match wins. Blocked system notifications give 8;
     * then COMMT_ALAM "N" gives 4, CHAT_ALAM_YN "N" gives 5, FLOW_ALAM_YN "N" gives 1; then an
     * active do-not-disturb time gives 6 and a do-not-disturb day gives 9. Otherwise, or with no
     * settings loaded, the result is 7. For example, COMMT_ALAM "N" with CHAT_ALAM_YN "N" yields
     * 4.
     */
    private fun getAlarmType(context: Context): Int {
        if (areNotificationsBlocked(context)) return 8

        setR101Response.value?.let { t ->
            if (t.COMMT_ALAM == "N") return 4
            if (t.CHAT_ALAM_YN == "N") return 5
            if (t.FLOW_ALAM_YN == "N") return 1

            // The time window is tested before the day list, so a moment that matches both reports
            // 6.
            if(t.NOTDISTURB_ALAM == "Y" && isNowInDisturbTime(t.NOTDISTURB_STIME, t.NOTDISTURB_ETIME)) return 6

            if(t.NOTDISTURB_ALAM == "Y" && isNowInDisturbDay(t.NOTDISTURB_DAY)) return 9
        }

        return 7
    }

    /**
     * Compares four-digit HHmm strings lexicographically, which orders them the same way as their
     * numbers because both sides are zero-padded to the same length. Both bounds are inclusive.
     * With start 2200 and end 0700, start is greater than end, so the wrapping branch applies:
     * 0130 falls in "0000"–"0700" and is true, while 1200 is false. With start 0900 and end 1800,
     * 1800 is true. A null or empty bound always gives false.
     */
    private fun isNowInDisturbTime(startTime: String?, endTime: String?): Boolean {
        val nowTime = SimpleDateFormat("HHmm").format(Calendar.getInstance().time)

        if (!startTime.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
            // 알림 금지 시작 시간이 알림 금지 종료 시간 보다 큰 경우 / 20-08
            if (startTime > endTime) {
                // 시간이 시작 시간과 같거나 자정 이전이면서 종료시간과 같거나 자정 이후인 경우 TRUE
                if (startTime <= nowTime && nowTime <= "2400" || "0000" <= nowTime && nowTime <= endTime) return true
            } else {
                // 시간이 시작 시간과 같거나 종료시간 같거나 이전인 경우 TRUE
                if (startTime <= nowTime && nowTime <= endTime) return true
            }
        }

        return false
    }

    /**
     * Returns false when no days are set. Otherwise it tests whether today's digit appears
     * anywhere in the string. For example, "06" matches on Sunday (0) and Saturday (6) but not on
     * Monday (1).
     */
    private fun isNowInDisturbDay(noDisturbDays: String?): Boolean {
        if (noDisturbDays.isNullOrEmpty()) {
            return false
        }

        // 요일을 숫자로 반환합니다 (일요일 = 0, 월요일 = 1, ..., 토요일 = 6)
        val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1
        PrintLog.printSingleLog("sds", "isNowInDisturbDay // noDisturbDays >> " + noDisturbDays + " // dayOfWeek >> " + dayOfWeek + " // isNowInDisturbDay >> " + noDisturbDays.contains(dayOfWeek.toString()))
        // This is a substring test, so separators or other characters in noDisturbDays are ignored
        // as long as the digit appears.
        return noDisturbDays.contains(dayOfWeek.toString())
    }

    /**
     * Only devices at Android O or above consult NotificationManager.areNotificationsEnabled.
     * Below that it always returns false, so type 8 never occurs there.
     */
    private fun areNotificationsBlocked(context: Context) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (!(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled())
        } else false
}
