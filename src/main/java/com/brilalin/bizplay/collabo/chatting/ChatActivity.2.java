package com.brilalin.bizplay.collabo.chatting;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import com.google.gson.Gson;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ChatAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotCarouselPagerAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotGenericAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatBotQuickReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatEmoticonPackageAdapter;
import com.brilalin.bizplay.collabo.adapter.ChatParticipantAdapter;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatParticipantItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.config.adapter.item.MenuItem;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_PACKAGE_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_RECORD;
import com.brilalin.bizplay.collabo.tran.UploadTranChatFile;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Chat room screen. Every scroll, layout and socket listener is built in the constructor as an
 * inner class so it can reach this activity's views and state. Socket callbacks never touch views
 * directly; they post their work to the UI thread.
 */
public class ChatActivity extends BaseActivity implements BizInterface, ChatAdapter.Callback,
        PinchToZoomTouchListener.PinchToZoomCallback,
        ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface,
        ChatEmoticonAdapter.ChatEmoticonInterface,
        ChatParticipantAdapter.ChatParticipantAdapterCallback,
        ChatBotGenericAdapter.ChatBotGenericEventListener,
        ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener,
        ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {

    private Pagination pagination;
    private Pagination downPagination;
    private ChatAdapter chatAdapter;
    private ChatEmoticonPackageAdapter emoticonPackageAdapter;
    private CustomProgressDialog progressDialog2;
    private Socket socket;
    private Extra_Chat extraChat;
    private int pendingIndex;

    private final int requestCodeFirst = 10002;
    private final int baseWidth = 375;
    private final int loadTriggerCount = 20;
    private final int edgeMargin = 25;
    private final int initialMode = 70;
    private final int requestCodeCamera = 30;
    private final int bottomLoadCount = 20;
    private final int requestCodeEighth = 25;
    private final int requestCodeAttachImage = 200;
    private final int defaultLimit = 201;
    private final int requestCodeAttachVideo = 202;
    private final int requestCodeAttachContact = 203;
    private final int emoticonColumnCount = 20;
    private final int requestCodeFourteenth = 1;
    private final int requestCodeFifteenth = 2;
    private final int pageLoadCount = 3;
    private final int requestCodeSeventeenth = 4;
    private final int requestCodeEighteenth = 2000;
    private final int requestCodeNineteenth = 3;

    /**
     * Fifteen dimension resources in 2dp steps, so index i maps to 10 + 2i dp: index 0 is 10dp and
     * index 14 is 38dp.
     */
    private int[] selectedPositions = new int[]{R.dimen.dp_10, R.dimen.dp_12, R.dimen.dp_14, R.dimen.dp_16, R.dimen.dp_18, R.dimen.dp_20, R.dimen.dp_22,
            R.dimen.dp_24, R.dimen.dp_26, R.dimen.dp_28, R.dimen.dp_30, R.dimen.dp_32, R.dimen.dp_34, R.dimen.dp_36, R.dimen.dp_38};

    private final String chatBotPushType = "CHATBOT_PUSH";
    private final String chatBotInType = "CHATBOT_IN";

    private String lastReadSrno = "";
    private String lastInputText = "";
    private String endRoomChatSrno = "";


    private boolean isAttachOpen = false;
    private boolean isLoading = false;
    private boolean isKeyboardVisible = false;
    private boolean hasPendingScroll = true;
    private boolean initialLoad = true;

    private boolean isNoticeOpened = false;
    private boolean isLoadComplete = true;
    private boolean isAlarmOn = false;

    private boolean attachAllowed = true;
    private boolean isTextMessageSending = false;
    private boolean isFileMessageSending = false;

    private boolean isDateVisible = false;
    private boolean hasNewMessage = false;
    private boolean isAttachOpen2 = false;


    private ArrayList<ChatMessageItem> messageList = new ArrayList<>();
    private ArrayList<ChatMessageItem> chatCompleteList = new ArrayList<>();
    private ArrayList<ChatMessageItem> chatSendingList = new ArrayList<>();
    private ArrayList<ChatMessageItem> failedMessages = new ArrayList<>();

    @BindView(R.id.flChattingContentLayout)
    FrameLayout flChattingContentLayout;

    @BindView(R.id.rlChat)
    RelativeLayout rlChat;

    @BindView(R.id.llChatMessage)
    LinearLayout llChatMessage;

    @BindView(R.id.llEmoticon)
    LinearLayout llEmoticon;

    @BindView(R.id.ivScrollToBottom)
    ImageView ivScrollToBottom;

    @BindView(R.id.ivSend)
    ImageView ivSend;

    @BindView(R.id.chatSendEditor)
    AppCompatEditText chatSendEditor;

    @BindView(R.id.cdChatDate)
    CardView cdChatDate;

    @BindView(R.id.rlNewMessage)
    RelativeLayout rlNewMessage;

    @BindView(R.id.tvChatDate)
    TextView tvChatDate;

    @BindView(R.id.tvChatRoomName)
    TextView tvChatRoomName;

    @BindView(R.id.tvParticipantCount)
    TextView tvParticipantCount;

    @BindView(R.id.llAttach)
    LinearLayout llAttach;

    @BindView(R.id.ivEmoticon)
    ImageView ivEmoticon;

    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;

    private boolean hasSearchWord = false;
    private ChatUploadUtil uploadUtil = ChatUploadUtil.INSTANCE;

    @BindView(R.id.slidingUpPanelLayout)
    SlidingUpPanelLayout slidingUpPanelLayout;

    private ArrayList<ChatParticipantItem> participantList = new ArrayList<>();
    private UploadTranChatFile uploadTran = new UploadTranChatFile(ChatActivity.this, this);

    private String cameraImageUrl = "";
    // scroll 감지 타이머
    private Timer timer = null;
    private TimerTask scrollTimerTask = null;

    private Gson gson = new Gson();
    private boolean isEmoticonShown = false;

    private boolean bombMessageOn = false;
    private int bombTimer = 10;
    private int bombMessageCount = 10;
    // 챗 이모티콘 관련
    private ArrayList<EMOTICON_PACKAGE_RECORD> emoticonPackages = new ArrayList<>();
    private ArrayList<EMOTICON_RECORD> emoticonList = new ArrayList<>();
    private ArrayList<MenuItem> menuItems = new ArrayList<>();
    private HashMap<String, ArrayList<EMOTICON_RECORD>> emoticonMap = new HashMap<>();
    private EMOTICON_RECORD selectedEmoticon = null;

    private boolean initialLoadDone = true;
    @BindView(R.id.ll_chat_notice)
    LinearLayout ll_chat_notice;
    private String noticeState = "";
    private String noticeChatSrno = "";

    private String blockedExtensions = "";

    private long maxFileSize = -1;

    private boolean isSearchMode = false;

    private String attachTitle = "";


    // ChatBot
    private boolean chatbotEnabled = false;
    private boolean chatbotWelcomePending = true;
    private ArrayList<String> participantIds = new ArrayList<>();
    private boolean isMessageEditing = false;
    private boolean isEmoticonEnabled = true;
    private EnumFileUploadExist fileUploadExist = EnumFileUploadExist.PASS;
    private RecyclerView.OnScrollListener scrollListener;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener contentLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private View.OnLayoutChangeListener layoutChangeListener;
    private Emitter.Listener connectedListener;
    private Emitter.Listener disconnectListener;
    private Emitter.Listener completeMatchListener;
    private Emitter.Listener receiveMessageListener;

    /**
     * Upload restriction. It starts as PASS.
     */
    private enum EnumFileUploadExist {
        PASS,
        ONLY_PDF,
        ONLY_IMAGE;
    }

    public ChatActivity() {
        // Shows the date card while the user drags and hides it one second after scrolling
        // settles.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // Cancels a pending hide so that a drag starting within the one-second
                        // window keeps the card on screen instead of fading it out mid-drag.
                        if (ChatActivity.this.scrollTimerTask != null) {
                            ChatActivity.this.scrollTimerTask.cancel();
                        }
                        // The flag stops the fade-in from replaying on every drag event while the
                        // card is already shown.
                        if (!ChatActivity.this.isDateVisible) {
                            ChatActivity activity = ChatActivity.this;
                            activity.animateView(activity.cdChatDate,
                                    AnimationUtils.loadAnimation(activity, R.anim.bottom_menu_fade_in), true);
                            ChatActivity.this.isDateVisible = true;
                        }
                    }
                } else {
                    // 스크롤이 멈추면 1초 뒤 날짜 표시를 숨긴다
                    ChatActivity.this.scrollTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                ChatActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ChatActivity.this.isDateVisible = false;
                                        ChatActivity activity = ChatActivity.this;
                                        activity.animateView(activity.cdChatDate,
                                                AnimationUtils.loadAnimation(activity, R.anim.bottom_menu_fade_out),
                                                false);
                                    }
                                });
                            } catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }
                    };
                    ChatActivity.this.timer = new Timer();
                    // Fires once, 1000 ms after the idle state.
                    ChatActivity.this.timer.schedule(ChatActivity.this.scrollTimerTask, 1000L);
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                int firstVisible = ((LinearLayoutManager) view.getLayoutManager()).y2();
                int lastVisible = ((LinearLayoutManager) view.getLayoutManager()).z2();
                int itemCount = view.getLayoutManager().g0();
                // Button and banner logic runs only on real vertical movement. Callbacks with dy
                // of 0 skip it, but they still reach the paging checks below.
                if (dy != 0) {
                    if (!ChatActivity.this.isSearchMode) {
                        // Shows the scroll-to-bottom button when the list holds at least 70 items,
                        // the first visible row is more than 20 from the end and the new-message
                        // banner is hidden. It also shows whenever pagination has a next page.
                        // Example: with 100 items, a first visible row of 79 shows the button
                        // because 79 < 80.
                        if ((firstVisible < itemCount - 20 && itemCount >= 70
                                && ChatActivity.this.rlNewMessage.getVisibility() != View.VISIBLE)
                                || ChatActivity.this.pagination.hasNext()) {
                            // Mode flag "T" never shows the button.
                            if (!"T".equals(ChatActivity.this.extraChat.params.getModeFlag())) {
                                ChatActivity.this.ivScrollToBottom.setVisibility(View.VISIBLE);
                            }
                        } else if (ChatActivity.this.ivScrollToBottom.getVisibility() == View.VISIBLE
                                && (lastVisible > itemCount - 30 || ChatActivity.this.hasPendingScroll)) {
                            ChatActivity.this.ivScrollToBottom.setVisibility(View.GONE);
                        }
                    }
                    // True only while the final item is on screen. Example: a last visible row of
                    // 99 with 100 items.
                    ChatActivity.this.hasPendingScroll = lastVisible + 1 == itemCount;
                    // Reaching the bottom clears the new-message banner.
                    if (ChatActivity.this.rlNewMessage.getVisibility() == View.VISIBLE
                            && ChatActivity.this.hasPendingScroll) {
                        ChatActivity.this.rlNewMessage.setVisibility(View.GONE);
                    }
                }
                // Search mode pages in both directions from downPagination. With 20 or fewer
                // items, it loads whenever that pagination still has pages in the given direction.
                // With 20 or more, it loads when within 25 rows of either end. At exactly 20 items
                // both rules apply, and both loads can fire in the same callback.
                if (ChatActivity.this.isSearchMode) {
                    if ((ChatActivity.this.downPagination.hasPreviousPage() && itemCount <= 20)
                            || (itemCount >= 20 && firstVisible < 25)) {
                        ChatActivity.this.loadPreviousMessages();
                    }
                    if ((ChatActivity.this.downPagination.hasNext() && itemCount <= 20)
                            || (itemCount >= 20 && lastVisible > itemCount - 25)) {
                        ChatActivity.this.loadNextMessages();
                    }
                } else {
                    // Outside search mode, scrolling starts no paging until at least 20 items
                    // exist. Example: with 60 items, earlier messages load while the first visible
                    // row is below 25, and later ones load while the last visible row is above 35.
                    if (itemCount >= 20 && firstVisible < 25) {
                        ChatActivity.this.loadPreviousMessages();
                    }
                    if (itemCount >= 20 && lastVisible > itemCount - 25) {
                        ChatActivity.this.loadNextMessages();
                    }
                }
                // Index 0 is excluded, so the date label is not refreshed while the first row is
                // on screen. The upper bound keeps get() inside messageList, which is sized
                // separately from the layout's item count.
                if (firstVisible > 0 && firstVisible <= ChatActivity.this.messageList.size() - 1) {
                    String rgsnDttm = ChatActivity.this.messageList.get(firstVisible).getRGSN_DTTM();
                    // An empty timestamp keeps the previous label.
                    if (!TextUtils.isEmpty(rgsnDttm)) {
                        ChatActivity activity = ChatActivity.this;
                        activity.tvChatDate.setText(FormatUtil.getChatDateHeader(activity, rgsnDttm));
                    }
                }
            }
        };
        // Detects the keyboard from changes in the message area's height minus the bar height.
        // previousHeight starts at 0, so the first measured pass with a positive height takes the
        // "keyboard down" branch.
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            int previousHeight = 0;

            @Override
            public void onGlobalLayout() {
                int height = ChatActivity.this.llChatMessage.getMeasuredHeight()
                        - (int) ChatActivity.this.getResources().getDimension(R.dimen.bar_height);
                // A shrinking height counts as the keyboard coming up. The value stored is this
                // measured height itself, not the difference between passes.
                if (previousHeight > height) {
                    // 키보드가 올라온 경우
                    BizPref.Config.setKeyboardHeight(ChatActivity.this, height);
                    ChatActivity.this.isKeyboardVisible = true;
                    ChatActivity.this.setBottomPanelOpen(Boolean.FALSE);
                    ChatActivity.this.llAttach.setVisibility(View.GONE);
                    ChatActivity.this.llEmoticon.setVisibility(View.GONE);
                    ChatActivity.this.ivEmoticon.setImageResource(R.drawable.ic_btn_38);
                    // Resetting both containers to WRAP_CONTENT releases any height held by the
                    // attachment or emoticon panel. The "keyboard down" branch checks for this
                    // WRAP_CONTENT value.
                    ViewGroup.LayoutParams chatParams = ChatActivity.this.rlChat.getLayoutParams();
                    chatParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ChatActivity.this.rlChat.setLayoutParams(chatParams);
                    ViewGroup.LayoutParams contentParams = ChatActivity.this.flChattingContentLayout.getLayoutParams();
                    contentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ChatActivity.this.flChattingContentLayout.setLayoutParams(contentParams);
                    // In chatbot mode the send icon reflects whether the editor is empty, and the
                    // sliding panel stays hidden while typing.
                    if (ChatActivity.this.chatbotEnabled) {
                        if (TextUtils.isEmpty(ChatActivity.this.chatSendEditor.getText())) {
                            ChatActivity activity = ChatActivity.this;
                            activity.ivSend.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(),
                                    R.drawable.menu_01_bk_3));
                        } else {
                            ChatActivity activity = ChatActivity.this;
                            activity.ivSend.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(),
                                    R.drawable.btn_35_on));
                        }
                        ChatActivity.this.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                    }
                    ChatActivity.this.onKeyboardShown();
                } else if (previousHeight < height) {
                    // 키보드가 내려간 경우
                    if (ChatActivity.this.chatbotEnabled) {
                        // Only a HIDDEN panel is brought back to COLLAPSED, so a panel the user
                        // expanded is left alone.
                        if (ChatActivity.this.slidingUpPanelLayout.getPanelState()
                                == SlidingUpPanelLayout.PanelState.HIDDEN) {
                            ChatActivity.this.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                        }
                        ChatActivity activity = ChatActivity.this;
                        activity.ivSend.setImageDrawable(ContextCompat.getDrawable(activity.getApplicationContext(),
                                TextUtils.isEmpty(ChatActivity.this.chatSendEditor.getText()) ? R.drawable.btn_35_off
                                : R.drawable.btn_35_on));
                    }
                    // WRAP_CONTENT means no bottom panel holds the space, so the keyboard is
                    // treated as gone.
                    if (ChatActivity.this.rlChat.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                        ChatActivity.this.isKeyboardVisible = false;
                    }
                    // If a fixed height is still set and the editor has lost focus, the input
                    // layout is restored.
                    if (ChatActivity.this.isKeyboardVisible && !ChatActivity.this.chatSendEditor.isFocused()) {
                        ChatActivity.this.updateInputLayout(false);
                    }
                }
                // Updated on every pass so the next comparison uses the latest height. Equal
                // heights change nothing.
                previousHeight = height;
            }
        };
        // One-shot listener. It removes itself first, so adjustContentLayout runs only once even
        // if that call causes another layout pass.
        contentLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ChatActivity.this.flChattingContentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ChatActivity.this.adjustContentLayout();
            }
        };
        // One-shot listener that waits until the widths are measured. The room name's maximum
        // width is the title width minus the count width minus padding. Example: 300 - 40 - 20
        // gives 240 px.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ChatActivity.this.tvParticipantCount.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ChatActivity activity = ChatActivity.this;
                activity.tvChatRoomName.setMaxWidth(activity.rlTitle.getWidth()
                        - ChatActivity.this.tvParticipantCount.getWidth()
                        - (int) ChatActivity.this.getResources().getDimension(R.dimen.chat_roomname_padding));
            }
        };
        // Unlike the one-shot listener, this one re-adjusts the content on every layout change.
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ChatActivity.this.adjustContentLayout();
            }
        };
        // After the socket connects, it asks to join the current room by its serial. A failure
        // here only dismisses the progress dialog.
        connectedListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("ROOM_SRNO", ChatActivity.this.extraChat.params.getRoomSrno());
                    ChatActivity.this.socket.emit("requestRandomChat", object);
                } catch (Exception e) {
                    if (ChatActivity.this.progressDialog2 != null) {
                        ChatActivity.this.progressDialog2.dismissProgress("");
                    }
                }
            }
        };
        // Reconnects by fully disconnecting and then connecting again. This is skipped while the
        // activity is finishing, so a closing screen does not reopen the socket.
        disconnectListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    PrintLog.printSingleLog("devA", "SOCKET DISCONNECTED... RECONNECT START!! >>> ");
                    if (!ChatActivity.this.isFinishing()) {
                        ChatActivity.this.disconnectSocket();
                        ChatActivity.this.connectSocket();
                    }
                } catch (Exception e) {
                    if (ChatActivity.this.progressDialog2 != null) {
                        ChatActivity.this.progressDialog2.dismissProgress("");
                    }
                }
            }
        };
        // The initial message request follows a match only when chatbot mode is off.
        completeMatchListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                PrintLog.printSingleLog("devB",
                        "onCompleteMatch // COLABO2_CHAT_MSG_R001 // isChatBotMode >> " + ChatActivity.this.chatbotEnabled);
                if (!ChatActivity.this.chatbotEnabled) {
                    ChatActivity.this.requestChatMessages();
                }
            }
        };
        // Arrives off the UI thread, and args[0] is cast to JSONObject. A missing key throws
        // inside the posted runnable and is caught at the end, which dismisses the progress dialog
        // and logs the error.
        receiveMessageListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                final JSONObject data = (JSONObject) args[0];
                ChatActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            boolean isMyMessage;
                            // An event counts as this device's own only if ANDROID_ID is present
                            // and non-empty, equals the stored device id (also non-empty) and
                            // IS_DELIVERY is absent. An empty value on either side means it is not
                            // treated as own.
                            if (data.has("ANDROID_ID") && !TextUtils.isEmpty(data.getString("ANDROID_ID"))
                                    && !TextUtils.isEmpty(BizPref.Device.getDeviceId(ChatActivity.this))
                                    && data.getString("ANDROID_ID").equals(BizPref.Device.getDeviceId(ChatActivity.this))
                                    && !data.has("IS_DELIVERY")) {
                                isMyMessage = true;
                            } else {
                                isMyMessage = false;
                            }
                            String chatCode = data.getString("CHAT_CODE");
                            PrintLog.printSingleLog("devA devB", "data >> " + data.toString());
                            PrintLog.printSingleLog("devA devB", "isMyMessage >> " + isMyMessage);
                            switch (chatCode) {
                                // Events for other rooms are dropped. MSG_REC holds a JSON array
                                // as a string, and only its first element is used.
                                case "CHAT0001":
                                    if (!data.getString("ROOM_SRNO").equals(ChatActivity.this.extraChat.params.getRoomSrno())) {
                                        return;
                                    }
                                    ChatActivity.this.onReceiveMessage(
                                            new JSONArray(data.getString("MSG_REC")).getJSONObject(0), isMyMessage);
                                    break;
                                // CHAT0002 and CHAT0004 have no room check here.
                                case "CHAT0002":
                                    ChatActivity.this.onChat0002(data);
                                    break;
                                case "CHAT0003":
                                    // Events this device sent itself are ignored. When both
                                    // records are present, only the added users are handled
                                    // because of the break.
                                    if (data.has("ADD_USER_REC") && !isMyMessage) {
                                        ChatActivity.this.onUsersAdded(data);
                                        break;
                                    }
                                    if (data.has("DEL_USER_REC") && !isMyMessage) {
                                        ChatActivity.this.onUsersRemoved(data);
                                    }
                                    break;
                                case "CHAT0004":
                                    ChatActivity.this.onChat0004(data);
                                    break;
                                case "CHAT0005":
                                    // Applies only to the current user. While isAlarmOn is true,
                                    // one such event is skipped and the flag is cleared.
                                    if (data.getString("IN_RCVR_USER_ID").equals(BizPref.Config.getUserId(ChatActivity.this))) {
                                        if (!ChatActivity.this.isAlarmOn) {
                                            ChatActivity.this.updatePushAlarm(data.getString("PUSH_ALAM_YN"));
                                        }
                                        ChatActivity.this.isAlarmOn = false;
                                    }
                                    break;
                                case "CHAT0007": {
                                    String roomSrno = data.getString("ROOM_SRNO");
                                    String roomChatSrno = data.getString("ROOM_CHAT_SRNO");
                                    // The notice is hidden before the room check, so a matching
                                    // chat serial hides it whichever room is named.
                                    if (ChatActivity.this.noticeChatSrno.equals(roomChatSrno)) {
                                        ChatActivity.this.ll_chat_notice.setVisibility(View.GONE);
                                    }
                                    if (!ChatActivity.this.extraChat.params.getRoomSrno().equals(roomSrno)) {
                                        return;
                                    }
                                    int position = ChatActivity.this.chatAdapter.getPositionBySrno(roomChatSrno);
                                    // A position of -1 means the message is not loaded, so nothing
                                    // is updated. Otherwise MSG_GB becomes "X" and the row is
                                    // redrawn.
                                    if (position >= 0) {
                                        ChatActivity.this.chatAdapter.getItem(position).setMSG_GB("X");
                                        ChatActivity.this.chatAdapter.notifyItemChanged(position);
                                    }
                                    break;
                                }
                                case "CHAT0008": {
                                    String roomSrno = data.getString("ROOM_SRNO");
                                    String receiverUserId = data.getString("IN_RCVR_USER_ID");
                                    String roomChatSrno = data.getString("ROOM_CHAT_SRNO");
                                    if (!ChatActivity.this.extraChat.params.getRoomSrno().equals(roomSrno)) {
                                        return;
                                    }
                                    if (ChatActivity.this.noticeChatSrno.equals(roomChatSrno)) {
                                        ChatActivity.this.ll_chat_notice.setVisibility(View.GONE);
                                    }
                                    // Removal happens only when the current user is the receiver.
                                    if (BizPref.Config.getUserId(ChatActivity.this).equals(receiverUserId)) {
                                        ChatActivity.this.chatAdapter.removeMessage(roomChatSrno);
                                        ChatActivity.this.onMessageRemoved(roomChatSrno);
                                    }
                                    break;
                                }
                                case "CHAT0009": {
                                    if (isMyMessage) {
                                        return;
                                    }
                                    String roomSrno = data.getString("ROOM_SRNO");
                                    String roomChatSrno = data.getString("ROOM_CHAT_SRNO");
                                    int position = ChatActivity.this.chatAdapter.getPositionBySrno(roomChatSrno);
                                    // Preview fields are copied only for the current room and only
                                    // for a loaded row.
                                    if (data.has("CHAT_PREVIEW_REC")) {
                                        JSONObject preview = data.getJSONObject("CHAT_PREVIEW_REC");
                                        if (!ChatActivity.this.extraChat.params.getRoomSrno().equals(roomSrno)) {
                                            return;
                                        }
                                        if (position >= 0) {
                                            PrintLog.printSingleLog("devA", "CHAT0009");
                                            ChatActivity.this.chatAdapter.getItem(position)
                                                    .setCHAT_PREVIEW_CNTN(preview.getString("CHAT_PREVIEW_CNTN"));
                                            ChatActivity.this.chatAdapter.getItem(position)
                                                    .setCHAT_PREVIEW_GB(preview.getString("CHAT_PREVIEW_GB"));
                                            ChatActivity.this.chatAdapter.getItem(position)
                                                    .setCHAT_PREVIEW_IMG(preview.getString("CHAT_PREVIEW_IMG"));
                                            ChatActivity.this.chatAdapter.getItem(position)
                                                    .setCHAT_PREVIEW_LINK(preview.getString("CHAT_PREVIEW_LINK"));
                                            ChatActivity.this.chatAdapter.getItem(position)
                                                    .setCHAT_PREVIEW_TTL(preview.getString("CHAT_PREVIEW_TTL"));
                                            ChatActivity.this.chatAdapter.getItem(position)
                                                    .setCHAT_PREVIEW_VIDEO(preview.getString("CHAT_PREVIEW_VIDEO"));
                                            ChatActivity.this.chatAdapter.getItem(position)
                                                    .setCHAT_PREVIEW_TYPE(preview.getString("CHAT_PREVIEW_TYPE"));
                                        }
                                    }
                                    // The link is made visible even when no preview record came
                                    // with the event.
                                    if (position >= 0) {
                                        ChatActivity.this.chatAdapter.getItem(position).setLINK_VISIBILITY(true);
                                        ChatActivity.this.chatAdapter.notifyItemChanged(position);
                                    }
                                    break;
                                }
                                case "CHAT0010": {
                                    if (isMyMessage) {
                                        return;
                                    }
                                    // The serial is stored first so that a later CHAT0007 or
                                    // CHAT0008 for it can hide the notice.
                                    ChatActivity.this.noticeChatSrno = data.getString("ROOM_CHAT_SRNO");
                                    ChatActivity.this.updateNotice("D", "Y", data.getString("CNTN"), data.getString("RGSR_NM"),
                                            data.getString("RGSN_DTTM"), false);
                                    break;
                                }
                                case "CHAT0011":
                                    if (isMyMessage) {
                                        return;
                                    }
                                    // Events are taken only when sent by another device under the
                                    // same user id.
                                    if (!data.getString("USER_ID").equals(BizPref.Config.getUserId(ChatActivity.this))) {
                                        return;
                                    }
                                    ChatActivity.this.updateNotice(data.getString("NOTICE_STTS"), "", "", "", "", true);
                                    break;
                                case "CHAT0013":
                                    if (isMyMessage) {
                                        return;
                                    }
                                    // Reuses the CHAT0004 handler when the event is addressed to
                                    // the current user.
                                    if (data.getString("IN_RCVR_USER_ID").equals(BizPref.Config.getUserId(ChatActivity.this))) {
                                        ChatActivity.this.onChat0004(data);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            if (ChatActivity.this.progressDialog2 != null) {
                                ChatActivity.this.progressDialog2.dismissProgress("");
                            }
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                });
            }
        };
    }

}
