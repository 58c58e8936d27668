/*
 * Relays the task screen's selections to the one TaskCallbackListener given at construction; each
 * public method passes its arguments unchanged to the matching listener method.
 */
package com.brilalin.bizplay.collabo.task;

import com.brilalin.bizplay.collabo.comm.extras.Extra_TaskFilter;

/**
 * Passes the task screen's choices (task type, filter, an edited or deleted task) to the list.
 */
public class TaskCallback {

    public interface TaskCallbackListener {
        void onTaskTypeSelected(String taskGb);

        void taskUpdate(String taskSrno, int position, boolean isDelete);

        void onFilterApplied(Extra_TaskFilter filter);
    }

    /**
     * Set once; with a null listener every relay call throws a NullPointerException.
     */
    private final TaskCallbackListener listener;

    public TaskCallback(TaskCallbackListener listener) {
        this.listener = listener;
    }

    public void changeFilter(String taskGb) {
        listener.onTaskTypeSelected(taskGb);
    }

    public void applyFilter(Extra_TaskFilter filter) {
        listener.onFilterApplied(filter);
    }

    public void updateTask(String taskSrno, int position, boolean isDelete) {
        listener.taskUpdate(taskSrno, position, isDelete);
    }
}
