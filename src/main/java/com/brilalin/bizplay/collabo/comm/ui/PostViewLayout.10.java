package com.brilalin.bizplay.collabo.comm.ui;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ModifyPostEditItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.TaskPrioritySelectActivity;
import com.brilalin.bizplay.collabo.content.template.task.TaskStatusSelectActivity;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskSettingDialog;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskSettingType;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskStateType;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.ComUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Renders one post into a PostViewHolder and serves as the SubTaskListener for its sub-task rows.
 * It turns task edits into confirm dialogs and handles the screens' results.
 */
public class PostViewLayout extends LinearLayout implements SubTaskListAdapter.SubTaskListener {

        /**
         * Although nullable, only openPostDetail checks it; every other use expects it to be set.
         */
        @Nullable
        Activity activity;
        private Context context;
        private LinearLayout rootLayout;
        private PostViewItem postItem;
        private SubTaskDataProvider subTaskProvider;
        private PostViewHolder holder;
        private FragmentManager fragmentManager;
        private long lastClickTime;
        private View.OnClickListener clickListener;
        private TimerTask layoutTimerTask;
        private FUNC_DEPLOY_LIST deployList;
        SubTaskEventListener subTaskEventListener;
        private SubTaskListAdapter.SubTaskFocusChangeListener focusChangeListener;
        private SubTaskListAdapter subTaskAdapter;
        final String logTag;
        private final int footerHeight;
        private final int headerHeight;
        private final int itemMargin;
        private PopupWindow popupWindow;
        private boolean isEditable;
        private ArrayList<Participant> participants;
        private String taskProgress;
        private String priority;
        /**
         * Counts timer retries for the charger layout across calls; the retry loop stops at 100.
         */
        private int layoutRetryCount;
        private int addItemListHeight;
        private View.OnLongClickListener contentLongClickListener;
        private View.OnClickListener postClickListener;

        public interface SubTaskEventListener {
                void onSubTaskChanged();

                void onScrollRequested(View view, int offset);

                void onRefreshRequested();
        }

        private void showSoftKeyboard(EditText item) {
                PrintLog.printSingleLog("sds", "onTouchSubTaskItem // position >> softkeyboardShow");
                ComUtil.softkeyboardShow(getContext(), item);
        }

