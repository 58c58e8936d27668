package com.brilalin.bizplay.collabo.comm.ui;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ModifyPostEditItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.adapter.item.UpLinkTaskItem;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUBTASK_D001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.Convert;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A LinearLayout that renders one post: photo rows, parsed content components, task fields and
 * subtasks. It also receives subtask events as a SubTaskListener.
 */
public class PostViewLayout extends LinearLayout implements SubTaskListAdapter.SubTaskListener {
    private Context context;

    private FragmentManager fragmentManager;

    /** activity */
    @Nullable
    Activity activity;

    /** layout */
    private PostViewHolder holder;
    private LinearLayout contentLayout;
    private GoogleMap googleMap;

    /** data */
    private PostViewItem postItem;
    private String startDate;
    private String endDate;
    private long lastClickTime;
    private String progressValue;

    /** listener */
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener photoClickListener;
    SubTaskEventListener subTaskEventListener;
    private SubTaskListAdapter.SubTaskFocusChangeListener focusChangeListener;

    final String modeDefault;
    final String dateLabel;
    final String modeTwo;
    final String keyValue;

    private ArrayList<Participant> participants;
    private ArrayList<ModifyPostEditItem> editItems;
    private final int colorTextComplete, colorStatusComplete, footerHeight, colorTextDefault;
    private boolean isEditing, isEditable;

    // 사진 행 추가
    private void addPhotoGrid(PostViewHolder holder, ArrayList<PhotoFileItem> stringList, ArrayList<?> allFileItemList, int viewHeight) {
        // Each tile takes half of the scroll width, less 10 px and a 5 dp gap. For example, a
        // width of 1010 px with 5 dp = 15 px gives (1000 - 15) / 2 = 492 px per tile.
        @SuppressLint("ResourceType") int width = holder.photoScrollView.getWidth() - 10;
        int dipToPixel = Convert.getDipToPixel(activity, 5);
        for (int i = 0; i < stringList.size(); i++) {
            PhotoFileItem photoFileItem = stringList.get(i);

            LayoutInflater vi = LayoutInflater.from(activity);
            @SuppressLint("InflateParams") View v = vi.inflate(R.layout.detail_view_image, null);
            ImageView imageView = v.findViewById(R.id.ivImage);
            // The photo click listener reads the full list, this tile's index and the total count
            // back from these tags.
            imageView.setTag(R.id.photo_item_list, allFileItemList);
            imageView.setTag(R.id.photo_current_num, i);
            imageView.setTag(R.id.photo_total_num, stringList.size());
            imageView.setOnClickListener(this.photoClickListener);
            FrameLayout.LayoutParams LayoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            LayoutParams.width = (width - dipToPixel) / 2;
            LayoutParams.height = viewHeight;
            // Every tile after the first gets the gap as a left margin, so the gap sits between
            // tiles and not before the first.
            if (i > 0) {
                FrameLayout flImage = v.findViewById(R.id.flImage);
                LinearLayout.LayoutParams marginLayoutParams = (LinearLayout.LayoutParams) flImage.getLayoutParams();
                marginLayoutParams.leftMargin = dipToPixel;
                flImage.setLayoutParams(marginLayoutParams);
            }
            imageView.setLayoutParams(LayoutParams);
            loadImage(imageView,photoFileItem.getThumbImgPath(), photoFileItem.getImgPath());

            holder.photoListLayout.addView(v);
        }
    }

    private void onGroupItemClick(boolean isUploading, View view) {
        PrintLog.printSingleLog("sds", "llGroupItem // onclick >> ");
        // Inside PostDetailView the click does nothing, so the detail screen is never opened on
        // top of itself.
        if (!(activity instanceof PostDetailView)) {
            PrintLog.printSingleLog("sds", "llGroupItem // onclick >> movePostDetailView");
            openPostDetailMode(false, isUploading);
        }
    }


