/*
 * Adds sub-task serials, state flags and editor-only fields on top of TaskItem. The JSON
 * constructor runs TaskItem's reading first, then its own keys, and derives newItem and completed
 * once from the record. Those two flags are not kept in step afterwards: setSubTaskSrno leaves
 * newItem as it was, and setCompleteYn leaves completed as it was. The Parcel writes TaskItem's
 * fields first and these after, and the Parcel constructor reads them back in that same order.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.UUID;

/**
 * A sub-task of a task post (SUBTASK_REC), also a row of the sub-task editor. A sub-task made on
 * the device is new until the server gives it a serial; its temp key matches it to the answer.
 */
public class SubTaskItem extends TaskItem {

    /**
     * Never read from JSON; it is 0 until setId is called, yet it still travels through the
     * Parcel.
     */
    private long id;
    private String subTaskSrno = "";
    private String colaboSrno = "";
    private String colaboCommtSrno = "";
    /** "0" while the sub-task exists. */
    private String deleteFlag = "0";
    private String level = "0";
    private String tempKey = "";
    private String completeYn = "N";
    /** The editor row kind: "0" sub-task, "1" title row, "2" add row. */
    private String viewType = "0";
    /**
     * newItem, edit and completed live only on the device and are not sent back by any code here.
     */
    private boolean newItem;
    private boolean edit;
    private boolean completed;
    /** "Y" when the viewer may delete the sub-task (DELETE_AUTH_YN; anyone may unless the server says "N"). */
    private String deleteAuthYn = "Y";

    public SubTaskItem(JSONObject json) {
        super(json);
        subTaskSrno = json.optString("SUBTASK_SRNO", "");
        colaboSrno = json.optString("COLABO_SRNO", "");
        colaboCommtSrno = json.optString("COLABO_COMMT_SRNO", "");
        deleteFlag = json.optString("DELETE_FLAG", "0");
        level = json.optString("LEVEL", "0");
        completeYn = json.optString("COMPLETE_YN", "N");
        // When the record has no TEMP_KEY a fresh random UUID is drawn, so reading the same record
        // twice gives two different keys.
        tempKey = json.optString("TEMP_KEY", UUID.randomUUID().toString());
        // An empty or missing SUBTASK_SRNO marks the sub-task as new.
        newItem = TextUtils.isEmpty(subTaskSrno);
        // Only an exact "Y" counts as complete; "y" or "" give false.
        completed = "Y".equals(completeYn);
        deleteAuthYn = json.optString("DELETE_AUTH_YN", "Y");
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSubTaskSrno() {
        return subTaskSrno;
    }

    public String getSubtaskSrno() {
        return subTaskSrno;
    }

    public void setSubTaskSrno(String subTaskSrno) {
        this.subTaskSrno = subTaskSrno;
    }

    public String getColaboSrno() {
        return colaboSrno;
    }

    public void setColaboSrno(String colaboSrno) {
        this.colaboSrno = colaboSrno;
    }

    public String getCommentSrno() {
        return colaboCommtSrno;
    }

    public void setColaboCommtSrno(String colaboCommtSrno) {
        this.colaboCommtSrno = colaboCommtSrno;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public boolean isDeleted() {
        // Any flag other than exactly "0" counts as deleted, e.g. "1" or an empty DELETE_FLAG.
        return !"0".equals(deleteFlag);
    }

    public String getLevel() {
        return level;
    }

    public String getTempKey() {
        return tempKey;
    }

    public boolean isNewItem() {
        return newItem;
    }

    public String getCompleteYn() {
        return completeYn;
    }

    public void setCompleteYn(String completeYn) {
        this.completeYn = completeYn;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getDeleteAuthYn() {
        return deleteAuthYn;
    }

    protected SubTaskItem(Parcel in) {
        // TaskItem's fields come first in the Parcel, so super(in) must run before any read here.
        super(in);
        id = in.readLong();
        subTaskSrno = in.readString();
        colaboSrno = in.readString();
        colaboCommtSrno = in.readString();
        deleteFlag = in.readString();
        level = in.readString();
        tempKey = in.readString();
        completeYn = in.readString();
        viewType = in.readString();
        newItem = in.readByte() != 0;
        edit = in.readByte() != 0;
        completed = in.readByte() != 0;
        deleteAuthYn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(id);
        dest.writeString(subTaskSrno);
        dest.writeString(colaboSrno);
        dest.writeString(colaboCommtSrno);
        dest.writeString(deleteFlag);
        dest.writeString(level);
        dest.writeString(tempKey);
        dest.writeString(completeYn);
        dest.writeString(viewType);
        dest.writeByte((byte) (newItem ? 1 : 0));
        dest.writeByte((byte) (edit ? 1 : 0));
        dest.writeByte((byte) (completed ? 1 : 0));
        dest.writeString(deleteAuthYn);
    }

    /**
     * Rebuilding through TaskItem.CREATOR would give only a TaskItem and leave these fields
     * unread, so sub-tasks must be rebuilt with this one.
     */
    public static final Creator<SubTaskItem> CREATOR = new Creator<SubTaskItem>() {
        @Override
        public SubTaskItem createFromParcel(Parcel in) {
            return new SubTaskItem(in);
        }

        @Override
        public SubTaskItem[] newArray(int size) {
            return new SubTaskItem[size];
        }
    };
}
