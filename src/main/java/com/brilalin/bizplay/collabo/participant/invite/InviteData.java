/*
 * Parcelable holder of one project invite link's fields, all kept as strings, so it can travel in
 * Intent extras such as InviteListActivity's INVITE_DATA_LIST.
 */
package com.brilalin.bizplay.collabo.participant.invite;

import android.os.Parcel;
import android.os.Parcelable;

/** An invite link of a project: its key, kind, link, how often it was used and when it was made. */
public class InviteData implements Parcelable {

    /**
     * Fields start as "", so a fresh object returns no nulls from its getters; a setter can still
     * store null.
     */
    private String inviteKey = "";
    private String inviteKind = "";
    private String inviteLink = "";
    private String useCount = "";
    private String registerDate = "";

    public InviteData() {
    }


    public String getInviteKey() {
        return inviteKey;
    }

    public void setInviteKey(String inviteKey) {
        this.inviteKey = inviteKey;
    }

    public String getInviteKind() {
        return inviteKind;
    }

    public void setInviteKind(String inviteKind) {
        this.inviteKind = inviteKind;
    }

    public String getInviteLink() {
        return inviteLink;
    }

    public void setInviteLink(String inviteLink) {
        this.inviteLink = inviteLink;
    }

    public String getUseCount() {
        return useCount;
    }

    public void setUseCount(String useCount) {
        this.useCount = useCount;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would swap values between fields. A null that was written comes back as null rather than "".
     */
    protected InviteData(Parcel in) {
        inviteKey = in.readString();
        inviteKind = in.readString();
        inviteLink = in.readString();
        useCount = in.readString();
        registerDate = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inviteKey);
        dest.writeString(inviteKind);
        dest.writeString(inviteLink);
        dest.writeString(useCount);
        dest.writeString(registerDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the platform to rebuild instances, for example through getParcelableArrayListExtra.
     */
    public static final Creator<InviteData> CREATOR = new Creator<InviteData>() {
        @Override
        public InviteData createFromParcel(Parcel in) {
            return new InviteData(in);
        }

        @Override
        public InviteData[] newArray(int size) {
            return new InviteData[size];
        }
    };
}
