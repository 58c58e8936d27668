/*
 * Screen for writing a new post, editing an existing one, or copying one into several projects.
 * The body is a list of typed items (title, text, photo, file, link, map) held by
 * ModifyPostEditAdapter, and the screen shows it in a RecyclerView whose items can be dragged to
 * reorder. Camera, gallery, document, project-file and place pickers insert items after the
 * cursor, and the photoItems and attachItems lists track the files alongside. onCreate fires
 * several server requests; their replies arrive in msgTrRecv and set the extension block list, the
 * size limit, the upload restrictions and the mention and tag suggestions. Save goes through
 * msgTrSend, which either hands files to UploadFile and finishes or builds a JSON COMPS payload in
 * sendCommentRequest; unsent new posts are written to a private draft file in onDestroy.
 */
package com.brilalin.bizplay.collabo.content.post;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.libraries.places.compat.Place;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.ui.wrappers.MultiEditorView;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.ModifyPostEditAdapter;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ModifyPostEditItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.data.MentionDataModel;
import com.brilalin.bizplay.collabo.comm.extras.Extra_AttachFile;
import com.brilalin.bizplay.collabo.comm.extras.Extra_BuyingInformation;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ModifyPost;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.customDialog.PostOpenSettingBottomDialog;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.ui.dragdrop.ItemTouchHelperCallback;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FilePathUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.template.schedule.PlaceSearchFragment;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.UploadFile;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILESIZE_CONF_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILESIZE_CONF_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_GET_JOIN_STATE_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_GET_JOIN_STATE_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_FILE_SAVE_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TAG_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TAG_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TAG_R001_RES_TAG_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.brilalin.sws.comm.tran.BizInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 담벼락 등록, 수정 메인 Activity 클래스
 */
public class EditPostActivity extends BaseActivity implements View.OnClickListener, BizInterface {
    /**
     * Passed as the list tag to onSuggestionsResult by both queryTagSuggestions and
     * querySendienceSuggestions, so both suggestion sources report under the same tag.
     */
    public static final String mentionListTag = "pariticipant-modifypost";

