package com.brilalin.bizplay.collabo;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.custom.library.ui.DroidXServiceListener;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.listener.StateUpdatedListener;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.kakao.util.helper.Utility;
import com.dalleria.touchen_mguard_4_0.MDMAPI;
import com.softforum.xas.XecureAppShield;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.CustomAlertDialog;
import com.brilalin.bizplay.collabo.comm.ui.SimpleDialog;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomMaterialProgressBar;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.invitation.LoginByInvite;
import com.brilalin.bizplay.collabo.retrofit.flow.FlowRetrofit;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.api.LoginApi;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MG_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.tran.cookie.PersistentCookieStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import net.melvivio.droidx3.manager.library.DroidXLibraryManager;

/**
 * Splash activity that runs the startup checks and routes to login.
 */
public class NewIntroduce extends BaseActivity implements BizInterface, StateUpdatedListener {

    /**
     * Views are filled in by ButterKnife.bind in onCreate, so applySplashBackground and every
     * progressBar call depend on that bind having run first.
     */
    @BindView(R.id.fl_intro)         FrameLayout fl_intro;
    @BindView(R.id.fl_KTFlow)        FrameLayout fl_KTFlow;
    @BindView(R.id.cl_enter_splash)  ConstraintLayout cl_enter_splash;
    @BindView(R.id.ivLogo)           ImageView ivLogo;
    @BindView(R.id.ivLogoFlow)       ImageView ivLogoFlow;
    /**
     * Shown while the MDM check or the delayed version retry is running; handleMdmError,
     * loginAgentOffice and msgTrError hide it again.
     */
    @BindView(R.id.progressBar)      CustomMaterialProgressBar progressBar;

    // Request Codes
    private final int requestCodeWalkthrough       = 1000;
    private final int requestCodeLogin             = 2000;
    /**
     * The share codes double as permission request codes: handleLaunchIntent compares
     * requestPermission's return value against them, and onRequestPermissionsResult switches on
     * them to resume the share.
     */
    private final int requestCodeShareSingle       = 3000;
    private final int requestCodeShareMultiple     = 3001;
    /**
     * Passed to startUpdateFlowForResult; onActivityResult finishes this activity for every other
     * request code but not for this one.
     */
    private final int requestCodeAppUpdate         = 4000;

    // MDM / Security
    private final String mdmServerUrl    = "https://mdm.corp.example:8443/";
    /**
     * Passed as the last argument of the connection setup call in initMdmConnection.
     */
    private final String mdmAgentPackage = "com.dalleria.touchen_mguard_4_0.dongbuinvest";
    /**
     * Used as the package argument of each store-app check, both in checkLatestStoreApp and in the
     * 103 permission case.
     */
    private final String storePackageName= "team.flow.dbfiEnt";

    // System & data
    private String latestVersionName;
    /**
     * A yyyy-MM-dd string set by isDailyCheckDue; msgTrRecv saves it as the update-check date
     * after it shows either update dialog.
     */
    private String todayDate;
    /**
     * Overwritten for each file in copySharedFilesToCache, so after the loop it holds the path of
     * the last file copied.
     */
    private String cachedFilePath;
    /**
     * Millisecond time of the back press that last showed the exit toast; it starts at 0, so the
     * first press always shows the toast instead of exiting.
     */
    private long lastBackPressTime = 0;

    // SDK / service references
    private MDMAPI mdmApi = null;
    /**
     * Set by showBackPressToast; handleBackKey cancels it when the double press exits the app.
     */
    private Toast toast;
    /**
     * Assigned only in initDroidXLibrary, which runs only on MDM builds; shutdownLibraries looks
     * the instance up again instead of reading this field.
     */
    private DroidXLibraryManager droidXManager = null;
    /**
     * Created in initSessionServices; handleCompromisedDevice and handleMdmError use it for the
     * rooting and invalid-app alerts.
     */
    private CustomAlertDialog alertDialog2 = null;
    private LoginApi loginApi = null;
    /**
     * Sends both FLOW_MG_R001 and COLABO2_INVT_R001; it is built with this activity as its
     * BizInterface, so replies and errors come back through msgTrRecv and msgTrError.
     */
    private ComTran comTran;
    /**
     * errorDialog and updateDialog are kept so that showMdmErrorDialog can dismiss an earlier
     * dialog before it shows a new one, and so onDestroy can dismiss whichever is still showing.
     */
    private MaterialDialog errorDialog;
    private MaterialDialog updateDialog;
    /**
     * appUpdateManager and installStateListener are set only in initAppUpdateManager; onDestroy
     * unregisters the listener only when the manager exists.
     */
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateListener;

    // Flags
    private boolean backPressLocked = false;
    /**
     * Set in handleSchemeLaunch to true when the launch intent has a non-empty LOGOUT extra; it
     * decides whether the logout notice is shown.
     */
    private boolean logoutRequested = false;

