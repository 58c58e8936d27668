package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.brilalin.bizplay.collabo.Collabo;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.Config;
import com.brilalin.bizplay.collabo.databinding.CommBottomMenuBarBinding;
import com.brilalin.bizplay.collabo.notification.NotificationActivity;
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverCallback;
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowDisposableSingleObserverListener;
import com.brilalin.bizplay.collabo.retrofit.flow.data.ALAM_RESP_DATA;
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_RESP_DATA;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_ALAM_R101;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_CHAT_NOT_READ_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_ALAM_R101;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_NOT_READ_R001;
import com.brilalin.bizplay.collabo.task.TaskActivity;
import com.brilalin.sws.comm.debug.PrintLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * Five-tab bottom bar (0 home, 1 task, 2 chat, 3 alarm, 4 more) that shows chat and notification
 * badges. The selected tab and the counts live in the Collabo application object, so every bar in
 * every activity reads the same state.
 */
public class BottomMenuBar extends LinearLayout {
    /**
     * Disposed once in onDetachedFromWindow and never replaced.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Only handed to the observer callback in updateChattingBadgeCount.
     */
    private MutableLiveData<String> badgeLiveData = new MutableLiveData<>();
    private CommBottomMenuBarBinding binding;
    private Context context;
    private Activity activity;
    private Collabo app;
    private FUNC_DEPLOY_LIST funcDeployList;

    public BottomMenuBar(Context context) {
        super(context);
        init(context, null);
    }

    public BottomMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BottomMenuBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // The hosting Context must be a BaseActivity and its application context a Collabo;
        // otherwise the casts throw ClassCastException.
        this.activity = (BaseActivity) context;

        // Inflate the layout using DataBinding
        binding = CommBottomMenuBarBinding.inflate(LayoutInflater.from(context));
        binding.setBottomMenuBar(this);
        // The binding is inflated without a parent, so layout params are set here before addView:
        // full width, height wraps the content.
        binding.getRoot().setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        addView(binding.getRoot());

        app = (Collabo) context.getApplicationContext();

        // app must be set before these three calls, which all read it. funcDeployList is still
        // null during them; only handleMenuClick reads it later.
        refreshMenuState();
        // Restores the tab last stored by setBottomView or handleMenuClick, so a bar created in
        // another activity shows the same selection.
        setBottomView(app.getBottomMenuIndex());
        updateBadgeCounts();

