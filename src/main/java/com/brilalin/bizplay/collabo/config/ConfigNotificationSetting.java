/*
 * Shows and edits the user's push notification settings. The server's values are loaded into
 * BizPref.Push preferences, the screen is drawn from those preferences, and each user change
 * writes one preference and sends that single field back with COLABO2_SET_U101. On Android O and
 * later the screen shows a channel-based section and reads the system notification channels'
 * importance. Below O it shows per-category switches and a popup option. Do-not-disturb covers an
 * on/off switch, start and end times, and weekdays stored as a comma list of Sunday-first digits.
 * The preferences are the shared state between network callbacks, redraws and click handlers.
 */
package com.brilalin.bizplay.collabo.config;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.ChannelNotificationUtil;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.notificationSoundSetting.NotificationSoundSettingActivity;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SET_U101_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.Convert;
import com.brilalin.sws.comm.util.FontUtils;

/**
 * Lifecycle: onCreate binds views and starts two server requests, onResume redraws from whatever
 * is cached in the preferences, and each response redraws again once it has stored its data.
 * Because the two responses can arrive in either order, each one ends by calling
 * updateTimeAndSnoozeUi, so the last one to arrive sets the final state of the do-not-disturb
 * rows.
 */
public class ConfigNotificationSetting extends BaseActivity {
    /**
     * Request codes matched in onActivityResult. Both are handled the same way: the system channel
     * state is copied into the preferences and the full settings set is sent to the server.
     */
    private final int requestCodeChannelSettingFirst = 1000;
    private final int requestCodeChannelSettingSecond = 2000;
    @BindView(team.flow.ktflow.R.id.toolbar)
    Toolbar toolbar;                               // 툴바
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;                        // 타이틀
    @BindView(R.id.allNotificationSwitch)
    SwitchCompat allNotiSwitch;                     // 전체알림 설정
    @BindView(R.id.llNotification)
    LinearLayout llNotification;                    // 알림수신 영역
    @BindView(R.id.llSnooze)
    LinearLayout llSnooze;                          // 방해금지 시간 설정 영역
    @BindView(R.id.llBoard)
    LinearLayout llBoard;                           // 게시판 알림 영역
    @BindView(R.id.boardNotificationSwitch)
    SwitchCompat boardNotiSwitch;                   // 게시판 알림 설정
    @BindView(R.id.llMail)
    LinearLayout llMail;                            // 메일 알림 영역
    @BindView(R.id.mailNotificationSwitch)
    SwitchCompat mailNotiSwitch;                    // 메일 알림 설정
    @BindView(R.id.snoozeSwitch)
    SwitchCompat snoozeSwitch;                      // 방해금지설정 시간 설정
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;                           // 시작시간
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;                             // 종료시간
    @BindView(R.id.llNotificationInfo)
    LinearLayout llNotificationInfo;                // 팝업 설정 / 알림 모드 설정 영역
    @BindView(R.id.llAlarmPopupOption)
    LinearLayout llAlarmPopupOption;                // 팝업 옵션 영역
    @BindView(R.id.tvPopup)
    TextView tvPopup;                               // 팝업 표시 설정
    @BindView(R.id.llNotificationModeSetting)
    LinearLayout llNotificationModeSetting;         // 알림 모드 설정 영역
    @BindView(R.id.soundSwitch)
    SwitchCompat soundSwitch;                       // 소리 설정 스위치
    @BindView(R.id.vibrateSwitch)
    SwitchCompat vibrateSwitch;                     // 진동 설정 스위치
    @BindView(R.id.llNotificationSound)
    LinearLayout llNotificationSound;               // 소리 설정 영역
    @BindView(R.id.swNotificationModeSound)
    SwitchCompat swNotificationModeSound;           // 소리 설정 스위치
    @BindView(R.id.swNotificationModeVibration)
    SwitchCompat swNotificationModeVibration;       // 진동 설정 스위치
    /**
     * Sunday-first day numbers passed to toggleNoDisturbDay. Each value is both an index into
     * dayViews and the digit written into the stored comma list, so Sunday=0 and Saturday=6 must
     * stay in line with the dayViews order.
     */
    private final int sundayIndex = 0;
    private final int mondayIndex = 1;
    private final int tuesdayIndex = 2;
    private final int wednesdayIndex = 3;
    private final int thursdayIndex = 4;
    private final int fridayIndex = 5;
    private final int saturdayIndex = 6;
    @BindView(R.id.llNoDisturbDaySetting)
    LinearLayout llNoDisturbDaySetting;
    @BindView(R.id.tvSunday)
    TextView tvSunday;                              // 일요일
    @BindView(R.id.tvSaturday)
    TextView tvSaturday;                              // 토요일
    @BindView(R.id.tvFriday)
    TextView tvFriday;                              // 금요일
    @BindView(R.id.tvThursday)
    TextView tvThursday;                              // 목요일
    @BindView(R.id.tvWednesday)
    TextView tvWednesday;                              // 수요일
    @BindView(R.id.tvTuesday)
    TextView tvTuesday;                              // 화요일
    @BindView(R.id.tvMonday)
    TextView tvMonday;                              // 월요일
    @BindView(R.id.tvDayOfWeekSettingExplain1)
    TextView tvDayOfWeekSettingExplain1;            // 요일 설정 설명
    @BindView(R.id.tvDayOfWeekSettingExplain2)
    TextView tvDayOfWeekSettingExplain2;            // 요일 설정 설명
    private final int sundayPosition = 0;
    private final int mondayPosition = 1;
    private final int tuesdayPosition = 2;
    private final int wednesdayPosition = 3;
    private final int thursdayPosition = 4;
    private final int fridayPosition = 5;
    private final int saturdayPosition = 6;
    /**
     * Day views in Sunday-first order, indexed by the stored day digits. Each view's selected
     * state is kept as a Boolean tag under the key R.drawable.day_of_week_frame_purple_line, which
     * isDaySelected reads.
     */
    private TextView dayViews[] = new TextView[7];
    /**
     * Same seven views in Monday-first order. In this class only its length, 7, is read; it bounds
     * the loops in updateDayExplainText.
     */
    private TextView dayViewsMondayFirst[] = new TextView[7];
    /**
     * Null until the COLABO2_BUY_R001 response arrives. While it is null, or while its NOTDISTURB
     * value is empty, updateTimeAndSnoozeUi keeps the weekday row hidden.
     */
    private FUNC_DEPLOY_LIST funcDeployList;         // 구독기능 권한정보
    @BindView(R.id.llNoDisturbTimeSetting)
    LinearLayout llNoDisturbTimeSetting;              // 사용자 방해금지 시간 설정
    @BindView(R.id.flowNotificationSwitch)
    SwitchCompat flowNotiSwitch;                     // 업무 알림 설정
    @BindView(R.id.chatNotificationSwitch)
    SwitchCompat chatNotiSwitch;                     // 채팅방 알림 설정
    @BindView(R.id.llChannelNotification)
    LinearLayout llChannelNotification;              // 채널 알림 설정 영역
    @BindView(R.id.clChannelBoard)
    ConstraintLayout clChannelBoard;                 // 게시판 알림 영역
    @BindView(R.id.clChannelMail)
    ConstraintLayout clChannelMail;                  // 메일 알림 영역
    @BindView(R.id.swChannelFlow)
    SwitchCompat swChannelFlow;                      // 업무 소식 스위치
    @BindView(R.id.swChannelChatting)
    SwitchCompat swChannelChatting;                  // 채팅방 스위치
    @BindView(R.id.tvChannelBoard)
    TextView tvChannelBoard;                         // 게시판 텍스트
    @BindView(R.id.tvChannelMail)
    TextView tvChannelMail;                          // 사내 메일 텍스트
    @BindView(R.id.tvFlow)
    TextView tvFlow;

