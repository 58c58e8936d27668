package com.brilalin.bizplay.collabo.content.template.todo.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A row of a to-do post: its title row (type 2), an item (type 0) or the add row (type 1). An
 * item has text, a due date ("yyyyMMdd"), a done mark and an assignee.
 */
public class ToDoItemData implements Parcelable {

    /**
     * Stays 0 for rows read from JSON unless setId assigns one.
     */
    private long id;
    private int viewType;
    private String title = "";
    private String date = "";
    /**
     * Items start out not done.
     */
    private String completeYn = "N";
    private ToDoAssistantData assistant;

    public ToDoItemData(long id, int viewType, String title) {
        this.id = id;
        this.viewType = viewType;
        this.title = title;
    }

    /** Reads one item of TODO_REC. */
    public ToDoItemData(JSONObject json) {
        viewType = 0;
        title = json.optString("CNTN", "");
        date = json.optString("DUE_DT", "");
        completeYn = json.optString("COMPLETE_YN", "N");
        // The assistant reads WORKER_ID, WORKER_NM and PRFL_PHTG from this same record; an empty
        // or missing WORKER_ID leaves the item unassigned (null).
        if (!TextUtils.isEmpty(json.optString("WORKER_ID"))) assistant = new ToDoAssistantData(json);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getViewType() {
        return viewType;
    }

    public int getItemType() {
        return viewType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDueDate() {
        return date;
    }

    public String getCompleteYn() {
        return completeYn;
    }

    public void setCompleteYn(String completeYn) {
        this.completeYn = completeYn;
    }

    /** Whether the item is done ("Y") or not ("N"). */
    public String getDateYn() {
        return completeYn;
    }

    public ToDoAssistantData getAssistant() {
        return assistant;
    }

    public void setAssistant(ToDoAssistantData assistant) {
        this.assistant = assistant;
    }

    protected ToDoItemData(Parcel in) {
        // Field order must match writeToParcel exactly.
        id = in.readLong();
        viewType = in.readInt();
        title = in.readString();
        date = in.readString();
        completeYn = in.readString();
        // The class loader is needed to rebuild the nested assistant; a null written by
        // writeParcelable reads back as null, so unassigned items survive the round trip.
        assistant = in.readParcelable(ToDoAssistantData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(viewType);
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(completeYn);
        dest.writeParcelable(assistant, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ToDoItemData> CREATOR = new Creator<ToDoItemData>() {
        @Override
        public ToDoItemData createFromParcel(Parcel in) {
            return new ToDoItemData(in);
        }

        @Override
        public ToDoItemData[] newArray(int size) {
            return new ToDoItemData[size];
        }
    };
}
