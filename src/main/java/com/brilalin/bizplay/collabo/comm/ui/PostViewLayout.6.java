package com.brilalin.bizplay.collabo.comm.ui;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.custom.library.ui.CustomDatePicker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ModifyPostEditItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskWorkerItem;
import com.brilalin.bizplay.collabo.chatting.swipe.OnItemMenuClickListener;
import com.brilalin.bizplay.collabo.chatting.swipe.OnSwipeItemOpenListener;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenu;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenuBridge;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenuCreator;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenuItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ContentRead;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.ContentEmtList;
import com.brilalin.bizplay.collabo.content.ContentReadList;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.gatherview.BringPostList;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BRING_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BRING_D001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.Convert;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostViewLayout extends LinearLayout implements SubTaskListAdapter.SubTaskListener{

    @Nullable
    Activity activity;
    private Context context;
    private PostViewItem postItem;
    private PostViewHolder holder;
    private FragmentManager fragmentManager;
    private long timestamp;
    private GestureDetector gestureDetector;
    private boolean gestureEnabled;
    private FUNC_DEPLOY_LIST deployList;
    private GoogleMap googleMap;
    SubTaskEventListener subTaskEventListener;
    private SubTaskListAdapter.SubTaskFocusChangeListener subTaskFocusChangeListener;
    private SubTaskListAdapter subTaskAdapter;
    final String modeDefault;
    final String modeTwo;
    final String dateLabel;
    final String posUserCd;
    private final int primaryValue;
    private final int secondaryValue;
    private PopupWindow popupWindow;
    private ArrayList<Participant> participants;
    private String priority;
    private String startDate;
    private String endDate;
    private int selectedIndex;
    private View.OnLongClickListener longClickListener;
    View anchorView2;

    private OnItemMenuClickListener createMenuClickListener(PostViewHolder holder, Extra_DetailView metaData, SubTaskListAdapter subTaskAdapter, SubTaskDataProvider dataProvider, PostViewItem postItem) {
        return new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

                // The menu is closed first; only the tapped position is kept for later handling.
                menuBridge.closeMenu();
                selectedIndex = adapterPosition; // 선택된 위치 저장
            }
        };
    }

    private void toggleBookmark(PostViewHolder holder) {

        try {

            // "Y" means the post is currently bookmarked, so a delete request is sent. Any other
            // value, including null, sends an add request.
            if ("Y".equals(postItem.getBringYn())) { // 북마크에서 제거
                TX_COLABO2_BRING_D001_REQ req = new TX_COLABO2_BRING_D001_REQ(activity, "COLABO2_BRING_D001");
                req.setUserId(BizPref.Config.getUserId(activity));
                req.setUserKey(BizPref.Config.getRgsnDttm(activity));
                req.setColaboSrno(postItem.getColaboSrno());
                req.setCommentSrno(postItem.getCommentSrno());

                new ComTran(activity, new BizInterfaceAdapter(){
                    @Override
                    public void msgTrRecv(String waction, Object object) {

                        holder.toStoreText.setText(getResources().getString(R.string.POSTDETAIL_A_001));
                        holder.toStoreText.setTextColor(ContextCompat.e(activity,R.color.post_put_color));
                        holder.toStoreImage.setImageResource(R.drawable.post_bookmark_icon);

                        // Only a BringPostList host is told about the removal. It is cast as a
                        // BaseActivity, so it must extend that class.
                        if (activity instanceof BringPostList) {
                            ((BaseActivity) activity).sendDataChangedPostFull(activity, waction, postItem.getColaboSrno(), postItem.getCommentSrno(), true);
                        }

                        // The local flag flips only in the reply callback, so it follows the
                        // server result. Until the reply arrives, a repeated call sends the same
                        // request again.
                        postItem.setBringYn("N");

                        UIUtils.showMessage(activity, getResources().getString(R.string.POSTDETAIL_A_002));
                    }

                }).request("COLABO2_BRING_D001", req.getSendMessage());

            } else { // 북마크에 추가


                TX_COLABO2_BRING_C001_REQ req = new TX_COLABO2_BRING_C001_REQ(activity, "COLABO2_BRING_C001");
                req.setUserId(BizPref.Config.getUserId(activity));
                req.setUserKey(BizPref.Config.getRgsnDttm(activity));
                req.setColaboSrno(postItem.getColaboSrno());
                req.setCommentSrno(postItem.getCommentSrno());

                new ComTran(activity, new BizInterfaceAdapter(){
                    @Override
                    public void msgTrRecv(String waction, Object object) {

                        holder.toStoreText.setText(getResources().getString(R.string.POSTDETAIL_A_000));
                        holder.toStoreText.setTextColor(ContextCompat.e(activity,R.color.colorPrimary));
                        holder.toStoreImage.setImageResource(R.drawable.post_bookmark_icon_s);

                        // Only a PostDetailView host is told about the addition, and the same
                        // BaseActivity cast applies.
                        if (activity instanceof PostDetailView) {
                            ((BaseActivity) activity).sendDataChangedPostFull(activity, waction, postItem.getColaboSrno(), postItem.getCommentSrno(), true);
                        }

                        postItem.setBringYn("Y");

                        UIUtils.showMessage(activity, getResources().getString(R.string.POSTDETAIL_A_003));
                    }

                }).request("COLABO2_BRING_C001", req.getSendMessage());

            }
        } catch (Exception e) {
            // An exception while building or sending the request is logged and swallowed. The
            // bookmark views and flag stay unchanged.
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    private void resetExpansion(boolean willExpand, View parent) {
        openPostDetail(false, willExpand, true);
    }

    private void showDeleteConfirm(PostViewHolder holder, TaskItem taskItem, View anchorView) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);

        // This dialog uses the same label string, POSTDETAIL_A_048, as the start date change
        // dialog, and on confirmation clears the start date.
        builder.C(activity.getString(R.string.POSTDETAIL_A_047,activity.getString(R.string.POSTDETAIL_A_048)))
                .W0(R.string.ANOT_A_001).Q0(
                        (dialog, which) -> {
                            clearStartDate(holder, taskItem, dialog, which);

                        }).E0(R.string.ANOT_A_002).d1();
    }
    private ArrayList<Participant> toParticipants(ArrayList<TaskWorkerItem> taskWorkerItems) {
        // Passing false means the participants field ends up empty after this call, not untouched.
        return convertWorkers(taskWorkerItems, false);
    }

    private JSONArray toSubTaskJson(SubTaskItem subTaskItem) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TASK_NM", subTaskItem.getTaskName());
            jsonObject.put("START_DT", subTaskItem.getStartDate());
            jsonObject.put("END_DT", subTaskItem.getEndDate());
            jsonObject.put("STTS", subTaskItem.getStatus());
            jsonObject.put("PROGRESS", subTaskItem.getProgress());
            jsonObject.put("PRIORITY", subTaskItem.getPriority());
            PrintLog.printSingleLog("sds", "getSubTaskJSONArray getSTTS >> "+subTaskItem.getStatus());

            JSONArray workerArray = new JSONArray();
            // Only worker ids are sent. A sub-task with no workers yields an empty WORKER_REC
            // array.
            for (TaskWorkerItem workerItem : subTaskItem.getWorkers()) {
                JSONObject workerObject = new JSONObject();
                workerObject.put("WORKER_ID", workerItem.getWorkerId());
                workerArray.put(workerObject);
            }
            jsonObject.put("WORKER_REC", workerArray);

            jsonArray.put(jsonObject);
            PrintLog.printSingleLog("sds", "getSubTaskJSONArray >> " + jsonArray.toString());
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }

        return jsonArray;
    }

    private void showDatePicker(PostViewHolder holder, boolean isStartDate, boolean isTitleDueDateToggle) {
        String strSelectedDate = "";
        if (isStartDate) {
            if (holder.selectedStartDateText.getTag(R.id.dates) != null) {
                strSelectedDate = holder.selectedStartDateText.getTag(R.id.dates).toString();
            }
        } else {
            if (holder.selectedFinishDateText.getTag(R.id.dates) != null) {
                strSelectedDate = holder.selectedFinishDateText.getTag(R.id.dates).toString();
            }
        }

        // 날짜가 없거나 짧으면 오늘 날짜(yyyyMMdd)로 시작
        if (TextUtils.isEmpty(strSelectedDate) || strSelectedDate.length() < 8) {
            strSelectedDate = Convert.ComDate.currDateTime().substring(0, 8);
        }

        // The flag is true only when the stored value is longer than the 8 date digits, meaning it
        // carries a time part.
        CustomDatePicker datePicker = createDatePicker(strSelectedDate, strSelectedDate.length() > 8);

        CustomDatePicker.OnDatePickListener listener = new CustomDatePicker.OnDatePickListener(){

            @Override
            public void onDatePicked(Calendar calendar, boolean showTime) {

                try{


                    if (isStartDate) {
                        String strSelectedDate;
                        if (showTime) {
                            // Calendar.MONTH is zero-based, hence the +1. With time this gives 12
                            // digits (yyyyMMddHHmm); without time, 8 digits (yyyyMMdd). For
                            // example, month index 0 becomes "01".
                            strSelectedDate = String.format("%04d%02d%02d%02d%02d", calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                        } else {
                            strSelectedDate = String.format("%04d%02d%02d", calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DATE));
                        }

                        // This is checked against the finish date tag, not the endDate field. If
                        // the pick falls after it, only a toast appears and the pick is dropped,
                        // with no dialog and no state change.
                        if (holder.selectedFinishDateText.getTag(R.id.dates) != null && isStartAfterEnd(strSelectedDate, holder.selectedFinishDateText.getTag(R.id.dates).toString())) {
                            UIUtils.showMessage(activity, activity.getString(R.string.POSTDETAIL_A_058));
                            return;
                        }

                        // No dialog appears when the picked value equals the current start date.
                        // The field, the tag and the views change only inside the confirm
                        // callback, so closing the dialog leaves them as they were.
                        if (!startDate.equals(strSelectedDate)) {
                            String finalSelectedDate = strSelectedDate;
                            new MaterialDialog.Builder(activity)
                                    .C(String.format(
                                            activity.getString(R.string.POSTDETAIL_A_052),
                                            activity.getString(R.string.POSTDETAIL_A_048)))
                                    .W0(R.string.ANOT_A_001).Q0(
                                            (dialog, which) -> {
                                                startDate = finalSelectedDate;
                                                holder.selectedStartDateText.setTag(R.id.dates, startDate);
                                                holder.selectStartDateText.setVisibility(View.GONE); // 텍스트 숨기기
                                                holder.selectedStartDateLayout.setVisibility(View.VISIBLE); // 선택된 항목 보이기
                                                holder.selectStartDateImage.setVisibility(View.GONE);
                                                holder.selectedStartDateCloseLayout.setVisibility(VISIBLE); // 선택된 항목 닫기버튼 보이기
                                                updateDateView(holder);

                                                // With the toggle on, every task in postItem gets
                                                // the same start date, both in memory and through
                                                // one updateTask call per task under the "START_DT"
                                                // key. An empty task list updates nothing.
                                                if (isTitleDueDateToggle) {
                                                    for (TaskItem tasks : postItem.getTasks()) {
                                                        String keyValue = "START_DT";
                                                        tasks.setStartDate(finalSelectedDate);
                                                        updateTask(tasks, keyValue, finalSelectedDate);
                                                    }
                                                }
                                            }).E0(R.string.ANOT_A_002).d1();
                        }
                    } else {
                        String strSelectedDate2;
                        if (showTime) {
                            strSelectedDate2 = String.format("%04d%02d%02d%02d%02d", calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                        } else {
                            strSelectedDate2 = String.format("%04d%02d%02d", calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DATE));
                        }

                        // The end date is checked against the start date tag. If the start tag is
                        // missing, any end date is accepted.
                        if (holder.selectedStartDateText.getTag(R.id.dates) != null && isStartAfterEnd(holder.selectedStartDateText.getTag(R.id.dates).toString(), strSelectedDate2)) {
                            UIUtils.showMessage(activity, activity.getString(R.string.POSTDETAIL_A_059));
                            return;
                        }

                        if (!endDate.equals(strSelectedDate2)) {
                            String finalSelectedDate2 = strSelectedDate2;
                            new MaterialDialog.Builder(activity)
                                    .C(String.format(
                                            activity.getString(R.string.POSTDETAIL_A_052),
                                            activity.getString(R.string.POSTDETAIL_A_049)))
                                    .W0(R.string.ANOT_A_001).Q0(
                                            (dialog, which) -> {
                                                endDate = finalSelectedDate2;
                                                holder.selectedFinishDateText.setTag(R.id.dates, endDate);
                                                holder.selectFinishDateText.setVisibility(View.GONE); // 텍스트 숨기기
                                                holder.selectedFinishDateLayout.setVisibility(View.VISIBLE); // 선택된 항목 보이기
                                                holder.selectFinishDateImage.setVisibility(View.GONE);
                                                holder.selectedFinishDateCloseLayout.setVisibility(View.VISIBLE); // 선택된 항목 닫기버튼 보이기
                                                bindDate(holder);

                                                // The end date follows the same rule as the start
                                                // date: each task gets the value in memory and
                                                // through one updateTask call under "END_DT".
                                                if (isTitleDueDateToggle) {
                                                    for (TaskItem tasks : postItem.getTasks()) {
                                                        String keyValue = "END_DT";
                                                        tasks.setEndDate(finalSelectedDate2);
                                                        updateTask(tasks, keyValue, finalSelectedDate2);
                                                    }
                                                }
                                            }).E0(R.string.ANOT_A_002).d1();
                        }
                    }

                }catch(Exception e){
                    // Any exception raised while handling a pick is shown as an error to the user,
                    // not thrown.
                    ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
                }


            }
        };
        // activity must be a FragmentActivity here, or the cast throws.
        datePicker.show((FragmentActivity) activity, listener);
    }


    private ArrayList<Participant> convertWorkers(ArrayList<TaskWorkerItem> taskWorkerItems, boolean addToParticipants) {
        ArrayList<Participant> participantsList = new ArrayList<>();

        // 기존 참가자 목록 초기화
        participants.clear();

        // Every worker becomes an accepted participant. Duplicate workers produce duplicate
        // entries.
        for (TaskWorkerItem workerItem : taskWorkerItems) {
            Participant participant = new Participant();

            participant.setUserName(workerItem.getWorkerName());
            participant.setProfileImage(workerItem.getProfileImage());
            participant.setUserId(workerItem.getWorkerId());
            participant.setAccepted(true);
            participantsList.add(participant);

            if (addToParticipants) {
                participants.add(participant);
            }
        }

        return participantsList;
    }

    private SwipeMenuCreator createSwipeMenuCreator(SubTaskDataProvider dataProvider) {
        return new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // viewType is used as the item index into dataProvider.
                int swipeMenuWidth = getResources().getDimensionPixelSize(R.dimen.dp_70);

                // Only items whose type is "0" get a swipe menu. Any other type shows no menu
                // items.
                if ("0".equals(dataProvider.getItem(viewType).getItemType())) {

                    // Right: set due date
                    SwipeMenuItem editDueDate = new SwipeMenuItem(getContext())
                            .setBackgroundColor(ContextCompat.e(getContext(), R.color.color_sub_task_finish_date))
                            .setImage(R.drawable.ico_due_wh)
                            .setText(R.string.TASK_A_025)
                            .setTextColor(Color.WHITE)
                            .setWidth(swipeMenuWidth)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                    // Menu items appear in the order they are added: due date, then worker, then
                    // delete.
                    rightMenu.addMenuItem(editDueDate);

                    // Right: worker
                    SwipeMenuItem editTaskUser = new SwipeMenuItem(getContext())
                            .setBackgroundColor(ContextCompat.e(getContext(), R.color.color_sub_task_task_user))
                            .setImage(R.drawable.ico_assign_wh)
                            .setText(R.string.TASK_A_030)
                            .setTextColor(Color.WHITE)
                            .setWidth(swipeMenuWidth)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                    rightMenu.addMenuItem(editTaskUser);

                    // Right: delete
                    SwipeMenuItem delete = new SwipeMenuItem(getContext())
                            .setBackgroundColor(ContextCompat.e(getContext(), R.color.color_sub_task_delete))
                            .setImage(R.drawable.ico_delete_wh)
                            .setText(R.string.WTASK_A_031)
                            .setTextColor(Color.WHITE)
                            .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_50))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


                    // Delete is offered only when the item's deleteAuthYn is "Y". It is narrower,
                    // at dp_50, than the other two at dp_70.
                    if ("Y".equals(dataProvider.getItem(viewType).getDeleteAuthYn())) {
                        rightMenu.addMenuItem(delete);
                    }
                }
            }
        };
    }

    private void openContentRead(View anchorView2) {
        /** Task Content Read*/
        Extra_ContentRead extra_contentRead = new Extra_ContentRead(activity);

        // The read list is opened for this post's colabo and comment serials under the current
        // user.
        extra_contentRead.param.setUserId(BizPref.Config.getUserId(activity));
        extra_contentRead.param.setColaboSrno(postItem.getColaboSrno());
        extra_contentRead.param.setCommentSrno(postItem.getCommentSrno());

        Intent intent = new Intent(activity, ContentReadList.class);
        intent.putExtras(extra_contentRead.getBundle());
        activity.startActivity(intent);
    }

    private void showFinishConfirm(PostViewHolder holder, TaskItem taskItem, View anchorView) {
        new MaterialDialog.Builder(activity)
                .C(String.format(
                        activity.getString(R.string.POSTDETAIL_A_047),
                        activity.getString(R.string.POSTDETAIL_A_049)))
                .W0(R.string.ANOT_A_001).Q0(
                        (dialog, which) -> {
                            // On confirmation the end date is cleared. The label matches the end
                            // date change dialog, POSTDETAIL_A_049.
                            clearEndDate(holder, taskItem, dialog, which);

                        }).E0(R.string.ANOT_A_002).d1();
    }

    private void onFinishClick(PostViewItem item, PostViewHolder holder, View v) {
        // When the post is manager-written and manager discussion is not "Y", only a toast appears
        // and no picker opens.
        if (item.getManagerWriteYn().equals("Y") && !"Y".equals(item.getManagerDiscussion())) {
            UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PRJDETAIL_A_122), Toast.LENGTH_SHORT).show();
        } else {
            // The listener is notified before the picker opens, whether or not a date is later
            // confirmed. Passing true for the toggle means a confirmed end date is copied to every
            // task.
            subTaskEventListener.onSubTaskChanged();
            showDatePicker(holder, false, true);
            GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.END_DATE);
        }
    }

    private void openMap(ModifyPostEditItem modifyItem) {
        // Conf.USE_GOOGLE_MAP chooses between opening the map app directly and offering a list of
        // choices.
        if(Conf.USE_GOOGLE_MAP) {
            try {
                String strAddr = modifyItem.getAddress();
                LatLng _p = null;
                if(modifyItem.getLatitude() != null)
                    _p = new LatLng(modifyItem.getLatitude(), modifyItem.getLongitude());
                Intent geoIntent = null;
                if (_p != null)
                    geoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(FormatUtil.getGeoUri(_p) + "?q=" + strAddr));
                else
                    geoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0" + "?q=" + strAddr));

                // Pinning the package means startActivity throws when that app is missing. The
                // catch below logs the exception and nothing opens.
                geoIntent.setPackage(activity.getString(R.string.package_google_map));
                activity.startActivity(geoIntent);
            } catch (Exception e) {
                PrintLog.printException(this.getClass().getCanonicalName(), e);
            }
        } else {
            CharSequence[] items = null;
            // The first option is offered only when a latitude exists, so the same id points to
            // different entries in each case. openMapApp receives the array to resolve it.
            if(modifyItem.getLatitude() != null)
                items = new CharSequence[]{ activity.getString(R.string.POSTDETAIL_A_071), activity.getString(R.string.POSTDETAIL_A_072), activity.getString(R.string.POSTDETAIL_A_073) };
            else
                items = new CharSequence[]{ activity.getString(R.string.POSTDETAIL_A_072), activity.getString(R.string.POSTDETAIL_A_073) };
            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(activity);
            // A separate local is needed because the lambda needs an effectively final array.
            CharSequence[] finalItems = items;
            alert.setItems(finalItems, (dialog, id) -> {
                openMapApp(modifyItem, finalItems, dialog, id);
            });
            alert.create().show();
        }
    }

    private void openEmtList(View anchorView2) {

        Extra_PostDetailView extraPostDetailView = new Extra_PostDetailView(activity);
        extraPostDetailView.param.setColaboSrno(postItem.getColaboSrno());
        extraPostDetailView.param.setCommentSrno(postItem.getCommentSrno());
        extraPostDetailView.param.setEmtCode("");

        Intent intent = new Intent(activity, ContentEmtList.class);
        intent.putExtras(extraPostDetailView.getBundle());
        activity.startActivity(intent);
    }

    private OnSwipeItemOpenListener createSwipeOpenListener(PostViewHolder holder) {
        return new OnSwipeItemOpenListener() {
            @Override
            public void onSwipeClosed() {
            }

            @Override
            public void onSwipeOpened() {
                // The first swipe open hides the tooltip and stores the preference as false, so
                // the tooltip stays hidden afterwards. Closing a swipe does nothing.
                hideWithFade(holder.subTaskTooltipLayout);
                BizPref.Config.setShowSubTaskTooltip(activity, false);
            }
        };
    }

    private void hideExtraViews(PostViewHolder holder) {
        holder.linkPreviewLayout.setVisibility(8);
        holder.placeLayout.setVisibility(8);
        holder.photoScrollView.setVisibility(8);
        holder.attachFileListLayout.setVisibility(8);
        // Children are removed as well as hidden, so rebinding builds attachment and sub-task rows
        // from empty.
        holder.attachFileListLayout.removeAllViews();
        holder.subTaskListLayout.setVisibility(8);
        holder.subTaskListLayout.removeAllViews();
        holder.taskContentLayout.setVisibility(8);
        holder.simpleTaskContentLayout.setVisibility(8);
        holder.contentWebView.setVisibility(8);
    }

}
