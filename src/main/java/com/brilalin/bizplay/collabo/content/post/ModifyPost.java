/*
 * Runs the screen for writing a new post, editing an existing one, or posting copied or shared
 * content into one or more projects. onCreate binds the views, and initViews picks the mode from
 * intent extras. Edit mode applies when a PostViewItem extra comes without IS_COPY, copy mode when
 * IS_COPY is present, share mode when IS_SHARE is present, and otherwise a new post opens with its
 * saved draft. requestPostInfo then starts server lookups whose replies in msgTrRecv fill in
 * mention participants, plan limits, blocked extensions, the maximum file size and upload
 * restrictions. Photos and files from the camera, multi-pick, document picker, file box or a share
 * intent collect in photoItems and attachItems, which two AttachFileListDialog instances and the
 * badges display. Save hands a create or update transaction to msgTrSend, and onDestroy writes or
 * removes the per-project draft in a serialized map file.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.linkedin.android.spyglass.ui.wrappers.PostEditorView;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ChatMessageImageItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.data.MentionDataModel;
import com.brilalin.bizplay.collabo.comm.extras.Extra_AttachFile;
import com.brilalin.bizplay.collabo.comm.extras.Extra_BuyingInformation;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ModifyPost;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewCallback;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewLayout;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.URLTextWatcher;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.customDialog.PostOpenSettingBottomDialog;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FilePathUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.AttachFileListDialog;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.UploadTranFile;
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
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 1. Class명 : ModifyPost.java
 * 2. 기능 : 게시물 작성 및 수정
 */
public class ModifyPost extends BaseActivity implements BizInterface, QueryTokenReceiver, LinkPreviewLayout.OnRemoveLinkPreviewLayoutListener, AttachFileListDialog.Callback {

    /**
     * Mention-aware editor; getOnlyMentionFormatMessage on it produces the text that is sent in
     * create and update requests and stored as the draft.
     */
    @BindView(R.id.editor) PostEditorView editor;

    /**
     * Holds at most one LinkPreviewLayout. showLinkPreview empties it before adding,
     * onLinkPreviewRemoved empties it, and URLTextWatcher also receives it in initViews.
     */
    @BindView(R.id.ll_DropLinkPreview) LinearLayout dropLinkPreview;        //LinkPreview
    @BindView(R.id.ll_BottomButton) LinearLayout ll_BottomButton;

    @BindView(R.id.tv_Title) TextView tv_Title;                 //제목

    @BindView(R.id.fl_Camera) FrameLayout fl_Camera;                    //카메라 첨부
    @BindView(R.id.iv_Attach) ImageView iv_Attach;                      //첨부파일 아이콘, 첨부유무에 따라 아이콘 변경
    @BindView(R.id.tv_AttachBadge) TextView tv_AttachBadge;             //파일첨부 카운트 표시

    @BindView(R.id.iv_Gallery) ImageView iv_Gallery;                    //갤러리 아이콘, 첨부유무에 따라 아이콘 변경
    @BindView(R.id.tv_GalleryBadge) TextView tv_GalleryBadge;           //파일첨부 카운트 표시

    @BindView(R.id.ll_TitleBar) RelativeLayout ll_TitleBar;                 //상단 타이틀 바

    @BindView(R.id.contentScrollView) ScrollView resizeView;

    /**
     * Tag passed with every SuggestionsResult handed to the editor, both from local suggestions
     * and from the delayed server search.
     */
    private static final String PARTICIPANT_TAG = "pariticipant-modifypost";

    @BindView(R.id.rl_Save) RelativeLayout rl_Save;
    @BindView(R.id.tvSave) TextView tvSave;

    @BindView(R.id.rootView) LinearLayout activityRootView;                             //최상위 레이아웃

    /**
     * First parsed from the stored preference in initViews, then replaced by the list in the
     * COLABO2_BUY_R001 reply. Non-empty getters on it switch features such as the file box choice,
     * upload prevention and the guest limit.
     */
    private FUNC_DEPLOY_LIST deployList;

    /**
     * Shared transport built in initViews with this activity as its BizInterface, so its replies
     * arrive in msgTrRecv; the mention search builds its own separate ComTran.
     */
    private ComTran comTran;

    /**
     * Its getCollaboSrno value keys the draft entries and names the target project in most
     * requests, so initViews must build it before any of those run.
     */
    private Extra_ModifyPost modifyPostExtra;
    private Extra_BuyingInformation buyingInfoExtra;
    private Extra_DetailView detailViewExtra;

    private PostViewItem postViewItem;
    private LinkPreviewData linkPreviewData;
    private AttachFileListDialog photoDialog;
    private AttachFileListDialog fileDialog;

    /**
     * The request codes 1 to 4 also appear as plain literals in requestPermission calls below; for
     * example, requestPermission(2, 3) uses the value of PERMISSION_REQUEST_OPEN_DOCUMENT as its
     * second argument.
     */
    private final int PERMISSION_REQUEST_ATTACH = 1;                        // 카메라 촬영을 위한 권한 체크 요청 코드
    private final int PERMISSION_REQUEST_MULTI_PICK = 2;                    // 다중 이미지 선택을 위한 권한 체크 요청 코드
    private final int PERMISSION_REQUEST_OPEN_DOCUMENT = 3;                 // SAF 파일첨부를 위한 권한 체크 요청 코드
    private final int PERMISSION_REQUEST_CAMERA = 4;                        // 카메라 촬영 전 저장소 권한 체크 요청 코드
    /**
     * Participant list from the first COLABO2_SENDIENCE_R101 reply; onQueryReceived puts it back
     * into mentionsLoader whenever a query uses the local path.
     */
    private TX_COLABO2_SENDIENCE_R101_RES_REC1 sendienceRecord;             //맨션을 위한 데이터

    /**
     * Result code for ProjectFileList; its result carries a FILE_LIST of ProjectFileData mapped
     * into attachItems.
     */
    private final int REQUEST_PROJECT_FILES = 200;                         // 전사 자료실 파일선택 액티비티
    /**
     * Draft keys are the project number plus a suffix. For project "123" the entries are "123"
     * (text), "123_LINK_PREVIEW", "123_PHOTO_FILE" and "123_ATTACH_FILE".
     */
    private final String LINK_PREVIEW_KEY_SUFFIX = "_LINK_PREVIEW";
    private final String PHOTO_FILE_KEY_SUFFIX = "_PHOTO_FILE";
    private final String ATTACH_FILE_KEY_SUFFIX = "_ATTACH_FILE";
    /**
     * Result code for ACTION_OPEN_DOCUMENT; onActivityResult sends its URI through the mime checks
     * and then attachFileFromUri.
     */
    private final int REQUEST_OPEN_DOCUMENT = 12321;
    /**
     * Caps photos and files separately. Multi-pick is told the remaining room, so with 7 photos
     * the picker gets a count of 13.
     */
    private final int MAX_ATTACH_COUNT = 20;
    /**
     * Bundle keys used by onSaveInstanceState and onRestoreInstanceState for the two attachment
     * lists.
     */
    private final String PHOTO_LIST_STATE_KEY = "photoitemlist";
    private final String ATTACH_LIST_STATE_KEY = "attachfileitemlist";

    /**
     * attachFileFromUri writes it, and the background copy reads it again in onPreExecute and
     * onPostExecute, so they use whatever value it holds when they run.
     */
    private String fileName;                                                // SAF 에서 선택한 파일의 이름

    /**
     * Source of unique photo ids. initViews renumbers loaded photos from 1, and each photo added
     * later takes the next value.
     */
    AtomicInteger photoIdCounter = new AtomicInteger(0);
    private ArrayList<PhotoFileItem> photoItems = new ArrayList<>();
    private ArrayList<AttachFileItem> attachItems = new ArrayList<>();

    private URLTextWatcher urlTextWatcher;

    /**
     * Participant total from the first COLABO2_SENDIENCE_R101 reply; a value above 100 sends
     * non-empty mention queries to the server search.
     */
    private int mentionCount = 0;                                           //맨션을 위한 카운트
    private boolean mentionEnabled = false;
    private boolean editMode = false;                                       //수정시  true

    /**
     * Decides the draft's fate in onDestroy. Discard actions and Save clear it so the stored draft
     * is removed; while true, a non-edit post is saved.
     */
    private boolean keepDraft = true;
    /**
     * Built only when IMPORT_FILE_BOX is non-empty, which is the same condition under which
     * showAttachChooser uses it. Index 0 opens the document picker and index 1 opens the file box.
     */
    private CharSequence[] dialogItems;

    /**
     * Save debounce; cleared when a save is sent and set back by enableSave 2000 ms after any Save
     * tap.
     */
    private boolean saveEnabled = true;
    private boolean pendingFlag = true;
    /**
     * Pending delayed server search for mentions. onQueryReceived cancels both the task and the
     * timer on each query, so only the last query typed within 500 ms reaches the server.
     */
    private TimerTask mentionTimerTask = null;
    private Timer mentionTimer = null;

    /**
     * Drafts of every project read from remainPostList.dat; saveDraft and removeDraft change only
     * the current project's keys and then rewrite the whole map to the file.
     */
    private HashMap<String, Object> draftMap = new HashMap<>();
    private MentionDataModel.MentionsLoader mentionsLoader;

    /**
     * Set by getCameraOutputUri each time the camera is launched, and read by the 9998 result to
     * find the captured image.
     */
    private String cameraImagePath = "";

    /**
     * Space-separated extensions from the FILE_EXTENSION_BLOCK reply, such as "exe bat " for two
     * records, checked through UIUtils.isBlockedExtension.
     */
    private String blockedExtensions = "";
    /**
     * Stays -1 until a COLABO2_FILESIZE_CONF_R001 reply carries a non-empty value; it is passed as
     * is to the UIUtils size checks.
     */
    private long maxFileSize = -1;                                         // 파일의 최대 용량

    /**
     * Upload restriction chosen from the COLABO2_GET_JOIN_STATE reply and applied only to files
     * from the document picker.
     */
    private enum EnumFileUploadExist{
        PASS,
        ONLY_PDF,
        ONLY_IMAGE
    }


    private boolean launchingExternal = false;                             // 외부 앱을 실행 중인지 확인하는 변수
    /**
     * Debounce for attach actions; delayEnableAttach sets it back after 1000 ms, and the attach
     * result handlers set it back as soon as an item is added.
     */
    private boolean attachEnabled = true;                                  // 디바운스를 위한 attach 버튼 클릭 여부 검사
    /**
     * Taken from the FLOW_FILE_SAVE_R001 reply. When false, the camera, gallery and attach buttons
     * open the restriction screen instead.
     */
    private boolean uploadAllowed = true;                                  // 업로드 가능 여부 ( true 업로드 가능 , false 업로드 불가능)
    /**
     * Share and copy modes both create a post through COLABO2_COMMT_C101 with copySrnoArray as the
     * target list, and both turn off mention suggestions.
     */
    private boolean shareMode = false;                                     // 공유 모드 여부
    /**
     * Read from the IS_DELIVERY extra in share mode; it only picks which toast the create reply
     * shows.
     */
    private boolean deliveryMode = false;