        /**
         * Builds one content row from the edited text. Any exception is logged and swallowed, so a
         * failure before addView leaves the row out.
         */
        private void addModifyContentView(ModifyPostEditItem editItem, PostViewHolder holder, PostViewItem item) {
                try {
                        // With a null parent the layout's root layout params are not applied, and
                        // the row takes contentLayout's defaults when added.
                        View view = LayoutInflater.from(activity).inflate(R.layout.post_detail_content_item, null);
                        TextView contentView = view.findViewById(R.id.tv_Content);
                        // unit 0 is TypedValue.COMPLEX_UNIT_PX
                        contentView.setTextSize(0, BizPref.Config.getTextSize(activity));
                        contentView.setTextColor(ContextCompat.getColor(activity, R.color.default_text_color_000000));
                        // Older versions get non-breaking spaces in place of plain ones
                        String contents = Build.VERSION.SDK_INT >= 23 ? editItem.getContents() : editItem.getContents().replace(" ", "\u00a0");
                        ArrayList<HashMap<String, Boolean>> mentionList = new ArrayList<>();
                        // mentionList starts empty and is filled here for applyMentionSpan, so the
                        // span steps must keep this order. Each later step wraps the previous
                        // builder.
                        SpannableStringBuilder builder = UIUtils.parseMarkUp(contents, mentionList);
                        SpannableStringBuilder mentionBuilder = UIUtils.Mention.applyMention(activity, builder, mentionList, item.getColaboSrno());
                        SpannableStringBuilder linkBuilder = UIUtils.applyLinks(activity, mentionBuilder);
                        contentView.setText(UIUtils.applyHashTags(activity, linkBuilder));
                        // Without a movement method the link and mention spans would not react to
                        // taps.
                        contentView.setMovementMethod(LinkMovementMethod.getInstance());
                        // Lifts any line cap from the inflated layout so the full content shows.
                        contentView.setMaxLines(Integer.MAX_VALUE);
                        holder.contentLayout.addView(view);
                        contentView.setOnLongClickListener(contentLongClickListener);
                } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                }
        }

        /**
         * Sets the status from the extra. Only status "2" also hides the selector, shows the
         * completion view, fills the bar to 100 and pushes taskProgress to every task. The extra
         * must be present because equals is called on it.
         */
        private void applyTaskProgress(Intent intent, MaterialDialog dialog, DialogAction action) {
                setTaskStatus(holder, intent.getStringExtra(TaskStatusSelectActivity.class.getSimpleName()));
                if (intent.getStringExtra(TaskStatusSelectActivity.class.getSimpleName()).equals("2")) {
                        holder.selectProgressLayout.setVisibility(GONE);
                        holder.selectProgressComplete.setVisibility(VISIBLE);
                        updateProgress(holder.taskProgressBar, 100);
                        for (TaskItem item : postItem.getTasks()) {
                                item.setProgress(taskProgress);
                                updateTask(item, "PROGRESS", taskProgress);
                        }
                }
        }

        // 선택시 이벤트
        private void onStateTwoClick(PostViewHolder holder, View view) {
                updateEmotion(holder, "2");
        }

        // Lays out the task chargers once the charger layout has a width, retrying on a timer until then
        private void showWorkersWhenMeasured(PostViewHolder holder, ArrayList workers) {
                if (holder.addTaskChargerLayout.getWidth() > 0) {
                        layoutChargerItems(convertWorkers(workers, true), holder.addTaskChargerLayout.getWidth());
                } else {
                        // A width of 0 means no layout pass has run yet. Each retry waits 200 ms
                        // and layoutRetryCount is shared across calls. After 100 scheduled
                        // retries, about 20 seconds, the items are laid out with whatever width
                        // there is, even 0.
                        layoutTimerTask = new TimerTask() {
                                private void applyWorkers(PostViewHolder viewHolder, ArrayList list) {
                                        if (viewHolder.addTaskChargerLayout.getWidth() <= 0 && layoutRetryCount < 100) {
                                                showWorkers(viewHolder, list);
                                        } else {
                                                layoutChargerItems(convertWorkers(list, true), viewHolder.addTaskChargerLayout.getWidth());
                                        }
                                }

                                @Override
                                public void run() {
                                        // TimerTask.run executes on the Timer's own thread, so
                                        // View.post moves the width check and the layout back onto
                                        // the UI thread.
                                        holder.addTaskChargerLayout.post(() -> applyWorkers(holder, workers));
                                }
                        };
                        // Nothing is scheduled and the counter is not advanced once the activity
                        // is finishing. activity must be non-null here.
                        if (!activity.isFinishing()) {
                                new Timer().schedule(layoutTimerTask, 200L);
                                layoutRetryCount++;
                        }
                }
        }

        private void relayoutChargerItems(ArrayList list) {
                layoutChargerItems(list, holder.addTaskChargerLayout.getWidth());
        }

        // 선택시 이벤트
        private void onStateThreeClick(PostViewHolder holder, View view) {
                updateEmotion(holder, "3");
        }

        /**
         * Dispatches on the string resource id at the tapped position, so resIds must line up
         * index for index with the shown labels. Ids not listed here do nothing.
         */
        private void onCardMenuSelected(final CharSequence [] lItems, ArrayList<Integer> resIds, DialogInterface dialog, int position) {
                int resId = resIds.get(position);

                if(R.string.POSTDETAIL_A_021 == resId) {
                        openEditor(false);
                } else if(R.string.POSTDETAIL_A_025 == resId) {
                        openTodoWriter(false);
                } else if(R.string.POSTDETAIL_A_027 == resId) {
                        openScheduleWriter(false);
                } else if(R.string.POSTDETAIL_A_022 == resId
                        || R.string.POSTDETAIL_A_014 == resId
                        || R.string.POSTDETAIL_A_026 == resId
                        || R.string.POSTDETAIL_A_028 == resId) {
                        showConfirmDialog();
                } else if(R.string.POSTDETAIL_A_023 == resId) {
                        sharePost("post");
                } else if(R.string.POSTDETAIL_A_015 == resId) {
                        sharePost("task");
                } else if(R.string.POSTDETAIL_A_108 == resId) {
                        sharePost("todo");
                } else if(R.string.POSTDETAIL_A_106 == resId) {
                        sharePost("schedule");
                } else if(R.string.POSTDETAIL_A_013 == resId) {
                        openTaskWriter(false);
                } else if(R.string.POSTDETAIL_A_016 == resId) {
                        openEditor(true);
                } else if(R.string.POSTDETAIL_A_017 == resId) {
                        openTodoWriter(true);
                } else if(R.string.POSTDETAIL_A_018 == resId) {
                        // Editing is refused with a toast when the first schedule carries a video
                        // conference id that is neither empty nor "0" and the deploy list has a
                        // non-empty VIDEO_CONFERENCE. getSchedules() must be non-empty and
                        // deployList set.
                        if (!TextUtils.isEmpty(postItem.getSchedules().get(0).getVideoConferenceId())
                                && !"0".equals(postItem.getSchedules().get(0).getVideoConferenceId())
                                && !TextUtils.isEmpty(deployList.getVIDEO_CONFERENCE())) {
                                UIUtils.CollaboToast.makeText(activity, R.string.TOAST_A_008, Toast.LENGTH_SHORT).show();
                        } else {
                                openScheduleWriter(true);
                        }

                } else if(R.string.POSTDETAIL_A_019 == resId) {
                        openTaskWriter(true);
                } else if(R.string.POSTDETAIL_A_126 == resId) {
                        String listGb;
                        if("Y".equals(postItem.getTodoYn())) {
                                listGb = "5";
                        } else {
                                if (postItem.getSchedules().size() > 0) {
                                        listGb = "4";
                                } else if (postItem.getTasks().size() > 0) {
                                        listGb = "3";
                                } else if (postItem.getScreenNo().equals("0")) {
                                        listGb = "1";
                                } else {
                                        listGb = "2";
                                }
                        }
                        exportByEmail(listGb, postItem.getColaboSrno(), postItem.getCommentSrno());
                }
        }

        public void bindWithHolderSimple(PostViewItem item, PostViewHolder holder, boolean isDetail,
                                         boolean isEditable, FragmentManager fragmentManager,
                                         SubTaskDataProvider subTaskDataProvider) {
                bindWithHolder(item, holder, isDetail, isEditable, fragmentManager, subTaskDataProvider, false);
        }

        /**
         * Unlike bind, this uses the caller's holder and does not assign the holder field. Methods
         * that read the field, such as the scroll offsets, the schedule setters and
         * applyTaskProgress, still act on the holder that bind stored.
         */
        public void bindWithHolder(PostViewItem item, PostViewHolder holder, boolean isDetail,
                                   boolean isEditable, FragmentManager fragmentManager,
                                   SubTaskDataProvider subTaskDataProvider, boolean isMyComment) {
                this.fragmentManager = fragmentManager;
                this.isEditable = isEditable;
                this.postItem = item;
                subTaskProvider = subTaskDataProvider;
                bindPostView(item, holder, isDetail, subTaskDataProvider, isMyComment);
        }

        public void bindSimple(PostViewItem item, boolean isDetail, boolean isEditable,
                               FragmentManager fragmentManager, SubTaskDataProvider subTaskDataProvider) {
                bind(item, isDetail, isEditable, fragmentManager, subTaskDataProvider, false);
        }

        public void bind(PostViewItem item, boolean isDetail, boolean isEditable,
                         FragmentManager fragmentManager, SubTaskDataProvider subTaskDataProvider,
                         boolean isMyComment) {
                this.fragmentManager = fragmentManager;
                this.postItem = item;
                // The field is set before bindPostView so anything reading holder during binding
                // sees the new one.
                PostViewHolder viewHolder = this.holder = createViewHolder(rootLayout);
                this.isEditable = isEditable;
                subTaskProvider = subTaskDataProvider;
                bindPostView(item, viewHolder, isDetail, subTaskDataProvider, isMyComment);
        }

        @Override
        public void onDeleteClick(int position) {
                subTaskEventListener.onSubTaskChanged();

                WriteTaskSettingDialog writeTaskSettingDialog = new WriteTaskSettingDialog(WriteTaskSettingType.STATE, new WriteTaskSettingDialog.SubTaskSettingCallback() {
                        @Override
                        public void onSettingSelected(String subTaskState, int position) {
                                // The item is re-read when a state is picked. Confirmation is
                                // asked only for sub-tasks not yet completed.
                                updateSubTaskState(subTaskProvider, subTaskAdapter, subTaskState, position, !subTaskProvider.getItem(position).isCompleted());
                        }
                }, position);

                writeTaskSettingDialog.setSelectedStateType(WriteTaskStateType.Companion.fromValue(subTaskProvider.getItem(position).getStatus()));

                writeTaskSettingDialog.show(fragmentManager, writeTaskSettingDialog.getTag());
        }

        public void openPostDetailSimple(boolean onclickSubTask) {
                openPostDetailMode(onclickSubTask, false);
        }

        public void openPostDetailMode(boolean onclickSubTask, boolean currentList) {
                openPostDetail(onclickSubTask, currentList, false);
        }

        /**
         * Does nothing without an activity. Inside PostDetailView it refreshes that screen instead
         * of opening another. The analytics event is logged only when a new screen is started.
         */
        public void openPostDetail(boolean onclickSubTask, boolean currentList, boolean showKeyboard) {
                if (activity == null) {
                        return;
                }
                if(activity instanceof PostDetailView) {
                        ((PostDetailView) activity).refreshPost();
                        return;
                }
                Extra_PostDetailView pDetailExtra = new Extra_PostDetailView(activity);
                pDetailExtra.param.setCurrentList(currentList ? "Y" : "N");
                pDetailExtra.param.setColaboSrno(postItem.getColaboSrno());
                pDetailExtra.param.setCommentSrno(postItem.getCommentSrno());
                // true maps to "Y" and false to "N".
                pDetailExtra.param.setOnclickSubTask(!onclickSubTask ? "N" : "Y");
                pDetailExtra.param.setShowKeyboard(showKeyboard);
                pDetailExtra.param.setMentionTarget(postItem.getMentionTarget());

                Intent i = new Intent(activity, PostDetailView.class);
                i.putExtras(pDetailExtra.getBundle());
                i.putExtra(PostViewItem.class.getSimpleName(), postItem);
                // SINGLE_TOP reuses a PostDetailView already on top of the task instead of
                // stacking a second one.
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(i);

                Bundle params = new Bundle();
                GAUtils.putPostParams(params, GAUtils.getPostParams(postItem));
                GAUtils.sendEvent(context, GAEventsConstants.DETAIL_VIEW.eventName, params);
        }

        public PostViewHolder createViewHolder(View view) {
                return new PostViewHolder(view);
        }

        // Changes a sub-task's status, asking for confirmation first when requested
        public void updateSubTaskState(
                final SubTaskDataProvider provider,
                SubTaskListAdapter subTaskListAdapter,
                String subTaskType,
                int position,
                boolean isMessageDisplayed
        ) {
                final SubTaskItem item = provider.getItem(position);

                // Picking the current status changes nothing, and subTaskType must be non-null.
                // With isMessageDisplayed the status changes only inside applySubTaskStatus, run
                // from the dialog's callback. Otherwise it is set at once and the whole list is
                // redrawn.
                if (!subTaskType.equals(item.getStatus())) {
                        if (isMessageDisplayed) {
                                new MaterialDialog.Builder(activity).C(String.format(activity.getString(R.string.POSTDETAIL_A_052), activity.getString(R.string.POSTDETAIL_A_057)))
                                        .W0(R.string.ANOT_A_001)
                                        .Q0((dialog, which) -> applySubTaskStatus(provider, position, subTaskType, subTaskListAdapter, isMessageDisplayed, item, dialog, which))
                                        .E0(R.string.ANOT_A_002)
                                        .d1();
                        } else {
                                provider.getItem(position).setStatus(subTaskType);
                                subTaskListAdapter.notifyDataSetChanged();
                        }
                }
        }

        /**
         * Only RESULT_OK is handled. 6001 and 6004 carry a participant list from
         * TaskChargerSelectActivity, 6002 a priority and 6003 a status; other codes are ignored.
         */
        public void handleActivityResult(int requestCode, int resultCode, Intent data) {
                PrintLog.printSingleLog("sds", "PostViewLayout // OnMyActivityResult");
                if (resultCode != Activity.RESULT_OK) {
                        return;
                }

                switch (requestCode) {
                        case 6001: {
                                if(data != null) {
                                        ArrayList<Participant> workers = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());

                                        // With no chargers yet, any selection is confirmed first.
                                        // Clearing an existing list applies at once. Replacing it
                                        // asks only when isParticipantsChanged reports a
                                        // difference. participants and workers must be non-null.
                                        if(participants.size() == 0) {
                                                new MaterialDialog.Builder(activity).C(String.format(activity.getString(R.string.POSTDETAIL_A_104)))
                                                        .W0(R.string.ANOT_A_001)
                                                        .Q0((dialog, which) -> onChargerSelected(data, dialog, which))
                                                        .E0(R.string.ANOT_A_002)
                                                        .d1();
                                        } else {
                                                if(participants.size() > 0 && workers.size() == 0) {
                                                        participants = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());

                                                        assignParticipantsToTasks(participants);
                                                } else {
                                                        if (isParticipantsChanged(workers)) {
                                                                new MaterialDialog.Builder(activity).C(String.format(activity.getString(R.string.POSTDETAIL_A_052), activity.getString(R.string.POSTDETAIL_A_055)))
                                                                        .W0(R.string.ANOT_A_001)
                                                                        .Q0((dialog, which) -> onChargerReselected(data, dialog, which))
                                                                        .E0(R.string.ANOT_A_002)
                                                                        .d1();
                                                        }
                                                }
                                        }
                                }
                        } break;

                        case 6002: {
                                if(data != null) {
                                        String priority = data.getStringExtra(TaskPrioritySelectActivity.class.getSimpleName());

                                        // The local priority shadows the field. The field must be
                                        // non-null, and a null result simply counts as a change.
                                        if(!this.priority.equals(priority)) {
                                                new MaterialDialog.Builder(activity).C(String.format(activity.getString(R.string.POSTDETAIL_A_052), activity.getString(R.string.POSTDETAIL_A_056)))
                                                        .W0(R.string.ANOT_A_001)
                                                        .Q0((dialog, which) -> onPriorityResult(data, dialog, which))
                                                        .E0(R.string.ANOT_A_002)
                                                        .d1();
                                        }
                                }
                        } break;

                        case 6003: {
                                if (data != null && !TextUtils.isEmpty(data.getStringExtra(TaskStatusSelectActivity.class.getSimpleName()))) {
                                        // Only the first task is compared, so getTasks() must be
                                        // non-empty.
                                        if(!data.getStringExtra(TaskStatusSelectActivity.class.getSimpleName()).equals(postItem.getTasks().get(0).getStatus())) {
                                                new MaterialDialog.Builder(activity).C(String.format(activity.getString(R.string.POSTDETAIL_A_052), activity.getString(R.string.POSTDETAIL_A_057)))
                                                        .W0(R.string.ANOT_A_001)
                                                        .Q0((dialog, which) -> applyTaskProgress(data, dialog, which))
                                                        .E0(R.string.ANOT_A_002)
                                                        .d1();
                                        }
                                }
                        } break;

                        case 6004: {
                                PrintLog.printSingleLog("sds", "addSubTaskChargerList // REQUEST_SELECT_SUB_TASK_CHARGER // data != null >> " + (data != null));
                                if(data != null) {
                                        ArrayList<Participant> workers = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());
                                        // This is -1 when the result carries no position, and it
                                        // is passed on unchanged.
                                        int position = data.getIntExtra("SUB_TASK_ITEM_POSITION", -1);
                                        boolean isSaveEvent =  data.getBooleanExtra("IS_SAVE", false);

                                        updateTaskWorkers(workers, position, isSaveEvent);

                                }
                        } break;

                        default:
                                break;
                }
        }

        /**
         * This is the same check as result 6002, but the chosen value is applied through
         * applySelectedValue instead of reading an intent.
         */
        public void onPriorityChanged(String priority) {
                if(!this.priority.equals(priority)) {
                        new MaterialDialog.Builder(activity).C(String.format(activity.getString(R.string.POSTDETAIL_A_052), activity.getString(R.string.POSTDETAIL_A_056)))
                                .W0(R.string.ANOT_A_001)
                                .Q0((dialog, which) -> applySelectedValue(priority, dialog, which))
                                .E0(R.string.ANOT_A_002)
                                .d1();
                }
        }

        public void showProgressConfirmDialog(String message) {
                try{
                        // message is the status value applied when the dialog calls back. Errors
                        // while building the dialog are only logged.
                        final String currentStatus = message;
                        new MaterialDialog.Builder(activity).C(String.format(activity.getString(R.string.POSTDETAIL_A_052), activity.getString(R.string.POSTDETAIL_A_054)))
                                .W0(R.string.ANOT_A_001)
                                .Q0((dialog, which) -> applyProgressValue(currentStatus, dialog, which))
                                .E0(R.string.ANOT_A_002)
                                .d1();
                } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                }
        }

        public void onStatusChanged(String status) {
                // Only the first task's status is compared, so getTasks() must be non-empty.
                if(!status.equals(postItem.getTasks().get(0).getStatus())) {
                        new MaterialDialog.Builder(activity).C(String.format(activity.getString(R.string.POSTDETAIL_A_052), activity.getString(R.string.POSTDETAIL_A_057)))
                                .W0(R.string.ANOT_A_001)
                                .Q0((dialog, which) -> onProgressSelected(status, dialog, which))
                                .E0(R.string.ANOT_A_002)
                                .d1();
                }
        }

        @Override
        public void onInputIncomplete() {
                // The offset is the four row heights minus addItemListHeight, minus it once more
                // when the add-item list is hidden. Rows of 100 px and addItemListHeight 60 give
                // 340, or 280 when hidden.
                int heightForTaskContents = holder.selectStartDateItemLayout.getHeight() + holder.selectFinishDateItemLayout.getHeight() + holder.selectTaskProgressStatusItemLayout.getHeight() + holder.selectTaskPriorityItemLayout.getHeight() - addItemListHeight;

                if (holder.showAddItemListLayout.getVisibility() == GONE) {
                        heightForTaskContents -= addItemListHeight;
                }
                subTaskEventListener.onScrollRequested(holder.subTaskRecyclerView, heightForTaskContents);

        }

        public void addRemarkCount(int i) {
                try {
                        // i may be negative, and the count is clamped at 0, so "3" with -5 stores
                        // 0. A non-numeric count throws, is logged, and leaves the item unchanged.
                        int remarkCount = Integer.parseInt(postItem.getRemarkCount()) + i;

                        if (remarkCount < 0) {
                                remarkCount = 0;
                        }

                        postItem.setRemarkCount(remarkCount);
                        setRemarkCount(postItem.getRemarkCount());
                } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                }
        }

        @Override
        public void onItemFocused(int position, final EditText item) {
                PrintLog.printSingleLog("sds", "onTouchSubTaskItem // position >> "  + position);

                // The keyboard is shown 100 ms later. A plain Handler uses the calling thread's
                // Looper, so this is expected on the UI thread.
                new Handler().postDelayed(
                        () ->  showSoftKeyboard(item),
                        100L
                );

                // This is the same sum as in onInputIncomplete without its first subtraction. With
                // rows of 100 px and addItemListHeight 60 the offset is 400, or 340 when the
                // add-item list is hidden.
                int heightForTaskContents = holder.selectStartDateItemLayout.getHeight() + holder.selectFinishDateItemLayout.getHeight() + holder.selectTaskProgressStatusItemLayout.getHeight() + holder.selectTaskPriorityItemLayout.getHeight();

                if (holder.showAddItemListLayout.getVisibility() == GONE) {
                        heightForTaskContents -= addItemListHeight;
                }

                PrintLog.printSingleLog("sds", "onTouchSubTaskItem // position >> onScreenScroll // taskHeight >> " + heightForTaskContents + " // taskShowAddItemListHeight >> " + addItemListHeight);

                subTaskEventListener.onScrollRequested(holder.subTaskRecyclerView ,heightForTaskContents);
        }

        public void registerActivityResult() {
                ((BaseActivity) activity).setActivityResultListener(new BaseActivity.ActivityResult() {
                        @Override
                        public void onResult(int requestCode, int resultCode, Intent data) {

                                PrintLog.printSingleLog("sds", "initActivityResult // OnMyActivityResult");

                                handleActivityResult(requestCode, resultCode, data);
                        }
                });
        }

        @Override
        public void onItemClick(int position) {
                final SubTaskItem item = subTaskProvider.getItem(position);

                // A sub-task without its own comment serial has no post to open.
                if(TextUtils.isEmpty(item.getCommentSrno())) return;

                // Opens the sub-task's own post but still passes the parent item and its mention
                // target. Unlike openPostDetail, it sets no SINGLE_TOP flag and logs no event.
                Extra_PostDetailView pDetailExtra = new Extra_PostDetailView(activity);
                pDetailExtra.param.setCurrentList("N");
                pDetailExtra.param.setColaboSrno(item.getColaboSrno());
                pDetailExtra.param.setCommentSrno(item.getCommentSrno());
                pDetailExtra.param.setOnclickSubTask("N");
                pDetailExtra.param.setShowKeyboard(Boolean.FALSE);
                pDetailExtra.param.setMentionTarget(postItem.getMentionTarget());
                pDetailExtra.param.setInitTaskScreenNo("Y");

                Intent i = new Intent(activity, PostDetailView.class);
                i.putExtras(pDetailExtra.getBundle());
                i.putExtra(PostViewItem.class.getSimpleName(), postItem);

                activity.startActivity(i);
        }

        @Override
        public void showMessage(int resIds) {
                UIUtils.CollaboToast.makeText(activity, context.getString(resIds), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onItemCompleted(SubTaskItem subTaskItem) {
                sendSubTaskRequest(subTaskItem, subTaskProvider);
                UIUtils.CollaboToast.makeText(activity, R.string.WTASK_A_039, Toast.LENGTH_SHORT).show();
        }

        public void setOnAttachFileItemClickListener(View.OnClickListener onAttachItemClickListener) {
                clickListener = onAttachItemClickListener;
        }

        public void setOnSubTaskEventListener(SubTaskEventListener taskTouchEventListener) {
                subTaskEventListener = taskTouchEventListener;
        }

        /**
         * Acts on the holder stored by bind, not on one passed to bindWithHolder.
         */
        public void setPlaceNameClickListener(OnClickListener clickListener) {
                holder.scheduleLayout.setPlaceNameClickListener(clickListener);
        }

        public void setSubTaskFocusChangeListener(SubTaskListAdapter.SubTaskFocusChangeListener subTaskFocusChangeListener) {
                focusChangeListener = subTaskFocusChangeListener;
        }

        public void setVisibilityGoogleMapLayout(int visibility) {
                holder.scheduleLayout.setVisibilityGoogleMapLayout(visibility);
        }
}
