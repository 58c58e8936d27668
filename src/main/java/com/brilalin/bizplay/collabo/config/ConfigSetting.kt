/*
 * Runs the settings screen. On creation it requests the purchase and invite status from the server
 * and fills in the toolbar, version, language, banner and server-change rows. onViewClick sends
 * each tapped row to a sub-screen, a dialog or an action. Server switching uses one of three
 * dialogs, chosen by build config. Each dialog stores the chosen gateway in selectedServerUrl,
 * then either relaunches from NewIntroduce through a delayed run() or, when moving to or from the
 * test gateway, saves the URL and logs out. Permission results come back through onActivityResult
 * and onRequestPermissionsResult, which share the banner preference and the pendingServerDialog
 * flag.
 */
package com.brilalin.bizplay.collabo.config

import android.Manifest
import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.kakao.network.ErrorResult
import com.kakao.usermgmt.UserManagement
import com.kakao.usermgmt.callback.LogoutResponseCallback
import com.brilalin.bizplay.collabo.NewIntroduce
import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.bizplay.collabo.comm.util.CommonUtil
import com.brilalin.bizplay.collabo.comm.util.LogoutUtils
import com.brilalin.bizplay.collabo.comm.util.UIUtils
import com.brilalin.bizplay.collabo.databinding.ConfigSettingBinding
import com.brilalin.bizplay.collabo.mail.MailSettingActivity
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter
import com.brilalin.bizplay.collabo.tran.ComTran
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES
import com.brilalin.sws.comm.debug.PrintLog
import java.util.Locale

class ConfigSetting: BaseActivity() {

    /**
     * Assigned in onCreate by DataBindingUtil. Reading it earlier throws
     * UninitializedPropertyAccessException, so every view access below depends on onCreate having
     * run.
     */
    private lateinit var binding: ConfigSettingBinding

    /**
     * Lazy so that binding.toolbar is read only on first use in setupViews, after binding has been
     * assigned.
     */
    private val simpleToolbarBinding by lazy { binding.toolbar }

    /**
     * Set only when the user accepts the overlay prompt in the server-change flow.
     * updateBannerVisibility sends the same REQUEST_CODE_OVERLAY request, so this flag is what
     * lets onActivityResult tell the two paths apart and open the server list only for the server
     * flow.
     */
    private var pendingServerDialog = false
    /**
     * Request codes that match permission and settings results back to this screen in
     * onRequestPermissionsResult and onActivityResult.
     */
    private val REQUEST_CODE_PHONE_STATE = 9991
    private val REQUEST_CODE_OVERLAY = 9992

    /**
     * Gateway endpoints for the three build families. The main build uses develop, production,
     * staging and test. The partner build uses the two partner entries, and the carrier config
     * uses the two carrier entries.
     */
    companion object {
        private  const val DEVELOP_SERVER_URL : String = "https://develop.workspace.example/MobileGateway"
        private  const val PRODUCTION_SERVER_URL : String = "https://workspace.example/MobileGateway"
        private  const val STAGING_SERVER_URL : String = "https://staging.workspace.example/MobileGateway"
        private  const val TEST_SERVER_URL : String = "https://sandbox.example/MobileGateway"
        private  const val PARTNER_STAGING_SERVER_URL : String = "https://staging.partner.example/MobileGateway"
        private  const val PARTNER_SERVER_URL : String = "https://partner.example/MobileGateway"
        private  const val CARRIER_STAGING_SERVER_URL : String = "https://staging.carrier.example/MobileGateway"
        private  const val CARRIER_SERVER_URL : String = "https://carrier.example/MobileGateway"
    }

    /**
     * Written by the server dialogs before run() persists it. showServerListDialog also compares
     * it with the stored gateway to decide between a restart and a logout.
     */
    private var selectedServerUrl = ""

    /**
     * 로그아웃 처리
     */
    private fun logout(){
        // Local logout, delegated with the collabo instance from BaseActivity. Every branch of
        // logoutForLoginType ends here, and so does a test-gateway switch.
        LogoutUtils.logout(this, collabo)
    }