    private boolean copyMode = false;

    /**
     * JSON array of {"COLABO_SRNO": value} objects built from the PRJ_COLABO_REC extra, used as
     * the target list in share and copy modes.
     */
    private JSONArray copySrnoArray = new JSONArray();

    private EnumFileUploadExist fileUploadRestriction = EnumFileUploadExist.PASS; // 업로드 가능한 파일 종류 제한 (PDF, 이미지)


    /**
     * Clearing keepDraft before finish makes onDestroy remove this project's stored draft instead
     * of saving it.
     */
    private void discardPostOnBack(MaterialDialog dialog, DialogAction which) {
        keepDraft = false;
        finish();
    }

    /**
     * getCameraOutputUri creates a new file path and stores it in cameraImagePath, so the 9998
     * result reads the image just captured.
     */
    private void openCameraAfterPermission() {
        launchingExternal = true;
        PictureUtil.doTakePhotoAction(ModifyPost.this, getCameraOutputUri());
    }

    /**
     * Reached 300 ms after the storage grant in onRequestPermissionsResult, once the chained
     * camera permission check also returns its code.
     */
    private void openCameraAfterGrant() {
        launchingExternal = true;
        PictureUtil.doTakePhotoAction(ModifyPost.this, getCameraOutputUri());
    }

    /**
     * Finishing with keepDraft still true means a non-edit post is saved as a draft in onDestroy,
     * and an edit leaves the stored drafts untouched.
     */
    private void closeEditedPost(MaterialDialog dialog, DialogAction which) { finish(); }
    private void closePostConfirm(MaterialDialog dialog, DialogAction which) { finish(); }

    /**
     * Same as discardPostOnBack, but used by the title bar back button dialog.
     */
    private void discardPost(MaterialDialog dialog, DialogAction which) { keepDraft = false; finish(); }

    private void enableSave() { saveEnabled = true; }

    /**
     * Reached 300 ms after a camera button tap, once both permission checks return their codes.
     */
    private void openCameraFromClick() {
        launchingExternal = true;
        PictureUtil.doTakePhotoAction(ModifyPost.this, getCameraOutputUri());
    }

    private void enableAttach() { attachEnabled = true; }



    /**
     * The participant list is skipped in share mode, where onQueryReceived returns no suggestions.
     * The purchase-info reply starts up to three follow-up transactions, and each reply is handled
     * in msgTrRecv.
     */
    private void requestPostInfo() {
        if(!shareMode){
            msgTrSend("COLABO2_SENDIENCE_R101");
        }

        msgTrSend("COLABO2_BUY_R001");

        sendFileSaveRequest();
    }

