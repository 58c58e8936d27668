/*
 * Gathers account, app and device details for a settings screen and builds a clipboard summary
 * from them. requestUserProfile fetches the signed-in user's profile and fills seven LiveData
 * fields, each prefixed with a localized label. loadAppInfo fills the device model and version
 * fields from the package manager and Build. copyUserInfo reads the current value of every field
 * at call time, so both loaders should have delivered before it runs; a field still unset is
 * written into the text as "null".
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.reflect.TypeToken
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.util.UIUtils
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverCallback
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverListener
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_USER_PRFL_R002
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_USER_PRFL_R002
import com.brilalin.bizplay.collabo.viewmodel.BaseViewModel
import com.brilalin.sws.comm.debug.PrintLog

class UserInfoViewModel: BaseViewModel() {
    /**
     * Only loadAppInfo sets these two, while the fields below are set only by the profile
     * response.
     */
    private val deviceModel     = MutableLiveData<String>()
    private val appVersion      = MutableLiveData<String>()

    private val serviceType     = MutableLiveData<String>()         // 서비스 타입
    private val useInttId       = MutableLiveData<String>()         // 구분 아이디
    private val companyName     = MutableLiveData<String>()         // 회사명
    private val domainUrl       = MutableLiveData<String>()         // 도메인 URL

    private val userId          = MutableLiveData<String>()         // 사용자 아이디
    private val userName        = MutableLiveData<String>()         // 사용자 이름
    private val email           = MutableLiveData<String>()         // 이메일

    /**
     * This is passed to the request callback but is not exposed by any getter in this class.
     */
    private val connectStatusMessage = MutableLiveData<String>()

    fun requestUserProfile(context: Context) {
        val USER_ID = BizPref.Config.getUserId(context)
        val RGSN_DTTM = BizPref.Config.getRgsnDttm(context)

        // flow api 공통 포멧
        val newFlowData = REQUEST_COLABO2_USER_PRFL_R002(USER_ID, RGSN_DTTM, BizPref.Config.getUserId(context))

        newFlowData.apply {
            addDisposable(
                FlowApiUtils
                    .requestFlowApiRx(context, this)
                    .subscribeWith(
                        FlowDisposableSingleObserverCallback(object : FlowDisposableSingleObserverListener{
                            override fun onResponse(response: String) {
                                PrintLog.printSingleLog("sds","REQUEST_COLABO2_USER_PRFL_R002 // onSuccess >> $response")
                                // The reply is parsed as a JSON array, and the TypeToken keeps the
                                // element type past erasure.
                                val responseFlowData = getGsonBuilder(RESPONSE_COLABO2_USER_PRFL_R002::class.java).
                                fromJson<ArrayList<RESPONSE_COLABO2_USER_PRFL_R002>>(response, object: TypeToken<ArrayList<RESPONSE_COLABO2_USER_PRFL_R002>>(){}.type)

                                // Only the first element is used, and it must exist, because
                                // indexing an empty list throws.
                                responseFlowData[0].let {responseData ->
                                    serviceType.value = (context.getString(R.string.SETTING_A_151) + classifyService(responseData.USE_INTT_ID))
                                    useInttId.value = (context.getString(R.string.SETTING_A_152) + responseData.USE_INTT_ID)
                                    companyName.value = (context.getString(R.string.SETTING_A_153) + responseData.CMNM)
                                    domainUrl.value = (context.getString(R.string.SETTING_A_154) + responseData.DOMAIN_URL)
                                    userId.value = (context.getString(R.string.SETTING_A_155) + responseData.USER_ID)
                                    userName.value = (context.getString(R.string.SETTING_A_153) + responseData.FLNM)
                                    email.value = (context.getString(R.string.SETTING_A_156) + responseData.EML)
                                }
                            }

                            override fun onFailure(message: String) {
                                // A failure is only logged, so the displayed fields keep their
                                // earlier values.
                                PrintLog.printSingleLog("sds","REQUEST_COLABO2_USER_PRFL_R002 // onError >> $message")
                            }

                        }, connectStatusMessage )
                    )
            )
        }


    }

    /**
     * Each getter returns the same LiveData object, typed so that callers cannot set it.
     */
    fun getAppVersion() = appVersion as LiveData<String>
    fun getDeviceModel() = deviceModel as LiveData<String>

    fun loadAppInfo(context: Context) {
        // Get app version
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val version = pInfo.versionName
        val buildVersion = pInfo.versionCode
        val model: String = Build.MODEL

        deviceModel.value = model
        // For example, versionName "2.1.0" and versionCode 45 give "2.1.0 (Build 45" plus the
        // SETTING_A_014 text plus ")", with no space before that text.
        appVersion.value = "$version (Build $buildVersion${context.getString(R.string.SETTING_A_014)})"
    }

    fun getUseInttId() = useInttId as LiveData<String>
    fun getCompanyName() = companyName as LiveData<String>
    fun getDomainUrl() = domainUrl as LiveData<String>
    fun getServiceType() = serviceType as LiveData<String>

    /**
     * Checks run in order and the first match wins, so "GMAIL_UTLZ" gives "BIZPLAY". "FLOW" counts
     * only at index 0, so "FLOW01" gives "EMAIL" while "MYFLOW" falls through to "BUSINESS".
     * Matching is case-sensitive.
     */
    fun classifyService(checkID: String): String {
        if (checkID.indexOf("UTLZ") > -1) {
            return "BIZPLAY"
        } else if (checkID.indexOf("GMAIL") > -1) {
            return "GOOGLE"
        } else if (checkID.indexOf("KAKAO") > -1) {
            return "KAKAO"
        } else if (checkID.indexOf("FLOW") == 0) {
            return "EMAIL"
        } else {
            return "BUSINESS"
        }
    }
    fun getEmail() = email as LiveData<String>
    fun getUserId() = userId as LiveData<String>
    fun getUserName() = userName as LiveData<String>

    fun copyUserInfo(context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Builds four sections separated by blank lines, each with a localized heading: device,
        // app version, service details and user details.
        clipboard.text = "${context.getString(R.string.SETTING_A_158)}\n${deviceModel.value}\n\n" +
                        "${context.getString(R.string.SETTING_A_159)}\n${appVersion.value}\n\n" +
                        "${context.getString(R.string.SETTING_A_160)}\n${serviceType.value}\n${useInttId.value}\n${companyName.value}\n${domainUrl.value}\n\n" +
                        "${context.getString(R.string.SETTING_A_161)}\n${userId.value}\n${userName.value}\n${email.value}"
        // The confirmation toast is shown once the clipboard text has been set.
        UIUtils.CollaboToast.makeText(context, context.getString(R.string.POSTDETAIL_A_075), Toast.LENGTH_SHORT).show()
    }
}
