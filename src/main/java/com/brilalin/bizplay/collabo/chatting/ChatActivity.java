package com.brilalin.bizplay.collabo.chatting;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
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
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatParticipantItem;
import com.brilalin.bizplay.collabo.chatting.viewmodel.ChattingListViewModel;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.config.adapter.item.MenuItem;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_PACKAGE_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.EMOTICON_RECORD;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_BUY_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_USER_PRFL_R002;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_FLOW_CHATBOT_INFO_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.ResponseFlowChatBotResponseApi;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.UploadTranChatFile;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The chat room screen. It acts as the callback target for its own adapters and for BizInterface,
 * so the adapters call back into this one instance.
 */
public class ChatActivity extends BaseActivity implements BizInterface, ChatAdapter.Callback, PinchToZoomTouchListener.PinchToZoomCallback, ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface, ChatEmoticonAdapter.ChatEmoticonInterface, ChatParticipantAdapter.ChatParticipantAdapterCallback
        , ChatBotGenericAdapter.ChatBotGenericEventListener, ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener, ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener {
    /**
     * viewModel
     * */
    private ChattingListViewModel chattingViewModel;

    /**
     * Refreshes the chat list when connectivity comes back.
     * */
    private class NetworkStatus extends BroadcastReceiver {
        /**
         * Either refreshes the room's chat list or, when offline, clears isAttachOpen2. Any
         * exception is logged rather than thrown, so a failed refresh never escapes onReceive.
         */
        private void handleConnectivityChange(Context context) {
            try {
                // NetworkUtils is a Kotlin object, so its functions are reached from Java through
                // its INSTANCE.
                NetworkUtils networkUtils = NetworkUtils.INSTANCE;
                // The device counts as offline only when both the Ethernet check and the general
                // network check fail. Either one alone is enough to trigger a refresh.
                if (!networkUtils.isEthernetAvailable(context) && !networkUtils.isNetworkAvailable(context)) {
                    ChatActivity.this.isAttachOpen2 = false;
                } else {
                    // This needs extraChat and its params to be set already. If the broadcast
                    // arrives before that, the failure lands in the catch below and is only
                    // logged.
                    ChatActivity.this.getChattingViewModel().refreshChatList(ChatActivity.this.extraChat.params.getRoomSrno());
                }
            } catch (Exception e) {
                // Inside this inner class, getClass() is NetworkStatus, so the log entry is tagged
                // with the receiver's name, not the activity's.
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }

        /**
         * Without an explicit handler, a receiver runs on the main thread, so the refresh it
         * starts should not block.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the platform's connectivity-change action is handled; any other action the
            // receiver gets is ignored.
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                handleConnectivityChange(context);
            }
        }
    }

    /**
     * The current value is held in fileUploadExistState.
     */
    private enum EnumFileUploadExist {
        PASS, ONLY_PDF, ONLY_IMAGE
    }

    private RESPONSE_COLABO2_USER_PRFL_R002 userProfile;
    private RESPONSE_COLABO2_BUY_R001 buyResponse;
    private FUNC_DEPLOY_LIST funcDeployList;

    /**
     * ButterKnife Binding처리.(Start)
     *
     * */

    /**
     * view
     * */
    @BindView(R.id.dlRootView) DrawerLayout dlRootView;
    /**
     * Bound view fields stay non-private because ButterKnife assigns them from generated code.
     * They are null until binding has run.
     */
    @BindView(R.id.rlTitle) RelativeLayout rlTitle;
    @BindView(R.id.clChatTitle) ConstraintLayout clChatTitle;
    @BindView(R.id.rlChat) RelativeLayout rlChat;
    @BindView(R.id.ivBack) ImageView ivBack;
    @BindView(R.id.tvChatRoomName) TextView tvChatRoomName;
    @BindView(R.id.rlAttach) RelativeLayout rlAttach;
    @BindView(R.id.tvParticipantCount) TextView tvParticipantCount;
    @BindView(R.id.ivAlarm) ImageView ivAlarm;
    @BindView(R.id.ivRightMenu) ImageView ivRightMenu;
    @BindView(R.id.cl_zoomSerivceRegist) ConstraintLayout cl_zoomSerivceRegist;
    @BindView(R.id.btn_regist) Button btn_regist;
    @BindView(R.id.slidingUpPanelLayout) SlidingUpPanelLayout slidingUpPanelLayout;
    @BindView(R.id.llChatMessage) LinearLayout llChatMessage;

    @BindView(R.id.rlNewMessage) RelativeLayout rlNewMessage;
    @BindView(R.id.ivNewMessageProfile) ImageView ivNewMessageProfile;

    @BindView(R.id.tvUserName) TextView tvUserName;
    @BindView(R.id.tvDttm) TextView tvDttm;
    @BindView(R.id.tvTextCntn) TextView tvTextCntn;
    @BindView(R.id.tvFileCntn) TextView tvFileCntn;
    @BindView(R.id.tvImageCntn) TextView tvImageCntn;
    @BindView(R.id.rvChat) RecyclerView rvChat;
    @BindView(R.id.flChattingContentLayout) FrameLayout flChattingContentLayout;

    @BindView(R.id.cdChatDate) CardView cdChatDate;
    @BindView(R.id.tvChatDate) TextView tvChatDate;
    @BindView(R.id.ivScrollToBottom) ImageView ivScrollToBottom;

    /**
     * menu
     * */
    @BindView(R.id.rv_attach) RecyclerView rv_attach;
    @BindView(R.id.llAttach) LinearLayout llAttach;
    private ArrayList<MenuItem> menuItems;
    private ChatAttachMenuAdapter attachMenuAdapter;

    /**
     *  inputArea
     * */
    @BindView(R.id.fl_inputBar) FrameLayout fl_inputBar;
    @BindView(R.id.llInputBarBody) LinearLayout llInputBarBody;
    @BindView(R.id.iv_BombMessage) ImageView iv_BombMessage;
    @BindView(R.id.iv_cancel) ImageView iv_cancel;
    @BindView(R.id.chatSendEditor) AppCompatEditText chatSendEditor;
    @BindView(R.id.ivEmoticon) ImageView ivEmoticon;
    @BindView(R.id.iv_attachFile) ImageView iv_attachFile;
    @BindView(R.id.ivSend) ImageView ivSend;

    @BindView(R.id.rl_BombMessageOption) RelativeLayout rl_BombMessageOption;
    @BindView(R.id.rl_BombMessagePicker) RelativeLayout rl_BombMessagePicker;
    @BindView(R.id.tvNumberPickerSelectedBombMessage) TextView tvNumberPickerSelectedBombMessage;

    @BindView(R.id.tv_BombMessageOption) TextView tv_BombMessageOption;
    @BindView(R.id.tvSeconds10) TextView tvSeconds10;
    @BindView(R.id.tvSeconds15) TextView tvSeconds15;
    @BindView(R.id.tvSeconds30) TextView tvSeconds30;
    @BindView(R.id.tvSeconds60) TextView tvSeconds60;
    @BindView(R.id.iv_BombMessageTri) ImageView iv_BombMessageTri;


    /**
     * emoticon
     * */
    private ArrayList<EMOTICON_PACKAGE_RECORD> emoticonPackages;
    private ArrayList<EMOTICON_RECORD> emoticonList;
    private HashMap<String, ArrayList<EMOTICON_RECORD>> emoticonsByPackage;
    private EMOTICON_RECORD selectedEmoticon;
    private ChatEmoticonPackageAdapter emoticonPackageAdapter;
    private ChatEmoticonAdapter emoticonAdapter;
    private boolean isEmoticonShown;
    private boolean isEmoticonEnabled;
    @BindView(R.id.llEmoticon) LinearLayout llEmoticon;
    @BindView(R.id.flSelectEmoticon) FrameLayout flSelectEmoticon;
    @BindView(R.id.ivSelectEmoticon) ImageView ivSelectEmoticon;
    @BindView(R.id.llEmoticonPackageList) LinearLayout llEmoticonPackageList;
    @BindView(R.id.rvEmoticonPackageList) RecyclerView rvEmoticonPackageList;
    @BindView(R.id.llSearchChatting) LinearLayout llSearchChatting;
    @BindView(R.id.flBackToChattingRoom) FrameLayout flBackToChattingRoom;
    @BindView(R.id.rvEmoticonList) RecyclerView rvEmoticonList;

    /**
     * participant list
     * */
    @BindView(R.id.rlChatSetting) RelativeLayout rlChatSetting;
    @BindView(R.id.rvParticipant) RecyclerView rvParticipant;
    @BindView(R.id.rlChatAlarmOnOff) RelativeLayout rlChatAlarmOnOff;
    @BindView(R.id.rlChatFix) RelativeLayout rlChatFix;
    @BindView(R.id.ivChatFix) ImageView ivChatFix;
    @BindView(R.id.rlChatLeave) RelativeLayout rlChatLeave;
    @BindView(R.id.llProjectMove) LinearLayout llProjectMove;

    /**
     * chatBot
     * */
    @BindView(R.id.llGenericMenu) LinearLayout llGenericMenu;
    @BindView(R.id.rvGenericList) RecyclerView rvGenericList;
    private ChatBotGenericAdapter chatBotGenericAdapter;

    /**
     * notice
     * */
    @BindView(R.id.iv_chat_notice_line) ImageView iv_chat_notice_line;

    /**
     * Despite its "ll" prefix, this is an ImageView. The layout must declare it as one, or binding
     * fails on the type check.
     */
    @BindView(R.id.ll_chat_notice_btn) ImageView ll_chat_notice_btn;
    @BindView(R.id.ll_chat_notice) LinearLayout ll_chat_notice;
    @BindView(R.id.iv_chat_notice_open) ImageView iv_chat_notice_open;
    @BindView(R.id.ll_chat_notice_cntn_setting) LinearLayout ll_chat_notice_cntn_setting;
    @BindView(R.id.tv_fold) TextView tv_fold;

    @BindView(R.id.tv_chat_notice_date) TextView tv_chat_notice_date;
    @BindView(R.id.ll_chat_notice_content) LinearLayout ll_chat_notice_content;
    @BindView(R.id.tv_chat_notice_cntn) TextView tv_chat_notice_cntn;
    @BindView(R.id.tv_help) TextView tv_help;
    @BindView(R.id.tv_never_look) TextView tv_never_look;


    /**
     *resources
     * */
    @BindDrawable(R.drawable.ic_icon_fix_off) Drawable ic_icon_fix_off;
    @BindDrawable(R.drawable.ic_icon_fix_on) Drawable ic_icon_fix_on;


    /**
     * ButterKnife Binding처리.(End)
     *
     * */

    private Extra_Chat extraChat;
    private ComTran comTran;

    /**
     * list
     * */
    private ChatAdapter chatAdapter;
    private LinearLayoutManager chatLayoutManager;
    private ArrayList<ChatMessageItem> messageList;
    private ArrayList<ChatMessageItem> chatSendingList;
    private ArrayList<ChatMessageItem> failedMessages;
    private String endRoomChatSrno;
    private boolean bombMessageOn;
    private int bombTimer;
    private long lastTimestamp;

    /**
     * paging
     * */
    private Pagination pagination;
    private Pagination pagination2;
    private Pagination downPagination;
    private int prependedCount;
    private int scrollPosition;
    private boolean isLoading;
    private boolean initialLoad;
    private boolean hasPendingScroll;
    private boolean isLoadComplete;

    /**
     * These request codes are final with no initializer, so every constructor must assign each of
     * them exactly once.
     */
    private final int requestCodeFirst;
    private final int requestCodeSecond;
    private final int requestCodeThird;
    private final int requestCodeFourth;
    private final int requestCodeFifth;
    private final int requestCodeSixth;
    private final int requestCodeSeventh;
    private final int requestCodeEighth;
    private final int requestCodeNinth;
    private final int requestCodeTenth;
    private final int requestCodeEleventh;
    private final int requestCodeTwelfth;
    private final int requestCodeThirteenth;
    private final int requestCodeFourteenth;
    private final int requestCodeFifteenth;
    private final int requestCodeSixteenth;
    private final int requestCodeSeventeenth;
    private final int requestCodeEighteenth;
    private final int requestCodeNineteenth;
    private int[] screenLocation;

    /**
     * view mode
     */
    private boolean bigView;
    private boolean isDateVisible;
    private boolean isKeyboardVisible;
    private boolean hasNewMessage;
    private boolean hasSearchWord;
    private boolean isAttachOpen;
    private boolean isAttachOpen2;
    private boolean isNoticeOpened;
    private boolean isSearchMode;
    private boolean isAlarmOn;
    private boolean chatbotEnabled;
    private boolean chatbotWelcomePending;
    private String noticeState;
    private String noticeChatSrno;
    private boolean isMessageEditing;
    private String attachTitle;
    private String lastReadSrno;
    private long maxFileSize;
    private String blockedExtensions;
    private String chatMessagePushType;
    private String lastInputText;

    /**
     * user information list
     * */
    private ArrayList<ChatParticipantItem> participantList;
    private ChatParticipantAdapter participantAdapter;
    private ArrayList<String> participantIds;

    private CustomProgressDialog progressDialog2;

    /**
     * socket
     * */
    private Socket socket;
    private boolean attachAllowed;

    /**
     * Kept as a field because unregistering a receiver takes the same instance that was
     * registered.
     */
    private NetworkStatus networkStatusReceiver;

    private ChatUploadUtil uploadUtil;
    private ChatUploadObject uploadObject;

    private int newMessageCount;
    private ChatMessageItem newMessageItem;
    /**
     * 각 방별 메세지 저장을 위한 리스트
     */
    private HashMap<String, ArrayList<ChatMessageItem>> pendingMessagesByRoom;  // 방별 메세지 저장
    private ArrayList<ChatMessageItem> chatCompleteList;
    private HashMap<String,ArrayList<ChatMessageItem>> chatMessageMap;
    private HashMap<String,String> existingMessageMap;
    private ResponseFlowChatBotResponseApi chatBotResponse;
    private RESPONSE_FLOW_CHATBOT_INFO_R001 chatBotInfo;
    /**
     * Final with no initializer, so every constructor must assign it.
     */
    private final String chatBotPushType;
    /**
     * Final with no initializer, so every constructor must assign it.
     */
    private final String chatBotInType;
    private boolean isTextMessageSending;
    private boolean isFileMessageSending;
    private UploadTranChatFile uploadTran;
    private AttachFileItem attachFile;
    private String fileName;
    private Uri cameraUri;
    private int emoticonPackagePosition;
    private int emoticonPosition;
    private Timer timer;
    private TimerTask scrollTimerTask;
    private Gson gson;
    private Toast sendDisabledToast;
    private EnumFileUploadExist fileUploadExistState;

    /**
     * Listeners are held as fields because removing one from a RecyclerView, a ViewTreeObserver or
     * a socket Emitter takes the same instance that was added. A fresh lambda would not match.
     */
    private RecyclerView.OnScrollListener chatScrollListener;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener contentLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private View.OnLayoutChangeListener layoutChangeListener;
    /**
     * The socket listeners must be detached with these same references, or they keep firing into
     * this activity after it is gone.
     */
    private Emitter.Listener connectedListener;
    private Emitter.Listener disconnectListener;
    private Emitter.Listener completeMatchListener;
    private Emitter.Listener receiveMessageListener;

}
