/*
 * Signs a user in against the server and then decides which screen comes next. The login entry
 * calls send COLABO2_LOGIN_R002 or COLABO2_LOGIN_R003 through the shared comTran, and the answers
 * come back to this object's msgTrRecv, msgTrError and msgTrCancel. On success, saveLoginInfo
 * copies the response into BizPref, and checkEnterGuestRequiredProfile then queries
 * COLABO2_BUY_R001. That answer leads to the profile screen or to moveToCollaboList, which shows a
 * popup or calls requestBuyAndRoute to route by team-join state. When BizPref already holds a
 * login type, the entry calls skip the server login and continue straight from the stored session;
 * loginWithProvider's Kakao case is the one exception. Fields such as loginGubun, savedResponse
 * and savedPassword are set by the entry calls and read later in asynchronous callbacks, so each
 * answer depends on the call that started it.
 */
package com.brilalin.bizplay.collabo.tran.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.model.Profile;
import com.kakao.usermgmt.response.model.UserAccount;
import com.kakao.util.OptionalBoolean;
import com.kakao.util.helper.log.Logger;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.SecurityPledgeActivity;
import com.brilalin.bizplay.collabo.Walkthroughs;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.LogoutUtils;
import com.brilalin.bizplay.collabo.comm.util.RSAUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.profile.MyProfileActivity;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.login.LoginBranch;
import com.brilalin.bizplay.collabo.sign.EditPasswordSettingActivity;
import com.brilalin.bizplay.collabo.sign.ResetPasswordActivity;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FCM_PUSH_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FCM_PUSH_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R003_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGIN_R003_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_LOGOUT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CUR_TIME_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CUR_TIME_R001_RES;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_LOGIN_R103_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tx.TxMessage;

import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 로그인 요청과 로그인 이후의 화면 이동을 담당하는 API 클래스.
 */
public class LoginApi extends BizInterfaceAdapter {

    /**
     * The host screen is cast to BaseActivity in the constructor and in logoutLocal, so it must be
     * a BaseActivity. All intents, popups and preference writes go through it.
     */
    private final Activity hostActivity;
    /**
     * Bound to this object as listener, so answers to requests sent through it arrive in msgTrRecv
     * below. The BUY, FCM and time requests each build their own ComTran with an anonymous
     * adapter, so their answers never reach this class's msgTrRecv.
     */
    private ComTran comTran;

    // ─── Login fields ───────────────────────────────────────────────────────
    private final int requestCodeBrowser  = 1000;
    /**
     * Used when opening the password-setting screen for a 3001 answer. The constructor's result
     * listener reads this result but only acts on a browser result.
     */
    private final int requestCodePassword = 2000;
    /**
     * This is the only code the result listener handles even when the returned Intent is null,
     * because its branch never touches the data.
     */
    private final int requestCodeRetry    = 3000;
    /**
     * The first of two chained permission prompts. Whatever the user answers, the listener goes on
     * to ask again with requestCodePermission.
     */
    private final int requestCodeNotify   = 4000;
    /**
     * The second prompt in the chain. Its answer always leads on to
     * checkEnterGuestRequiredProfile, whether or not the permission was granted.
     */
    private final int requestCodePermission = 5000;

    /**
     * Starts as an empty string so the equals("Y") test in moveToCollaboList is false until
     * saveLoginInfo fills it from a login response.
     */
    private String entGuestInitYn = "";
    /**
     * Login-kind code set by each entry call: "0" for R002, "1" for the flow logins, "4" for the
     * code and agreement logins, and the caller's value otherwise. saveLoginInfo stores it as the
     * login type unless that type is cleared.
     */
    private String loginGubun;
    /**
     * Read in the 1002 branch to prefill the reset-password screen when the id looks like an email
     * address.
     */
    private String loginId;
    /**
     * Raw response kept while login pauses for the browser (R002 with a URL) or the password
     * screen (3001). openBrowser parses it, and a browser result of 0000 replays it through
     * saveLoginInfo.
     */
    private Object savedResponse = null;
    /**
     * Only loginWithTypeN and loginWithCode set this; after any other entry it stays null or keeps
     * an older value. It is passed on to the browser, SecurityPledgeActivity and LoginBranch.
     */
    private String savedPassword  = null;
    /**
     * Passed as the progress flag by most login requests. The constructor sets it from whether a
     * login type is stored, and showLoadingView turns it off.
     */
    private boolean showProgress = true;
    /**
     * Set with upgradeUrl by setUpgradeRequired. When true, moveToCollaboList shows
     * showUpgradeComplete, unless a join popup or guest-profile case comes first.
     */
    private boolean upgradeRequired = false;
    private String upgradeUrl = "";
    /**
     * Only matters together with Conf.isPremiumBetaBuild, where it makes moveToCollaboList show
     * the premium popup.
     */
    private boolean firstLogin = false;
    /**
     * Tells requestBuyAndRoute how to treat team-join state "1". When true it opens the main
     * screen directly, and when false it shows the business popup. moveToCollaboList sets it for
     * stored states other than "0" and "2", and a state "0" answer clears it.
     */
    private boolean directEntry = false;
    /**
     * Set once a team-join flow has started, by requestBuyAndRoute or showJoinRequestPopup.
     * resumeAfterPopup re-queries the join state only when this is true.
     */
    private boolean popupShown = false;
    /**
     * Checked first in moveToCollaboList after the guest-profile case, so it overrides the upgrade
     * and premium popups.
     */
    private boolean joinPopupRequired = false;
    /**
     * Re-entry guard read only by loginWithIdAndPassword. It is cleared on every R003 answer, on
     * msgTrError and on msgTrCancel.
     */
    private boolean loggingIn = false;

    // ─── 팝업 뷰 ────────────────────────────────────────────────────────────
    private TextView loginErrorView;
    /**
     * Loading overlay added by showLoadingView. It stays null when the content view is not a
     * FrameLayout, which is why hideLoadingView checks for null.
     */
    private View loadingView;
    private View upgradeCompleteView;
    private View signCompleteView;
    private View teamJoinView;
    /**
     * Shared by showBusinessPopup, showExistAccountPopup and showJoinRequestPopup. Each call
     * replaces this reference with a newly inflated view, and resumeAfterPopup clears it.
     */
    private View businessPopupView;

    // ────────────────────────────────────────────────────────────────────────

    public LoginApi(Activity activity) {
        // The constructor wires this object into the host. Login answers come back through
        // comTran, and the host's permission and activity results come back through the two
        // listeners registered below.
        hostActivity = activity;
        comTran = new ComTran(hostActivity, this);

        // A non-empty stored login type means an earlier session is reused, so no progress
        // indicator is shown. An empty type means a fresh server login that shows progress.
        if ("".equals(BizPref.Config.getLoginType(hostActivity))) {
            setShowProgress(true);
        } else {
            setShowProgress(false);
        }

        ((BaseActivity) hostActivity).setRequestPermissionResultListener(new BaseActivity.RequestPermissionResult() {
            @Override
            public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

                // Only the two permission request codes are handled here; answers for any other
                // code are ignored.
                switch (requestCode) {

                    case requestCodeNotify:
                        try{
                            // Android delivers empty result arrays when a permission request is
                            // interrupted, so the length check keeps an empty array from being
                            // read.
                            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {     // 허가된 경우
                                BizPref.Config.setPermissionGrantedYn(hostActivity,"Y");
                                ((BaseActivity) hostActivity).requestPermission(4, requestCodePermission);
                            } else {
                                // On denial the phone-state permission is only marked as
                                // requested, and the chain still moves on to the second prompt.
                                BizPref.Config.setPhoneStatePermissionRequested(hostActivity,true);
                                ((BaseActivity) hostActivity).requestPermission(4, requestCodePermission);
                            }
                        } catch (Exception e){
                            PrintLog.printException(this.getClass().getCanonicalName(), e);
                        }
                        break;

                    // After the second prompt, a grant resets the requested mark and records the
                    // grant. Both outcomes then continue the login.
                    case requestCodePermission:
                        try {
                            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {     // 허가된 경우
                                BizPref.Config.setPhoneStatePermissionRequested(hostActivity,false);
                                BizPref.Config.setPermissionGrantedYn(hostActivity,"Y");
                            }
                            checkEnterGuestRequiredProfile();
                        } catch (Exception e){
                            PrintLog.printException(this.getClass().getCanonicalName(), e);
                        }
                        break;
                }

            }
        });


