/*
 * Binds TaskListItem fields to task_collect_list_item rows, turning status and priority codes into
 * labels and the end date into dotted form. The list is shared by reference with the screen, which
 * removes or edits entries itself and then calls removeItem or updateItem with a position. A tap
 * records the task's number and row position on a TaskActivity host, then opens PostDetailView for
 * the post holding the task.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.TaskListItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.task.TaskActivity;

import java.util.ArrayList;

/**
 * Rows of the task list. A tap opens the post holding the task; the screen notes the task and its
 * row so the row is fetched again when the post changes it. In a single project's list the project
 * name is left out.
 */
public class TaskCollectListAdapter extends RecyclerView.Adapter<TaskCollectListAdapter.TaskViewHolder> {

    private final Activity activity;
    /**
     * Held by reference, not copied; updateList swaps in another instance.
     */
    private ArrayList<TaskListItem> items;
    private final boolean isProject;

    public TaskCollectListAdapter(Activity activity, ArrayList<TaskListItem> items, boolean isProject) {
        this.activity = activity;
        this.items = items;
        this.isProject = isProject;
    }

    public void updateList(ArrayList<TaskListItem> list) {
        items = list;
        notifyDataSetChanged();
    }

    /** The row is already gone from the list the adapter shares with the screen. */
    public void removeItem(int position) {
        notifyItemRemoved(position);
    }

    /**
     * Re-binds the row from whatever the shared list now holds at that position.
     */
    public void updateItem(int position) {
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching, so that RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_collect_list_item, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        final TaskListItem item = items.get(position);
        holder.tvTaskName.setText(item.taskName);
        holder.tvStatus.setText(statusLabel(item.status));
        holder.tvPriority.setText(priorityLabel(item.priority));
        holder.tvWorker.setText(item.workerNames);
        holder.tvEndDate.setText(formatDate(item.endDate));
        holder.tvProjectName.setText(item.colaboTitle);
        // Set on every bind, because a recycled holder keeps its last visibility.
        holder.tvProjectName.setVisibility(isProject ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, so it reflects rows removed or inserted since binding; it is
            // NO_POSITION (-1) if the row is on its way out.
            int adapterPosition = holder.getBindingAdapterPosition();
            // With any other host the post still opens, but nothing is noted for refreshing the
            // row afterwards.
            if (activity instanceof TaskActivity) {
                ((TaskActivity) activity).setTaskSrno(item.taskSrno);
                ((TaskActivity) activity).setTaskPosition(adapterPosition);
            }
            Extra_PostDetailView extra = new Extra_PostDetailView(activity);
            extra.params.setColaboSrno(item.colaboSrno);
            extra.params.setColaboCommtSrno(item.colaboCommtSrno);
            extra.params.setTaskId(item.taskSrno);
            // Opens the post without scrolling to the replies, and marked as not coming from a
            // notification.
            extra.params.setReplyScroll(false);
            extra.params.setFromNotification(false);
            Intent intent = new Intent(activity, PostDetailView.class);
            intent.putExtras(extra.getBundle());
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private String statusLabel(String status) {
        // A null code is mapped to "" because switching on a null String throws
        // NullPointerException; unknown codes, such as "9", give an empty label.
        switch (status == null ? "" : status) {
            case "0": return activity.getString(R.string.task_status_request);
            case "1": return activity.getString(R.string.task_status_progress);
            case "2": return activity.getString(R.string.task_status_complete);
            case "3": return activity.getString(R.string.task_status_hold);
            case "4": return activity.getString(R.string.task_status_feedback);
            default: return "";
        }
    }

    private String priorityLabel(String priority) {
        // Same rule as statusLabel: null or an unknown code shows nothing.
        switch (priority == null ? "" : priority) {
            case "0": return activity.getString(R.string.task_priority_low);
            case "1": return activity.getString(R.string.task_priority_normal);
            case "2": return activity.getString(R.string.task_priority_high);
            case "3": return activity.getString(R.string.task_priority_urgent);
            default: return "";
        }
    }

    /** yyyyMMdd... shown as yyyy.MM.dd; anything shorter as it is. */
    private static String formatDate(String date) {
        // Null gives ""; a 7-character value such as "1234567" is returned unchanged.
        if (date == null || date.length() < 8) return date == null ? "" : date;
        // Uses only the first eight characters; for example, "12345678xx" becomes "1234.56.78".
        return date.substring(0, 4) + "." + date.substring(4, 6) + "." + date.substring(6, 8);
    }

    /**
     * Finds the six text views once per inflated row.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTaskName;
        final TextView tvStatus;
        final TextView tvPriority;
        final TextView tvWorker;
        final TextView tvEndDate;
        final TextView tvProjectName;

        TaskViewHolder(View view) {
            super(view);
            tvTaskName = view.findViewById(R.id.tv_task_name);
            tvStatus = view.findViewById(R.id.tv_task_status);
            tvPriority = view.findViewById(R.id.tv_task_priority);
            tvWorker = view.findViewById(R.id.tv_task_worker);
            tvEndDate = view.findViewById(R.id.tv_task_end_date);
            tvProjectName = view.findViewById(R.id.tv_task_project_name);
        }
    }
}
