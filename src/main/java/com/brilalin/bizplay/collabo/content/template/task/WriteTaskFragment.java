/*
 * Drives the screen for writing a task post, whether new, edited or copied: title, mention-enabled
 * body, status, assignees, dates, progress, priority, sub-tasks, photos, files and link preview.
 * onViewCreated runs initArguments, setupViews and registerPermissionCallback in that order.
 * setupViews starts server lookups whose replies reach msgTrRecv, and those replies chain further
 * requests through msgTrSend. Pickers report back through onActivityResult by request code, while
 * dialogs and the sub-task adapter call the interface methods implemented here. Saving reads the
 * fields these paths update and sends COLABO2_COMMT_C101 for new and copied posts or
 * COLABO2_COMMT_U101 for edits, passing any attachments to UploadTranFile.
 */
package com.brilalin.bizplay.collabo.content.template.task;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.custom.library.ui.CustomDatePicker;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenShowReceiver;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskWorkerItem;
import com.brilalin.bizplay.collabo.chatting.swipe.OnItemMenuClickListener;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenu;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenuBridge;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenuCreator;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenuItem;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeRecyclerView;
import com.brilalin.bizplay.collabo.chatting.swipe.touch.OnItemMoveListener;
import com.brilalin.bizplay.collabo.chatting.swipe.touch.OnItemStateChangedListener;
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
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewCallback;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewLayout;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.URLTextWatcher;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.customDialog.PostOpenSettingBottomDialog;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FilePathUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.AttachFileListDialog;
import com.brilalin.bizplay.collabo.content.file.ProjectFileList;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.databinding.WriteTaskFragmentBinding;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tran.UploadTranFile;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_REQ_TASK_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_RES;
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
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUBTASK_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUBTASK_C001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.picture.PictureUtil;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;
import com.brilalin.sws.comm.util.Convert;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.io.FilenameUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives replies to its own server requests (BizInterface), the mention editor's query and
 * visibility events, the link preview's remove action, and callbacks from the task settings
 * dialog, both attach list dialogs and the sub-task list adapter. Most user-driven changes
 * therefore come back through methods of this class.
 */
public class WriteTaskFragment extends BaseFragment implements BizInterface, QueryTokenReceiver, QueryTokenShowReceiver, LinkPreviewLayout.OnRemoveLinkPreviewLayoutListener, WriteTaskSettingDialog.TaskSettingCallback, AttachFileListDialog.Callback, SubTaskListAdapter.SubTaskListener {

    public final static String TAG = "WriteTaskFragment";
    /**
     * Bucket name sent with every suggestions result, both from onQueryReceived and from the
     * server reply in requestMentionSuggestions, so the editor treats local hits and server hits
     * as one list.
     */
    private static final String SUGGESTION_BUCKET = "write-task";
    private WriteTaskFragmentBinding binding;
    private Extra_BuyingInformation buyingInfo;
    private AttachFileListDialog photoDialog;
    private AttachFileListDialog fileDialog;
    private FUNC_DEPLOY_LIST funcDeployList;

    /**
     * Request codes for the screens this fragment starts; onActivityResult also handles 9998 for
     * the camera and 9999 for the gallery picker. The charger, status, priority, gallery and
     * sub-task charger screens are started through getActivity(). The document chooser in
     * openFileChooser and the project file list are started from this fragment.
     */
    private final int REQUEST_TASK_CHARGER = 1000;
    private final int REQUEST_TASK_PRIORITY = 2000;
    private final int REQUEST_FILE_PICK = 3000;
    private final int REQUEST_TASK_STATUS = 4000;
    private final int REQUEST_SUB_TASK_CHARGER = 5000;
    private final int REQUEST_PROJECT_FILE = 200;

    /**
     * Modes for openAttachMenu. ACTION_PERMISSION_CAMERA doubles as permission request code 4,
     * which case 4 of the listener in registerPermissionCallback handles. ACTION_GALLERY is
     * likewise request code 2.
     */
    private final int ACTION_CAMERA = 1;
    private final int ACTION_GALLERY = 2;
    private final int ACTION_FILE = 3;
    private final int ACTION_PERMISSION_CAMERA = 4;
    @BindDrawable(R.drawable.ico_arrow_002)
    Drawable darkArrow;
    @BindDrawable(R.drawable.ico_arrow_001)
    Drawable lightArrow;

    /**
     * Applies to photos and to files separately. The gallery picker is told how much room is left,
     * so with 15 photos attached it may return at most 5 more.
     */
    private final int MAX_ATTACH_COUNT = 20;
    /**
     * Member list from the first COLABO2_SENDIENCE_R101 reply. Each local search in
     * onQueryReceived reloads mentionsLoader from it, which discards any server hits an earlier
     * query left there.
     */
    private TX_COLABO2_SENDIENCE_R101_RES_REC1 sendienceRec;
    /**
     * Total member count from the same reply. Above 100, onQueryReceived sends non-empty queries
     * to the server instead of filtering the local list.
     */
    private int mentionCount = 0;
    private boolean mentionEnabled = false;
    /**
     * The pending delayed server search and its timer. Each new query cancels both before deciding
     * again, so only the last keystroke in a 500 ms window reaches the server.
     */
    private TimerTask searchTask = null;
    private Timer searchTimer = null;
    /**
     * Current task assignees. mergeParticipants fills this from a saved task, the charger picker's
     * result replaces it, and buildWorkerArray turns it into WORKER_REC entries when saving.
     */
    private ArrayList<Participant> participants = new ArrayList<>();
    /**
     * Set by createCameraUri when the camera is launched and read by the 9998 case of
     * onActivityResult. It must not change between those two points.
     */
    private String photoPath = "";
    private ComTran comTran;

    /**
     * Built in msgTrRecv by appending each blocked extension followed by a space, so "exe" and
     * "bat" give "exe bat ". It is passed to UIUtils.isBlockedExtension for every attachment.
     */
    private String blockedExtensions = "";
    /**
     * Stays -1 until COLABO2_FILESIZE_CONF_R001 returns a non-empty limit. It is passed to
     * UIUtils.checkFileSize together with the buy type.
     */
    private long maxFileSize = -1;

    private ArrayList<PhotoFileItem> photoItems = new ArrayList<>();
    private ArrayList<AttachFileItem> fileItems = new ArrayList<>();
    /**
     * Labels for the two file sources that openFileChooser offers. They are created only when the
     * IMPORT_FILE_BOX deploy flag is set, and that is also the only case in which openFileChooser
     * reads them.
     */
    private CharSequence[] dialogItems;
    /**
     * Ids for locally added photos. Camera and gallery additions share the counter, which gives 1,
     * 2, 3 and so on.
     */
    private AtomicInteger idCounter = new AtomicInteger(0);

    /**
     * Status code "0" to "4", drawn by setStatus and mapped by toStateType. Code "2" also makes
     * the date views strike through.
     */
    private String stateCode = "0";
    /**
     * Percentage as text, empty until chosen. updateProgress stores 40 as "40", and toProgressType
     * maps that back for the picker.
     */
    private String progressValue = "";
    /**
     * Priority code "0" to "3", or empty when none is chosen. setPriority writes it.
     */
    private String priorityCode = "";
    private PostViewItem postViewItem = null;
    private TaskItem taskItem = null;
    private Extra_ModifyPost extraModifyPost = null;
    private Extra_AttachFile extraAttachFile = null;
    /**
     * Comes from FLOW_FILE_SAVE_R001 and is true when the reply's restrict flag is "N". While it
     * is false, openAttachMenu opens the restriction screen instead of any attach action.
     */
    private boolean fileSaveAllowed = true;
    /**
     * initArguments sets these mode flags from the intent. A PostViewItem extra with IS_COPY means
     * copy, the extra without IS_COPY means edit, and no PostViewItem means a new task.
     */
    private boolean isEdit = false;
    private boolean isNew = false;
    private boolean isCopy = false;

    /**
     * Blocks repeated save taps. enableSave sets it again two seconds after each accepted tap.
     */
    private boolean sendEnabled = true;
    /**
     * Target projects for a copied post, one {"COLABO_SRNO": value} object per entry of the
     * PRJ_COLABO_REC extra.
     */
    private JSONArray jsonRecList = new JSONArray();
    /**
     * Guards attach actions against double taps. It is cleared when an action starts and set again
     * by enableActionDelayed after one second, or as soon as a picked attachment has been added.
     */
    private boolean actionEnabled = true;
    /**
     * Sub-tasks of the loaded post, handed to SubTaskListAdapter. The list is emptied for copies
     * and stays empty for new tasks.
     */
    private ArrayList<SubTaskItem> subTaskItems = new ArrayList<>();
    private Extra_DetailView detailView;
    /**
     * Upload rule decided by the COLABO2_GET_JOIN_STATE reply. onActivityResult checks it against
     * the MIME type of each picked document.
     */
    private EnumFileUploadExist fileUploadExist = EnumFileUploadExist.PASS;
    /**
     * Flipped on each save tap and applied as the sub-task list's swipe setting.
     */
    boolean swipeEnabled = false;
    /**
     * Kept as a field because the background copy in attachUri reads it in onPreExecute and
     * onPostExecute, after attachUri itself has returned.
     */
    private String fileName;

    /**
     * PASS accepts any picked document, ONLY_PDF accepts PDF or image MIME types, and ONLY_IMAGE
     * accepts image types only.
     */
    private enum EnumFileUploadExist {
        PASS,
        ONLY_PDF,
        ONLY_IMAGE
    }

    /**
     * Runs one second after an attach action, scheduled by enableActionDelayed.
     */
    private void enableAction(){
        actionEnabled = true;
    }

    /**
     * Copy mode only: turns the PRJ_COLABO_REC string list into COLABO_SRNO objects in
     * jsonRecList, so extra values "12" and "34" add two objects. An exception is logged and keeps
     * whatever was already added.
     */
    private void loadColaboRecipients(){
        try {
            if (getActivity().getIntent().hasExtra("PRJ_COLABO_REC")){
                ArrayList<String> prjColabRec = getActivity().getIntent().getStringArrayListExtra("PRJ_COLABO_REC");
                for (String j : prjColabRec)
                    jsonRecList.put(new JSONObject().put("COLABO_SRNO", j));
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Replaces the whole worker list of the sub-task at position with the picked participants,
     * copying id, name and profile image, then redraws the list. The position comes from the
     * SUB_TASK_ITEM_POSITION extra that createMenuClickListener put on the picker intent.
     */
    private void addSubTaskChargers(ArrayList<Participant> participants, int position){
        PrintLog.printSingleLog("sds", "addSubTaskChargerList // position >> " + position);
        ArrayList<TaskWorkerItem> workers = new ArrayList<>();
        for (Participant p : participants){
            TaskWorkerItem worker = new TaskWorkerItem();
            worker.setWorkerId(p.getUserId());
            worker.setWorkerName(p.getUserName());
            worker.setWorkerProfileUrl(p.getProfileImageUrl());
            workers.add(worker);
        }
        getSubTaskDataProvider().getItem(position).setWorkers(workers);
        subTaskAdapter.notifyDataSetChanged();
    }

    /**
     * Animates the bar from its current value to value over 500 ms and shows the rate text. The
     * complete drawable is used at exactly 100, and the complete text color from 60 up. The method
     * then reveals the selected-progress row and stores the value, so 80 becomes progressValue
     * "80".
     */
    private void updateProgress(ProgressBar progressBar, int value){
        PrintLog.printSingleLog("jsh", " rate>>> " + value);
        ObjectAnimator progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", value);
        progressAnimator.setDuration(500L);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
        binding.tvProgressRate.setText(String.format(getString(R.string.WTASK_A_017), Integer.toString(value)));
        if(value == 100) {
            binding.pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.task_progress_complete));
        } else {
            binding.pbProgress.setProgressDrawable(getResources().getDrawable(R.drawable.task_progress));
        }
        if (value >= 60) {
            binding.tvProgressRate.setTextColor(getResources().getColor(R.color.task_progress_text_complete_color));
        } else {
            binding.tvProgressRate.setTextColor(getResources().getColor(R.color.task_progress_text_color));
        }
        binding.tvSelectProgress.setVisibility(View.GONE);
        binding.llSelectedProgress.setVisibility(View.VISIBLE);
        progressValue = Integer.toString(value);
    }

    /**
     * Names longer than 10 characters are cut to their first 10 and followed by "...", so a
     * 13-character name shows 10 characters plus the ellipsis.
     */
    private String shortenName(String name) {
        return name.length() > 10 ? name.substring(0,10) + "..." : name;
    }

    /**
     * Merges selected into participants without duplicates. When either list is empty,
     * participants becomes selected, so an empty pick clears the assignees. Only the chips for
     * selected are drawn.
     */
    private void showParticipants(ArrayList<Participant> selected){
        if (participants.size() == 0 || selected.size() == 0) {
            participants = selected;
        } else {
            for(Participant p : selected) {
                if (!participants.contains(p)) {
                    participants.add(p);
                }
            }
        }

        if (participants.size() == 0) {
            binding.tvAddTaskCharger.setVisibility(View.VISIBLE);
            binding.llTaskChargerList.setVisibility(View.GONE);
        } else {
            binding.tvAddTaskCharger.setVisibility(View.INVISIBLE);
            binding.llTaskChargerList.setVisibility(View.VISIBLE);
            binding.llTaskChargerItems.removeAllViews();
            // Posted so that the list has been laid out first. Its width limits how many chips
            // addChargerViews can fit.
            binding.llTaskChargerList.post(new Runnable() {
                @Override
                public void run() {
                    addChargerViews(selected, binding.llTaskChargerList.getWidth());
                }
            });
        }
    }

    /**
     * Asks whether file saving is restricted for this user; msgTrRecv sets fileSaveAllowed from
     * the reply. A failure is only logged, which leaves fileSaveAllowed at true.
     */
    private void requestFileSave(){
        try {
            TX_FLOW_FILE_SAVE_R001_REQ txData = new TX_FLOW_FILE_SAVE_R001_REQ(getActivity(), "FLOW_FILE_SAVE_R001");
            txData.setUserId(BizPref.Config.getUserId(getActivity()));
            txData.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));

            comTran.requestWithCommonUrl("FLOW_FILE_SAVE_R001", txData.getSendMessage(), false);

        } catch (Exception e) {

            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Appends one chip per participant and measures the row after each; measure(0, 0) gives the
     * row's unconstrained width. At the first chip that makes the row wider than realWidth, the
     * loop ends with a "+N" text item in that chip's place.
     */
    private void addChargerViews(ArrayList<Participant> list, int realWidth) {
        for (int i = 0; i < list.size(); i++) {
            Participant participant = list.get(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.task_charger_add_item, null);
            LinearLayout ll_TaskChargerItem = (LinearLayout) view.findViewById(R.id.ll_TaskChargerItem);
            ImageView iv_TaskChargerPhoto = (ImageView) view.findViewById(R.id.iv_TaskChargerPhoto);
            TextView tv_TaskChargerName = (TextView) view.findViewById(R.id.tv_TaskChargerName);
            LinearLayout ll_TaskChargerTextItem = (LinearLayout) view.findViewById(R.id.ll_TaskChargerTextItem);

            ll_TaskChargerItem.setVisibility(View.VISIBLE);
            ll_TaskChargerTextItem.setVisibility(View.GONE);

            Glide.with(getActivity()).load(participant.getProfileImageUrl()).diskCacheStrategy(DiskCacheStrategy.DATA).transform(new CircleTransform(getActivity())).placeholder(R.drawable.person_icon_circle).error(R.drawable.person_icon_circle).into(iv_TaskChargerPhoto);
            tv_TaskChargerName.setText(shortenName(participant.getUserName()));

            binding.llTaskChargerItems.addView(view);
            binding.llTaskChargerItems.measure(0, 0);
            int requiredWidth = binding.llTaskChargerItems.getMeasuredWidth();

            // Replace the overflowing charger with a "+N" text item
            if (realWidth < requiredWidth) {
                // Example: with 6 participants, suppose the fourth chip overflows at i = 3. That
                // chip is removed, and "+3" counts it and the two after it.
                binding.llTaskChargerItems.removeViewAt(i);
                view = LayoutInflater.from(getActivity()).inflate(R.layout.task_charger_add_item, null);
                ll_TaskChargerItem = (LinearLayout) view.findViewById(R.id.ll_TaskChargerItem);
                ll_TaskChargerTextItem = (LinearLayout) view.findViewById(R.id.ll_TaskChargerTextItem);
                TextView tv_TaskChargerText = (TextView) view.findViewById(R.id.tv_TaskChargerText);
                ll_TaskChargerItem.setVisibility(View.GONE);
                ll_TaskChargerTextItem.setVisibility(View.VISIBLE);

                tv_TaskChargerText.setText(String.format(getActivity().getString(R.string.POSTDETAIL_A_045), Integer.toString(list.size() - i)));

                binding.llTaskChargerItems.addView(view);
                binding.llTaskChargerItems.measure(0, 0);
                requiredWidth = binding.llTaskChargerItems.getMeasuredWidth();

                // If the "+N" text still does not fit, it and the chip before it are removed. They
                // are replaced by a text that counts one more, so "+3" becomes "+4".
                if (realWidth < requiredWidth) {
                    binding.llTaskChargerItems.removeViewAt(i);
                    binding.llTaskChargerItems.removeViewAt(i - 1);
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.task_charger_add_item, null);
                    ll_TaskChargerItem = (LinearLayout) view.findViewById(R.id.ll_TaskChargerItem);
                    ll_TaskChargerTextItem = (LinearLayout) view.findViewById(R.id.ll_TaskChargerTextItem);
                    tv_TaskChargerText = (TextView) view.findViewById(R.id.tv_TaskChargerText);
                    ll_TaskChargerItem.setVisibility(View.GONE);
                    ll_TaskChargerTextItem.setVisibility(View.VISIBLE);

                    tv_TaskChargerText.setText(String.format(getActivity().getString(R.string.POSTDETAIL_A_045), Integer.toString(list.size() - i + 1)));

                    binding.llTaskChargerItems.addView(view);
                    binding.llTaskChargerItems.measure(0, 0);
                }

                break;
            }
        }
    }