    @SuppressLint("StringFormatInvalid")
    private void bindTaskItem(PostViewHolder holder, PostViewItem postViewItem, boolean isEditing) {
        // Only the first task of the post is shown. The list must hold at least one TaskItem.
        TaskItem taskItem = (TaskItem) postViewItem.getTasks().get(0);

        holder.simpleTaskContentLayout.setVisibility(View.GONE);
        holder.taskContentLayout.setVisibility(View.VISIBLE);
        String title = taskItem.getTitle();
        holder.taskTitleText.setText(title);

        // number of task fields that already hold a value
        int taskCount = 0;
        String count = taskItem.getTaskNumber();
        holder.taskNumberText.setText(String.format(activity.getString(R.string.POSTDETAIL_A_046), count));
        updateStatus(holder, taskItem.getStatus());
        setWorkerView(holder, taskItem.getWorkers());

        if (!TextUtils.isEmpty(taskItem.getStartDate())) {
            String startDate = taskItem.getStartDate();
            taskCount++;
            // The raw date string is kept on the view under R.id.dates and in the startDate field
            // for later reads.
            holder.selectedStartDateText.setTag(R.id.dates, startDate);
            this.startDate = startDate;
            updateDateView(holder);
            holder.selectStartDateText.setVisibility(GONE);
            holder.selectedStartDateLayout.setVisibility(VISIBLE);
            holder.selectStartDateImage.setVisibility(View.GONE);
            holder.selectedStartDateCloseLayout.setVisibility(View.VISIBLE);
            holder.selectStartDateItemLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectStartDateText.setVisibility(View.VISIBLE);
            holder.selectStartDateItemLayout.setVisibility(View.GONE);
            holder.selectedStartDateLayout.setVisibility(View.GONE);
            holder.selectStartDateImage.setVisibility(View.VISIBLE);
            holder.selectedStartDateCloseLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(taskItem.getEndDate())) {
            String endDate = taskItem.getEndDate();
            taskCount++;
            holder.selectedFinishDateText.setTag(R.id.dates, endDate);
            this.endDate = endDate;
            bindDate(holder);
            holder.selectFinishDateText.setVisibility(View.GONE);
            holder.selectedFinishDateLayout.setVisibility(View.VISIBLE);
            holder.selectFinishDateImage.setVisibility(View.GONE);
            holder.selectedFinishDateCloseLayout.setVisibility(View.VISIBLE);
            holder.selectFinishDateItemLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectFinishDateItemLayout.setVisibility(View.GONE);
            holder.selectFinishDateText.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the empty finish-date row's space, unlike the
            // start-date branch.
            holder.selectedFinishDateLayout.setVisibility(View.INVISIBLE);
            holder.selectFinishDateImage.setVisibility(View.VISIBLE);
            holder.selectedFinishDateCloseLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(taskItem.getProgress())) {
            // getProgress must hold an integer string. parseInt throws otherwise, and nothing in
            // this method catches it.
            updateProgress(holder.taskProgressBar, Integer.parseInt(taskItem.getProgress()));
            taskCount++;
            holder.selectTaskProgressStatusText.setVisibility(View.GONE);
            holder.selectTaskProgressStatusLayout.setVisibility(View.VISIBLE);
            holder.selectTaskProgressStatusItemLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectTaskProgressStatusItemLayout.setVisibility(View.GONE);
            holder.selectTaskProgressStatusText.setVisibility(View.VISIBLE);
            holder.selectTaskProgressStatusLayout.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(taskItem.getPriority())) {
            setPriorityView(holder, taskItem.getPriority());
            taskCount++;
            holder.selectTaskPriorityItemLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectTaskPriorityItemLayout.setVisibility(View.GONE);
            holder.selectTaskPriorityText.setVisibility(View.VISIBLE);
            holder.selectedTaskPriorityLayout.setVisibility(View.INVISIBLE);
        }
        // taskCount runs from 0 to 4 over start date, end date, progress and priority. While any
        // field is empty, the add-item button stays when editing or when it is already showing.
        // Otherwise it is hidden and all four rows are forced visible, empty ones included.
        if(taskCount < 4) {
            if (isEditing || holder.showAddItemListLayout.getVisibility() != View.GONE) {
                holder.showAddItemListLayout.setVisibility(View.VISIBLE);
                // Posted so the height is cached after the layout pass has measured the newly
                // shown button.
                holder.showAddItemListLayout.post(() -> cacheHolderHeight(holder));
            } else {
                holder.showAddItemListLayout.setVisibility(View.GONE);
                holder.selectStartDateItemLayout.setVisibility(View.VISIBLE);
                holder.selectFinishDateItemLayout.setVisibility(View.VISIBLE);
                holder.selectTaskProgressStatusItemLayout.setVisibility(View.VISIBLE);
                holder.selectTaskPriorityItemLayout.setVisibility(View.VISIBLE);
            }
        }else{
            holder.showAddItemListLayout.setVisibility(View.GONE);
            holder.selectStartDateItemLayout.setVisibility(View.VISIBLE);
            holder.selectFinishDateItemLayout.setVisibility(View.VISIBLE);
            holder.selectTaskProgressStatusItemLayout.setVisibility(View.VISIBLE);
            holder.selectTaskPriorityItemLayout.setVisibility(View.VISIBLE);
        }

        // These listeners capture this call's taskItem and postViewItem. Binding again replaces
        // them.
        holder.showAddItemListLayout.setOnClickListener(view -> {
            revealEmptyFields(postViewItem, taskItem, holder, view);
        });
        holder.taskStatusItemLayout.setOnClickListener(view -> showTaskStateDialog(postViewItem, taskItem, view));
        holder.addTaskChargerItemLayout.setOnClickListener(view -> openChargerSelect(postViewItem, view));
        holder.selectStartDateItemLayout.setOnClickListener(view -> openTaskEditor(postViewItem, holder, view));
        holder.selectedStartDateCloseLayout.setOnClickListener(view -> showDeleteConfirm(holder, taskItem, view));
        holder.selectFinishDateItemLayout.setOnClickListener(view -> onFinishClick(postViewItem, holder, view));
        holder.selectedFinishDateCloseLayout.setOnClickListener(view -> showFinishConfirm(holder, taskItem, view));
        holder.selectTaskProgressStatusItemLayout.setOnClickListener(view -> showProgressDialog(postViewItem, view));
        holder.selectTaskPriorityItemLayout.setOnClickListener(view -> showPriorityDialog(postViewItem, view));
    }

