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
import com.brilalin.bizplay.collabo.Collabo;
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
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import androidx.core.content.ContextCompat;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import org.json.JSONArray;
import org.json.JSONObject;
import androidx.annotation.Nullable;
import com.squareup.picasso.Picasso;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotCard;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotContent;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotLine;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotMessageItem;
import com.brilalin.bizplay.collabo.adapter.item.CnplListItem;
import com.brilalin.bizplay.collabo.comm.util.CharacterWrapUtils;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_MSG_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.ResponseColabo2ChatMsgReadC002;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import android.view.animation.Animation;
import androidx.recyclerview.widget.GridLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowListener;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_EMOTI_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_EMOTI_R002;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_FLOW_CHATBOT_INFO_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_NOTICE_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_EMOTI_R001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_EMOTI_R002;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Iterator;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_COLABO2_USER_PRFL_R002;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESPONSE_COLABO2_CHAT_NOTICE_U001;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RequestFlowChatBotResponseApi;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_C001_RES;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import android.content.ContentResolver;
import android.os.Handler;
import android.webkit.MimeTypeMap;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_R001_RES;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import com.google.common.collect.Iterators;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageFileItem;
import com.brilalin.bizplay.collabo.retrofit.common.HttpsUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC;
import com.brilalin.sws.comm.util.ComUtil;
import io.socket.client.IO;
import java.net.URISyntaxException;
import okhttp3.OkHttpClient;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U004_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CHAT_LOST_CHECK_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CHAT_LOST_CHECK_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_ROOM_CHAT_SRNO_REC;
import android.view.KeyEvent;
import com.brilalin.bizplay.collabo.WebBrowser;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.tx.biz.FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_VIDEO_CONFERENCE_C002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_VIDEO_CONFERENCE_C002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_AUTH_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_AUTH_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EXT_SERVICE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EXT_SERVICE_R001_RES;
import androidx.annotation.NonNull;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotGeneric;
import com.brilalin.bizplay.collabo.adapter.item.ChatBotQuickReply;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CHAT_SRCH_MSG_R001_RES_MSG_REC;
import com.brilalin.bizplay.collabo.chatting.socket.CHAT0012;
import com.brilalin.bizplay.collabo.chatting.socket.CHAT0012_REQ_DATA;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC;
import android.graphics.Typeface;
import android.os.Looper;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FILE_REC;
import com.brilalin.bizplay.collabo.retrofit.flow.data.IMG_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_R001_RES;
import java.util.List;
import com.brilalin.bizplay.collabo.retrofit.flow.data.CHAT_MSG_REC;
import android.os.Build;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.util.DeepLinkUtils;
import com.brilalin.sws.comm.picture.PictureUtil;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import androidx.exifinterface.media.ExifInterface;
import com.brilalin.bizplay.collabo.FileExtensionFilter;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_LIST_R001_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_C002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_C002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_R001_RES;
import java.io.InputStream;
import java.io.OutputStream;
import org.apache.commons.io.FilenameUtils;
import com.brilalin.bizplay.collabo.chatting.socket.CHAT0007;
import com.brilalin.bizplay.collabo.chatting.socket.CHAT0008;
import com.brilalin.bizplay.collabo.chatting.socket.USER0007;
import com.brilalin.bizplay.collabo.chatting.socket.USER0008;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.content.gallery.ProjectGallery;
import com.brilalin.bizplay.collabo.retrofit.flow.data.RESULT_MSG;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U005_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U005_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_VIDEO_CONFERENCE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_VIDEO_CONFERENCE_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_EMAIL_EXPORT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_EMAIL_EXPORT_C001_RES;
import org.json.JSONException;
import android.view.Window;
import android.view.WindowManager;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ContentRead;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.content.ContentReadList;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.home.OrganizationChartActivity;
import com.brilalin.bizplay.collabo.retrofit.flow.data.NOT_READ_CNT_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_MSG_READ_C002_RES_NOT_READ_CNT_REC;
import androidx.core.view.GravityCompat;
import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.chatting.linklist.LinkListActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_D001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILESIZE_CONF_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_GET_JOIN_STATE_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CHAT_SRCH_MSG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_RES;
import android.app.Activity;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_SEE_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U007_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SENDIENCE_U008_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILESIZE_CONF_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_GET_JOIN_STATE_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CHAT_SRCH_MSG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_REQ;
import java.util.Calendar;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import com.brilalin.sws.comm.extras.Extras;
import android.view.Gravity;
import android.view.MotionEvent;
import butterknife.OnClick;
import butterknife.OnTouch;

/**
 * The chat room screen. It acts as the callback target for its own adapters and for BizInterface,
 * so the adapters call back into this one instance.
 */
public class ChatActivity extends BaseActivity implements BizInterface, ChatAdapter.Callback, PinchToZoomTouchListener.PinchToZoomCallback, ChatEmoticonPackageAdapter.ChatEmoticonPackageInterface, ChatEmoticonAdapter.ChatEmoticonInterface, ChatParticipantAdapter.ChatParticipantAdapterCallback
        , ChatBotGenericAdapter.ChatBotGenericEventListener, ChatBotCarouselPagerAdapter.ChatBotCarouselEventListener, ChatBotQuickReplyAdapter.ChatBotQuickReplyEventListener, Collabo.SocketOwner {
    /**
     * viewModel
     * */
    private ChattingListViewModel chattingViewModel;

	private class NetworkStatus extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
	        // Only the connectivity-change broadcast is handled here. Any other action delivered
	        // to this receiver is ignored.
	        if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
	            handleConnectivityChange(context);
			}
		}

		private void handleConnectivityChange(Context context) {
			// Any exception from the connectivity checks or the reconnect is logged and swallowed,
			// so it never escapes onReceive.
			try {
				// 연결된 상태일때
				if(NetworkUtils.INSTANCE.isWifiConnected(context) || NetworkUtils.INSTANCE.isMobileDataConnected(context)) {
					// Either Wi-Fi or mobile data counts as connected. Reconnects to the room
					// whose serial number came in the chat extras.
					getCollabo().reconnect(extraChat.params.getRoomSrno());
				}
				// 연결되지 않은 상태일때
				else {
					// When no network is available, the isAttachOpen2 flag is cleared.
					isAttachOpen2 = false;
				}
			} catch (Exception e) {
				PrintLog.printException(getClass().getCanonicalName(), e);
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
    private ArrayList<MenuItem> menuItems = new ArrayList<>();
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
    // 챗 이모티콘 관련
    private ArrayList<EMOTICON_PACKAGE_RECORD> emoticonPackages = new ArrayList<>();
    private ArrayList<EMOTICON_RECORD> emoticonList = new ArrayList<>();
    private HashMap<String, ArrayList<EMOTICON_RECORD>> emoticonsByPackage;
    private EMOTICON_RECORD selectedEmoticon = null;
    private ChatEmoticonPackageAdapter emoticonPackageAdapter;
    private ChatEmoticonAdapter emoticonAdapter;
    private boolean isEmoticonShown = false;
    private boolean isEmoticonEnabled = true;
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


    private ArrayList<ChatMessageItem> messageList = new ArrayList<>();
    private ArrayList<ChatMessageItem> chatSendingList = new ArrayList<>();
    private ArrayList<ChatMessageItem> failedMessages = new ArrayList<>();
    private String endRoomChatSrno = "";

    private boolean bombMessageOn = false;
    private int bombTimer = 10;
    private long lastTimestamp;

    /**
     * paging
     * */
    private Pagination pagination;
    private Pagination pagination2;
    private Pagination downPagination;

    /**
     * Only "P" loads increase this count.
     */
    private int prependedCount = 0;
    private int scrollPosition;
    private boolean isLoading = false;
    private boolean initialLoad = true;
    private boolean hasPendingScroll = true;
    private boolean isLoadComplete = true;

    private final int requestCodeFirst = 10002;
    private int requestCodeSecond;
    private int requestCodeThird;
    private int requestCodeFourth;
    private int requestCodeFifth;
    private int requestCodeSixth;
    private int requestCodeSeventh;
    private final int requestCodeEighth = 25;
    private int requestCodeNinth;
    private int requestCodeTenth;
    private int requestCodeEleventh;
    private int requestCodeTwelfth;
    private int requestCodeThirteenth;
    private final int requestCodeFourteenth = 1;
    private final int requestCodeFifteenth = 2;
    private int requestCodeSixteenth;
    private final int requestCodeSeventeenth = 4;
    private final int requestCodeEighteenth = 2000;
    private final int requestCodeNineteenth = 3;
    private int[] screenLocation;

    /**
     * view mode
     */
    private boolean bigView;

    private boolean isDateVisible = false;
    private boolean isKeyboardVisible = false;
    private boolean hasNewMessage = false;

    private boolean hasSearchWord = false;


    private boolean isAttachOpen = false;
    private boolean isAttachOpen2 = false;

    private boolean isNoticeOpened = false;

    private boolean isSearchMode = false;
    private boolean isAlarmOn = false;


    // ChatBot
    private boolean chatbotEnabled = false;
    private boolean chatbotWelcomePending = true;
    private String noticeState = "";
    private String noticeChatSrno = "";
    private boolean isMessageEditing = false;

    private String attachTitle = "";

    private String lastReadSrno = "";

    private long maxFileSize = -1;

    private String blockedExtensions = "";
    private String chatMessagePushType;
    private String lastInputText = "";

    private ArrayList<ChatParticipantItem> participantList = new ArrayList<>();
    private ChatParticipantAdapter participantAdapter;
    private ArrayList<String> participantIds = new ArrayList<>();

    private CustomProgressDialog progressDialog2;

    /**
     * socket
     * */
    private Socket socket;

    private boolean attachAllowed = true;

    /**
     * Kept as a field because unregistering a receiver takes the same instance that was
     * registered.
     */
    private NetworkStatus networkStatusReceiver;
    private ChatUploadUtil uploadUtil = ChatUploadUtil.INSTANCE;
    private ChatUploadObject uploadObject;

    private int newMessageCount;
    private ChatMessageItem newMessageItem;
    /**
     * 각 방별 메세지 저장을 위한 리스트
     */
    private HashMap<String, ArrayList<ChatMessageItem>> pendingMessagesByRoom;
    private ArrayList<ChatMessageItem> chatCompleteList = new ArrayList<>();
    private HashMap<String,ArrayList<ChatMessageItem>> chatMessageMap;
    private HashMap<String,String> existingMessageMap;
    private ResponseFlowChatBotResponseApi chatBotResponse;
    private RESPONSE_FLOW_CHATBOT_INFO_R001 chatBotInfo;

    private final String chatBotPushType = "CHATBOT_PUSH";
    private final String chatBotInType = "CHATBOT_IN";
    private boolean isTextMessageSending = false;
    private boolean isFileMessageSending = false;
    private UploadTranChatFile uploadTran = new UploadTranChatFile(ChatActivity.this, this);
    private AttachFileItem attachFile;
    private String fileName;
    private Uri cameraUri;
    private int emoticonPackagePosition;
    private int emoticonPosition;
    // scroll 감지 타이머
    private Timer timer = null;
    private TimerTask scrollTimerTask = null;

    private Gson gson = new Gson();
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
    private int pendingIndex;
    private final int baseWidth = 375;
    private final int loadTriggerCount = 20;
    private final int edgeMargin = 25;
    private final int initialMode = 70;
    private final int requestCodeCamera = 30;
    private final int bottomLoadCount = 20;
    private final int requestCodeAttachImage = 200;
    private final int defaultLimit = 201;
    private final int requestCodeAttachVideo = 202;
    private final int requestCodeAttachContact = 203;
    private final int emoticonColumnCount = 20;
    private final int pageLoadCount = 3;

    /**
     * Fifteen dimension resources in 2dp steps, so index i maps to 10 + 2i dp: index 0 is 10dp and
     * index 14 is 38dp.
     */
    private int[] selectedPositions = new int[]{R.dimen.dp_10, R.dimen.dp_12, R.dimen.dp_14, R.dimen.dp_16, R.dimen.dp_18, R.dimen.dp_20, R.dimen.dp_22,
            R.dimen.dp_24, R.dimen.dp_26, R.dimen.dp_28, R.dimen.dp_30, R.dimen.dp_32, R.dimen.dp_34, R.dimen.dp_36, R.dimen.dp_38};

    private String cameraImageUrl = "";
    private int bombMessageCount = 10;
    private HashMap<String, ArrayList<EMOTICON_RECORD>> emoticonMap = new HashMap<>();

    private boolean initialLoadDone = true;
    private EnumFileUploadExist fileUploadExist = EnumFileUploadExist.PASS;
    private RecyclerView.OnScrollListener scrollListener;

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
                            activity.animateChatDate(activity.cdChatDate,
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
                                        activity.animateChatDate(activity.cdChatDate,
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
                int firstVisible = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();
                int lastVisible = ((LinearLayoutManager) view.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                int itemCount = view.getLayoutManager().getItemCount();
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
                            if (!"T".equals(ChatActivity.this.extraChat.params.getChatState())) {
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
                        ChatActivity.this.loadPrevMessages();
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
                        ChatActivity.this.loadPrevMessages();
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
                    ChatActivity.this.animateAttachButton(Boolean.FALSE);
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
                    ChatActivity.this.scrollToBottomIfNeeded();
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
                        ChatActivity.this.adjustLayoutForKeyboard(false);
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
                ChatActivity.this.updateChattingLayoutMargins();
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
                ChatActivity.this.updateChattingLayoutMargins();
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
                        ChatActivity.this.disconnectSocketField();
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
                    ChatActivity.this.requestMissedMessages();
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
                                    ChatActivity.this.receiveMessage(
                                            new JSONArray(data.getString("MSG_REC")).getJSONObject(0), isMyMessage);
                                    break;
                                // CHAT0002 and CHAT0004 have no room check here.
                                case "CHAT0002":
                                    ChatActivity.this.updateReadCount(data);
                                    break;
                                case "CHAT0003":
                                    // Events this device sent itself are ignored. When both
                                    // records are present, only the added users are handled
                                    // because of the break.
                                    if (data.has("ADD_USER_REC") && !isMyMessage) {
                                        ChatActivity.this.addSocketParticipants(data);
                                        break;
                                    }
                                    if (data.has("DEL_USER_REC") && !isMyMessage) {
                                        ChatActivity.this.removeDeletedUsers(data);
                                    }
                                    break;
                                case "CHAT0004":
                                    ChatActivity.this.updateRoomName(data);
                                    break;
                                case "CHAT0005":
                                    // Applies only to the current user. While isAlarmOn is true,
                                    // one such event is skipped and the flag is cleared.
                                    if (data.getString("IN_RCVR_USER_ID").equals(BizPref.Config.getUserId(ChatActivity.this))) {
                                        if (!ChatActivity.this.isAlarmOn) {
                                            ChatActivity.this.setAlarmState(data.getString("PUSH_ALAM_YN"));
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
                                    int position = ChatActivity.this.chatAdapter.getItemPosition(roomChatSrno);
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
                                        ChatActivity.this.removeDisplayedMessage(roomChatSrno);
                                    }
                                    break;
                                }
                                case "CHAT0009": {
                                    if (isMyMessage) {
                                        return;
                                    }
                                    String roomSrno = data.getString("ROOM_SRNO");
                                    String roomChatSrno = data.getString("ROOM_CHAT_SRNO");
                                    int position = ChatActivity.this.chatAdapter.getItemPosition(roomChatSrno);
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
                                    ChatActivity.this.updateChatNotice("D", "Y", data.getString("CNTN"), data.getString("RGSR_NM"),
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
                                    ChatActivity.this.updateChatNotice(data.getString("NOTICE_STTS"), "", "", "", "", true);
                                    break;
                                case "CHAT0013":
                                    if (isMyMessage) {
                                        return;
                                    }
                                    // Reuses the CHAT0004 handler when the event is addressed to
                                    // the current user.
                                    if (data.getString("IN_RCVR_USER_ID").equals(BizPref.Config.getUserId(ChatActivity.this))) {
                                        ChatActivity.this.updateRoomName(data);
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

    private int scrollOffset;
    private String startRoomChatSrno;

    private boolean isNeedCheckFirstCheckMsgR001;

    /**
     * Stores the read serials from the response, and reports unread counts only when both range
     * ends are non-empty and differ. If either end is null, the equals call throws, the catch logs
     * it, and the view-model call below is skipped.
     */
    private void handleChatMsgRead(ResponseColabo2ChatMsgReadC002 res) {
        try {
            lastReadSrno = res.getROOM_CHAT_SRNO();
            startRoomChatSrno = res.getSTART_ROOM_CHAT_SRNO();
            endRoomChatSrno = res.getEND_ROOM_CHAT_SRNO();
            if (!startRoomChatSrno.equals("") && !endRoomChatSrno.equals("")) {
                if (!startRoomChatSrno.equals(endRoomChatSrno)) {
                    sendNotReadCount(res.getROOM_SRNO(), lastReadSrno, startRoomChatSrno, endRoomChatSrno, res.getOVERLAP_YN().equals("Y"), res.getNOT_READ_CNT_REC());
                }
            }
            // Runs after the unread-count check, for every response that gets this far, even when
            // no range was sent.
            chattingViewModel.requestChatMessage(this, extraChat.params.getRoomSrno(), lastReadSrno);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void removeChatBotLoadingItem() {
        PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList >> " + chatSendingList.size());
        // Scans from the end so the newest loading item is removed first. The break stops after
        // one removal, so any older loading items stay in the list.
        for(int i=chatSendingList.size()-1; i>=0; i--) {
            ChatMessageItem item = chatSendingList.get(i);
            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // item.getIS_CHAT_BOT_LOADING() >> " + item.getIS_CHAT_BOT_LOADING());
            if(item.getIS_CHAT_BOT_LOADING()) {
                // 로딩이 들어간 항목을 삭제
                chatSendingList.remove(i);
                break;
            }
        }
    }

    private void showNewMessageBanner() {
        if (newMessageItem != null) {
            // 자신이 보낸 채팅 메시지일 때는 대화창 밑에 메시지 미표시
            if (newMessageItem.getRGSR_ID().equals(BizPref.Config.getUserId(this)))
                return;

            rlNewMessage.setVisibility(View.VISIBLE);
            tvUserName.setText(newMessageItem.getRGSR_NM());
            tvDttm.setText(newMessageItem.getCONVT_DTTM());
            if (TextUtils.isEmpty(newMessageItem.getPRFL_PHTG())) {
                Picasso.get().load(R.drawable.person_icon_circle).fit().transform(new CircleTransform()).into(ivNewMessageProfile);
            } else {
                Picasso.get().load(newMessageItem.getPRFL_PHTG()).fit().transform(new CircleTransform())
                        .error(R.drawable.person_icon_circle)
                        .into(ivNewMessageProfile);
            }

            // Hides all three content views first so at most one of them is shown. An MSG_GB value
            // not listed below leaves all three hidden.
            tvTextCntn.setVisibility(View.GONE);
            tvImageCntn.setVisibility(View.GONE);
            tvFileCntn.setVisibility(View.GONE);
            switch (newMessageItem.getMSG_GB()) {
                case "": // 텍스트 메시지
                    tvTextCntn.setVisibility(View.VISIBLE);
                    tvTextCntn.setText(newMessageItem.getCNTN());
                    break;
                case "F":  // 파일 메시지
                    tvFileCntn.setVisibility(View.VISIBLE);
                    break;
                case "I": // 이미지 메시지
                    tvImageCntn.setVisibility(View.VISIBLE);
                    break;
                case "E":  // 이모티콘 메시지
                    tvTextCntn.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(newMessageItem.getCNTN())) {
                        // An emoticon message with no text shows a fixed string instead of a blank
                        // line.
                        tvTextCntn.setText(getString(R.string.CHAT_A_101));
                    } else {
                        tvTextCntn.setText(newMessageItem.getCNTN());
                    }
                default:
                    break;
            }
        }

        // Clears the pending item so the next call shows nothing until a new item is set.
        newMessageItem = null;
    }

    // chatbot description 메시지 json 생성
    private String buildChatBotDescriptionJson() {
        try {
            // Builds one line holding one card with a single description content.
            // createChatBotMessageItem relies on this shape to set that card's description.
            // Returns "" if building the message throws.
            return "{\"lines\":[{\"cards\":[{\"contents\":[{\"component\":\"description\",\"text\":\""
                    + getConnectionTimeoutMessage() + "\"}]}]}]}";
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return "";
    }

    /**
     * With deleteItem set, it finds the loading item whose RGSN_DTTM matches, turns the adapter's
     * copy into a timeout description and moves it to chatCompleteList. With null, it only drops
     * the newest loading item from chatSendingList.
     */
    private void replaceChatBotLoadingItem(@Nullable ChatMessageItem deleteItem) {
        try {
            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList(deleteItem) >> " + chatSendingList.size());
            for(int i=chatSendingList.size()-1; i>=0; i--) {
                ChatMessageItem item = chatSendingList.get(i);
                PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // item.getIS_CHAT_BOT_LOADING() >> " + item.getIS_CHAT_BOT_LOADING());
                if(deleteItem != null) {
                    // The registration timestamp is the only key used to pair a loading item with
                    // deleteItem.
                    if(item.getIS_CHAT_BOT_LOADING() && item.getRGSN_DTTM().equals(deleteItem.getRGSN_DTTM())) {
                        PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList(deleteItem) // index " + i + " // getRGSN_DTTM >> " + item.getRGSN_DTTM() + " // \uc81c\uac00 \uc870\uae08 \ubc14\uc058\ub2c8 !!");
                        // 로딩이 들어간 항목을 삭제
                        PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatCompleteList size >> " + chatCompleteList.size());
                        PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatList size >> " + messageList.size());
                        PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatSendingList size >> " + chatSendingList.size());
                        PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatFailList size >> " + failedMessages.size());
                        chatSendingList.remove(i);
                        // The adapter lookup uses deleteItem itself, not the list item that was
                        // just removed. If it returns -1, the sending-list entry is still gone but
                        // the adapter row is left as it was.
                        int findIndex = chatAdapter.getItemPosition(deleteItem.getROOM_CHAT_SRNO());
                        if (findIndex > -1) {
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList(deleteItem) // findIndex >> " + findIndex + " // getItemCount >> " + chatAdapter.getItemCount());
                            ChatBotMessageItem chatBotMsgItem = createChatBotMessageItem();
                            JSONObject jsonCntn = new JSONObject(getGson(ChatBotMessageItem.class).toJson(chatBotMsgItem));
                            chatAdapter.getItem(findIndex).setCHAT_BOT_MESSAGE_ITEM(chatBotMsgItem);
                            chatAdapter.getItem(findIndex).setCNTN(jsonCntn.toString());
                            // The row is marked as no longer loading before it is added to
                            // chatCompleteList, so later loading scans skip it.
                            chatAdapter.getItem(findIndex).setIS_CHAT_BOT_LOADING(false);
                            chatAdapter.notifyItemChanged(findIndex);
                            chatCompleteList.add(chatAdapter.getItem(findIndex));
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList(deleteItem) // jsonCntn >> " + jsonCntn);
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList(deleteItem) // getCNTN >> " + chatAdapter.getItem(findIndex).getCNTN());
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList(deleteItem) // getCNTN-2 >> " + chatAdapter.getItem((findIndex-2)).getCNTN());
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatCompleteList size 2 >> " + chatCompleteList.size());
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatList size 2 >> " + messageList.size());
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatSendingList size 2 >> " + chatSendingList.size());
                            PrintLog.printSingleLog("sds", "addMessage // removeChatBotLoadingItemInSendingList // chatFailList size 2 >> " + failedMessages.size());
                        }
                        // Set whenever a timestamp match was found, even if the adapter had no
                        // matching row.
                        initialLoadDone = true;
                        break;
                    }
                } else {
                    if(item.getIS_CHAT_BOT_LOADING()) {
                        // 로딩이 들어간 항목을 삭제
                        chatSendingList.remove(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    // chatbot 로딩 추가 메시지 생성
    private ChatMessageItem createChatBotLoadingItem(ChatMessageItem curItem) {
        ChatMessageItem newItem = new ChatMessageItem();
        newItem.setROOM_SRNO(extraChat.params.getRoomSrno());
        newItem.setROOM_CHAT_SRNO("");
        newItem.setRGSR_ID(chatBotInfo.getCHATBOT_ID());
        newItem.setRGSR_NM(chatBotInfo.getCHATBOT_NM());
        newItem.setPRFL_PHTG(chatBotInfo.getPRFL_PHTG());
        newItem.setIS_CHAT_BOT_LOADING(true);
        newItem.setMSG_GB("");
        newItem.setVIEW_TYPE("5");
        newItem.setNOT_READ_CNT("0");
        // Later code matches this timestamp against deleteItem in replaceChatBotLoadingItem, so it
        // has to be kept as set here.
        newItem.setRGSN_DTTM(getSeoulTimestamp());
        // PREVIEW_ITEM
        newItem.setPREVIEW_CNTN("");
        newItem.setPREVIEW_GB("");
        newItem.setPREVIEW_IMG("");
        newItem.setPREVIEW_LINK("");
        newItem.setPREVIEW_TTL("");
        newItem.setPREVIEW_TYPE("");
        newItem.setPREVIEW_VIDEO("");
        newItem.setCNTN("");
        newItem.setTIME_VISIBILITY(false);
        newItem.setPRFL_VISIBILITY(true);
        newItem.setFAIL_VISIBILITY(false);
        newItem.setALL_VISIBILITY(false);
        newItem.setLINK_VISIBILITY(false);
        newItem.setMORE_VISIBILITY("INIT");
        newItem.setBOMB_TIMER("0");
        newItem.setBOMB_YN("N");
        newItem.setEMOTI_PATH("");
        newItem.setPROGRESS_VISIBILITY(false);
        return newItem;
    }

    // 메시지 조회 후 공통 처리
    private void applyChatMsgResponse(RESPONSE_COLABO2_CHAT_MSG_R001 res) {
        // The list size is read before this page is merged. The welcome check below needs the
        // count from before the merge.
        int myListCnt = messageList.size();
        // True when this response holds 20 or more records.
        pagination.setHasPrev(res.getMSG_REC().size() >= 20);
        pagination.setHasNext("Y".equals(res.getNEXT_YN()));
        parsingChatMessage(res.getMSG_REC());
        chatAdapter.updateItems(messageList);
        // When more than 10 new messages piled up, it jumps to the end serial and scrolls to one
        // row past pendingIndex. It then resets the count, the index and the pending flag so the
        // jump happens once.
        if(newMessageCount > 10){
            scrollToMessage(endRoomChatSrno);
            chatLayoutManager.scrollToPositionWithOffset(pendingIndex+1,scrollOffset);
            newMessageCount = 0;
            pendingIndex = 0;
            hasPendingScroll = false;
        }

        // The welcome message is added only when the chatbot is on, no messages were loaded before
        // this response, a welcome limit is set, and the last message has no generic menu.
        if(chatbotEnabled && myListCnt == 0
                && !TextUtils.isEmpty(funcDeployList.getCHATBOT_WELCOME_LIMIT())
                && !hasGenericMenuInLastMessage()){
            // 채팅 내역이 비어 있을 때만 챗봇 welcome 메시지 출력
            addBotMenuMessage();
        }
        // 첫 조회 후 1회만 확인
        if (isNeedCheckFirstCheckMsgR001) {
            PrintLog.printSingleLog("sds", "TX_COLABO2_CHAT_MSG_R001_REQ // isNeedCheckFirstCheckMsgR001 >> " + isNeedCheckFirstCheckMsgR001);
            // The flag is cleared before the request so the missed-message request runs only once.
            isNeedCheckFirstCheckMsgR001 = false;
            requestMissedMessages();
        }
        if(getIntent().getBooleanExtra("MAKE_VIDEO_MEET", false)){
            startVideoConference();
        }

        clearProgressMessage();
    }

    // RoomName 변경
    private void updateRoomName(JSONObject jsonCntn) throws Exception {
        // JSONObject.getString throws when "ROOM_NM" is missing. The exception goes to the caller,
        // and the stored name and title stay unchanged.
        String curRoomName = jsonCntn.getString("ROOM_NM");
        extraChat.params.setRoomNm(curRoomName);
        // 단톡방 이름변경 시 room이름 쓰이는 곳들에 반영
        tvChatRoomName.setText(CharacterWrapUtils.getWrappedText(tvChatRoomName, curRoomName, getResources().getDimension(R.dimen.chat_room_name_max_width)));
    }

    private void applyChatState(String chatState) throws Exception {
        // "A" hides the input bar, the attach button and the leave button, and refreshes the
        // participant list.
        if (chatState.equals("A")) {
            fl_inputBar.setVisibility(View.INVISIBLE);
            llInputBarBody.setVisibility(View.GONE);
            rlAttach.setVisibility(View.GONE);
            rlChatLeave.setVisibility(View.INVISIBLE);
            participantAdapter.setItems(participantList);
        } else if (chatState.equals("T")) {
            // 챗봇의 엔진 URL의 주소가 OpenGate인지 확인
            if (!TextUtils.isEmpty(chatBotInfo.getENGINE_URL())
                    && chatBotInfo.getENGINE_URL().contains("/OpenGate")) {
                resetSendEditor();
            } else {
                fl_inputBar.setVisibility(View.VISIBLE);
                llInputBarBody.setVisibility(View.VISIBLE);
            }
        } else {
            // 그 외 채팅방일 경우
            fl_inputBar.setVisibility(View.VISIBLE);
            llInputBarBody.setVisibility(View.VISIBLE);
        }
        // The adapter gets the state for every branch, after the views are set.
        chatAdapter.setChatState(chatState);
    }

    private void sendInviteRequest(ArrayList<CnplListItem> selectedParticipants) {
        try {
            TX_COLABO2_CHAT_C001_REQ request = new TX_COLABO2_CHAT_C001_REQ(this, "COLABO2_CHAT_C001");
            request.setUserId(BizPref.Config.getUserId(this));
            request.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            request.setRoomSrno(extraChat.params.getRoomSrno());

            JSONArray inviteArr = new JSONArray();
            for (CnplListItem item : selectedParticipants) {
                // Only users already in participantIds are filtered out. The same id selected
                // twice is added twice.
                if (!participantIds.contains(item.getUserId())) {
                    JSONObject obj = new JSONObject();
                    obj.put("IN_RCVR_USER_ID", item.getUserId());
                    inviteArr.put(obj);
                }
            }
            // If every selected user is already a participant, a toast is shown and no request is
            // sent.
            if (inviteArr.length() == 0) {
                UIUtils.CollaboToast.makeText(this, getString(R.string.TOAST_A_006), Toast.LENGTH_SHORT).show();
                return;
            }
            request.setReceiverList(inviteArr);
            // The request is sent only after at least one new invitee is added.
            comTran.requestWithCommonUrl("COLABO2_CHAT_C001", request.getSendMessage(), Boolean.FALSE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private ChatMessageItem getChatBotLoadingMessageItem() {
        ChatMessageItem loadingChatBotItem = null;
        try {
            // Returns the newest loading item still in chatSendingList. Returns null if there is
            // none or if the scan throws.
            for(int i=chatSendingList.size()-1; i>=0; i--) {
                ChatMessageItem item = chatSendingList.get(i);
                PrintLog.printSingleLog("sds", "getChatBotLoadingMessageItem // item.getIS_CHAT_BOT_LOADING() >> " + item.getIS_CHAT_BOT_LOADING());
                if(item.getIS_CHAT_BOT_LOADING()) {
                    return chatSendingList.get(i);
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return loadingChatBotItem;
    }

    // chabot 메시지 json 파싱
    private ChatBotMessageItem createChatBotMessageItem() {
        // Starts from an empty item, which is replaced by the parsed result. If parsing throws,
        // the catch logs it and the item assigned last is returned.
        ChatBotMessageItem item = new ChatBotMessageItem();
        try {
            // json parsing
            String msgCntn = buildChatBotDescriptionJson();
            item = getGson(ChatBotMessageItem.class).fromJson(
                    msgCntn, ChatBotMessageItem.class);
            if(item.getLines()!=null) {
                ArrayList<ChatBotLine> lines = item.getLines();
                for(int i=0; i<lines.size(); i++) {
                    ArrayList<ChatBotCard> cards = lines.get(i).getCards();
                    for(int j=0; j<cards.size(); j++) {
                        ChatBotCard card = cards.get(j);
                        for (ChatBotContent content : card.getContents()) {
                            PrintLog.printSingleLog("sds", "convertChatBotContent // getComponent >> " + content.getComponent());
                            // Only the "description" component is mapped onto the card. Any other
                            // component is left unset here.
                            switch (content.getComponent()) {
                                case "description":
                                    card.setDescription(content);
                                    break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return item;
    }

    private void applyBuyResponse(RESPONSE_COLABO2_BUY_R001 response) {
        try {
            // Stored so later code can read the purchase flags. The deploy flag is also copied
            // into the chat extras.
            buyResponse = response;
            extraChat.params.setChatDeployYn(buyResponse.getCHAT_DEPLOY_YN());

            // A chatbot room hides the emoticon and attach buttons whatever CHAT_DEPLOY_YN says.
            // INVISIBLE keeps the attach button's layout space, unlike GONE.
            if (chatbotEnabled) {
                ivEmoticon.setVisibility(View.GONE);
                iv_attachFile.setVisibility(View.INVISIBLE);
            } else if (!TextUtils.isEmpty(buyResponse.getCHAT_DEPLOY_YN()) && "Y".equals(buyResponse.getCHAT_DEPLOY_YN())) {
                ivEmoticon.setVisibility(View.VISIBLE);
                rlChatFix.setVisibility(View.VISIBLE);

                // The bomb-message button is hidden only when CHAT_SCR_REV_YN is exactly "Y". An
                // empty or any other value shows it.
                if (TextUtils.isEmpty(buyResponse.getCHAT_SCR_REV_YN())) {
                    iv_BombMessage.setVisibility(View.VISIBLE);
                } else {
                    if ("Y".equals(buyResponse.getCHAT_SCR_REV_YN())) {
                        iv_BombMessage.setVisibility(View.GONE);
                    } else {
                        iv_BombMessage.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ivEmoticon.setVisibility(View.GONE);
                iv_BombMessage.setVisibility(View.GONE);
                rlChatFix.setVisibility(View.GONE);
            }

            chatAdapter.setChatDeployYn(buyResponse.getCHAT_DEPLOY_YN());
            chatAdapter.setChatMsgRevYn(buyResponse.getCHAT_MSG_REV_YN());

            // Each FUNC_DEPLOY_LIST field below counts as switched on whenever it is non-empty,
            // whatever its value.
            funcDeployList = parseFuncDeployList(buyResponse.getFUNC_DEPLOY_LIST());
            if (!TextUtils.isEmpty(funcDeployList.getCHAT_MOA_VIEW())) {
                addParticipantMenuItems();
            }

            if( !TextUtils.isEmpty(funcDeployList.getIMPORT_FILE_BOX()) )
            {
                menuItems.add(new MenuItem( getString(R.string.CHAT_A_153), R.drawable.flowlogoicon));
            }

            //화상회의
            if( !TextUtils.isEmpty(funcDeployList.getSECO_VIDEO_CONFERENCE() ) ||  !TextUtils.isEmpty(funcDeployList.getVIDEO_CONFERENCE()) )
            {
                menuItems.add(new MenuItem( getString(R.string.CHAT_A_127), R.drawable.chat));
            }

            // Three columns when there are three or fewer menu items, otherwise four. For example,
            // 2 items give a 3-column grid and 5 items give 4 columns over 2 rows.
            int spanCount = 4;
            int menuSize = menuItems.size();
            if( menuSize <= 3 )
            {
                spanCount = 3;
            }
            rv_attach.setLayoutManager(new GridLayoutManager(this, spanCount));
            rv_attach.setAdapter(attachMenuAdapter);

            attachMenuAdapter.addMenuItems(menuItems);

            //공지사항을 사용한다면
            if (!TextUtils.isEmpty(funcDeployList.getCHAT_NOTICE())) {
                //공지사항 요청
                chattingViewModel.requestChatNotice(this, extraChat.params.getRoomSrno());
            }

            // Search mode always hides the search bar. Outside it, the bar shows only when
            // CHAT_SRCH is set and the chat type is not "T".
            if (isSearchMode)
                llSearchChatting.setVisibility(View.GONE);
            else if (!TextUtils.isEmpty(funcDeployList.getCHAT_SRCH())) {
                if ("T".equals(extraChat.params.getChatState())) {
                    llSearchChatting.setVisibility(View.GONE);
                } else {
                    llSearchChatting.setVisibility(View.VISIBLE);
                }
            } else {
                llSearchChatting.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(funcDeployList.getFILE_EXTENSION_BLOCK())) {
                msgTrSend("COLABO2_FILE_EXTENSION_BLOCK_R001");
            }

            if (!TextUtils.isEmpty(funcDeployList.getAD_FILE_UPLOAD())) {
                msgTrSend("COLABO2_FILESIZE_CONF_R001");
            }

            // Set before the chat request below, so the adapter already has the feature flags when
            // that response arrives.
            chatAdapter.setFuncDeployList(funcDeployList);

            // Exactly one of the two chat requests is sent, picked by CHAT_INFO_UPGRADE.
            if (!TextUtils.isEmpty(funcDeployList.getCHAT_INFO_UPGRADE()))
                msgTrSend("COLABO2_CHAT_R001");
            else
                msgTrSend("COLABO2_CHAT_LIST_R001");

            if (!TextUtils.isEmpty(funcDeployList.getCHAT_JBCL_VIEW())) {
                requestUserProfile();
            }

            if (!TextUtils.isEmpty(funcDeployList.getKT_UPLOAD_LIMIT())) {
                // Needs both KT_UPLOAD_LIMIT and the Conf.UPLOAD_LIMIT switch.
                if (Conf.UPLOAD_LIMIT) {
                    msgTrSend("COLABO2_GET_JOIN_STATE");
                }
            }
            // Any exception above is logged and reported, and every later step is skipped,
            // including this one.
            requestMissedMessages();

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }



    private void openChatImageViewer(ChatMessageItem chatMessage, boolean collectMenu) {
        try {
            TX_COLABO2_CHAT_MSG_R001_REQ transactionData = new TX_COLABO2_CHAT_MSG_R001_REQ(ChatActivity.this, "COLABO2_CHAT_MSG_R001");

            transactionData.setUserId(BizPref.Config.getUserId(this));
            transactionData.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            transactionData.setRoomSrno(chatMessage.getROOM_SRNO());
            transactionData.setRoomChatSrno(chatMessage.getROOM_CHAT_SRNO());
            transactionData.setMsgGb("IC");

            ComTran comTRan = new ComTran(this,
                    new BizInterfaceAdapter() {
                        @Override
                        public void msgTrRecv(String trCode, Object object) {
                            super.msgTrRecv(trCode, object);

                            try {
                                // The list starts from the tapped message's first image. An empty
                                // IMG_REC throws here, the inner catch logs it, and no viewer
                                // opens.
                                ArrayList<ProjectFileData> alImgRecords = toProjectFileList((ChatMessageImageItem) chatMessage.getIMG_REC().get(0), chatMessage);

                                ProjectFileData projectFileData;
                                TX_COLABO2_CHAT_MSG_R001_RES response = new TX_COLABO2_CHAT_MSG_R001_RES(ChatActivity.this, object, trCode);
                                TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC datalist = response.getMsgRec();
                                int i = 0;
                                String isNext = response.getNextYn();
                                String isPrev = response.getPrevYn();

                                // Only the first record is placed by the prev flag: it goes to the
                                // front when PREV_YN is "Y", otherwise it is appended only when
                                // NEXT_YN is "Y". Every later record is appended only when NEXT_YN
                                // is "Y". For example, with PREV "Y", NEXT "N" and records A and
                                // B, A is prepended and B is dropped.
                                for (datalist.moveFirst(); !datalist.isEOR(); datalist.moveNext()) {
                                    projectFileData = createProjectFileData(datalist, isNext, isPrev);
                                    if (i == 0) {
                                        if ("Y".equals(isPrev)) {
                                            alImgRecords.add(0, projectFileData);
                                        } else {
                                            if ("Y".equals(isNext)) {
                                                alImgRecords.add(projectFileData);
                                            }
                                        }
                                    } else {
                                        if ("Y".equals(isNext)) {
                                            alImgRecords.add(projectFileData);
                                        }
                                    }
                                    i++;
                                }

                                getCollabo().setProjectFileList(alImgRecords);

                                Intent intent = new Intent(ChatActivity.this, ProjectPictureView.class);
                                Extra_ProjectPicture extra = new Extra_ProjectPicture(ChatActivity.this);
                                extra.params.setTotalCount(alImgRecords.size());
                                // Position 0 is the first entry, so a record prepended for PREV
                                // "Y" comes before the tapped image.
                                extra.params.setPosition(0);
                                intent.putExtra("ROOM_SRNO", chatMessage.getROOM_SRNO());
                                intent.putExtra("ROOM_CHAT_SRNO", chatMessage.getROOM_CHAT_SRNO());
                                intent.putExtras(extra.getBundle());
                                intent.putExtra("IS_FROM_CHATTING", true);
                                intent.putExtra("IS_COLLECT_MENU", collectMenu);

                                // Only an exact "Y" counts as true. Null or any other value gives
                                // false.
                                boolean boolIsNext = true;
                                if ("Y".equals(isNext)) {
                                    boolIsNext = true;
                                } else {
                                    boolIsNext = false;
                                }
                                boolean boolIsPrev = true;
                                if ("Y".equals(isPrev)) {
                                    boolIsPrev = true;
                                } else {
                                    boolIsPrev = false;
                                }
                                intent.putExtra("IS_NEXT", boolIsNext);
                                intent.putExtra("IS_PREV", boolIsPrev);
                                startActivity(intent);

                            } catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }
                    }
            );

            comTRan.requestWithCommonUrl("COLABO2_CHAT_MSG_R001", transactionData.getSendMessage(), Boolean.FALSE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Does nothing when the dialog was never created.
     */
    private void hideProgressDialog() {
        if (progressDialog2 != null) {
            progressDialog2.dismissProgress("");
        }
    }

    /**
     * Falls back to a fixed built-in sentence when the chatbot gives no timeout text. If
     * chatBotInfo is null, the exception is caught and "" is returned.
     */
    private String getConnectionTimeoutMessage() {
        try {
            String strTimeoutMsg = "";
            if (!TextUtils.isEmpty(chatBotInfo.getCONNECTION_TIMEOUT_MSG()))
                strTimeoutMsg = chatBotInfo.getCONNECTION_TIMEOUT_MSG();
            else
                strTimeoutMsg = "제가 조금 바쁘니 다시 말씀해주세요!";

            return strTimeoutMsg;

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return "";
    }

    private void loadEmoticons(String emoticonPackageSrno) {
        REQUEST_COLABO2_EMOTI_R001 inputData = new REQUEST_COLABO2_EMOTI_R001(BizPref.Config.getUserId(this), BizPref.Config.getRgsnDttm(this), emoticonPackageSrno);
        FlowApiUtils.requestFlowApi(this, inputData, new FlowListener() {
            @Override
            public void onSuccess(Object resultCode, Object result) {
                try {

                    RESPONSE_COLABO2_EMOTI_R001 response = (RESPONSE_COLABO2_EMOTI_R001) getGson(RESPONSE_COLABO2_EMOTI_R001.class)
                            .fromJson(result.toString(), new TypeToken<RESPONSE_COLABO2_EMOTI_R001>() {
                            }.getType());

                    // The fetched list is cached under its package serial in emoticonMap.
                    emoticonList = response.getEMOTI_REC();
                    emoticonAdapter.setEmoticonList(emoticonList);
                    emoticonMap.put(emoticonPackageSrno, emoticonList);

                    requestEmoticonPackagesDelayed();

                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }

            // Failures are ignored, so the emoticon grid keeps its previous list.
            @Override
            public void onError(Object errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Acts only on the chat-date card. On show, the card becomes visible when the animation starts
     * so the whole animation can be seen. On hide, the card is removed only when the animation
     * ends.
     */
    private void animateChatDate(View view, Animation anim, boolean show){
        if(view.getId()==R.id.cdChatDate) {

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!show) cdChatDate.setVisibility(View.GONE);
                }
                @Override
                public void onAnimationStart(Animation animation) {
                    if (show) cdChatDate.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            view.startAnimation(anim);
        }

    }

    /**
     * Returns 20 seconds when chatBotInfo is null or CONNECTION_TIMEOUT_SEC is missing or not an
     * integer.
     */
    private int getConnectionTimeoutSec() {
        try {
            return Integer.parseInt(chatBotInfo.getCONNECTION_TIMEOUT_SEC());

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return 20;
    }

    /**
     * Empty notice content leaves the current notice and noticeChatSrno as they were.
     */
    private void applyChatNotice(RESPONSE_COLABO2_CHAT_NOTICE_R001 response) {
        try {
            if (TextUtils.isEmpty(response.getCNTN())) {
                return;
            }

            noticeChatSrno = response.getROOM_CHAT_SRNO();
            updateChatNotice(response.getNOTICE_STTS(), response.getNOTICE_SEE_YN(), response.getCNTN(),
                    response.getRGSR_NM(), response.getRGSN_DTTM(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }

    private void loadEmoticonPackages() {
        REQUEST_COLABO2_EMOTI_R002 inputData = new REQUEST_COLABO2_EMOTI_R002(BizPref.Config.getUserId(this), BizPref.Config.getRgsnDttm(this));
        FlowApiUtils.requestFlowApi(this, inputData, new FlowListener() {
            @Override
            public void onSuccess(Object resultCode, Object result) {
                try {
                    RESPONSE_COLABO2_EMOTI_R002 response = (RESPONSE_COLABO2_EMOTI_R002) getGson(RESPONSE_COLABO2_EMOTI_R002.class)
                            .fromJson(result.toString(), new TypeToken<RESPONSE_COLABO2_EMOTI_R002>() {
                            }.getType());
                    emoticonPackages = response.getPACK_REC();
                    // Each package path is relative, so it is prefixed with the server root (BIZ_URL's) before the
                    // adapter loads it.
                    String baseUrl = BizPref.Config.getBaseUrl(ChatActivity.this);
                    for (EMOTICON_PACKAGE_RECORD emoticonPackage : emoticonPackages) {
                        emoticonPackage.setEMOTI_PACK_PATH(baseUrl + emoticonPackage.getEMOTI_PACK_PATH());
                    }
                    // The first package is auto-selected: its emoticons are requested and it is
                    // marked clicked before the list reaches the adapter.
                    if (emoticonPackages != null && emoticonPackages.size() > 0) {
                        loadEmoticons(emoticonPackages.get(0).getEMOTI_PACK_SRNO());
                        emoticonPackages.get(0).setIS_CLICK(true);
                    }
                    emoticonPackageAdapter.setPackageList(emoticonPackages);

                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }

            // Failures are ignored and the package list stays as it was.
            @Override
            public void onError(Object requestTag, String errorMessage) {
            }
        });
    }

    /**
     * Returns this room's saved draft from existingMessage.dat. The result is "" when the file is
     * absent, the room has no entry, or reading fails. On a successful read, existingMessageMap is
     * replaced by the file's map.
     */
    private String readExistingMessage() {
        try {
            String path = getFilesDir() + File.separator + "existingMessage.dat";
            File file = new File(path);
            if (file.exists()) {
                FileInputStream fi = new FileInputStream(path);
                ObjectInputStream oi = new ObjectInputStream(fi);
                existingMessageMap = (HashMap<String, String>) oi.readObject();

                if (existingMessageMap != null && existingMessageMap.get(extraChat.params.getRoomSrno()) != null) {
                    return existingMessageMap.get(extraChat.params.getRoomSrno());
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return "";
    }

    private void requestChatbotInfo(String engineCode) {

        REQUEST_FLOW_CHATBOT_INFO_R001 inputData = new REQUEST_FLOW_CHATBOT_INFO_R001(BizPref.Config.getUserId(this)
                , BizPref.Config.getRgsnDttm(this),
                engineCode,
                extraChat.params.getRoomSrno());
        FlowApiUtils.requestFlowApi(this, inputData, new FlowListener() {
            @Override
            public void onSuccess(Object resultCode, Object result) {

                try {
                    chatBotInfo = (RESPONSE_FLOW_CHATBOT_INFO_R001) getGson(RESPONSE_FLOW_CHATBOT_INFO_R001.class)
                            .fromJson(result.toString(), new TypeToken<RESPONSE_FLOW_CHATBOT_INFO_R001>() {
                            }.getType());

                    // Engine URL pointing at an "/OpenGate" endpoint
                    if (!TextUtils.isEmpty(chatBotInfo.getENGINE_URL())
                            && chatBotInfo.getENGINE_URL().contains("/OpenGate")) {
                        resetSendEditor();
                    }

                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }

            // Failures are ignored. chatBotInfo keeps its previous value, and the timeout helpers
            // fall back to their defaults while it is null.
            @Override
            public void onError(Object resultCode, String errorMessage) {
            }
        });
    }

    /**
     * Walks backwards from index i to the nearest message whose MSG_GB is I, F, E, X or empty,
     * skipping every other kind, and only ever lowers its NOT_READ_CNT to the given count. For
     * example, a read count of "2" turns a stored "3" into "2" but leaves a "1" alone. Index 0 is
     * never examined, because the walk stops once i reaches 0. A non-numeric count throws
     * NumberFormatException to the caller, since nothing here catches it.
     */
    private void updateUnreadCount(String mRead_Count, int i) {
        if (i > 0) {
            if (chatCompleteList.size() > 0) {
                String mMsgGb = chatCompleteList.get(i).getMSG_GB();
                int read_cnt = Integer.parseInt(mRead_Count);
                int not_read_cnt = Integer.parseInt(chatCompleteList.get(i).getNOT_READ_CNT());
                if (mMsgGb.equals("I") || mMsgGb.equals("F") || mMsgGb.equals("") || mMsgGb.equals("E") || mMsgGb.equals("X")) {
                    if (not_read_cnt > read_cnt) {
                        chatCompleteList.get(i).setNOT_READ_CNT(mRead_Count);
                    }
                } else {
                    updateUnreadCount(mRead_Count, i - 1);
                }
            }
        }
    }

    /**
     * Returns this room's unsent messages from failMessage.dat, or an empty list when there is no
     * file, no entry, or reading fails.
     */
    private ArrayList<ChatMessageItem> loadFailMessages() {
        try {
            String path = getFilesDir() + File.separator + "failMessage.dat";
            File file = new File(path);
            if (file.exists()) {
                FileInputStream fi = new FileInputStream(path);
                ObjectInputStream oi = new ObjectInputStream(fi);
                chatMessageMap = (HashMap<String, ArrayList<ChatMessageItem>>) oi.readObject();
                ArrayList<ChatMessageItem> failMessages = chatMessageMap.get(extraChat.params.getRoomSrno());
                if (chatMessageMap != null) {
                    if (failMessages != null) {
                        // Chatbot loading placeholders are removed from the list inside
                        // chatMessageMap itself, not from a copy.
                        Iterator<ChatMessageItem> itMessages = failMessages.iterator();
                        while (itMessages.hasNext()) {
                            ChatMessageItem chatMessage = itMessages.next();
                            if (chatMessage.getIS_CHAT_BOT_LOADING()) {
                                itMessages.remove();
                            }
                        }

                        return failMessages;
                    }
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return new ArrayList<>();
    }
    private HashMap<String, ArrayList<ChatMessageItem>> sendingMessageMap;
    /**
     * Counts items added above the old top while an older page is prepended.
     */
    private int prependedItemCount;
    private int loadThreshold;
    private boolean messageListInit;
    private boolean scrollToLastPosition;

    /**
     * Loads the notice message with search mode "E". On reply it updates the notice bar, appends
     * the record, and broadcasts both the message and a CHAT0010 notice event over the socket.
     */
    private void requestChatNoticeMessages(RESPONSE_COLABO2_CHAT_NOTICE_U001 noticeU001 ) {
        String threadNm = "COLABO2_CHAT_MSG_R001";
        try {
            PrintLog.printSingleLog("sds", "getResponseColabo2ChatNoticeU001 // " + threadNm);
            TX_COLABO2_CHAT_MSG_R001_REQ TX_COLABO2_CHAT_MSG_R001_REQ =
                    new TX_COLABO2_CHAT_MSG_R001_REQ(this, threadNm);
            TX_COLABO2_CHAT_MSG_R001_REQ.setUserId(BizPref.Config.getUserId(this));
            TX_COLABO2_CHAT_MSG_R001_REQ.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            TX_COLABO2_CHAT_MSG_R001_REQ.setRoomSrno(extraChat.params.getRoomSrno());
            TX_COLABO2_CHAT_MSG_R001_REQ.setRoomChatSrno(noticeU001.getROOM_CHAT_SRNO());
            TX_COLABO2_CHAT_MSG_R001_REQ.setMsgGb("E");

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String nTranID, Object Data) {
                    super.msgTrRecv(nTranID, Data);
                    try {
                        // The notice bar is updated before the reply is parsed. If parsing or the
                        // socket calls fail afterwards, the bar stays updated and the failure is
                        // only logged.
                        updateChatNotice("D", "Y", noticeU001.getCNTN(), noticeU001.getRGSR_NM(), noticeU001.getRGSN_DTTM(), false);
                        TX_COLABO2_CHAT_MSG_R001_RES TX_COLABO2_CHAT_MSG_R001_RES =
                                new TX_COLABO2_CHAT_MSG_R001_RES(ChatActivity.this, Data, nTranID);
                        addMessageRecord(TX_COLABO2_CHAT_MSG_R001_RES.getMsgRec(), "E");
                        chatAdapter.notifyItemInserted(chatAdapter.getItemCount());
                        scrollToLastIfPending();
                        // The raw MSG_REC array is read from the first element of the reply, so
                        // Data must be a JSONArray.
                        sendChatMessageSocket(extraChat.params.getRoomSrno(), "E",
                                ((JSONArray) Data).getJSONObject(0).getJSONArray("MSG_REC"), Boolean.FALSE);
                        // 공지 등록을 소켓으로 알림
                        JSONObject jsonSocket = new JSONObject();
                        jsonSocket.put("CHAT_CODE", "CHAT0010");
                        jsonSocket.put("ROOM_SRNO", extraChat.params.getRoomSrno());
                        jsonSocket.put("RGSR_NM", noticeU001.getRGSR_NM());
                        jsonSocket.put("RGSN_DTTM", noticeU001.getRGSN_DTTM());
                        jsonSocket.put("CNTN", noticeU001.getCNTN());
                        // The serial number comes from the noticeChatSrno field, not from
                        // noticeU001. It must hold the right value when the reply arrives.
                        jsonSocket.put("ROOM_CHAT_SRNO", noticeChatSrno);
                        jsonSocket.put("ANDROID_ID", BizPref.Device.getDeviceId(ChatActivity.this));
                        socket.emit("sendMessage", jsonSocket);
                        PrintLog.printSingleLog("jsh", "object >>> " + jsonSocket.toString());
                        PrintLog.printSingleLog("jsh", "CHAT0010 SRNO >>> " + noticeChatSrno);
                    } catch ( Exception e ) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }

                }
            }).requestWithCommonUrl(threadNm, TX_COLABO2_CHAT_MSG_R001_REQ.getSendMessage(), Boolean.FALSE);

        } catch ( Exception e ) {
            // Only failures while building or sending the request are reported. Failures inside
            // the reply handler are logged only.
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }

    private void requestChatBotResponse(String roomSrno, String messageCode, String messageType, String messageApiKey) {
        FlowApiUtils.requestFlowApi(this,
                new RequestFlowChatBotResponseApi(BizPref.Config.getUserId(this), BizPref.Config.getRgsnDttm(this), roomSrno, "Y", messageApiKey, messageCode, messageType),
                new FlowListener() {
                    @Override
                    public void onSuccess ( Object request, Object response ) {
                        try {
                            // On error the earlier response is kept, because onError does nothing.
                            chatBotResponse = getGson(ResponseFlowChatBotResponseApi.class).fromJson(response.toString(),
                                    new TypeToken<ResponseFlowChatBotResponseApi>() {}.getType());
                            PrintLog.printSingleLog("sds", "requestFlowChatBotResponseApi // responseFlowChatBotResponseApi >> " + chatBotResponse.toString());

                        } catch ( Exception e ) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }

                    @Override
                    public void onError ( Object request, String errorMessage ) {

                    }
                });
    }

    /**
     * True marks the message as deleted. False removes it from the displayed list by
     * ROOM_CHAT_SRNO, doing nothing if it is not there.
     */
    private void setMessageSendState(ChatMessageItem chatMessageItem, boolean errorStateVisible) {
        if ( errorStateVisible ) {
            markMessageDeleted(chatMessageItem);
        } else {
            int removeIndex = findMessageIndex(chatMessageItem.getROOM_CHAT_SRNO(), chatCompleteList);
            if ( removeIndex > -1 ) {
                chatCompleteList.remove(removeIndex);
            }
        }
    }

    /**
     * Reads the serialized per-room map from the app files directory and returns this room's
     * pending list. A missing file, a missing room entry or any read error gives an empty list.
     */
    private ArrayList<ChatMessageItem> loadSendingMessages() {
        try {
            String filePath = getFilesDir() + File.separator + "sendingMessage.dat";
            File serializedObject = new File(filePath);
            if ( serializedObject.exists() ) {
                FileInputStream fis = new FileInputStream(filePath);
                ObjectInputStream ois = new ObjectInputStream(fis);
                // The field is replaced with the file contents even when this room has no entry.
                sendingMessageMap = (HashMap<String, ArrayList<ChatMessageItem>>) ois.readObject();
                ArrayList<ChatMessageItem> restoreSendingList = sendingMessageMap.get(extraChat.params.getRoomSrno());
                if ( sendingMessageMap != null && restoreSendingList != null ) {
                    // 챗봇 로딩 아이템은 복원하지 않음
                    Iterator<ChatMessageItem> iterator = restoreSendingList.iterator();
                    while ( iterator.hasNext() ) {
                        ChatMessageItem item = iterator.next();
                        if ( item.getIS_CHAT_BOT_LOADING() ) {
                            iterator.remove();
                        }
                    }
                    return restoreSendingList;
                }
            }
        } catch ( Exception e ) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return new ArrayList<>();
    }

    private void requestUserProfile() {
        // Requests the signed-in user's own profile, so the same user id is passed twice.
        FlowApiUtils.requestFlowApi(this,
                new REQUEST_COLABO2_USER_PRFL_R002(BizPref.Config.getUserId(this),
                        BizPref.Config.getRgsnDttm(this), BizPref.Config.getUserId(this)),
                new FlowListener() {
                    @Override
                    public void onSuccess ( Object request, Object response ) {
                        try {
                            // On error userProfile keeps its earlier value.
                            userProfile = getGson(RESPONSE_COLABO2_USER_PRFL_R002.class)
                                    .fromJson(response.toString(),
                                            new TypeToken<RESPONSE_COLABO2_USER_PRFL_R002>() {}.getType());
                        } catch ( Exception e ) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }

                    @Override
                    public void onError ( Object request, String errorMessage ) {

                    }
                });
    }

    /**
     * An unknown serial number leaves the list unchanged.
     */
    private void removeDisplayedMessage(String msgSrno) {
        int removeAt = findMessageIndex(msgSrno, chatCompleteList);
        if ( removeAt > -1 ) {
            chatCompleteList.remove(removeAt);
        }
    }

    /**
     * The sending item is always queued. The following item and the adapter update happen only
     * when pagination reports no next page.
     */
    private void appendNewMessages(ChatMessageItem sendingItem, ChatMessageItem followingItem) {
        chatSendingList.add(sendingItem);
        if ( !pagination.hasNext() ) {
            chatSendingList.add(followingItem);
            chatAdapter.addSendingMessage(sendingItem);
            chatAdapter.addFollowingMessage(followingItem);
            PrintLog.printSingleLog("sds", "chatadapter // notify all // count >> " + chatAdapter.getItemCount());
            scrollToBottomIfNeeded();
        }
    }

    /**
     * The zone is fixed, so the 14-digit stamp does not depend on the device's time zone.
     */
    private String getSeoulTimestamp() {
        TimeZone seoulTimeZone = TimeZone.getTimeZone("Asia/Seoul");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        sdf.setTimeZone(seoulTimeZone);
        return sdf.format(new Date());
    }

    /**
     * Fields are set in order. A failure partway leaves the earlier ones applied.
     */
    private void applyBuyResponse2(RESPONSE_COLABO2_BUY_R001 buyR001) {
        try {
            buyResponse = buyR001;
            extraChat.params.setChatDeployYn(buyR001.getCHAT_DEPLOY_YN());
            funcDeployList = parseFuncDeployList(buyResponse.getFUNC_DEPLOY_LIST());
            // The adapter gets the same parsed list that is kept in funcDeployList.
            chatAdapter.setFuncDeployList(funcDeployList);

        } catch ( Exception e ) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }

    private void requestEmoticons(String emotiSrno) {
        FlowApiUtils.requestFlowApi(this,
                new REQUEST_COLABO2_EMOTI_R001(BizPref.Config.getUserId(this), BizPref.Config.getRgsnDttm(this), emotiSrno),
                new FlowListener() {
                    @Override
                    public void onSuccess ( Object request, Object response ) {
                        try {
                            RESPONSE_COLABO2_EMOTI_R001 colabo2EmotiR001 =
                                    getGson(RESPONSE_COLABO2_EMOTI_R001.class)
                                            .fromJson(response.toString(),
                                                    new TypeToken<RESPONSE_COLABO2_EMOTI_R001>() {}.getType());
                            // Caches the records per package serial number. A repeated request
                            // replaces the earlier entry, and a failed one leaves the cache
                            // unchanged.
                            emoticonMap.put(emotiSrno, colabo2EmotiR001.getEMOTI_REC());
                        } catch ( Exception e ) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }

                    @Override
                    public void onError ( Object request, String errorMessage ) {
                    }
                });
    }

    // 날짜가 바뀌는 위치에 날짜 구분 아이템 추가
    private void insertDateHeader(ChatMessageItem chatMessageItem, String mode) {
        try {
            // With no message to compare against, no header is added.
            if ( chatCompleteList.size() <= 0 ) return;

            int limit;
            // Mode "P" compares with the first item, because an older page is being prepended.
            // Every other mode, including "N" and unknown values, compares with the last item.
            switch ( mode ) {
                case "E":
                case "I":
                default:
                    limit = chatCompleteList.size() - 1;
                    break;
                case "P":
                    limit = 0;
                    break;
            }

            String messDateTime = "";
            String prevDateTime = "";
            // In "P" the roles swap: the current head is the newer message and the incoming item
            // is the older one. The header then marks the day the current head starts on.
            if ( "P".equals(mode) ) {
                messDateTime = chatCompleteList.get(0).getRGSN_DTTM();
                prevDateTime = chatMessageItem.getRGSN_DTTM();
            } else {
                messDateTime = chatMessageItem.getRGSN_DTTM();
                prevDateTime = chatCompleteList.get(limit).getRGSN_DTTM();
            }

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            // Only the leading yyyyMMdd part is compared, so the time of day never matters. A
            // value shorter than 8 characters throws here; it is logged and no header is added.
            Date messDate = dateFormat.parse(messDateTime.substring(0, 8));
            Date prevDate = dateFormat.parse(prevDateTime.substring(0, 8));
            if ( messDate.after(prevDate) ) {
                ChatMessageItem dateHeader = new ChatMessageItem();
                // The header stores only the 8-digit day, while its text is built from the full
                // value.
                dateHeader.setRGSN_DTTM(messDateTime.substring(0, 8));
                dateHeader.setCNTN(FormatUtil.getChatDateHeader(this, messDateTime));
                dateHeader.setMSG_GB("D");
                dateHeader.setVIEW_TYPE("2");
                dateHeader.setNOT_READ_CNT("0");

                switch ( mode ) {
                    case "P":
                        dateHeader.setROOM_CHAT_SRNO(chatCompleteList.get(0).getROOM_CHAT_SRNO());
                        // The header goes in at index 0 and takes the head's serial number. The
                        // counter records how many items this page added above the old top.
                        chatCompleteList.add(limit, dateHeader);
                        prependedItemCount++;
                        break;
                    case "N":
                    case "E":
                    case "I":
                        dateHeader.setROOM_CHAT_SRNO(chatMessageItem.getROOM_CHAT_SRNO());
                        chatCompleteList.add(dateHeader);
                        break;
                    // Any mode other than "P", "N", "E" or "I" compares the dates but never
                    // inserts.
                    default:
                        break;
                }
            }

        } catch ( Exception e ) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    // 마지막 수신 메시지를 복사해 로딩 아이템 생성
    private ChatMessageItem createLoadingItem() {
        ChatMessageItem chatMessageLoadingItem = new ChatMessageItem();

        // Counts back past the pending and failed items so the source is the last settled message.
        // Example: 10 items, 2 sending and 1 failed gives index 6.
        int targetIndex = messageList.size() - 1 - chatSendingList.size() - failedMessages.size();

        // With no settled message the item comes back blank, with only the defaults set in its
        // constructor.
        if ( targetIndex >= 0 ) {
            ChatMessageItem tempItem = messageList.get(targetIndex);
            // A chatbot loading item is never copied; the message before it is used instead.
            if ( tempItem.getIS_CHAT_BOT_LOADING() ) {
                tempItem = messageList.get(targetIndex - 1);
            }

            chatMessageLoadingItem.setROOM_SRNO(tempItem.getROOM_SRNO());
            chatMessageLoadingItem.setROOM_CHAT_SRNO(tempItem.getROOM_CHAT_SRNO());
            chatMessageLoadingItem.setCNTN(tempItem.getCNTN());
            chatMessageLoadingItem.setRGSR_ID(tempItem.getRGSR_ID());
            chatMessageLoadingItem.setRGSR_USE_INTT_ID(tempItem.getRGSR_USE_INTT_ID());
            chatMessageLoadingItem.setRGSR_NM(tempItem.getRGSR_NM());
            chatMessageLoadingItem.setRGSR_CORP_NM(tempItem.getRGSR_CORP_NM());
            chatMessageLoadingItem.setRGSR_DVSN_NM(tempItem.getRGSR_DVSN_NM());
            chatMessageLoadingItem.setRGSN_DTTM(tempItem.getRGSN_DTTM());
            chatMessageLoadingItem.setMSG_GB(tempItem.getMSG_GB());
            chatMessageLoadingItem.setEMOTI_PATH(tempItem.getEMOTI_PATH());
            chatMessageLoadingItem.setOBJ_CNTS_NM(tempItem.getOBJ_CNTS_NM());
            chatMessageLoadingItem.setPREVIEW_CNTN(tempItem.getPREVIEW_CNTN());
            chatMessageLoadingItem.setPREVIEW_GB(tempItem.getPREVIEW_GB());
            chatMessageLoadingItem.setPREVIEW_IMG(tempItem.getPREVIEW_IMG());
            chatMessageLoadingItem.setPREVIEW_LINK(tempItem.getPREVIEW_LINK());
            chatMessageLoadingItem.setPREVIEW_TTL(tempItem.getPREVIEW_TTL());
            chatMessageLoadingItem.setPREVIEW_TYPE(tempItem.getPREVIEW_TYPE());
            chatMessageLoadingItem.setPREVIEW_VIDEO(tempItem.getPREVIEW_VIDEO());
            chatMessageLoadingItem.setPRFL_PHTG(tempItem.getPRFL_PHTG());
            chatMessageLoadingItem.setBOMB_YN(tempItem.getBOMB_YN());
            chatMessageLoadingItem.setBOMB_TIMER(tempItem.getBOMB_TIMER());
            chatMessageLoadingItem.setCONVT_DTTM(tempItem.getCONVT_DTTM());
            chatMessageLoadingItem.setNOT_READ_CNT(tempItem.getNOT_READ_CNT());
            chatMessageLoadingItem.setSELF_READ_YN(tempItem.getSELF_READ_YN());
            chatMessageLoadingItem.setLONG_YN(tempItem.getLONG_YN());
            chatMessageLoadingItem.setCONVT_CNTN(tempItem.getCONVT_CNTN());
            chatMessageLoadingItem.setCHAT_PREVIEW_CNTN(tempItem.getCHAT_PREVIEW_CNTN());
            chatMessageLoadingItem.setCHAT_PREVIEW_GB(tempItem.getCHAT_PREVIEW_GB());
            chatMessageLoadingItem.setCHAT_PREVIEW_IMG(tempItem.getCHAT_PREVIEW_IMG());
            chatMessageLoadingItem.setCHAT_PREVIEW_TTL(tempItem.getCHAT_PREVIEW_TTL());
            chatMessageLoadingItem.setCHAT_PREVIEW_LINK(tempItem.getCHAT_PREVIEW_LINK());
            chatMessageLoadingItem.setCHAT_PREVIEW_TYPE(tempItem.getCHAT_PREVIEW_TYPE());
            chatMessageLoadingItem.setCHAT_PREVIEW_VIDEO(tempItem.getCHAT_PREVIEW_VIDEO());
            chatMessageLoadingItem.setVC_SRNO(tempItem.getVC_SRNO());
            // The split runs on the text fields copied so far. The file, image and view type
            // fields are copied after it.
            splitLongMessage(chatMessageLoadingItem);
            chatMessageLoadingItem.setFILE_REC(tempItem.getFILE_REC());
            chatMessageLoadingItem.setIMG_REC(tempItem.getIMG_REC());
            chatMessageLoadingItem.setVIEW_TYPE(tempItem.getVIEW_TYPE());
            // Time and link are always shown on the loading item, whatever the source message had.
            chatMessageLoadingItem.setTIME_VISIBILITY(true);
            chatMessageLoadingItem.setLINK_VISIBILITY(true);
        }
        return chatMessageLoadingItem;
    }

    /**
     * "I" always goes through the uploader. "F" is sent straight to COLABO2_CHAT_MSG_C001 only
     * when FILE_CLOUD_REC is set, otherwise it is uploaded. Every other type is sent as text.
     */
    private void sendChatMessage(ChatMessageItem item) {
        try {
            PrintLog.printSingleLog("sds", "addMessage // requestMSG_C001 // item.getMSG_GB() >> " + item.getMSG_GB());
            TX_COLABO2_CHAT_MSG_C001_REQ tx_colabo2_chat_msg_c001_req = createSendMessageRequest(item);
            BizInterfaceAdapter bizInterfaceAdapter = new BizInterfaceAdapter() {

                @Override
                public void msgTrCancel ( String nTranID ) {
                    super.msgTrCancel(nTranID);
                    // Cancel and error both drop the unsent messages.
                    removeUnsentMessages();
                }

                @Override
                public void msgTrError ( String nTranID ) throws Exception {
                    super.msgTrError(nTranID);
                    removeUnsentMessages();
                }

                @Override
                public void msgTrRecv ( String trCode, Object Data ) {
                    super.msgTrRecv(trCode, Data);
                    try {
                        PrintLog.printSingleLog("sds", "addMessage // requestMSG_C001 // " +
                                "TX_COLABO2_CHAT_MSG_C001_RES" + " // getNextMorePage >> " + pagination.hasNext());
                        TX_COLABO2_CHAT_MSG_C001_RES TX_COLABO2_CHAT_MSG_C001_RES =
                                new TX_COLABO2_CHAT_MSG_C001_RES(ChatActivity.this, Data, trCode);

                        // The last read serial number is updated on every successful send, before
                        // the reply is routed.
                        lastReadSrno = TX_COLABO2_CHAT_MSG_C001_RES.getLastReadSrno();

                        // With the chatbot on, every reply takes this path, whatever the message
                        // type.
                        if ( chatbotEnabled ) {
                            requestMessageData("E", TX_COLABO2_CHAT_MSG_C001_RES.getRoomChatSrno(), TX_COLABO2_CHAT_MSG_C001_RES.getRegisteredDttm(),
                                    item.getJSON_MESSAGE_CODE(), item.getREQUEST_JSON_MESSAGE(), item.getREQUEST_JSON_MESSAGE_API_KEY());
                        } else if ( item.getMSG_GB().equals("I")  || item.getMSG_GB().equals("F")) {
                            requestMessageList("E", TX_COLABO2_CHAT_MSG_C001_RES.getRoomChatSrno());
                        } else {
                            addMessageResponse(TX_COLABO2_CHAT_MSG_C001_RES, item, item.getROOM_CHAT_SRNO());
                        }
                    } catch ( Exception e ) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            };
            if ( item.getMSG_GB().equals("I") ) {
                // The sending flags are set before the request starts.
                isFileMessageSending = true;
                uploadObject.getUploadTask().upload(tx_colabo2_chat_msg_c001_req, item, uploadObject.getProgressListener());
            } else if ( item.getMSG_GB().equals("F") ) {
                isFileMessageSending = true;
                if ( item.getFILE_CLOUD_REC() != null ) {
                    new ComTran(ChatActivity.this, bizInterfaceAdapter)
                            .requestWithCommonUrl(
                                    "COLABO2_CHAT_MSG_C001",
                                    tx_colabo2_chat_msg_c001_req.getSendMessage(), Boolean.FALSE);
                } else {
                    uploadObject.getUploadTask().upload(tx_colabo2_chat_msg_c001_req, item, uploadObject.getProgressListener());
                }
            } else {
                isTextMessageSending = true;
                // Editing state is entered only when the chatbot is off.
                if ( !chatbotEnabled ) isMessageEditing = true;
                new ComTran(ChatActivity.this, bizInterfaceAdapter)
                        .requestWithCommonUrl("COLABO2_CHAT_MSG_C001", tx_colabo2_chat_msg_c001_req.getSendMessage(), Boolean.FALSE);
                PrintLog.printSingleLog("sds", "addMessage // requestMSG_C001 // send !!! ");
            }
        } catch ( Exception e ) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Always puts a header in front of the first item, with no date comparison. Unlike
     * insertDateHeader, it keeps the full RGSN_DTTM. The top counter moves only in mode "P".
     */
    private void insertTopDateHeader(String mode) {
        try {
            if ( chatCompleteList.size() <= 0 ) return;
            ChatMessageItem chatMessageItem = new ChatMessageItem();
            chatMessageItem.setROOM_CHAT_SRNO(chatCompleteList.get(0).getROOM_CHAT_SRNO());
            chatMessageItem.setRGSN_DTTM(chatCompleteList.get(0).getRGSN_DTTM());
            chatMessageItem.setCNTN(FormatUtil.getChatDateHeader(this, chatCompleteList.get(0).getRGSN_DTTM()));
            chatMessageItem.setMSG_GB("D");
            chatMessageItem.setVIEW_TYPE("2");
            chatMessageItem.setNOT_READ_CNT("0");
            chatCompleteList.add(0, chatMessageItem);
            if ( "P".equals(mode) ) {
                prependedItemCount++;
            }
        } catch ( Exception e ) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void requestLastNewMessage(String roomChatSrno)
    {
        try {
            TX_COLABO2_CHAT_MSG_R001_REQ aReq = new TX_COLABO2_CHAT_MSG_R001_REQ(this, "COLABO2_CHAT_MSG_R001");
            aReq.setUserId(BizPref.Config.getUserId(this));
            aReq.setCompSrno(BizPref.Config.getUseInttId(this));
            aReq.setRoomSrno(this.extraChat.params.getRoomSrno());
            aReq.setRoomChatSrno(roomChatSrno);
            // "E" with the given srno fetches the latest message. It only feeds the banner and
            // never touches chatCompleteList.
            aReq.setMsgGb("E");
            PrintLog.printSingleLog("sds", "getLastNewMessage // COLABO2_CHAT_MSG_R001");
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String aTrNum, Object aRecvData) {
                    super.msgTrRecv(aTrNum, aRecvData);
                    try {
                        TX_COLABO2_CHAT_MSG_R001_RES res = new TX_COLABO2_CHAT_MSG_R001_RES(ChatActivity.this, aRecvData, aTrNum);

                        if (res.getMsgRec().getLength() > 0)
                        {
                            newMessageItem = new ChatMessageItem();

                            newMessageItem.setRGSR_ID(res.getMsgRec().getRGSR_ID());
                            newMessageItem.setRGSR_NM(res.getMsgRec().getRGSR_NM());
                            newMessageItem.setPRFL_PHTG(res.getMsgRec().getPRFL_PHTG());

                            newMessageItem.setCNTN(res.getMsgRec().getCNTN());
                            newMessageItem.setCONVT_DTTM(res.getMsgRec().getCONVT_DTTM());

                            newMessageItem.setMSG_GB(res.getMsgRec().getMsgGb());

                            showNewMessageBanner();
                        }

                    }catch(Exception e){
                        PrintLog.printException(getClass().getCanonicalName(), e);

                        // A parse failure also clears the progress message, the same as a failure
                        // to build the request.
                        clearProgressMessage();
                    }

                }
            }).requestWithCommonUrl("COLABO2_CHAT_MSG_R001", aReq.getSendMessage(), Boolean.FALSE);



        }catch(Exception e){
            clearProgressMessage();
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void onEmoticonPackageSelected(int position){
        requestEmoticons(emoticonPackages.get(position).getEMOTI_PACK_SRNO());
    }

    private void sendChatMessageRequest(TX_COLABO2_CHAT_MSG_C001_REQ request){
        // The flag is set before the request starts. Cancel and error both drop the unsent items.
        isFileMessageSending = true;
        new ComTran(this, new BizInterfaceAdapter() {

            @Override
            public void msgTrCancel(String aTrNum) {
                super.msgTrCancel(aTrNum);
                removeUnsentMessages();
            }

            @Override
            public void msgTrError(String aTrNum) throws Exception {
                super.msgTrError(aTrNum);
                removeUnsentMessages();
            }

            @Override
            public void msgTrRecv(String aTrNum, Object aRecvData) {
                super.msgTrRecv(aTrNum, aRecvData);
                try {
                    TX_COLABO2_CHAT_MSG_C001_RES res = new TX_COLABO2_CHAT_MSG_C001_RES(ChatActivity.this, aRecvData, aTrNum);
                    // The returned srno becomes the anchor, and an "E" fetch with the modify key
                    // pulls the saved message from the server.
                    lastReadSrno = res.getRoomChatSrno();
                    requestMessageList("E", res.getMessageMdfyKey());
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        }).requestWithCommonUrl("COLABO2_CHAT_MSG_C001", request.getSendMessage(), Boolean.FALSE);
    }

    private void delayedLoadComplete(){
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, such as the UI thread.
        new Handler().postDelayed(() -> setLoadComplete(), 2000);
    }

    private String getMimeType(Uri uri) {
        String mimeType;
        // getScheme() is null for a scheme-less Uri, which throws NullPointerException here.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            // With no extension the lookup key is empty and the result is null. Callers must
            // handle a null MIME type.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        return mimeType;
    }

    private void requestMessageList(String messageType){
        requestMessageListWithCommand(messageType, "", "");
    }

    /**
     * Streams opened for writing are closed after the try, so they are closed even when reading or
     * writing threw.
     */
    private void markFailedMessages(){
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            String cacheMessage = this.getFilesDir() + File.separator + "failMessage.dat";
            File cacheFileMessage = new File(cacheMessage);
            if (cacheFileMessage.exists())
            {

                //메시지 읽기
                FileInputStream fis = new FileInputStream(cacheMessage);
                ObjectInputStream ois = new ObjectInputStream(fis);

                // Unchecked cast. A file written with another type fails here and is only logged
                // by the catch below.
                HashMap<String, ArrayList<ChatMessageItem>> messageHashMap = (HashMap<String, ArrayList<ChatMessageItem>>) ois.readObject();

                ArrayList<ChatMessageItem> sendMessages = messageHashMap.get(this.extraChat.params.getRoomSrno());
                if (messageHashMap != null && sendMessages != null) {

                    for(ChatMessageItem item : sendMessages){
                        // Items still showing progress when this runs are turned into failed
                        // items.
                        if(item.getPROGRESS_VISIBILITY()){

                            item.setPROGRESS_VISIBILITY(false);
                            item.setFAIL_VISIBILITY(true);
                        }
                    }

                    // The rewritten file holds every room's entry, as read, with this room's list
                    // updated.
                    HashMap<String, ArrayList<ChatMessageItem>> cachedHashMap = messageHashMap;
                    cachedHashMap.put(this.extraChat.params.getRoomSrno(), sendMessages);

                    String fileName = "failMessage.dat";
                    //실패처리된 메세지 다시 되쓰기
                    fos = openFileOutput(fileName, Context.MODE_PRIVATE);
                    oos = new ObjectOutputStream(fos);
                    oos.writeObject(cachedHashMap);
                }

            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        try{
            if(oos != null)
                oos.close();
            if(fos != null)
                fos.close();
        }catch (Exception e)
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void addBotMenuMessage(){
        try {
            ChatMessageItem message = new ChatMessageItem();

            message.setROOM_SRNO(extraChat.params.getRoomSrno());
            // The key is a random UUID, not a server serial number. insertMessageSorted cannot
            // parse it and would return -1 for it.
            message.setROOM_CHAT_SRNO(UUID.randomUUID().toString());
            message.setRGSR_ID("");
            message.setMSG_GB("");
            // View type "5" is the same one addReceivedMessage uses for chat bot ("T") messages.
            message.setVIEW_TYPE("5");
            message.setNOT_READ_CNT("0");

            message.setRGSN_DTTM(getSeoulTimestamp());
            message.setPREVIEW_CNTN("");
            message.setPREVIEW_GB("");
            message.setPREVIEW_IMG("");
            message.setPREVIEW_LINK("");
            message.setPREVIEW_TTL("");
            message.setPREVIEW_TYPE("");
            message.setPREVIEW_VIDEO("");
            // JSON with one "generic" button. convertChatBotContent turns it into chat bot
            // content.
            message.setCNTN(" {\n" +
                    "\t\t\t\t\t\"generic\": [\n" +
                    "\t\t\t\t\t\t{\n" +
                    "\t\t\t\t\t\t\t\"message\": \"처음으로\",\n" +
                    "\t\t\t\t\t\t\t\"text\": \"▣ 처음으로 (메뉴보기)\",\n" +
                    "\t\t\t\t\t\t\t\"buttonEvent\": \"message\"\n" +
                    "\t\t\t\t\t\t}\n" +
                    "\t\t\t\t\t]\n" +
                    "\t\t\t\t}");
            message.setTIME_VISIBILITY(false);
            message.setPRFL_VISIBILITY(false);
            message.setFAIL_VISIBILITY(false);
            message.setALL_VISIBILITY(false);
            message.setLINK_VISIBILITY(false);
            message.setMORE_VISIBILITY("INIT");

            message.setBOMB_YN("N");
            message.setBOMB_TIMER("");
            message.setEMOTI_PATH("");
            message.setSELF_READ_YN("Y");
            message.setRGSR_NM(BizPref.Config.getUserName(this));
            message.setPRFL_PHTG(BizPref.Config.getProfilePhoto(this));

            convertChatBotContent(message);
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    public static String getMimeTypeFromUrl(String url) {

        // Unlike getMimeType, the extension is passed without lowercasing.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);

        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        return type;

    }

    private void onZoomTokenConfirmed(MaterialDialog materialDialog, DialogAction dialogAction){
        msgTrSend("COLABO_ZOOM_TOKEN_R001");
    }

    private void requestMessageList(String messageType, String messageMdfyKey){
        requestMessageListWithCommand(messageType, messageMdfyKey, "");
    }

    private void rewriteSendingMessages(){
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            String cacheMessage = this.getFilesDir() + File.separator + "sendingMessage.dat";
            File cacheFileMessage = new File(cacheMessage);
            if (cacheFileMessage.exists())
            {
                //메시지 읽기
                FileInputStream fis = new FileInputStream(cacheMessage);
                ObjectInputStream ois = new ObjectInputStream(fis);

                HashMap<String, ArrayList<ChatMessageItem>> messageHashMap = (HashMap<String, ArrayList<ChatMessageItem>>) ois.readObject();

                // If the room has no entry, put stores null under its key. The whole map is then
                // written back unchanged otherwise.
                ArrayList<ChatMessageItem> sendMessages = messageHashMap.get(this.extraChat.params.getRoomSrno());
                messageHashMap.put(this.extraChat.params.getRoomSrno(), sendMessages);

                String fileName = "sendingMessage.dat";
                fos = openFileOutput(fileName, Context.MODE_PRIVATE);
                oos = new ObjectOutputStream(fos);
                oos.writeObject(messageHashMap);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        try{
            if(oos != null)
                oos.close();
            if(fos != null)
                fos.close();
        }catch (Exception e)
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    // ROOM_CHAT_SRNO 순서에 맞는 위치에 메세지를 넣고 그 위치를 돌려준다
    private int insertMessageSorted(ChatMessageItem message, ArrayList<ChatMessageItem> aCompleteList){
        // Walks from the newest item back. Returns the index of an item with the same
        // ROOM_CHAT_SRNO without inserting, so duplicates are never added. With srnos 10,20,30,40:
        // 25 goes in at index 2 (between 20 and 30), 50 is appended and 4 is returned, and 5 goes
        // in at index 0. An empty list, a non-numeric srno or no matching gap returns -1.
        try{
            // NumberFormatException from a non-numeric srno is caught below and ends in -1.
            int selectedMessageSrno = Integer.parseInt(message.getROOM_CHAT_SRNO());
            for(int i = aCompleteList.size() - 1;i >= 0;i--){
                if(message.getROOM_CHAT_SRNO().equals(aCompleteList.get(i).getROOM_CHAT_SRNO())){
                    return i;
                }

                if(i == 0)
                {
                    if (Integer.parseInt(aCompleteList.get(i).getROOM_CHAT_SRNO()) > selectedMessageSrno){
                        requestMessageRead(message.getROOM_CHAT_SRNO());

                        updateItemVisibility(message, i);
                        aCompleteList.add(i, message);

                        return i;
                    }
                }else if(i == aCompleteList.size() - 1){
                    if (Integer.parseInt(aCompleteList.get(i).getROOM_CHAT_SRNO()) < selectedMessageSrno) {
                        requestMessageRead(message.getROOM_CHAT_SRNO());

                        updateVisibilityAt(message, "N");
                        aCompleteList.add(message);
                        // Only an append moves endRoomChatSrno, so it tracks the newest srno
                        // inserted here.
                        endRoomChatSrno = message.getROOM_CHAT_SRNO();

                        return i + 1;
                    }
                }else {
                    int front = Integer.parseInt(aCompleteList.get(i - 1).getROOM_CHAT_SRNO());
                    int back = Integer.parseInt(aCompleteList.get(i).getROOM_CHAT_SRNO());

                    if(front < selectedMessageSrno && selectedMessageSrno < back){
                        requestMessageRead(message.getROOM_CHAT_SRNO());

                        updateItemVisibility(message, i);
                        aCompleteList.add(i, message);

                        return i;
                    }
                }
            }
        }catch(Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return -1;
    }

    private void loadNextMessages(){
        // The loading flag stops a second request while one is in flight. The request callback
        // must clear it.
        if(pagination.isLoading()) return;

        if(pagination.hasNext()) {
            pagination.setLoading(true);

            // The newest loaded srno is the anchor for "N". An empty list throws
            // IndexOutOfBoundsException, which is not caught here.
            lastReadSrno = chatCompleteList.get(chatCompleteList.size() - 1).getROOM_CHAT_SRNO();
            PrintLog.printSingleLog("sds", "getNextMessage // COLABO2_CHAT_MSG_R001");
            requestMessageList("N");
        }
    }

    private void requestMessageListWithCommand(String messageType, String messageMdfyKey, String command){
        requestMessageData(messageType, messageMdfyKey, command, "", null, "");
    }

    private void addReceivedMessage(JSONObject jo) throws Exception{

        JSONArray tempRec;
        try {
            // FILE_CLOUD_REC is taken out before Gson parsing and set back as a JSONArray
            // afterwards. remove() also mutates jo, so the key is gone for any later reads of jo.
            tempRec = (JSONArray) jo.remove("FILE_CLOUD_REC");
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
            tempRec = null;
        }

        ChatMessageItem message = getGson(ChatMessageItem.class).fromJson(jo.toString(), ChatMessageItem.class);

        if(tempRec != null)
            message.setFILE_CLOUD_REC(tempRec);

        // 다른 사용자가 보낸 일반 메세지이면 새 메세지 알림을 띄운다
        if(!hasPendingScroll && !"A".equals(message.getMSG_GB()) && !"T".equals(message.getMSG_GB())  && !BizPref.Config.getUserId(this).equals(message.getRGSR_ID())){
            newMessageItem = new ChatMessageItem();
            newMessageItem.setRGSR_ID(message.getRGSR_ID());
            newMessageItem.setRGSR_NM(message.getRGSR_NM());

            newMessageItem.setPRFL_PHTG(message.getPRFL_PHTG());
            newMessageItem.setCNTN(message.getCNTN());

            if("T".equals(message.getMSG_GB())){
                newMessageItem.setCONVT_DTTM(message.getRGSN_DTTM());
            }else{
                newMessageItem.setCONVT_DTTM(message.getCONVT_DTTM());
            }

            newMessageItem.setMSG_GB(message.getMSG_GB());
            newMessageItem.setVC_SRNO(message.getVC_SRNO());
            newMessageItem.setJBCL_NM(message.getJBCL_NM());
            newMessageItem.setRGSR_DVSN_NM(message.getRGSR_DVSN_NM());

            showNewMessageBanner();
        }

        // The message joins the list only when the newest page is loaded. Otherwise only the
        // banner above reflects it, and the message comes in through paging.
        if(!pagination.hasNext()) {

            message.setLOAD_IMG("N");
            message.setCONVT_CNTN(message.getCNTN());
            splitLongMessage(message);
            PrintLog.printSingleLog("sds", "addMessage // convertMessage >> json convert complete");

            // The server may send the literal string "null". Only the first element of the array
            // is kept.
            if(jo.has("FILE_REC") && !jo.getString("FILE_REC").equals("null"))
                message.setFILE_REC(getFileItemsFromJson(new JSONArray(jo.getString("FILE_REC")).getJSONObject(0)));

            if(jo.has("IMG_REC") && !jo.getString("IMG_REC").equals("null"))
                message.setIMG_REC(parseImageItem(new JSONArray(jo.getString("IMG_REC")).getJSONObject(0)));

            message.setTIME_VISIBILITY(true);
            message.setPRFL_VISIBILITY(true);

            message.setPROGRESS_VISIBILITY(false);
            message.setFAIL_VISIBILITY(false);
            message.setLINK_VISIBILITY(true);
            message.setMORE_VISIBILITY("INIT");

            PrintLog.printSingleLog("sds", "addMessage // getMSG_GB >> " +message.getMSG_GB());
            // Maps MSG_GB to VIEW_TYPE: own normal messages "0", others "1", "A" "3", "C"/"U" "4",
            // "T" "5", and "D" and unknown codes "2". A null MSG_GB makes the String switch throw
            // NullPointerException, which reaches the caller.
            switch (message.getMSG_GB()) {
                case "":
                case "E":
                case "F":
                case "I":
                case "X":
                    {
                        if (message.getRGSR_ID().equals(BizPref.Config.getUserId(this))) {
                            message.setVIEW_TYPE("0");
                        } else {
                            message.setVIEW_TYPE("1");
                        }
                        break;
                    }
                case "A":
                    {
                        message.setVIEW_TYPE("3");
                        break;
                    }
                case "C":
                case "U":
                    {
                        message.setVIEW_TYPE("4");
                        break;
                    }
                case "D":
                    {
                        message.setVIEW_TYPE("2");
                        break;
                    }
                case "T":
                {
                    message.setVIEW_TYPE("5");
                    convertChatBotContent(message);

                    removeChatBotLoadingItem();
                    // Chat bot replies replace the loading item, and the initial-load flag is set
                    // 200 ms later.
                    new Handler().postDelayed(() -> markInitialLoadDone(), 200);
                    PrintLog.printSingleLog("sds", "addMessage // T // getPRFL_VISIBILITY >> " + message.getPRFL_VISIBILITY());
                    break;
                }
                default:
                    message.setVIEW_TYPE("2");
                    break;
            }

            // The date header is inserted before the message so it sits above it.
            insertDateHeader(message, "E");

            //insert complete list
            updateVisibilityAt(message, "E");
            chatCompleteList.add(message);

            // The first message in an empty list also needs the top date header.
            if(chatCompleteList.size() == 1){
                insertTopDateHeader("E");
            }

            refreshChatData(true);
            scrollToBottomIfNeeded();

        }

    }

    private String getParticipantCount(){
        // Count of participantIds as text. Duplicate ids would be counted twice.
        return Integer.toString(participantIds.size());
    }

    private void requestMessageData(String messageType, String messageMdfyKey, String append_message, String prepend_message, JSONObject jo, String sendingCode){
        try{
            PrintLog.printSingleLog("sds", "requestMSG_R001 // COLABO2_CHAT_MSG_R001");
            TX_COLABO2_CHAT_MSG_R001_REQ aReq = new TX_COLABO2_CHAT_MSG_R001_REQ(this, "COLABO2_CHAT_MSG_R001");
            aReq.setUserId(BizPref.Config.getUserId(this));
            aReq.setCompSrno(BizPref.Config.getUseInttId(this));
            aReq.setRoomSrno(this.extraChat.params.getRoomSrno());
            // lastReadSrno must be set before calling, because every R001 request is anchored on
            // it.
            aReq.setRoomChatSrno(lastReadSrno);
            aReq.setMsgGb(messageType);

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String aTrNum, Object aRecvData) {
                    super.msgTrRecv(aTrNum, aRecvData);
                    try{
                        handleChatMessageResponse(messageType, messageMdfyKey, append_message, aRecvData, aTrNum, false, prepend_message, jo, sendingCode);
                    }catch (Exception e){
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }

                }
            }).requestWithCommonUrl("COLABO2_CHAT_MSG_R001", aReq.getSendMessage(), Boolean.FALSE);
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    private void registerLayoutListeners(){
        // The inputs bar and the message area listeners are registered together. Each call adds
        // them again.
        fl_inputBar.addOnLayoutChangeListener(layoutChangeListener);
        llChatMessage.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        llChatMessage.getViewTreeObserver().addOnGlobalLayoutListener(contentLayoutListener);
    }

    private ArrayList<ProjectFileData> toProjectFileList(ChatMessageImageItem imageItem, ChatMessageItem parentMessage){
        ArrayList<ProjectFileData> imageFiles = new ArrayList<>();
        ProjectFileData projectFileData = new ProjectFileData();


        projectFileData.setType("2");

        projectFileData.setAtchSrno(imageItem.getImageName());
        projectFileData.setOrcpFileNm(imageItem.getImageOrigin());

        projectFileData.setFileStrgPath(imageItem.getImageSize());
        projectFileData.setThumImgPath(imageItem.getImageThumbnail());

        projectFileData.setExpryYn(imageItem.getImageUri());
        projectFileData.setFileSize(imageItem.getImageHeight());

        projectFileData.setRoomChatSrno(parentMessage.getROOM_CHAT_SRNO());
        // The viewer gets a single-item list with both previous and next marked "Y".
        projectFileData.setNextYn("Y");
        projectFileData.setPrevYn("Y");

        imageFiles.add(projectFileData);

        return imageFiles;
    }

    private void sendZoomLink(TX_COLABO_ZOOM_TOKEN_R001_RES res, MaterialDialog materialDialog, DialogAction dialogAction){
        try {
            // The server-built content and extra are sent as an ordinary message with no files.
            sendMessageWithMedia(res.getJoinUrl(), "", res.getVcSrno(), null, null, null);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void addSendingMessage(ChatMessageItem sendingMessage){
        // uploadObject is given the same list instance that is used for display.
        chatSendingList.add(sendingMessage);
        uploadObject.setMessages(chatSendingList);

        // Redrawing and scrolling happen only when the newest page is loaded, the same rule as for
        // received messages.
        if(!pagination.hasNext()) {
            refreshChatData(true);
            scrollToBottomIfNeeded();
        }
    }

    private void loadPrevMessages(){
        try{
            if(pagination.isLoading()) return;

            if(pagination.hasPreviousPage()) {
                pagination.setLoading(true);

                // The oldest loaded srno is the anchor for "P". Here an empty list is caught and
                // only logged.
                lastReadSrno = chatCompleteList.get(0).getROOM_CHAT_SRNO();
                PrintLog.printSingleLog("sds", "getPrevMessage // COLABO2_CHAT_MSG_R001");
                requestMessageList("P");
            }
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
    private int chatRoomType;

    /**
     * Showing sets both containers to half height and hides the keyboard. Hiding restores the
     * keyboard if it was visible. Otherwise it restores wrap_content heights.
     */
    private void adjustLayoutForKeyboard(boolean isShow) {
        if (isShow) {
            ViewGroup.LayoutParams layoutParams = rlChat.getLayoutParams();
            layoutParams.height = getHalfChatHeight();
            rlChat.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = flChattingContentLayout.getLayoutParams();
            layoutParams2.height = getHalfChatHeight();
            flChattingContentLayout.setLayoutParams(layoutParams2);

            ComUtil.softkeyboardHide(this, chatSendEditor);

        } else {
            if (isKeyboardVisible) {
                chatSendEditor.requestFocus();
                ComUtil.softkeyboardShow(this, chatSendEditor);
            } else {
                ViewGroup.LayoutParams layoutParams = rlChat.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                rlChat.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams2 = flChattingContentLayout.getLayoutParams();
                layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                flChattingContentLayout.setLayoutParams(layoutParams2);

                // isLoading is cleared here, so the extra keyboard hide happens only once per
                // load.
                if (isLoading) {
                    isLoading = false;
                    ComUtil.softkeyboardHide(this, chatSendEditor);
                }
            }
        }
    }

    /**
     * Option 0 makes Enter insert a newline. Option 1 makes the field single-line with a send
     * action. Any other value leaves the input type unchanged.
     */
    private void applyInputType() {
        int editorType = BizPref.Config.getChatKeyboardOptions(this);
        switch (editorType) {
            case 0:
                chatSendEditor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                break;
            case 1:
                chatSendEditor.setInputType(InputType.TYPE_CLASS_TEXT);
                chatSendEditor.setImeOptions(EditorInfo.IME_ACTION_SEND);
                setEditorListeners();
                break;
        }
    }

    /**
     * Never returns null. If reading the attachment fails, for example when item has no image
     * record, the failure is logged and only the fields set before it are filled.
     */
    private ProjectFileData createProjectFileData(TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC item,
                                                  String nextYn, String prevYn) {
        ProjectFileData projectFileData = new ProjectFileData();
        try {
            TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC attachment = item.getImgRec();

            projectFileData.setType("2");
            projectFileData.setAtchSrno(attachment.getAtchSrno());
            projectFileData.setOrcpFileNm(attachment.getOrcpFileNm());
            projectFileData.setFileStrgPath(attachment.getFileStrgPath());
            projectFileData.setThumImgPath(attachment.getThumImgPath());
            projectFileData.setExpryYn(attachment.getExpryYn());
            projectFileData.setFileSize(attachment.getFileSize());

            projectFileData.setRoomChatSrno(item.getRoomChatSrno());
            projectFileData.setNextYn(nextYn);
            projectFileData.setPrevYn(prevYn);

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
        return projectFileData;
    }

    /**
     * Finishes one send once the server answers. It drops the pending entry whose ROOM_CHAT_SRNO
     * equals the client uuid, broadcasts the stored message over the socket, shows it, then starts
     * the next queued text message. Any exception is logged and ends the method, so later steps
     * such as the socket broadcast are skipped.
     */
    private void addMessageResponse(TX_COLABO2_CHAT_MSG_C001_RES resMsg, ChatMessageItem chatItem, String uuid) {

        try {
            PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // chatSendingList size 11 >> " + chatSendingList.size() + " // uuid >> " + uuid + " // isTextMessageSending >> " + isTextMessageSending);
            // 전송되고있는 chat 의 상태를 정리함.
            Iterator<ChatMessageItem> chatSendingIterator = chatSendingList.iterator();
            // This loop only logs and runs before any removal, so it shows the list as it was when
            // the reply arrived.
            for (ChatMessageItem item : chatSendingList) {
                PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // getIS_CHAT_BOT_LOADING 11 >> " + item.getIS_CHAT_BOT_LOADING() + " // cntn >> " + item.getCNTN() + " // getROOM_CHAT_SRNO >> " + item.getROOM_CHAT_SRNO() + " // uuid >> " + uuid);
            }
            // Pending items carry the client uuid in ROOM_CHAT_SRNO until the reply arrives. Chat
            // bot loading placeholders are never removed here. The flag that is cleared depends on
            // the type: "I" and "F" clear isFileMessageSending, anything else clears
            // isTextMessageSending.
            while (chatSendingIterator.hasNext()) {
                try {
                    ChatMessageItem item = chatSendingIterator.next();
                    if (item.getIS_CHAT_BOT_LOADING()) continue;    // 로딩 메세지인경우 생략
                    if (uuid.equals(item.getROOM_CHAT_SRNO())) {
                        if (item.getMSG_GB().equals("I") || item.getMSG_GB().equals("F")) {
                            isFileMessageSending = false;
                        } else {
                            isTextMessageSending = false;
                        }
                        chatSendingIterator.remove();
                        PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // chatSendingIterator.remove");
                    }
                } catch (Exception e) {
                    PrintLog.printException(this.getClass().getCanonicalName(), e);
                }
            }
            PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // chatSendingList size 22 >> " + chatSendingList.size() + " // uuid >> " + uuid + " // isTextMessageSending >> " + isTextMessageSending);

            PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // chatSendingList size >> " + chatSendingList.size());
            PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // chatSendingIterator size >> " + Iterators.size(chatSendingIterator));
            // The upload object is handed the list after the acknowledged entry has been removed.
            uploadObject.setMessages(chatSendingList);

            // The server serial number replaces the client uuid, so the broadcast and the adapter
            // both use the server key.
            chatItem.setROOM_CHAT_SRNO(resMsg.getRoomChatSrno());
            chatItem.setCONVT_CNTN(chatItem.getCNTN());
            chatItem.setCONVT_DTTM(FormatUtil.convertDateTime(this, chatItem.getRGSN_DTTM(), false));
            // 소켓에 보낼 json 객체 생성
            JSONArray jsonMessages = new JSONArray();
            JSONObject jsonMsgItem = new JSONObject(getGson(ChatMessageItem.class).toJson(chatItem));
            PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // jsonMsgItem >> " + jsonMsgItem);
            jsonMessages.put(jsonMsgItem);
            sendChatMessageSocket(chatItem.getROOM_SRNO(), chatItem.getMSG_GB(), jsonMessages, false);

            // pagination 을 중단시킴.
            pagination.setHasNext(false);

            addChatMessage(chatItem);

            PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // resMsg.getROOM_CHAT_SRNO() >> " + resMsg.getRoomChatSrno() + " // uuid >> " + uuid);
            // When the server returned a serial number, only the entry under that key is replaced.
            // Otherwise the whole list is rebound.
            if (!TextUtils.isEmpty(resMsg.getRoomChatSrno())) {
                chatAdapter.replaceItem(createLoadingItem(), resMsg.getRoomChatSrno());
            } else {
                chatAdapter.updateItems(messageList);
            }

            scrollToBottomIfNeeded();

            PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // isNeedSocketConnectingForSendMessage >> " + isMessageEditing + " // isDestroyed >> " + isDestroyed());
            isMessageEditing = false;
            // If the activity was destroyed while the request was in flight, the socket is closed
            // only after the broadcast has been emitted.
            if (isDestroyed()) {
                disconnectSocketField();
            }
            // 남아있는 전송 대기 메시지 중 첫 텍스트 메시지를 전송함
            Iterator<ChatMessageItem> iterator = chatSendingList.iterator();
            boolean isNeedBreak = false;
            // Only the first pending message of type "", "E" or "X" is considered, and the scan
            // stops there. It is sent only if no text send is still in flight, so text messages go
            // out one at a time. "I" and "F" entries are passed over without being sent.
            while (iterator.hasNext()) {
                ChatMessageItem item = iterator.next();
                PrintLog.printSingleLog("sds", "addMessage // responseMSG_C001 // getIS_CHAT_BOT_LOADING >> " + item.getIS_CHAT_BOT_LOADING() + " // cntn >> " + item.getCNTN());
                if (item.getIS_CHAT_BOT_LOADING()) continue;    // 로딩 메세지인경우 생략

                switch (item.getMSG_GB()) {
                    case "":
                    case "E":
                    case "X":

                        if (!isTextMessageSending) {
                            sendChatMessage(item);
                        }

                        isNeedBreak = true;
                        break;
                    case "I":
                    case "F":

                        if (item.getMSG_GB().equals("F")) {
                            PrintLog.printSingleLog("sds", "sendTest // responseMSG_C001 // chatSendingList // getMSG_GB >>> " + item.getMSG_GB() + " // isFileMessageSending >> " + isFileMessageSending + " // getFILE_NAME >> " + ((ChatMessageFileItem) item.getFILE_REC().get(0)).getFileSize());
                        }
                        break;
                }
                if (isNeedBreak) break;

            }

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Emits CHAT0011 on the "sendMessage" event. If socket is null, the resulting exception is
     * logged and nothing is sent.
     */
    private void sendNoticeStatus(String status) {
        try {
            JSONObject json = new JSONObject();
            json.put("CHAT_CODE", "CHAT0011");
            json.put("ROOM_SRNO", this.extraChat.params.getRoomSrno());
            json.put("NOTICE_STTS", status);
            json.put("USER_ID", BizPref.Config.getUserId(this));
            json.put("ANDROID_ID", BizPref.Device.getDeviceId(this));
            socket.emit("sendMessage", json);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Returns null on any failure, so callers must check the result. The bomb settings come from
     * the activity's current state, not from the item.
     */
    private TX_COLABO2_CHAT_MSG_C001_REQ createSendMessageRequest(ChatMessageItem item) {
        try {
            PrintLog.printSingleLog("sds", "addMessage // requestMSG_C001 // item.getMSG_GB() >> " + item.getMSG_GB());

            TX_COLABO2_CHAT_MSG_C001_REQ request = new TX_COLABO2_CHAT_MSG_C001_REQ(this
                    , "COLABO2_CHAT_MSG_C001");
            request.setUserId(BizPref.Config.getUserId(this));
            request.setUserSeq(BizPref.Config.getRgsnDttm(this));

            request.setRoomSrno(item.getROOM_SRNO());
            request.setCntn(item.getCNTN());
            // MSG_GB and the emoticon path are set only for "E". For every other type the request
            // leaves MSG_GB unset.
            if ("E".equals(item.getMSG_GB())) {
                request.setMsgGb(item.getMSG_GB());
                request.setEmotiPath(item.getEMOTI_PATH());
            }

            String bombYn = bombMessageOn ? "Y" : "N";
            request.setBombYn(bombYn);
            request.setBombTimer(String.valueOf(bombTimer));

            request.setPreviewCntn(item.getPREVIEW_CNTN());
            request.setPreviewGb(item.getPREVIEW_GB());
            request.setPreviewImg(item.getPREVIEW_IMG());
            request.setPreviewLink(item.getPREVIEW_LINK());
            request.setPreviewTtl(item.getPREVIEW_TTL());
            request.setPreviewType(item.getPREVIEW_TYPE());
            request.setPreviewVideo(item.getPREVIEW_VIDEO());

            // This is still the client uuid, which the reply handler matches on.
            request.setRoomChatSrno(item.getROOM_CHAT_SRNO());
            if (!TextUtils.isEmpty(item.getVC_SRNO())) request.setVcSrno(item.getVC_SRNO());

            if (chatbotEnabled) request.setChatbotYn("T");

            if(item.getFILE_CLOUD_REC() != null) {
                request.setFileCloudRec(item.getFILE_CLOUD_REC());
            }
            return request;
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
            return null;
        }
    }

    private void markReloadRequired() {
        initialLoadDone = true;
    }

    private void sendSimpleMessage(final String roomSrno,
                                   final String msgGb,
                                   final String contents,
                                   final Object attachment,
                                   final String messageGuid,
                                   final boolean bombYn) {

        // The last three arguments are passed as empty string, null and empty string.
        handleChatMessageResponse(roomSrno, msgGb, contents, attachment, messageGuid, bombYn, "", null, "");
    }

    /**
     * Relies on measured sizes, so it must run after layout. Before that, the heights and widths
     * read here are 0.
     */
    private void updateChattingLayoutMargins() {
        final int height = fl_inputBar.getMeasuredHeight();
        final int height2 = flBackToChattingRoom.getMeasuredHeight();
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) slidingUpPanelLayout.getLayoutParams();
        // The panel clears both bars. For example, a 120px input bar plus a 48px back bar gives a
        // 168px bottom margin.
        params.bottomMargin = height + height2;
        slidingUpPanelLayout.setLayoutParams(params);
        // chatRoomType is reused to hold the receive text width. For example, 1080 - (96 + 300) =
        // 684px.
        chatRoomType = rlChat.getWidth() - (ivSend.getWidth() + (int) getResources().getDimension(R.dimen.chat_receive_text_maxwidth));
        chatAdapter.setReceiveTextMaxWidth(chatRoomType);
    }

    /**
     * If a socket is passed in, it is returned untouched and no listeners are attached. The
     * parameter shadows the field, so the caller must store the result itself. After a
     * URISyntaxException this returns null.
     */
    private Socket connectSocket(Socket socket) {
        try {
            if (socket != null) return socket;

            // The same OkHttpClient serves both HTTP polling and the websocket transport.
            OkHttpClient hostname = HttpsUtils.getInstance().getOkHttpClient();
            IO.Options chatOption = new IO.Options();
            chatOption.callFactory = hostname;
            chatOption.webSocketFactory = hostname;
            // When set, polling is skipped and only the websocket transport is used.
            if (Conf.USE_WEBSOCKET_ONLY)
                chatOption.transports = new String[]{"websocket"};

            socket = IO.socket(BizPref.Config.getChattingSocketUrl(this), chatOption);
            // Each listener field is read at this moment, so the fields must be assigned before
            // connecting. Reassigning them later has no effect on this socket.
            socket.on("connected", connectedListener);
            socket.on(Socket.EVENT_DISCONNECT, disconnectListener);
            socket.on("completeMatch", completeMatchListener);
            socket.on("receiveMessage", receiveMessageListener);
            socket.connect();

        } catch (URISyntaxException e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
        return socket;
    } // 채팅 메시지 내 단어 검색 시 채팅방 리프래쉬 판단

    private Emitter.Listener socketEventListener;

    /**
     * This applies a COLABO2_CHAT_MSG_R001 response. "P" prepends an older page. "E" confirms a
     * sent message, clears it from the sending queue and starts the next one. "N" loads newer
     * messages. Exceptions are logged, not thrown.
     */
    private void handleChatMessageResponse(String srchGb, String roomChatSrno, String roomSrno, Object trObject,
                                           String initTR, boolean needScrollAfterPaging, String chatListNativeCallback, JSONObject trResult, String chatbotExtra) {
        try {
            // 메시지 수신
            TX_COLABO2_CHAT_MSG_R001_RES msgResponse = new TX_COLABO2_CHAT_MSG_R001_RES(this, trObject, initTR);

            switch (srchGb) {
                case "P":
                    pagination.setHasPrev("Y".equals(msgResponse.getMoreYn()));
                    addMessageRecord(msgResponse.getMsgRec(), "P");
                    if (!isFinishing()) {
                        chatAdapter.addPagingItems(messageList, "P", prependedCount);
                    }
                    // The count is reset even when finishing, so it only ever applies to the page
                    // just received.
                    prependedCount = 0;
                    break;
                case "E":
                    PrintLog.printSingleLog("sds", "addMessage // requestMSG_R001 // chatSendingList size 11 >> " + chatSendingList.size() + " // uuid >> " + roomChatSrno);
                    for (ChatMessageItem sendingItem : chatSendingList) {
                        PrintLog.printSingleLog("sds", "addMessage // requestMSG_R001 // getIS_CHAT_BOT_LOADING 11 >> " + sendingItem.getIS_CHAT_BOT_LOADING() + " // cntn >> " + sendingItem.getCNTN());
                    }
                    String uuid = roomChatSrno;
                    Iterator<ChatMessageItem> iter = chatSendingList.iterator();

                    // With a uuid, text items ("" or "E") are removed by type alone, taking the
                    // first queued item of the same type. Image and file items must also carry the
                    // uuid as their ROOM_CHAT_SRNO. Only one item is removed per response.
                    if (!TextUtils.isEmpty(uuid)) {
                        while (iter.hasNext()) {
                            try {
                                ChatMessageItem item = iter.next();
                                PrintLog.printSingleLog("sds", "addMessage // requestMSG_R001 // getIS_CHAT_BOT_LOADING while >> " + item.getIS_CHAT_BOT_LOADING() + " // cntn >> " + item.getCNTN());
                                // Chatbot loading placeholders stay in the queue. They are skipped
                                // here and also when picking the next message to send.
                                if (item.getIS_CHAT_BOT_LOADING()) {
                                    continue;
                                }
                                if (item.getMSG_GB().equals("") && msgResponse.getMsgRec().getMsgGb().equals("")) {
                                    isTextMessageSending = false;

                                    iter.remove();
                                    break;
                                }
                                if (item.getMSG_GB().equals("E") && msgResponse.getMsgRec().getMsgGb().equals("E")) {
                                    isTextMessageSending = false;

                                    iter.remove();
                                    break;
                                }
                                if (item.getMSG_GB().equals("I") && msgResponse.getMsgRec().getMsgGb().equals("I")) {

                                    if (uuid.equals(item.getROOM_CHAT_SRNO())) {

                                        isFileMessageSending = false;
                                        iter.remove();
                                        break;
                                    }
                                } else if (item.getMSG_GB().equals("F") && msgResponse.getMsgRec().getMsgGb().equals("F")) {

                                    if (uuid.equals(item.getROOM_CHAT_SRNO())) {
                                        isFileMessageSending = false;
                                        iter.remove();
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }
                    } else {
                        String filePath;
                        String fileName;

                        // This flag is cleared before any match is looked for, so the file flag is
                        // released even when no queued item matches. The text flag is left as it
                        // is.
                        isFileMessageSending = false;

                        while (iter.hasNext()) {
                            try {
                                ChatMessageItem item = iter.next();
                                if (item.getIS_CHAT_BOT_LOADING()) {
                                    continue;
                                }
                                if (item.getMSG_GB().equals("I")) {
                                    try {
                                        if (msgResponse.getMsgRec().getMsgGb().equals("I")) {
                                            String rawFileName = msgResponse.getMsgRec().getImgRec().getOrcpFileNm();
                                            // Both names are compared without their extension, and
                                            // only the last path segment of the item's hash is
                                            // kept. A hash of "a/b/photo.jpg" gives "photo", which
                                            // matches a response file named "photo.png". If a name
                                            // has no dot, substring throws, and the item is logged
                                            // and skipped.
                                            String rawThumbnail = rawFileName.substring(0, msgResponse.getMsgRec().getImgRec().getOrcpFileNm().lastIndexOf("."));
                                            String[] splitThumbnail = (((ChatMessageImageItem) item.getIMG_REC().get(0)).getImageHash().substring(0, ((ChatMessageImageItem) item.getIMG_REC().get(0)).getImageHash().lastIndexOf("."))).split("/");
                                            if (splitThumbnail[splitThumbnail.length - 1].equals(rawThumbnail)) {
                                                iter.remove();
                                                break;
                                            } else {
                                                continue;
                                            }
                                        }
                                    } catch (Exception e) {
                                        PrintLog.printException(getClass().getCanonicalName(), e);
                                        continue;
                                    }
                                }
                                if (item.getMSG_GB().equals("F") && msgResponse.getMsgRec().getMsgGb().equals("F")) {
                                    filePath = msgResponse.getMsgRec().getFileRec().getFilePath();
                                    fileName = item.getFILE_CLOUD_REC() != null ? ((ChatMessageFileItem) item.getFILE_REC().get(0)).getFileName() : ((ChatMessageFileItem) item.getFILE_REC().get(0)).getFileName();
                                    // There are three tries and the first match wins. The first is
                                    // the exact name. The second reads '+' as a space, so
                                    // "my+doc.pdf" matches a path containing "my doc.pdf". The
                                    // third drops apostrophes.
                                    if (filePath.contains(fileName)) {
                                        iter.remove();
                                        break;
                                    } else if (filePath.contains(fileName.replace("+", " "))) {
                                        iter.remove();
                                        break;
                                    } else if (filePath.contains(((ChatMessageFileItem) item.getFILE_REC().get(0)).getFileName().replace("'", ""))) {
                                        iter.remove();
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }
                    }
                    uploadObject.setMessages(chatSendingList);
                    // This assumes trObject is a JSONArray whose first object holds MSG_REC. That
                    // raw record is what goes to the socket.
                    sendChatMessageSocket(msgResponse.getRoomSrno(), msgResponse.getMsgRec().getMsgGb(), ((JSONArray) trObject).getJSONObject(0).getJSONArray("MSG_REC"), false);

                    // Once the queue is empty, the upload socket is closed and cleared. The first
                    // check covers a finishing activity and the second covers one that stays open.
                    if (isFinishing() && chatSendingList.size() == 0) {
                        disconnectSocket(uploadObject.getSocket());
                        uploadObject.setSocket(null);
                    }

                    if (uploadObject.getSocket() != null && chatSendingList.size() == 0) {
                        disconnectSocket(uploadObject.getSocket());
                        uploadObject.setSocket(null);
                    }

                    if (chatbotEnabled) {
                        sendChatBotMessage(msgResponse.getRoomSrno(), roomSrno, msgResponse.getMsgRec().getRoomChatSrno(), "CHATBOT_PUSH", chatListNativeCallback, trResult, chatbotExtra);
                    }
                    PrintLog.printSingleLog("sds", "addMessage // requestMSG_R001 // getItemCount() 11 >> " + chatAdapter.getItemCount());
                    // hasNext is updated after the socket send and the chatbot push, just before
                    // the record is merged.
                    pagination.setHasNext("Y".equals(msgResponse.getMoreYn()));
                    addMessageRecord(msgResponse.getMsgRec(), "E");
                    // A chatbot reply replaces the loading item in place. Otherwise the whole list
                    // is pushed to the adapter.
                    if (!TextUtils.isEmpty(msgResponse.getMsgRec().getChatbotMessage())) {
                        chatAdapter.updateChatBotItem(createLoadingItem(), msgResponse.getMsgRec().getChatbotMessage());
                    } else {
                        chatAdapter.updateItems(messageList);
                    }
                    PrintLog.printSingleLog("sds", "addMessage // requestMSG_R001 // getItemCount() 22 >> " + chatAdapter.getItemCount());
                    // This line expects at least one adapter item. On an empty adapter, get(-1)
                    // throws, and the outer catch then skips the scroll, the next send and the
                    // loading reset.
                    PrintLog.printSingleLog("jsh", "ROOM_CHAT_SRNO >>> " + chatAdapter.getItems().get(chatAdapter.getItemCount() - 1).getROOM_CHAT_SRNO());
                    scrollToBottomIfNeeded();

                    // 전송 대기 중인 다음 메시지 전송
                    for (ChatMessageItem sendingItem : chatSendingList) {
                        PrintLog.printSingleLog("sds", "addMessage // requestMSG_R001 // getIS_CHAT_BOT_LOADING >> " + sendingItem.getIS_CHAT_BOT_LOADING() + " // cntn >> " + sendingItem.getCNTN());
                        if (sendingItem.getIS_CHAT_BOT_LOADING()) {
                            continue;
                        }
                        boolean isBreak = false;
                        switch (sendingItem.getMSG_GB()) {
                            case "":
                            case "E":
                            case "X": {
                                isBreak = true;
                                if (!isTextMessageSending) {
                                    sendChatMessage(sendingItem);
                                }
                                break;
                            }
                            case "I":
                            case "F": {

                                PrintLog.printSingleLog("sds", "sendTest // requestMSG_R001 // chatSendingList // getMSG_GB >>> " + sendingItem.getMSG_GB() + " // isFileMessageSending >> " + isFileMessageSending);
                                if (!isFileMessageSending) {
                                    sendChatMessage(sendingItem);
                                }
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        if (isBreak) {
                            break;
                        }
                    }
                    break;

                case "N":
                    PrintLog.printSingleLog("sds", "requestMSG_R001 // srchGb >> " + srchGb + " // chatList.size() >> " + messageList.size() + " // isNeedSearchChattingLoad >> " + hasSearchWord);

                    // Both paginations take the same moreYn flag.
                    pagination.setHasNext("Y".equals(msgResponse.getMoreYn()));
                    downPagination.setHasNext("Y".equals(msgResponse.getMoreYn()));

                    // 채팅 메시지 적재
                    addChatMessage(msgResponse.getMsgRec(), srchGb, needScrollAfterPaging);

                    // Adapter refreshes are skipped while the activity is finishing.
                    if (!isFinishing()) {
                        // The search flag is used up once. After this refresh the list moves to
                        // the searched message, and later "N" loads only refresh.
                        if (hasSearchWord) {
                            hasSearchWord = false;
                            chatAdapter.updateItems(messageList);

                            scrollToMessage(extraChat.params.getRoomChatSrno());
                        } else {
                            chatAdapter.updateItems(messageList);

                        }
                    }
                    break;
            }
            // This is reached for every srchGb, including values no case handles, but not after an
            // exception. After an exception, pagination stays in its loading state.
            pagination.setLoading(false);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private AttachFileItem createAttachFileItem(ChatBotContent chatBotContent) {
        AttachFileItem attachFileItem = new AttachFileItem();
        // The file id is the fixed value shown, not one taken from the chatbot content. Name, size
        // and URL are copied.
        attachFileItem.setFileId("123");
        attachFileItem.setFileName(chatBotContent.getFileName());
        attachFileItem.setFileSize(chatBotContent.getFileSize());
        attachFileItem.setFileUrl(chatBotContent.getFileUrl());

        return attachFileItem;
    }

    private void goToBottom() {
        ivScrollToBottom.setVisibility(View.GONE);
        rlNewMessage.setVisibility(View.GONE);
        // When there are more pages after the loaded window, the room is reloaded from the newest
        // message instead of scrolled. The read position moves to endRoomChatSrno and the
        // completed list is emptied first.
        if (pagination.hasNext()) {

            // 채팅방 맨 아래로 이동 관련 변수 초기화
            lastReadSrno = endRoomChatSrno;
            lastInputText = lastReadSrno;
            chatCompleteList.clear();
            hideProgressDialog();

            PrintLog.printSingleLog("sds","goToBottom // COLABO2_CHAT_MSG_R001");
            chattingViewModel.requestChatMessage(this, extraChat.params.getRoomSrno(), lastReadSrno);
        } else {
            // The pending flag is set and not cleared here, so later scrollToLastIfPending calls
            // keep going to the end.
            hasPendingScroll = true;
            scrollToLastIfPending();
        }
    }

    private void markNeedScrollToBottom() {
        // This only sets initialLoadDone. No scroll happens here.
        initialLoadDone = true;
    }

    private void scrollToLastIfPending() {
        if (hasPendingScroll) {
            // This is the last index, or 0 for an empty list. For example, 25 messages give 24.
            chatLayoutManager.scrollToPosition(messageList.size() > 0 ? messageList.size() - 1 : 0);
        }
    }

    private void requestLostChatMessages() {
        try {

            PrintLog.printSingleLog("jsh", "Start RoomChatSrno >> " + lastInputText);
            PrintLog.printSingleLog("jsh", "END RoomChatSrno >> " + endRoomChatSrno);

            JSONArray jsonArray = new JSONArray();

            // 마지막 최대 10건의 ROOM_CHAT_SRNO 수집
            if (chatAdapter.getItems().size() < 10) {
                for (int i = 0; i < chatAdapter.getItems().size(); i++) {
                    PrintLog.printSingleLog("jsh", "get RoomChatSrno >>> " + chatAdapter.getItems().get(i).getROOM_CHAT_SRNO());
                    if (TextUtils.isDigitsOnly(chatAdapter.getItems().get(i).getROOM_CHAT_SRNO())) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ROOM_CHAT_SRNO", chatAdapter.getItems().get(i).getROOM_CHAT_SRNO());
                        jsonArray.put(jsonObject);
                    }
                }
            } else {
                for (int i = (chatAdapter.getItems().size() - 10); i < chatAdapter.getItems().size(); i++) {
                    PrintLog.printSingleLog("jsh", "get RoomChatSrno >>> " + chatAdapter.getItems().get(i).getROOM_CHAT_SRNO());
                    if (TextUtils.isDigitsOnly(chatAdapter.getItems().get(i).getROOM_CHAT_SRNO())) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("ROOM_CHAT_SRNO", chatAdapter.getItems().get(i).getROOM_CHAT_SRNO());
                        jsonArray.put(jsonObject);
                    }
                }
            }
            TX_FLOW_CHAT_LOST_CHECK_R001_REQ txFlowChatLostCheckR001Req = new TX_FLOW_CHAT_LOST_CHECK_R001_REQ(this, "FLOW_CHAT_LOST_CHECK_R001");
            txFlowChatLostCheckR001Req.setUserId(BizPref.Config.getUserId(this));
            txFlowChatLostCheckR001Req.setAuthKey(BizPref.Config.getRgsnDttm(this));
            txFlowChatLostCheckR001Req.setRoomSrno(extraChat.params.getRoomSrno());
            // Start and end are the first and last collected values. If none were collected,
            // getJSONObject(0) throws, the catch logs it, and no request is sent.
            txFlowChatLostCheckR001Req.setStartRoomChatSrno(jsonArray.getJSONObject(0).getString("ROOM_CHAT_SRNO"));
            txFlowChatLostCheckR001Req.setEndRoomChatSrno(jsonArray.getJSONObject(jsonArray.length() - 1).getString("ROOM_CHAT_SRNO"));
            txFlowChatLostCheckR001Req.setRoomChatSrnoList(jsonArray);

            // This local comTran hides the field of the same name, and the field is not used here.
            ComTran comTran = new ComTran(ChatActivity.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String initTR, Object trObject) {
                    super.msgTrRecv(initTR, trObject);
                    try {
                        TX_ROOM_CHAT_SRNO_REC reqRec = new TX_FLOW_CHAT_LOST_CHECK_R001_RES(ChatActivity.this, trObject, initTR).getRoomChatSrnoRec();
                        TX_COLABO2_CHAT_MSG_R001_REQ msgR001Req;
                        if (reqRec.getLength() > 0) {
                            reqRec.moveFirst();
                            boolean isEnd = reqRec.isEOR();
                            while (!isEnd) {
                                // Bombed and self-deleted messages are only logged. Every other
                                // reported number gets its own COLABO2_CHAT_MSG_R001 request with
                                // srchGb "E", and its result is handled as srchGb "N".
                                if ("Y".equals(reqRec.getBombYn()) || "Y".equals(reqRec.getSelfDeleteYn())) {
                                    PrintLog.printSingleLog("jsh", "Lost Message /// 폭파, 나만삭제 : " + reqRec.getRoomChatSrno());
                                } else {
                                    PrintLog.printSingleLog("jsh", "Lost Message /// Lost RoomChatSrno : " + reqRec.getRoomChatSrno());
                                    msgR001Req = new TX_COLABO2_CHAT_MSG_R001_REQ(ChatActivity.this, "COLABO2_CHAT_MSG_R001");
                                    msgR001Req.setUserId(BizPref.Config.getUserId(ChatActivity.this));
                                    msgR001Req.setRgsnDttm(BizPref.Config.getRgsnDttm(ChatActivity.this));
                                    msgR001Req.setRoomSrno(extraChat.params.getRoomSrno());
                                    msgR001Req.setRoomChatSrno(reqRec.getRoomChatSrno());
                                    msgR001Req.setMsgGb("E");
                                    ComTran comTran = new ComTran(ChatActivity.this, new BizInterfaceAdapter() {
                                        @Override
                                        public void msgTrRecv(String initTR, Object trObject) {
                                            super.msgTrRecv(initTR, trObject);
                                            try {
                                                sendSimpleMessage("N", "", "", trObject, initTR, true);
                                            } catch (Exception e) {
                                                PrintLog.printException(getClass().getCanonicalName(), e);
                                            }
                                        }
                                    });
                                    comTran.requestWithCommonUrl("COLABO2_CHAT_MSG_R001", msgR001Req.getSendMessage(), Boolean.FALSE);
                                }
                                reqRec.moveNext();
                                isEnd = reqRec.isEOR();
                            }
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.requestWithCommonUrl("FLOW_CHAT_LOST_CHECK_R001", txFlowChatLostCheckR001Req.getSendMessage(), Boolean.FALSE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private boolean hasGenericMenuInLastMessage() {

        boolean isLastMessageInGenericData = false;
        try {
            PrintLog.printSingleLog("sds", "hasLastMessageInGenericMenuData // chatAdapter.getItemCount() >> " + chatAdapter.getItemCount());
            PrintLog.printSingleLog("sds", "hasLastMessageInGenericMenuData // chatList.size >> " + messageList.size());

            if (chatAdapter.getItemCount() > 0) {
                // Only the last adapter item is inspected, and its CNTN must be the text of a JSON
                // object.
                String content = chatAdapter.getItem(chatAdapter.getItemCount() - 1).getCNTN();

                PrintLog.printSingleLog("sds", "hasLastMessageInGenericMenuData // content >> " + content);

                JSONObject jsonObject = new JSONObject(content);

                PrintLog.printSingleLog("sds", "hasLastMessageInGenericMenuData // jsonObject.has(generic) >> " + jsonObject.has("generic"));
                // getJSONArray throws when "generic" is missing, so such content already ends in
                // the catch and false is returned. Content that is not JSON ends the same way.
                PrintLog.printSingleLog("sds", "hasLastMessageInGenericMenuData // jsonObject.getJSONArray(generic) != null >> " + (jsonObject.getJSONArray("generic") != null));

                isLastMessageInGenericData = jsonObject.has("generic") && jsonObject.getJSONArray("generic") != null;
                PrintLog.printSingleLog("sds", "hasLastMessageInGenericMenuData // isLastMessageInGenericData >> " + isLastMessageInGenericData);
            }

            return isLastMessageInGenericData;
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return isLastMessageInGenericData;
    }

    private void scrollToLastItem() {
        // This uses the same index rule as scrollToLastIfPending, but without the pending check.
        chatLayoutManager.scrollToPosition(messageList.size() > 0 ? messageList.size() - 1 : 0);
    }

    private void requestSendience() {
        try {
          TX_COLABO2_CHAT_SENDIENCE_U004_REQ sendenceU004Req = new TX_COLABO2_CHAT_SENDIENCE_U004_REQ(this, "COLABO2_CHAT_SENDIENCE_U004");
          sendenceU004Req.setUserId(BizPref.Config.getUserId(this));
          sendenceU004Req.setRegDttm(BizPref.Config.getRgsnDttm(this));
          sendenceU004Req.setRoomSrno(extraChat.params.getRoomSrno());
          // The timer is sent as a decimal string and the bomb switch as "Y" or "N". The request
          // goes through the shared comTran field.
          sendenceU004Req.setBombTimer(bombTimer + "");
          sendenceU004Req.setBombModeYn(bombMessageOn ? "Y" : "N");

          comTran.requestWithCommonUrl("COLABO2_CHAT_SENDIENCE_U004", sendenceU004Req.getSendMessage(), Boolean.FALSE);
      } catch (Exception e) {
          PrintLog.printException(getClass().getCanonicalName(), e);
      }
    }

    /**
     * Sends a message to the chatbot only once its info has loaded; the check differs between
     * private and other servers.
     */
    private void checkBeforeSendChatBotMessage(String content, String userId, String userName, String selectedSugess) {
        PrintLog.printSingleLog("sds","checkBeforeSendSocketChatBotMessage // responseFlowChatbotInfoR001 is null ?? " + (chatBotInfo == null ? "null" : "not null"));
        if(CommonUtil.isZoomAuthEnabled(this)) {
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
        registerLayoutListeners();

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
        chatLayoutManager.setStackFromEnd(true);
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
        if ("T".equals(extraChat.params.getChatState())) {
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
            params.width = CommonUtil.dpToPxRounded(this, 10.0F);
            iv_attachFile.setLayoutParams(params);
            // These two requests fill the bot info and profile that checkBeforeSendChatBotMessage
            // waits on.
            requestChatbotInfo(extraChat.params.getChatbotId());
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
                String roomNM = extraChat.params.getRoomNm() + " - " + getString(R.string.CHAT_A_000) + "(" + String.format(getString(R.string.PRJINFO_A_018), extraChat.params.getParticipantCnt()) + ")";
                String enTemp = "USER_ID=" + BizPref.Config.getUserId(this) + "&RGSN_DTTM=" + BizPref.Config.getRgsnDttm(this) + "&M_VER=" + versionCode + "&VC_TTL=" + roomNM + "&VC_MEMO=" + roomNM;
                // The whole query string is AES-encrypted and appended after "?", so the server
                // receives the parameters only in encrypted form.
                enTemp = AES256Util.encrypt(enTemp, BizPref.Config.getAesKey());
                intent.putExtra("KEY_URL", BizPref.Config.getServerUrl() + "/flow_create_video_conference.act?" + enTemp);
                // Request code 200 identifies this result in onActivityResult.
                startActivityForResult(intent, 200);
            } else {
                if (Conf.IS_KT_MEET || Conf.isKtMeetDev) {
                    String uid = CommonUtil.extractLetters(BizPref.Config.getUserId(this));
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
                            if (CommonUtil.isZoomAuthEnabled(this) || Conf.USE_ZOOM_AUTH) {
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
                                            if ("Y".equals(res.getErrorYn())) {
                                                MaterialDialog.Builder builder = new MaterialDialog.Builder(ChatActivity.this)
                                                        .content(res.getErrorMessage())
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
        loadBuyInfo();
        restoreUploadingMessages();
        loadChatMessages();
        // A saved draft is restored only when there is no shared content, so shared text is not
        // overwritten.
        if (TextUtils.isEmpty(extraChat.params.getSchemeMessage())) chatSendEditor.setText(readExistingMessage());
    }

    private void onChatBotLoadingTimeout(ChatMessageItem item) {
        PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // removeChatBotLoadingItemInSendingList call after 20 sec");
        replaceChatBotLoadingItem(item);
    }
    private int pageLimit;
    private int[] offsets;
    private Emitter.Listener socketListener;
    private boolean isInitialized;

    /**
     * Saves the message through COLABO2_CHAT_MSG_R001 with MSG_GB "E", then relays the saved
     * record over the socket. Failures at either step are only logged.
     */
    private void sendChatMessage(String cntn, String roomSrno, Boolean isChatBot) {
        try {
            PrintLog.printSingleLog("sds", "sendMSG_R001 // " + "COLABO2_CHAT_MSG_R001");
            TX_COLABO2_CHAT_MSG_R001_REQ txFlowChatMsgR001Req = new TX_COLABO2_CHAT_MSG_R001_REQ(this, "COLABO2_CHAT_MSG_R001");
            txFlowChatMsgR001Req.setUserId(BizPref.Config.getUserId(ChatActivity.this));
            txFlowChatMsgR001Req.setRgsrNm(BizPref.Config.getUserName(ChatActivity.this));
            txFlowChatMsgR001Req.setRoomSrno(roomSrno);
            txFlowChatMsgR001Req.setCntn(cntn);
            // The message type is fixed to "E" whatever the caller sends.
            txFlowChatMsgR001Req.setMsgGb("E");

            new ComTran(ChatActivity.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String action, Object response) {
                    super.msgTrRecv(action, response);

                    try {
                        TX_COLABO2_CHAT_MSG_R001_RES txFlowChatMsgR001Res = new TX_COLABO2_CHAT_MSG_R001_RES(ChatActivity.this, response, action);
                        String roomSrno = txFlowChatMsgR001Res.getRoomSrno();
                        String accessId = txFlowChatMsgR001Res.getMsgRec().getRGSR_ID();

                        // The response is handled as a JSONArray. MSG_REC of its first element is
                        // forwarded to the socket along with the room and registrant returned by
                        // the server.
                        JSONObject resJsonObject = ((JSONArray) response).getJSONObject(0);
                        JSONArray msgRecs = resJsonObject.getJSONArray("MSG_REC");
                        sendChatMessageSocket(roomSrno, accessId, msgRecs, isChatBot);
                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_CHAT_MSG_R001", txFlowChatMsgR001Req.getSendMessage(), Boolean.FALSE);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void convertChatBotContent(ChatMessageItem item) {
        try {
            PrintLog.printSingleLog("sds", "convertChatBotContent // Content // type >> " + "T" + " // " + "================================================>>");

            int maxSize = 300;
            // The content is logged in 300-character chunks. 650 characters gives 3 chunks (0-300,
            // 300-600, 600-650). Exactly 600 characters also gives 3 chunks, the last one empty.
            int quotient = item.getCNTN().length() / maxSize + 1;
            for (int i = 0; i < quotient; i++) {
                PrintLog.printSingleLog("sds", "convertChatBotContent // Content >> " + item.getCNTN().substring(i * maxSize, quotient == i + 1 ? item.getCNTN().length() : (i + 1) * maxSize));
            }

            // CNTN must hold the bot message as JSON. If parsing throws, the item keeps no bot
            // message and nothing below runs.
            ChatBotMessageItem chatBotMessageItem = getGson(ChatBotMessageItem.class).fromJson(item.getCNTN(), ChatBotMessageItem.class);
            item.setCHAT_BOT_MESSAGE_ITEM(chatBotMessageItem);

            if (chatBotMessageItem.getGeneric() != null) {
                ArrayList<ChatBotGeneric> chatBotGenericList = chatBotMessageItem.getGeneric();
                for (int chatBotGenericListIndex = 0; chatBotGenericListIndex < chatBotGenericList.size(); ++chatBotGenericListIndex) {
                    ChatBotGeneric chatBotGeneric = chatBotGenericList.get(chatBotGenericListIndex);
                    PrintLog.printSingleLog("sds", "convertChatBotContent // chatBotGeneric // getText >> " + chatBotGeneric.getText() + " // getMessage >> " + chatBotGeneric.getMessage() + " // getMessageCode >> " + chatBotGeneric.getMessageCode());
                }
            }

            if (chatBotMessageItem.getQuickReplies() != null) {
                ArrayList<ChatBotQuickReply> chatBotQuickReplyList = chatBotMessageItem.getQuickReplies();
                for (int chatBotQuickReplyListIndex = 0; chatBotQuickReplyListIndex < chatBotQuickReplyList.size(); ++chatBotQuickReplyListIndex) {
                    ChatBotQuickReply chatBotQuickReply = chatBotQuickReplyList.get(chatBotQuickReplyListIndex);
                    PrintLog.printSingleLog("sds", "convertChatBotContent // chatBotQuickReply // getTitle >> " + chatBotQuickReply.getTitle() + " // getMessage >> " + chatBotQuickReply.getMessage() + " // getMessageCode >> " + chatBotQuickReply.getMessageCode());
                }
            }

            PrintLog.printSingleLog("sds", "convertChatBotContent // chatBotMessageItem.getLines() != null >> " + (chatBotMessageItem.getLines() != null));
            if (chatBotMessageItem.getLines() != null) {
                PrintLog.printSingleLog("sds", "convertChatBotContent // chatBotMessageItem.getLines() size >> " + chatBotMessageItem.getLines().size());
            }
            if (chatBotMessageItem.getLines() != null) {
                ArrayList<ChatBotLine> chatBotLineList = chatBotMessageItem.getLines();
                for (int chatBotLineListIndex = 0; chatBotLineListIndex < chatBotLineList.size(); ++chatBotLineListIndex) {
                    ChatBotLine chatBotLine = chatBotLineList.get(chatBotLineListIndex);
                    ArrayList<ChatBotCard> chatBotCardList = chatBotLine.getCards();

                    for (int chatBotCardListIndex = 0; chatBotCardListIndex < chatBotCardList.size(); ++chatBotCardListIndex) {
                        ChatBotCard chatBotCard = chatBotCardList.get(chatBotCardListIndex);
                        ArrayList<ChatBotContent> chatBotCardInnerContentList = chatBotCard.getContents();
                        for (ChatBotContent chatBotCardInnerContent : chatBotCardInnerContentList) {
                            PrintLog.printSingleLog("sds", "convertChatBotContent // getComponent >> " + chatBotCardInnerContent.getComponent());
                            // Unknown component names are ignored. "form-input" and "form-select"
                            // accumulate on the card, while every other component is set, so the
                            // last one of a kind wins. A null component throws inside the switch
                            // and stops the whole conversion in the outer catch.
                            switch (chatBotCardInnerContent.getComponent()) {
                                case "image":
                                    chatBotCard.setImage(chatBotCardInnerContent);
                                    break;
                                case "title":
                                    chatBotCard.setTitle(chatBotCardInnerContent);
                                    break;
                                case "description":
                                    chatBotCard.setDescription(chatBotCardInnerContent);
                                    break;
                                case "buttons":
                                    chatBotCard.setButtons(chatBotCardInnerContent);
                                    break;
                                case "file":
                                    chatBotCard.setFile(chatBotCardInnerContent);
                                    break;
                                case "form-title":
                                    chatBotCard.setFormTitle(chatBotCardInnerContent);
                                    break;
                                case "form-input":
                                    chatBotCard.addFormInput(chatBotCardInnerContent);
                                    break;
                                case "form-select":
                                    chatBotCard.addFormSelect(chatBotCardInnerContent);
                                    break;
                                case "form-submit":
                                    chatBotCard.setFormSubmit(chatBotCardInnerContent);
                                    break;
                            }
                        }
                    }
                }
            }

            // The first bot message sets up the generic menu. With generic items the panel is 82dp
            // tall and the menu is visible; without them the panel shrinks to 1dp and the menu
            // becomes INVISIBLE, so it still keeps its layout space.
            if (chatBotGenericAdapter.getItemCount() == 0) {
                PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // chatBotGenericAdapter.getItemCount() >> 0");
                if (item.getCHAT_BOT_MESSAGE_ITEM().getGeneric() != null && item.getCHAT_BOT_MESSAGE_ITEM().getGeneric().size() > 0) {
                    ArrayList<ChatBotGeneric> chatBotGenericList = item.getCHAT_BOT_MESSAGE_ITEM().getGeneric();
                    chatBotGenericAdapter.updateGenericItems(chatBotGenericList, item);
                    for (int chatBotGenericListIndex = 0; chatBotGenericListIndex < chatBotGenericList.size(); ++chatBotGenericListIndex) {
                        ChatBotGeneric chatBotGeneric = chatBotGenericList.get(chatBotGenericListIndex);
                        PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // chatBotGeneric // getText >> " + chatBotGeneric.getText() + " // getMessage >> " + chatBotGeneric.getMessage() + " // getMessageCode >> " + chatBotGeneric.getMessageCode());
                    }
                    slidingUpPanelLayout.setPanelHeight(CommonUtil.dpToPxRounded(this, 82.0F));
                    llGenericMenu.setVisibility(View.VISIBLE);
                    PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // llGenericMenu visible");
                } else {
                    slidingUpPanelLayout.setPanelHeight(CommonUtil.dpToPxRounded(this, 1.0F));
                    llGenericMenu.setVisibility(View.INVISIBLE);
                    PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // llGenericMenu gone");
                }
            } else {
                PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // chatBotGenericAdapter.getItemCount() >> " + chatBotGenericAdapter.getItemCount());
                PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // item.getROOM_CHAT_SRNO() >> " + item.getROOM_CHAT_SRNO() + " // chatBotGenericAdapter.getRoomChatSrno() >> " + chatBotGenericAdapter.getRoomChatSrno());
                // Once the menu is showing, only a message with a higher ROOM_CHAT_SRNO than the
                // one the adapter holds replaces it, so older messages loaded later cannot
                // overwrite a newer menu. A non-numeric srno throws NumberFormatException here,
                // which the outer catch logs. The panel height is left unchanged in this branch.
                if (item.getCHAT_BOT_MESSAGE_ITEM().getGeneric() != null && item.getCHAT_BOT_MESSAGE_ITEM().getGeneric().size() > 0 && Integer.parseInt(item.getROOM_CHAT_SRNO()) > chatBotGenericAdapter.getRoomChatSrno()) {
                    ArrayList<ChatBotGeneric> chatBotGenericList = item.getCHAT_BOT_MESSAGE_ITEM().getGeneric();
                    chatBotGenericAdapter.updateGenericItems(chatBotGenericList, item);
                    for (int chatBotGenericListIndex = 0; chatBotGenericListIndex < chatBotGenericList.size(); ++chatBotGenericListIndex) {
                        ChatBotGeneric chatBotGeneric = chatBotGenericList.get(chatBotGenericListIndex);
                        PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // chatBotGeneric // getText >> " + chatBotGeneric.getText() + " // getMessage >> " + chatBotGeneric.getMessage() + " // getMessageCode >> " + chatBotGeneric.getMessageCode());
                    }
                    PrintLog.printSingleLog("sds", "convertChatBotContent // showGeneric // llGenericMenu visible");
                }
            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    } // 마지막으로 읽은 메시지 이후의 메시지 개수

    /**
     * The list is reset before the adapter is created, so the adapter starts with the header row.
     */
    private void initParticipantList() {

        // 참여자 리스트 초기화
        resetParticipantList();

        // 참여자 리스트 adapter
        participantAdapter = new ChatParticipantAdapter(this, participantList, this);

        // 참여자 리스트 recycler view
        rvParticipant.setLayoutManager(new LinearLayoutManager(this));

        // Overscroll glow is turned off for the participant list.
        rvParticipant.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // 참여자 어댑터 연결
        rvParticipant.setAdapter(participantAdapter);

            rvParticipant.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int firstPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int lastCompletelyPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    int itemTotalCount = recyclerView.getLayoutManager().getItemCount();

                    PrintLog.printSingleLog("sds", "rvParticipant onScrolled // itemTotalCount >> " + itemTotalCount + " // firstPosition >> " + firstPosition + " // lastCompletelyPosition >> " + lastCompletelyPosition);

                    // Paging is only considered once at least 20 rows are loaded.
                    if (itemTotalCount >= 20) {
                        // 리스트 가장 아래 근처 도달 시
                        int r = lastCompletelyPosition;
                        // The next participant page is requested when the last fully visible row
                        // is past total minus 25. With 40 rows that means any position above 15;
                        // with exactly 20 rows the bound is -5, so any scroll qualifies.
                        if (r > (itemTotalCount - 25)) {

                            // 페이징 처리
                            if (pagination2.isLoading()) {
                                return;
                            }

                            if (pagination2.hasNext()) {
                                pagination2.setLoading(true);
                                loadMoreParticipant();
                            }
                        }

                    }
                }
            });

    }

    /**
     * Same as sendMessageWithMediaAndExtra with an empty extra.
     */
    private void sendMessageWithMedia(String objCntsNm, String ftype, String pathname, ArrayList<ChatMessageFileItem> files, ArrayList<ChatMessageImageItem> images, EMOTICON_RECORD emotiInfo) {
        sendMessageWithMediaAndExtra(objCntsNm, ftype, pathname, files, images, emotiInfo, "");
    }

    // 조회된 메시지 레코드를 채팅 아이템으로 변환하여 목록에 추가
    private void addMessageRecords(TX_FLOW_CHAT_SRCH_MSG_R001_RES_MSG_REC txFlowChatSrchMsgR001ResMsgRec, String loadType) {
        try {
            txFlowChatSrchMsgR001ResMsgRec.moveFirst();
            while (!txFlowChatSrchMsgR001ResMsgRec.isEOR()) {
                ChatMessageItem chatMessageItem = new ChatMessageItem();
                chatMessageItem.setROOM_SRNO(txFlowChatSrchMsgR001ResMsgRec.getRoomSrno());
                chatMessageItem.setROOM_CHAT_SRNO(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno());
                chatMessageItem.setCNTN(txFlowChatSrchMsgR001ResMsgRec.getCntn());
                chatMessageItem.setRGSR_ID(txFlowChatSrchMsgR001ResMsgRec.getRgsrId());
                chatMessageItem.setRGSR_USE_INTT_ID(txFlowChatSrchMsgR001ResMsgRec.getRgsrUseInttId());
                chatMessageItem.setRGSR_NM(txFlowChatSrchMsgR001ResMsgRec.getRgsrNm());
                chatMessageItem.setRGSR_CORP_NM(txFlowChatSrchMsgR001ResMsgRec.getRgsrCorpNm());
                chatMessageItem.setRGSR_DVSN_NM(txFlowChatSrchMsgR001ResMsgRec.getRgsrDvsnNm());
                chatMessageItem.setRGSN_DTTM(txFlowChatSrchMsgR001ResMsgRec.getRgsnDttm());
                chatMessageItem.setMSG_GB(txFlowChatSrchMsgR001ResMsgRec.getMsgGb());
                chatMessageItem.setEMOTI_PATH(txFlowChatSrchMsgR001ResMsgRec.getEmotiPath());
                chatMessageItem.setOBJ_CNTS_NM(txFlowChatSrchMsgR001ResMsgRec.getObjCntsNm());
                chatMessageItem.setPREVIEW_CNTN(txFlowChatSrchMsgR001ResMsgRec.getPreviewCntn());
                chatMessageItem.setPREVIEW_GB(txFlowChatSrchMsgR001ResMsgRec.getPreviewGb());
                chatMessageItem.setPREVIEW_IMG(txFlowChatSrchMsgR001ResMsgRec.getPreviewImg());
                chatMessageItem.setPREVIEW_LINK(txFlowChatSrchMsgR001ResMsgRec.getPreviewLink());
                chatMessageItem.setPREVIEW_TTL(txFlowChatSrchMsgR001ResMsgRec.getPreviewTtl());
                chatMessageItem.setPREVIEW_TYPE(txFlowChatSrchMsgR001ResMsgRec.getPreviewType());
                chatMessageItem.setPREVIEW_VIDEO(txFlowChatSrchMsgR001ResMsgRec.getPreviewVideo());
                chatMessageItem.setPRFL_PHTG(txFlowChatSrchMsgR001ResMsgRec.getPrflPhtg());
                chatMessageItem.setBOMB_YN(txFlowChatSrchMsgR001ResMsgRec.getBombYn());
                chatMessageItem.setLONG_YN(txFlowChatSrchMsgR001ResMsgRec.getLongYn());
                chatMessageItem.setCONVT_CNTN(txFlowChatSrchMsgR001ResMsgRec.getConvtCntn());

                if (chatAdapter.getItemPosition(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno()) > -1
                        && TextUtils.isEmpty(messageList.get(chatAdapter.getItemPosition(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno()) - 1).getCHAT_PREVIEW_LINK())) {
                    chatMessageItem.setCHAT_PREVIEW_CNTN(messageList.get(chatAdapter.getItemPosition(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno())).getCHAT_PREVIEW_CNTN());
                    chatMessageItem.setCHAT_PREVIEW_GB(messageList.get(chatAdapter.getItemPosition(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno())).getCHAT_PREVIEW_GB());
                    chatMessageItem.setCHAT_PREVIEW_IMG(messageList.get(chatAdapter.getItemPosition(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno())).getCHAT_PREVIEW_IMG());
                    chatMessageItem.setCHAT_PREVIEW_TTL(messageList.get(chatAdapter.getItemPosition(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno())).getCHAT_PREVIEW_TTL());
                    chatMessageItem.setCHAT_PREVIEW_LINK(messageList.get(chatAdapter.getItemPosition(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno())).getCHAT_PREVIEW_LINK());
                    chatMessageItem.setCHAT_PREVIEW_TYPE(messageList.get(chatAdapter.getItemPosition(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno())).getCHAT_PREVIEW_TYPE());
                    chatMessageItem.setCHAT_PREVIEW_VIDEO(messageList.get(chatAdapter.getItemPosition(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno())).getCHAT_PREVIEW_VIDEO());
                } else {
                    chatMessageItem.setCHAT_PREVIEW_CNTN(txFlowChatSrchMsgR001ResMsgRec.getChatPreviewCntn());
                    chatMessageItem.setCHAT_PREVIEW_GB(txFlowChatSrchMsgR001ResMsgRec.getChatPreviewGb());
                    chatMessageItem.setCHAT_PREVIEW_IMG(txFlowChatSrchMsgR001ResMsgRec.getChatPreviewImg());
                    chatMessageItem.setCHAT_PREVIEW_TTL(txFlowChatSrchMsgR001ResMsgRec.getChatPreviewTtl());
                    chatMessageItem.setCHAT_PREVIEW_LINK(txFlowChatSrchMsgR001ResMsgRec.getChatPreviewLink());
                    chatMessageItem.setCHAT_PREVIEW_TYPE(txFlowChatSrchMsgR001ResMsgRec.getChatPreviewType());
                    chatMessageItem.setCHAT_PREVIEW_VIDEO(txFlowChatSrchMsgR001ResMsgRec.getChatPreviewVideo());
                }

                splitLongMessage(chatMessageItem);

                chatMessageItem.setFILE_REC(convertFileRecords(txFlowChatSrchMsgR001ResMsgRec.getFileRec()));
                chatMessageItem.setIMG_REC(getImageItemsFromRec(txFlowChatSrchMsgR001ResMsgRec.getImgRec()));
                if (loadType == "E") {
                    chatMessageItem.setLOAD_IMG("Y");
                } else {
                    chatMessageItem.setLOAD_IMG("N");
                }

                // 뷰 타입 처리
                switch (chatMessageItem.getMSG_GB()) {
                    case "":
                    case "I":
                    case "F":
                    case "E":
                    case "X":
                        // 본인이 등록한 메시지 여부에 따라 분기
                        if (chatMessageItem.getRGSR_ID().equals(BizPref.Config.getUserId(this))) {
                            chatMessageItem.setVIEW_TYPE("0");
                        } else {
                            chatMessageItem.setVIEW_TYPE("1");
                        }
                        break;
                    case "D":
                        chatMessageItem.setVIEW_TYPE("2");
                        break;
                    case "A":
                        chatMessageItem.setVIEW_TYPE("3");
                        break;
                    case "C":
                    case "U":
                        chatMessageItem.setVIEW_TYPE("4");
                        break;
                    default:
                        chatMessageItem.setVIEW_TYPE("2");
                }

                // The date header and visibility are decided before the item is added to
                // chatCompleteList.
                insertDateHeader(chatMessageItem, loadType);

                updateVisibilityAt(chatMessageItem, loadType);

                switch (loadType) {
                    case "I":
                        // Unread counting is inclusive: records whose srno is equal to or above
                        // lastReadSrno are counted. If lastReadSrno is empty, nothing is counted.
                        if (!TextUtils.isEmpty(lastReadSrno) && Integer.parseInt(txFlowChatSrchMsgR001ResMsgRec.getRoomChatSrno()) >= Integer.parseInt(lastReadSrno)) {
                            newMessageCount++;
                        }
                        chatCompleteList.add(chatMessageItem);
                        break;
                    case "N":
                        chatCompleteList.add(chatMessageItem);
                        break;
                    case "P":
                        // 이전 메시지는 맨 앞에 삽입
                        prependedCount++;
                        // Each "P" record goes to index 0, so arrival order is reversed. Records
                        // 5, 4, 3 arriving in that order leave the front of the list as 3, 4, 5,
                        // and prependedCount grows by 3.
                        chatCompleteList.add(0, chatMessageItem);
                        break;
                    case "E":
                        chatCompleteList.add(chatMessageItem);
                        break;
                }

                txFlowChatSrchMsgR001ResMsgRec.moveNext();
            }

            // The top date header is added when the list has reached its oldest message. That is
            // the case when an initial ("I") load returns a page shorter than 20, when a "P" load
            // has no previous page, or when an "E" load leaves exactly one item in the list.
            if (("I".equals(loadType) && txFlowChatSrchMsgR001ResMsgRec.getLength() < 20) ||
                    ("P".equals(loadType) && !pagination.hasPreviousPage()) ||
                    ("E".equals(loadType) && chatCompleteList.size() == 1)) {

                insertTopDateHeader(loadType);
            }

            // The list is refreshed once, after all records are added. If a record throws partway
            // through, the items already added stay in chatCompleteList and no refresh happens.
            refreshChatData(false);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * The list always starts with one header row of item type "2", so it is never empty after a
     * reset. participantList must already exist.
     */
    private void resetParticipantList() {
        participantList.clear();

        ChatParticipantItem chatParticipantItem = new ChatParticipantItem();
        chatParticipantItem.setItemType("2");
        chatParticipantItem.setName(getString(R.string.CHAT_A_024));
        participantList.add(chatParticipantItem);
    }

    /**
     * The flag is only ever set here, never cleared.
     */
    private void setLoadComplete() {
        this.isLoadComplete = true;
    }

    /**
     * Same as sendMessageWithMediaAndPayload with a null value and an empty final argument.
     */
    private void sendMessageWithMediaAndExtra(String objCntsNm, String ftype, String pathname, ArrayList<ChatMessageFileItem> files, ArrayList<ChatMessageImageItem> images, EMOTICON_RECORD emotiInfo, String extra) {
        addMessage(objCntsNm, ftype, pathname, files, images, emotiInfo, extra, null, "");
    }

    // ID 리스트 파싱
    private void parseIdList(String idList) {
        try {
            String[] ids = idList.split(",");
            for (String id : ids) {
                participantIds.add(id);
            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * In search mode the input bar and project shortcut are hidden and the room name and count
     * come from the intent extras. Chatbot rooms also hide the project shortcut. The
     * scroll-to-bottom button is always reset to hidden.
     */
    private void updateRoomHeader() {
        lastReadSrno = extraChat.params.getRoomChatSrno();
        if (isSearchMode || chatbotEnabled) {
            llProjectMove.setVisibility(View.GONE);
        } else {
            llProjectMove.setVisibility(View.VISIBLE);
        }
        fl_inputBar.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        ivScrollToBottom.setVisibility(View.GONE);
        if (isSearchMode) {
            llSearchChatting.setVisibility(View.GONE);
            tvChatRoomName.setText(extraChat.params.getRoomNm());
            tvParticipantCount.setText(extraChat.params.getParticipantCnt());
            flBackToChattingRoom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a local message and queues it. Text kinds ("X", "E" and "") go through the text gate,
     * and "I" and "F" go through the file gate. Any other msgGb builds an item that is neither
     * listed nor sent, though goToBottom still runs. A null msgGb throws in the switch and is only
     * logged by the catch below.
     */
    private void addMessage(String cntn, String msgGb, String vcSrno,
                            ArrayList<ChatMessageFileItem> fileArrayList,
                            ArrayList<ChatMessageImageItem> imageArrayList,
                            EMOTICON_RECORD emotiRec,
                            String jsonMessageCode,
                            JSONObject reqJson,
                            String api_key) {

        try {
            PrintLog.printSingleLog("sds", "addMessage // sendMessage // isTextMessageSending >> " + isTextMessageSending);

            ChatMessageItem item = new ChatMessageItem();

            item.setROOM_SRNO(extraChat.params.getRoomSrno());
            item.setROOM_CHAT_SRNO(UUID.randomUUID().toString());    //고유키
            item.setRGSR_ID(BizPref.Config.getUserId(ChatActivity.this));
            item.setMSG_GB(msgGb);
            item.setVIEW_TYPE("0");
            if (chatbotEnabled) {
                // Chatbot rooms never show an unread count on the user's own message.
                item.setNOT_READ_CNT("0");
            } else {
                // Example: with 5 ids in participantIds, the count is "4".
                item.setNOT_READ_CNT(Integer.toString(participantIds.size() - 1));
            }            //자신이 보낸 것이므로 본인 제외
            item.setRGSN_DTTM(getSeoulTimestamp());
            item.setPREVIEW_CNTN("");    //not null..
            item.setPREVIEW_GB("");    //not null..
            item.setPREVIEW_IMG("");    //not null..
            item.setPREVIEW_LINK("");    //not null..
            item.setPREVIEW_TTL("");    //not null..
            item.setPREVIEW_TYPE("");    //not null..
            item.setPREVIEW_VIDEO("");    //not null..
            item.setCNTN(cntn);    //받는 데이터 그대로 셋팅
            item.setTIME_VISIBILITY(false);
            item.setPRFL_VISIBILITY(false);
            item.setFAIL_VISIBILITY(false); //기본값 false
            item.setALL_VISIBILITY(false); //기본값 false
            item.setLINK_VISIBILITY(false); //기본값 false
            item.setMORE_VISIBILITY("INIT");

            item.setBOMB_YN(bombMessageOn ? "Y" : "N");
            item.setBOMB_TIMER(String.valueOf(bombTimer));
            // A message without an emoticon stores "" rather than null.
            item.setEMOTI_PATH((emotiRec == null ? "" : emotiRec.getEMOTI_PATH()));
            item.setSELF_READ_YN("Y"); //자기가 보낸 메시지
            item.setRGSR_NM(BizPref.Config.getUserName(ChatActivity.this));
            item.setPRFL_PHTG(BizPref.Config.getProfilePhoto(ChatActivity.this)); // 프로필 이미지
            item.setVC_SRNO(vcSrno);

            PrintLog.printSingleLog("sds", "sendMessage // jsonMessageCode >> " + jsonMessageCode);

            if (!TextUtils.isEmpty(jsonMessageCode)) {
                item.setJSON_MESSAGE_CODE(jsonMessageCode);
            }

            // JSONObject.toString() yields at least "{}", so in effect only a null reqJson or an
            // empty api_key keeps these fields unset.
            if (!(reqJson == null) && !TextUtils.isEmpty(reqJson.toString()) && !TextUtils.isEmpty(api_key)) {
                item.setREQUEST_JSON_MESSAGE(reqJson);
                item.setREQUEST_JSON_MESSAGE_API_KEY(api_key);
            }


            // funcDeployList must already be loaded. Department and title are attached only when
            // CHAT_JBCL_VIEW is set and the profile has arrived.
            if (!TextUtils.isEmpty(funcDeployList.getCHAT_JBCL_VIEW())) {
                if (userProfile != null) {
                    item.setRGSR_DVSN_NM(userProfile.getDVSN_NM());
                    item.setJBCL_NM(userProfile.getJBCL_NM());
                }
            }

            switch (msgGb) {
                case "X":
                case "E":
                case "":
                    item.setPROGRESS_VISIBILITY(false);
                    // Only text messages get a shortened preview. File and image items keep
                    // ALL_VISIBILITY false.
                    splitLongMessage(item);
                    PrintLog.printSingleLog("sds", "sendMessage // add send list // before count >> " + chatAdapter.getItemCount());
                    // In chatbot rooms the message is shown together with a loading placeholder
                    // instead of going onto the sending list.
                    if (chatbotEnabled) {
                        appendNewMessages(item, createChatBotLoadingItem(item));
                    } else {
                        addSendingMessage(item);
                    }
                    PrintLog.printSingleLog("sds", "sendMessage // add send list // after count >> " + chatAdapter.getItemCount());
                    // Text and file sends use separate flags, so a text can go out while a file is
                    // still uploading. While a text send is in flight, this item only waits in the
                    // list.
                    if (!isTextMessageSending) {
                        sendChatMessage(item);
                    }
                    break;
                case "I":
                    item.setPROGRESS_VISIBILITY(true);
                    item.setIMG_REC(imageArrayList);
                    addSendingMessage(item);
                    if (!isFileMessageSending) {
                        sendChatMessage(item);
                    }
                    break;
                case "F":
                    item.setPROGRESS_VISIBILITY(true);
                    item.setFILE_REC(fileArrayList);
                    addSendingMessage(item);
                    if (!isFileMessageSending) {
                        sendChatMessage(item);
                    }
                    break;
            }

            goToBottom();

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }

    }

    // 메시지 길이에 따른 자르기
    private void splitLongMessage(ChatMessageItem item) {
        String cntn = item.getCNTN();
        if (cntn.length() <= 375) {
            item.setALL_VISIBILITY(false); //기본값 false
            int nLineCount = 0;
            for (int j = 0; j < cntn.length(); j++) {
                if (cntn.charAt(j) == '\n') {
                    nLineCount++;
                    if (nLineCount == 15) {
                        item.setALL_VISIBILITY(true);
                        // j points at the 15th newline, so the cut keeps exactly 15 lines.
                        item.setCONVT_CNTN(cntn.substring(0, j) + "...");
                        item.setLONG_YN("Y");
                        break;
                    }
                }
            }
        } else {
            item.setALL_VISIBILITY(true);
            item.setCONVT_CNTN(cntn.substring(0, 375) + "...");
            item.setLONG_YN("Y");
        }
    }

    private void initViews() {
        // 메뉴 아이템
        String[] strMenuList = {getString(R.string.CHAT_A_021), getString(R.string.CHAT_A_022), getString(R.string.CHAT_A_023)};
        int images[] = {R.drawable.carmera, R.drawable.album_icon, R.drawable.attachment};
        for (int i = 0; i < strMenuList.length; i++) {
            menuItems.add(new MenuItem(strMenuList[i], images[i]));
        }

        // extraChat must be set before the upload object, which is looked up by the room serial
        // from the extras. setupBotRoom runs last for the same reason.
        extraChat = new Extra_Chat(this, getIntent());
        uploadObject = uploadUtil.getUploadObject(extraChat.params.getRoomSrno());

        if (!TextUtils.isEmpty(extraChat.params.getSchemeMessage())) {
            chatSendEditor.setText(extraChat.params.getSchemeMessage());
        }

        setupBotRoom();
    }

    /**
     * Stored failed messages are wiped and saved before the room info is refetched. DEL_USER_REC
     * arrives as a JSON array inside a string. An empty array throws from getJSONObject(0) to the
     * caller.
     */
    private void removeDeletedUsers(JSONObject response) throws Exception {
        failedMessages.clear();
        saveFailedMessages();
        requestChatRoomInfo();

        JSONArray userRec = new JSONArray(response.getString("DEL_USER_REC"));
        // Only the first removed user is compared with the current user.
        String chattingUserId = userRec.getJSONObject(0).getString("IN_RCVR_USER_ID");
        // 자신이 강퇴당했을 경우
        if (chattingUserId.equals(BizPref.Config.getUserId(this))) {
            JSONObject inviterObject = new JSONObject();
            inviterObject.put("CHAT_CODE", "USER0004");
            // For USER codes, ROOM_SRNO carries the target user id and CHATTING_ROOM_SRNO carries
            // the chat room.
            inviterObject.put("ROOM_SRNO", BizPref.Config.getUserId(this));
            inviterObject.put("CHATTING_ROOM_SRNO", extraChat.params.getRoomSrno());
            socket.emit("sendMessage", inviterObject);
            // The activity closes right after the notice is emitted. The participant lists are
            // left untouched.
            finish();
        }
        // 강퇴당한 유저가 자기 자신이 아닐경우
        else {
            boolean isChanged = false;
            for (int j = 0; j < userRec.length(); j++) {
                JSONObject tempObj = userRec.getJSONObject(j);
                // ArrayList.remove(Object) drops only the first equal id.
                participantIds.remove(tempObj.getString("IN_RCVR_USER_ID"));
                for (int i = 0; i < participantList.size(); i++) {
                    if (!TextUtils.isEmpty(participantList.get(i).getUserId())) {
                        if (participantList.get(i).getUserId().equals(tempObj.getString("IN_RCVR_USER_ID"))) {
                            // 참여자 목록에서 이름 찾고 제거하기
                            participantList.remove(i);
                            isChanged = true;
                            break;
                        }
                    }
                }
            }
            // The adapter is refreshed only when some participant was actually found.
            if (isChanged) {
                PrintLog.printSingleLog("jsh", "participantList >>> update");
                participantAdapter.setParticipants(participantList, extraChat.params.getRoomMasterId());
            }
        }
    }

    /**
     * 파일 업로드 시작
     */
    private void addFileMessage(JSONArray fileCloudArray, ArrayList<ChatMessageFileItem> fileArrayList) {
        ChatMessageItem item = new ChatMessageItem();

        item.setROOM_SRNO(extraChat.params.getRoomSrno());
        item.setROOM_CHAT_SRNO(UUID.randomUUID().toString());    //고유키
        item.setRGSR_ID(BizPref.Config.getUserId(ChatActivity.this));
        item.setMSG_GB("F");
        item.setVIEW_TYPE("0");
        item.setNOT_READ_CNT(Integer.toString(participantIds.size() - 1));            //자신이 보낸 것이므로 본인 제외
        item.setRGSN_DTTM(getSeoulTimestamp());
        item.setPREVIEW_CNTN("");    //not null..
        item.setPREVIEW_GB("");    //not null..
        item.setPREVIEW_IMG("");    //not null..
        item.setPREVIEW_LINK("");    //not null..
        item.setPREVIEW_TTL("");    //not null..
        item.setPREVIEW_TYPE("");    //not null..
        item.setPREVIEW_VIDEO("");    //not null..
        item.setCNTN("");
        item.setTIME_VISIBILITY(false);
        item.setPRFL_VISIBILITY(false);
        item.setFAIL_VISIBILITY(false); //기본값 false
        item.setALL_VISIBILITY(false); //기본값 false
        item.setLINK_VISIBILITY(false); //기본값 false
        item.setMORE_VISIBILITY("INIT");

        item.setBOMB_YN(bombMessageOn ? "Y" : "N");
        item.setBOMB_TIMER(String.valueOf(bombTimer));
        item.setEMOTI_PATH("");
        item.setSELF_READ_YN("Y");
        item.setRGSR_NM(BizPref.Config.getUserName(ChatActivity.this));
        item.setPRFL_PHTG(BizPref.Config.getProfilePhoto(ChatActivity.this)); // 프로필 이미지
        item.setVC_SRNO("");

        item.setFILE_CLOUD_REC(fileCloudArray);
        item.setFILE_REC(fileArrayList);
        item.setPROGRESS_VISIBILITY(true);


        if (!TextUtils.isEmpty(funcDeployList.getCHAT_JBCL_VIEW())) {
            if (userProfile != null) {
                item.setRGSR_DVSN_NM(userProfile.getDVSN_NM());
                item.setJBCL_NM(userProfile.getJBCL_NM());
            }
        }

        chatSendingList.add(item);
        // The upload object gets the same list instance, so later changes to chatSendingList are
        // visible through it.
        uploadObject.setMessages(chatSendingList);
        refreshChatData(true);

        if (!isFileMessageSending) {
            sendChatMessage(item);
        }

    }

    private AttachFileItem convertFileItem(ChatMessageFileItem item) {
        AttachFileItem fileItem = new AttachFileItem();
        fileItem.setFileOwner(item.getFileOwner());
        fileItem.setFileDate(item.getFileDate());
        fileItem.setFileName(item.getFileName());
        fileItem.setFileSize(item.getFileSize());
        fileItem.setFileExtension(item.getFileExtension());
        fileItem.setFilePath(item.getFilePath());
        // Null-safe: anything but "Y", including null, becomes false.
        fileItem.setFileThumbnail(item.getFileThumbnail() != null && item.getFileThumbnail().equals("Y"));
        // Only "Y" passes through. Null and every other value become "N".
        fileItem.setFileMime(item.getFileMime() != null && item.getFileMime().equals("Y") ? "Y" : "N");
        // The server's ATCH_URL (kept in filePath) is what onFileItemClick opens and openAttachment downloads.
        fileItem.setFileId(item.getFilePath());
        fileItem.setFileUrl(item.getFilePath());
        fileItem.setDownloadPath(item.getFilePath());
        return fileItem;
    }

    private void loadChatMessages() {
        // Replaces the in-memory list with the stored one instead of merging the two.
        failedMessages = loadFailMessages();
    }

    private void requestFileSave() {
        hideProgressDialog();
        msgTrSend("FLOW_FILE_SAVE_R001");
    }

    /**
     * Picks one of three request shapes. CHATBOT_IN is the room entry. The user-info shape reads
     * userProfile, which must be loaded by then. Everything else gets the plain shape. chatBotInfo
     * must be non-null. Every failure is only logged.
     */
    private void sendChatBotMessage(String room_srno, String room_chat_srno, String cntn, String context, String jsonMessageCode, JSONObject reqJson, String api_key) {
        try {
            PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // context >> " + context + " // cntn >> " + cntn);
            PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // context >> " + context + " // jsonMessageCode >> " + jsonMessageCode);
            CHAT0012_REQ_DATA chat0012_req_data;
            if ("CHATBOT_IN".equals(context)) {
                PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // context in");
                chat0012_req_data = new CHAT0012_REQ_DATA(BizPref.Config.getUserId(this), FormatUtil.getCurrentTime(), room_srno, room_chat_srno, "Y", context, cntn);
            } else if (CommonUtil.isEnergyTenantConfig(this) || chatBotInfo.getCHATBOT_ID().equals("soilbot")) {
                PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // examplecorp");
                chat0012_req_data = new CHAT0012_REQ_DATA(BizPref.Config.getUserId(this), FormatUtil.getCurrentTime(), room_srno, room_chat_srno, "Y", context, cntn, userProfile.getDVSN_CD(), userProfile.getDVSN_NM(), userProfile.getRSPT_NM(), jsonMessageCode);
            } else {
                PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // else");
                chat0012_req_data = new CHAT0012_REQ_DATA(BizPref.Config.getUserId(this), FormatUtil.getCurrentTime(), room_srno, room_chat_srno, "Y", context, cntn);
            }

            CHAT0012 chat0012 = new CHAT0012("CHAT0012", chatBotInfo.getENGINE_URL(), chat0012_req_data);
            // Engines whose URL contains "/OpenGate" are reached over HTTP. The CHAT0012 object is
            // then only logged.
            if (chatBotInfo.getENGINE_URL().contains("/OpenGate")) {
                if ("CHATBOT_IN".equals(context)) {
                    // Room entry always asks for response code "MSG_JSON_0".
                    requestChatBotResponse(chatBotInfo.getCHATBOT_ID(), room_srno, room_chat_srno, "MSG_JSON_" + "0");
                } else if (reqJson == null || TextUtils.isEmpty(api_key)) {
                    requestChatBotResponse(chatBotInfo.getCHATBOT_ID(), room_srno, room_chat_srno, "MSG_JSON_" + jsonMessageCode);
                } else {
                    // The bot reply is requested only after this call succeeds. On error nothing
                    // more happens, and the loading placeholder is left to the timeout below.
                    FlowApiUtils.sendJsonRequest(this, reqJson, api_key, new FlowListener() {
                        @Override
                        public void onSuccess(Object obj, Object response) {
                            PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // onSuccess >> " + response.toString());
                            requestChatBotResponse(chatBotInfo.getCHATBOT_ID(), room_srno, room_chat_srno, "MSG_JSON_" + jsonMessageCode);
                        }

                        @Override
                        public void onError(Object requestData, String response) {
                            PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // onFailure >> " + response);
                        }
                    });
                }
            } else {
                // The random-chat request is emitted before the CHAT0012 message on the same
                // socket.
                JSONObject requestRandomChat = new JSONObject();
                requestRandomChat.put("ROOM_SRNO", room_srno);
                socket.emit("requestRandomChat", requestRandomChat);
                socket.emit("sendMessage", new JSONObject(gson.toJson(chat0012)));
            }
            PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // chat0012ReqData >> " + gson.toJson(chat0012_req_data));
            PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // chat0012 >> " + gson.toJson(chat0012));
            // 챗봇 로딩 메시지가 있으면 응답 대기 시간이 지난 뒤 처리한다.
            ChatMessageItem chatBotLoadingMessageItem = getChatBotLoadingMessageItem();
            if (!(chatBotLoadingMessageItem == null)) {
                PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // chatBotLoadingMessageItem not null >> " + chatBotLoadingMessageItem.getIS_CHAT_BOT_LOADING());
                // Example: a 30-second connection timeout gives 30000 ms before the placeholder is
                // checked.
                int delay = getConnectionTimeoutSec() * 1000;
                // The Handler is bound to the looper of the calling thread.
                new Handler().postDelayed(() -> ChatActivity.this.onChatBotLoadingTimeout(chatBotLoadingMessageItem), delay);
            } else {
                PrintLog.printSingleLog("sds", "sendSocketChatBotMessage // chatBotLoadingMessageItem is null ");
            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private AttachFileItem convertImageItem(ChatMessageImageItem item) {
        AttachFileItem fileItem = new AttachFileItem();
        fileItem.setFileName(item.getImageName());
        fileItem.setFileSize(item.getImageOrigin());
        fileItem.setFileExtension(item.getImageHeight());
        fileItem.setFilePath(item.getImageSize());
        fileItem.setFileThumbnail(item.getImageMime() != null && item.getImageMime().equals("Y"));
        fileItem.setFileMime(item.getImageUri() == null || !item.getImageUri().equals("Y") ? "N" : "Y");
        return fileItem;
    }

    private void setupViewModel() {
        chattingViewModel = new ChattingListViewModel();
        // The request is issued before the result observer is attached.
        chattingViewModel.requestBuy(this);
        chattingViewModel.getBuyResult().observe(this, response -> applyBuyResponse2(response));
    }

    private void requestChatSearch() {
        msgTrSend("FLOW_CHAT_SRCH_MSG_R001");
    }

    /**
     * is_delivery must not be null, because unboxing it throws. When it is false, IS_DELIVERY is
     * left out of the payload rather than sent as false.
     */
    private void sendChatMessageSocket(String room_srno, String msg_gb, JSONArray msg_rec, Boolean is_delivery) throws Exception {
        JSONObject chatObject = new JSONObject();
        chatObject.put("CHAT_CODE", "CHAT0001");
        chatObject.put("ROOM_SRNO", room_srno);
        chatObject.put("ANDROID_ID", BizPref.Device.getDeviceId(this));
        chatObject.put("MSG_REC", msg_rec);
        if (is_delivery) {
            chatObject.put("IS_DELIVERY", true);
        }
        socket.emit("sendMessage", chatObject);

        // Messages of kind "A" reach only the room. Every other kind also sends one USER0001
        // notice per participant id, including the sender's own id.
        if (!msg_gb.equals("A")) {
            for (String person : participantIds) {
                JSONObject userObject = new JSONObject();
                userObject.put("CHAT_CODE", "USER0001");
                userObject.put("ROOM_SRNO", person);
                userObject.put("CHATTING_ROOM_SRNO", room_srno);
                userObject.put("MSG_REC", msg_rec);
                socket.emit("sendMessage", userObject);
                PrintLog.printSingleLog("jsh", "object >>> " + userObject.toString());
            }
        }
    }

    /**
     * Walks the records from the first row. On failure it shows an error dialog unless the
     * activity is finishing, then returns the rows converted so far. The result is never null.
     */
    private ArrayList<ChatMessageFileItem> convertFileRecords(TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC fileRec) {
        ArrayList<ChatMessageFileItem> recData = new ArrayList<>();
        try {
            fileRec.moveFirst();
            while (!fileRec.isEOR()) {
                //있는라인이 온것이므로 처음라인 데이터부터 처리..
                ChatMessageFileItem temp = new ChatMessageFileItem();
                temp.setFileName(fileRec.getFileName());
                temp.setFileSize(fileRec.getFileSize());
                temp.setFileExtension(fileRec.getFileExtension());
                temp.setFilePath(UIUtils.getDownloadUrl(ChatActivity.this, fileRec.getFilePath()));
                temp.setFileThumbnail(fileRec.getFileThumbnail());
                temp.setFileMime(fileRec.getFileMime());
                temp.setFileDate(fileRec.getFileDate());
                temp.setFileOwner(fileRec.getFileOwner());
                recData.add(temp);
                fileRec.moveNext();
                //다음라인 처리
            }
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showError(ChatActivity.this, "오류가 발생하였습니다", e);
            }
        }
        return recData;
    }

    private boolean isUploadingFileMessage;


    // 선택된 폭탄 메세지 시간(10/15/30/60초) 항목만 강조 표시
    private void setBombTimeSelection() {
        // Only 10, 15, 30 and 60 change the styling. Any other value leaves the previous highlight
        // as it was.
        int seconds = bombMessageCount;
        if (seconds != 10) {
            if (seconds != 15) {
                if (seconds != 30) {
                    if (seconds == 60) {
                        tvSeconds10.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                        tvSeconds15.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                        tvSeconds30.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                        tvSeconds60.setTextColor(getResources().getColor(R.color.text_color_number_picker_selected));
                        tvSeconds10.setTypeface(null, Typeface.NORMAL);
                        tvSeconds15.setTypeface(null, Typeface.NORMAL);
                        tvSeconds30.setTypeface(null, Typeface.NORMAL);
                        tvSeconds60.setTypeface(null, Typeface.BOLD);
                    }
                } else {
                    tvSeconds10.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                    tvSeconds15.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                    tvSeconds30.setTextColor(getResources().getColor(R.color.text_color_number_picker_selected));
                    tvSeconds60.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                    tvSeconds10.setTypeface(null, Typeface.NORMAL);
                    tvSeconds15.setTypeface(null, Typeface.NORMAL);
                    tvSeconds30.setTypeface(null, Typeface.BOLD);
                    tvSeconds60.setTypeface(null, Typeface.NORMAL);
                }
            } else {
                tvSeconds10.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                tvSeconds15.setTextColor(getResources().getColor(R.color.text_color_number_picker_selected));
                tvSeconds30.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                tvSeconds60.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
                tvSeconds10.setTypeface(null, Typeface.NORMAL);
                tvSeconds15.setTypeface(null, Typeface.BOLD);
                tvSeconds30.setTypeface(null, Typeface.NORMAL);
                tvSeconds60.setTypeface(null, Typeface.NORMAL);
            }
        } else {
            tvSeconds10.setTextColor(getResources().getColor(R.color.text_color_number_picker_selected));
            tvSeconds15.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
            tvSeconds30.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
            tvSeconds60.setTextColor(getResources().getColor(R.color.text_color_number_picker_not_selected));
            tvSeconds10.setTypeface(null, Typeface.BOLD);
            tvSeconds15.setTypeface(null, Typeface.NORMAL);
            tvSeconds30.setTypeface(null, Typeface.NORMAL);
            tvSeconds60.setTypeface(null, Typeface.NORMAL);
        }
    }

    // 첫 번째 패키지를 제외한 이모티콘 패키지를 100ms 간격으로 차례로 요청
    private void requestEmoticonPackagesDelayed() {
        // Index 0 is skipped. With 0 or 1 packages nothing is requested.
        for (int i = 1; i < emoticonPackages.size(); i++) {
            // The lambda needs an effectively final copy of the loop counter.
            int index = i;
            // Requests are staggered by 100 ms each: package 1 at 100 ms, package 2 at 200 ms, and
            // so on. new Handler() binds to the calling thread's looper, so the caller must run on
            // a looper thread.
            new Handler().postDelayed(() -> requestEmoticons(emoticonPackages.get(index).getEMOTI_PACK_SRNO()), i * 100);
        }
    }

    private void sendSocketPinMessage(String chattingRoomSrno, String pinYn) {
        try {
            // A socket notice of the pin state. ROOM_SRNO carries the user id here, and
            // CHATTING_ROOM_SRNO carries the room.
            JSONObject object = new JSONObject();
            object.put("CHAT_CODE", "USER0003");
            object.put("ROOM_SRNO", BizPref.Config.getUserId(this));
            object.put("CHATTING_ROOM_SRNO", chattingRoomSrno);
            object.put("PIN_YN", pinYn);
            socket.emit("sendMessage", object);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private ArrayList<ChatMessageFileItem> getFileItemsFromList(List<FILE_REC> list) {
        ArrayList<ChatMessageFileItem> fileItems = new ArrayList<>();
        try {
            // A null list or a failing record ends the loop. The items built so far are still
            // returned, and the error is shown only while the screen is not finishing.
            for (FILE_REC rec : list) {
                ChatMessageFileItem item = new ChatMessageFileItem();
                item.setAtchSrno(rec.getATCH_SRNO());
                item.setFileName(rec.getFILE_NAME());
                item.setFileSize(rec.getFILE_SIZE());
                // List records have their attachment URL resolved through UIUtils.getRealPath. The
                // JSON variant below stores ATCH_URL as received.
                item.setAtchUrl(UIUtils.getDownloadUrl(this, rec.getATCH_URL()));
                item.setCloudYn(rec.getCLOUD_YN());
                item.setExpryYn(rec.getEXPRY_YN());
                item.setDrmYn(rec.getDRM_YN());
                item.setDrmMsg(rec.getDRM_MSG());
                fileItems.add(item);
            }
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            }
        }
        return fileItems;
    }

    /**
     * Reconnects this room's socket: a socket that is no longer connected is dropped (listeners
     * detached) and a new one is opened; a live one is kept.
     */
    public void reconnectSocket() {
        if (socket != null && !socket.connected()) {
            disconnectSocketField();
        }
        connectSocket();
    }

    private void connectSocket() {
        try {
            // initSocket receives the current socket. If it throws, the field keeps its previous
            // value.
            socket = connectSocket(socket);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void loadMoreParticipant() {
        try {
            PrintLog.printSingleLog("sds", "rvParticipant onScrolled // loadMoreParticipant");
            TX_COLABO2_CHAT_SENDIENCE_R001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_R001_REQ(this,
                    "COLABO2_CHAT_SENDIENCE_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setUseInttId(BizPref.Config.getUseInttId(this));
            req.setRoomSrno(extraChat.params.getRoomSrno());
            // The page number comes from pagination2 as it stands when the request is built.
            req.setPgNo(pagination2.getPageNo());
            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object object) {
                    super.msgTrRecv(trcode, object);
                    try {
                        TX_COLABO2_CHAT_SENDIENCE_R001_RES resMsg = new TX_COLABO2_CHAT_SENDIENCE_R001_RES(ChatActivity.this,
                                object, trcode);
                        ArrayList<ChatParticipantItem> participants = new ArrayList<>();
                        ChatParticipantItem.addRecords(resMsg.getSendienceRec(), participants);
                        // New participants are appended both to participantList and, further
                        // down, to the adapter, so the two stay the same length.
                        ChatActivity.this.participantList.addAll(participants);
                        PrintLog.printSingleLog("sds",
                                "rvParticipant onScrolled // loadMoreParticipant // participantList size >> "
                                + ChatActivity.this.participantList.size() + " // resMsg.getNEXT_YN() >> " + resMsg.getNextYn());
                        // NEXT_YN처리
                        if ("Y".equals(resMsg.getNextYn())) {
                            ChatActivity.this.pagination2.setHasNext(true);
                            ChatActivity.this.pagination2.nextPage();
                        } else {
                            ChatActivity.this.pagination2.setHasNext(false);
                        }
                        ChatActivity.this.participantAdapter.addItems(participants);
                        // Reached only when parsing succeeds. An exception above leaves the
                        // loading flag unchanged.
                        ChatActivity.this.pagination2.setLoading(false);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_CHAT_SENDIENCE_R001", req.getSendMessage(), Boolean.FALSE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void sendSocketLeaveRoom() {
        try {
            JSONObject object = new JSONObject();
            object.put("CHAT_CODE", "USER0004");
            // In USER0004, ROOM_SRNO carries the user id. In the CHAT0003 message below, ROOM_SRNO
            // carries the chatting room number.
            object.put("ROOM_SRNO", BizPref.Config.getUserId(this));
            object.put("CHATTING_ROOM_SRNO", extraChat.params.getRoomSrno());
            socket.emit("sendMessage", object);
            PrintLog.printSingleLog("sds", "sendSocketUSER_0004 // sendMessage >> " + object);
            // The current user is sent as the only entry of DEL_USER_REC.
            JSONArray delUsers = new JSONArray();
            JSONObject delUser = new JSONObject();
            delUser.put("IN_RCVR_USER_ID", BizPref.Config.getUserId(this));
            delUsers.put(delUser);
            JSONObject deleteMessage = new JSONObject();
            deleteMessage.put("CHAT_CODE", "CHAT0003");
            deleteMessage.put("ROOM_SRNO", extraChat.params.getRoomSrno());
            deleteMessage.put("ANDROID_ID", BizPref.Device.getDeviceId(this));
            deleteMessage.put("DEL_USER_REC", delUsers);
            // Both emits share one try block. A failure after the first emit leaves USER0004 sent
            // without CHAT0003, and a null socket sends neither.
            socket.emit("sendMessage", deleteMessage);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private ArrayList<ChatMessageFileItem> getFileItemsFromJson(JSONObject object) {
        // A socket payload describes exactly one file, so the result holds at most one item.
        ArrayList<ChatMessageFileItem> fileItems = new ArrayList<>();
        try {
            ChatMessageFileItem item = new ChatMessageFileItem();
            // getString throws on any missing key, and the result is then an empty list.
            item.setAtchSrno(object.getString("ATCH_SRNO"));
            item.setFileName(object.getString("FILE_NAME"));
            item.setFileSize(object.getString("FILE_SIZE"));
            item.setAtchUrl(object.getString("ATCH_URL"));
            item.setCloudYn(object.getString("CLOUD_YN"));
            item.setExpryYn(object.getString("EXPRY_YN"));
            item.setDrmYn(object.getString("DRM_YN"));
            item.setDrmMsg(object.getString("DRM_MSG"));
            fileItems.add(item);
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            }
        }
        return fileItems;
    }

    // 업로드 중인 메세지가 있으면 전송중 목록에 다시 붙이고, 없으면 새 업로드 객체를 준비
    private void restoreUploadingMessages() {
        ChatUploadObject uploadObject = this.uploadObject;
        // The local copy is only read for the null check; the rest of the method works on the
        // field.
        if (uploadObject != null && uploadObject.getMessages().size() != 0) {
            if (this.uploadObject.getMessages().size() > 0) {
                isUploadingFileMessage = true;
                // Uploads still in progress go back into the sending list, so the next rebuild
                // shows them after the completed messages.
                chatSendingList.addAll(this.uploadObject.getMessages());
                // The upload object may outlive this screen, so its adapter and its upload
                // listener are pointed at this activity again.
                this.uploadObject.setChatAdapter(chatAdapter);
                this.uploadObject.getUploadTask().setListener(this, this);
            }
        } else {
            // With no pending upload, a fresh upload object is created for this chatting room.
            uploadUtil.bindUpload(extraChat.params.getRoomSrno(), chatAdapter, uploadTran);
            this.uploadObject = uploadUtil.getUploadObject(extraChat.params.getRoomSrno());
        }
    }

    private void showZoomRegistDialog() {
        // The banner is hidden before the dialog opens, so it stays gone whichever button is
        // pressed.
        cl_zoomSerivceRegist.setVisibility(View.GONE);
        // "Zoom" is filled into the CHAT_A_149 format string.
        new MaterialDialog.Builder(this).content(String.format(getString(R.string.CHAT_A_149), "Zoom"))
                .positiveText(R.string.ANOT_A_001).negativeText(R.string.ANOT_A_002)
                .onPositive((dialog1, action) -> onZoomTokenConfirmed(dialog1, action))
                .onNegative((dialog1, action) -> dialog1.dismiss()).show();
    }

    private void setAlarmState(String alarmYn) throws Exception {
        // Any value other than "Y" turns the alarm off. A null argument throws before either
        // branch runs.
        if (alarmYn.equals("Y")) {
            extraChat.params.setRoomPushYn("Y");
            ivAlarm.setImageResource(R.drawable.ic_icon_alram_on);
        } else {
            extraChat.params.setRoomPushYn("N");
            ivAlarm.setImageResource(R.drawable.ic_icon_alram_off);
        }
    }

    private ArrayList<ChatMessageImageItem> getImageItemsFromRec(TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC rec) {
        ArrayList<ChatMessageImageItem> imageItems = new ArrayList<>();
        try {
            // The record is a cursor. moveFirst makes every call start from the first row.
            rec.moveFirst();
            while (!rec.isEOR()) {
                ChatMessageImageItem item = new ChatMessageImageItem();
                item.setAtchSrno(rec.getAtchSrno());
                item.setAtchUrl(rec.getAtchUrl());
                item.setOtptSqnc(rec.getOtptSqnc());
                item.setFileSize(rec.getFileSize());
                item.setThumImgPath(rec.getThumImgPath());
                // Server images have no local file, so the file path is left empty.
                item.setFilePath("");
                // The room type is stored as a string on every image item.
                item.setChatRoomType(String.valueOf(chatRoomType));
                item.setCloudYn(rec.getCloudYn());
                item.setOrcpFileNm(rec.getOrcpFileNm());
                item.setWidth(rec.getWidth());
                item.setHeight(rec.getHeight());
                item.setExpryYn(rec.getExpryYn());
                imageItems.add(item);
                // Without moveNext the cursor never reaches its end and the loop never ends.
                rec.moveNext();
            }
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            }
        }
        return imageItems;
    }

    // 참여자 목록의 첫 구분("2") 항목 위치에 메뉴 항목들을 끼워 넣음
    private void addParticipantMenuItems() {
        // With no item of type "2", insertIndex stays 0 and the menu block goes to the top of the
        // list.
        int insertIndex = 0;
        for (int index = 0; index < participantList.size(); index++) {
            if ("2".equals(participantList.get(index).getItemType())) {
                insertIndex = index;
                break;
            }
        }
        if (!TextUtils.isEmpty(funcDeployList.getCHAT_LINK_MOA_VIEW())) {
            ChatParticipantItem item = new ChatParticipantItem();
            item.setItemType("3");
            item.setRcvrUserNm(getString(R.string.CHAT_A_117));
            // Every add uses the same index, so later adds land in front of earlier ones. For
            // [A(type 1), B(type 2)] the result is [A, CHAT_A_118(type 2), CHAT_A_115, CHAT_A_116,
            // CHAT_A_117 if shown, B].
            participantList.add(insertIndex, item);
        }
        ChatParticipantItem item = new ChatParticipantItem();
        item.setItemType("3");
        item.setRcvrUserNm(getString(R.string.CHAT_A_116));
        participantList.add(insertIndex, item);
        ChatParticipantItem item1 = new ChatParticipantItem();
        item1.setItemType("3");
        item1.setRcvrUserNm(getString(R.string.CHAT_A_115));
        participantList.add(insertIndex, item1);
        ChatParticipantItem item2 = new ChatParticipantItem();
        item2.setItemType("2");
        item2.setRcvrUserNm(getString(R.string.CHAT_A_118));
        participantList.add(insertIndex, item2);
    }

    private void notifyChatData() {
        // Skipped while finishing, so nothing touches the adapter of a closing screen.
        if (isFinishing()) {
            return;
        }
        PrintLog.printSingleLog("jsh", "notifyChatData");
        messageList.clear();
        messageList.addAll(chatCompleteList);
        messageList.addAll(chatSendingList);
        messageList.addAll(failedMessages);
        chatAdapter.refreshItems();
    }

    private void addMessageRecord(TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC rec, String message) {
        // Delegates with the third argument false. Other callers of processMessageRecord may pass
        // true.
        addChatMessage(rec, message, false);
    }

    private ArrayList<ChatMessageImageItem> getImageItemsFromList(List<IMG_REC> list) {
        ArrayList<ChatMessageImageItem> imageItems = new ArrayList<>();
        try {
            // Same mapping as getImageItemsFromRec, for list-shaped records. A failure returns the
            // items built so far.
            for (IMG_REC rec : list) {
                ChatMessageImageItem item = new ChatMessageImageItem();
                item.setAtchSrno(rec.getATCH_SRNO());
                item.setAtchUrl(rec.getATCH_URL());
                item.setOtptSqnc(rec.getOTPT_SQNC());
                item.setFileSize(rec.getFILE_SIZE());
                item.setThumImgPath(rec.getTHUM_IMG_PATH());
                item.setFilePath("");
                item.setChatRoomType(String.valueOf(chatRoomType));
                item.setCloudYn(rec.getCLOUD_YN());
                item.setOrcpFileNm(rec.getORCP_FILE_NM());
                item.setWidth(rec.getWIDTH());
                item.setHeight(rec.getHEIGHT());
                item.setExpryYn(rec.getEXPRY_YN());
                imageItems.add(item);
            }
        } catch (Exception e) {
            if (!isFinishing()) {
                ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
            }
        }
        return imageItems;
    }

    // 소켓으로 받은 추가 참여자 중 아직 목록에 없는 사용자만 추가
    private void addSocketParticipants(JSONObject object) throws Exception {
        // ADD_USER_REC arrives as a string holding a JSON array, so it is read with getString and
        // parsed again.
        JSONArray addUsers = new JSONArray(object.getString("ADD_USER_REC"));
        for (int i = 0; i < addUsers.length(); i++) {
            JSONObject jsonObject = addUsers.getJSONObject(i);
            ChatParticipantItem item = new ChatParticipantItem();
            item.setRoomSrno(jsonObject.getString("ROOM_SRNO"));
            item.setRoomNm(jsonObject.getString("ROOM_NM"));
            item.setInRcvrUserId(jsonObject.getString("IN_RCVR_USER_ID"));
            item.setSendienceGb(jsonObject.getString("SENDIENCE_GB"));
            item.setInRcvrUseInttId(jsonObject.getString("IN_RCVR_USE_INTT_ID"));
            item.setRcvrRgsnDttm(jsonObject.getString("RCVR_RGSN_DTTM"));
            item.setSendUserId(jsonObject.getString("SEND_USER_ID"));
            item.setSendUseInttId(jsonObject.getString("SEND_USE_INTT_ID"));
            // OUT_AUTH is the only optional key. Every other key is required, and a missing one
            // throws, which stops the loop before the adapter is updated.
            item.setOutAuth(jsonObject.has("OUT_AUTH") ? jsonObject.getString("OUT_AUTH") : "");
            item.setLeaveYn(jsonObject.getString("LEAVE_YN"));
            item.setLeaveDttm(jsonObject.getString("LEAVE_DTTM"));
            item.setPushAlamYn(jsonObject.getString("PUSH_ALAM_YN"));
            item.setPrflPhtg(jsonObject.getString("PRFL_PHTG"));
            item.setRcvrUserNm(jsonObject.getString("RCVR_USER_NM"));
            item.setRcvrCorpNm(jsonObject.getString("RCVR_CORP_NM"));
            item.setRcvrDvsnNm(jsonObject.getString("RCVR_DVSN_NM"));
            // Users are matched by IN_RCVR_USER_ID. A user already in participantIds is
            // skipped, so repeated socket events do not add duplicates.
            if (!participantIds.contains(item.getInRcvrUserId())) {
                participantIds.add(item.getInRcvrUserId());
                participantList.add(item);
            }
        }
        // The adapter gets the whole list once, after the loop.
        participantAdapter.setItems(participantList, extraChat.params.getChatState());
    }

    private void refreshChatData(boolean notify) {
        // Skipped while finishing, so nothing touches the adapter of a closing screen.
        if (isFinishing()) {
            return;
        }
        messageList.clear();
        // Same order as notifyChatData: completed, then sending, then failed. Failed messages
        // always end up at the bottom.
        messageList.addAll(chatCompleteList);
        messageList.addAll(chatSendingList);
        messageList.addAll(failedMessages);
        // With notify false, only messageList is rebuilt and the adapter is not told. A later
        // notify is needed before the change shows.
        if (notify) {
            // Posted to the main looper, so a call from a socket or network thread can still
            // update the adapter.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ChatActivity.this.chatAdapter.updateItems(ChatActivity.this.messageList);
                }
            });
        }
    }
    
    // 비활성화 상태 알림 토스트
    private Toast disabledToast;

    // 페이징
    private int page;
    private int size;
    private int[] searchIndex;
    /**
     * Index counted back from the list end by newMessageCount. The divider is inserted just after
     * it.
     */
    private int newChatPosition;

    /**
     * Turns one server record set into chat items. The mode decides where they go. "I" counts
     * unread records and then appends like "N". "N" appends unless isNewMessage is true, in which
     * case the item is only logged. "P" prepends. "E" appends and marks images as "Y" for first
     * loading.
     */
    private void addChatMessage(TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC txRec, String isBeforePagination, boolean isNewMessage) {

        try {
            PrintLog.printSingleLog("sds","setChat // txRec.getLength >> "+txRec.getLength());

            ChatMessageItem newItem;
            // Rewinds the cursor so every record is read even if the set was walked before.
            txRec.moveFirst();

            while (!txRec.isEOR()) {
                newItem = new ChatMessageItem();
                newItem.setROOM_SRNO(txRec.getROOM_SRNO());             // 채팅방 일련번호
                newItem.setROOM_CHAT_SRNO(txRec.getRoomChatSrno());       // 채팅 일련번호
                newItem.setCNTN(txRec.getCNTN());                 // 채팅내용
                newItem.setRGSR_ID(txRec.getRGSR_ID());              // 등록자 ID
                newItem.setRGSR_USE_INTT_ID(txRec.getRGSR_USE_INTT_ID());  // 등록자 사용자 통합 ID
                newItem.setRGSR_NM(txRec.getRGSR_NM());              // 등록자 명
                newItem.setRGSR_CORP_NM(txRec.getRGSR_CORP_NM());      // 등록자 법인 명
                newItem.setRGSR_DVSN_NM(txRec.getRGSR_DVSN_NM());      // 등록자 부서 명
                newItem.setRGSN_DTTM(txRec.getRGSN_DTTM());            // 등록 일시
                newItem.setMSG_GB(txRec.getMsgGb());                // 메시지 구분
                newItem.setVC_SRNO(txRec.getVC_SRNO());          // 음성 일련번호
                newItem.setEMOTI_PATH(txRec.getEMOTI_PATH());          // 이모지 경로
                newItem.setOBJ_CNTS_NM(txRec.getOBJ_CNTS_NM());      // 개체 콘텐츠명
                newItem.setPREVIEW_CNTN(txRec.getPREVIEW_CNTN());      // 미리보기 내용
                newItem.setPREVIEW_GB(txRec.getPREVIEW_GB());            // 미리보기 구분
                newItem.setPREVIEW_IMG(txRec.getPREVIEW_IMG());            // 미리보기 이미지
                newItem.setPREVIEW_LINK(txRec.getPREVIEW_LINK());      // 미리보기 링크
                newItem.setPREVIEW_TTL(txRec.getPREVIEW_TTL());            // 미리보기 제목
                newItem.setPREVIEW_TYPE(txRec.getPREVIEW_TYPE());          // 미리보기 타입
                newItem.setPREVIEW_VIDEO(txRec.getPREVIEW_VIDEO());        // 미리보기 비디오
                newItem.setPRFL_PHTG(txRec.getPRFL_PHTG());              // 프로필 사진
                newItem.setBOMB_YN(txRec.getBOMB_YN());                 // 폭탄 여부
                newItem.setBOMB_TIMER(txRec.getBOMB_TIMER());           // 폭탄 타이머 길이
                newItem.setCONVT_DTTM(txRec.getCONVT_DTTM());            // 변환 일시
                newItem.setNOT_READ_CNT(txRec.getNOT_READ_CNT());        //안읽은 사람 수
                newItem.setSELF_READ_YN(txRec.getSELF_READ_YN());        //본인 읽음 여부
                newItem.setLONG_YN(txRec.getLONG_YN());                  // 장문 여부
                newItem.setCONVT_CNTN(txRec.getCONVT_CNTN());            // 번환내용
                newItem.setJBCL_NM(txRec.getJBCL_NM());                    // 직책명

                // 채팅메시지에 링크가 포함된 경우 호출해야 하는 미리보기 지정
                if(chatAdapter.getItemPosition(txRec.getRoomChatSrno()) > -1 && TextUtils.isEmpty(messageList.get(chatAdapter.getItemPosition(txRec.getRoomChatSrno()) - 1).getCHAT_PREVIEW_LINK())) {
                    newItem.setCHAT_PREVIEW_CNTN(messageList.get(chatAdapter.getItemPosition(txRec.getRoomChatSrno())).getCHAT_PREVIEW_CNTN());
                    newItem.setCHAT_PREVIEW_GB(messageList.get(chatAdapter.getItemPosition(txRec.getRoomChatSrno())).getCHAT_PREVIEW_GB());
                    newItem.setCHAT_PREVIEW_IMG(messageList.get(chatAdapter.getItemPosition(txRec.getRoomChatSrno())).getCHAT_PREVIEW_IMG());
                    newItem.setCHAT_PREVIEW_TTL(messageList.get(chatAdapter.getItemPosition(txRec.getRoomChatSrno())).getCHAT_PREVIEW_TTL());
                    newItem.setCHAT_PREVIEW_LINK(messageList.get(chatAdapter.getItemPosition(txRec.getRoomChatSrno())).getCHAT_PREVIEW_LINK());
                    newItem.setCHAT_PREVIEW_TYPE(messageList.get(chatAdapter.getItemPosition(txRec.getRoomChatSrno())).getCHAT_PREVIEW_TYPE());
                    newItem.setCHAT_PREVIEW_VIDEO(messageList.get(chatAdapter.getItemPosition(txRec.getRoomChatSrno())).getCHAT_PREVIEW_VIDEO());
                } else {
                    newItem.setCHAT_PREVIEW_CNTN(txRec.getCHAT_PREVIEW_CNTN());            // 채팅 미리보기내용
                    newItem.setCHAT_PREVIEW_GB(txRec.getCHAT_PREVIEW_GB());                // 채팅 미리보기구분
                    newItem.setCHAT_PREVIEW_IMG(txRec.getCHAT_PREVIEW_IMG());                // 채팅 미리보기 이미지
                    newItem.setCHAT_PREVIEW_TTL(txRec.getCHAT_PREVIEW_TTL());            // 채팅 미리보기 제목
                    newItem.setCHAT_PREVIEW_LINK(txRec.getCHAT_PREVIEW_LINK());            // 채팅 미리보기 링크
                    newItem.setCHAT_PREVIEW_TYPE(txRec.getCHAT_PREVIEW_TYPE());            // 채팅 미리보기 타입
                    newItem.setCHAT_PREVIEW_VIDEO(txRec.getCHAT_PREVIEW_VIDEO());          // 채팅 미리보기 비디오
                }

                // 장문 텍스트 처리
                splitLongMessage(newItem);

                newItem.setFILE_REC(convertFileRecords(txRec.getFileRec())); // 파일 정보 처리
                newItem.setIMG_REC(getImageItemsFromRec(txRec.getImgRec()));  // 이미지 정보 처리

                // 이미지 다운로드 시, 처음 로딩 여부
                if (isBeforePagination == "E") {
                    newItem.setLOAD_IMG("Y");
                } else {
                    newItem.setLOAD_IMG("N");
                }

                //  메시지 타입 구분 (시스템/날짜/사용자/채팅봇), 내 메시지 / 상대방 메시지 구분
                switch (newItem.getMSG_GB()) {
                    case "":
                    case "I":
                    case "F":
                    case "E":
                    case "X":
                        newItem.setVIEW_TYPE(
                                newItem.getRGSR_ID().equals(BizPref.Config.getUserId(this))
                                        ? "0"
                                        : "1");
                        break;
                    case "D":
                        newItem.setVIEW_TYPE("2");
                        break;
                    case "A":
                        newItem.setVIEW_TYPE("3");
                        break;
                    case "C":
                    case "U":
                        newItem.setVIEW_TYPE("4");
                        break;
                    case "T":
                        newItem.setVIEW_TYPE("5");
                        convertChatBotContent(newItem);
                        break;
                    default:
                        newItem.setVIEW_TYPE("2");
                        break;
                }

                // Date headers and time/profile visibility are worked out only for items placed in
                // order here. "N" mode and calls for a new message skip them.
                if (!"N".equals(isBeforePagination) && !isNewMessage) {

                    //날짜라인 판단, 지정
                    insertDateHeader(newItem, isBeforePagination);

                    // 시간, 프로필표시 판단, 지정
                    updateVisibilityAt(newItem, isBeforePagination);

                }

                switch (isBeforePagination) {
                    case "I":
                        // The last-read message itself is counted because the test is >=. With
                        // lastReadSrno "100" and serials 95 to 110, the count rises by 11 (100 to
                        // 110), which is above 10, so the new-message line is added. A non-numeric
                        // serial makes parseInt throw and ends the batch in the catch below.
                        if (!TextUtils.isEmpty(lastReadSrno) && Integer.parseInt(txRec.getRoomChatSrno()) >= Integer.parseInt(lastReadSrno)) {
                            // newMessageCount is not reset in this method, so it adds to any count
                            // left from earlier loads.
                            newMessageCount++;
                        }
                        // fall through
                    case "N":
                        PrintLog.printSingleLog("sds","setChat // srchGb >> "+isBeforePagination + " // isCompareDuplicate >> "+isNewMessage+" // chatCompleteList size >> "+chatCompleteList.size());

                        if (isNewMessage) {
                            PrintLog.printSingleLog("sds","setChat // srchGb >> "+isBeforePagination + " // itemIndex >> "+findMessageIndex(newItem.getROOM_CHAT_SRNO(),chatCompleteList) + " // chatCompleteList size >> "+chatCompleteList.size());
                        } else {
                            chatCompleteList.add(newItem);
                        }
                        break;
                    case "P":
                        // The page number rises once per prepended record, not once per batch, so
                        // a batch of 20 records raises it by 20.
                        page++;
                        // Every record is inserted at index 0, so the batch ends up in the reverse
                        // of cursor order in front of the existing list.
                        chatCompleteList.add(0, newItem);
                        break;
                    case "E":
                        chatCompleteList.add(newItem);
                        break;
                }
                // The cursor only moves here. A path that skipped this line would repeat the same
                // record without end.
                txRec.moveNext();
            }

            // 채팅 시작점 날짜라인 설정 : 데이터 넘버 20개 보다 작으면 아래 설정
            if(("I".equals(isBeforePagination) && txRec.getLength() < 20)
                    || ("P".equals(isBeforePagination) && !pagination.hasNext())
                    || ("E".equals(isBeforePagination) && chatCompleteList.size() == 1)){

                insertTopDateHeader(isBeforePagination);
            }

            // 새로운 메시지 표시 라인 추가
            if ("I".equals(isBeforePagination) && newMessageCount > 10 && !lastInputText.equals(chatCompleteList.get(chatCompleteList.size() - 1).getROOM_CHAT_SRNO())) {

                newItem = new ChatMessageItem();
                newItem.setCNTN(getString(R.string.CHAT_A_027));
                newItem.setVIEW_TYPE("2");
                newItem.setMSG_GB("D");

                // Worked example: with 30 items and newMessageCount 12, newChatPosition is 18.
                // Item 18 gets its time shown, the divider goes in at 19, and the item pushed to
                // 20 gets its profile shown so the first unread message starts a new sender block.
                newChatPosition = chatCompleteList.size() - newMessageCount;
                // 시간표시, 프로필표시 설정
                chatCompleteList.get(newChatPosition).setTIME_VISIBILITY(true);
                chatCompleteList.add(newChatPosition + 1, newItem);
                chatCompleteList.get(newChatPosition + 2).setPRFL_VISIBILITY(true);
            }
            // The list is refreshed once, after all inserts and the divider, so the adapter never
            // sees a half-built list.
            refreshChatData(false);

        } catch (Exception e) {
            // Any exception stops the loop part way. Items already added stay in chatCompleteList
            // and refreshMessageList is not called for them.
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * 문자 파싱
     * @param txRec
     */
    private void parsingChatMessage(List<CHAT_MSG_REC> txRec) {
        try {

            ChatMessageItem newItem;
            PrintLog.printSingleLog("sds","setChat i // txRec.size >> "+txRec.size());

            for (CHAT_MSG_REC record : txRec) {
                PrintLog.printSingleLog("sds","setChat i // CHAT_MSG_REC >> "+ record.toString());

                newItem = new ChatMessageItem();
                newItem.setROOM_SRNO(record.getROOM_SRNO());              // 채팅방 일련번호
                newItem.setROOM_CHAT_SRNO(record.getROOM_CHAT_SRNO());    // 채팅 일련번호
                newItem.setCNTN(record.getCNTN());                        // 채팅내용
                newItem.setRGSR_ID(record.getRGSR_ID());                  // 등록자 ID
                newItem.setRGSR_USE_INTT_ID(record.getRGSR_USE_INTT_ID()); // 등록자 사용자 통합 ID
                newItem.setRGSR_NM(record.getRGSR_NM());                  // 등록자 명
                newItem.setRGSR_CORP_NM(record.getRGSR_CORP_NM());        // 등록자 법인 명
                newItem.setRGSR_DVSN_NM(record.getRGSR_DVSN_NM());        // 등록자 부서 명
                newItem.setRGSN_DTTM(record.getRGSN_DTTM());              // 등록 일시
                newItem.setMSG_GB(record.getMSG_GB());                    // 메시지 구분
                newItem.setVC_SRNO(record.getVC_SRNO());                  // 음성 일련번호
                newItem.setEMOTI_PATH(record.getEMOTI_PATH());            // 이모지 경로
                newItem.setOBJ_CNTS_NM(record.getOBJ_CNTS_NM());          // 개체 콘텐츠명
                newItem.setPREVIEW_CNTN(record.getPREVIEW_CNTN());        // 미리보기 내용
                newItem.setPREVIEW_GB(record.getPREVIEW_GB());            // 미리보기 구분
                newItem.setPREVIEW_IMG(record.getPREVIEW_IMG());          // 미리보기 이미지
                newItem.setPREVIEW_LINK(record.getPREVIEW_LINK());        // 미리보기 링크
                newItem.setPREVIEW_TTL(record.getPREVIEW_TTL());          // 미리보기 제목
                newItem.setPREVIEW_TYPE(record.getPREVIEW_TYPE());        // 미리보기 타입
                newItem.setPREVIEW_VIDEO(record.getPREVIEW_VIDEO());      // 미리보기 비디오
                newItem.setPRFL_PHTG(record.getPRFL_PHTG());              // 프로필 이미지 URL
                newItem.setBOMB_YN(record.getBOMB_YN());                  // 폭탄 여부
                newItem.setBOMB_TIMER(record.getBOMB_TIMER());            // 폭탄 타이머
                newItem.setCONVT_DTTM(record.getCONVT_DTTM());            // 변환 일시
                newItem.setNOT_READ_CNT(record.getNOT_READ_CNT());        //안읽은 사람 수
                newItem.setSELF_READ_YN(record.getSELF_READ_YN());        //본인 읽음 여부
                newItem.setLONG_YN(record.getLONG_YN());                  // 장문 여부
                newItem.setCONVT_CNTN(record.getCONVT_CNTN());            // 변환 내용
                newItem.setJBCL_NM(record.getJBCL_NM());                  // 직책명

                // 채팅메시지에 링크가 포함된 경우 호출해야 하는 미리보기 지정
                if(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO()) > -1 && TextUtils.isEmpty(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO()) - 1).getCHAT_PREVIEW_LINK())) {
                    newItem.setCHAT_PREVIEW_CNTN(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_CNTN());
                    newItem.setCHAT_PREVIEW_GB(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_GB());
                    newItem.setCHAT_PREVIEW_IMG(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_IMG());
                    newItem.setCHAT_PREVIEW_TTL(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_TTL());
                    newItem.setCHAT_PREVIEW_LINK(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_LINK());
                    newItem.setCHAT_PREVIEW_TYPE(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_TYPE());
                    newItem.setCHAT_PREVIEW_VIDEO(messageList.get(chatAdapter.getItemPosition(record.getROOM_CHAT_SRNO())).getCHAT_PREVIEW_VIDEO());
                } else {
                    newItem.setCHAT_PREVIEW_CNTN(record.getCHAT_PREVIEW_CNTN());       // 채팅 미리보기내용
                    newItem.setCHAT_PREVIEW_GB(record.getCHAT_PREVIEW_GB());           // 채팅 미리보기구분
                    newItem.setCHAT_PREVIEW_IMG(record.getCHAT_PREVIEW_IMG());         // 채팅 미리보기 이미지
                    newItem.setCHAT_PREVIEW_TTL(record.getCHAT_PREVIEW_TTL());         // 채팅 미리보기 제목
                    newItem.setCHAT_PREVIEW_LINK(record.getCHAT_PREVIEW_LINK());       // 채팅 미리보기 링크
                    newItem.setCHAT_PREVIEW_TYPE(record.getCHAT_PREVIEW_TYPE());       // 채팅 미리보기 타입
                    newItem.setCHAT_PREVIEW_VIDEO(record.getCHAT_PREVIEW_VIDEO());     // 채팅 미리보기 비디오
                }

                // 장문 텍스트 처리
                splitLongMessage(newItem);

                // FILE_REC 처리
                if (record.getFILE_REC() != null) {
                    newItem.setFILE_REC(getFileItemsFromList(record.getFILE_REC()));
                }

                // IMG_REC 처리
                if (record.getIMG_REC() != null) {
                    newItem.setIMG_REC(getImageItemsFromList(record.getIMG_REC()));
                }

                newItem.setLOAD_IMG("N");

                PrintLog.printSingleLog("sds","setChat e // getMSG_GB >> "+newItem.getMSG_GB());

                //  메시지 구분(시스템/날짜/사용자/챗봇) 우선 분류 후 내/다른사용자 메시지 구분하여 타입 지정
                switch (newItem.getMSG_GB()) {
                    case "":
                    case "I":
                    case "F":
                    case "E":
                    case "X":
                        newItem.setVIEW_TYPE(newItem.getRGSR_ID().equals(BizPref.Config.getUserId(this)) ?
                            "0" :
                            "1");
                        break;
                    case "D":
                        newItem.setVIEW_TYPE("2");
                        break;
                    case "A":
                        newItem.setVIEW_TYPE("3");
                        break;
                    case "C":
                    case "U":
                        newItem.setVIEW_TYPE("4");
                        break;
                    case "T":
                        newItem.setVIEW_TYPE("5");
                        convertChatBotContent(newItem);
                        break;
                    default:
                        newItem.setVIEW_TYPE("2");
                        break;
                }

                // 날짜라인 판단, 지정
                insertDateHeader(newItem, "I");

                // 시간, 프로필표시 판단, 지정
                updateVisibilityAt(newItem, "I");

                if (!TextUtils.isEmpty(lastReadSrno) && Integer.parseInt(record.getROOM_CHAT_SRNO()) >= Integer.parseInt(lastReadSrno)) {
                    newMessageCount++;
                }
                chatCompleteList.add(newItem);

            }

            // 채팅 시작점 날짜라인 설정 : 데이터 넘버 20개 보다 작으면 아래 설정
            if(txRec.size() < 20){
                insertTopDateHeader("I");
            }

            // 새로운 메시지 표시 라인 추가
            if (newMessageCount > 10 && !lastInputText.equals(chatCompleteList.get(chatCompleteList.size() - 1).getROOM_CHAT_SRNO())) {
                PrintLog.printSingleLog("jsh", "pagination.hasNext() >>> " + pagination.hasNext());

                newItem = new ChatMessageItem();
                newItem.setCNTN(getString(R.string.CHAT_A_027));
                newItem.setVIEW_TYPE("2");
                newItem.setMSG_GB("D");

                newChatPosition = chatCompleteList.size() - newMessageCount;
                chatCompleteList.get(newChatPosition).setTIME_VISIBILITY(true);
                chatCompleteList.add(newChatPosition + 1, newItem);
                chatCompleteList.get(newChatPosition + 2).setPRFL_VISIBILITY(true);
            }

            refreshChatData(false);


        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Parses an image item from a JSON object and returns an ArrayList containing a single ChatMessageImageItem.
     * The parsing process involves extracting individual attributes from the provided JSON object.
     *
     * @param obj The JSON object containing the image item data.
     * @return An ArrayList containing a single ChatMessageImageItem with the parsed details.
     */
    private ArrayList<ChatMessageImageItem> parseImageItem(JSONObject obj) {
        ArrayList<ChatMessageImageItem> listItem = new ArrayList<>();
        try {
            ChatMessageImageItem item = new ChatMessageImageItem();
            item.setImageName(obj.getString("ATCH_SRNO"));
            item.setImageSize(obj.getString("ATCH_URL"));
            item.setImageExtension(obj.getString("OTPT_SQNC"));
            item.setImageHeight(obj.getString("FILE_SIZE"));
            item.setImageThumbnail(obj.getString("THUM_IMG_PATH"));
            item.setImageMime(obj.getString("CLOUD_YN"));
            item.setImageOrigin(obj.getString("ORCP_FILE_NM"));
            item.setImageDate(obj.getString("WIDTH"));
            item.setImageOwner(obj.getString("HEIGHT"));
            item.setImageUri(obj.getString("EXPRY_YN"));

            listItem.add(item);
        } catch (Exception e) {
            // No error dialog is shown while the activity is closing.
            if (!isFinishing()) {
                ErrorUtils.showError(this, "오류가 발생하였습니다", e);
            }
        }
        return listItem;
    }

    /**
     * 3분이 지났는지 확인
     */
    private boolean isOlderThanThreeMinutes(String timestamp) {
        try {
            // A new formatter is made on every call because SimpleDateFormat is not thread-safe
            // and must not be shared.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            long pastMillis = dateFormat.parse(timestamp).getTime();
            long diffMinutes = (dateFormat.parse(this.getSeoulTimestamp()).getTime() - pastMillis) / (1000 * 60);
            return diffMinutes >= 3;
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
        return false;
    }

    /**
     * 메시지 전송 가능 여부 확인
     */
    private boolean canSendMessage() {
        PrintLog.printSingleLog("sds","addMessage // ivSend click !! // isEnableSendButton >> "+initialLoadDone);
        if (chatbotEnabled && !initialLoadDone) {
            // The previous toast is cancelled so repeated taps replace it instead of queueing more
            // toasts.
            if (disabledToast != null) {
                disabledToast.cancel();
            }
            disabledToast = Toast.makeText(this, R.string.CHAT_A_140, Toast.LENGTH_SHORT);
            disabledToast.show();
            return false;
        }

        // 일반 채팅: 텍스트 또는 이모지 필수 확인
        // 공통 : 채팅 메시지 데이터 Loading 후 입력 Enable
        return (chatbotEnabled || !TextUtils.isEmpty(chatSendEditor.getText().toString().trim()) || selectedEmoticon != null) && initialLoadDone;
    

    }

    private boolean isAttachPanelOpen;

    /**
     * Matches by ROOM_CHAT_SRNO only. A null list or a null serial number is caught and counts as
     * "not found".
     */
    private boolean containsFailMessage(ChatMessageItem item) {
        boolean retval = false;

        try {
            for (ChatMessageItem chatMessageItem : failedMessages) {
                if (chatMessageItem.getROOM_CHAT_SRNO().equals(item.getROOM_CHAT_SRNO())) {
                    retval = true;
                    break;
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return retval;
    }

    /**
     * Same lookup as containsFailMessage, over the messages still being sent.
     */
    private boolean containsSendingMessage(ChatMessageItem item) {
        boolean retval = false;

        try {
            for (ChatMessageItem chatMessageItem : chatSendingList) {
                if (chatMessageItem.getROOM_CHAT_SRNO().equals(item.getROOM_CHAT_SRNO())) {
                    retval = true;
                    break;
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return retval;
    }

    // # 채팅 실패 데이터 #
    private void saveFailedMessages() {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            if (chatMessageMap != null) {
                chatMessageMap.remove(extraChat.params.getRoomSrno());
            } else {
                chatMessageMap = new HashMap<>();
            }
            // The map keeps a reference to failedMessages, so later changes to that list are saved
            // on the next call without re-putting it. Write errors are only logged; the caller is
            // not told.
            chatMessageMap.put(extraChat.params.getRoomSrno(), failedMessages);

            // MODE_PRIVATE overwrites the whole file, so the map written must hold every room's
            // entry, not only this room's.
            fos = openFileOutput("failMessage.dat", Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(chatMessageMap);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    /**
     * Stores the unsent text for the current room so it can be restored when the room is opened
     * again.
     */
    private void saveExistingMessage(String text) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            if (existingMessageMap != null) {
                existingMessageMap.remove(extraChat.params.getRoomSrno());
            } else {
                existingMessageMap = new HashMap<>();
            }
            existingMessageMap.put(extraChat.params.getRoomSrno(), text);

            // Same rule as failMessage.dat: the file is rewritten whole, one draft string per room
            // number.
            fos = openFileOutput("existingMessage.dat", Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(existingMessageMap);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    // 전송창 리셋
    private void resetSendEditor() {
        // The editor is disabled and filled with placeholder text. The send icon is hidden and
        // narrowed to 10dp so it takes almost no width.
        chatSendEditor.setEnabled(false);
        chatSendEditor.setText(R.string.CHAT_A_152);
        chatSendEditor.setTextColor(ContextCompat.getColor(this, R.color.chat_send_text_default));
        ivSend.setVisibility(View.INVISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ivSend.getLayoutParams();
        layoutParams.width = CommonUtil.dpToPxRounded(this, 10.0F);
        ivSend.setLayoutParams(layoutParams);

        // 메시지 입력창 on
        fl_inputBar.setVisibility(View.VISIBLE);
        llInputBarBody.setVisibility(View.VISIBLE);
    }

    private void disconnectSocket(Socket currentSocket) {
        try {
            PrintLog.printSingleLog("devlog", "Socket OFF" );
            // Nothing is detached while isMessageEditing is true, so the socket stays live during
            // an edit.
            if (currentSocket != null && !isMessageEditing) {
                currentSocket.off("connected", connectedListener);
                currentSocket.off("disconnect", disconnectListener);
                currentSocket.off("completeMatch", completeMatchListener);
                currentSocket.off("receiveMessage", receiveMessageListener);
                currentSocket.disconnect();
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void disconnectSocketField() {
        try {
            PrintLog.printSingleLog("devlog", "Socket OFF2" );
            if (socket != null && !isMessageEditing) {
                socket.off("connected", connectedListener);
                socket.off("disconnect", disconnectListener);
                socket.off("completeMatch", completeMatchListener);
                socket.off("receiveMessage", receiveMessageListener);
                socket.disconnect();
                // Cleared so that later calls see no socket and skip the detach; disconnectSocket
                // leaves the caller's reference untouched.
                socket = null;
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Same grouping as updateVisibilityAt, but against the item just before index. At index 0 the
     * item is compared with chatCompleteList.get(0) itself.
     */
    private void updateItemVisibility(ChatMessageItem chatMessageItem, int index) {
        try {
            // Every flag is reset first, so a reused item never keeps a hidden time or profile
            // from an earlier pass.
            chatMessageItem.setTIME_VISIBILITY(true);
            chatMessageItem.setPRFL_VISIBILITY(true);
            chatMessageItem.setPROGRESS_VISIBILITY(false);
            chatMessageItem.setFAIL_VISIBILITY(false);
            chatMessageItem.setLINK_VISIBILITY(true);
            chatMessageItem.setMORE_VISIBILITY("INIT");

            if ("Y".equals(chatMessageItem.getLONG_YN())) {
                chatMessageItem.setALL_VISIBILITY(true);
            } else {
                chatMessageItem.setALL_VISIBILITY(false);
            }

            if (chatCompleteList.size() <= 1) {
                return;
            }

            ChatMessageItem nextChatMessageItem = null;

            if (index == 0) {
                nextChatMessageItem = chatCompleteList.get(0);
            } else {
                nextChatMessageItem = chatCompleteList.get(index - 1);
            }

            // System ("A") and delivered ("D") neighbours never group with a user message.
            if (nextChatMessageItem.getMSG_GB().equals("A") || nextChatMessageItem.getMSG_GB().equals("D")) {
                return;
            }

            if (!nextChatMessageItem.getRGSR_ID().equals(chatMessageItem.getRGSR_ID())) {
                return;
            }

            // Only the first 12 characters ("yyyyMMddHHmm") are parsed, so two messages in the
            // same minute that differ only in seconds count as equal. A RGSN_DTTM shorter than 12
            // characters throws, is logged, and leaves the defaults set above.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
            Date dateA = format.parse(chatMessageItem.getRGSN_DTTM().substring(0, 12));
            Date dateB = format.parse(nextChatMessageItem.getRGSN_DTTM().substring(0, 12));

            PrintLog.printSingleLog("devlog","index >> " + index);
            PrintLog.printSingleLog("devlog","dateA >>> " + dateA);
            PrintLog.printSingleLog("devlog","dateB >>> " + dateB);

            //같은 분에 보낸 경우
            if (dateA.compareTo(dateB) == 0) {
                nextChatMessageItem.setTIME_VISIBILITY(false);
                chatMessageItem.setPRFL_VISIBILITY(false);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Groups a message being placed at one end of chatCompleteList with its neighbour. With gb "P"
     * the neighbour is the first item (the message goes on top); with any other gb it is the last
     * item. It does nothing unless the list already holds at least two messages.
     */
    private void updateVisibilityAt(ChatMessageItem chatMessageItem, String gb) {
        try {
            chatMessageItem.setTIME_VISIBILITY(true);
            chatMessageItem.setPRFL_VISIBILITY(true);
            chatMessageItem.setPROGRESS_VISIBILITY(false);
            chatMessageItem.setFAIL_VISIBILITY(false);
            chatMessageItem.setLINK_VISIBILITY(true);
            chatMessageItem.setMORE_VISIBILITY("INIT");

            if ("Y".equals(chatMessageItem.getLONG_YN())) {
                chatMessageItem.setALL_VISIBILITY(true);
            } else {
                chatMessageItem.setALL_VISIBILITY(false);
            }

            if (chatCompleteList.size() <= 1) {
                return;
            }

            int index;

            if ("P".equals(gb)) {
                index = 0;
            } else {
                index = chatCompleteList.size() - 1;
            }

            ChatMessageItem nextChatMessageItem = chatCompleteList.get(index);

            // # 아래의 메시지가 딜리버드 메시지 인경우 처리 안함  #
            if (nextChatMessageItem.getMSG_GB().equals("A") || nextChatMessageItem.getMSG_GB().equals("D")) {
                return;
            }
            if (!nextChatMessageItem.getRGSR_ID().equals(chatMessageItem.getRGSR_ID())) {
                // 유저 ID가 다를 경우
                return;
            }

            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault());
            Date dateA = format.parse(chatMessageItem.getRGSN_DTTM().substring(0, 12));
            Date dateB = format.parse(nextChatMessageItem.getRGSN_DTTM().substring(0, 12));

            if (dateA.compareTo(dateB) == 0) {

                // For "E", "N" and "I" the neighbour is the earlier message, so it loses its time
                // and the new one loses its profile. For "P" the new message is the earlier one,
                // so the roles swap. Any other gb hides nothing.
                switch (gb) {
                    case "E": // 마지막 아이템
                    case "N":
                    case "I":
                        nextChatMessageItem.setTIME_VISIBILITY(false);
                        chatMessageItem.setPRFL_VISIBILITY(false);
                        break;
                    case "P":
                        chatMessageItem.setTIME_VISIBILITY(false);
                        nextChatMessageItem.setPRFL_VISIBILITY(false);
                        break;
                }

            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void markInitialLoadDone () {
        initialLoadDone = true;
    }

    /**
     * When refresh is false the text, date and visibility are refilled first, and tmpyn "Y" shows
     * the bar. Type "N" then hides the bar regardless and clears noticeChatSrno. "M" is collapsed
     * to a line, "F" is fully open with 3 lines, and "D" shows 2 lines. noticeState records the
     * last of these; an unknown type leaves the layout as it was.
     */
    private void updateChatNotice(String type, String tmpyn, String cntn, String owner, String rgsnDttm, boolean refresh) {

        if (!refresh) {
            boolean useYn = "Y".equals(tmpyn) ? true : false;

            tv_chat_notice_cntn.setText(cntn);
            tv_chat_notice_date.setText(owner + " | " + FormatUtil.formatDateTime(rgsnDttm));

            ll_chat_notice.setVisibility(useYn ? View.VISIBLE : View.GONE);
        }

        switch (type) {
            case "N": // chat notice none
                ll_chat_notice.setVisibility(View.GONE);

                noticeChatSrno = "";

                break;
            case "M":
                iv_chat_notice_open.setVisibility(View.VISIBLE);
                ll_chat_notice_content.setVisibility(View.GONE);
                tv_chat_notice_date.setVisibility(View.GONE);
                iv_chat_notice_line.setVisibility(View.GONE);
                ll_chat_notice_cntn_setting.setVisibility(View.GONE);
                ll_chat_notice.setBackgroundColor(getResources().getColor(R.color.transparent));

                ll_chat_notice_btn.setImageResource(R.drawable.icon_noti_open);

                noticeState = "M";
                break;
            case "F":
                iv_chat_notice_open.setVisibility(View.GONE);
                ll_chat_notice_content.setVisibility(View.VISIBLE);
                tv_chat_notice_date.setVisibility(View.VISIBLE);
                iv_chat_notice_line.setVisibility(View.VISIBLE);
                ll_chat_notice_cntn_setting.setVisibility(View.VISIBLE);
                tv_chat_notice_cntn.setMaxLines(3);
                ll_chat_notice.setBackground(getResources().getDrawable(R.drawable.shape_border_c8c8c8));

                ll_chat_notice_btn.setImageResource(R.drawable.icon_noti_close);

                noticeState = "F";

                break;
            case "D":
                iv_chat_notice_open.setVisibility(View.GONE);
                ll_chat_notice_content.setVisibility(View.VISIBLE);
                tv_chat_notice_date.setVisibility(View.GONE);
                iv_chat_notice_line.setVisibility(View.GONE);
                ll_chat_notice_cntn_setting.setVisibility(View.GONE);
                tv_chat_notice_cntn.setMaxLines(2);
                ll_chat_notice.setBackground(getResources().getDrawable(R.drawable.shape_border_c8c8c8));

                ll_chat_notice_btn.setImageResource(R.drawable.icon_noti_open);

                noticeState = "D";

                break;
        }
    }

    private void showNoticeDetail(String chatBotType, String chatBotRgsrId, String chatBotCntn, String chatBotNickNm) {

        checkBeforeSendChatBotMessage(chatBotType, chatBotRgsrId, chatBotCntn, chatBotNickNm);

    }

    private void clearProgressMessage() {
        // Safe to call before the dialog exists; it only blanks the text and does not dismiss the
        // dialog.
        if (progressDialog2 != null) {
            progressDialog2.setMessage("");
        }
    }

    private void openFilePicker() {

        isAttachPanelOpen = false;
        adjustLayoutForKeyboard(false);
        animateAttachButton(false);
        llAttach.setVisibility(View.GONE);
        Intent i;
        // ACTION_OPEN_DOCUMENT is used from KitKat on, and ACTION_GET_CONTENT below it. Request
        // code 3 identifies this result when it comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            i = new Intent(Intent.ACTION_GET_CONTENT);
        }

        i.setType("*/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(i, 3);
    }

    private void addChatMessage(ChatMessageItem item) {

        try {
            PrintLog.printSingleLog("devtrace", "setChatMessageItem // " );
            PrintLog.printSingleLog("devtrace", "setChatMessageItem // getROOM_CHAT_SRNO >> " + item.getROOM_CHAT_SRNO());
            PrintLog.printSingleLog("devtrace", "setChatMessageItem // chatAdapter.findItem >> " + chatAdapter.getItemPosition(item.getROOM_CHAT_SRNO()));

            // 상단 preview
            if (chatAdapter.getItemPosition(item.getROOM_CHAT_SRNO()) > 0) {
                if (TextUtils.isEmpty(messageList.get(chatAdapter.getItemPosition(item.getROOM_CHAT_SRNO()) - 1).getCHAT_PREVIEW_LINK())) {
                    int findIndex = chatAdapter.getItemPosition(item.getROOM_CHAT_SRNO());
                    PrintLog.printSingleLog("devtrace", "setChatMessageItem // findIndex >> " + findIndex);
                    // An item with this ROOM_CHAT_SRNO is already shown, so its preview fields are
                    // copied onto the incoming item; otherwise the refresh would drop an
                    // already-built link preview.
                    if (findIndex >= 0) {
                        PrintLog.printSingleLog("devtrace", "setChatMessageItem // findIndex getCHAT_PREVIEW_CNTN >> " + messageList.get(findIndex).getCHAT_PREVIEW_CNTN());
                        item.setCHAT_PREVIEW_CNTN(messageList.get(findIndex).getCHAT_PREVIEW_CNTN());
                        item.setCHAT_PREVIEW_GB(messageList.get(findIndex).getCHAT_PREVIEW_GB());
                        item.setCHAT_PREVIEW_IMG(messageList.get(findIndex).getCHAT_PREVIEW_IMG());
                        item.setCHAT_PREVIEW_TTL(messageList.get(findIndex).getCHAT_PREVIEW_TTL());
                        item.setCHAT_PREVIEW_LINK(messageList.get(findIndex).getCHAT_PREVIEW_LINK());
                        item.setCHAT_PREVIEW_TYPE(messageList.get(findIndex).getCHAT_PREVIEW_TYPE());
                        item.setCHAT_PREVIEW_VIDEO(messageList.get(findIndex).getCHAT_PREVIEW_VIDEO());
                    }
                }
            }

            splitLongMessage(item); // 긴글 제어

            item.setLOAD_IMG("Y");  // 바로 이미지 붙임

            // VIEW_TYPE picks the row layout. "0" and "1" are own and others' messages, decided by
            // comparing RGSR_ID with the logged-in user id. Any unlisted MSG_GB falls back to "2",
            // the same as delivered.
            switch(item.getMSG_GB()) {
                case ""     :
                case "F"    :
                case "I"    :
                case "E"    :
                case "X"    :
                    if(item.getRGSR_ID().equals(BizPref.Config.getUserId(this))) {
                        item.setVIEW_TYPE("0"); // 우측메세지
                    } else {
                        item.setVIEW_TYPE("1"); // 좌측메세지
                    }
                    break;
                case "D"    : //DELIVERD
                    item.setVIEW_TYPE("2"); // 딜리버드 메세지
                    break;
                case "A"    :
                    item.setVIEW_TYPE("3");
                    break;
                case "C" :
                case "U" :
                    item.setVIEW_TYPE("4");
                    break;
                case "T": { // chat bot
                    item.setVIEW_TYPE("5");
                    convertChatBotContent(item);

                    break;
                }
                default:
                    item.setVIEW_TYPE("2");
                    break;
            }

            insertDateHeader(item, "E");

            updateVisibilityAt(item, "E");

            // 전체 리스트에 로컬 내용 처리
            chatCompleteList.add(item);

            // The top date header is added only when this is the very first message in the list.
            if (chatCompleteList.size() == 1) {
                insertTopDateHeader("E");
            }

            refreshChatData(false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void disableBombMessage() { // 폭탄
        // Applies only when CHAT_DEPLOY_YN is "Y"; otherwise the bomb option is left as it is.
        // buyResponse must be set before this is called.
        if (!TextUtils.isEmpty(buyResponse.getCHAT_DEPLOY_YN()) && "Y".equals(buyResponse.getCHAT_DEPLOY_YN())) {
            bombMessageOn = false;
            iv_BombMessage.setImageDrawable(getResources().getDrawable(R.drawable.btn_34_off));
            rl_BombMessageOption.setVisibility(View.GONE);
            iv_BombMessageTri.setVisibility(View.GONE);
        }
    }

    private void launchCamera() {
        isAttachPanelOpen = false;
        adjustLayoutForKeyboard(false);
        animateAttachButton(false);
        llAttach.setVisibility(View.GONE);
        // Kept in a field because the camera app writes the photo to this URI after this method
        // has returned.
        cameraUri = getCameraImageUri();

        PrintLog.printSingleLog("devtrace", "camera // cameraUri >> " + cameraUri.getPath());
        PictureUtil.doTakePhotoAction(this, cameraUri);
    }

    private void launchMultiPicker() { // 갤러리검색
        isAttachPanelOpen = false;
        adjustLayoutForKeyboard(false);
        animateAttachButton(false);
        llAttach.setVisibility(View.GONE);

        // The picker is capped at 20 items, and request code 9999 identifies its result.
        Intent multiPickIntent = new Intent("team.flow.ktflow.bizplay.collabo.ACTION_MULTIPLE_PICK");
        multiPickIntent.putExtra("cnt", 20);

        startActivityForResult(multiPickIntent, 9999);
    }

    private void openAttachment() {

        // Nothing happens when no download URL exists for the file. Storage types are matched with
        // contains, so any type string holding "DROPBOX" or "GOOGLEDRIVE" takes that branch;
        // everything else is downloaded.
        if (!TextUtils.isEmpty(UIUtils.getDownloadUrl(this, attachFile.getFileId()))) {

            if (attachFile.getStorageType().contains("DROPBOX")) {

                String fileUrl = UIUtils.getDownloadUrl(this, attachFile.getFileId());
                DeepLinkUtils.openUrl(this, fileUrl);

            } else if (attachFile.getStorageType().contains("GOOGLEDRIVE")) {

                String fileId = attachFile.getFileId();
                CommonUtil.openGoogleDriveFile(this, fileId);
            } else {

                try {
                    FileDownloadManager m = new FileDownloadManager();
                    m.download(this, attachFile);
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        }
    }

    private void updateReadCount(JSONObject messageObject) throws Exception {
        PrintLog.printSingleLog("sds", "sendChat0002 // readMessage // data >> " + messageObject.toString());
        PrintLog.printSingleLog("sds", "sendChat0002 // readMessage // data.has(NOT_READ_CNT_REC) >> " + messageObject.has("NOT_READ_CNT_REC"));

        int startRoomChatsrno;
        int endRoomChatsrno;
        int roomChatsrno;
        String unreadCount;

        // 有未读数列表时按区间设置未读数
        if(messageObject.has("NOT_READ_CNT_REC")){
            JSONArray readArray = messageObject.getJSONArray("NOT_READ_CNT_REC");

            for (int i = 0; i < readArray.length(); i++) {
                JSONObject dataObj = (JSONObject) readArray.get(i);

                startRoomChatsrno = Integer.parseInt(dataObj.getString("START_ROOM_CHAT_SRNO"));
                endRoomChatsrno = Integer.parseInt(dataObj.getString("END_ROOM_CHAT_SRNO"));
                unreadCount = dataObj.getString("NOT_READ_CNT");

                for (int j = 0; j < chatCompleteList.size(); j++) {
                    if (!TextUtils.isEmpty(chatCompleteList.get(j).getROOM_CHAT_SRNO())) {
                        roomChatsrno = Integer.parseInt(chatCompleteList.get(j).getROOM_CHAT_SRNO());

                        if ((startRoomChatsrno < roomChatsrno && roomChatsrno <= endRoomChatsrno)
                                || (startRoomChatsrno == endRoomChatsrno && startRoomChatsrno == roomChatsrno)) {
                            // 更新未读数
                            chatCompleteList.get(j).setNOT_READ_CNT(unreadCount);
                            ((ChatMessageItem) chatAdapter.getItems().get(j)).setNOT_READ_CNT(unreadCount);
                            chatAdapter.notifyItemBySrno(String.valueOf(roomChatsrno));
                        }
                    }
                }
            }
        }else{
            startRoomChatsrno = Integer.parseInt(messageObject.getString("START_ROOM_CHAT_SRNO"));
            endRoomChatsrno = Integer.parseInt(messageObject.getString("END_ROOM_CHAT_SRNO"));

            for (int i = 0; i < chatCompleteList.size(); i++) {
                roomChatsrno = Integer.parseInt(chatCompleteList.get(i).getROOM_CHAT_SRNO());

                if ((startRoomChatsrno < roomChatsrno && roomChatsrno <= endRoomChatsrno)
                        || (startRoomChatsrno == endRoomChatsrno && startRoomChatsrno == roomChatsrno)) {
                    // 未读数减一
                    String previousCount = chatCompleteList.get(i).getNOT_READ_CNT();

                    unreadCount = previousCount.equals("") || previousCount.equals("0")
                            ? "0"
                            : String.valueOf(Integer.parseInt(previousCount) - 1);

                    updateUnreadCount(unreadCount, i - 1);
                    chatCompleteList.get(i).setNOT_READ_CNT(unreadCount);
                    ((ChatMessageItem) chatAdapter.getItems().get(i)).setNOT_READ_CNT(unreadCount);
                    chatAdapter.notifyItemBySrno(String.valueOf(roomChatsrno));
                }
            }
        }

    }

    private void updateRoomState(String roomState, String participantCount) {
        switch (roomState) {
            case "2":
                tvParticipantCount.setText(participantCount);
            case "0":
            case "1":
                participantAdapter.setItems(participantList);
                break;

            case "3":
                participantAdapter.setItems(participantList);
                tvParticipantCount.setText(participantCount);
                break;
        }

        extraChat.params.setRoomState(roomState);
        tvParticipantCount.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void removeUnsentMessages() {
        Iterator<ChatMessageItem> iterator = chatSendingList.iterator();
        ChatMessageItem messageItem;

        while(iterator.hasNext()) {
            messageItem = iterator.next();
            if(messageItem.getMSG_GB().equals("")) {
                isTextMessageSending = false;

                iterator.remove();
                markSendFailed(messageItem);
            }
        }
    }

    private void sendChatMessage(String roomSrno, String message, String sendGb, String fileGb) {
        checkBeforeSendChatBotMessage(roomSrno, message, sendGb, fileGb);
    }

    private void requestMessageRead(String roomChatSrno) throws Exception {
        TX_COLABO2_CHAT_MSG_READ_C002_REQ txCollabo2ChatMessageReadC002Req = new TX_COLABO2_CHAT_MSG_READ_C002_REQ(this, "COLABO2_CHAT_MSG_READ_C002");
        txCollabo2ChatMessageReadC002Req.setUserId(BizPref.Config.getUserId(this));
        txCollabo2ChatMessageReadC002Req.setRegDttm(BizPref.Config.getRgsnDttm(this));
        txCollabo2ChatMessageReadC002Req.setColaboSrno(extraChat.params.getColaboSrno());
        txCollabo2ChatMessageReadC002Req.setRoomSrno(extraChat.params.getRoomSrno());
        txCollabo2ChatMessageReadC002Req.setRoomChatSrno(roomChatSrno);

        new ComTran(this, new BizInterfaceAdapter(){
            @Override
            public void msgTrRecv(String className, Object data) {
                super.msgTrRecv(className, data);

                try {
                    TX_COLABO2_CHAT_MSG_READ_C002_RES txCollabo2ChatMessageReadC002Res = new TX_COLABO2_CHAT_MSG_READ_C002_RES(ChatActivity.this, data, className);

                    String colaboSrno = txCollabo2ChatMessageReadC002Res.getRoomSrno();
                    String userId = txCollabo2ChatMessageReadC002Res.getRgsrId();
                    String roomSrno = txCollabo2ChatMessageReadC002Res.getRoomChatSrno();
                    String roomChatSrno = txCollabo2ChatMessageReadC002Res.getColaboSrno();
                    boolean isNewRoom = txCollabo2ChatMessageReadC002Res.getNotReadYn().equals("Y");

                    ChatActivity.this.sendNotReadCountRecord(colaboSrno, userId, roomSrno, roomChatSrno, isNewRoom, txCollabo2ChatMessageReadC002Res.getNotReadCntRec());
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        }).requestWithCommonUrl("COLABO2_CHAT_MSG_READ_C002", txCollabo2ChatMessageReadC002Req.getSendMessage(), false);
    }

    private void setChatRoomName(String roomName) {
        extraChat.params.setRoomNm(roomName);
        tvChatRoomName.setText(extraChat.params.getRoomNm());
    }

    // 接收并处理新的聊天信息。
    private void receiveMessage(JSONObject messageObject, boolean isRefresh) throws Exception {
        String rgsrId, userId;
        PrintLog.printSingleLog("sds", "receiveMessage // endRoomChatSrno >> " + endRoomChatSrno + " // ROOM_CHAT_SRNO >> " + messageObject.getString("ROOM_CHAT_SRNO"));
        rgsrId = messageObject.getString("RGSR_ID");

        userId = BizPref.Config.getUserId(this);
        if (!(chatCompleteList.size() > 0 && endRoomChatSrno.equals(messageObject.getString("ROOM_CHAT_SRNO"))) && !isFinishing()) {
            if (!initialLoad && !rgsrId.equals(userId)) {
                hasNewMessage = true;
            }

            endRoomChatSrno = messageObject.getString("ROOM_CHAT_SRNO");  // socket endRoomChatSrno 赋值 避免重复请求

            PrintLog.printSingleLog("sds", "receiveMessage // rgsrId >> " + rgsrId + " // userId >> " + userId);
            if (messageList.size() > 0) {
                if (!isRefresh && !TextUtils.isEmpty(rgsrId) && rgsrId.equals(userId)) {
                    addReceivedMessage(messageObject);
                } else if (!TextUtils.isEmpty(rgsrId) && !rgsrId.equals(userId)) {
                    addReceivedMessage(messageObject);
                }
            }

            if (!chatbotEnabled && !TextUtils.isEmpty(funcDeployList.getLOST_CHAT())) {
                requestLostChatMessages();
            }

            if (initialLoad && !rgsrId.equals(userId) && !TextUtils.isEmpty(rgsrId)) {
                requestMessageRead(endRoomChatSrno);
            }
        }
    }

    private void setupDrawerListener() {
        dlRootView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        dlRootView.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View view) {
                dlRootView.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View view) {
                dlRootView.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                rvParticipant.scrollToPosition(0);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private int findMessageIndex(String roomChatSrno, ArrayList<ChatMessageItem> messageList) {
        int index = -1;

        try {
            for(int i = messageList.size() - 1; i >= 0; i--) {
                if(roomChatSrno.equals(messageList.get(i).getROOM_CHAT_SRNO())) {
                    index = i;
                    break;
                }
            }
        }
        catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return index;
    }

    private void reloadMessages() {
        loadBuyInfo();
    }

    private void requestChatRoomInfo() {
        try {
            if(!TextUtils.isEmpty(funcDeployList.getCHAT_INFO_UPGRADE())) {
                TX_COLABO2_CHAT_R001_REQ txCollabo2ChatR001Req = new TX_COLABO2_CHAT_R001_REQ(this, "COLABO2_CHAT_R001");
                txCollabo2ChatR001Req.setUserId(BizPref.Config.getUserId(this));
                txCollabo2ChatR001Req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                txCollabo2ChatR001Req.setRoomSrno(extraChat.params.getRoomSrno());
                txCollabo2ChatR001Req.setColaboSrno(extraChat.params.getColaboSrno());

                new ComTran(this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String className, Object data) {
                        super.msgTrRecv(className, data);
                        try {
                            TX_COLABO2_CHAT_R001_RES txCollabo2ChatR001Res = new TX_COLABO2_CHAT_R001_RES(ChatActivity.this, data, className);
                            String roomName = txCollabo2ChatR001Res.getRoomName();
                            String roomState = txCollabo2ChatR001Res.getRoomStatus();
                            String participantCount = TextUtils.isEmpty(txCollabo2ChatR001Res.getParticipantCount()) ? "" : txCollabo2ChatR001Res.getParticipantCount();

                            setChatRoomName(roomName);
                            updateRoomState(roomState, participantCount);
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                }).request("COLABO2_CHAT_R001", txCollabo2ChatR001Req.getSendMessage());
            }
            else {
                TX_COLABO2_CHAT_LIST_R001_REQ chatListR001Req = new TX_COLABO2_CHAT_LIST_R001_REQ(this, "COLABO2_CHAT_LIST_R001");
                chatListR001Req.setUserId(BizPref.Config.getUserId(this));
                chatListR001Req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                chatListR001Req.setColaboSrno(extraChat.params.getColaboSrno());
                chatListR001Req.setPageNo("1");
                chatListR001Req.setStartKey("");

                new ComTran(this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String className, Object data) {
                        super.msgTrRecv(className, data);
                        try {
                            TX_COLABO2_CHAT_LIST_R001_RES txCollabo2ChatR001Res = new TX_COLABO2_CHAT_LIST_R001_RES(ChatActivity.this, data, className);

                            TX_COLABO2_CHAT_LIST_R001_RES_REC chatRoomRecord = txCollabo2ChatR001Res.getRec();
                            String roomName = chatRoomRecord.getRoomName();
                            String roomState = chatRoomRecord.getRoomStatus();
                            String participantCount = TextUtils.isEmpty(chatRoomRecord.getParticipantCount()) ? "" : chatRoomRecord.getParticipantCount();

                            setChatRoomName(roomName);
                            updateRoomState(roomState, participantCount);
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                }).request("COLABO2_CHAT_LIST_R001", chatListR001Req.getSendMessage());
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void attachFileFromUri(Uri uri, String mimeValue) throws Exception {
        fileName = "";
        long fileSize = 0;

        PrintLog.printSingleLog("sds", "camera // file getScheme >> " + uri.getScheme());
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                fileName = cursor.getString(nameIndex);
                fileSize = cursor.getLong(sizeIndex);
                cursor.close();
            }
        }
        else {
            fileName = uri.getLastPathSegment();
            fileSize = new File(uri.getPath()).length();
        }

        PrintLog.printSingleLog("sds", "camera // file fileName >> " + fileName + " // fileSize >> " + fileSize);
        if(TextUtils.isEmpty(fileName)) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
        }
        else if(fileSize > 0) {
            if(!UIUtils.checkFileSize(this, BizPref.Config.getBusinessBuyYn(this), fileSize, maxFileSize)) {
                return;
            }

            if (UIUtils.isBlockedExtension(FilenameUtils.getExtension(fileName), blockedExtensions)) {
                UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                return;
            }

            if (Conf.USE_FILE_VIEWER && UIUtils.isRestrictedFile(fileName)) {
                UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_002), Toast.LENGTH_SHORT).show();
                return;
            }

            ArrayList<ChatMessageFileItem> fileItems = new ArrayList<>();
            ChatMessageFileItem fileItem = new ChatMessageFileItem();
            fileItem.setFileSize(fileName);
            fileItem.setFileExtension(String.valueOf(fileSize));
            fileItem.setFileUri(uri);
            fileItem.setFileOrigin(getExternalFilesDir(null).toString() + "/" + fileName);
            fileItem.setFileStatus(mimeValue);
            fileItem.setFileThumbnail("Y");
            fileItem.setFileMime("N");
            fileItems.add(fileItem);

            PrintLog.printSingleLog("sds", "camera // file path 2 >> " + getExternalFilesDir(null).toString() + "/" + fileName);
            sendMessageWithMedia("", "F", "", fileItems, null, null);
        }
        else {
            // 大小未知时先复制到本地文件再发送
            new AsyncTask<Object, Object, Object>() {
                AsyncTask task;
                CustomProgressDialog progressDialog;
                boolean success;
                File tempFile;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                    task = this;
                    (progressDialog = new CustomProgressDialog(ChatActivity.this, true)).setMessage("").setOnCancelListener(dialog -> {
                        onDialogCancelled(dialog);
                    });

                    success = false;
                    tempFile = new File(getExternalFilesDir(null).toString() + "/" + fileName);

                    PrintLog.printSingleLog("sds", "camera // file path 1 >> " + getExternalFilesDir(null).toString() + "/" + fileName);
                }

                private void onDialogCancelled(DialogInterface dialog) {
                    UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.WPOST_A_015), Toast.LENGTH_SHORT).show();
                    task.cancel(true);
                }

                @Override
                protected Object doInBackground(Object... param) {
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(uri);

                        OutputStream outputStream = new FileOutputStream(tempFile);

                        if (isCancelled()) {
                            success = true;
                            return null;
                        }

                        byte buf[] = new byte[51200];
                        int len;
                        while((len = inputStream.read(buf)) > 0)
                            outputStream.write(buf, 0, len);

                        outputStream.close();
                        inputStream.close();

                        success = true;
                    } catch (Exception e) {
                        success = false;
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Object result) {
                    super.onPostExecute(result);

                    progressDialog.setMessage("");
                    long imageSize = tempFile.length();

                    if(!success || imageSize == 0) {
                        UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        if (!UIUtils.checkFileSize(ChatActivity.this, BizPref.Config.getBusinessBuyYn(ChatActivity.this), imageSize, maxFileSize)) {
                            return;
                        }

                        ArrayList<ChatMessageFileItem> fileItems = new ArrayList<>();
                        ChatMessageFileItem fileItem = new ChatMessageFileItem();
                        fileItem.setFileSize(fileName);
                        fileItem.setFileExtension(String.valueOf(imageSize));
                        fileItem.setFileUri(uri);
                        fileItem.setFileOrigin(getExternalFilesDir(null).toString() + "/" + fileName);
                        fileItem.setFileStatus(mimeValue);
                        fileItem.setFileThumbnail("Y");
                        fileItem.setFileMime("N");
                        fileItems.add(fileItem);

                        sendMessageWithMedia("", "F", "", fileItems, null, null);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private int getHalfChatHeight() {
        int halfHeight = BizPref.Config.getKeyboardHeight(this);
        if(halfHeight == 0) {
            halfHeight = llChatMessage.getMeasuredHeight() / 2;
        }

        return halfHeight;
    }

    private void setEditorListeners() {
        chatSendEditor.setOnKeyListener((view, keyCode, event) -> {
            return onSendKeyPressed(view, keyCode, event);
        });

        chatSendEditor.setOnEditorActionListener((view, actionId, event) -> {
            return onEditorActionSend(view, actionId, event);
        });
    }

    private void setImageSize(File uploadFile, ChatMessageImageItem imageItem) {
        try {
            ExifInterface exif = new ExifInterface(uploadFile.getAbsolutePath());

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            int rotationAngle = 0;

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationAngle = 270;
                    break;
            }

            int width;
            int height;

            if (rotationAngle != 0) {
                Bitmap bitmap = BitmapFactory.decodeFile(uploadFile.getAbsolutePath());
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                width = rotatedBitmap.getWidth();
                height = rotatedBitmap.getHeight();
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(uploadFile.getAbsolutePath(), options);

                width = options.outWidth;
                height = options.outHeight;

                options.inJustDecodeBounds = false;
            }

            imageItem.setImageDate(String.valueOf(width));
            imageItem.setImageOwner(String.valueOf(height));
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void onFileItemClick(ChatMessageItem chatMessageItem) {
        attachFile = convertFileItem((ChatMessageFileItem) chatMessageItem.getFILE_REC().get(0));
        if(!TextUtils.isEmpty(attachFile.getErrorMsg())) {
            UIUtils.CollaboToast.makeText(this, attachFile.getErrorMsg(), Toast.LENGTH_SHORT).show();
            return;
        }

        if(CommonUtil.isSupportedFileType(attachFile.getFileName(), attachFile.getFileId())) {
            // 可打开和浏览的文件
            Intent i = new Intent(this, BizBrowser.class);
            i.putExtra("URL", attachFile.getFileUrl());
            i.putExtra("FID", attachFile.getFileId());
            i.putExtra("FILE_ITEM", (Parcelable) attachFile);
            i.putExtra("TITLE", attachFile.getFileName());

            if (FileExtensionFilter.INSTANCE.shouldOpenInViewer(attachFile.getFileName(), funcDeployList))
                startActivity(i);
            else
                showToast(getString(R.string.FILES_A_013));
        }
        else if(!chatMessageItem.getPROGRESS_VISIBILITY()) {
            if (requestPermission(2, 4) == 4) {
                openAttachment();
            }
        }
    }

    public Uri getCameraImageUri() {
        cameraImageUrl = CommonUtil.createJpegFilePath(this);
        PrintLog.printSingleLog("sds", "camera // mCameraImageUrl >> " + cameraImageUrl);

        return CommonUtil.getUriForPath(getApplicationContext(), cameraImageUrl);
    }
    private int                  firstFixedValue;
    private int                  secondFixedValue;
    private int                  thirdFixedValue;

    @Override
    public void onMessageSelected(ChatMessageItem item) {
        // Removal is keyed by ROOM_CHAT_SRNO, so any displayed message with the same serial number
        // is affected.
        removeDisplayedMessage(item.getROOM_CHAT_SRNO());
    }

    /**
     * 프로젝트 사진함 이동.
     */
    @Override
    public void openProjectGallery() {
        Intent nextPage = new Intent(this, ProjectGallery.class);

        nextPage.putExtras(extraChat.getBundle());
        nextPage.putExtra("IS_CHATTING",true);
        // A null deploy list or an empty CHAT_MOA_VIEW both leave the collect menu flag unset.
        if(funcDeployList != null && !TextUtils.isEmpty(funcDeployList.getCHAT_MOA_VIEW())) {
            nextPage.putExtra("IS_COLLECT_MENU",true);
        }
        startActivity(nextPage);
    }

    /**
     * 화상회의 정보를 조회하여 데이터 세팅
     * @param item
     * @param llDate
     * @param llID
     * @param llTitle
     */
    @Override
    public void setVideoMeetingData(ChatMessageItem item, TextView llDate, TextView llID, TextView llTitle) {
        try {
            TX_COLABO2_VIDEO_CONFERENCE_R001_REQ r001_req = new TX_COLABO2_VIDEO_CONFERENCE_R001_REQ(this, "COLABO2_VIDEO_CONFERENCE_R001");

            r001_req.setUserId(BizPref.Config.getUserId(this));               //등록자USER
            r001_req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            r001_req.setVcSrno(item.getVC_SRNO());                    //회의srno
            PrintLog.printSingleLog("vclog", "onSetVideoMeetingData // getVC_SRNO >> " + item.getVC_SRNO());

            // The response arrives in a callback, so the three views are filled later, not when
            // this method returns. Errors are only logged, and the views keep whatever text they
            // had.
            new ComTran(this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String trCode, Object response) {
                    super.msgTrRecv(trCode, response);
                    try {
                        TX_COLABO2_VIDEO_CONFERENCE_R001_RES res = new TX_COLABO2_VIDEO_CONFERENCE_R001_RES(ChatActivity.this, response, "COLABO2_VIDEO_CONFERENCE_R001");

                        Gson gsson = new Gson();
                        RESULT_MSG msg = gsson.fromJson(res.getResultJson(), RESULT_MSG.class);

                        try {
                            // The flagged builds show a fixed title and the raw reservation ID.
                            // Other builds show a dashed ID and the meeting title, or a default
                            // string when the title is empty.
                            if(Conf.IS_MEETBODA_BUILD || Conf.IS_MEETBODA_SUB_BUILD){

                                llDate.setText(String.format(getString(R.string.WSCHD_A_036), FormatUtil.formatDateTime(msg.get_VC_START_DTTM())));

                                llID.setText(String.format(getString(R.string.WSCHD_A_039), msg.get_RESERVATION_ID()));

                                llTitle.setText(getString(R.string.WSCHD_A_050));
                            }else{
                                StringBuilder st = new StringBuilder(msg.get_RESERVATION_ID());
                                // Offsets count the dash already inserted, so an ID such as
                                // "12345678901" becomes "123-4567-8901". If the ID is shorter than
                                // 7 characters, insert throws, the catch below logs it, and the
                                // views stay unset.
                                st.insert(3, "-").insert(8, "-");

                                llDate.setText(String.format(getString(R.string.WSCHD_A_036), FormatUtil.formatDateTime(msg.get_VC_START_DTTM())));

                                llID.setText(String.format(getString(R.string.WSCHD_A_039),
                                        st.toString()));

                                llTitle.setText(TextUtils.isEmpty(msg.get_VC_TTL()) ? getString(R.string.WSCHD_A_038) : msg.get_VC_TTL());
                            }

                            // The listener is attached only after the lookup responds and the text
                            // is set, so the title is not clickable until then. It captures this
                            // response's msg.
                            llTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {
                                        if(Conf.IS_MEETBODA_BUILD || Conf.IS_MEETBODA_SUB_BUILD) {
                                            String newUrl = "meetboda://mv?command=openJoin&tcpsInfo=MTQuNjMuMjI1LjU4OjgwMDE&companyInfo=9|1603085540|&clientInfo=ko|1|0|1&confInfo=" +
                                                    msg.get_RESERVATION_ID() + "|1|Example Office 화상회의|0&joinInfo=" +
                                                    msg.get_RESERVATION_ID() + "|1|&userInfo=9|1603085540|0|" +
                                                    BizPref.Config.getUserId(ChatActivity.this) + "||" + BizPref.Config.getUserName(ChatActivity.this);

                                            PrintLog.printSingleLog("vclog", "onSetVideoMeetingData // newUrl >> " + newUrl);

                                            // The link is parsed as an intent URI, so an app must
                                            // handle the scheme. If none does, startActivity
                                            // throws and the catch below opens the store page
                                            // instead.
                                            Intent intent = Intent.parseUri(newUrl, Intent.URI_INTENT_SCHEME);
                                            startActivity( intent );
                                        }else {
                                            // START_URL is used only when the current user
                                            // registered the meeting and isSoilConfig returns
                                            // true. Every other case goes through JOIN_URL.
                                            if(msg.get_VC_RGSR_ID().equals(BizPref.Config.getUserId(ChatActivity.this)) && CommonUtil.isEnergyTenantConfig(ChatActivity.this)){
                                                //내가 만든 회의면 START_URL
                                                Intent nextPage = new Intent(ChatActivity.this, WebBrowser.class);
                                                nextPage.putExtra("KEY_URL", msg.get_START_URL());
                                                startActivity(nextPage);
                                            }else{
                                                //그 외에는 JOIN_URL
                                                String newURL = msg.get_JOIN_URL().split("zoom.us/j/")[1];
                                                Intent intent = Intent.parseUri("zoomus://zoom.us/join?confno=" + newURL.split("\\?")[0] + "&pwd=" + newURL.split("\\?")[1].replaceAll("pwd=",""), Intent.URI_INTENT_SCHEME);
                                                startActivity( intent );
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any failure above lands here, including URI parsing and
                                        // a missing handler app. The fallback depends only on the
                                        // build flag.
                                        if(Conf.IS_MEETBODA_BUILD || Conf.IS_MEETBODA_SUB_BUILD) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("market://details?id=zone.meetboda"));
                                            startActivity(intent);
                                        }else {
                                            CommonUtil.openBrowser(ChatActivity.this, msg.get_JOIN_URL());
                                        }
                                    }
                                }
                            });
                        }catch (Exception e1){
                            PrintLog.printException(getClass().getCanonicalName(), e1);
                        }
                    }catch (Exception e2){
                        PrintLog.printException(getClass().getCanonicalName(), e2);
                    }
                }
            }).requestWithCommonUrl("COLABO2_VIDEO_CONFERENCE_R001", r001_req.getSendMessage(), Boolean.FALSE);
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 링크 미리보기 정보를 저장한 뒤 소켓으로 전송
     */
    public void sendLinkPreview(LinkPreviewData previewData, String roomChatSrno){
        try{
            TX_COLABO2_CHAT_MSG_U001_REQ req = new TX_COLABO2_CHAT_MSG_U001_REQ(this, "COLABO2_CHAT_MSG_U001");
            req.setUserId(BizPref.Config.getUserId(this));                                  // 사용자
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setRoomSrno(extraChat.params.getRoomSrno());
            req.setRoomChatSrno(roomChatSrno);
            req.setPreviewVideo(previewData.getPreviewVideo());    // 미리보기 비디오
            req.setPreviewType(previewData.getPreviewType());               // 미리보기 타입
            req.setPreviewTtl(previewData.getPreviewTitle());  //미리보기 제목
            req.setPreviewLink(previewData.getPreviewLink());            //공유할 URL
            req.setPreviewImg(previewData.getPreviewImage());                                  // 이미지 URL
            req.setPreviewGb(previewData.getPreviewGb());
            req.setPreviewCntn(previewData.getPreviewContent());  // 요약
            // The socket broadcast is sent only from the save request's callback, so CHAT0009 goes
            // out after the server has answered. If building the request throws, nothing is
            // emitted.
            new ComTran(this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String trCode, Object msg) {
                    super.msgTrRecv(trCode,msg);

                    try {
                        // These fields repeat the values sent in the save request above, under
                        // CHAT_PREVIEW_* keys.
                        JSONObject preview = new JSONObject();
                        preview.put("CHAT_PREVIEW_VIDEO",previewData.getPreviewVideo());
                        preview.put("CHAT_PREVIEW_TYPE", previewData.getPreviewType());
                        preview.put("CHAT_PREVIEW_GB", previewData.getPreviewGb());
                        preview.put("CHAT_PREVIEW_LINK", previewData.getPreviewLink());
                        preview.put("CHAT_PREVIEW_TTL", previewData.getPreviewTitle());
                        preview.put("CHAT_PREVIEW_IMG", previewData.getPreviewImage());
                        preview.put("CHAT_PREVIEW_CNTN", previewData.getPreviewContent());

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("CHAT_CODE", "CHAT0009");
                        jsonObject.put("ROOM_SRNO", extraChat.params.getRoomSrno());
                        jsonObject.put("ROOM_CHAT_SRNO", roomChatSrno);
                        jsonObject.put("RQST_URL", previewData.getPreviewLink());
                        jsonObject.put("ANDROID_ID", BizPref.Device.getDeviceId(ChatActivity.this));
                        jsonObject.put("CHAT_PREVIEW_REC", preview);

                        socket.emit("sendMessage", jsonObject);
                    }catch (Exception e){
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_CHAT_MSG_U001", req.getSendMessage(), Boolean.FALSE);
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 채팅 전체보기
     */
    @Override
    public void openChatAllView(ChatMessageItem item) {
        Intent intent = new Intent(this, ChatAllViewActivity.class);
        intent.putExtra("CNTN", item.getCNTN());
        startActivity(intent);
    }


    /** 메시지 수신확인
     *   확인("D") / 읽지않음("M") 처리
     */
    @Override
    public void markMessageRead(ChatMessageItem item, boolean isRead ) {
        try {
            TX_COLABO2_CHAT_MSG_READ_U002_REQ req = new TX_COLABO2_CHAT_MSG_READ_U002_REQ(this, "COLABO2_CHAT_MSG_READ_U002");

            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setRoomSrno(item.getROOM_SRNO());
            req.setRoomChatSrno(item.getROOM_CHAT_SRNO());
            req.setReadGb(isRead ? "D" : "M");

            new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trCode, Object msg) {
                    try {
                        // Local state and socket events are updated only after the server responds
                        // to the read request.
                        setMessageSendState(item, isRead);
                        if (isRead) {
                            CHAT0007 chat0007 = new CHAT0007("CHAT0007", item.getROOM_SRNO(), item.getROOM_CHAT_SRNO());

                            String jsonSend = gson.toJson(chat0007);

                            socket.emit("sendMessage", new JSONObject(jsonSend));


                            // Marking as read emits one CHAT0007 for the message plus one USER0007
                            // per participant id. With 3 participants that is 4 emits. Marking as
                            // unread emits CHAT0008 and USER0008 for the current user only.
                            for(String rcvrUserId : participantIds){
                                USER0007 user0007 = new USER0007("USER0007", rcvrUserId, item.getROOM_SRNO());

                                jsonSend = gson.toJson(user0007);

                                socket.emit("sendMessage", new JSONObject(jsonSend));
                            }
                        }
                        else {

                            CHAT0008 chat0008 = new CHAT0008("CHAT0008", item.getROOM_SRNO(), BizPref.Config.getUserId(ChatActivity.this), item.getROOM_CHAT_SRNO());

                            String jsonSend = gson.toJson(chat0008);

                            socket.emit("sendMessage", new JSONObject(jsonSend));


                            USER0008 user0008 = new USER0008("USER0008", BizPref.Config.getUserId(ChatActivity.this), item.getROOM_SRNO());


                            jsonSend = gson.toJson(user0008);

                            socket.emit("sendMessage", new JSONObject(jsonSend));
                        }
                    } catch (JSONException e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }


                }
            }).requestWithCommonUrl("COLABO2_CHAT_MSG_READ_U002", req.getSendMessage(), Boolean.FALSE);

            // This check runs right after the request is queued, not in its callback. The notice
            // closes whatever the server answers.
            PrintLog.printSingleLog("chatlog","noticeSrno >> "+ noticeChatSrno + "<<<>>> " +item.getROOM_CHAT_SRNO());
            // 공지사항으로 등록된 채팅을 확인하면 공지사항 닫기.
            if (noticeChatSrno.equals(item.getROOM_CHAT_SRNO())) {

                if(isRead) {
                    //공지사항 확인 처리
                    msgTrSend("COLABO2_CHAT_SENDIENCE_U008");
                }else{
                    //공지사항 읽지않음 처리
                    msgTrSend("COLABO2_CHAT_SENDIENCE_SEE_U001");
                }
                ll_chat_notice.setVisibility(View.GONE);
                // Clearing the serial number stops later read or unread calls from matching the
                // same notice again.
                noticeChatSrno = "";
            }

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 주요 기능
     *  <p>
     *  1. 첨부파일 버튼 rotate animation
     *  @param isOpen 첨부파일 버튼 Open/Close
     */
    public void animateAttachButton(Boolean isOpen) {
        isEmoticonShown = isOpen;
        if (isOpen) {
            iv_attachFile.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_90_degree));
        } else {
            iv_attachFile.clearAnimation();
        }
    }

    @Override
    public void sendTextMessage(String text, String from) {
        // A send that canSendMessage rejects returns before any state changes, so the list does
        // not scroll.
        if (!canSendMessage()) return;
        initialLoadDone = false;
        sendMessageWithMediaAndExtra(text, "", "", null, null, null, from);
        scrollToLastItem();
    }

    public void markAllSendFailed() {
        try {
            // Every pending item is flagged as failed and moved to failedMessages in list order.
            for(int n=0;n<chatSendingList.size();n++) {
                ChatMessageItem cmi = chatSendingList.get(n);
                cmi.setFAIL_VISIBILITY(true);
                cmi.setPROGRESS_VISIBILITY(false);
                failedMessages.add(cmi);
            }
            // The pending list is emptied before the upload object is handed it, so the upload
            // object ends up holding no messages.
            chatSendingList.clear();
            refreshChatData(true);
            uploadObject.setMessages(chatSendingList);
            saveFailedMessages();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void showNameCard(String userId, View view) {
        ParticipantNameCardPopup.showNameCardViewByOnClick p = new ParticipantNameCardPopup.showNameCardViewByOnClick(this, userId);
        p.onClick(view);
    }

    @Override
    public void sendTextMessage2(String text, String from) {
        // Same steps as sendTextMessage: the check, then the send with empty media fields, then a
        // scroll to the last item.
        if (!canSendMessage()) return;
        initialLoadDone = false;
        sendMessageWithMediaAndExtra(text, "", "", null, null, null, from);
        scrollToLastItem();
    }

    @Override
    public void openBotImage(String url) {
        Intent intent = new Intent(this, ProjectPictureView.class);
        Extra_ProjectPicture extra_projectPicture = new Extra_ProjectPicture(this);

        // The picture viewer opens in mode 1 with tab mode 1 and editing off. The image comes only
        // from the URL extra.
        extra_projectPicture.params.setMode(1);                                        //mode = 1
        extra_projectPicture.params.setTabMode(1);                                        //tab_mode
        extra_projectPicture.params.setEditable(false);

        intent.putExtra("CHAT_BOT_IMAGE_URL",url);
        intent.putExtras(extra_projectPicture.getBundle());
        startActivity(intent);
    }

    /**
     * 같은 ROOM_CHAT_SRNO 를 가진 메시지의 MSG_GB 를 "X" 로 변경
     */
    public void markMessageDeleted(ChatMessageItem item) {
        try {
            // Scans from the end and marks only the last match. The break ends this loop, but the
            // second list is still searched.
            for (int i = chatCompleteList.size() - 1; i >= 0; i--) {
                if (item.getROOM_CHAT_SRNO().equals(chatCompleteList.get(i).getROOM_CHAT_SRNO())) {
                    chatCompleteList.get(i).setMSG_GB("X");
                    break;
                }
            }
            // The return stops at the last match in messageList. If there is no match, the method
            // simply ends.
            for (int i = messageList.size() - 1; i >= 0; i--) {
                if (item.getROOM_CHAT_SRNO().equals(messageList.get(i).getROOM_CHAT_SRNO())) {
                    messageList.get(i).setMSG_GB("X");
                    return;
                }
            }
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
    }

    /**
     * 채팅 이메일 내보내기
     */
    @Override
    public void exportChatByEmail(ChatMessageItem item) {
        try {
            TX_EMAIL_EXPORT_C001_REQ req = new TX_EMAIL_EXPORT_C001_REQ(this, "EMAIL_EXPORT_C001");
            req.setUserId(BizPref.Config.getUserId(this));				//로그인 유저 정보
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setExportGb("6");
            req.setExportYn("Y");
            req.setRoomSrno(extraChat.params.getRoomSrno());
            req.setRoomChatSrno(item.getROOM_CHAT_SRNO());

            new ComTran(this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv( String trCode, Object msg ){
                    super.msgTrRecv(trCode,msg);
                    try {
                        TX_EMAIL_EXPORT_C001_RES res = new TX_EMAIL_EXPORT_C001_RES(ChatActivity.this, msg, trCode);

                        // The export URL from the response is opened in a browser. Errors in this
                        // callback and in building the request are swallowed without logging.
                        CommonUtil.openBrowser(ChatActivity.this, res.getExportUrl());
                    } catch (Exception e) {

                    }
                }
            }).requestWithCommonUrl("EMAIL_EXPORT_C001", req.getSendMessage(), Boolean.TRUE);
        } catch (Exception e) {

        }
    }

    /**
     * 채팅방 채팅 고정 등록/해제
     */
    public void requestChatFix(String roomSrno, String pinYn){

        try{
            TX_COLABO2_CHAT_SENDIENCE_U005_REQ recv = new TX_COLABO2_CHAT_SENDIENCE_U005_REQ(this, "COLABO2_CHAT_SENDIENCE_U005");
            recv.setUserId(BizPref.Config.getUserId(this));
            recv.setRegDttm(BizPref.Config.getRgsnDttm(this));
            recv.setRoomSrno(roomSrno);
            recv.setPinYn(pinYn);

            new ComTran(this, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String trCode, Object msg){
                    try{
                        TX_COLABO2_CHAT_SENDIENCE_U005_RES res = new TX_COLABO2_CHAT_SENDIENCE_U005_RES(ChatActivity.this, msg, trCode);
                        String resultCode = res.getResultCode();
                        // Only "RUN" counts as success. Only then do the icon, the toast and the
                        // socket broadcast change. Any other code shows a dialog and leaves the
                        // pin icon as it was.
                        if(resultCode.equals("RUN")){
                            ivChatFix.setImageDrawable(pinYn.equals("Y")?ic_icon_fix_on:ic_icon_fix_off);
                            UIUtils.CollaboToast.makeText(ChatActivity.this, pinYn.equals("Y")?R.string.CHAT_A_095:R.string.CHAT_A_096, Toast.LENGTH_SHORT).show();

                            sendSocketPinMessage(roomSrno, pinYn);
                        }
                        else{
                            new MaterialDialog.Builder(ChatActivity.this)
                                    .title(R.string.ANOT_A_000)
                                    .content(R.string.CHAT_A_058)
                                    .positiveText(R.string.ANOT_A_001)
                                    .show();
                        }
                    }
                    catch (Exception e){
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            }).requestWithCommonUrl("COLABO2_CHAT_SENDIENCE_U005", recv.getSendMessage(), Boolean.FALSE);

        }catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 전송 실패 처리 : 전송중 목록에서 제거하고 실패 목록에 추가
     */
    public void markSendFailed(ChatMessageItem item) {
        item.setFAIL_VISIBILITY(true);
        item.setPROGRESS_VISIBILITY(false);
        // indexOfMessage returns -1 when the item is not pending. The upload object is updated
        // only when something was actually removed.
        int index = findMessageIndex(item.getROOM_CHAT_SRNO(), chatSendingList);
        if (index > -1) {
            chatSendingList.remove(index);
            uploadObject.setMessages(chatSendingList);
        }
        // The guard keeps an item from being added twice when it fails more than once.
        if (!containsFailMessage(item)) {
            failedMessages.add(item);
        }
        // The list is refreshed and failed messages are saved even when the item was not in the
        // sending list.
        refreshChatData(true);
        saveFailedMessages();
    }

    /**
     * 첨부 btn click.
     * @param view
     */
    public void OnAttachFile(View view) {

        // Room type "A" ignores the attach button entirely, before the permission check.
        if (!TextUtils.isEmpty(extraChat.params.getChatState()) && "A".equals(extraChat.params.getChatState())) {
            return;
        }
        // When attaching is not allowed, the restriction screen is shown and the panel is not
        // toggled.
        if (!attachAllowed) {
            Intent it = new Intent(this, RestrictionActivity.class);
            it.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
            it.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_009));
            it.putExtra("RESTRICTION_DESCRIPTION", UIUtils.makeHighlightText(getString(R.string.UPGRADE_A_010) , getString(R.string.UPGRADE_A_011) , "#216DD9"));
            startActivity(it);

            return;
        }

        // Visibility is read before the toggle on the next lines, so both calls receive true when
        // the panel is about to open.
        adjustLayoutForKeyboard(llAttach.getVisibility() != View.VISIBLE);
        animateAttachButton(llAttach.getVisibility() != View.VISIBLE);
        llAttach.setVisibility(llAttach.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        // Opening or closing the attach panel always hides the emoticon panel and resets its icon.
        llEmoticon.setVisibility(View.GONE);
        ivEmoticon.setImageResource(R.drawable.ic_btn_38);
    }
    private ArrayList<String> idList;

    /**
     * Toggles bomb mode unless the buy flag is "N" and a guest limit is set. In that case only the
     * upgrade alert shows and the mode stays as it was. Turning on resets the active timer to 10
     * seconds and shows the option bar. Turning off resets the pending picker count to 10 and
     * hides the bar. Both paths refresh the selection highlight and call requestSendience.
     */
    public void OnBombMessage(View v) {
        if (BizPref.Config.getBusinessBuyYn(this).equals("N") && !TextUtils.isEmpty(this.funcDeployList.getGUEST_LIMIT())) {
            UIUtils.showUpgradeDialog(this, getString(R.string.UPGRADE_A_078), getString(R.string.UPGRADE_A_079));
        } else {
            bombMessageOn = !bombMessageOn;
            if (bombMessageOn) {
                iv_BombMessage.setImageDrawable(getResources().getDrawable(R.drawable.btn_34_on));
                bombTimer = 10;
                tv_BombMessageOption.setText(getString(R.string.CHAT_A_065, Integer.toString(10)));
                rl_BombMessageOption.setVisibility(View.VISIBLE);
                iv_BombMessageTri.setVisibility(View.VISIBLE);
            } else {
                bombMessageCount = 10;
                iv_BombMessage.setImageDrawable(getResources().getDrawable(R.drawable.btn_34_off));
                rl_BombMessageOption.setVisibility(View.GONE);
                iv_BombMessageTri.setVisibility(View.GONE);
            }
            setBombTimeSelection();
            requestSendience();
        }
    }

    /**
     * Opens the seconds picker and hides the soft keyboard while it is shown.
     */
    public void OnBombMessageOption(View v) {
        rl_BombMessagePicker.setVisibility(View.VISIBLE);
        ComUtil.softkeyboardHide(this, chatSendEditor);
    }

    /**
     * The four option handlers change only the pending count and its label. bombTimer takes the
     * value only when OnSelectBombMessageOption confirms it.
     */
    public void OnBombMessageOption10(View v) {
        bombMessageCount = 10;
        tvNumberPickerSelectedBombMessage.setText(String.format(getString(R.string.CHAT_A_067), Integer.toString(bombMessageCount)));
        setBombTimeSelection();
    }

    public void OnBombMessageOption15(View v) {
        bombMessageCount = 15;
        tvNumberPickerSelectedBombMessage.setText(String.format(getString(R.string.CHAT_A_067), Integer.toString(bombMessageCount)));
        setBombTimeSelection();
    }

    public void OnBombMessageOption30(View v) {
        bombMessageCount = 30;
        tvNumberPickerSelectedBombMessage.setText(String.format(getString(R.string.CHAT_A_067), Integer.toString(bombMessageCount)));
        setBombTimeSelection();
    }

    public void OnBombMessageOption60(View v) {
        bombMessageCount = 60;
        tvNumberPickerSelectedBombMessage.setText(String.format(getString(R.string.CHAT_A_067), Integer.toString(bombMessageCount)));
        setBombTimeSelection();
    }

    /**
     * Tapping the editor collapses an open attach panel to height 0. It then switches the window
     * back to adjust-resize, so the keyboard resizes the layout. Nothing changes when the panel is
     * already closed.
     */
    public void OnChatEditor(View v) {
        isKeyboardVisible = true;
        if (isAttachOpen) {
            isAttachOpen = false;

            ViewGroup.LayoutParams params = rlAttach.getLayoutParams();
            params.height = 0;
            rlAttach.setLayoutParams(params);
            this.animateAttachButton(false);

            Window window = getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Confirms the picker. For example, picking 30 and then confirming sets bombTimer to 30 and
     * relabels the option bar with 30. The keyboard flag is cleared to match the hide call.
     */
    public void OnSelectBombMessageOption(View v) {
        bombTimer = bombMessageCount;
        isKeyboardVisible = false;
        ComUtil.softkeyboardHide(this, chatSendEditor);
        rl_BombMessagePicker.setVisibility(View.GONE);
        tv_BombMessageOption.setText(getString(R.string.CHAT_A_065, Integer.toString(bombTimer)));
        requestSendience();
    }

    /**
     * Gated by canSendMessage. Clearing initialLoadDone also blocks sendSelectedEmoticon until the
     * flag is set again.
     */
    @Override
    public void sendEmoticon(String emoticonSrno, String folderSrno) {
        if (!canSendMessage()) {
            return;
        }
        initialLoadDone = false;
        sendMessageWithMediaAndExtra(emoticonSrno, "", "", null, null, null, folderSrno);
        scrollToLastItem();
    }

    /**
     * Checks run in this order. No images shows a toast. A first image whose URI field is "Y"
     * opens the restriction screen. Otherwise bomb messages pass IS_BOMB and BOMB_TIMER to
     * whichever viewer opens. Only the first image (index 0) is ever opened. The two outer
     * branches differ only in the flag given to openChatImageViewer for non-bomb messages outside
     * browser view.
     */
    @Override
    public void openChatImage(ChatMessageItem item) {
        // The empty check comes first, so every get(0) below has an element to read.
        if (item.getIMG_REC().isEmpty()) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.CHAT_A_141), Toast.LENGTH_SHORT).show();
        } else if (item.getIMG_REC().get(0).getImageUri().equals("Y")) {
            Intent intent = new Intent(this, RestrictionActivity.class);
            intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
            intent.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_006));
            intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.makeHighlightText(getString(R.string.UPGRADE_A_007), getString(R.string.UPGRADE_A_008), "#216DD9"));
            startActivity(intent);
        } else if (funcDeployList != null && !TextUtils.isEmpty(funcDeployList.getCHAT_MOA_VIEW())) {
            if ("Y".equals(item.getBOMB_YN())) {
                if (Conf.USE_FILE_VIEWER) {
                    Intent rsIntent = new Intent(this, BizBrowser.class);
                    rsIntent.putExtra("URL", item.getIMG_REC().get(0).getImageSize());
                    rsIntent.putExtra("FID", item.getIMG_REC().get(0).getImageName());
                    rsIntent.putExtra("FILE_ITEM", (Parcelable) convertImageItem(item.getIMG_REC().get(0)));
                    rsIntent.putExtra("TITLE", item.getIMG_REC().get(0).getImageOrigin());
                    rsIntent.putExtra("IS_BOMB", true);
                    rsIntent.putExtra("BOMB_TIMER", item.getBOMB_TIMER());
                    startActivity(rsIntent);
                } else {
                    ArrayList<ProjectFileData> imageList = toProjectFileList(item.getIMG_REC().get(0), item);
                    // The image list goes through getCollabo() rather than the intent. The intent
                    // carries only the room keys, viewer mode and position, and the bomb extras.
                    getCollabo().setProjectFileList(imageList);

                    Intent intent = new Intent(this, ProjectPictureView.class);
                    Extra_ProjectPicture extra = new Extra_ProjectPicture(this);
                    extra.params.setViewMode(1);
                    extra.params.setPosition(1);

                    intent.putExtra("ROOM_SRNO", item.getROOM_SRNO());
                    intent.putExtra("ROOM_CHAT_SRNO", item.getROOM_CHAT_SRNO());
                    intent.putExtras(extra.getBundle());
                    intent.putExtra("IS_FROM_CHATTING", true);
                    intent.putExtra("IS_BOMB", true);
                    intent.putExtra("BOMB_TIMER", item.getBOMB_TIMER());
                    startActivity(intent);
                }
            } else if (Conf.USE_FILE_VIEWER) {
                Intent rsIntent = new Intent(this, BizBrowser.class);
                rsIntent.putExtra("URL", item.getIMG_REC().get(0).getImageSize());
                rsIntent.putExtra("FID", item.getIMG_REC().get(0).getImageName());
                rsIntent.putExtra("FILE_ITEM", (Parcelable) convertImageItem(item.getIMG_REC().get(0)));
                rsIntent.putExtra("TITLE", item.getIMG_REC().get(0).getImageOrigin());
                startActivity(rsIntent);
            } else {
                this.openChatImageViewer(item, true);
            }
        } else {
            if ("Y".equals(item.getBOMB_YN())) {
                if (Conf.USE_FILE_VIEWER) {
                    Intent rsIntent = new Intent(this, BizBrowser.class);
                    rsIntent.putExtra("URL", item.getIMG_REC().get(0).getImageSize());
                    rsIntent.putExtra("FID", item.getIMG_REC().get(0).getImageName());
                    rsIntent.putExtra("FILE_ITEM", (Parcelable) convertImageItem(item.getIMG_REC().get(0)));
                    rsIntent.putExtra("TITLE", item.getIMG_REC().get(0).getImageOrigin());
                    rsIntent.putExtra("IS_BOMB", true);
                    rsIntent.putExtra("BOMB_TIMER", item.getBOMB_TIMER());
                    startActivity(rsIntent);
                } else {
                    ArrayList<ProjectFileData> imageList = toProjectFileList(item.getIMG_REC().get(0), item);
                    getCollabo().setProjectFileList(imageList);

                    Intent intent = new Intent(this, ProjectPictureView.class);
                    Extra_ProjectPicture extra = new Extra_ProjectPicture(this);
                    extra.params.setViewMode(1);
                    extra.params.setPosition(1);

                    intent.putExtra("ROOM_SRNO", item.getROOM_SRNO());
                    intent.putExtra("ROOM_CHAT_SRNO", item.getROOM_CHAT_SRNO());
                    intent.putExtras(extra.getBundle());
                    intent.putExtra("IS_FROM_CHATTING", true);
                    intent.putExtra("IS_BOMB", true);
                    intent.putExtra("BOMB_TIMER", item.getBOMB_TIMER());
                    startActivity(intent);
                }
            } else if (Conf.USE_FILE_VIEWER) {
                Intent rsIntent = new Intent(this, BizBrowser.class);
                rsIntent.putExtra("URL", item.getIMG_REC().get(0).getImageSize());
                rsIntent.putExtra("FID", item.getIMG_REC().get(0).getImageName());
                rsIntent.putExtra("FILE_ITEM", (Parcelable) convertImageItem(item.getIMG_REC().get(0)));
                rsIntent.putExtra("TITLE", item.getIMG_REC().get(0).getImageOrigin());
                startActivity(rsIntent);
            } else {
                this.openChatImageViewer(item, false);
            }

        }
    }

    /**
     * Re-sending moves the item, matched by ROOM_CHAT_SRNO, out of failedMessages and into
     * chatSendingList. The failed list is saved after the removal. The list is refreshed before
     * sendChatMessage, so the item is already shown while it is sent.
     */
    public void addSentMessage(ChatMessageItem item) {
        // Only a picture or file holds back the next upload; a text resend must not.
        if (item.getMSG_GB().equals("I") || item.getMSG_GB().equals("F")) isFileMessageSending = true;
        int index = findMessageIndex(item.getROOM_CHAT_SRNO(), failedMessages);
        if (index > -1) {
            failedMessages.remove(index);
        }
        item.setFAIL_VISIBILITY(false);
        // Only image ("I") and file ("F") messages show a progress indicator. MSG_GB must be
        // non-null here.
        item.setPROGRESS_VISIBILITY(item.getMSG_GB().equals("I") || item.getMSG_GB().equals("F"));
        chatSendingList.add(item);
        uploadObject.setMessages(chatSendingList);
        saveFailedMessages();
        refreshChatData(true);
        sendChatMessage(item);
    }

    @Override
    public void openFileList() {
        Intent intent = new Intent(this, ProjectFileList.class);
        intent.putExtras(extraChat.getBundle());
        intent.putExtra("ISSHOW", "N");
        intent.putExtra("IS_CHATTING", true);
        startActivity(intent);
    }

    @Override
    public void sendBotMessage(String contentStr, JSONObject btnJson, String quickRpyInfo, String btnTitle, String message) {
        try {
            if (!canSendMessage()) {
                return;
            }
            initialLoadDone = false;
            // A non-empty quick-reply info goes through addMessage with the button title and JSON.
            // Otherwise the plain message is passed as the extra. Any exception is only logged, so
            // a failed bot send shows nothing to the user.
            if (!TextUtils.isEmpty(quickRpyInfo)) {
                addMessage(contentStr, "", "", null, null, null, btnTitle, btnJson, quickRpyInfo);
            } else {
                sendMessageWithMediaAndExtra(contentStr, "", "", null, null, null, message);
            }
            scrollToLastItem();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    @Override
    public void openContentRead(ChatMessageItem item) {
        Extra_ContentRead contentRead = new Extra_ContentRead(this);
        contentRead.params.setUserId(BizPref.Config.getUserId(this));
        contentRead.params.setRoomSrno(item.getROOM_SRNO());
        contentRead.params.setRoomChatSrno(item.getROOM_CHAT_SRNO());

        Intent intent = new Intent(this, ContentReadList.class);
        intent.putExtra("IS_CHATTING", true);
        intent.putExtras(contentRead.getBundle());
        startActivity(intent);
    }

    /**
     * True only when the package maps to a non-empty list. A missing key, an empty list, or any
     * exception during lookup gives false.
     */
    @Override
    public boolean hasEmoticonPackage(String packageSrno) {
        try {
            return emoticonMap.get(packageSrno) != null && emoticonMap.get(packageSrno).size() > 0;
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            return false;
        }
    }

    @Override
    public void onBotContentSelected(ChatBotContent content) {
        // The item is stored before the permission check so it is set when openAttachment runs.
        // The attachment opens here only when requestPermission returns the same code passed as
        // its second argument.
        attachFile = createAttachFileItem(content);
        if (requestPermission(2, 4) == 4) {
            openAttachment();
        }
    }

    @Override
    public void openBotContentDetail(ChatBotContent content) {
        Intent intent = new Intent(this, ChatAllViewActivity.class);
        intent.putExtra("CNTN", content.getText());
        startActivity(intent);
    }

    @Override
    public void openUrl(String url) {
        CommonUtil.openBrowser(this, url);
    }

    /**
     * Does nothing until initialLoadDone is true. The flag is cleared at once, so a second tap is
     * ignored until it is set again. Sends type "E" with the editor text and the selected
     * emoticon. It then clears the editor, the selection and the preview. markReloadRequired runs
     * 200 ms later on this thread's looper.
     */
    @Override
    public void sendSelectedEmoticon() {
        if (!initialLoadDone) return;
        initialLoadDone = false;
        sendMessageWithMedia(chatSendEditor.getText().toString(), "E", "", null, null, selectedEmoticon);
        chatSendEditor.setText("");
        selectedEmoticon = null;
        flSelectEmoticon.setVisibility(View.GONE);
        goToBottom();
        new Handler().postDelayed(() -> markReloadRequired(), 200);
    }

    /**
     * Emits CHAT0002 only when sendUser is false. It carries the read range and one record per
     * unread-count range, walked here with the record cursor. USER0005 with this user's room
     * serial is always emitted, and always after CHAT0002. If there are no records, an empty
     * NOT_READ_CNT_REC array is still sent.
     */
    public void sendNotReadCountRecord(String chatRoomSrno, final String roomChatSrno, final String currentStartChatSrno, final String currentEndChatSrno, boolean sendUser, TX_COLABO2_CHAT_MSG_READ_C002_RES_NOT_READ_CNT_REC notReadCntRecord) throws Exception {
        if (!sendUser) {
            JSONArray jsonNotReadCntRec = new JSONArray();
            // Rewinds the cursor first so that records already stepped past are still included.
            notReadCntRecord.moveFirst();

            while (!notReadCntRecord.isEOR()) {
                JSONObject record = new JSONObject();
                record.put("RGSN_DTTM", notReadCntRecord.getRgsnDttm());
                record.put("START_ROOM_CHAT_SRNO", notReadCntRecord.getStartRoomChatSrno());
                record.put("NOT_READ_CNT", notReadCntRecord.getNotReadCnt());
                record.put("END_ROOM_CHAT_SRNO", notReadCntRecord.getEndRoomChatSrno());
                jsonNotReadCntRec.put(record);
                notReadCntRecord.moveNext();
            }

            JSONObject readObject = new JSONObject();
            readObject.put("CHAT_CODE", "CHAT0002");
            readObject.put("ROOM_SRNO", chatRoomSrno);
            readObject.put("ROOM_CHAT_SRNO", roomChatSrno);
            readObject.put("START_ROOM_CHAT_SRNO", currentStartChatSrno);
            readObject.put("END_ROOM_CHAT_SRNO", currentEndChatSrno);
            readObject.put("NOT_READ_CNT_REC", jsonNotReadCntRec);
            socket.emit("sendMessage", readObject);
            PrintLog.printSingleLog("sds", "sendChat0002 // readObject >> " + readObject.toString());
            PrintLog.printSingleLog("sds", "sendChat0002 // jsonNotReadCntRec >> " + jsonNotReadCntRec.toString());
        }

        JSONObject readObject2 = new JSONObject();
        readObject2.put("CHAT_CODE", "USER0005");
        readObject2.put("ROOM_SRNO", BizPref.Config.getUserId(this));
        readObject2.put("CHATTING_ROOM_SRNO", chatRoomSrno);
        socket.emit("sendMessage", readObject2);
    }

    /**
     * Closes at most one panel per call. The attach panel is closed only when the emoticon panel
     * is not visible.
     */
    public void closeInputPanels() {
        if (llEmoticon.getVisibility() == View.VISIBLE) {
            llEmoticon.setVisibility(View.GONE);
            ivEmoticon.setImageResource(R.drawable.ic_btn_38);
            isEmoticonShown = false;
        } else if (llAttach.getVisibility() == View.VISIBLE) {
            llAttach.setVisibility(View.GONE);
            this.animateAttachButton(false);
        }
    }

    /**
     * Builds the same two socket payloads as sendNotReadCountRecord, but from a List instead of a
     * record cursor. An empty list still sends CHAT0002 with an empty array when sendUser is
     * false.
     */
    public void sendNotReadCount(String chatRoomSrno, final String roomChatSrno, final String currentStartChatSrno, final String currentEndChatSrno, boolean sendUser, List<NOT_READ_CNT_REC> notReadCnt) throws Exception {
        if (!sendUser) {
            JSONArray jsonNotReadCntRec = new JSONArray();
            for (NOT_READ_CNT_REC notReadCntRec : notReadCnt) {
                JSONObject record = new JSONObject();
                record.put("RGSN_DTTM", notReadCntRec.getRGSN_DTTM());
                record.put("START_ROOM_CHAT_SRNO", notReadCntRec.getSTART_ROOM_CHAT_SRNO());
                record.put("NOT_READ_CNT", notReadCntRec.getNOT_READ_CNT());
                record.put("END_ROOM_CHAT_SRNO", notReadCntRec.getEND_ROOM_CHAT_SRNO());
                jsonNotReadCntRec.put(record);
            }
            JSONObject readObject = new JSONObject();
            readObject.put("CHAT_CODE", "CHAT0002");
            readObject.put("ROOM_SRNO", chatRoomSrno);
            readObject.put("ROOM_CHAT_SRNO", roomChatSrno);
            readObject.put("START_ROOM_CHAT_SRNO", currentStartChatSrno);
            readObject.put("END_ROOM_CHAT_SRNO", currentEndChatSrno);
            readObject.put("NOT_READ_CNT_REC", jsonNotReadCntRec);
            socket.emit("sendMessage", readObject);
            PrintLog.printSingleLog("sds", "sendChat0002 // readObject >> " + readObject.toString());
            PrintLog.printSingleLog("sds", "sendChat0002 // jsonNotReadCntRec >> " + jsonNotReadCntRec.toString());
        }

        JSONObject readObject2 = new JSONObject();
        readObject2.put("CHAT_CODE", "USER0005");
        readObject2.put("ROOM_SRNO", BizPref.Config.getUserId(this));
        readObject2.put("CHATTING_ROOM_SRNO", chatRoomSrno);
        socket.emit("sendMessage", readObject2);
    }

    @Override
    public void onTopImageClick(String imageUrl, String openUrl, boolean isBlowUp) {
        PrintLog.printSingleLog("sds", "rivTopImage click // imageUrl >> " + imageUrl + " // openUrl >> " + openUrl + " // isBlowUp >> " + isBlowUp);
        if (isBlowUp) {
            Intent intent = new Intent(this, ProjectPictureView.class);
            Extra_ProjectPicture extra = new Extra_ProjectPicture(this);
            extra.params.setViewMode(1);
            extra.params.setPosition(1);
            extra.params.setShowMenu(false);
            intent.putExtra("CHAT_BOT_IMAGE_URL", imageUrl);
            intent.putExtras(extra.getBundle());
            startActivity(intent);
        } else {
            CommonUtil.openBrowser(this, openUrl);
        }
    }

    /**
     * Ignored until buy info is loaded and CHAT_DEPLOY_YN is "Y". scale indexes selectedPositions
     * directly, so it must stay within the array's bounds.
     */
    @Override
    public void onZoomChanged(int scale) {
        if (buyResponse == null) return;
        if (!"Y".equals(buyResponse.getCHAT_DEPLOY_YN())) return;
        int zoomSize = (int) getResources().getDimension(selectedPositions[scale]);
        chatAdapter.setTextSize(zoomSize);
    }

    @Override
    public void showParticipantCard(ChatMessageItem item) {
        Extra_NameCard nameCard = new Extra_NameCard(this);
        nameCard.params.setUserId(item.getRGSR_ID());
        new ParticipantNameCardPopup(this, nameCard).showPopup(llChatMessage);
        GAUtils.sendEvent(this, "COMM_userprofile_click");
    }

    /**
     * Returns silently until the buy result has loaded. Both pickers use request code 10002, so
     * the result arrives under the same code whichever picker opened.
     */
    @Override
    public void inviteParticipants() {
        if (chattingViewModel.getBuyResult().getValue() == null) {
            return;
        }

        if (CommonUtil.isOrganizationType(this, chattingViewModel.getBuyResult().getValue().getDVSN_TREE_YN())) {
            Intent intent = new Intent(this, OrganizationChartActivity.class);
            intent.putExtra("IS_INVITE_CHATTING_DVSN", true);
            startActivityForResult(intent, 10002);
        } else {
            Extra_Chat extra = new Extra_Chat(this);
            extra.params.setRoomSrno(extraChat.params.getRoomSrno());
            Intent intent = new Intent(this, ChattingInviteActivity.class);
            intent.putExtras(extra.getBundle());
            startActivityForResult(intent, 10002);
        }
        GAUtils.sendEvent(this, GAEventsConstants.CHAT_ROOM_MORE.eventName);
    }
	private int secondMode;
	private int thirdMode;
	private int fourthMode;
	private int fifthMode;
	
	/**
	 * 전문 수신 결과를 처리한다.
	 */
	@Override
	public void msgTrRecv (final String request, final Object result) {
		try {
			switch (request) {
				case "COLABO2_CHAT_R001": {
					
					final TX_COLABO2_CHAT_R001_RES res = new TX_COLABO2_CHAT_R001_RES(this, result, request);
					
					// The chatbot welcome message goes out at most once. The pending flag is
					// cleared before sending, so whichever of the room or list responses arrives
					// second does not send it again. It is only sent when the welcome limit is
					// empty and the chatbot is enabled.
					if (TextUtils.isEmpty(funcDeployList.getCHATBOT_WELCOME_LIMIT()) && chatbotEnabled == true) {
						// 웰컴메세지 발송.
						if (chatbotWelcomePending == true) {
							chatbotWelcomePending = false;
							checkBeforeSendChatBotMessage(extraChat.params.getRoomSrno(), res.getChatCntn(), "", "CHATBOT_IN");
						}
					}
					
					extraChat.params.setRoomInfo(res.getRoomInfo());
					setChatRoomName (res.getRoomName());
					updateRoomState (res.getRoomStatus(), !TextUtils.isEmpty(res.getRoomStatusMessage()) ? res.getRoomStatusMessage() : "");
					setAlarmState(res.getPushAlarmYn());
					
					applyChatState(extraChat.params.getChatState());
					
					// If purchase info is already held, disableBombMessage runs now; otherwise the
					// info is loaded first.
					if (this.buyResponse != null) {
						disableBombMessage ();
					} else {
						loadBuyInfo ();
					}
					// This branch does not read a timer, so the label shows the last value set by
					// the list response, or the field's current value.
					tv_BombMessageOption.setText(getString(R.string.CHAT_A_065, Integer.toString(bombTimer)));
					
					// Only "Y" shows the pinned icon; any other value shows the unpinned one.
					ivChatFix.setImageDrawable(res.getFixYn().equals("Y") ? ic_icon_fix_on : ic_icon_fix_off);
					
					// Participants are requested only after room info has been applied.
					msgTrSend("COLABO2_CHAT_SENDIENCE_R001");
				} break;

				case "COLABO2_CHAT_LIST_R001": {
					final TX_COLABO2_CHAT_LIST_R001_RES res = new TX_COLABO2_CHAT_LIST_R001_RES(this, result, request);
					final TX_COLABO2_CHAT_LIST_R001_RES_REC recRset = res.getRec();
					
					if (TextUtils.isEmpty(funcDeployList.getCHATBOT_WELCOME_LIMIT()) && chatbotEnabled == true) {
						// 웰컴메세지 발송.
						if (chatbotWelcomePending == true) {
							chatbotWelcomePending = false;

							checkBeforeSendChatBotMessage(extraChat.params.getRoomSrno(), res.getChatCntn(), "", "CHATBOT_IN");
						}
					}
					
					// An empty record set leaves the room state as it was and skips the
					// participant request.
					if (!recRset.isEOR()) {
						extraChat.params.setRoomSrno(recRset.getRoomSrno());
						extraChat.params.setRoomInfo(recRset.getRoomInfo());
						extraChat.params.setChatState(recRset.getChatState());
						setChatRoomName (recRset.getRoomName());
						updateRoomState (recRset.getRoomStatus(), !TextUtils.isEmpty(recRset.getRoomStatusMessage()) ? recRset.getRoomStatusMessage() : "");
						setAlarmState(recRset.getPushAlarmYn());
						applyChatState(recRset.getChatState());
						bombMessageOn = recRset.getBombMessageYn().equals("Y");
						// An empty timer falls back to 10, e.g. "" gives bombTimer 10. A
						// non-numeric value throws and is handled by the catch below.
						final String minute = !recRset.getBombTimer().isEmpty() ? recRset.getBombTimer() : "10";
						bombTimer = Integer.parseInt (minute);

						if (this.buyResponse != null) {
							disableBombMessage ();
						} else {
							loadBuyInfo ();
						}
						tv_BombMessageOption.setText(getString(R.string.CHAT_A_065, Integer.toString(bombTimer)));
						
						ivChatFix.setImageDrawable(recRset.getFixYn().equals("Y") ? ic_icon_fix_on : ic_icon_fix_off);

						msgTrSend("COLABO2_CHAT_SENDIENCE_R001");
					}
				} break;
				
				case "COLABO2_CHAT_SENDIENCE_R001": {
					final TX_COLABO2_CHAT_SENDIENCE_R001_RES responseMessage =
							new TX_COLABO2_CHAT_SENDIENCE_R001_RES(this, result, request);

					// Each page's records are added to participantList, which keeps earlier pages.
					ChatParticipantItem.addRecords(responseMessage.getSendienceRec(), participantList);
					PrintLog.printSingleLog("chatlog", "rvParticipant onScrolled // msgtrrecv // resMsg.getNEXT_YN() >> " +responseMessage.getNextYn());
					// The page counter advances only when the server reports "Y". The adapter is
					// refreshed in both cases.
					if ("Y".equals(responseMessage.getNextYn())) {
						pagination2.setHasNext(true);
						pagination2.nextPage();
						participantAdapter.setParticipants(participantList, extraChat.params.getRoomMasterId());
					} else {
						pagination2.setHasNext(false);
						participantAdapter.setParticipants(participantList, extraChat.params.getRoomMasterId());
					}
				} break;
				
				case "FLOW_CHAT_SRCH_MSG_R001": {
					final TX_FLOW_CHAT_SRCH_MSG_R001_RES res = new TX_FLOW_CHAT_SRCH_MSG_R001_RES(this, result, request);
					
					// Both paginations take the same flags from the search response, so paging up
					// or down starts from the found message.
					pagination.setHasNext("Y".equals(res.getNextYn()));
					pagination.setHasPrev("Y".equals(res.getPrevYn()));
					downPagination.setHasNext("Y".equals(res.getNextYn()));
					downPagination.setHasPrev("Y".equals(res.getPrevYn()));
					
					addMessageRecords (res.getMsgRec(), "I");
					
					chatAdapter.setLastReadSrno(lastReadSrno);
					chatAdapter.updateItems(messageList);
					
					// Scrolls to the searched message only after the adapter holds the new list.
					scrollToMessage(extraChat.params.getRoomChatSrno());
					clearProgressMessage ();
				} break;

				case "COLABO2_CHAT_C001": {
					final TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(this, result, request);

					final String room_srno = res.getRoomSrno();
					final String room_chat_srno = res.getRoomChatSrno();
					final String room_nm = res.getRoomName();

					// If the created room is the current one, the drawer is closed, added users
					// are pushed over the socket and messages reload. Any other room opens in a
					// new ChatActivity and this one finishes.
					if (room_srno.equals(extraChat.params.getRoomSrno())) {
						if (dlRootView.isDrawerOpen(GravityCompat.END)) {
							dlRootView.closeDrawer(GravityCompat.END);
						}
						
						final JSONObject sendData = new JSONObject();
						sendData.put("CHAT_CODE", "CHAT0003");
						sendData.put("ROOM_SRNO", room_srno);
						// The raw result must be a JSONArray whose first object holds
						// SENDIENCE_REC. Any other shape throws and is handled by the catch below.
						sendData.put("ADD_USER_REC", ((JSONArray)result).getJSONObject(0).getJSONArray("SENDIENCE_REC"));
						socket.emit("sendMessage", sendData);
						
						// Messages are reloaded only when a chat serial number came back.
						if (!TextUtils.isEmpty(room_chat_srno)) {
							lastReadSrno = room_chat_srno;
							
							PrintLog.printSingleLog("chatlog", "TX_COLABO2_CHAT_C001_REQ.TXNO // COLABO2_CHAT_MSG_R001");

							requestMessageList ("E");
						}
					} else {
						final Extra_Chat extra = new Extra_Chat(this);
						
						extra.params.setRoomSrno(room_srno);
						extra.params.setRoomNm(room_nm);
						extra.params.setRoomChatSrno(room_chat_srno);
						
						startActivity(new Intent(this, ChatActivity.class).putExtras(extra.getBundle()));
						finish();
					}
				} break;

				case "COLABO2_CHAT_MSG_C001": {
					final TX_COLABO2_CHAT_MSG_C001_RES res = new TX_COLABO2_CHAT_MSG_C001_RES(this, result, request);

					lastReadSrno = res.getRoomChatSrno();
					
					// Chatbot rooms report the send through the media path with its extra data.
					if (chatbotEnabled == true)	{
						requestMessageListWithCommand("E", res.getMessageSrno(), res.getExtraData());
					} else {
						PrintLog.printSingleLog ("sendlog", "isFinishing >>> " + isFinishing());
						// 전송메시지큐 삭제.
						if (isFinishing()) {
							chatSendingList.remove(0);
							uploadObject.setMessages(chatSendingList);
						}
						
						PrintLog.printSingleLog("chatlog", "TX_COLABO2_CHAT_MSG_C001_REQ.TXNO // COLABO2_CHAT_MSG_R001");
						requestMessageList("E", res.getMessageSrno());
					}
				} break;

				case "COLABO2_CHAT_SENDIENCE_U001": {
					// isAlarmOn becomes true whether the alarm value is "Y" or not; the toast and
					// socket events carry the actual value.
					isAlarmOn = true;
					setAlarmState(extraChat.params.getRoomPushYn());
					
					UIUtils.CollaboToast.makeText(this, extraChat.params.getRoomPushYn().equals("Y") ? R.string.CHAT_A_097 : R.string.CHAT_A_098, Toast.LENGTH_SHORT).show();
					
					final JSONObject sendData = new JSONObject();
					sendData.put("CHAT_CODE", "CHAT0005");
					sendData.put("ROOM_SRNO", extraChat.params.getRoomSrno());
					sendData.put("IN_RCVR_USER_ID", BizPref.Config.getUserId(this));
					sendData.put("PUSH_ALAM_YN", extraChat.params.getRoomPushYn());
					socket.emit("sendMessage", sendData);
	
					final JSONObject sendData2 = new JSONObject();
					sendData2.put("CHAT_CODE", "USER0003");
					// The second event puts the user id under ROOM_SRNO and the chat room under
					// CHATTING_ROOM_SRNO.
					sendData2.put("ROOM_SRNO", BizPref.Config.getUserId(this));
					sendData2.put("CHATTING_ROOM_SRNO", extraChat.params.getRoomSrno());
					sendData2.put("PUSH_ALAM_YN", extraChat.params.getRoomPushYn());
					socket.emit("sendMessage", sendData2);
				} break;

				case "FLOW_FILE_SAVE_R001": {
					final TX_FLOW_FILE_SAVE_R001_RES res = new TX_FLOW_FILE_SAVE_R001_RES(this, result, request);
					
					// Attaching is allowed only when the restrict flag is exactly "N".
					attachAllowed = res.getRestrictYn().equals("N");
				} break;
				
				case "COLABO2_CHAT_SENDIENCE_D001": {
					final TX_COLABO2_CHAT_SENDIENCE_D001_RES res = new TX_COLABO2_CHAT_SENDIENCE_D001_RES(this, result, request);
					// Leaving the room: send the optional leave message first, then leave the
					// socket room, persist an empty failed list, and return RESULT_OK.
					if (!TextUtils.isEmpty(res.getChatMessage())) {
						sendChatMessage(res.getChatMessage(), extraChat.params.getRoomSrno(), false);
					}
					
					sendSocketLeaveRoom ();
					failedMessages.clear();
					saveFailedMessages();
					
					setResult(RESULT_OK, getIntent());
					finish();
				} break;

				case "COLABO2_CHAT_SOCKET_ID_LIST_R001": {
					final TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_RES res = new TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_RES(this, result, request);
					
					parseIdList(res.getSocketIdList());
				} break;
				
				case "COLABO_ZOOM_TOKEN_R001": {
					final TX_COLABO_ZOOM_TOKEN_R001_RES res = new TX_COLABO_ZOOM_TOKEN_R001_RES(this, result, request);

					if (!TextUtils.isEmpty(res.getErrorMessage()))  {
						new MaterialDialog.Builder(this)
								.content(res.getErrorMessage())
								.positiveText(R.string.ANOT_A_001)
								.show();
					} else {
						new MaterialDialog.Builder(this)
								.content(String.format(getString(R.string.CHAT_A_149), "Zoom"))
								.positiveText(R.string.ANOT_A_001)
								.negativeText(R.string.ANOT_A_002)
								.onPositive((dialog, which) -> sendZoomLink(res, dialog, which))
								.onNegative((dialog, which) -> dialog.dismiss()).show();
					}
				} break;
				
				case "COLABO2_FILESIZE_CONF_R001": {
					final TX_COLABO2_FILESIZE_CONF_R001_RES res = new TX_COLABO2_FILESIZE_CONF_R001_RES(this, result, request);
					
					// An empty or non-numeric size throws here, leaving maxFileSize unchanged.
					maxFileSize = Long.parseLong(res.getMaxFileSize());
				} break;
				
				case "COLABO2_FILE_EXTENSION_BLOCK_R001": {
					final TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES res = new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES(this, result, request);
					final TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC recRset = res.getRec();

					// Each blocked extension is appended with a trailing space, e.g. "exe bat ".
					if (recRset.getLength() > 0) {
						recRset.moveFirst();
						while (recRset.isEOR() == false) {
							blockedExtensions += recRset.getExtension() + " ";
							recRset.moveNext();
						}
					}
				} break;

				case "COLABO2_CHAT_SENDIENCE_U007": {
					sendNoticeStatus(noticeState);
				} break;

				case "COLABO2_GET_JOIN_STATE": {
					final TX_COLABO2_GET_JOIN_STATE_RES res = new TX_COLABO2_GET_JOIN_STATE_RES(this, result, request);

					// 참여 상태에 따라 업로드 가능한 파일 종류를 정한다.
					if ("Y".equals(res.getJoinYn()) && Conf.PDF_UPLOAD_LIMIT) {
						fileUploadExistState = EnumFileUploadExist.ONLY_PDF;
					} else if ("Y".equals(res.getJoinYn()) && Conf.UPLOAD_LIMIT) {
						fileUploadExistState = EnumFileUploadExist.ONLY_IMAGE;
					} else {
						fileUploadExistState = EnumFileUploadExist.PASS;
					}
				} break;

				default:
					break;
			}
		} catch (final Exception e) {
			if (!isFinishing()) {
				clearProgressMessage ();
				ErrorUtils.showError(this, "오류가 발생하였습니다", e);
			}
		}
	}

	/**
	 * A failed request only clears the progress message; no retry is made here.
	 */
	@Override
	public void msgTrError (final String request) throws Exception {
		try {
			clearProgressMessage ();
		} catch (final Exception e) {
			if (!isFinishing()) {
				ErrorUtils.showError(this, "오류가 발생하였습니다", e);
			}
		}
	}

	@Override
	public void msgTrCancel (final String request) {
		try {
			clearProgressMessage ();
		} catch (final Exception e) {
			if (!isFinishing()) {
				ErrorUtils.showError(this, "오류가 발생하였습니다", e);
			}
		}
	}

	@Override
	public void openDetailView () {
		// Without a network connection nothing opens. REORDER_TO_FRONT brings an existing
		// DetailView forward instead of stacking a new one.
		if (NetworkUtils.INSTANCE.isNetworkAvailable(this) == true) {
			final Extra_DetailView extra = new Extra_DetailView(this);
			extra.params.setColaboSrno(extraChat.params.getColaboSrno());
			startActivity(new Intent(this, DetailView.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).putExtras(extra.getBundle()));
		}
	}

	@Override
	public void openLinkList () {
		// The link list gets this chat's extras plus IS_CHATTING.
		startActivity(new Intent(this, LinkListActivity.class).putExtras(extraChat.getBundle()).putExtra("IS_CHATTING", true));
	}

	@Override
	public void showMessage (final String message) {
		UIUtils.showMessage(this, message);
	}

	@Override
	public void showEmoticonPackage (final String emotiPackSrno) {
		// Scrolls to the top before swapping lists, so a new package starts at its first emoticon.
		// An unknown package key passes null to the adapter.
		rvEmoticonList.scrollToPosition(0);
		emoticonAdapter.setEmoticonList(emoticonMap.get(emotiPackSrno));
	}

	@Override
	public void selectEmoticon (final EMOTICON_RECORD emoticon) {
		// Shows the preview and the active send button; the stored emoticon is used by the next
		// send.
		flSelectEmoticon.setVisibility(View.VISIBLE);
		
		Glide.with(this).load("https://chat-host.example" + emoticon.getEMOTI_PATH()).into(ivSelectEmoticon);
		
		ivSend.setImageDrawable(getResources().getDrawable(R.drawable.btn_35_on));
		
		selectedEmoticon = emoticon;
	}

	/**
	 * Copies the seven preview fields onto the item with the same ROOM_CHAT_SRNO. The search runs
	 * from the newest end and stops at the first match. Errors, such as a null serial number, are
	 * only logged.
	 */
	@Override
	public void updatePreview(final ChatMessageItem message) {
		try {
			for (int i = chatCompleteList.size() - 1; i >= 0; i--) {
				if (message.getROOM_CHAT_SRNO().equals(chatCompleteList.get(i).getROOM_CHAT_SRNO())) {
					chatCompleteList.get(i).setCHAT_PREVIEW_VIDEO(message.getCHAT_PREVIEW_VIDEO());
					chatCompleteList.get(i).setCHAT_PREVIEW_TYPE(message.getCHAT_PREVIEW_TYPE());
					chatCompleteList.get(i).setCHAT_PREVIEW_TTL(message.getCHAT_PREVIEW_TTL());
					chatCompleteList.get(i).setCHAT_PREVIEW_LINK(message.getCHAT_PREVIEW_LINK());
					chatCompleteList.get(i).setCHAT_PREVIEW_IMG(message.getCHAT_PREVIEW_IMG());
					chatCompleteList.get(i).setCHAT_PREVIEW_GB(message.getCHAT_PREVIEW_GB());
					chatCompleteList.get(i).setCHAT_PREVIEW_CNTN(message.getCHAT_PREVIEW_CNTN());
					break;
				}
			}
			
			// The two lists are searched independently, so an item found in only one list still
			// gets its preview.
			for (int i = messageList.size() - 1; i >= 0; i--) {
				if (message.getROOM_CHAT_SRNO().equals(messageList.get(i).getROOM_CHAT_SRNO())) {
					messageList.get(i).setCHAT_PREVIEW_VIDEO(message.getCHAT_PREVIEW_VIDEO());
					messageList.get(i).setCHAT_PREVIEW_TYPE(message.getCHAT_PREVIEW_TYPE());
					messageList.get(i).setCHAT_PREVIEW_TTL(message.getCHAT_PREVIEW_TTL());
					messageList.get(i).setCHAT_PREVIEW_LINK(message.getCHAT_PREVIEW_LINK());
					messageList.get(i).setCHAT_PREVIEW_IMG(message.getCHAT_PREVIEW_IMG());
					messageList.get(i).setCHAT_PREVIEW_GB(message.getCHAT_PREVIEW_GB());
					messageList.get(i).setCHAT_PREVIEW_CNTN(message.getCHAT_PREVIEW_CNTN());
					break;
				}
			}
		} catch (final Exception e) {
			ErrorUtils.logException(e);
		}
	}
    private boolean pendingCameraPermission;
    private ArrayList<ChatMessageItem> chatMessageList;
    private HashMap<String, String> valueMap;
    private int imageUploadId;
    private int primaryCode;
    private int secondaryCode;
    private int[] codeArray;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;  //  PASS - 전체 파일 업로드 가능, ONLY_PDF - PDF, IMAGE만 업로드 가능, ONLY_IMAGE - IMAGE만 업로드 가능

    /**
     * Builds and sends one request per transaction code. An unknown code matches no case and sends
     * nothing. Every request except COLABO2_FILESIZE_CONF_R001 carries the user id and current
     * time from BizPref.
     */
    @Override
    public void msgTrSend(String trcode)
    {
        try
        {
            switch(trcode)
            {
                case "COLABO2_CHAT_SOCKET_ID_LIST_R001":
                {
                    TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_REQ req = new TX_COLABO2_CHAT_SOCKET_ID_LIST_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.params.getRoomSrno());
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_CHAT_R001":
                {
                    TX_COLABO2_CHAT_R001_REQ req = new TX_COLABO2_CHAT_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setColaboSrno(extraChat.params.getColaboSrno());
                    req.setRoomSrno(extraChat.params.getRoomSrno());
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_CHAT_LIST_R001":
                {
                    TX_COLABO2_CHAT_LIST_R001_REQ req = new TX_COLABO2_CHAT_LIST_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.params.getRoomSrno());
                    // Always asks for page 1 with an empty start key; this code never advances
                    // pageNo or startKey.
                    req.setPageNo("1");
                    req.setStartKey("");
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_R001":
                {
                    TX_COLABO2_CHAT_SENDIENCE_R001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.params.getRoomSrno());
                    // The next key is read from pagination at send time, so the request continues
                    // from whatever key pagination last stored.
                    req.setPgNo(pagination.getPageNo());
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "FLOW_CHAT_SRCH_MSG_R001":
                {
                    TX_FLOW_CHAT_SRCH_MSG_R001_REQ req = new TX_FLOW_CHAT_SRCH_MSG_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setCurrentTime(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.params.getRoomSrno());
                    req.setSearchType("SP");
                    req.setRoomGb(extraChat.params.getRoomGb());
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), true);
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_U001":
                {
                    TX_COLABO2_CHAT_SENDIENCE_U001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_U001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setRegDttm(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.params.getRoomSrno());
                    req.setPushAlarmYn(extraChat.params.getRoomPushYn());
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "FLOW_FILE_SAVE_R001":
                {
                    TX_FLOW_FILE_SAVE_R001_REQ req = new TX_FLOW_FILE_SAVE_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_D001":
                {
                    TX_COLABO2_CHAT_SENDIENCE_D001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_D001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setRegDttm(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.params.getRoomSrno());
                    // The target user is the caller's own id, the same value sent as the user id.
                    req.setTargetUserId(BizPref.Config.getUserId(this));
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_SEE_U001":
                {
                    TX_COLABO2_CHAT_SENDIENCE_SEE_U001_REQ req = new TX_COLABO2_CHAT_SENDIENCE_SEE_U001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setRegDttm(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.params.getRoomSrno());
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_U007":
                {
                    TX_COLABO2_CHAT_SENDIENCE_U007_REQ req = new TX_COLABO2_CHAT_SENDIENCE_U007_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.params.getRoomSrno());
                    // noticeState is sent as it stands, so it must be assigned before this
                    // code is triggered.
                    req.setNoticeStts(noticeState);
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_CHAT_SENDIENCE_U008":
                {
                    TX_COLABO2_CHAT_SENDIENCE_U008_REQ req = new TX_COLABO2_CHAT_SENDIENCE_U008_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                    req.setRoomSrno(extraChat.params.getRoomSrno());
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_FILE_EXTENSION_BLOCK_R001":
                {
                    TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ req = new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO_ZOOM_TOKEN_R001":
                {
                    // Start is now and end is one hour later. Both are formatted as Asia/Seoul
                    // wall-clock time with no offset, while the time zone field carries the
                    // device's default zone ID. For example, a device set to UTC at 01:00Z sends
                    // start "...T10:00:00", end "...T11:00:00" and zone "UTC".
                    Date zoomStartTime = new Date();
                    TimeZone timeZone_KST = TimeZone.getTimeZone("Asia/Seoul");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    sdf.setTimeZone(timeZone_KST);

                    String strAttnStartDttm = sdf.format(zoomStartTime);

                    //  one hour later
                    Calendar oneHourLater = Calendar.getInstance();
                    oneHourLater.setTime(zoomStartTime);
                    // Adding one hour rolls the date when needed, so a 23:30 start gives a 00:30
                    // end on the next day.
                    oneHourLater.add(Calendar.HOUR, 1);
                    Date dateOneHourLater = oneHourLater.getTime();
                    String strAttnEndDttm = sdf.format(dateOneHourLater);

                    String strDefaultTimeZone = TimeZone.getDefault().getID();

                    TX_COLABO_ZOOM_TOKEN_R001_REQ req = new TX_COLABO_ZOOM_TOKEN_R001_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                    req.setStartDttm(strAttnStartDttm);
                    req.setTimezone(strDefaultTimeZone);
                    req.setEndDttm(strAttnEndDttm);
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), true);

                    break;
                }
                case "COLABO2_FILESIZE_CONF_R001":
                {
                    TX_COLABO2_FILESIZE_CONF_R001_REQ req = new TX_COLABO2_FILESIZE_CONF_R001_REQ(this, trcode);
                    // This request carries the channel id plus the stored size limit and unit
                    // instead of the user id and time.
                    req.setChannelId(BizPref.Config.getChannelId(this));
                    req.setChannelId(BizPref.Config.getPtlId(this));
                    req.setCompanyId(BizPref.Config.getUseInttId(this));
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
                case "COLABO2_GET_JOIN_STATE":
                {
                    TX_COLABO2_GET_JOIN_STATE_REQ req = new TX_COLABO2_GET_JOIN_STATE_REQ(this, trcode);
                    req.setUserId(BizPref.Config.getUserId(this));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                    req.setTargetType("CHAT");
                    req.setTargetSrno(extraChat.params.getRoomSrno());
                    req.setStateCode("A02");
                    comTran.requestWithCommonUrl(trcode, req.getSendMessage(), false);
                    break;
                }
            }
        }
        catch (Exception e)
        {
            // Once the activity is finishing, errors are dropped without any message.
            if(isFinishing()) return;
            clearProgressMessage();
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Acts only when a camera permission request was left pending. The flag is cleared first so
     * this runs once per pending request. The camera opens only if requestPermission returns 1,
     * but the chat view is refreshed either way.
     */
    public void onResumeReload()
    {
        if( pendingCameraPermission )
        {
            pendingCameraPermission = false;
            if( requestPermission( 5, 1 ) == 1 )
                launchCamera();

            refreshChatData(true);
        }
    }

    /**
     * Any result other than RESULT_OK, including a cancel, is ignored. An exception in any branch
     * is only logged, with no message to the user.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != Activity.RESULT_OK) return;
        try
        {
            if(requestCode == 10002)
            {
                ArrayList participantList = data.getParcelableArrayListExtra(ChattingInviteActivity.class.getSimpleName());
                // The invite request is sent only when at least one participant was picked.
                if( participantList.size() > 0 )
                    sendInviteRequest(participantList);
                return;
            }

            if(requestCode == 9998) //카메라
            {
                // Relies on cameraImageUrl having been set before the camera was launched.
                File file = new File(cameraImageUrl);
                PrintLog.printSingleLog("sds", "camera // mCameraImageUrl >> " + cameraImageUrl);
                //  이미지, 동영상 파일도 차단 확장자 체크 대상
                String filenameExtension = FilenameUtils.getExtension(file.getName());
                // The extension is checked before the size, and either failure drops the photo
                // without sending it.
                if( UIUtils.isBlockedExtension(filenameExtension, blockedExtensions) )
                {
                    UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                    return;
                }

                if( UIUtils.isOverFileSize( this, file.length(), maxFileSize ) )    return;
                PrintLog.printSingleLog("jsh", "mCameraImageUrl >>> " + cameraImageUrl);
                ArrayList<ChatMessageImageItem> array = new ArrayList<>();
                ChatMessageImageItem item = new ChatMessageImageItem();
                item.setImageUrl("file://" + cameraImageUrl);
                item.setImagePath(cameraImageUrl);
                // The current imageUploadId is used as is; it is not incremented here.
                item.setUploadId(String.valueOf(imageUploadId));
                item.setUploadedYn("N");
                setImageSize(file, item);
                array.add(item);
                sendMessageWithMedia("", "I", "", null, array, null);
                scrollToLastIfPending();
            }
            else if(requestCode == 9999) //갤러리
            {
                // Every selected file is validated before any is sent. One missing, blocked or
                // oversized file aborts the whole batch.
                String[] all_path = data.getStringArrayExtra("all_path");
                //  이미지, 동영상 파일도 차단 확장자 체크 대상
                for( String path : all_path )
                {
                    File file = new File(path);
                    PrintLog.printSingleLog("sds", "camera // gallery path >> " + path);
                    if( !file.exists() ) //파일 없을 때
                    {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.CHAT_A_026), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String filenameExtension = FilenameUtils.getExtension(file.getName());
                    if( UIUtils.isBlockedExtension(filenameExtension, blockedExtensions) )
                    {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if( UIUtils.isOverFileSize( this, file.length(), maxFileSize ) )    return;
                }

                // Sends are staggered: the i-th file (counting from 1) is posted after i × 100 ms.
                // Three files go out at 100, 200 and 300 ms, in selection order.
                int delay = 1;
                for( final String filePath : all_path )
                {
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                // Videos always go as file attachments with type "/mp4" and never
                                // through the image path.
                                if( UIUtils.isVideoFile(filePath) )
                                {
                                    attachFileFromUri(Uri.parse("file://" + filePath), "/mp4");
                                }
                                else
                                {
                                    //  20MB 이상 사진은 안내 후 파일로 업로드
                                    final File file = new File(filePath);
                                    // Photos of 20 × 1024 × 1024 = 20,971,520 bytes or more are
                                    // sent as plain files only when the image quality setting is
                                    // "3". Otherwise they are sent as images whatever their size.
                                    if ( file.length() >= 20 * 1024 * 1024 && "3".equals(BizPref.Config.getImageQuality(ChatActivity.this)) )
                                    {
                                        UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.CHAT_A_137), Toast.LENGTH_SHORT).show();
                                        attachFileFromUri(Uri.parse("file://" + filePath), "");
                                    }
                                    else
                                    {

                                        ArrayList<ChatMessageImageItem> array = new ArrayList<>();
                                        ChatMessageImageItem item = new ChatMessageImageItem();
                                        item.setImageUrl("file://" + filePath);
                                        item.setImagePath(filePath);
                                        item.setUploadId(String.valueOf(imageUploadId));
                                        item.setUploadedYn("N");
                                        setImageSize(file, item);
                                        array.add(item);
                                        sendMessageWithMedia("", "I", "", null, array, null);
                                    }
                                }
                            }
                            catch( Exception e )
                            {
                                // Each delayed send catches its own failure, so later posts in the
                                // batch still run.
                                PrintLog.printException(getClass().getCanonicalName(), e);
                                UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.CHAT_A_026), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, delay++ * 100);
                    // Called once per file right after posting, before that file's delayed send
                    // has run.
                    scrollToLastIfPending();
                }
            }
            else if (requestCode == 3)  //  파일 첨부
            {
                try
                {
                    // Unlike the camera and gallery branches, this one checks for missing result
                    // data.
                    if (data == null)
                    {
                        UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.CHAT_A_026), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    else
                    {
                        Uri uri;
                        uri = data.getData();
                        String mimeType = getMimeType(uri);
                        PrintLog.printSingleLog("sds", "camera // file path >> " + uri.getPath() + " // mimeType >> " + mimeType);

                        // The upload policy is checked in this order: ONLY_PDF, then ONLY_IMAGE,
                        // then a null MIME type.
                        if (fileUploadExist == EnumFileUploadExist.ONLY_PDF && !mimeType.contains("pdf") && !mimeType.contains("image"))
                        {
                            UIUtils.CollaboToast.makeText(this, getString(R.string.PRJDETAIL_A_127), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        else if (fileUploadExist == EnumFileUploadExist.ONLY_IMAGE && !mimeType.contains("image"))
                        {
                            UIUtils.CollaboToast.makeText(this, getString(R.string.PRJDETAIL_A_128), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        else if (mimeType == null)
                        {
                            UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.CHAT_A_026), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        attachFileFromUri(uri, mimeType);
                        scrollToLastIfPending();
                    }
                }
                catch(Exception e)
                {
                    UIUtils.CollaboToast.makeText(ChatActivity.this, getString(R.string.CHAT_A_026), Toast.LENGTH_SHORT).show();
                }
            }
            else if (requestCode == 2000)
            {
                // A message is sent into the current room only when a non-empty ROOM_CHAT_SRNO
                // comes back. The screen finishes with RESULT_OK and its own intent either way.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("ROOM_CHAT_SRNO")))
                {
                    sendChatMessage(data.getStringExtra("ROOM_CHAT_SRNO"), extraChat.params.getRoomSrno(), false);
                }

                setResult(RESULT_OK, getIntent());
                finish();
            }
            else if(requestCode == 200) // 링크 공유
            {
                if (data != null)
                {
                    String link = data.getStringExtra("LINK");
                    // Replaces the whole editor text; the returned link is prefixed with the base
                    // URL.
                    chatSendEditor.setText(BizPref.Config.getBaseUrl(this) + link);
                }
            }
            else if(requestCode == 201)
            {
                // A single toast is shown after all sends, and only when the result is a
                // delegation.
                boolean isDelivery = data.getBooleanExtra( "IS_DELIVERY", false );  //  채팅 위임 여부
                ArrayList<String> roomIds = data.getStringArrayListExtra("ROOM_SRNO");
                ArrayList<String> cmesIds = data.getStringArrayListExtra("ROOM_CHAT_SRNO");
                // roomIds and cmesIds are parallel lists paired by index, so cmesIds must be at
                // least as long as roomIds. A shorter list throws partway through, and the outer
                // catch skips the remaining sends.
                for( int i = 0; i < roomIds.size(); i++ )
                {
                    String roomId = roomIds.get(i);
                    String cmesId = cmesIds.get(i);
                    sendChatMessage(cmesId, roomId, isDelivery);
                }

                if( isDelivery )    UIUtils.CollaboToast.makeText(this, R.string.CHAT_A_128, Toast.LENGTH_SHORT).show();
            }
            else if( requestCode == 202 )
            {
                if( data != null )
                    msgTrSend("COLABO_ZOOM_TOKEN_R001");
            }
            else if( requestCode == 203 )
            {
                if( data == null )  return;
                ArrayList<ProjectFileData> sharedFiles = data.getParcelableArrayListExtra("FILE_LIST");
                // Each shared file becomes its own message, with a one-element JSON array and a
                // one-element item list.
                for (ProjectFileData sharedFile : sharedFiles)
                {
                    JSONObject o1 = new JSONObject();
                    JSONArray a1 = new JSONArray();

                    o1.put("FILE_IDNT_ID", sharedFile.getFileIdntId());
                    o1.put("FILE_NM", sharedFile.getFileName());
                    o1.put("FILE_SIZE", sharedFile.getFileSize());
                    o1.put("ATCH_SRNO", sharedFile.getAtchSrno());
                    o1.put("IMG_PATH", sharedFile.getImgPath());
                    a1.put(o1);

                    ArrayList<ChatMessageFileItem> array = new ArrayList<>();
                    ChatMessageFileItem item = new ChatMessageFileItem();
                    item.setFileName(sharedFile.getFileName());
                    item.setFileSize(sharedFile.getFileSize());
                    // Local path under the app's external files directory, named after the shared
                    // file. The item is marked as shared and not yet downloaded.
                    item.setLocalPath(getExternalFilesDir(null).toString() + "/" + sharedFile.getFileName());
                    item.setSharedYn("Y");
                    item.setDownloadedYn("N");
                    array.add(item);
                    addFileMessage(a1, array);
                }

                // Scrolls once after all shared-file messages are added, not once per file.
                scrollToLastIfPending();
            }
        }
        catch( Exception e )
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Each press closes only the topmost layer, in this order: the drawer, the zoom panel, the
     * bomb-message picker, then the emoticon panel. The screen exits only when none of these is
     * open.
     */
    @Override
    public void onBackPressed() {
        // 드로어가 열려있을 때 닫기
        if(dlRootView.isDrawerOpen(GravityCompat.END)){
            dlRootView.closeDrawer(GravityCompat.END);
        }
        else if(cl_zoomSerivceRegist.getVisibility() == View.VISIBLE){
            cl_zoomSerivceRegist.setVisibility(View.GONE);
        }
        else if(rl_BombMessagePicker.getVisibility() == View.VISIBLE){
            rl_BombMessagePicker.setVisibility(View.GONE);
        }
        else if(!isEmoticonShown) {

            PrintLog.printSingleLog("sds","addMessage // requestMSG_C001 // onBackPressed ");
            super.onBackPressed();

        }
        else{

            isKeyboardVisible = false;
            adjustLayoutForKeyboard(false);
            closeInputPanels();
        }

    }

    @OnTextChanged(value = R.id.chatSendEditor, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onChatSendEditorAfterTextChanged(Editable s) {
        // Text made only of whitespace counts as empty, so the send icon stays off.
        if (TextUtils.isEmpty(s.toString().trim())) {
            ivSend.setImageDrawable(getResources().getDrawable(R.drawable.btn_35_off));
        } else {
            ivSend.setImageDrawable(getResources().getDrawable(R.drawable.btn_35_on));
        }
    }

    public void onClickEmoticonButton(View view) {
        // The visibility is read before the toggle below, so this passes true exactly when the
        // panel is about to open.
        adjustLayoutForKeyboard(llEmoticon.getVisibility() != View.VISIBLE);
        animateAttachButton(Boolean.FALSE);
        llAttach.setVisibility(View.GONE);
        llEmoticon.setVisibility(llEmoticon.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        ivEmoticon.setImageResource(llEmoticon.getVisibility() == View.VISIBLE ? R.drawable.ic_btn_38_ex
                : R.drawable.ic_btn_38);
        // This is recomputed after the toggle so it matches the new visibility that onBackPressed
        // checks.
        isEmoticonShown = llEmoticon.getVisibility() == View.VISIBLE;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        ButterKnife.bind(this);

        // 테마 적용
        setThemeTitlebar(clChatTitle);
        setImageWithTheme(ivBack, R.drawable.ic_arrow_back_white_24dp);
        setImageWithTheme(ivRightMenu, R.drawable.top_right_menu);
        applyThemeToTextView(tvChatRoomName);

        // 네트워크 상태 확인.
        networkStatusReceiver = new NetworkStatus();
        // Registered here and unregistered in onDestroy, so the two calls must stay paired across
        // these lifecycle methods.
        registerReceiver(networkStatusReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));



        // The mere presence of this extra turns on search mode, even when its value is empty.
        if(getIntent().hasExtra("CHATTING_SEARCH_WORD")){
            attachTitle = getIntent().getStringExtra("CHATTING_SEARCH_WORD");
            isSearchMode = true;
            hasSearchWord = true;
        }

        initViews();
        updateRoomHeader();

        // Search mode shows results only. It skips the socket reconnect, the participant list,
        // file saving and the emoticon packages, and it sets up its view model through
        // setupViewModel rather than initViewModel.
        if (isSearchMode) {
            initObjects();
            initAdapters();
            setupViewModel();

            requestChatSearch();

        } else {
            reconnectSocket();

            initObjects();
            initAdapters();
            initParticipantList();

            // chatRoom 세팅.
            initChatRoom();

            initViewModel();

            requestFileSave();

            loadEmoticonPackages();
        }

        // This request is sent in both search and normal mode.
        msgTrSend("COLABO2_CHAT_SOCKET_ID_LIST_R001");

        applyInputType();
    }

    @Override
    protected void onDestroy() {
        // The progress dialog is dismissed before the window goes away.
        if (progressDialog2 != null && progressDialog2.isShowing()) {
            progressDialog2.dismissProgress("");
        }

        if (timer != null) {


            timer.cancel();


        }

        // 만약 현재 파일 메시지 전송중이라면 전송이 끝난 후 socket을 끊으실 수 있도록 합니다.
        if (!isFileMessageSending) {
            disconnectSocketField();


        } else {
            // While a file message is still sending, the socket is not closed here. It is handed
            // to uploadObject together with the pending list so the upload can finish after this
            // screen is gone. Any socket uploadObject already held is disconnected first, so it
            // keeps only one.
            if (uploadObject.getSocket() != null) {

                disconnectSocket(uploadObject.getSocket());

            }
            uploadObject.setSocket(socket);
            uploadObject.setMessages(chatSendingList);


        }
        unregisterReceiver(networkStatusReceiver);
        // The unsent editor text is saved as the screen is destroyed.
        saveExistingMessage(chatSendEditor.getText().toString());

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 새 인텐트로 화면을 다시 띄운 후 현재 창을 종료한다.
        setIntent(intent);
        // Instead of reloading this instance, the new extras start a fresh ChatActivity and this
        // one finishes. All of the onCreate setup then runs again for the room in the new intent.
        Extras extras = new Extra_Chat(this, intent);

        Intent sendIntent = new Intent(this, ChatActivity.class);
        sendIntent.putExtras(extras.getBundle());
        startActivity(sendIntent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ComUtil.softkeyboardHide(this, chatSendEditor);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, such as a cancelled request, does nothing.
        if (grantResults.length <= 0) {
            return;
        }
        // Codes 1 to 4 map to camera, multi-picker, file picker and attachment. Code 1 goes ahead
        // only when both the first and second grants are given.
        if (requestCode == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            launchCamera();
        } else if (requestCode == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchMultiPicker();
        } else if (requestCode == 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openFilePicker();
        }
        else if(requestCode == 4 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            openAttachment();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        ComUtil.softkeyboardHide(this, chatSendEditor);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isNoticeOpened = false;
        // This is set on every start and cleared in onStop, so it is true only while the screen is
        // visible.
        initialLoad = true;
        if(extraChat != null && !TextUtils.isEmpty(extraChat.params.getRoomSrno())){
            PrintLog.printSingleLog("sds","onStart // getRoomSrno >> " + extraChat.params.getRoomSrno());
            getCollabo().setCurrentRoom(extraChat.params.getRoomSrno());
        }
        else{
            PrintLog.printSingleLog("sds","onStart // getRoomSrno >> null");
        }

        // The flag is consumed once. A failure to mark messages read is logged and does not stop
        // the start.
        if (hasNewMessage) {
            hasNewMessage = false;
            try {
                requestMessageRead("");
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        initialLoad = false;
    }
    private int pageCount;
    private int maxCount;
    private String screenName;
    private String pendingText;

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

        refreshChatData(true);
        saveFailedMessages();
    }


    public void onGalleryOptionSelected() {
        // isLoadComplete is cleared before the permission request, so repeated taps cannot open
        // the picker twice; it is set again 2 s later. The analytics event is sent even when the tap is ignored.
        if (isLoadComplete) {
            isLoadComplete = false;
            delayedLoadComplete();
            // The file picker opens only when this call returns 3. The attach menu is reset in
            // every case.
            if (requestPermission(2, 3) == 3) {
                openFilePicker();
            }
            closeInputPanels();
        }
        GAUtils.sendEvent(this, GAEventsConstants.CHAT_ROOM.GALLERY);
    }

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
            tx.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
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
            delayedLoadComplete();
            if (requestPermission(6, 2) == 2) {
                launchMultiPicker();
            }
            closeInputPanels();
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
            for (int i = messageList.size() - 1; i >= 0; i--) {
                if (item.getROOM_CHAT_SRNO().equals(messageList.get(i).getROOM_CHAT_SRNO())) {
                    messageList.get(i).setBOMB_TIMER(item.getBOMB_TIMER());
                    break;
                }
            }
            for (int i = chatCompleteList.size() - 1; i >= 0; i--) {
                if (item.getROOM_CHAT_SRNO().equals(chatCompleteList.get(i).getROOM_CHAT_SRNO())) {
                    chatCompleteList.get(i).setBOMB_TIMER(item.getBOMB_TIMER());
                    break;
                }
            }
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
    }

	@Override
	public void onChatMessageClick(ChatMessageItem chatMessageItem) {
		chattingViewModel.requestChatNoticeSee(this, chatMessageItem.getROOM_SRNO(), chatMessageItem.getROOM_CHAT_SRNO());
		// Overwritten on every click, so it holds only the chat serial number of the last clicked
		// message.
		noticeChatSrno = chatMessageItem.getROOM_CHAT_SRNO();
	}

	public void clearPending(ChatMessageItem messageItem) {
	    // Clears the sending flag before every message is marked as failed.
	    isFileMessageSending = false;
	    markAllSendFailed();
	}
	@Override
	public void onTextEvent(String text) {

	}
}
