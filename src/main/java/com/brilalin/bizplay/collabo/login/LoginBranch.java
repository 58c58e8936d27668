/*
 * Runs the work that follows a login for an Activity: it fetches the user's profile, stores it in
 * preferences, registers push tokens, then starts the next screen and finishes the caller.
 * startLoginFlow chains two server calls through nested callbacks. A current-time request returns
 * a key that decides whether the profile request is encrypted, and the profile response is saved
 * before goToMain runs. The PushRegistFailYn preference carries FCM state between calls.
 * Registration sets it to Y or N, and goToMain and both navigate methods call registerFcmToken
 * again when it reads Y. The EwsListener callbacks run a mail chain: a folder list leads to a push
 * subscription request, whose result is saved locally and reported to the server.
 */
package com.brilalin.bizplay.collabo.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.SecurityPledgeActivity;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.RSAUtil;
import com.brilalin.bizplay.collabo.mail.Mail;
import com.brilalin.bizplay.collabo.realm.RealmUtils;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_FOLDER_L001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_PUSHREGIST_R001_REQ;
import com.brilalin.bizplay.collabo.retrofit.data.EWS_PUSHREGIST_R001_RES;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_ATTR;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_FOLDER_REC;
import com.brilalin.bizplay.collabo.retrofit.data.value.EWS_REQ_PUSH;
import com.brilalin.bizplay.collabo.retrofit.joins.ApiUtils;
import com.brilalin.bizplay.collabo.retrofit.joins.callback.EwsListener;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FCM_PUSH_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CUR_TIME_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CUR_TIME_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MAIL_PUSH_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MAIL_SAVE_PERD_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_MAIL_SAVE_PERD_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.SecretKey;

import org.json.JSONObject;

public class LoginBranch implements EwsListener {

    /**
     * Serves as the context for preferences and requests, as the lifecycle owner for the FCM
     * listener, and as the screen finished on navigation.
     */
    private Activity activity;

    public LoginBranch(Activity activity) {
        this.activity = activity;
    }