    /**
     * The views and drawables below are injected by ButterKnife.bind in onCreate. They stay null
     * until setContentView and bind have run, so no method that touches them may be called before
     * that point.
     */
    @BindView(R.id.iv_Back)
    ImageView iv_Back;
    @BindView(R.id.recycerView)
    RecyclerView mRecyclerView;
    /**
     * setupTitleBar uses darkArrow when the stored theme equals "Default" and lightArrow for any
     * other theme.
     */
    @BindDrawable(R.drawable.ico_arrow_002)
    Drawable darkArrow;
    @BindDrawable(R.drawable.ico_arrow_001)
    Drawable lightArrow;
    @BindView(R.id.rl_titleBar)
    RelativeLayout rl_titleBar;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.tv_Upload)
    TextView tv_Upload;
    /**
     * The body text watcher sets rl_Save clickable only while the last edited text is non-empty;
     * onClick still re-checks the body before sending.
     */
    @BindView(R.id.rl_Save)
    RelativeLayout rl_Save;

    // 하단부
    @BindView(R.id.fl_TextMarkUp)
    FrameLayout fl_TextMarkUp;
    @BindView(R.id.fl_Camera)
    FrameLayout fl_Camera;
    @BindView(R.id.fl_Gallery)
    FrameLayout fl_Gallery;
    @BindView(R.id.fl_Attach)
    FrameLayout fl_Attach;
    @BindView(R.id.fl_Map)
    FrameLayout fl_Map;

    /**
     * The four style toggles sit in a separate bottom bar that fl_TextMarkUp shows and
     * fl_TextMarkUpCancel hides again.
     */
    @BindView(R.id.fl_Bold)
    FrameLayout fl_Bold;
    @BindView(R.id.fl_Italic)
    FrameLayout fl_Italic;
    @BindView(R.id.fl_UnderLine)
    FrameLayout fl_UnderLine;
    @BindView(R.id.fl_Strike)
    FrameLayout fl_Strike;
    @BindView(R.id.fl_TextMarkUpCancel)
    FrameLayout fl_TextMarkUpCancel;

    /**
     * Both touchHelper and dragDropManager attach to mRecyclerView in setupEditor. The
     * ItemTouchHelper drives ItemTouchHelperCallback over the adapter, and the drag manager wraps
     * the adapter and draws a shadow on long press.
     */
    private ItemTouchHelper touchHelper;
    private RecyclerViewDragDropManager dragDropManager;
    /**
     * Kept as a field so scrollToItem can freeze vertical scrolling and enableLayoutScroll can
     * release it later.
     */
    private CustomLayoutManager layoutManager;

    /**
     * The adapter's getItems is the list that save, getBodyText, getTitleText and
     * collectPendingFiles read, in on-screen order; editItems is the list handed to the adapter
     * during setup, and canAddPlace reads that one.
     */
    private ModifyPostEditAdapter editAdapter;
    /**
     * Shared transport whose replies come back to this activity's msgTrRecv; the two suggestion
     * queries build their own ComTran with separate callbacks instead.
     */
    private ComTran comTran;

    /**
     * Built from the intent in setupEditor in every mode. Its collabo serial goes into almost
     * every request and prefixes every draft map key.
     */
    private Extra_ModifyPost modifyPostExtra;
    /**
     * Read only on the new-post path, for the project name and the manager discussion flag.
     */
    private Extra_DetailView detailViewExtra;

    /**
     * True only when the intent carries a PostViewItem without IS_COPY. With IS_COPY, copyMode is
     * true and editMode false; with no PostViewItem, both stay false.
     */
    private boolean editMode;
    /**
     * Starts from intent values; the COLABO2_BUY_R001 reply overwrites the buy flag, user limit
     * and storage limit. Its buy type and file size limit feed every size check and each new photo
     * item.
     */
    private Extra_BuyingInformation buyingExtra;
    /**
     * Holds two labels for the attach source chooser and is built only when IMPORT_FILE_BOX is
     * non-empty. Index 0 opens the device document picker and index 1 opens the project file list.
     */
    private CharSequence[] fileOptions;

    /**
     * Holds the post's title, range type ("M" or "A"), search auth flag and link preview. It is
     * replaced by the parcelable from the intent when editing or copying.
     */
    private PostViewItem postViewItem;

    /**
     * Matches the 12321 branch of onActivityResult, used for both ACTION_OPEN_DOCUMENT and
     * ACTION_GET_CONTENT picks.
     */
    private final int fileRequestCode = 12321;

    /**
     * Photo cap checked before the camera and gallery open. The gallery receives the remaining
     * slots as "cnt"; for example, with 15 photos it may return at most 5.
     */
    private final int maxPhotoCount = 20;

    /**
     * First parsed from the preference copy in setupEditor, then replaced by the list inside the
     * COLABO2_BUY_R001 reply. Each non-empty field acts as a switch, such as UPLOAD_PREVENT,
     * IMPORT_FILE_BOX, EDITOR2_TITLE_REQUIRE or GUEST_LIMIT.
     */
    private FUNC_DEPLOY_LIST deployList;

    /**
     * Filled by the startup audience and tag replies; mentionsLoader receives the same records.
     */
    public int participantCount;
    public boolean sendienceFlag;
    public boolean tagFlag;
    public TX_COLABO2_SENDIENCE_R101_RES_REC1 sendienceResRec;
    public TX_FLOW_TAG_R001_RES_TAG_REC tagResRec;
    /**
     * Shared suggestion store. The startup replies seed it, and each typed query reloads it before
     * getSuggestions filters by the token.
     */
    public MentionDataModel.MentionsLoader mentionsLoader = new MentionDataModel.MentionsLoader();

    /**
     * Starts true. Save and the discard exits clear it. onDestroy writes a draft when it is true
     * outside edit mode, and deletes this project's draft entries when it is false.
     */
    private boolean keepDraft = true;
    /**
     * In-memory copy of remainPostList.dat. Each project uses four keys: the bare collabo serial
     * (body text) and the serial plus each of the three suffixes declared further down.
     */
    private HashMap<String, Object> draftMap = new HashMap<>();

    /**
     * Set by createCameraUri just before each camera launch and read by the 9998 result; it stays
     * empty until the first capture.
     */
    private String cameraFilePath = "";
    private final int projectFileRequestCode = 200;
    /**
     * Space-separated extensions appended from the extension-block reply, for example "exe bat ".
     * It is empty until that reply arrives.
     */
    private String blockedExtensions = "";
    /**
     * Stays -1 until COLABO2_FILESIZE_CONF_R001 returns a non-empty maximum; it is passed with
     * every file-size check.
     */
    private long fileSizeLimit = -1;

    /**
     * Set to true when the camera or a picker is launched and in every onStart.
     */
    private boolean pickerLaunched = false;
    /**
     * Debounce for the camera, gallery and attach buttons: a tap clears it and delayClickEnable
     * restores it 2 seconds later.
     */
    private boolean clickEnabled = true;
    /**
     * Cleared when FLOW_FILE_SAVE_R001 reports a restriction. While false, the camera, gallery and
     * attach buttons open the restriction screen instead. It starts true, so uploads work before
     * the reply arrives.
     */
    private boolean uploadAllowed = true;

    /**
     * The initial item list. In edit or copy mode it is replaced by the post's own items before
     * the adapter receives it.
     */
    private ArrayList<ModifyPostEditItem> editItems = new ArrayList<>();
    /**
     * Off-screen editor used only in setupEditor as a converter: styled text is set into it and
     * its Editable is stored on the item.
     */
    private MultiEditorView mentionEditor;

    /**
     * Blocks repeat submits: it is cleared when a save request is sent and re-armed 2 seconds
     * later by enableSubmit.
     */
    private boolean submitEnabled = true;

    /**
     * Set when the intent carries IS_COPY. The post is then created as new in each project listed
     * in copySrnoArray.
     */
    private boolean copyMode = false;
    /**
     * JSON array of {"COLABO_SRNO": serial} objects built by loadCopySourceSrnos. It is sent as
     * the colabo record of the create request and passed to uploadCopyPost.
     */
    private JSONArray copySrnoArray = new JSONArray();

    /**
     * Upload restriction for files picked from the device (the 12321 branch only). PASS allows any
     * type, ONLY_PDF allows MIME types containing "pdf" or "image", and ONLY_IMAGE allows MIME
     * types containing "image".
     */
    private enum EnumFileUploadExist {
        PASS, ONLY_PDF, ONLY_IMAGE
    }

    /**
     * Set from the join-state reply; it stays PASS unless that request was sent and answered with
     * JOIN_YN "Y".
     */
    private EnumFileUploadExist fileUploadRestriction = EnumFileUploadExist.PASS;

    /**
     * Style toggles flipped by the bottom bar buttons and pushed to the adapter. Each button's
     * background shows its state: e8e8e8 when on, white when off.
     */
    private boolean boldOn = false;
    private boolean italicOn = false;
    private boolean underlineOn = false;
    private boolean strikeOn = false;

    // 권한 요청 코드
    private final int CAMERA_PERMISSION_REQUEST_CODE = 1;
    /**
     * Permission flows: the camera asks for code 1 then code 4, the gallery uses 2, and the device
     * file picker uses 3. When requestPermission returns the same code it was given, the caller
     * proceeds at once; any other return leaves the follow-up to onRequestPermissionsResult.
     */
    private final int GALLERY_PERMISSION_REQUEST_CODE = 2;
    private final int FILE_PICK_REQUEST_CODE = 3;
    private final int CAMERA_STORAGE_REQUEST_CODE = 4;

    /**
     * Bundle keys under which onSaveInstanceState stores the photo and attachment lists and
     * onRestoreInstanceState reads them back.
     */
    private static final String photoListKey = "photoitemlist";
    private static final String attachListKey = "attachfileitemlist";

    /**
     * LinearLayoutManager whose vertical scrolling can be switched off, so the list stays put
     * after scrollToItem until enableLayoutScroll is called.
     */
    public class CustomLayoutManager extends LinearLayoutManager {
        private boolean scrollEnabled = true;

        public CustomLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            // Scrolling requires both the local flag and the base class's own answer.
            return scrollEnabled && super.canScrollVertically();
        }

        /**
         * Changing the flag takes effect on the next scroll attempt; no relayout is requested.
         */
        public void setScrollEnabled(boolean flag) {
            this.scrollEnabled = flag;
        }
    }

    /**
     * Dispatches server replies by service id. Create and update replies close the screen, the BUY
     * reply chains further requests, and the other replies fill limits or suggestion data. An
     * exception in any branch skips the rest of that branch and is shown through ErrorUtils.
     */
    @Override
    public void msgTrRecv(String svcid, Object data) {
        try {
            // This reply arrives only for posts without photos or files; with files, msgTrSend
            // finishes before any reply. In copy mode a toast is shown before the screen closes
            // with RESULT_OK.
            if (svcid.equals("COLABO2_COMMT_C101")) {
                if( copyMode ) {
                    showToast(getString(R.string.WPOST_A_017));
                }

                // The new project and post serials from the reply are passed to
                // sendDataChangedPost.
                TX_COLABO2_COMMT_C101_RES recv = new TX_COLABO2_COMMT_C101_RES(this, data,svcid);
                sendDataChangedPost(this, svcid, recv.getColaboSrno(), recv.getCommtSrno());

                setResult(RESULT_OK);
                finish();
            } else if (svcid.equals("COLABO2_COMMT_U101")) {
                // The update reply is not parsed; the serials of the edited post come from the
                // intent, and no result code is set before finishing.
                sendDataChangedPost(this, svcid, modifyPostExtra.params.getCollaboSrno(), modifyPostExtra.params.getCommtSrno());
                finish();
            } else if (svcid.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_RES recv = new TX_COLABO2_SENDIENCE_R101_RES(this, data, svcid);
                // Integer.parseInt throws on an empty or non-numeric total count; the outer catch
                // then reports it and the loader is not updated.
                participantCount = Integer.parseInt(recv.getTotalCount());
                sendienceFlag = recv.getMentionYn().equals("Y");
                // The reply is parsed a second time to get its record set, which mentionsLoader
                // receives together with the mention flag.
                sendienceResRec = new TX_COLABO2_SENDIENCE_R101_RES(this, data, "COLABO2_SENDIENCE_R101").getRecord();
                mentionsLoader.setData(sendienceResRec, sendienceFlag);
            } else if (svcid.equals("COLABO2_BUY_R001")) {
                // Overwrites the purchase fields in buyingExtra, then replaces deployList with the
                // list from this reply.
                TX_COLABO2_BUY_R001_RES recv = new TX_COLABO2_BUY_R001_RES(this, data, svcid);
                buyingExtra.params.setBuyYn(recv.getBuyYn());
                buyingExtra.params.setUserLimitYn(recv.getUserLimitYn());
                buyingExtra.params.setStorageLimit(recv.getStorageLimit());
                deployList = parseFuncDeployList(recv.getFuncDeployList());

                // Each follow-up request is sent only when its switch is non-empty in the new
                // deploy list; the join-state request also needs Conf.UPLOAD_LIMIT.
                if( !TextUtils.isEmpty(deployList.getFILE_EXTENSION_BLOCK()) ) {
                    msgTrSend("COLABO2_FILE_EXTENSION_BLOCK_R001");
                }

                if( !TextUtils.isEmpty(deployList.getAD_FILE_UPLOAD()) ) {
                    msgTrSend("COLABO2_FILESIZE_CONF_R001");
                }

                if( !TextUtils.isEmpty(deployList.getKT_UPLOAD_LIMIT()) && Conf.UPLOAD_LIMIT ) {
                    msgTrSend("COLABO2_GET_JOIN_STATE");
                }
            } else if (svcid.equals("FLOW_FILE_SAVE_R001")) {
                TX_FLOW_FILE_SAVE_R001_RES recv = new TX_FLOW_FILE_SAVE_R001_RES(this, data, svcid);
                // Uploads stay allowed only when the value is exactly "N". Any other value,
                // including "Y", blocks the camera, gallery and attach buttons.
                uploadAllowed = recv.getRestrictYn().equals("N");
            } else if (svcid.equals("FLOW_TAG_R001")) {
                TX_FLOW_TAG_R001_RES recv = new TX_FLOW_TAG_R001_RES(this, data, svcid);
                // NEXT_YN "Y" becomes tagFlag, which is passed with the tag records to loadTags.
                tagFlag = recv.getNextYn().equals("Y");
                tagResRec = recv.getTagRec();
                mentionsLoader.loadTags(tagResRec, tagFlag);
            } else if (svcid.equals("COLABO2_FILE_EXTENSION_BLOCK_R001")) {
                TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC recv = new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES(this, data, svcid).getRec();

                // Walks the record cursor from the first row and appends each extension followed
                // by a space. For example, rows "exe" and "bat" give "exe bat ".
                if( recv.getLength() > 0 ) {
                    recv.moveFirst();
                    while( !recv.isEOR() ) {
                        blockedExtensions += recv.getExtension() + " ";
                        recv.moveNext();
                    }
                }
            } else if (svcid.equals("COLABO2_FILESIZE_CONF_R001")) {
                TX_COLABO2_FILESIZE_CONF_R001_RES recv = new TX_COLABO2_FILESIZE_CONF_R001_RES(this, data, svcid);

                // An empty maximum leaves fileSizeLimit at -1; a non-numeric one makes parseLong
                // throw, which is reported below.
                if( TextUtils.isEmpty(recv.getMaxFileSize()) ) {
                    return;
                }
                fileSizeLimit = Long.parseLong(recv.getMaxFileSize());
            } else if (svcid.equals("COLABO2_GET_JOIN_STATE")) {
                TX_COLABO2_GET_JOIN_STATE_RES recv = new TX_COLABO2_GET_JOIN_STATE_RES(this, data, svcid);
                // Precedence trace: JOIN_YN "Y" with PDF_UPLOAD_LIMIT on gives ONLY_PDF. JOIN_YN
                // "Y" with PDF_UPLOAD_LIMIT off but UPLOAD_LIMIT on gives ONLY_IMAGE. Anything
                // else, including JOIN_YN "N", gives PASS.
                fileUploadRestriction = "Y".equals(recv.getJoinYn()) && Conf.PDF_UPLOAD_LIMIT ? EnumFileUploadExist.ONLY_PDF : "Y".equals(recv.getJoinYn()) && Conf.UPLOAD_LIMIT ? EnumFileUploadExist.ONLY_IMAGE : EnumFileUploadExist.PASS;
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Cancel notices are ignored; submitEnabled is still re-armed by the 2-second timer started at
     * save.
     */
    @Override
    public void msgTrCancel(String s) {

    }

    /**
     * Error notices are ignored here, so a failed send leaves the screen open with the content
     * intact.
     */
    @Override
    public void msgTrError(String s) throws Exception {

    }

    /**
     * Builds and sends the request for a service id. The two post ids also decide between a direct
     * JSON post and a hand-off to UploadFile.
     */
    @Override
    public void msgTrSend(String svcid) {
        try {
            if (svcid.equals("COLABO2_COMMT_C101")) {
                // Refills pendingPhotos and pendingAttachments from the adapter's current items,
                // in screen order.
                collectPendingFiles();

                // With no photo or file items, the post is sent as JSON and the reply closes the
                // screen. Otherwise UploadFile receives the files and all items, and the screen
                // closes at once with RESULT_OK.
                if( pendingPhotos.size() == 0 && pendingAttachments.size() == 0 ) {
                    sendCommentRequest(false);
                } else {
                    // Copy mode sends the copy target array instead of a range type; a new post
                    // sends the project serial and the chosen range type.
                    if( copyMode ) {
                        new UploadFile(this).uploadCopyPost(pendingPhotos, pendingAttachments, editAdapter.getItems(), modifyPostExtra.params.getCollaboSrno(), copySrnoArray);
                    } else {
                        new UploadFile(this).uploadNewPost(pendingPhotos, pendingAttachments, editAdapter.getItems(), modifyPostExtra.params.getCollaboSrno(), postViewItem.getRangeType());
                    }

                    setResult(RESULT_OK);

                    finish();
                }

            } else if (svcid.equals("COLABO2_COMMT_U101")) {
                // Same split as create. An edit that carries files closes with RESULT_CANCELED
                // after handing off to uploadModifyPost.
                collectPendingFiles();

                if( pendingPhotos.size() == 0 && pendingAttachments.size() == 0 ) {
                    sendCommentRequest(true);
                } else {
                    new UploadFile(this).uploadModifyPost(pendingPhotos, pendingAttachments, editAdapter.getItems(), modifyPostExtra.params.getCollaboSrno(), modifyPostExtra.params.getCommtSrno(), postViewItem.getRangeType());
                    setResult(RESULT_CANCELED);

                    finish();
                }
            } else if (svcid.equals("COLABO2_SENDIENCE_R101")) {
                // Startup audience request for the whole project: empty filter, include flag "N",
                // no search word. querySendienceSuggestions sends the same shape with a search
                // word.
                TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(this, svcid);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setColaboSrno(modifyPostExtra.params.getCollaboSrno());
                req.setFilterType("");
                req.setIncludeYn("N");
                comTran.requestWithCommonUrl(svcid, req.getSendMessage(), false);
            } else if (svcid.equals("COLABO2_BUY_R001")) {
                // Purchase info request; its reply drives the extension-block, size-limit and
                // join-state requests.
                TX_COLABO2_BUY_R001_REQ req = new TX_COLABO2_BUY_R001_REQ(this, svcid);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                comTran.requestWithCommonUrl(svcid, req.getSendMessage(), false);
            } else if (svcid.equals("FLOW_TAG_R001")) {
                // First page of 10 tags with init flag "Y". The auth token field is filled with
                // the stored RgsnDttm value, as in queryTagSuggestions.
                TX_FLOW_TAG_R001_REQ req = new TX_FLOW_TAG_R001_REQ(this, svcid);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setAuthToken(BizPref.Config.getRgsnDttm(this));
                req.setCollaboSrno(modifyPostExtra.params.getCollaboSrno());
                req.setInitYn("Y");
                req.setPageSize("10");
                req.setPageNo("1");
                comTran.requestWithCommonUrl(svcid, req.getSendMessage(), false);
            } else if (svcid.equals("COLABO2_FILE_EXTENSION_BLOCK_R001")) {
                TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ req = new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ(this, svcid);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                comTran.requestWithCommonUrl(svcid, req.getSendMessage(), false);
            } else if (svcid.equals("COLABO2_FILESIZE_CONF_R001")) {
                // The size-limit request is keyed by channel, company and portal user key rather
                // than by user id.
                TX_COLABO2_FILESIZE_CONF_R001_REQ req = new TX_COLABO2_FILESIZE_CONF_R001_REQ(this, svcid);
                req.setChannelId(BizPref.Config.getChannelId(this));

                req.setCompanyId(BizPref.Config.getUseInttId(this));
                req.setUserKey(BizPref.Config.getPtlId(this));
                comTran.requestWithCommonUrl(svcid, req.getSendMessage(), false);
            } else if (svcid.equals("COLABO2_GET_JOIN_STATE")) {
                // Asks for this project's join state, with target type "PROJECT" and state code
                // "A02"; the reply sets fileUploadRestriction.
                TX_COLABO2_GET_JOIN_STATE_REQ req = new TX_COLABO2_GET_JOIN_STATE_REQ(this, svcid);
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req.setTargetType("PROJECT");
                req.setTargetSrno(modifyPostExtra.params.getCollaboSrno());
                req.setStateCode("A02");
                comTran.requestWithCommonUrl(svcid, req.getSendMessage(), false);
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }


    }

    /**
     * Single handler for the back, title, save and bottom bar buttons. Any exception is shown
     * through ErrorUtils and leaves the screen open.
     */
    @Override
    @OnClick({R.id.fl_Camera, R.id.fl_Gallery, R.id.fl_Attach, R.id.fl_Map, R.id.fl_Bold, R.id.fl_Italic,
            R.id.fl_UnderLine, R.id.fl_Strike, R.id.fl_TextMarkUp, R.id.fl_TextMarkUpCancel, R.id.rl_Back,
            R.id.rl_Save, R.id.tv_Title})
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                // Leaves at once when nothing changed. Otherwise it asks first: in edit mode only
                // the negative button finishes; in new mode the positive button finishes keeping
                // the draft and the negative one finishes discarding it.
                case R.id.rl_Back:
                    if (hasUnsavedChanges()) {
                        if (editMode) {
                            new MaterialDialog.Builder(this)
                                    .title(R.string.ANOT_A_000)
                                    .content(R.string.WPOST_A_005)
                                    .positiveText(R.string.WPOST_A_006)
                                    .negativeText(R.string.PRJATTENDEE_A_012)
                                    .onNegative((dialog, which) -> onExitDialogKeepDraft(dialog, which))
                                    .show();
                        } else {
                            new MaterialDialog.Builder(this)
                                    .title(R.string.ANOT_A_000)
                                    .content(R.string.WPOST_A_007)
                                    .positiveText(R.string.PRJATTENDEE_A_012)
                                    .onPositive((dialog, which) -> onExitDialogNeutral(dialog, which))
                                    .negativeText(R.string.WPOST_A_008)
                                    .onNegative((dialog, which) -> onExitDialogDiscard(dialog, which))
                                    .show();
                        }
                    } else {
                        finish();
                    }
                    break;
                case R.id.tv_Title:
                    // Opens the visibility chooser with the current post item.
                    PostOpenSettingBottomDialog bottomDialog = new PostOpenSettingBottomDialog(this);
                    bottomDialog.show(postViewItem);
                    break;
                case R.id.rl_Save:
                    // Save runs its checks in this order: total attachment bytes against the plan
                    // and the size limit; a non-empty title when editor2 requires one; non-empty
                    // body text. Only then does it send, guarded by submitEnabled.
                    if (!UIUtils.checkFileSize(this, buyingExtra.params.getBuyType(), totalAttachSize(), fileSizeLimit)) {
                        return;
                    }

                    // The title check applies only when CommonUtil.isEditor2 holds and
                    // EDITOR2_TITLE_REQUIRE is non-empty.
                    if( CommonUtil.isEditor2(this) && !TextUtils.isEmpty(deployList.getEDITOR2_TITLE_REQUIRE()) ) {
                        if( TextUtils.isEmpty(getTitleText()) ) {
                            UIUtils.CollaboToast.makeText(this, R.string.WPOST2_A_005, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // getBodyText concatenates the title and the text items, so a post with only a
                    // title passes this check.
                    if (TextUtils.isEmpty(getBodyText())) {
                        UIUtils.showSnackbar(findViewById(R.id.rootView), getString(R.string.WPOST_A_010));
                        return;
                    }

                    // Copy mode and a new post both use the create request; only edit mode uses
                    // the update request. A second tap within 2 seconds sends nothing.
                    if( submitEnabled ) {
                        submitEnabled = false;
                        if (copyMode) {
                            msgTrSend("COLABO2_COMMT_C101");
                        } else if (editMode) {
                            msgTrSend("COLABO2_COMMT_U101");
                        } else {
                            msgTrSend("COLABO2_COMMT_C101");
                        }
                    }

                    // Each tap that passes the checks schedules a re-arm 2 seconds later, and
                    // clearing keepDraft makes onDestroy delete this project's draft instead of
                    // saving it.
                    new Handler().postDelayed(() -> enableSubmit(), 2000);
                    keepDraft = false;

                    break;
                // 하단부
                case R.id.fl_TextMarkUp:
                    // Swaps the normal bottom bar for the markup bar and swaps the toggle button
                    // for its cancel button.
                    findViewById(R.id.ll_BottomNomarlButton).setVisibility(View.GONE);
                    findViewById(R.id.ll_BottomMarkUpButton).setVisibility(View.VISIBLE);

                    fl_TextMarkUp.setVisibility(View.GONE);
                    fl_TextMarkUpCancel.setVisibility(View.VISIBLE);

                    break;
                case R.id.fl_TextMarkUpCancel:
                    findViewById(R.id.ll_BottomNomarlButton).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_BottomMarkUpButton).setVisibility(View.GONE);

                    fl_TextMarkUp.setVisibility(View.VISIBLE);
                    fl_TextMarkUpCancel.setVisibility(View.GONE);
                    break;
                case R.id.fl_Camera:
                    // Camera gate order: upload-prevent switch, server restriction, the 20-photo
                    // cap, the click debounce, then the two permission steps.
                    if( !TextUtils.isEmpty(deployList.getUPLOAD_PREVENT()) ) {
                        UIUtils.CollaboToast.makeText(this, R.string.POSTDETAIL_A_125, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if( !uploadAllowed ) {
                        showRestrictionScreen(getString(R.string.UPGRADE_A_009), UIUtils.makeHighlightText(getString(R.string.UPGRADE_A_010), getString(R.string.UPGRADE_A_011), "#216DD9"));
                        return;
                    }

                    if( photoItems.size() >= maxPhotoCount ) {
                        new MaterialDialog.Builder(this)
                                .title(R.string.ANOT_A_000)
                                .content(R.string.WPOST_A_011)
                                .positiveText(R.string.ANOT_A_001)
                                .show();
                    } else {
                        if (clickEnabled) {
                            clickEnabled = false;
                            // Both steps must be granted already for the camera to open here, 300
                            // ms later. Otherwise the chain continues in
                            // onRequestPermissionsResult under code 1 or 4.
                            if (requestPermission(3, 1) == 1) {
                                if (requestPermission(2, 4) == 4) {
                                    new Handler().postDelayed(() -> launchCameraCapture(), 300);
                                }
                            }
                            delayClickEnable();
                        }
                    }
                    break;
                case R.id.fl_Gallery:
                    if( !TextUtils.isEmpty(deployList.getUPLOAD_PREVENT()) ) {
                        UIUtils.CollaboToast.makeText(this, R.string.POSTDETAIL_A_125, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if( !uploadAllowed ) {
                        showRestrictionScreen(getString(R.string.UPGRADE_A_009), UIUtils.makeHighlightText(getString(R.string.UPGRADE_A_010), getString(R.string.UPGRADE_A_011), "#216DD9"));
                        return;
                    }

                    if( photoItems.size() >= maxPhotoCount ) {
                        new MaterialDialog.Builder(this)
                                .title(R.string.ANOT_A_000)
                            .content(R.string.WPOST_A_011)
                            .positiveText(R.string.ANOT_A_001)
                            .show();
                    } else {
                        if (clickEnabled) {
                            clickEnabled = false;

                            // Opens the multi-pick gallery, limited to the remaining slots, once
                            // storage permission under code 2 is available; its result returns as
                            // request 9999.
                            if (requestPermission(2, 2) == 2) {
                                Intent intent = new Intent("team.flow.ktflow.bizplay.collabo.ACTION_MULTIPLE_PICK");
                                intent.putExtra("cnt", maxPhotoCount - photoItems.size());
                                startActivityForResult(intent, 9999);
                                pickerLaunched = true;
                            }

                            delayClickEnable();
                        }
                    }

                    break;
                // Attach button: the same upload-prevent and restriction gates as the camera, but
                // no photo cap. The debounce is cleared only once a source is chosen.
                case R.id.fl_Attach:
                    if( !TextUtils.isEmpty(deployList.getUPLOAD_PREVENT()) ) {
                        UIUtils.CollaboToast.makeText(this, R.string.POSTDETAIL_A_125, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if( !uploadAllowed ) {
                        showRestrictionScreen(getString(R.string.UPGRADE_A_009), UIUtils.makeHighlightText(getString(R.string.UPGRADE_A_010), getString(R.string.UPGRADE_A_011), "#216DD9"));
                        return;
                    }

                    if(clickEnabled) {
                        // When the file box import is enabled, a chooser opens first. Otherwise
                        // the device document picker opens directly, after the permission check
                        // under code 3.
                        if (!TextUtils.isEmpty(deployList.getIMPORT_FILE_BOX())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(EditPostActivity.this);
                            builder.setItems(fileOptions, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        clickEnabled = false;
                                        delayClickEnable();
                                        if (i == 0 ) {
                                            if (requestPermission(2, FILE_PICK_REQUEST_CODE) == FILE_PICK_REQUEST_CODE) {
                                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                                intent.setType("*/*");
                                                startActivityForResult(intent, fileRequestCode);
                                                pickerLaunched = true;
                                            }
                                        } else if (i == 1) {
                                            // Project files are refused with an upgrade dialog
                                            // when the business purchase flag is "N" and
                                            // GUEST_LIMIT is non-empty.
                                            if (BizPref.Config.getBusinessBuyYn(EditPostActivity.this).equals("N") && !TextUtils.isEmpty(deployList.getGUEST_LIMIT())) {
                                                UIUtils.showUpgradeDialog(EditPostActivity.this, EditPostActivity.this.getString(R.string.UPGRADE_A_087), EditPostActivity.this.getString(R.string.UPGRADE_A_088));
                                            } else {
                                                Intent intent = new Intent(EditPostActivity.this, ProjectFileList.class);
                                                intent.putExtra("ISSHOW", "N");
                                                intent.putExtra("IS_UPLOAD", true);
                                                // The project file list receives the current
                                                // attachment count; picked files return as request
                                                // 200.
                                                intent.putExtra("FILE_COUNT", attachItems.size());
                                                startActivityForResult(intent, projectFileRequestCode);
                                            }
                                        }
                                    } catch (Exception e) {
                                        ErrorUtils.showError(EditPostActivity.this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                                    }
                                }
                            });
                            Dialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
                        } else {
                            clickEnabled = false;
                            delayClickEnable();
                            if (requestPermission(2, FILE_PICK_REQUEST_CODE) == FILE_PICK_REQUEST_CODE) {
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("*/*");
                                startActivityForResult(intent, fileRequestCode);
                                pickerLaunched = true;
                            }
                        }
                    }

                    break;
                case R.id.fl_Map:
                    // Only one map item per post: canAddPlace returns false once any map item
                    // exists, and a notice is shown instead.
                    if( !canAddPlace() ) {
                        new MaterialDialog.Builder(this)
                                .title(R.string.WPOST2_A_001)
                                .positiveText(R.string.ANOT_A_001)
                                .show();
                        return;
                    }

                    // Adds the place search fragment with an empty search word on the back stack
                    // and shows its container; addPlaceItem hides the container again once a place
                    // is chosen.
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    Fragment fragment = new PlaceSearchFragment();
                    Bundle args = new Bundle();
                    args.putString("SEARCH_WORD", "");
                    fragment.setArguments(args);
                    ft.add(R.id.containerSearchPlace, fragment, "PlaceSearchFragment");
                    ft.addToBackStack(null);
                    ft.commit();

                    findViewById(R.id.containerSearchPlace).setVisibility(View.VISIBLE);

                    break;
                case R.id.fl_Bold:
                    // Each style button flips its flag, tells the adapter to apply or stop that
                    // style, and updates its background to show the state.
                    boldOn = !boldOn;
                    editAdapter.setBoldEnabled(boldOn);
                    if( boldOn ) {
                        fl_Bold.setBackgroundColor(getResources().getColor(R.color.color_e8e8e8));
                    } else {
                        fl_Bold.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                    }
                    break;
                case R.id.fl_Italic:
                    italicOn = !italicOn;
                    editAdapter.setItalicEnabled(italicOn);
                    if( italicOn ) {
                        fl_Italic.setBackgroundColor(getResources().getColor(R.color.color_e8e8e8));
                    } else {
                        fl_Italic.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                    }
                    break;
                case R.id.fl_UnderLine:
                    underlineOn = !underlineOn;
                    editAdapter.setUnderlineEnabled(underlineOn);
                    if( underlineOn ) {
                        fl_UnderLine.setBackgroundColor(getResources().getColor(R.color.color_e8e8e8));
                    } else {
                        fl_UnderLine.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                    }
                    break;
                case R.id.fl_Strike:
                    strikeOn = !strikeOn;
                    editAdapter.setStrikeEnabled(strikeOn);
                    if( strikeOn ) {
                        fl_Strike.setBackgroundColor(getResources().getColor(R.color.color_e8e8e8));
                    } else {
                        fl_Strike.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
                    }
                    break;
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Negative action of the edit-mode back dialog: it finishes and leaves keepDraft as it is.
     */
    private void onExitDialogKeepDraft(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    /**
     * Positive action of the new-post back dialog: it finishes with keepDraft still true, so
     * onDestroy saves a draft.
     */
    private void onExitDialogNeutral(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    /**
     * Negative action of the new-post back dialog: clearing keepDraft makes onDestroy delete this
     * project's draft.
     */
    private void onExitDialogDiscard(MaterialDialog dialog, DialogAction which) {
        keepDraft = false;
        finish();
    }

    /**
     * Run by the 2-second timer scheduled in the save branch.
     */
    private void enableSubmit() {
        submitEnabled = true;
    }

    /**
     * Opens the restriction screen with a fixed image and the given title and highlighted
     * description.
     */
    private void showRestrictionScreen(String name, CharSequence description) {
        Intent intent = new Intent(this, RestrictionActivity.class);
        intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
        intent.putExtra("RESTRICTION_NAME", name);
        intent.putExtra("RESTRICTION_DESCRIPTION", description);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // While the place search is visible, back only hides its container and the editor stays
        // open.
        if( findViewById(R.id.containerSearchPlace).getVisibility() == View.VISIBLE ) {
            findViewById(R.id.containerSearchPlace).setVisibility(View.GONE);
        } else {
            // Both dialogs finish only on the negative button, and both clear keepDraft, so
            // leaving through the system back key never saves a draft.
            if (hasUnsavedChanges()) {
                if (editMode) {
                    new MaterialDialog.Builder(this)
                            .title(R.string.ANOT_A_000)
                            .content(R.string.WPOST_A_005)
                            .positiveText(R.string.WPOST_A_006)
                            .negativeText(R.string.PRJATTENDEE_A_012)
                            .onNegative((dialog, which) -> onExitDialogSaveLater(dialog, which))
                            .show();
                } else {
                    new MaterialDialog.Builder(this)
                            .title(R.string.ANOT_A_000)
                            .content(R.string.WPOST_A_005)
                            .positiveText(R.string.WPOST_A_006)
                            .negativeText(R.string.PRJATTENDEE_A_012)
                            .onNegative((dialog, which) -> onExitDialogConfirm(dialog, which))
                            .show();
                }

            } else {
                finish();
            }
        }
    }

    private void onExitDialogSaveLater(MaterialDialog dialog, DialogAction which) {
        keepDraft = false;
        finish();
    }

    private void onExitDialogConfirm(MaterialDialog dialog, DialogAction which) {
        keepDraft = false;
        finish();
    }

    /**
     * Order matters: setupEditor creates comTran, the extras and deployList, and the requests sent
     * afterwards read all of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_edit_post);
            ButterKnife.bind(this);
            setupTitleBar();
            setupEditor();
            // These startup requests run independently; each reply is handled in msgTrRecv
            // whenever it arrives.
            msgTrSend("COLABO2_BUY_R001");
            requestFileSave();
            msgTrSend("COLABO2_SENDIENCE_R101");
            msgTrSend("FLOW_TAG_R001");

        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Sets up the editor: reads the deploy list, decides the mode, builds the item list from the
     * intent or as an empty title plus text, picks the visibility, and wires the RecyclerView with
     * drag support.
     */
    private void setupEditor() {
        try {
            // Shared by the adapter's text rows. After each edit it greys the upload label and
            // disables save when the text is empty, and restores them otherwise.
            TextWatcher editorTextWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    PrintLog.printSingleLog("dev_a", "s >>> " + s);
                    tv_Upload.setTextColor(TextUtils.isEmpty(s) ? Color.parseColor("#a6a8a9") : getResources().getColor(R.color.colorTitlebarText));
                    rl_Save.setClickable(!TextUtils.isEmpty(s));
                }
            };

            // The preference copy of the deploy list is used until the COLABO2_BUY_R001 reply
            // replaces it.
            deployList = CommonUtil.parseDeployList(BizPref.Config.getFuncDeployList(this));

            if (!TextUtils.isEmpty(deployList.getIMPORT_FILE_BOX())) {
                fileOptions = new CharSequence[]{getString(R.string.FILES_A_010), getString(R.string.FILES_A_011)};
            }

            comTran = new ComTran(this, this);
            editAdapter = new ModifyPostEditAdapter(this, editItems, editorTextWatcher);

            modifyPostExtra = new Extra_ModifyPost(this, getIntent());
            buyingExtra = new Extra_BuyingInformation(this, getIntent());

            postViewItem = new PostViewItem();

            photoItems = new ArrayList<>();

            attachItems = new ArrayList<>();

            postViewItem.setTodoYn("N");

            mentionEditor = new MultiEditorView(this);

            // A PostViewItem extra means an existing post: IS_COPY turns this into a copy,
            // otherwise into an edit.
            if( getIntent().hasExtra(PostViewItem.class.getSimpleName()) ) {
                if (getIntent().hasExtra("IS_COPY")) {
                    editMode = false;
                    copyMode = true;

                    loadCopySourceSrnos();
                } else {
                    editMode = true;
                }

                // Suggestions are suppressed in copy mode.
                editAdapter.setSuggestionsSuppressed(copyMode);

                // The post, its photos, its attachments and its first link preview all come from
                // the intent.
                postViewItem = getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());
                photoItems = modifyPostExtra.params.getPhotoList();

                Extra_AttachFile attachFileExtra = new Extra_AttachFile(this, getIntent());

                attachItems = attachFileExtra.params.getFileList();

                linkPreviewData = postViewItem.getFirstLinkPreview();

                // 수정 데이터
                editItems = postViewItem.getModifyPostEditItems();

                // Every loaded item gets a fresh adapter id. Text items are rebuilt as styled
                // Editables; in copy mode their mention formatting is removed first.
                for( int i = 0; i < editItems.size(); i++ ) {
                    ModifyPostEditItem item = editItems.get(i);
                    item.setId(editAdapter.nextId());

                    if (item.type == ModifyPostEditItem.TYPE_TEXT) {
                        if( copyMode ) {
                            item.setContents(UIUtils.Mention.removeMentionFormat(item.getContent()));
                        }

                        String replaced;
                        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                            replaced = item.getContent();
                        } else {
                            replaced = item.getContent().replace(" ", "\u00A0");
                        }

                        // parseMarkUp fills markUpList with style flags while returning the text.
                        // Mentions, then hashtags, then links are applied on top, and the list is
                        // stored on the item.
                        ArrayList<HashMap<String, Boolean>> markUpList = new ArrayList<>();

                        SpannableStringBuilder spannableStringBuilder = UIUtils.applyLinks(EditPostActivity.this,
                                UIUtils.applyHashTags(EditPostActivity.this,
                                        UIUtils.Mention.applyMention(EditPostActivity.this,
                                                UIUtils.parseMarkUp(replaced, markUpList))));

                        // Passing the text through the off-screen editor yields an Editable
                        // carrying its spans, which the item then keeps.
                        mentionEditor.setText(spannableStringBuilder);
                        item.setEditable(mentionEditor.getEditable());

                        item.setMarkUpList(markUpList);
                    }
                }

                // The title row is inserted at index 0 after the loop, so it gets no id from
                // nextId.
                editItems.add(0, new ModifyPostEditItem(ModifyPostEditItem.TYPE_TITLE, postViewItem.getCommentTitle()));

                // Editing or copying opens with the soft keyboard hidden.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else {
                // A fresh post stores the project name as the comment title and the project's
                // manager discussion flag, then starts with an empty title row and an empty text
                // row.
                editMode = false;

                detailViewExtra = new Extra_DetailView(this, getIntent());
                postViewItem.setCommentTitle(detailViewExtra.params.getColaboName());
                postViewItem.setManagerDiscussion(detailViewExtra.params.getMngrDsnc());

                // addItemWithSeparator may insert a separator between the two rows, depending on
                // their types.
                addItemWithSeparator(editItems, new ModifyPostEditItem(editAdapter.nextId(), ModifyPostEditItem.TYPE_TITLE));
                addItemWithSeparator(editItems, new ModifyPostEditItem(editAdapter.nextId(), ModifyPostEditItem.TYPE_TEXT));
            }

            // Photo ids come from photoIdCounter, so the first photo gets id 1.
            for (PhotoFileItem item : photoItems) {
                item.setId(photoIdCounter.incrementAndGet());
            }

            // With no range type yet, "M" is chosen when search auth is "Y" and manager discussion
            // is "N"; every other combination gives "A". The title bar text follows the range.
            if (TextUtils.isEmpty(postViewItem.getRangeType())) {
                if ("Y".equals(postViewItem.getSearchAuthYn()) && "N".equals(postViewItem.getManagerDiscussion())) {
                    tv_Title.setText(R.string.WPOST_A_003);
                    postViewItem.setRangeType("M");
                } else {
                    tv_Title.setText(R.string.WPOST_A_002);
                    postViewItem.setRangeType("A");
                }
            } else {
                if ("M".equals(postViewItem.getRangeType())) {
                    tv_Title.setText(R.string.WPOST_A_003);
                } else {
                    tv_Title.setText(R.string.WPOST_A_002);
                }
            }

            // The adapter receives the final list, including the title row added in edit or copy
            // mode.
            editAdapter.setItems(editItems);

            touchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(editAdapter));
            touchHelper.attachToRecyclerView(mRecyclerView);

            dragDropManager = new RecyclerViewDragDropManager();
            // The shadow drawable is cast to NinePatchDrawable; a drawable of any other kind would
            // throw ClassCastException into the catch below.
            dragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(this, R.drawable.material_shadow_z1_xhdpi));

            // Dragging starts only on long press, not on move, so ordinary touches still scroll
            // and edit.
            dragDropManager.setInitiateOnLongPress(true);
            dragDropManager.setInitiateOnMove(false);

            layoutManager = new CustomLayoutManager(this);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(dragDropManager.createWrappedAdapter(editAdapter));
            mRecyclerView.setItemAnimator(new RefactoredDefaultItemAnimator());

            // The item shadow decoration is added only before Lollipop (API 21).
            if (!isLollipopOrLater()) {
                mRecyclerView.addItemDecoration(new ItemShadowDecorator((NinePatchDrawable) ContextCompat.getDrawable(this, R.drawable.material_shadow_z1_xhdpi)));
            }
            // The divider is drawn with a transparent drawable, so rows are spaced without a
            // visible line.
            mRecyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(this, android.R.color.transparent), true));

            // The drag manager is attached only after the adapter, layout manager and decorations
            // are set.
            dragDropManager.attachRecyclerView(mRecyclerView);

            // When a title is required, the upload label is grey while the title is empty and
            // white otherwise, and the title listener keeps it updated.
            if( CommonUtil.isEditor2(this) && !TextUtils.isEmpty(deployList.getEDITOR2_TITLE_REQUIRE()) ) {
                int color = TextUtils.isEmpty(getTitleText()) ? R.color.default_text_color_gray : R.color.default_text_color_white;
                tv_Upload.setTextColor(ContextCompat.getColor(this, color));

                editAdapter.setTitleChangeListener(new ModifyPostEditAdapter.OnTitleTextChangeListener() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        int color2 = TextUtils.isEmpty(s) ? R.color.default_text_color_gray : R.color.default_text_color_white;
                        tv_Upload.setTextColor(ContextCompat.getColor(EditPostActivity.this, color2));
                    }
                });
            }

            // Conf.HIDE_MAP hides the place button, and with it the only way to open place search.
            if( Conf.HIDE_MAP ) {
                fl_Map.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
        }
    }

    /**
     * Returns false as soon as the loop has seen any map item in editItems; a failure while
     * scanning is logged and leaves the current answer.
     */
    private boolean canAddPlace() {
        boolean result = true;
        try {
            for(ModifyPostEditItem item : editItems ) {
                if( item.type == ModifyPostEditItem.TYPE_MAP ) {
                    result = false;
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return result;
    }

    /**
     * Sums getFileSize over attachItems into a long; photos are not counted. For example, files of
     * 3000 and 5000 bytes give 8000.
     */
    private long totalAttachSize() {
        long total = 0;

        for( int i = 0; i < attachItems.size(); i++ ) {
            total += attachItems.get(i).getFileSize();
        }

        return total;
    }

    /**
     * Continues the permission chains started by the camera, gallery and attach buttons. A denial
     * is stored in preferences instead of launching anything.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                // A granted camera permission moves on to storage under code 4, and the camera
                // opens 300 ms later if storage is already granted.
                case CAMERA_PERMISSION_REQUEST_CODE:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (requestPermission(2, CAMERA_STORAGE_REQUEST_CODE) == CAMERA_STORAGE_REQUEST_CODE) {
                            new Handler().postDelayed(() -> launchCameraAfterStorage(), 300);
                        }
                    } else {
                        BizPref.Config.setCameraPermissionRequested(this, true);
                    }
                    break;
                // Same gallery launch as the button, recomputing the remaining slots at this
                // moment.
                case GALLERY_PERMISSION_REQUEST_CODE:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent("team.flow.ktflow.bizplay.collabo.ACTION_MULTIPLE_PICK");
                        intent.putExtra("cnt", maxPhotoCount - photoItems.size());
                        startActivityForResult(intent, 9999);
                        pickerLaunched = true;
                    } else {
                        BizPref.Config.setStoragePermissionDenied(this, true);
                    }
                    break;
                case FILE_PICK_REQUEST_CODE:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent;
                        // Chooses ACTION_OPEN_DOCUMENT from KitKat (API 19) on and
                        // ACTION_GET_CONTENT below; both report under fileRequestCode.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        } else {
                            intent = new Intent(Intent.ACTION_GET_CONTENT);
                        }
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        startActivityForResult(intent, fileRequestCode);
                        pickerLaunched = true;
                    } else {
                        BizPref.Config.setStoragePermissionDenied(this, true);
                    }
                    break;
                // The last step of the camera chain: once storage is granted, the camera opens
                // after 300 ms.
                case CAMERA_STORAGE_REQUEST_CODE:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        new Handler().postDelayed(() -> launchCameraAfterPermission(), 300);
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
     * Re-enables the camera, gallery and attach buttons 2 seconds after a tap.
     */
    private void delayClickEnable() {
        new Handler().postDelayed(() -> enableFileClick(), 2000);
    }

    private void enableFileClick() {
        clickEnabled = true;
    }

    /**
     * Marks a picker as launched each time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        pickerLaunched = true;
    }

    /**
     * Turns the PRJ_COLABO_REC string list into copySrnoArray. For example, ["11","12"] gives
     * [{"COLABO_SRNO":"11"},{"COLABO_SRNO":"12"}]. An exception is logged and keeps whatever
     * entries were already added.
     */
    private void loadCopySourceSrnos() {
        try {
            if( getIntent().hasExtra("PRJ_COLABO_REC") ) {
                ArrayList<String> srnoList = getIntent().getStringArrayListExtra("PRJ_COLABO_REC");

                for(String srno : srnoList) {
                    JSONObject obj = new JSONObject();
                    obj.put("COLABO_SRNO", srno);
                    copySrnoArray.put(obj);
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Handles picker and camera results. Any result other than RESULT_OK is dropped before the
     * request code is looked at.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera shot leaves the new cameraFilePath unused, because the 9998 branch is
        // never reached.
        if( resultCode != RESULT_OK ) {
            return;
        }

        switch (requestCode) {
            // Device document: checks the type against fileUploadRestriction and a missing MIME
            // type, keeps a persistable grant where possible, then adds the file as an attachment.
            case 12321: {
                if (data == null) {
                    return;
                }

                try {
                    Uri uri = data.getData();

                    // Content URIs take their MIME type from the provider; other schemes guess it
                    // from the extension.
                    String mimeType = getMimeType(uri);
                    PrintLog.printSingleLog("dev_b", "camera // file path >> " + uri.getPath() + " // mimeType >> " + mimeType);

                    // Under ONLY_PDF, "application/pdf" or "image/png" pass while "text/plain" is
                    // refused.
                    if (fileUploadRestriction == EnumFileUploadExist.ONLY_PDF && !mimeType.contains("pdf") && !mimeType.contains("image")) {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.PRJDETAIL_A_127), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Under ONLY_IMAGE, only MIME types containing "image" pass.
                    if (fileUploadRestriction == EnumFileUploadExist.ONLY_IMAGE && !mimeType.contains("image")) {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.PRJDETAIL_A_128), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (mimeType == null) {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Keeps only the read and write grant bits the picker returned, which is what
                    // takePersistableUriPermission accepts.
                    final int takeFlags = data.getFlags()
                            & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    // If no persistable grant is offered, the SecurityException is logged and the
                    // file is still attached with the current grant.
                    try {
                        getContentResolver().takePersistableUriPermission(uri, takeFlags);
                    } catch (SecurityException e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }

                    // Any failure while adding is logged and shown as the WPOST_A_014 toast.
                    addAttachmentFromUri(uri, mimeType);
                } catch (Exception e) {
                    try {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                        UIUtils.CollaboToast.makeText(this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
                    } catch (Exception e1) {
                        ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e1);
                    }
                }
                break;
            }
            // Gallery batch: every returned path is validated before anything is added, so one
            // missing, blocked or oversized file rejects the whole selection.
            case 9999: {
                try {
                    String[] allPath = data.getStringArrayExtra("all_path");

                    // allPath must be non-null; a missing "all_path" extra throws here and is
                    // reported by the catch.
                    for (String path : allPath) {
                        File f = new File(path);
                        if (!f.exists()) {
                            UIUtils.CollaboToast.makeText(this, getString(R.string.CHAT_A_026), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (UIUtils.isBlockedExtension(FilenameUtils.getExtension(f.getName()), blockedExtensions)) {
                            UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (UIUtils.isOverFileSize(this, f.length(), fileSizeLimit)) {
                            return;
                        }
                    }

                    // Videos are treated as file attachments with the MIME type "/mp4"; all other
                    // paths become photo items inserted after the cursor.
                    for (int i = 0; i < allPath.length; i++) {
                        if (UIUtils.isVideoFile(allPath[i])) {
                            addAttachmentFromUri(Uri.parse("file://" + allPath[i]), "/mp4");
                        } else {
                            // A local photo has an empty attachment serial and random key, which
                            // marks it for upload; the adapter item wraps the same PhotoFileItem
                            // object held in photoItems.
                            PhotoFileItem photoItem = new PhotoFileItem();
                            photoItem.setUriString("file://" + allPath[i]);
                            photoItem.setFilePath(allPath[i]);
                            photoItem.setLocalFile(true);
                            photoItem.setId(photoIdCounter.incrementAndGet());

                            photoItem.setAtchSrno("");
                            photoItem.setRandKey("");
                            photoItem.setThumbnailPath(photoItem.getImageUrl()); // 동일
                            photoItem.setFileLimitSize(buyingExtra.params.getFileSizeLimit());
                            photoItem.setFileSizeText("");

                            photoItems.add(photoItem);

                            ModifyPostEditItem item = new ModifyPostEditItem();
                            item.setId(editAdapter.nextId());

                            item.setType(ModifyPostEditItem.TYPE_PHOTO);
                            item.setPhotoFileItem(photoItem);

                            // Each insert goes after the cursor, so several photos keep their pick
                            // order from that position.
                            editAdapter.insertItemAfterCursor(item);
                        }
                    }

                    // A single full refresh after the batch redraws all the inserted rows.
                    editAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }

                break;
            }
            // Camera result: the file written to cameraFilePath is checked for a blocked extension
            // and its size, then added as a photo in the same way as a gallery image.
            case 9998: {
                try {
                    // cameraFilePath must still hold the path created before the launch;
                    // createCameraUri replaces it on each new capture.
                    File f = new File(cameraFilePath);
                    if (UIUtils.isBlockedExtension(FilenameUtils.getExtension(f.getName()), blockedExtensions)) {
                        UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (UIUtils.isOverFileSize(this, f.length(), fileSizeLimit)) {
                        return;
                    }

                    PhotoFileItem photoItem = new PhotoFileItem();
                    photoItem.setUriString("file://" + cameraFilePath);
                    photoItem.setFilePath(cameraFilePath);
                    photoItem.setLocalFile(true);
                    photoItem.setId(photoIdCounter.incrementAndGet());
                    photoItem.setAtchSrno("");
                    photoItem.setRandKey("");
                    photoItem.setThumbnailPath(photoItem.getImageUrl()); // 동일
                    photoItem.setFileLimitSize(buyingExtra.params.getFileSizeLimit());
                    photoItem.setFileSizeText("");

                    photoItems.add(photoItem);

                    ModifyPostEditItem item = new ModifyPostEditItem();
                    item.setId(editAdapter.nextId());

                    item.setType(ModifyPostEditItem.TYPE_PHOTO);
                    item.setPhotoFileItem(photoItem);

                    editAdapter.insertItemAfterCursor(item);

                    editAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }

                break;
            }
            // Project files are already stored on the server, so their URL, random key, attachment
            // serial and DRM fields are copied, and they are not marked local.
            case 200: {
                try {
                    if (data == null) {
                        return;
                    }

                    // The FILE_LIST extra must be present; if it is missing, the loop throws and
                    // the error is shown.
                    ArrayList<ProjectFileData> list = data.getParcelableArrayListExtra("FILE_LIST");

                    for (int i = 0; i < list.size(); i++) {
                        ProjectFileData ityData = list.get(i);

                        AttachFileItem item = new AttachFileItem();
                        item.setUriString(ityData.getAtchUrl());
                        item.setFileDownUrl(ityData.getAtchUrl());
                        item.setUrl(item.getFileDownUrl());
                        item.setFileName(ityData.getOrcpFileNm());
                        item.setFileSizeText(ityData.getFileSize());
                        // The size text is parsed as an int, with 0 when empty; a non-numeric size
                        // throws and stops the remaining files.
                        int size = 0;
                        String tmp = ityData.getFileSize();
                        if (!TextUtils.isEmpty(tmp)) {
                            size = Integer.parseInt(ityData.getFileSize());
                        }
                        item.setFileSize(size);
                        item.setRandKey(ityData.getRandKey());
                        item.setUploaded(false);
                        item.setAtchSrno(ityData.getAtchSrno());
                        item.setDrmYn(ityData.getDrmYn());
                        item.setDrmMsg(ityData.getDrmMsg());
                        attachItems.add(item);

                        ModifyPostEditItem item1 = new ModifyPostEditItem();
                        item1.setId(editAdapter.nextId());
                        item1.setType(ModifyPostEditItem.TYPE_FILE);
                        item1.setAttachFileItem(item);

                        editAdapter.insertItemAfterCursor(item1);
                    }

                    editAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    ErrorUtils.showError(this, "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
                }


                break;
            }
        }
    }

    /**
     * The three launch helpers behave alike: each creates a fresh JPEG path and URI and starts the
     * camera through PictureUtil.
     */
    private void launchCameraCapture() {
        pickerLaunched = true;

        PictureUtil.doTakePhotoAction(this, createCameraUri());
    }

    private void launchCameraAfterPermission() {
        pickerLaunched = true;

        PictureUtil.doTakePhotoAction(this, createCameraUri());
    }

    private void launchCameraAfterStorage() {
        pickerLaunched = true;

        PictureUtil.doTakePhotoAction(this, createCameraUri());
    }

    /**
     * Stores the new path in cameraFilePath before returning its URI, so the 9998 result can find
     * the file.
     */
    public Uri createCameraUri() {
        cameraFilePath = CommonUtil.createJpegFilePath(this);

        return CommonUtil.getUriForPath(getApplicationContext(), cameraFilePath);
    }

    /**
     * Adds a local file as an attachment item. It reads the name and size from the provider or the
     * file path, sanitizes the name, and checks size, extension and restricted names. When the
     * size is unknown, it first copies the file to external storage on a background thread.
     */
    private void addAttachmentFromUri(Uri uri, String mimeType) throws Exception {
        // Stays 0 when the provider offers no row; a size of 0 or less routes into the copy path
        // below.
        long maxLength = 0;

        // Query Uri meta data.
        fileName = "";
        // Content URIs supply DISPLAY_NAME and SIZE through a provider query; a cursor with no
        // first row leaves the name empty.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                fileName = cursor.getString(nameIndex);
                maxLength = cursor.getLong(sizeIndex);
                cursor.close();
            }
        } else {
            fileName = uri.getLastPathSegment();
            File file = new File(uri.getPath());
            maxLength = file.length();
        }

        // Keeps only the final path component, so "a/b/report.pdf" becomes "report.pdf"; "." and
        // ".." are cleared so the empty-name check below rejects them.
        if (fileName != null) {
            fileName = new File(fileName).getName();
            if (".".equals(fileName) || "..".equals(fileName)) {
                fileName = "";
            }
        }

        // With an empty name there is nothing to store the file under, so the add stops with a
        // toast.
        if (TextUtils.isEmpty(fileName)) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
            return;
        }

        if (maxLength <= 0) {
            // 동영상을 첨부하는 버젼에 따라서 file 크기를 갖져올 수 없는 디바이스가 있다.
            // 파일크기를 임시로 저장해야 한다.

            new AsyncTask<Object, Object, Object>() {
                // Cancelling the progress dialog shows a toast and cancels the task with
                // interruption.
                CustomProgressDialog progressDialog;
                // The task keeps a reference to itself so the dialog's cancel listener and
                // doInBackground can reach it.
                private AsyncTask task = this;
                private File tempFile;

                private boolean success;

                // Runs on the main thread before the copy: it opens the progress dialog and
                // chooses the target file.
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    progressDialog = new CustomProgressDialog(EditPostActivity.this, true);
                    progressDialog.showProgress("").setOnCancelListener(dialog -> {
                        UIUtils.CollaboToast.makeText(EditPostActivity.this, getString(R.string.WPOST_A_015), Toast.LENGTH_SHORT).show();
                        task.cancel(true);
                    });

                    success = false;
                    // The copy goes to the app's external files directory under the display name,
                    // so a second file with the same name overwrites the first copy.
                    tempFile = new File(EditPostActivity.this.getExternalFilesDir(null).toString() + "/" + fileName);
                }

                // Copies the picked stream into tempFile and records success; both streams are
                // closed in finally even after a failure.
                @Override
                protected Object doInBackground(Object... objs) {
                    InputStream is = null;
                    OutputStream os = null;
                    try {
                        is = getContentResolver().openInputStream(uri);
                        os = new FileOutputStream(tempFile);
                        // Cancellation is checked once, before any bytes are copied.
                        if( task.isCancelled() ) {
                            success = true;
                            return null;
                        }
                        // Reads at most 50 * 1024 = 51200 bytes per call; for example, a 120 KB
                        // stream typically takes reads of 51200, 51200 and 20480 bytes. The loop
                        // ends when read returns 0 or less.
                        byte[] buffer = new byte[50 * 1024];
                        int read;
                        while ((read = is.read(buffer)) > 0) {
                            os.write(buffer, 0, read);
                        }
                        os.close();
                        is.close();
                        success = true;
                    } catch (Exception e) {
                        success = false;
                    } finally {
                        try {
                            if (os != null) {
                                os.close();
                            }
                        } catch (IOException e) {
                            PrintLog.printException(EditPostActivity.this.getClass().getCanonicalName(), e);
                        }
                        try {
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {
                            PrintLog.printException(EditPostActivity.this.getClass().getCanonicalName(), e);
                        }
                    }
                    return null;
                }

                // Runs on the main thread after the copy: it closes the dialog, then applies the
                // same checks as the known-size path, using the copied length.
                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    progressDialog.dismissProgress("");

                    // The copied length replaces the unknown size; a failed or empty copy ends
                    // with the WPOST_A_014 toast.
                    long tempLength = tempFile.length();

                    if (!success || tempLength == 0) {
                        UIUtils.CollaboToast.makeText(EditPostActivity.this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Order after copying: size limit, blocked extension, then the restricted-name
                    // check when Conf.USE_FILE_VIEWER is set.
                    if( !UIUtils.checkFileSize(EditPostActivity.this, buyingExtra.params.getBuyType(),tempLength, fileSizeLimit) ) {
                        return;
                    }

                    if( UIUtils.isBlockedExtension(FilenameUtils.getExtension(fileName), blockedExtensions) ) {
                        UIUtils.CollaboToast.makeText(EditPostActivity.this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (Conf.USE_FILE_VIEWER && UIUtils.isRestrictedFile(fileName)) {
                        UIUtils.CollaboToast.makeText(EditPostActivity.this, getString(R.string.DBFI_A_002), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The attachment points at the local copy, not at the original URI.
                    AttachFileItem attachFileItem = new AttachFileItem();
                    // FilePathUtil turns the temp file into a URI string stored on the item; the
                    // download URL is the copy's plain path.
                    attachFileItem.setUriString(String.valueOf(FilePathUtil.getUri(EditPostActivity.this, tempFile)));
                    attachFileItem.setFileDownUrl(EditPostActivity.this.getExternalFilesDir(null).toString() +
                            "/" + fileName);

                    attachFileItem.setUrl(attachFileItem.getFileDownUrl());

                    attachFileItem.setMimeType(mimeType);
                    attachFileItem.setFileName(fileName);
                    // The size text is the byte count in decimal, for example "204800".
                    attachFileItem.setFileSizeText(String.valueOf(tempLength));
                    // The cast to int wraps for files above Integer.MAX_VALUE (about 2 GB), and
                    // totalAttachSize then sums the wrapped value.
                    attachFileItem.setFileSize((int) tempFile.length());
                    attachFileItem.setUploaded(false);
                    attachFileItem.setLocalFile(true);

                    attachItems.add(attachFileItem);

                    ModifyPostEditItem item = new ModifyPostEditItem();
                    item.setId(editAdapter.nextId());

                    item.setType(ModifyPostEditItem.TYPE_FILE);
                    item.setAttachFileItem(attachFileItem);

                    editAdapter.insertItemAfterCursor(item);

                    editAdapter.notifyDataSetChanged();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // The copy path ends here; the item is added later in onPostExecute.
            return;
        }

        // Known sizes are checked in order: size limit, blocked extension, then the blocked-name
        // check when Conf.USE_FILE_VIEWER is set.
        if( !UIUtils.checkFileSize(this, buyingExtra.params.getBuyType(),maxLength, fileSizeLimit) ) {
            // Returns without adding the item.
            return;
        }

        if( UIUtils.isBlockedExtension(FilenameUtils.getExtension(fileName), blockedExtensions) ) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
            return;
        }

        if (Conf.USE_FILE_VIEWER && UIUtils.isRestrictedFile(fileName)) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_002), Toast.LENGTH_SHORT).show();
            return;
        }

        // With a known size, the attachment keeps the original URI, and no local copy is made.
        AttachFileItem attachFileItem = new AttachFileItem();
        // The download URL still names a file in the external files directory, although nothing is
        // copied there on this path.
        attachFileItem.setUriString(String.valueOf(uri));
        attachFileItem.setFileDownUrl(EditPostActivity.this.getExternalFilesDir(null).toString() +
                "/" + fileName);

        attachFileItem.setUrl(attachFileItem.getFileDownUrl());

        attachFileItem.setMimeType(mimeType);
        attachFileItem.setFileName(fileName);
        attachFileItem.setFileSizeText(String.valueOf(maxLength));
        // The same int cast applies as in the copy path.
        attachFileItem.setFileSize((int) maxLength);
        attachFileItem.setUploaded(false);

        attachFileItem.setLocalFile(true);

        attachItems.add(attachFileItem);

        ModifyPostEditItem item = new ModifyPostEditItem();
        item.setId(editAdapter.nextId());

        item.setType(ModifyPostEditItem.TYPE_FILE);
        item.setAttachFileItem(attachFileItem);

        editAdapter.insertItemAfterCursor(item);

        editAdapter.notifyDataSetChanged();
    }

    // 파일 저장
    private void requestFileSave() {
        // Requests the file-save restriction for this user; the reply sets uploadAllowed.
        try {
            // Sent directly through comTran rather than through msgTrSend, with the same service
            // id that msgTrRecv matches.
            TX_FLOW_FILE_SAVE_R001_REQ req = new TX_FLOW_FILE_SAVE_R001_REQ(this, "FLOW_FILE_SAVE_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            comTran.requestWithCommonUrl("FLOW_FILE_SAVE_R001", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Removes this project's four draft entries and rewrites the whole draft file from draftMap.
     * Entries for other projects survive only if draftMap holds them, that is, after loadDraft has
     * run in this instance.
     */
    private void discardDraftFile() {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;

        // If draftMap is null, an empty map is written.
        try {
            if (draftMap != null) {
                draftMap.remove(modifyPostExtra.params.getCollaboSrno());
                draftMap.remove(modifyPostExtra.params.getCollaboSrno() + LINK_PREVIEW_KEY_SUFFIX);
                draftMap.remove(modifyPostExtra.params.getCollaboSrno() + PHOTO_KEY_SUFFIX);
                draftMap.remove(modifyPostExtra.params.getCollaboSrno() + ATTACH_KEY_SUFFIX);
            } else {
                draftMap = new HashMap<>();
            }

            // MODE_PRIVATE replaces the previous file content; only IOException is caught here.
            fos = openFileOutput("remainPostList.dat", Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(draftMap);
        } catch (IOException e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                PrintLog.printException(this.getClass().getCanonicalName(), e);
            }
        }
    }

    /**
     * Snapshot of the photo and file items about to be sent, rebuilt by collectPendingFiles before
     * each save.
     */
    private ArrayList<PhotoFileItem> pendingPhotos = new ArrayList<>();
    private ArrayList<AttachFileItem> pendingAttachments = new ArrayList<>();

    /**
     * Collects the file items from the adapter rather than from photoItems and attachItems, so the
     * order matches the screen and rows removed from the list are left out.
     */
    private void collectPendingFiles() {
        pendingPhotos.clear();
        pendingAttachments.clear();

        // Item types other than photo and file are skipped here; sendCommentRequest serializes
        // them.
        for (ModifyPostEditItem item : editAdapter.getItems()) {
            if (item.getType() == ModifyPostEditItem.TYPE_PHOTO) {
                pendingPhotos.add(item.getPhotoFileItem());
            } else if (item.getType() == ModifyPostEditItem.TYPE_FILE) {
                pendingAttachments.add(item.getAttachFileItem());
            }
        }
    }

    /**
     * Saves this project's draft: the concatenated title and text, the link preview, and the photo
     * and attachment lists. Any old entries are removed first, then the whole map is serialized to
     * the private draft file.
     */
    private void saveDraft() {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;

        try {
            if (draftMap != null) {
                draftMap.remove(modifyPostExtra.params.getCollaboSrno());
                draftMap.remove(modifyPostExtra.params.getCollaboSrno() + LINK_PREVIEW_KEY_SUFFIX);
                draftMap.remove(modifyPostExtra.params.getCollaboSrno() + PHOTO_KEY_SUFFIX);
                draftMap.remove(modifyPostExtra.params.getCollaboSrno() + ATTACH_KEY_SUFFIX);
            } else {
                draftMap = new HashMap<>();
            }

            // The body is the concatenated title and text only; item order and styling are not
            // stored.
            draftMap.put(modifyPostExtra.params.getCollaboSrno(), getBodyText());
            draftMap.put(modifyPostExtra.params.getCollaboSrno() + LINK_PREVIEW_KEY_SUFFIX, linkPreviewData);
            draftMap.put(modifyPostExtra.params.getCollaboSrno() + PHOTO_KEY_SUFFIX, photoItems);
            draftMap.put(modifyPostExtra.params.getCollaboSrno() + ATTACH_KEY_SUFFIX, attachItems);

            // Every stored value must be Serializable; otherwise writeObject throws
            // NotSerializableException, an IOException that is logged, and the draft is not
            // written.
            fos = openFileOutput("remainPostList.dat", Context.MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(draftMap);
        } catch (IOException e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }

                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                PrintLog.printException(this.getClass().getCanonicalName(), e);
            }
        }
    }

    /**
     * Outside edit mode with keepDraft set, the draft is saved. With keepDraft cleared, this
     * project's entries are deleted. Edit mode with keepDraft set writes nothing.
     */
    @Override
    protected void onDestroy() {
         if (!editMode && keepDraft) {
            saveDraft();
        } else if (!keepDraft) {
            discardDraftFile();
        }
         super.onDestroy();
    }

    /**
     * Only the photo and attachment lists go into the state bundle; a recreated activity rebuilds
     * its adapter rows from the intent in setupEditor.
     */
    @Override
    protected void onSaveInstanceState(Bundle saveInstanceState) {
        saveInstanceState.putParcelableArrayList(EditPostActivity.photoListKey, photoItems);
        saveInstanceState.putParcelableArrayList(EditPostActivity.attachListKey, attachItems);

        super.onSaveInstanceState(saveInstanceState);
    }

    /**
     * The saved lists replace the ones setupEditor built, while the adapter rows still come from
     * the intent.
     */
    @Override
    protected void onRestoreInstanceState(Bundle restoreInstanceState) {
        if (restoreInstanceState.getParcelableArrayList(photoListKey) != null) {
            photoItems = restoreInstanceState.getParcelableArrayList(photoListKey);
        }
        if (restoreInstanceState.getParcelableArrayList(attachListKey) != null) {
            attachItems = restoreInstanceState.getParcelableArrayList(attachListKey);
        }
        super.onRestoreInstanceState(restoreInstanceState);
    }

    /**
     * Reads the draft file into draftMap and restores this project's link preview, photos and
     * attachments. It returns the stored body text, or "" when there is none.
     */
    public String loadDraft() {
        // The file sits in the app's private files directory, the same place openFileOutput writes
        // to.
        try {String composedPath = getFilesDir() + File.separator + "remainPostList.dat";

            if (new File(composedPath).exists()) {
                FileInputStream recordFIS = new FileInputStream(composedPath);
                try {
                    ObjectInputStream recordOIS = new ObjectInputStream(recordFIS);
                    // The cast is unchecked; a file holding a different type throws
                    // ClassCastException, which is logged and leaves draftMap as it was.
                    draftMap = (HashMap<String, Object>) recordOIS.readObject();
                } finally {
                    recordFIS.close();
                }
            }
        } catch (ClassNotFoundException | IOException | ClassCastException e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }

        // A missing file or a failed read leaves draftMap as it was, which may be the empty map
        // from construction.
        if (draftMap != null) {
            if (draftMap.get(modifyPostExtra.params.getCollaboSrno() + LINK_PREVIEW_KEY_SUFFIX) != null) {
                linkPreviewData = (LinkPreviewData) draftMap.get(modifyPostExtra.params.getCollaboSrno() + LINK_PREVIEW_KEY_SUFFIX);
            }
            if (draftMap.get(modifyPostExtra.params.getCollaboSrno() + PHOTO_KEY_SUFFIX) != null) {
                photoItems = (ArrayList<PhotoFileItem>) draftMap.get(modifyPostExtra.params.getCollaboSrno() + PHOTO_KEY_SUFFIX);
            }
            if (draftMap.get(modifyPostExtra.params.getCollaboSrno() + ATTACH_KEY_SUFFIX) != null) {
                attachItems = (ArrayList<AttachFileItem>) draftMap.get(modifyPostExtra.params.getCollaboSrno() + ATTACH_KEY_SUFFIX);
            }
            // The body text is stored under the bare collabo serial, with no suffix.
            if (draftMap.get(modifyPostExtra.params.getCollaboSrno()) != null) {
                String v = (String) draftMap.get(modifyPostExtra.params.getCollaboSrno());
                return v;
            }
        }

        // Reached when no text draft exists for this project.
        return "";
    }

    /**
     * Local file lists shadowing the photo and file rows; the remove helpers keep them in step
     * when the adapter drops a row.
     */
    private ArrayList<AttachFileItem> attachItems = new ArrayList<>();
    private ArrayList<PhotoFileItem> photoItems = new ArrayList<>();
    private LinkPreviewData linkPreviewData;
    /**
     * Draft key suffixes appended to the collabo serial; for example, serial "123" stores its
     * photos under "123_PHOTO_FILE".
     */
    private static final String LINK_PREVIEW_KEY_SUFFIX = "_LINK_PREVIEW";
    private static final String PHOTO_KEY_SUFFIX = "_PHOTO_FILE";
    private static final String ATTACH_KEY_SUFFIX = "_ATTACH_FILE";

    /**
     * incrementAndGet makes photo ids start at 1 and increase with each photo added.
     */
    private AtomicInteger photoIdCounter = new AtomicInteger(0);

    /**
     * Kept as a field because the background copy in addAttachmentFromUri reads the name after the
     * method has returned.
     */
    private String fileName;

    /**
     * Removes the first attachment whose file key contains the removed item's key as a substring;
     * at most one entry is removed.
     */
    public void removeAttachItem(AttachFileItem removedAttachItem) {
        for(int i = 0; i < attachItems.size(); i++) {
            AttachFileItem item = attachItems.get(i);
            // indexOf matches substrings, so a key "ab12" also matches a removed key "12".
            if( item.getFileKey().indexOf(removedAttachItem.getFileKey()) > -1 ) {
                attachItems.remove(i);
                break;
            }
        }
    }

    /**
     * Removes the first photo whose image URL equals the removed one; at most one entry is
     * removed.
     */
    public void removePhotoItem(PhotoFileItem removedPhotoItem) {
        for (int i = 0; i < photoItems.size(); i++) {
            PhotoFileItem eachPhotoFileItem = photoItems.get(i);
            if (removedPhotoItem.getImageUrl().equals(eachPhotoFileItem.getImageUrl())) {
                photoItems.remove(i);
                break;
            }
        }
    }

    /**
     * Builds the post body from the adapter items in screen order and sends a create or update
     * request; the reply arrives in msgTrRecv. Failures are only logged.
     */
    public void sendCommentRequest(boolean edit) {
        try {
            String title = "";
            ArrayList<ModifyPostEditItem> list = editAdapter.getItems();
            JSONArray mentionArray = new JSONArray();
            JSONArray hashArray = new JSONArray();
            JSONArray compArray = new JSONArray();

            JSONObject contentGsonObj = new JSONObject();

            // The last TITLE item supplies the title; separators and any other unlisted types are
            // skipped.
            for (int i = 0; i < list.size(); i++) {
                ModifyPostEditItem item = list.get(i);
                PrintLog.printSingleLog("dev_a", "item.getContent() >>> " + item.getContent());

                // Each text component carries its own hashtags and mentions; the top-level mention
                // and hashtag arrays stay empty.
                if (item.type == ModifyPostEditItem.TYPE_TITLE) {
                    title = item.getContent();
                } else if (item.type == ModifyPostEditItem.TYPE_TEXT) {
                    compArray.put(textToJson(item.getContent()));
                } else if (item.type == ModifyPostEditItem.TYPE_PHOTO) {
                    compArray.put(photoToJson(item.getPhotoFileItem()));
                } else if (item.type == ModifyPostEditItem.TYPE_FILE) {
                    compArray.put(attachToJson(item.getAttachFileItem()));
                } else if (item.type == ModifyPostEditItem.TYPE_LINK) {
                    compArray.put(linkToJson(item.getLinkPreviewData()));
                } else if (item.type == ModifyPostEditItem.TYPE_MAP) {
                    compArray.put(placeToJson(item));
                }
            }

            // Result shape: {"COMPS":[{"COMP_TYPE":"TEXT","COMP_DETAIL":{...}}, ...]}, serialized
            // to a string as the contents field.
            contentGsonObj.put("COMPS", compArray);

            // An update targets the post serial from the intent and sends the current range type.
            if (edit) {
                TX_COLABO2_COMMT_U101_REQ req = new TX_COLABO2_COMMT_U101_REQ(this, "COLABO2_COMMT_U101");
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));

                req.setTitle(title);
                req.setContents(contentGsonObj.toString());

                req.setColaboSrno(modifyPostExtra.params.getCollaboSrno());
                req.setCommtSrno(modifyPostExtra.params.getCommtSrno());

                req.setMentionList(mentionArray);

                req.setHashTagList(hashArray);
                req.setRangeType(postViewItem.getRangeType());

                comTran.requestWithCommonUrl("COLABO2_COMMT_U101", req.getSendMessage(), true);
            } else {
                TX_COLABO2_COMMT_C101_REQ req = new TX_COLABO2_COMMT_C101_REQ(this, "COLABO2_COMMT_C101");
                req.setUserId(BizPref.Config.getUserId(this));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                // Copy mode sends the array of target projects in place of a single project
                // serial.
                if( copyMode ) {
                    req.setColaboRec(copySrnoArray);
                } else {
                    req.setColaboSrno(modifyPostExtra.params.getCollaboSrno());
                }
                req.setTitle(title);
                req.setContents(contentGsonObj.toString());
                req.setMentionList(mentionArray);
                req.setHashTagList(hashArray);

                // A new post is always sent with comment type "1".
                req.setCommtType("1");

                req.setRangeType(postViewItem.getRangeType());
                comTran.requestWithCommonUrl("COLABO2_COMMT_C101", req.getSendMessage(), true);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Jumps to the row and freezes scrolling, so the list stays on it until enableLayoutScroll
     * runs.
     */
    public void scrollToItem(final int position) {
        mRecyclerView.scrollToPosition(position);
        // The lock takes effect on the next scroll attempt, through canScrollVertically.
        layoutManager.setScrollEnabled(false);
    }

    /**
     * Queries tags matching the typed token through a separate ComTran, so the reply bypasses this
     * activity's msgTrRecv. It reloads mentionsLoader, filters it by the token and hands the
     * result to the editor.
     */
    public void queryTagSuggestions(final QueryToken queryToken, MultiEditorView editor) {
        try {
            TX_FLOW_TAG_R001_REQ req = new TX_FLOW_TAG_R001_REQ(this, "FLOW_TAG_R001");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setAuthToken(BizPref.Config.getRgsnDttm(this));
            req.setCollaboSrno(modifyPostExtra.params.getCollaboSrno());

            req.setSearchWord(queryToken.getQueryText());

            // Each query creates its own transport and callback, which capture the token and
            // editor of that keystroke.
            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String svcid, Object data) {
                    try {
                        editor.hideSearching();

                        TX_FLOW_TAG_R001_RES recv = new TX_FLOW_TAG_R001_RES(EditPostActivity.this, data, "FLOW_TAG_R001");
                        TX_FLOW_TAG_R001_RES_TAG_REC res = recv.getTagRec();
                        mentionsLoader.loadTags(res, recv.getNextYn().equals("Y"));
                        // Suggestions are filtered from the loader after the new tags are loaded,
                        // so earlier data may also match.
                        List<MentionDataModel> suggestions = mentionsLoader.getSuggestions(queryToken);

                        // The token is marked shown only when at least one suggestion exists.
                        boolean display = suggestions.size() > 0;
                        editor.onQueryTokenShown(display, queryToken);

                        SuggestionsResult result = new SuggestionsResult(queryToken, suggestions);

                        editor.onSuggestionsResult(result, EditPostActivity.mentionListTag);

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });

            comTran.requestWithCommonUrl("FLOW_TAG_R001", req.getSendMessage(), false);
        } catch( Exception e ){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Same flow as queryTagSuggestions, but searching the project audience for mentions, with an
     * empty filter and include flag "N".
     */
    public void querySendienceSuggestions(final QueryToken token, MultiEditorView editor) {
        try {
            TX_COLABO2_SENDIENCE_R101_REQ req = new TX_COLABO2_SENDIENCE_R101_REQ(this, "COLABO2_SENDIENCE_R101");
            req.setUserId(BizPref.Config.getUserId(this));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req.setColaboSrno(modifyPostExtra.params.getCollaboSrno());

            req.setFilterType("");
            req.setSearchWord(token.getQueryText());
            req.setIncludeYn("N");

            // A separate transport keeps these replies out of msgTrRecv, which would otherwise
            // also overwrite participantCount.
            ComTran comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String svcid, Object data) {
                    try {
                        editor.hideSearching();

                        TX_COLABO2_SENDIENCE_R101_RES recv = new TX_COLABO2_SENDIENCE_R101_RES(EditPostActivity.this,
                                data, "COLABO2_SENDIENCE_R101");

                        TX_COLABO2_SENDIENCE_R101_RES_REC1 res = recv.getRecord();
                        mentionsLoader.setData(res, recv.getMentionYn().equals("Y"));
                        List<MentionDataModel> suggestions = mentionsLoader.getSuggestions(token);

                        boolean display = suggestions.size() > 0;
                        editor.onQueryTokenShown(display, token);

                        SuggestionsResult result = new SuggestionsResult(token, suggestions);

                        editor.onSuggestionsResult(result, EditPostActivity.mentionListTag);

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });

            comTran.requestWithCommonUrl("COLABO2_SENDIENCE_R101", req.getSendMessage(), false);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Stores the range type and updates the title: "M" shows WPOST_A_003, and any other value
     * shows WPOST_A_002.
     */
    public void setPostType(final String type) {
        postViewItem.setRangeType(type);
        if ("M".equals(type)) {
            tv_Title.setText(R.string.WPOST_A_003);
        } else {
            tv_Title.setText(R.string.WPOST_A_002);
        }
    }

    /**
     * Edit mode compares the concatenated title and text with the original contents and ignores
     * file changes. A new post counts any body text, photo or attachment as a change.
     */
    private boolean hasUnsavedChanges() {
        if( editMode ) {
            // Because the title is included, the result can differ from the stored contents even
            // when the text itself is unchanged.
            return !getBodyText().equals(modifyPostExtra.params.getContents());
        } else {
            // Only the body and the two local file lists are checked; a lone map or link item does
            // not count.
            if (!TextUtils.isEmpty(getBodyText())) {
                return true;
            } else if (photoItems.size() > 0) {
                return true;
            } else
                return attachItems.size() > 0;
        }
    }

    /**
     * Applies the theme to the title bar, back icon and both labels, then picks the dropdown arrow
     * by theme.
     */
    private void setupTitleBar() {
        setThemeTitlebar(rl_titleBar);

        setThemeBackIconView(iv_Back);
        applyThemeToTextView(tv_Title);
        applyThemeToTextView(tv_Upload);

        // The arrow is placed at the right of the title text.
        tv_Title.setCompoundDrawablesWithIntrinsicBounds(null, null, "Default".equals(BizPref.Config.getTheme(this)) ? darkArrow : lightArrow, null);
    }

    /**
     * Lollipop is API 21; setupEditor adds the item shadow decoration only below it.
     */
    private boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Concatenates every TITLE item's content; with one title row this is just the title, and with
     * none it is "".
     */
    private String getTitleText() {
        StringBuffer buffer = new StringBuffer();
        ArrayList<ModifyPostEditItem> list = editAdapter.getItems();

        for (int i = 0; i < list.size(); i++) {
            ModifyPostEditItem item = list.get(i);

            if (item.type == ModifyPostEditItem.TYPE_TITLE) {
                buffer.append(item.getContent());
            }
        }

        return buffer.toString();
    }

    /**
     * Concatenates title and text contents in list order; for example, title "Hi" and text "there"
     * give "Hithere".
     */
    private String getBodyText() {
        StringBuffer buffer = new StringBuffer();
        ArrayList<ModifyPostEditItem> list = editAdapter.getItems();

        for (int i = 0; i < list.size(); i++) {
            ModifyPostEditItem item = list.get(i);
            if (item.type == ModifyPostEditItem.TYPE_TEXT) {
                buffer.append(item.getContent());
            } else if (item.type == ModifyPostEditItem.TYPE_TITLE) {
                buffer.append(item.getContent());
            }
        }

        return buffer.toString();
    }

    /**
     * Serializes a file item as a FILE component. FILE_IDNT_ID and RAND_KEY both carry the random
     * key, and FILE_SIZE is the size text.
     */
    private JSONObject attachToJson(AttachFileItem item) {
        JSONObject itemObj = new JSONObject();
        try {
            JSONObject bodyObj = new JSONObject();

            String compType = "FILE";

            itemObj.put("COMP_TYPE", compType);

            bodyObj.put("FILE_NM", item.getFileName());
            bodyObj.put("FILE_DOWN_URL", item.getFileDownUrl());
            // A local file not yet uploaded has no random key set here, so these fields depend on
            // what UploadFile fills in.
            bodyObj.put("FILE_IDNT_ID", item.getRandKey());
            bodyObj.put("RAND_KEY", item.getRandKey());
            bodyObj.put("FILE_TYPE", "");
            bodyObj
                    .put("FILE_SIZE", item.getFileSizeText());
            bodyObj.put("ATCH_SRNO", item.getAtchSrno());

            bodyObj.put("THUM_IMG_PATH", "");
            bodyObj.put("IMG_PATH", "");

            itemObj.put("COMP_DETAIL", bodyObj);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return itemObj;
    }

    /**
     * Serializes a photo as an IMAGE component. The image URL is sent both as the download URL and
     * as IMG_PATH, next to the thumbnail path.
     */
    private JSONObject photoToJson(PhotoFileItem item) {
        JSONObject itemObj = new JSONObject();
        try {
            JSONObject bodyObj = new JSONObject();

            String compType = "IMAGE";

            itemObj.put("COMP_TYPE", compType);

            bodyObj.put("FILE_NM", item.getFileName());
            // For a local photo this is the file URL built from its path.
            bodyObj.put("FILE_DOWN_URL", item.getImageUrl());
            bodyObj.put("FILE_IDNT_ID", item.getRandKey());
            bodyObj.put("RAND_KEY", item.getRandKey());
            bodyObj.put("FILE_TYPE", "");
            bodyObj
                    .put("FILE_SIZE", item.getFileSizeText());
            bodyObj.put("ATCH_SRNO", item.getAtchSrno());
            bodyObj.put("THUM_IMG_PATH", item.getThumbnailPath());
            bodyObj.put("IMG_PATH", item.getImageUrl());

            itemObj.put("COMP_DETAIL", bodyObj);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return itemObj;
    }

    /**
     * Serializes a link preview as a LINK component, copying each preview field into COMP_DETAIL.
     */
    private JSONObject linkToJson(LinkPreviewData data) {
        JSONObject itemObj = new JSONObject();
        try {
            JSONObject bodyObj = new JSONObject();
            String compType = "LINK";
            itemObj.put("COMP_TYPE", compType);

            bodyObj.put("PREVIEW_TYPE", data.getPreviewType());
            bodyObj.put("PREVIEW_CNTN", data.getPreviewContent());
            bodyObj.put("PREVIEW_VIDEO", data.getPreviewVideo());
            bodyObj.put("PREVIEW_IMG", data.getPreviewImage());
            bodyObj.put("PREVIEW_TTL", data.getPreviewTitle());
            bodyObj.put("PREVIEW_GB", data.getPreviewGb());
            bodyObj.put("PREVIEW_LINK", data.getPreviewLink());

            itemObj.put("COMP_DETAIL", bodyObj);

        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return itemObj;
    }

    /**
     * Serializes a map item as a MAP component with its title, address and coordinates.
     */
    private JSONObject placeToJson(ModifyPostEditItem item) {
        JSONObject itemObj = new JSONObject();
        try {
            JSONObject bodyObj = new JSONObject();
            String compType = "MAP";
            itemObj.put("COMP_TYPE", compType);

            bodyObj.put("PLACE_TITLE", item.getPlaceTitle());
            bodyObj.put("PLACE", item.getPlace());
            // Coordinates are joined as "lat,lng", for example "37.5,127.0". A free-text place
            // with null coordinates gives "null,null".
            bodyObj.put("LOCATION", item.getLatitude() + "," + item.getLongitude());

            itemObj.put("COMP_DETAIL", bodyObj);

        } catch(Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return itemObj;
    }

    /**
     * Serializes one text block as a TEXT component, with the raw content plus the hashtags and
     * mentions extracted from it.
     */
    private JSONObject textToJson(String text) {
        JSONObject itemObj = new JSONObject();
        try {
            JSONObject bodyObj = new JSONObject();
            JSONArray hashArray = new JSONArray();
            JSONArray mentionArray = new JSONArray();

            // The tags and mentions are read from the raw content, so the formatting they appear
            // in must stay in the text sent.
            ArrayList<String> hashList = UIUtils.Mention.getHashTags(text);
            ArrayList<String> mentionList = UIUtils.Mention.getMentions(text);

            for ( int i = 0; i < hashList.size(); i++) {
                hashArray.put(hashList.get(i));
            }

            for (int j = 0; j < mentionList.size(); j++) {
                mentionArray.put(mentionList.get(j));
            }

            String compType = "TEXT";

            itemObj.put("COMP_TYPE", compType);

            bodyObj.put("CONTENTS", text);
            bodyObj.put("HASHTAGS", hashArray);
            bodyObj.put("MENTIONS", mentionArray);

            itemObj.put("COMP_DETAIL", bodyObj);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return itemObj;
    }

    /**
     * Content URIs ask the resolver for the type. Other URIs take the extension from the URL
     * string, lower-case it and look it up; an unknown or missing extension gives null.
     */
    private String getMimeType(Uri uri) {
        String mimeType = null;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            // getFileExtensionFromUrl returns "" when there is no extension, and the lookup then
            // yields null.
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Appends an item and inserts a type-2 separator before it unless the last item or the new
     * item has type 1. An empty list receives the item alone.
     */
    public void addItemWithSeparator(ArrayList<ModifyPostEditItem> list, final ModifyPostEditItem item) {
        final int separatorType = 2;

        if (list.size() == 0) {
            list.add(item);
        } else {
            ModifyPostEditItem lastItem = list.get(list.size() - 1);
            // For example, adding a type-3 item after a type-3 item adds a separator first, while
            // a type-1 item on either side adds none.
            if (lastItem.type != 1 && item.type != 1) {
                ModifyPostEditItem separatorItem;
                separatorItem = new ModifyPostEditItem();
                // Separator ids are the list size plus 100; for example, a list of one item gives
                // a separator id of 101.
                separatorItem.id = list.size() + 100;
                separatorItem.type = separatorType;
                list.add(separatorItem);
            }
            list.add(item);
        }
    }

    /**
     * Called when place search ends: it hides the search container and inserts a map item after
     * the cursor.
     */
    public void addPlaceItem(Place place, String v) {
        try {
            findViewById(R.id.containerSearchPlace).setVisibility(View.GONE);

            ModifyPostEditItem newItem = new ModifyPostEditItem();
            newItem.type = ModifyPostEditItem.TYPE_MAP;
            newItem.setId(editAdapter.nextId());

            // A Place supplies name, address and coordinates; the coordinates are converted
            // through FormatUtil.
            if (place != null) {
                newItem.setPlaceTitle(place.getName().toString());
                newItem.setPlace(place.getAddress().toString());
                newItem.setLatitude(FormatUtil.getLatitude(place.getLatLng()));
                newItem.setLongitude(FormatUtil.getLongitude(place.getLatLng()));
            } else {
                // Without a Place, the typed text becomes the title, with an empty address and
                // null coordinates.
                newItem.setPlaceTitle(v);

                newItem.setPlace("");
                newItem.setLatitude(null);
                newItem.setLongitude(null);
            }

            editAdapter.insertItemAfterCursor(newItem);
            editAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Ends the scroll lock set by scrollToItem.
     */
    public void enableLayoutScroll() {
        layoutManager.setScrollEnabled(true);
    }

}
