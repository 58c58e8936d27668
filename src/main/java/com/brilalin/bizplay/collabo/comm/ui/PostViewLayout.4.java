package com.brilalin.bizplay.collabo.comm.ui;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.common.detector.MathUtils;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskWorkerItem;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeRecyclerView;
import com.brilalin.bizplay.collabo.chatting.swipe.touch.OnItemMoveListener;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskSettingDialog;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskSettingType;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskStateType;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PIN_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PIN_D001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import java.util.ArrayList;
import java.util.TimerTask;

public class PostViewLayout extends LinearLayout implements SubTaskListAdapter.SubTaskListener {

    private View.OnClickListener clickListener;
    private FragmentManager fragmentManager;

    static SubTaskDataProvider sharedSubTaskProvider;
    static SubTaskListAdapter sharedSubTaskAdapter;
    private final int maxPreviewCount;
    private final int footerHeight;
    private final int colorTextDefault;
    private final int colorStatusComplete;
    private String priority;
    private String textValue;
    SubTaskEventListener subTaskEventListener;
    private LinearLayout contentLayout;
    private int addItemListHeight;
    private TimerTask refreshTask;
    @Nullable
    Activity activity;
    private Context context;
    private SubTaskDataProvider subTaskProvider;
    private PostViewItem postItem;
    private PostViewHolder holder;
    private boolean isDragging;
    private float touchDownX;
    private float touchDownY;
    private long touchDownTime;
    private View layoutView;
    private boolean isExpanded;
    private ArrayList<Participant> participants;
    private View.OnLongClickListener longClickListener;

    /**
     * Makes the view visible before attaching the 500 ms fade, otherwise a hidden view would
     * animate unseen.
     */
    private void fadeInView(View view) {
        AlphaAnimation anim1 = new AlphaAnimation(0.0f, 1.0f);
        anim1.setDuration(500);
        view.setVisibility(View.VISIBLE);
        view.setAnimation(anim1);
    }

    /**
     * Each reaction image background must be an AnimationDrawable, or the cast throws
     * ClassCastException.
     */
    private void startReactionAnimations(PostViewHolder holder) {
        ((AnimationDrawable) holder.reactionImage1.getBackground()).start();
        ((AnimationDrawable) holder.reactionImage2.getBackground()).start();
        ((AnimationDrawable) holder.reactionImage3.getBackground()).start();
        ((AnimationDrawable) holder.reactionImage4.getBackground()).start();
        ((AnimationDrawable) holder.reactionImage5.getBackground()).start();
    }

    private void stopHolderAnimations(PostViewHolder holder) {
        ((AnimationDrawable) holder.reactionImage1.getBackground()).stop();
        ((AnimationDrawable) holder.reactionImage2.getBackground()).stop();
        ((AnimationDrawable) holder.reactionImage3.getBackground()).stop();
        ((AnimationDrawable) holder.reactionImage4.getBackground()).stop();
        ((AnimationDrawable) holder.reactionImage5.getBackground()).stop();
    }

    /**
     * Tells a tap apart from a drag or long press. ACTION_DOWN stores the time and position.
     * Moving more than 200 px clears isDragging. ACTION_UP opens the post only if less than 200 ms
     * passed and isDragging is still true. Despite its name, isDragging means "still counts as a
     * tap".
     */
    private boolean handleTouchTap(boolean extraFlag, View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                touchDownX = event.getX();
                touchDownY = event.getY();
                isDragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    float moveDistance = MathUtils.distance(touchDownX, touchDownY, event.getX(), event.getY());
                    // The threshold is in raw MotionEvent pixels. For example, a move from (0,0)
                    // to (150,150) is about 212 px, which is enough to cancel the tap.
                    if (moveDistance > 200) {
                        isDragging = false;
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                if ((System.currentTimeMillis() - touchDownTime) < 200 && isDragging) {
                    // Inside PostDetailView the post is already open, so a tap there does nothing.
                    if (!(activity instanceof PostDetailView)) {
                        openPostDetailMode(false, extraFlag);
                    }
                }

                break;
        }

        // Always returns false so the event is not consumed and other touch and click handling
        // still runs.
        return false;
    }

