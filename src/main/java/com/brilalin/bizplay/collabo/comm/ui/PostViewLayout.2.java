package com.brilalin.bizplay.collabo.comm.ui;
import android.app.Activity;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ModifyPostEditItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskViewTypeEnum;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.sws.comm.debug.PrintLog;
import java.util.ArrayList;

public class PostViewLayout extends LinearLayout implements SubTaskListAdapter.SubTaskListener {

    final String dateLabel;
    final String modeTwo;
    final String modeDefault;

    private final int maxPreviewCount;
    private final int footerHeight;
    private final int colorTextComplete;
    @Nullable
    Activity activity;
    /**
     * post item
     */
    private PostViewItem postItem;
    private PostViewHolder holder;
    private boolean gestureEnabled;
    static SubTaskDataProvider sharedSubTaskProvider;
    private ArrayList<Participant> participants;
    private String progressValue;
    private String priority;
    private boolean isEditing;
    private FragmentManager fragmentManager;
    private long refreshTime;
    private View contentView;
    private GestureDetector gestureDetector;
    private FUNC_DEPLOY_LIST deployList;
    private int addItemListHeight;

    /**
     * event callback
     */
    SubTaskEventListener subTaskEventListener;

    /**
     * sub task list adapter
     */
    private SubTaskListAdapter subTaskAdapter;

    private SubTaskListAdapter.SubTaskFocusChangeListener focusChangeListener;

    private GoogleMap googleMap;

    private View.OnLongClickListener longClickListener;
    private View.OnClickListener photoClickListener;
    View parentView;

    public static class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // True only when the finger moved more vertically than horizontally; for example
            // distanceY 12 and distanceX 5 gives true, and distanceY 4 with distanceX 9 gives
            // false.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    private void updateDateView(PostViewHolder holder) {
        // Does nothing until a start date has been stored in the tag, or when it is shorter than 8
        // characters.
        if (holder.selectedStartDateText.getTag(R.id.dates) == null) return;
        String StartDate = holder.selectedStartDateText.getTag(R.id.dates).toString();
        // A missing finish date tag is treated as an empty string, so the "today" highlight below
        // cannot apply.
        String FinishDate = (holder.selectedFinishDateText.getTag(R.id.dates) != null) ? holder.selectedFinishDateText.getTag(R.id.dates).toString() : "";

        if (TextUtils.isEmpty(StartDate) || StartDate.length() < 8) return;