        ((BaseActivity) hostActivity).setActivityResultListener(new BaseActivity.ActivityResult() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                // Browser and password results are only read when data is non-null, because their
                // branch calls data.hasExtra. The retry code is let through regardless.
                if (data != null || requestCode == requestCodeRetry) {
                    switch (requestCode) {
                        case requestCodeBrowser:
                        case requestCodePassword:
                            try {
                                if (data.hasExtra("RESULT")) {
                                    String rsltCd = data.getStringExtra("RESULT");
                                    // Only a browser result of "0000" completes the paused R002
                                    // login, by replaying savedResponse and continuing. A
                                    // password-screen result of "0000" reaches this test but takes
                                    // no action.
                                    if ("0000".equals(rsltCd) && requestCode == requestCodeBrowser) {
                                        saveLoginInfo(savedResponse);
                                        checkEnterGuestRequiredProfile();
                                    }
                                }
                            } catch (Exception e) {
                                PrintLog.printException(this.getClass().getCanonicalName(), e);
                            }
                            break;
                        // A retry result continues from the stored session without sending any new
                        // login request.
                        case requestCodeRetry:
                            try {
                                checkEnterGuestRequiredProfile();
                            } catch (Exception e) {
                                PrintLog.printException(this.getClass().getCanonicalName(), e);
                            }
                            break;
                    }
                }
            }
        });
    }

    // ─── Public API ─────────────────────────────────────────────────────────

    /**
     * COLABO2_LOGIN_R002 로그인 (loginGubun "0").
     *
     * @param newPwd 비밀번호 (savedPassword 로 보관)
     */
    public void loginWithTypeN(@NonNull String lgnId, @NonNull String newPwd) {
        try {
            this.loginGubun = "0";
            this.loginId    = lgnId;

            // A fresh R002 is sent only when no login type is stored. Otherwise the stored session
            // is reused and the password argument is not used.
            if (TextUtils.isEmpty(BizPref.Config.getLoginType(hostActivity))) {
                TX_COLABO2_LOGIN_R002_REQ req = new TX_COLABO2_LOGIN_R002_REQ(hostActivity, "COLABO2_LOGIN_R002");
                req.setLoginId(lgnId);
                req.setPwd(newPwd);
                req.setChannelId(BizPref.Config.getChannelId(hostActivity));
                req.setPhone(BizPref.Config.getClphNo(hostActivity));
                // Kept because the browser screen and the later R003-side handoffs read it after
                // the asynchronous answer arrives.
                this.savedPassword = newPwd;
                // The answer is handled in msgTrRecv's COLABO2_LOGIN_R002 branch, which may pause
                // for the browser or save and continue.
                comTran.requestWithCommonUrl("COLABO2_LOGIN_R002", req.getSendMessage(), showProgress);
            } else {
                checkEnterGuestRequiredProfile();
            }
        } catch (Exception e) {
            ErrorUtils.showError(hostActivity, hostActivity.getString(R.string.DEMSG_A_000), e);
        }
    }

    /**
     * Copies a login response into BizPref and decides which login type to remember. It is called
     * with the raw JSONArray from R002, R003 or a replayed savedResponse. Callers always continue
     * with checkEnterGuestRequiredProfile or LoginBranch afterwards, even when this method fails,
     * because exceptions are logged here and not rethrown.
     */
    private void saveLoginInfo(Object data) {
        try {
            // A response that is not a JSONArray fails this cast before anything is stored. The
            // exception is caught below and only logged.
            COLABO2_LOGIN_R103_RES r = new COLABO2_LOGIN_R103_RES((JSONArray) data);

            TX_COLABO2_LOGIN_R003_RES res = new TX_COLABO2_LOGIN_R003_RES(hostActivity, data, "COLABO2_LOGIN_R003");

            // && binds tighter than ||, so the type is cleared either when login kind "4" comes
            // with both agreement and pledge flags "Y", or whenever certYn is "N". Example:
            // loginGubun "1" with certYn "N" clears the type, so the next entry call sends a fresh
            // login instead of reusing the session.
            if("4".equals(loginGubun) && "Y".equals(r.getWrittenAgreementYn()) && "Y".equals(r.getNeedPledgeYn())
                    || ("N").equals(res.getCertYn())) {
                BizPref.Config.setLoginType(hostActivity, "");
            } else {
                BizPref.Config.setLoginType(hostActivity, loginGubun);
            }

            BizPref.Config.setEncryptedCurTime(hostActivity);
            BizPref.Config.setEncryptedUserId(hostActivity, r.getUserId());
            BizPref.Config.setEncryptedUserNm(hostActivity, r.getUserNm());
            BizPref.Config.setNeedPledgeYn(hostActivity, r.getNeedPledgeYn());
            BizPref.Config.setLnggDsnc(hostActivity, r.getLnggDsnc());
            BizPref.Config.setUseInttId(hostActivity, r.getUseInttId());
            BizPref.Config.setCmpnNo(hostActivity, r.getCmpnNo());
            BizPref.Config.setJbclNm(hostActivity, r.getJbclNm());
            BizPref.Config.setBsnnNm(hostActivity, r.getBsnnNm());
            BizPref.Config.setBsnnNo(hostActivity, r.getBsnnNo());
            BizPref.Config.setStts(hostActivity, r.getStts());
            BizPref.Config.setUserDsnc(hostActivity, r.getUserDsnc());
            BizPref.Config.setEncryptedClphNo(hostActivity, r.getClphNo());
            BizPref.Config.setEmail(hostActivity, r.getEml());
            BizPref.Config.setWrittenAgreementYn(hostActivity, r.getWrittenAgreementYn());
            BizPref.Config.setWrittenAgreementCntn(hostActivity, r.getWrittenAgreementCntn());
            BizPref.Config.setProfilePhoto(hostActivity, r.getPrflPhtg());
            BizPref.Config.setRegisterDttm(hostActivity, r.getRgsnDttm());
            BizPref.Config.setChannelId(hostActivity, r.getChnlId());
            BizPref.Config.setPtlId(hostActivity, r.getPtlId());
            BizPref.Config.setListViewCd(hostActivity, r.getListViewCd());
            // The R003 certificate branch in msgTrRecv sets this state back to empty right after
            // this call.
            BizPref.Config.setLoginState(hostActivity,"complete");
            if (BizPref.Config.isNewUser(hostActivity)) {
                BizPref.Config.setIsFirst(hostActivity, false);
            }

            // Read by moveToCollaboList. A value of "Y" sends the user to the profile screen
            // unless a walkthrough or beta build is configured.
            entGuestInitYn = r.getEntGuestInitYn();

            PrintLog.printSingleLog("sds", "getWRITTEN_AGREEMENT_YN() >> " + r.getWrittenAgreementYn());
            PrintLog.printSingleLog("sds", "getWRITTEN_AGREEMENT_CNTN() >> " + r.getWrittenAgreementCntn());

            PrintLog.printSingleLog("sds", "loginGubun >> " + loginGubun + " // getLogintype >> " + BizPref.Config.getLoginType(hostActivity));

            PrintLog.printSingleLog("sds", "mEntGuestInitYn >> " + entGuestInitYn);

            PrintLog.printSingleLog("sds", "res.getUSER_ID() >> " + r.getUserId());
            PrintLog.printSingleLog("sds", "res.getUSER_NM() >> " + r.getUserNm());
            PrintLog.printSingleLog("sds", "res.getLNGG_DSNC() >> " + r.getLnggDsnc());
            PrintLog.printSingleLog("sds", "res.getUSE_INTT_ID() >> " + r.getUseInttId());
            PrintLog.printSingleLog("sds", "res.getBSNN_NM() >> " + r.getBsnnNm());
            PrintLog.printSingleLog("sds", "res.getBSNN_NO() >> " + r.getBsnnNo());
            PrintLog.printSingleLog("sds", "res.getSTTS() >> " + r.getStts());
            PrintLog.printSingleLog("sds", "res.getUSER_DSNC() >> " + r.getUserDsnc());
            PrintLog.printSingleLog("sds", "res.getCLPH_NO() >> " + r.getClphNo());
            PrintLog.printSingleLog("sds", "res.getEML() >> " + r.getEml());
            PrintLog.printSingleLog("sds", "res.getPRFL_PHTG() >> " + r.getPrflPhtg());
            PrintLog.printSingleLog("sds", "res.getRGSN_DTTM() >> " + r.getRgsnDttm());
            PrintLog.printSingleLog("sds", "res.getCHNL_ID() >> " + r.getChnlId());
            PrintLog.printSingleLog("sds", "res.getPTL_ID() >> " + r.getPtlId());

            PrintLog.printSingleLog("sds", "BizPref.Config.getUserId() >> " + BizPref.Config.getUserId(hostActivity));
            PrintLog.printSingleLog("sds", "BizPref.Config.getUserName() >> " + BizPref.Config.getUserName(hostActivity));
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Handler for the 4008 dialog's button. It opens the URL from the login response with an
     * ACTION_VIEW intent in whichever app handles it. The dialog arguments are unused and only
     * match the listener's shape.
     */
    private void openResultUrl(COLABO2_LOGIN_R103_RES res, DialogInterface di, int i) {
        Intent implicitIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(res.getUrl()));
        hostActivity.startActivity(implicitIntent);
    }

    /**
     * Final step of every branch in logoutByLoginType. It runs the app-wide logout with the host's
     * collabo object.
     */
    private void logoutLocal() {
        LogoutUtils.INSTANCE.logout(hostActivity, ((BaseActivity) hostActivity).getCollabo());
    }

    /**
     * Chooses where a logged-in user goes. The guest-profile case is tested first. Then come, in
     * this order, the join popup, the upgrade popup, the premium popup (beta build plus first
     * login only), and finally a BUY_R001 query that routes by team-join state.
     */
    private void moveToCollaboList() {
        PrintLog.printSingleLog("sds", "moveCollaboListActivity // loginGubun >> " + loginGubun);

        // Example: entGuestInitYn "Y" with all three Conf flags false opens MyProfileActivity. The
        // same value with Conf.usesWalkthrough true falls through to the popup checks.
        if(entGuestInitYn.equals("Y") && !Conf.usesWalkthrough && !Conf.isPremiumBetaBuild && !Conf.usesGuideWalkthrough) {
            Intent intent = new Intent(hostActivity, MyProfileActivity.class);
            intent.putExtra("GO_MAIN", true);
            intent.putExtra("ENTER_GUEST_REQUIRED_PROFILE", true);
            // Copies the host's own extras into the new intent so data the login screen was
            // started with reaches the next screen.
            intent.putExtras(hostActivity.getIntent());
            // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the next screen cannot
            // return to the login screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            hostActivity.startActivity(intent);
            hostActivity.finish();
        } else {
            if (joinPopupRequired) {
                showJoinRequestPopup();
            } else if (upgradeRequired) {
                showUpgradeComplete();
            } else if (Conf.isPremiumBetaBuild && firstLogin) {
                showPremiumPopup();
            } else {
                // Stored states "0" and "2" query without direct entry. Any other stored value
                // sets directEntry, so a state "1" answer then opens the main screen instead of
                // the business popup.
                if (BizPref.Config.getTeamJoinStts(hostActivity).equals("0")) {
                    requestBuyAndRoute();
                } else if (BizPref.Config.getTeamJoinStts(hostActivity).equals("2")) {
                    requestBuyAndRoute();
                } else {
                    directEntry = true;
                    requestBuyAndRoute();
                }
            }
        }
    }

    /**
     * Fetches the Firebase instance-id token and passes it to sendFcmPushToken. The listener is
     * bound to the host activity, so it is dropped if the activity stops first. No failure
     * listener is attached, so a failed fetch leaves the push-fail flag as it was.
     */
    private void registerFcmToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(hostActivity, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String deviceToken = instanceIdResult.getToken();
                        sendFcmPushToken(deviceToken);
                    }
                });
    }

    /**
     * Stores the token locally, then registers it with the server through COLABO2_FCM_PUSH_C001.
     * The outcome is recorded in PushRegistFailYn: "N" on an answer, "Y" on error or cancel.
     * checkEnterGuestRequiredProfile reads that flag to retry on the next login.
     */
    private void sendFcmPushToken(String fcmToken) {
        try {
            Context context = hostActivity.getApplicationContext();
            BizPref.Config.setPushToken(context, fcmToken);

            TX_COLABO2_FCM_PUSH_C001_REQ req = new TX_COLABO2_FCM_PUSH_C001_REQ(context, "COLABO2_FCM_PUSH_C001");
            req.setUserId(BizPref.Config.getUserId(context));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(hostActivity));
            req.setAppId(context.getPackageName());
            req.setFlowGubun("FLOW");
            req.setFcmToken(fcmToken);
            req.setDeviceType("FCM");
            req.setREMARK("Android");
            req.setDeviceId(BizPref.Device.getDeviceId(hostActivity));

            // This local ComTran shadows the field so the registration answer goes to this adapter
            // instead of the login msgTrRecv.
            ComTran comTran = new ComTran(hostActivity, new BizInterfaceAdapter() {
                @Override
                public void msgTrError(String strMsgId) throws Exception {
                    BizPref.Config.setPushRegistFailYn(hostActivity, "Y");
                }

                @Override
                public void msgTrRecv(String strMsgId, Object objMsg) {
                    BizPref.Config.setPushRegistFailYn(hostActivity, "N");
                }

                @Override
                public void msgTrCancel(String strMsgId) {
                    BizPref.Config.setPushRegistFailYn(hostActivity, "Y");
                }
            });
            // Sent without a progress indicator, so registration runs alongside the login flow.
            comTran.requestWithCommonUrl("COLABO2_FCM_PUSH_C001", req.getSendMessage(), false);

        } catch (Exception e) {
            ErrorUtils.showError(hostActivity, "[PushCenter]2131820871", e);
        }
    }

    /**
     * Reads the Kakao account with the Kakao SDK and turns it into an R003 login of kind "2". On
     * failure or a closed session it falls back to continuing from the stored session. When the
     * account is null, no request is sent and nothing further happens.
     */
    private void requestKakaoProfile(@Nullable String subDomain) {
        UserManagement.getInstance()
                .me(new MeV2ResponseCallback() {
                    @Override
                    public void onFailure(ErrorResult errorResult) {
                        super.onFailure(errorResult);
                        Logger.d("failed to get user info. msg=" + errorResult);
                        checkEnterGuestRequiredProfile();
                    }

                    @Override
                    public void onSessionClosed(ErrorResult errorResult) {
                        checkEnterGuestRequiredProfile();
                    }

                    @Override
                    public void onSuccess(MeV2Response response) {
                        Logger.d("UserProfile : " + response);
                        try {
                            UserAccount account = response.getKakaoAccount();
                            if (account != null) {

                                // Email and profile are only logged here. The empty branches cover
                                // accounts where the user has not yet agreed to share that data,
                                // and in that case the values stay null.
                                String email = account.getEmail();
                                if (email != null) {
                                    PrintLog.printSingleLog("sds", "kakao // email: " + email);
                                } else if (account.emailNeedsAgreement() == OptionalBoolean.TRUE) {
                                    // 동의 요청 후 이메일 획득 가능
                                }

                                Profile profile = account.getProfile();
                                if (profile != null) {
                                    PrintLog.printSingleLog("sds", "kakao // nickname: " + profile.getNickname());
                                    PrintLog.printSingleLog("sds", "kakao // profile image: " + profile.getProfileImageUrl());
                                    PrintLog.printSingleLog("sds", "kakao // thumbnail image: " + profile.getThumbnailImageUrl());
                                } else if (account.profileNeedsAgreement() == OptionalBoolean.TRUE) {
                                    // 동의 요청 후 프로필 정보 획득 가능
                                }

                                // The Kakao numeric id becomes the login id. A null email becomes
                                // "" and is sent as the secret.
                                String userId = String.valueOf(response.getId());
                                String userEmail = TextUtils.isEmpty(email) ? "" : email;
                                String userName = "";
                                String userPhotoURL = "";
                                if(profile != null) {
                                    // Example: nickname "" with id 12345 sends user name "12345".
                                    // A null profile leaves both the name and the photo empty.
                                    userName = TextUtils.isEmpty(profile.getNickname()) ? userId : profile.getNickname();
                                    userPhotoURL = TextUtils.isEmpty(profile.getProfileImageUrl()) ? "" : profile.getProfileImageUrl();
                                }
                                // Login kind "2" is the value logoutByLoginType later treats as a
                                // Kakao session.
                                requestLoginWithProfile("2", userId, userEmail, userName, userPhotoURL, subDomain);
                            }
                        } catch (Exception e) {
                            PrintLog.printException(this.getClass().getCanonicalName(), e);

                            checkEnterGuestRequiredProfile();
                        }
                    }
                });
    }

    /**
     * Builds and sends an R003 login for a provider profile. The id and secret are trimmed, the
     * nickname is not, and a non-empty subdomain is also saved to preferences. Progress is always
     * shown here, ignoring showProgress. Exceptions go to the caller.
     */
    private void requestLoginWithProfile(
            @NonNull String loginGubun,
            @NonNull String loginId,
            @NonNull String credential,
            @NonNull String nickname,
            @Nullable String userPhotoURL,
            @Nullable String subDomain
    ) throws Exception {
        TX_COLABO2_LOGIN_R003_REQ req = new TX_COLABO2_LOGIN_R003_REQ(hostActivity, "COLABO2_LOGIN_R003");
        req.setLoginGubun(loginGubun);
        req.setLoginId(loginId.trim());
        req.setSecret(credential.trim());
        req.setUserName(nickname);
        if(!TextUtils.isEmpty(subDomain)) {req.setSubDomain(subDomain); BizPref.Config.setSubDomain(hostActivity, subDomain);}
        if(!TextUtils.isEmpty(userPhotoURL)) req.setPhotoUrl(userPhotoURL);
        req.setDeviceId(BizPref.Device.getDeviceId(hostActivity));
        req.setDeviceName("Android_" + Build.MANUFACTURER + "_" + Build.MODEL);
        comTran.requestWithCommonUrl("COLABO2_LOGIN_R003", req.getSendMessage(), true);
    }

    /**
     * Ends the provider session matching the stored login type before clearing local state. Type
     * "2" logs out of Kakao, and type "3" signs out of Google and then revokes access. logoutLocal
     * runs only inside their completion callbacks, so the local logout happens after the provider
     * call finishes. Any other type logs out locally at once.
     */
    private void logoutByLoginType() {
        if ("2".equals(BizPref.Config.getLoginType(hostActivity))) {
            UserManagement.getInstance()
                    .requestLogout(new LogoutResponseCallback() {
                        @Override
                        public void onCompleteLogout() {
                            logoutLocal();
                        }
                    });

        } else if ("3".equals(BizPref.Config.getLoginType(hostActivity))) {

            // The client is rebuilt with default sign-in plus email so that signOut acts on the
            // same Google account configuration.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail().build();
            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(hostActivity, options);

            googleSignInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                // An OnCompleteListener fires on both success and failure, so revokeAccess and
                // then logoutLocal run even if the earlier step failed.
                googleSignInClient.revokeAccess().addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        logoutLocal();
                    }
                });
                }
            });
        } else {
            logoutLocal();
        }
    }

    /**
     * Shared continuation after every successful or reused login. It re-registers the push token
     * if the last attempt failed, then asks COLABO2_BUY_R001 whether guest profile input is
     * required. "Y" opens the profile screen and clears the task; anything else goes to
     * moveToCollaboList.
     */
    private void checkEnterGuestRequiredProfile() {
        try {
            BizPref.Config.setLoginCheckYn(hostActivity, "N");

            // The push registration runs in parallel with the BUY request below; neither waits for
            // the other.
            if ("Y".equals(BizPref.Config.getPushRegistFailYn(hostActivity))) {
                registerFcmToken();
            }

            PrintLog.printSingleLog("sds", "checkEnterGuestRequiredProfile >> ");

            TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(hostActivity, "COLABO2_BUY_R001");
            req.setUserId(BizPref.Config.getUserId(hostActivity));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(hostActivity));
            req.setDeviceId(BizPref.Device.getDeviceId(hostActivity));

            // Only msgTrRecv is overridden, so errors and cancels of this query get the adapter's
            // default handling and do not route anywhere from here.
            ComTran comTran = new ComTran(hostActivity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strMsgId, Object objMsg) {
                    super.msgTrRecv(strMsgId, objMsg);
                    try {
                        TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(hostActivity, objMsg, strMsgId);
                        PrintLog.printSingleLog("sds", "requestBuyR001 // getGUEST_INPUT_REQUIRED_YN >> " + res.getGuestInputRequiredYn());
                        // Saved before routing so that whichever screen opens next sees the
                        // current feature-deploy list.
                        BizPref.Config.setFuncDeployList(hostActivity, res.getFuncDeployList());

                        if ("Y".equals(res.getGuestInputRequiredYn())) {
                            Intent intent = new Intent(hostActivity, MyProfileActivity.class);
                            intent.putExtra("GO_MAIN", true);
                            intent.putExtra("ENTER_GUEST_REQUIRED_PROFILE", true);
                            intent.putExtras(hostActivity.getIntent());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            hostActivity.startActivity(intent);
                            hostActivity.finish();
                        } else {
                            moveToCollaboList();
                        }
                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                }
            });

            comTran.requestWithCommonUrl("COLABO2_BUY_R001", req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Queries COLABO2_BUY_R001 again and routes by team-join state: "0" shows the join-request
     * popup, "1" opens main or the business popup depending on directEntry, "2" shows the
     * existing-account popup, and any other value opens the main screen. Setting popupShown first
     * lets resumeAfterPopup repeat this query later.
     */
    private void requestBuyAndRoute() {
        try {
            popupShown = true;

            // Adjusts the host screen's back handling before any popup can appear. Only these two
            // host types are told, and other hosts keep their own behaviour.
            if(hostActivity instanceof com.brilalin.bizplay.collabo.NewIntroduce)
            {
                ((com.brilalin.bizplay.collabo.NewIntroduce)hostActivity).setBackPressLocked(true);
            }

            if(hostActivity instanceof com.brilalin.bizplay.collabo.sign.SelectSignTypeActivity)
            {
                ((com.brilalin.bizplay.collabo.sign.SelectSignTypeActivity)hostActivity).setLoginBackEnabled(true);
            }

            // Unlike the query in checkEnterGuestRequiredProfile, this request carries no device
            // id.
            TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(hostActivity, "COLABO2_BUY_R001");
            req.setUserId(BizPref.Config.getUserId(hostActivity));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(hostActivity));

            ComTran comTran = new ComTran(hostActivity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strMsgId, Object objMsg) {
                    try {
                        TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(hostActivity, objMsg, strMsgId);
                        BizPref.Config.setFuncDeployList(hostActivity, res.getFuncDeployList());

                        // State "0" stores the status and shows the join popup. directEntry is
                        // cleared afterwards, so a later state "1" answer shows the business popup
                        // instead of skipping it.
                        if(res.getTeamJoinState().equals("0")) {
                            BizPref.Config.setTeamJoinStts(hostActivity, "0");
                            showJoinRequestPopup();
                            directEntry = false;
                        } else if(res.getTeamJoinState().equals("1")) {
                            BizPref.Config.setTeamJoinStts(hostActivity, "1");
                            if(directEntry) {
                                Intent intent = new Intent(hostActivity, com.brilalin.bizplay.collabo.MaterialSlideMenuActivity.class);
                                // When the chatting-main setting is on, the chat list replaces the
                                // slide-menu screen as the main destination. The same choice is
                                // repeated at each main-screen exit.
                                if(CommonUtil.isChattingMainConfig(hostActivity)) {
                                    intent = new Intent(hostActivity, com.brilalin.bizplay.collabo.chatting.ChattingListActivity.class);
                                }
                                intent.putExtras(hostActivity.getIntent());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                hostActivity.startActivity(intent);
                                hostActivity.finish();
                            } else {
                                showBusinessPopup();
                            }
                        } else if(res.getTeamJoinState().equals("2")) {
                            BizPref.Config.setTeamJoinStts(hostActivity, "2");
                            showExistAccountPopup();
                        } else {
                            Intent intent = new Intent(hostActivity, com.brilalin.bizplay.collabo.MaterialSlideMenuActivity.class);
                            if(CommonUtil.isChattingMainConfig(hostActivity)) {
                                intent = new Intent(hostActivity, com.brilalin.bizplay.collabo.chatting.ChattingListActivity.class);
                            }
                            intent.putExtras(hostActivity.getIntent());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            hostActivity.startActivity(intent);
                            hostActivity.finish();
                        }
                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                }
            });

            comTran.requestWithCommonUrl("COLABO2_BUY_R001", req.getSendMessage(), true);
        } catch(Exception e) {
            // Failures here are only logged, and the user stays on the current screen.
            ErrorUtils.logException(e);
        }
    }

    /**
     * Packs the user id, the already AES-encrypted password, device id, device name and package
     * name into JSON. It then encrypts the JSON with RSAUtil.encryptJsonHybrid, using the session
     * key generated from the server key and the server key string itself. Any failure is rethrown
     * as IllegalStateException, which the flow-login callback catches and logs.
     */
    private String encryptLoginJson(
            String userId,
            String password,
            String decStr,
            SecretKey decKey
    ) {
        try {
            JSONObject payload = new JSONObject();
            payload.put("USER_ID", userId);
            payload.put("PWD", password);
            payload.put("ENCRYPT_YN", "YC");
            payload.put("ID_GB", "1");
            payload.put("DUID", BizPref.Device.getDeviceId(hostActivity));
            payload.put("DUID_NM", "Android_" + Build.MANUFACTURER + "_" + Build.MODEL);
            payload.put("APP_ID", hostActivity.getPackageName());

            return RSAUtil.encryptJsonHybrid(payload, decKey, decStr);

        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 팀 가입 요청 팝업이 한 번 표시된 뒤라면 팝업 참조를 비우고 가입 상태를 다시 조회한다.
     */
    public void resumeAfterPopup() {
        if (popupShown) {
            // Dropping the reference means the next popup inflate starts from a new view.
            businessPopupView = null;
            // Re-sending BUY_R001 picks up any change in join state. For example, an answer other
            // than "0", "1" or "2" now opens the main screen.
            requestBuyAndRoute();
        }
    }

    // ─── Login Logic ────────────────────────────────────────────────────────

    @Override
    public void msgTrError(String strMsgId) throws Exception {
        // Applies to any request sent through the shared comTran. It clears loggingIn so
        // loginWithIdAndPassword accepts a retry, then shows a generic error dialog.
        loggingIn = false;
        new MaterialDialog.Builder(hostActivity)
                .title(R.string.ANOT_A_000)
                .content(R.string.DEMSG_A_000)
                .positiveText(R.string.ANOT_A_001)
                .show();
    }

    @Override
    public void msgTrCancel(String strMsgId) {
        // A cancelled request also clears the guard, but shows nothing.
        loggingIn = false;
    }

    /**
     * Handles login answers from the shared comTran. R002 and R003 are handled, and the flow
     * logins' R003 also lands here because it is sent through the field comTran. Any other message
     * id, such as the FCM deletion or logout requests sent by msgTrSend, passes through without
     * action.
     */
    @Override
    public void msgTrRecv(String strMsgId, Object objMsg) {
        try {
            if (strMsgId.equals("COLABO2_LOGIN_R002")) {
                TX_COLABO2_LOGIN_R002_RES res = new TX_COLABO2_LOGIN_R002_RES(hostActivity, objMsg, strMsgId);

                // With a stored login type, codes 5510 and 5555 wipe all preferences. After the
                // dialog, the user is sent to LoginByAll unless the host already is that screen.
                if (!"".equals(BizPref.Config.getLoginType(hostActivity)) && ("5510".equals(res.getRsltCd()) || "5555".equals(res.getRsltCd()))) {
                    BizPref.Config.resetAll(hostActivity);

                    AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                    builder.setTitle(res.getRsltCd());
                    builder.setMessage(res.getRsltMsg());
                    builder.setPositiveButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!(hostActivity instanceof LoginByAll)) {
                                Intent loginIntent = new Intent(hostActivity, LoginByAll.class);
                                // SINGLE_TOP with CLEAR_TOP reuses an existing LoginByAll in the
                                // stack and removes the screens above it, instead of stacking a
                                // new copy.
                                loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                hostActivity.startActivity(loginIntent);
                                hostActivity.finish();
                            }
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                    // Returning here keeps the wiped session from falling into the generic error
                    // and success checks below.
                    return;
                }

                // Any other non-"0000" R002 code only shows the server's code and message, and the
                // user stays on the login screen.
                if (!"0000".equals(res.getRsltCd())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
                    builder.setTitle(res.getRsltCd());
                    builder.setMessage(res.getRsltMsg());
                    builder.setPositiveButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return;
                }

                // A URL in the answer pauses login. The response is kept and the browser opens,
                // and the constructor's result listener finishes the login on a "0000" result.
                // Without a URL the login is saved and continued at once.
                if (!TextUtils.isEmpty(res.getUrl())) {
                    savedResponse = objMsg;
                    openBrowser(res.getUrl());
                } else {
                    saveLoginInfo(objMsg);
                    checkEnterGuestRequiredProfile();
                }
            } else if (strMsgId.equals("COLABO2_LOGIN_R003")) {
                // Cleared for every R003 answer, whatever its code, so a following
                // loginWithIdAndPassword is accepted.
                loggingIn = false;
                COLABO2_LOGIN_R103_RES res = new COLABO2_LOGIN_R103_RES((JSONArray) objMsg);

                // Any code other than "0000", including "6000", hides the loading overlay, because
                // the flow either shows a message or takes a different path.
                if (!"0000".equals(res.getRsltCd())) {
                    hideLoadingView();
                }

                // "6000" takes the same route as "0000": the response is saved and the user
                // continues.
                if ("0000".equals(res.getRsltCd()) || "6000".equals(res.getRsltCd())) {
                    try {
                        final TX_COLABO2_LOGIN_R003_RES loginRes = new TX_COLABO2_LOGIN_R003_RES(hostActivity, objMsg, "COLABO2_LOGIN_R003");
                        // The response is parsed a second time with the R003 parser. An empty
                        // result code from that parse shows an error instead of saving.
                        if (TextUtils.isEmpty(loginRes.getRsltCd())) {
                            new MaterialDialog.Builder(hostActivity)
                                    .title(R.string.ANOT_A_000)
                                    .content(R.string.DEMSG_A_001)
                                    .positiveText(R.string.ANOT_A_001)
                                    .show();
                        } else {
                            saveLoginInfo(objMsg);
                            // A non-empty encryption key with certYn "N" sends the user into
                            // LoginBranch's certification path. loginState is reset to empty
                            // first, undoing the "complete" that saveLoginInfo just wrote.
                            if(!loginRes.getEncKey().isEmpty() && loginRes.getCertYn().equals("N")) {
                                BizPref.Config.setLoginState(hostActivity, "");
                                LoginBranch branch = new LoginBranch(hostActivity);
                                branch.navigateAfterLoginWithPwd(loginRes.getEncKey(), loginRes.getLoginId(), savedPassword);
                            } else {
                                // A pledge is required only when both the stored pledge flag and
                                // the response's agreement flag are "Y". The pledge screen is
                                // started on top of the host without finishing it, and it receives
                                // the saved password and the agreement content.
                                if ("Y".equals(BizPref.Config.getPledgeYn(hostActivity)) && "Y".equals(res.getWrittenAgreementYn())) {
                                    Intent intent = new Intent(hostActivity, SecurityPledgeActivity.class);
                                    intent.putExtra("mPwd", savedPassword);
                                    intent.putExtra("CNTN", res.getWrittenAgreementCntn());
                                    intent.putExtra("GUBUN", "1");
                                    hostActivity.startActivity(intent);
                                } else {
                                  checkEnterGuestRequiredProfile();
                                }
                            }
                        }
                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                } else if ("9101, 9999".indexOf(res.getRsltCd()) > -1) {
                    if (TextUtils.isEmpty(BizPref.Config.getLoginType(hostActivity))) {
                        new MaterialDialog.Builder(hostActivity)
                                .title(R.string.ANOT_A_000)
                                .content(res.getRsltMsg())
                                .positiveText(R.string.ANOT_A_001)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        Intent intent = new Intent(hostActivity, Walkthroughs.class);
                                        // Walkthroughs is shown unless both walkthrough flags are
                                        // off, in which case LoginByAll is used. The task is
                                        // cleared either way.
                                        if(!Conf.usesWalkthrough && !Conf.usesGuideWalkthrough) {
                                            intent = new Intent(hostActivity, LoginByAll.class);
                                        }
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        hostActivity.startActivity(intent);

                                        hostActivity.finish();
                                    }
                                })
                                .show();
                    } else {
                        new MaterialDialog.Builder(hostActivity)
                                .title(R.string.ANOT_A_000)
                                .content(res.getRsltMsg())
                                .positiveText(R.string.ANOT_A_001)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    }
                                })
                                .show();
                    }
                } else if ("1001".equals(res.getRsltCd())) {
                    saveLoginInfo(objMsg);
                    checkEnterGuestRequiredProfile();
                } else if ("1002".equals(res.getRsltCd())) {
                    new MaterialDialog.Builder(hostActivity)
                            .title(R.string.ANOT_A_000)
                            .content(res.getRsltMsg())
                            .positiveText(R.string.ANOT_A_001)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent intent = new Intent(hostActivity, ResetPasswordActivity.class);
                                    if (UIUtils.Validation.isEmail(loginId))
                                        intent.putExtra("email", loginId);
                                    hostActivity.startActivity(intent);
                                }
                            })
                            .show();
                } else if ("2000".equals(res.getRsltCd())) {

                    if(loginErrorView == null) {
                        new MaterialDialog.Builder(hostActivity)
                                .title(R.string.ANOT_A_000)
                                .content(res.getRsltMsg())
                                .positiveText(R.string.ANOT_A_001)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                    }
                                })
                                .show();
                    } else {
                        loginErrorView.setVisibility(View.VISIBLE);
                        loginErrorView.setText(res.getRsltMsg());
                    }

                } else if ("3001".equals(res.getRsltCd())) {
                    savedResponse = objMsg;
                    Intent intent = new Intent(hostActivity, EditPasswordSettingActivity.class);
                    intent.putExtra("USER_ID", res.getUserId());
                    intent.putExtra("RGSN_DTTM", res.getRgsnDttm());
                    intent.putExtra("REQUEST_CODE", requestCodePassword);
                    hostActivity.startActivityForResult(intent, requestCodePassword);
                } else if ("1000,1002,3002".indexOf(res.getRsltCd()) > -1) {

                    if(loginErrorView == null) {
                        if (!TextUtils.isEmpty(BizPref.Config.getLoginType(hostActivity))) {
                            new MaterialDialog.Builder(hostActivity)
                                    .title(R.string.ANOT_A_000)
                                    .content(res.getRsltMsg())
                                    .positiveText(R.string.ANOT_A_001)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            logoutByLoginType();
                                        }
                                    })
                                    .show();
                        } else {
                            new MaterialDialog.Builder(hostActivity)
                                    .title(R.string.ANOT_A_000)
                                    .content(res.getRsltMsg())
                                    .positiveText(R.string.ANOT_A_001)
                                    .show();
                        }
                    } else {
                        loginErrorView.setVisibility(View.VISIBLE);
                        loginErrorView.setText(res.getRsltMsg());
                    }
                } else if ("4007".equals(res.getRsltCd())) {
                    new android.app.AlertDialog.Builder(hostActivity)
                            .setTitle(R.string.ANOT_A_000)
                            .setMessage(res.getRsltMsg())
                            .setCancelable(false)
                            .setNeutralButton(R.string.ANOT_A_001, (di, i) -> {
                                this.finishAllActivities(di, i);
                            })
                            .show();
                } else if ("4008".equals(res.getRsltCd())) {
                    new android.app.AlertDialog.Builder(hostActivity)
                            .setTitle(R.string.ANOT_A_000)
                            .setMessage(res.getRsltMsg())
                            .setCancelable(false)
                            .setNeutralButton(R.string.ANOT_A_001, (di, i) -> {
                                this.openResultUrl(res, di, i);
                            })
                            .show();
                } else {

                    if(loginErrorView == null) {
                        if (!TextUtils.isEmpty(BizPref.Config.getLoginType(hostActivity))) {
                            new MaterialDialog.Builder(hostActivity)
                                    .title(R.string.ANOT_A_000)
                                    .content(res.getRsltMsg())
                                    .positiveText(R.string.ANOT_A_001)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            Intent intent = new Intent(hostActivity, Walkthroughs.class);
                                            if(!Conf.usesWalkthrough && !Conf.usesGuideWalkthrough) {
                                                intent = new Intent(hostActivity, LoginByAll.class);
                                            }
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            hostActivity.startActivity(intent);

                                            hostActivity.finish();
                                        }
                                    })
                                    .show();
                        } else {
                            new MaterialDialog.Builder(hostActivity)
                                    .title(R.string.ANOT_A_000)
                                    .content(res.getRsltMsg())
                                    .positiveText(R.string.ANOT_A_001)
                                    .show();
                        }
                    } else {
                        loginErrorView.setVisibility(View.VISIBLE);
                        loginErrorView.setText(res.getRsltMsg());
                    }
                }
            }
        } catch (Exception e) {
            // Parsing or UI failures anywhere above end in a generic error message, and loggingIn
            // keeps whatever value it had at that point.
            ErrorUtils.showError(hostActivity, hostActivity.getString(R.string.DEMSG_A_000), e);
        }
    }

    /**
     * For COLABO2_FCM_PUSH_D001 it sends a token-deletion request with the stored user and token.
     * For COLABO2_LOGOUT_R001 it sends a server logout without progress. Both go through the
     * shared comTran, whose msgTrRecv ignores these ids, and any other id only reaches super.
     */
    @Override
    public void msgTrSend(String strMsgId) {
        super.msgTrSend(strMsgId);

        try {
            if (strMsgId.equals("COLABO2_FCM_PUSH_D001")) {
                TX_COLABO2_FCM_PUSH_D001_REQ req = new TX_COLABO2_FCM_PUSH_D001_REQ(hostActivity, "COLABO2_FCM_PUSH_D001");
                req.setUserId(BizPref.Config.getUserId(hostActivity));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(hostActivity));
                req.setFcmToken(BizPref.Config.getFcmToken(hostActivity));
                comTran.request("COLABO2_FCM_PUSH_D001", req.getSendMessage());
            } else if (strMsgId.equals("COLABO2_LOGOUT_R001")) {
                TX_COLABO2_LOGOUT_R001_REQ req = new TX_COLABO2_LOGOUT_R001_REQ(hostActivity, strMsgId);
                req.setUserId(BizPref.Config.getUserId(hostActivity));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(hostActivity));
                comTran.requestWithCommonUrl(strMsgId, req.getSendMessage(), false);
            }
        } catch (Exception e) {
            ErrorUtils.showError(hostActivity, hostActivity.getString(R.string.DEMSG_A_000), e);
        }
    }

    /**
     * Sends an R003 login with the trimmed id, user name, optional photo and optional subdomain,
     * and no secret. loggingIn is set only when a request is actually sent, so the stored-session
     * path never blocks a later call.
     */
    public void loginWithIdAndPassword(
            @NonNull String loginGubun,
            @NonNull String userId,
            @NonNull String userName,
            @Nullable String userPhotoURL,
            @Nullable String subDomain
    ) {
        try {
            // A second call while an R003 answer is pending returns here without changing
            // loginGubun or loginId.
            if (loggingIn) return;
            String trimmedUserId = userId.trim();
            this.loginGubun = loginGubun;
            this.loginId = trimmedUserId;

            if (TextUtils.isEmpty(BizPref.Config.getLoginType(hostActivity))) {
                loggingIn = true;
                TX_COLABO2_LOGIN_R003_REQ req = new TX_COLABO2_LOGIN_R003_REQ(hostActivity, "COLABO2_LOGIN_R003");
                req.setLoginGubun(loginGubun);
                req.setLoginId(trimmedUserId);
                req.setUserName(userName);
                if(!TextUtils.isEmpty(subDomain)) {req.setSubDomain(subDomain); BizPref.Config.setSubDomain(hostActivity, subDomain);}
                if(!TextUtils.isEmpty(userPhotoURL)) req.setPhotoUrl(userPhotoURL);
                req.setDeviceId(BizPref.Device.getDeviceId(hostActivity));
                req.setDeviceName("Android_" + Build.MANUFACTURER + "_" + Build.MODEL);
                comTran.requestWithCommonUrl("COLABO2_LOGIN_R003", req.getSendMessage(), showProgress);
            } else {
                checkEnterGuestRequiredProfile();
            }
        } catch (Exception e) {
             ErrorUtils.showError(hostActivity, hostActivity.getString(R.string.DEMSG_A_000), e);
        }
    }

    /**
     * Saves a non-empty subdomain first, then picks one of three paths. With a stored type and an
     * empty credential, a fresh Kakao profile is fetched and sent. With no stored type, the given
     * profile is sent. Otherwise the stored session is reused.
     */
    public void loginWithProvider(
            @NonNull String loginGubun,
            @NonNull String loginId,
            @NonNull String credential,
            @NonNull String nickname,
            @Nullable String userPhotoURL,
            @Nullable String subDomain
    ) {
        try {
            this.loginGubun = loginGubun;
            this.loginId = loginId;

            if(!TextUtils.isEmpty(subDomain)) BizPref.Config.setSubDomain(hostActivity, subDomain);

            // This is the one entry call that sends a new login even though a login type is
            // stored.
            if(!TextUtils.isEmpty(BizPref.Config.getLoginType(hostActivity)) && credential.equals("")) {
                requestKakaoProfile(subDomain);
            } else if (TextUtils.isEmpty(BizPref.Config.getLoginType(hostActivity))) {
                requestLoginWithProfile(loginGubun, loginId, credential, nickname, userPhotoURL, subDomain);
            } else {
                checkEnterGuestRequiredProfile();
            }
        } catch (Exception e) {
             ErrorUtils.showError(hostActivity, hostActivity.getString(R.string.DEMSG_A_000), e);
        }
    }

    /**
     * Login of kind "4" with an id and secret. Unlike loginWithAgreement, it also keeps the
     * credential in savedPassword for the later LoginBranch or pledge handoff.
     */
    public void loginWithCode(@NonNull String loginId, @NonNull String credential, @NonNull String bizCode) {
        try {
            String trimmedUserId = loginId.trim();
            this.loginGubun = "4";
            this.loginId = trimmedUserId;
            this.savedPassword = credential;

            if(TextUtils.isEmpty(BizPref.Config.getLoginType(hostActivity))) {
                TX_COLABO2_LOGIN_R003_REQ req = new TX_COLABO2_LOGIN_R003_REQ(hostActivity, "COLABO2_LOGIN_R003");
                req.setLoginGubun("4");
                req.setLoginId(trimmedUserId);
                req.setSecret(credential);
                // bizCode is sent as the subdomain only when non-empty. It is saved to preferences
                // in every case, so an empty code replaces any earlier saved subdomain.
                if(!TextUtils.isEmpty(bizCode)) {
                    req.setSubDomain(bizCode);
                }
                BizPref.Config.setSubDomain(hostActivity, bizCode);
                req.setDeviceId(BizPref.Device.getDeviceId(hostActivity));
                req.setDeviceName("Android_" + Build.MANUFACTURER + "_" + Build.MODEL);
                comTran.requestWithCommonUrl("COLABO2_LOGIN_R003", req.getSendMessage(), showProgress);
            } else {
                checkEnterGuestRequiredProfile();
            }
        } catch (Exception e) {
            ErrorUtils.showError(hostActivity, hostActivity.getString(R.string.DEMSG_A_000), e);
        }
     }

    /**
     * Flow Login — FLOW_CUR_TIME_R001 로 서버 시간/키 획득 후 COLABO2_LOGIN_R003 전송
     *
     * @param loginId   로그인 ID (이메일)
     * @param password  비밀번호
     * @param subDomain 서브 도메인 (없으면 null)
     */
    public void loginFlowEncrypted(
            @NonNull String loginId,
            @NonNull String password,
            @Nullable String subDomain
    ) {
        // Two requests in order: FLOW_CUR_TIME_R001 first, for the server time and an optional
        // key, and then COLABO2_LOGIN_R003 from inside that answer. The login is sent through the
        // field comTran, so its answer reaches this class's msgTrRecv.
        try {
            String trimmedUserId = loginId.trim();
            this.loginGubun = "1";
            this.loginId = trimmedUserId;

            if (TextUtils.isEmpty(BizPref.Config.getLoginType(hostActivity))) {
                // The time request uses its own ComTran and shows no progress. If it fails, no
                // login is sent, because only msgTrRecv is overridden.
                TxMessage curTimeReq = new TX_FLOW_CUR_TIME_R001_REQ(hostActivity, "FLOW_CUR_TIME_R001");
                new ComTran(hostActivity, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String strMsgId, Object objMsg) {
                        super.msgTrRecv(strMsgId, objMsg);
                        try {
                            TX_FLOW_CUR_TIME_R001_RES res = new TX_FLOW_CUR_TIME_R001_RES(hostActivity, objMsg,
                                    "FLOW_CUR_TIME_R001");
                            PrintLog.printSingleLog("jsh", "resMsg >>> " + res.getCurDttm());
                            TX_COLABO2_LOGIN_R003_REQ req = new TX_COLABO2_LOGIN_R003_REQ(hostActivity, "COLABO2_LOGIN_R003");
                            // The encrypt type follows the answer: "RSA" when the server returned
                            // a key, "YC" when it did not.
                            req.setEncryptType(!TextUtils.isEmpty(res.getKey()) ? "RSA" : "YC");
                            // Without a key, the password is AES-encrypted with a key string built
                            // from a fixed prefix plus the returned server time. That time is also
                            // passed to sendTranWithDateTime, so the secret is tied to that
                            // exchange.
                            if (TextUtils.isEmpty(res.getKey())) {
                                req.setLoginGubun("1");
                                req.setLoginId(trimmedUserId);
                                req.setSecret(AES256Util.encrypt(password, "AES_KEY_PREFIX_PLACEHOLDER" + res.getCurDttm()));
                                if (!TextUtils.isEmpty(subDomain)) {
                                    req.setSubDomain(subDomain);
                                    BizPref.Config.setSubDomain(hostActivity, subDomain);
                                }
                                req.setDeviceId(BizPref.Device.getDeviceId(hostActivity));
                                req.setDeviceName("Android_" + Build.MANUFACTURER + "_" + Build.MODEL);
                                req.setAppId(hostActivity.getPackageName());
                                comTran.sendTranWithDateTime("COLABO2_LOGIN_R003", req.getSendMessage(), showProgress, res.getCurDttm());
                            } else {
                                // With a key, a session key is generated from it. The login fields
                                // travel only inside the payload built by encryptLoginJson, which
                                // sendEncryptedTran sends along with the time and the session key.
                                SecretKey secretKey = AES256Util.generateKey(res.getKey());
                                req.setEncryptedInfo(encryptLoginJson(trimmedUserId,
                                        AES256Util.encrypt(password, "AES_KEY_PREFIX_PLACEHOLDER" + res.getCurDttm()), res.getKey(), secretKey));
                                comTran.sendEncryptedTran("COLABO2_LOGIN_R003", req.getSendMessage(), showProgress,
                                        res.getCurDttm(), secretKey);
                            }
                        } catch (Exception e) {
                            // Failures in building or sending the login are only logged, so the
                            // screen gets no message.
                            PrintLog.printException(this.getClass().getCanonicalName(), e);
                        }
                    }
                }).requestWithCommonUrl("FLOW_CUR_TIME_R001", curTimeReq.getSendMessage(), false);
            } else {
                checkEnterGuestRequiredProfile();
            }
        } catch (Exception e) {
            ErrorUtils.showError(hostActivity, hostActivity.getString(R.string.DEMSG_A_000), e);
        }
    }

    /**
     * Flow Login — FLOW_CUR_TIME_R001 로 서버 시간/키 획득 후 COLABO2_LOGIN_R003 전송
     *
     * @param loginId   로그인 ID (이메일)
     * @param password  비밀번호
     * @param subDomain 서브 도메인 (없으면 null)
     * @param errorView 에러메시지를 표시할 뷰
     */
    public void loginFlowWithErrorView(
            @NonNull String loginId,
            @NonNull String password,
            @Nullable String subDomain,
            TextView errorView
    ){
        try {
            // Stored on the instance, so later answers with codes 2000, 1000, 3002 or unknown
            // codes show inline in this view until another call replaces it.
            this.loginErrorView = errorView;
            String trimmedUserId = loginId.trim();
            this.loginGubun = "1";
            this.loginId = trimmedUserId;

            // Same two-step time-then-login exchange as loginFlowEncrypted, with the same RSA and
            // "YC" branches.
            if (TextUtils.isEmpty(BizPref.Config.getLoginType(hostActivity))) {
                TxMessage curTimeReq = new TX_FLOW_CUR_TIME_R001_REQ(hostActivity, "FLOW_CUR_TIME_R001");
                new ComTran(hostActivity, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String strMsgId, Object objMsg) {
                        super.msgTrRecv(strMsgId, objMsg);
                        try {
                            TX_FLOW_CUR_TIME_R001_RES res = new TX_FLOW_CUR_TIME_R001_RES(hostActivity, objMsg,
                                    "FLOW_CUR_TIME_R001");
                            PrintLog.printSingleLog("jsh", "resMsg >>> " + res.getCurDttm());
                            TX_COLABO2_LOGIN_R003_REQ req = new TX_COLABO2_LOGIN_R003_REQ(hostActivity, "COLABO2_LOGIN_R003");
                            req.setEncryptType(!TextUtils.isEmpty(res.getKey()) ? "RSA" : "YC");
                            if (TextUtils.isEmpty(res.getKey())) {
                                req.setLoginGubun("1");
                                req.setLoginId(trimmedUserId);
                                req.setSecret(AES256Util.encrypt(password, "AES_KEY_PREFIX_PLACEHOLDER" + res.getCurDttm()));
                                if (!TextUtils.isEmpty(subDomain)) {
                                    req.setSubDomain(subDomain);
                                    BizPref.Config.setSubDomain(hostActivity, subDomain);
                                }
                                req.setDeviceId(BizPref.Device.getDeviceId(hostActivity));
                                req.setDeviceName("Android_" + Build.MANUFACTURER + "_" + Build.MODEL);
                                req.setAppId(hostActivity.getPackageName());
                                comTran.sendTranWithDateTime("COLABO2_LOGIN_R003", req.getSendMessage(), showProgress, res.getCurDttm());
                            } else {
                                SecretKey secretKey = AES256Util.generateKey(res.getKey());
                                req.setEncryptedInfo(encryptLoginJson(trimmedUserId,
                                        AES256Util.encrypt(password, "AES_KEY_PREFIX_PLACEHOLDER" + res.getCurDttm()), res.getKey(), secretKey));
                                comTran.sendEncryptedTran("COLABO2_LOGIN_R003", req.getSendMessage(), showProgress,
                                        res.getCurDttm(), secretKey);
                            }
                        } catch (Exception e) {
                            PrintLog.printException(this.getClass().getCanonicalName(), e);
                        }
                    }
                }).requestWithCommonUrl("FLOW_CUR_TIME_R001", curTimeReq.getSendMessage(), false);
            } else {
                checkEnterGuestRequiredProfile();
            }
        } catch (Exception e) {
            ErrorUtils.showError(hostActivity, hostActivity.getString(R.string.DEMSG_A_000), e);
        }
    }

    /**
     * Login of kind "4" that also carries bizCode. The subdomain is saved even when empty. Unlike
     * loginWithCode, it leaves savedPassword unchanged.
     */
    public void loginWithAgreement(@NonNull String loginId, @NonNull String credential, @NonNull String subDomain, @NonNull String bizCode) {
        try {
            String trimmedUserId = loginId.trim();
            this.loginGubun = "4";
            this.loginId = trimmedUserId;

            if (TextUtils.isEmpty(BizPref.Config.getLoginType(hostActivity))) {
                TX_COLABO2_LOGIN_R003_REQ req = new TX_COLABO2_LOGIN_R003_REQ(hostActivity, "COLABO2_LOGIN_R003");
                req.setLoginGubun("4");
                req.setLoginId(trimmedUserId);
                req.setSecret(credential);
                if(!TextUtils.isEmpty(subDomain)) {
                    req.setSubDomain(subDomain);
                }
                req.setBizCode(bizCode);
                BizPref.Config.setSubDomain(hostActivity, subDomain);
                req.setDeviceId(BizPref.Device.getDeviceId(hostActivity));
                req.setDeviceName("Android_" + Build.MANUFACTURER + "_" + Build.MODEL);
                comTran.requestWithCommonUrl("COLABO2_LOGIN_R003", req.getSendMessage(), showProgress);
            } else {
                checkEnterGuestRequiredProfile();
            }

        } catch (Exception e) {
            ErrorUtils.showError(hostActivity, hostActivity.getString(R.string.DEMSG_A_000), e);
        }
    }

    /**
     * There is only a positive button; dismissing the dialog leaves the session untouched.
     */
    public void showLogoutConfirm() {
        new MaterialDialog.Builder(hostActivity)
                .title(R.string.ANOT_A_000)
                .content(R.string.LOGIN_A_028)
                .positiveText(R.string.ANOT_A_001)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        logoutByLoginType();
                    }
                })
                .show();
    }

    /** Forgets the saved login type, so the next login call signs in anew instead of reusing the session. */
    public void initLoginInfo() {
        // Same effect as the type-clearing branch in saveLoginInfo: every entry call will then
        // send a fresh server login.
        BizPref.Config.setLoginType(hostActivity, "");
    }

    /** While true, a further loginWithIdAndPassword is ignored; the login answer clears it. */
    public void setLoggingIn(boolean loggingIn) {
        this.loggingIn = loggingIn;
    }

    /** Back while a team-join popup holds the screen: asks whether to log out instead of leaving. */
    public void handleBackPressed() {
        showLogoutConfirm();
    }

    /**
     * Read only by moveToCollaboList on a premium beta build.
     */
    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    /**
     * The URL is shown in showUpgradeComplete's URL field when the flag routes there.
     */
    public void setUpgradeRequired(boolean upgradeRequired, String upgradeUrl) {
        this.upgradeRequired = upgradeRequired;
        this.upgradeUrl = upgradeUrl;
    }

    /**
     * Affects only requests that pass this flag. requestLoginWithProfile and the BUY queries
     * always show progress.
     */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    /**
     * When true, moveToCollaboList shows the join-request popup before anything else except the
     * guest-profile case.
     */
    public void setJoinPopupRequired(boolean s) {
        this.joinPopupRequired = s;
    }

    /**
     * Adds the sign-complete overlay to the host's content view, which must be a FrameLayout; if
     * it is not, nothing is shown and the reference is cleared. Its start button always opens
     * MaterialSlideMenuActivity without the chatting-main check the other exits make, clearing the
     * task.
     */
    public void showPremiumPopup() {
        if (hostActivity.findViewById(UIUtils.getContentViewId()) != null
                && hostActivity.findViewById(UIUtils.getContentViewId()) instanceof FrameLayout == true) {
            signCompleteView = View.inflate(hostActivity, R.layout.sign_complete_activity, null);

            hostActivity.findViewById(UIUtils.getContentViewId()).setTag("businessUpgradePopupView");
            FrameLayout fl = (FrameLayout) hostActivity.findViewById(UIUtils.getContentViewId());
            fl.addView(signCompleteView);

            Animation anim = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_bottom_up);

            View rlMainView3 = signCompleteView.findViewById(R.id.rl_upgrade_complete_activity);
            rlMainView3.setAnimation(anim);

            TextView emailView = (TextView) signCompleteView.findViewById(team.flow.ktflow.R.id.tvTitle);
            emailView.setText(String.format(hostActivity.getString(R.string.LOGIN_A_029), hostActivity.getString(Conf.getAppNameResId())));

            TextView upgradeDescriptionView = (TextView) signCompleteView.findViewById(R.id.tvDescription);
            // makeHighlightText colours the "Premium plan" part of the description with the given
            // hex colour.
            String description = "You are now a Premium plan user.\nYou can use the plan for free during a beta phase.";
            upgradeDescriptionView.setText(UIUtils.makeHighlightText(description, "Premium plan", "#216DD9"));

            View completeTextView = signCompleteView.findViewById(R.id.tvStart);
            completeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(hostActivity, com.brilalin.bizplay.collabo.MaterialSlideMenuActivity.class);
                    intent.putExtras(hostActivity.getIntent());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    hostActivity.startActivity(intent);
                    signCompleteView.setVisibility(View.GONE);
                    hostActivity.finish();
                }
            });
        } else {
            signCompleteView = null;
        }
    }

    // businessUpgradePopupView
    public boolean showUpgradeComplete() {
        if (hostActivity.findViewById(UIUtils.getContentViewId()) != null
                && hostActivity.findViewById(UIUtils.getContentViewId()) instanceof FrameLayout == true) {
            upgradeCompleteView = View.inflate(hostActivity, R.layout.upgrade_complete_activity, null);

            hostActivity.findViewById(UIUtils.getContentViewId()).setTag("businessUpgradePopupView");
            FrameLayout fl = (FrameLayout) hostActivity.findViewById(UIUtils.getContentViewId());
            fl.addView(upgradeCompleteView);

            Animation anim = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_bottom_up);

            View rlMainView3 = upgradeCompleteView.findViewById(R.id.rl_upgrade_complete_activity);
            rlMainView3.setAnimation(anim);

            TextView emailView = (TextView) upgradeCompleteView.findViewById(team.flow.ktflow.R.id.tvTitle);
            emailView.setText(String.format(hostActivity.getString(R.string.LOGIN_A_029), BizPref.Config.getUserName(hostActivity)));

            TextView upgradeUrlView = (TextView) upgradeCompleteView.findViewById(R.id.tvUrl);
            upgradeUrlView.setText(upgradeUrl);

            TextView upgradeDescriptionView = (TextView) upgradeCompleteView.findViewById(R.id.tvDescription);

            // Beta builds show a fixed English description and hide the second line. Other builds
            // format a description with the stored company name.
            if (Conf.isPremiumBetaBuild) {
                upgradeDescriptionView.setText("You are now account administrator! Please invite employees to get started ExampleSuite.");
                upgradeCompleteView.findViewById(R.id.tvDescription2).setVisibility(View.GONE);
            } else {
                upgradeDescriptionView.setText(String.format(hostActivity.getString(R.string.LOGIN_A_030), BizPref.Config.getBsnnNm(hostActivity)));
            }

            View shareUrlView = upgradeCompleteView.findViewById(R.id.tvShareUrl);
            // The share button opens ShareDialog in team-domain mode. Its errors are only logged,
            // so the popup stays open.
            shareUrlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        com.brilalin.bizplay.collabo.comm.ui.ShareDialog shareDailog = new com.brilalin.bizplay.collabo.comm.ui.ShareDialog(hostActivity, hostActivity);
                        shareDailog.setTeamDomain(true);
                        shareDailog.showWithTitle(hostActivity.getString(R.string.LOGIN_A_031));
                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                }
            });

            View completeTextView = upgradeCompleteView.findViewById(R.id.tvStart);
            completeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(hostActivity, com.brilalin.bizplay.collabo.MaterialSlideMenuActivity.class);
                    if(CommonUtil.isChattingMainConfig(hostActivity)) {
                        intent = new Intent(hostActivity, com.brilalin.bizplay.collabo.chatting.ChattingListActivity.class);
                    }
                    intent.putExtras(hostActivity.getIntent());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    hostActivity.startActivity(intent);
                    upgradeCompleteView.setVisibility(View.GONE);
                    hostActivity.finish();
                }
            });
            return true;
        } else {
            upgradeCompleteView = null;
            return false;
        }
    }

    /**
     * Unlike the upgrade and premium popups, this method does not check the content view first, so
     * it requires that view to be a FrameLayout. It inflates the shared business_total_popup
     * layout and makes its second section visible. The button opens the main screen and logs an
     * analytics event.
     */
    public void showBusinessPopup() {
                businessPopupView = View.inflate(hostActivity, R.layout.business_total_popup, null);

                hostActivity.findViewById(UIUtils.getContentViewId()).setTag("mBusinessPopupView");
                FrameLayout fl = (FrameLayout) hostActivity.findViewById(UIUtils.getContentViewId());
                fl.addView(businessPopupView);

                Animation anim = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_bottom_up);
                View rlBusinessTotalPopup = businessPopupView.findViewById(R.id.fl_BusinessTotalPopup);
                rlBusinessTotalPopup.setAnimation(anim);

                TextView teamJoinTextView = (TextView) businessPopupView.findViewById(R.id.tv_ExistAccountTeamJoin2);
                String teamJoinText = String.format(hostActivity.getString(R.string.LOGIN_A_042), BizPref.Config.getBsnnNm(hostActivity));
                teamJoinTextView.setText(teamJoinText);

                View ExistAccountButton = businessPopupView.findViewById(R.id.btn_ExistAccountButton2);
                ExistAccountButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(hostActivity, com.brilalin.bizplay.collabo.MaterialSlideMenuActivity.class);
                        if(CommonUtil.isChattingMainConfig(hostActivity)) {
                            intent = new Intent(hostActivity, com.brilalin.bizplay.collabo.chatting.ChattingListActivity.class);
                        }
                        intent.putExtras(hostActivity.getIntent());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        hostActivity.startActivity(intent);
                        businessPopupView.setVisibility(View.GONE);
                        GAUtils.sendEvent(hostActivity, "POPUP_RESJOIN  click_start");
                        hostActivity.finish();
                    }
                });

                View linearLayout = businessPopupView.findViewById(R.id.ll_ExistAccountTeamJoinPopup2);
                linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same shared layout but shows the third section, where the button logs out by login
     * type and hides the popup.
     */
    public void showExistAccountPopup() {
                businessPopupView = View.inflate(hostActivity, R.layout.business_total_popup, null);

                hostActivity.findViewById(UIUtils.getContentViewId()).setTag("mBusinessPopupView");
                FrameLayout fl = (FrameLayout) hostActivity.findViewById(UIUtils.getContentViewId());
                fl.addView(businessPopupView);

                Animation anim = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_bottom_up);
                View rlBusinessTotalPopup = businessPopupView.findViewById(R.id.fl_BusinessTotalPopup);
                rlBusinessTotalPopup.setAnimation(anim);

                TextView teamJoinTextView = (TextView) businessPopupView.findViewById(R.id.tv_ExistAccountTeamJoin3);
                String teamJoinText = String.format(hostActivity.getString(R.string.LOGIN_A_045), BizPref.Config.getBsnnNm(hostActivity));
                teamJoinTextView.setText(teamJoinText);

                View ExistAccountButton = businessPopupView.findViewById(R.id.btn_ExistAccountButton3);
                ExistAccountButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logoutByLoginType();
                        businessPopupView.setVisibility(View.GONE);
                        GAUtils.sendEvent(hostActivity, "POPUP_RESJOIN  click_logout");
                    }
                });

                View linearLayout = businessPopupView.findViewById(R.id.ll_ExistAccountTeamJoinPopup3);
                linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the first section of the shared layout, marks the join state "0" and sets popupShown.
     * Its refresh button re-queries BUY_R001: state "0" leaves the popup as it is, "1" and "2"
     * swap to the matching popup, and any other state opens the main screen.
     */
    public void showJoinRequestPopup() {
        if(hostActivity instanceof com.brilalin.bizplay.collabo.sign.SelectSignTypeActivity) {
            ((com.brilalin.bizplay.collabo.sign.SelectSignTypeActivity)hostActivity).setLoginBackEnabled(true);
        } else if(hostActivity instanceof com.brilalin.bizplay.collabo.NewIntroduce){
            ((com.brilalin.bizplay.collabo.NewIntroduce)hostActivity).setBackPressLocked(true);
        }
        BizPref.Config.setTeamJoinStts(hostActivity, "0");
        popupShown = true;
        businessPopupView = View.inflate(hostActivity, R.layout.business_total_popup, null);

                hostActivity.findViewById(UIUtils.getContentViewId()).setTag("mBusinessPopupView");
                FrameLayout fl = (FrameLayout) hostActivity.findViewById(UIUtils.getContentViewId());
                fl.addView(businessPopupView);

                Animation anim = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_bottom_up);
                View flBusinessTotalPopup = businessPopupView.findViewById(R.id.fl_BusinessTotalPopup);
                flBusinessTotalPopup.setAnimation(anim);

                TextView teamJoinTextView = (TextView) businessPopupView.findViewById(R.id.tv_ExistAccountTeamJoin1);
                teamJoinTextView.setText(R.string.LOGIN_A_039);

                View ExistAccountButton = businessPopupView.findViewById(R.id.btn_ExistAccountButton1);
                ExistAccountButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ComTran comTran = new ComTran(hostActivity, new BizInterfaceAdapter() {
                                @Override
                                public void msgTrRecv(String strMsgId, Object objMsg) {
                                    try {
                                        TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(hostActivity, objMsg, strMsgId);

                                        if(res.getTeamJoinState().equals("0")) {

                                        } else if(res.getTeamJoinState().equals("1")) {
                                            BizPref.Config.setTeamJoinStts(hostActivity, "1");
                                            businessPopupView.setVisibility(View.GONE);
                                            showBusinessPopup();
                                        } else if(res.getTeamJoinState().equals("2")) {
                                            BizPref.Config.setTeamJoinStts(hostActivity, "2");
                                            businessPopupView.setVisibility(View.GONE);
                                            showExistAccountPopup();
                                        } else {
                                            Intent intent = new Intent(hostActivity, com.brilalin.bizplay.collabo.MaterialSlideMenuActivity.class);
                                            if(CommonUtil.isChattingMainConfig(hostActivity)) {
                                                intent = new Intent(hostActivity, com.brilalin.bizplay.collabo.chatting.ChattingListActivity.class);
                                            }
                                            intent.putExtras(hostActivity.getIntent());
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            hostActivity.startActivity(intent);
                                            hostActivity.finish();
                                        }
                                    } catch (Exception e) {
                                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                                    }
                                }
                            });

                            TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(hostActivity, "COLABO2_BUY_R001");
                            req.setUserId(BizPref.Config.getUserId(hostActivity));
                            req.setRgsnDttm(BizPref.Config.getRgsnDttm(hostActivity));

                            comTran.requestWithCommonUrl("COLABO2_BUY_R001", req.getSendMessage(), true);

                            GAUtils.sendEvent(hostActivity, "POPUP_REQJOIN  click_refresh");
                        } catch(Exception e) {
                            ErrorUtils.logException(e);
                        }
                    }
                });

                // Closing the popup does not skip the join step; it asks whether to log out
                // instead.
                View closeLayout = businessPopupView.findViewById(R.id.fl_ExistAccountPopupClose1);
                closeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLogoutConfirm();
                        GAUtils.sendEvent(hostActivity, "POPUP_REQJOIN  click_close");
                    }
                });

                View linearLayout = businessPopupView.findViewById(R.id.ll_ExistAccountTeamJoinPopup1);
                linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the team-join overlay with the given team name to a FrameLayout content view and
     * returns whether it was shown. Its home button re-runs moveToCollaboList, so the same routing
     * rules decide the next screen.
     */
    public boolean showTeamJoinPopup(String teamName) {
        if (hostActivity.findViewById(UIUtils.getContentViewId()) != null && hostActivity.findViewById(UIUtils.getContentViewId()) instanceof FrameLayout == true) {

            teamJoinView = View.inflate(hostActivity, R.layout.team_join_business_popup, null);

            hostActivity.findViewById(UIUtils.getContentViewId()).setTag("teamJoinBusinessPopupView");
            FrameLayout fl = (FrameLayout) hostActivity.findViewById(UIUtils.getContentViewId());
            fl.addView(teamJoinView);

            Animation anim = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_bottom_up);
            View llTeamJoinBusinessPopup = teamJoinView.findViewById(R.id.ll_TeamJoinBusinessPopup);
            llTeamJoinBusinessPopup.setAnimation(anim);

            TextView teamJoinText = (TextView) teamJoinView.findViewById(R.id.tv_TeamJoin);
            teamJoinText.setText(String.format(hostActivity.getString(R.string.LOGIN_A_036), teamName));

            View buttonGoHome = teamJoinView.findViewById(R.id.btn_GoHome);
            buttonGoHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveToCollaboList();
                    GAUtils.sendEvent(hostActivity, "POPUP_REQJOIN  click_return_home");
                }
            });
            return true;
        } else {
            teamJoinView = null;
            return false;
        }
    }

    /**
     * Adds the loading overlay when the content view is a FrameLayout and returns whether it was
     * added. It also turns showProgress off, so later login requests do not show a second
     * indicator over it.
     */
    public boolean showLoadingView() {
        if (hostActivity.findViewById(UIUtils.getContentViewId()) != null && hostActivity.findViewById(UIUtils.getContentViewId()) instanceof FrameLayout == true) {
            loadingView = View.inflate(hostActivity, R.layout.common_progress_dialog_loading_view, null);

            hostActivity.findViewById(UIUtils.getContentViewId()).setTag("loadingView");
            FrameLayout fl = (FrameLayout) hostActivity.findViewById(UIUtils.getContentViewId());
            fl.addView(loadingView);

            Animation anim = AnimationUtils.loadAnimation(hostActivity, R.anim.slide_bottom_up);
            View llLoadingView = loadingView.findViewById(R.id.ll_LoadingView);
            llLoadingView.setAnimation(anim);

            if(Conf.isPremiumBetaBuild) {
                ((TextView) loadingView.findViewById(R.id.tv_description)).setText("Ready to start");
            }

            setShowProgress(false);
            return true;
        } else {
            loadingView = null;
            return false;
        }
    }

    /**
     * Only hides the overlay; the view stays attached to the content view.
     */
    public void hideLoadingView() {
        if(loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Depends on savedResponse already holding the R002 answer, which msgTrRecv stores just before
     * calling this. The password travels in the ORG_CLPH_NO extra, and the result returns under
     * requestCodeBrowser.
     */
    private void openBrowser(String url) {
        COLABO2_LOGIN_R103_RES res = new COLABO2_LOGIN_R103_RES((JSONArray) savedResponse);

        Intent browser = new Intent(hostActivity, BizBrowser.class);
        browser.putExtra("URL", url);
        browser.putExtra("USER_ID", res.getUserId());
        browser.putExtra("ORG_CLPH_NO", savedPassword);
        browser.putExtra("WEB_ACT_GB", "CB");
        browser.putExtra("REQUEST_CODE", requestCodeBrowser);
        hostActivity.startActivityForResult(browser, requestCodeBrowser);
    }

    /**
     * finishAffinity closes this activity and those below it in the current task that share its
     * affinity. The dialog arguments are unused and only match the listener's shape.
     */
    private void finishAllActivities(DialogInterface di, int i) {
        hostActivity.finishAffinity();
    }
}