    /**
     * Errors while building the JSON are logged, and the entries already added stay in
     * copySrnoArray.
     */
    private void loadCopySrnoList() {
        try {
            if(getIntent().hasExtra("PRJ_COLABO_REC")){
                ArrayList<String> copyData = getIntent().getStringArrayListExtra("PRJ_COLABO_REC");

                // Each project number becomes one {"COLABO_SRNO": value} object, so two numbers
                // give a two-element array.
                for(String colaboSrno : copyData){

                    copySrnoArray.put(new JSONObject().put("COLABO_SRNO", colaboSrno));
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(),e);
        }
    }

    /**
     * Its reply sets uploadAllowed, which gates the camera, gallery and attach buttons.
     */
    private void sendFileSaveRequest() {
        try {
            TX_FLOW_FILE_SAVE_R001_REQ req_data = new TX_FLOW_FILE_SAVE_R001_REQ(this, "FLOW_FILE_SAVE_R001");

            req_data.setUserId(BizPref.Config.getUserId(this));
            req_data.setRgsnDttm(BizPref.Config.getRgsnDttm(this));

            comTran.requestWithCommonUrl("FLOW_FILE_SAVE_R001", req_data.getSendMessage(), false);
        }
        catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(),e);
        }
    }

    /**
     * LinkPreview Callback
     */
    private LinkPreviewCallback linkPreviewCallback = new LinkPreviewCallback() {
        @Override
        public void onLinkPreviewLoaded(LinkPreviewData linkPreviewData, boolean draw) {
            // Stored so that create, update and saveDraft include the link fields; with draw false
            // the data is kept but the preview is not drawn.
            ModifyPost.this.linkPreviewData = linkPreviewData;

            if(draw) showLinkPreview();
        }

        @Override
        public void onLinkPreviewCleared() {  }
    };

    /**
     * Uses its own ComTran with an adapter so the reply bypasses msgTrRecv and leaves
     * mentionCount, mentionEnabled and sendienceRecord unchanged. The server filters by the typed
     * word, and the result is pushed to the editor asynchronously.
     */
    private void requestMentionSuggestions(QueryToken queryToken) {
        try {
            TX_COLABO2_SENDIENCE_R101_REQ req_data = new TX_COLABO2_SENDIENCE_R101_REQ(this, "COLABO2_SENDIENCE_R101");

            req_data.setUserId(BizPref.Config.getUserId(this));
            req_data.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            req_data.setColaboSrno(modifyPostExtra.params.getCollaboSrno());
            req_data.setFilterType("");
            req_data.setSearchWord(queryToken.getQueryText());

            ComTran _comTran = new ComTran(this, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object data) {
                    try {

                        // The spinner started in onQueryReceived is hidden before parsing, so it
                        // closes even if parsing then throws.
                        editor.hideSearching();

                        TX_COLABO2_SENDIENCE_R101_RES res_data = new TX_COLABO2_SENDIENCE_R101_RES(ModifyPost.this, data, "COLABO2_SENDIENCE_R101");
                        TX_COLABO2_SENDIENCE_R101_RES_REC1 sendienceRec = new TX_COLABO2_SENDIENCE_R101_RES(ModifyPost.this, data, "COLABO2_SENDIENCE_R101").getRecord();

                        // The participants from this search replace the ones loaded at start,
                        // until the local branch of onQueryReceived sets sendienceRecord back.
                        mentionsLoader.setData(sendienceRec, res_data.getMentionYn().equals("Y") ? true : false);
                        // The loader now holds only the server-filtered participants, and
                        // getSuggestions narrows them further by the same token.
                        List<MentionDataModel> mentionDataModelList = mentionsLoader.getSuggestions(queryToken);
                        SuggestionsResult result = new SuggestionsResult(queryToken, mentionDataModelList);
                        editor.onSuggestionsResult(result, ModifyPost.PARTICIPANT_TAG);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(),e);
                    }
                }
            });

            _comTran.requestWithCommonUrl("COLABO2_SENDIENCE_R101", req_data.getSendMessage(), false);
        }
        catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(),e);
        }
    }

    /**
     * Clearing first keeps at most one preview on screen; the view is rebuilt from linkPreviewData
     * each time.
     */
    private void showLinkPreview() {
        dropLinkPreview.removeAllViews();

        LinkPreviewLayout linkPreview = new LinkPreviewLayout(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        linkPreview.setLayoutParams(param);
        linkPreview.setViewType(LinkPreviewLayout.ViewTYPE.WRITE);
        linkPreview.setLinkPreviewData(linkPreviewData);
        linkPreview.setOnRemoveLinkPreviewLayout(this);
        linkPreview.refresh();

        dropLinkPreview.addView(linkPreview);
    }

    /**
     * Clearing linkPreviewData keeps the removed link out of create, update and the saved draft.
     */
    @Override public void onLinkPreviewRemoved() {
        if (dropLinkPreview != null) {
            dropLinkPreview.removeAllViews();
            linkPreviewData = null;
        }
    }

    /**
     * The dialog's list is copied into the existing list object with clear and addAll, so the
     * field keeps the same instance.
     */
    @Override
    public void onFilesChanged(ArrayList<AttachFileItem> items) {
        attachItems.clear();
        attachItems.addAll(items);
        refreshAttachBadges();
    }

    @Override
    public void onPhotosChanged(ArrayList<PhotoFileItem> items) {
        photoItems.clear();
        photoItems.addAll(items);
        refreshAttachBadges();
    }

    /**
     * The cap is checked before the debounce, so at 20 photos the dialog appears even while attach
     * is locked.
     */
    @Override
    public void onPhotoPickRequested() {
        if (photoItems.size() >= MAX_ATTACH_COUNT) {

            new MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(R.string.WPOST_A_011)
                    .positiveText(R.string.ANOT_A_001)
                    .show();
            return;
        }
        if (attachEnabled) {
            attachEnabled = false;
            // The picker opens only when requestPermission returns the requested code; otherwise
            // onRequestPermissionsResult opens it after a grant.
            if (requestPermission(PERMISSION_REQUEST_MULTI_PICK, PERMISSION_REQUEST_MULTI_PICK) == PERMISSION_REQUEST_MULTI_PICK) {
                Intent intent = new Intent("team.flow.ktflow.bizplay.collabo.ACTION_MULTIPLE_PICK");
                // Remaining room sent to the picker; for example, 5 existing photos leave a count
                // of 15.
                intent.putExtra("cnt", MAX_ATTACH_COUNT - photoItems.size());
                startActivityForResult(intent, 9999);
                launchingExternal = true;
            }
            // Runs whether or not permission was already granted, so attach is unlocked again 1000
            // ms later in both cases.
            delayEnableAttach();
        }
    }

    @Override
    public void onFilePickRequested() {
        // Only the cap is checked here; showAttachChooser itself locks attachEnabled and schedules
        // the unlock.
        if (attachItems.size() >= MAX_ATTACH_COUNT) {

            new MaterialDialog.Builder(this)
                    .title(R.string.ANOT_A_000)
                    .content(R.string.WPOST_A_011)
                    .positiveText(R.string.ANOT_A_001)
                    .show();
            return;
        }
        if (attachEnabled) {
            showAttachChooser();
        }
    }

    /**
     * A type of "M" shows the WPOST_A_003 title and any other value shows WPOST_A_002. The stored
     * range type is sent as the range in create and update requests.
     */
    public void setPostType(String type){
        postViewItem.setRangeType(type);

        if("M".equals(type)){
            tv_Title.setText(R.string.WPOST_A_003);
        }
        else{
            tv_Title.setText(R.string.WPOST_A_002);
        }
    }

    /**
     * Each badge shows its list's size, and each icon switches to its selected drawable when the
     * list is non-empty; exceptions are logged so a missing view does not stop the caller.
     */
    public void refreshAttachBadges() {
        try {
            UIUtils.setBadgeText(tv_AttachBadge, String.valueOf(attachItems.size()));

            if (attachItems.size() > 0) {
                iv_Attach.setBackgroundResource(R.drawable.ico_022_s);
            } else {
                iv_Attach.setBackgroundResource(R.drawable.ico_attach);
            }

            UIUtils.setBadgeText(tv_GalleryBadge, String.valueOf(photoItems.size()));

            if (photoItems.size() > 0) {
                iv_Gallery.setBackgroundResource(R.drawable.ico_023_s);
            } else {
                iv_Gallery.setBackgroundResource(R.drawable.ico_photo);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(),e);
        }

    }

    /**
     * Called by the editor only after msgTrRecv registers this receiver, so mentionsLoader already
     * exists. Queries that do not start with "@" reuse whatever data the loader holds.
     */
    @Override
    public List<MentionDataModel> onQueryReceived(@NonNull QueryToken queryToken) {
        // In share and copy modes no suggestions are computed and the editor receives no result.
        if(!shareMode && !copyMode) {
            List<MentionDataModel> buckets = new ArrayList<>();

            // Cancelling the previous task and timer on every keystroke restarts the 500 ms
            // window, so typing "@ki" quickly sends one search for "ki".
            if (mentionTimerTask != null) {
                mentionTimerTask.cancel();
            }

            if (mentionTimer != null) {
                mentionTimer.cancel();
            }

            if (queryToken.getRawText().startsWith("@")) {
                // When mentionCount is over 100 and queryToken.getQueryText() is non-empty, suggestions come
                // from a delayed server search. Otherwise they come from the list loaded by
                // COLABO2_SENDIENCE_R101. Example: a count of 101 takes the server path, 100 the
                // local one.
                if (mentionCount > 100 && queryToken.getQueryText().length() > 0) {
                    editor.showSearching();
                    mentionTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                ModifyPost.this.runOnUiThread(() -> requestMentionSuggestions(queryToken));
                            } catch (Exception e) {
                                PrintLog.printException(getClass().getCanonicalName(), e);
                            }
                        }
                    };
                    mentionTimer = new Timer();
                    mentionTimer.schedule(mentionTimerTask, 500);

                    // Emptying the loader means the immediate result below carries no stale names
                    // while the server search is pending.
                    mentionsLoader.clear();
                }
                else{
                    editor.hideSearching();
                    // Restores the full participant list, which a previous server search may have
                    // replaced.
                    mentionsLoader.setData(sendienceRecord, mentionEnabled);
                }
            }
            PrintLog.printSingleLog("sds","Modifypost // onQueryReceived // queryToken >> " + queryToken.toString());

            // The same list is both pushed to the editor under PARTICIPANT_TAG and returned to the
            // caller.
            List<MentionDataModel> mentionDataModelList = mentionsLoader.getSuggestions(queryToken);
            SuggestionsResult result = new SuggestionsResult(queryToken, mentionDataModelList);
            editor.onSuggestionsResult(result, ModifyPost.PARTICIPANT_TAG);

            buckets = mentionDataModelList;

            return buckets;
        }
        else{
            return new ArrayList<MentionDataModel>();
        }
    }

    @Override
    public void onPhotoItemSelected(PhotoFileItem item, int position) {
        try {
            // A "Y" limit flag opens the upgrade restriction screen instead of any viewer.
            if(item.getLimitYn().equals("Y")) {
                showRestrictionScreen(getString(R.string.UPGRADE_A_006), UIUtils.makeHighlightText(getString(R.string.UPGRADE_A_007), getString(R.string.UPGRADE_A_008), "#216DD9"));
                return ;
            }

            // With the file viewer enabled, the photo opens in BizBrowser and is passed as an
            // AttachFileItem via CommonUtil.
            if(Conf.USE_FILE_VIEWER){
                Intent intent = new Intent(this, BizBrowser.class);
                intent.putExtra("URL", item.getImageUrl());
                intent.putExtra("FID", item.getFileId());
                intent.putExtra("FILE_ITEM", (Parcelable) CommonUtil.toAttachFileItem(item)); // PhotoFileItem 을 AttachFileItem 으로 변경

                intent.putExtra("TITLE", item.getFileName());
                startActivity(intent);
                return ;
            }


            // The whole photo list is handed to ProjectPictureView through getCollabo(), and the
            // viewer opens at the tapped position with editing turned off.
            ArrayList<ProjectFileData> list = CommonUtil.toProjectFileList(photoItems);
            getCollabo().setProjectFileList(list);

            Intent intent = new Intent(this, ProjectPictureView.class);

            Extra_ProjectPicture extraProjectPicture = new Extra_ProjectPicture(this);
            extraProjectPicture.params.setSelectedIndex(position);
            extraProjectPicture.params.setTotalCount(photoItems.size());
            extraProjectPicture.params.setEditable(false);

            intent.putExtras(extraProjectPicture.getBundle());
            startActivity(intent);

        }
        catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(),e);
        }
    }

    /**
     * Left empty, so a failed transaction changes no state here; the save and attach locks come
     * back only through their timers.
     */
    @Override
    public void msgTrError(String trcode) throws Exception {

    }

    @Override
    public void msgTrCancel(String trcode) {
    }

    /**
     * Central reply handler for every transaction sent through comTran. Any exception in a branch,
     * such as a non-numeric total count, shows the generic error dialog.
     */
    @Override
    public void msgTrRecv(String trcode, Object data) {
        try {


            // This reply comes from the direct comTran path used when there are no attachments.
            // The toast depends on the mode, then listeners are notified and the screen finishes
            // with RESULT_OK.
            if (trcode.equals("COLABO2_COMMT_C101")) {
                if(copyMode){
                    showToast(getString(R.string.WPOST_A_017));
                }
                else if(shareMode){
                    if(deliveryMode){
                        showToast(getString(R.string.CHAT_A_128));
                    }
                    else {
                        showToast(getString(R.string.COPY_A_012));
                    }
                }

                TX_COLABO2_COMMT_C101_RES res_data = new TX_COLABO2_COMMT_C101_RES(this, data, trcode);

                sendDataChangedPost(this, trcode, res_data.getColaboSrno(), res_data.getCommtSrno());

                setResult(RESULT_OK);
                finish();
            }
            else if (trcode.equals("COLABO2_COMMT_U101")) {
                sendDataChangedPost(this, trcode, modifyPostExtra.params.getCollaboSrno(), modifyPostExtra.params.getCommtSrno());
                finish();
            }
            else if (trcode.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_RES res_data = new TX_COLABO2_SENDIENCE_R101_RES(this, data, trcode);
                // parseInt throws on an empty or non-numeric total, which skips the rest of this
                // branch and leaves mentions unregistered.
                mentionCount = Integer.parseInt(res_data.getTotalCount());
                mentionEnabled = res_data.getMentionYn().equals("Y") ? true : false;

                sendienceRecord = new TX_COLABO2_SENDIENCE_R101_RES(this, data, "COLABO2_SENDIENCE_R101").getRecord();

                mentionsLoader = new MentionDataModel.MentionsLoader();
                mentionsLoader.setData(sendienceRecord, mentionEnabled);

                // The query receiver is registered only here, after mentionsLoader is built, so onQueryReceived
                // is not reached through this registration before the participant list exists.
                editor.setQueryTokenReceiver(this);
            } else if (trcode.equals("COLABO2_BUY_R001")) {
                // Plan data is copied into buyingInfoExtra, where the size checks read the buy
                // type and new photo items read the storage type.
                TX_COLABO2_BUY_R001_RES res_data = new TX_COLABO2_BUY_R001_RES(this, data, trcode);
                buyingInfoExtra.params.setBuyYn(res_data.getBuyYn());
                buyingInfoExtra.params.setFileSizeLimit(res_data.getFileSizeLimit());
                buyingInfoExtra.params.setUserLimit(res_data.getUserLimit());

                // Replaces the deploy list read from preferences, so later feature checks use the
                // server's current flags.
                deployList = parseFuncDeployList(res_data.getFuncDeployList());

                if(!TextUtils.isEmpty(deployList.getFILE_EXTENSION_BLOCK())) {
                    msgTrSend("COLABO2_FILE_EXTENSION_BLOCK_R001");
                }

                if(!TextUtils.isEmpty(deployList.getAD_FILE_UPLOAD())) {
                    msgTrSend("COLABO2_FILESIZE_CONF_R001");
                }

                // The join-state lookup runs only when both its deploy flag and Conf.UPLOAD_LIMIT
                // are set.
                if (!TextUtils.isEmpty(deployList.getKT_UPLOAD_LIMIT()) && Conf.UPLOAD_LIMIT) {
                    msgTrSend("COLABO2_GET_JOIN_STATE");
                }
            } else if(trcode.equals("FLOW_FILE_SAVE_R001")) {
                TX_FLOW_FILE_SAVE_R001_RES res_data = new TX_FLOW_FILE_SAVE_R001_RES(this, data, trcode);

                // Any value other than "N", including an empty one, blocks uploads.
                uploadAllowed = res_data.getRestrictYn().equals("N");
            }
            else if(trcode.equals("COLABO2_FILE_EXTENSION_BLOCK_R001")){
                // Each record adds its extension and a space. The string is appended to and never
                // reset, so a second reply would add the same extensions again.
                TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC blockRec = new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES(this, data, trcode).getRec();

                if(blockRec.getLength() > 0){
                    blockRec.moveFirst();

                    while (!blockRec.isEOR()) {
                        blockedExtensions = blockedExtensions + blockRec.getExtension() + " ";
                        blockRec.moveNext();
                    }
                }
            }
            else if(trcode.equals("COLABO2_FILESIZE_CONF_R001")){
                TX_COLABO2_FILESIZE_CONF_R001_RES res_data = new TX_COLABO2_FILESIZE_CONF_R001_RES(this, data, trcode);

                // An empty value leaves maxFileSize at its previous value, which is -1 unless set
                // before.
                if(TextUtils.isEmpty(res_data.getMaxFileSize())){
                    return ;
                }

                maxFileSize = Long.parseLong(res_data.getMaxFileSize());


            } else if (trcode.equals("COLABO2_GET_JOIN_STATE")) {
                // When the user has joined and both Conf flags are on, ONLY_PDF wins because it is
                // tested first.
                TX_COLABO2_GET_JOIN_STATE_RES res_data = new TX_COLABO2_GET_JOIN_STATE_RES(this, data, trcode);

                if ("Y".equals(res_data.getJoinYn()) && Conf.PDF_UPLOAD_LIMIT) {
                    fileUploadRestriction = EnumFileUploadExist.ONLY_PDF;
                } else if ("Y".equals(res_data.getJoinYn()) && Conf.UPLOAD_LIMIT) {
                    fileUploadRestriction = EnumFileUploadExist.ONLY_IMAGE;
                } else {
                    fileUploadRestriction = EnumFileUploadExist.PASS;
                }
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Builds and sends each request by transaction code. Create and update either go straight
     * through comTran or hand off to UploadTranFile when any photo or file is attached.
     */
    @Override
    public void msgTrSend(String trcode) {
        try {


            if (trcode.equals("COLABO2_COMMT_C101")) {
                TX_COLABO2_COMMT_C101_REQ req_data = new TX_COLABO2_COMMT_C101_REQ(this, trcode);

                req_data.setUserId(BizPref.Config.getUserId(this));
                req_data.setRgsnDttm(BizPref.Config.getRgsnDttm(this));

                // Share and copy modes post to every project in copySrnoArray.
                if(shareMode || copyMode){
                    req_data.setColaboRec(copySrnoArray);

                    // Each photo's file id is cut to the text after its last ":", and the item is
                    // changed in place. For example, "a:b:XYZ" becomes "XYZ", and an id with no
                    // colon is left alone.
                    for(PhotoFileItem item : photoItems){
                        String fullName = item.getFileId();
                        String simpleName = fullName;

                        if(fullName.contains(":")){
                            simpleName = fullName.substring(fullName.lastIndexOf(":") + 1);

                            item.setFileId(simpleName);
                        }
                    }
                }
                else{
                    // A normal new post targets only the current project, as a one-element array.
                    JSONArray array = new JSONArray();

                    array.put(new JSONObject().put("COLABO_SRNO", modifyPostExtra.params.getCollaboSrno()));

                    req_data.setColaboRec(array);
                }

                req_data.setContents(editor.getOnlyMentionFormatMessage());
                // The comment type is the fixed string "0" in both create and update.
                req_data.setCommtType("0");

                req_data.setRangeType(postViewItem.getRangeType());

                // The seven link fields are sent only when a preview is present; removing the
                // preview clears linkPreviewData.
                if (linkPreviewData != null) {
                    req_data.setLinkUrl(linkPreviewData.getPreviewLink());
                    req_data.setLinkTitle(linkPreviewData.getPreviewTitle());
                    req_data.setLinkDescription(linkPreviewData.getPreviewContent());
                    req_data.setLinkImage(linkPreviewData.getPreviewImage());
                    req_data.setLinkDomain(linkPreviewData.getPreviewGb());
                    req_data.setLinkVideo(linkPreviewData.getPreviewVideo());
                    req_data.setLinkType(linkPreviewData.getPreviewType());
                }

                // Without attachments the reply returns to msgTrRecv. With attachments,
                // UploadTranFile takes over with a null callback, and the screen finishes with
                // RESULT_OK without waiting for the upload.
                if(photoItems.size() == 0 && attachItems.size() == 0) {
                    comTran.requestWithCommonUrl(trcode, req_data.getSendMessage(), true);
                }
                else{
                    if(copyMode){
                        new UploadTranFile(this, null).uploadCopyPost(req_data, "FLOW_UPLOAD_C001" , photoItems, attachItems, modifyPostExtra.params.getCollaboSrno());
                    }
                    else if(shareMode) {
                        new UploadTranFile(this, null).uploadSharePost(req_data, "FLOW_UPLOAD_C001" , photoItems, attachItems, modifyPostExtra.params.getCollaboSrno());
                    }else{
                        new UploadTranFile(this, null).uploadNewPost(req_data, "FLOW_UPLOAD_C001" , photoItems, attachItems, modifyPostExtra.params.getCollaboSrno());
                    }
                    setResult(RESULT_OK);
                    finish();
                }
            }
            else if (trcode.equals("COLABO2_COMMT_U101")) {
                // The update is sent to the original project and post numbers from the intent
                // extras.
                TX_COLABO2_COMMT_U101_REQ req_data = new TX_COLABO2_COMMT_U101_REQ(this, trcode);

                req_data.setUserId(BizPref.Config.getUserId(this));
                req_data.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req_data.setContents(editor.getOnlyMentionFormatMessage());
                req_data.setColaboSrno(modifyPostExtra.params.getCollaboSrno());
                req_data.setCommtSrno(modifyPostExtra.params.getCommtSrno());
                req_data.setCommtType("0");
                req_data.setRangeType(postViewItem.getRangeType());

                if (linkPreviewData != null) {
                    req_data.setLinkUrl(linkPreviewData.getPreviewLink());
                    req_data.setLinkTitle(linkPreviewData.getPreviewTitle());
                    req_data.setLinkDescription(linkPreviewData.getPreviewContent());
                    req_data.setLinkImage(linkPreviewData.getPreviewImage());
                    req_data.setLinkDomain(linkPreviewData.getPreviewGb());
                    req_data.setLinkVideo(linkPreviewData.getPreviewVideo());
                    req_data.setLinkType(linkPreviewData.getPreviewType());
                }

                // To-do posts resend their items as JSON; the title comes from the first item only
                // when its type is 2.
                if("Y".equals(postViewItem.getTodoYn())){
                    ArrayList<ToDoItemData> items = postViewItem.getToDoItems();

                    req_data.setTodoYn("Y");

                    if(items.size() > 0){
                        if(items.get(0).getItemType() == 2) {
                            req_data.setTodoTitle(items.get(0).getTitle());
                        }
                    }
                    req_data.setTodoList(new ToDoDataProvider().toJson(items));
                }
                else{
                    req_data.setTodoYn("N");
                }

                // With attachments, the upload is handed off and the screen finishes with
                // RESULT_CANCELED, unlike the create path.
                if(photoItems.size() == 0 && attachItems.size() == 0) {
                    comTran.requestWithCommonUrl(trcode, req_data.getSendMessage(), true);
                }
                else{
                    new UploadTranFile(this, null).uploadModifyPost(req_data, "FLOW_UPLOAD_C001", photoItems, attachItems);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
            else if (trcode.equals("COLABO2_SENDIENCE_R101")) {
                // Initial participant list with no search word; the reply in msgTrRecv builds
                // mentionsLoader and registers the query receiver.
                TX_COLABO2_SENDIENCE_R101_REQ req_data = new TX_COLABO2_SENDIENCE_R101_REQ(this, trcode);

                req_data.setUserId(BizPref.Config.getUserId(this));
                req_data.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req_data.setColaboSrno(modifyPostExtra.params.getCollaboSrno());
                req_data.setFilterType("");

                comTran.requestWithCommonUrl(trcode, req_data.getSendMessage(), false);
            }
            else if (trcode.equals("COLABO2_BUY_R001")) {
                TX_COLABO2_BUY_R001_REQ req_data = new TX_COLABO2_BUY_R001_REQ(this, trcode);

                req_data.setUserId(BizPref.Config.getUserId(this));
                req_data.setRgsnDttm(BizPref.Config.getRgsnDttm(this));

                comTran.requestWithCommonUrl(trcode, req_data.getSendMessage(), false);
            }
            else if(trcode.equals("COLABO2_FILE_EXTENSION_BLOCK_R001")){
                TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ req_data = new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ(this, trcode);

                req_data.setUserId(BizPref.Config.getUserId(this));
                req_data.setRgsnDttm(BizPref.Config.getRgsnDttm(this));

                comTran.requestWithCommonUrl(trcode, req_data.getSendMessage(), false);
            }
            else if(trcode.equals("COLABO2_FILESIZE_CONF_R001")){
                // Unlike the other requests, this one identifies the caller by company, channel
                // and user key from preferences.
                TX_COLABO2_FILESIZE_CONF_R001_REQ req_data = new TX_COLABO2_FILESIZE_CONF_R001_REQ(this, trcode);

                req_data.setCompanyId(BizPref.Config.getUseInttId(this));
                req_data.setChannelId(BizPref.Config.getChannelId(this));
                req_data.setUserKey(BizPref.Config.getPtlId(this));

                comTran.requestWithCommonUrl(trcode, req_data.getSendMessage(), false);
            } else if (trcode.equals("COLABO2_GET_JOIN_STATE")) {
                // Asks about the current project with the fixed target type "PROJECT" and state
                // code "A02"; the reply sets fileUploadRestriction.
                TX_COLABO2_GET_JOIN_STATE_REQ req_data = new TX_COLABO2_GET_JOIN_STATE_REQ(this, trcode);

                req_data.setUserId(BizPref.Config.getUserId(this));
                req_data.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
                req_data.setTargetType("PROJECT");
                req_data.setTargetSrno(modifyPostExtra.params.getCollaboSrno());
                req_data.setStateCode("A02");

                comTran.requestWithCommonUrl(trcode, req_data.getSendMessage(), false);
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }

    }

    /**
     * Side effect: each call creates a new JPEG path and overwrites cameraImagePath, so only the
     * latest launch's image is found on return.
     */
    public Uri getCameraOutputUri() {
        cameraImagePath = CommonUtil.createJpegFilePath(this);
        return CommonUtil.getUriForPath(getApplicationContext(), cameraImagePath);
    }

    /**
     * Any non-OK result returns at once, leaving attachEnabled to be restored by its 1000 ms
     * timer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        try {
            switch (requestCode) {
                case REQUEST_OPEN_DOCUMENT:
                    if (data == null) {
                        return;
                    }

                    try {
                        Uri uri = data.getData();
                        String mimeType = getMimeType(uri);
                        PrintLog.printSingleLog("sds","mimeType >> " + mimeType + " // uri >> " + uri);
                        PrintLog.printSingleLog("sds","camera // file path >> " + uri.getPath() + " // mimeType >> " + mimeType);

                        // Restrictions match substrings of the mime type. "application/pdf" passes
                        // ONLY_PDF but fails ONLY_IMAGE, and "image/png" passes both.
                        if (fileUploadRestriction == EnumFileUploadExist.ONLY_PDF && !(mimeType.contains("pdf") || mimeType.contains("image"))) {
                            UIUtils.CollaboToast.makeText(this, getString(R.string.PRJDETAIL_A_127), Toast.LENGTH_SHORT).show();
                            return;
                        } else if (fileUploadRestriction == EnumFileUploadExist.ONLY_IMAGE && !(mimeType.contains("image"))) {
                            UIUtils.CollaboToast.makeText(this, getString(R.string.PRJDETAIL_A_128), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if(mimeType == null){
                            UIUtils.CollaboToast.makeText(this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
                            return ;
                        }

                        // The intent's flags are masked down to the read and write grant bits
                        // before being persisted; a SecurityException is only logged and the file
                        // is still attached.
                        int takeFlags = data.getFlags();
                        takeFlags &= (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        try {
                            getContentResolver().takePersistableUriPermission(uri, takeFlags);
                        } catch (SecurityException e) {
                            PrintLog.printException(getClass().getCanonicalName(),e);
                        }

                        // Name, size, size limit and extension checks all happen inside
                        // attachFileFromUri.
                        attachFileFromUri(uri, mimeType);
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(),e);
                        UIUtils.CollaboToast.makeText(this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REQUEST_PROJECT_FILES:
                    if (data == null) return;

                    // Every selected file is appended with no count check here; the current count
                    // was passed to ProjectFileList as FILE_COUNT.
                    ArrayList<ProjectFileData> list = data.getParcelableArrayListExtra("FILE_LIST");

                    for (ProjectFileData project : list) {
                        AttachFileItem item = new AttachFileItem();

                        item.setFilePath(project.getAtchUrl());                                  // ProjectFileData -> AttachFileItem filePath
                        item.setRealPath(project.getAtchUrl());                                  // ProjectFileData -> AttachFileItem realPath
                        item.setFileUri(item.getFilePath());                                      // ProjectFileData -> AttachFileItem filePath -> FileURI 형태 만들기
                        item.setFileName(project.getOrcpFileNm());                                  // ProjectFileData -> AttachFileItem fileName
                        item.setSize(project.getFileSize());                                      // ProjectFileData -> AttachFileItem size
                        // An empty size becomes 0; a non-numeric one throws and reaches the outer
                        // error dialog.
                        item.setFileSize(TextUtils.isEmpty(project.getFileSize()) ? 0 : Integer.parseInt(project.getFileSize())); // ProjectFileData -> AttachFileItem fileSize
                        item.setFileKey(project.getRandKey());                                    // ProjectFileData -> AttachFileItem fileKey
                        item.setPhotoType(false);                                                 // ProjectFileData -> AttachFileItem PhotoType false
                        item.setFileSrno(project.getAtchSrno());
                        item.setFileDate(project.getRgsnDttm());                                  // ProjectFileData -> AttachFileItem fileDate
                        item.setFileOwner(project.getRgsrNm());                                // ProjectFileData -> AttachFileItem fileOwner

                        attachItems.add(item);
                    }


                    // The file dialog is shown only when it is not already visible, and the photo
                    // dialog is dismissed first so that only one list is open.
                    fileDialog.setFileItems(attachItems);

                    if (!fileDialog.isVisible()) {
                        // 다이얼로그 중복 표시 방지
                        if (photoDialog.isVisible()) {
                            photoDialog.dismiss();
                        }

                        fileDialog.show(getSupportFragmentManager(), fileDialog.getTag());
                    }

                    refreshAttachBadges();

                    break;
                case 9999:
                    try {
                        // Every path is validated before anything is added, so one missing,
                        // blocked or oversized file rejects the whole selection.
                        String[] allPath = data.getStringArrayExtra("all_path");

                        // 파일이 존재하지 않다면 등록 실패
                        for(String path : allPath){
                            File file = new File(path);

                            if (!file.exists()) {
                                UIUtils.CollaboToast.makeText(this, getString(R.string.CHAT_A_026), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            String fileName = file.getName();
                            String extension = FilenameUtils.getExtension(fileName);

                            if(UIUtils.isBlockedExtension(extension, blockedExtensions)){
                                UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                                return ;
                            }

                            if (UIUtils.isOverFileSize(this, file.length(), maxFileSize)){
                                return ;
                            }
                        }

                        for (int i = 0; i < allPath.length; i++) {
                            if (UIUtils.isVideoFile(allPath[i])) {
                                attachFileFromUri(Uri.parse("file://" + allPath[i]),"/mp4");
                            } else {
                                PhotoFileItem item = new PhotoFileItem();

                                item.setImageUrl("file://" + allPath[i]);
                                item.setFilePath(allPath[i]);
                                item.setLocal(true);
                                // Ids keep increasing from photoIdCounter, so they stay unique
                                // across picks and loaded drafts.
                                item.setId(photoIdCounter.incrementAndGet());
                                item.setFileId("");
                                item.setFileKey("");
                                item.setThumbnailUrl(item.getImageUrl());
                                item.setStorageType(buyingInfoExtra.params.getStorageType());
                                item.setFileSrno("");

                                photoItems.add(item);
                            }
                        }

                        photoDialog.setPhotoItems(photoItems);

                        // The dialog opens only if at least one photo exists, which excludes a
                        // selection made only of videos.
                        if (!photoDialog.isVisible() && photoItems.size() > 0) {
                            // 다이얼로그 중복 표시 방지
                            if(fileDialog.isVisible()){
                                fileDialog.dismiss();
                            }

                            photoDialog.show(getSupportFragmentManager(), photoDialog.getTag());
                        }

                        // Unlocks attach at once instead of waiting for the 1000 ms timer.
                        attachEnabled = true;

                        refreshAttachBadges();
                    } catch (Exception e) {
                        ErrorUtils.showError(this, "오류가 발생하였습니다", e);
                    }
                    break;
                case 9998:
                    try {
                        // cameraImagePath was set by getCameraOutputUri when the camera launched;
                        // the photo count cap was checked before launch, not here.
                        File imgFile = new File(cameraImagePath);

                        String fileName = imgFile.getName();
                        String extension = FilenameUtils.getExtension(fileName);

                        if(UIUtils.isBlockedExtension(extension, blockedExtensions)){
                            UIUtils.CollaboToast.makeText(this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                            return ;
                        }

                        if (UIUtils.isOverFileSize(this, imgFile.length(), maxFileSize)) {
                            return ;
                        }

                        PhotoFileItem item = new PhotoFileItem();

                        item.setImageUrl("file://" + cameraImagePath);
                        item.setFilePath(cameraImagePath);
                        item.setLocal(true);
                        item.setId(photoIdCounter.incrementAndGet());
                        item.setFileId("");
                        item.setFileKey("");
                        item.setThumbnailUrl(item.getImageUrl());
                        item.setStorageType(buyingInfoExtra.params.getStorageType());
                        item.setFileSrno("");

                        photoItems.add(item);

                        photoDialog.setPhotoItems(photoItems);

                        if (!photoDialog.isVisible()) {
                            // 다이얼로그 중복 표시 방지
                            if(fileDialog.isVisible()){
                                fileDialog.dismiss();
                            }
                            photoDialog.show(getSupportFragmentManager(), photoDialog.getTag());
                        }
                        attachEnabled = true;
                        refreshAttachBadges();
                    } catch (Exception e) {
                        ErrorUtils.showError(this, "오류가 발생하였습니다", e);
                    }
                    break;
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Fills fileName and a size, rejects an empty name, then either attaches the URI directly or
     * first copies the content into the app's external files directory when the size is unknown.
     */
    private void attachFileFromUri(Uri uri, String mimeType) throws Exception {
        fileName = "";
        long fileSize;

        // For content URIs, the display name and size come from the provider's first row; with no
        // row the size is 0 and the name stays empty, so the file is rejected below.
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                fileName = cursor.getString(nameIndex);
                fileSize = cursor.getLong(sizeIndex);
                cursor.close();
            } else {
                if (cursor != null) {
                    cursor.close();
                }
                fileSize = 0;
            }
        } else {
            // For other schemes, the name is the last path segment and the size is the length of
            // the file on disk, which is 0 for a missing file.
            fileName = uri.getLastPathSegment();
            fileSize = new File(uri.getPath()).length();
        }

        // Strips any directory part, so "a/b/report.pdf" becomes "report.pdf". "." and ".." are
        // then cleared so the name never points to the directory itself or its parent when joined
        // to the app's directory.
        fileName = FilenameUtils.getName(fileName);
        if (".".equals(fileName) || "..".equals(fileName)) {
            fileName = "";
        }

        if (TextUtils.isEmpty(fileName)) {
            UIUtils.CollaboToast.makeText(this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
            return;
        }

        PrintLog.printSingleLog("sds", "setFile // fileSize >> " + fileSize);

        // A size of 0 or less, as from a provider without a SIZE value, starts a background copy.
        // The copy's real length is then checked before attaching.
        if (fileSize <= 0) {
            // 용량을 알 수 없는 파일은 앱 저장소로 복사한 뒤 첨부
            new AsyncTask<Object, Object, Object>() {
                private AsyncTask copyTask;
                private CustomProgressDialog progressDialog;
                private boolean copySucceeded;
                private File copiedFile;

                // Cancelling the progress dialog shows a toast and interrupts the copy task stored
                // in onPreExecute.
                private void onProgressCanceled(DialogInterface dialog) {
                    UIUtils.CollaboToast.makeText(ModifyPost.this, getString(R.string.WPOST_A_015), Toast.LENGTH_SHORT).show();
                    copyTask.cancel(true);
                }

                @Override
                protected Object doInBackground(Object... params) {
                    InputStream inputStream = null;
                    OutputStream outputStream = null;
                    try {
                        inputStream = getContentResolver().openInputStream(uri);
                        outputStream = new FileOutputStream(copiedFile);

                        if (isCancelled()) {
                            copySucceeded = true;
                            return null;
                        }

                        // Copies in 51200-byte chunks until read returns 0 or less; any exception
                        // marks the copy as failed.
                        byte[] buffer = new byte[51200];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read <= 0) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                        outputStream.close();
                        inputStream.close();
                        copySucceeded = true;
                        return null;
                    } catch (Exception e) {
                        copySucceeded = false;
                    } finally {
                        try {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        } catch (IOException e) {
                            PrintLog.printException(ModifyPost.this.getClass().getCanonicalName(), e);
                        }
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException e) {
                            PrintLog.printException(ModifyPost.this.getClass().getCanonicalName(), e);
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Object result) {
                    super.onPostExecute(result);
                    progressDialog.dismissProgress("");

                    // An empty copy counts as a failure and ends in the same WPOST_A_014 toast as
                    // a failed copy.
                    long length = copiedFile.length();

                    if (copySucceeded && length != 0) {
                        // Checks run in the order size limit, blocked extension, then restricted
                        // type under the file viewer; the first failure returns without attaching.
                        if (!UIUtils.checkFileSize(ModifyPost.this, buyingInfoExtra.params.getBuyType(), length, maxFileSize)) {
                            return;
                        }

                        if (UIUtils.isBlockedExtension(FilenameUtils.getExtension(fileName), blockedExtensions)) {
                            UIUtils.CollaboToast.makeText(ModifyPost.this, getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (Conf.USE_FILE_VIEWER && UIUtils.isRestrictedFile(fileName)) {
                            UIUtils.CollaboToast.makeText(ModifyPost.this, getString(R.string.DBFI_A_002), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        AttachFileItem item = new AttachFileItem();

                        // The attachment points at the copied file through FilePathUtil, not at
                        // the original URI.
                        item.setFilePath(String.valueOf(FilePathUtil.getUri(ModifyPost.this, copiedFile)));
                        item.setRealPath(getExternalFilesDir(null).toString() + "/" + fileName);
                        item.setFileUri(item.getFilePath());
                        item.setMimeType(mimeType);
                        item.setFileName(fileName);
                        item.setSize(String.valueOf(length));
                        item.setFileSize((int) copiedFile.length());
                        item.setPhotoType(false);
                        item.setLocalFile(true);

                        attachItems.add(item);

                        fileDialog.setFileItems(attachItems);

                        if (!fileDialog.isVisible()) {
                            // 다이얼로그 중복 표시 방지
                            if (photoDialog.isVisible()) {
                                photoDialog.dismiss();
                            }
                            fileDialog.show(getSupportFragmentManager(), fileDialog.getTag());
                        }

                        attachEnabled = true;
                        refreshAttachBadges();
                        return;
                    }

                    UIUtils.CollaboToast.makeText(ModifyPost.this, getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Keeps a reference to this task so the progress cancel listener can cancel
                    // it.
                    copyTask = this;
                    progressDialog = new CustomProgressDialog(ModifyPost.this, true);
                    progressDialog.showProgress("").setOnCancelListener(dialog -> onProgressCanceled(dialog));
                    copySucceeded = false;
                    // The copy target is the app's external files directory plus fileName, the
                    // same path later stored as realPath.
                    copiedFile = new File(getExternalFilesDir(null).toString() + "/" + fileName);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // The known-size path runs the same three checks in the same order as the copy path,
            // but with the size reported by the source.
            if (!UIUtils.checkFileSize(this, buyingInfoExtra.params.getBuyType(), fileSize, maxFileSize)) {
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

            AttachFileItem item = new AttachFileItem();

            // The original URI string is kept as the path, and realPath is built the same way as
            // in the copy branch.
            item.setFilePath(String.valueOf(uri));
            item.setRealPath(getExternalFilesDir(null).toString() + "/" + fileName);
            item.setFileUri(item.getFilePath());
            item.setMimeType(mimeType);
            item.setFileName(fileName);
            item.setSize(String.valueOf(fileSize));
            item.setFileSize((int) fileSize);
            item.setPhotoType(false);
            item.setLocalFile(true);

            attachItems.add(item);

            fileDialog.setFileItems(attachItems);

            if (!fileDialog.isVisible()) {
                // 다이얼로그 중복 표시 방지
                if (photoDialog.isVisible()) {
                    photoDialog.dismiss();
                }
                fileDialog.show(getSupportFragmentManager(), fileDialog.getTag());
            }

            attachEnabled = true;
            refreshAttachBadges();
        }
    }

    /**
     * Adds only the int fileSize of attachItems; photos are not counted. Files of 1000, 2000 and
     * 500 give 3500, which Save checks against maxFileSize.
     */
    private long getAttachTotalSize() {
        long size = 0;

        for (int i = 0; i < attachItems.size(); i++) {
            size += attachItems.get(i).getFileSize();
        }

        return size;
    }

    /**
     * Content URIs ask the resolver. Other URIs look up the lowercased extension from the URL, so
     * an unknown or missing extension gives null.
     */
    private String getMimeType(Uri uri) {
        String mimeType;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }

        return mimeType;
    }

    /**
     * Reads the whole draft map from the app's files directory. A read or cast failure is only
     * logged, and draftMap keeps its previous value.
     */
    private String loadDraft() {
        try {
            String filePath = getFilesDir() + File.separator + "remainPostList.dat";
            File saveFile = new File(filePath);
            if (saveFile.exists()) {
                FileInputStream fis = new FileInputStream(filePath);
                try {
                    ObjectInputStream ois = new ObjectInputStream(fis);
                    draftMap = (HashMap) ois.readObject();
                } finally {
                    fis.close();
                }
            }
        } catch (ClassNotFoundException | IOException | ClassCastException e) {
            PrintLog.printException(getClass().getCanonicalName(),e);
        }

        String postContent = "";

        if (draftMap != null) {
            if (draftMap.get(modifyPostExtra.params.getCollaboSrno() + LINK_PREVIEW_KEY_SUFFIX) != null) {
                linkPreviewData = (LinkPreviewData) draftMap.get(modifyPostExtra.params.getCollaboSrno() + LINK_PREVIEW_KEY_SUFFIX);
            }
            // A stored photo or attachment list replaces the field's list object outright, and
            // initViews then renumbers the photo ids.
            if (draftMap.get(modifyPostExtra.params.getCollaboSrno() + PHOTO_FILE_KEY_SUFFIX) != null) {
                photoItems = (ArrayList) draftMap.get(modifyPostExtra.params.getCollaboSrno() + PHOTO_FILE_KEY_SUFFIX);
            }
            if (draftMap.get(modifyPostExtra.params.getCollaboSrno() + ATTACH_FILE_KEY_SUFFIX) != null) {
                attachItems = (ArrayList) draftMap.get(modifyPostExtra.params.getCollaboSrno() + ATTACH_FILE_KEY_SUFFIX);
            }
            if (draftMap.get(modifyPostExtra.params.getCollaboSrno()) != null) {
                postContent = (String) draftMap.get(modifyPostExtra.params.getCollaboSrno());
            }
        }

        return postContent;
    }

    /**
     * The app's own "type" extra chooses the handler: "text/plain" for text, "image/file" for one
     * chat item, any other non-null value for a list of paths, and null for nothing.
     */
    private void handleShareIntent(){
        try{
            Intent intent = getIntent();
            String type = intent.getStringExtra("type");

            PrintLog.printSingleLog("jsh","type >>> " + type);

            if(type != null){
                if("text/plain".equals(type)){
                    handleSendText(intent);
                }
                else if ("image/file".equals(type)){
                    handleSendFile(intent);
                }
                else{
                    handleSendImages(intent);
                }
            }
        }
        catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(),e);
        }
    }

    /**
     * Each path becomes a local photo when CommonUtil.isImageFile accepts it and a file attachment
     * otherwise; no count cap or extension check is applied here.
     */
    private void handleSendImages(Intent intent) {
        try {

            PrintLog.printSingleLog("sds","handleSendImage // handleSendImage >> ");
            ArrayList<String> imageUrls = intent.getStringArrayListExtra("SHARE_FILE_URL");
            for(String imageUrl : imageUrls){
                PrintLog.printSingleLog("sds","handleSendImage // imageUrl >> " + imageUrl);
                if(CommonUtil.isImageFile(imageUrl)){
                    PhotoFileItem item = new PhotoFileItem();

                    item.setImageUrl("file://" + imageUrl);
                    item.setFilePath(imageUrl);
                    item.setLocal(true);
                    item.setId(photoIdCounter.incrementAndGet());
                    item.setFileId("");
                    item.setFileKey("");
                    item.setThumbnailUrl(item.getImageUrl());
                    item.setStorageType(buyingInfoExtra.params.getStorageType());
                    item.setFileSrno("");

                    photoItems.add(item);
                }
                else{
                    File file = new File(imageUrl);
                    Uri uri = Uri.fromFile(file);
                    String mimeType = getMimeType(uri);
                    // The name is the text after the last "/", so "/sdcard/doc/a.pdf" gives
                    // "a.pdf".
                    String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);


                    PrintLog.printSingleLog("sds","handleSendImage // fileName >> " + fileName + "// mimeType >> " + mimeType);
                    AttachFileItem item = new AttachFileItem();

                    item.setFilePath(String.valueOf(uri));
                    item.setRealPath(imageUrl);
                    item.setFileUri(item.getFilePath());
                    item.setMimeType(mimeType);
                    item.setFileName(fileName);
                    item.setSize(String.valueOf(file.length()));
                    item.setFileSize((int)file.length());

                    item.setPhotoType(false);
                    item.setLocalFile(true);

                    attachItems.add(item);
                }

            }
        }
        catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(),e);
        }
    }

    /**
     * Only the first element of the IMAGE or FILE list is used. A file name with fewer than three
     * ":"-separated parts throws, which is logged, and nothing is added.
     */
    private void handleSendFile(Intent intent){
        try{
            if(intent.hasExtra("IMAGE")){
                ArrayList<ChatMessageImageItem> image_url = (ArrayList<ChatMessageImageItem>) intent
                        .getSerializableExtra("IMAGE");

                String photoUrl = image_url.get(0).getImageSize();

                PhotoFileItem item = new PhotoFileItem();

                item.setImageUrl(photoUrl);
                item.setFilePath(photoUrl);
                item.setLocal(true);
                item.setId(photoIdCounter.incrementAndGet());
                item.setFileId("");
                item.setFileKey("");
                item.setThumbnailUrl(item.getImageUrl());
                item.setStorageType(buyingInfoExtra.params.getStorageType());
                item.setFileSrno("");
                // This second setFileId call replaces the empty id set above with the image name.
                item.setFileId(image_url.get(0).getImageName());
                photoItems.add(item);
            }
            else {
                ArrayList<ChatMessageFileItem> list = (ArrayList<ChatMessageFileItem>) intent
                        .getSerializableExtra("FILE"); // 파일 다 가져오기
                String fileUrl = list.get(0).getFilePath(); //파일 가져오기
                // For a file name "x:b:c", part 1 ("b") becomes the file key and part 2 ("c") the
                // file serial number.
                String keyValue = (list.get(0).getFileName().split(":")[1]); //파일 랜덤키
                String fileSize = (list.get(0).getFileName().split(":")[2]);
                PrintLog.printSingleLog("jsh","fileUrl >>> " + fileUrl + ">>> randKey >>> " + keyValue);
                AttachFileItem item = new AttachFileItem();

                item.setFilePath(fileUrl); //파일 업로드용
                item.setRealPath(fileUrl);
                item.setFileUri(item.getFilePath());
                item.setMimeType(list.get(0).getFileStatus());
                item.setFileName(list.get(0).getFileSize());
                item.setSize(list.get(0).getFileExtension());
                item.setFileSize(Integer.valueOf(list.get(0).getFileExtension()));
                item.setFileKey(keyValue);
                item.setPhotoType(false);
                item.setLocalFile(true);
                item.setFileSrno(fileSize);
                item.setFileDate(list.get(0).getFileDate());
                item.setFileOwner(list.get(0).getFileOwner());

                attachItems.add(item);
            }
        }
        catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(),e);
        }
    }

    /**
     * Sets the shared text, moves the cursor to the end and calls the URL watcher directly with
     * the editor's text, so link detection runs on the shared content.
     */
    private void handleSendText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null)
        {
            PrintLog.printSingleLog("sds","handleSendText // sharedText >> " + sharedText);
            editor.getEditText().setText(sharedText);
            editor.getEditText().setSelection(editor.getText().length());
            urlTextWatcher.afterTextChanged(editor.getEditable());
        }
        else{
            PrintLog.printSingleLog("sds","handleSendText // sharedText >> null");
        }
    }

    /**
     * Edit mode compares only the text with the original contents and ignores attachment changes.
     * Every other mode counts any non-blank text, photo or file as unsaved.
     */
    private boolean hasUnsavedContent() {
        if (editMode) {
            if (!editor.getText().toString().equals(modifyPostExtra.params.getContents())) {
                return true;
            }
        } else {
            if (!TextUtils.isEmpty(editor.getText().toString().trim())) {
                return true;
            }

            if (photoItems.size() > 0) {
                return true;
            }

            if (attachItems.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Must run after ButterKnife.bind, because it reads bound views, and before requestPostInfo,
     * which needs comTran and modifyPostExtra.
     */
    private void initViews() {
        try {
            deployList = CommonUtil.parseDeployList(BizPref.Config.getFuncDeployList(this));
            comTran = new ComTran(this, this);

            urlTextWatcher = new URLTextWatcher(this, editor.getEditText(), dropLinkPreview, linkPreviewCallback);

            editor.getEditText().addTextChangedListener(urlTextWatcher);
            // An empty editor greys the Save label with "#a6a8a9" and makes it unclickable; any
            // text restores the title bar color and clickability.
            editor.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    tvSave.setTextColor(TextUtils.isEmpty(s) ? Color.parseColor("#a6a8a9") : getResources().getColor(R.color.colorTitlebarText));
                    rl_Save.setClickable(!TextUtils.isEmpty(s) ? true : false);
                }
            });
            editor.setEditTextHint(getString(R.string.WPOST_A_018));
            // Text size is applied in pixels from the stored preference.
            editor.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(this));

            modifyPostExtra = new Extra_ModifyPost(this, getIntent());
            buyingInfoExtra = new Extra_BuyingInformation(this, getIntent());


            postViewItem = new PostViewItem();
            postViewItem.setTodoYn("N");

            // Fresh lists, which the edit and copy extras, a share intent or a loaded draft may
            // then replace or fill.
            photoItems = new ArrayList<>();
            attachItems = new ArrayList<>();

            photoDialog = new AttachFileListDialog(this, true);
            fileDialog = new AttachFileListDialog(this, false);


            if (!TextUtils.isEmpty(deployList.getIMPORT_FILE_BOX())) {
                dialogItems = new CharSequence[]{
                        getString(R.string.FILES_A_010),
                        getString(R.string.FILES_A_011)
                };
            }


            // A PostViewItem extra means an existing post: copy mode when IS_COPY is present,
            // otherwise edit mode. Both load its photos, files and first link preview.
            if (getIntent().hasExtra(PostViewItem.class.getSimpleName())) {
                postViewItem = getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());
                photoItems = modifyPostExtra.params.getPhotoList();

                Extra_AttachFile extra_attachFile = new Extra_AttachFile(this, getIntent());

                attachItems = extra_attachFile.params.getFileList();
                linkPreviewData = postViewItem.getFirstLinkPreview();

                if(getIntent().hasExtra("IS_COPY")){
                    editMode = false;

                    copyMode = true;

                    // Copied contents lose their mention formatting, so mentions from the source
                    // post are not carried into the copy.
                    modifyPostExtra.params.setContents(UIUtils.Mention.removeMentionFormat(modifyPostExtra.params.getContents()));

                    loadCopySrnoList();
                }
                else{
                    editMode = true;
                }

                UIUtils.Mention.setMentionText((MentionsEditText) editor.getEditText(), modifyPostExtra.params.getContents());
            } else {
                // Share mode takes content from the share intent instead of a draft and collects
                // its target projects.
                if(getIntent().hasExtra("IS_SHARE")){
                    editMode = false;

                    shareMode = true;

                    deliveryMode = getIntent().getBooleanExtra("IS_DELIVERY", false);

                    PrintLog.printSingleLog("jsh", "isDelivery >>> " + deliveryMode);

                    detailViewExtra = new Extra_DetailView(this, getIntent());

                    postViewItem.setSearchAuthYn(detailViewExtra.params.getSrchAuthYn());
                    postViewItem.setManagerDiscussion(detailViewExtra.params.getMngrDsnc());

                    handleShareIntent();

                    loadCopySrnoList();
                }
                else{
                    editMode = false;

                    detailViewExtra = new Extra_DetailView(this, getIntent());

                    postViewItem.setSearchAuthYn(detailViewExtra.params.getSrchAuthYn());
                    postViewItem.setManagerDiscussion(detailViewExtra.params.getMngrDsnc());

                    // A new post restores this project's saved text, and loadDraft also restores
                    // its link preview and attachment lists.
                    String mentionDraft = loadDraft();
                    UIUtils.Mention.setMentionText((MentionsEditText)editor.getEditText(), mentionDraft);

                    GAUtils.sendEvent(this, GAEventsConstants.POST_WRITE.eventName);

                }
            }

            // Without a stored range, "M" is chosen when search auth is "Y" and manager discussion
            // is "N", and "A" otherwise. For example, "Y"/"Y" gives "A".
            if (TextUtils.isEmpty(postViewItem.getRangeType())) {
                if ("Y".equals(postViewItem.getSearchAuthYn()) &&
                        "N".equals(postViewItem.getManagerDiscussion())) {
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

            editor.getEditText().setSelection(editor.getText().length());

            // Renumbering from the counter gives the loaded photos ids 1 to n, and later photos
            // continue from n+1.
            for (int i = 0; i < photoItems.size(); i++) {
                photoItems.get(i).setId(photoIdCounter.incrementAndGet());
            }
            if (linkPreviewData != null) {
                showLinkPreview();
            }

            if (!editMode) {
                editor.requestFocus();
            } else {
                editor.requestFocus();
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    private void closeEditPost(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    private void closeNewPost(MaterialDialog dialog, DialogAction which) {
        finish();
    }

    /**
     * Mirrors the title bar back button. In edit mode only the negative button closes. For a new
     * post, the positive button closes and keeps the draft, and the negative button discards it.
     */
    @Override
    public void onBackPressed() {
        if (hasUnsavedContent()) {
            if (editMode) {
                new MaterialDialog.Builder(this)
                        .title(R.string.ANOT_A_000)
                        .content(R.string.WPOST_A_005)
                        .positiveText(R.string.WPOST_A_006)
                        .negativeText(R.string.PRJATTENDEE_A_012)
                        .onNegative((dialog, which) -> closeEditPost(dialog, which))
                        .show();
            } else {
                new MaterialDialog.Builder(this)
                        .title(R.string.ANOT_A_000)
                        .content(R.string.WPOST_A_007)
                        .positiveText(R.string.PRJATTENDEE_A_012)
                        .onPositive((dialog, which) -> closeNewPost(dialog, which))
                        .negativeText(R.string.WPOST_A_008)
                        .onNegative((dialog, which) -> discardPostOnBack(dialog, which))
                        .show();
            }
            return;
        }

        super.onBackPressed();
    }

    /**
     * Binding, then initViews, then requestPostInfo is the required order. The badge refresh runs
     * last so it shows the lists that initViews loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.content_write_post);
            ButterKnife.bind(this);
            setThemeTitlebar(ll_TitleBar);

            initViews();
            requestPostInfo();
            refreshAttachBadges();
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * A non-edit post with keepDraft still set is saved; any mode with keepDraft cleared is
     * removed; an edit that keeps keepDraft leaves stored drafts unchanged.
     */
    @Override
    protected void onDestroy() {
        if (!editMode && keepDraft) {
            saveDraft();
        } else if (!keepDraft) {
            removeDraft();
        }

        super.onDestroy();
    }

    /**
     * Only this project's four keys are dropped, and the whole map, with other projects' drafts,
     * is written back; an IOException is only logged.
     */
    private void removeDraft() {
        FileOutputStream fos = null;
        ObjectOutputStream os = null;
        try {
            if (draftMap != null) {
                draftMap.remove(modifyPostExtra.params.getCollaboSrno());
                draftMap.remove(modifyPostExtra.params.getCollaboSrno() + LINK_PREVIEW_KEY_SUFFIX);
                draftMap.remove(modifyPostExtra.params.getCollaboSrno() + PHOTO_FILE_KEY_SUFFIX);
                draftMap.remove(modifyPostExtra.params.getCollaboSrno() + ATTACH_FILE_KEY_SUFFIX);
            } else {
                draftMap = new HashMap<>();
            }
            fos = openFileOutput("remainPostList.dat", Context.MODE_PRIVATE);
            os = new ObjectOutputStream(fos);
            os.writeObject(draftMap);
        } catch (IOException e) {
            PrintLog.printException(getClass().getCanonicalName(),e);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                PrintLog.printException(getClass().getCanonicalName(),e);
            }
        }
    }

    /**
     * Old keys are dropped and then rewritten from the current text, link preview and both
     * attachment lists. A null preview is stored as null, which loadDraft skips.
     */
    private void saveDraft() {
        FileOutputStream fos = null;
        ObjectOutputStream os = null;
        try {
            if (draftMap != null) {
                draftMap.remove(modifyPostExtra.params.getCollaboSrno());
                draftMap.remove(modifyPostExtra.params.getCollaboSrno() + LINK_PREVIEW_KEY_SUFFIX);
                draftMap.remove(modifyPostExtra.params.getCollaboSrno() + PHOTO_FILE_KEY_SUFFIX);
                draftMap.remove(modifyPostExtra.params.getCollaboSrno() + ATTACH_FILE_KEY_SUFFIX);
            } else {
                draftMap = new HashMap<>();
            }
            PrintLog.printSingleLog("sds","save post >> " + editor.getOnlyMentionFormatMessage());
            draftMap.put(modifyPostExtra.params.getCollaboSrno(), editor.getOnlyMentionFormatMessage());
            draftMap.put(modifyPostExtra.params.getCollaboSrno() + LINK_PREVIEW_KEY_SUFFIX, linkPreviewData);
            draftMap.put(modifyPostExtra.params.getCollaboSrno() + PHOTO_FILE_KEY_SUFFIX, photoItems);
            draftMap.put(modifyPostExtra.params.getCollaboSrno() + ATTACH_FILE_KEY_SUFFIX, attachItems);
            fos = openFileOutput("remainPostList.dat", Context.MODE_PRIVATE);
            os = new ObjectOutputStream(fos);
            os.writeObject(draftMap);
        } catch (IOException e) {
            PrintLog.printException(getClass().getCanonicalName(),e);
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                PrintLog.printException(getClass().getCanonicalName(),e);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case PERMISSION_REQUEST_ATTACH:
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // A grant on the attach code chains into the camera check, and the camera
                        // opens 300 ms later only if that check also returns its code.
                        if (requestPermission(2, PERMISSION_REQUEST_CAMERA) == PERMISSION_REQUEST_CAMERA) {
                            new Handler().postDelayed(() -> openCameraAfterGrant(), 300);
                        }
                    } else {
                        // A denial is recorded in preferences, and nothing is launched.
                        BizPref.Config.setCameraPermissionRequested(this, true);
                    }
                    break;
                case PERMISSION_REQUEST_MULTI_PICK:
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Recomputes the remaining room at grant time, so photos added meanwhile
                        // reduce the count.
                        Intent intent = new Intent("team.flow.ktflow.bizplay.collabo.ACTION_MULTIPLE_PICK");
                        int maxAttachCount = MAX_ATTACH_COUNT - photoItems.size();
                        intent.putExtra("cnt", maxAttachCount);
                        startActivityForResult(intent, 9999);
                        launchingExternal = true;
                    } else {
                        BizPref.Config.setStoragePermissionDenied(this, true);
                    }
                    break;
                case PERMISSION_REQUEST_OPEN_DOCUMENT:
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.setType("*/*");
                        startActivityForResult(intent, REQUEST_OPEN_DOCUMENT);
                        launchingExternal = true;
                    } else {
                        BizPref.Config.setStoragePermissionDenied(this, true);
                    }
                    break;
                case PERMISSION_REQUEST_CAMERA:
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        new Handler().postDelayed(() -> openCameraAfterPermission(), 300);
                    } else {
                        BizPref.Config.setStoragePermissionDenied(this, true);
                    }
                    break;
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(),e);
        }
    }

    /**
     * Restored lists replace the current ones only when present in the bundle, and the badges are
     * refreshed before the superclass restores view state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState.getParcelableArrayList(PHOTO_LIST_STATE_KEY) != null) photoItems = savedInstanceState.getParcelableArrayList(PHOTO_LIST_STATE_KEY);
        if(savedInstanceState.getParcelableArrayList(ATTACH_LIST_STATE_KEY) != null) attachItems = savedInstanceState.getParcelableArrayList(ATTACH_LIST_STATE_KEY);

        refreshAttachBadges();

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Focus is requested on each resume, including the return from a picker or the camera.
     */
    @Override
    protected void onResume() {
        super.onResume();

        editor.requestFocus();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(PHOTO_LIST_STATE_KEY, photoItems);
        outState.putParcelableArrayList(ATTACH_LIST_STATE_KEY, attachItems);

        super.onSaveInstanceState(outState);
    }

    /**
     * Marks an external launch on every start.
     */
    @Override
    protected void onStart() {
        super.onStart();

        launchingExternal = true;
    }

    /**
     * With the file box enabled, a chooser offers the document picker or the project file box;
     * without it, the document picker opens directly.
     */
    private void showAttachChooser() {
        if (!TextUtils.isEmpty(deployList.getIMPORT_FILE_BOX())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setItems(dialogItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Locks attach before either choice and schedules the 1000 ms unlock, so a
                        // second tap within that time does nothing.
                        attachEnabled = false;

                        delayEnableAttach();

                        switch (which) {
                            case 0:         // SAF 파일선택 옵션
                                if (requestPermission(2, 3) == 3) {
                                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent.setType("*/*");
                                    startActivityForResult(intent, REQUEST_OPEN_DOCUMENT);
                                    launchingExternal = true;
                                }
                                break;
                            case 1:         // 전사 자료실 선택 옵션
                                // A user whose business plan flag is "N" gets the upgrade dialog
                                // when GUEST_LIMIT is set, and the file box is not opened.
                                if (BizPref.Config.getBusinessBuyYn(ModifyPost.this).equals("N")) {
                                    if (!TextUtils.isEmpty(deployList.getGUEST_LIMIT())) {

                                        UIUtils.showUpgradeDialog(ModifyPost.this, getString(R.string.UPGRADE_A_087), getString(R.string.UPGRADE_A_088));
                                        return;
                                    }
                                }

                                Intent intent = new Intent(ModifyPost.this, ProjectFileList.class);

                                // ProjectFileList receives the current attachment count, which is
                                // the only count information passed to it.
                                intent.putExtra("ISSHOW", "N");
                                intent.putExtra("IS_UPLOAD", true);
                                intent.putExtra("FILE_COUNT", attachItems.size());

                                startActivityForResult(intent, REQUEST_PROJECT_FILES);

                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        ErrorUtils.showError(ModifyPost.this, "오류가 발생하였습니다", e);
                    }
                }


            });

            Dialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(true);

            alertDialog.show();

            return;
        }

        // Same lock and unlock as the chooser path, before the direct document picker.
        attachEnabled = false;

        delayEnableAttach();

        if (requestPermission(2, PERMISSION_REQUEST_OPEN_DOCUMENT) == PERMISSION_REQUEST_OPEN_DOCUMENT) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, REQUEST_OPEN_DOCUMENT);
            launchingExternal = true;
        }
    }

    /**
     * Opens the shared restriction screen with a fixed image, a title and a highlighted
     * description.
     */
    private void showRestrictionScreen(String title, CharSequence description) {
        Intent intent = new Intent(this, RestrictionActivity.class);
        intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
        intent.putExtra("RESTRICTION_NAME", title);
        intent.putExtra("RESTRICTION_DESCRIPTION", description);
        startActivity(intent);
    }

    /**
     * Unlocks attach 1000 ms after it is called, whatever happened in between.
     */
    private void delayEnableAttach() {
        new Handler().postDelayed(() -> enableAttach(), 1000);
    }

    /**
     * View ids listed here without a matching case below fall through the switch with no action.
     */
    @OnClick({R.id.fl_Attach, R.id.fl_Gallery, R.id.rl_Back, R.id.rl_Save, R.id.fl_Camera, R.id.tv_Title, 2131296831})
    public void onViewClick(View view) {
        try {
            switch (view.getId()) {
                // The camera checks run in order: upload prevention flag, upload restriction,
                // photo cap, then the debounce.
                case R.id.fl_Camera:
                    if (!TextUtils.isEmpty(deployList.getUPLOAD_PREVENT())) {
                        UIUtils.CollaboToast.makeText(this, R.string.POSTDETAIL_A_125, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!uploadAllowed) {
                        showRestrictionScreen(getString(R.string.UPGRADE_A_009), UIUtils.makeHighlightText(getString(R.string.UPGRADE_A_010), getString(R.string.UPGRADE_A_011), "#216DD9"));
                        return;
                    }

                    if (photoItems.size() >= MAX_ATTACH_COUNT) {
                        new MaterialDialog.Builder(this)
                                .title(R.string.ANOT_A_000)
                                .content(R.string.WPOST_A_011)
                                .positiveText(R.string.ANOT_A_001)
                                .show();
                        return;
                    }

                    if (attachEnabled) {
                        attachEnabled = false;

                        // The camera opens only when both permission checks return their codes;
                        // otherwise onRequestPermissionsResult continues the chain after each
                        // grant.
                        if (requestPermission(PERMISSION_REQUEST_OPEN_DOCUMENT, 1) == 1) {
                            if (requestPermission(2, PERMISSION_REQUEST_CAMERA) == PERMISSION_REQUEST_CAMERA) {
                                new Handler().postDelayed(() -> openCameraFromClick(), 300);
                            }
                        }

                        delayEnableAttach();
                    }
                    break;
                case R.id.fl_Gallery:
                    if (!TextUtils.isEmpty(deployList.getUPLOAD_PREVENT())) {
                        UIUtils.CollaboToast.makeText(this, R.string.POSTDETAIL_A_125, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!uploadAllowed) {
                        showRestrictionScreen(getString(R.string.UPGRADE_A_009), UIUtils.makeHighlightText(getString(R.string.UPGRADE_A_010), getString(R.string.UPGRADE_A_011), "#216DD9"));
                        return;
                    }

                    if (attachEnabled) {
                        attachEnabled = false;

                        // With no photos, the gallery opens the picker; with photos, it shows the
                        // photo list dialog and unlocks attach immediately.
                        if (photoItems.size() == 0) {
                            if (requestPermission(2, 2) == 2) {
                                Intent intent = new Intent("team.flow.ktflow.bizplay.collabo.ACTION_MULTIPLE_PICK");
                                int maxAttachCount = MAX_ATTACH_COUNT - photoItems.size();
                                intent.putExtra("cnt", maxAttachCount);
                                startActivityForResult(intent, 9999);
                                launchingExternal = true;

                                // The unlock is scheduled only when the picker opens; after a
                                // permission prompt, attach stays locked until a result handler or
                                // another path unlocks it.
                                delayEnableAttach();
                            }
                        } else {
                            photoDialog.setPhotoItems(photoItems);
                            photoDialog.show(getSupportFragmentManager(), photoDialog.getTag());
                            attachEnabled = true;
                        }

                    }
                    break;
                case R.id.fl_Attach:
                    if (!TextUtils.isEmpty(deployList.getUPLOAD_PREVENT())) {
                        UIUtils.CollaboToast.makeText(this, R.string.POSTDETAIL_A_125, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!uploadAllowed) {
                        showRestrictionScreen(getString(R.string.UPGRADE_A_009), UIUtils.makeHighlightText(getString(R.string.UPGRADE_A_010), getString(R.string.UPGRADE_A_011), "#216DD9"));
                        return;
                    }

                    // No cap is checked here; from the file dialog, onFilePickRequested checks
                    // MAX_ATTACH_COUNT before the chooser.
                    if (attachEnabled) {
                        if (attachItems.size() == 0) {
                            showAttachChooser();
                        } else {

                            fileDialog.setFileItems(attachItems);
                            fileDialog.show(getSupportFragmentManager(), fileDialog.getTag());

                            attachEnabled = true;
                        }
                    }
                    break;
                case R.id.rl_Save:
                    // The total attachment size is checked before the blank-text check, so an
                    // oversized set is reported even when the text is empty.
                    if(!UIUtils.checkFileSize(this, buyingInfoExtra.params.getBuyType(), getAttachTotalSize(), maxFileSize)) {
                        return ;
                    }

                    if (TextUtils.isEmpty(editor.getText().toString().trim())) {
                        UIUtils.showSnackbar(activityRootView, getString(R.string.WPOST_A_010));
                        return;
                    }

                    if (saveEnabled) {
                        saveEnabled = false;

                        // Copy and share modes create a post just as a new post does; only edit
                        // mode sends the update transaction.
                        if(copyMode){
                            msgTrSend("COLABO2_COMMT_C101");
                        }else if(shareMode){
                            msgTrSend("COLABO2_COMMT_C101");
                        }
                        else if (editMode) {
                            msgTrSend("COLABO2_COMMT_U101");
                        } else {
                            msgTrSend("COLABO2_COMMT_C101");
                        }
                    }

                    // The re-enable timer is scheduled on every tap that passes the checks, even
                    // while saveEnabled was already false.
                    new Handler().postDelayed(() -> enableSave(), 2000);

                    // Cleared before any reply arrives, so onDestroy removes the draft even if the
                    // request later fails.
                    keepDraft = false;

                    break;
                case R.id.rl_Back:
                    if (hasUnsavedContent()) {

                        if (editMode) {
                            new MaterialDialog.Builder(this)
                                    .title(R.string.ANOT_A_000)
                                    .content(R.string.WPOST_A_005)
                                    .positiveText(R.string.WPOST_A_006)
                                    .negativeText(R.string.PRJATTENDEE_A_012)
                                    .onNegative((dialog, which) -> closeEditedPost(dialog, which))
                                    .show();
                        } else {
                            new MaterialDialog.Builder(this)
                                    .title(R.string.ANOT_A_000)
                                    .content(R.string.WPOST_A_007)
                                    .positiveText(R.string.PRJATTENDEE_A_012)
                                    .onPositive((dialog, which) -> closePostConfirm(dialog, which))
                                    .negativeText(R.string.WPOST_A_008)
                                    .onNegative((dialog, which) -> discardPost(dialog, which))
                                    .show();
                        }
                    } else {
                        finish();
                    }
                    break;
                case R.id.tv_Title:
                    // Opens the post visibility bottom dialog on the current postViewItem.
                    PostOpenSettingBottomDialog ma = new PostOpenSettingBottomDialog(this);
                    ma.show(postViewItem);
                    break;
            }
        } catch (Exception e) {
            ErrorUtils.showError(this, "오류가 발생하였습니다", e);
        }
    }

    /**
     * Reuses the camera button's click handler, so the same upload, cap and permission checks
     * apply to camera requests from the attachment dialog.
     */
    @Override
    public void onCameraRequested() {
        fl_Camera.performClick();
    }
}