    /**
     * Entry point for the camera, gallery and file buttons. The caller checks UPLOAD_PREVENT; here
     * the save restriction, the 20-item limit and actionEnabled gate each mode.
     */
    private void openAttachMenu(int actionMode){
        if(!fileSaveAllowed) {
            openRestriction(getString(R.string.UPGRADE_A_009), UIUtils.makeHighlightText(getActivity().getString(R.string.UPGRADE_A_010), getActivity().getString(R.string.UPGRADE_A_011),"#216DD9"));
            return;
        }

        if(actionMode == ACTION_CAMERA) {
            if(photoItems.size() >= MAX_ATTACH_COUNT) {
                new MaterialDialog.Builder(getActivity()).title(R.string.ANOT_A_000).content(R.string.WPOST_A_011).positiveText(R.string.ANOT_A_001).show();
                return;
            }

            if (actionEnabled) {
                actionEnabled = false;
                // A return equal to the request code is treated as already granted. Otherwise
                // nothing opens here, and the grant arrives in the registerPermissionCallback
                // listener under code 1 or 4, which then continues to the camera.
                if (((BaseActivity)getActivity()).requestPermission(3, 1) == 1) {
                    if (((BaseActivity)getActivity()).requestPermission(2, ACTION_PERMISSION_CAMERA) == ACTION_PERMISSION_CAMERA) {
                        Handler handler = new Handler();
                        Runnable r = new Runnable() {
                            public void run() {
                                takePhoto();
                            }
                        };
                        // The camera opens 300 ms later through takePhoto. takePhoto creates the
                        // output path that the 9998 case later reads.
                        handler.postDelayed(r, 300);
                    }
                }
                enableActionDelayed();
            }
        }else if(actionMode == ACTION_GALLERY) {
            if (actionEnabled) {
                actionEnabled = false;
                enableActionDelayed();
                // With no photos yet, the multi-picker opens directly with room for 20. Otherwise
                // the photo list dialog opens, and further photos are added through
                // onPhotoPickRequested.
                if (photoItems.size() == 0) {
                    if (((BaseActivity)getActivity()).requestPermission(2, ACTION_GALLERY) == ACTION_GALLERY) {
                        Intent intent = new Intent("team.flow.ktflow.bizplay.collabo.ACTION_MULTIPLE_PICK");
                        intent.putExtra("cnt", MAX_ATTACH_COUNT - photoItems.size());
                        getActivity().startActivityForResult(intent, 9999);
                    }
                } else {
                    photoDialog.show(getChildFragmentManager(), photoDialog.getTag());
                    photoDialog.setPhotoItems(photoItems);
                }
            }
        }else if(actionMode == ACTION_FILE) {
            // This branch does not touch actionEnabled itself; openFileChooser clears it. With
            // files already attached, the file list dialog opens instead, and more files are added
            // through onFilePickRequested.
            if (actionEnabled) {
                if (fileItems.size() == 0) {
                    openFileChooser();
                } else {
                    fileDialog.setFileItems(fileItems);
                    fileDialog.show(getChildFragmentManager(), fileDialog.getTag());
                    actionEnabled = true;
                }
            }
        }
    }

    /**
     * Appends each worker to participants as a selected Participant and returns that same list.
     * Each call appends without checking for duplicates; showWorkers calls it when a saved task is
     * shown.
     */
    private ArrayList<Participant> mergeParticipants(ArrayList<TaskWorkerItem> workers){
        for(TaskWorkerItem b : workers) {
            Participant p = new Participant();
            p.setProfileImageUrl(b.getWorkerProfileUrl());
            p.setUserName(b.getWorkerName());
            p.setUserId(b.getWorkerId());
            p.setSelected(true);
            participants.add(p);
        }
        return participants;
    }

