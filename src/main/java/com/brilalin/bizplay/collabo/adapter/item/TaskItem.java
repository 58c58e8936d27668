/*
 * Holds a task's fields as the server's strings, read from a JSON record or a Parcel, and is the
 * base SubTaskItem builds on. getTitle/setTitle, getProgressStatus, getFinishDate and
 * getWorkerList are further names for taskName, status, endDate and workers. The worker list is
 * handed out and stored as the same list object, so changes made through any of its getters show
 * in this item.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The task part of a post (TASK_REC): name, number, state, progress, priority, dates and workers. */
public class TaskItem implements Parcelable {

    /**
     * Missing keys leave "" in every field, never null, for an item read from JSON.
     */
    private String taskSrno = "";
    private String taskName = "";
    private String taskNumber = "";
    private String status = "";
    private String progress = "";
    private String priority = "";
    private String startDate = "";
    private String endDate = "";
    private String registrantId = "";
    private ArrayList<TaskWorkerItem> workers = new ArrayList<>();

    /** Reads one task record; its workers come in WORKER_REC. */
    public TaskItem(JSONObject json) {
        taskSrno = json.optString("TASK_SRNO", "");
        taskName = json.optString("TASK_NM", "");
        taskNumber = json.optString("TASK_NUM", "");
        status = json.optString("STTS", "");
        progress = json.optString("PROGRESS", "");
        priority = json.optString("PRIORITY", "");
        startDate = json.optString("START_DT", "");
        endDate = json.optString("END_DT", "");
        registrantId = json.optString("RGSR_ID", "");
        // A missing WORKER_REC leaves the list empty; elements that are not objects come back null
        // from optJSONObject and are skipped.
        JSONArray workerRecords = json.optJSONArray("WORKER_REC");
        for (int i = 0; workerRecords != null && i < workerRecords.length(); i++) {
            JSONObject worker = workerRecords.optJSONObject(i);
            if (worker != null) workers.add(new TaskWorkerItem(worker));
        }
    }

    public String getTaskSrno() {
        return taskSrno;
    }

    public void setTaskSrno(String taskSrno) {
        this.taskSrno = taskSrno;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * Reads and writes the same field as getTaskName and setTaskName, so a change through either
     * name shows in both.
     */
    public String getTitle() {
        return taskName;
    }

    public void setTitle(String title) {
        this.taskName = title;
    }

    public String getTaskNumber() {
        return taskNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProgressStatus() {
        return status;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getFinishDate() {
        return endDate;
    }

    public String getRegistrantId() {
        return registrantId;
    }

    public ArrayList<TaskWorkerItem> getWorkers() {
        return workers;
    }

    public ArrayList<TaskWorkerItem> getWorkerList() {
        return workers;
    }

    public void setWorkers(ArrayList<TaskWorkerItem> workers) {
        this.workers = workers;
    }

    /**
     * Protected so SubTaskItem can call it first; it reads in the order writeToParcel writes,
     * ending with the worker list.
     */
    protected TaskItem(Parcel in) {
        taskSrno = in.readString();
        taskName = in.readString();
        taskNumber = in.readString();
        status = in.readString();
        progress = in.readString();
        priority = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        registrantId = in.readString();
        // createTypedArrayList uses TaskWorkerItem.CREATOR, matching writeTypedList below.
        workers = in.createTypedArrayList(TaskWorkerItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskSrno);
        dest.writeString(taskName);
        dest.writeString(taskNumber);
        dest.writeString(status);
        dest.writeString(progress);
        dest.writeString(priority);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(registrantId);
        // The worker list is written last, so a subclass's own fields follow it in the Parcel.
        dest.writeTypedList(workers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild a TaskItem from a Parcel.
     */
    public static final Creator<TaskItem> CREATOR = new Creator<TaskItem>() {
        @Override
        public TaskItem createFromParcel(Parcel in) {
            return new TaskItem(in);
        }

        @Override
        public TaskItem[] newArray(int size) {
            return new TaskItem[size];
        }
    };
}