    /**
     * 채널 설정 화면 오픈
     */
    private void openChannelOffIfNeeded(){
        // When the helper reports the app's channel notifications as off, another activity is
        // opened on top of this one. This screen still finishes its own setup afterwards, so its
        // requests and redraws run either way.
        try{
            if(ChannelNotificationUtil.Companion.isAppChannelNotificationOff(this)){
                Intent intent = new Intent(this, ConfigChannelNotificationOffActivity.class);
                this.startActivity(intent);
            }
        }catch (Exception e){
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }
    private boolean showSameTimeWarning(String time, String other){
        // A do-not-disturb window whose start equals its end is rejected. The dialog is shown and
        // true is returned, so the caller skips both the preference write and the server update.
        if(time.equals(other)){
            new MaterialDialog.Builder(this).title(R.string.ANOT_A_000).content(R.string.SETTING_A_098).positiveText(R.string.ANOT_A_001).show();
            return true;
        }
        return false;
    }

    private void applyNoDisturbDayStyles(){
        try {
            // Redraws the weekday buttons from the stored list. For example, "1,5" turns Monday
            // and Friday purple with white text and marks their tags true; every other day stays
            // gray.
            String noDisturbDay = BizPref.Push.getPushNotDisturbDay(this);
            PrintLog.printSingleLog("sds", "displayDisturbDay // noDisturbDay >> " + noDisturbDay);
            // Every day is first reset to gray and untagged, so a day removed from the list since
            // the last draw does not stay purple. This also gives each view a non-null tag before
            // isDaySelected reads it.
            for (TextView tvDay : dayViews) {
                tvDay.setBackgroundResource(R.drawable.day_of_week_frame_gray_line);
                tvDay.setTextColor(Color.parseColor("#666666"));
                tvDay.setTag(R.drawable.day_of_week_frame_purple_line, false);
            }
            if (!TextUtils.isEmpty(noDisturbDay)) {
                for (String day : noDisturbDay.split(",")) {
                    PrintLog.printSingleLog("sds", "noDisturbDayList // day >> " + day);
                    // "N" is the server's marker for no days; it is skipped here in case it
                    // reaches the preference. Any other non-numeric token makes parseInt throw.
                    // The exception is caught and logged, and the later days and the explanation
                    // text are left undrawn.
                    if (!"N".equals(day)) {
                        dayViews[Integer.parseInt(day)].setBackgroundResource(R.drawable.day_of_week_frame_purple_line);
                        dayViews[Integer.parseInt(day)].setTag(R.drawable.day_of_week_frame_purple_line, true);
                        dayViews[Integer.parseInt(day)].setTextColor(getResources().getColor(R.color.color_ffffff));
                    }
                }
            }
            // Must run after the tags are set, because the explanation text and the margins are
            // both derived from the tags.
            updateDayExplainText();
        }catch (Exception e){
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void updateDayExplainText(){
        try {
            String str = "";
            // Lists Monday through Saturday first, using dayViews indices 1 to 6; Sunday is
            // appended afterwards. For example, with tags on for Sunday and Tuesday, the text
            // comes out as the Tuesday name, a comma, then the Sunday name.
            for (int i = 1; i < dayViewsMondayFirst.length; i++) {
                if (isDaySelected(i)) {
                    if (str.isEmpty()) {
                        str = getDayName(i);
                    } else {
                        str += "," + getDayName(i);
                    }
                }
            }
            if (isDaySelected(0)) {
                if (str.isEmpty()) {
                    str = getDayName(0);
                } else str += "," + getDayName(0);
            }
            LinearLayout.LayoutParams params;
            LinearLayout.LayoutParams beforeParams;
            // Adjusts neighbouring day frames so that each adjacent pair overlaps by 1dp. The
            // order used is dayViews order, Sunday to Saturday.
            for (int i = 0; i < dayViewsMondayFirst.length; i++) {
                // Sunday has no left neighbour, so its own parameters are simply set again
                // unchanged.
                if (i == 0) {
                    params = (LinearLayout.LayoutParams) dayViews[i].getLayoutParams();
                    dayViews[i].setLayoutParams(params);
                    PrintLog.printSingleLog("sds", "displayNoDisturbDayExplain // i >> " + i + " // text >> " + dayViews[i].getText());
                } else {
                    params = (LinearLayout.LayoutParams) dayViews[i].getLayoutParams();
                    beforeParams = (LinearLayout.LayoutParams) dayViews[i - 1].getLayoutParams();
                    // For each pair, if the earlier day is selected, the later view takes a -1dp
                    // left margin and the earlier view's right margin becomes 0. Otherwise the
                    // earlier view takes a -1dp right margin and the later view's left margin
                    // becomes 0. For example, with Monday selected and Tuesday not, Tuesday gets
                    // leftMargin -1dp.
                    if (isDaySelected(i - 1) && isDaySelected(i)) {
                        beforeParams.rightMargin = 0;
                        params.leftMargin = -CommonUtil.dpToPxRounded(this, 1.0F);
                        dayViews[i - 1].setLayoutParams(beforeParams);
                        dayViews[i].setLayoutParams(params);
                        PrintLog.printSingleLog("sds", "displayNoDisturbDayExplain // i >> " + i + " // if text >> " + dayViews[i].getText());
                    } else if (isDaySelected(i)) {
                        beforeParams.rightMargin = -CommonUtil.dpToPxRounded(this, 1.0F);
                        params.leftMargin = 0;
                        dayViews[i - 1].setLayoutParams(beforeParams);
                        dayViews[i].setLayoutParams(params);
                        PrintLog.printSingleLog("sds", "displayNoDisturbDayExplain // i >> " + i + " // else if i text >> " + dayViews[i].getText());
                    } else if (isDaySelected(i - 1)) {
                        beforeParams.rightMargin = 0;
                        params.leftMargin = -CommonUtil.dpToPxRounded(this, 1.0F);
                        dayViews[i - 1].setLayoutParams(beforeParams);
                        dayViews[i].setLayoutParams(params);
                        PrintLog.printSingleLog("sds", "displayNoDisturbDayExplain // i >> " + i + " // else if i-1 text >> " + dayViews[i].getText());
                    } else {
                        beforeParams.rightMargin = -CommonUtil.dpToPxRounded(this, 1.0F);
                        params.leftMargin = 0;
                        dayViews[i - 1].setLayoutParams(beforeParams);
                        dayViews[i].setLayoutParams(params);
                        PrintLog.printSingleLog("sds", "displayNoDisturbDayExplain // i >> " + i + " // else text >> " + dayViews[i].getText());
                    }
                }
            }
            // The two text views swap roles by language. For "ko", the bold day list followed by
            // SETTING_A_175 goes first and SETTING_A_174 second. For other languages,
            // SETTING_A_174 is first and the bold day list second. In both cases the first view is
            // made visible.
            if(!str.isEmpty()){
                if("ko".equals(BizPref.Config.getLanguage(this))){
                    String noDisturbDayExplainStr = str + getString(R.string.SETTING_A_175);
                    tvDayOfWeekSettingExplain1.setText(noDisturbDayExplainStr);
                    UIUtils.setBoldSpan(tvDayOfWeekSettingExplain1, 0, noDisturbDayExplainStr.length());
                    tvDayOfWeekSettingExplain2.setText(getString(R.string.SETTING_A_174));
                    tvDayOfWeekSettingExplain1.setVisibility(View.VISIBLE);
                }else{
                    String noDisturbDayExplainStr = str + getString(R.string.SETTING_A_175);
                    tvDayOfWeekSettingExplain1.setText(getString(R.string.SETTING_A_174));
                    tvDayOfWeekSettingExplain2.setText(noDisturbDayExplainStr);
                    UIUtils.setBoldSpan(tvDayOfWeekSettingExplain2, 0, noDisturbDayExplainStr.length());
                    tvDayOfWeekSettingExplain1.setVisibility(View.VISIBLE);
                }
            }else{
                // With no day selected, only the SETTING_A_172 text shows and the first view is
                // hidden.
                tvDayOfWeekSettingExplain2.setText(getString(R.string.SETTING_A_172));
                tvDayOfWeekSettingExplain1.setVisibility(View.GONE);
            }

        }catch (Exception e){
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private String getChatChannelId() {
        String channelId;
        // Both branches assign the same id, so the result does not depend on Conf.IS_ALPHA.
        if (Conf.IS_ALPHA) {
            channelId = "CHANNEL_NOTI_CHAT";
        }else{
            channelId = "CHANNEL_NOTI_CHAT";
        }
        return channelId;
    }
    private String getProjectChannelId(){
        String channelId;
        if (Conf.IS_ALPHA) {
            channelId = "CHANNEL_NOTI";
        } else {
            channelId = "CHANNEL_NOTI";
        }
        return channelId;
    }
    /**
     * 요일 이름 반환
     */
    private String getDayName(int dayOfWeek){
        String dayName = "";
        // Uses the same Sunday-first numbering as dayViews: 0 is the Sunday label and 6 the
        // Saturday label. Any other number yields an empty string.
        switch (dayOfWeek) {
            case 0:
                dayName = getString(R.string.COMM_A_012);
                break;
            case 1:
                dayName = getString(R.string.COMM_A_013);
                break;
            case 2:
                dayName = getString(R.string.COMM_A_014);
                break;
            case 3:
                dayName = getString(R.string.COMM_A_015);
                break;
            case 4:
                dayName = getString(R.string.COMM_A_016);
                break;
            case 5:
                dayName = getString(R.string.COMM_A_017);
                break;
            case 6:
                dayName = getString(R.string.COMM_A_018);
                break;
        }
        return dayName;
    }

    private void initDayViews(){
        // Both arrays are filled before the requests start, because the response handlers redraw
        // through applyNoDisturbDayStyles and isDaySelected, which index dayViews. A response
        // arriving while the slots were still null would throw inside those try blocks, and the
        // day styles would not be drawn.
        try{
            // 일요일 / 월요일 / 화요일 / 수요일 / 목요일 / 금요일 / 토요일
            dayViews[0] = tvSunday;
            dayViews[1] = tvMonday;
            dayViews[2] = tvTuesday;
            dayViews[3] = tvWednesday;
            dayViews[4] = tvThursday;
            dayViews[5] = tvFriday;
            dayViews[6] = tvSaturday;
            // 월 화 수 목 금 토 일
            dayViewsMondayFirst[0] = tvMonday;
            dayViewsMondayFirst[1] = tvTuesday;
            dayViewsMondayFirst[2] = tvWednesday;
            dayViewsMondayFirst[3] = tvThursday;
            dayViewsMondayFirst[4] = tvFriday;
            dayViewsMondayFirst[5] = tvSaturday;
            dayViewsMondayFirst[6] = tvSunday;
            // 푸시 설정 상태값 가져오기
            requestPushSettings();
            // 구독기능권한정보
            requestDeployList();
        }catch (Exception e){
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }
    /**
     * 툴바를 초기화 한다.
     */
    private void setupToolbar(){
        try{
            // Besides setting up the action bar and theme, this hides the board and mail rows in
            // both the legacy and the channel layouts, whatever their preference values are.
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.SETTING_A_085);
            String themStr = BizPref.Config.getTheme(this);
            UIUtils.applyToolbarTheme(this, toolbar, themStr);
            llMail.setVisibility(View.GONE);
            llBoard.setVisibility(View.GONE);
            clChannelMail.setVisibility(View.GONE);
            clChannelBoard.setVisibility(View.GONE);
        }catch (Exception e){
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private boolean isDaySelected(int dayViewIndex) {
        try {
            // Reads the selection tag. A view that has no tag yet makes the Boolean unboxing
            // throw; the exception is logged and false is returned, so an undrawn day counts as
            // unselected.
            return ((boolean) dayViews[dayViewIndex].getTag(R.drawable.day_of_week_frame_purple_line));
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Either request code leads to the same sync. resultCode and data are not examined, so the
        // sync also runs when the other screen was closed without changes.
        if (requestCode == requestCodeChannelSettingFirst) {
            syncChannelSettingsToServer();
        } else if  (requestCode == requestCodeChannelSettingSecond) {
            syncChannelSettingsToServer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            // The layout must be set and ButterKnife bound before anything else here, because
            // every later step uses the bound views. initDayViews comes before setupToolbar, so
            // the two requests are already on their way while the toolbar is set up.
            setContentView(R.layout.config_notification_setting);
            ButterKnife.bind(this);
            //채널화면 설정이면 채널화면 오픈
            openChannelOffIfNeeded();
            //요일 컴포넌트 초기화
            initDayViews();
            //툴바 설정
            setupToolbar();

        }catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * 구독기능권한정보 조회
     */
    private void requestDeployList(){
        try {
            // Asks for the subscription feature permissions for the current user; the result only
            // controls whether the weekday row can be shown.
            TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(this, "COLABO2_BUY_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String uri, Object oRes) {
                    super.msgTrRecv(uri, oRes);
                    try {
                        TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(ConfigNotificationSetting.this, oRes, uri);
                        // The permission info is stored before updateTimeAndSnoozeUi runs, because
                        // that call reads funcDeployList to decide the weekday row's visibility.
                        funcDeployList = parseFuncDeployList(res.getFuncDeployList());
                        // refreshAllUi does not touch the snooze switch, times or rows. They are
                        // updated here, after the push settings response and on snooze switch clicks.
                        updateTimeAndSnoozeUi(); // 설정될 시간과 스위치 설정해주기
                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.requestWithCommonUrl("COLABO2_BUY_R001", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void syncChannelSettingsToServer(){
        try {
            // Only on Android O and later; below O the method does nothing and sends nothing.
            // Channel ids come from BizPref.Config. getNotificationChannel returns null for a
            // channel that does not exist; the resulting exception is caught and logged, and
            // nothing is sent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel projectChannel = manager.getNotificationChannel(BizPref.Config.getPostChannelId(this));
                NotificationChannel chattingChannel = manager.getNotificationChannel(BizPref.Config.getChatChannelId(this));

                // A channel at IMPORTANCE_NONE maps to "N", anything else to "Y". Sound and
                // vibration for all categories are taken from the project channel alone. Sound is
                // "Y" at IMPORTANCE_DEFAULT or higher. Vibration is "Y" only when the channel also
                // vibrates, so a silent low-importance channel gives "N" for both.
                BizPref.Push.setPushFlowYn(this, projectChannel.getImportance() == NotificationManager.IMPORTANCE_NONE ? "N" : "Y");
                BizPref.Push.setPushChatYn(this, chattingChannel.getImportance() == NotificationManager.IMPORTANCE_NONE ? "N" : "Y");

                // all channel vibrate yn
                BizPref.Push.setPushVibrateYn(this, projectChannel.shouldVibrate() && projectChannel.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT ? "Y" : "N");
                // all channel sound yn
                BizPref.Push.setPushSoundYn(this, projectChannel.getImportance() >= NotificationManager.IMPORTANCE_DEFAULT ? "Y" : "N");

                // notification setting update
                TX_COLABO2_SET_U101_REQ req = new TX_COLABO2_SET_U101_REQ(this, "COLABO2_SET_U101");
                // Unlike sendPushSettingItem, this request carries every stored field at once, so
                // the server receives the whole preference set just synced. The popup screen-on
                // value is not part of it.
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setPushUseYn(BizPref.Push.getPushUseYn(this));
                req.setPushBoardYn(BizPref.Push.getPushBoardYn(this));
                req.setPushFlowYn(BizPref.Push.getPushFlowYn(this));
                req.setPushChatYn(BizPref.Push.getPushChatYn(this));
                req.setPushMailYn(BizPref.Push.getPushMailYn(this));
                req.setPushSoundYn(BizPref.Push.getPushSoundYn(this));
                req.setPushVibrateYn(BizPref.Push.getPushVibrateYn(this));
                req.setPushSnoozeYn(BizPref.Push.getPushSnoozeYn(this));
                req.setPushSnoozeStart(BizPref.Push.getPushSnoozeStart(this));
                req.setPushSnoozeEnd(BizPref.Push.getPushSnoozeEnd(this));
                req.setPushNotDisturbDay(BizPref.Push.getPushNotDisturbDay(this));

                // The adapter overrides nothing, so no response handling happens on this screen.
                ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {

                });
                comTran.requestWithCommonUrl("COLABO2_SET_U101", req.getSendMessage(), true);
            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void requestPushSettings(){
        try {
            // Loads the user's push settings from the server. The response overwrites the local
            // preferences and then redraws the screen.
            TX_COLABO2_SET_R101_REQ req = new TX_COLABO2_SET_R101_REQ(this, "COLABO2_SET_R101");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            ComTran comTran = new ComTran(this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String uri, Object oRes){
                    super.msgTrRecv(uri, oRes);
                    try{
                        TX_COLABO2_SET_R101_RES res = new TX_COLABO2_SET_R101_RES(ConfigNotificationSetting.this, oRes, "COLABO2_SET_R101");
                        // Storing the response and redrawing happen together inside
                        // saveRequestPushResult, so the screen always reflects the preferences it
                        // has just written.
                        saveRequestPushResult(res);
                    }catch (Exception e){
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.requestWithCommonUrl("COLABO2_SET_R101", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     *
     * @param type  0 : 전체알림 설정
     *              1 : 게시판 설정
     *              2 : 업무소식 설정
     *              3 : 메일 설정
     *              4 : 채팅 설정
     *              5 : 팝업 설정
     *              6 : 소리 설정
     *              7 : 진동 설정
     *              8 : 방해금지설정 시간 설정
     *              9 : 시작시간 설정
     *              10 : 종료시간 설정
     *              11 : 요일 설정
     */
    private void sendPushSettingItem(int type) {
        try {
            // Sends only the field picked by type, read from its preference, so callers must write
            // the preference before calling. Any type outside 0 to 11 sends a request carrying
            // only the user id and registration time.
            TX_COLABO2_SET_U101_REQ req = new TX_COLABO2_SET_U101_REQ(this, "COLABO2_SET_U101");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            switch (type) {
                case 0:
                    req.setPushUseYn(BizPref.Push.getPushUseYn(this));
                    break;
                case 1:
                    req.setPushBoardYn(BizPref.Push.getPushBoardYn(this));
                    break;
                case 2:
                    req.setPushFlowYn(BizPref.Push.getPushFlowYn(this));
                    break;
                case 3:
                    req.setPushMailYn(BizPref.Push.getPushMailYn(this));
                    break;
                case 4:
                    req.setPushChatYn(BizPref.Push.getPushChatYn(this));
                    break;
                case 5:
                    req.setPushScreenOn(BizPref.Push.getPushScreenOn(this));
                    break;
                case 6:
                    req.setPushSoundYn(BizPref.Push.getPushSoundYn(this));
                    break;
                case 7:
                    req.setPushVibrateYn(BizPref.Push.getPushVibrateYn(this));
                    break;
                case 8:
                    req.setPushSnoozeYn(BizPref.Push.getPushSnoozeYn(this));
                    break;
                case 9:
                    req.setPushSnoozeStart(BizPref.Push.getPushSnoozeStart(this));
                    break;
                case 10:
                    req.setPushSnoozeEnd(BizPref.Push.getPushSnoozeEnd(this));
                    break;
                case 11:
                    // The preference uses an empty string for no days, while the server receives
                    // "N". saveRequestPushResult maps "N" back to an empty string, so the two
                    // forms round-trip.
                    req.setPushNotDisturbDay(TextUtils.isEmpty(BizPref.Push.getPushNotDisturbDay(this)) ? "N" : BizPref.Push.getPushNotDisturbDay(this));
                    break;
            }
            // The response is not inspected; the local preference already holds the new value
            // regardless of the result.
            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {

            });
            comTran.requestWithCommonUrl("COLABO2_SET_U101", req.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void applyChannelNotificationUi(boolean isPushEnabled) {
        try {
            // Channel-mode layout for Android O and later: the legacy category block is always
            // hidden, and the channel, info, snooze and mode sections follow the master switch.
            llNotification.setVisibility(View.GONE);
            llChannelNotification.setVisibility(isPushEnabled ? View.VISIBLE : View.GONE);
            llNotificationInfo.setVisibility(isPushEnabled ? View.VISIBLE : View.GONE);
            llSnooze.setVisibility(isPushEnabled ? View.VISIBLE : View.GONE);
            allNotiSwitch.setChecked(isPushEnabled);
            llNotificationModeSetting.setVisibility(isPushEnabled ? View.VISIBLE : View.GONE); // 알림 모드 설정
            llNotificationSound.setVisibility(isPushEnabled ? View.VISIBLE : View.GONE); // 소리 설정
            // The two channel switches are set from the preferences before the channel lookup
            // below, so they update even when that lookup throws.
            swChannelFlow.setChecked("Y".equals(BizPref.Push.getPushFlowYn(this)));
            swChannelChatting.setChecked("Y".equals(BizPref.Push.getPushChatYn(this)));
            PrintLog.printSingleLog("jsh", "BizPref.Config.getPostChannelId(this) >>> " + BizPref.Config.getPostChannelId(this));
            PrintLog.printSingleLog("jsh", "BizPref.Config.getChatChannelId(this) >>> " + BizPref.Config.getChatChannelId(this));
            // When a category preference is "Y" but its channel is at IMPORTANCE_NONE,
            // setImportance(IMPORTANCE_DEFAULT) is called on the fetched channel object.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel projectChannel = manager.getNotificationChannel(BizPref.Config.getPostChannelId(this));
                NotificationChannel chattingChannel = manager.getNotificationChannel(BizPref.Config.getChatChannelId(this));
                if(projectChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    if (BizPref.Push.getPushFlowYn(this).equals("Y")) {
                        projectChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                    }
                }
                if(chattingChannel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    if (BizPref.Push.getPushChatYn(this).equals("Y")) {
                        chattingChannel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
                    }
                }
            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void toggleNoDisturbDay(View dayView, int dayIndex) {
        try {
            // Toggles one weekday, updating its look, its tag and the stored comma list together.
            // The stored list is then sent with type 11.
            String clickDay = Integer.toString(dayIndex);
            String noDisturbDay = BizPref.Push.getPushNotDisturbDay(this);
            final TextView textView = (TextView) dayView;

            PrintLog.printSingleLog("sds", "setNoDisturbDay // noDisturbDay >> " + noDisturbDay + " // clickDay >> " + clickDay);
            // The tag decides the direction, so the tag rather than the color is the source of
            // truth. A view with no tag makes the cast throw; the outer catch logs it and nothing
            // changes.
            if (!((boolean) dayView.getTag(R.drawable.day_of_week_frame_purple_line))) {   // 회색일때
                PrintLog.printSingleLog("sds", "setNoDisturbDay // clickDay >> " + clickDay + " // gray >> purple ");
                dayView.setBackgroundResource(R.drawable.day_of_week_frame_purple_line);
                textView.setTextColor(getResources().getColor(R.color.color_ffffff));
                dayView.setTag(R.drawable.day_of_week_frame_purple_line, true);
                // contains works here because every token is a single digit from 0 to 6 with no
                // overlaps. For example, with "1,3" stored, clicking Friday gives "1,3,5", and
                // clicking Monday on an empty list gives "1".
                if (!noDisturbDay.contains(clickDay)) {
                    if (TextUtils.isEmpty(noDisturbDay)) {
                        noDisturbDay = clickDay;
                    } else {
                        noDisturbDay += "," + clickDay;
                    }
                    BizPref.Push.setPushNotDisturbDay(this, noDisturbDay);
                }
                PrintLog.printSingleLog("sds", "setNoDisturbDay // noDisturbDay after >> " + noDisturbDay + " // clickDay >> " + clickDay);
            } else {
                PrintLog.printSingleLog("sds", "setNoDisturbDay // clickDay >> " + clickDay + " // purple >> gray ");
                dayView.setBackgroundResource(R.drawable.day_of_week_frame_gray_line);
                textView.setTextColor(Color.parseColor("#666666"));
                dayView.setTag(R.drawable.day_of_week_frame_purple_line, false);
                // Rebuilds the list without the clicked day. For example, "1,3,5" with Wednesday
                // clicked gives "1,5", and removing the only day leaves an empty string, which
                // type 11 sends as "N".
                if (noDisturbDay.contains(clickDay)) {
                    String saveNoDisturbDay = "";
                    for (String day : noDisturbDay.split(",")) {
                        if (!day.equals(clickDay)) {
                            if (saveNoDisturbDay.isEmpty()) {
                                saveNoDisturbDay = day;
                            } else {
                                saveNoDisturbDay += "," + day;
                            }
                        }
                    }
                    BizPref.Push.setPushNotDisturbDay(this, saveNoDisturbDay);
                    PrintLog.printSingleLog("sds", "setNoDisturbDay // saveNoDisturbDay after >> " + saveNoDisturbDay + " // clickDay >> " + clickDay);
                }
                PrintLog.printSingleLog("sds", "setNoDisturbDay // noDisturbDay after >> " + noDisturbDay + " // clickDay >> " + clickDay);
            }
            // Runs after the tag changes, because the explanation text and margins are read from
            // the tags. The send comes after the preference write because sendPushSettingItem
            // reads the preference.
            updateDayExplainText();
            sendPushSettingItem(11);
        }catch (Exception e){
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * 알림 설정 on/off
     * @param isPushEnabled true : 알림 수신 설정 Y, false : 알림 수신 설정 N
     */
    private void applyLegacyNotificationUi(boolean isPushEnabled){
        try {
            // Legacy layout for devices below Android O: the channel block is always hidden, and
            // the per-category block follows the master switch.
            llNotification.setVisibility(isPushEnabled ? View.VISIBLE : View.GONE);
            llChannelNotification.setVisibility(View.GONE);
            llNotificationInfo.setVisibility(isPushEnabled ? View.VISIBLE : View.GONE);
            llSnooze.setVisibility(isPushEnabled ? View.VISIBLE : View.GONE);
            allNotiSwitch.setChecked(isPushEnabled);
            llNotificationModeSetting.setVisibility(isPushEnabled ? View.VISIBLE : View.GONE); // 알림 모드 설정
            llNotificationSound.setVisibility(isPushEnabled ? View.VISIBLE : View.GONE); // 소리 설정

            // Each switch is on only for the exact value "Y". Null or any other value shows it
            // off.
            boardNotiSwitch.setChecked("Y".equals(BizPref.Push.getPushBoardYn(this)));
            flowNotiSwitch.setChecked("Y".equals(BizPref.Push.getPushFlowYn(this)));
            mailNotiSwitch.setChecked("Y".equals(BizPref.Push.getPushMailYn(this)));
            chatNotiSwitch.setChecked("Y".equals(BizPref.Push.getPushChatYn(this)));
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void updateTimeAndSnoozeUi(){
        try {
            // 시작/종료시간
            String snoozeYnValue = BizPref.Push.getPushSnoozeYn(this);
            // Only the exact value "Y" counts as enabled; anything else disables and greys the
            // time fields.
            boolean isSnoozeChecked = "Y".equals(snoozeYnValue);
            // 방해금지 설정
            snoozeSwitch.setChecked(isSnoozeChecked);
            // 시작시간 설정
            tvStartTime.setClickable(isSnoozeChecked);
            // While snooze is off, the time fields are not clickable and are drawn in light gray
            // italics, so no time picker can open.
            tvStartTime.setTextColor(Color.parseColor(isSnoozeChecked ? "#505050" : "#c0c0c0"));
            tvStartTime.setTypeface(null, isSnoozeChecked ? Typeface.NORMAL : Typeface.ITALIC);
            // Times are stored as four-character hour-minute strings and formatted for display by
            // FormatUtil.
            tvStartTime.setText(FormatUtil.formatTime(this, BizPref.Push.getPushSnoozeStart(this)));
            // 종료시간 설정
            tvEndTime.setClickable(isSnoozeChecked);
            tvEndTime.setTextColor(Color.parseColor(isSnoozeChecked ? "#505050" : "#c0c0c0"));
            tvEndTime.setTypeface(null, isSnoozeChecked ? Typeface.NORMAL : Typeface.ITALIC);
            tvEndTime.setText(FormatUtil.formatTime(this, BizPref.Push.getPushSnoozeEnd(this)));
            // 요일 설정
            llNoDisturbDaySetting.setVisibility(isSnoozeChecked && funcDeployList != null && !TextUtils.isEmpty(funcDeployList.getNOTDISTURB()) ? View.VISIBLE : View.GONE);
            llNoDisturbTimeSetting.setVisibility(isSnoozeChecked ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void refreshAllUi(){
        try {
            // Redraws everything except the snooze section from the preferences. Android O and
            // later use the channel layout and hide the popup option; older versions use the
            // legacy layout and show it. Screen-on codes "0", "1" and "2" pick the popup label,
            // and any other value leaves the label unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                applyChannelNotificationUi("Y".equals(BizPref.Push.getPushUseYn(this)));
                llAlarmPopupOption.setVisibility(View.GONE);
            }else{
                applyLegacyNotificationUi("Y".equals(BizPref.Push.getPushUseYn(this)));
                llAlarmPopupOption.setVisibility(View.VISIBLE);
            }
            //팝업 표시설정
            if ("0".equals(BizPref.Push.getPushScreenOn(this))) {
                tvPopup.setText(getString(R.string.SETTING_A_095));
            }else if ("1".equals(BizPref.Push.getPushScreenOn(this))) {
                tvPopup.setText(getString(R.string.SETTING_A_096));
            }else if ("2".equals(BizPref.Push.getPushScreenOn(this))) {
                tvPopup.setText(getString(R.string.SETTING_A_097));
            }
            // Both pairs of sound and vibration switches mirror the same two preferences, which
            // keeps them consistent after each redraw.
            soundSwitch.setChecked("Y".equals(BizPref.Push.getPushSoundYn(this)));
            vibrateSwitch.setChecked("Y".equals(BizPref.Push.getPushVibrateYn(this)));
            swNotificationModeSound.setChecked("Y".equals(BizPref.Push.getPushSoundYn(this)));
            swNotificationModeVibration.setChecked("Y".equals(BizPref.Push.getPushVibrateYn(this)));
            // 옵션 요일 설정
            FontUtils.setFontNotoSansKRMediumHestia(tvDayOfWeekSettingExplain1);
            FontUtils.setFontNotoSansKRRegularHestia(tvDayOfWeekSettingExplain2);
            // Day styling runs last. It resets every tag before reapplying, so it also repairs
            // tags left by earlier clicks.
            applyNoDisturbDayStyles();
        }catch (Exception e){
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void saveRequestPushResult(TX_COLABO2_SET_R101_RES res)throws Exception{
        // Copies each server value into its preference before any redraw, because both redraw
        // methods read only the preferences. The popup screen-on value is not among these fields,
        // so tvPopup keeps showing the locally stored choice.
        try{
            // 푸쉬 사용 여부
            BizPref.Push.setPushUseYn(this, res.getPushUseYn());
            // 게시판 푸쉬
            BizPref.Push.setPushBoardYn(this, res.getPushBoardYn());
            // 업무 푸쉬
            BizPref.Push.setPushFlowYn(this, res.getPushFlowYn());
            // 사내메일 푸쉬
            BizPref.Push.setPushMailYn(this, res.getPushMailYn());
            // 채팅방 푸쉬
            BizPref.Push.setPushChatYn(this, res.getPushChatYn());
            // 진동 여부
            BizPref.Push.setPushVibrateYn(this, res.getPushVibrateYn());
            // 소리 여부
            BizPref.Push.setPushSoundYn(this, res.getPushSoundYn());
            // 방해금지 알림설정
            BizPref.Push.setPushSnoozeYn(this, res.getPushSnoozeYn());
            //알림 시작 시각
            BizPref.Push.setPushSnoozeStart(this, res.getPushSnoozeStart());
            // 알림 종료 시각
            BizPref.Push.setPushSnoozeEnd(this, res.getPushSnoozeEnd());
            // 알림 끄는 요일 설정
            BizPref.Push.setPushNotDisturbDay(this, "N".equals(res.getPushNotDisturbDay()) ? "" : res.getPushNotDisturbDay());
            // ui
            refreshAllUi();
            // Needed after refreshAllUi, which leaves the snooze switch, time fields and day rows
            // untouched.
            updateTimeAndSnoozeUi();
        }catch (Exception e){
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the cached preferences every time the screen returns, for example after the
        // sound settings screen closes. On first launch this shows the cached values until the
        // server response replaces them.
        refreshAllUi();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @OnClick({R.id.allNotificationSwitch, R.id.boardNotificationSwitch, R.id.mailNotificationSwitch, R.id.flowNotificationSwitch, R.id.chatNotificationSwitch,
            R.id.soundSwitch, R.id.llNotificationPopup, R.id.llNotificationSoundSetting, R.id.swNotificationModeSound, R.id.swNotificationModeVibration, R.id.vibrateSwitch,
            R.id.snoozeSwitch, R.id.tvStartTime, R.id.tvEndTime, R.id.tvSunday, R.id.tvMonday, R.id.tvTuesday, R.id.tvWednesday, R.id.tvThursday, R.id.tvFriday, R.id.tvSaturday,
            R.id.swChannelFlow, R.id.swChannelChatting, 2131296542, 2131296559, 2131296562})
    public void onViewClick(View view) {
        // A switch has already flipped its checked state when this click arrives, so isChecked
        // gives the new value. Each case writes the preference first and then sends that single
        // field.
        switch (view.getId()) {
            case R.id.allNotificationSwitch:    // 전체 알림
                // Only the master switch triggers a full redraw, because its value shows or hides
                // most of the sections.
                BizPref.Push.setPushUseYn(this, !allNotiSwitch.isChecked() ? "N" : "Y");
                sendPushSettingItem(0);
                refreshAllUi();
                break;
            case R.id.boardNotificationSwitch:  // 게시판 알림
                // The category switches change only their own preference; nothing else on screen
                // depends on them, so no redraw follows.
                BizPref.Push.setPushBoardYn(this, !boardNotiSwitch.isChecked() ? "N" : "Y");
                sendPushSettingItem(1);
                break;
            case R.id.mailNotificationSwitch:   // 메일 알림
                BizPref.Push.setPushMailYn(this, !mailNotiSwitch.isChecked() ? "N" : "Y");
                sendPushSettingItem(3);
                break;
            case R.id.flowNotificationSwitch:   // 업무 알림
                BizPref.Push.setPushFlowYn(this, !flowNotiSwitch.isChecked() ? "N" : "Y");
                sendPushSettingItem(2);
                break;
            case R.id.chatNotificationSwitch:   // 채팅방 알림
                BizPref.Push.setPushChatYn(this, !chatNotiSwitch.isChecked() ? "N" : "Y");
                sendPushSettingItem(4);
                break;
            case R.id.soundSwitch:              // 소리 설정
            case R.id.swNotificationModeSound:
                // Either switch of a pair writes the shared preference from its own state. The
                // other switch of the pair picks up the new value on the next refreshAllUi.
                BizPref.Push.setPushSoundYn(this, !((SwitchCompat) view).isChecked() ? "N" : "Y");
                PrintLog.printSingleLog("jsh", "putPushSoundYN >>> " + BizPref.Push.getPushSoundYn(this));
                sendPushSettingItem(6);
                break;
            case R.id.swNotificationModeVibration:
            case R.id.vibrateSwitch:            // 진동 설정
                BizPref.Push.setPushVibrateYn(this, !((SwitchCompat) view).isChecked() ? "N" : "Y");
                PrintLog.printSingleLog("jsh", "putPushVibrateYN >>> " + BizPref.Push.getPushVibrateYn(this));
                sendPushSettingItem(7);
                break;
            case R.id.llNotificationPopup: // 팝업알림
                // The dialog reports the user's choice through onPopupTypeSelected, which stores
                // it and sends type 5.
                new NotificationPopupDialog(this).showDialog();
                break;
            case R.id.snoozeSwitch:             // 방해금지설정 시간 설정
                // The snooze section is redrawn right away so the time fields and rows follow the
                // new switch state.
                BizPref.Push.setPushSnoozeYn(this, !snoozeSwitch.isChecked() ? "N" : "Y");
                sendPushSettingItem(8);
                updateTimeAndSnoozeUi();
                break;
            case R.id.tvStartTime:              //시작시간 설정
                // The stored start time must be at least four characters, hours in characters 0
                // and 1 and minutes in 2 and 3, since both are parsed for the picker's initial
                // values. The picker opens in 12-hour display, but hourOfDay still arrives in the
                // range 0 to 23.
                String startTime = BizPref.Push.getPushSnoozeStart(this);
                TimePickerDialog timePickerDialog1 = new TimePickerDialog(ConfigNotificationSetting.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view1, int hourOfDay, int minute) {
                        // Hour and minute are each run through Convert.pubCharL with 2 and "0" and
                        // then joined, producing the stored form that the substring parsing above
                        // reads back.
                        String selectedTime = Convert.pubCharL(String.valueOf(hourOfDay), 2, "0") + Convert.pubCharL(String.valueOf(minute), 2, "0");
                        // Compared against the stored end time. An equal value shows the warning
                        // and leaves the label, the preference and the server unchanged.
                        if (showSameTimeWarning(selectedTime, BizPref.Push.getPushSnoozeEnd(ConfigNotificationSetting.this))) {
                            return;
                        }
                        tvStartTime.setText(FormatUtil.formatTime(ConfigNotificationSetting.this, selectedTime));
                        // The preference is written before the send, because
                        // sendPushSettingItem(9) reads the value from it.
                        BizPref.Push.setPushSnoozeStart(ConfigNotificationSetting.this, selectedTime);
                        sendPushSettingItem(9);
                    }
                }, Integer.parseInt(startTime.substring(0, 2)), Integer.parseInt(startTime.substring(2, 4)), false);
                timePickerDialog1.show();
                break;
            case R.id.tvEndTime:                //종료시간 설정
                // Mirrors the start-time flow: it parses the stored end time, rejects a value
                // equal to the start time, then updates the label, the preference and the server
                // with type 10.
                String endTime = BizPref.Push.getPushSnoozeEnd(this);
                TimePickerDialog timePickerDialog2 = new TimePickerDialog(ConfigNotificationSetting.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view2, int hourOfDay, int minute) {
                        String selectedTime = Convert.pubCharL(String.valueOf(hourOfDay), 2, "0") + Convert.pubCharL(String.valueOf(minute), 2, "0");
                        if (showSameTimeWarning(selectedTime, BizPref.Push.getPushSnoozeStart(ConfigNotificationSetting.this))) {
                            return;
                        }
                        tvEndTime.setText(FormatUtil.formatTime(ConfigNotificationSetting.this, selectedTime));
                        BizPref.Push.setPushSnoozeEnd(ConfigNotificationSetting.this, selectedTime);
                        sendPushSettingItem(10);
                    }
                }, Integer.parseInt(endTime.substring(0, 2)), Integer.parseInt(endTime.substring(2, 4)), false);
                timePickerDialog2.show();
                break;
            case R.id.tvSunday :    // 일요일
                // Each weekday passes its Sunday-first number, which is the digit toggled in the
                // stored list.
                toggleNoDisturbDay(view, sundayIndex);
                break;
            case R.id.tvMonday :    // 월요일
                toggleNoDisturbDay(view, mondayIndex);
                break;
            case R.id.tvTuesday :    // 화요일
                toggleNoDisturbDay(view, tuesdayIndex);
                break;
            case R.id.tvWednesday :   // 수요일
                toggleNoDisturbDay(view, wednesdayIndex);
                break;
            case R.id.tvThursday:    // 목요일
                toggleNoDisturbDay(view, thursdayIndex);
                break;
            case R.id.tvFriday:     // 금요일
                toggleNoDisturbDay(view, fridayIndex);
                break;
            case R.id.tvSaturday:   // 토요일
                toggleNoDisturbDay(view, saturdayIndex);
                break;
            case R.id.llNotificationSoundSetting:
                // Opens the separate sound settings screen. When it closes, onResume redraws this
                // screen from the preferences.
                Intent intent = new Intent(this, NotificationSoundSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.swChannelFlow:
                // The channel switches write the same flow and chat preferences, and send the same
                // types 2 and 4, as the legacy switches.
                BizPref.Push.setPushFlowYn(this, !swChannelFlow.isChecked() ? "N" : "Y");
                sendPushSettingItem(2);
                break;
            case R.id.swChannelChatting:
                BizPref.Push.setPushChatYn(this, !swChannelChatting.isChecked() ? "N" : "Y");
                sendPushSettingItem(4);
                break;
        }
    }

    public void onPopupTypeSelected(int viewId) {
        // Maps the chosen view to screen-on codes "0", "1" or "2", the same codes refreshAllUi
        // reads to pick the label. An unknown id leaves both the label and the preference as they
        // were.
        PrintLog.printSingleLog("sds", "selectNotificationPopup >> ");
        switch (viewId) {
            case R.id.tvAlways:
                tvPopup.setText(getString(R.string.SETTING_A_095));
                BizPref.Push.setPushScreenOn(this, "0");
                break;
            case R.id.tvScreenOff:
                tvPopup.setText(getString(R.string.SETTING_A_096));
                BizPref.Push.setPushScreenOn(this, "1");
                break;
            case R.id.tvDisable:
                tvPopup.setText(getString(R.string.SETTING_A_097));
                BizPref.Push.setPushScreenOn(this, "2");
                break;
        }
        PrintLog.printSingleLog("sds", "selectNotificationPopup >> getPushScreenOnType >> " + BizPref.Push.getPushScreenOn(this));
        // Sent in every case, including an unknown id, and then carries whatever screen-on value
        // is already stored.
        sendPushSettingItem(5);
    }

}
