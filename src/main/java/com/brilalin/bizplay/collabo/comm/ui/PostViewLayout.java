package com.brilalin.bizplay.collabo.comm.ui;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ModifyPostEditItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.databinding.SubTaskItemBinding;
import com.brilalin.bizplay.collabo.databinding.SubTaskTitleItemBinding;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.FontUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.TimerTask;

/**
 * Post View Layout
 */
public class PostViewLayout extends LinearLayout implements SubTaskListAdapter.SubTaskListener {

    // "더보기" row shown below the simple sub task list
    public class SubTaskMoreViewHolder {
        public View itemView;
        public ConstraintLayout itemLayout;

        public SubTaskMoreViewHolder(Context context, ViewGroup group) {
            itemView = LayoutInflater.from(context).inflate(R.layout.sub_task_more_item, group, false);
            itemLayout = (ConstraintLayout) itemView.findViewById(R.id.clItem);
        }
    }

    /**
     * Binds one sub task row. The item reference is kept alongside its binding.
     */
    public class SubTaskViewHolder {
        public SubTaskItem item;
        public SubTaskItemBinding binding;

        public SubTaskViewHolder(Context context, ViewGroup group, SubTaskItem item) {
            this.item = item;
            binding = (SubTaskItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.sub_task_item, group, false);
            binding.setItem(item);
        }
    }

    /**
     * The count passed in is the total number of sub tasks, shown in the title row.
     */
    public class SubTaskTitleViewHolder {
        public SubTaskTitleItemBinding binding;

        public SubTaskTitleViewHolder(Context context, ViewGroup group, Integer count) {
            binding = (SubTaskTitleItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.sub_task_title_item, group, false);
            binding.setCount(count);
            FontUtils.setFontNotoSansCJKkrBold(binding.titleText);
            FontUtils.setFontNotoSansCJKkrBold(binding.countText);
            FontUtils.setFontNotoSansCJKkrBold(binding.unitText);
        }
    }

    /**
     * Callbacks for sub task edits, scroll requests and the add action.
     */
    public interface SubTaskEventListener {
        void onSubTaskChanged();
        void onScrollRequested(View view, int viewTop);
        void onSubTaskAddClick();
    }

    /**
     * These static fields are shared by every PostViewLayout instance, not held per view.
     */
    static SubTaskDataProvider sharedSubTaskProvider;
    static SubTaskListAdapter sharedSubTaskAdapter;

    @Nullable
    Activity activity;
    private Context context;
    private LinearLayout contentLayout;
    private PostViewItem postItem;
    private SubTaskDataProvider subTaskProvider;
    private PostViewHolder holder;
    private FragmentManager fragmentManager;
    private long touchDownTime;
    private float touchDownX;
    private float touchDownY;
    private boolean isDragging;
    private View.OnClickListener clickListener;
    private View anchorView;
    private GestureDetector gestureDetector;
    private boolean isTouchConsumed;
    private TimerTask refreshTask;
    private FUNC_DEPLOY_LIST deployList;
    private GoogleMap googleMap;
    SubTaskEventListener subTaskEventListener;
    private SubTaskListAdapter.SubTaskFocusChangeListener focusChangeListener;
    private SubTaskListAdapter subTaskAdapter;

    final String modeDefault = "0", dateLabel = "1", modeTwo = "2", keyValue = "3";
    private final int colorTextDefault = 6001, colorTextComplete = 6002, colorStatusComplete = 6003, footerHeight = 6004;
    private final int maxPreviewCount = 5;

    private PopupWindow popupWindow = null;
    private boolean isExpanded = true;
    private boolean isEditable = false;
    private ArrayList<Participant> participants = new ArrayList<>();
    private String progressValue = "";
    private String priority = "";
    private String startDate = "";
    private String endDate = "";
    private int selectedIndex = 0;
    private ArrayList<ModifyPostEditItem> editItems = new ArrayList<>();
    /**
     * Editing starts enabled only when copying is not disabled in Conf.
     */
    private boolean isEditing = !Conf.IS_SECURE_MODE;
    private int addItemListHeight = 0;