        // Parsed once here. Call refreshDeployList to pick up a later change to the stored list.
        funcDeployList = CommonUtil.parseDeployList(BizPref.Config.getFuncDeployList(context));

    }

    // response1, response2의 값이 에러인지 아닌지의 상태값을 리턴하는 함수
    private boolean isResponseError(Object response1, Object response2) {
        try {
            PrintLog.printSingleLog("sds", "isResponseError // response1 >> "+response1);

            PrintLog.printSingleLog("sds", "isResponseError // response2 >> "+response2);

            // This tests whether the response text is a substring of "error" or "exception", not
            // the reverse. The "error" placeholder matches; a JSON body such as {"RSLT_CD":"0000"}
            // never does.
            if("error".contains(response1.toString()) ||
                    "exception".contains(response1.toString())) {
                PrintLog.printSingleLog("sds", "isResponseError // response1 >> true");

                return true;
            } else if("error".contains(response2.toString()) ||
                    "exception".contains(response2.toString())) {
                PrintLog.printSingleLog("sds", "isResponseError // response2 >> true");

                return true;
            } else {
                PrintLog.printSingleLog("sds", "isResponseError // else >> false");

                return false;
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            // A null argument throws in toString and lands here, so it is reported as no error.
            return false;
        }
    }

    // response1, response2 값으로 CombinedResult 를 만들어 리턴하는 함수
    private CombinedResult createCombinedResult(Object response1, Object response2) throws Exception{
        // All the work happens in the CombinedResult constructor; the returned object holds no
        // state.
        return new CombinedResult(response1, response2);
    }

    private class CombinedResult {
        /**
         * Decodes both responses as URL-encoded UTF-8, parses them, stores the first RESP_DATA
         * counts in app and broadcasts them. Any failure is logged and reported, including an
         * "error" placeholder that cannot be parsed into the response class or an empty RESP_DATA
         * list. A notification count stored before the failure stays stored.
         */
        public CombinedResult(Object response1, Object response2) {
            try {
                String decoded1 = URLDecoder.decode(response1.toString(), "UTF-8");
                String decoded2 = URLDecoder.decode(response2.toString(), "UTF-8");

                RESPONSE_COLABO2_ALAM_R101 firstResponse = new Gson().fromJson(decoded1, RESPONSE_COLABO2_ALAM_R101.class);
                RESPONSE_COLABO2_CHAT_NOT_READ_R001 secondResponse = new Gson().fromJson(decoded2, RESPONSE_COLABO2_CHAT_NOT_READ_R001.class);

                // 앱 전역변수에 알림, 채팅안읽은 갯수 저장
                app.setNotificationBadgeCount(((ALAM_RESP_DATA) firstResponse.getRESP_DATA().get(0)).getNEW_ALAM_CNT());
                app.setChatBadgeCount(((CHAT_RESP_DATA) secondResponse.getRESP_DATA().get(0)).getCNT());

                // 앱 아이콘 뱃지 카운트 변경사항을 전송한다.
                ((BaseActivity) activity).sendChangedBadgeCount(activity, app.getBadgeCount(), app.getChatBadgeCount(), app.getNotificationBadgeCount(), false, context.getClass().getName());

            } catch(Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
                ErrorUtils.logException(e, "CombinedResult // firstResult >> "+response1.toString()+" // secondResult >> "+response2.toString());
            }
        }
    }

    // 선택된 하단 메뉴의 아이콘, 글씨색 적용 함수
    private void setBottomView(int position) {
        // Positions 0 to 4 select home, task, chat, alarm and more. Any other value shows every
        // tab with the unselected icon and grey text.
        binding.ivHome.setImageResource(position == 0 ? R.drawable.bottom_home_s : R.drawable.bottom_home_n);
        binding.ivTask.setImageResource(position == 1 ? R.drawable.bottom_task_s : R.drawable.bottom_task_n);
        binding.ivChat.setImageResource(position == 2 ? R.drawable.bottom_chat_s : R.drawable.bottom_chat_n);
        binding.ivAlram.setImageResource(position == 3 ? R.drawable.bottom_alram_s : R.drawable.bottom_alram_n);
        binding.ivMore.setImageResource(position == 4 ? R.drawable.bottom_more_s : R.drawable.bottom_more_n);

        // Selected text is #111111, unselected text #a6a8a9.
        binding.tvHome.setTextColor(Color.parseColor(position == 0 ? "#111111" : "#a6a8a9"));
        binding.tvTask.setTextColor(Color.parseColor(position == 1 ? "#111111" : "#a6a8a9"));
        binding.tvChat.setTextColor(Color.parseColor(position == 2 ? "#111111" : "#a6a8a9"));
        binding.tvAlram.setTextColor(Color.parseColor(position == 3 ? "#111111" : "#a6a8a9"));
        binding.tvMore.setTextColor(Color.parseColor(position == 4 ? "#111111" : "#a6a8a9"));

        updateBadgeCounts();

        // Stored so that bars created later restore this tab in init.
        app.setBottomMenuIndex(position);
    }

    /**
     * Re-sends the counts cached in app without any network request.
     */
    public void refreshMenuState() {
        ((BaseActivity) activity).sendChangedBadgeCount(activity, app.getBadgeCount(), app.getChatBadgeCount(), app.getNotificationBadgeCount(), false, context.getClass().getName());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if(!disposables.isDisposed()) {
                disposables.dispose();
            }
        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    // 버튼 클릭 처리 함수 (DataBinding용)
    public void handleMenuClick(View v) {
        // Tapping the tab of the current activity acts in place (scroll or refresh) instead of
        // starting it again. Otherwise only the stored index changes. This bar's icons are not
        // redrawn here; a bar built later picks up the index in init.
        switch (v.getId()) {
            case R.id.clHome_e:  // 홈 버튼 클릭
                // MaterialSlideMenuActivity로 이동
                if (context instanceof MaterialSlideMenuActivity) {
                    // 이미 홈화면이면 스크롤만 올리기
                    ((MaterialSlideMenuActivity) context).scrollToTop();
                } else {
                    // 홈화면으로 이동
                    Intent intent = new Intent(context, MaterialSlideMenuActivity.class);
                    // REORDER_TO_FRONT brings an existing instance of the activity forward instead
                    // of stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);
                    // BottomMenuBar 상태 즉시 업데이트
                    app.setBottomMenuIndex(0);
                }
                break;
                
            case R.id.clTask_e:  // 업무 버튼 클릭
                // TaskActivity로 이동
                if (context instanceof TaskActivity) {
                    // 이미 업무화면이면 리프레시
                    ((TaskActivity) context).refreshTaskFragment();
                } else {
                    // getBusinessBuyYn must not return null and funcDeployList must already be
                    // parsed, or this throws NullPointerException. When the flag is "N" and
                    // GUEST_LIMIT is set, the alert replaces navigation and the stored index is
                    // left unchanged.
                    if(BizPref.Config.getBusinessBuyYn(context).equals("N") && !TextUtils.isEmpty(funcDeployList.getGUEST_LIMIT())) {
                        UIUtils.showUpgradeDialog(context, context.getString(R.string.UPGRADE_A_080), context.getString(R.string.UPGRADE_A_081));
                    } else {
                        // 업무화면으로 이동
                        Intent intent = new Intent(context, TaskActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("IS_BACK", false);
                        context.startActivity(intent);
                        // BottomMenuBar 상태 즉시 업데이트
                        app.setBottomMenuIndex(1);
                    }
                }
                break;
                
            case R.id.clChat_e:  // 채팅 버튼 클릭
                // ChattingListActivity로 이동
                if (context instanceof ChattingListActivity) {
                    // 이미 채팅화면이면 스크롤만 올리기
                    ((ChattingListActivity) context).scrollToTop();
                } else {
                    // 채팅화면으로 이동
                    Intent intent = new Intent(context, ChattingListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);
                    // BottomMenuBar 상태 즉시 업데이트
                    app.setBottomMenuIndex(2);
                }
                break;
                
            case R.id.clAlram_e:  // 알림 버튼 클릭
                // NotificationActivity로 이동
                if (context instanceof NotificationActivity) {
                    // 이미 알림화면이면 스크롤만 올리기
                    ((NotificationActivity) context).scrollToTop();
                } else {
                    // 알림화면으로 이동
                    Intent intent = new Intent(context, NotificationActivity.class);
                    // Unlike the other tabs, this uses SINGLE_TOP, which reuses the activity only
                    // when it is already on top; otherwise a new instance starts.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                    // BottomMenuBar 상태 즉시 업데이트
                    app.setBottomMenuIndex(3);
                }
                break;
                
            case R.id.clMy_e:  // 나의메뉴 버튼 클릭
                // Config로 이동
                if (context instanceof Config) {
                    // 이미 Config화면이면 스크롤만 올리기
                    ((Config) context).scrollToTop();
                } else {
                    // Config화면으로 이동
                    Intent intent = new Intent(context, Config.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(intent);
                    // BottomMenuBar 상태 즉시 업데이트
                    app.setBottomMenuIndex(4);
                }
                break;
        }
    }

    /**
     * Reads only the counts cached in app. Call it after they change to redraw both badges.
     */
    public void updateBadgeCounts() {
        UIUtils.setBadgeText(binding.tvChatBadge, CommonUtil.formatPositiveCountMax999(app.getChatBadgeCount()));
        UIUtils.setBadgeText(binding.tvAlramBadge, CommonUtil.formatPositiveCountMax999(app.getNotificationBadgeCount()));
    }

    // 채팅화면 소환, 재개시에 채팅뱃지 카운트를 업데이트 해주는 함수
    public void updateChattingBadgeCount() {
        // Fetches only the chat unread count; the notification badge keeps its cached value.
        try {
            // 채팅 미확인 목록 카운트 가져오기
            REQUEST_COLABO2_CHAT_NOT_READ_R001 requestBody =
                    new REQUEST_COLABO2_CHAT_NOT_READ_R001(BizPref.Config.getUserId(context),
                            BizPref.Config.getRgsnDttm(context));

            disposables.add(FlowApiUtils.requestFlowApiRx(context, requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(throwable -> {
                        PrintLog.printSingleLog("sds", "updateChattingBadgeCount // onErrorReturn >> "+throwable.toString());

                        return throwable.toString();
                    }).subscribeWith(new FlowDisposableSingleObserverCallback<>(new FlowDisposableSingleObserverListener() {
                        @Override
                        public void onFailure(final String error) {
                            PrintLog.printSingleLog("sds", "updateChattingBadgeCount // onFailure >> "+error);

                            ErrorUtils.sendErrorLog("updateChattingBadgeCount // error >> "+error);
                        }

                        @Override
                        public void onResponse(final String responseBody) {
                            try {
                                Gson gson = new Gson();
                                // The body is read as an array and only element 0 is used. An
                                // empty array throws and is caught below, leaving the cached count
                                // unchanged.
                                CHAT_RESP_DATA[] chatRespData = gson.fromJson(responseBody, CHAT_RESP_DATA[].class);

                                PrintLog.printSingleLog("sds", "updateChattingBadgeCount // chatRespData  >> "+chatRespData[0].getCNT());

                                // json 응답값으로 돌아온 채팅 미확인 카운트 넣어주기
                                app.setChatBadgeCount(chatRespData[0].getCNT());

                                UIUtils.setBadgeText(binding.tvChatBadge, app.getChatBadgeCount());

                                // 앱 아이콘 뱃지 카운트 변경사항을 전송한다.
                                int noti = Integer.parseInt(app.getNotificationBadgeCount());
                                int chat = Integer.parseInt(app.getChatBadgeCount());
                                int totalCount = noti + chat;

                                UIUtils.setBadgeCount(activity, String.valueOf(totalCount));

                                ((BaseActivity) activity).sendChangedBadgeCount(activity, app.getBadgeCount(), app.getChatBadgeCount(), app.getNotificationBadgeCount(), false, context.getClass().getName());

                            } catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                                PrintLog.printSingleLog("sds", "updateChattingBadgeCount // onSuccess >> "+e.toString());

                                ErrorUtils.logException(e, "updateChattingBadgeCount // onSuccess >>");
                            }
                        }
                    }, badgeLiveData)));
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            PrintLog.printSingleLog("sds", "updateChattingBadgeCount // error >> "+e.toString());

            ErrorUtils.logException(e, "updateChattingBadgeCount >>");
        }
    }

    public void refreshDeployList() {

        // Call after the stored deploy list changes, so the task tab's guest check uses the new
        // GUEST_LIMIT.
        funcDeployList = CommonUtil.parseDeployList(BizPref.Config.getFuncDeployList(context));
    }

    // 채팅화면, 알림화면 소환, 재개시에 알림, 채팅뱃지 카운트를 업데이트 해주는 함수
    public void updateNotificationBadgeCount() {
        // Fetches the notification and chat counts together. The handlers below return "error" for
        // a failed request, which is the placeholder isResponseError detects.
        try {
            REQUEST_COLABO2_ALAM_R101 logRequestBody =
                    new REQUEST_COLABO2_ALAM_R101(BizPref.Config.getUserId(context),
                            BizPref.Config.getRgsnDttm(context));

            // 채팅 미확인 목록 카운트 가져오기
            REQUEST_COLABO2_CHAT_NOT_READ_R001 chatRequestBody =
                    new REQUEST_COLABO2_CHAT_NOT_READ_R001(BizPref.Config.getUserId(context),
                            BizPref.Config.getRgsnDttm(context));

            disposables.add(Observable.zip(FlowApiUtils.requestFlowApiRx(context, logRequestBody)
                                    .onErrorReturn(throwable -> {
                                        PrintLog.printSingleLog("sds", "updateNotificationBadgeCount // REQUEST_COLABO2_ALAM_R101 // onErrorReturn >> "+throwable.toString());

                                        ErrorUtils.sendErrorLog("updateNotificationBadgeCount // REQUEST_COLABO2_ALAM_R101 // onErrorReturn >> "+throwable.toString());

                                        return "error";
                                    })
                                    .toObservable(),
                            FlowApiUtils.requestFlowApiRx(context, chatRequestBody)
                                    .onErrorReturn(throwable -> {
                                        PrintLog.printSingleLog("sds", "updateNotificationBadgeCount // REQUEST_COLABO2_CHAT_NOT_READ_R001 // onErrorReturn >> "+throwable.toString());

                                        ErrorUtils.sendErrorLog("updateNotificationBadgeCount // REQUEST_COLABO2_CHAT_NOT_READ_R001 // onErrorReturn >> "+throwable.toString());

                                        return "error";
                                    })
                                    .toObservable(),
                            new BiFunction<Object, Object, Object>() {
                                @Override
                                public Object apply(Object o, Object o2) throws Exception {
                                    try {
                                        // 2개 다 함수에서 공통적으로 에러가 발생한 경우 넘어가지 않도록 체크한다.
                                        if(isResponseError(o, o2)) {
                                            return "error";
                                        }

                                        String decoded1 = URLDecoder.decode(o.toString(), "UTF-8");
                                        String decoded2 = URLDecoder.decode(o2.toString(), "UTF-8");

                                        // A body that is not a JSON object makes the constructor
                                        // throw. get("RSLT_CD") throws JSONException when the key
                                        // is missing. Both cases end in the catch below, which
                                        // still returns "ok".
                                        JSONObject jsonObject1 = new JSONObject(decoded1);
                                        JSONObject jsonObject2 = new JSONObject(decoded2);

                                        // Matches only the string "0000"; a numeric RSLT_CD comes
                                        // back from get as a Number and does not match. The update
                                        // proceeds when either code matches, yet item 0 of
                                        // RESP_DATA is read from both bodies.
                                        if(("0000".equals(jsonObject1.get("RSLT_CD")) || "0000".equals(jsonObject2.get("RSLT_CD")))) {
                                            RESPONSE_COLABO2_ALAM_R101 firstResponse = new Gson().fromJson(decoded1, RESPONSE_COLABO2_ALAM_R101.class);
                                            RESPONSE_COLABO2_CHAT_NOT_READ_R001 secondResponse = new Gson().fromJson(decoded2, RESPONSE_COLABO2_CHAT_NOT_READ_R001.class);

                                            // 앱 전역변수에 알림, 채팅안읽은 갯수 저장
                                            app.setNotificationBadgeCount(((ALAM_RESP_DATA) firstResponse.getRESP_DATA().get(0)).getNEW_ALAM_CNT());
                                            app.setChatBadgeCount(((CHAT_RESP_DATA) secondResponse.getRESP_DATA().get(0)).getCNT());

                                            updateBadgeCounts();

                                            // A non-numeric count throws into the catch below
                                            // after the bar badges have already been redrawn.
                                            int noti = Integer.parseInt(app.getNotificationBadgeCount());
                                            int chat = Integer.parseInt(app.getChatBadgeCount());
                                            int totalCount = noti + chat;

                                            UIUtils.setBadgeCount(activity, String.valueOf(totalCount));

                                            ((BaseActivity) activity).sendChangedBadgeCount(activity, app.getBadgeCount(), app.getChatBadgeCount(), app.getNotificationBadgeCount(), true, context.getClass().getName());
                                        } else {
                                            return "error";
                                        }

                                    } catch(Exception e) {
                                        PrintLog.printException(getClass().getCanonicalName(), e);
                                        PrintLog.printSingleLog("sds", "updateNotificationBadgeCount // BiFunction >> "+e.toString());

                                        ErrorUtils.logException(e, "updateNotificationBadgeCount // BiFunction >>");
                                    }
                                    // Also reached after the catch, so an exception still yields
                                    // "ok"; only the checks above return "error".
                                    return "ok";
                                }
                            }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorReturn(throwable -> {
                                PrintLog.printSingleLog("sds", "updateNotificationBadgeCount // onErrorReturn >> "+throwable.toString());

                                ErrorUtils.sendErrorLog("updateNotificationBadgeCount // onErrorReturn >> "+throwable.toString());

                                return throwable.toString();
                            })
                            .subscribe());
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            PrintLog.printSingleLog("sds", "updateNotificationBadgeCount // error >> "+e.toString());

            ErrorUtils.logException(e, "updateNotificationBadgeCount >>");
        }
    }

    // 앱이 백그라운드에 있는데, 푸시가 도착했을 때 뱃지 카운트를 업데이트해주는 함수
    public void updateNotificationBadgeToPush() {
        // 알림 미확인 목록 카운트 가져오기
        REQUEST_COLABO2_ALAM_R101 logRequestBody =
                new REQUEST_COLABO2_ALAM_R101(BizPref.Config.getUserId(context),
                        BizPref.Device.getDeviceId(context));

        // 채팅 미확인 목록 카운트 가져오기
        REQUEST_COLABO2_CHAT_NOT_READ_R001 chatRequestBody =
                new REQUEST_COLABO2_CHAT_NOT_READ_R001(BizPref.Config.getUserId(context),
                        BizPref.Device.getDeviceId(context));

        // Uses the push user id and the BizPref.Device id, not getUserId and getDeviceKey. "error"
        // placeholders are not filtered here; CombinedResult logs and reports the parse failure.
        // Unlike updateNotificationBadgeCount, an exception while building the requests propagates
        // to the caller.
        disposables.add(Observable.zip(FlowApiUtils.requestFlowApiRx(context, logRequestBody)
                                .onErrorReturn(throwable -> {
                                    PrintLog.printSingleLog("sds", "updateNotificationBadgeToPush // REQUEST_COLABO2_ALAM_R101 // onErrorReturn >> "+throwable.toString());

                                    ErrorUtils.sendErrorLog("updateNotificationBadgeToPush // REQUEST_COLABO2_ALAM_R101 // onErrorReturn >> "+throwable.toString());

                                    return "error";
                                })
                                .toObservable(),
                        FlowApiUtils.requestFlowApiRx(context, chatRequestBody)
                                .onErrorReturn(throwable -> {
                                    PrintLog.printSingleLog("sds", "updateNotificationBadgeToPush // REQUEST_COLABO2_CHAT_NOT_READ_R001 // onErrorReturn >> "+throwable.toString());

                                    ErrorUtils.sendErrorLog("updateNotificationBadgeToPush // REQUEST_COLABO2_CHAT_NOT_READ_R001 // onErrorReturn >> "+throwable.toString());

                                    return "error";
                                })
                                .toObservable(),
                        (o, o2) -> createCombinedResult(o, o2)

                ).observeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }
}