    private void onContentClick(boolean extraFlag, View view) {
        openPostDetailMode(false, extraFlag);
    }

    private void openChargerSelect(PostViewItem postItem, View v) {
        if (postItem.getManagerWriteYn().equals("Y") && !"Y".equals(postItem.getManagerDiscussion())) {
            UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PRJDETAIL_A_122), Toast.LENGTH_SHORT).show();
            return;
        }

        Extra_DetailView extra = new Extra_DetailView(activity);
        extra.params.setColaboSrno(postItem.getColaboSrno());

        Intent intent = new Intent(activity, TaskChargerSelectActivity.class);
        intent.putExtra("TYPE", "POST_DETAIL");
        intent.putExtras(extra.getBundle());
        intent.putParcelableArrayListExtra(WriteTaskActivity.class.getSimpleName(), participants);
        // The picked participants come back to the activity under request code 6001. The current
        // list is passed under WriteTaskActivity's simple class name.
        activity.startActivityForResult(intent, 6001);

        GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.TASK_CHARGER);
    }

    /**
     * Updates the first task locally, then sends one worker request per task. Every task ends up
     * with the same worker list.
     */
    private void assignParticipantsToTasks(ArrayList<Participant> list) {
        addParticipants(list);
        for (TaskItem item : postItem.getTasks()) {
            sendTaskWorkerRequest(item.getTaskSrno(), list);
        }
    }

    /**
     * Sets the first task's workers to the given list and merges the list into the participants
     * shown below. The merge skips entries already present, using Participant.equals through
     * contains. If either list is empty, participants is replaced outright, so an empty list
     * clears it. Requires at least one task.
     */
    private void addParticipants(ArrayList<Participant> list) {
        // 업무 담당자 아이템에 업무담당자 set.
        postItem.getTasks().get(0).setWorkers(participantsToWorkers(list));

        // 하단의 디자인 요소 변화.
        if (participants.size() == 0 || list.size() == 0) {
            participants = list;
        } else {
            for (Participant participant : list) {
                if (!participants.contains(participant)) {
                    participants.add(participant);
                }
            }
        }

        if (participants.size() == 0) {
            holder.addTaskChargerText.setVisibility(VISIBLE);
            holder.addTaskChargerLayout.setVisibility(INVISIBLE);
        } else {
            holder.addTaskChargerText.setVisibility(INVISIBLE);
            holder.addTaskChargerLayout.setVisibility(VISIBLE);
            holder.addTaskChargerItemListLayout.removeAllViews();

            // Measures the layout first, then posts the rebuild so updateParticipants runs after
            // the cleared row has been laid out and has its size.
            holder.addTaskChargerLayout.measure(0, 0);
            holder.addTaskChargerLayout.post(() -> {
                updateParticipants(list);
            });
        }
    }

    /**
     * Positions passed to the adapter exclude the RecyclerView header rows. For example, with one
     * header, adapter position 3 becomes item 2. Items of different view types cannot swap. While
     * moving is true only the local order changes; the order is saved through updateSubTaskFlow
     * once it is false.
     */
    private OnItemMoveListener createItemMoveListener(SwipeRecyclerView recyclerView, SubTaskListAdapter adapter,
                                                      SubTaskDataProvider provider, PostViewItem item) {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target, boolean moving) {
                if (holder.getItemViewType() != target.getItemViewType()) {
                    return false;
                }
                int fromPosition = holder.getAdapterPosition() - recyclerView.getHeaderCount();
                int toPosition = target.getAdapterPosition() - recyclerView.getHeaderCount();
                if (moving) {
                    adapter.moveItem(fromPosition, toPosition);
                } else {
                    PostViewLayout.this.updateSubTaskFlow(item, provider);
                }
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder holder) {}
        };
    }

    /**
     * Cuts text longer than 10 characters. For example, a 12-character string becomes its first 10
     * characters plus "...", 13 characters in all. Strings of 10 characters or fewer are returned
     * unchanged.
     */
    private String ellipsize(String text) {
        if (text.length() > 10) {
            return text.substring(0, 10) + "...";
        }
        return text;
    }

    /**
     * The code-to-icon mapping is not in numeric order: code 2 maps to _03, 3 to _04 and 4 to _02.
     * Any other code, including null, returns 0, which is not a drawable id, so callers must
     * handle it.
     */
    private int reactionIconRes(String code) {
        if ("1".equals(code))
            return R.drawable.thumb_reaction_01;
        if ("2".equals(code))
            return R.drawable.thumb_reaction_03;
        if ("3".equals(code))
            return R.drawable.thumb_reaction_04;
        if ("4".equals(code))
            return R.drawable.thumb_reaction_02;
        if ("5".equals(code))
            return R.drawable.thumb_reaction_05;
        return 0;
    }

    /**
     * Labels follow codes 1 to 5 in order. Any other code returns 0.
     */
    private int reactionLabelRes(String code) {
        if ("1".equals(code))
            return R.string.POSTDETAIL_A_008;
        if ("2".equals(code))
            return R.string.POSTDETAIL_A_009;
        if ("3".equals(code))
            return R.string.POSTDETAIL_A_010;
        if ("4".equals(code))
            return R.string.POSTDETAIL_A_011;
        if ("5".equals(code))
            return R.string.POSTDETAIL_A_012;
        return 0;
    }

    /**
     * Only the author, the post owner or a manager-discussion post can pin. Everyone else gets no
     * feedback. The current pin state chooses between a delete and a create transaction. The
     * transaction is only built here and is sent from the dialog's Q0 callback. Any exception is
     * logged and swallowed.
     */
    private void showPinDialog(View v) {
        // 핀 달기
        try {
            if ("Y".equals(postItem.getAuthYn()) || "Y".equals(postItem.getSelfYn()) || "Y".equals(postItem.getManagerDiscussion())) {
                if ("Y".equals(postItem.getPinYn())) {// 핀 달기 상태
                    // 핀 해제
                    final TX_COLABO2_PIN_D001_REQ tx = new TX_COLABO2_PIN_D001_REQ(activity,"COLABO2_PIN_D001");
                    tx.setUseInttId(BizPref.Config.getUseInttId(activity));
                    tx.setUserId(BizPref.Config.getUserId(activity));
                    tx.setColaboSrno(postItem.getColaboSrno());
                    tx.setCommentSrno(postItem.getCommentSrno());

                    new MaterialDialog.Builder(activity)
                            .i1(R.string.ANOT_A_000)
                            .z(R.string.POSTDETAIL_A_004)
                            .W0(R.string.ANOT_A_001)
                            .E0(R.string.ANOT_A_002)
                            .Q0((dialog, which) -> sendPinDeleteRequest(v, tx, dialog, which))
                            .d1();

                } else {
                    // 핀 하기
                    final TX_COLABO2_PIN_C001_REQ tx = new TX_COLABO2_PIN_C001_REQ(activity, "COLABO2_PIN_C001");

                    tx.setUseInttId(BizPref.Config.getUseInttId(activity));
                    tx.setUserId(BizPref.Config.getUserId(activity));
                    tx.setColaboSrno(postItem.getColaboSrno());
                    tx.setCommentSrno(postItem.getCommentSrno());

                    new MaterialDialog.Builder(activity)
                            .i1(R.string.ANOT_A_000)
                            .z(R.string.POSTDETAIL_A_005)
                            .W0(R.string.ANOT_A_001)
                            .E0(R.string.ANOT_A_002)
                            .Q0((dialog, which) -> sendPinCreateRequest(v, tx, dialog, which))
                            .d1();
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Works on the static shared provider and adapter. It returns silently while either one is
     * unset. The index must be valid for the provider. Only when update is true is the server
     * request sent; otherwise only the list shown on screen changes.
     */
    private void updateTaskWorkers(ArrayList<Participant> list, int index, boolean update) {
        // 업무 담당자 아이템에 업무담당자 set.
        if (sharedSubTaskProvider == null || sharedSubTaskAdapter == null) {
            return;
        }
        ArrayList<TaskWorkerItem> workers = new ArrayList<>();
        for (Participant participant : list) {
            TaskWorkerItem worker = new TaskWorkerItem();
            worker.setUserId(participant.getUserId());
            worker.setUserName(participant.getUserName());
            workers.add(worker);
        }
        sharedSubTaskProvider.getItem(index).setWorkers(workers);
        sharedSubTaskAdapter.notifyDataSetChanged();

        if (update) {
            sendTaskWorkerRequest(sharedSubTaskProvider.getItem(index).getTaskSrno(), list);
        }
    }

    private void reloadPost() throws Exception {
        loadPost(false);
    }

    /**
     * Keeps the last positive height, because getHeight() is 0 before layout and would overwrite a
     * useful value.
     */
    private void cacheHolderHeight(PostViewHolder holder) {
        if (holder.showAddItemListLayout.getHeight() > 0) {
            addItemListHeight = holder.showAddItemListLayout.getHeight();
        }
    }

    /**
     * The more button shows only when the reply text wraps to more than 5 lines and the post is
     * enabled.
     */
    private void updateExpandButton(PostViewHolder holder) {
        /**
         * 5줄이 넘고 조건을 만족하면 더보기 버튼 표시
         */
        if (holder.replyText.getLineCount() > 5 && postItem.getEnabled()) {
            holder.moreViewText.setVisibility(VISIBLE);
        } else {
            holder.moreViewText.setVisibility(GONE);
        }
    }

    /**
     * 비어 있는 시작일, 마감일, 진행상태, 우선순위 항목을 표시한다.
     */
    private void revealEmptyFields(final PostViewItem postItem, final TaskItem taskItem, PostViewHolder holder, View v) {
        // Posts written by a manager, outside manager discussion, are read-only. The same check
        // guards every task edit entry point. getManagerWriteYn() is dereferenced directly, so it
        // must not be null.
        if (postItem.getManagerWriteYn().equals("Y") && !"Y".equals(postItem.getManagerDiscussion())) {
            UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PRJDETAIL_A_122), Toast.LENGTH_SHORT).show();
            return;
        }

        // Hides the button that was tapped, then fades in only the fields that are still empty.
        // Fields that already have a value stay as they are.
        v.setVisibility(GONE);

        if (TextUtils.isEmpty(taskItem.getStartDate())) {
            fadeInView(holder.selectStartDateItemLayout);
        }

        if (TextUtils.isEmpty(taskItem.getFinishDate())) {
            fadeInView(holder.selectFinishDateItemLayout);
        }

        if (TextUtils.isEmpty(taskItem.getProgressStatus())) {
            fadeInView(holder.selectTaskProgressStatusItemLayout);
        }

        if (TextUtils.isEmpty(taskItem.getPriority())) {
            fadeInView(holder.selectTaskPriorityItemLayout);
        }

        GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.TASK_MORE_ITEMS);
    }

    /**
     * Collapses the to-do list back to its bound items and hides the more button.
     */
    private void showTodoLayout(PostViewHolder holder, View view) {
        isExpanded = false;

        holder.toDoLayout.bind(postItem.getToDoItems(), postItem.getColaboSrno(), postItem.getCommentSrno(), postItem);
        holder.moreTodoViewText.setVisibility(GONE);
    }

    /**
     * Updates the view, then writes the priority into every task and sends a "PRIORITY" update for
     * each one.
     */
    private void setTaskPriority(PostViewHolder holder, String priority) {
        setPriorityView(holder, priority);
        for (TaskItem taskItem : postItem.getTasks()) {
            taskItem.setPriority(priority);
            updateTask(taskItem, "PRIORITY", priority);
        }
    }

    private void openTaskEditor(PostViewItem postItem, PostViewHolder holder, View view) {
        if (postItem.getManagerWriteYn().equals("Y") && !"Y".equals(postItem.getManagerDiscussion())) {
            UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PRJDETAIL_A_122), Toast.LENGTH_SHORT).show();
            return;
        }

        subTaskEventListener.onSubTaskChanged();
        showDatePicker(holder, true, true);
        GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.TASK_DATE);
    }

    /**
     * The activity is cast to PostDetailView, so this only works when the layout is hosted there.
     */
    private void showTaskStateDialog(PostViewItem postItem, TaskItem taskItem, View v) {
        if (postItem.getManagerWriteYn().equals("Y") && !"Y".equals(postItem.getManagerDiscussion())) {
            UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PRJDETAIL_A_122), Toast.LENGTH_SHORT).show();
            return;
        }

        subTaskEventListener.onSubTaskChanged();
        WriteTaskSettingDialog dialog = new WriteTaskSettingDialog(WriteTaskSettingType.STATE, (PostDetailView) activity);
        dialog.setState(WriteTaskStateType.Companion.fromCode(taskItem.getStatus()));
        dialog.show(fragmentManager, dialog.getTag());

        GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.TASK_STATE);
    }

    /**
     * Updates the view first, then each task locally, and sends an "STTS" update per task. Any
     * failure is logged and not rethrown.
     */
    private void setTaskStatus(PostViewHolder holder, String status) {
        try {
            updateStatus(holder, status);
            for (TaskItem taskItem : postItem.getTasks()) {
                taskItem.setStatus(status);
                updateTask(taskItem, "STTS", status);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void setPriorityView(PostViewHolder holder, String priority) {
        this.priority = priority;
        if (TextUtils.isEmpty(priority)) {
            holder.selectTaskPriorityText.setVisibility(VISIBLE);
            holder.selectedTaskPriorityLayout.setVisibility(GONE);
        } else {
            holder.selectTaskPriorityText.setVisibility(GONE);
            holder.selectedTaskPriorityLayout.setVisibility(View.VISIBLE);

            // Clears strike-through first, because the view is reused and a previous completed
            // state may have set it.
            holder.taskPriorityText.setPaintFlags(holder.taskPriorityText.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));

            // Priority codes "0" to "3" each get a label. Other values keep the old text and icon.
            // The look follows the first task's status: "2" gives the completed color with
            // strike-through, "3" gives the completed color only, and any other status gives the
            // priority's own color. getStatus() must not be null.
            switch (priority) {
                case "0":
                    holder.taskPriorityText.setText(R.string.POSTDETAIL_A_060);
                    //낮음
                    if (postItem.getTasks().get(0).getStatus().equals("2")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete02);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        holder.taskPriorityText.setPaintFlags(holder.taskPriorityText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else if (postItem.getTasks().get(0).getStatus().equals("3")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete02);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                    } else {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_09);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.priority_low_color));
                    }
                    break;
                case "1":
                    holder.taskPriorityText.setText(R.string.POSTDETAIL_A_061);
                    //보통
                    if (postItem.getTasks().get(0).getStatus().equals("2")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete03);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        holder.taskPriorityText.setPaintFlags(holder.taskPriorityText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else if (postItem.getTasks().get(0).getStatus().equals("3")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete03);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                    } else {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_10);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.priority_normal_color));
                    }
                    break;
                case "2":
                    holder.taskPriorityText.setText(R.string.POSTDETAIL_A_062);
                    //높음
                    if (postItem.getTasks().get(0).getStatus().equals("2")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete01);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        holder.taskPriorityText.setPaintFlags(holder.taskPriorityText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else if (postItem.getTasks().get(0).getStatus().equals("3")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete01);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                    } else {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_08);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.priority_high_color));
                    }
                    break;
                case "3":
                    holder.taskPriorityText.setText(R.string.POSTDETAIL_A_063);
                    //긴급
                    if (postItem.getTasks().get(0).getStatus().equals("2")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete01);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        holder.taskPriorityText.setPaintFlags(holder.taskPriorityText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else if (postItem.getTasks().get(0).getStatus().equals("3")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete01);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                    } else {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_07);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.priority_urgency_color));
                    }
                    break;
            }
        }
    }

    /**
     * An empty list shows the add prompt and clears participants. Otherwise the old chips are
     * removed and the rebuild is posted so it runs after layout.
     */
    private void showWorkers(PostViewHolder holder, ArrayList<TaskWorkerItem> workers) {
        if (workers.size() == 0) {
            holder.addTaskChargerText.setVisibility(VISIBLE);
            holder.addTaskChargerLayout.setVisibility(INVISIBLE);
            participants.clear();
        } else {
            holder.addTaskChargerText.setVisibility(INVISIBLE);
            holder.addTaskChargerLayout.setVisibility(VISIBLE);
            holder.addTaskChargerItemListLayout.removeAllViews();
            holder.addTaskChargerLayout.post(() -> {
                scheduleParticipantLayout(holder, workers);
            });
        }
    }

    private void stopReactionAnimations(View v) {
        ((AnimationDrawable) v.findViewById(R.id.iv_Reaction1).getBackground()).stop();
        ((AnimationDrawable) v.findViewById(R.id.iv_Reaction2).getBackground()).stop();
        ((AnimationDrawable) v.findViewById(R.id.iv_Reaction3).getBackground()).stop();
        ((AnimationDrawable) v.findViewById(R.id.iv_Reaction4).getBackground()).stop();
        ((AnimationDrawable) v.findViewById(R.id.iv_Reaction5).getBackground()).stop();
    }

    /**
     * Viewing is blocked for project-auth users who are neither the owner nor in manager
     * discussion. item must be in photoList. In the debug branch, indexOf returning -1 would make
     * get throw.
     */
    private void openPhotoFile(ArrayList<PhotoFileItem> photoList, PhotoFileItem item, View view) {
        if ("Y".equals(postItem.getProjectAuth()) && "N".equals(postItem.getSelfYn()) && "N".equals(postItem.getManagerDiscussion())) {
            UIUtils.CollaboToast.makeText(this.activity, this.activity.getString(R.string.POSTDETAIL_A_036), Toast.LENGTH_SHORT).show();
        } else {
            if (Conf.USE_FILE_VIEWER) {
                int position = photoList.indexOf(item);
                Intent intent = new Intent(this.context, BizBrowser.class);
                intent.putExtra("URL", photoList.get(position).getUrl());
                intent.putExtra("FID", photoList.get(position).getFileId());
                intent.putExtra("FILE_ITEM", (Parcelable) CommonUtil.toAttachFileItem(photoList.get(position)));
                intent.putExtra("TITLE", photoList.get(position).getTitle());

                this.context.startActivity(intent);
            } else {
                // The file list is passed through the host BaseActivity's collabo object rather
                // than the intent. Only the index and the count travel in the extras.
                ArrayList<ProjectFileData> originList = CommonUtil.toProjectFileList(photoList);
                ((BaseActivity) this.activity).getCollabo().setProjectFileList(originList);

                Intent intent = new Intent(activity, ProjectPictureView.class);
                Extra_ProjectPicture extras = new Extra_ProjectPicture(activity);
                extras.viewParams.setCurrentIndex(photoList.indexOf(item));
                extras.viewParams.setTotalCount(photoList.size());
                intent.putExtras(extras.getBundle());

                activity.startActivity(intent);
            }
        }
    }
}