    /**
     * Server-side member search for one mention query. The reply replaces the loader's data with
     * the search hits and publishes suggestions for the same token and bucket as onQueryReceived.
     */
    final void requestMentionSuggestions(QueryToken queryToken) {
        try {
            TX_COLABO2_SENDIENCE_R101_REQ txData = new TX_COLABO2_SENDIENCE_R101_REQ(getActivity(), "COLABO2_SENDIENCE_R101");
            txData.setUserId(BizPref.Config.getUserId(getActivity()));
            txData.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
            txData.setColaboSrno(detailView.params.getColaboSrno());
            txData.setFilterType("");
            txData.setSearchWord(queryToken.getQueryText());
            txData.setIncludeYn("N");

            // Uses a separate ComTran with its own adapter, so this reply does not reach msgTrRecv
            // and the member list in sendienceRec stays as it was.
            ComTran comTran = new ComTran(getActivity(), new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String TXCODE, Object data) {
                    try {
                        binding.mentionEditor.hideSearching();
                        TX_COLABO2_SENDIENCE_R101_RES res = new TX_COLABO2_SENDIENCE_R101_RES(getActivity(), data, "COLABO2_SENDIENCE_R101");

                        TX_COLABO2_SENDIENCE_R101_RES rec = new TX_COLABO2_SENDIENCE_R101_RES(getActivity(), data, "COLABO2_SENDIENCE_R101");
                        TX_COLABO2_SENDIENCE_R101_RES_REC1 recDetail = rec.getRecord();
                        // Replaces the loader's data with the search hits. The next local search
                        // in onQueryReceived reloads sendienceRec.
                        mentionsLoader.setData(recDetail, res.getMentionYn().equals("Y"));

                        List<MentionDataModel> currentPossibleSuggestions = mentionsLoader.getSuggestions(queryToken);
                        SuggestionsResult result = new SuggestionsResult(queryToken, currentPossibleSuggestions);
                        binding.mentionEditor.onSuggestionsResult(result, SUGGESTION_BUCKET);

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });

            comTran.requestWithCommonUrl("COLABO2_SENDIENCE_R101", txData.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Created in msgTrRecv on the first member list reply and null until then, which is why the
     * query receivers are registered only at that point.
     */
    private MentionDataModel.MentionsLoader mentionsLoader;

    /**
     * Builds new Participant objects from workers, without the selected flag. They preselect the
     * current workers in the sub-task charger picker.
     */
    private ArrayList<Participant> toParticipants(ArrayList<TaskWorkerItem> workers) {
        ArrayList<Participant> result = new ArrayList<>();
        for(TaskWorkerItem b : workers) {
            Participant p = new Participant();
            p.setUserId(b.getWorkerId());
            p.setUserName(b.getWorkerName());
            p.setProfileImageUrl(b.getWorkerProfileUrl());
            result.add(p);
        }
        return result;
    }

    /**
     * An empty code shows the placeholder. Codes "0" low, "1" normal, "2" high and "3" urgent each
     * set their own icon, label and color. Any other code hides the placeholder but keeps the
     * previous icon and label.
     */
    private void setPriority(String priority) {
        priorityCode = priority;
        if (TextUtils.isEmpty(priority)) {
            binding.tvSelectPriority.setVisibility(View.VISIBLE);
            binding.llSelectedPriority.setVisibility(View.GONE);
        } else {
            binding.tvSelectPriority.setVisibility(View.GONE);
            binding.llSelectedPriority.setVisibility(View.VISIBLE);
            switch (priority){
                case "1":
                    binding.ivPriority.setBackgroundResource(R.drawable.icon_task_10);
                    binding.tvPriority.setText(R.string.POSTDETAIL_A_061);
                    binding.tvPriority.setTextColor(getActivity().getResources().getColor(R.color.priority_normal_color));
                    break;
                case "2":
                    binding.ivPriority.setBackgroundResource(R.drawable.icon_task_08);
                    binding.tvPriority.setText(R.string.POSTDETAIL_A_062);
                    binding.tvPriority.setTextColor(getActivity().getResources().getColor(R.color.priority_high_color));
                    break;
                case "3":
                    binding.ivPriority.setBackgroundResource(R.drawable.icon_task_07);
                    binding.tvPriority.setText(R.string.POSTDETAIL_A_063);
                    binding.tvPriority.setTextColor(getActivity().getResources().getColor(R.color.priority_urgency_color));
                    break;
                case "0":
                    binding.ivPriority.setBackgroundResource(R.drawable.icon_task_09);
                    binding.tvPriority.setText(R.string.POSTDETAIL_A_060);
                    binding.tvPriority.setTextColor(getActivity().getResources().getColor(R.color.priority_low_color));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * showFull adds time selection. The picker opens on date, and the current time is passed in as
     * the present moment.
     */
    private CustomDatePicker buildDatePicker(@Nullable String date, Boolean showFull) {
        CustomDatePicker datePicker = new CustomDatePicker.Builder(getActivity())
                .setShowTime(showFull)
                .setDate(date)
                .setCurrentTime(Calendar.getInstance().getTimeInMillis())
                .build();
        return datePicker;
    }

    /**
     * Draws chips for the workers of a loaded task. Unlike showParticipants, it also copies them
     * into participants through mergeParticipants, once the row has a width.
     */
    private void showWorkers(ArrayList<TaskWorkerItem> workers){
        if (workers.size() == 0){
            binding.tvAddTaskCharger.setVisibility(View.VISIBLE);
            binding.llTaskChargerList.setVisibility(View.GONE);
        } else {
            binding.tvAddTaskCharger.setVisibility(View.INVISIBLE);
            binding.llTaskChargerList.setVisibility(View.VISIBLE);
            binding.llTaskChargerItems.removeAllViews();
            binding.llTaskChargerList.post(new Runnable() {
                @Override
                public void run() {
                    addChargerViews(mergeParticipants(workers), binding.llTaskChargerList.getWidth());
                }
            });
        }
    }

    private void formatTextDate(TextView textView){
        String dateStr;

        if (textView.getTag(R.id.dates) == null) {
            return;
        } else {
            dateStr = textView.getTag(R.id.dates).toString();
        }

        if(!TextUtils.isEmpty(dateStr) && dateStr.length() >= 8) {
            textView.setText(FormatUtil.formatDisplayDate(getActivity(), dateStr));
        }
    }

    /**
     * Replaces any shown preview with a new write-mode layout bound to linkPreviewData. The
     * layout's remove action calls onLinkPreviewRemoved.
     */
    private void showLinkPreview() {
        binding.llLinkPreview.removeAllViews();
        LinkPreviewLayout linkPreviewLayout = new LinkPreviewLayout(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linkPreviewLayout.setLayoutParams(layoutParams);
        linkPreviewLayout.setViewType(LinkPreviewLayout.ViewTYPE.WRITE);
        linkPreviewLayout.setLinkPreviewData(linkPreviewData);
        linkPreviewLayout.setOnRemoveLinkPreviewLayout(this);
        linkPreviewLayout.refresh();
        binding.llLinkPreview.addView(linkPreviewLayout);
    }

    /**
     * Reads the finish date tag, in yyyyMMdd or yyyyMMddHHmm form, and does nothing if the tag is
     * missing or shorter than 8 characters. FormatUtil.getDayDiff against today picks the text:
     * the plain date when negative, the POSTDETAIL_A_043 format when zero, and the
     * POSTDETAIL_A_044 format with the day count when positive.
     */
    private void updateFinishDateView() {
        String dateStr;

        if (binding.tvFinishDate.getTag(R.id.dates) == null) {
            return;
        } else {
            dateStr = binding.tvFinishDate.getTag(R.id.dates).toString();
        }

        if(!TextUtils.isEmpty(dateStr) && dateStr.length() >= 8) {
            if (TextUtils.isEmpty(dateStr)) {
                binding.llSelectedFinishDate.setVisibility(View.INVISIBLE);
            } else {
                long dateDiff = FormatUtil.getDayDiff(dateStr, FormatUtil.getToday());
                if(dateDiff < 0) {
                    binding.tvFinishDate.setText(FormatUtil.formatDisplayDate(getActivity(), dateStr));
                    binding.tvFinishDate.setTextColor(getActivity().getResources().getColor(R.color.task_default_date_color));
                } else if(dateDiff == 0) {
                    binding.tvFinishDate.setText(String.format(getActivity().getString(R.string.POSTDETAIL_A_043), FormatUtil.formatDisplayDate(getActivity(), dateStr)));
                    binding.tvFinishDate.setTextColor(getActivity().getResources().getColor(R.color.task_deadline_date_color));
                } else {
                    binding.tvFinishDate.setText(String.format(getActivity().getResources().getString(R.string.POSTDETAIL_A_044), FormatUtil.formatDisplayDate(getActivity(), dateStr),String.valueOf(dateDiff)));
                    binding.tvFinishDate.setTextColor(getActivity().getResources().getColor(R.color.task_deadline_date_color));
                }
                // Status "2" strikes the date through and uses the complete color. Any other
                // status clears the strike flag.
                if(stateCode.equals("2")) {
                    binding.tvFinishDate.setPaintFlags(binding.tvFinishDate.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
                    binding.tvFinishDate.setTextColor(getActivity().getResources().getColor(R.color.task_complete_date_color));
                } else {
                    binding.tvFinishDate.setPaintFlags(binding.tvFinishDate.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
                binding.llSelectedFinishDate.setVisibility(View.VISIBLE);
            }
            // The start date's look depends on the finish date, so it is redrawn as well.
            updateStartDateView();
        }
    }

    /**
     * Preview of the first link in the body. It becomes null when the user removes the preview,
     * and saving then sends no link fields.
     */
    private LinkPreviewData linkPreviewData;

    /**
     * Adds a picked document as an AttachFileItem. For content URIs the name and size come from
     * the content provider; for other URIs they come from the file path. The name is reduced to
     * its last segment, so "a/b/report.pdf" gives "report.pdf", and "." or ".." count as no name.
     */
    private void attachUri(final Uri uri, final String mimeType) throws Exception {
        fileName = "";
        long attachFileSize = 0;

        if(uri.getScheme().equals("content")) {
            Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
            try {
            if(cursor != null && cursor.moveToFirst()) {
                int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int fileSizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);

                fileName = cursor.getString(displayNameIndex);
                attachFileSize = cursor.getLong(fileSizeIndex);
            }
            } finally {
                if(cursor != null) {
                    cursor.close();
                }
            }
        } else {
            fileName = uri.getLastPathSegment();
            attachFileSize = new File(uri.getPath()).length();
        }

        fileName = FilenameUtils.getName(fileName);
        if(".".equals(fileName) || "..".equals(fileName)) {
            fileName = "";
        }

        if(TextUtils.isEmpty(fileName)) {
            UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
            return;
        } else {
            // A size of zero or less means the provider reported none. The content is then copied
            // into the app's external files directory and the copy's length is used. The extension
            // and restriction checks run before the copy, and the size check runs after it.
            if(attachFileSize <= 0) {
                if(UIUtils.isBlockedExtension(FilenameUtils.getExtension(fileName), blockedExtensions)){
                    UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                    return;
                }

                if(Conf.USE_FILE_VIEWER && UIUtils.isRestrictedFile(fileName)){
                    UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.DBFI_A_002), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Size unknown: copy the content into app storage first
                new AsyncTask<Object, Object, Object>() {
                    private CustomProgressDialog progressDialog;
                    private AsyncTask task;
                    private boolean success;
                    private File destFile;

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // Stored so that the cancel listener on the progress dialog can cancel
                        // this task.
                        task = this;
                        progressDialog = new CustomProgressDialog(getActivity(), true);
                        progressDialog.showProgress("").setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.WPOST_A_015), Toast.LENGTH_SHORT).show();
                                task.cancel(true);
                            }
                        });
                        success = false;

                        // The copy is named after the picked file, so a later pick with the same
                        // name overwrites the earlier copy.
                        destFile = new File(getActivity().getExternalFilesDir(null).toString()+"/"+fileName);
                    }

                    @Override
                    protected Object doInBackground(Object... objects) {
                        try (InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
                             FileOutputStream outputStream = new FileOutputStream(destFile)) {

                            // If cancelled before copying, the task returns at once. AsyncTask
                            // then calls onCancelled instead of onPostExecute, so no item is
                            // added.
                            if(isCancelled()) {
                                success = true;
                                return null;
                            }

                            int size;
                            // Copies in 50 KB chunks until read returns -1 at the end of the
                            // stream.
                            byte [] bytes = new byte[50 * 1024];

                            while((size = inputStream.read(bytes)) > 0) {
                                outputStream.write(bytes, 0, size);
                            }

                            success = true;
                        } catch(Exception ex) {
                            success = false;
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object result){
                        super.onPostExecute(result);
                        progressDialog.dismissProgress("");

                        long attachFileSize = destFile.length();
                        // A failed copy or an empty result shows the unreadable-file toast.
                        // Otherwise the copied length goes through the same size check as the
                        // direct path.
                        if(!success || attachFileSize == 0) {
                            UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.WPOST_A_014), Toast.LENGTH_SHORT).show();
                        } else {
                            if(!UIUtils.checkFileSize(getActivity(), buyingInfo.params.getBuyType(), attachFileSize, maxFileSize)) {
                                return;
                            }

                            AttachFileItem item = new AttachFileItem();
                            item.setFileUri(String.valueOf(FilePathUtil.getUri(getActivity(), destFile)));
                            item.setFilePath(getActivity().getExternalFilesDir(null).toString()+"/"+fileName);
                            item.setMimeType(mimeType);
                            item.setFileName(fileName);
                            item.setFileSize(String.valueOf(attachFileSize));
                            item.setFileLength((int) destFile.length());
                            item.setDownloaded(false);
                            item.setLocal(true);
                            fileItems.add(item);

                            // Shows the file list dialog, dismissing the photo dialog first so
                            // that only one list is open.
                            fileDialog.setFileItems(fileItems);
                            if(!fileDialog.isVisible()) {
                                if(photoDialog.isVisible()) {
                                    photoDialog.dismiss();
                                }
                                fileDialog.show(getChildFragmentManager(), fileDialog.getTag());
                            }

                            actionEnabled = true;
                            updateAttachCounts();
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // Known size: the size, extension and restriction checks all run before the item
                // is made. The item keeps the original URI.
                if(!UIUtils.checkFileSize(getActivity(), buyingInfo.params.getBuyType(), attachFileSize, maxFileSize)) {
                    return;
                }

                if(UIUtils.isBlockedExtension(FilenameUtils.getExtension(fileName), blockedExtensions)){
                    UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                    return;
                }

                if(Conf.USE_FILE_VIEWER && UIUtils.isRestrictedFile(fileName)){
                    UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.DBFI_A_002), Toast.LENGTH_SHORT).show();
                    return;
                }

                AttachFileItem item = new AttachFileItem();
                item.setFileUri(String.valueOf(uri));
                item.setFilePath(getActivity().getExternalFilesDir(null).toString()+"/"+fileName);
                item.setMimeType(mimeType);
                item.setFileName(fileName);
                item.setFileSize(String.valueOf(attachFileSize));
                item.setFileLength((int) attachFileSize);
                item.setDownloaded(false);
                item.setLocal(true);
                fileItems.add(item);

                fileDialog.setFileItems(fileItems);
                if(!fileDialog.isVisible()) {
                    if(photoDialog.isVisible()) {
                        photoDialog.dismiss();
                    }
                    fileDialog.show(getChildFragmentManager(), fileDialog.getTag());
                }

                actionEnabled = true;
                updateAttachCounts();
            }
        }
    }

    /**
     * Reads the start tag, and the finish tag (empty when absent). A start date that is today and
     * equal to the finish date gets the highlighted POSTDETAIL_A_043 format; otherwise the plain
     * date is shown. Status "2" replaces this with the highlighted format in the complete color,
     * plus strike-through.
     */
    private void updateStartDateView() {
        String startDateStr, endDateStr;

        if (binding.tvStartDate.getTag(R.id.dates) == null) {
            return;
        } else {
            startDateStr = binding.tvStartDate.getTag(R.id.dates).toString();
        }
        if (binding.tvFinishDate.getTag(R.id.dates) == null) {
            endDateStr = "";
        }else {
            endDateStr = binding.tvFinishDate.getTag(R.id.dates).toString();
        }

        if(!TextUtils.isEmpty(startDateStr) && startDateStr.length() >= 8) {
            if (TextUtils.isEmpty(startDateStr)) {
                binding.llSelectedStartDate.setVisibility(View.INVISIBLE);
            } else {
                long dateDiff = FormatUtil.getDayDiff(startDateStr, FormatUtil.getToday());
                if(dateDiff == 0 && endDateStr.equals(startDateStr)) {
                    binding.tvStartDate.setTextColor(getActivity().getResources().getColor(R.color.task_default_date_color));
                    binding.tvStartDate.setText(UIUtils.TextColor.setHighlightColor(getActivity(), new SpannableStringBuilder(String.format(getActivity().getString(R.string.POSTDETAIL_A_043), FormatUtil.formatDisplayDate(getActivity(), startDateStr))), getActivity().getString(R.string.POSTDETAIL_A_050), getActivity().getResources().getColor(R.color.task_start_date_today_color)));
                } else {
                    binding.tvStartDate.setText(FormatUtil.formatDisplayDate(getActivity(), startDateStr));
                    binding.tvStartDate.setTextColor(getActivity().getResources().getColor(R.color.task_default_date_color));
                }

                if(stateCode.equals("2")){
                    binding.tvStartDate.setPaintFlags(binding.tvFinishDate.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
                    binding.tvStartDate.setText(UIUtils.TextColor.setHighlightColor(getActivity(), new SpannableStringBuilder(String.format(getActivity().getString(R.string.POSTDETAIL_A_043), FormatUtil.formatDisplayDate(getActivity(), startDateStr))), getActivity().getString(R.string.POSTDETAIL_A_050), getActivity().getResources().getColor(R.color.task_complete_date_color)));
                    binding.tvStartDate.setTextColor(getActivity().getResources().getColor(R.color.task_complete_date_color));
                } else {
                    binding.tvStartDate.setPaintFlags(binding.tvFinishDate.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }
                binding.llSelectedStartDate.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sub-task version of the finish date pick, used when showDatePicker receives a position of 0
     * or more.
     */
    private void setFinishDate(String dateStr, int position) {
        getSubTaskDataProvider().getItem(position).setEndDate(dateStr);
        subTaskAdapter.notifyDataSetChanged();
    }

    /**
     * Request codes 1 to 4 match those passed to requestPermission in openAttachMenu,
     * openFileChooser and onPhotoPickRequested. A grant resumes the action that asked for it; a denial
     * is stored in BizPref.
     */
    private void registerPermissionCallback() {
        ((BaseActivity)getActivity()).setRequestPermissionResultListener(new BaseActivity.RequestPermissionResult() {
            private void takePhotoFromPermission() {
                PictureUtil.doTakePhotoAction(getActivity(), createCameraUri());
            }

            private void takePhotoAfterDelay() {
                PictureUtil.doTakePhotoAction(getActivity(), createCameraUri());
            }

            @Override
            public void onPermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                // Case 1 follows a camera permission request. Granting it continues to the storage
                // request with code 4, the same as openAttachMenu does.
                switch (requestCode) {
                    case 1:
                        try {
                            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                if (((BaseActivity)getActivity()).requestPermission(2, 4) == 4) {
                                    Handler handler = new Handler();
                                    Runnable r = new Runnable() {
                                        public void run() {
                                            takePhotoFromPermission();
                                        }
                                    };
                                    handler.postDelayed(r, 300);
                                }
                            } else {
                                BizPref.Config.setCameraPermissionRequested(getActivity(), true);
                            }
                        } catch(Exception ex) {
                            PrintLog.printException(getClass().getCanonicalName(), ex);
                        }
                        break;
                    // Codes 2 and 3 resume the gallery picker and the document chooser. Denying
                    // either one stores the storage-denied flag.
                    case 2:
                        try {
                            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                actionEnabled = true;
                                Intent intent = new Intent("team.flow.ktflow.bizplay.collabo.ACTION_MULTIPLE_PICK");
                                intent.putExtra("cnt", MAX_ATTACH_COUNT - photoItems.size());
                                getActivity().startActivityForResult(intent, 9999);
                            } else {
                                BizPref.Config.setStoragePermissionDenied(getActivity(), true);
                            }
                        } catch(Exception ex) {
                            PrintLog.printException(getClass().getCanonicalName(), ex);
                        }
                        break;
                    case 3:
                        try {
                            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                actionEnabled = true;
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                intent.addCategory(Intent.CATEGORY_OPENABLE);
                                intent.setType("*/*");
                                getActivity().startActivityForResult(intent, REQUEST_FILE_PICK);
                            } else {
                                BizPref.Config.setStoragePermissionDenied(getActivity(), true);
                            }
                        } catch(Exception ex) {
                            PrintLog.printException(getClass().getCanonicalName(), ex);
                        }
                        break;
                    case 4:
                        try {
                            // Code 4 opens the camera 300 ms after the storage grant, matching
                            // openAttachMenu.
                            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                Handler handler = new Handler();
                                Runnable r = new Runnable() {
                                    public void run() {
                                        takePhotoAfterDelay();
                                    }
                                };
                                handler.postDelayed(r, 300);
                            } else {
                                // 권한 없음
                                BizPref.Config.setStoragePermissionDenied(getActivity(), true);
                            }
                        } catch(Exception ex) {
                            PrintLog.printException(getClass().getCanonicalName(), ex);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Sub-task start date. It is reached only through showDatePicker with a position.
     */
    private void setStartDate(String dateStr, int position) {
        getSubTaskDataProvider().getItem(position).setStartDate(dateStr);
        subTaskAdapter.notifyDataSetChanged();
    }

    /**
     * Makes the view visible, then plays the slide-down animation on it.
     */
    private void showWithSlide(View view) {
        view.setVisibility(View.VISIBLE);
        AnimationUtils animationUtils = new AnimationUtils();
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.task_slide_down_show);
        view.startAnimation(animation);
    }

    /**
     * An empty code keeps the current status but still redraws it. An unknown code leaves the icon
     * and label unchanged. Status "2" strikes the dates through, so the date views are redrawn
     * afterwards.
     */
    private void setStatus(String code) {
        if(!code.isEmpty())
            stateCode = code;
        switch (stateCode){
            case "1":
                binding.ivStatus.setBackgroundResource(R.drawable.task_circle_frame_status_progress);
                binding.tvStatus.setText(R.string.PRJDETAIL_A_009);
                break;
            case "2":
                binding.ivStatus.setBackgroundResource(R.drawable.task_circle_frame_status_complete);
                binding.tvStatus.setText(R.string.PRJDETAIL_A_011);
                break;
            case "3":
                binding.ivStatus.setBackgroundResource(R.drawable.task_circle_frame_status_hold);
                binding.tvStatus.setText(R.string.PRJDETAIL_A_012);
                break;
            case "4":
                binding.ivStatus.setBackgroundResource(R.drawable.task_circle_frame_status_feedback);
                binding.tvStatus.setText(R.string.PRJDETAIL_A_010);
                break;
            case "0":
                binding.ivStatus.setBackgroundResource(R.drawable.task_circle_frame_status_request);
                binding.tvStatus.setText(R.string.PRJDETAIL_A_008);
                break;
            default:
                break;
        }
        updateFinishDateView();
    }

    /**
     * With IMPORT_FILE_BOX set, a dialog offers the device's documents (item 0) or the project
     * files (item 1). Without that flag, the device chooser opens directly. Both are started from
     * this fragment, so their results come to onActivityResult here.
     */
    private void openFileChooser() {
        if (!TextUtils.isEmpty(funcDeployList.getIMPORT_FILE_BOX())){
            AlertDialog.Builder builder = null;
            builder = new AlertDialog.Builder(getActivity());
            builder.setItems(dialogItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        actionEnabled = false;
                        enableActionDelayed();
                        switch (which) {
                            case 0: {
                                // Request code 3 matches case 3 in registerPermissionCallback,
                                // which opens the same chooser once permission is granted.
                                if (((BaseActivity) getActivity()).requestPermission(2, 3) == 3) {
                                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent.setType("*/*");
                                    startActivityForResult(intent, REQUEST_FILE_PICK);
                                }
                                break;
                            }
                            case 1: {
                                // A non-business account with a GUEST_LIMIT flag gets the upgrade
                                // dialog instead of the project file list.
                                if (BizPref.Config.getBusinessBuyYn(requireContext()).equals("N") && !TextUtils.isEmpty(funcDeployList.getGUEST_LIMIT())){
                                    UIUtils.showUpgradeDialog(requireContext(), getString(R.string.UPGRADE_A_087), getString(R.string.UPGRADE_A_088));
                                } else {
                                    Intent intent = new Intent(getActivity(), ProjectFileList.class);
                                    intent.putExtra("ISSHOW", "N");
                                    intent.putExtra("IS_UPLOAD", true);
                                    // FILE_COUNT tells the project file list how many files are
                                    // already attached.
                                    intent.putExtra("FILE_COUNT", fileItems.size());
                                    startActivityForResult(intent,REQUEST_PROJECT_FILE);
                                }
                                break;
                            }
                        }
                    } catch (Exception ex) {
                        ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", ex);
                    }
                }
            });

            final Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }else{
            actionEnabled = false;
            enableActionDelayed();
            if (((BaseActivity)getActivity()).requestPermission(2, 3) == 3) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(intent, REQUEST_FILE_PICK);
            }
        }

    }

    /**
     * Sums fileLength over the attached files only; photos are not counted. Files of 3 MB and 2 MB
     * give 5 MB, which the save handler checks before sending.
     */
    private long totalAttachSize() {
        long value = 0;
        for(int i = 0 ; i<fileItems.size(); i++)
            value += fileItems.get(i).getFileLength();
        return value;
    }

    /**
     * Opens the restriction screen with a fixed image and the given title and description.
     */
    private void openRestriction(String title, CharSequence desc) {
        Intent intent = new Intent(getActivity(), RestrictionActivity.class);
        intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
        intent.putExtra("RESTRICTION_NAME", title);
        intent.putExtra("RESTRICTION_DESCRIPTION", desc);
        startActivity(intent);
    }

    /**
     * Opens the picker on the current value of the chosen main-task date, or on today when that
     * date is not set.
     */
    private void pickDate(boolean isStart) {
        String date = "";
        if(isStart) {
            if (binding.tvStartDate.getTag(R.id.dates) != null)
                date = binding.tvStartDate.getTag(R.id.dates).toString();
        } else {
            if (binding.tvFinishDate.getTag(R.id.dates) != null)
                date = binding.tvFinishDate.getTag(R.id.dates).toString();
        }
        showDatePicker(isStart, date, -1);
    }

    /**
     * A position of -1 means the main task; 0 or more means a sub-task row. A missing or short
     * date opens the picker on today. A date longer than 8 characters turns on time selection.
     */
    private void showDatePicker(final boolean isStart, @Nullable String date, final int position) {
        if (TextUtils.isEmpty(date) || date.length() < 8){
            date = Convert.ComDate.currDateTime().substring(0, 8);
        }
        CustomDatePicker datePicker = buildDatePicker(date, date.length()>8?true:false);
        CustomDatePicker.OnDatePickListener datePickListener = new CustomDatePicker.OnDatePickListener() {
            @Override
            public void onDatePicked(Calendar calendar, boolean showTime) {
                try {
                    String date = "";
                    if (showTime){
                        // Calendar months start at 0, hence the +1. With time the result is 12
                        // digits (yyyyMMddHHmm); without time it is 8.
                        date = String.format("%04d%02d%02d%02d%02d", calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                    } else {
                        date = String.format("%04d%02d%02d", calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH));
                    }
                    if(isStart) {
                        // A start later than the main finish date is refused with a message, and
                        // so is a finish earlier than the main start date. When only one of the
                        // two dates has a time, isAfterDate compares them by day.
                        if (binding.tvFinishDate.getTag(R.id.dates) != null && isAfterDate(date, binding.tvFinishDate.getTag(R.id.dates).toString())) {
                            UIUtils.showMessage(getActivity(), getString(R.string.POSTDETAIL_A_058));
                        }else{
                            if (position > -1){
                                setStartDate(date, position);
                            }else{
                                // The tag holds the raw digits. The view shows the formatted text
                                // produced by updateStartDateView.
                                binding.tvStartDate.setTag(R.id.dates, date);
                                updateStartDateView();

                                binding.tvSelectStartDate.setVisibility(View.GONE);
                                binding.llSelectedStartDate.setVisibility(View.VISIBLE);

                                binding.ivStartDate.setVisibility(View.GONE);
                                binding.llSelectedStartDateClose.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (binding.tvStartDate.getTag(R.id.dates) != null && isAfterDate(binding.tvStartDate.getTag(R.id.dates).toString(), date)) {
                            UIUtils.showMessage(getActivity(), getString(R.string.POSTDETAIL_A_059));
                        }else{
                            if (position > -1){
                                setFinishDate(date, position);
                            }else{
                                binding.tvFinishDate.setTag(R.id.dates, date);
                                updateFinishDateView();

                                binding.tvSelectFinishDate.setVisibility(View.GONE);
                                binding.llSelectedFinishDate.setVisibility(View.VISIBLE);

                                binding.ivFinishDate.setVisibility(View.GONE);
                                binding.llSelectedFinishDateClose.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }catch (Exception ex){
                    ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", ex);
                }
            }
        };
        datePicker.show(getActivity(), datePickListener);
    }

    /**
     * Rows can only move onto rows of the same view type. Adapter positions are shifted by the
     * header count, so with one header, adapter positions 3 and 1 become list positions 2 and 0.
     * The data moves only when the row is dropped.
     */
    private OnItemMoveListener createMoveListener(final SwipeRecyclerView recyclerView, final SubTaskListAdapter adapter) {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder, boolean isDropped) {
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    return false;
                }

                final int fromPosition = srcHolder.getAdapterPosition() - recyclerView.getHeaderCount();
                final int toPosition = targetHolder.getAdapterPosition() - recyclerView.getHeaderCount();
                if (isDropped) {
                    adapter.moveItem(fromPosition, toPosition);
                }

                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {

            }
        };
    }

    /**
     * Highlights a row while it is dragged and restores the selectable background when it goes
     * idle.
     */
    private OnItemStateChangedListener createStateChangedListener() {
        return new OnItemStateChangedListener() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder srcHolder, int actionState) {
                // 2: drag, 1: swipe, 0: idle
                if (actionState == 2) {
                    srcHolder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_pressed));
                } else if (actionState == 1) {

                } else if (actionState == 0) {
                    ViewCompat.setBackground(srcHolder.itemView, ContextCompat.getDrawable(getContext(), R.drawable.select_white));
                }
            }
        };
    }

    /**
     * Re-enables attach actions one second later on the main thread.
     */
    private void enableActionDelayed() {
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                enableAction();
            }
        };
        handler.postDelayed(r, 1000);
    }

    /**
     * Content URIs ask the content resolver, which may return null. Other URIs map their
     * lowercased extension through MimeTypeMap. onActivityResult treats a null result as
     * unreadable.
     */
    private String resolveMimeType(Uri pathUri) {
        String mimeType;
        if(pathUri.getScheme().equals("content")) {
            mimeType = getActivity().getContentResolver().getType(pathUri);
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(pathUri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Maps priorityCode to the dialog's type. An empty code is NOT_SELECT, and any code other than
     * "0" to "3" falls back to VERY_HIGH.
     */
    private WriteTaskPriorityType toPriorityType(String priorityCode){
        WriteTaskPriorityType type;
        switch (priorityCode){
            case "0":
                type = WriteTaskPriorityType.LOW;
                break;
            case "1":
                type = WriteTaskPriorityType.NORMAL;
                break;
            case "2":
                type = WriteTaskPriorityType.HIGH;
                break;
            case "3":
                type = WriteTaskPriorityType.VERY_HIGH;
                break;
            case "":
                type = WriteTaskPriorityType.NOT_SELECT;
                break;
            default:
                type = WriteTaskPriorityType.VERY_HIGH;
                break;
        }
        return type;
    }

    /**
     * Only the values in steps of 20 are matched. Anything else, including an empty progressValue,
     * opens the picker on ZERO.
     */
    private WriteTaskProgressType toProgressType(String taskProgress){
        WriteTaskProgressType type;
        switch (taskProgress){
            case "0":
                type = WriteTaskProgressType.ZERO;
                break;
            case "20":
                type = WriteTaskProgressType.TWENTY;
                break;
            case "40":
                type = WriteTaskProgressType.FORTY;
                break;
            case "60":
                type = WriteTaskProgressType.SIXTY;
                break;
            case "80":
                type = WriteTaskProgressType.EIHTY;
                break;
            case "100":
                type = WriteTaskProgressType.HUNDRED;
                break;
            default:
                type = WriteTaskProgressType.ZERO;
                break;
        }
        return type;
    }

    /**
     * Unknown codes, including an empty one, map to REQUEST, the same as "0".
     */
    private WriteTaskStateType toStateType(String taskState){
        WriteTaskStateType type = null;
        switch (taskState){
            case "0":
                type = WriteTaskStateType.REQUEST;
                break;
            case "1":
                type = WriteTaskStateType.PROGRESS;
                break;
            case "2":
                type = WriteTaskStateType.COMPLETE;
                break;
            case "3":
                type = WriteTaskStateType.HOLD;
                break;
            case "4":
                type = WriteTaskStateType.FEEDBACK;
                break;
            default:
                type = WriteTaskStateType.REQUEST;
                break;
        }
        return type;
    }

    /**
     * Wraps a single sub-task in a one-element array for FLOW_SUBTASK_C001. Unlike
     * buildSubTaskArray, it sends no TASK_SRNO and applies no delete or name filter.
     */
    private JSONArray buildSubTaskJson(SubTaskItem dataItem){
        JSONArray array = new JSONArray();
        try {
            JSONObject subTaskRec = new JSONObject();
            subTaskRec.put("TASK_NM", dataItem.getTaskName());
            subTaskRec.put("START_DT", dataItem.getStartDate());
            subTaskRec.put("END_DT", dataItem.getEndDate());
            subTaskRec.put("STTS", dataItem.getStatus());
            subTaskRec.put("PROGRESS", dataItem.getProgress());
            subTaskRec.put("PRIORITY", dataItem.getPriority());
            PrintLog.printSingleLog("sds", "getSubTaskJSONArray getSTTS >> " + dataItem.getStatus());
            JSONArray workerRec = new JSONArray();
            for (TaskWorkerItem worker : dataItem.getWorkers()){
                JSONObject workerJson = new JSONObject();
                workerJson.put("WORKER_ID", worker.getWorkerId());
                workerRec.put(workerJson);
            }
            subTaskRec.put("WORKER_REC", workerRec);
            array.put(subTaskRec);
            PrintLog.printSingleLog("sds", "getSubTaskJSONArray >> " + array.toString());
        }catch (Exception ex){
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
        return array;
    }

    /**
     * Builds SUBTASK_REC from the sub-task provider. Rows whose delete flag is not "0" and rows
     * without a name are left out. With isCompare, used for the edit request, each row also
     * carries its TASK_SRNO. Example: a named row A with flag "0", a row B with flag "1" and an
     * unnamed row C give an array holding only A.
     */
    private JSONArray buildSubTaskArray(boolean isCompare){
        JSONArray jsonArray = new JSONArray();
        try {
            for (SubTaskItem dataItem : getSubTaskDataProvider().getItems()){
                if (!"0".equals(dataItem.getDeleteFlag())
                        || isCompare && TextUtils.isEmpty(dataItem.getTaskSrno()) && TextUtils.isEmpty(dataItem.getTaskName())){
                    continue;
                }
                if (TextUtils.isEmpty(dataItem.getTaskName())){
                    continue;
                }
                JSONObject subTaskRec = new JSONObject();
                if (isCompare){
                    subTaskRec.put("TASK_SRNO", dataItem.getTaskSrno());
                }
                subTaskRec.put("TASK_NM", dataItem.getTaskName());
                subTaskRec.put("START_DT", dataItem.getStartDate());
                subTaskRec.put("END_DT", dataItem.getEndDate());
                subTaskRec.put("STTS", dataItem.getStatus());
                subTaskRec.put("PROGRESS", dataItem.getProgress());
                subTaskRec.put("PRIORITY", dataItem.getPriority());
                PrintLog.printSingleLog("sds", "getSubTaskJSONArray getSTTS >> " + dataItem.getStatus());
                JSONArray workerRec = new JSONArray();
                for (TaskWorkerItem worker : dataItem.getWorkers()){
                    JSONObject workerJson = new JSONObject();
                    workerJson.put("WORKER_ID", worker.getWorkerId());
                    workerRec.put(workerJson);
                }
                subTaskRec.put("WORKER_REC", workerRec);
                jsonArray.put(subTaskRec);
            }
            PrintLog.printSingleLog("sds", "getSubTaskJSONArray // isEdit >> " + isCompare + " // data >> " + jsonArray.toString());
        }catch (Exception ex){
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
        return jsonArray;
    }

    /**
     * Created in setupViews only when the sub-task section is shown; null otherwise.
     */
    private SubTaskListAdapter subTaskAdapter;

    /**
     * menuPosition follows the order in which createSwipeMenuCreator adds items to the right menu:
     * 0 finish date, 1 assignees, 2 delete. Only direction -1 is acted on.
     */
    private OnItemMenuClickListener createMenuClickListener(final SubTaskListAdapter adapter, final Extra_DetailView detailView){
        return new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
                int menuPosition = menuBridge.getPosition(); // 菜单在Item中的Position。
                if (direction == -1){
                    switch (menuPosition){
                        case 0:
                            hideKeyboard();
                            showDatePicker(false, getSubTaskDataProvider().getItem(adapterPosition).getEndDate(), adapterPosition);
                            break;
                        case 1:
                            Intent intent = new Intent(getActivity(), TaskChargerSelectActivity.class);
                            intent.putExtra("TYPE", "SUB_TASK_WRITE");
                            // The row position travels with the intent and comes back in the
                            // result, so addSubTaskChargers updates the same row.
                            intent.putExtra("SUB_TASK_ITEM_POSITION", adapterPosition);
                            intent.putExtras(detailView.getBundle());
                            intent.putParcelableArrayListExtra(WriteTaskActivity.class.getSimpleName(),
                                    toParticipants(getSubTaskDataProvider().getItem(adapterPosition).getWorkers()));
                            getActivity().startActivityForResult(intent,REQUEST_SUB_TASK_CHARGER);
                            break;
                        case 2:
                            getSubTaskDataProvider().removeItem(adapterPosition);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        };
    }

    /**
     * Adds three items to the right menu of every row: finish date and assignees, each 70 dp wide,
     * and delete, 50 dp wide. Their order defines the menuPosition values that
     * createMenuClickListener reads.
     */
    private SwipeMenuCreator createSwipeMenuCreator(){
        return new SwipeMenuCreator() {

            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
                rightMenu.addMenuItem(new SwipeMenuItem(getContext())
                        .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_sub_task_finish_date))
                        .setImage(R.drawable.ico_due_wh)
                        .setText(R.string.TASK_A_025)
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                rightMenu.addMenuItem(new SwipeMenuItem(getContext())
                        .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_sub_task_task_user))
                        .setImage(R.drawable.ico_assign_wh)
                        .setText(R.string.TASK_A_030)
                        .setTextColor(Color.WHITE)
                        .setWidth(width)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
                rightMenu.addMenuItem(new SwipeMenuItem(getContext())
                        .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_sub_task_delete))
                        .setImage(R.drawable.ico_delete_wh)
                        .setText(R.string.WTASK_A_031)
                        .setTextColor(Color.WHITE)
                        .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_50))
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
            }
        };
    }

    /**
     * Returns a one-element TASK_REC array holding the whole main task: title, status, worker ids
     * from participants, the dates from the view tags when set, progress and priority. The
     * record's send message is parsed back into a JSONObject before it is placed in the array.
     */
    private JSONArray buildWorkerArray(String TXCODE) throws Exception{
        JSONArray workerRec = new JSONArray();
        JSONArray targets = new JSONArray();
        for(Participant participant : participants) {
            JSONObject target = new JSONObject();

            target.put("WORKER_ID", participant.getUserId());
            targets.put(target);
        }

        TX_COLABO2_COMMT_REQ_TASK_REC taskRec = new TX_COLABO2_COMMT_REQ_TASK_REC(getActivity(), TXCODE);
        taskRec.setTaskName(binding.etTaskTitle.getEditableText().toString());
        taskRec.setStatus(stateCode);
        taskRec.setWorkerRec(targets);
        if (binding.tvStartDate.getTag(R.id.dates) != null){
            taskRec.setStartDate(binding.tvStartDate.getTag(R.id.dates).toString());
        }
        if (binding.tvFinishDate.getTag(R.id.dates) != null){
            taskRec.setEndDate(binding.tvFinishDate.getTag(R.id.dates).toString());
        }
        taskRec.setProgress(progressValue);
        taskRec.setPriority(priorityCode);
        return workerRec.put(new JSONObject(taskRec.getSendMessage()));
    }

    /**
     * Reads configuration and intent state. The deploy flag list from preferences decides whether
     * the file source dialog exists, and one attach dialog is made for photos and one for files.
     * For edit and copy, the post's first task and its sub-tasks are loaded; copy also fills
     * jsonRecList and empties the sub-task list.
     */
    private void initArguments(){
        try {
            funcDeployList = CommonUtil.parseDeployList(BizPref.Config.getFuncDeployList(getActivity()));
            if (!TextUtils.isEmpty(funcDeployList.getIMPORT_FILE_BOX()))
                dialogItems = new CharSequence[]{getString(R.string.FILES_A_010), getString(R.string.FILES_A_011)};

            comTran = new ComTran(getActivity(), this);
            buyingInfo = new Extra_BuyingInformation(getActivity(), getActivity().getIntent());

            photoDialog = new AttachFileListDialog(this, true);
            fileDialog = new AttachFileListDialog(this, false);

            if (getActivity().getIntent().hasExtra(PostViewItem.class.getSimpleName())){
                if (getActivity().getIntent().hasExtra("IS_COPY")){
                    isCopy = true;
                    loadColaboRecipients();
                }else{
                    isEdit = true;
                }
                postViewItem =  getActivity().getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());
                if (isCopy && postViewItem.getSubTasks() != null)
                    postViewItem.getSubTasks().clear();
                // The post must hold at least one task; the first one becomes taskItem.
                taskItem = postViewItem.getTasks().get(0);
                subTaskItems = postViewItem.getSubTasks();
                // An existing link preview is shown at once. Otherwise an empty LinkPreviewData is
                // kept, which stays non-null for saving.
                if ((linkPreviewData = postViewItem.getFirstLinkPreview()) != null){
                    showLinkPreview();
                }else{
                    linkPreviewData = new LinkPreviewData();
                }
                // Edit and copy start with the soft keyboard hidden.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }else{
                isNew = true;
                linkPreviewData = new LinkPreviewData();
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Loads taskItem into the views. The four optional rows are hidden first, then each row with a
     * saved value is shown again and counted; when all four have values, the add-item button is
     * hidden. The start date is drawn after the finish tag is set, because the start date's look
     * reads that tag.
     */
    private void fillFromTask(){
        try {
            if (isEdit)
                binding.tvSave.setText(R.string.WTASK_A_003);
            binding.etTaskTitle.setText(taskItem.getTaskName());
            binding.etTaskTitle.setSelection(binding.etTaskTitle.getText().toString().length());
            binding.etTaskTitle.requestFocus();
            UIUtils.Mention.setMentionText((MentionsEditText) binding.mentionEditor.getEditText(), postViewItem.getDecodedContent());
            setStatus(taskItem.getStatus());
            showWorkers(taskItem.getWorkers());
            binding.llStartDateItem.setVisibility(View.GONE);
            binding.llFinishDateItem.setVisibility(View.GONE);
            binding.llProgressItem.setVisibility(View.GONE);
            binding.llPriorityItem.setVisibility(View.GONE);
            binding.llAddItemList.setVisibility(View.VISIBLE);
            int addedCount = 0;

            if (!TextUtils.isEmpty(taskItem.getEndDate())){
                binding.tvFinishDate.setTag(R.id.dates, taskItem.getEndDate());
                updateFinishDateView();
                binding.tvSelectFinishDate.setVisibility(View.GONE);
                binding.llSelectedFinishDate.setVisibility(View.VISIBLE);
                binding.ivFinishDate.setVisibility(View.GONE);
                binding.llSelectedFinishDateClose.setVisibility(View.VISIBLE);
                binding.llFinishDateItem.setVisibility(View.VISIBLE);
                addedCount++;
            }
            if (!TextUtils.isEmpty(taskItem.getStartDate())){
                binding.tvStartDate.setTag(R.id.dates, taskItem.getStartDate());
                updateStartDateView();
                binding.tvSelectStartDate.setVisibility(View.GONE);
                binding.llSelectedStartDate.setVisibility(View.VISIBLE);
                binding.ivStartDate.setVisibility(View.GONE);
                binding.llSelectedStartDateClose.setVisibility(View.VISIBLE);
                binding.llStartDateItem.setVisibility(View.VISIBLE);
                addedCount++;
            }
            if (!TextUtils.isEmpty(taskItem.getProgress())){
                updateProgress(binding.pbProgress, Integer.parseInt(taskItem.getProgress()));
                binding.tvSelectProgress.setVisibility(View.GONE);
                binding.llSelectedProgress.setVisibility(View.VISIBLE);
                binding.llProgressItem.setVisibility(View.VISIBLE);
                addedCount++;
            }
            if (!TextUtils.isEmpty(taskItem.getPriority())){
                setPriority(taskItem.getPriority());
                binding.llPriorityItem.setVisibility(View.VISIBLE);
                addedCount++;
            }
            if (addedCount >= 4){
                binding.llShowAddItemList.setVisibility(View.GONE);
            }else{
                binding.llShowAddItemList.setVisibility(View.VISIBLE);
            }

            // These extras hold the post's original photos and files. Their lists are copied into
            // photoItems and fileItems, and isPhotoListUnchanged and isAttachListUnchanged compare
            // against what the same extras return.
            extraModifyPost = new Extra_ModifyPost(getActivity(), getActivity().getIntent());
            extraAttachFile = new Extra_AttachFile(getActivity(), getActivity().getIntent());
            photoItems.addAll(extraModifyPost.params.getPhotoList());
            fileItems.addAll(extraAttachFile.params.getFileList());
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Runs after initArguments. It sets theming, the long-press pickers, the sub-task list, the
     * mode-dependent fill, the title and the save button state, then sends two server requests
     * whose replies go to msgTrRecv.
     */
    private void setupViews(){
        try {
            applyViewBackgroundTheme(binding.rlTitleBar);
            applyMenuIconTheme(binding.ivBack);
            applyTextViewTheme(binding.tvTitle);
            applyTextViewTheme(binding.tvSave);
            // The attach dialog's camera request (onCameraRequested) goes the camera button's way.
            binding.actionButton.setOnClickListener(v -> onViewClick(binding.flCamera));
            // A long press opens the full status and priority screens; onActivityResult takes their codes.
            binding.llSelectTaskStatusItem.setOnLongClickListener(v -> openPicker(TaskStatusSelectActivity.class, stateCode, REQUEST_TASK_STATUS));
            binding.llSelectTaskPriorityItem.setOnLongClickListener(v -> openPicker(TaskPrioritySelectActivity.class, priorityCode, REQUEST_TASK_PRIORITY));
            detailView = new Extra_DetailView(getActivity(), getActivity().getIntent());
            // The sub-task section is hidden when the SUB_TASK flag is off. It is also hidden when
            // editing or copying a post whose subtaskYn is empty or "Y". New tasks, and posts with
            // any other subtaskYn value, get the list.
            if (TextUtils.isEmpty(funcDeployList.getSUB_TASK()) || !isNew && (TextUtils.isEmpty(postViewItem.getSubtaskYn()) || "Y".equals(postViewItem.getSubtaskYn()))){
                binding.llSubTask.setVisibility(View.GONE);
            }else{
                // A non-empty list opens in the edit view type; an empty list opens in the write
                // view type.
                subTaskAdapter = new SubTaskListAdapter(subTaskItems, getSubTaskDataProvider(), subTaskItems.size() > 0 ?
                        SubTaskViewTypeEnum.WRITE_TASK_EDIT_VIEW : SubTaskViewTypeEnum.WRITE_TASK_VIEW);
                subTaskAdapter.setSubTaskListener(this);
                binding.rvSubTask.setLayoutManager(new LinearLayoutManager(getContext()));// 布局管理器。
                binding.rvSubTask.setOnItemMenuClickListener(createMenuClickListener(subTaskAdapter, detailView));
                binding.rvSubTask.setSwipeMenuCreator(createSwipeMenuCreator());
                binding.rvSubTask.setOnItemMoveListener(createMoveListener(binding.rvSubTask, subTaskAdapter));
                binding.rvSubTask.setOnItemStateChangedListener(createStateChangedListener());// 拖拽的时候改变Item的背景颜色。
                // Rows can be reordered with a long press, and swiping starts off.
                binding.rvSubTask.setLongPressDragEnabled(true);// 长按拖拽。
                binding.rvSubTask.setItemViewSwipeEnabled(false);// 侧滑删除。
                binding.rvSubTask.setAdapter(subTaskAdapter);
                binding.llSubTask.setVisibility(View.VISIBLE);
            }
            if (postViewItem != null){
                detailView.params.setColaboCommtSrno(postViewItem.getCommentSrno());
                detailView.params.setColaboSrno(postViewItem.getColaboSrno());
                if (isCopy){
                    // A copy starts without assignees, and its body loses the mention markup.
                    taskItem.setWorkers(new ArrayList<TaskWorkerItem>());// 담당자 정보를 clear.
                    postViewItem.setContent(UIUtils.Mention.removeMentionFormat(postViewItem.getDecodedContent()));
                }
                fillFromTask();
            }else{
                // A new task gets an empty post carrying the writer id and the project name from
                // the detail extra.
                postViewItem = new PostViewItem();
                postViewItem.setRegistrantId(detailView.params.getWriterId());
                postViewItem.setColaboTitle(detailView.params.getColaboName());
            }
            if(TextUtils.isEmpty(postViewItem.getTodoYn())) {
                if("Y".equals(postViewItem.getManagerDiscussion()) && "N".equals(postViewItem.getRegistrantCorpName())) {
                    binding.tvTitle.setText(R.string.WPOST_A_003);
                    postViewItem.setManagerDiscussion("M");
                }else {
                    binding.tvTitle.setText(R.string.WPOST_A_002);
                    postViewItem.setManagerDiscussion("A");
                }
            } else {
                if("M".equals(postViewItem.getTodoYn())){
                    binding.tvTitle.setText(R.string.WPOST_A_003);
                } else{
                    binding.tvTitle.setText(R.string.WPOST_A_002);
                }
            }
            binding.mentionEditor.getEditText().addTextChangedListener(new URLTextWatcher(getActivity(), binding.mentionEditor.getEditText(), binding.llLinkPreview, linkPreviewCallback));
            binding.mentionEditor.setEditTextHint(getActivity().getString(R.string.WTASK_A_007));
            binding.etTaskTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty title greys out the save button and makes it unclickable. The same
                    // rule is applied once below to the loaded text.
                    binding.tvSave.setTextColor(TextUtils.isEmpty(s)?Color.parseColor("#a6a8a9"):getResources().getColor(R.color.colorTitlebarText));
                    binding.rlSave.setClickable(!TextUtils.isEmpty(s));
                }
            });
            binding.tvSave.setTextColor(TextUtils.isEmpty(binding.etTaskTitle.getText())?Color.parseColor("#a6a8a9"):getResources().getColor(R.color.colorTitlebarText));
            binding.rlSave.setClickable(!TextUtils.isEmpty(binding.etTaskTitle.getText()));
            updateAttachCounts();
            // Starts the restriction lookup and the purchase lookup. The purchase reply chains the
            // remaining lookups in msgTrRecv.
            requestFileSave();
            msgTrSend("COLABO2_BUY_R001");
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Sends a single completed sub-task immediately for an existing post. The reply's serial goes
     * to the first new row that has no serial yet, so replies are matched to rows in list order.
     */
    private void sendSubTaskComplete(SubTaskItem dataItem){
        try {
            TX_FLOW_SUBTASK_C001_REQ txData = new TX_FLOW_SUBTASK_C001_REQ(getActivity(), "FLOW_SUBTASK_C001");
            txData.setUserId(BizPref.Config.getUserId(getActivity()));
            txData.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
            txData.setColaboSrno(detailView.params.getColaboSrno());
            txData.setColaboCommtSrno(detailView.params.getColaboCommtSrno());
            txData.setSubTaskRec(buildSubTaskJson(dataItem));

            ComTran requestComTran = new ComTran(getActivity(), new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String TXCODE, Object data) {
                    super.msgTrRecv(TXCODE, data);
                    try {
                        TX_FLOW_SUBTASK_C001_RES res = new TX_FLOW_SUBTASK_C001_RES(getActivity(), data, TXCODE);
                        for (SubTaskItem subTask : getSubTaskDataProvider().getItems()){
                            if (subTask.isNewItem() && TextUtils.isEmpty(subTask.getTaskSrno())){
                                subTask.setTaskSrno(res.getSubTaskSrno());
                                break;
                            }
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            requestComTran.requestWithCommonUrl("FLOW_SUBTASK_C001", txData.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * For a new task, returns true when any field differs from its initial value. When editing, it
     * compares every field with taskItem and the post, and returns false only when dates,
     * progress, priority, body, photos and files all match.
     */
    private boolean hasUnsavedChanges() {
        if(postViewItem == null || taskItem == null) {
            if(!TextUtils.isEmpty(binding.etTaskTitle.getText().toString())) return true;
            if(!stateCode.equals("0")) return true;
            if(participants.size() > 0) return true;
            if(binding.tvStartDate.getTag(R.id.dates) != null) return true;
            if(binding.tvFinishDate.getTag(R.id.dates) != null) return true;
            if(!TextUtils.isEmpty(progressValue)) return true;
            if(!TextUtils.isEmpty(priorityCode)) return true;
            if(!TextUtils.isEmpty(binding.mentionEditor.getText().toString())) return true;
            if(photoItems.size() > 0) return true;
            if(fileItems.size() > 0) return true;
            // More than two sub-task rows, or a second row with a name, counts as a change.
            if (getSubTaskDataProvider().getItemCount() > 2 ||
                    getSubTaskDataProvider().getItemCount() > 1 && !TextUtils.isEmpty(getSubTaskDataProvider().getItem(1).getTaskName())){
                return true;
            }
            return false;
        }else {
            if(!binding.etTaskTitle.getText().toString().equals(taskItem.getTaskName())) return true;
            if(!stateCode.equals(taskItem.getStatus())) return true;
            if(!isWorkersUnchanged()) return true;
            // Each date matches when both the tag and the saved value are empty, or when the tag
            // equals the saved string. Any date difference falls through to return true.
            if ((binding.tvStartDate.getTag(R.id.dates) == null && TextUtils.isEmpty(taskItem.getStartDate())
                    || binding.tvStartDate.getTag(R.id.dates) != null && binding.tvStartDate.getTag(R.id.dates).equals(taskItem.getStartDate()))
                    && (binding.tvFinishDate.getTag(R.id.dates) == null && TextUtils.isEmpty(taskItem.getEndDate())
                    || binding.tvFinishDate.getTag(R.id.dates) != null && binding.tvFinishDate.getTag(R.id.dates).equals(taskItem.getEndDate()))){
                if(!progressValue.equals(taskItem.getProgress())) return true;
                if(!priorityCode.equals(taskItem.getPriority())) return true;
                if(!binding.mentionEditor.getText().toString().equals(postViewItem.getDecodedContent())) return true;
                if(!isPhotoListUnchanged()) return true;
                if(isAttachListUnchanged()) return false;
            }
            return true;
        }
    }

    private boolean isBeforeDate(String startDate, String endDate) {
        try {
            if(startDate.length() > 8 && endDate.length() > 8) {
                startDate = startDate.substring(0, 12) + "00";
                endDate = endDate.substring(0, 12) + "00";
            } else {
                startDate = startDate.substring(0, 8) + "000000";
                endDate = endDate.substring(0, 8) + "000000";
            }
            PrintLog.printSingleLog("jsh", "startDate >>> " + startDate);
            PrintLog.printSingleLog("jsh", "endDateTime >>> " + endDate);
            Date startDateTime = new SimpleDateFormat("yyyyMMddHHmmss").parse(startDate);
            Date endDateTime = new SimpleDateFormat("yyyyMMddHHmmss").parse(endDate);
            return startDateTime.getTime() < endDateTime.getTime() ? true : false;
        } catch(Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
            return false;
        }
    }

    /**
     * Returns true when both lists have the same size and every original key finds a current key.
     * flags starts at the count and drops by one per match; on a match the next original is taken
     * and j is set to -1, so the inner loop restarts at 0. Cloud files are skipped on both sides.
     * Example: originals [a, b] and current [b, a] match a at j 1, then b at j 0, leaving flags at
     * 0.
     */
    private boolean isAttachListUnchanged() {
        boolean value = false;
        ArrayList<AttachFileItem> items = extraAttachFile.params.getFileList();

        if(items.size() == fileItems.size()) {
            int flags = items.size();

            int i, j;
            for(i = 0; i < items.size(); i++) {
                if(items.get(i).isCloudFile()) {
                    continue;
                }

                for(j = 0; j < fileItems.size(); j++) {
                    if(fileItems.get(j).isCloudFile()) {
                        continue;
                    }

                    if(items.get(i).getFileKey().equals(fileItems.get(j).getFileKey()) == true) {
                        flags--;

                        if((i+1) < items.size()) {
                            i++;
                            j = -1;
                        } else {
                            break;
                        }
                    }
                }
            }

            if(flags == 0) {
                value = true;
            }
        }

        return value;
    }

    /**
     * Same counting match as isAttachListUnchanged, applied to photo file keys and without the
     * cloud-file skip.
     */
    private boolean isPhotoListUnchanged() {
        boolean value = false;
        ArrayList<PhotoFileItem> items = extraModifyPost.params.getPhotoList();

        if(items.size() == photoItems.size()) {
            int flags = items.size();

            int i, j;
            for(i = 0; i < items.size(); i++) {
                for(j = 0; j < photoItems.size(); j++) {
                    if(items.get(i).getFileKey().equals(photoItems.get(j).getFileKey()) == true) {
                        flags--;

                        if((i+1) < items.size()) {
                            i++;
                            j = -1;
                        } else {
                            break;
                        }
                    }
                }
            }

            if(flags == 0) {
                value = true;
            }
        }

        return value;
    }

    /**
     * Same counting match between participant ids and the saved worker ids, so the order of
     * assignees does not matter.
     */
    private boolean isWorkersUnchanged() {
        boolean value = false;

        if(participants.size() == taskItem.getWorkers().size()) {
            int flags = participants.size();

            int i, j;
            for(i = 0; i < participants.size(); i++) {
                for(j = 0; j < taskItem.getWorkers().size(); j++) {
                    if(participants.get(i).getUserId().equals(taskItem.getWorkers().get(j).getWorkerId()) == true) {
                        flags--;

                        if((i+1) < participants.size()) {
                            i++;
                            j = -1;
                        } else {
                            break;
                        }
                    }
                }
            }

            if(flags == 0) {
                value = true;
            }
        }

        return value;
    }

    /**
     * Returns true when startDate is later. When both strings carry a time they are cut to whole
     * minutes; otherwise both are cut to whole days, so a yyyyMMddHHmm start and a yyyyMMdd finish
     * on the same day compare equal. A parse failure returns false, which lets the pick through.
     */
    private boolean isAfterDate(String startDate, String endDate) {
        try {
            if(startDate.length() > 8 && endDate.length() > 8) {
                startDate = startDate.substring(0, 12) + "00";
                endDate = endDate.substring(0, 12) + "00";
            } else {
                startDate = startDate.substring(0, 8) + "000000";
                endDate = endDate.substring(0, 8) + "000000";
            }
            Date startDateTime = new SimpleDateFormat("yyyyMMddHHmmss").parse(startDate);
            Date endDateTime = new SimpleDateFormat("yyyyMMddHHmmss").parse(endDate);
            return startDateTime.getTime() > endDateTime.getTime() ? true : false;
        } catch(Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
            return false;
        }
    }

    /**
     * Hides the keyboard only when the focused view is an EditText.
     */
    private void hideKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();
            if(view != null && view instanceof EditText) {
                ComUtil.softkeyboardHide(getActivity(), (EditText)view);
            }
        } catch(Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
    }

    private void showKeyboard(EditText editText) {
        ComUtil.softkeyboardShow(getContext(), editText);
    }

    /**
     * Receives results from URLTextWatcher on the body editor. The result is stored even when
     * there is no preview, and the preview view is built only when hasResult is true.
     */
    private LinkPreviewCallback linkPreviewCallback = new LinkPreviewCallback() {
        @Override
        public void onLinkPreviewLoaded(LinkPreviewData result, boolean hasResult) {
            linkPreviewData = result;
            if(hasResult) {
                showLinkPreview();
            }
        }

        @Override
        public void onLinkPreviewCleared() {

        }
    };

    /**
     * Set by onQueryTokenShown and cleared by the first non-empty suggestions in onQueryReceived.
     */
    private boolean suggestionsVisible = false;

    private void enableSave() {
        sendEnabled = true;
    }

    /**
     * Each call creates a new output file, and its path is stored in photoPath.
     */
    private void takePhoto() {
        PictureUtil.doTakePhotoAction(getActivity(), createCameraUri());
    }

    /**
     * The progress dialog reports text such as "60".
     */
    @Override
    public void onProgressSelected(String progress) {
        updateProgress(binding.pbProgress, Integer.parseInt(progress));
    }

    /**
     * Clears the preview container and drops linkPreviewData, so the save request carries no link
     * fields.
     */
    @Override
    public void onLinkPreviewRemoved() {
        if (binding.llLinkPreview != null) {
            binding.llLinkPreview.removeAllViews();
            linkPreviewData = null;
        }
    }

    /**
     * Opens a status picker for the sub-task row at position and writes the chosen status into
     * that row.
     */
    @Override
    public void onDeleteClick(int position) {
        hideKeyboard();
        WriteTaskSettingDialog sttsDialog = new WriteTaskSettingDialog(WriteTaskSettingType.STATE, new WriteTaskSettingDialog.SubTaskSettingCallback() {
            @Override
            public void onSubStatusSelected(String stts, int position) {
                getSubTaskDataProvider().getItem(position).setStatus(stts);
                subTaskAdapter.notifyDataSetChanged();
            }
        }, position);
        sttsDialog.setTaskStatus(toStateType(
                getSubTaskDataProvider().getItem(position).getStatus()));
        sttsDialog.show(getChildFragmentManager(), sttsDialog.getTag());
    }

    /**
     * Replaces the contents in place, keeping the same list object that the dialogs and the other
     * methods hold.
     */
    @Override
    public void onFilesChanged(ArrayList<AttachFileItem> newItems) {
        fileItems.clear();
        fileItems.addAll(newItems);
        updateAttachCounts();
    }

    @Override
    public void onPhotosChanged(ArrayList<PhotoFileItem> newItems) {
        photoItems.clear();
        photoItems.addAll(newItems);
        updateAttachCounts();
    }

    /**
     * Stores the chosen open type. "M" shows the WPOST_A_003 title; any other type shows
     * WPOST_A_002.
     */
    public void updateOpenSetting(String openType) {
        postViewItem.setManagerDiscussion(openType);
        if("M".equals(openType)) {
            binding.tvTitle.setText(R.string.WPOST_A_003);
        } else {
            binding.tvTitle.setText(R.string.WPOST_A_002);
        }
    }

    /**
     * Creates a new JPEG path and returns a URI for it, which the camera writes to.
     */
    public Uri createCameraUri(){
        photoPath = CommonUtil.createJpegFilePath(getActivity());
        return CommonUtil.getUriForFile(getContext(), new File(photoPath));
    }

    /**
     * Called from the photo list dialog. UPLOAD_PREVENT and the 20-photo limit are checked first.
     * The picker opens now if permission code 2 is already granted; otherwise case 2 of the
     * permission listener opens it.
     */
    @Override
    public void onPhotoPickRequested() {
        if(!TextUtils.isEmpty(funcDeployList.getUPLOAD_PREVENT())) {
            UIUtils.CollaboToast.makeText(getActivity(), R.string.POSTDETAIL_A_125, Toast.LENGTH_SHORT).show();
            return;
        }else {

            if(photoItems.size() >= MAX_ATTACH_COUNT) {
                new MaterialDialog.Builder(getActivity()).title(R.string.ANOT_A_000).content(R.string.WPOST_A_011).positiveText(R.string.ANOT_A_001).show();
                return;
            }

            if (((BaseActivity)getActivity()).requestPermission(2, ACTION_GALLERY) == ACTION_GALLERY) {
                Intent intent = new Intent("team.flow.ktflow.bizplay.collabo.ACTION_MULTIPLE_PICK");
                intent.putExtra("cnt", MAX_ATTACH_COUNT - photoItems.size());
                getActivity().startActivityForResult(intent, 9999);
            }

            enableActionDelayed();
        }
    }

    /**
     * The host must be WriteTaskActivity, which owns the sub-task rows; any other host makes the
     * cast fail.
     */
    public SubTaskDataProvider getSubTaskDataProvider(){
        return ((WriteTaskActivity)getActivity()).getDataProvider();
    }

    @Override
    public void onStatusSelected(String status) {
        setStatus(status);
    }

    /**
     * Shows both counts as badges, and switches each icon to its filled version when its count is
     * above zero.
     */
    public void updateAttachCounts() {
        try {
            UIUtils.setBadgeText(binding.tvFileCount, String.valueOf(fileItems.size()));
            if(fileItems.size() > 0) {
                binding.ivAttach.setBackgroundResource(R.drawable.ico_022_s);
            } else {
                binding.ivAttach.setBackgroundResource(R.drawable.ico_attach);
            }

            UIUtils.setBadgeText(binding.tvPhotoCount, String.valueOf(photoItems.size()));
            if(photoItems.size() > 0) {
                binding.ivPhoto.setBackgroundResource(R.drawable.ico_023_s);
            } else {
                binding.ivPhoto.setBackgroundResource(R.drawable.ico_photo);
            }
        } catch(Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
    }

    /**
     * Called from the file list dialog. It applies the same UPLOAD_PREVENT and 20-item checks as
     * for photos, then calls openFileChooser if no action is pending.
     */
    @Override
    public void onFilePickRequested() {
        if(!TextUtils.isEmpty(funcDeployList.getUPLOAD_PREVENT())) {
            UIUtils.CollaboToast.makeText(getActivity(), R.string.POSTDETAIL_A_125, Toast.LENGTH_SHORT).show();
            return;
        }else {

            if(fileItems.size() >= MAX_ATTACH_COUNT) {
                new MaterialDialog.Builder(getActivity()).title(R.string.ANOT_A_000).content(R.string.WPOST_A_011).positiveText(R.string.ANOT_A_001).show();
                return;
            }

            if (actionEnabled) {
                openFileChooser();
            }

        }
    }

    /**
     * Called when the suggestion list shows or hides. It records the flag for onQueryReceived and restores the
     * title and the editor's WRAP_CONTENT height if onQueryReceived had collapsed them. Copy mode ignores it.
     */
    @Override
    public void onQueryTokenShown(@NonNull boolean visible, @NonNull QueryToken token) {
        if (isCopy){
            return;
        }
        suggestionsVisible = visible;
        if (binding.etTaskTitle.getVisibility() != View.VISIBLE){
            binding.etTaskTitle.setVisibility(View.VISIBLE);
            binding.llTitleArea.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams listParams = binding.mentionEditor.getLayoutParams();
            listParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            binding.mentionEditor.setLayoutParams(listParams);
        }
    }

    @Override
    public List<MentionDataModel> onQueryReceived(@NonNull final QueryToken queryToken) {
        List<MentionDataModel> suggestions = new ArrayList<MentionDataModel>();
        if (isCopy){
            return suggestions;
        }
        if (searchTask != null) {
            searchTask.cancel();
        }
        if (searchTimer != null) {
            searchTimer.cancel();
        }

        if (queryToken.getRawText().startsWith("@")) {
            // Large member lists are searched on the server after a short delay
            if (mentionCount > 100 && queryToken.getQueryText().length() > 0) {
                // Example: with 150 members and the query "ki", the searching state shows, the
                // loader is emptied, and the server is asked 500 ms later. The list first shows no
                // hits and fills when the reply arrives.
                binding.mentionEditor.showSearching();
                searchTask = new TimerTask() {
                    @Override
                    public void run() {
                        Activity activity = getActivity();
                        if (activity != null && !activity.isDestroyed()) {
                            // Timer tasks run on a background thread, so the request is posted to
                            // the UI thread. It is dropped if the activity is gone.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    requestMentionSuggestions(queryToken);
                                }
                            });
                        }
                    }
                };

                searchTimer = new Timer();
                searchTimer.schedule(searchTask, 500);

                mentionsLoader.clear();

            } else {
                binding.mentionEditor.hideSearching();
                mentionsLoader.setData(sendienceRec, mentionEnabled);
            }
        }

        suggestions = mentionsLoader.getSuggestions(queryToken);
        SuggestionsResult result = new SuggestionsResult(queryToken, suggestions);
        binding.mentionEditor.onSuggestionsResult(result, SUGGESTION_BUCKET);

        // suggestionsVisible is set by onQueryTokenShown() and consumed once here. The title is hidden and the
        // editor is stretched only the first time a non-empty list appears after the list becomes
        // visible.
        if (suggestionsVisible && suggestions.size() > 0) {
            suggestionsVisible = false;
            binding.etTaskTitle.setVisibility(View.GONE);
            binding.llTitleArea.setVisibility(View.GONE);

            int navigationBarHeight = 0;
            // The navigation bar height comes from the system dimen and is 0 when that resource is
            // missing.
            int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                navigationBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            int statusBarHeight = 0;
            // The status bar height stays 0 on xlarge screens.
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0)
                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }

            // 取得螢幕的高度
            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
            ViewGroup.LayoutParams listParams = binding.mentionEditor.getLayoutParams();
            // Stretches the editor to the space left under the title bar. A 2000 px screen with a
            // 100 px navigation bar, a 60 px status bar and a 140 px title bar gives 1700 px.
            listParams.height = dm.heightPixels - navigationBarHeight - statusBarHeight - binding.rlTitleBar.getHeight();
            binding.mentionEditor.setLayoutParams(listParams);
        }
        return suggestions;
    }

    @Override
    public void onPrioritySelected(String priority) {
        setPriority(priority);
    }

    /**
     * Shows the keyboard for a focused sub-task field after 100 ms.
     */
    @Override
    public void onItemFocused(int position, EditText editText) {
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                showKeyboard(editText);
            }

        };
        handler.postDelayed(r, 100);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onInputIncomplete() {
    }

    /**
     * An expired photo opens the restriction screen. With the file viewer on, the photo opens in
     * the browser screen. Otherwise the whole photo list is handed to the shared collabo object,
     * and the picture viewer opens read-only at position.
     */
    @Override
    public void onPhotoItemSelected(final PhotoFileItem item, int position) {
        try {
            if(item.getExpiredYn().equals("Y")) {
                openRestriction(getString(R.string.UPGRADE_A_006), UIUtils.makeHighlightText(getActivity().getString(R.string.UPGRADE_A_007), getActivity().getString(R.string.UPGRADE_A_008),"#216DD9"));
            }else if(Conf.USE_FILE_VIEWER){
                Intent intent = new Intent(getActivity(), BizBrowser.class);
                intent.putExtra("URL", item.getImageUrl());
                intent.putExtra("FID", item.getFileKey());
                intent.putExtra("FILE_ITEM", (Parcelable) CommonUtil.toAttachFileItem(item));
                intent.putExtra("TITLE", item.getFileName());
                getActivity().startActivity(intent);
            } else {
                ArrayList<ProjectFileData> list = CommonUtil.toProjectFileList(photoItems);
                ((BaseActivity) getActivity()).getCollabo().setProjectFileList(list);

                Intent intent = new Intent(getActivity(), ProjectPictureView.class);
                Extra_ProjectPicture extra = new Extra_ProjectPicture(getActivity());
                extra.params.setSelectedIndex(position);
                extra.params.setTotalCount(photoItems.size());
                extra.params.setEditable(false);
                intent.putExtras(extra.getBundle());
                getActivity().startActivity(intent);
            }
        } catch(Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
    }

    @Override
    public void msgTrCancel(String TXCODE) {

    }

    /**
     * Dispatches replies to requests sent through comTran, which was created with this fragment as
     * its callback. Parsing errors are logged and end the handling of that reply.
     */
    @Override
    public void msgTrRecv(String TXCODE, Object DATA) {
        try {
            if(TXCODE.equals("COLABO2_BUY_R001")) {
                TX_COLABO2_BUY_R001_RES res = new TX_COLABO2_BUY_R001_RES(getActivity(), DATA, TXCODE);
                // The buy type and upload type are used later by the size checks and by new photo
                // items.
                buyingInfo.params.setBuyType(res.getBuyType());
                buyingInfo.params.setUploadType(res.getUploadType());
                buyingInfo.params.setExpireDate(res.getExpireDate());

                // The reply's deploy list replaces the one read from preferences, and its flags
                // decide which lookups follow.
                funcDeployList = CommonUtil.parseDeployList(res.getFuncDeployList());
                if (!TextUtils.isEmpty(funcDeployList.getFILE_EXTENSION_BLOCK())) {
                    msgTrSend("COLABO2_FILE_EXTENSION_BLOCK_R001");
                }
                if (!TextUtils.isEmpty(funcDeployList.getAD_FILE_UPLOAD())) {
                    msgTrSend("COLABO2_FILESIZE_CONF_R001");
                }
                // The join state lookup needs both the upload limit deploy flag and
                // Conf.UPLOAD_LIMIT.
                if (!TextUtils.isEmpty(funcDeployList.getKT_UPLOAD_LIMIT()) && Conf.UPLOAD_LIMIT){
                    msgTrSend("COLABO2_GET_JOIN_STATE");
                }

                // The member list is always requested, and its reply enables mentions.
                msgTrSend("COLABO2_SENDIENCE_R101");

            } else if(TXCODE.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_RES res = new TX_COLABO2_SENDIENCE_R101_RES(getActivity(), DATA, TXCODE);

                // mentionCount decides between local and server search in onQueryReceived; above 100, the
                // search goes to the server.
                mentionCount = Integer.parseInt(res.getTotalCount());
                mentionEnabled = res.getMentionYn().equals("Y");

                TX_COLABO2_SENDIENCE_R101_RES rec = new TX_COLABO2_SENDIENCE_R101_RES(getActivity(), DATA, "COLABO2_SENDIENCE_R101");
                sendienceRec = rec.getRecord();
                mentionsLoader = new MentionDataModel.MentionsLoader();
                mentionsLoader.setData(sendienceRec, mentionEnabled);
                // The query receivers are registered only after mentionsLoader exists, so onQueryReceived never
                // runs with a null loader. The same holds for a malformed member count: parseInt
                // throws before this point, and then mentions are never enabled.
                binding.mentionEditor.setQueryTokenReceiver(this);
                binding.mentionEditor.setQueryTokenShowReceiver(this);
            } else if(TXCODE.equals("COLABO2_COMMT_C101")) {
                // A new or copied post was created. Copy mode shows a toast; then the change is
                // broadcast and the activity finishes with RESULT_OK.
                if (isCopy)
                    ((BaseActivity) getActivity()).showToast(getString(R.string.WPOST_A_017));
                TX_COLABO2_COMMT_C101_RES res = new TX_COLABO2_COMMT_C101_RES(getActivity(), DATA, TXCODE);
                ((BaseActivity) getActivity()).sendDataChangedPost(getActivity(),TXCODE, res.getColaboSrno(), res.getCommtSrno());
                ((BaseActivity) getActivity()).sendTaskListUpdate(getActivity(), false);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else if(TXCODE.equals("COLABO2_COMMT_U101")) {
                new TX_COLABO2_COMMT_U101_RES(getActivity(), DATA, TXCODE);
                // For a sub-task with an up-linked parent, the change is reported on the parent's
                // post; otherwise it is reported on this post.
                if ("Y".equals(postViewItem.getSubtaskYn()) && postViewItem.getUpLinkTasks().size() > 0){
                    ((BaseActivity) getActivity()).sendDataChangedPostFull(getActivity(), TXCODE, postViewItem.getUpLinkTasks().get(0).getColaboSrno(), postViewItem.getUpLinkTasks().get(0).getColaboCommtSrno(), true);
                }else{
                    ((BaseActivity) getActivity()).sendDataChangedPostFull(getActivity(), TXCODE, postViewItem.getColaboSrno(), postViewItem.getCommentSrno(), true);
                }
                ((BaseActivity) getActivity()).sendTaskListUpdate(getActivity(), false);
                getActivity().finish();
            } else if(TXCODE.equals("FLOW_FILE_SAVE_R001")) {
                TX_FLOW_FILE_SAVE_R001_RES res = new TX_FLOW_FILE_SAVE_R001_RES(getActivity(), DATA, TXCODE);
                // "N" allows saving files; any other value restricts it.
                fileSaveAllowed = res.getRestrictYn().equals("N") ? true : false;
            } else if(TXCODE.equals("COLABO2_FILE_EXTENSION_BLOCK_R001")) {
                TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES res = new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES(getActivity(), DATA, TXCODE);

                TX_COLABO2_FILE_EXTENSION_BLOCK_R001_RES_REC rec = res.getRec();
                // Each record's extension is appended to blockedExtensions, followed by a space.
                if(rec.getLength() > 0) {
                    rec.moveFirst();
                    while(!rec.isEOR()) {
                        blockedExtensions += rec.getExtension() + " ";
                        rec.moveNext();
                    }
                }
            } else if(TXCODE.equals("COLABO2_FILESIZE_CONF_R001")) {
                TX_COLABO2_FILESIZE_CONF_R001_RES res = new TX_COLABO2_FILESIZE_CONF_R001_RES(getActivity(), DATA, TXCODE);

                // An empty limit keeps maxFileSize at -1.
                if(TextUtils.isEmpty(res.getMaxFileSize())) {
                    return;
                }
                maxFileSize = Long.parseLong(res.getMaxFileSize());
            } else if(TXCODE.equals("COLABO2_GET_JOIN_STATE")){
                TX_COLABO2_GET_JOIN_STATE_RES res = new TX_COLABO2_GET_JOIN_STATE_RES(getActivity(), DATA, TXCODE);
                // Both Conf flags can be on, and the PDF rule takes precedence. A join state of
                // "Y" with PDF_UPLOAD_LIMIT gives ONLY_PDF; "Y" with only UPLOAD_LIMIT gives
                // ONLY_IMAGE; anything else gives PASS.
                fileUploadExist = "Y".equals(res.getJoinYn()) && Conf.PDF_UPLOAD_LIMIT ? EnumFileUploadExist.ONLY_PDF : "Y".equals(res.getJoinYn()) && Conf.UPLOAD_LIMIT ? EnumFileUploadExist.ONLY_IMAGE : EnumFileUploadExist.PASS;
            }
        } catch(Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
    }

    @Override
    public void msgTrError(String TXCODE) throws Exception {

    }

    /**
     * Builds the request for TXCODE and sends it through the shared comTran, whose replies come to
     * msgTrRecv. Exceptions are logged.
     */
    @Override
    public void msgTrSend(String TXCODE) {
        try {
            if(TXCODE.equals("COLABO2_BUY_R001")) {
                TX_COLABO2_BUY_R001_REQ txData = new TX_COLABO2_BUY_R001_REQ(getActivity(), TXCODE);
                txData.setUserId(BizPref.Config.getUserId(getActivity()));
                txData.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));

                comTran.requestWithCommonUrl(TXCODE, txData.getSendMessage(), false);

            } else if(TXCODE.equals("COLABO2_SENDIENCE_R101")) {
                TX_COLABO2_SENDIENCE_R101_REQ txData = new TX_COLABO2_SENDIENCE_R101_REQ(getActivity(), TXCODE);
                txData.setUserId(BizPref.Config.getUserId(getActivity()));
                txData.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
                txData.setColaboSrno(detailView.params.getColaboSrno());
                txData.setFilterType("");
                txData.setIncludeYn("N");

                comTran.requestWithCommonUrl(TXCODE, txData.getSendMessage(), false);

            } else if(TXCODE.equals("COLABO2_COMMT_C101")) {
                TX_COLABO2_COMMT_C101_REQ txData = new TX_COLABO2_COMMT_C101_REQ(getActivity(), TXCODE);

                txData.setUserId(BizPref.Config.getUserId(getActivity()));
                txData.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));

                // A copy targets the projects in jsonRecList and keeps only the part of each photo
                // key after its last ":", so "x:y:key" becomes "key". A normal write targets the
                // current project.
                if (isCopy){
                    txData.setColaboRec(jsonRecList);

                    for (PhotoFileItem photo : photoItems){
                        String key = photo.getFileKey();
                        if (key.contains(":")){
                            key = key.substring(key.lastIndexOf(":")+1);
                            photo.setFileKey(key);
                        }
                    }
                }else{
                    JSONArray rec = new JSONArray();
                    rec.put(new JSONObject().put("COLABO_SRNO", detailView.params.getColaboSrno()));
                    txData.setColaboRec(rec);
                }

                txData.setContents(binding.mentionEditor.getOnlyMentionFormatMessage());

                // The task record and the sub-task rows are built from the current fields at send
                // time; buildSubTaskArray(false) leaves out TASK_SRNO.
                txData.setTaskRec(buildWorkerArray(TXCODE));

                txData.setTodoYn(postViewItem.getTodoYn());

                txData.setSubTaskRec(buildSubTaskArray(false));

                if(linkPreviewData != null) {
                    txData.setLinkUrl(linkPreviewData.getPreviewLink());
                    txData.setLinkDescription(linkPreviewData.getPreviewContent());
                    txData.setLinkImage(linkPreviewData.getPreviewImage());
                    txData.setLinkTitle(linkPreviewData.getPreviewTitle());
                    txData.setLinkDomain(linkPreviewData.getPreviewGb());
                    txData.setLinkVideo(linkPreviewData.getPreviewVideo());
                    txData.setLinkType(linkPreviewData.getPreviewType());

                }

                // Without attachments, the post is sent here and msgTrRecv finishes the activity
                // when the reply arrives. With attachments, UploadTranFile sends the post together
                // with the files, and the activity finishes at once with RESULT_OK, without
                // waiting for a reply.
                if(photoItems.size() == 0 && fileItems.size() == 0) {
                    comTran.requestWithCommonUrl(TXCODE, txData.getSendMessage(), true);
                } else {
                    if (isCopy){
                        new UploadTranFile(getActivity(), null).uploadCopy(txData, "FLOW_UPLOAD_C001", photoItems, fileItems, extraModifyPost.params.getCollaboSrno());
                    }else {
                        new UploadTranFile(getActivity(), null).uploadWrite(txData, "FLOW_UPLOAD_C001", photoItems, fileItems, detailView.params.getColaboSrno());
                    }
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            } else if(TXCODE.equals("COLABO2_COMMT_U101")) {
                TX_COLABO2_COMMT_U101_REQ txData = new TX_COLABO2_COMMT_U101_REQ(getActivity(), TXCODE);

                txData.setUserId(BizPref.Config.getUserId(getActivity()));
                txData.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
                txData.setColaboSrno(detailView.params.getColaboSrno());
                txData.setCommtSrno(detailView.params.getColaboCommtSrno());
                txData.setContents(binding.mentionEditor.getOnlyMentionFormatMessage());
                txData.setTodoYn(postViewItem.getTodoYn());
                txData.setTaskRec(buildWorkerArray(TXCODE));
                // Edits pass true so that existing sub-task rows keep their TASK_SRNO.
                txData.setSubTaskRec(buildSubTaskArray(true));

                if(linkPreviewData != null) {
                    txData.setLinkUrl(linkPreviewData.getPreviewLink());
                    txData.setLinkDescription(linkPreviewData.getPreviewContent());
                    txData.setLinkImage(linkPreviewData.getPreviewImage());
                    txData.setLinkTitle(linkPreviewData.getPreviewTitle());
                    txData.setLinkDomain(linkPreviewData.getPreviewGb());
                    txData.setLinkVideo(linkPreviewData.getPreviewVideo());
                    txData.setLinkType(linkPreviewData.getPreviewType());

                }

                // Works as for creation, except that an edit with attachments finishes with
                // RESULT_CANCELED after handing off to uploadModify.
                if(photoItems.size() == 0 && fileItems.size() == 0) {
                    comTran.requestWithCommonUrl(TXCODE, txData.getSendMessage(), true);
                } else {
                    new UploadTranFile(getActivity(), null).uploadModify(txData, "FLOW_UPLOAD_C001", photoItems, fileItems);
                    getActivity().setResult(Activity.RESULT_CANCELED);
                    getActivity().finish();
                }

            } else if(TXCODE.equals("COLABO2_FILE_EXTENSION_BLOCK_R001")) {
                TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ txData = new TX_COLABO2_FILE_EXTENSION_BLOCK_R001_REQ(getActivity(), TXCODE);
                txData.setUserId(BizPref.Config.getUserId(getActivity()));
                txData.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
                comTran.requestWithCommonUrl(TXCODE, txData.getSendMessage(), false);
            } else if(TXCODE.equals("COLABO2_FILESIZE_CONF_R001")) {
                TX_COLABO2_FILESIZE_CONF_R001_REQ txData = new TX_COLABO2_FILESIZE_CONF_R001_REQ(getActivity(), TXCODE);
                // Unlike the other lookups, this one identifies the user by company id, channel id
                // and the getPtlId value.
                txData.setCompanyId(BizPref.Config.getUseInttId(getActivity()));
                txData.setChannelId(BizPref.Config.getChannelId(getActivity()));
                txData.setUserKey(BizPref.Config.getPtlId(getActivity()));
                comTran.requestWithCommonUrl(TXCODE, txData.getSendMessage(), false);

            } else if(TXCODE.equals("COLABO2_GET_JOIN_STATE")){
                TX_COLABO2_GET_JOIN_STATE_REQ txData = new TX_COLABO2_GET_JOIN_STATE_REQ(getActivity(), TXCODE);
                txData.setUserId(BizPref.Config.getUserId(getActivity()));
                txData.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
                txData.setTargetType("PROJECT");
                txData.setTargetSrno(detailView.params.getColaboSrno());
                txData.setStateCode("A02");
                comTran.requestWithCommonUrl(TXCODE, txData.getSendMessage(), false);
            }
        } catch(Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
    }

    @Override
    public void showMessage(int msgContentId) {
        UIUtils.CollaboToast.makeText(getActivity(), msgContentId, Toast.LENGTH_SHORT).show();
    }

    /**
     * The current value travels under the screen's simple class name, the same key
     * onActivityResult uses to read the answer. Returns true so the long press counts as handled.
     */
    private boolean openPicker(Class<?> screen, String current, int requestCode) {
        Intent intent = new Intent(getActivity(), screen);
        intent.putExtra("TYPE", "TASK_WRITE");
        intent.putExtra(screen.getSimpleName(), current);
        getActivity().startActivityForResult(intent, requestCode);
        return true;
    }

    /** A message the host activity hands over, shown as showMessage shows one. */
    public void handleMessage(String message) {
        UIUtils.CollaboToast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only RESULT_OK results are handled, and every other result is ignored. Exceptions are
     * logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    switch (requestCode) {
                        case REQUEST_PROJECT_FILE: {
                            if (data == null) {
                                return;
                            }

                            // Each selected project file becomes a remote AttachFileItem whose URL
                            // serves as its URI, path and download URL. An empty size gives a
                            // length of 0.
                            ArrayList<ProjectFileData> projectFileDatas = data.getParcelableArrayListExtra("FILE_LIST");

                            AttachFileItem item = null;
                            for (ProjectFileData projectFileData : projectFileDatas) {
                                item = new AttachFileItem();
                                item.setFileUri(projectFileData.getAtchUrl());
                                item.setFilePath(projectFileData.getAtchUrl());
                                item.setDownloadUrl(item.getFileUri());
                                item.setFileName(projectFileData.getOrcpFileNm());
                                item.setFileSize(projectFileData.getFileSize());
                                item.setFileLength(TextUtils.isEmpty(projectFileData.getFileSize()) ? 0 : Integer.parseInt(projectFileData.getFileSize()));
                                item.setRandKey(projectFileData.getRandKey());
                                item.setDownloaded(false);
                                item.setAtchSrno(projectFileData.getAtchSrno());
                                item.setFileId(projectFileData.getFileId());
                                item.setStorageType(projectFileData.getStorageType());
                                fileItems.add(item);
                            }

                            fileDialog.setFileItems(fileItems);
                            if (!fileDialog.isVisible()) {
                                if (photoDialog.isVisible()) {
                                    photoDialog.dismiss();
                                }
                                fileDialog.show(getChildFragmentManager(), fileDialog.getTag());
                            }
                            updateAttachCounts();
                            break;
                        }
                        case REQUEST_FILE_PICK: {
                            if (data == null) {
                                return;
                            }

                            try {
                                Uri pathUri = data.getData();
                                String mimeType = resolveMimeType(pathUri);
                                PrintLog.printSingleLog("sds", "camera // file path >> " + pathUri.getPath() + " // mimeType >> " + mimeType);
                                // The upload rule from the join state is applied to the MIME type
                                // before the file is read. A PDF passes under ONLY_PDF and fails
                                // under ONLY_IMAGE.
                                if (fileUploadExist == EnumFileUploadExist.ONLY_PDF && (!mimeType.contains("pdf") && !mimeType.contains("image"))){
                                    UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.PRJDETAIL_A_127), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (fileUploadExist == EnumFileUploadExist.ONLY_IMAGE && !mimeType.contains("image")){
                                    UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.PRJDETAIL_A_128), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                try {
                                    // Keeps the access that the chooser granted, limited to the
                                    // read and write flags on the result. A refusal is logged and
                                    // the attach continues.
                                    final int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    getActivity().getContentResolver().takePersistableUriPermission(pathUri, takeFlags);
                                } catch (SecurityException e){
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                }
                                if (mimeType == null){
                                    UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.WPOST_A_014), Toast.LENGTH_LONG).show();
                                }else {
                                    attachUri(pathUri, mimeType);
                                }
                            } catch(Exception ex) {
                                UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.WPOST_A_014), Toast.LENGTH_LONG).show();
                            }

                            break;
                        }

                        // camera
                        case 9998: {
                            // Camera photos are JPEGs, so a blocked "jpg" extension refuses them.
                            if(UIUtils.isBlockedExtension("jpg", blockedExtensions)) {
                                UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            try {
                                // Builds a local photo item: the file key, name and random key are
                                // empty, the file URI serves as both image and thumbnail, and the
                                // item gets the next local id.
                                PhotoFileItem item = new PhotoFileItem();
                                item.setImageUrl("file://" + photoPath);
                                item.setFilePath(photoPath);
                                item.setLocal(true);
                                item.setId(idCounter.incrementAndGet());
                                item.setFileKey("");
                                item.setFileName("");
                                item.setThumbnailUrl(item.getImageUrl());
                                item.setUploadType(buyingInfo.params.getUploadType());
                                item.setRandKey("");
                                photoItems.add(item);

                                photoDialog.setPhotoItems(photoItems);
                                if(!photoDialog.isVisible()) {
                                    if(fileDialog.isVisible()) {
                                        fileDialog.dismiss();
                                    }
                                    photoDialog.show(getChildFragmentManager(), photoDialog.getTag());
                                }
                                actionEnabled = true;
                                updateAttachCounts();
                            } catch(Exception ex) {
                                PrintLog.printException(getClass().getCanonicalName(), ex);
                            }
                            break;
                        }
                        // gallery
                        case 9999: {
                            // Every path is checked first, so a single missing file or blocked
                            // extension aborts the whole batch before anything is added.
                            String[] list = data.getStringArrayExtra("all_path");
                            for (String s : list) {
                                File f = new File(s);
                                if (!f.exists()) {
                                    UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.CHAT_A_026), Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                String extension = FilenameUtils.getExtension(f.getName());
                                if (UIUtils.isBlockedExtension(extension, blockedExtensions)) {
                                    UIUtils.CollaboToast.makeText(getActivity(), getString(R.string.DBFI_A_001), Toast.LENGTH_SHORT).show();
                                    return;
                                }

                            }

                            try {
                                for (int i = 0; i < list.length; i++) {
                                    // Videos are attached as files through attachUri with the MIME
                                    // text "/mp4"; everything else becomes a local photo item.
                                    if (UIUtils.isVideoFile(list[i])) {
                                        attachUri(Uri.parse("file://" + list[i]), "/mp4");
                                        continue;
                                    }
                                    PhotoFileItem item = new PhotoFileItem();
                                    item.setImageUrl("file://" + list[i]);
                                    item.setFilePath(list[i]);
                                    item.setLocal(true);
                                    item.setId(idCounter.incrementAndGet());
                                    item.setFileKey("");
                                    item.setFileName("");
                                    item.setThumbnailUrl(item.getImageUrl());
                                    item.setUploadType(buyingInfo.params.getUploadType());
                                    item.setRandKey("");
                                    photoItems.add(item);
                                }

                                photoDialog.setPhotoItems(photoItems);
                                // The photo dialog is not opened while photoItems is empty, as
                                // happens after picking only videos with no earlier photos.
                                if (!photoDialog.isVisible() && photoItems.size() > 0) {
                                    if (fileDialog.isVisible()) {
                                        fileDialog.dismiss();
                                    }
                                    photoDialog.show(getChildFragmentManager(), photoDialog.getTag());
                                }

                                actionEnabled = true;
                                updateAttachCounts();
                            } catch (Exception ex) {
                                PrintLog.printException(getClass().getCanonicalName(), ex);
                            }
                            break;
                        }
                        case REQUEST_TASK_STATUS: {
                            if (data != null) {
                                setStatus(data.getStringExtra(TaskStatusSelectActivity.class.getSimpleName()));
                            }
                            break;
                        }
                        case REQUEST_TASK_CHARGER: {
                            if (data != null) {
                                // The picker's list becomes participants before showParticipants
                                // draws it.
                                showParticipants(participants = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName()));
                            }
                            break;
                        }
                        case REQUEST_TASK_PRIORITY: {
                            if (data != null) {
                                setPriority(data.getStringExtra(TaskPrioritySelectActivity.class.getSimpleName()));
                            }
                            break;
                        }
                        case REQUEST_SUB_TASK_CHARGER:{
                            if (data != null){
                                // A missing position extra gives -1.
                                addSubTaskChargers(data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName()),
                                        data.getIntExtra("SUB_TASK_ITEM_POSITION", -1));
                            }
                            break;
                        }
                        default:
                            break;
                    }
                default:
                    break;
            }
        } catch(Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
    }

    /**
     * Inflates the layout here, but onViewCreated binds a second copy of the same layout as the
     * activity's content view, and every binding field refers to that copy.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.write_task_fragment, container, false);
    }

    /**
     * Click handler for the screen's views, switched on view id; setupViews also routes
     * actionButton here. The picker cases also send an analytics event.
     */
    public void onViewClick(View v) {
        switch(v.getId()) {
            case R.id.ll_SelectTaskStatusItem: {
                WriteTaskSettingDialog sttsDialog = new WriteTaskSettingDialog(WriteTaskSettingType.STATE, this);
                sttsDialog.setTaskStatus(toStateType(stateCode));
                sttsDialog.show(getChildFragmentManager(), sttsDialog.getTag());
                GAUtils.sendEvent(getActivity(), GAEventsConstants.TASK_WRITE.STATUS);
            }
            break;
            case R.id.ll_SelectStartDateItem: {
                // date select
                pickDate(true);
                GAUtils.sendEvent(getActivity(), GAEventsConstants.TASK_WRITE.START_DATE);
            }
            break;
            case R.id.ll_SelectFinishDateItem: {
                // date select
                pickDate(false);
                GAUtils.sendEvent(getActivity(), GAEventsConstants.TASK_WRITE.FINISH_DATE);
            }
            break;
            case R.id.ll_SelectTaskProgressStatusItem:{
                WriteTaskSettingDialog progressDialog = new WriteTaskSettingDialog(WriteTaskSettingType.PROGRESS, this);
                progressDialog.setTaskProgress(toProgressType(progressValue));
                progressDialog.show(getChildFragmentManager(), progressDialog.getTag());
                GAUtils.sendEvent(getActivity(), GAEventsConstants.TASK_WRITE.PROGRESS);
            }
            break;
            case R.id.ll_SelectTaskPriorityItem:{
                WriteTaskSettingDialog priorityDialog = new WriteTaskSettingDialog(WriteTaskSettingType.PRIORITY, this);
                priorityDialog.setTaskPriority(toPriorityType(priorityCode));
                priorityDialog.show(getChildFragmentManager(), priorityDialog.getTag());
                GAUtils.sendEvent(getActivity(), GAEventsConstants.TASK_WRITE.PRIORITY);
            }
            break;
            // A copied task cannot take assignees; a message explains this instead. The picker
            // receives the current participants so that they start selected.
            case R.id.ll_AddTaskChargerItem:{
                if (isCopy){
                    new MaterialDialog.Builder(getActivity()).content(R.string.WTASK_A_006).positiveText(R.string.ANOT_A_001).show();
                    return;
                }
                Intent intent = new Intent(getActivity(), TaskChargerSelectActivity.class);
                intent.putExtra("TYPE", "TASK_WRITE");
                intent.putExtras(detailView.getBundle());
                intent.putParcelableArrayListExtra(WriteTaskActivity.class.getSimpleName(), participants);
                getActivity().startActivityForResult(intent, REQUEST_TASK_CHARGER);
                GAUtils.sendEvent(getActivity(), GAEventsConstants.TASK_WRITE.ADD_CHARGER);
            }
            break;
            case R.id.fl_Camera:
                if(!TextUtils.isEmpty(funcDeployList.getUPLOAD_PREVENT())) {
                    UIUtils.CollaboToast.makeText(getActivity(), R.string.POSTDETAIL_A_125, Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    openAttachMenu(ACTION_CAMERA);
                    break;
                }
            case R.id.fl_Gallery:
                if(!TextUtils.isEmpty(funcDeployList.getUPLOAD_PREVENT())) {
                    UIUtils.CollaboToast.makeText(getActivity(), R.string.POSTDETAIL_A_125, Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    openAttachMenu(ACTION_GALLERY);
                    break;
                }
                // 파일첨부
            case R.id.fl_Attach:
                if(!TextUtils.isEmpty(funcDeployList.getUPLOAD_PREVENT())) {
                    UIUtils.CollaboToast.makeText(getActivity(), R.string.POSTDETAIL_A_125, Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    openAttachMenu(ACTION_FILE);
                    break;
                }

            // Save first checks the total file size against the limit, then requires a non-blank
            // title and a status. Copies and new tasks are created, and edits are updated.
            // sendEnabled blocks a second request until two seconds have passed.
            case R.id.rl_Save: {
                swipeEnabled = !swipeEnabled;
                binding.rvSubTask.setItemViewSwipeEnabled(swipeEnabled);// 打开或关闭侧滑。
                if (!UIUtils.checkFileSize(getActivity(), buyingInfo.params.getBuyType(), totalAttachSize(), maxFileSize)) {
                    break;
                }
                // Line breaks, spaces, quote characters and bar characters are removed before the
                // emptiness check, so a title made only of spaces counts as empty.
                if (TextUtils.isEmpty(binding.etTaskTitle.getText().toString().replaceAll("[\r\n|' ']","")) ||
                        TextUtils.isEmpty(binding.etTaskTitle.getText().toString())) {
                    UIUtils.showMessage(getActivity(), getString(R.string.WTASK_A_004));
                } else if (TextUtils.isEmpty(stateCode)) {
                    UIUtils.showMessage(getActivity(), getString(R.string.WTASK_A_005));
                } else {
                    hideKeyboard();
                    if (sendEnabled) {
                        sendEnabled = false;
                        if (isCopy){
                            msgTrSend("COLABO2_COMMT_C101");
                        }else if (isEdit) {
                            msgTrSend("COLABO2_COMMT_U101");
                        } else {
                            msgTrSend("COLABO2_COMMT_C101");
                        }
                    }

                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            enableSave();
                        }

                    };
                    handler.postDelayed(r, 2000);
                }
            }
            break;

            // back
            case R.id.rl_Back:
                handleBack();
                GAUtils.sendEvent(getActivity(), GAEventsConstants.TASK_WRITE.BACK);
            break;
            case R.id.ll_SelectedStartDateClose:{
                binding.tvSelectStartDate.setVisibility(View.VISIBLE);
                binding.llSelectedStartDate.setVisibility(View.INVISIBLE);
                binding.ivStartDate.setVisibility(View.VISIBLE);
                binding.llSelectedStartDateClose.setVisibility(View.GONE);

                // Clearing the tag removes the date from the save request, and hasUnsavedChanges
                // then sees no date.
                binding.tvStartDate.setTag(R.id.dates, null);
            }
            break;
            case R.id.ll_SelectedFinishDateClose:{
                binding.tvSelectFinishDate.setVisibility(View.VISIBLE);
                binding.llSelectedFinishDate.setVisibility(View.INVISIBLE);
                binding.ivFinishDate.setVisibility(View.VISIBLE);
                binding.llSelectedFinishDateClose.setVisibility(View.GONE);

                binding.tvFinishDate.setTag(R.id.dates, null);
            }
            break;
            // In edit mode, only the optional rows without a saved value slide in. In the other
            // modes, the whole list slides in and the keyboard closes.
            case R.id.ll_ShowAddItemList:{
                binding.llShowAddItemList.setVisibility(View.GONE);
                if (isEdit){
                    if (TextUtils.isEmpty(taskItem.getStartDate())){
                        showWithSlide(binding.llStartDateItem);
                    }
                    if (TextUtils.isEmpty(taskItem.getEndDate())){
                        showWithSlide(binding.llFinishDateItem);
                    }
                    if (TextUtils.isEmpty(taskItem.getProgress())){
                        showWithSlide(binding.llProgressItem);
                    }
                    if (TextUtils.isEmpty(taskItem.getPriority())){
                        showWithSlide(binding.llPriorityItem);
                    }
                }else{
                    showWithSlide(binding.llAddItemList);
                    ComUtil.softkeyboardHide(getActivity(), binding.mentionEditor.getEditText());
                    GAUtils.sendEvent(getActivity(), GAEventsConstants.TASK_WRITE.ADD_ITEM);
                }
            }
            break;
            case R.id.tv_Title:
            {
                // Sub-tasks cannot change the open setting; other posts open the bottom dialog
                // with the post.
                if ("Y".equals(postViewItem.getSubtaskYn())){
                    UIUtils.CollaboToast.makeText(getActivity(), R.string.WTASK_A_040, Toast.LENGTH_SHORT).show();
                    return;
                }
                new PostOpenSettingBottomDialog(getActivity()).show(postViewItem);
            }
            break;
            default:
            break;
        }
    }

    /**
     * Goes through actionButton, whose click listener from setupViews runs the fl_Camera case.
     */
    @Override
    public void onCameraRequested() {
        binding.actionButton.performClick();
    }


    /**
     * The order matters: setupViews reads the deploy list, mode flags and post that initArguments
     * prepares, and the permission listener is installed last.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            binding = DataBindingUtil.setContentView(getActivity(), R.layout.write_task_fragment);
            binding.setFragment(this);
            initArguments();
            setupViews();
            registerPermissionCallback();
        } catch(Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
    }

    /**
     * Only in edit mode, where the post already has a serial that the sub-task can be attached to.
     */
    @Override
    public void onItemCompleted(SubTaskItem dataItem) {
        if (isEdit){
            sendSubTaskComplete(dataItem);
        }
    }

    /**
     * Asks for confirmation before closing when hasUnsavedChanges reports any change; otherwise it
     * closes at once.
     */
    public void handleBack() {
        try {
            hideKeyboard();
            if(hasUnsavedChanges()) {
                new MaterialDialog.Builder(getActivity()).title(R.string.ANOT_A_000).content(R.string.WPOST_A_005).positiveText(R.string.WPOST_A_006).negativeText(R.string.PRJATTENDEE_A_012).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        getActivity().finish();
                    }
                }).show();
            } else {
                getActivity().finish();
            }
        } catch(Exception ex) {
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
    }

    /**
     * Shows the upgrade dialog with the UPGRADE_A_082 title and the UPGRADE_A_083 text.
     */
    @Override
    public void onAddLimitReached() {
        UIUtils.showUpgradeDialog(getActivity(), getActivity().getString(R.string.UPGRADE_A_082), getActivity().getString(R.string.UPGRADE_A_083));
    }
}