    /**
     * Sends COLABO2_BUY_R001 with the stored user id and registration time. The reply stores
     * businessBuyYn and decides whether the invite row is shown.
     */
    private fun requestBUY_R001() {
        try {
            val txTranData = TX_COLABO2_BUY_R001_REQ(this, "COLABO2_BUY_R001")
            txTranData.setUserId(BizPref.Config.getUserId(this))
            txTranData.setRgsnDttm(BizPref.Config.getRgsnDttm(this))

            ComTran(this, object : BizInterfaceAdapter() {
                override fun msgTrRecv(tranCd: String, obj: Any) {
                    super.msgTrRecv(tranCd, obj)

                    try {
                        val data = TX_COLABO2_BUY_R001_RES(this@ConfigSetting, obj, tranCd)
                        BizPref.Config.setBusinessBuyYn(this@ConfigSetting, data.businessBuyYn)

                        // Hidden first, so the row stays hidden unless every condition below
                        // holds.
                        binding.llInviteEmplLayout.visibility = View.GONE

                        val useInttId = BizPref.Config.getUseInttId( this@ConfigSetting)
                        // Example: useInttId has no "UTLZ", inviteYn = "Y", emplYn = "Y" and
                        // isMainConfig is true, so the row is visible. If any one of these
                        // differs, it stays GONE.
                        if (!useInttId.contains("UTLZ")) {
                            if ("Y" == data.inviteYn
                                && "Y" == data.emplYn) {
                                binding.llInviteEmplLayout.visibility = View.VISIBLE
                            }
                        }

                        // Applied last, so outside the main config the row is hidden whatever the
                        // server returned.
                        if( !Conf.isMainConfig )
                        {
                            binding.llInviteEmplLayout.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        // A parse or view failure in the reply is only logged. The preference and
                        // the row keep whatever state they had reached.
                        PrintLog.printException(javaClass.canonicalName, e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_BUY_R001", txTranData.sendMessage, false)
        } catch (e: Exception) {
            // Covers failures while building or sending the request. No retry is attempted.
            PrintLog.printException(ConfigSetting::class.java.getCanonicalName(), e);
        }
    }

    /**
     * Partner-build dialog. Index 0 picks PARTNER_SERVER_URL and index 1 picks
     * PARTNER_STAGING_SERVER_URL. Unlike showServerListDialog, it restarts even when the choice
     * equals the current gateway.
     */
    private fun showServerTypeDialog() {
        val items: ArrayList<String> = java.util.ArrayList<String> ()
        items.add("운영서버 변경")
        items.add("검증서버 변경")

        MaterialDialog.Builder(this)
            .items(items)
            .itemsCallback { dialog, view, which, text ->
                when(which) {
                    0 -> {
                        binding.tvChangeTestServer.text = "운영서버 변경"
                        selectedServerUrl = PARTNER_SERVER_URL
                    }
                    1 -> {
                        binding.tvChangeTestServer.text = "검증서버 변경"
                        selectedServerUrl = PARTNER_STAGING_SERVER_URL
                    }
                }

                //서버 변경됨
                restartToIntroduce()
            }
            .negativeText("취소")
            .show()
    }


    /**
     * Main-build dialog. The item order (production, staging, develop, test) must match the when
     * indices below, because the index alone picks the URL.
     */
    private fun showServerListDialog() {
        val items: ArrayList<String> = java.util.ArrayList<String> ()
        items.add("운영서버 변경(workspace.example)")
        items.add("검증서버 변경(staging.workspace.example)")
        items.add("디벨롭서버 번경(develop.workspace.example)")
        items.add("테스트서버 번경(sandbox.example)")

        MaterialDialog.Builder(this)
            .items(items)
            .itemsCallback { dialog, view, which, text ->
                val beforeUrl = BizPref.Config.getGatewayUrl( this@ConfigSetting)
                when(which) {
                    0 -> {
                        binding.tvChangeTestServer.text = "운영서버 변경(workspace.example)"
                        selectedServerUrl = PRODUCTION_SERVER_URL
                    }
                    1 -> {
                        binding.tvChangeTestServer.text = "검증서버 변경(staging.workspace.example)"
                        selectedServerUrl = STAGING_SERVER_URL
                    }
                    2 -> {
                        binding.tvChangeTestServer.text = "디벨롭서버 번경(develop.workspace.example)"
                        selectedServerUrl = DEVELOP_SERVER_URL
                    }
                    3 -> {
                            binding.tvChangeTestServer.text = "테스트서버 번경(sandbox.example)"
                            selectedServerUrl = TEST_SERVER_URL
                    }
                }

                // Choosing the current gateway does nothing. A move into or out of TEST_SERVER_URL
                // saves the URL and logs out. Any other change, for example staging to develop,
                // relaunches through restartToIntroduce, which saves the URL in run().
                if( beforeUrl != selectedServerUrl ) {
                    if( beforeUrl == TEST_SERVER_URL)
                    {
                        BizPref.Config.setBizUrl(this, selectedServerUrl)
                        // 로그아웃 시킴
                        logout()
                    }else if( selectedServerUrl == TEST_SERVER_URL )
                    {
                        BizPref.Config.setBizUrl(this, selectedServerUrl)
                        // 로그아웃 시킴
                        logout()
                    }
                    else
                    {
                        //서버 변경되면 재시작
                        restartToIntroduce()
                    }
                }
            }
            .negativeText("취소")
            .show()
    }

    /**
     * Carrier-config dialog. Index 0 picks CARRIER_SERVER_URL and index 1 picks
     * CARRIER_STAGING_SERVER_URL, followed by an unconditional restart.
     */
    private fun showAltServerTypeDialog() {
        val items: ArrayList<String> = java.util.ArrayList<String> ()
        items.add("운영서버 변경")
        items.add("검증서버 변경")

        MaterialDialog.Builder(this)
            .items(items)
            .itemsCallback { dialog, view, which, text ->
                when(which) {
                    0 -> {
                        binding.tvChangeTestServer.text = "운영서버 변경"
                        selectedServerUrl = CARRIER_SERVER_URL
                    }
                    1 -> {
                        binding.tvChangeTestServer.text = "검증서버 변경"
                        selectedServerUrl = CARRIER_STAGING_SERVER_URL
                    }

                }

                //서버 변경됨
                restartToIntroduce()
            }
            .negativeText("취소")
            .show()
    }

    /**
     * Posts run() to the Handler of the current thread's looper after 100 ms, so the restart
     * happens after the dialog callback has returned.
     */
    private fun restartToIntroduce() {

        Handler().postDelayed(this::run, 100)
    }

    // 선택한 서버 주소를 저장하고 인트로 화면부터 다시 시작
    private fun run() {
        BizPref.Config.setBizUrl(this, selectedServerUrl)

        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, leaving the newly started NewIntroduce as the entry point, which then reads
        // the saved URL.
        val intent = Intent(this@ConfigSetting, NewIntroduce::class.java)
        startActivity(intent)
        ActivityCompat.finishAffinity(this@ConfigSetting);
    }

    /**
     * Last step of the Google chain. The local logout runs on completion whether or not the revoke
     * succeeded.
     */
    private fun revokeGoogleAccess(signInClient: GoogleSignInClient) {
        signInClient.revokeAccess()
            .addOnCompleteListener(this) {
                logout()
            }
    }

    /**
     * Signs out first and revokes access in the completion listener, so the two steps never
     * overlap. A failed sign-out still moves on to the revoke.
     */
    private fun signOutGoogle(signInClient: GoogleSignInClient) {
        signInClient.signOut()
            .addOnCompleteListener(this) {
                revokeGoogleAccess(signInClient)
            }
    }

    /**
     * Wrapper called once from onCreate.
     */
    private fun loadBuyStatus() {
        requestBUY_R001()
    }

    /**
     * Runs once from onCreate, after binding is assigned. The toolbar must be set as the action
     * bar before supportActionBar can be used.
     */
    private fun setupViews() {

        setSupportActionBar(simpleToolbarBinding!!.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(R.string.SETTING_A_015)

        updateServerLabel()

        UIUtils.applyToolbarTheme(this, simpleToolbarBinding!!.toolbar, BizPref.Config.getTheme(this))
        // The bottom bar is hidden here, but the badge listener and onResume still update it.
        binding!!.bottomMenuBar.visibility = View.GONE

        // Partner builds hide the language row, so LanguageDialog can be opened only in other
        // builds.
        binding.llLanguageSetting.visibility = if (Conf.isPartnerBuild) View.GONE else View.VISIBLE

        // onResume runs after this and replaces the banner visibility with its stricter check, so
        // this value is short-lived.
        binding.llBanner.visibility = if (BizPref.Config.isBannerVisible(this)) View.VISIBLE else View.GONE
        binding.textView4.setText(if (("Y" == BizPref.Push.getPushUseYn(this))) R.string.SETTING_A_005 else R.string.SETTING_A_012)

        setBadgeCountChangedListener(object : BaseActivity.BadgeCountChangedListener {
            override fun onBadgeCountChanged(groupWareBadgeCount: String, chatBadgeCount: String, mailBadgeCount: String, isGroupwareLatestMessage: Boolean, isChatLatestMessage: Boolean, mainBadgeCount: String) {
                binding.bottomMenuBar.updateBadgeCounts()
            }
        })

        //버전 정보
        try {
            // Builds text like "v 2.1.0 (Build 150 …)" from the trimmed versionName and
            // versionCode. A null versionName shows as "v null" through Kotlin string
            // concatenation.
            var gwVersion = ("v " + packageManager.getPackageInfo(getPackageName(), 0).versionName?.trim())
            gwVersion += String.format(
                " (Build %d "+getString(R.string.SETTING_A_014)+")", packageManager.getPackageInfo(getPackageName(), 0).versionCode)
            binding.tvApplicationVersion.setText(gwVersion)
            // Adds underline to the existing paint flags, marking the version as tappable; it
            // opens UserInfoActivity in onViewClick.
            binding.tvApplicationVersion.setPaintFlags(binding.tvApplicationVersion.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        } catch (e: Exception) {
            PrintLog.printException(ConfigSetting::class.java.getCanonicalName(), e)
        }

        //언어설정
        var languageCode = BizPref.Config.getLanguage( this )
        // When no language is stored, the device locale's language code is used.
        if( TextUtils.isEmpty(languageCode) ) {
            languageCode = Locale.getDefault().language
            PrintLog.printSingleLog("sds","Locale.getDefault().getLanguage() >> "+languageCode)

        }

        var languageName = ""
        // Only "ko" and "en" have their own labels. Any other code, for example "ja", shows the
        // same label as "ko".
        when(languageCode) {
            "ko" -> languageName = getString(R.string.SETTING_A_114)
            "en" -> languageName = getString(R.string.SETTING_A_115)
            else -> languageName = getString(R.string.SETTING_A_114)
        }

        binding.tvLanguage.text = languageName

    }

    /**
     * Login type "2" signs out through Kakao first; the local logout follows whether that
     * succeeds or fails. Type "3" chains the Google sign-out and revoke before the
     * local logout. Type "11" signs out of Firebase synchronously. Every other type only logs out
     * locally.
     */
    private fun logoutForLoginType() {
        if ("2" == BizPref.Config.getLoginType(this)) {
            UserManagement.getInstance().requestLogout(object : LogoutResponseCallback() {
                override fun onCompleteLogout() {
                    logout()
                }

                override fun onFailure(errorResult: ErrorResult) {
                    logout()
                }
            })
        } else if ("3" == BizPref.Config.getLoginType(this)) {
            // The client is built with default sign-in options plus email, to be passed to the
            // sign-out and revoke chain.
            val signInClient = GoogleSignIn.getClient(this, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
            signOutGoogle(signInClient)
        } else if ("11" == BizPref.Config.getLoginType(this)) {
            // Synchronous, so the local logout follows at once without a callback.
            FirebaseAuth.getInstance().signOut()
            logout()
        } else {
            logout()
        }
    }

    override fun finish() {
        super.finish()
        // Login type "7" keeps the normal exit animation. Every other type closes with no
        // transition.
        if ("7" != BizPref.Config.getLoginType(this)) {
            overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Marks index 4 in the bottom menu before the layout is inflated.
        collabo!!.setBottomMenuIndex(4)
        binding = DataBindingUtil.setContentView(this, R.layout.config_setting)
        binding.lifecycleOwner = this
        // Gives the layout this activity as its configSetting variable.
        binding.configSetting = this

        // The request starts before setupViews, but its callback only touches binding, which is
        // already assigned at this point.
        this.loadBuyStatus()
        this.setupViews()
    }

    /**
     * Opens the system overlay-permission screen for this package. The result comes back to
     * onActivityResult under REQUEST_CODE_OVERLAY.
     */
    @TargetApi(23)
    fun requestOverlayPermission() {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:"+getPackageName()))
        startActivityForResult(intent, REQUEST_CODE_OVERLAY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_OVERLAY) {
            // Settings.canDrawOverlays exists only from API 23. If the user still denied overlay,
            // the incoming-call view is turned off and the banner is re-enabled and redrawn, so
            // the user is offered it again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    BizPref.Config.setIncomingCallViewYn(this, "N")
                    BizPref.Config.setBannerVisible(this, true)
                    binding.llBanner.visibility = if (BizPref.Config.isBannerVisible(this)) View.VISIBLE else View.GONE
                }
            }

            // Opens the list whether or not overlay was granted, then clears the flag so a later
            // banner-driven overlay request does not open it.
            if (pendingServerDialog) {
                showServerListDialog()
                pendingServerDialog = false
            }
        }
    }

    // 권한요청 콜백
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE_PHONE_STATE) {
            // A cancelled request can return empty results, so size is checked before index 0.
            // Empty results count as a denial.
            if (grantResults.size > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                // Granted. The next step still needs overlay permission, which
                // updateBannerVisibility requests if it is missing.
                updateBannerVisibility()
            } else {
                // Denied. Records that the request was made, turns off the incoming-call view and
                // restores the banner preference. The banner itself is redrawn only by a later
                // onResume or updateBannerVisibility.
                BizPref.Config.setPhoneStatePermissionRequested(this, true)
                BizPref.Config.setIncomingCallViewYn(this, "N")
                BizPref.Config.setBannerVisible(this, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Only non-"7" login types get a bottom-menu refresh here.
        if ("7" != BizPref.Config.getLoginType(this)) {
            binding!!.bottomMenuBar.refreshMenuState()
        }

        // Overrides setupViews on every resume. The banner shows only when the preference is set,
        // the API is 23 or higher and the login type is "7".
        binding.llBanner.visibility = if (BizPref.Config.isBannerVisible(this)
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && "7" == BizPref.Config.getLoginType(this)) View.VISIBLE else View.GONE

        // Kept in sync on every resume, because the push setting can change on a sub-screen.
        binding!!.textView4.setText(if ("Y" == BizPref.Push.getPushUseYn(this)) R.string.SETTING_A_005 else R.string.SETTING_A_012)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Handles taps on the settings rows. Ids not listed here are ignored.
     */
    fun onViewClick(view: View) {
        when(view.id){
            // The dismissal is stored, so later visibility checks keep the banner hidden.
            R.id.ivClose-> {//닫기 버튼 터치시 (배너 닫기)
                binding.llBanner.visibility = View.GONE
                BizPref.Config.setBannerVisible(this, false)
            }
            R.id.llBanner-> {//도우미 켜기 클릭시
                // The preferences are written before the permission check, so a later denial in
                // onRequestPermissionsResult has to undo them.
                BizPref.Config.setBannerVisible(this, false)
                BizPref.Config.setIncomingCallViewYn(this, "Y")
                // 권한 체크
                val permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    // 메뉴쪽 뷰 업데이트
                    updateBannerVisibility()
                } else {
                    // 권한 요청
                    requestPermission(PERMISSION_PHONE_STATE, REQUEST_CODE_PHONE_STATE)
                }
            }
            R.id.llDisplaySetting-> {//디스 플레이 셋팅
                startActivity(Intent(this@ConfigSetting, ConfigDisplaySetting::class.java))
            }
            R.id.llEmailSetting-> {//비즈메일 셋팅
                startActivity(Intent(this@ConfigSetting, MailSettingActivity::class.java))
            }
            R.id.llEtcSetting-> {//기타 설정
                startActivity(Intent(this@ConfigSetting, ConfigEtcSetting::class.java))
            }
            R.id.llHelp-> {//도움말
                startActivity(Intent(this@ConfigSetting, ConfigHelpSetting::class.java))
            }
            R.id.llInviteEmpl-> {//함께하는 사람들 셋팅
                val intent = Intent(this@ConfigSetting, ManagerSetting::class.java)
                // If a ManagerSetting instance is already in the task, this brings it to the front
                // instead of stacking another.
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                startActivity(intent)
            }
            R.id.llLanguageSetting-> {//언어 설정
                LanguageDialog(this).show()
            }
            R.id.llLogout-> {//로그아웃
                MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(R.string.LOGIN_A_028)
                    .positiveText(R.string.ANOT_A_001)
                    .negativeText(R.string.ANOT_A_002)
                    .onPositive(object: MaterialDialog.SingleButtonCallback {
                        // Runs only on the positive button. The negative button just closes the
                        // dialog.
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            logoutForLoginType()
                        }
                    })
                    .show()
            }
            R.id.llNotificationSetting-> {//알림 설정
                startActivity(Intent(this@ConfigSetting, ConfigNotificationSetting::class.java))
            }
            R.id.llPrivateSetting-> {//개인 설정
                startActivity(Intent(this@ConfigSetting, ConfigPrivateSetting::class.java))
            }

            R.id.ll_changeTestServer-> {//접속서버 변경

                // The build config picks the dialog. Partner and carrier builds skip the overlay
                // check entirely.
                if( Conf.isPartnerBuild )
                {
                    showServerTypeDialog();
                }else if( Conf.isCarrierConfig)
                {
                    showAltServerTypeDialog()
                } else {
                    // From API 23, a missing overlay permission triggers an explanation first.
                    // "Allow" defers the list until the settings screen returns. "Don't allow"
                    // opens it immediately.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(this)) {
                            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                            builder.setTitle("접속서버 표시 권한")
                                .setMessage("접속서버를 표시하려면 다른 앱 위에 표시 권한이 필요합니다.")
                                .setPositiveButton("허용", object: DialogInterface.OnClickListener {
                                    override fun onClick(di: DialogInterface?, i: Int) {
                                        pendingServerDialog = true
                                        requestOverlayPermission()
                                    }
                                })
                                .setNegativeButton("허용 안 함", object: DialogInterface.OnClickListener {
                                    override fun onClick(di: DialogInterface?, i: Int) {
                                        showServerListDialog()
                                    }
                                })
                            builder.show()
                        } else {
                            showServerListDialog()
                        }
                    } else {
                        showServerListDialog()
                    }
                }
            }

            R.id.tvApplicationVersion-> {//버전 정보
                startActivity(Intent(this@ConfigSetting, UserInfoActivity::class.java))
            }
        }
    }

    /**
     * Below API 23 neither branch runs, so nothing changes. Without overlay permission it requests
     * it. With permission it shows the banner according to the stored preference.
     */
    fun updateBannerVisibility() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            requestOverlayPermission()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            binding.llBanner.visibility = if (BizPref.Config.isBannerVisible(this)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the server-change row and labels it with the current gateway. This method never hides
     * the row; the layout's initial visibility applies otherwise.
     */
    fun updateServerLabel() {
        // 테스트서버 ( 접속서버 변경 메뉴) 노출 여부에 따른 구분
        try
        {
            // Parsed up front even though the partner branch never reads it. A parse failure skips
            // all three branches through the catch.
            var ownerDeployInfoObj : FUNC_DEPLOY_LIST = CommonUtil.parseDeployList(BizPref.Config.getFuncDeployList(this));
            if( Conf.isMainConfig )
            {
                // The main and carrier configs show the row only when the deploy list has a
                // non-empty CHANGE_SERVER value.
                if( !TextUtils.isEmpty(ownerDeployInfoObj.CHANGE_SERVER) ) {
                    binding.llChangeTestServer.visibility = View.VISIBLE
                    val bizUrl = BizPref.Config.getGatewayUrl( this)
                    // Checked in order by substring: staging, develop, sandbox, then production as
                    // the fallback. For example, a gateway on the develop host gets the develop
                    // label.
                    if (bizUrl!!.contains("staging.workspace.example")) {
                        binding.tvChangeTestServer.text = "검증서버 변경(staging.workspace.example)"
                    } else if (bizUrl.contains("develop.workspace.example")) {
                        binding.tvChangeTestServer.text = "디벨롭서버 변경(develop.workspace.example)"
                    } else if (bizUrl.contains("sandbox.example")) {
                        binding.tvChangeTestServer.text = "개발서버 변경(sandbox.example)"
                    } else {
                        binding.tvChangeTestServer.text = "운영서버 변경(workspace.example)"
                    }
                }
            }else if( Conf.isPartnerBuild && "flow1" == BizPref.Config.getDbfiWifiOn( this) )
            {
                binding.llChangeTestServer.visibility = View.VISIBLE
                val bizUrl = BizPref.Config.getGatewayUrl( this)
                // Any gateway without the partner staging host is labelled as production.
                if (bizUrl!!.contains("staging.partner.example")) {
                    binding.tvChangeTestServer.text = "검증서버 변경"
                } else {
                    binding.tvChangeTestServer.text = "운영서버 변경"
                }
            } else  if( Conf.isCarrierConfig ) {
                if( !TextUtils.isEmpty(ownerDeployInfoObj.CHANGE_SERVER) ) {
                    binding.llChangeTestServer.visibility = View.VISIBLE
                    val bizUrl = BizPref.Config.getGatewayUrl( this)
                    // Any gateway without the carrier staging host is labelled as production.
                    if (bizUrl!!.contains("staging.carrier.example")) {
                        binding.tvChangeTestServer.text = "검증서버 변경"
                    } else {
                        binding.tvChangeTestServer.text = "운영서버 변경"
                    }
                }
            }
        }catch (e : Exception) {
            // This also catches a null gateway URL, since !! throws a NullPointerException, and
            // the row label is then left as it was.
            PrintLog.printException(ConfigSetting::class.java.canonicalName,e)
        }
    }



}
