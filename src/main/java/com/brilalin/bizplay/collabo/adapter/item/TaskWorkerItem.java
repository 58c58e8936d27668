/*
 * Holds one person a task is given to, read from a JSON record, built empty and filled through
 * setters, or rebuilt from a Parcel; it backs TaskItem's worker list. Several methods are second
 * names for the same field, so setting through one name changes what every getter returns.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/** A person a task is given to: id, name and profile picture (WORKER_REC). */
public class TaskWorkerItem implements Parcelable {

    /**
     * All three start as "", so an item built empty never returns null from its getters.
     */
    private String workerId = "";
    private String workerName = "";
    private String workerProfileUrl = "";

    public TaskWorkerItem() {
    }

    /** Reads one record of the server answer. */
    public TaskWorkerItem(JSONObject json) {
        // A missing key leaves "" rather than null.
        workerId = json.optString("WORKER_ID", "");
        workerName = json.optString("WORKER_NM", "");
        workerProfileUrl = json.optString("PRFL_PHTG", "");

    }

    /**
     * Writes the same field as setWorkerId; setUserName below likewise writes workerName.
     */
    public void setUserId(String userId) {
        this.workerId = userId;
    }

    public void setUserName(String userName) {
        this.workerName = userName;
    }

    /**
     * getProfileImage, getWorkerImage and getWorkerProfileUrl all return this one field.
     */
    public String getProfileImage() {
        return workerProfileUrl;
    }

    public String getWorkerImage() {
        return workerProfileUrl;
    }

    public void setWorkerImage(String url) {
        this.workerProfileUrl = url;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getWorkerProfileUrl() {
        return workerProfileUrl;
    }

    public void setWorkerProfileUrl(String workerProfileUrl) {
        this.workerProfileUrl = workerProfileUrl;
    }

    /**
     * Reads in the same order writeToParcel writes: id, name, then picture.
     */
    protected TaskWorkerItem(Parcel in) {
        workerId = in.readString();
        workerName = in.readString();
        workerProfileUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(workerId);
        dest.writeString(workerName);
        dest.writeString(workerProfileUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name; TaskItem uses it to rebuild its worker list.
     */
    public static final Creator<TaskWorkerItem> CREATOR = new Creator<TaskWorkerItem>() {
        @Override
        public TaskWorkerItem createFromParcel(Parcel in) {
            return new TaskWorkerItem(in);
        }

        @Override
        public TaskWorkerItem[] newArray(int size) {
            return new TaskWorkerItem[size];
        }
    };
}