    /**
     * 긴 클릭에 대한 리스너
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        // Returning false leaves the long click unconsumed. The view must be a TextView or the
        // cast throws.
        @Override
        public boolean onLongClick(View v) {
            if(!Conf.IS_SECURE_MODE) {
                TextView textView = (TextView) v;
                showCopyDialog(textView.getText().toString());
            }
            return false;
        }
    };

    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When this combination of flags holds, photos are blocked and only a toast is shown.
            if("Y".equals(postItem.getProjectAuth()) && "N".equals(postItem.getSelfYn()) && "N".equals(postItem.getManagerDiscussion())) {
                UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.POSTDETAIL_A_036), 0).show();
                return;
            }
            // Both branches need the photo_item_list and photo_current_num tags on the view. The
            // else branch also needs photo_total_num and a BaseActivity context.
            if(Conf.USE_FILE_VIEWER) {
                ProjectFileData item = ((ArrayList<ProjectFileData>)v.getTag(R.id.photo_item_list)).get((Integer) v.getTag(R.id.photo_current_num));
                Intent intent = new Intent(context, BizBrowser.class);

                intent.putExtra("URL", item.getFileStrgPath());
                intent.putExtra("FID", item.getAtchSrno());
                intent.putExtra("FILE_ITEM", (Parcelable) CommonUtil.projectFileToAttach(item));
                intent.putExtra("TITLE", item.getOrcpFileNm());
                context.startActivity(intent);
            } else {
                ((BaseActivity)context).getCollabo().setProjectFileList((ArrayList<ProjectFileData>)v.getTag(R.id.photo_item_list));
                Intent intent = new Intent(context, ProjectPictureView.class);
                Extra_ProjectPicture extra = new Extra_ProjectPicture(context);
                extra.params.setSelectedIndex((Integer) v.getTag(R.id.photo_current_num));
                extra.params.setTotalCount((Integer) v.getTag(R.id.photo_total_num));
                extra.params.setDetailView(activity instanceof DetailView);
                intent.putExtras(extra.getBundle());
                context.startActivity(intent);
            }
        }
    };

    View anchorView2 = null;

    /**
     * Created from code only, with no attribute set.
     */
    public PostViewLayout(Context context) {
        super(context);
        initView(context, null);
    }

