/*
 * Acts as the entry activity that a push notification opens. It decides where to send the push
 * intent and then finishes itself. It looks at the current task's base activity. If that
 * activity's name contains "push", the task was started from a push entry point. In that case it
 * checks session timeout, then either logs out or forwards the extras to NewIntroduce. Otherwise
 * it sends users with no stored ID to NewIntroduce in a fresh task, and hands logged-in users'
 * pushes to PushUtils as chat or post. It finishes by logging a Firebase select_content event. Any
 * exception shows an error message instead.
 */
package com.brilalin.bizplay.collabo.comm.fcm;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.NewIntroduce;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.LogoutUtils;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tx.push.PushTran;

import java.util.List;

public class PushEmptyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            //백그라운드 푸시 처리
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

            // On recent Android releases getRunningTasks returns only this app's tasks. Entry 0 is
            // the current task. An empty list throws, and the catch below reports it.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(5);
            ComponentName componentInfo = list.get(0).baseActivity;

            PrintLog.printSingleLog(PushTran.TAG, "list.get(0).baseActivity : " + list.get(0).baseActivity);
            PrintLog.printSingleLog(PushTran.TAG, "list.get(0).topActivity : " + list.get(0).topActivity);
            PrintLog.printSingleLog(PushTran.TAG, "list.get(0).numActivities : " + list.get(0).numActivities);

            if (componentInfo.getShortClassName().toLowerCase().contains("push")) {

                PrintLog.printSingleLog(PushTran.TAG, "PushEmptyActivity (0) : " + list.get(0).baseActivity);

                FUNC_DEPLOY_LIST mInquiredFunc_Depoly_List = parseFuncDeployList(BizPref.Config.getFuncDeployList(this));
                // 세션 타임아웃 확인
                if(Conf.IS_DBF && isSessionTimedOut(SESSION_TIME_OUT_COMPANY.DBF)){
                    logoutDbfSessionTimeout();
                }
                else{
                    if(!TextUtils.isEmpty(mInquiredFunc_Depoly_List.getHEC_MOBILE_SESSIONOUT())) {
                        if (isSessionTimedOut(SESSION_TIME_OUT_COMPANY.HEC)) {
                            logoutHec();
                        } else {
                            Intent refreshIntent = new Intent(this, NewIntroduce.class);
                            // Copies every extra from the push intent, so NewIntroduce receives
                            // the same push data. CLEAR_TOP removes any activities above an
                            // existing NewIntroduce.
                            refreshIntent.putExtras(getIntent());
                            refreshIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(refreshIntent);
                        }
                    }
                    else
                    {
                        Intent refreshIntent = new Intent(this, NewIntroduce.class);
                        refreshIntent.putExtras(getIntent());
                        refreshIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(refreshIntent);
                    }
                }
            } else {
                if (BizPref.Config.getUserId(this).equals("")) {

                    PrintLog.printSingleLog(PushTran.TAG, "PushEmptyActivity (1) : " + list.get(0).baseActivity);

                    Intent intent = new Intent(this, NewIntroduce.class);
                    intent.putExtras(getIntent());
                    // NEW_TASK together with CLEAR_TASK clears the whole back stack. This sends a
                    // user with an empty stored ID through NewIntroduce.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {

                    PrintLog.printSingleLog(PushTran.TAG, "PushEmptyActivity (2) : " + list.get(0).baseActivity);
                    PrintLog.printSingleLog(PushTran.TAG, "is room srno ? " + getIntent().hasExtra("_room_srno"));

                    // The push counts as chat only when "_room_srno" is present and non-empty. An
                    // empty value is handled as a post push.
                    if (getIntent().hasExtra("_room_srno") && !TextUtils.isEmpty(getIntent().getStringExtra("_room_srno")) ) {
                        PrintLog.printSingleLog(PushTran.TAG, "chatting noti !!!");
                        new PushUtils().handleChatPush(this, getIntent());
                    } else {
                        PrintLog.printSingleLog(PushTran.TAG, "post noti !!!");
                        new PushUtils().handlePushIntent(this, getIntent());
                    }
                }
            }

            // finish() only marks the activity to close. The analytics logging below still runs in
            // this onCreate.
            finish();

            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, GAUtils.getScreenName(this));
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, GAUtils.getScreenName(this));
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
        catch (Exception e){
            // If an exception is thrown before finish(), this activity stays open while the error
            // is shown.
            ErrorUtils.showError(this,"오류가 발생하였습니다", e);
        }
    }

    /**
     * Clears the in-memory session before handing logout to LogoutUtils with the application
     * object.
     */
    private void logoutHec(){
        Collabo.resetSession();
        LogoutUtils.INSTANCE.logoutHec(this, getCollabo());
    }
    private void logoutDbfSessionTimeout() {
        Collabo.resetSession();
        LogoutUtils.INSTANCE.logoutDbf(this, getCollabo());
    }

    /**
     * Returns false when no session-out setting is stored, or when no last login date is stored.
     * Otherwise it asks FormatUtil whether that date has expired under the company's rule. Any
     * other company value returns false.
     */
    private boolean isSessionTimedOut(SESSION_TIME_OUT_COMPANY company) {

        if (!TextUtils.isEmpty(BizPref.Config.getSessionOutSetting(this))) {

            if(TextUtils.isEmpty(BizPref.Config.getLastLoginDate(this))){
                return false;
            }
            else{
                String lastdate = BizPref.Config.getLastLoginDate(this);
                if(SESSION_TIME_OUT_COMPANY.DBF == company){
                    return FormatUtil.isDbfSessionExpired(lastdate);
                }else if(SESSION_TIME_OUT_COMPANY.HEC == company){
                    return FormatUtil.isHecSessionExpired(lastdate);
                }
            }
        }
        return false;
    }

}
