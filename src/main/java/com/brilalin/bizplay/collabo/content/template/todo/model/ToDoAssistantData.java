/*
 * Holds an assignee's user id, name and photo. One is built from a to-do or participant JSON
 * record, from the signed-in user's stored profile, or from a Parcel when passed between screens.
 */
package com.brilalin.bizplay.collabo.content.template.todo.model;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;

import org.json.JSONObject;

/** The person a to-do item is assigned to: id, name and profile picture. */
public class ToDoAssistantData implements Parcelable {

    /**
     * The JSON constructor never leaves these null: a missing key gives an empty string.
     */
    private String userId = "";
    private String userName = "";
    private String photoUrl = "";

    public ToDoAssistantData(JSONObject json) {
        userId = json.optString("WORKER_ID", "");
        userName = json.optString("WORKER_NM", "");
        photoUrl = json.optString("PRFL_PHTG", "");
    }

    private ToDoAssistantData(String userId, String userName, String photoUrl) {
        this.userId = userId;
        this.userName = userName;
        this.photoUrl = photoUrl;
    }

    /** An item nobody was picked for is assigned to its writer, the signed-in user. */
    public static ToDoAssistantData createDefault(Activity activity) {
        return createFromUser(activity);
    }

    /** The signed-in user as the assignee. */
    public static ToDoAssistantData createFromUser(Activity activity) {
        // Takes the id, name and photo that BizPref holds for this activity's user.
        return new ToDoAssistantData(BizPref.Config.getUserId(activity), BizPref.Config.getUserName(activity),
                BizPref.Config.getProfilePhoto(activity));
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    protected ToDoAssistantData(Parcel in) {
        // Reads in the same order writeToParcel writes; changing one without the other mixes up
        // the fields.
        userId = in.readString();
        userName = in.readString();
        photoUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(photoUrl);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so there are no special contents to report.
        return 0;
    }

    public static final Creator<ToDoAssistantData> CREATOR = new Creator<ToDoAssistantData>() {
        @Override
        public ToDoAssistantData createFromParcel(Parcel in) {
            return new ToDoAssistantData(in);
        }

        @Override
        public ToDoAssistantData[] newArray(int size) {
            return new ToDoAssistantData[size];
        }
    };
}
