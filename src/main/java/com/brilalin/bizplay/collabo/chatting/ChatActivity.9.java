package com.brilalin.bizplay.collabo.chatting;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;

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
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_PACKAGE_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_BUY_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_USER_PRFL_R002;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_FLOW_CHATBOT_INFO_R001;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_VIDEO_CONFERENCE_C002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_VIDEO_CONFERENCE_C002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_AUTH_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_AUTH_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EXT_SERVICE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EXT_SERVICE_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import io.socket.client.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Screen for a single chat room; it also receives callbacks from the message, emoticon,
 * participant and chatbot adapters. Chat type "T" switches it to bot mode.
 */
public class ChatActivity extends BaseActivity implements BizInterface,
        ChatAdapter.Callback,
        PinchToZoomTouchListener.PinchToZoomCallback,
        ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface,
        ChatEmoticonAdapter.ChatEmoticonInterface,
        ChatParticipantAdapter.ChatParticipantAdapterCallback,
        ChatBotGenericAdapter.ChatBotGenericEventListener,
        ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener,
        ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener
{
    private ChattingListViewModel chattingViewModel;
    private RESPONSE_COLABO2_USER_PRFL_R002 userProfile;

    private RESPONSE_COLABO2_BUY_R001 buyResponse;
    private RESPONSE_FLOW_CHATBOT_INFO_R001 chatBotInfo;
    private FUNC_DEPLOY_LIST funcDeployList;

    private Pagination pagination;
    private Pagination downPagination;
    private Pagination pagination2;

    private Extra_Chat extraChat;
    private int[] selectedPositions;

    private ComTran comTran;
    private final String chatBotInType;
    private String lastReadSrno;
    private String lastInputText;
    private String endRoomChatSrno;

    private boolean hasPendingScroll;
    private boolean isAttachOpen2;

    private ArrayList<ChatMessageItem> messageList;
    private ArrayList<ChatMessageItem> chatCompleteList;
    private ArrayList<ChatMessageItem> failedMessages;

    private boolean bombMessageOn;

    private ChatAdapter chatAdapter;
    private LinearLayoutManager chatLayoutManager;
    private ArrayList<EMOTICON_PACKAGE_RECORD> emoticonPackages;
    private ArrayList<EMOTICON_RECORD> emoticonList;
    private ChatEmoticonAdapter emoticonAdapter;
    private ChatEmoticonPackageAdapter emoticonPackageAdapter;
    private ChatBotGenericAdapter chatBotGenericAdapter;

    private ChatAttachMenuAdapter attachMenuAdapter;


    private int bombMessageCount;
    private boolean isSearchMode;
    private String attachTitle;

    private final int initialMode;
    private final int requestCodeCamera;
    private boolean chatbotEnabled;

    private CustomProgressDialog progressDialog2;
    private Socket socket;

    private RecyclerView.OnScrollListener scrollListener;

    @BindView(R.id.chatSendEditor)
    AppCompatEditText chatSendEditor;
    @BindView(R.id.flChattingContentLayout)
    FrameLayout flChattingContentLayout;
    @BindView(R.id.ivEmoticon)
    ImageView ivEmoticon;
    @BindView(R.id.ivSend)
    ImageView ivSend;
    @BindView(R.id.iv_attachFile)
    ImageView iv_attachFile;
    @BindView(R.id.llGenericMenu)
    LinearLayout llGenericMenu;
    @BindView(R.id.llSearchChatting)
    LinearLayout llSearchChatting;
    @BindView(R.id.rvChat)
    RecyclerView rvChat;
    @BindView(R.id.rvEmoticonList)
    RecyclerView rvEmoticonList;
    @BindView(R.id.rvEmoticonPackageList)
    RecyclerView rvEmoticonPackageList;
    @BindView(R.id.rvGenericList)
    RecyclerView rvGenericList;
    @BindView(R.id.tvNumberPickerSelectedBombMessage)
    TextView tvNumberPickerSelectedBombMessage;

    /**
     * Sends a message to the chatbot only once its info has loaded; the check differs between
     * private and other servers.
     */
    private void checkBeforeSendChatBotMessage(String content, String userId, String userName, String selectedSugess) {
        PrintLog.printSingleLog("sds","checkBeforeSendSocketChatBotMessage // responseFlowChatbotInfoR001 is null ?? " + (chatBotInfo == null ? "null" : "not null"));
        if(CommonUtil.isPrivateServer(this)) {
            // On a private server both the bot info and the user profile must be loaded before
            // sending; otherwise only the bot info is needed.
            if( chatBotInfo == null || userProfile == null) {
                // chatbot info is not loaded yet: try again shortly
                new Handler().postDelayed(() -> showNoticeDetail(content, userId, userName, selectedSugess), 500L);
            } else {
                if(!TextUtils.isEmpty(chatBotInfo.getENGINE_URL())) {
                    PrintLog.printSingleLog("sds", "checkBeforeSendSocketChatBotMessage // getENGINE_URL is not null !! ");
                    sendChatBotMessage(content, userId, userName, selectedSugess, "", null, "");
                } else {
                    PrintLog.printSingleLog("sds", "checkBeforeSendSocketChatBotMessage // getENGINE_URL is null !! ");
                }
            }
        } else {
            if (chatBotInfo == null) {
                // Until the bot info arrives nothing goes to the bot; the call is deferred by 500
                // ms instead.
                new Handler().postDelayed(() -> sendChatMessage(content, userId, userName, selectedSugess), 500L);
            } else {
                if(!TextUtils.isEmpty(chatBotInfo.getENGINE_URL()) && chatBotInfo.getENGINE_URL().contains("/OpenGate")) {
                    PrintLog.printSingleLog("sds", "checkBeforeSendSocketChatBotMessage // getENGINE_URL is OpenGate !! ");

                }
                // An empty engine URL means the message is only logged and never sent to the bot.
                if(!TextUtils.isEmpty(chatBotInfo.getENGINE_URL())) {
                    PrintLog.printSingleLog("sds", "checkBeforeSendSocketChatBotMessage // getENGINE_URL is not null !! ");
                    sendChatBotMessage(content, userId, userName, selectedSugess, "", null, "");
                } else {
                    PrintLog.printSingleLog("sds", "checkBeforeSendSocketChatBotMessage // getENGINE_URL is null !! ");
                }
            }
        }
    }

    private void initViewModel() {
        chattingViewModel = new ChattingListViewModel();
        // Observers are attached after the requests start; LiveData still delivers a result that
        // was already posted when the observer is added.
        chattingViewModel.requestBuy(this);
        chattingViewModel.markChatRead(
                this,
                extraChat.params.getRoomSrno());
        chattingViewModel.getReadResult().observe(this, this::handleChatMsgRead);
        chattingViewModel.getChatMsgResult().observe(this, this::applyChatMsgResponse);
        chattingViewModel.getBuyResult().observe(this, this::applyBuyResponse);
        chattingViewModel.getChatNoticeResult().observe(this, this::applyChatNotice);
        chattingViewModel.getChatNoticeSeeResult().observe(this, this::requestChatNoticeMessages);
    }

    private boolean onSendKeyPressed(View view, int keyCode, KeyEvent event) {
        // Code 66 is KeyEvent.KEYCODE_ENTER; returning false leaves the event unconsumed, so the
        // editor still handles the key.
        if (keyCode == 66) ivSend.performClick();
        return false;
    }

    private void scrollToBottomIfNeeded() {
        if (hasPendingScroll)
            chatLayoutManager.scrollToPosition(messageList.size() - 1 - failedMessages.size());
    }

    private void requestMissedMessages() {
        try {
            PrintLog.printSingleLog("sds", "onCompleteMatch // COLABO2_CHAT_MSG_R001 // checkBeforeSocketConnectReceiveMessage");
            // The fetch runs only when the deploy list enables LOST_CHAT, the last known chat
            // serial is set, and the adapter already holds messages; otherwise nothing is
            // requested.
            if (funcDeployList != null &&
                    !TextUtils.isEmpty(funcDeployList.getLOST_CHAT()) &&
                    !TextUtils.isEmpty(endRoomChatSrno) &&
                    chatAdapter != null &&
                    chatAdapter.getItemCount() > 0 &&
                    !isAttachOpen2) {
                PrintLog.printSingleLog("sds", "onCompleteMatch // COLABO2_CHAT_MSG_R001 // checkBeforeSocketConnectReceiveMessage check !!");

                TX_COLABO2_CHAT_MSG_R001_REQ req = new TX_COLABO2_CHAT_MSG_R001_REQ(this, "COLABO2_CHAT_MSG_R001");
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setRoomSrno(extraChat.params.getRoomSrno());
                req.setRoomChatSrno(endRoomChatSrno);
                // The fetch uses read flag "N", and the reply is handed to sendSimpleMessage
                // together with its trcode.
                req.setReadYn("N");

                // The flag is set before the request goes out, so while it stays set the gate
                // above turns away any further call and only one missed-message fetch is in
                // flight.
                isAttachOpen2 = true;
                // This local ComTran shadows the field so the reply goes to this anonymous handler
                // and not to the activity's own msgTrRecv.
                ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trcode, Object recvData) {
                        super.msgTrRecv(trcode, recvData);
                        try {
                            ChatActivity.this.sendSimpleMessage("N", "", "", recvData, trcode, true);
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                });
                comTran.requestWithCommonUrl("COLABO2_CHAT_MSG_R001", req.getSendMessage(), Boolean.FALSE);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void initObjects() {
        comTran = new ComTran(this, this);

        pagination = new Pagination();
        downPagination = new Pagination();
        pagination2 = new Pagination();

        progressDialog2 = new CustomProgressDialog(this);

        setupDrawerListener();
        initListeners();

        String str = getString(R.string.CHAT_A_067);
        // The selected bomb message count fills the placeholder in the CHAT_A_067 label.
        String str2 = Integer.toString(bombMessageCount);
        tvNumberPickerSelectedBombMessage.setText(String.format(str, str2));
    }

    private void scrollToMessage(String msgId) {
        int targetPosition = 0;
        try {
            // Deleted items (MSG_GB "D") are skipped; if no match is found the list scrolls to
            // position 0. A null msgId is caught and logged below.
            for (int i = 0; i < messageList.size(); i++) {
                ChatMessageItem item = messageList.get(i);
                if (msgId.equals(item.getROOM_CHAT_SRNO()) && !"D".equals(item.getMSG_GB())) {
                    targetPosition = i;
                    break;
                }
            }
            // The found message is placed half the container height from the top, so with a 1200px
            // container the offset is 600px.
            int offset = flChattingContentLayout.getHeight() / 2;
            chatLayoutManager.scrollToPositionWithOffset(targetPosition, offset);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void loadBuyInfo() {
        // Without the purchase info yet, messages are reloaded after 100 ms; once it exists, bomb
        // messages are turned off.
        if (buyResponse == null) new Handler().postDelayed(() -> reloadMessages(), 100L);
        else disableBombMessage();
    }

    private void initAdapters() {
        messageList = new ArrayList<>();
        chatCompleteList = new ArrayList<>();
        chatAdapter = new ChatAdapter(this, this, this, messageList, isSearchMode, chatbotEnabled);
        if (isSearchMode) chatAdapter.setSearchKeyword(attachTitle);
        // selectedPositions must hold at least four entries: index 3 is the starting text size,
        // and the pinch listener below starts at 3 and ranges over 0 to length - 1.
        chatAdapter.setTextSize((int) getResources().getDimension(selectedPositions[3]));
        chatLayoutManager = new LinearLayoutManager(this);
        chatLayoutManager.n3(true);
        rvChat.setLayoutManager(chatLayoutManager);
        // Without an item animator, inserted or changed rows are not animated.
        rvChat.setItemAnimator(null);
        rvChat.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rvChat.setAdapter(chatAdapter);
        rvChat.addOnScrollListener(scrollListener);
        rvChat.addOnItemTouchListener(new PinchToZoomTouchListener(this, 3, 0, selectedPositions.length - 1));

        emoticonAdapter = new ChatEmoticonAdapter(emoticonList);
        emoticonAdapter.setListener(this);
        emoticonPackageAdapter = new ChatEmoticonPackageAdapter(emoticonPackages);
        emoticonPackageAdapter.setListener(this);

        // The span count here and the last argument of the item decoration are both 4 and must be
        // changed together.
        rvEmoticonList.setLayoutManager(new GridLayoutManager(this, 4));
        rvEmoticonList.addItemDecoration(new ChatEmoticonItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.dp_8),
                getResources().getDimensionPixelSize(R.dimen.dp_75),
                4));
        rvEmoticonList.setAdapter(emoticonAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvEmoticonPackageList.setLayoutManager(manager);
        rvEmoticonPackageList.setAdapter(emoticonPackageAdapter);
        chatBotGenericAdapter = new ChatBotGenericAdapter(this);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvGenericList.setLayoutManager(manager);
        rvGenericList.setAdapter(chatBotGenericAdapter);

        attachMenuAdapter = new ChatAttachMenuAdapter(this);
    }

    private boolean onEditorActionSend(TextView view, int actionId, KeyEvent event) {
        // Only the IME send action is consumed; other actions return false so the default handling
        // runs.
        if (actionId != EditorInfo.IME_ACTION_SEND) return false;
        ivSend.performClick();
        return true;
    }

    private void setupBotRoom() {
        if ("T".equals(extraChat.params.getChatType())) {
            // chatbotEnabled is read when ChatAdapter is constructed, so this must run before
            // initAdapters for the bot flag to reach the adapter.
            chatbotEnabled = true;
            llGenericMenu.setVisibility(View.VISIBLE);
            ivEmoticon.setVisibility(View.GONE);
            // The attach icon is made INVISIBLE and narrowed to 10dp rather than GONE, so it still
            // holds a small gap in the input row.
            iv_attachFile.setVisibility(View.INVISIBLE);
            llSearchChatting.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_attachFile.getLayoutParams();
            params.width = CommonUtil.dpToPx(this, 10.0F);
            iv_attachFile.setLayoutParams(params);
            // These two requests fill the bot info and profile that checkBeforeSendChatBotMessage
            // waits on.
            requestChatbotInfo(extraChat.params.getBotId());
            requestUserProfile();
        }
    }

    /**
     * Picks one of several video conference paths: a web page when SECO_VIDEO_CONFERENCE is set,
     * KT Meet when configured, otherwise Zoom after a limit or service check.
     */
    private void startVideoConference() {
        try {
            // A null funcDeployList throws here and ends in the catch at the bottom without
            // starting a conference.
            if (!TextUtils.isEmpty(funcDeployList.getSECO_VIDEO_CONFERENCE())) {
                Intent intent = new Intent(this, WebBrowser.class);
                int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                String roomNM = extraChat.params.getRoomName() + " - " + getString(R.string.CHAT_A_000) + "(" + String.format(getString(R.string.PRJINFO_A_018), extraChat.params.getMemberCount()) + ")";
                String enTemp = "USER_ID=" + BizPref.Config.getUserId(this) + "&RGSN_DTTM=" + BizPref.Config.getRgsnDttm(this) + "&M_VER=" + versionCode + "&VC_TTL=" + roomNM + "&VC_MEMO=" + roomNM;
                // The whole query string is AES-encrypted and appended after "?", so the server
                // receives the parameters only in encrypted form.
                enTemp = AES256Util.encrypt(enTemp, BizPref.Config.getAesKey());
                intent.putExtra("KEY_URL", BizPref.Config.getServerUrl(this) + "/flow_create_video_conference.act?" + enTemp);
                // Request code 200 identifies this result in onActivityResult.
                startActivityForResult(intent, 200);
            } else {
                if (Conf.IS_KT_MEET || Conf.isKtMeetDev) {
                    String uid = CommonUtil.normalizeId(BizPref.Config.getUserId(this));
                    // The user id is cut to 8 characters, so "abcdefghij" becomes "abcdefgh" in
                    // the conference serial.
                    if (uid.length() > 8) uid = uid.substring(0, 8);

                    Date date = new Date();
                    // The start time uses the device's default time zone and locale and carries no
                    // offset.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    String sysDate = dateFormat.format(date);
                    String vcSrno = "000009AOS" + uid + FormatUtil.getCurrentTime();
                    String vcJoinUrl = "KTMEET_://" + vcSrno;

                    TX_COLABO2_VIDEO_CONFERENCE_C002_REQ req = new TX_COLABO2_VIDEO_CONFERENCE_C002_REQ(this, "COLABO2_VIDEO_CONFERENCE_C002");
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                    req.setVcSrno(vcSrno);
                    req.setStartDttm(sysDate);

                    ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                        private void openVideoConference(String vcJoinUrl, TX_COLABO2_VIDEO_CONFERENCE_C002_RES res, MaterialDialog dialog, DialogAction which) {
                            try {
                                // The serial returned by the server is sent, not the one built
                                // locally, and only after the user confirms the dialog.
                                String vcSrno = res.getVcSrno();
                                ChatActivity.this.sendMessageWithMedia(vcJoinUrl, "", vcSrno, null, null, null);
                            } catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }

                        @Override
                        public void msgTrRecv(String trcode, Object recvData) {
                            super.msgTrRecv(trcode, recvData);
                            try {
                                TX_COLABO2_VIDEO_CONFERENCE_C002_RES res = new TX_COLABO2_VIDEO_CONFERENCE_C002_RES(ChatActivity.this, recvData, "COLABO2_VIDEO_CONFERENCE_C002");

                                MaterialDialog.Builder builder = new MaterialDialog.Builder(ChatActivity.this)
                                        .content(String.format(ChatActivity.this.getString(R.string.CHAT_A_149), "KT Meet"))
                                        .positiveText(R.string.ANOT_A_001)
                                        .negativeText(R.string.ANOT_A_002)
                                        .onPositive((dialog, which) -> {
                                            openVideoConference(vcJoinUrl, res, dialog, which);
                                        })
                                        .onNegative((dialog, which) -> dialog.dismiss());
                                builder.show();
                            } catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }
                    });
                    comTran.requestWithCommonUrl("COLABO2_VIDEO_CONFERENCE_C002", req.getSendMessage(), Boolean.FALSE);
                } else {
                    // Unpaid users with a guest limit are sent to the restriction screen and stop
                    // here.
                    if ("N".equals(BizPref.Config.getBusinessBuyYn(this))) {
                        if (!TextUtils.isEmpty(funcDeployList.getGUEST_LIMIT())) {
                            Intent intent = new Intent(this, RestrictionActivity.class);
                            intent.putExtra("IS_VIDEO_MEET", true);
                            startActivity(intent);
                            return;
                        }
                    }
                    // While bomb messages are on, no conference is started; a toast is shown
                    // instead.
                    if (bombMessageOn) {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.CHAT_A_150), Toast.LENGTH_SHORT).show();
                    } else {
                        // When the intent already carries a video meet serial, that existing join
                        // URL is sent instead of creating a new meeting.
                        if (getIntent().getBooleanExtra("MAKE_VIDEO_MEET", false) && !TextUtils.isEmpty(getIntent().getStringExtra("VC_SRNO"))) {
                            sendMessageWithMedia(getIntent().getStringExtra("VC_JOIN_URL"), "", getIntent().getStringExtra("VC_SRNO"), null, null, null);
                        } else {
                            if (CommonUtil.isPrivateServer(this) || Conf.USE_ZOOM_AUTH) {
                                TX_COLABO_ZOOM_AUTH_R001_REQ req = new TX_COLABO_ZOOM_AUTH_R001_REQ(this, "COLABO_ZOOM_AUTH_R001");
                                req.setUserId(BizPref.Config.getUserId(this));
                                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));

                                ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                                    @Override
                                    public void msgTrRecv(String trcode, Object recvData) {
                                        super.msgTrRecv(trcode, recvData);
                                        try {
                                            TX_COLABO_ZOOM_AUTH_R001_RES res = new TX_COLABO_ZOOM_AUTH_R001_RES(ChatActivity.this, recvData, "COLABO_ZOOM_AUTH_R001");
                                            // Limit "Y" shows the server's message and stops; any
                                            // other value goes on to request the Zoom token.
                                            if ("Y".equals(res.getLimitYn())) {
                                                MaterialDialog.Builder builder = new MaterialDialog.Builder(ChatActivity.this)
                                                        .content(res.getMessage())
                                                        .positiveText(R.string.ANOT_A_001);
                                                builder.show();
                                            } else {
                                                ChatActivity.this.msgTrSend("COLABO_ZOOM_TOKEN_R001");
                                            }
                                        } catch (Exception e) {
                                            PrintLog.printException(getClass().getCanonicalName(), e);
                                        }
                                    }
                                });
                                comTran.requestWithCommonUrl("COLABO_ZOOM_AUTH_R001", req.getSendMessage(), Boolean.FALSE);
                            } else {
                                TX_FLOW_EXT_SERVICE_R001_REQ req = new TX_FLOW_EXT_SERVICE_R001_REQ(this, "FLOW_EXT_SERVICE_R001");
                                req.setUserId(BizPref.Config.getUserId(this));
                                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));

                                ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                                    @Override
                                    public void msgTrRecv(String trcode, Object recvData) {
                                        super.msgTrRecv(trcode, recvData);
                                        try {
                                            TX_FLOW_EXT_SERVICE_R001_RES res = new TX_FLOW_EXT_SERVICE_R001_RES(ChatActivity.this, recvData, "FLOW_EXT_SERVICE_R001");
                                            FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC rec = res.getExtServiceRec();
                                            ArrayList<Object> list = new ArrayList<>();
                                            while (!rec.isEOR()) {
                                                list.add(rec.getServiceCode());
                                                rec.moveNext();
                                            }
                                            // With no external service registered, an error toast
                                            // is shown and no token is requested.
                                            if (list.size() == 0) {
                                                UIUtils.CollaboToast.makeText(ChatActivity.this, ChatActivity.this.getString(R.string.TOAST_A_007), Toast.LENGTH_SHORT).show();
                                            } else {
                                                ChatActivity.this.msgTrSend("COLABO_ZOOM_TOKEN_R001");
                                            }
                                        } catch (Exception e) {
                                            PrintLog.printException(getClass().getCanonicalName(), e);
                                        }
                                    }
                                });
                                comTran.requestWithCommonUrl("FLOW_EXT_SERVICE_R001", req.getSendMessage(), Boolean.FALSE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void initChatRoom() {
        // The room is prepared before pending uploads are applied and messages are loaded.
        prepareChatRoom();
        applyPendingUploads();
        loadChatMessages();
        // A saved draft is restored only when there is no shared content, so shared text is not
        // overwritten.
        if (TextUtils.isEmpty(extraChat.params.getShareContent())) chatSendEditor.setText(readExistingMessage());
    }

    private void onChatBotLoadingTimeout(ChatMessageItem item) {
        PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // removeChatBotLoadingItemInSendingList call after 20 sec");
        replaceChatBotLoadingItem(item);
    }
}