    // Builds the encrypted profile-lookup payload for the current user
    private String encryptUserInfo(SecretKey secretKey, String key){
        // USER_ID and SRCH_USER_ID both hold the current user's id, so this looks up the user's
        // own profile. Any JSON or encryption failure is rethrown unchecked. The caller's catch in
        // the time-response handler logs it, and no profile request is sent.
        try {
            JSONObject json = new JSONObject();
            json.put("USER_ID", BizPref.Config.getUserId(activity));
            json.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(activity));
            json.put("SRCH_USER_ID", BizPref.Config.getUserId(activity));
            return RSAUtil.encryptJsonHybrid(json,secretKey,key);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Ignores any object that is not a profile response. Otherwise it copies each profile field
     * into preferences, overwriting earlier values.
     */
    private void saveUserProfile(Object response) throws  Exception{
        if(response instanceof TX_COLABO2_USER_PRFL_R002_RES){
            TX_COLABO2_USER_PRFL_R002_RES tx = (TX_COLABO2_USER_PRFL_R002_RES) response;
            BizPref.Config.setProfilePhoto(activity, tx.getProfilePhoto());
            BizPref.Config.setEncryptedUserNm(activity, tx.getUserName());
            BizPref.Config.setEmail(activity, tx.getEmail());
            BizPref.Config.setClphNtnlCd(activity, tx.getCLPH_NTNL_CD());
            BizPref.Config.setEncryptedClphNo(activity, tx.getCellPhoneNo());
            BizPref.Config.setBsnnNm(activity, tx.getCompanyName());
            BizPref.Config.setDvsnNm(activity,tx.getDepartment());
            BizPref.Config.setJbclNm(activity, tx.getPosition());
            BizPref.Config.setCmpnNtnlCd(activity, tx.getCompanyPhoneCountryCode());
            BizPref.Config.setCmpnNo(activity, tx.getCompanyPhone());
            BizPref.Config.setCmpnTlphNo(activity, tx.getCmpnTlphNo());
            BizPref.Config.setCmpnExtNo(activity, tx.getExtensionNumber());
            BizPref.Config.setCmnmCd(activity, tx.getCmnmCd());
        }
    }

    /**
     * Builds a mail account from the stored email and password and requests its folder list. The
     * result arrives in onSuccess2 as EWS_FOLDER_L001_RES.
     */
    private void requestMailFolderList() {
        Mail.Account account = new Mail.Account(BizPref.Config.getEmail(activity), BizPref.Config.getUserPassword(activity), 1);
        ApiUtils.requestFolderList(account, this);
    }

    private void registerFcmToken() {
        // Passing the activity ties the success listener to its lifecycle. No failure listener is
        // attached, so a failed token lookup leaves PushRegistFailYn as it was.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(activity, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String token = instanceIdResult.getToken();
                sendPushToken(token);
            }
        });
    }

    private void sendPushToken(String token){

        try {
            // The token is stored locally before the request is sent, so it is kept even if the
            // server call fails.
            BizPref.Config.setPushToken(activity, token);

            TX_COLABO2_FCM_PUSH_C001_REQ push1025Req = new TX_COLABO2_FCM_PUSH_C001_REQ(activity, "COLABO2_FCM_PUSH_C001");
            push1025Req.setUserId(BizPref.Config.getUserId(activity));
            push1025Req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
            push1025Req.setAppId(activity.getPackageName());
            push1025Req.setFlowGubun("FLOW");
            push1025Req.setFcmToken(token);
            push1025Req.setDeviceType("FCM");
            push1025Req.setREMARK("Android");
            push1025Req.setDeviceId(BizPref.Device.getDeviceId(activity));

            // The outcome is recorded in PushRegistFailYn. A cancel or an error sets Y, so a later
            // goToMain or navigate call registers again. A received reply sets N.
            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter(){
                @Override
                public void msgTrCancel(String trcode) {
                    super.msgTrCancel(trcode);
                    BizPref.Config.setPushRegistFailYn(activity, "Y");
                }

                @Override
                public void msgTrError(String errorcode) throws Exception {
                    super.msgTrError(errorcode);
                    BizPref.Config.setPushRegistFailYn(activity, "Y");
                }

                @Override
                public void msgTrRecv(String trcode, Object objRecvMessage) {
                    super.msgTrRecv(trcode, objRecvMessage);
                    BizPref.Config.setPushRegistFailYn(activity, "N");
                }
            });
            comTran.requestWithCommonUrl("COLABO2_FCM_PUSH_C001", push1025Req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Reads the mail storage period from the server, stores it, and then opens the main screen.
     */
    private void requestMailSavePeriod(){
        try {
            TX_FLOW_MAIL_SAVE_PERD_R001_REQ tx = new TX_FLOW_MAIL_SAVE_PERD_R001_REQ(activity, "FLOW_MAIL_SAVE_PERD_R001");
            tx.setUserId(BizPref.Config.getUserId(activity));
            tx.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
            new ComTran(activity, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String trCode, Object objRecvMessage) {
                    super.msgTrRecv(trCode, objRecvMessage);
                    try {
                        TX_FLOW_MAIL_SAVE_PERD_R001_RES tx = new TX_FLOW_MAIL_SAVE_PERD_R001_RES(activity, objRecvMessage, trCode);
                        // A blank period falls back to "30". For example, "  " stores "30", while
                        // " 15 " is stored untrimmed as " 15 ". If getSavePeriod returns null,
                        // trim throws, the catch logs it, and goToMain is skipped.
                        BizPref.Config.setMailStoragePeriod(activity, TextUtils.isEmpty(tx.getSavePeriod().trim())?"30":tx.getSavePeriod());
                        goToMain();
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("FLOW_MAIL_SAVE_PERD_R001",tx.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void requestUserProfile(){

        try {
            // The profile chain starts with this time request. Only its response supplies the key,
            // so the profile request is built and sent inside the callback.
            TX_FLOW_CUR_TIME_R001_REQ tx = new TX_FLOW_CUR_TIME_R001_REQ(activity, "FLOW_CUR_TIME_R001");
            new ComTran(activity, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String trCode, Object objRecvMessage) {
                    super.msgTrRecv(trCode, objRecvMessage);
                    try {
                        TX_FLOW_CUR_TIME_R001_RES tx = new TX_FLOW_CUR_TIME_R001_RES(activity, objRecvMessage, "FLOW_CUR_TIME_R001");
                        final TX_COLABO2_USER_PRFL_R002_REQ request = new TX_COLABO2_USER_PRFL_R002_REQ(activity, "COLABO2_USER_PRFL_R002");
                        // With a non-empty key, the ids travel only inside the encrypted payload,
                        // with encrypt type RSA. With an empty key, they are set as plain fields
                        // on the request.
                        if(!TextUtils.isEmpty(tx.getKey())) {
                            SecretKey secretKey = AES256Util.generateKey(tx.getKey());
                            request.setEncryptType("RSA");
                            request.setEncryptedData(encryptUserInfo(secretKey,tx.getKey()));
                        } else {
                            request.setUserId(BizPref.Config.getUserId(activity));
                            request.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
                            request.setSrchUserId(BizPref.Config.getUserId(activity));
                        }
                        new ComTran(activity, new BizInterfaceAdapter(){
                            @Override
                            public void msgTrRecv(String trCode, Object objRecvMessage) {
                                super.msgTrRecv(trCode, objRecvMessage);
                                try {
                                    TX_COLABO2_USER_PRFL_R002_RES response = new TX_COLABO2_USER_PRFL_R002_RES(activity, objRecvMessage, trCode);
                                    // Navigation waits until the profile is saved. If parsing or
                                    // saving throws, the stack trace is printed and the current
                                    // screen stays open.
                                    saveUserProfile(response);
                                    goToMain();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }).requestWithCommonUrl("COLABO2_USER_PRFL_R002", request.getSendMessage(), false);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("FLOW_CUR_TIME_R001", tx.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Marks login complete, resets the theme, and picks the destination. The pledge screen is
     * chosen only when both SecurityPledgeYn and PledgeYn are "Y". It receives the mPwd extra
     * forwarded from the current activity's intent. Otherwise the login type becomes "4" and a
     * main screen is chosen.
     */
    private void goToMain() {
        Intent intent = null;
        try {

            if("Y".equals(BizPref.Config.getPushRegistFailYn(activity))) registerFcmToken();
            BizPref.Config.setLoginState(activity, "complete");
            BizPref.Config.setTheme(activity, "Default");
            if("Y".equals(BizPref.Config.getSecurityPledgeYn(activity)) && "Y".equals(BizPref.Config.getPledgeYn(activity))) {
                intent = new Intent(activity, SecurityPledgeActivity.class);
                intent.putExtra("mPwd", activity.getIntent().getStringExtra("mPwd"));
                intent.putExtra("CNTN", BizPref.Config.getSecurityPledgeContent(activity));
                intent.putExtra("GUBUN", "1");
            } else {
                BizPref.Config.setLoginType(activity, "4");
                intent = new Intent(activity, MaterialSlideMenuActivity.class);
                // The chat list replaces the slide-menu screen when the chat-main setting is on.
                // The first intent is then discarded.
                if(CommonUtil.isChattingMainConfig(activity)) {
                    intent = new Intent(activity, ChattingListActivity.class);
                }
                // Only the main-screen path clears the task. The pledge screen is stacked on the
                // existing task, and the caller is finished right after starting it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            activity.startActivity(intent);
            activity.finish();

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * An empty authType means no further verification. The user goes to the main screen when both
     * name and email are stored, otherwise to GuestConfig, and this activity finishes. A non-empty
     * authType opens LoginAuthenticationActivity with the type and time and leaves this activity
     * running. A null authType throws NullPointerException at isEmpty.
     */
    public void navigateAfterLogin(String authType, String authTime) {
        if (authType.isEmpty()) {
            if ("Y".equals(BizPref.Config.getPushRegistFailYn(activity))) registerFcmToken();
            Intent intent = null;
            if(!TextUtils.isEmpty(BizPref.Config.getUserName(activity)) && !TextUtils.isEmpty(BizPref.Config.getEmail(activity))) {
                intent = new Intent(activity, MaterialSlideMenuActivity.class);
                if(CommonUtil.isChattingMainConfig(activity)) {
                    intent = new Intent(activity, ChattingListActivity.class);
                }
            } else {
                intent = new Intent(activity, GuestConfig.class);
            }
            activity.startActivity(intent);
            BizPref.Config.setTheme(activity, "Default");
            activity.finish();

        } else {
            Intent intent = new Intent(activity, LoginAuthenticationActivity.class);
            intent.putExtra("AUTH_TYPE", authType);
            intent.putExtra("TIME", authTime);
            activity.startActivity(intent);
        }
    }

    /**
     * Branches the same way as navigateAfterLogin, but also passes mPwd to the verification
     * screen. It uses the same "mPwd" key that goToMain reads from the current intent for the
     * pledge screen.
     */
    public void navigateAfterLoginWithPwd(String authType, String authTime, String mPwd) {
        if (authType.isEmpty()) {
            if ("Y".equals(BizPref.Config.getPushRegistFailYn(activity))) registerFcmToken();
            Intent intent = null;
            if(!TextUtils.isEmpty(BizPref.Config.getUserName(activity)) && !TextUtils.isEmpty(BizPref.Config.getEmail(activity))) {
                intent = new Intent(activity, MaterialSlideMenuActivity.class);
                if(CommonUtil.isChattingMainConfig(activity)) {
                    intent = new Intent(activity, ChattingListActivity.class);
                }
            } else {
                intent = new Intent(activity, GuestConfig.class);
            }
            activity.startActivity(intent);
            BizPref.Config.setTheme(activity, "Default");
            activity.finish();

        } else {
            Intent intent = new Intent(activity, LoginAuthenticationActivity.class);
            intent.putExtra("AUTH_TYPE", authType);
            intent.putExtra("TIME", authTime);
            intent.putExtra("mPwd", mPwd);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError(Object args, String message) {

    }

    /**
     * Dispatches on the response type. Any result code other than "0000" ends the mail chain at
     * that step.
     */
    @Override
    public void onSuccess2(Object args, Object response) {
        if(response instanceof EWS_FOLDER_L001_RES){
            EWS_FOLDER_L001_RES res = (EWS_FOLDER_L001_RES) response;
            if(!"0000".equals(res.resultCode)) return;
            // pushList stays null when the folder list is empty, so no subscription request is
            // sent. Otherwise it holds one id and changeKey pair per folder, in response order.
            List<EWS_REQ_PUSH> pushList = null;
            for(EWS_FOLDER_REC rec : res.folders){
                if(pushList==null) pushList = new ArrayList<>();
                EWS_ATTR attr = rec.folder.attr;
                pushList.add(new EWS_REQ_PUSH(attr.id, attr.changeKey));
            }

            if(pushList!=null){
                Mail.Account account = new Mail.Account(BizPref.Config.getEmail(activity), BizPref.Config.getUserPassword(activity), 1);
                ApiUtils.requestPushRegist(account, pushList, this);
            }

        } else if(response instanceof EWS_PUSHREGIST_R001_RES){
            EWS_PUSHREGIST_R001_RES res = (EWS_PUSHREGIST_R001_RES) response;
            if(!"0000".equals(res.resultCode)) return;
            // The original request comes back as args and supplies the mail id the subscription
            // belongs to. The subscription id is saved under an account built with an empty
            // password.
            EWS_PUSHREGIST_R001_REQ req = (EWS_PUSHREGIST_R001_REQ) args;
            RealmUtils.saveSubscriptionId(new Mail.Account(req.mailId, "", 1), res.subscriptionId);
            try {
                TX_FLOW_MAIL_PUSH_C001_REQ tx = new TX_FLOW_MAIL_PUSH_C001_REQ(activity, "FLOW_MAIL_PUSH_C001");
                tx.setUserId(BizPref.Config.getUserId(activity));
                tx.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
                tx.setMailId(req.mailId);
                tx.setSubscriptionId(res.subscriptionId);
                tx.setDeviceId(BizPref.Device.getDeviceId(activity));

                // The adapter overrides nothing, so the server's reply to this report is not acted
                // on.
                ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {});
                comTran.requestWithCommonUrl("FLOW_MAIL_PUSH_C001", tx.getSendMessage(), false);
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    /**
     * Starts the time request, which leads through the profile request to goToMain.
     */
    public void startLoginFlow() {
        requestUserProfile();
    }
}
