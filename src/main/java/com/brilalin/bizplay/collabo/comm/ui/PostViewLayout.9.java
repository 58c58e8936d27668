package com.brilalin.bizplay.collabo.comm.ui;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ModifyPostEditItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.adapter.item.UpLinkTaskItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewLayout;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.TaskPrioritySelectActivity;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PIN_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUBTASK_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUBTASK_C001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PostViewLayout extends LinearLayout implements SubTaskListAdapter.SubTaskListener {
    private LinearLayout contentLayout;
    private PostViewItem postItem;
    private PostViewLayout.PostViewHolder holder;
    private boolean isEditing;
    private GestureDetector gestureDetector;
    private ArrayList<ModifyPostEditItem> editItems;
    private GoogleMap googleMap;

    private Context context;
    private FUNC_DEPLOY_LIST deployList;
    private PopupWindow popupWindow;
    private View.OnLongClickListener longClickListener;
    final String dateLabel;
    final String modeTwo;
    final String modeDefault;
    @Nullable
    Activity activity;
    private FragmentManager fragmentManager;
    final String keyValue;
    private String startDate;
    private String endDate;
    private long lastTime = 0;
    private ArrayList<Participant> participants;
    private String priority;
    private final int maxPreviewCount;
    private final int footerHeight;
    private SubTaskListAdapter subTaskListAdapter;
    private SubTaskListAdapter.SubTaskFocusChangeListener focusChangeListener;
    private int addItemListHeight;
    private final int colorStatusComplete;
    View anchorView2;
    SubTaskEventListener subTaskEventListener;
    /**
     * Sends one new subtask to the server. The reply fills in the server serials on the matching
     * local placeholder. A failure is only logged, and the placeholder keeps its empty serial.
     */
    private void sendSubTaskRequest(SubTaskItem subTaskItemData, SubTaskDataProvider subTaskDataProvider) {
        try {
            TX_FLOW_SUBTASK_C001_REQ req =
                    new TX_FLOW_SUBTASK_C001_REQ(activity, "FLOW_SUBTASK_C001");
            req.setUserId(BizPref.Config.getUserId(activity));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
            req.setColaboSrno(postItem.getColaboSrno());
            req.setColaboCommtSrno(postItem.getColaboCommtSrno());
            req.setSubTaskRec(toSubTaskJson(subTaskItemData));

            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msgObj) {
                    super.msgTrRecv(trcode, msgObj);
                    try {
                        TX_FLOW_SUBTASK_C001_RES res = new TX_FLOW_SUBTASK_C001_RES(activity, msgObj, trcode);
                        // A match needs a new item with no serial yet and the same temp key, so an
                        // item that already got its serial is never overwritten. The break means
                        // only the first match is updated.
                        for (SubTaskItem item : subTaskDataProvider.getItems()) {
                            if (item.isNewItem() && TextUtils.isEmpty(item.getSubTaskSrno()) && subTaskItemData.getTempKey().equals(item.getTempKey())) {
                                item.setSubTaskSrno(res.getSubTaskSrno());
                                item.setColaboSrno(postItem.getColaboSrno());
                                item.setColaboCommtSrno(res.getColaboCommtSrno());
                                break;
                            }
                        }
                        // Only a PostDetailView host is told about the change. When the post is
                        // up-linked ("Y" with a non-empty list), the notice goes to the first
                        // up-linked task's post instead of this post.
                        if (activity instanceof PostDetailView) {
                            if ("Y".equals(postItem.getUpLinkYn()) && postItem.getUpLinkTaskList().size() > 0) {
                                ((BaseActivity)activity).sendDataChangedPostFull(activity, trcode, ((UpLinkTaskItem) postItem.getUpLinkTaskList().get(0)).getColaboSrno(), ((UpLinkTaskItem) postItem.getUpLinkTaskList().get(0)).getColaboCommtSrno(), true);
                            } else {
                                ((BaseActivity)activity).sendDataChangedPostFull(activity, trcode, postItem.getColaboSrno(), postItem.getColaboCommtSrno(), true);
                            }
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.requestWithCommonUrl("FLOW_SUBTASK_C001", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
    private void onChoice2Click(PostViewLayout.PostViewHolder holder, View item) {
        updateEmotion(holder, "2");
    }
    /**
     * The reply handler never reads msgObj, so the toast and local pin follow any reply that
     * arrives. A DetailView host only pins locally, while a PostDetailView host also sends a
     * change notice.
     */
    private void sendPinRequest(View v, TX_COLABO2_PIN_C001_REQ req, MaterialDialog dialog, DialogAction which) {
        ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trcode, Object msgObj) {
                UIUtils.CollaboToast.makeText(activity, getResources().getString(R.string.POSTDETAIL_A_007), Toast.LENGTH_SHORT).show();
                if (activity instanceof DetailView) {
                    ((DetailView)activity).pinPost(postItem, v);
                } else if (activity instanceof PostDetailView) {
                    ((PostDetailView)activity).pinPost(postItem, v);
                    ((BaseActivity)activity).sendDataChangedPost(activity, trcode, postItem.getColaboSrno(), postItem.getColaboCommtSrno());
                }
            }
        });
        comTran.request("COLABO2_PIN_C001", req.getSendMessage());
    }
    /**
     * Every reaction view is reset first so nothing from an earlier bind remains.
     */
    private void bindReactions(PostViewLayout.PostViewHolder holder, PostViewItem postItem) {
        holder.emotionLayout.setVisibility(View.INVISIBLE);
        holder.emotionIconFirst.setVisibility(View.GONE);
        holder.emotionIconSecond.setVisibility(View.GONE);
        holder.emotionIconThird.setVisibility(View.GONE);
        holder.emotionCountText.setText("");
        holder.emotionUserText.setText("");

        // An empty count means nobody has reacted. The neutral icon is shown with the label for
        // type "1" in grey.
        if("".equals(postItem.getEmotionCount())) {
            holder.myEmotionIcon.setImageResource(R.drawable.post_reaction_icon);
            holder.myEmotionText.setText(reactionLabelRes("1"));
            holder.myEmotionText.setTextColor(Color.parseColor("#858585"));
        } else if (!"".equals(postItem.getEmotionTypes())) {
            // The types are comma separated and spaces are stripped from each one. For example,
            // "1, 3" gives "1" and "3", and the first type drives the viewer's own icon and label.
            String[] strMyEmotionArray = postItem.getEmotionTypes().split(",");

            holder.myEmotionIcon.setImageResource(reactionIconRes(strMyEmotionArray[0].replaceAll(" ", "")));
            holder.myEmotionText.setText(reactionLabelRes(strMyEmotionArray[0].replaceAll(" ", "")));
            holder.myEmotionText.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        if(!"".equals(postItem.getEmotionUserName()) || !"".equals(postItem.getEmotionTypes())) {
            // Three icons at most. A list of four or more types keeps all icons GONE from the
            // reset above, but the count and names are still shown.
            String [] strEmotionArray = postItem.getEmotionTypes().split(",");

            if (strEmotionArray.length == 1) {
                holder.emotionIconFirst.setImageResource(reactionIconRes(strEmotionArray[0].replaceAll(" ", "")));
                holder.emotionIconFirst.setVisibility(View.VISIBLE);
                holder.emotionIconSecond.setVisibility(View.GONE); // set default visibility GONE.
                holder.emotionIconThird.setVisibility(View.GONE);
            } else if (strEmotionArray.length == 2) {
                holder.emotionIconFirst.setImageResource(reactionIconRes(strEmotionArray[0].replaceAll(" ", "")));
                holder.emotionIconSecond.setImageResource(reactionIconRes(strEmotionArray[1].replaceAll(" ", "")));

                holder.emotionIconFirst.setVisibility(View.VISIBLE);
                holder.emotionIconSecond.setVisibility(View.VISIBLE);
                holder.emotionIconThird.setVisibility(View.GONE); // set default visibility GONE.
            } else if (strEmotionArray.length == 3) {
                holder.emotionIconFirst.setImageResource(reactionIconRes(strEmotionArray[0].replaceAll(" ", "")));
                holder.emotionIconSecond.setImageResource(reactionIconRes(strEmotionArray[1].replaceAll(" ", "")));
                holder.emotionIconThird.setImageResource(reactionIconRes(strEmotionArray[2].replaceAll(" ", "")));

                holder.emotionIconFirst.setVisibility(View.VISIBLE);
                holder.emotionIconSecond.setVisibility(View.VISIBLE);
                holder.emotionIconThird.setVisibility(View.VISIBLE);
            }

            if (!"".equals(postItem.getEmotionCount())) {
                // The count is followed by a localized suffix, e.g. "4" plus the suffix.
                holder.emotionCountText.setText(postItem.getEmotionCount() + activity.getString(R.string.POSTDETAIL_A_078));
                holder.emotionCountText.setVisibility(View.VISIBLE);
            } else {
                holder.emotionCountText.setText("");
                holder.emotionCountText.setVisibility(View.INVISIBLE);
            }

            if (!"".equals(postItem.getEmotionUserName())) {
                holder.emotionUserText.setText(postItem.getEmotionUserName());
                holder.emotionUserText.setVisibility(View.VISIBLE);
            } else {
                holder.emotionUserText.setText("");
                holder.emotionUserText.setVisibility(View.INVISIBLE);
            }

            holder.emotionLayout.setVisibility(View.VISIBLE);
        }
    }
    private boolean isParticipantsChanged(ArrayList<Participant> newParticipants) {
        boolean changed = false;

        if (participants.size() == newParticipants.size()) {
            int changeCount = participants.size();
            for (int i = 0; i< participants.size(); i++) {
                for (int j = 0; j < newParticipants.size(); j++) {
                    if (participants.get(i).getUserId().equals( newParticipants.get(j).getUserId()) ) {
                        --changeCount;
                        if (i + 1 >= participants.size()) {
                            break;
                        }
                        j = 0;
                        ++i;
                    }
                }
            }
            if (changeCount != 0) {
                changed = true;
            }
        } else {
            changed = true;
        }
        return changed;
    }
    /**
     * Does nothing when the end-date tag is missing or shorter than 8 characters. After the
     * day-difference text is set, task status can override the colour, so that step must stay
     * after it.
     */
    private void bindDate(PostViewLayout.PostViewHolder holder) {
        TaskItem taskData;
        if (holder.endDateText.getTag(R.id.dates) == null) {
            return;
        }
        String date = holder.endDateText.getTag(R.id.dates).toString();
        if (!TextUtils.isEmpty(date) && date.length() >= 8) {
            if (TextUtils.isEmpty(date)) {
                holder.endDateLayout.setVisibility(View.INVISIBLE);
            } else {
                long result = FormatUtil.getDayDiff(date, FormatUtil.getToday());
                if (result < 0) {
                    holder.endDateText.setText(FormatUtil.formatDisplayDate(activity, date));
                    holder.endDateText.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));
                } else if (result == 0) {
                    holder.endDateText.setText(String.format(activity.getString(R.string.POSTDETAIL_A_043), FormatUtil.formatDisplayDate(activity, date)));
                    holder.endDateText.setTextColor(activity.getResources().getColor(R.color.task_deadline_date_color));
                } else {
                    holder.endDateText.setText(String.format(activity.getResources().getString(R.string.POSTDETAIL_A_044), FormatUtil.formatDisplayDate(activity, date), String.valueOf(result)));
                    holder.endDateText.setTextColor(activity.getResources().getColor(R.color.task_deadline_date_color));
                }

                // Needs at least one task in the post once a valid end date is tagged.
                taskData = (TaskItem) postItem.getTaskList().get(0);
                // The strike-through flag stays on the TextView between binds, so every status
                // branch sets or clears it explicitly. Status "2" strikes through, "3" uses the
                // complete colour without a strike, and any other status clears the strike.
                if (taskData.getStatus().equals("2")) {
                    holder.endDateText.setPaintFlags( holder.endDateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.endDateText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                } else if (taskData.getStatus().equals("3")) {
                    holder.endDateText.setPaintFlags(holder.endDateText.getPaintFlags() &(~ Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.endDateText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                } else {
                    holder.endDateText.setPaintFlags(holder.endDateText.getPaintFlags() &(~ Paint.STRIKE_THRU_TEXT_FLAG));
                }

                holder.endDateLayout.setVisibility(View.VISIBLE);
            }
            updateDateView(holder);
        }
    }
    private boolean hasPendingChange() throws Exception {
        return showPostOptions(true);
    }
    private void onChoice3Click(PostViewLayout.PostViewHolder holder, View item) {
        updateEmotion(holder, "3");
    }
    /**
     * Same order as clearing the end date: views, then the null tag that marks the start date as
     * absent, then the model, then "START_DT" with an empty value on the server.
     */
    private void clearStartDate(PostViewLayout.PostViewHolder holder, TaskItem taskData, MaterialDialog dialogInterface, DialogAction dialogAction) {
        startDate = "";
        holder.startDateEmptyView.setVisibility(View.VISIBLE);
        holder.startDateLayout.setVisibility(View.INVISIBLE);
        holder.startDateAddView.setVisibility(View.VISIBLE);
        holder.startDateDeleteView.setVisibility(View.GONE);
        holder.startDateText.setTag(R.id.dates, null);
        updateDateView(holder);

        taskData.setStartDate("");
        updateTask(taskData, "START_DT", "");
    }
    /**
     * One map view is inflated on first use and reused on later calls. The host must be a
     * PostDetailView, otherwise the cast fails and the exception is only logged.
     */
    private void addMapItem(ModifyPostEditItem item, PostViewLayout.PostViewHolder holder) {
        try {
            if (anchorView2 == null) {
                anchorView2 = LayoutInflater.from(activity).inflate(R.layout.post_map_item, null);
            }

            anchorView2.findViewById(R.id.rl_Item).setOnClickListener(v -> {
                onEditItemTap(item, v);
            });

            View googleMapView = anchorView2.findViewById(R.id.googleMapView);
            TextView PlaceNameTextView = (TextView) anchorView2.findViewById(R.id.tv_PlaceName);
            TextView AddressTextView = (TextView) anchorView2.findViewById(R.id.tv_PlaceAddress);
            RelativeLayout PlaceRelativeLayout = (RelativeLayout) anchorView2.findViewById(R.id.rl_PlaceLayout);
            PlaceNameTextView.setText(item.getPlaceName());
            // With an empty address the text view keeps whatever it already showed.
            if (!TextUtils.isEmpty(item.getPlaceAddress())) {
                AddressTextView.setText(item.getPlaceAddress());
            }

            PostDetailView view = (PostDetailView)activity;
            SupportMapFragment mapFragment = (SupportMapFragment)view.getSupportFragmentManager().findFragmentById(R.id.googleMapView);
            // The map is ready only later, so the location is drawn in the callback.
            mapFragment.getMapAsync((GoogleMap updateGoogleMap) -> {
                showLocationMap(item, googleMapView, PlaceRelativeLayout, updateGoogleMap);
            });

            holder.attachmentLayout.addView(anchorView2);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
    /**
     * Returns true only when start is strictly later than end, so equal times give false. If both
     * strings are longer than 8 characters, both are cut to "yyyyMMddHHmm" and "00" is appended,
     * which drops seconds. Otherwise both are cut to "yyyyMMdd" plus "000000". So a 14-character
     * start against an 8-character end is compared by day only. Any failure, such as a string too
     * short to cut or non-digit text, is logged and gives false.
     */
    private boolean isStartAfterEnd(String startDate, String endDate) {
        boolean isAfter = false;
        try {
            String startDateTime = startDate;
            String endDateTime = endDate;
            if (startDate.length() > 8 && endDate.length() > 8) {
                startDateTime = startDate.substring(0, 12) + "00"; // 'yyyyMMddHHmm' + 00
                endDateTime = endDate.substring(0, 12) + "00";
            } else {
                startDateTime = startDate.substring(0, 8) + "000000";
                endDateTime = endDate.substring(0, 8) + "000000";
            }


            PrintLog.printSingleLog("dev", "startDate >>> " + startDateTime);
            PrintLog.printSingleLog("dev", "endDateTime >>> " + endDateTime);

            // Both values are parsed with the same default time zone, so comparing the two
            // millisecond values stays consistent.
            Date startDt = new SimpleDateFormat("yyyyMMddHHmmss").parse(startDateTime);
            Date endDt = new SimpleDateFormat("yyyyMMddHHmmss").parse(endDateTime);
            if (startDt.getTime() > endDt.getTime()) {
                isAfter = true;
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return isAfter;
    }
    private void loadImage(ImageView iv_ImageView, String filePath, String defaultURL) {
        Glide.with(activity.getApplicationContext())
                .load(filePath)
                .diskCacheStrategy(DiskCacheStrategy.c)
                .A(R.drawable.fail_img)
                .into(iv_ImageView);
    }

    /**
     * The picked list replaces the current participants in full and is then pushed to the tasks.
     */
    private void onChargerSelected(Intent data, MaterialDialog dialog, DialogAction which) {
        participants = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());
        assignParticipantsToTasks(participants);
    }

    private void onChoice4Click(PostViewLayout.PostViewHolder holder, View item) {
        updateEmotion(holder, "4");
    }
    /**
     * The tag is cleared before bindDate runs, so bindDate returns at its null check and does not
     * redraw the removed date. The view is reset first, then the model, then the server gets
     * "END_DT" with an empty value.
     */
    private void clearEndDate(PostViewLayout.PostViewHolder holder, TaskItem taskData, MaterialDialog dialogInterface, DialogAction dialogAction) {
        endDate = "";
        holder.endDateEmptyView.setVisibility(View.VISIBLE);
        holder.endDateLayout.setVisibility(View.INVISIBLE);
        holder.endDateAddView.setVisibility(View.VISIBLE);
        holder.endDateDeleteView.setVisibility(View.GONE);
        holder.endDateText.setTag(R.id.dates, null);
        bindDate(holder);

        taskData.setEndDate("");
        updateTask(taskData, "END_DT", "");
    }
    /**
     * With an empty list nothing changes, and the photo area is not hidden. One photo gets a
     * single view, two get a grid, and three or more get a row at the shorter height.
     */
    private void bindPhotos(PostViewItem conent, PostViewLayout.PostViewHolder holder, ArrayList<PhotoFileItem> photoFileList, ArrayList<ProjectFileData> projectList) {
        try {
            if (photoFileList.size() > 0) {
                holder.photoContainer.removeAllViews();

                holder.photoLayout.setVisibility(View.VISIBLE);
                LayoutParams layoutParams = (LayoutParams) holder.photoLayout.getLayoutParams();
                int defaultHeight = (int) getResources().getDimension(R.dimen.dp_170);
                int addMoreHeight = (int) getResources().getDimension(R.dimen.dp_140);

                if (photoFileList.size() == 1) {
                    layoutParams.height = defaultHeight;
                    holder.photoLayout.setLayoutParams(layoutParams);
                    // Adding the photos is posted so it runs after the new height has been applied
                    // to the layout.
                    holder.photoLayout.post(() -> addPhotoViews(holder, photoFileList, projectList, defaultHeight));
                } else if (photoFileList.size() == 2) {
                    layoutParams.height = defaultHeight;
                    holder.photoLayout.setLayoutParams(layoutParams);
                    holder.photoLayout.post(() -> addPhotoGrid(holder, photoFileList, projectList, defaultHeight));
                } else {
                    layoutParams.height = addMoreHeight;
                    holder.photoLayout.setLayoutParams(layoutParams);
                    holder.photoLayout.post(() -> addPhotoRow(photoFileList, projectList, addMoreHeight, holder, layoutParams));
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
    /**
     * Appends filedata to the caller's list, so the list grows with each call. A tap opens the
     * photos from that shared list.
     */
    private void addPhotoView(PhotoFileItem filedata, PostViewLayout.PostViewHolder holder, ArrayList<PhotoFileItem> photoFileList) {
        try {
            View anchorView = LayoutInflater.from(activity).inflate(R.layout.post_image_item, null);

            anchorView.findViewById(R.id.rl_Item).setVisibility(View.GONE);
            View rl_ImageItem = anchorView.findViewById(R.id.rl_ImageItem);

            ImageView iv_ImageView = (ImageView)anchorView.findViewById(team.flow.ktflow.R.id.iv_ImageView);
            rl_ImageItem.setVisibility(View.VISIBLE);

            photoFileList.add(filedata);
            loadImage(iv_ImageView, filedata.getFilePath(), filedata.getDefaultUrl());
            iv_ImageView.setOnClickListener(v -> {
                openPhotoFile(photoFileList, filedata, v);
            });

            holder.attachmentLayout.addView(anchorView);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Same handling as the first selection: the list is replaced in full and then pushed to the
     * tasks.
     */
    private void onChargerReselected(Intent data, MaterialDialog dialog, DialogAction which) {
        participants = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());
        assignParticipantsToTasks(participants);
    }
    private void onChoice5Click(PostViewLayout.PostViewHolder holder, View item) {
        updateEmotion(holder, "5");
    }

    /**
     * The new position is not used. The map for the item is opened again.
     */
    private void onMapLocationChanged(ModifyPostEditItem item, LatLng latLng) {
        openMap(item);
    }
    /**
     * Puts the count into the localized remark-count text.
     */
    private void setRemarkCount(String count) {
        ((TextView)contentLayout.findViewById(R.id.tv_RemarkCount)).setText(String.format(context.getString(R.string.POSTDETAIL_A_035), count));
    }
    /**
     * Joins job class, company and division in that order with " | ". A part is included only when
     * its show flag and its value are both non-empty. For example, with company hidden the text is
     * job class, then " | ", then division. The view is hidden when nothing is left.
     */
    private void setUserInfo(TextView jobclass) {
        String userInfo = "";
        if (!TextUtils.isEmpty(deployList.getPRFL_JBCL_SHOW())&&
                !TextUtils.isEmpty(postItem.getJobClassName())) {
            userInfo = postItem.getJobClassName();
        }
        if (!TextUtils.isEmpty(deployList.getPRFL_CMNM_SHOW())&&
                !TextUtils.isEmpty(postItem.getCompanyName())) {
            if (TextUtils.isEmpty(userInfo)) {
                userInfo = postItem.getCompanyName();
            } else {
                userInfo = userInfo + " | "+ postItem.getCompanyName();
            }
        }
        if (!TextUtils.isEmpty(deployList.getPRFL_DVSN_SHOW())&&
                !TextUtils.isEmpty(postItem.getDivisionName())) {
            if (TextUtils.isEmpty(userInfo)) {
                userInfo = postItem.getDivisionName();
            } else {
                userInfo = userInfo + " | "+ postItem.getDivisionName();
            }
        }
        jobclass.setText(userInfo);
        jobclass.setVisibility(TextUtils.isEmpty(userInfo) ? GONE : VISIBLE);
    }
    private void addLinkPreview(ModifyPostEditItem item, PostViewLayout.PostViewHolder holder) {
        try {
            View anchorView = LayoutInflater.from(activity).inflate(R.layout.preview_view_layout, null);

            LinearLayout ll_Layout = (LinearLayout) anchorView.findViewById(R.id.ll_Layout);
            LinkPreviewLayout link_preview = new LinkPreviewLayout(activity);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            link_preview.setLayoutParams(params);

            link_preview.setViewType(LinkPreviewLayout.ViewTYPE.CONTENT);
            link_preview.setLinkPreviewData(item.linkPreviewData);
            link_preview.render();

            ll_Layout.addView(link_preview);

            holder.attachmentLayout.addView(anchorView);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
    /**
     * Mentions are applied first, then hashtags, then links. Each step builds on the spans of the
     * one before. If any step throws, the text view keeps its earlier content.
     */
    private void bindContent(PostViewLayout.PostViewHolder holder) {
        try {
            String content = postItem.getContents();
            // Older platforms collapse regular spaces, so they get non-breaking ones
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // This replaces every space, including the ones inside mentions and links, before
                // spans are applied.
                content = content.replace(" ", "\u00A0");
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            builder = UIUtils.Mention.applyMention(activity, builder);
            SpannableStringBuilder builder2 = UIUtils.applyHashTags(activity, builder);
            SpannableStringBuilder builder3 = UIUtils.applyLinks(activity, builder2);
            holder.contentText.setText(builder3);
            holder.contentText.setTextColor(ContextCompat.e(activity, R.color.default_text_color_000000));
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * The priority code is kept in the field and shown at once.
     */
    private void onPriorityResult(Intent data, MaterialDialog dialog, DialogAction which) {
        priority = data.getStringExtra(TaskPrioritySelectActivity.class.getSimpleName());
        setTaskPriority(holder, priority);
    }
    /**
     * Reaction types are the string codes "1" to "5". The same codes go to updateEmotion and to
     * the icon and label lookups.
     */
    private void onChoice1Click(PostViewLayout.PostViewHolder holder, View item) {
        updateEmotion(holder, "1");
    }
}
