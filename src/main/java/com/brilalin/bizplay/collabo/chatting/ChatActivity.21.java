package com.brilalin.bizplay.collabo.chatting;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotCarouselPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotGenericAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotQuickReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonPackageAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatParticipantAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity implements BizInterface, ChatAdapter.Callback, PinchToZoomTouchListener.PinchToZoomCallback
        , ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface, ChatEmoticonAdapter.ChatEmoticonInterface
        , ChatParticipantAdapter.ChatParticipantAdapterCallback, ChatBotGenericAdapter.ChatBotGenericEventListener
        , ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener, ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {
    private ArrayList<ChatMessageItem> chatSendingList;
    private FUNC_DEPLOY_LIST funcDeployList;
    private ChatAdapter chatAdapter;
    private Extra_Chat extraChat;
    private final int pageCount;
    private final int maxCount;
    private final String screenName;
    private String pendingText;
    private boolean isLoading;
    private boolean isKeyboardVisible;
    private boolean isLoadComplete;
    private ArrayList<ChatMessageItem> chatMessages;
    private ArrayList<ChatMessageItem> displayMessages;
    private boolean initialLoadDone;
    /**
     * Notice display state: "F" expanded, "D" two-line, "M" folded.
     */
    private String noticeState;
    private boolean chatbotEnabled;
    private ArrayList<String> participantIds;

    private int[] selectedPositions;

    @BindView(R.id.chatSendEditor)
    AppCompatEditText chatSendEditor;
    @BindView(R.id.flSelectEmoticon)
    FrameLayout flSelectEmoticon;
    @BindDrawable(R.drawable.ic_icon_fix_on)
    Drawable ic_icon_fix_on;
    @BindView(R.id.ivRightMenu)
    ImageView ivRightMenu;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.iv_chat_notice_open)
    ImageView iv_chat_notice_open;
    @BindView(R.id.ll_chat_notice)
    LinearLayout ll_chat_notice;
    @BindView(R.id.ll_chat_notice_btn)
    ImageView ll_chat_notice_btn;
    @BindView(R.id.ll_chat_notice_content)
    LinearLayout ll_chat_notice_content;
    @BindView(R.id.tv_chat_notice_cntn)
    TextView tv_chat_notice_cntn;
    @BindView(R.id.ll_chat_notice_cntn_setting)
    LinearLayout ll_chat_notice_cntn_setting;
    @BindView(R.id.tv_chat_notice_date)
    TextView tv_chat_notice_date;
    @BindView(R.id.iv_chat_notice_line)
    ImageView iv_chat_notice_line;
    @BindView(R.id.tv_fold)
    TextView tv_fold;
    @BindView(R.id.tv_never_look)
    TextView tv_never_look;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.btn_regist)
    Button btn_regist;
    @BindView(R.id.cl_zoomSerivceRegist)
    ConstraintLayout cl_zoomSerivceRegist;
    @BindView(R.id.tv_help)
    TextView tv_help;
    /**
     * Messages that failed to send. They are written out again by saveFailedMessages whenever one
     * is removed.
     */
    private ArrayList<ChatMessageItem> failedMessages;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvChatRoomName)
    TextView tvChatRoomName;
    @BindView(R.id.rlChatFix)
    RelativeLayout rlChatFix;
    @BindView(R.id.ivChatFix)
    ImageView ivChatFix;
    @BindView(R.id.dlRootView)
    DrawerLayout dlRootView;
    @BindView(R.id.rlChatAlarmOnOff)
    RelativeLayout rlChatAlarmOnOff;
    @BindView(R.id.rlChatSetting)
    RelativeLayout rlChatSetting;
    @BindView(R.id.rlChatLeave)
    RelativeLayout rlChatLeave;
    /**
     * Event time of the last ACTION_DOWN on the chat list, used to detect short taps.
     */
    private long lastTimestamp;

    // A short tap on the chat list closes the keyboard and the input panels.
    @OnTouch(R.id.rvChat)
    public boolean onViewTouch(View v, MotionEvent event){

        switch (v.getId()) {

            case R.id.rvChat: {

                if(event.getAction() == MotionEvent.ACTION_UP) {

                    // A release counts as a tap only if it comes less than 80 ms after the last
                    // press on the list. Longer presses and drags leave the keyboard and panels as
                    // they are.
                    if(event.getEventTime()-lastTimestamp <80) {

                        isLoading = true;
                        isKeyboardVisible = false;
                        adjustLayoutForKeyboard(isKeyboardVisible);
                        closeInputPanels();
                    }

                } else if(event.getAction() == MotionEvent.ACTION_DOWN) {

                    lastTimestamp = 0;
                    lastTimestamp = event.getEventTime();
                }

            }
                break;
        }

        // Returning false leaves the event unconsumed, so the list still scrolls and handles its
        // own clicks.
        return false;
    }

    /**
     * Drops the message, matched by ROOM_CHAT_SRNO, from both the failed and the sending lists. A
     * negative index means no match, and that list is left as it is. The list is then redrawn and
     * the failed list is saved again, so a removed failure does not come back.
     */
    public void removeChatMessage(ChatMessageItem item) {
        int removeIndex = -1;

        removeIndex = findMessageIndex(item.getROOM_CHAT_SRNO(), failedMessages);
        if(removeIndex > -1) {

            failedMessages.remove(removeIndex);
        }

        removeIndex = -1;
        removeIndex = findMessageIndex(item.getROOM_CHAT_SRNO(), chatSendingList);
        if(removeIndex > -1) {

            chatSendingList.remove(removeIndex);
        }

        refreshMessageList(true);
        saveFailedMessages();
    }


    public void onGalleryOptionSelected() {
        // isLoadComplete is cleared before the permission request, so repeated taps cannot open
        // the picker twice. The analytics event is sent even when the tap is ignored.
        if (isLoadComplete) {
            isLoadComplete = false;
            // The file picker opens only when this call returns 3. The attach menu is reset in
            // every case.
            if (requestPermission(2, 3) == 3) {
                openFilePicker();
            }
            resetAttachMenu();
        }
        GAUtils.sendEvent(this, GAEventsConstants.CHAT_ROOM.GALLERY);
    }

    @BindView(R.id.llSearchChatting)
    LinearLayout llSearchChatting;
    @BindView(R.id.rlNewMessage)
    RelativeLayout rlNewMessage;
    @BindView(R.id.ivScrollToBottom)
    ImageView ivScrollToBottom;

    @OnClick({

            R.id.btnBackToChattingRoom,
            R.id.llSearchChatting,
            R.id.rlChatAlarmOnOff,
            R.id.rlChatFix,
            R.id.rlChatLeave,
            R.id.ivBack,
            R.id.ivRightMenu,
            R.id.rlChatSetting,
            R.id.flSelectEmoticon,
            R.id.btn_regist,
            R.id.tv_help,
            R.id.tv_never_look,
            R.id.tv_fold,
            R.id.iv_chat_notice_open,
            R.id.ll_chat_notice_btn,
            R.id.ivSend,
            R.id.tv_chat_notice_cntn,
            R.id.iv_cancel,
            R.id.rlNewMessage,
            R.id.ivScrollToBottom
    })
    public void onViewClick(View view){
        switch (view.getId()) {
            case R.id.flSelectEmoticon:
                flSelectEmoticon.setVisibility(View.GONE);
                selectedEmoticon = null;
                ivSend.setImageDrawable(getResources().getDrawable(R.drawable.btn_35_off));
                break;
            case R.id.ivScrollToBottom:
                ivScrollToBottom.setVisibility(View.GONE);
                goToBottom();
                break;
            case R.id.rlNewMessage:
                rlNewMessage.setVisibility(View.GONE);
                goToBottom();
                break;
            case R.id.btn_regist:
                Intent intent = new Intent(this, WebBrowser.class);
                // Opens the Zoom sign-in in the in-app browser, and the result returns under
                // request code 202.
                intent.putExtra("KEY_URL", "https://zoom.us/oauth2/login?client_id=YOUR_ZOOM_CLIENT_ID&response_type=code&redirect_uri=https%3A%2F%2Fapp.example%2Fzoom_oauth.act&_x_zm_rtaid=YOUR_ZOOM_RTAID&_x_zm_rhtaid=813");
                startActivityForResult(intent, 202);
                break;
            case R.id.iv_cancel:
                cl_zoomSerivceRegist.setVisibility(View.GONE);
                break;
            case R.id.btnBackToChattingRoom:
                // Unlike ivBack, this sets RESULT_OK before closing.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivRightMenu:
                // The keyboard is hidden before the drawer opens. Taps while the drawer is already
                // open do nothing.
                if(!dlRootView.isDrawerOpen(Gravity.END)) {
                    ComUtil.softkeyboardHide(this, chatSendEditor);
                    dlRootView.openDrawer(Gravity.END);
                    dlRootView.setAlpha(0.99f);

                    GAUtils.sendEvent(this, GAEventsConstants.CHAT_ROOM.RIGHT_MENU);
                }
                break;
            case R.id.rlChatFix:
                String isChatFix = "N";

                // The current state is read from the icon itself. If it shows ic_icon_fix_on, "N"
                // is sent to unfix; any other icon sends "Y".
                if (!ivChatFix.getDrawable().getConstantState().equals(ic_icon_fix_on.getConstantState())) {
                    isChatFix = "Y";
                }

                requestChatFix(extraChat.params.getRoomSrno(), isChatFix);

                break;
            case R.id.rlChatAlarmOnOff:
                // The flag is flipped before the request, so COLABO2_CHAT_SENDIENCE_U001 carries
                // the new value. Any value other than "Y" becomes "Y". The analytics event below
                // also reports the new value.
                extraChat.params.setRoomPushYn(extraChat.params.getRoomPushYn().equals("Y") ? "N" : "Y");
                msgTrSend("COLABO2_CHAT_SENDIENCE_U001");
                if (extraChat.params.getRoomPushYn().equals("Y")) {
                    GAUtils.sendEvent(this, GAEventsConstants.CHAT_ROOM_MORE.ALARM_ON);
                } else {
                    GAUtils.sendEvent(this, GAEventsConstants.CHAT_ROOM_MORE.ALARM_OFF);
                }
                break;
            case R.id.rlChatLeave:
                // Rooms of type "3" cannot be left from here. An explanatory dialog is shown and
                // nothing is sent. Custom builds running in Korean get their own wording.
                if("3".equals(extraChat.params.getRoomGb())){
                    if (CommonUtil.isCustomBuild(this) && BizPref.Config.getLanguage(this).equals("ko")) {
                        new MaterialDialog.Builder(this).title(R.string.ANOT_A_000).content(R.string.CHAT_A_151).positiveText(R.string.ANOT_A_001).show();
                        return;
                    }

                    new MaterialDialog.Builder(this).title(R.string.ANOT_A_000).content(R.string.CHAT_A_122).positiveText(R.string.ANOT_A_001).show();
                    return;
                }
                // Leaving is sent only after the user confirms.
                new MaterialDialog.Builder(this).title(R.string.ANOT_A_000).content(R.string.CHAT_A_025).positiveText(R.string.PRJATTENDEE_A_012).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        msgTrSend("COLABO2_CHAT_SENDIENCE_D001");
                        GAUtils.sendEvent(ChatActivity.this, GAEventsConstants.CHAT_ROOM_MORE.LEAVE);
                    }
                }).negativeText(R.string.ANOT_A_002).show();
                break;
            case R.id.rlChatSetting:
                dlRootView.closeDrawer(Gravity.END);

                // This local extraChat hides the field, so the room values are read through
                // this.extraChat. The name comes from the title view, so the settings screen
                // receives the name currently shown.
                Extra_Chat extraChat = new Extra_Chat(this);
                extraChat.params.setRoomSrno(this.extraChat.params.getRoomSrno());
                extraChat.params.setRoomNm(tvChatRoomName.getText().toString());
                extraChat.params.setRoomGb(this.extraChat.params.getRoomGb());
                extraChat.params.setRoomPushYn(this.extraChat.params.getRoomPushYn());
                extraChat.params.setRoomKind(this.extraChat.params.getRoomKind());
                extraChat.params.setChatDeployYn(this.extraChat.params.getChatDeployYn());
                extraChat.params.setUserIdList(participantIds);

                intent = new Intent(this, ChatSettingActivity.class);
                intent.putExtras(extraChat.getBundle());
                // The result returns under request code 2000.
                startActivityForResult(intent, 2000);
                GAUtils.sendEvent(this, GAEventsConstants.CHAT_ROOM_MORE.SETTING);

                break;
            case R.id.llSearchChatting:
                // Unpaid users with a guest limit get the upgrade dialog instead of search.
                if (BizPref.Config.getBusinessBuyYn(this).equals("N") && !TextUtils.isEmpty(funcDeployList.getGUEST_LIMIT())) {
                    UIUtils.showUpgradeDialog(this, getString(R.string.UPGRADE_A_076), getString(R.string.UPGRADE_A_077));
                } else {
                    intent = new Intent(this, ChattingSearchActivity.class);
                    intent.putExtras(this.extraChat.getBundle());
                    startActivity(intent);
                }
                break;
            // Opening always goes to the expanded "F" state, whatever the notice showed before.
            case R.id.iv_chat_notice_open:
                iv_chat_notice_open.setVisibility(View.GONE);
                ll_chat_notice_content.setVisibility(View.VISIBLE);
                tv_chat_notice_date.setVisibility(View.VISIBLE);
                iv_chat_notice_line.setVisibility(View.VISIBLE);
                ll_chat_notice_cntn_setting.setVisibility(View.VISIBLE);
                tv_chat_notice_cntn.setMaxLines(3);
                ll_chat_notice.setBackground(getResources().getDrawable(R.drawable.shape_border_c8c8c8));
                ll_chat_notice_btn.setImageResource(R.drawable.icon_noti_close);
                noticeState = "F";
                msgTrSend("COLABO2_CHAT_SENDIENCE_U007");
                break;
            case R.id.ll_chat_notice_btn:

                // "F" is the expanded notice (three lines, date, settings), "D" is collapsed to
                // two lines, and "M" is folded down to the open icon. This button only toggles
                // between F and D. In any other state the views stay unchanged, but U007 is still
                // sent.
                if("F".equals(noticeState)){
                    iv_chat_notice_open.setVisibility(View.GONE);
                    ll_chat_notice_content.setVisibility(View.VISIBLE);
                    tv_chat_notice_date.setVisibility(View.GONE);
                    iv_chat_notice_line.setVisibility(View.GONE);
                    ll_chat_notice_cntn_setting.setVisibility(View.GONE);
                    tv_chat_notice_cntn.setMaxLines(2);
                    ll_chat_notice.setBackground(getResources().getDrawable(R.drawable.shape_border_c8c8c8));
                    ll_chat_notice_btn.setImageResource(R.drawable.icon_noti_open);
                    noticeState = "D";
                }else if("D".equals(noticeState)){
                    iv_chat_notice_open.setVisibility(View.GONE);
                    ll_chat_notice_content.setVisibility(View.VISIBLE);
                    tv_chat_notice_date.setVisibility(View.VISIBLE);
                    iv_chat_notice_line.setVisibility(View.VISIBLE);
                    ll_chat_notice_cntn_setting.setVisibility(View.VISIBLE);
                    tv_chat_notice_cntn.setMaxLines(3);
                    ll_chat_notice.setBackground(getResources().getDrawable(R.drawable.shape_border_c8c8c8));
                    ll_chat_notice_btn.setImageResource(R.drawable.icon_noti_close);
                    noticeState = "F";
                }

                msgTrSend("COLABO2_CHAT_SENDIENCE_U007");

                break;
            // Folding moves the notice to "M", leaving only the open icon visible.
            case R.id.tv_fold:
                iv_chat_notice_open.setVisibility(View.VISIBLE);
                ll_chat_notice_content.setVisibility(View.GONE);
                tv_chat_notice_date.setVisibility(View.GONE);
                iv_chat_notice_line.setVisibility(View.GONE);
                ll_chat_notice.setBackgroundColor(getResources().getColor(R.color.transparent));
                ll_chat_notice_cntn_setting.setVisibility(View.GONE);
                noticeState = "M";
                msgTrSend("COLABO2_CHAT_SENDIENCE_U007");
                break;
            case R.id.tv_never_look:

                // On confirm, the notice is reported as not to be shown again and is then hidden.
                new MaterialDialog.Builder(this).title(R.string.ANOT_A_000).content(R.string.CHAT_A_131).positiveText(R.string.ANOT_A_001).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        msgTrSend("COLABO2_CHAT_SENDIENCE_SEE_U001");
                        sendNoticeStatus("N");
                        ll_chat_notice.setVisibility(View.GONE);
                    }
                }).negativeText(R.string.ANOT_A_002).show();
                break;
            case R.id.tv_help:
                intent = new Intent(this, WebBrowser.class);
                // Global builds open the English help article, and all others open the Korean one.
                if(Conf.IS_GLOBAL) {
                    intent.putExtra("KEY_URL", "https://help-global.example/hc/en-us/articles/900004084106-Zoom-Integration");
                }else{
                    intent.putExtra("KEY_URL", "https://help.example/hc/ko/articles/360049280851");
                }

                startActivity(intent);
                break;
            case R.id.tv_chat_notice_cntn:
                Intent detailIntent = new Intent(this, ChatAllViewActivity.class);
                detailIntent.putExtra("CNTN",tv_chat_notice_cntn.getText());
                startActivity(detailIntent);
                break;
            case R.id.ivSend:
                PrintLog.printSingleLog("sds",  "addMessage // ivSend click !! // isEnableSendButton >> "
                        + initialLoadDone + " // isKeyboard >> " + isKeyboardVisible);
                String msg = chatSendEditor.getText().toString();
                // In chatbot rooms, with the keyboard up and nothing typed, the send button only
                // hides the keyboard.
                if(chatbotEnabled && isKeyboardVisible && TextUtils.isEmpty(msg)) {
                    ComUtil.softkeyboardHide(this, chatSendEditor);
                } else {

                    if (canSendMessage()) {

                        // Nothing is sent when there is neither an emoticon nor text.
                        if((selectedEmoticon != null) || !TextUtils.isEmpty(msg)) {
                            initialLoadDone = false;
                            PrintLog.printSingleLog("sds",  "addMessage // ivSend click !! // sendMessage >> "
                                    + initialLoadDone);
                            PrintLog.printSingleLog("sds",  "addMessage // ivSend click // getItemCount() >> "
                                    + chatAdapter.getItemCount());

                            // msg was captured above, so clearing the editor first does not lose
                            // the text being sent.
                            chatSendEditor.setText("");
                            // An emoticon is sent as type "E", with any typed text attached. The
                            // selection is cleared afterwards so the next send does not reuse it.
                            if(selectedEmoticon != null) {
                                sendMessageWithMedia(msg, "E", "", null, null, selectedEmoticon);
                                selectedEmoticon = null;
                                flSelectEmoticon.setVisibility(View.GONE);
                            } else {
                                sendMessageWithMedia(msg, "", "", null, null, null);
                            }

                            // Other rooms scroll to the bottom 200 ms after sending. Chatbot rooms
                            // instead switch the send icon to match the keyboard state.
                            if(!chatbotEnabled) {
                                new Handler().postDelayed(() -> {
                                    markNeedScrollToBottom();
                                }, 200);
                            } else {
                                ivSend.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),
                                        isKeyboardVisible ? R.drawable.menu_01_bk_3 : R.drawable.btn_35_off));
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void requestGuestChatInfo(final String nRecverUserId) {
        try {
            TX_COLABO2_CHAT_C001_REQ tx = new TX_COLABO2_CHAT_C001_REQ(this, "COLABO2_CHAT_C001");

            tx.setUserId(BizPref.Config.getUserId(this));
            tx.setSessionKey(BizPref.Config.getRgsnDttm(this));
            tx.setRoomSrno("");
            tx.setRoomName("");

            JSONArray arr = new JSONArray();

            JSONObject obj = new JSONObject();
            obj.put("IN_RCVR_USER_ID", nRecverUserId);

            arr.put(obj);
            tx.setReceiverList(arr);

            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String txId, Object result) {
                    try {
                        TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(ChatActivity.this, result, txId);
                        Extra_Chat chatBotInfo = new Extra_Chat(ChatActivity.this);
                        chatBotInfo.params.setRoomSrno(res.getRoomSrno());
                        chatBotInfo.params.setRoomGb(res.getRoomGb());
                        chatBotInfo.params.setRoomChatSrno(res.getRoomChatSrno());
                        Intent intent = new Intent(ChatActivity.this, ChatActivity.class);
                        intent.putExtras(chatBotInfo.getBundle());
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.requestWithCommonUrl("COLABO2_CHAT_C001", tx.getSendMessage(), Boolean.TRUE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    public void onCameraOptionSelected() {
        // Same one-shot guard as the gallery option. The multi picker opens only when the call
        // returns 2.
        if (isLoadComplete) {
            isLoadComplete = false;
            if (requestPermission(6, 2) == 2) {
                launchMultiPicker();
            }
            resetAttachMenu();
        }
        GAUtils.sendEvent(this, GAEventsConstants.CHAT_ROOM.CAMERA);
    }

    public void onAttachMenuSelected(String menuTitle) {
        // Options are matched by their localized titles, so the menu must use these exact strings.
        // A title that matches none of them does nothing.
        if (menuTitle.equals(getString(R.string.CHAT_A_021))) {
            // The three upload options are refused with a toast while UPLOAD_PREVENT is set. The
            // video conference option is not checked.
            if (!TextUtils.isEmpty(funcDeployList.getUPLOAD_PREVENT())) {
                UIUtils.CollaboToast.makeText(this, R.string.POSTDETAIL_A_125, Toast.LENGTH_SHORT).show();
                return;
            }
            onResumeReload();
        } else if (menuTitle.equals(getString(R.string.CHAT_A_022))) {
            if (!TextUtils.isEmpty(funcDeployList.getUPLOAD_PREVENT())) {
                UIUtils.CollaboToast.makeText(this, R.string.POSTDETAIL_A_125, Toast.LENGTH_SHORT).show();
                return;
            }
            onCameraOptionSelected();
        } else if (menuTitle.equals(getString(R.string.CHAT_A_023))) {
            if (!TextUtils.isEmpty(funcDeployList.getUPLOAD_PREVENT())) {
                UIUtils.CollaboToast.makeText(this, R.string.POSTDETAIL_A_125, Toast.LENGTH_SHORT).show();
                return;
            }
            onGalleryOptionSelected();
        } else if (menuTitle.equals(getString(R.string.CHAT_A_153))) {
            // Unpaid users with a guest limit get the upgrade dialog instead of the file list.
            if (BizPref.Config.getBusinessBuyYn(this).equals("N") && !TextUtils.isEmpty(funcDeployList.getGUEST_LIMIT())) {
                UIUtils.showUpgradeDialog(this, getString(R.string.UPGRADE_A_087), getString(R.string.UPGRADE_A_088));
            } else {
                Intent intent = new Intent(this, ProjectFileList.class);
                intent.putExtras(extraChat.getBundle());
                intent.putExtra("ISSHOW", "N");
                intent.putExtra("IS_UPLOAD", true);
                // The file list is opened in upload mode, and its result returns under request
                // code 203.
                startActivityForResult(intent, 203);
            }
        } else if (menuTitle.equals(getString(R.string.CHAT_A_127))) {
            startVideoConference();
        }
    }

    // Copies the new bomb timer onto the matching message in both message lists.
    @Override
    public void onBombTimerChanged(ChatMessageItem item) {
        try {
            // Each list is scanned from the end and stops at the first match, so only one item per
            // list is updated.
            for (int i = displayMessages.size() - 1; i >= 0; i--) {
                if (item.getROOM_CHAT_SRNO().equals(displayMessages.get(i).getROOM_CHAT_SRNO())) {
                    displayMessages.get(i).setBOMB_TIMER(item.getBOMB_TIMER());
                    break;
                }
            }
            for (int i = chatMessages.size() - 1; i >= 0; i--) {
                if (item.getROOM_CHAT_SRNO().equals(chatMessages.get(i).getROOM_CHAT_SRNO())) {
                    chatMessages.get(i).setBOMB_TIMER(item.getBOMB_TIMER());
                    break;
                }
            }
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
    }

    /**
     * Emoticon picked for the next send; null when none is selected.
     */
    private EMOTICON_RECORD selectedEmoticon;
}
