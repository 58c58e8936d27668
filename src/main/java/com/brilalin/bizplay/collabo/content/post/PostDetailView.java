package com.brilalin.bizplay.collabo.content.post;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.ui.wrappers.ReplyEditorView;
import com.brilalin.bizplay.collabo.FileExtensionFilter;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.ShareChooser;
import com.brilalin.bizplay.collabo.adapter.PostDetailViewReplyAdapter;
import com.brilalin.bizplay.collabo.adapter.PostDetailViewReplyAttachAdapter;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.AttachImageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.adapter.item.UpLinkTaskItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.data.MentionDataModel;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BottomMenuBar;
import com.brilalin.bizplay.collabo.comm.ui.FileDownloadManager;
import com.brilalin.bizplay.collabo.comm.ui.PostViewLayout;
import com.brilalin.bizplay.collabo.comm.ui.ReplyLongClickPopupMenu;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FilePathUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.RSAUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskSettingDialog;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.otto.EventProvider;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.retrofit.flow.FlowApiUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.callback.FlowListener;
import com.brilalin.bizplay.collabo.retrofit.flow.data.DELETE_ATD_REC;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.retrofit.flow.data.INSERT_ATD_REC;
import com.brilalin.bizplay.collabo.retrofit.flow.data.REQUEST_FLOW_SCHD_ATD_U001;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.UploadTranFile;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L104_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_L104_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_ALAM_U002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILESIZE_CONF_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILESIZE_CONF_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_GET_JOIN_STATE_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_GET_JOIN_STATE_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R103_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_R104_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_C101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_D101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_REMARK_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_RES;
import com.brilalin.bizplay.collabo.tx.parcelable.COLABO2_R104_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.SecretKey;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own BizInterface for the shared transactor, its own mention QueryTokenReceiver, the
 * map callback, the upload listener and the listener for post and sub-task events, so most
 * callbacks from the views and helpers it creates come back into this class.
 */