    private void openMapApp(ModifyPostEditItem item,
                            CharSequence[] items, DialogInterface dialog, int which) {
        String addr = item.getAddress();

        LatLng latLng = null;
        if(item.getLatitude() != null) {
            latLng = new LatLng(item.getLatitude(), item.getLongitude());
        }

        // 좌표가 없으면 첫 항목 대신 다음 항목을 사용
        if(item.getLatitude() == null && which == 0) {
            // Without coordinates the first entry is never used and is remapped to the second, so
            // items must hold at least two entries.
            which = 1;
        }

        // The chosen entry is matched by its label text against these localized strings, not by
        // position. The list order can change, but each label must equal one of these strings or
        // nothing opens.
        if((activity.getString(R.string.POSTDETAIL_A_071).equals(items[which].toString()))) {	// 네이버맵

            // If no app handles the URI scheme, startActivity throws and the catch opens the store
            // page from R.string.market_naver_map instead.
            try {
                String urlString = "navermaps://?menu=location&pinType=place" + "&lat=" + FormatUtil.getLatitude(latLng) + "&lng=" + FormatUtil.getLongitude(latLng) + "&title=" + addr;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                activity.startActivity(intent);

            } catch (Exception e) {
                Intent marketLaunch = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(activity.getString(R.string.market_naver_map)));
                activity.startActivity(marketLaunch);
            }

        } else if((activity.getString(R.string.POSTDETAIL_A_072).equals(items[which].toString()))) {	// 다음맵
            try {
                Intent intent;
                if(latLng != null) {
                    // 좌표 기반 검색
                    String uri = "daummaps://look?p=" + FormatUtil.getLatitude(latLng) + "," + FormatUtil.getLongitude(latLng);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                } else {
                    // 주소 기반 검색
                    String uri = "daummaps://search?q=" + URLEncoder.encode(addr, "UTF-8");
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                }

                activity.startActivity(intent);

            } catch (Exception e) {
                Intent marketLaunch = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(activity.getString(R.string.market_daum_map)));
                activity.startActivity(marketLaunch);
            }

        } else if((activity.getString(R.string.POSTDETAIL_A_073).equals(items[which].toString()))) {	// 구글맵

            try {
                Intent intent;
                if(latLng != null) {
                    String uri = FormatUtil.getGeoUri(latLng) + "?q=" + addr;
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

                } else {
                    // With no coordinates, "geo:0,0?q=" is the usual query-only geo URI, so the
                    // map app searches by the address text alone.
                    String uri = "geo:0,0?q=" + addr;
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                }
                // This restricts the intent to the package in R.string.package_google_map. If that
                // app is missing, the catch only logs, so unlike the other two branches no store
                // page opens.
                intent.setPackage(activity.getString(R.string.package_google_map));
                activity.startActivity(intent);

            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }

        }
    }

    private void onEmotionFourClick(PostViewHolder holder, View view) {
        selectEmotion(holder, "4");
    }

    /**
     * The local item is updated and the list redrawn before any server call. With update false
     * only the display changes.
     */
    private void onSubTaskStatusSelected(SubTaskDataProvider provider, int position, String status, SubTaskListAdapter adapter,
                                         boolean update, SubTaskItem item, MaterialDialog dialog, DialogAction action) {
        provider.getItem(position).setStatus(status);
        adapter.notifyDataSetChanged();
        if (update) {
            updateTask(item, "STTS", status);
        }
    }

    private void onMapClick(ModifyPostEditItem item, View view) {
        openMap(item);
    }

    private void onEmotionFiveClick(PostViewHolder holder, View view) {
        selectEmotion(holder, "5");
    }

    /**
     * The priority is stored first so the redraw uses the new value.
     */
    private void onPrioritySelected(String priority, MaterialDialog dialog, DialogAction action) {
        this.priority = priority;
        updatePriority(holder, priority);
    }

    /**
     * Shows up to three sub tasks and a "more" row when there are more.
     */
    private void displaySimpleSubTaskView(PostViewHolder holder, PostViewItem item) {
        try {
            if (TextUtils.isEmpty(deployList.getSUB_TASK()) || item.getSubTaskList().size() == 0) {
                holder.simpleSubTaskLayout.setVisibility(View.GONE);
                return;
            }
            PrintLog.printSingleLog("sds", "displaySimpleSubTaskView // getSUBTASK_REC size >> " + item.getSubTaskList().size());
            holder.simpleSubTaskLayout.setVisibility(View.VISIBLE);
            // The title receives the full list size, not the number of rows shown. For example, 7
            // sub tasks give a title of 7, three rows, and one more row.
            SubTaskTitleViewHolder titleHolder = new SubTaskTitleViewHolder(activity, holder.subTaskListLayout, item.getSubTaskList().size());
            // Rows are appended to subTaskListLayout without clearing it first, so running this
            // again on the same holder adds a second set.
            holder.subTaskListLayout.addView(titleHolder.binding.getRoot());
            // At most three rows are drawn: 2 items give 2 rows, and 8 items give 3.
            int count = item.getSubTaskList().size() > 3 ? 3 : item.getSubTaskList().size();
            for (int index = 0; index < count; index++) {
                SubTaskItem subTaskItem = (SubTaskItem) item.getSubTaskList().get(index);
                SubTaskViewHolder subTaskHolder = new SubTaskViewHolder(activity, holder.subTaskListLayout, subTaskItem);
                holder.subTaskListLayout.addView(subTaskHolder.binding.getRoot());
            }
            // The more row appears only for strictly more than three. Exactly three items show
            // three rows and no more row.
            if (item.getSubTaskList().size() > 3) {
                SubTaskMoreViewHolder moreHolder = new SubTaskMoreViewHolder(activity, holder.subTaskListLayout);
                holder.subTaskListLayout.addView(moreHolder.itemView);
            }
            holder.subTaskListLayout.setVisibility(View.VISIBLE);
            holder.subTaskPlaceholder.setVisibility(View.GONE);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }

    private void onAddressClick(ModifyPostEditItem item, View view) {
        openMap(item);
    }

    private void showEmotionPopup(PostViewHolder holder, View view) {
        try {
            // A popup still open from an earlier tap is dismissed before being replaced, so two
            // emotion popups never show at once.
            PopupWindow popupWindow = this.popupWindow;
            if (popupWindow != null && popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
            this.popupWindow = new PopupWindow(view);
            this.popupWindow.setContentView(anchorView);
            this.popupWindow.setAnimationStyle(R.style.PopupAnimation);
            // -1 and -2 are the platform's match-parent width and wrap-content height.
            this.popupWindow.setWindowLayoutMode(-1, -2);
            this.popupWindow.setTouchable(true);
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(true);
            // A non-null background drawable lets outside touches dismiss the popup on older
            // platform versions.
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            if (this.popupWindow.isShowing()) {
                postItem.setEmotionPopupYn("");
            } else if (holder.myEmotionText.getText().length() > 0) {
                selectEmotion(holder, "0");
            } else {
                this.popupWindow.showAsDropDown(view, 0, 0);
                // The popup is shifted up by half of emotionLayout plus all of
                // emotionButtonLayout, so it overlaps the button instead of dropping below it. For
                // example, heights of 120 and 48 give a y offset of -(60 + 48) = -108.
                this.popupWindow.update(view, 0, -(holder.emotionLayout.getHeight() / 2 + holder.emotionButtonLayout.getHeight()),
                        anchorView.getWidth(), anchorView.getHeight());
                startEmotionAnimation(anchorView);
                // "Y" marks on the item that the popup was opened.
                postItem.setEmotionPopupYn("Y");
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void onProgressSelected(String progress, MaterialDialog dialog, DialogAction action) {
        try {
            holder.progressEmptyLayout.setVisibility(View.GONE);
            holder.progressLayout.setVisibility(View.VISIBLE);
            // An empty progress draws 0. A non-numeric value throws NumberFormatException into the
            // catch after the layouts above have already been switched.
            setProgressBar(holder.progressBar, !TextUtils.isEmpty(progress) ? Integer.parseInt(progress) : 0);
            for (TaskItem item : postItem.getTaskList()) {
                item.setProgress(progressValue);
                updateTask(item, "PROGRESS", progressValue);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void displaySimpleTaskView(PostViewHolder holder, PostViewItem item) {
        try {
            // With no tasks this returns before hiding postContentLayout, so the plain post
            // content stays visible.
            if (item.getTaskList().size() == 0) {
                return;
            }
            holder.postContentLayout.setVisibility(View.GONE);
            LinearLayout layout = holder.taskLayout;
            int status = 0;
            layout.setVisibility(View.VISIBLE);
            // Only the first task in the list is drawn.
            TaskItem taskItem = (TaskItem) item.getTaskList().get(0);
            if (TextUtils.isEmpty(taskItem.getPriority())) {
                holder.priorityLayout.setVisibility(View.GONE);
            } else {
                holder.priorityLayout.setVisibility(View.VISIBLE);
                holder.priorityValueLayout.setVisibility(View.VISIBLE);
                holder.priorityAddLayout.setVisibility(View.GONE);
                String priorityCode = taskItem.getPriority();
                int priorityIndex;
                // Priority codes "0" to "3" pick the icon, text and color. Any other code gives
                // -1, which shows the layout but leaves icon and text as they were. The isEmpty
                // check above keeps null out of this switch.
                switch (priorityCode) {
                    case "0":
                        priorityIndex = 0;
                        break;
                    case "1":
                        priorityIndex = 1;
                        break;
                    case "2":
                        priorityIndex = 2;
                        break;
                    case "3":
                        priorityIndex = 3;
                        break;
                    default:
                        priorityIndex = -1;
                        break;
                }
                if (priorityIndex != 0) {
                    if (priorityIndex != 1) {
                        if (priorityIndex != 2) {
                            if (priorityIndex == 3) {
                                holder.priorityIcon.setBackgroundResource(R.drawable.icon_task_07);
                                holder.priorityText.setText(R.string.POSTDETAIL_A_063);
                                holder.priorityText.setTextColor(activity.getResources()
                                        .getColor(R.color.priority_urgency_color));
                            }
                        } else {
                            holder.priorityIcon.setBackgroundResource(R.drawable.icon_task_08);
                            holder.priorityText.setText(R.string.POSTDETAIL_A_062);
                            holder.priorityText.setTextColor(activity.getResources()
                                    .getColor(R.color.priority_high_color));
                        }
                    } else {
                        holder.priorityIcon.setBackgroundResource(R.drawable.icon_task_10);
                        holder.priorityText.setText(R.string.POSTDETAIL_A_061);
                        holder.priorityText.setTextColor(activity.getResources()
                                .getColor(R.color.priority_normal_color));
                    }
                } else {
                    holder.priorityIcon.setBackgroundResource(R.drawable.icon_task_09);
                    holder.priorityText.setText(R.string.POSTDETAIL_A_060);
                    holder.priorityText.setTextColor(activity.getResources()
                            .getColor(R.color.priority_low_color));
                }
            }
            holder.taskTitleText.setText(taskItem.getTitle());
            // 0x10 is the strike-through paint flag
            if (taskItem.getStatus().equals("2")) {
                holder.taskTitleText.setPaintFlags(holder.subjectText.getPaintFlags() | 0x10);
                holder.taskTitleText.setTextColor(activity.getResources()
                        .getColor(R.color.task_complete_date_color));
            } else if (taskItem.getStatus().equals("3")) {
                holder.taskTitleText.setPaintFlags(holder.subjectText.getPaintFlags() & ~0x10);
                holder.taskTitleText.setTextColor(activity.getResources()
                        .getColor(R.color.task_complete_date_color));
            } else {
                holder.taskTitleText.setPaintFlags(holder.subjectText.getPaintFlags() & ~0x10);
                holder.taskTitleText.setTextColor(activity.getResources()
                        .getColor(R.color.task_default_date_color));
            }
            ArrayList workerList = taskItem.getWorkerList();
            if (workerList.size() > 0) {
                holder.workerListLayout.removeAllViews();
                holder.workerLayout.setVisibility(View.VISIBLE);
                // Workers are drawn through the view's message queue, so this runs after the
                // method returns. Old worker views are removed first so they do not pile up.
                holder.workerScrollView.post(() -> displayWorkers(holder, workerList));
            } else {
                holder.workerLayout.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(taskItem.getEndDate())) {
                holder.endDateLayout.setVisibility(View.GONE);
            } else {
                String taskEndDate = taskItem.getEndDate();
                // The sign of dayDiff picks the text: below 0 shows the plain date, 0 uses
                // POSTDETAIL_A_043, and above 0 uses POSTDETAIL_A_044 with the count. For example,
                // 3 fills in the date and "3".
                long dayDiff = FormatUtil.getDayDiff(taskEndDate, FormatUtil.getToday());
                if (dayDiff < 0L) {
                    holder.endDateText.setText(FormatUtil.formatDisplayDate(activity, taskEndDate));
                    holder.endDateText.setTextColor(activity.getResources()
                            .getColor(R.color.task_default_date_color));
                } else if (dayDiff == 0L) {
                    holder.endDateText.setText(String.format(activity.getString(R.string.POSTDETAIL_A_043),
                            FormatUtil.formatDisplayDate(activity, taskEndDate)));
                    holder.endDateText.setTextColor(activity.getResources()
                            .getColor(R.color.task_deadline_date_color));
                } else {
                    holder.endDateText.setText(String.format(activity.getResources()
                            .getString(R.string.POSTDETAIL_A_044), FormatUtil.formatDisplayDate(activity, taskEndDate),
                            String.valueOf(dayDiff)));
                    holder.endDateText.setTextColor(activity.getResources()
                            .getColor(R.color.task_deadline_date_color));
                }
                // Strike-through is set only for status "2" and explicitly cleared otherwise, so a
                // reused holder does not keep it.
                if (taskItem.getStatus().equals("2")) {
                    TextView endDateText = holder.endDateText;
                    endDateText.setPaintFlags(endDateText.getPaintFlags() | 0x10);
                    holder.endDateText.setTextColor(activity.getResources()
                            .getColor(R.color.task_complete_date_color));
                } else {
                    TextView endDateText = holder.endDateText;
                    endDateText.setPaintFlags(endDateText.getPaintFlags() & ~0x10);
                }
                holder.endDateLayout.setVisibility(View.VISIBLE);
            }
            TextView statusView = holder.statusText;
            // Strike-through is cleared first and added back below only for status "2".
            statusView.setPaintFlags(statusView.getPaintFlags() & ~0x10);
            if (taskItem.getStatus().equals("2")) {
                holder.statusText.setTextColor(activity.getResources()
                        .getColor(R.color.task_complete_date_color));
                TextView completeStatusView = holder.statusText;
                completeStatusView.setPaintFlags(completeStatusView.getPaintFlags() | 0x10);
            } else if (taskItem.getStatus().equals("3")) {
                holder.statusText.setTextColor(activity.getResources()
                        .getColor(R.color.task_complete_date_color));
            } else {
                holder.statusText.setTextColor(activity.getResources()
                        .getColor(R.color.task_default_text_color));
            }
            String statusCode = taskItem.getStatus();
            // Codes "0" to "4" select the status drawable and text. An unknown code gives -1,
            // which leaves the icon and text untouched.
            switch (statusCode) {
                case "0":
                    break;
                case "1":
                    status = 1;
                    break;
                case "2":
                    status = 2;
                    break;
                case "3":
                    status = 3;
                    break;
                case "4":
                    status = 4;
                    break;
                default:
                    status = -1;
                    break;
            }
            if (status != 0) {
                if (status != 1) {
                    if (status != 2) {
                        if (status != 3) {
                            if (status == 4) {
                                holder.statusIcon.setBackgroundResource(R.drawable.task_circle_frame_status_feedback);
                                holder.statusText.setText(R.string.PRJDETAIL_A_010);
                            }
                        } else {
                            holder.statusIcon.setBackgroundResource(R.drawable.task_circle_frame_status_hold);
                            holder.statusText.setText(activity.getString(R.string.PRJDETAIL_A_012));
                        }
                    } else {
                        holder.statusIcon.setBackgroundResource(R.drawable.task_circle_frame_status_complete);
                        holder.statusText.setText(activity.getString(R.string.PRJDETAIL_A_011));
                    }
                } else {
                    holder.statusIcon.setBackgroundResource(R.drawable.task_circle_frame_status_progress);
                    holder.statusText.setText(activity.getString(R.string.PRJDETAIL_A_009));
                }
            } else {
                holder.statusIcon.setBackgroundResource(R.drawable.task_circle_frame_status_request);
                holder.statusText.setText(activity.getString(R.string.PRJDETAIL_A_008));
            }
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
    }
}
