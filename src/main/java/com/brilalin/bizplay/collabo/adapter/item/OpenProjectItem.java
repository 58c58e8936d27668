package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/** A row of the open-project search: a project found (with the viewer's join status) or a title row whose TTL is the count found. */
public class OpenProjectItem implements Parcelable {

    private int viewType = 0;
    private String TTL = "";
    private String contents = "";
    private String projectInfo = "";
    private String managerName = "";
    private String joinStatus = "";
    private String inviteCode = "";
    private String projectSrno = "";
    private String projectOwnerId = "";

    /** Reads one record of the server answer. */
    public OpenProjectItem(JSONObject json) {
        TTL = json.optString("TTL", "");
        contents = json.optString("CNTN", "");
        projectInfo = json.optString("PRJ_INFO", "");
        managerName = json.optString("MNGR_NM", "");
        joinStatus = json.optString("JOIN_STTS", "");
        inviteCode = json.optString("INVT_KEY", "");
        projectSrno = json.optString("COLABO_SRNO", "");
        projectOwnerId = json.optString("RGSR_ID", "");
        viewType = 1;
    }

    /** A title row showing how many projects were found. */
    public OpenProjectItem(int viewType, String count) {
        this.viewType = viewType;
        this.TTL = count;
    }

    public int getViewType() {
        return viewType;
    }

    public String getTTL() {
        return TTL;
    }

    public String getContents() {
        return contents;
    }

    public String getProjectInfo() {
        return projectInfo;
    }

    public String getManagerName() {
        return managerName;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getProjectSrno() {
        return projectSrno;
    }

    public String getProjectOwnerId() {
        return projectOwnerId;
    }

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