public class PostDetailView extends BaseActivity
        implements BizInterface, QueryTokenReceiver,
        View.OnClickListener,
        BaseActivity.PostReplyDataChangedListener,
        BaseActivity.PostDataChangedListener,
        OnMapReadyCallback, WriteTaskSettingDialog.TaskSettingCallback, UploadTranFile.UploadTranFileListener, PostDetailViewReplyAdapter.ReplyItemLongClickListener, PostViewLayout.SubTaskEventListener, SubTaskListAdapter.SubTaskFocusChangeListener {

    /**
     * Tag passed to editor.onSuggestionsResult on both the server-search path and the local path,
     * so both kinds of result reach the editor under the same key.
     */
    private static final String PARTICIPANT_REPLY_TAG = "pariticipant-writereply";

    @BindView(R.id.bottomMenuBar)
    BottomMenuBar bottomMenuBar;
    /**
     * All reply text, the send-button state, the attach menu and mention suggestions go through
     * this wrapper; getEditText exposes the inner EditText that the listeners below are attached
     * to.
     */
    @BindView(R.id.editor)
    ReplyEditorView editor; // 댓글 입력창
    /**
     * Renders the post body; it is filled by showPost or showPostDetailed from onCreate,
     * applyPostData and onPostDataChanged.
     */
    @BindView(R.id.headerViewByPost)
    PostViewLayout headerViewByPost;
    @BindView(R.id.tvSubTaskTitle)
    TextView tvSubTaskTitle;
    @BindView(R.id.tvMoveProject)
    TextView tvMoveProject;
    /**
     * Created only when the COLABO2_SENDIENCE_R101 response arrives in msgTrRecv, and the editor's
     * query receiver is set in that same step, so onQueryReceived never runs before this loader
     * exists.
     */
    private MentionDataModel.MentionsLoader mentionsLoader;
    /**
     * Set by updatePlaceInfo when the first schedule carries a "lat,lng" location and left null
     * otherwise; it decides which map options are offered and whether a geo URI or a name search
     * is used.
     */
    private LatLng location;
    private String placeName;
    private GoogleMap googleMap;
    /**
     * Progress dialog for sending a reply, created in msgTrSend or uploadReplyWithFiles and
     * dismissed on the create or update response, on error, on cancel, or in onUploadComplete.
     */
    private UIUtils.ReplyDialog progressDialog3;
    @BindView(R.id.btn_Share)
    Button btn_Share;
    @BindView(R.id.llSubTaskTitleGroup)
    LinearLayout llSubTaskTitleGroup;
    @BindView(R.id.rl_TitleBar)
    RelativeLayout rl_TitleBar;
    @BindView(R.id.iv_Back)
    ImageView iv_Back;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rvReplyList)
    RecyclerView rvReplyList;
    @BindView(R.id.tvMoreViewPreReply)
    TextView tvMoreViewPreReply;
    @BindView(R.id.tv_ProjectName)
    TextView tv_ProjectName;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Shows the files attached to the reply being written; attachHeaderView, which holds the photo
     * thumbnails, is added to it as a header only while photos are selected.
     */
    @BindView(R.id.lv_attachList)
    ListView attachListView;// 첨부 파일 리스트목록
    private PostViewItem postItem;// 포스팅 목록 클래스
    /**
     * Set from the intent for a sub-task, or derived in applyPostData from the first up-link task;
     * openPostDetailIntent needs it to open the related task.
     */
    private PostViewItem parentPostItem; // 관련 업무
    /**
     * Request code for the system document picker opened by openFilePicker; the chosen URI is
     * handled in the REQUEST_CODE_DEFAULT branch of onActivityResult.
     */
    private final int REQUEST_CODE_DEFAULT = 10000;
    /**
     * Cap on selectedPhotos; the gallery picker is told the remaining room, so with 15 photos
     * already chosen it may return at most 5 more.
     */
    private final int MAX_PHOTO_COUNT = 20;
    /**
     * Cap on attachedFiles checked by openFilePicker before opening the picker.
     */
    private final int MAX_FILE_COUNT = 20;

    private final int PERMISSION_CODE_A = 6001;
    private final int PERMISSION_CODE_B = 6002;
    private final int PERMISSION_CODE_C = 6003;
    private final int PERMISSION_CODE_D = 6004;

    /**
     * A result with this code only reloads the reply list.
     */
    private final int REQUEST_CODE_RELOAD = 3000;

    @BindView(R.id.llScrollPostDetailContent)
    LinearLayout llScrollPostDetailContent;
    /**
     * Its result carries INSERT_LIST and DELETE_LIST, which are sent to the schedule attendee API.
     */
    private final int REQUEST_CODE_PARTICIPANTS = 200;  // 참석자 선택창
    private final int REQUEST_CODE_PROJECT_FILES = 201;  // 프로젝트 파일 선택창

    /**
     * These codes go to requestPermission, and the call sites proceed at once only when it returns
     * the same code; otherwise the work resumes in onRequestPermissionsResult under that code.
     */
    private final int PERMISSION_CAMERA = 1;        // 카메라 촬영
    private final int PERMISSION_GALLERY = 2;  // 이미지 선택
    private final int PERMISSION_FILE = 3;      // 일반 파일
    private final int PERMISSION_PHOTO = 4;      // 사진 촬영
    private final int PERMISSION_MEDIA = 5;

    /**
     * Full participant record from COLABO2_SENDIENCE_R101, reloaded into mentionsLoader for local
     * filtering whenever server search is not used.
     */
    private TX_COLABO2_SENDIENCE_R101_RES_REC1 mentionRecord;
    /**
     * Real replies only; replies are located, removed and updated in this list, and it is the one
     * the long-click position indexes.
     */
    private List<PostViewReplyItem> replyItems = new ArrayList<>();
    /**
     * What the adapter shows: a copy of replyItems, plus one empty placeholder at index 0 when
     * there are no replies.
     */
    private List<PostViewReplyItem> displayReplyItems = new ArrayList<>();
    /**
     * Ids collected while merging a reply page; they are sent in the read update at the end of
     * handleReplyListResponse and then cleared.
     */
    private ArrayList<String> pendingReplyIds = new ArrayList<>();// 알림목록 읽음처리 위한 아이디 리스트
    /**
     * Paging key for COLABO2_REMARK_R101; it is reset to "0" after a create, update or pin, and
     * after each list response it takes the id of replyItems' first entry so "more" asks for the
     * replies before it.
     */
    private String lastRemarkSrno = "0";          // 마지막 댓글 위치 정보
    private PostDetailViewReplyAdapter replyAdapter;
    private PostDetailViewReplyAttachAdapter attachAdapter;   // 첨부 파일 어댑터
    private View attachHeaderView; // 첨부 파일 헤더부분
    private Extra_PostDetailView postDetailExtra = null;
    /**
     * True when the screen should scroll to the replies once the list loads: from the intent in
     * onCreate, or after a reply is created.
     */
    private boolean replyScrollPending = false;//스크롤 상태
    /**
     * Total participant count from COLABO2_SENDIENCE_R101; onQueryReceived uses server search only
     * when it is above 100.
     */
    private int mentionCount = 0;
    private boolean mentionEnabled = false; // 멘션 사용여부
    /**
     * Set when the post must be fetched first, so the view event is logged once from applyPostData
     * instead of from onCreate.
     */
    private boolean pendingPostViewLog = false;

    private ArrayList<PhotoFileItem> selectedPhotos = new ArrayList<>();  // 선택된 포토 사진 리스트
    private ArrayList<AttachFileItem> attachedFiles = new ArrayList<>();   // 첨부 파일 리스트
    /**
     * Gives each photo item a unique int id, which is stored as the tag of its delete button so
     * removePhotoItem can find the item again.
     */
    AtomicInteger photoIdCounter = new AtomicInteger(0);     // 추가된 사진 아이템에 대한 식별키값
    /**
     * While non-null, the send button updates this reply with COLABO2_REMARK_U101 instead of
     * creating a new one.
     */
    private PostViewReplyItem editingReply = null; // 수정하려는 댓글
    /**
     * Set after a create or update so that the next list response reports the new or changed reply
     * through sendDataChangedReply.
     */
    private boolean pendingReplyLocate = false;
    private String pendingReplyMsgType = "";
    /**
     * Ids of the reply just created or updated, used to find its position in the reloaded list.
     */
    private TX_COLABO2_REMARK_C101_RES lastCreateReplyRes = null;
    /**
     * Debounce for server mention search: each new query cancels the pending task, and only a task
     * left alone for 500 ms runs.
     */
    private TimerTask mentionTimerTask = null;
    private Timer mentionTimer = null;
    /**
     * One-shot flag: the next list response clears replyItems before merging, instead of adding to
     * the page already shown.
     */
    private boolean replyListReset = false; // 댓글 리스트 초기화를 위한 새로고침
    /**
     * Guards against a second send while one is in flight; it is set in msgTrSend and reset on the
     * response, on error, on cancel and in msgTrSend's catch.
     */
    private boolean sendingReply = false; // 중복 전송 방지
    private AttachFileItem clickedFile = null; // 클릭된 첨부 파일 아이템 (다운 로드용)
    /**
     * Kept up to date by the global layout listener in onCreate from changes in the visible window
     * height.
     */
    private boolean keyboardVisible = false; // 키보드 상태 알기위함
    private LinearLayout photoListLayout;
    /**
     * Copied from keyboardVisible before a picker opens, so onResume can reopen the keyboard when
     * the user comes back.
     */
    private boolean resumeFocusPending = false;
    /**
     * Tells the PERMISSION_FILE result whether storage access was asked for to attach a file
     * (true) or to open a clicked file (false).
     */
    private boolean attachRequested = false;    // 파일 선택창 호출 요청 상태
    private boolean actionPending = false;
    /**
     * Cleared when an attach button is pressed and restored 2 seconds later by
     * scheduleButtonReenable, so rapid taps start only one picker.
     */
    private boolean actionEnabled = true;                 // 파일/사진추가 기능 중복 실행 방지
    /**
     * Set from COLABO2_FILE_SAVE_R001 (RestrictYn "N" allows); when false the attach button opens
     * the restriction screen instead of the menu.
     */
    private boolean attachAllowed = true;                        // (버튼)파일첨부
    /**
     * Path created by createCameraImageUri before the camera opens and read back in the 9998
     * result branch.
     */
    private String cameraImagePath = "";
    /**
     * Set at the start of each attachFileFromUri call and read again when that call's background
     * copy finishes.
     */
    private String attachFileName;
    /**
     * Parsed from preferences in onCreate and replaced when the COLABO2_BUY_R001 response arrives;
     * its empty or non-empty fields switch features on and off.
     */
    private FUNC_DEPLOY_LIST deployConfig;
    /**
     * Plan code from COLABO2_BUY_R001, passed to UIUtils.checkFileSize along with the size being
     * checked.
     */
    private String uploadLimitKey;
    private CollaboDetailViewItem detailItem = null;
    /**
     * Space-separated blocked extensions appended from COLABO2_FILE_EXTENSION_BLOCK_R001, for
     * example "exe bat ".
     */
    private String restrictedExtensions = "";
    /**
     * Stays -1 until COLABO2_FILESIZE_CONF_R001 returns a non-empty limit.
     */
    private long maxFileSize = -1;
    /**
     * True from choosing "modify" on a reply until the next send; while true, the
     * write-restriction checks on send and attach are skipped.
     */
    private boolean isEditingReply = false;
    private SubTaskDataProvider subTaskProvider = new SubTaskDataProvider();
    private ComTran transactor;
    private boolean isSubTask = false;
    /**
     * Set through onFocusChanged when a sub-task field takes or loses focus; combined with
     * keyboardVisible it hides the reply editor.
     */
    private boolean editorHidden = false;

    private enum EnumFileUploadExist {PASS, ONLY_PDF, ONLY_IMAGE}

    /**
     * Chosen from the join-state response: ONLY_PDF admits PDF and image MIME types, ONLY_IMAGE
     * only images, PASS everything.
     */
    private EnumFileUploadExist uploadRestriction = EnumFileUploadExist.PASS;


    /**
     * 파일의 mimeType을 추출하는 메서드
     *
     * @param uri 파일 경로
     * @return mimeType
     */
    private String getMimeType(Uri uri) {

        String mimeType;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            mimeType = getContentResolver().getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        return mimeType;
    }

    /**
     * 앱 외부 파일 폴더 안의 첨부 파일 경로 생성 (폴더 밖을 가리키면 null)
     *
     * @param fileName 파일 명
     * @return 파일
     */
    private File resolveAttachTarget(String fileName) throws IOException {
        // Resolves the name inside the app's external files folder and compares canonical paths,
        // so a name such as "../a.txt" lands outside and returns null. The separator added to the
        // base path stops a sibling folder whose name starts with the same letters from matching.
        File baseDir = getExternalFilesDir(null);
        File target = new File(baseDir, fileName);
        String basePath = baseDir.getCanonicalPath() + File.separator;
        if (!target.getCanonicalPath().startsWith(basePath)) {
            return null;
        }
        return target;
    }

    /**
     * 댓글 삭제 요청 파라미터
     */
    private JSONObject buildDeleteReplyJson(PostViewReplyItem replyItem) {
        // Same fields as the plain COLABO2_REMARK_D101 request, for the encrypted path; any JSON
        // failure is printed and null is returned.
        try {
            JSONObject params = new JSONObject();
            params.put("USER_ID", BizPref.Config.getUserId(PostDetailView.this));
            params.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(PostDetailView.this));
            params.put("COLABO_SRNO", replyItem.getColaboSrno());
            params.put("COLABO_COMMT_SRNO", replyItem.getColaboCommtSrno());
            params.put("COLABO_REMARK_SRNO", replyItem.getColaboRemarkSrno());
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 댓글 수정 요청 파라미터
     */
    private JSONObject buildModifyReplyJson(PostViewReplyItem replyItem) {
        // Same fields as the plain COLABO2_REMARK_U101 request plus the editor's current text in
        // mention format; the upload path also sends this object for a modify.
        try {
            JSONObject params = new JSONObject();
            params.put("USER_ID", BizPref.Config.getUserId(PostDetailView.this));
            params.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(PostDetailView.this));
            params.put("COLABO_SRNO", replyItem.getColaboSrno());
            params.put("COLABO_COMMT_SRNO", replyItem.getColaboCommtSrno());
            params.put("COLABO_REMARK_SRNO", replyItem.getColaboRemarkSrno());
            params.put("CNTN", editor.getOnlyMentionFormatMessage());
            params.put("OBJ_CNTN_NM", "mobile");
            return params;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }




    /**
     * 에디터 @ 검색
     */
    private void requestMentionSuggestions(QueryToken token) {
        // Runs on the UI thread from the debounce timer and uses its own ComTran, so the response
        // goes to the callback below and not to msgTrRecv; the query text is sent as the search
        // word.
        try {
            TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(PostDetailView.this, "COLABO2_SENDIENCE_R101");
            req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(PostDetailView.this));
            req.setColaboSrno(postDetailExtra.params.getColaboSrno());
            req.setStartKey("");
            req.setSearchWord(token.getQueryText());
            req.setIncludeYn("N");

            ComTran tran = new ComTran(PostDetailView.this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strAction, Object data) {
                    try {
                        // Pairs with showSearching in onQueryReceived, ending the search indicator
                        // once the server answers.
                        editor.hideSearching();
                        TX_COLABO2_SENDIENCE_R101_RES res = new TX_COLABO2_SENDIENCE_R101_RES(PostDetailView.this, data, "COLABO2_SENDIENCE_R101");
                        TX_COLABO2_SENDIENCE_R101_RES_REC1 record = new TX_COLABO2_SENDIENCE_R101_RES(PostDetailView.this, data, "COLABO2_SENDIENCE_R101").getRecord();
                        // Replaces the loader's data with the server-filtered participants before
                        // suggestions are computed for the same token.
                        mentionsLoader.setData(record, res.getMentionYn().equals("Y"));
                        List<MentionDataModel> list = mentionsLoader.getSuggestions(token);
                        SuggestionsResult result = new SuggestionsResult(token, list);
                        editor.onSuggestionsResult(result, PARTICIPANT_REPLY_TAG);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });

            tran.requestWithCommonUrl("COLABO2_SENDIENCE_R101", req.getSendMessage(), false);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }


    }

    /**
     * Message shown by every reply progress dialog.
     */
    private String getReplyProgressMessage() {
        return getString(R.string.POSTDETAIL_A_088);
    }

    /**
     * Builds the payload for the given action; any other action encrypts an empty object. Any
     * failure throws, and the caller then shows an error instead of sending.
     */
    private String encryptReplyRequest(String action, SecretKey skey, String encryptedKey, PostViewReplyItem replyItem) {
        try {
            JSONObject params;
            // Delete and modify are the two actions used here; any other code produces an
            // encrypted empty object.
            switch (action) {
                case "COLABO2_REMARK_D101":
                    params = buildDeleteReplyJson(replyItem);
                    break;
                case "COLABO2_REMARK_U101":
                    params = buildModifyReplyJson(replyItem);
                    break;
                default:
                    params = new JSONObject();
                    break;
            }
            return RSAUtil.encryptJsonHybrid(params, skey, encryptedKey);
        } catch (Exception e) {
            // Wrapping keeps the signature unchecked; the callers' catch blocks show the error
            // (deleteReply) or reset sendingReply and show it (msgTrSend) without sending
            // anything.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 관련업무가 있을 경우 업무 상세로 이동
     */
    private void openPostDetailIntent() {
        // Opens a new instance of this activity for parentPostItem, with reply scrolling off, so
        // the related task shows in its own screen on top.
        Extra_PostDetailView extra = new Extra_PostDetailView(this);
        extra.params.setOpenYn("N");
        extra.params.setColaboSrno(parentPostItem.getColaboSrno());
        extra.params.setColaboCommtSrno(parentPostItem.getCommentSrno());
        extra.params.setLinkedTaskYn("N");
        extra.params.setReplyScroll(false);
        extra.params.setInviteYn("N");

        Intent intent = new Intent(PostDetailView.this, PostDetailView.class);

        // Passes the move-project button on to the new screen, which reads it in
        // updateProjectNameVisibility.
        if ("Y".equals(postDetailExtra.params.getMoveProjectYn())) intent.putExtra("IS_SHOW_MOVE_PROJECT", true);
        else intent.putExtra("IS_SHOW_MOVE_PROJECT", false);


        intent.putExtras(extra.getBundle());
        intent.putExtra(PostViewItem.class.getSimpleName(), parentPostItem);
        startActivity(intent);
    }

    /**
     * 빈 댓글 배경 추가
     */
    private void addEmptyReplyPlaceholder() {
        // A row with hasReply false, remark id "0" and empty lists lets the adapter draw an empty
        // state; it is added only to displayReplyItems, so replyItems stays empty and
        // lastRemarkSrno never takes its id.
        PostViewReplyItem noReply = new PostViewReplyItem();
        noReply.setHasReply(false);
        noReply.setRemarkSrno("0");
        noReply.setImageList(new ArrayList<AttachImageFileItem>());
        noReply.setFileList(new ArrayList<AttachFileItem>());
        displayReplyItems.add(0, noReply);
    }

    /**
     * 해당 포스트가 속한 프로젝트로 이동
     */
    private void openProjectDetail() {
        // Needs detailItem from the COLABO2_R103 response; a tap before that arrives does nothing.
        // REORDER_TO_FRONT brings an existing project screen forward instead of stacking a new
        // one.
        if (detailItem != null) {
            Extra_DetailView extra = new Extra_DetailView(this);
            extra.params.setColaboSrno(postItem.getColaboSrno());
            extra.params.setColaboName(detailItem.getProjectTitle());
            extra.params.setCoverImgUrl(detailItem.getProjectImage());
            extra.params.setAccessYn(detailItem.getAccessYn());
            extra.params.setArchiveYn(detailItem.getArchiveYn());
            extra.params.setWriterId(detailItem.getLeaderId());
            extra.params.setNoticeSrno(detailItem.getNoticeSrno());
            extra.params.setNoticeContents(detailItem.getNoticeContents());
            extra.params.setImptYn(detailItem.getFavoriteYn());
            extra.params.setQuickActionYn(detailItem.getQuickActionYn());
            Intent intent = new Intent(this, DetailView.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtras(extra.getBundle());
            startActivity(intent);
        }

    }

    /**
     * 파일 첨부 공통 함수
     *
     * @param uri      URI
     * @param mimeType mimtype
     */
    private void attachFileFromUri(final Uri uri, final String mimeType) throws Exception {

        // Both branches end in the same three checks (size, blocked extension, restricted file)
        // before an AttachFileItem is added; they differ in whether the size is known up front or
        // must be learned by copying the content.
        long fileSize = 0;
        attachFileName = "";

        // For content URIs the display name and size come from the provider's OpenableColumns row;
        // a missing cursor or empty row leaves the name empty and the size 0.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            // content 스키마 처리
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                attachFileName = cursor.getString(nameIndex);
                fileSize = cursor.getLong(sizeIndex);
            }
            if (cursor != null) {
                cursor.close();
            }
        } else {
            // file 스키마 처리
            attachFileName = uri.getLastPathSegment();
            File file = new File(uri.getPath());
            fileSize = file.length();
        }

        // 파일 명 추출 실패하는 경우
        if (TextUtils.isEmpty(attachFileName)) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
            return;
        } else {

            // The copy target sits in the app's external files folder; a name that resolves
            // outside it is refused with the same toast.
            final File targetFile = resolveAttachTarget(attachFileName);
            if (targetFile == null) {
                UIUtils.CollaboToast.makeText(this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
                return;
            }

            // 파일 크기를 알 수 없는 경우 URI에서 복사해 파일 생성
            if (fileSize <= 0) {

                // The progress dialog is cancellable, and cancelling it cancels this task.
                new AsyncTask<Object, Object, Object>() {
                    boolean r = false;
                    private CustomProgressDialog pd;
                    AsyncTask task;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        task = this;
                        pd = new CustomProgressDialog(PostDetailView.this, true);
                        pd.showProgress("").setOnCancelListener(dialog -> {
                            UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.WPOST_A_015), Toast.LENGTH_SHORT).show();
                            task.cancel(true);
                        });

                        r = false;
                    }

                    @Override
                    protected Object doInBackground(Object... arg0) {

                        // try-with-resources closes both streams whether the copy succeeds or
                        // throws; isCancelled is checked once, before the copy loop starts.
                        try (InputStream is = getContentResolver().openInputStream(uri);
                             OutputStream os = new FileOutputStream(targetFile)) {

                            if (isCancelled()) {
                                r = true;
                                return null;
                            }

                            // 50 KB buffer (51200 bytes) per read.
                            byte[] buf = new byte[1024 * 50];
                            int read = -1;

                            // InputStream.read returns -1 at end of stream, which ends the loop.
                            while ((read = is.read(buf)) > 0) {
                                os.write(buf, 0, read);
                            }

                            // r becomes true only after the whole stream is written; any exception
                            // leaves it false.
                            r = true;
                        } catch (Exception e) {
                            r = false;
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object result) {
                        super.onPostExecute(result);

                        pd.dismissProgress("");

                        long length = targetFile.length();

                        // A failed copy, or a cancel that left the file empty, gives r false or
                        // length 0, and either shows the failure toast; for example a cancel
                        // before copying sets r true but leaves length 0.
                        if (!r || length == 0) {
                            UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Checked against the copied length, since the provider gave no usable
                            // size.
                            if (!UIUtils.checkFileSize(PostDetailView.this, uploadLimitKey, length, maxFileSize)) {
                                return;
                            }
                        }

                        // 파일 확장자에 따라 업로드 제한
                        if (UIUtils.isBlockedExtension(FilenameUtils.getExtension(attachFileName), restrictedExtensions)) {
                            UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // 파일 업로드 방지 파일 리스트
                        if (Conf.USE_FILE_VIEWER && UIUtils.isRestrictedFile(attachFileName)) {
                            UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.DBFI_A_002), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        AttachFileItem item = new AttachFileItem();
                        // The item points at the local copy, not the original URI, because the
                        // copy is what was measured.
                        item.setFileUri(String.valueOf(FilePathUtil.getUri(PostDetailView.this, targetFile)));
                        item.setFilePath(getExternalFilesDir(null).toString() + "/" + attachFileName);
                        item.setMimeType(mimeType);
                        item.setFileName(attachFileName);
                        item.setSizeText(String.valueOf(length));
                        item.setFileSize((int) targetFile.length());
                        item.setStaticFile(false);
                        item.setLocalFile(true);

                        // The adapter works on attachedFiles directly, so it only needs a refresh
                        // here.
                        attachedFiles.add(item);
                        attachAdapter.notifyDataSetChanged();
                        updateAttachmentVisibility();
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


            } else {
                // 파일 사이즈 확인 및 해당 용량 초과 시 실패 처리
                if (!UIUtils.checkFileSize(PostDetailView.this, uploadLimitKey, fileSize, maxFileSize)) {
                    return;
                }

                // 파일 확장자에 따라 업로드 제한
                if (UIUtils.isBlockedExtension(FilenameUtils.getExtension(attachFileName), restrictedExtensions)) {
                    UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                    return;
                }

                // 파일 업로드 방지 파일 리스트
                if (Conf.USE_FILE_VIEWER && UIUtils.isRestrictedFile(attachFileName)) {
                    UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.DBFI_A_002), Toast.LENGTH_SHORT).show();
                    return;
                }

                AttachFileItem item = new AttachFileItem();
                item.setFileUri(uri.toString());
                item.setFilePath(getExternalFilesDir(null).toString() + "/" + attachFileName);
                item.setMimeType(mimeType);
                item.setFileName(attachFileName);
                item.setSizeText(String.valueOf(fileSize));
                item.setFileSize((int) fileSize);
                item.setStaticFile(false);
                item.setLocalFile(true);

                attachedFiles.add(item);
                attachAdapter.notifyDataSetChanged();
                updateAttachmentVisibility();
            }
        }

    }

    /**
     * 메시지를 다른 앱으로 공유
     */
    private void shareMessage() {
        try {
            // Two share paths: with ShareTextYn "Y" the post's own share title and contents are
            // shared at once; otherwise an invite link is requested first and the text is built in
            // the callback.
            if ("Y".equals(postItem.getShareTextYn())) {
                String message = postItem.getShareTitle() + "\n" + postItem.getShareContents();
                new ShareChooser(this, getString(R.string.POSTDETAIL_A_031), message).show();
            } else {
                // Invite type "CI" for the post's project; a separate ComTran keeps this response
                // out of msgTrRecv.
                TX_COLABO2_INVT_C001_REQ req = new TX_COLABO2_INVT_C001_REQ(PostDetailView.this, "COLABO2_INVT_C001");
                req.setUserId(BizPref.Config.getUserId(this));
                req.setSessionKey(BizPref.Config.getRgsnDttm(this));
                req.setColaboSrno(postItem.getColaboSrno());
                req.setInviteType("CI");

                ComTran trans = new ComTran(this, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String strAction, Object data) {
                        try {
                            TX_COLABO2_INVT_C001_RES res = new TX_COLABO2_INVT_C001_RES(PostDetailView.this, data, strAction);

                            String messageUrl = getString(R.string.POSTDETAIL_A_086) + res.getInviteLink();

                            String messageTitle;
                            if (postItem.getSchedules().size() > 0) {
                                try {
                                    messageTitle = ((ScheduleData) postItem.getSchedules().get(0)).getTitle();
                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                    messageTitle = getResources().getString(R.string.POSTDETAIL_A_107);
                                }
                            } else if (postItem.getTodoYn().equals("Y")) {
                                try {
                                    messageTitle = ((ToDoItemData) postItem.getToDoItems().get(0)).getTitle();
                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                    messageTitle = getResources().getString(R.string.POSTDETAIL_A_109);
                                }
                            } else {
                                try {
                                    messageTitle = postItem.getCommentTitle();
                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                    messageTitle = getResources().getString(R.string.POSTDETAIL_A_105);
                                }
                            }


                            // The share text is the share title, a newline, the chosen title and
                            // then the link with its string prefix, with no separator added
                            // between title and link.
                            String message = postItem.getShareTitle() + "\n" + messageTitle + messageUrl;

                            new ShareChooser(PostDetailView.this, getString(R.string.POSTDETAIL_A_031), message).show();
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                });

                trans.request("COLABO2_INVT_C001", req.getSendMessage());

            }


        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * 첨부된 추가 파일(사진, 이미지) 초기화
     */
    private void resetAttachments() {
        // Clears both attachment lists, then rebuilds the thumbnail header and recomputes list
        // visibility and the send button.
        selectedPhotos.clear();
        attachedFiles.clear();
        refreshAttachmentViews();
        updateAttachmentVisibility();
    }

    /**
     * 프로젝트 명 표시
     */
    private void updateProjectNameVisibility() {

        // The project name and move button show when the intent asks for the name or the post is a
        // linked task (LinkTaskType "Y").
        if ("Y".equals(postDetailExtra.params.getProjectNameYn()) || "Y".equals(postItem.getLinkTaskType())) {
            tv_ProjectName.setText(postItem.getColaboTitle());
            tv_ProjectName.setVisibility(View.VISIBLE);
            tvMoveProject.setVisibility(View.VISIBLE);
        } else {
            tv_ProjectName.setVisibility(View.GONE);
            tvMoveProject.setVisibility(View.GONE);
        }


        // The extra set by openPostDetailIntent can force the move button visible even when the
        // name is hidden.
        if (getIntent().getBooleanExtra("IS_SHOW_MOVE_PROJECT", false)) {
            tvMoveProject.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Modify loads the reply into the editor and copies its images (with new ids) and files into
     * the pending attachments, so a send with editingReply set replaces them; delete asks for
     * confirmation first.
     */
    private void handleReplyMenuAction(PostViewReplyItem replyItem, Activity activity, ReplyLongClickPopupMenu.MenuKind menuKind) {

        if (ReplyLongClickPopupMenu.MenuKind.MENU_MODIFY.equals(menuKind)) {
            editor.findViewById(R.id.tv_write_auth_comment).setVisibility(View.GONE);
            editor.setSelection(editor.getEditText().length());
            editor.getEditText().setFocusableInTouchMode(true);
            editor.getEditText().setFocusable(true);
            editor.startEditing(replyItem);
            this.editingReply = replyItem;
            // Any photos chosen before choosing modify are dropped, leaving only the reply's own
            // images.
            this.selectedPhotos.clear();
            for (int i = 0; i < editingReply.getImageList().size(); i++) {
                addPhotoItem(((AttachImageFileItem) editingReply.getImageList().get(i)).getImageUrl(),
                        ((AttachImageFileItem) editingReply.getImageList().get(i)).getFileKey(),
                        ((AttachImageFileItem) editingReply.getImageList().get(i)).getRestrictYn());
            }
            refreshAttachmentViews();
            attachedFiles.clear();
            attachedFiles.addAll(this.editingReply.getFileList());
            attachAdapter.notifyDataSetChanged();
            attachListView.setVisibility(View.VISIBLE);
            // Lets the edit go out even where the write restriction would block a new reply.
            this.isEditingReply = true;
            // updateSendButtonState also focuses the editor, so the delayed call both opens the
            // keyboard and enables send from the loaded text and attachments.
            new Handler().postDelayed(() -> updateSendButtonState(), 200);
        } else if (ReplyLongClickPopupMenu.MenuKind.MENU_DELETE.equals(menuKind)) {
            new MaterialDialog.Builder(activity)
                    .title(R.string.ANOT_A_000)
                    .content(R.string.POSTDETAIL_A_029)
                    .positiveText(R.string.ANOT_A_001)
                    .onPositive((dialog1, which) -> deleteReply(activity, replyItem, dialog1, which))
                    .negativeText(R.string.ANOT_A_002)
                    .show();
        }
    }

    /**
     * Items are matched by their text rather than by position, because showMapChooser drops the
     * first option when location is null; with no location, position 0 is the second string.
     */
    private void onMapAppSelected(final CharSequence[] items, DialogInterface dialog, int position) {

        if (getString(R.string.POSTDETAIL_A_071).equals(items[position].toString())) {
            try {

                // This option is only listed when location is set, so coordinates are always
                // available here; the place name is appended unencoded.
                String geoUri = "navermaps://?menu=location&pinType=place&lat=" + FormatUtil.getLatitude(location) + "&lng=" + FormatUtil.getLongitude(location) + "&title=" + placeName;
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                startActivity(mapIntent);

                Bundle bundle = new Bundle();
                GAUtils.putMapAppIndex(bundle, 0);
                GAUtils.sendEvent(getApplicationContext(), GAEventsConstants.POST_DETAIL.OPEN_MAP_APP, bundle);
            } catch (Exception e) {
                // If no app handles the URI, startActivity throws and the store page from the
                // string resource is opened instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_naver_map))));
            }
        } else if (getString(R.string.POSTDETAIL_A_072).equals(items[position].toString())) {
            try {
                Intent intent = null;

                // With coordinates the map opens at that point; without them the URL-encoded place
                // name is searched instead.
                if (location != null) {
                    String geoUri = "daummaps://look?p=" + FormatUtil.getLatitude(location) + "," + FormatUtil.getLongitude(location);

                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                } else {
                    String geoUri = "daummaps://search?q=" + URLEncoder.encode(placeName, "UTF-8");

                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                }

                startActivity(intent);

                Bundle bundle = new Bundle();
                GAUtils.putMapAppIndex(bundle, 1);
                GAUtils.sendEvent(getApplicationContext(), GAEventsConstants.POST_DETAIL.OPEN_MAP_APP, bundle);

            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        } else if (getString(R.string.POSTDETAIL_A_073).equals(items[position].toString())) {
            try {

                if (location != null) {
                    // Restricted to the Google Maps package; with no coordinates a "geo:0,0?q="
                    // search by name is used.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(FormatUtil.getGeoUri(location) + "?q=" + Uri.encode(placeName)));
                    intent.setPackage(getString(R.string.package_google_map));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(placeName)));
                    intent.setPackage(getString(R.string.package_google_map));
                    startActivity(intent);
                }

                Bundle bundle = new Bundle();
                GAUtils.putMapAppIndex(bundle, 2);
                GAUtils.sendEvent(getApplicationContext(), GAEventsConstants.POST_DETAIL.OPEN_MAP_APP, bundle);

            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    /**
     * 업그레이드 필요 화면 표시
     */
    private void showUpgradeRestriction() {
        // Shows the restriction screen with the upgrade texts; UPGRADE_A_008 is highlighted inside
        // UPGRADE_A_007.
        Intent intentRestrict = new Intent(this, RestrictionActivity.class);
        intentRestrict.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
        intentRestrict.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_006));
        intentRestrict.putExtra("RESTRICTION_DESCRIPTION", UIUtils.makeHighlightText(getString(R.string.UPGRADE_A_007), getString(R.string.UPGRADE_A_008), "#216DD9"));
        startActivity(intentRestrict);
    }

    /**
     * 대기 중인 댓글 위치 이동 적용
     */
    private void resetPendingScroll() {
        // Delayed target for the post-load reply scroll; applyPendingReplyScroll decides whether
        // the scroll still applies.
        applyPendingReplyScroll();
    }

    /**
     * 첨부 지원 항목 최신화
     */
    private void refreshAttachmentViews() {
        // The header is attached before thumbnails are drawn, and the photo row is rebuilt from
        // selectedPhotos each time, so callers only change the list and call this method.
        try {
            if (attachListView.getHeaderViewsCount() == 0) {
                attachListView.addHeaderView(attachHeaderView);
            }

            if (selectedPhotos.size() > 0) {
                updateAttachmentVisibility();


                photoListLayout.removeAllViews();
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    try {
                        final PhotoFileItem item = selectedPhotos.get(i);
                        View itemView = View.inflate(this, R.layout.content_post_reply_image_item, null);
                        ImageView iv_thumbnail = (ImageView) itemView.findViewById(R.id.iv_thumbnail);
                        ImageView iv_delete = (ImageView) itemView.findViewById(R.id.iv_itemDelete);
                        // The delete button carries the photo's id and the thumbnail carries its
                        // index and the post, read back by removePhotoItem and
                        // onPhotoThumbnailClick.
                        iv_delete.setTag(selectedPhotos.get(i).getId());
                        iv_thumbnail.setTag(R.id.list_index, i);
                        iv_thumbnail.setTag(R.id.ll_AttachFileItem, postItem);
                        // The placeholder and error images are the same, so a missing file still
                        // shows a thumbnail slot.
                        Glide.with(this)
                                .load(selectedPhotos.get(i).getImageUrl())
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(R.drawable.thumb_reply_120)
                                .error(R.drawable.thumb_reply_120)
                                .into(iv_thumbnail);


                        photoListLayout.addView(itemView);

                        iv_thumbnail.setOnClickListener(v -> onPhotoThumbnailClick(item, v));

                        iv_delete.setOnClickListener(v -> removePhotoItem(v));
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            } else {
                updateAttachmentVisibility();
                // With no photos the header is removed, leaving only file rows in the list.
                attachListView.removeHeaderView(attachHeaderView);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 2초 후 첨부 기능 다시 활성화
     */
    private void scheduleButtonReenable() {
        // 2000 ms gap before another attach action is accepted.
        new Handler().postDelayed(this::enableActionButtons, 2000);
    }

    /**
     * 에디터까지 스크롤
     */
    private void scrollToEditorBottom() {
        // Scrolls to the bottom of the content column, which brings the reply editor area into
        // view.
        nestedScrollView.smoothScrollTo(0, llScrollPostDetailContent.getBottom());

    }

    /**
     * 키보드 감추기
     */
    private void hideKeyboard() {
        ComUtil.softkeyboardHide(this, editor.getEditText());
    }

    /**
     * 메세지 보내기 버튼 상태 변경
     */
    private void updateSendButtonState() {
        // Focuses the editor first, then enables send when the trimmed text is non-empty or any
        // photo or file is pending; "   " with nothing attached leaves it disabled.
        setEditorFocus(true);

        String spm = editor.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(spm) && selectedPhotos.size() <= 0 && attachedFiles.size() <= 0) {
            editor.setSendEnabled(false);
        } else {
            editor.setSendEnabled(true);
        }
    }

    /**
     * 댓글 삭제
     */
    private void deleteReply(Activity activity, PostViewReplyItem replyItem, MaterialDialog dialog1, DialogAction which) {
        // Without an RSA key in preferences the ids go as plain fields; with one, the same ids are
        // sent only inside the encrypted payload marked "RSA".
        try {
            TX_COLABO2_REMARK_D101_REQ req = new TX_COLABO2_REMARK_D101_REQ(activity, "COLABO2_REMARK_D101");

            if (TextUtils.isEmpty(BizPref.Config.getRsaEncryptKey(PostDetailView.this))) {
                req.setUserId(BizPref.Config.getUserId(activity));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
                req.setColaboSrno(replyItem.getColaboSrno());
                req.setColaboCommtSrno(replyItem.getColaboCommtSrno());
                req.setColaboRemarkSrno(replyItem.getColaboRemarkSrno());
            } else {
                SecretKey skey = AES256Util.generateKey(BizPref.Config.getRsaEncryptKey(PostDetailView.this));
                req.setEncType("RSA");
                req.setEncData(encryptReplyRequest("COLABO2_REMARK_D101", skey, BizPref.Config.getRsaEncryptKey(PostDetailView.this), replyItem));
            }



            // The response is handed to sendDataChangedReply with the deleted reply's ids; this
            // screen removes the reply from its own list when onPostReplyDataChanged receives a
            // COLABO2_REMARK_D101 code.
            ComTran trans = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strAction, Object data) {
                    sendDataChangedReply(activity, null, strAction, replyItem.getColaboSrno(),
                            replyItem.getColaboCommtSrno(),
                            replyItem.getColaboRemarkSrno());
                }
            });

            trans.requestWithCommonUrl("COLABO2_REMARK_D101", req.getSendMessage(), false);

        } catch (Exception e) {
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Swipe-to-refresh handler: it re-registers the current post, clears the sub-task provider so
     * the header rebuilds it, and starts the post-then-replies refresh chain.
     */
    private void refreshPostDetail() {
        try {
            getCollabo().setCurrentPost(postDetailExtra.params.getColaboSrno(), postDetailExtra.params.getColaboCommtSrno());
            subTaskProvider.clearItems();
            refreshPostFromServer();
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Only the reply editor's focus is handled; gaining focus shows the keyboard and scrolls the
     * editor into view 300 ms later.
     */
    private void onEditorFocusChanged(View v, boolean hasFocus) {
        PrintLog.printSingleLog("sds", "focustest // editor // setOnFocusChangeListener // hasFocus >> " + hasFocus + " // current focus >> " + getCurrentFocus());
        switch (v.getId()) {
            case R.id.text_editor:
                if (hasFocus) {
                    showEditorFocus();
                    scheduleEditorScroll();
                }
                break;
        }
    }

    private void clearEditorFocus() {
        editor.clearFocus();
    }

    private void onMapClicked(LatLng latLng) {
        showMapChooser();
    }

    /**
     * Scrolls to the view's height plus the given extra height, measured from the top of the
     * scroll content.
     */
    private void scrollToView(View view, int viewHeight) {
        nestedScrollView.smoothScrollTo(0, view.getHeight() + viewHeight);
    }

    private void takePhoto() {
        // createCameraImageUri records the output path in cameraImagePath, which the 9998 result
        // branch reads.
        PictureUtil.doTakePhotoAction(this, createCameraImageUri());
        GAUtils.sendEvent(this, GAEventsConstants.POST_DETAIL.ATTACH_PHOTO);
    }

    private void pickGalleryImages() {
        // Custom multi-pick action whose result comes back under 9999 with the chosen paths in
        // "all_path"; "cnt" is the remaining room, e.g. 20 - 12 = 8.
        Intent intent1 = new Intent("team.flow.ktflow.bizplay.collabo.ACTION_MULTIPLE_PICK");
        intent1.putExtra("cnt", MAX_PHOTO_COUNT - selectedPhotos.size());
        intent1.putExtra("maxException", getString(R.string.POSTDETAIL_A_087));
        startActivityForResult(intent1, 9999);
        GAUtils.sendEvent(this, GAEventsConstants.POST_DETAIL.ATTACH_PHOTO);
    }

    /**
     * Upgrade items open the restriction screen; a view-restricted post blocks viewers who neither
     * sent it nor manage it; otherwise all selected photos go to a read-only viewer through the
     * shared getCollabo() store.
     */
    private void onPhotoThumbnailClick(PhotoFileItem item, View v) {
        try {
            if (item.getUpgradeYn().equals("Y")) {
                showUpgradeRestriction();
            } else {
                PostViewItem tagItem = (PostViewItem) v.getTag(R.id.ll_AttachFileItem);
                if ("Y".equals(tagItem.getViewRestrictYn()) && "N".equals(tagItem.getSendYn()) && "N".equals(tagItem.getManagerYn())) {
                    UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.POSTDETAIL_A_036), Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<ProjectFileData> imageList = CommonUtil.toProjectFileList(selectedPhotos);
                    getCollabo().setProjectFileList(imageList);
                    Intent intent = new Intent(this, ProjectPictureView.class);
                    Extra_ProjectPicture extra = new Extra_ProjectPicture(PostDetailView.this);
                    // The thumbnail's list_index tag becomes the viewer's starting index.
                    extra.params.setSelectedIndex(Integer.parseInt((v.getTag(R.id.list_index).toString())));
                    extra.params.setTotalCount(selectedPhotos.size());


                    extra.params.setEditable(false);
                    intent.putExtras(extra.getBundle());
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * The id comes from the delete button's tag; the matching photo is removed and the thumbnail
     * row is rebuilt from the list.
     */
    private void removePhotoItem(View view) {
        photoListLayout.removeView(view);
        int id = (int) view.getTag();

        for (int i = 0; i < selectedPhotos.size(); i++) {

            if (selectedPhotos.get(i).getId() == id) {
                selectedPhotos.remove(i);
                try {
                    refreshAttachmentViews();
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        }

    }

    /**
     * Runs 2 seconds after an attach button press, allowing the next one.
     */
    private void enableActionButtons() {
        actionEnabled = true;
    }

    /**
     * 게시물 데이터 변경
     *
     * @param action
     * @param data
     */
    private void handlePostResponse(String action, Object data) {
        // Path for responses on the shared transactor: first load, or any later R104 sent through
        // msgTrSend.
        applyPostData(action, data, false);
    }

    /**
     * Renders the first post from the response; isRefresh is passed on to the header so it can
     * tell a refresh from the first draw. A response with no posts leaves the screen as it was.
     */
    private void applyPostData(String action, Object data, boolean isRefresh) {
        try {
            COLABO2_R104_RES res = new COLABO2_R104_RES((JSONArray) data);


            if (res.getPostList().size() > 0) {
                postItem = new PostViewItem();
                postItem = (PostViewItem) res.getPostList().get(0);

                headerViewByPost.showPostDetailed(postItem, getSupportFragmentManager(), subTaskProvider, isRefresh);
                headerViewByPost.setVisibility(View.VISIBLE);
                // When WRITE_AUTHORITY_SEPARATE is empty, the editor lock comes from the post's
                // own flags here; otherwise updateWriteAuthority sets it from the project data.
                if (TextUtils.isEmpty(deployConfig.getWRITE_AUTHORITY_SEPARATE())) {
                    if (postItem.getManagerYn().equals("Y") || postItem.getWriteRestrictYn().equals("N")) {
                        editor.findViewById(R.id.tv_write_auth_comment).setVisibility(View.INVISIBLE);
                        editor.getEditText().setFocusable(true);
                    } else {
                        editor.findViewById(R.id.tv_write_auth_comment).setVisibility(View.VISIBLE);
                        editor.getEditText().setFocusable(false);
                    }
                }
                updatePlaceInfo(postItem);
                updateProjectNameVisibility();
                updateSubTaskTitle();

                // Derived only when not already given, so a parent passed in by the intent is
                // kept.
                if (parentPostItem == null && postItem.getUpLinkTasks().size() > 0) {
                    UpLinkTaskItem linkTaskItem = (UpLinkTaskItem) postItem.getUpLinkTasks().get(0);
                    parentPostItem = new PostViewItem();
                    parentPostItem.setColaboSrno(linkTaskItem.getColaboSrno());
                    parentPostItem.setCommentSrno(linkTaskItem.getColaboCommtSrno());
                }

                // Logged once, for the case where onCreate had to fetch the post before it could
                // log it.
                if (pendingPostViewLog) {
                    // GA
                    Bundle bundle = new Bundle();
                    GAUtils.putPostParams(bundle, GAUtils.getPostParams(postItem));
                    GAUtils.sendEvent(this, GAEventsConstants.POST_DETAIL.VIEW_POST, bundle);
                    pendingPostViewLog = false;
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * At the cap a dialog explains the limit; otherwise the camera opens after 300 ms.
     */
    private void startCameraCapture() {
        try {
            if (selectedPhotos.size() >= MAX_PHOTO_COUNT) {
                new MaterialDialog.Builder(this)
                        .title(R.string.ANOT_A_000)
                        .content(R.string.POSTDETAIL_A_087)
                        .positiveText(R.string.ANOT_A_001)
                        .show();
            } else {
                new Handler().postDelayed(this::takePhoto, 300);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 댓글 리스트 데이터 변경
     *
     * @param action
     * @param data
     * @throws Exception
     */
    private void handleReplyListResponse(String action, Object data) throws Exception {
        // Each page is merged into replyItems, the display list is rebuilt from it, and any
        // pending scroll, locate and read update are then applied.
        try {
            TX_COLABO2_REMARK_R101_RES res = new TX_COLABO2_REMARK_R101_RES(PostDetailView.this, data, action);

            // NextYn "Y" means earlier replies exist, so the "more" row is shown.
            if ("Y".equals(res.getNextYn())) {
                tvMoreViewPreReply.setVisibility(View.VISIBLE);
            } else {
                tvMoreViewPreReply.setVisibility(View.GONE);
            }

            // Consumed once: set by create, update, pin and full reloads, so their response
            // replaces the list instead of adding a page.
            if (replyListReset) {
                replyItems.clear();
                replyListReset = false;
            }
            displayReplyItems.clear();
            PostViewReplyItem.addReplyItems(replyItems, res.getRecord(), pendingReplyIds);
            displayReplyItems.addAll(replyItems);

            // 등록된 댓글이 없는 경우
            if (replyItems.size() == 0) {
                addEmptyReplyPlaceholder();
            }
            // The extra's reply-scroll flag is set here so applyPendingReplyScroll, 300 ms later,
            // finds both flags true.
            if (replyScrollPending) {
                postDetailExtra.params.setReplyScroll(true);
                replyAdapter.setItems(displayReplyItems);
                new Handler().postDelayed(this::resetPendingScroll, 300);
            } else {
                replyAdapter.setItems(displayReplyItems);
            }

            if (replyItems.size() > 0) {
                // The first item's id becomes the key for the next "more" request, which asks for
                // replies before it.
                lastRemarkSrno = replyItems.get(0).getColaboRemarkSrno();
            }

            // 댓글 작성 후 새로고침 되는 경우 작성한 댓글 위치로 이동
            if (pendingReplyLocate) {
                if (replyItems.size() > 0) {
                    // Without a create or update response the newest reply, the last in the list,
                    // is reported.
                    if (lastCreateReplyRes == null) {
                        int returnCnt = replyItems.size() - 1;
                        PostViewReplyItem replyItem = replyItems.get(returnCnt);
                        sendDataChangedReply(PostDetailView.this, replyItems.get(returnCnt), pendingReplyMsgType, replyItem.getColaboSrno(),
                                replyItem.getColaboCommtSrno(),
                                replyItem.getColaboRemarkSrno());
                        pendingReplyMsgType = "";
                    } else {
                        int position = replyItems.indexOf(new PostViewReplyItem(lastCreateReplyRes.getColaboSrno(), lastCreateReplyRes.getColaboCommtSrno(), lastCreateReplyRes.getColaboRemarkSrno()));
                        // A reply not found in the reloaded list falls back to the last one, e.g.
                        // index 7 of 8.
                        if (position == -1) position = replyItems.size() - 1;
                        sendDataChangedReply(PostDetailView.this, replyItems.get(position), pendingReplyMsgType, lastCreateReplyRes.getColaboSrno(), lastCreateReplyRes.getColaboCommtSrno(),
                                lastCreateReplyRes.getColaboRemarkSrno());
                    }
                }
                pendingReplyLocate = false;
                pendingReplyMsgType = "";
            }

            // 읽음 처리
            if (pendingReplyIds.size() > 0) {
                // A "-1" entry is appended whenever ids are pending. The list is cleared after
                // sending, so each id and its "-1" are sent once.
                pendingReplyIds.add("-1");
                sendNotificationReadUpdate(PostDetailView.this, postDetailExtra.params.getColaboSrno(), postDetailExtra.params.getColaboCommtSrno(), new ArrayList<>(pendingReplyIds), false);
                pendingReplyIds.clear();
            } else {
                // A read update is sent on every list response, with an empty id list when nothing
                // is pending.
                sendNotificationReadUpdate(PostDetailView.this, postDetailExtra.params.getColaboSrno(), postDetailExtra.params.getColaboCommtSrno(), new ArrayList<>(), false);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * 파일 선택창 오픈
     */
    private void openFilePicker() {
        // attachRequested is cleared here so a later PERMISSION_FILE result is treated as opening
        // a clicked file.
        try {
            attachRequested = false;

            if (attachedFiles.size() >= MAX_FILE_COUNT) {
                new MaterialDialog.Builder(this)
                        .title(R.string.ANOT_A_000)
                        .content(R.string.POSTDETAIL_A_087)
                        .positiveText(R.string.ANOT_A_001)
                        .show();
            } else {
                Intent intent;
                // From API 19 ACTION_OPEN_DOCUMENT is used, older releases ACTION_GET_CONTENT.
                final boolean useKitkat = Build.VERSION.SDK_INT >= 19 ? true : false;
                if (useKitkat) {
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                } else {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                }


                intent.setType("*/*");
                // CATEGORY_OPENABLE limits the choice to URIs that can be opened as streams, which
                // attachFileFromUri may need to copy.
                intent.addCategory(Intent.CATEGORY_OPENABLE);

                startActivityForResult(intent, REQUEST_CODE_DEFAULT);


            }

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }


    /**
     * 에디터 작성권한 설정
     */
    private void updateWriteAuthority() {

        // Uses detailItem from the COLABO2_R103 response. In separate-authority mode the reply
        // restriction decides, and allowed users get focus only when the intent asks for it;
        // otherwise the write restriction decides.
        if (!TextUtils.isEmpty(deployConfig.getWRITE_AUTHORITY_SEPARATE())) {
            if (detailItem.getManagerYn().equals("Y") || detailItem.getReplyRestrictYn().equals("N")) {
                setEditorFocus("Y".equals(postDetailExtra.params.getEditorFocusYn()));
                editor.findViewById(R.id.tv_write_auth_comment).setVisibility(View.INVISIBLE);
                editor.getEditText().setFocusable(true);

            } else {
                setEditorFocus(false);
                editor.findViewById(R.id.tv_write_auth_comment).setVisibility(View.VISIBLE);
                editor.getEditText().setFocusable(false);
            }
        } else {
            if (detailItem.getManagerYn().equals("Y") || detailItem.getWriteRestrictYn().equals("N")) {
                editor.findViewById(R.id.tv_write_auth_comment).setVisibility(View.INVISIBLE);
                editor.getEditText().setFocusable(true);
            } else {
                editor.findViewById(R.id.tv_write_auth_comment).setVisibility(View.VISIBLE);
                editor.getEditText().setFocusable(false);
            }
        }

    }


    /**
     * 이미지 파일 선택창 오픈
     */
    private void openGalleryPicker() {
        // Same cap as the camera; the picker opens after 300 ms.
        try {
            if (selectedPhotos.size() >= MAX_PHOTO_COUNT) {
                new MaterialDialog.Builder(this)
                        .title(R.string.ANOT_A_000)
                        .content(R.string.POSTDETAIL_A_087)
                        .positiveText(R.string.ANOT_A_001)
                        .show();
            } else {
                new Handler().postDelayed(this::pickGalleryImages, 300);
            }

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }


    /**
     * 관련 업무가 있는 경우 타이틀 표시
     */
    @SuppressLint("StringFormatInvalid")
    private void updateSubTaskTitle() {
        // The link row shows only for a linked task (LinkTaskType "Y") that has up-link tasks,
        // titled with the first task's name.
        try {
            // 관련업무 이동 버튼 보여줌
            if ("Y".equals(postItem.getLinkTaskType()) && postItem.getUpLinkTasks().size() > 0) {
                UpLinkTaskItem linkTaskItem = (UpLinkTaskItem) postItem.getUpLinkTasks().get(0);  // 첫번째 업무정보 설정
                tvSubTaskTitle.setText(getString(R.string.TASK_A_048, linkTaskItem.getUpLinkTaskNm()));
                llSubTaskTitleGroup.setVisibility(View.VISIBLE);

            } else {
                llSubTaskTitleGroup.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * Checks run in order: upgrade, empty download URL, view restriction, an error message on the
     * item, then viewer-supported types go to the in-app browser when the filter allows and other
     * files are downloaded.
     */
    private void openAttachFile() throws Exception {

        if (clickedFile.getUpgradeYn().equals("Y")) {
            showUpgradeRestriction();
            return;
        }

        String url = UIUtils.getDownloadUrl(PostDetailView.this, clickedFile.getUrl());

        if (TextUtils.isEmpty(url)) {
            UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.DOWN_MSG_000), Toast.LENGTH_SHORT).show();
            return;
        }
        if (postItem != null && "Y".equals(postItem.getViewRestrictYn()) && "N".equals(postItem.getSendYn()) && "N".equals(postItem.getManagerYn())) {
            UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.POSTDETAIL_A_036), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!TextUtils.isEmpty(clickedFile.getErrorMessage())) {

            UIUtils.CollaboToast.makeText(PostDetailView.this, clickedFile.getErrorMessage(), Toast.LENGTH_SHORT).show();
            return;
        } else if (CommonUtil.isSupportedFileType(clickedFile.getFileName(), clickedFile.getFileId())) {
            Intent intent = new Intent(PostDetailView.this, BizBrowser.class);
            intent.putExtra("URL", url);
            intent.putExtra("FID", clickedFile.getFileId());
            intent.putExtra("FILE_ITEM", (Parcelable) clickedFile);
            intent.putExtra("TITLE", clickedFile.getFileName());
            intent.putExtra(PostViewItem.class.getSimpleName(), postItem);

            if (FileExtensionFilter.INSTANCE.shouldOpenInViewer(clickedFile.getFileName(), deployConfig)) {
                startActivity(intent);
            } else {
                showToast(getString(R.string.FILES_A_013));
            }
        } else {
            new FileDownloadManager().download(this, clickedFile);
        }
    }

    /**
     * 파일 저장 가능 여부 조회
     */
    private void requestFlowFileSave() {
        // Sent on the shared transactor, so the answer lands in msgTrRecv and sets attachAllowed.
        try {
            TX_FLOW_FILE_SAVE_R001_REQ req = new TX_FLOW_FILE_SAVE_R001_REQ(PostDetailView.this, "FLOW_FILE_SAVE_R001");
            req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(PostDetailView.this));
            transactor.requestWithCommonUrl("FLOW_FILE_SAVE_R001", req.getSendMessage(), false);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

    }

    /**
     * 현재 첨부된 파일 사이즈 계산
     *
     * @return
     */
    private long totalAttachmentSize() {
        // Sums only attachedFiles; photos are not counted. Files of 1000, 2000 and 0 bytes give
        // 3000.
        long size = 0;
        for (int i = 0; i < attachedFiles.size(); i++) {
            size += attachedFiles.get(i).getFileSize();
        }
        return size;
    }

    public void onProjectFileClick() {

        if (actionEnabled) {
            actionEnabled = false;
            attachRequested = true;

            actionPending = true;
            resumeFocusPending = keyboardVisible;


            // Without a business purchase and with a guest limit configured, an upgrade dialog
            // replaces the project file picker.
            if (BizPref.Config.getBusinessBuyYn(this).equals("N") && !TextUtils.isEmpty(deployConfig.getGUEST_LIMIT())) {
                UIUtils.showUpgradeDialog(this, getString(R.string.UPGRADE_A_087), getString(R.string.UPGRADE_A_088));
            } else {
                Intent i = new Intent(PostDetailView.this, ProjectFileList.class);
                i.putExtra("ISSHOW", "N");
                i.putExtra("IS_UPLOAD", true);
                i.putExtra("FILE_COUNT", attachedFiles.size());
                startActivityForResult(i, REQUEST_CODE_PROJECT_FILES);
            }
            // The keyboard is hidden and the 2-second re-enable scheduled in both branches.
            ComUtil.softkeyboardHide(this, editor.getEditText());
            scheduleButtonReenable();
        }


    }


    public void onGalleryButtonClick() {
        if (actionEnabled) {

            actionEnabled = false;

            // When access is not granted yet, the picker opens later from the PERMISSION_GALLERY
            // branch of onRequestPermissionsResult.
            int result = requestPermission(2, PERMISSION_GALLERY);
            if (result == PERMISSION_GALLERY) {
                actionPending = true;
                resumeFocusPending = keyboardVisible;
                ComUtil.softkeyboardHide(this, editor.getEditText());
                openGalleryPicker();
            }

            scheduleButtonReenable();
        }
    }

    @Override
    public void onProgressSelected(String permissionName) {
        headerViewByPost.showProgressConfirmDialog(permissionName);
    }

    /**
     * Builds a non-local photo item from an existing reply's image, with a fresh id from
     * photoIdCounter.
     */
    public void addPhotoItem(String thumbnail, String fileKey, String restrictYn) {
        PhotoFileItem item = new PhotoFileItem();
        item.setImageUrl(thumbnail);
        item.setLocalFile(false);
        item.setId(photoIdCounter.incrementAndGet());
        item.setFileKey(fileKey);
        item.setRestrictYn(restrictYn);
        selectedPhotos.add(item);
    }

    /**
     * Any pending attachment enables send even with empty text; with none, send is disabled only
     * when the text length is 0, so text of only spaces keeps it enabled here.
     */
    public void updateAttachmentVisibility() {
        if (selectedPhotos.size() <= 0 && attachedFiles.size() <= 0) {
            attachListView.setVisibility(View.GONE);
            if (editor.getEditText().getText().length() == 0) {
                editor.setSendEnabled(false);
            }
        } else {
            attachListView.setVisibility(View.VISIBLE);
            editor.setSendEnabled(true);
        }
    }

    public void setPendingReplyState(boolean pending, String msgKey) {
        this.pendingReplyLocate = pending;
        this.pendingReplyMsgType = msgKey;
    }

    /**
     * Hides the keyboard of whichever EditText has focus, which may be a sub-task field rather
     * than the reply editor.
     */
    @Override
    public void onSubTaskChanged() {
        try {
            View view = getCurrentFocus();
            if (view != null && view instanceof EditText) {
                ComUtil.softkeyboardHide(this, (EditText) view);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Both the local flag and the extra's flag must be set, and both are cleared, so the scroll
     * runs once per request.
     */
    public void applyPendingReplyScroll() {
        if (replyScrollPending && postDetailExtra != null && postDetailExtra.params.isReplyScroll()) {
            postDetailExtra.params.setReplyScroll(false);   // 재사용 되지 않도록 설정
            replyScrollPending = false;   // 재사용 되지 않도록 설정
            scheduleEditorScroll();
        }
    }

    /**
     * Focus on the reply editor cancels editorHidden; otherwise the editor is hidden only while a
     * sub-task field is being edited with the keyboard up.
     */
    public void updateEditorVisibility() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null && currentFocus instanceof EditText && R.id.text_editor == currentFocus.getId())
            editorHidden = false;
        editor.setVisibility(editorHidden && keyboardVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the first schedule is read. A "lat,lng" string such as "37.5,127.0" becomes
     * LatLng(37.5, 127.0) and loads the map asynchronously into onMapReady; without a comma the
     * map is hidden but placeName is kept for name searches.
     */
    public void updatePlaceInfo(PostViewItem postItem) {
        try {
            if (postItem.getSchedules() != null && postItem.getSchedules().size() > 0) {
                ScheduleData data = (ScheduleData) postItem.getSchedules().get(0);
                String placeLocation = data.getLocation();
                placeName = data.getPlaceName();
                headerViewByPost.setPlaceNameClickListener(new PlaceNameClickListener());

                if (placeLocation != null && placeLocation.indexOf(",") > -1) {
                    Double location_x = Double.parseDouble(placeLocation.substring(0, placeLocation.indexOf(",")));
                    Double location_y = Double.parseDouble(placeLocation.substring(placeLocation.indexOf(",") + 1));

                    location = new LatLng(location_x, location_y);

                    SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager().
                            findFragmentById(R.id.googleMapView);
                    fragment.getMapAsync(this);
                    headerViewByPost.setVisibilityGoogleMapLayout(View.VISIBLE);

                } else {
                    headerViewByPost.setVisibilityGoogleMapLayout(View.GONE);
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }


    }

    @Override
    public void onReplyItemLongClick(int position) {
        showReplyMenu(position);
    }

    public void postTaskEvent(TaskItem taskItem) {
        EventProvider.getInstance().post(taskItem);
    }

    public void showEditorFocus() {
        setEditorFocus(true);
    }

    /**
     * 댓글에 변경 이력이 발생된 경우 업데이트
     *
     * @param code
     * @param repliesItem
     * @param postSeq
     * @param commentSeq
     * @param repliesSeq
     */
    @Override
    public void onPostReplyDataChanged(String code, PostViewReplyItem repliesItem, String postSeq, String commentSeq, String repliesSeq) {
        // Events for other posts, and all events while updates are paused, are ignored. A create
        // only bumps the count and returns; a delete lowers the count, then removes the reply; an
        // update copies the new contents into the stored reply.
        try {
            if (!postSeq.equals(postDetailExtra.params.getColaboSrno()) || !commentSeq.equals(postDetailExtra.params.getColaboCommtSrno())) {
                return;
            } else {
                if (collabo.isUpdatePaused()) {
                    return;
                }

                if (code.equals("COLABO2_REMARK_C101")) {
                    headerViewByPost.addRemarkCount(1);
                    return;
                } else if (code.equals("COLABO2_REMARK_D101")) {
                    headerViewByPost.addRemarkCount(-1);
                }

                PostViewReplyItem item = new PostViewReplyItem(postSeq, commentSeq, repliesSeq);

                // Replies are matched by their three ids; a reply not in the list is skipped,
                // after the count change for a delete.
                if (!replyItems.contains(item)) return;
                if (code.equals("COLABO2_REMARK_D101")) {
                    replyItems.remove(item);
                    displayReplyItems.clear();
                    displayReplyItems.addAll(replyItems);
                    // Deleting the last reply brings back the empty placeholder.
                    if (replyItems.size() == 0) {
                        addEmptyReplyPlaceholder();
                    }
                    replyAdapter.setItems(displayReplyItems);
                } else if (code.equals("COLABO2_REMARK_U101") && repliesItem != null) {
                    int index = replyItems.indexOf(item);
                    if (index < 0) return;

                    item = replyItems.get(index);
                    item.setContents(repliesItem.getContents());

                    replyItems.set(index, item);
                    replyAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다\n[onPostReplyDataChanged]", e);
        }
    }

    @Override
    public void onUploadComplete() {
        // Clears the progress dialog, attachments and text once the upload finishes.
        if (progressDialog3 != null) {
            progressDialog3.dismiss();
        }
        photoListLayout.removeAllViews();
        selectedPhotos.clear();
        attachedFiles.clear();
        attachAdapter.notifyDataSetChanged();
        updateAttachmentVisibility();
        editor.setText("");
    }

    @Override
    public void onStatusSelected(String code) {
        headerViewByPost.onStatusChanged(code);
    }

    /**
     * 업무 컨텐츠 변경 이력 업데이트
     *
     * @param code
     * @param postItem
     * @param postSeq
     * @param commentSeq
     */
    @Override
    public void onPostDataChanged(String code, PostViewItem postItem, String postSeq, String commentSeq, boolean post) {
        // Events for other posts matter only for a linked task (LinkTaskType "Y"): any delete code
        // closes this screen and any update code reloads it. For this post, a delete closes it
        // unless it is a "U" type with new data, to-do updates are ignored, and other changes
        // re-render it.
        try {
            if (collabo.isUpdatePaused()) {
                return;
            }

            if (postDetailExtra == null || commentSeq == null
                    || postDetailExtra.params.getColaboSrno() == null
                    || postDetailExtra.params.getColaboCommtSrno() == null
                    || !postSeq.equals(postDetailExtra.params.getColaboSrno())
                    || !commentSeq.equals(postDetailExtra.params.getColaboCommtSrno())) {
                // 부모업무가 존재하는데 해당 업무가 삭제된 경우
                if ("Y".equals(this.postItem.getLinkTaskType()) && code.equals("COLABO2_COMMT_D101")) {
                    finish();
                } else if ("Y".equals(this.postItem.getLinkTaskType()) && code.equals("COLABO2_COMMT_U101")) {
                    subTaskProvider.clearItems();
                    refreshPostFromServer();
                }
                return;
            }

            if (code.equals("COLABO2_COMMT_D101")) {
                if ("U".equals(this.postItem.getLinkTaskType()) && postItem != null) {
                    this.postItem = postItem;
                    headerViewByPost.showPostDetailed(postItem, getSupportFragmentManager(), subTaskProvider, true);
                } else {
                    finish();
                }
            } else if (code.equals("COLABO2_TODO_U101")) {
                return;
            } else if (postItem != null) {
                this.postItem = postItem;
                headerViewByPost.showPostDetailed(postItem, getSupportFragmentManager(), subTaskProvider, true);
                headerViewByPost.setVisibility(View.VISIBLE);
                updatePlaceInfo(this.postItem);
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * The progress dialog is shown first and handed to UploadTranFile, which this activity also
     * listens to as UploadTranFileListener; modify sends the JSON from buildModifyReplyJson as
     * well.
     */
    public void uploadReplyWithFiles(String action, Object data) throws Exception {
        progressDialog3 = UIUtils.ReplyDialog.create(this, getReplyProgressMessage());
        progressDialog3.show();

        if (action.equals("COLABO2_REMARK_C101")) {
            new UploadTranFile(this, progressDialog3, this)
                    .uploadCreateReply(transactor, (TX_COLABO2_REMARK_C101_REQ) data, "FLOW_UPLOAD_C001", selectedPhotos, attachedFiles);
        } else {
            new UploadTranFile(this, progressDialog3, this)
                    .uploadModifyReply(transactor, (TX_COLABO2_REMARK_U101_REQ) data, "FLOW_UPLOAD_C001",
                            selectedPhotos, attachedFiles, buildModifyReplyJson(editingReply));
        }
    }

    /**
     * The position indexes replyItems directly; the two lists differ only when replyItems is
     * empty. Edit rights come from ModifyAuthYn and delete rights from DeleteAuthYn, and an admin
     * who manages the post may also delete.
     */
    public void showReplyMenu(int position) {
        PostViewReplyItem replyItem = replyItems.get(position);
        Activity activity = this;

        SpannableStringBuilder replyMessage = new SpannableStringBuilder(replyItem.getContents());
        replyMessage = UIUtils.Mention.applyMention(PostDetailView.this, replyMessage);

        ReplyLongClickPopupMenu replyLongClickPopupMenu = new ReplyLongClickPopupMenu(this,
                replyMessage,
                menuKind -> handleReplyMenuAction(replyItem, activity, menuKind));

        boolean p0 = "Y".equals(replyItem.getModifyAuthYn());
        boolean p1 = "Y".equals(replyItem.getDeleteAuthYn()) ;

        if (CommonUtil.isAdmin(PostDetailView.this)) {
            if("Y".equals(postItem.getManagerYn())) p1 = true;
        }

        replyLongClickPopupMenu.setMenuFlags(p0, p1, true);
        replyLongClickPopupMenu.showPopupMenu();
    }

    @Override
    public void onFocusChanged(boolean hide) {
        this.editorHidden = hide;
        updateEditorVisibility();
    }

    /**
     * Pending server searches are cancelled first. For "@" tokens in projects of more than 100
     * members, a non-empty query goes to the server after 500 ms and the loader is emptied so the
     * immediate answer is empty; otherwise the loader is refilled from mentionRecord and filters
     * locally.
     */
    @Override
    public List<MentionDataModel> onQueryReceived(@NonNull QueryToken token) {

        // 최신의 타이머 재 요청
        if (mentionTimerTask != null) {
            mentionTimerTask.cancel();
        }

        if (token.getRawText().startsWith("@")) {

            if (mentionCount > 100 && token.getQueryText().length() > 0) {
                editor.showSearching();
                mentionTimerTask = new TimerTask() {

                    @Override
                    public void run() {
                        try {
                            runOnUiThread(() -> requestMentionSuggestions(token));
                        } catch (Exception e) {
                            PrintLog.printException(getClass().getCanonicalName(), e);
                        }
                    }
                };
                // One Timer is created on first use and reused; onDestroy cancels it.
                if (mentionTimer == null) mentionTimer = new Timer();
                mentionTimer.schedule(mentionTimerTask, 500);
                mentionsLoader.clear();
            } else {
                editor.hideSearching();
                mentionsLoader.setData(mentionRecord, mentionEnabled);
            }
        }

        List<MentionDataModel> list = mentionsLoader.getSuggestions(token);

        SuggestionsResult result = new SuggestionsResult(token, list);
        editor.onSuggestionsResult(result, PARTICIPANT_REPLY_TAG);
        return list;
    }

    /**
     * Returns the current post to the caller with RESULT_OK so a list screen can update its copy.
     */
    @Override
    public void finish() {
        ComUtil.softkeyboardHide(PostDetailView.this, editor.getEditText());
        Intent intent = new Intent();
        intent.putExtra(PostViewItem.class.getSimpleName(), postItem);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    /**
     * Focus is cleared first, and the scroll waits 300 ms.
     */
    @Override
    public void onScrollRequested(View view, int viewHeight) {
        releaseEditorFocus();
        new Handler().postDelayed(() -> scrollToView(view, viewHeight), 300);
    }

    @Override
    public void onPrioritySelected(String priority) {
        headerViewByPost.onPriorityChanged(priority);
    }

    /**
     * Any cancelled request on the shared transactor closes the screen.
     */
    @Override
    public void msgTrCancel(String code) {
        sendingReply = false;
        if (progressDialog3 != null) {
            progressDialog3.dismiss();
        }
        mSwipeRefreshLayout.setRefreshing(false);

        finish();
    }

    @Override
    public void msgTrError(String code) throws Exception {
        sendingReply = false;
        if (progressDialog3 != null) {
            progressDialog3.dismiss();
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Dispatches every response on the shared transactor by action code; exceptions show a generic
     * error dialog.
     */
    @Override
    public void msgTrRecv(String strAction, Object data) {
        try {
            if (strAction.equals("COLABO2_R104")) {
                handlePostResponse(strAction, data);
            } else if (strAction.equals("COLABO2_REMARK_R101")) {
                // The bottom menu is refreshed after each reply list response.
                handleReplyListResponse(strAction, data);
                bottomMenuBar.refreshMenuState();
            } else if (strAction.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_RES res = new TX_COLABO2_SENDIENCE_R101_RES(PostDetailView.this, data, strAction);
                // This total decides in onQueryReceived whether mention search runs on the server (more than
                // 100) or locally.
                mentionCount = Integer.parseInt(res.getTotalCount());
                mentionEnabled = res.getMentionYn().equals("Y");

                // 멘션 관련 유저 목록 설정
                mentionRecord = new TX_COLABO2_SENDIENCE_R101_RES(PostDetailView.this, data, "COLABO2_SENDIENCE_R101").getRecord();
                // A new loader replaces any earlier one, and only now is this activity set as the
                // query receiver.
                mentionsLoader = new MentionDataModel.MentionsLoader();
                mentionsLoader.setData(mentionRecord, mentionEnabled);

                editor.setQueryTokenReceiver(this);
            } else if (strAction.equals("COLABO2_REMARK_C101")) {
                sendingReply = false;
                progressDialog3.dismiss();

                editor.setText("");
                lastRemarkSrno = "0";

                resetAttachments();

                replyListReset = true;
                postDetailExtra.params.setReplyScroll(true);
                msgTrSend("COLABO2_REMARK_R101");   // 리스트 새로고침
                pendingReplyLocate = true;
                replyScrollPending = true;
                pendingReplyMsgType = strAction;
                lastCreateReplyRes = new TX_COLABO2_REMARK_C101_RES(PostDetailView.this, data, strAction);
            } else if (strAction.equals("COLABO2_REMARK_U101")) {
                sendingReply = false;
                progressDialog3.dismiss();

                editingReply = null;
                editor.setText("");
                resetAttachments();
                lastRemarkSrno = "0";
                replyListReset = true;

                postDetailExtra.params.setReplyScroll(true);
                msgTrSend("COLABO2_REMARK_R101");
                pendingReplyLocate = true;
                pendingReplyMsgType = strAction;
                lastCreateReplyRes = new TX_COLABO2_REMARK_C101_RES(PostDetailView.this, data, strAction);
                new Handler(getMainLooper()).postDelayed(this::hideKeyboard, 200);
            } else if (strAction.equals("COLABO2_ALAM_U002")) {
                msgTrSend("COLABO2_ALAM_L104");
            } else if (strAction.equals("COLABO2_BUY_R001")) {
                TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(PostDetailView.this, data, strAction);
                uploadLimitKey = res.getPlanCode();
                deployConfig = parseFuncDeployList(res.getFuncDeployList());

                if (!TextUtils.isEmpty(deployConfig.getFILE_EXTENSION_BLOCK())) {
                    msgTrSend("COLABO2_FILE_EXTENSION_BLOCK_R001");
                }
                if (!TextUtils.isEmpty(deployConfig.getAD_FILE_UPLOAD())) {
                    msgTrSend("COLABO2_FILESIZE_CONF_R001");
                }
                // The join-state request also needs Conf.UPLOAD_LIMIT on.
                if (!TextUtils.isEmpty(deployConfig.getKT_UPLOAD_LIMIT()) && Conf.UPLOAD_LIMIT) {
                    msgTrSend("COLABO2_GET_JOIN_STATE");
                }
            } else if (strAction.equals("FLOW_FILE_SAVE_R001")) {
                TX_FLOW_FILE_SAVE_R001_RES res = new TX_FLOW_FILE_SAVE_R001_RES(PostDetailView.this, data, strAction);
                attachAllowed = res.getRestrictYn().equals("N");
            } else if (strAction.equals("COLABO2_ALAM_L104")) {
                TX_COLABO2_ALAM_L104_RES res = new TX_COLABO2_ALAM_L104_RES(PostDetailView.this, data, strAction);
                // The new alarm count updates the list color, and both the response and the
                // project id are posted on the event bus.
                sendRequestListColorChange(PostDetailView.this, postDetailExtra.params.getColaboSrno(), -1, Integer.parseInt(res.getAlarmCount()));
                EventProvider.getInstance().post(res);
                EventProvider.getInstance().post(postDetailExtra.params.getColaboSrno());
            } else if (strAction.equals("COLABO2_R103")) {
                detailItem = CollaboDetailViewItem.from(new TX_COLABO2_R103_RES(PostDetailView.this, data, strAction));
                updateWriteAuthority();
            } else if (strAction.equals("COLABO2_FILE_EXTENSION_BLOCK_R001")) {
                // Each extension is added with a trailing space.
                TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC res = new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES(PostDetailView.this, data, strAction).getRec();
                if (res.getLength() > 0) {
                    res.moveFirst();
                    while (!res.isEOR()) {
                        restrictedExtensions += res.getExtension() + " ";
                        res.moveNext();
                    }
                }
            } else if (strAction.equals("COLABO2_FILESIZE_CONF_R001")) {
                TX_COLABO2_FILESIZE_CONF_R001_RES res = new TX_COLABO2_FILESIZE_CONF_R001_RES(PostDetailView.this, data, strAction);
                if (TextUtils.isEmpty(res.getMaxFileSize())) {
                    return;
                }
                // An empty size leaves the limit at -1.
                maxFileSize = Long.parseLong(res.getMaxFileSize());
            } else if (strAction.equals("COLABO2_GET_JOIN_STATE")) {
                TX_COLABO2_GET_JOIN_STATE_RES res = new TX_COLABO2_GET_JOIN_STATE_RES(PostDetailView.this, data, strAction);
                // Join "Y" with Conf.PDF_UPLOAD_LIMIT gives ONLY_PDF, else join "Y" with
                // Conf.UPLOAD_LIMIT gives ONLY_IMAGE, else PASS.
                uploadRestriction = "Y".equals(res.getJoinYn()) && Conf.PDF_UPLOAD_LIMIT ? EnumFileUploadExist.ONLY_PDF :
                        "Y".equals(res.getJoinYn()) && Conf.UPLOAD_LIMIT ? EnumFileUploadExist.ONLY_IMAGE : EnumFileUploadExist.PASS;
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Builds and sends the request for an action code on the shared transactor; the response comes
     * back to msgTrRecv under the same code.
     */
    @Override
    public void msgTrSend(String strAction) {
        try {
            if (strAction.equals("COLABO2_R104")) {
                TX_COLABO2_R104_REQ req = new TX_COLABO2_R104_REQ(PostDetailView.this, strAction);
                req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(PostDetailView.this));
                req.setColaboSrno(postDetailExtra.params.getColaboSrno());
                req.setColaboCommtSrno(postDetailExtra.params.getColaboCommtSrno());
                // Asks for page 1 with one post per page, which is the post being shown.
                req.setPgNo("1");
                req.setPgPerCnt("1");
                transactor.requestWithCommonUrl(strAction, req.getSendMessage(), true);
            } else if (strAction.equals("COLABO2_REMARK_R101")) {
                TX_COLABO2_REMARK_R101_REQ req = new TX_COLABO2_REMARK_R101_REQ(PostDetailView.this, strAction);
                req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(PostDetailView.this));
                req.setColaboSrno(postDetailExtra.params.getColaboSrno());
                req.setColaboCommtSrno(postDetailExtra.params.getColaboCommtSrno());
                req.setSortType("P");
                // Uses the paging key as it stands: "0" after a reset, or the earliest loaded
                // reply's id after a page.
                req.setColaboRemarkSrno(lastRemarkSrno);
                transactor.requestWithCommonUrl(strAction, req.getSendMessage(), false);
            } else if (strAction.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(PostDetailView.this, strAction);
                req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(PostDetailView.this));
                req.setColaboSrno(postDetailExtra.params.getColaboSrno());
                req.setStartKey("");
                req.setIncludeYn("N");
                transactor.requestWithCommonUrl(strAction, req.getSendMessage(), false);
            } else if (strAction.equals("COLABO2_REMARK_C101")) {
                // Set before anything can throw, and reset in the catch below if it does.
                sendingReply = true;
                TX_COLABO2_REMARK_C101_REQ req = new TX_COLABO2_REMARK_C101_REQ(PostDetailView.this, strAction);
                req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(PostDetailView.this));
                req.setColaboSrno(postDetailExtra.params.getColaboSrno());
                req.setColaboCommtSrno(postDetailExtra.params.getColaboCommtSrno());
                req.setContents(editor.getOnlyMentionFormatMessage());

                // With nothing attached the request goes out directly; otherwise UploadTranFile
                // sends the files together with this request.
                if (selectedPhotos.size() == 0 && attachedFiles.size() == 0) {
                    progressDialog3 = UIUtils.ReplyDialog.create(this, getReplyProgressMessage());
                    progressDialog3.show();
                    transactor.requestWithCommonUrl(strAction, req.getSendMessage(), false);
                } else {
                    uploadReplyWithFiles(strAction, req);
                }
            } else if (strAction.equals("COLABO2_REMARK_U101")) {
                sendingReply = true;
                TX_COLABO2_REMARK_U101_REQ req = new TX_COLABO2_REMARK_U101_REQ(PostDetailView.this, "COLABO2_REMARK_U101");
                // Plain fields without an RSA key in preferences, otherwise only the encrypted
                // payload marked "RSA".
                if (TextUtils.isEmpty(BizPref.Config.getRsaEncryptKey(PostDetailView.this))) {
                    req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(PostDetailView.this));
                    req.setColaboSrno(editingReply.getColaboSrno());
                    req.setColaboCommtSrno(editingReply.getColaboCommtSrno());
                    req.setColaboRemarkSrno(editingReply.getColaboRemarkSrno());
                    req.setContents(editor.getOnlyMentionFormatMessage());
                    req.setObjCntnNm("mobile");
                } else {
                    SecretKey skey = AES256Util.generateKey(BizPref.Config.getRsaEncryptKey(PostDetailView.this));
                    req.setEncType("RSA");
                    req.setEncData(encryptReplyRequest("COLABO2_REMARK_U101", skey, BizPref.Config.getRsaEncryptKey(PostDetailView.this), editingReply));
                }
                if (selectedPhotos.size() == 0 && attachedFiles.size() == 0) {
                    progressDialog3 = UIUtils.ReplyDialog.create(this, getReplyProgressMessage());
                    progressDialog3.show();
                    transactor.requestWithCommonUrl(strAction, req.getSendMessage(), false);
                } else {
                    uploadReplyWithFiles(strAction, req);
                }
            } else if (strAction.equals("COLABO2_ALAM_U002")) {
                TX_COLABO2_ALAM_U002_REQ req = new TX_COLABO2_ALAM_U002_REQ(PostDetailView.this, "COLABO2_ALAM_U002");
                req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
                req.setSessionKey(BizPref.Config.getRgsnDttm(PostDetailView.this));
                req.setCollaboSrno(postDetailExtra.params.getColaboSrno());
                req.setPostSrno(postDetailExtra.params.getColaboCommtSrno());
                // -1 is sent as the alarm id for this post.
                req.setAlamSrno("-1");
                transactor.requestWithCommonUrl(strAction, req.getSendMessage(), false);
            } else if (strAction.equals("COLABO2_BUY_R001")) {
                TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(PostDetailView.this, strAction);
                req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(PostDetailView.this));
                transactor.requestWithCommonUrl(strAction, req.getSendMessage(), false);
            } else if (strAction.equals("COLABO2_ALAM_L104")) {
                TX_COLABO2_ALAM_L104_REQ req = new TX_COLABO2_ALAM_L104_REQ(PostDetailView.this, strAction);
                req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(PostDetailView.this));
                req.setSrchWord("");
                req.setPgNo("");
                req.setColaboSrno(postDetailExtra.params.getColaboSrno());
                req.setProjectYn("Y");
                transactor.requestWithCommonUrl(strAction, req.getSendMessage(), false);
            } else if (strAction.equals("COLABO2_R103")) {
                TX_COLABO2_R103_REQ req = new TX_COLABO2_R103_REQ(PostDetailView.this, strAction);
                req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(PostDetailView.this));
                req.setColaboSrno(postDetailExtra.params.getColaboSrno());
                transactor.requestWithCommonUrl(strAction, req.getSendMessage(), false);
            } else if (strAction.equals("COLABO2_FILE_EXTENSION_BLOCK_R001")) {
                TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ req = new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ(PostDetailView.this, strAction);
                req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(PostDetailView.this));
                transactor.requestWithCommonUrl(strAction, req.getSendMessage(), false);
            } else if (strAction.equals("COLABO2_FILESIZE_CONF_R001")) {
                TX_COLABO2_FILESIZE_CONF_R001_REQ req = new TX_COLABO2_FILESIZE_CONF_R001_REQ(PostDetailView.this, strAction);
                req.setCompanyId(BizPref.Config.getUseInttId(this));
                req.setUserKey(BizPref.Config.getPtlId(this));
                req.setChannelId(BizPref.Config.getChannelId(this));
                transactor.requestWithCommonUrl(strAction, req.getSendMessage(), false);
            } else if (strAction.equals("COLABO2_GET_JOIN_STATE")) {
                TX_COLABO2_GET_JOIN_STATE_REQ req = new TX_COLABO2_GET_JOIN_STATE_REQ(PostDetailView.this, strAction);
                req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(PostDetailView.this));
                req.setTargetType("PROJECT");
                req.setTargetSrno(postDetailExtra.params.getColaboSrno());
                req.setStateCode("A02");
                transactor.requestWithCommonUrl(strAction, req.getSendMessage(), false);
            }
        } catch (Exception e) {
            // A failed build or send leaves no request in flight, so sending is allowed again.
            sendingReply = false;
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Swaps the pin icon and flag, clears the editor, and reloads replies from the start without
     * scrolling.
     */
    public void pinPost(PostViewItem postItem, View iv_pin) {
        BitmapDrawable mask = (BitmapDrawable) getResources().getDrawable(R.drawable.btn_pin_on);
        ((ImageView) iv_pin).setImageDrawable(mask);
        postItem.setPinYn("Y");
        editor.setText("");

        lastRemarkSrno = "0";
        replyListReset = true;
        postDetailExtra.params.setReplyScroll(false);

        msgTrSend("COLABO2_REMARK_R101");
    }


    /**
     * 장소명이 눌린 경우 처리
     */
    public class PlaceNameClickListener implements View.OnClickListener {
        /**
         * Place name taps log an event and open the same map chooser as tapping the map.
         */
        @Override
        public void onClick(View v) {
            GAUtils.sendEvent(getApplicationContext(), GAEventsConstants.POST_DETAIL.CLICK_PLACE);
            showMapChooser();
        }
    }

    /**
     * 다른 화면에서 돌아온 결과 처리
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored for every request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode)
            return;

        switch (requestCode) {
            // Each returned participant becomes an insert or delete record for the schedule
            // attendee API; on success the change is broadcast and replies are reloaded, and API
            // errors are ignored.
            case REQUEST_CODE_PARTICIPANTS:
                try {
                    if (data != null) {

                        ArrayList<INSERT_ATD_REC> insertList = new ArrayList<>();
                        ArrayList<DELETE_ATD_REC> deleteList = new ArrayList<>();

                        ArrayList<Participant> INSERT_LIST = data.getParcelableArrayListExtra("INSERT_LIST");
                        ArrayList<Participant> DELETE_LIST = data.getParcelableArrayListExtra("DELETE_LIST");

                        for (Participant obj : INSERT_LIST) {
                            INSERT_ATD_REC rec = new INSERT_ATD_REC(obj.getUserId());

                            insertList.add(rec);
                        }

                        for (Participant obj : DELETE_LIST) {
                            DELETE_ATD_REC rec = new DELETE_ATD_REC(obj.getUserId());

                            deleteList.add(rec);
                        }

                        REQUEST_FLOW_SCHD_ATD_U001 request = new REQUEST_FLOW_SCHD_ATD_U001(BizPref.Config.getUserId(PostDetailView.this)
                                , BizPref.Config.getRgsnDttm(PostDetailView.this)
                                , postDetailExtra.params.getColaboSrno()
                                , postDetailExtra.params.getColaboCommtSrno()
                                , insertList
                                , deleteList);

                        FlowApiUtils.requestFlowApi(PostDetailView.this, request, new FlowListener() {
                            @Override
                            public void onSuccess(Object refObj, Object responseObj) {
                                try {
                                    sendDataChangedPost(PostDetailView.this, request.getAPI_KEY(), postDetailExtra.params.getColaboSrno(), postDetailExtra.params.getColaboCommtSrno());
                                    reloadReplyList();

                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                }
                            }

                            @Override
                            public void onError(Object refObj, String message) {
                            }
                        });

                    }
                } catch (Exception e) {
                    ErrorUtils.showError(PostDetailView.this, "오류가 발생하였습니다", e);
                }
                break;
            case REQUEST_CODE_RELOAD:
                try {

                    reloadReplyList();
                } catch (Exception e) {
                    ErrorUtils.showError(PostDetailView.this, "오류가 발생하였습니다", e);
                }
                break;
            case REQUEST_CODE_DEFAULT:
                try {
                    if (data == null)
                        return;
                    Uri uri = data.getData();

                    // 파일 데이터 Mimetype 추출
                    String mimeType = getMimeType(uri);
                    PrintLog.printSingleLog("sds", "camera // file path >> " + uri.getPath() + " // mimeType >> " + mimeType);

                    // 이미지, PDF 파일만 업로드 가능 처리
                    if (uploadRestriction == EnumFileUploadExist.ONLY_PDF &&
                            !(mimeType.contains("pdf") || mimeType.contains("image"))) {
                        UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.PRJDETAIL_A_127), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (uploadRestriction == EnumFileUploadExist.ONLY_IMAGE &&
                            // 이미지 파일만 업로드 가능 처리
                            !(mimeType.contains("image"))) {
                        UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.PRJDETAIL_A_128), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (mimeType == null) {
                        UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.WPOST_A_014), Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Name, size, extension and restricted-file checks happen inside
                    // attachFileFromUri.
                    attachFileFromUri(uri, mimeType);
                } catch (Exception e) {
                    UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.WPOST_A_014), Toast.LENGTH_LONG).show();
                }
                break;
            // All paths are checked first, and one missing, blocked or oversized file rejects the
            // whole selection before anything is added.
            case 9999:
                try {
                    String fp[] = data.getStringArrayExtra("all_path");

                    for (String filePath : fp) {
                        File targetfile = new File(filePath);
                        if(!targetfile.exists()) {
                            UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.CHAT_A_026), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // 업로드 제한 확장자 처리
                        if (UIUtils.isBlockedExtension(FilenameUtils.getExtension(targetfile.getName()), restrictedExtensions)) {
                            UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (UIUtils.isOverFileSize(PostDetailView.this, targetfile.length(), maxFileSize)) {
                            return;
                        }
                    }

                    // 파일 업로드 제한 사항 체크 후 업로드 처리 유도
                    for (int i = 0; i < fp.length; i++) {
                        // 동영상인 경우 파일로 첨부
                        if (UIUtils.isVideoFile(fp[i])) {
                            // Videos are attached as files with "/mp4" as their MIME type rather
                            // than shown as photo thumbnails.
                            attachFileFromUri(Uri.parse("file://" + fp[i]), "/mp4");
                        } else {
                            // Other picks become local photo items with fresh ids and blank keys,
                            // names and sizes.
                            PhotoFileItem item = new PhotoFileItem();
                            item.setImageUrl("file://" + fp[i]);
                            item.setFilePath(fp[i]);
                            item.setLocalFile(true);
                            item.setId(photoIdCounter.incrementAndGet());
                            item.setFileKey("");
                            item.setFileName("");
                            item.setOriginalUrl(item.getImageUrl());
                            item.setRestrictYn("N");
                            item.setFileSize("");
                            selectedPhotos.add(item);
                        }

                    }

                    refreshAttachmentViews();

                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
                break;

            case 9998:
                try {
                    // The photo comes from the path stored before the camera opened and gets the
                    // same checks as gallery picks.
                    File targetFile = new File(cameraImagePath);

                    // 업로드 제한 확장자 처리
                    if (UIUtils.isBlockedExtension(FilenameUtils.getExtension(targetFile.getName()), restrictedExtensions)) {
                        UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (UIUtils.isOverFileSize(PostDetailView.this, targetFile.length(), maxFileSize)) {
                        return;
                    }

                    PhotoFileItem item = new PhotoFileItem();
                    item.setImageUrl("file://" + cameraImagePath);
                    item.setFilePath(cameraImagePath);
                    item.setLocalFile(true);
                    item.setId(photoIdCounter.incrementAndGet());
                    item.setFileKey("");
                    item.setFileName("");
                    item.setOriginalUrl(item.getImageUrl());
                    item.setRestrictYn("N");
                    item.setFileSize("");
                    selectedPhotos.add(item);

                    refreshAttachmentViews();

                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
                break;
            // Project files are added as remote items keyed by their random key; an empty size
            // counts as 0.
            case REQUEST_CODE_PROJECT_FILES:
                try {
                    if (data == null) return;
                    ArrayList<ProjectFileData> fileDataList = data.getParcelableArrayListExtra("FILE_LIST");
                    for (ProjectFileData projectFile : fileDataList) {
                        AttachFileItem item = new AttachFileItem();
                        item.setFileUri(projectFile.getAtchUrl());
                        item.setFilePath(projectFile.getAtchUrl());
                        item.setDownloadPath(item.getSourcePath());
                        item.setFileName(projectFile.getOrcpFileNm());
                        item.setSizeText(projectFile.getFileSize());
                        item.setFileSize(TextUtils.isEmpty(projectFile.getFileSize()) ? 0 : Integer.parseInt(projectFile.getFileSize()));
                        item.setFileKey(projectFile.getRandKey());
                        item.setStaticFile(false);

                        item.setAtchSrno(projectFile.getAtchSrno());
                        item.setStorageType(projectFile.getCloudYn());
                        item.setFileType(projectFile.getType());

                        attachedFiles.add(item);
                    }

                    attachAdapter.notifyDataSetChanged();
                    updateAttachmentVisibility();
                } catch (Exception e) {
                    ErrorUtils.showError(PostDetailView.this, "오류가 발생하였습니다", e);
                }

        }


    }

    /**
     * 버튼 클릭 처리 공통
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // File rows keep their AttachFileItem as the tag; the file opens once storage access is
        // granted, at once or later from the PERMISSION_FILE result.
        try {

            switch (v.getId()) {
                case R.id.ll_AttachFileItem:
                case R.id.rl_replyFile:
                    if (v.getTag() != null && (v.getTag() instanceof AttachFileItem)) {
                        clickedFile = (AttachFileItem) v.getTag();
                        int result = requestPermission(2, PERMISSION_FILE);
                        if (result == PERMISSION_FILE) {
                            openAttachFile();
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ErrorUtils.showError(PostDetailView.this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Binds views and theme, reads the intent, sets up the editor, lists and keyboard tracking,
     * then sends the first batch of requests and registers for change events last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.content_post_detail_view);
            ButterKnife.bind(this);

            EventProvider.getInstance().register(this);
            setThemeTitlebar(rl_TitleBar);
            applyThemeToTextView(tv_Title);
            applyThemeToTextView(tv_ProjectName);
            setThemeBackIconView(iv_Back);

            applyThemeToView(btn_Share, R.drawable.menu_07, R.drawable.menu_07_bk);


            // Loaded from preferences first, because later steps read it before COLABO2_BUY_R001
            // returns a fresh copy.
            deployConfig = CommonUtil.parseDeployList(BizPref.Config.getFuncDeployList(PostDetailView.this));


            // Responses sent through this transactor arrive in this activity's msgTrRecv,
            // msgTrError and msgTrCancel.
            transactor = new ComTran(PostDetailView.this, this);


            postDetailExtra = new Extra_PostDetailView(this, getIntent());

            if ("Y".equals(postDetailExtra.params.getSubTaskYn())) {
                isSubTask = true;
                parentPostItem = getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());
            }

            // A target remark id or the reply-scroll flag in the intent makes the screen scroll to
            // the replies once they load.
            if (!TextUtils.isEmpty(postDetailExtra.params.getColaboRemarkSrno()) || postDetailExtra.params.isReplyScroll()) {
                replyScrollPending = true;
            }

            /* 업무관련 데이터 설정 */
            postItem = getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());

            /* 포스트 상세 클릭시 이벤트 */
            headerViewByPost.setOnClickListener(this);
            headerViewByPost.setOnAttachFileItemClickListener(this);
            headerViewByPost.setOnSubTaskEventListener(this);
            headerViewByPost.setSubTaskFocusChangeListener(this);
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
            mSwipeRefreshLayout.setOnRefreshListener(this::refreshPostDetail);

            /* 에디터 설정 */
            editor.setHint(getResources().getString(R.string.POSTDETAIL_A_085));
            // Replies are capped at 4000 characters.
            editor.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(4000)});
            editor.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(PostDetailView.this));

            editor.getEditText().setOnFocusChangeListener(this::onEditorFocusChanged);
            editor.getEditText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scheduleEditorScroll();
                }
            });
            editor.getEditText().addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A non-focusable editor, locked by the write restriction, keeps its send
                    // state no matter what text changes.
                    if (editor.getEditText().isFocusable()) {
                        String spm = s.toString().trim();

                        if (TextUtils.isEmpty(spm) && selectedPhotos.size() <= 0 && attachedFiles.size() <= 0) {
                            editor.setSendEnabled(false);
                        } else {
                            editor.setSendEnabled(true);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            /* 리스트 어댑터 설정 */
            replyAdapter = new PostDetailViewReplyAdapter(
                    this,
                    replyItems,
                    this, this);

            rvReplyList.setLayoutManager(new LinearLayoutManager(this));
            rvReplyList.setAdapter(replyAdapter);

            // Inflated once and added to or removed from attachListView as photos come and go.
            attachHeaderView = View.inflate(this, R.layout.content_post_reply_image, null);
            photoListLayout = attachHeaderView.findViewById(R.id.ll_PhotoList);


            /* 첨부파일 어댑터 */
            attachAdapter = new PostDetailViewReplyAttachAdapter(this, attachedFiles);
            attachListView.setAdapter(attachAdapter);


            final View decorView = getWindow().getDecorView();

            // 화면 높이 변화로 키보드 표시 여부 판단
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                private final int keyboardThreshold = 150;//키보드 올라오고 내려갈때 딜레이로 인한 값 보정을 위한 값
                private int lastHeight;
                private final Rect visibleFrame = new Rect();

                @Override
                public void onGlobalLayout() {
                    try {
                        decorView.getWindowVisibleDisplayFrame(visibleFrame);
                        final int visibleHeight = visibleFrame.height();
                        if (lastHeight != 0) {
                            if (lastHeight > visibleHeight + keyboardThreshold) {
                                keyboardVisible = true;
                            } else if (lastHeight + keyboardThreshold < visibleHeight) {
                                keyboardVisible = false;
                            }
                            updateEditorVisibility();
                        }
                        lastHeight = visibleHeight;

                        if (rvReplyList == null) return;


                        LinearLayout.LayoutParams replyLp = ((LinearLayout.LayoutParams) rvReplyList.getLayoutParams());
                        // Margins are set only when they differ from the input bar's height, so
                        // the layout pass this triggers does not repeat.
                        if (replyLp.bottomMargin == findViewById(R.id.ll_InputBar).getMeasuredHeight()) return;
                        replyLp.setMargins(0, 0, 0, findViewById(R.id.ll_InputBar).getMeasuredHeight());
                        rvReplyList.setLayoutParams(replyLp);
                        if (rvReplyList == null) return;
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) attachListView.getLayoutParams();
                        lp.setMargins(0, 0, 0, findViewById(R.id.ll_InputBar).getMeasuredHeight());  // 입력창 높이
                        attachListView.setLayoutParams(lp);

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }

                }
            });

            getCollabo().setCurrentPost(postDetailExtra.params.getColaboSrno(), postDetailExtra.params.getColaboCommtSrno());



            // The post is fetched before display when none was passed, for sub-tasks, or for a "U"
            // type with no edit items; otherwise the passed post is drawn at once and refreshed by
            // the same request.
            if (postItem == null || isSubTask || (postItem != null && "U".equals(postItem.getLinkTaskType()) && postItem.getModifyPostEditItems().size() == 0)) {
                pendingPostViewLog = true;
                PrintLog.printSingleLog("sds", "postDetailview // TX_COLABO2_R104_REQ >> request");
                msgTrSend("COLABO2_R104");
            } else {
                PrintLog.printSingleLog("sds", "postDetailview // TX_COLABO2_R104_REQ >> display");
                headerViewByPost.showPost(postItem, getSupportFragmentManager(), subTaskProvider);
                updateProjectNameVisibility();
                updatePlaceInfo(postItem);
                msgTrSend("COLABO2_R104");
                // GA
                Bundle bundle = new Bundle();
                GAUtils.putPostParams(bundle, GAUtils.getPostParams(postItem));
                GAUtils.sendEvent(this, GAEventsConstants.POST_DETAIL.VIEW_POST, bundle);
            }


            PrintLog.printSingleLog("sds", "postDetailview // isSubTaskOfTask >> " + isSubTask);

            requestFlowFileSave();

            msgTrSend("COLABO2_R103");


            msgTrSend("COLABO2_BUY_R001"); // 구매 여부 및 최대 업로드 파일 사이즈 확인

            // Starts the reply list with lastRemarkSrno "0".
            msgTrSend("COLABO2_REMARK_R101"); // 댓글 리스트 호출

            msgTrSend("COLABO2_SENDIENCE_R101"); // 멘션 관련 유저 리스트 호출

            // Marks this post's alarms read, which in turn asks for the new alarm count.
            msgTrSend("COLABO2_ALAM_U002");

            setPostDataChangedListener(this);
            setPostReplyDataChangedListener(this);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }


    }

    @Override
    protected void onDestroy() {
        // Stops the event bus and the mention timer so neither calls back after destroy.
        EventProvider.getInstance().unregister(this);
        if (mentionTimer != null) {
            mentionTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The map is a static preview at zoom 15 with one marker; scrolling and zoom controls are off,
     * and a tap opens the map chooser.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setOnMapClickListener(this::onMapClicked);
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);

        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
        googleMap.addMarker(new MarkerOptions().title(placeName).position(location));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The activity is reused with new extras: post, extras and reply list are replaced, paging
        // is reset, and the post, replies, project data and participants are fetched again.
        setIntent(intent);
        postItem = getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());
        postDetailExtra = new Extra_PostDetailView(this, getIntent());

        replyItems = new ArrayList<PostViewReplyItem>();
        lastRemarkSrno = "0";

        msgTrSend("COLABO2_R104");
        msgTrSend("COLABO2_REMARK_R101");
        msgTrSend("COLABO2_R103");
        msgTrSend("COLABO2_SENDIENCE_R101"); // 멘션 관련 유저 리스트 호출


    }

    @Override
    public void onPause() {
        super.onPause();
        ComUtil.softkeyboardHide(this, editor.getEditText());
    }

    /**
     * Continues the action that asked for permission; a denial is recorded in preferences.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        try {

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            switch (requestCode) {
                case PERMISSION_CAMERA:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Camera access alone is not enough; the photo storage permission must
                        // also be granted before the camera opens.
                        if (requestPermission(2, PERMISSION_PHOTO) == PERMISSION_PHOTO) {
                            actionPending = true;
                            startCameraCapture();
                        }
                    } else {
                        BizPref.Config.setCameraPermissionRequested(this, true);
                    }

                    break;
                case PERMISSION_GALLERY:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        actionPending = true;
                        openGalleryPicker();
                    } else {
                        BizPref.Config.setStoragePermissionDenied(this, true);
                    }

                    break;
                case PERMISSION_FILE:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // With access granted, an upgrade item shows the restriction screen, an
                        // attach request opens the picker, and otherwise the clicked file opens or
                        // downloads, with the deploy list read fresh from preferences.
                        if (clickedFile != null && clickedFile.getUpgradeYn().equals("Y")) {
                            showUpgradeRestriction();
                        } else if (attachRequested) {
                            actionPending = true;
                            openFilePicker();
                        } else {
                            String url = UIUtils.getDownloadUrl(PostDetailView.this, clickedFile.getUrl());

                            if (TextUtils.isEmpty(url)) {
                                UIUtils.CollaboToast.makeText(PostDetailView.this, getString(R.string.DOWN_MSG_000), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (CommonUtil.isSupportedFileType(clickedFile.getFileName(), clickedFile.getFileId())) {
                                Intent intent = new Intent(PostDetailView.this, BizBrowser.class);
                                intent.putExtra("URL", url);
                                intent.putExtra("FID", clickedFile.getFileId());
                                intent.putExtra("FILE_ITEM", (Parcelable) clickedFile);
                                intent.putExtra("TITLE", clickedFile.getFileName());
                                intent.putExtra(PostViewItem.class.getSimpleName(), postItem);

                                FileExtensionFilter filter = FileExtensionFilter.INSTANCE;
                                FUNC_DEPLOY_LIST deployList = CommonUtil.parseDeployList(BizPref.Config.getFuncDeployList(PostDetailView.this));
                                if (filter.shouldOpenInViewer(clickedFile.getFileName(), deployList)) {
                                    startActivity(intent);
                                } else {
                                    showToast(getString(R.string.FILES_A_013));
                                }
                            } else {
                                new FileDownloadManager().download(this, clickedFile);
                            }
                        }
                    } else {
                        BizPref.Config.setStoragePermissionDenied(this, true);
                    }

                    break;
                case PERMISSION_PHOTO:

                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        actionPending = true;
                        startCameraCapture();
                    } else {
                        BizPref.Config.setStoragePermissionDenied(this, true);
                    }

                    break;
            }

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Reopens the keyboard after returning from a picker if it was showing when the picker opened.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (resumeFocusPending) {
            setEditorFocus(true);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            resumeFocusPending = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cleared whenever the screen becomes visible again.
        actionPending = false;
    }

    @OnClick({R.id.rl_Back, R.id.btn_Send, R.id.btn_Share, R.id.ll_Attach, R.id.tvMoreViewPreReply, R.id.llSubTaskTitleGroup, R.id.tvMoveProject})
    public void onViewClick(View v) {
        try {
            switch (v.getId()) {

                case R.id.llSubTaskTitleGroup: // 관련된 업무 클릭해서 이동
                    openPostDetailIntent();
                    break;
                case R.id.tvMoveProject:  //프로젝트 이동
                    openProjectDetail();
                    break;
                case R.id.rl_Back:
                    finish();
                    break;
                // Skips the write-restriction check while editing; then blocks posts with status
                // "2", empty sends, oversized files and sends already in flight, before creating
                // or updating.
                case R.id.btn_Send:
                    boolean writeEnabled = true;
                    if (!isEditingReply) {
                        if (!TextUtils.isEmpty(deployConfig.getWRITE_AUTHORITY_SEPARATE())) {
                            if (postItem.getManagerYn().equals("N") && postItem.getReplyRestrictYn().equals("Y")) {
                                writeEnabled = false;
                            }
                        } else {
                            if (postItem.getManagerYn().equals("N") && postItem.getWriteRestrictYn().equals("Y")) {
                                writeEnabled = false;
                            }
                        }
                    }

                    if (writeEnabled) {
                        if ("2".equals(postItem.getStatus())) {
                            UIUtils.showSnackbar(findViewById(android.R.id.content), getString(R.string.POSTDETAIL_A_038));
                            return;
                        }

                        String spm = editor.getMentionFormatMessage().trim();
                        if (TextUtils.isEmpty(spm) && selectedPhotos.size() == 0 && attachedFiles.size() == 0) {
                            new MaterialDialog.Builder(this)
                                    .title(R.string.ANOT_A_000)
                                    .content(R.string.POSTDETAIL_A_085)
                                    .positiveText(R.string.ANOT_A_001)
                                    .show();
                            return;
                        }

                        if (!UIUtils.checkFileSize(this, uploadLimitKey, totalAttachmentSize(), maxFileSize)) {
                            return;
                        }

                        // Checked after the other checks, so a second tap while sending quietly
                        // does nothing.
                        if (sendingReply) return;

                        if (editingReply == null) {
                            msgTrSend("COLABO2_REMARK_C101");
                        } else {
                            msgTrSend("COLABO2_REMARK_U101");
                        }

                        // Ends edit mode and restores the editor lock from project data.
                        isEditingReply = false;
                        updateWriteAuthority();
                        // GA
                        Bundle bundle = new Bundle();
                        GAUtils.putPostParams(bundle, GAUtils.getPostParams(postItem));
                        GAUtils.sendEvent(this, "COMM_sendreply_click", bundle);
                    }

                    break;
                case R.id.btn_Share:
                    shareMessage();
                    break;
                case R.id.ll_Attach:
                    // UPLOAD_PREVENT set blocks all attaching with a toast.
                    if (!TextUtils.isEmpty(deployConfig.getUPLOAD_PREVENT())) {
                        UIUtils.CollaboToast.makeText(PostDetailView.this, R.string.POSTDETAIL_A_125, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    boolean writeEnabled1 = true;
                    if (!isEditingReply) {
                        if (!TextUtils.isEmpty(deployConfig.getWRITE_AUTHORITY_SEPARATE())) {
                            if (postItem.getManagerYn().equals("N") && postItem.getReplyRestrictYn().equals("Y")) {
                                writeEnabled1 = false;
                            }
                        } else {
                            if (postItem.getManagerYn().equals("N") && postItem.getWriteRestrictYn().equals("Y")) {
                                writeEnabled1 = false;
                            }
                        }
                    }
                    if (!writeEnabled1)
                        return;

                    if (attachAllowed) {
                        // The menu hands back three actions: camera, gallery and file picker.
                        editor.showAttachMenu(this::onEditItemSelection, this::onGalleryButtonClick, this::onFileButtonClick);
                    } else {
                        Intent intentRestrict = new Intent(this, RestrictionActivity.class);
                        intentRestrict.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
                        intentRestrict.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_009));
                        intentRestrict.putExtra("RESTRICTION_DESCRIPTION", UIUtils.makeHighlightText(getString(R.string.UPGRADE_A_010), getString(R.string.UPGRADE_A_011), "#216DD9"));
                        startActivity(intentRestrict);
                    }
                    break;

                case R.id.tvMoreViewPreReply:
                    // Loads the next earlier page without scrolling to the editor.
                    replyScrollPending = false;
                    msgTrSend("COLABO2_REMARK_R101");
                    break;
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Without Conf.USE_GOOGLE_MAP a list of map apps is offered (the first only when coordinates
     * exist); with it, Google Maps opens directly.
     */
    public void showMapChooser() {
        if (!Conf.USE_GOOGLE_MAP) {
            CharSequence[] items;

            if (location != null)
                items = new CharSequence[]{getString(R.string.POSTDETAIL_A_071), getString(R.string.POSTDETAIL_A_072), getString(R.string.POSTDETAIL_A_073)};
            else
                items = new CharSequence[]{getString(R.string.POSTDETAIL_A_072), getString(R.string.POSTDETAIL_A_073)};

            AlertDialog.Builder builder = new AlertDialog.Builder(PostDetailView.this);
            builder.setItems(items, (dialog, position) -> onMapAppSelected(items, dialog, position));
            builder.create().show();
        } else {
            try {

                if (location != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(FormatUtil.getGeoUri(location) + "?q=" + Uri.encode(placeName)));
                    intent.setPackage(getString(R.string.package_google_map));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(placeName)));
                    intent.setPackage(getString(R.string.package_google_map));
                    startActivity(intent);
                }

                Bundle bundle = new Bundle();
                GAUtils.putMapAppIndex(bundle, 2);
                GAUtils.sendEvent(getApplicationContext(), GAEventsConstants.POST_DETAIL.OPEN_MAP_APP, bundle);

            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    /**
     * Swaps the pin icon and flag; unlike pinPost it does not reload replies.
     */
    public void unpinPost(PostViewItem postItem, View iv_pin) {
        BitmapDrawable mask = (BitmapDrawable) getResources().getDrawable(R.drawable.btn_pin_off);
        ((ImageView) iv_pin).setImageDrawable(mask);
        postItem.setPinYn("N");
    }

    public void scheduleEditorScroll() {
        new Handler().postDelayed(this::scrollToEditorBottom, 300);
    }

    /**
     * Uses its own ComTran, so the response refreshes the header with isRefresh true and then
     * reloads replies; the swipe spinner stops here only on error or cancel.
     */
    public void refreshPostFromServer() {
        try {
            TX_COLABO2_R104_REQ req = new TX_COLABO2_R104_REQ(PostDetailView.this, "COLABO2_R104");
            req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(PostDetailView.this));
            req.setColaboSrno(postDetailExtra.params.getColaboSrno());
            req.setColaboCommtSrno(postDetailExtra.params.getColaboCommtSrno());
            req.setPgNo("1");
            req.setPgPerCnt("1");

            ComTran trans = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strAction, Object data) {
                    try {

                        applyPostData(strAction, data, true);
                        reloadReplyList();
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }


                @Override
                public void msgTrCancel(String code) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void msgTrError(String code) throws Exception {
                    mSwipeRefreshLayout.setRefreshing(false);
                }


            });

            trans.requestWithCommonUrl("COLABO2_R104", req.getSendMessage(), false);
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * The paging key "" asks for the list from the start, and the callback sets replyListReset so
     * the response replaces the list and stops the swipe spinner.
     */
    public void reloadReplyList() {
        try {
            lastRemarkSrno = "";

            TX_COLABO2_REMARK_R101_REQ req = new TX_COLABO2_REMARK_R101_REQ(PostDetailView.this, "COLABO2_REMARK_R101");
            req.setUserId(BizPref.Config.getUserId(PostDetailView.this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(PostDetailView.this));
            req.setColaboSrno(postDetailExtra.params.getColaboSrno());
            req.setColaboCommtSrno(postDetailExtra.params.getColaboCommtSrno());
            req.setSortType("P");
            req.setColaboRemarkSrno(lastRemarkSrno);

            ComTran trans = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String strAction, Object data) {
                    try {
                        mSwipeRefreshLayout.setRefreshing(false);
                        replyListReset = true;
                        handleReplyListResponse(strAction, data);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }

                @Override
                public void msgTrCancel(String code) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void msgTrError(String code) throws Exception {
                    mSwipeRefreshLayout.setRefreshing(false);
                }


            });

            trans.requestWithCommonUrl("COLABO2_REMARK_R101", req.getSendMessage(), false);
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Focusing also moves the cursor to the end and shows the keyboard.
     */
    public void setEditorFocus(boolean enabled) {
        if (enabled) {
            editor.requestFocus();
            editor.setSelection(editor.getEditText().length());
            ComUtil.softkeyboardShow(this, editor.getEditText());
        } else {
            editor.clearFocus();
        }
    }

    public void releaseEditorFocus() {
        // Posted so the focus clears after the current event finishes.
        new Handler().post(this::clearEditorFocus);
    }

    /**
     * The camera opens only if both permission checks return their own codes at once; otherwise it
     * continues from the permission results.
     */
    public void onEditItemSelection() {
        if (actionEnabled) {
            actionEnabled = false;

            int result1 = requestPermission(3, PERMISSION_CAMERA);
            int result = requestPermission(2, PERMISSION_PHOTO);
            if (result1 == PERMISSION_CAMERA && result == PERMISSION_PHOTO) {
                actionPending = true;
                resumeFocusPending = keyboardVisible;
                ComUtil.softkeyboardHide(this, editor.getEditText());
                startCameraCapture();
            }
            scheduleButtonReenable();
        }
    }

    /**
     * Records the path for the result branch and returns a URI for the camera to write to.
     */
    public Uri createCameraImageUri() {
        cameraImagePath = CommonUtil.createJpegFilePath(this);
        return CommonUtil.getUriForPath(getApplicationContext(), cameraImagePath);
    }

    /**
     * Same guard as the other attach buttons; the picker opens at once when access is already
     * granted, or later from the PERMISSION_FILE result.
     */
    public void onFileButtonClick() {
        if (actionEnabled){

        actionEnabled = false;
        attachRequested = true;

        int result = requestPermission(2, PERMISSION_FILE);
        if (result == PERMISSION_FILE) {
            actionPending = true;
            resumeFocusPending = keyboardVisible;
            ComUtil.softkeyboardHide(this, editor.getEditText());
            openFilePicker();
        }

        scheduleButtonReenable();
        }
    }
}
