/*
 * Builds the rows of an open-project search result from its JSON records: one count row first,
 * then one row per project. Each project row holds the title, description, member count,
 * registrant, join status, invite key, serial and registrant ID. The rows are Parcelable, so the
 * list can be handed between screens; the parcel constructor reads the nine fields in the order
 * writeToParcel writes them.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A row of the open-project search: a title row (viewType 0, TTL holding the result count) or an open
 * project (viewType 1) with its join status for the user: "Y" joined, "N" not joined, "W" waiting for
 * approval.
 */
public class OpenProjectItem implements Parcelable {

    /**
     * Rows start as project rows; only fromRecords turns one into the title row.
     */
    private int viewType = 1;
    /**
     * On the title row this holds the record count as text, not a title.
     */
    private String TTL = "";
    private String contents = "";
    /**
     * Filled from SENDIENCE_CNT, so it holds the member count as text.
     */
    private String projectInfo = "";
    private String managerName = "";
    private String joinStatus = "N";
    private String inviteCode = "";
    private String projectSrno = "";
    private String projectOwnerId = "";

    public OpenProjectItem() {
    }

    /** The search answer's records: a title row with their count, then one row per project. */
    public static ArrayList<OpenProjectItem> fromRecords(JSONArray records) {
        ArrayList<OpenProjectItem> items = new ArrayList<>();
        OpenProjectItem title = new OpenProjectItem();
        title.viewType = 0;
        // The title row is added even for an empty answer, so the list always has at least one
        // row; with 4 records it reads "4" and the list has 5 rows.
        title.TTL = String.valueOf(records.length());
        items.add(title);
        for (int i = 0; i < records.length(); i++) {
            // Each element must be a JSON object, because optJSONObject returns null otherwise and
            // the optString calls below would then fail.
            JSONObject rec = records.optJSONObject(i);
            OpenProjectItem item = new OpenProjectItem();
            item.TTL = rec.optString("TTL");
            item.contents = rec.optString("CNTN");
            item.projectInfo = rec.optString("SENDIENCE_CNT");
            item.managerName = rec.optString("RGSR_NM");
            // A missing JOIN_STTS counts as not joined; for the other keys the one-argument
            // optString gives an empty string.
            item.joinStatus = rec.optString("JOIN_STTS", "N");
            item.inviteCode = rec.optString("INVT_KEY");
            item.projectSrno = rec.optString("COLABO_SRNO");
            item.projectOwnerId = rec.optString("RGSR_ID");
            items.add(item);
        }
        return items;
    }

    public int getViewType() { return viewType; }
    public String getTTL() { return TTL; }
    public String getContents() { return contents; }
    public String getProjectInfo() { return projectInfo; }
    public String getManagerName() { return managerName; }
    public String getJoinStatus() { return joinStatus; }
    public String getInviteCode() { return inviteCode; }
    public String getProjectSrno() { return projectSrno; }
    public String getProjectOwnerId() { return projectOwnerId; }

    /**
     * Reads the fields in exactly the order writeToParcel writes them.
     */
    protected OpenProjectItem(Parcel in) {
        viewType = in.readInt();
        TTL = in.readString();
        contents = in.readString();
        projectInfo = in.readString();
        managerName = in.readString();
        joinStatus = in.readString();
        inviteCode = in.readString();
        projectSrno = in.readString();
        projectOwnerId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
        dest.writeString(TTL);
        dest.writeString(contents);
        dest.writeString(projectInfo);
        dest.writeString(managerName);
        dest.writeString(joinStatus);
        dest.writeString(inviteCode);
        dest.writeString(projectSrno);
        dest.writeString(projectOwnerId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<OpenProjectItem> CREATOR = new Creator<OpenProjectItem>() {
        @Override
        public OpenProjectItem createFromParcel(Parcel in) {
            return new OpenProjectItem(in);
        }

        @Override
        public OpenProjectItem[] newArray(int size) {
            return new OpenProjectItem[size];
        }
    };
}