        if (!TextUtils.isEmpty(StartDate)) { //시작일이 있는경우

            if (TextUtils.isEmpty(StartDate)) {
                holder.selectedFinishDateLayout.setVisibility(View.INVISIBLE);

            }else{


                // The "today" highlight is used only when the start is today and the finish date
                // is the same as the start.
                if (FormatUtil.getDayDiff(StartDate, FormatUtil.getToday()) == 0 && FinishDate.equals(StartDate)) { //시작일이 오늘인경우 '오늘' 강조
                    holder.selectedStartDateText.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));
                    holder.selectedStartDateText.setText(
                            UIUtils.TextColor.setHighlightColor(activity
                                    , new SpannableStringBuilder(String.format(activity.getString(R.string.POSTDETAIL_A_043), FormatUtil.formatDisplayDate(activity, StartDate)))
                                    , activity.getString(R.string.POSTDETAIL_A_050)
                                    , activity.getResources().getColor(R.color.task_start_date_today_color)
                            )
                    );


                } else { //시작일이 오늘 아닌경우
                    holder.selectedStartDateText.setText(FormatUtil.formatDisplayDate(activity, StartDate));
                    holder.selectedStartDateText.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));
                }

                // The status styling runs after the today styling, so for status "2" or "3" its
                // text and color replace it. This reads the first task, so the post needs at least
                // one task.
                if (postItem.getTasks().get(0).getStatus().equals("2")) { //상태가 완료인경우
                    holder.selectedStartDateText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    holder.selectedStartDateText.setText(
                            UIUtils.TextColor.setHighlightColor(activity
                                    , new SpannableStringBuilder(String.format(activity.getString(R.string.POSTDETAIL_A_043), FormatUtil.formatDisplayDate(activity, StartDate)))
                                    , activity.getString(R.string.POSTDETAIL_A_050)
                                    , activity.getResources().getColor(R.color.task_complete_date_color)
                            )
                    );
                    holder.selectedStartDateText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                } else if (postItem.getTasks().get(0).getStatus().equals("3")) { //상태가 보류인경우 취소선 없음
                    // Status "3" uses the completed color but no strike-through.
                    holder.selectedStartDateText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                    holder.selectedStartDateText.setText(
                            UIUtils.TextColor.setHighlightColor(activity
                                    , new SpannableStringBuilder(String.format(activity.getString(R.string.POSTDETAIL_A_043), FormatUtil.formatDisplayDate(activity, StartDate)))
                                    , activity.getString(R.string.POSTDETAIL_A_050)
                                    , activity.getResources().getColor(R.color.task_complete_date_color)
                            )
                    );
                    holder.selectedStartDateText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                } else {
                    holder.selectedStartDateText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }

            }

        }
    }

    private void showLocationMap(ModifyPostEditItem model, View container, RelativeLayout mapLayout, GoogleMap map) {
        // Tapping the map is the only interaction left. Scrolling and zoom controls are turned
        // off, and each tap is passed to onMapLocationChanged.
        googleMap = map;
        // GoogleMap 설정
        map.setOnMapClickListener((LatLng latLng) -> {
            onMapLocationChanged(model, latLng);
        });
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);

        // Only latitude is checked, so longitude is assumed to be set whenever latitude is.
        if (model.getLatitude() != null) {
            LatLng latLng = new LatLng(model.getLatitude(), model.getLongitude());
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
            googleMap.addMarker(new MarkerOptions().title(model.getLocationName()).snippet(model.getLocationAddress()).position(latLng));
            container.setVisibility(VISIBLE);
            mapLayout.setVisibility(VISIBLE);
        } else {
            container.setVisibility(GONE);
        }
    }

    private void checkModifyAuthority(boolean isEditMode, View anchor) {
        try {

            // Posts with colaboGb "2" cannot be edited. The message goes to a snackbar on the
            // content view when one exists, otherwise to a toast.
            if (("2").equals(postItem.getColaboGb())) {
                if (activity.findViewById(android.R.id.content) != null) {
                    UIUtils.showSnackbar(activity.findViewById(android.R.id.content), activity.getString(R.string.POSTDETAIL_A_038));
                } else {
                    UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.POSTDETAIL_A_038), Toast.LENGTH_SHORT)
                            .show();
                }
                return;
            }


            //수정권한체크 - 개별수정권한이 있는경우와 없는경우 분기
            if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) { //개별수정권한이 있는경우

                if (("Y").equals(postItem.getManagerWriteCommentYn())) {

                    if(("Y").equals(postItem.getManagerDiscussion())) {
                        //pass
                    } else {
                        UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.POSTDETAIL_A_039), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                if (("Y").equals(postItem.getManagerWriteYn())) {
                    if(("Y").equals(postItem.getManagerDiscussion())) {
                        //pass
                    } else {
                        UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.POSTDETAIL_A_039), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

        } catch (Exception e) {
            // An exception here is only logged, and the code still goes on to open the post
            // detail.
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }


        openPostDetail(true, isEditMode, true);
    }

    private void onProgressSelected(String checkedValue, MaterialDialog dialog, DialogAction which) {
        setTaskStatus(holder, checkedValue);

        // Choosing status "2" fills the bar to 100. Every task then gets the current progressValue
        // and is sent through updateTask.
        if (checkedValue.equals("2")) { //완료선택시
            holder.selectTaskProgressStatusText.setVisibility(View.GONE);
            holder.selectTaskProgressStatusLayout.setVisibility(View.VISIBLE);
            updateProgress(holder.taskProgressBar, 100);

            ArrayList<TaskItem> taskList = postItem.getTasks();
            for (TaskItem taskItem : taskList) {
                taskItem.setProgress(progressValue);
                updateTask(taskItem, "PROGRESS", progressValue);
            }
        }
    }

    private void displaySubTaskView(PostViewHolder holder, PostViewItem postItem, SubTaskDataProvider subTaskDataProvider, boolean isRefresh) {
        try {
            // The sub task area is hidden when the deploy list has no SUB_TASK value or when the
            // post's subtaskYn is "Y".
            if (TextUtils.isEmpty(deployList.getSUB_TASK()) || "Y".equals(postItem.getSubtaskYn())) {
                holder.subTaskListFrame.setVisibility(View.GONE);
                return;
            } else holder.subTaskListFrame.setVisibility(View.VISIBLE);
            Extra_DetailView rp = new Extra_DetailView(getContext());
            rp.param.setColaboSrno(postItem.getColaboSrno());
            rp.param.setCommentSrno(postItem.getCommentSrno());
            PrintLog.printSingleLog("sds", "displaySubTaskView // subTaskAdapter == null >> " + (subTaskAdapter == null) + " // isRefresh >> " + isRefresh);
            // The adapter and every list listener are built only on the first call or when
            // isRefresh is set. Otherwise the existing adapter stays and only the tooltip
            // visibility below is recalculated.
            if (subTaskAdapter == null || isRefresh) {
                subTaskAdapter = new SubTaskListAdapter(postItem.getSubTasks(), subTaskDataProvider, SubTaskViewTypeEnum.POST_DETAIL_VIEW);
                subTaskAdapter.setSubTaskListener(this);

                if (focusChangeListener != null)
                    subTaskAdapter.setFocusChangeListener(focusChangeListener);

                holder.subTaskRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                holder.subTaskRecyclerView.setSwipeMenuCreator(createSwipeMenuCreator(subTaskDataProvider));
                holder.subTaskRecyclerView.setOnSwipeItemOpenListener(createSwipeOpenListener(holder));
                holder.subTaskRecyclerView.setOnItemMenuClickListener(createMenuClickListener(holder, rp, subTaskAdapter, subTaskDataProvider, postItem));
                holder.subTaskRecyclerView.setOnItemMoveListener(createItemMoveListener(holder.subTaskRecyclerView, subTaskAdapter, subTaskDataProvider, postItem));
                holder.subTaskRecyclerView.setOnItemStateChangedListener(getItemStateChangeListener());
                holder.subTaskRecyclerView.setLongPressDragEnabled(true);
                holder.subTaskRecyclerView.setItemViewSwipeEnabled(false);
                holder.subTaskRecyclerView.setAdapter(subTaskAdapter);
                holder.subTaskTooltipCloseImage.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        holder.subTaskTooltipLayout.setVisibility(View.GONE);
                        // Closing the tooltip saves false, so the check at the end of this method
                        // keeps it hidden on later bindings.
                        BizPref.Config.setShowSubTaskTooltip(activity, false);
                    }
                });

                // The cast below needs the host to be PostDetailView, so the touch handling is
                // only set up for that screen.
                if (this.activity instanceof PostDetailView) {
                    gestureDetector = new GestureDetector(this.getContext(), new YScrollDetector());
                    // Once a vertical scroll is seen, gestureEnabled stays true until ACTION_UP.
                    // While it is true, the screen's swipeRefreshLayout is disabled so dragging
                    // the list does not also start a refresh.
                    holder.subTaskRecyclerView.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // User is scrolling vertically.
                            if (!gestureEnabled) {
                                gestureEnabled = gestureDetector.onTouchEvent(event);
                            }

                            // User stopped touching.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                gestureEnabled = false;
                            }

                            if (gestureEnabled) {
                                // (Re-)disable SwipeRefreshLayout.
                                ((PostDetailView) activity).findViewById(R.id.swipeRefreshLayout).setEnabled(false);
                            } else {
                                // (Re-)enable SwipeRefreshLayout.
                                ((PostDetailView) activity).findViewById(R.id.swipeRefreshLayout).setEnabled(true);
                            }

                            // Returning false leaves the event to the RecyclerView, so its own
                            // scrolling and long-press drag still work.
                            return false;
                        }
                    });
                }
            }
            // The tooltip shows only when the preference allows it and there is at least one sub
            // task. A null list counts as empty.
            holder.subTaskTooltipLayout.setVisibility(BizPref.Config.getShowSubTaskTooltip(activity) && (postItem.getSubTasks() != null && postItem.getSubTasks().size() > 0) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }

    /**
     * Adds participant views one by one until the row would be wider than gridWidth, then ends the
     * row with a text item holding a count. The layout is expected to be empty on entry, so child
     * index i matches participant i.
     */
    private void addChargerViews(PostViewHolder holder, ArrayList<Participant> participants, int gridWidth) {
        try {
            for (int i = 0; i < participants.size(); i++) {
                Participant item = participants.get(i);

                View postChargerView = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);
                LinearLayout postChargerItemLayout = (LinearLayout) postChargerView.findViewById(R.id.ll_TaskChargerItem);  //담당자리스트 한개씩 뿌려주는 아이템
                ImageView postChargerPhotoImageView = (ImageView) postChargerView.findViewById(R.id.iv_TaskChargerPhoto);
                TextView postChargerNameTextView = (TextView) postChargerView.findViewById(R.id.tv_TaskChargerName);
                LinearLayout postChargerTextItemLayout = (LinearLayout) postChargerView.findViewById(R.id.ll_TaskChargerTextItem);

                postChargerItemLayout.setVisibility(View.VISIBLE);
                postChargerTextItemLayout.setVisibility(View.GONE);

                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.D(activity.getApplicationContext())
                        .q(item.getProfileImageUrl()).t(DiskCacheStrategy.c)).N0(new CircleTransform(activity)))
                        .A0(R.drawable.person_icon_circle))
                        .A(R.drawable.person_icon_circle)).m1(postChargerPhotoImageView);
                postChargerNameTextView.setText(ellipsize(item.getName()));

                holder.simpleAddTaskChargerItemListLayout.addView(postChargerView);

                // measure(0, 0) uses an unspecified spec, so the measured width is the row's
                // natural width.
                holder.simpleAddTaskChargerItemListLayout.measure(0, 0);
                if (gridWidth < holder.simpleAddTaskChargerItemListLayout.getMeasuredWidth()) {

                    // Removes the participant that overflowed. The text item counts it and
                    // everyone after it: with 5 participants and an overflow at i = 2, it shows 3.
                    holder.simpleAddTaskChargerItemListLayout.removeViewAt(i);

                    View postChargerChild = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);
                    LinearLayout postChargerChildItemLayout = (LinearLayout) postChargerChild.findViewById(R.id.ll_TaskChargerItem);  //담당자리스트 한개씩 뿌려주는 아이템
                    LinearLayout postChargerChildTextItemLayout = (LinearLayout) postChargerChild.findViewById(R.id.ll_TaskChargerTextItem);
                    TextView postChargerChildTextView = (TextView) postChargerChild.findViewById(R.id.tv_TaskChargerText);

                    postChargerChildItemLayout.setVisibility(View.GONE);
                    postChargerChildTextItemLayout.setVisibility(View.VISIBLE);

                    postChargerChildTextView.setText(activity.getString(R.string.POSTDETAIL_A_045,Integer.toString(participants.size() - i)));
                    holder.simpleAddTaskChargerItemListLayout.addView(postChargerChild);
                    holder.simpleAddTaskChargerItemListLayout.measure(0, 0);
                    if (gridWidth < holder.simpleAddTaskChargerItemListLayout.getMeasuredWidth()) {
                        // With fewer than two children there is no earlier participant to remove,
                        // and removeViewAt(i - 1) would have no valid index.
                        if (holder.simpleAddTaskChargerItemListLayout.getChildCount() < 2) return;
                        // If the count item still overflows, it and the previous participant are
                        // both removed. The new count includes that participant too: 5
                        // participants, i = 2 gives 4.
                        holder.simpleAddTaskChargerItemListLayout.removeViewAt(i);
                        holder.simpleAddTaskChargerItemListLayout.removeViewAt(i - 1);


                        View postChargerChild2 = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);
                        LinearLayout postChargerChildItemLayout2 = (LinearLayout) postChargerChild2.findViewById(R.id.ll_TaskChargerItem);  //담당자리스트 한개씩 뿌려주는 아이템
                        LinearLayout postChargerChildTextItemLayout2 = (LinearLayout) postChargerChild2.findViewById(R.id.ll_TaskChargerTextItem);
                        TextView postChargerChildTextView2 = (TextView) postChargerChild2.findViewById(R.id.tv_TaskChargerText);

                        postChargerChildItemLayout2.setVisibility(View.GONE);
                        postChargerChildTextItemLayout2.setVisibility(View.VISIBLE);

                        postChargerChildTextView2.setText(String.format(activity.getString(R.string.POSTDETAIL_A_045), Integer.toString(participants.size() - i + 1)));
                        holder.simpleAddTaskChargerItemListLayout.addView(postChargerChild2);
                        holder.simpleAddTaskChargerItemListLayout.measure(0, 0);
                    }
                    // Stops after the first overflow, so no later participants are added.
                    return;
                }
            }
        } catch (Exception e) {
            // On failure the views added so far stay in the row.
            ErrorUtils.logException(e);
        }
    }

    private void addPhotoViews(PostViewHolder holder, ArrayList findPhotoItemList, ArrayList PhotoItemList, int finalHeight) {

        // This uses the scroll view's current width, so the scroll view must already be laid out
        // when this runs.
        int itemWidth = holder.photoScrollView.getWidth() - 10;

        for (int i = 0; i < findPhotoItemList.size(); i++) {
            PhotoFileItem item = (PhotoFileItem) findPhotoItemList.get(i);

            View postImageView = LayoutInflater.from(activity).inflate(R.layout.detail_view_image, null);
            ImageView postbottomSheetImageView = postImageView.findViewById(R.id.ivImage);
            // Each image carries the list, its own index and the total. This lets the one shared
            // photoClickListener tell which image was tapped.
            postbottomSheetImageView.setTag(R.id.photo_item_list, PhotoItemList);     //photoItemList
            postbottomSheetImageView.setTag(R.id.photo_current_num, i);
            postbottomSheetImageView.setTag(R.id.photo_total_num, findPhotoItemList.size());
            postbottomSheetImageView.setOnClickListener(photoClickListener);

            // This cast needs the image's parent in detail_view_image to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) postbottomSheetImageView.getLayoutParams();
            params.width = itemWidth;
            params.height = finalHeight;
            postbottomSheetImageView.setLayoutParams(params);

            loadImage(postbottomSheetImageView, item.getImageUrl(), item.getThumbnailUrl());

            holder.photoListLayout.addView(postImageView);
        }
    }

    private void onDetailClicked(PostViewHolder holder, View anchor) {
        toggleBookmark(holder);
    }

    /**
     * This updates the first task's status, so at least one task must exist.
     */
    private void updateStatus(PostViewHolder holder, String checkedValue) {

        postItem.getTasks().get(0).setStatus(checkedValue);

        // The strike-through is cleared first so that only status "2" ends up with it.
        holder.taskStatusText.setPaintFlags(holder.taskStatusText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);


        if (checkedValue.equals("2")) {
            holder.taskStatusText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
            holder.taskStatusText.setPaintFlags(holder.taskStatusText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (checkedValue.equals("3")) {
            holder.taskStatusText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
        } else{
            holder.taskStatusText.setTextColor(activity.getResources().getColor(R.color.task_default_text_color));
        }

        // Codes "0" to "4" choose the request, progress, complete, hold and feedback icons. Any
        // other code leaves the old icon and text in place.
        switch (checkedValue) {
            case "0":
                holder.taskStatusImage.setBackgroundResource(R.drawable.task_circle_frame_status_request);
                holder.taskStatusText.setText(R.string.PRJDETAIL_A_008);
                break;
                case "1":
                holder.taskStatusImage.setBackgroundResource(R.drawable.task_circle_frame_status_progress);
                holder.taskStatusText.setText(R.string.PRJDETAIL_A_009);
                    break;
                case "2":
                holder.taskStatusImage.setBackgroundResource(R.drawable.task_circle_frame_status_complete);
                holder.taskStatusText.setText(R.string.PRJDETAIL_A_011);
                    break;
                case "3":
                holder.taskStatusImage.setBackgroundResource(R.drawable.task_circle_frame_status_hold);
                holder.taskStatusText.setText(R.string.PRJDETAIL_A_012);
                    break;
                case "4":
                holder.taskStatusImage.setBackgroundResource(R.drawable.task_circle_frame_status_feedback);
                holder.taskStatusText.setText(R.string.PRJDETAIL_A_010);
                    break;
            }

        bindDate(holder);
        updateDateColor(holder);

        // progressValue must be a whole number when it is not empty, or parseInt throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(progressValue))
            updateProgress(holder.taskProgressBar, Integer.parseInt(progressValue));

        if (!TextUtils.isEmpty(priority))
            setPriorityView(holder, priority);

    }

    /**
     * Styles the task title by the first task's status. "2" gets strike-through and the completed
     * color, "3" gets the completed color only, and anything else gets the default color.
     */
    private void updateDateColor(PostViewHolder holder){

        if(postItem.getTasks().get(0).getStatus().equals("2")){
            holder.taskTitleText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.taskTitleText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
        }else if(postItem.getTasks().get(0).getStatus().equals("3")){
            holder.taskTitleText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.taskTitleText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
        }else{
            holder.taskTitleText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.taskTitleText.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));
        }
    }
}