    /**
     * Startup runs in a fixed order: layout and view binding, session reset, clipboard invite,
     * security provider, session services, and then the build-specific gate that eventually sends
     * the version request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An exception at any step lands in the catch at the end, which logs it and shows the
        // generic error dialog; the steps after the failing one do not run.
        try {
            // Initialize core components
            setContentView(R.layout.intro);
            // Must come before applySplashBackground, which reads the bound views.
            ButterKnife.bind(this);

            // Initialize services & configurations
            Collabo.resetSession();
            applySplashBackground();
            FlowRetrofit.getInstance().reset();


            // Language modules, clipboard invite and security provider
            initSplitInstall();
            // Runs once per pending flag and before the version request, so a clipboard invite is
            // already recorded before any login routing starts.
            checkClipboardInvite();
            initStartupChecks();
            installSecurityProvider();


            // Initialize session/user data
            initSessionServices();
            // MDM check, XAS check or direct start depending on the build
            if (Conf.IS_MDM_DOMAIN) {
                // The DroidX library is configured before the MDM chain starts; the chain's exit
                // paths all call shutdownLibraries on it.
                initDroidXLibrary();
                // Starts the asynchronous MDM chain; handleSchemeLaunch runs only after
                // loginAgentOffice reports success, so onCreate returns long before the version
                // request is sent.
                startMdmCheck();

            } else if (Conf.isXasBuild) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // App integrity check runs off the main thread
                            XecureAppShield.getInstance().setSSLConfig(200, 4);
                            XecureAppShield.getInstance().setXASContext("https://xas.corp.example/xasService/", "YOUR_XAS_APP_ID", "1.0.0", false);

                            // checkCleanApp blocks, which is why it runs on this thread; only a
                            // result of 0 continues startup, and any other value is just logged,
                            // leaving the splash screen showing.
                            final int result = XecureAppShield.getInstance().checkCleanApp(NewIntroduce.this);
                            final String message = XecureAppShield.getInstance().GetErrorMsg(result);

                            PrintLog.printSingleLog("intro", "XAS_RESULT : " + result);
                            PrintLog.printSingleLog("intro", "XAS_MESSAGE : " + message);

                            // handleSchemeLaunch reads the intent, shows dialogs and sends the
                            // request, so the result is posted back to the UI thread.
                            NewIntroduce.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (result == 0) { // check passed
                                            handleSchemeLaunch();
                                        }
                                    } catch (Exception e) {
                                        PrintLog.printException(getClass().getCanonicalName(), e);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // An exception from the integrity calls ends the thread after logging;
                            // no dialog is shown and startup does not continue.
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                }.start();
            } else {
                // Builds that are neither MDM nor XAS go straight to the scheme handling and the
                // version request.
                handleSchemeLaunch();
            }


            // Runs right after the branch above, which on MDM and XAS builds is before their
            // asynchronous checks have finished.
            changeLanguageIfNeeded();

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.showError(this, getString(R.string.DEMSG_A_000), e);
        }
    }

    /**
     * Applies the splash layout for the current build flavor.
     */
    private void applySplashBackground()
    {
        // Flags are tested in this order and only the first true one applies; for example, a build
        // with both isSplashLogoBuild and IS_MDM_DOMAIN set shows splash_logo_bgf_1. When none
        // match, fl_intro stays as inflated.
        if(Conf.isSplashLogoBuild)
        {
            cl_enter_splash.setVisibility(View.VISIBLE);
            ivLogo.setBackgroundResource(R.drawable.splash_logo_bgf_1);
            ivLogoFlow.setBackgroundResource(R.drawable.splash_logo_flow_1);
            fl_intro.setVisibility(View.GONE);
        }
        else if(Conf.IS_MDM_DOMAIN)
        {
            cl_enter_splash.setVisibility(View.VISIBLE);
            ivLogo.setBackgroundResource(R.drawable.dblogo);
            ivLogoFlow.setBackgroundResource(R.drawable.splash_logo_flow_1);
            fl_intro.setVisibility(View.GONE);
        }
        else if(Conf.isCustomBackgroundBuild)
        {
            fl_intro.setBackgroundResource(R.drawable.borawork_bg);
        }
        else if(Conf.isFullScreenSplashBuild || Conf.isAltFullScreenSplashBuild)
        {
            // A transparent status bar combined with LAYOUT_FULLSCREEN lets fl_KTFlow draw behind
            // the status bar, and LIGHT_STATUS_BAR keeps the status icons dark over it.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            fl_intro.setVisibility(View.GONE);
            fl_KTFlow.setVisibility(View.VISIBLE);
        }
        else if(Conf.isBrownLogoBuild)
        {
            cl_enter_splash.setVisibility(View.VISIBLE);
            ivLogo.setBackgroundResource(R.drawable.logo_kimjang);
            ivLogoFlow.setBackgroundResource(R.drawable.logo_flow_brown);
            fl_intro.setVisibility(View.GONE);
        }
        else if(Conf.isXasBuild)
        {
            cl_enter_splash.setVisibility(View.VISIBLE);
            ivLogo.setBackgroundResource(R.drawable.logo_kbcapital);
            ivLogoFlow.setBackgroundResource(R.drawable.logo_flow_brown);
            fl_intro.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the login API, default settings, cookies, the transaction helper
     * and the device ID.
     */
    private void initSessionServices() throws Exception
    {
        // Initialize loginApi
        loginApi = new LoginApi(this);
        // The badge count is reset only on the first start.
        if(BizPref.Config.getAppFirstStart(this))
            UIUtils.setBadgeCount(this, 0);
        // The push and badge preferences are forced to true on every launch, not only on the first
        // one.
        BizPref.Config.setPushAlarmEnabled(this, true);
        BizPref.Config.setPushSoundEnabled(this, true);
        BizPref.Config.setPushVibrateEnabled(this, true);
        BizPref.Config.setPushPreviewEnabled(this, true);
        BizPref.Config.setBadgeEnabled(this, true);
        SessionStore.setStartMode(0);

        // Clear cookies
        new PersistentCookieStore(this).removeAll();

        // Initialize ComTran
        comTran = new ComTran(this, this);
        // ComTran's own progress display is turned off; this screen shows its own progressBar
        // instead.
        comTran.setProgressVisible(false);
        comTran.setUseCommonExceptionDialog(true);

        // Must exist before proceedToLogin or handleMdmError can run, since both show alerts
        // through it.
        alertDialog2 = new CustomAlertDialog(this);

        // A device ID is created only when none is stored, so once saved it stays the same across
        // launches.
        String pref_device_id = BizPref.Device.getDeviceId(this);
        if (TextUtils.isEmpty(pref_device_id)) {
            initDeviceId();
        }
    }

    private void initStartupChecks() throws Exception
    {
    }

    /**
     * Installs the security provider update on Android 5.0 and lower.
     */
    private void installSecurityProvider()
    {
        // Only API 21 (LOLLIPOP) and lower reach ProviderInstaller; newer versions return at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
            return;

        try
        {
            // A repairable failure posts a Play services error notification; the other failures
            // are only logged, and startup continues in every case.
            ProviderInstaller.installIfNeeded(this);
        }
        catch (GooglePlayServicesRepairableException e)
        {
            GooglePlayServicesUtil.showErrorNotification(e.getConnectionStatusCode(), this);
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        catch (GooglePlayServicesNotAvailableException e)
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        catch (Exception e)
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void initStartupSecurity() throws Exception
    {

    }

    /**
     * Shows an alert when the device is rooted or the app status is flagged.
     */
    private boolean handleCompromisedDevice()
    {
        // MDM builds skip both checks here; on those builds handleMdmError shows the same two
        // alerts for codes -14 and -10.
        if (!Conf.IS_MDM_DOMAIN)
        {
            // Returning true makes proceedToLogin only log and stop, so the alert is the last
            // thing startup shows.
            if (isDeviceRooted())
            {
                alertDialog2.showRootingAlert();
                return true;
            }
            else if (latestVersionName.contains("N"))
            {
                // latestVersionName is the version flag from the FLOW_MG_R001 reply, so this check
                // depends on msgTrRecv having run first; a flag containing N shows the invalid-app
                // alert.
                alertDialog2.showInvalidAppAlert();
                return true;
            }
        }
        return false;
    }
    // ======== UI / Helper flow gates ========

    private void loginAgentOffice(final boolean isNetworkError) {
        // isNetworkError is passed straight to the MDM call; the caller passes true when the
        // downloadable check failed and false when it came through checkLatestStoreApp.
        mdmApi.F(isNetworkError, new MDMAPI.MGuardCallbackListener() {
            @Override
            public void a(final int resultCode, String msg) {
                try {
                    PrintLog.printSingleLog("intro", "intro officeLogin...onCompleted resultCode:" + resultCode + ", msg: " + msg);
                    // Codes 0, -1004 and -10000 all count as success; every other code hides the
                    // progress bar and goes to handleMdmError.
                    boolean success = resultCode == 0 || resultCode == -1004 || resultCode == -10000;
                    if (success) {
                        progressBar.setVisibility(View.GONE);
                        PrintLog.printSingleLog("intro", "agentLoginOffice SUCCESS ");
                        String deviceModel = Build.MODEL;
                        // Wi-Fi is switched off on devices other than these model prefixes
                        if (!(deviceModel.contains("SM") || deviceModel.contains("LG") || deviceModel.contains("LM"))) {
                            PrintLog.printSingleLog("intro", "wifi OFF");
                            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                            // The toggle uses the application context's WifiManager; for example,
                            // a model string such as X100 contains none of SM, LG or LM, so Wi-Fi
                            // is turned off on it.
                            wifiManager.setWifiEnabled(false);
                        }
						Toast.makeText(NewIntroduce.this, R.string.DBFI_A_004, Toast.LENGTH_SHORT).show();
						// On success, handleSchemeLaunch takes over and sends the version request,
						// joining the path used by the other builds.
						handleSchemeLaunch();
                    } else {
                        progressBar.setVisibility(View.GONE);
                        handleMdmError(resultCode);
                    }
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        });
    }

    private void initMdmConnection() {
        // A nonzero result goes to handleMdmError; 0 moves on to checkMdmAgent, the next link in
        // the chain.
        mdmApi.y(this, mdmServerUrl, "team.flow.ktflow.provider", new MDMAPI.MGuardConnectionListener() {
            @Override
            public void a(int resultCode) {
                PrintLog.printSingleLog("intro", "initResult : " + resultCode);
                if (resultCode != 0) {
                    handleMdmError(resultCode);
                } else {
                    PrintLog.printSingleLog("intro", "RS_MDM_Init SUCCESS");
                    checkMdmAgent();
                }
            }
        }, mdmAgentPackage);
    }


    private void checkMdmAgent() {
        // Follows the same pattern: 0 continues to checkLatestStoreApp, and any other code goes to
        // handleMdmError.
        mdmApi.b(this, new MDMAPI.MGuardCallbackListener() {
            @Override
            public void a(int resultCode, String msg) {
                PrintLog.printSingleLog("intro", "checkagent...resultCode: " + resultCode + ", onCompleted :" + msg);
                if (resultCode != 0) {
                    handleMdmError(resultCode);
                } else {
                    PrintLog.printSingleLog("intro", "RS_MDM_CheckAgent SUCCESS");
                    checkLatestStoreApp();
                }
            }
        });
    }

    /**
     * Sends the same version request as requestVersionInfo but without its error-dialog wrapper;
     * requestFlowMgDelayed calls it after its delay.
     */
    private void sendFlowMgRequest() {
        msgTrSend("FLOW_MG_R001");
    }

    private void checkLatestStoreApp() {
        mdmApi.f(storePackageName, new MDMAPI.MGuardCallbackListener() {
            @Override
            public void a(final int resultCode, String msg) {
                PrintLog.printSingleLog("intro", "CheckLatestStoreApp1...resultCode: " + resultCode + ", onCompleted :" + msg);
                // -202 shows a dialog whose confirm button either asks for storage permission or
                // repeats the check with true as the last argument; 0 continues to the network
                // check; any other code goes to handleMdmError.
                switch (resultCode) {
                    case -202: // store app is not the latest version
                        showMdmErrorDialog(resultCode, getString(R.string.DBFI_A_021), new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                                        && ContextCompat.checkSelfPermission(NewIntroduce.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    // Code 103 leads to onRequestPermissionsResult, which repeats
                                    // this same store check whatever the grant result was.
                                    requestPermissionWithRationale(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            getString(R.string.PRJCREATE_A_035),
                                            103);
                                } else {
                                    mdmApi.f(storePackageName, new MDMAPI.MGuardCallbackListener() {
                                        @Override
                                        public void a(int resultCode, String msg) {
                                            PrintLog.printSingleLog("intro", "CheckLatestStoreApp2...resultCode: " + resultCode + ", onCompleted :" + msg);
                                            if (resultCode != 0) {
                                                PrintLog.printSingleLog("intro", "agentCheckLatestStoreApp Fail resultCode >> " + resultCode);
                                                handleMdmError(resultCode);
                                            } else {
                                                // A result of 0 on the repeated check closes the
                                                // app: finish, then shutdownLibraries.
                                                finish();
                                                shutdownLibraries();
                                            }
                                        }
                                    }, NewIntroduce.this, true);
                                }
                            }
                        });
                        break;
                    case 0: // Success Case
                        PrintLog.printSingleLog("intro", "agentCheckLatestStoreApp SUCCESS");
                        // Passes false because on this path the downloadable check had already
                        // succeeded.
                        checkNetworkBeforeLogin(false);
                        break;
                    default:
                        PrintLog.printSingleLog("intro", "agentCheckLatestStoreApp Fail resultCode >> " + resultCode);
                        handleMdmError(resultCode);
                        break;
                }
            }
        }, NewIntroduce.this, false);
    }

    /**
     * The dialog and button arguments are not used; the method only forwards the link to
     * openStoreOrUrl, which also finishes this activity.
     */
    private void openStoreLink(String link, MaterialDialog dialog, DialogAction which) {
        openStoreOrUrl(link);
    }

    /**
     * Used when the minimum version is above the installed one: the dialog cannot be cancelled and
     * has one button, so the ways out are the store link or a double back press through
     * keyListener.
     */
    private void showUpdateDialog(String message, final String url) {
        if (!isFinishing()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(message)
                    .cancelable(false)
                    .keyListener(keyListener)
                    .positiveText(R.string.ANOT_A_003)
                    .onPositive((d, w) -> openStoreLink(url, d, w))
                    .show();
        }
    }


    /**
     * Returns the first clipboard item when it passes isValidPassword and empties the clipboard so
     * the key is not picked up again; missing, invalid or unreadable clips give an empty string,
     * including an item with no text, which throws inside the try.
     */
    private String readClipboardInviteKey() {
        String key = "";
        try {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (cm != null && cm.hasPrimaryClip() && cm.getPrimaryClip().getItemCount() > 0) {
                key = cm.getPrimaryClip().getItemAt(0).getText().toString();
                if (!TextUtils.isEmpty(key) && isValidPassword(key)) {
                    try {
                        cm.setPrimaryClip(ClipData.newPlainText("text/plain", ""));
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                } else {
                    key = "";
                }
            }
        } catch (Exception e) {
            key = "";
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return key;
    }

    /**
     * The pattern needs at least one letter and one digit, with 6 to 50 characters in total; for
     * example abc123 passes and abcdef fails for lack of a digit, while http1234 matches the
     * pattern but fails the prefix test.
     */
    public boolean isValidPassword(String password) {
        boolean valid = true;
        String PASSWORD_PATTERN = "^(?=.*[a-zA-Z]+)(?=.*[0-9]+).{6,50}$";
        Pattern pattern = Pattern.compile(PASSWORD_PATTERN);
        valid = pattern.matcher(password).matches();
        // Links are not accepted as keys
        return valid && !password.startsWith("http");
    }

    private void checkClipboardInvite() {

        try {
            // Runs only while the pending flag is set, and clears the flag before reading, so a
            // failure below does not repeat the check on the next launch.
            if (BizPref.Config.isClipboardCheckPending(this)) {
                BizPref.Config.setClipboardCheckPending(this, false);
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm.hasPrimaryClip() && cm.getPrimaryClip().getItemCount() > 0) {
                    String strSaveText = cm.getPrimaryClip().getItemAt(0).getText().toString();
                    if (!TextUtils.isEmpty(strSaveText)) {

                        // A valid key marks this as an invite login, is stored on the application
                        // object and is wiped from the clipboard; invalid text is left on the
                        // clipboard untouched.
                        if (isValidPassword(strSaveText)) {
                            BizPref.Config.setInviteLogin(this, true);
                            ((Collabo) getApplicationContext()).setInviteKey(strSaveText);

                            ClipData clipData = ClipData.newPlainText("", "");
                            cm.setPrimaryClip(clipData);
                        }
                    }
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Stores ANDROID_ID when it is readable and otherwise a random UUID, then has the application
     * object refresh its device ID.
     */
    private void initDeviceId() {
        try {
            // Use ANDROID_ID, falling back to a random UUID
            String uuid = readAndroidId();
            if (TextUtils.isEmpty(uuid)) {
                uuid = generateDeviceUuid();
            }

            BizPref.Device.setDeviceId(this, uuid);
            getCollabo().refreshDeviceId();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * An exception gives an empty string, and a null from getString also counts as empty in
     * initDeviceId, so both fall back to a UUID.
     */
    private String readAndroidId() {
        try {
            return Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            return "";
        }
    }

    private String generateDeviceUuid() {
        try {
            return UUID.randomUUID().toString();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            return "";
        }
    }

    /**
     * All three startup paths reach this method: it copies launch-link parameters into
     * SessionStore, shows the logout notice when asked, and always ends by sending the version
     * request.
     */
    private void handleSchemeLaunch() throws Exception {
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            String invite = uri.getQueryParameter("invt_key");
            // Only keys that pass isValidPassword are kept; for example, a link with
            // invt_key=ab12cd stores the key, while invt_key=abc is dropped.
            if (!TextUtils.isEmpty(invite) && isValidPassword(invite)) {
                SessionStore.setInviteKey(invite);
            }
            // Partner app scheme parameters
            String jsonStr = uri.getQueryParameter("app");
            PrintLog.printSingleLog("scheme", "partnerScheme >> " + jsonStr);
            // The app parameter must equal the literal app before userid and msg are stored;
            // either of them is null when missing from the link.
            if (!TextUtils.isEmpty(jsonStr) && "app".equals(jsonStr)) {
                String userId = uri.getQueryParameter("userid");
                String msg = uri.getQueryParameter("msg");
                SessionStore.setSchemeUserId(userId);
                SessionStore.setSchemeMessage(msg);
                PrintLog.printSingleLog("scheme", "partnerSchemeUserId >> " + userId);
                PrintLog.printSingleLog("scheme", "partnerSchemeMsg >> " + msg);
            }
        }
        // The LOGOUT extra only needs to be non-empty; its value is not checked.
        logoutRequested = !TextUtils.isEmpty(getIntent().getStringExtra("LOGOUT"));
        if (logoutRequested) {
            showLogoutNotice();
        }
        // The notice dialog does not hold anything up: the version request goes out right away.
        requestVersionInfo();
    }

    /**
     * Public entry point to the version request; an exception that reaches this catch shows the
     * generic error dialog.
     */
    public void requestVersionInfo() {
        try {
            msgTrSend("FLOW_MG_R001");
        } catch (Exception e) {
            ErrorUtils.showError(this, getString(R.string.DEMSG_A_000), e);
        }
    }

    /**
     * 로그아웃 요청 시 사용자에게 안내 메세지를 보여주는 메서드
     */
    private void showLogoutNotice()
    {
        SimpleDialog simpleDialog = new SimpleDialog(this);
        simpleDialog.setTitle(R.string.INTRO_A_000);
        simpleDialog.setContentRes(R.string.INTRO_A_001);
        // The click only dismisses the dialog; nothing else in the startup flow waits on it.
        simpleDialog.setClickListener((popup_view) -> simpleDialog.dismiss());
        simpleDialog.showDialog();
    }

    /**
     * Run from the restart action on the snackbar.
     */
    private void completeUpdateRestart(View view) {
        appUpdateManager.completeUpdate();
    }

    /**
     * An available update that allows IMMEDIATE starts the Play flow with requestCodeAppUpdate;
     * otherwise proceedToLogin runs. A SendIntentException is only logged, so startup goes no
     * further.
     */
    private void handleAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE)) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE, this, requestCodeAppUpdate);
            } catch (IntentSender.SendIntentException e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        } else {
            proceedToLogin();
        }
    }


    /**
     * getAppUpdateInfo is asynchronous, so handleAppUpdateInfo runs later in its success listener;
     * the install listener has an empty body and is unregistered in onDestroy.
     */
    private void initAppUpdateManager() {
        appUpdateManager = AppUpdateManagerFactory.create(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> handleAppUpdateInfo(appUpdateInfo));
        installStateListener = state -> {
        };
        appUpdateManager.registerListener(installStateListener);
    }

    /**
     * An indefinite length keeps the RESTART action on screen until it is pressed or the snackbar
     * is dismissed.
     */
    private void showRestartSnackbar() {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", v -> completeUpdateRestart(v));
        snackbar.setActionTextColor(getResources().getColor(R.color.black));
        snackbar.show();
    }

    /**
     * Asks for the US English and Japanese language splits; the success and failure listeners are
     * empty, so the outcome has no effect on startup.
     */
    private void initSplitInstall() {
        try {
            SplitInstallManager splitInstallManager = SplitInstallManagerFactory.create(this);
            SplitInstallRequest request = SplitInstallRequest.newBuilder()
                    .addLanguage(Locale.US)
                    .addLanguage(Locale.JAPAN)
                    .build();

            splitInstallManager.startInstall(request)
                    .addOnSuccessListener(sessionId -> {
                    })
                    .addOnFailureListener(exception -> {
                    });
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void startMdmCheck() {
        // The progress bar stays visible until an MDM result or the network step hides it.
        progressBar.setVisibility(View.VISIBLE);
        mdmApi = MDMAPI.T();

        // containsSim is true when the SIM state is SIM_STATE_ABSENT; in that case a dialog whose
        // confirm button exits the app is shown, and no MDM call is made.
        boolean containsSim = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_ABSENT;
        if (containsSim) {
            if (!isFinishing()) {
                errorDialog = new MaterialDialog.Builder(this)
                        .title(R.string.ANOT_A_000)
                        .content(R.string.DBFI_A_016)
                        .positiveText(R.string.ANOT_A_001)
                        .canceledOnTouchOutside(false)
                        .onPositive((d, w) -> exitOnConfirm(d, w))
                        .show();
            }
        } else {
            // Ask the MDM server whether the agent can be downloaded
            mdmApi.d(mdmServerUrl, new MDMAPI.MGuardCallbackListener() {
                @Override
                public void a(final int resultCode, String msg) {
                    PrintLog.printSingleLog("intro", "RS_MDM_CheckDownloadable : " + resultCode);
                    // The callback result is posted to the UI thread because both branches go on
                    // to show dialogs or make further MDM calls.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (resultCode != 0) {
                                // A nonzero result skips the connection, agent and store checks
                                // and goes straight to the network check with true.
                                checkNetworkBeforeLogin(true);
                            } else {
                                PrintLog.printSingleLog("intro", "RS_MDM_CheckDownloadable SUCCESS");
                                initMdmConnection();
                            }
                        }
                    });
                }
            });
        }
    }



    /**
     * With mobile data on, a dialog that cannot be cancelled asks first: confirm runs
     * loginAgentOffice with the same flag, and decline exits. Without mobile data, login runs only
     * when a network is available; otherwise nothing further happens here.
     */
    private void checkNetworkBeforeLogin(boolean isAlreadyDownloaded) {
        PrintLog.printSingleLog("intro", "WIFI CHECK ");
        NetworkUtils networkUtils = NetworkUtils.INSTANCE;
        if (networkUtils.isMobileDataConnected(this)) {
            if (!isFinishing()) {
                updateDialog = new MaterialDialog.Builder(this)
                        .title(R.string.ANOT_A_000)
                        .content(R.string.DBFI_A_005)
                        .positiveText(R.string.ANOT_A_001)
                        .negativeText(R.string.ANOT_A_002)
                        .cancelable(false)
                        .onPositive((d, w) -> retryOfficeLogin(isAlreadyDownloaded, d, w))
                        .onNegative((d, w) -> exitOnDecline(d, w))
                        .show();
            }
        } else {
            if (networkUtils.isNetworkAvailable(this)) {
                loginAgentOffice(isAlreadyDownloaded);
            }
        }
    }


    private void initDroidXLibrary() {
        // Both the listener and the manager are built on the application context, so neither holds
        // a reference to this activity.
        DroidXServiceListener listener = new DroidXServiceListener(getApplicationContext());
        droidXManager = DroidXLibraryManager.o(getApplicationContext());
        droidXManager.D(true);
        // C is called only above API 26 (O), with a lambda that ignores its argument.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            droidXManager.C(channel -> {});
        }
        droidXManager.B(true);
        droidXManager.A(true);
        droidXManager.G(5000);
        droidXManager.z(true);
        droidXManager.H(true);
        droidXManager.y(listener);
        if (droidXManager.h()) {
            droidXManager.N();
        }
        if (!droidXManager.K()) {
            // A false result from K is only logged; startup continues either way.
            PrintLog.printSingleLog("intro", "실행 불가");
        }
    }




    /**
     * Offers to retry the version request.
     */
    private void retryStoreCheck()
    {
        // Reached from msgTrError after a 500 ms delay.
        showStoreRetryDialog();
    }

    /**
     * Routes to login, walkthrough or the invitation check after the version check.
     */
    public void proceedToLogin()
    {
        try
        {
            // A key from the launch link takes priority; the clipboard is read only when
            // SessionStore has no key yet.
            if (TextUtils.isEmpty(SessionStore.getInviteKey())) {
                SessionStore.setInviteKey(readClipboardInviteKey());
            }



            // First start: after the rooting check, the invitation lookup, the walkthrough or the
            // login screen. Later starts: after the rooting check, the saved login type chooses
            // between handleLaunchIntent and onboarding.
            if(BizPref.Config.getAppFirstStart(this))
            {
                // Detect rooting before proceeding
                if(handleCompromisedDevice())
                {
                    PrintLog.printSingleLog("intro", "Rooting and Bad install Check");
                }
                else
                {
                    // Only these three build flags lead to the walkthrough and invite flow; every
                    // other build goes straight to LoginByAll.
                    if(Conf.isDefaultBuild || Conf.isCustomBackgroundBuild || Conf.isFullScreenSplashBuild)
                    {
                        if(!TextUtils.isEmpty(SessionStore.getInviteKey()))
                        {
                            // clearInviteKey only blanks the update-check date, so SessionStore
                            // still holds the key that msgTrSend puts into the invitation request;
                            // the reply arrives in msgTrRecv under COLABO2_INVT_R001.
                            clearInviteKey();
                            msgTrSend("COLABO2_INVT_R001");
                        }
                        else
                        {
                            String domain = "";
                            // Only a VIEW launch passes its domain_name query parameter on to the
                            // walkthrough.
                            if(getIntent().getAction().equals("android.intent.action.VIEW"))
                            {
                                domain = getIntent().getData().getQueryParameter("domain_name");
                                PrintLog.printSingleLog("intro", "domain >>> " + domain);
                            }

                            Intent walkthroughIntent = new Intent(NewIntroduce.this, Walkthroughs.class);
                            if(!TextUtils.isEmpty(domain))
                                walkthroughIntent.putExtra("domain", domain);

                            // Started without a result here but with requestCodeWalkthrough on
                            // later starts, where onActivityResult finishes this activity once the
                            // walkthrough returns.
                            startActivity(walkthroughIntent);
                            finish();
                        }
                    }
                    else
                    {
                        clearInviteKey();
                        startActivity(new Intent(NewIntroduce.this, LoginByAll.class));
                        finish();
                    }
                }
            }
            else
            {
                if(handleCompromisedDevice())
                {
                    PrintLog.printSingleLog("intro", "Rooting and Bad install Check");
                }
                else if(!TextUtils.isEmpty(BizPref.Config.getLoginType(this)))
                {
                    // A saved login type marks a returning user, so any shared content in the
                    // launch intent is handled before auto-login.
                    handleLaunchIntent();
                }
                else
                {
                    if(Conf.isDefaultBuild || Conf.isCustomBackgroundBuild || Conf.isFullScreenSplashBuild)
                    {
                        startActivityForResult(new Intent(NewIntroduce.this, Walkthroughs.class), requestCodeWalkthrough);
                    }
                    else
                    {
                        startActivity(new Intent(NewIntroduce.this, LoginByAll.class));
                        finish();
                    }
                }
            }
        }
        catch (Exception e)
        {
            ErrorUtils.showError(this, getString(R.string.DEMSG_A_000), e);
        }
    }


    /**
     * Blanks the update-check date stored in BizPref; the invite key in SessionStore is left as it
     * is.
     */
    public void clearInviteKey()
    {
        BizPref.Config.setUpdateCheckDate(this, "");
    }

// ======== Intent / Share handling ========

    private void handleLaunchIntent()
    {
        // With no intent or no MIME type, routing goes straight to navigateAfterIntro.
        Intent intent = getIntent();
        if (intent == null || intent.getType() == null)
        {
            navigateAfterIntro();
            return;
        }

        String action = intent.getAction();
        String type = intent.getType();

        // Records the MIME type on the launch intent under the type extra.
        getIntent().putExtra("type", type);
        getIntent().putExtras(intent.getExtras());

        // Only non-text types, or text types containing html, are treated as file shares; for
        // example, image/png and text/html qualify, while text/plain falls through to
        // navigateAfterIntro.
        if (Intent.ACTION_SEND.equals(action) && (!type.startsWith("text") || type.contains("html"))) {
            // Continues here only when requestPermission returns the same code; otherwise the
            // onRequestPermissionsResult cases for this code either resume the share or fall back
            // to navigateAfterIntro.
            if (requestPermission(2, requestCodeShareSingle) == requestCodeShareSingle) {
                handleSharedIntent(intent, false);
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && (!type.startsWith("text") || type.contains("html"))) {
            if (requestPermission(2, requestCodeShareMultiple) == requestCodeShareMultiple) {
                handleSharedIntent(intent, true);
            }
        } else {
            navigateAfterIntro();
        }
    }

    /**
     * For multiple shares the EXTRA_STREAM list is used as is; for a single share it is a one-item
     * list holding the EXTRA_STREAM Uri. Either list goes to copySharedFilesToCache.
     */
    private void handleSharedIntent(Intent intent, boolean isMultiple) {
        ArrayList<Uri> list = new ArrayList<>();
        if (isMultiple) {
            list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        } else {
            list.add((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        copySharedFilesToCache(list);
    }

    /**
     * Copies each Uri into the cache folder under its own name, puts the paths on the launch
     * intent as SHARE_FILE_URL, and always ends in navigateAfterIntro, even after an exception.
     */
    private void copySharedFilesToCache(ArrayList<Uri> imageUris) {
        try {
            ArrayList<String> filePaths = new ArrayList<>();
            if (imageUris != null) {
                for (Uri imageUri : imageUris) {
                    String fileName = "";
                    // content Uris take the provider's DISPLAY_NAME; other schemes use the Uri's
                    // last path segment.
                    if (imageUri.getScheme().equals("content")) {
                        Cursor cursor = getContentResolver().query(imageUri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                            cursor.close();
                        }
                    } else {
                        fileName = imageUri.getLastPathSegment();
                    }
                    if (fileName != null) {
                        // Keep only the last name part so the copy stays inside the cache folder
                        fileName = new File(fileName).getName();
                    }
                    // For example, a display name of a/b/photo.jpg is cut down to photo.jpg,
                    // giving a path of cacheDir/photo.jpg; an existing file with that name is
                    // deleted and replaced.
                    cachedFilePath = getCacheDir() + "/" + fileName;
                    File file = new File(cachedFilePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    InputStream inputStream = getContentResolver().openInputStream(imageUri);
                    OutputStream out = new FileOutputStream(file);
                    // Copies through a 1 KB buffer until read returns no more bytes.
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    filePaths.add(cachedFilePath);
                    inputStream.close();
                    out.close();
                }
                // Put only after the loop, so an exception on any file leaves the extra unset and
                // drops every path collected so far.
                getIntent().putStringArrayListExtra("SHARE_FILE_URL", filePaths);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        navigateAfterIntro();
    }

    /**
     * The saved login type picks the call: 1 uses loginFlowEncrypted when the login state is
     * complete and the walkthrough otherwise, 2 uses loginWithProvider, 3 and 11 use
     * loginWithIdAndPassword, 4 uses loginWithCode, and 0 uses loginWithTypeN. Any other value
     * does nothing.
     */
    private void navigateAfterIntro() {
        try {
            if ("1".equals(BizPref.Config.getLoginType(this))) {
                if ("complete".equals(BizPref.Config.getLoginState(this))) {
                    loginApi.loginFlowEncrypted(BizPref.Config.getUserId(this), "", BizPref.Config.getSubDomain(this));
                } else {
                    startActivityForResult(new Intent(this, Walkthroughs.class), requestCodeWalkthrough);
                }
            } else if ("2".equals(BizPref.Config.getLoginType(this))) {
                loginApi.loginWithProvider(BizPref.Config.getLoginType(this), BizPref.Config.getUserId(this),
                        BizPref.Config.getRgsnDttm(this), BizPref.Config.getUserPassword(this), null, BizPref.Config.getSubDomain(this));
            } else if ("3".equals(BizPref.Config.getLoginType(this))) {
                loginApi.loginWithIdAndPassword(BizPref.Config.getLoginType(this), BizPref.Config.getUserId(this),
                        BizPref.Config.getUserPassword(this), null, BizPref.Config.getSubDomain(this));
            } else if ("4".equals(BizPref.Config.getLoginType(this))) {
                loginApi.loginWithCode(BizPref.Config.getUserId(this), "", BizPref.Config.getSubDomain(this));
            } else if ("0".equals(BizPref.Config.getLoginType(this))) {
                loginApi.loginWithTypeN(BizPref.Config.getUserId(this), "");
            } else if ("11".equals(BizPref.Config.getLoginType(this))) {
                loginApi.loginWithIdAndPassword(BizPref.Config.getLoginType(this), BizPref.Config.getUserId(this),
                        BizPref.Config.getUserPassword(this), null, BizPref.Config.getSubDomain(this));
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

// ======== Dialogs & utilities ========

    private void showMdmErrorDialog(int resultCode, String msg, MaterialDialog.SingleButtonCallback cb)
    {
        String title = getString(R.string.ANOT_A_000);
        // The code is appended on a new line, for example the message followed by (code : -101).
        String message = msg + "\n(code : " + resultCode + ")";
        // Only one MDM dialog is shown at a time: a showing errorDialog or updateDialog is
        // dismissed first, and the new dialog replaces errorDialog.
        if (errorDialog != null && errorDialog.isShowing())
            errorDialog.dismiss();
        if (updateDialog != null && updateDialog.isShowing())
            updateDialog.dismiss();
        if (!isFinishing())
        {
            // The dialog cannot be cancelled: confirm runs the caller's callback, and decline
            // exits through exitAfterError.
            errorDialog = new MaterialDialog.Builder(NewIntroduce.this).title(title).content(message)
                    .positiveText(R.string.ANOT_A_001).negativeText(R.string.ANOT_A_002).cancelable(false).onPositive(cb)
                    .onNegative((d, w) -> exitAfterError(d, w)).show();
        }
    }

    private void shutdownLibraries() {
        // Uses the instance returned by n() when it is non-null, and otherwise the one from o()
        // with the application context, then calls N on it.
        DroidXLibraryManager dxmgr = DroidXLibraryManager.n();
        if (dxmgr != null) {
            dxmgr.N();
        } else {
            DroidXLibraryManager.o(getApplicationContext()).N();
        }
    }

    private void finishOnDecline(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    /**
     * Resends the version request through requestFlowMgDelayed, which waits 2 s.
     */
    private void retryFlowRequest(MaterialDialog dialog, DialogAction which) {
        requestFlowMgDelayed();
    }

    /**
     * Runs the office login again with the flag captured when the dialog was built.
     */
    private void retryOfficeLogin(boolean isError, MaterialDialog dialog, DialogAction which) {
        loginAgentOffice(isError);
    }



    /**
     * exitOnDecline, exitOnConfirm and exitAfterError are identical, each finishing and then
     * shutting down the DroidX library; they differ only in which dialog button uses them.
     */
    private void exitOnDecline(MaterialDialog dialog, DialogAction which) {
        finish();
        shutdownLibraries();
    }

    private void exitOnConfirm(MaterialDialog dialog, DialogAction which) {
        finish();
        shutdownLibraries();
    }

    private void exitAfterError(MaterialDialog dialog, DialogAction which) {
        finish();
        shutdownLibraries();
    }

    /**
     * Confirm resends the version request after 2 s; decline just finishes the activity.
     */
    private void showStoreRetryDialog() {
        if (!isFinishing()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(R.string.COMM_A_058)
                    .positiveText(R.string.ANOT_A_001)
                    .onPositive((d, w) -> retryFlowRequest(d, w))
                    .negativeText(R.string.ANOT_A_002)
                    .onNegative((d, w) -> finishOnDecline(d, w))
                    .show();
        }
    }

    /**
     * Attached to both update dialogs, so a back press inside a dialog that cannot be cancelled
     * can still exit the app with a double press.
     */
    private DialogInterface.OnKeyListener keyListener = (dialog, keyCode, event) -> handleBackKey(dialog, keyCode, event);

    private boolean handleBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-up of BACK counts. Presses at t=10000 and t=11500 exit, because the second
        // falls within 2000 ms; presses at t=10000 and t=12500 only show the toast again and reset
        // the timer.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            long currentTime = System.currentTimeMillis();
            if (currentTime > lastBackPressTime + 2000) {
                lastBackPressTime = currentTime;
                showBackPressToast();
                return true;
            }
            if (currentTime <= lastBackPressTime + 2000) {
                dialog.dismiss();
                // On exit the app-exit flag is set and every activity in this task is finished.
                SessionStore.setAppExit(true);
                ActivityCompat.finishAffinity(this);
                toast.cancel();
                return true;
            }
        }
        return false;
    }

    public void showBackPressToast() {
        toast = UIUtils.CollaboToast.makeText(this, NewIntroduce.this.getString(R.string.TFINISH_A_000), Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Called from the optional update dialog; openStoreOrUrl also finishes this activity.
     */
    private void openStoreFromUpdate(String link, MaterialDialog dialog, DialogAction which) {
        openStoreOrUrl(link);
    }

    /**
     * Choosing later on the optional update continues startup as if there were no update.
     */
    private void proceedAfterLaterUpdate(MaterialDialog dialog, DialogAction which) {
        proceedToLogin();
    }

    /**
     * Used when the latest version is above the installed one but the minimum is met, at most once
     * per due day; the negative button continues to proceedToLogin.
     */
    private void showForceUpdateDialog(String message, final String url) {
        if (!isFinishing()) {
            new MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(message)
                    .cancelable(false)
                    .keyListener(keyListener)
                    .positiveText(R.string.ANOT_A_001)
                    .onPositive((d, w) -> openStoreFromUpdate(url, d, w))
                    .negativeText(R.string.ANOT_A_002)
                    .onNegative((d, w) -> proceedAfterLaterUpdate(d, w))
                    .show();
        }
    }

    public void openStoreOrUrl(String updateUrl)
    {
        // An empty URL falls back to the market details link for this package name; either way the
        // activity finishes after starting the viewer.
        if(TextUtils.isEmpty(updateUrl))
            updateUrl = "market://details?id=" + getPackageName();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
        finish();
    }

    // Base64 SHA hash of the first readable app signature
    private static String getKeyHash(Context context) {
        // Returns null when there is no package info or no signature could be hashed; otherwise it
        // returns the first signature's SHA-1 digest in Base64 without line breaks.
        PackageInfo packageInfo = Utility.getPackageInfo(context, PackageManager.GET_SIGNATURES);
        if (packageInfo == null) {
            return null;
        }
        for (Signature signature : packageInfo.signatures) {
            try {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                // try the next signature
            }
        }
        return null;
    }

    // ======== Root / suspicious device detection ========

    private boolean isDeviceRooted() {
        // Checks run in order and stop at the first hit: the su file paths, starting su, a
        // which-style lookup, the test-keys build tag, and then whether a rooting-tool package is
        // installed.
        if (hasSuBinaryFile())
            return true;
        if (canExecSu())
            return true;
        if (canRunWhichSu())
            return true;
        if (hasTestKeys())
            return true;
        return isMagiskInstalled();
    }

    private boolean isMagiskInstalled() {
        try {
            // A successful lookup means the package is installed; NameNotFoundException means it
            // is not.
            getPackageManager().getPackageInfo("com.topjohnwu.magisk", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean hasSuBinaryFile() {
        // The path list comes from BizPref.Config.getSuBinaryPaths and is read again on every loop
        // pass.
        for (int idx = 0; idx < BizPref.Config.getSuBinaryPaths().length; idx++) {
            File su = new File(BizPref.Config.getSuBinaryPaths()[idx]);
            if (su.exists()) {
                return true;
            }
        }
        return false;
    }

    private boolean canExecSu() {
        try {
            // Counts as rooted whenever the command starts at all; the process output and exit
            // code are not checked. A start failure throws IOException, which is caught below as
            // Exception and logged.
            Runtime.getRuntime().exec(BizPref.Config.getSuName());
            return true;
        } catch (Error ignored) {
            return false;
        } catch (Exception e) {
            PrintLog.printException(NewIntroduce.class.getCanonicalName(), e);
            return false;
        }
    }

    private boolean canRunWhichSu() {
        Process process = null;
        boolean suExists = false;
        try {
            // Any output line means su was found; no output, or any Throwable, leaves the result
            // false. The process is destroyed in finally either way.
            process = Runtime.getRuntime().exec(BizPref.Config.getSuWhichCommand());
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            suExists = in.readLine() != null;
        } catch (Throwable ignored) {
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return suExists;
    }

    private boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        // A null Build.TAGS counts as not matching.
        return buildTags != null && buildTags.contains(BizPref.Config.getTestKeysTag());
    }

    // ======== Comm callbacks ========

    @Override
    public void msgTrRecv(String scrNo, Object data)
    {
        try
        {
            // The version reply first stores the member, forgot-ID and forgot-password URLs, then
            // compares version numbers.
            if (scrNo.equals("FLOW_MG_R001"))
            {
                TX_FLOW_MG_R001_RES resTx = new TX_FLOW_MG_R001_RES(this, data, scrNo);
                BizPref.Config.setMemberUrl(this, resTx.getMemberUrl());
                BizPref.Config.setForgetIdUrl(this, resTx.getForgetIdUrl());
                BizPref.Config.setForgetPwUrl(this, resTx.getForgetPwUrl());

                // Update check via version code comparison
                int forceUpdateCode = Integer.parseInt(resTx.getLatestVersion().replace(".", "").replace(",", "").trim());
                // Version strings become integers by removing dots and commas; for example, a
                // latest version of 2.5.0 gives 250, a minimum of 2.4.0 gives 240, and an
                // installed 2.4.1 gives 241, which leads to the optional update branch.
                int fullUpdateCode = Integer.parseInt(resTx.getMinimumVersion().replace(".", "").replace(",", "").trim());
                int currentVersionCode = Integer.parseInt(
                        getPackageManager().getPackageInfo(getPackageName(), 0).versionName.replace(".", "").replace(",", "").trim()
                );
                // Kept for handleCompromisedDevice, which runs later inside proceedToLogin.
                latestVersionName = resTx.getVersionFlag();

                String forceDesc = resTx.getUpdateMessage();
                String fullDesc = resTx.getForceUpdateMessage();
                // When the reply's force-update message is empty, the regular update message is
                // used for both dialogs.
                if (TextUtils.isEmpty(fullDesc))
                {
                    fullDesc = forceDesc;
                }

                // Minimum version above the installed one: the dialog from showUpdateDialog
                // appears on every launch, and this branch never reaches proceedToLogin.
                if (fullUpdateCode > currentVersionCode)
                {
                    showUpdateDialog(fullDesc, resTx.getUpdateUrl());
                    BizPref.Config.setUpdateCheckDate(this, todayDate);
                }
                else if (forceUpdateCode > currentVersionCode)
                {
                    // Latest version above the installed one with the minimum met: the optional
                    // dialog appears only when isDailyCheckDue reports a due check; otherwise
                    // login goes ahead silently.
                    if (isDailyCheckDue())
                    {
                        showForceUpdateDialog(forceDesc, resTx.getUpdateUrl());
                        BizPref.Config.setUpdateCheckDate(this, todayDate);
                    }
                    else
                    {
                        proceedToLogin();
                    }
                }
                else
                {
                    proceedToLogin();
                }
            }
            else if (scrNo.equals("COLABO2_INVT_R001"))
            {
                TX_COLABO2_INVT_R001_RES resTx = new TX_COLABO2_INVT_R001_RES(this, data, scrNo);
                // An empty company or inviter name means the invitation did not resolve: the
                // invite flag and key are cleared and proceedToLogin runs again, which then takes
                // the path without an invite unless the clipboard yields a new key.
                if (TextUtils.isEmpty(resTx.getCompanyName()) || TextUtils.isEmpty(resTx.getInviterName()))
                {
                    BizPref.Config.setInviteLogin(this, false);
                    SessionStore.setInviteKey("");
                    proceedToLogin();
                }
                else
                {
                    NewIntroduce.this.startActivity(new Intent(NewIntroduce.this, LoginByInvite.class));
                    NewIntroduce.this.finish();
                }
            }
            else
            {
                // Any other screen number also goes to proceedToLogin.
                proceedToLogin();
            }
        }
        catch (Exception e)
        {
            ErrorUtils.showError(this, getString(R.string.DEMSG_A_000), e);
        }
    }

    // True when more than a day has passed since the last update check, or no check was saved yet
    public boolean isDailyCheckDue() {
        boolean result = false;
        try {
            Date today_date = new Date(System.currentTimeMillis());
            // Locale.ROOT keeps the formatted date in plain ASCII digits whatever the device
            // locale is.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            todayDate = simpleDateFormat.format(today_date);
            String prevDate = BizPref.Config.getUpdateCheckDate(this);
            // The stored yyyy-MM-dd value is turned into yyyyMMdd before it goes to getDaysSince.
            prevDate = prevDate.replaceAll("-", "");
            long diffTime = FormatUtil.getDaysSince(prevDate);
            // More than one day must have passed; a difference of exactly 1 is not due.
            if (diffTime > 1)
                result = true;

            // When no date is stored yet, the check also counts as due and today's date is saved
            // right away.
            if (TextUtils.isEmpty(BizPref.Config.getUpdateCheckDate(this)))
            {
                result = true;
                BizPref.Config.setUpdateCheckDate(this, todayDate);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return result;
    }


    @Override
    public void msgTrSend(String scrNo) {
        try {
            // The version request carries the OS type, package name and app signature, and is sent
            // with false as the last argument, whereas the invitation request passes true.
            if (scrNo.equals("FLOW_MG_R001")) {
                TX_FLOW_MG_R001_REQ reqTx = new TX_FLOW_MG_R001_REQ(this, "FLOW_MG_R001");
                reqTx.setOsType("ANDROID");
                reqTx.setPackageName(getPackageName());
                reqTx.setAppSignature(SignatureUtil.INSTANCE.getAppSignature(this));
                comTran.requestWithCommonUrl("FLOW_MG_R001", reqTx.getSendMessage(), false);
            } else if (scrNo.equals("COLABO2_INVT_R001")) {
                TX_COLABO2_INVT_R001_REQ reqTx = new TX_COLABO2_INVT_R001_REQ(this, "COLABO2_INVT_R001");
                // The invitation request uses the saved user ID and company ID together with the
                // invite key from SessionStore.
                reqTx.setUserId(BizPref.Config.getUserId(this));
                reqTx.setCompanyId(BizPref.Config.getUseInttId(this));
                reqTx.setInviteKey(SessionStore.getInviteKey());
                comTran.requestWithCommonUrl("COLABO2_INVT_R001", reqTx.getSendMessage(), true);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }



    @Override
    public void finish() {
        super.finish();
        // Every finish of this activity, whether from dialogs, openStoreOrUrl or onActivityResult,
        // passes -1 for both transition animations.
        overridePendingTransition(-1, -1);
    }

    @Override
    public void msgTrError(String error) throws Exception {
        // Offer to retry the request after an error
        progressBar.setVisibility(View.GONE);
        // Any transport error hides progress and, 500 ms later, offers the retry dialog; the error
        // text is not used.
        new Handler().postDelayed(() -> retryStoreCheck(), 500);
    }

    @Override
    public void msgTrCancel(String errorType) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than the in-app update, such as the walkthrough started with
        // requestCodeWalkthrough, finishes this activity.
        if (requestCode != requestCodeAppUpdate) {

            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While setBackPressLocked has set the flag, back goes to loginApi instead of closing the
        // splash screen.
        if (backPressLocked) {
            loginApi.handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The listener is unregistered only when initAppUpdateManager created the manager; dialogs
        // that are still showing are dismissed so they do not outlive the window.
        if (appUpdateManager != null)
        {
            appUpdateManager.unregisterListener(installStateListener);
        }

        if (errorDialog != null && errorDialog.isShowing())
        {
            errorDialog.dismiss();
        }

        if (updateDialog != null && updateDialog.isShowing())
        {
            updateDialog.dismiss();
        }

    }

    @Override
    public void onStateUpdate(Object installState) {
        // Every state update shows the restart snackbar; the state object is not checked.
        showRestartSnackbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 102 follows the -100 dialog in handleMdmError: when granted, it runs the same
            // install call, and both of its callbacks exit the app; when denied, nothing happens.
            case 102: // storage permission for the agent install
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mdmApi.B(this, new MDMAPI.FileDownloadProgressListener() {
                        @Override
                        public void a() {
                            PrintLog.printSingleLog("intro", "installAgent...onFailed");
                            finish();
                            shutdownLibraries();
                        }

                        @Override
                        public void b() {
                            PrintLog.printSingleLog("intro", "installAgent...onCompleted");
                            finish();
                            shutdownLibraries();
                        }
                    });
                }
                break;
            case 103: // storage permission for the store app update
                // 103 follows the -202 dialog in checkLatestStoreApp and repeats its store check
                // whatever the grant result was.
                mdmApi.f(storePackageName, new MDMAPI.MGuardCallbackListener() {
                    @Override
                    public void a(int resultCode, String msg) {
                        PrintLog.printSingleLog("intro", "CheckLatestStoreApp2...resultCode: " + resultCode + ", onCompleted :" + msg);
                        if (resultCode != 0) {
                            PrintLog.printSingleLog("intro", "agentCheckLatestStoreApp Fail resultCode >> " + resultCode);
                            handleMdmError(resultCode);
                        } else {
                            finish();
                            shutdownLibraries();
                        }
                    }
                }, this, true);
                break;
            // For the share codes, a grant copies the shared files, and a denial is recorded in
            // BizPref before login continues without them.
            case requestCodeShareSingle:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleSharedIntent(getIntent(), false);
                } else {
                    BizPref.Config.setStoragePermissionDenied(this, true);
                    navigateAfterIntro();
                }
                break;
            case requestCodeShareMultiple:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    handleSharedIntent(getIntent(), true);
                } else {
                    BizPref.Config.setStoragePermissionDenied(this, true);
                    navigateAfterIntro();
                }
                break;
            default:
                break;
        }
    }


    // =============
    private void handleMdmError(int resultCode) {
        // Hides progress and turns the MDM result code into a dialog: -100 installs or first asks
        // for permission, -101 calls p before exiting, -10 and -14 use the invalid-app and rooting
        // alerts, and every other code's confirm button finishes and shuts down the library.
        progressBar.setVisibility(View.GONE);

        PrintLog.printSingleLog("intro", "MDM Error resultCode >>" + resultCode);
        // oldAgentMsg is used for -1001, and newAgentMsg for every code that has no case of its
        // own.
        String oldAgentMsg = getString(R.string.DBFI_A_014);
        String newAgentMsg = getString(R.string.DBFI_A_015);
        switch (resultCode) {
            case -100: // agent install or update required
                String msgUpdate = getString(R.string.DBFI_A_010);
                showMdmErrorDialog(resultCode, msgUpdate, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Write install permission
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                                && ContextCompat.checkSelfPermission(NewIntroduce.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Without storage permission the request goes out with code 102, and
                            // onRequestPermissionsResult resumes the install from there.
                            requestPermissionWithRationale(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    getString(R.string.PRJCREATE_A_035),
                                    102);
                        } else {
                            // 설치/업데이트
                            mdmApi.B(NewIntroduce.this, new MDMAPI.FileDownloadProgressListener() {
                                @Override
                                public void a() {
                                    PrintLog.printSingleLog("intro", "installAgent...onFailed");
                                    finish();
                                    shutdownLibraries();
                                }

                                @Override
                                public void b() {
                                    PrintLog.printSingleLog("intro", "installAgent...onCompleted");
                                    finish();
                                    shutdownLibraries();
                                }
                            });
                        }
                    }
                });
                break;
            case -101:
                String msgFailed = getString(R.string.DBFI_A_009);
                showMdmErrorDialog(resultCode, msgFailed, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mdmApi.p(NewIntroduce.this);

                        finish();
                        shutdownLibraries();
                    }
                });
                break;
            case -1: // ERR_MDM_FAILED
                PrintLog.printSingleLog("intro", "ERR_MDM_FAILED");

                String msgFail = getString(R.string.DBFI_A_008);
                showMdmErrorDialog(resultCode, msgFail, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                        shutdownLibraries();
                    }
                });
                break;
            case -10:
                alertDialog2.showInvalidAppAlert();
                break;
            case -14:
                alertDialog2.showRootingAlert();
                break;
            case -103:
                String msgNotInstalled = getString(R.string.DBFI_A_012);
                showMdmErrorDialog(resultCode, msgNotInstalled, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                        shutdownLibraries();
                    }
                });
                break;
            case -202:
                String msgNotLatest = getString(R.string.DBFI_A_013);
                showMdmErrorDialog(resultCode, msgNotLatest, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                        shutdownLibraries();
                    }
                });
                break;
            case -1001:
                showMdmErrorDialog(resultCode, oldAgentMsg, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                        shutdownLibraries();
                    }

                });
                break;
            case -10000:
                showMdmErrorDialog(resultCode, getString(R.string.DBFI_A_011), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                        shutdownLibraries();
                    }

                });
                break;
            default:
                showMdmErrorDialog(resultCode, newAgentMsg, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                        shutdownLibraries();
                    }
                });
                break;
        }
    }

    // Resends the version request after a 2 second delay
    public void requestFlowMgDelayed() {
        // Progress comes back on at once, while the request itself is posted to run 2000 ms later
        // on this thread's looper.
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> sendFlowMgRequest(), 2000);
    }

    /**
     * Sets the flag that onBackPressed reads to decide whether back goes to loginApi.
     */
    public void setBackPressLocked(boolean backPressLocked) {
        this.backPressLocked = backPressLocked;
    }
}
