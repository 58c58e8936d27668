/*
 * Feeds a RecyclerView with a list of schedule rows, each showing time, title and extra info
 * according to the row's schedule type code. The constructors copy the given list. replaceItems
 * and removeItemById change it later. onBindViewHolder reads the list by position, and also reads
 * the previous item to decide whether a date header is shown. Setting an empty view registers a
 * data observer, so that full data-set changes toggle that view's visibility. Tapping a row opens
 * a post screen or a schedule detail screen, depending on the type code.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.schedule.ScheduleDetailActivity;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleDateTime;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

public class CalendarScheduleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used for string resources and formatting helpers, and to launch the detail screens from row
     * clicks.
     */
    private Activity activity;
    /**
     * The adapter's own list, filled by copying element references from the caller. Later changes
     * to the caller's list do not show until replaceItems is called. Rows that share a date get a
     * single header only when they sit next to each other, because the header check compares each
     * item with the one before it.
     */
    private ArrayList<ScheduleData> items = new ArrayList<>();
    /**
     * Optional view shown when the list has no items. It stays null until setEmptyView receives a
     * non-null view.
     */
    private View emptyView = null;

    /**
     * Passed on as Y or N in the shared setting when a general or task row opens the post screen.
     */
    private boolean sharedFlag = false;
    /**
     * True when CommonUtil reports the Korean language. In that case time strings are cut straight
     * from the raw schedule value instead of first going through FormatUtil.toLocalDateTime.
     */
    private boolean useRawTime;
    /**
     * Only onChanged is overridden. The empty view is therefore refreshed on notifyDataSetChanged,
     * as called by replaceItems, and not on per-item notifications such as notifyItemRemoved.
     */
    final RecyclerView.AdapterDataObserver observer =
            new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    updateEmptyView();
                }
            };
    /**
     * Uses a shared flag of false and otherwise matches the three-argument constructor.
     */
    public CalendarScheduleListAdapter(final Activity activity, final ArrayList<ScheduleData> items) {
        this.activity = activity;
        this.items.addAll(items);
        this.sharedFlag = false;
        useRawTime = CommonUtil.isKoreanLanguage(this.activity);
    }

    /**
     * Lets the caller choose the shared flag that rows of type G and T send to the post screen.
     */
    public CalendarScheduleListAdapter(final Activity activity, final ArrayList<ScheduleData> items, boolean sharedFlag) {
        this.activity = activity;
        this.items.addAll(items);
        this.sharedFlag = sharedFlag;
        useRawTime = CommonUtil.isKoreanLanguage(this.activity);
    }
    /**
     * Shows the empty view only when getItemCount is zero. Does nothing until setEmptyView has
     * stored a view.
     */
    public void updateEmptyView(){
        if (emptyView != null) {
            emptyView.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Removes only the first item whose schedule id equals the given id, then stops. If no id
     * matches, nothing changes. Example: with ids A, B, C and id B, index 1 is removed and
     * notifyItemRemoved(1) is sent.
     */
    public void removeItemById(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getScheduleId().equals(id)) {
                items.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Attaches the adapter's single observer instance; setEmptyView is the caller here.
     */
    public void registerObserver() {
        registerAdapterDataObserver(observer);
    }


    /**
     * A null argument is ignored and leaves any earlier empty view in place. Visibility is not set
     * here; it first changes on the next full data-set change or an explicit updateEmptyView call.
     */
    public void setEmptyView(View emptyView) {
        if (emptyView != null) {
            this.emptyView = emptyView;
            registerObserver();
        }
    }

    /**
     * Clears the own list and refills it with the new elements. notifyDataSetChanged then also
     * fires the observer's onChanged, which refreshes the empty view.
     */
    public void replaceItems(final ArrayList<ScheduleData> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Binds one row in stages: time labels, title and title color, type-specific sub info, the
     * task layout for type T, the click action, and the date header. Any exception along the way
     * is logged and ends the bind for that row at the failing step.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        try {
            final ScheduleData scheduleData = items.get(position);
            final CalendarViewHolder holder = (CalendarViewHolder) viewHolder;
            // These stay empty when a date-time value is shorter than 12 characters, and are then
            // passed to FormatUtil.formatTime as empty strings.
            String startHHmm = "";
            String endHHmm = "";

            // All-day items show one label from resources in the start slot and hide the end slot.
            if("Y".equals(scheduleData.getAllDayYn())){
                holder.startTime.setText(activity.getString(R.string.SCHD_A_003));
                holder.startTime.setVisibility(View.VISIBLE);
                holder.endTime.setVisibility(View.GONE);
            }else{
                // Used only for hasTime, which picks one of four layouts below: both times, start
                // only, end only, or neither.
                ScheduleDateTime startDateTime = new ScheduleDateTime(scheduleData.getStartDateTime());
                ScheduleDateTime endDateTime = new ScheduleDateTime(scheduleData.getEndDateTime());

                // Characters 8 to 11 are taken as hours and minutes. For example, a 12-character
                // value ending in 1430 yields 1430. Outside Korean mode the cut is made from the
                // string FormatUtil.toLocalDateTime returns, not from the raw value.
                if(scheduleData.getStartDateTime().length() >= 12)
                    startHHmm = (useRawTime ? scheduleData.getStartDateTime().substring(8, 12) : FormatUtil.toLocalDateTime(scheduleData.getStartDateTime()).substring(8, 12));

                if(scheduleData.getEndDateTime().length() >= 12)
                    endHHmm = (useRawTime ? scheduleData.getEndDateTime().substring(8, 12) : FormatUtil.toLocalDateTime(scheduleData.getEndDateTime()).substring(8, 12));

                // The start text carries a trailing tilde and the end text a leading one, so a
                // lone start or lone end time is still marked as one side of a range.
                if(startDateTime.hasTime() && endDateTime.hasTime()){
                    holder.startTime.setText(FormatUtil.formatTime(activity, startHHmm) + " ~");
                    holder.endTime.setText(FormatUtil.formatTime(activity, endHHmm));
                    holder.startTime.setVisibility(View.VISIBLE);
                    holder.endTime.setVisibility(View.VISIBLE);

                }else if(startDateTime.hasTime() && !endDateTime.hasTime()){
                    holder.startTime.setText(FormatUtil.formatTime(activity, startHHmm) + " ~");
                    holder.startTime.setVisibility(View.VISIBLE);
                    holder.endTime.setVisibility(View.GONE);

                }else if(!startDateTime.hasTime() && endDateTime.hasTime()){
                    holder.endTime.setText("~ " + FormatUtil.formatTime(activity, endHHmm));
                    holder.startTime.setVisibility(View.GONE);
                    holder.endTime.setVisibility(View.VISIBLE);

                }else{
                    holder.startTime.setVisibility(View.GONE);
                    holder.endTime.setVisibility(View.GONE);
                }
            }
            // Reset on every bind because rows are recycled. Without it, a row reused after a type
            // H item would keep that item's color.
            holder.title.setTextColor(Color.parseColor("#505050"));
            if(scheduleData.getScheduleType().equals("H")){
                //기록의 레벨을 정의하여 Title Color를 변경한다.
                //H: Holiday, O: OutLook, T: Task, G:General
                holder.title.setTextColor(Color.parseColor("#D64648"));
            }
            // Any <br> markers in the title are shown as comma separators.
            holder.title.setText(scheduleData.getTitle().replace("<br>", ", "));

            // Place, author, video and completion indicators apply only to type G. Other types
            // hide them so recycled rows don't keep stale ones.
            if(scheduleData.getScheduleType().equals("G")) {
                bindSubInfo(holder, scheduleData);
            } else {
                holder.place.setVisibility(View.GONE);
                holder.videoIcon.setVisibility(View.GONE);
                holder.completeIcon.setVisibility(View.GONE);
            }

            // Task rows swap the general layout for the task layout. They also overwrite the start
            // time text with the task's own time text, which replaces whatever the time logic
            // above set.
            if(scheduleData.getScheduleType().equals("T")) {
                holder.startTime.setText(scheduleData.getTaskTimeText());

                holder.generalLayout.setVisibility(View.GONE);
                holder.taskLayout.setVisibility(View.VISIBLE);
                // The name color is reset here because only status 2 changes it below.
                holder.taskName.setTextColor(Color.parseColor("#111111"));
                // clear any strike-through left over from a recycled view
                setStrikeThrough(holder, true);
                // The call just before ORs the flag on, so this XOR is certain to turn it off. An
                // XOR on its own would toggle the flag and could add strike-through to a clean
                // view.
                setStrikeThrough(holder, false);

                // Status codes 0 to 4 each set a box background and a label. Status 2 also strikes
                // through and greys the name. Any other code leaves the box and label as the
                // recycled view last had them.
                switch (scheduleData.getTaskStatus()) {
                    case "0":
                        holder.taskBox.setBackgroundResource(R.drawable.shape_request_task_round_box);
                        holder.taskStatus.setText(activity.getString(R.string.PRJDETAIL_A_008));
                        break;
                    case "1":
                        holder.taskBox.setBackgroundResource(R.drawable.shape_progress_task_round_box);
                        holder.taskStatus.setText(activity.getString(R.string.PRJDETAIL_A_009));
                        break;
                    case "2":
                        setStrikeThrough(holder, true);
                        holder.taskBox.setBackgroundResource(R.drawable.shape_done_task_round_box);
                        holder.taskStatus.setText(activity.getString(R.string.PRJDETAIL_A_011));
                        holder.taskName.setTextColor(Color.parseColor("#BDBDBD"));
                        break;
                    case "3":
                        holder.taskBox.setBackgroundResource(R.drawable.shape_hold_task_round_box);
                        holder.taskStatus.setText(activity.getString(R.string.PRJDETAIL_A_012));
                        break;
                    case "4":
                        holder.taskBox.setBackgroundResource(R.drawable.shape_feedback_task_round_box);
                        holder.taskStatus.setText(activity.getString(R.string.PRJDETAIL_A_010));
                        break;
                    default:
                        break;
                }
                holder.taskName.setText(scheduleData.getTitle());
                bindTaskInfo(holder.taskInfo, scheduleData);
            } else {
                // Non-task rows restore the general layout, which a recycled task row may have
                // hidden.
                holder.generalLayout.setVisibility(View.VISIBLE);
                holder.taskLayout.setVisibility(View.GONE);
            }

            // The listener captures this row's item, so it is replaced on every bind. Types G and
            // T open the post screen with the project id, post id and shared flag. Type O opens
            // the schedule detail screen by schedule id. Any other type, such as H, does nothing
            // on tap.
            holder.rootView.setOnClickListener(v -> {
                if(scheduleData.getScheduleType().equals("G") || scheduleData.getScheduleType().equals("T")) {
                    Extra_PostDetailView data = new Extra_PostDetailView(activity);
                    data.params.setSharedYn(sharedFlag ? "Y" : "N");
                    data.params.setColaboSrno(scheduleData.getProjectId());
                    data.params.setColaboCommtSrno(scheduleData.getPostId());
                    data.params.setReplyScroll(false);
                    data.params.setFromNotification(false);
                    Intent intent = new Intent(activity, PostDetailView.class);
                    intent.putExtras(data.getBundle());
                    activity.startActivity(intent);
                } else if(scheduleData.getScheduleType().equals("O")) {
                    final Intent intent = new Intent(activity, ScheduleDetailActivity.class);
                    intent.putExtra("SCHEDULE_ITEM_ID", scheduleData.getScheduleId());
                    activity.startActivity(intent);
                }
            });

            setFormattedDate(holder.dateText, scheduleData.getScheduleDate());

            // The header is shown by default and hidden when the previous item has an equal
            // schedule date, so the first row always shows it. Example: dates X, X, Y give headers
            // on rows 0 and 2 only.
            holder.dateLayout.setVisibility(View.VISIBLE);
            if (position > 0) {
                ScheduleData beforeScheduleData = items.get(position - 1);
                if (scheduleData.getScheduleDate().equals(beforeScheduleData.getScheduleDate())) {
                    holder.dateLayout.setVisibility(View.GONE);
                }
            }

        } catch (final Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }


    /**
     * Every row uses the same layout; the view type argument is not consulted.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.calendar_schedule_list_fragment_item, viewGroup, false);
        return new CalendarViewHolder(view);
    }

    /**
     * Looks up the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    public class CalendarViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout generalLayout;
        public LinearLayout taskLayout;
        public RelativeLayout taskBox;
        public TextView taskStatus;
        public TextView taskName;
        public TextView taskInfo;

        public TextView startTime;
        public TextView endTime;
        public TextView title;
        public TextView place;
        public View rootView;
        RelativeLayout dateLayout;
        TextView dateText;
        TextView holidayTitle;
        ImageView videoIcon;
        ImageView completeIcon;

        public CalendarViewHolder(final View view) {
            super(view);
            rootView = view;

            generalLayout = view.findViewById(R.id.ll_general_schedule);
            taskLayout = view.findViewById(R.id.ll_task_schedule);
            taskBox = view.findViewById(R.id.rl_task_box);
            taskStatus = view.findViewById(R.id.tv_task_stts);
            taskName = view.findViewById(R.id.tv_task_name);
            taskInfo = view.findViewById(R.id.tv_task_info);

            startTime = view.findViewById(R.id.tv_ScheduleStartTime);
            endTime = view.findViewById(R.id.tv_ScheduleEndTime);
            title = view.findViewById(R.id.tv_ScheduleTitle);
            place = view.findViewById(R.id.tv_SchedulePlace);

            dateLayout = view.findViewById(R.id.rl_date);
            dateText = view.findViewById(R.id.tv_date);
            holidayTitle = view.findViewById(R.id.tv_holiday_title);

            videoIcon = view.findViewById(R.id.iv_videoIcon);
            completeIcon = view.findViewById(R.id.iv_complete_yn);

            // In secure mode the title text cannot be selected.
            if(Conf.IS_SECURE_MODE) {
                title.setTextIsSelectable(false);
            }
        }
    }

    /**
     * Place line rules: when a place is set it shows place and author; when only the author is set
     * it shows the author alone; when both are empty the line is hidden.
     */
    private void bindSubInfo(CalendarViewHolder holder, final ScheduleData scheduleData) {

        if(TextUtils.isEmpty(scheduleData.getPlace()) && TextUtils.isEmpty(scheduleData.getAuthorName())) {
            holder.place.setVisibility(View.GONE);
        } else {
            if(!TextUtils.isEmpty(scheduleData.getPlace())) {
                holder.place.setText(activity.getString(R.string.SCHD_A_008) + scheduleData.getPlace() + " | " + activity.getString(R.string.SCHD_A_007) + scheduleData.getAuthorName());
                holder.place.setVisibility(View.VISIBLE);
            } else {
                holder.place.setText(activity.getString(R.string.SCHD_A_007) + scheduleData.getAuthorName());
                holder.place.setVisibility(View.VISIBLE);
            }
        }

        // The video icon shows only when the conference count is non-empty and not 0.
        if(TextUtils.isEmpty(scheduleData.getVideoConferenceCount()) || "0".equals(scheduleData.getVideoConferenceCount())) {
            holder.videoIcon.setVisibility(View.GONE);
        } else {
            holder.videoIcon.setVisibility(View.VISIBLE);
        }

        // The completion icon needs an attend flag of Y and an attend status other than -1. A
        // complete flag of Y then picks the second drawable.
        if("Y".equals(scheduleData.getAttendYn()) && !"-1".equals(scheduleData.getAttendStatus())){
            holder.completeIcon.setBackgroundResource("Y".equals(scheduleData.getCompleteYn())
                    ? R.drawable.run_2 : R.drawable.run);
            holder.completeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.completeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Three cases, keyed on worker count and author name. A count that is empty or 0 with no
     * author hides the line. A count that is empty or 0 with an author shows only the author. Any
     * other case shows worker and author.
     */
    private void bindTaskInfo(TextView tvTaskInfo, final ScheduleData scheduleData) {
        if((TextUtils.isEmpty(scheduleData.getWorkerCount()) || "0".equals(scheduleData.getWorkerCount())) && TextUtils.isEmpty(scheduleData.getAuthorName())) {
            tvTaskInfo.setVisibility(View.GONE);
        } else if((TextUtils.isEmpty(scheduleData.getWorkerCount()) || "0".equals(scheduleData.getWorkerCount())) && !TextUtils.isEmpty(scheduleData.getAuthorName())) {
            tvTaskInfo.setText(activity.getString(R.string.SCHD_A_007) + scheduleData.getAuthorName());
            tvTaskInfo.setVisibility(View.VISIBLE);
        } else {
            // A count above 1 fills the formatted resource with the worker name and the count; for
            // example, 3 is inserted as 3. A count of 1 uses the single-worker label instead. A
            // non-numeric count makes Integer.parseInt throw, and the caller's catch logs it.
            if(!TextUtils.isEmpty(scheduleData.getWorkerCount()) && Integer.parseInt(scheduleData.getWorkerCount()) > 1) {
                tvTaskInfo.setText(String.format(activity.getString(R.string.SCHD_A_005), scheduleData.getWorkerName(), scheduleData.getWorkerCount()) + " | " + activity.getString(R.string.SCHD_A_007) + scheduleData.getAuthorName());
            } else {
                tvTaskInfo.setText(activity.getString(R.string.SCHD_A_006) + scheduleData.getWorkerName() + " | " + activity.getString(R.string.SCHD_A_007) + scheduleData.getAuthorName());
            }
            tvTaskInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects an eight-character yyyyMMdd string, matching the pattern passed to getDayOfWeek. For
     * English the month is given as FormatUtil's month name; otherwise it is characters 4 to 5.
     * The day is characters 6 to 7 in both cases. Any failure, such as a null or too-short string,
     * is logged and an empty string is returned.
     */
    private String formatDate(String date) {
        String result = "";

        try {
            if ("en".equals(BizPref.Config.getLanguage(activity))) {
                result = String.format(activity.getString(R.string.SCHD_A_004),
                        FormatUtil.getMonthName(date), date.substring(6, 8), FormatUtil.getDayOfWeek(activity, date, "yyyyMMdd"));
            } else {
                result = String.format(activity.getString(R.string.SCHD_A_004),
                        date.substring(4, 6), date.substring(6, 8), FormatUtil.getDayOfWeek(activity, date, "yyyyMMdd"));
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }

        return result;
    }

    private void setFormattedDate(TextView dateText, String stringDate) {
        dateText.setText(formatDate(stringDate));
    }

    /**
     * Passing true ORs the strike flag on, and repeating it changes nothing. Passing false XORs
     * the flag, which clears it only if it was set and adds it otherwise. That is why
     * onBindViewHolder sets and then clears it.
     */
    private void setStrikeThrough(CalendarViewHolder holder, boolean isStrikeThrough) {
        if(isStrikeThrough) {
            holder.taskName.setPaintFlags(holder.taskName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.taskName.setPaintFlags(holder.taskName.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