    private void parseComponents(PostViewItem postViewItem) {
        editItems.clear();
        try {
            String data = postViewItem.getDecodedContent();
            // With no content the list is cleared but never handed to the post, so the post keeps
            // its earlier edit items.
            if (TextUtils.isEmpty(data)) {
                return;
            }

            JSONObject jsonObject = new JSONObject(data);
            JSONArray components = jsonObject.getJSONArray("COMPS");
            for (int i = 0; i < components.length(); i++) {
                ModifyPostEditItem modifyPostEditItem;
                modifyPostEditItem = new ModifyPostEditItem();

                JSONObject jsonObject1 = (JSONObject) components.get(i);
                // A COMP_TYPE that matches none of the branches below is still added, with the
                // type a new ModifyPostEditItem starts with.
                String components_type = jsonObject1.get("COMP_TYPE").toString();
                JSONObject components_detail = (JSONObject) jsonObject1.get("COMP_DETAIL");
                if (components_type.equals("TEXT")) {
                    modifyPostEditItem.setType(ModifyPostEditItem.TYPE_TEXT);
                    modifyPostEditItem.setContents(CommonUtil.getJsonString(components_detail, "CONTENTS"));
                }

                if (components_type.equals("WEB_VIEW")) {
                    modifyPostEditItem.setType(ModifyPostEditItem.TYPE_WEB_VIEW);
                    // CONTENTS holds Base64 that is decoded and read as UTF-8 HTML.
                    byte[] decodedData = Base64.decode(CommonUtil.getJsonString(components_detail, "CONTENTS"), Base64.DEFAULT);
                    String decodedString = new String(decodedData, "UTF-8");
                    modifyPostEditItem.setHtml(decodedString);
                } else if (components_type.equals("IMAGE")) {
                    modifyPostEditItem.setType(ModifyPostEditItem.TYPE_IMAGE);

                    PhotoFileItem item = new PhotoFileItem();
                    item.setFileName(CommonUtil.getJsonString(components_detail, "FILE_NM"));
                    item.setFileIdntId(CommonUtil.getJsonString(components_detail, "FILE_IDNT_ID"));
                    item.setFileSize(CommonUtil.getJsonString(components_detail, "FILE_SIZE"));
                    item.setAtchSrno(CommonUtil.getJsonString(components_detail, "ATCH_SRNO"));
                    item.setThumbImgPath(CommonUtil.getJsonString(components_detail, "THUM_IMG_PATH"));
                    item.setImgPath(CommonUtil.getJsonString(components_detail, "IMG_PATH"));
                    item.setLocalPath("");
                    modifyPostEditItem.setPhotoFileItem(item);
                } else if (components_type.equals("FILE")) {
                    modifyPostEditItem.setType(ModifyPostEditItem.TYPE_FILE);

                    AttachFileItem item = new AttachFileItem();
                    item.setFileName(CommonUtil.getJsonString(components_detail, "FILE_NM"));
                    item.setFileDownUrl(CommonUtil.getJsonString(components_detail, "FILE_DOWN_URL"));
                    item.setFileUrl(item.getFileDownUrl());
                    item.setDrmYn(CommonUtil.getJsonString(components_detail, "DRM_YN"));
                    item.setDrmMsg(CommonUtil.getJsonString(components_detail, "DRM_MSG"));
                    item.setFileIdntId(CommonUtil.getJsonString(components_detail, "FILE_IDNT_ID"));
                    item.setRandKey(CommonUtil.getJsonString(components_detail, "RAND_KEY"));
                    item.setFileSize(CommonUtil.getJsonString(components_detail, "FILE_SIZE"));
                    item.setAtchSrno(CommonUtil.getJsonString(components_detail, "ATCH_SRNO"));
                    item.setServerFile(true);
                    item.setLocalFileYn("N");
                    modifyPostEditItem.setAttachFileItem(item);
                } else if (components_type.equals("MAP")) {
                    modifyPostEditItem.setType(ModifyPostEditItem.TYPE_MAP);
                    modifyPostEditItem.setPlaceTitle(CommonUtil.getJsonString(components_detail, "PLACE_TITLE"));
                    modifyPostEditItem.setPlace(CommonUtil.getJsonString(components_detail, "PLACE"));
                    if (!TextUtils.isEmpty(CommonUtil.getJsonString(components_detail, "LOCATION"))) {
                        // LOCATION is read as "latitude,longitude", for example "37.5,127.0". Any
                        // other number of parts leaves both coordinates unset.
                        String[] locationText = CommonUtil.getJsonString(components_detail, "LOCATION").split(",");
                        if (locationText.length == 2) {
                            modifyPostEditItem.setLatitude(Double.parseDouble(locationText[0]));
                            modifyPostEditItem.setLongitude(Double.parseDouble(locationText[1]));
                        }
                    }
                } else if (components_type.equals("LINK")) {
                    modifyPostEditItem.setType(ModifyPostEditItem.TYPE_LINK);
                    LinkPreviewData linkPreviewData = new LinkPreviewData();
                    linkPreviewData.setPreviewType(CommonUtil.getJsonString(components_detail, "PREVIEW_TYPE"));
                    linkPreviewData.setPreviewContents(CommonUtil.getJsonString(components_detail, "PREVIEW_CNTN"));
                    linkPreviewData.setPreviewVideo(CommonUtil.getJsonString(components_detail, "PREVIEW_VIDEO"));
                    linkPreviewData.setPreviewImage(CommonUtil.getJsonString(components_detail, "PREVIEW_IMG"));
                    linkPreviewData.setPreviewTitle(CommonUtil.getJsonString(components_detail, "PREVIEW_TTL"));
                    linkPreviewData.setPreviewGb(CommonUtil.getJsonString(components_detail, "PREVIEW_GB"));
                    linkPreviewData.setPreviewLink(CommonUtil.getJsonString(components_detail, "PREVIEW_LINK"));

                    modifyPostEditItem.setLinkPreviewData(linkPreviewData);
                }
                editItems.add(modifyPostEditItem);
            }

            // insert an enter holder between two adjacent non-text items
            for (int i = 1; i < editItems.size(); i++) {
                ModifyPostEditItem prev = editItems.get(i - 1);
                ModifyPostEditItem current = editItems.get(i);
                if (prev.getType() == ModifyPostEditItem.TYPE_TEXT || prev.getType() == ModifyPostEditItem.TYPE_ENTER_HOLDER
                        || current.getType() == ModifyPostEditItem.TYPE_TEXT || current.getType() == ModifyPostEditItem.TYPE_ENTER_HOLDER) {
                    continue;
                }
                ModifyPostEditItem enterHolderItem = new ModifyPostEditItem();
                enterHolderItem.setType(ModifyPostEditItem.TYPE_ENTER_HOLDER);
                editItems.add(i, enterHolderItem);
            }

            // A list that ends in anything other than text or a holder gets one more holder
            // appended. An empty list stays empty.
            if (editItems.size() > 0) {
                ModifyPostEditItem last = editItems.get(editItems.size() - 1);
                if (last.getType() != ModifyPostEditItem.TYPE_TEXT && last.getType() != ModifyPostEditItem.TYPE_ENTER_HOLDER) {
                    ModifyPostEditItem enterHolderItem = new ModifyPostEditItem();
                    enterHolderItem.setType(ModifyPostEditItem.TYPE_ENTER_HOLDER);
                    editItems.add(enterHolderItem);
                }
            }

            postViewItem.setModifyPostEditItems(editItems);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void addWebView(ModifyPostEditItem modifyPostEditItem, PostViewHolder holder) {
        try {
            LayoutInflater vi = LayoutInflater.from(activity);

            View v = vi.inflate(R.layout.post_detail_webview_item, null);
            final WebView mWebView = v.findViewById(R.id.wv_webview);
            PrintLog.printSingleLog("jsh", "item.getHtml() >>> " + modifyPostEditItem.getHtml());

            String mimeType = "text/html; charset=utf-8";

            // The charset is given both in the MIME type and as the encoding, so the decoded UTF-8
            // HTML is read as UTF-8.
            mWebView.loadData(modifyPostEditItem.getHtml(), mimeType, "UTF-8");

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Relayout once the page has loaded, so the container can remeasure around the
                    // page's final height.
                    holder.postContentLayout.requestLayout();
                }
            });

            // Marks the postItem field as holding a web view, whichever item was passed in.
            postItem.setWebViewYn("Y");
            holder.postDetailContentLayout.addView(v);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    // 사진 일렬 추가
    private void addPhotoRow(ArrayList<PhotoFileItem> stringList, ArrayList<?> allFileItemList, int viewHeight, PostViewHolder holder, LinearLayout.LayoutParams moreTextParams) {

        @SuppressLint("ResourceType") int width = viewHeight;
        Activity activity = this.activity;

        for (int i = 0; i < stringList.size(); i++) {
            if (i == 10) {
                break;
            }

            PhotoFileItem photoFileItem = stringList.get(i);

            LayoutInflater vi = LayoutInflater.from(activity);
            @SuppressLint("InflateParams") View v = vi.inflate(R.layout.detail_view_image, null);
            ImageView imageView = v.findViewById(R.id.ivImage);
            imageView.setTag(R.id.photo_item_list, allFileItemList);
            imageView.setTag(R.id.photo_current_num, i);
            // The total tag is the full photo count, not the number of tiles shown, so the photo
            // click handler sees every photo.
            imageView.setTag(R.id.photo_total_num, stringList.size());
            imageView.setOnClickListener(this.photoClickListener);

            // Tiles are square, viewHeight on each side.
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            ((FrameLayout.LayoutParams) layoutParams).width = width;
            ((FrameLayout.LayoutParams) layoutParams).height = width;
            imageView.setLayoutParams(layoutParams);

            if (i > 0) {
                FrameLayout flImage = v.findViewById(R.id.flImage);
                LinearLayout.LayoutParams ivLayoutParams = (LinearLayout.LayoutParams) flImage.getLayoutParams();
                ivLayoutParams.leftMargin = Convert.getDipToPixel(activity, 4);
                flImage.setLayoutParams(ivLayoutParams);
            }

            loadImage(imageView,photoFileItem.getThumbImgPath(), photoFileItem.getImgPath());

            holder.photoListLayout.addView(v);

            // the sixth photo shows how many more photos there are
            if (i == 5) {
                TextView moreView = v.findViewById(R.id.tvMoreView);
                moreView.setVisibility(View.VISIBLE);

                String moreText = activity.getString(R.string.POSTDETAIL_A_122);

                String more = String.format(moreText, String.valueOf(stringList.size() - 5));
                moreView.setText(more);
                moreView.setHeight(moreTextParams.height);
                moreView.setWidth((int) this.activity.getResources().getDimension(R.dimen.dp_140));
                break;
            }

        }
    }

    private void bindParticipants(PostViewHolder holder, ArrayList taskWorkers) {
        ArrayList<Participant> chargers = toParticipants(taskWorkers);
        // Chargers are laid out against the layout's current measured width.
        int width = holder.simpleAddTaskChargerLayout.getWidth();
        addChargerViews(holder, chargers, width);
    }

    private void updateProgress(ProgressBar progressBar, int progress) {
        try {
            // Only the animation targets the progressBar argument. Text, colour and drawable are
            // set on the holder field. The bar animates from its current value to the new one over
            // 500 ms, slowing toward the end.
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progress);
            animation.setDuration(500);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();

            holder.taskProgressText.setText(String.format(this.activity.getString(R.string.WTASK_A_017), Integer.toString(progress)));

            // Status is read from the first task of the postItem field. For status "2" or "3" the
            // completed-status bar is used at any progress. Otherwise the bar only switches to its
            // complete style at exactly 100.
            if (((TaskItem) this.postItem.getTasks().get(0)).getStatus().equals("2") || ((TaskItem) this.postItem.getTasks().get(0)).getStatus().equals("3")) {
                this.holder.taskProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.task_progress_status_complete));
                // Text colour changes at 60: progress 59 keeps the lower colour, 60 and above use
                // the complete text colour.
                if (progress >= 60) {
                    this.holder.taskProgressText.setTextColor(getResources().getColor(R.color.task_progress_text_complete_color));
                } else {
                    this.holder.taskProgressText.setTextColor(getResources().getColor(R.color.task_progress_bar_status_complete_color));
                }
            } else {
                if (progress == 100) {
                    this.holder.taskProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.task_progress_complete));
                } else {
                    this.holder.taskProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.task_progress));
                }
                if (progress >= 60) {
                    this.holder.taskProgressText.setTextColor(getResources().getColor(R.color.task_progress_text_complete_color));
                } else {
                    this.holder.taskProgressText.setTextColor(getResources().getColor(R.color.task_progress_text_color));
                }
            }

            // Set last, so it keeps its earlier value if anything above throws.
            progressValue = Integer.toString(progress);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void showConfirmDialog() {
        // The dialog needs an activity to build. With none, nothing is shown.
        if (activity == null) {
            return;
        }
        new MaterialDialog.Builder(activity)
                .i1(R.string.ANOT_A_000)
                .z(R.string.POSTDETAIL_A_029)
                .W0(R.string.ANOT_A_001)
                .E0(R.string.ANOT_A_002)
                .Q0(((dialog, which) -> onVideoConferenceConfirm(dialog, which)))
                .d1();
    }

    final void deleteSubTask(SubTaskItem selectedSubTaskItem, final PostViewItem postViewItem) {
        try {
            TX_FLOW_SUBTASK_D001_REQ requestData = new TX_FLOW_SUBTASK_D001_REQ(activity, "FLOW_SUBTASK_D001");
            requestData.setUserId(BizPref.Config.getUserId(activity));
            requestData.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
            requestData.setColaboSrno(postViewItem.getColaboSrno());
            requestData.setColaboCommtSrno(postViewItem.getCommentSrno());
            requestData.setSubtaskSrno(selectedSubTaskItem.getSubtaskSrno());

            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(final String trCode, final Object message) {
                    super.msgTrRecv(trCode, message);
                    try {
                        // The toast and refresh run only when the host is a PostDetailView. In any
                        // other host the delete still happens, but nothing on screen reacts.
                        if (activity == null || !(activity instanceof PostDetailView)) {
                            return;
                        }
                        UIUtils.CollaboToast.makeText(activity, R.string.WTASK_A_038, Toast.LENGTH_SHORT).show();
                        // When this post is a subtask with an up-link, the refresh goes to the
                        // parent post's ids instead of this post's. That check reads the postItem
                        // field, while the fallback uses the postViewItem argument.
                        if ("Y".equals(postItem.getSubtaskYn()) && postItem.getUpLinkTasks().size() > 0) {
                            ((BaseActivity) activity).sendDataChangedPostFull(activity, trCode, ((UpLinkTaskItem) postItem.getUpLinkTasks().get(0)).getColaboSrno(), ((UpLinkTaskItem) postItem.getUpLinkTasks().get(0)).getColaboCommtSrno(), true);
                        } else {
                            ((BaseActivity) activity).sendDataChangedPostFull(activity, trCode, postViewItem.getColaboSrno(), postViewItem.getCommentSrno(), true);
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });

            comTran.requestWithCommonUrl("FLOW_SUBTASK_D001", requestData.getSendMessage(), false);

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void startReactionAnimations(View view) {
        // Each of the five reaction views must have an AnimationDrawable background. Any other
        // background fails the cast.
        AnimationDrawable animation1 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction1).getBackground();
        animation1.start();

        AnimationDrawable animation2 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction2).getBackground();
        animation2.start();

        AnimationDrawable animation3 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction3).getBackground();
        animation3.start();

        AnimationDrawable animation4 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction4).getBackground();
        animation4.start();

        AnimationDrawable animation5 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction5).getBackground();
        animation5.start();
    }
}
