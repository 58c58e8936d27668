/*
 * Describes one invite candidate; it can be copied from a contact record set, or passed between
 * Android components as a Parcelable. appendItems rewinds the cursor and adds one user row for
 * each record. Equality depends only on id and type, so List.contains and hash sets treat two rows
 * with the same id and type as one contact. writeToParcel and the Parcel constructor keep the
 * eight strings in the same order.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST;
import java.util.ArrayList;
import java.util.Objects;

/** A contact picked to invite to a chat: a user or a division, its name and where it works. */
public class CnplListItem implements Parcelable {

    private String id = "";
    private String type = "";
    private String name = "";
    private String companyCode = "";
    private String companyInfo = "";
    private String teamInfo = "";
    private String position = "";
    private String photoUrl = "";

    public CnplListItem() {
    }

    /** Adds a contact row (a user, type "U") for each record of COLABO2_CHAT_CNPL_R001's list. */
    public static void appendItems(TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST rec, ArrayList<CnplListItem> items) throws Exception {
        for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
            CnplListItem item = new CnplListItem();
            // The id is read through the generic getString under the USER_ID key.
            item.id = rec.getString("USER_ID");
            // Every row from this list is marked "U"; companyCode is not read here and stays "".
            item.type = "U";
            item.name = rec.getUserName();
            item.companyInfo = rec.getCompanyInfo();
            item.teamInfo = rec.getTeamInfo();
            item.position = rec.getPosition();
            item.photoUrl = rec.getPhotoUrl();
            items.add(item);
        }
    }

    /** The user (or, for a division, the division code) to invite. */
    public String getUserId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CnplListItem)) return false;
        CnplListItem other = (CnplListItem) o;
        // Only id and type count, so name, team and photo may differ between equal rows. For
        // example, id "A100" with type "U" equals another "A100"/"U" row, but not "A100" with a
        // different type. Objects.equals also lets null ids compare without a
        // NullPointerException.
        return Objects.equals(id, other.id) && Objects.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal rows always give the same
        // hash.
        return Objects.hash(id, type);
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyInfo() {
        return companyInfo;
    }

    public String getTeamInfo() {
        return teamInfo;
    }

    public String getPosition() {
        return position;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Must read in the order writeToParcel writes: id, type, name, companyCode, companyInfo,
     * teamInfo, position, photoUrl.
     */
    protected CnplListItem(Parcel in) {
        id = in.readString();
        type = in.readString();
        name = in.readString();
        companyCode = in.readString();
        companyInfo = in.readString();
        teamInfo = in.readString();
        position = in.readString();
        photoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(companyCode);
        dest.writeString(companyInfo);
        dest.writeString(teamInfo);
        dest.writeString(position);
        dest.writeString(photoUrl);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    public static final Creator<CnplListItem> CREATOR = new Creator<CnplListItem>() {
        @Override
        public CnplListItem createFromParcel(Parcel in) {
            return new CnplListItem(in);
        }

        @Override
        public CnplListItem[] newArray(int size) {
            return new CnplListItem[size];
        }
    };
}
