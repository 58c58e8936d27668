/*
 * Builds and filters mention suggestions for the editors. MentionsLoader fills its users and tags
 * lists from two server answers through setData and loadTags. For each QueryToken, getSuggestions
 * picks one of the two lists by the token's prefix and keeps the items that match through matches.
 * The instances can also travel as a Parcel, written and read in a fixed field order.
 */
package com.brilalin.bizplay.collabo.comm.data;

import com.brilalin.sws.comm.debug.PrintLog;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TAG_R001_RES_TAG_REC;
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.tokenization.QueryToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A mention suggestion of the post and reply editors: a project member (type 1) or a tag (type 2). */
public class MentionDataModel implements Suggestible {

    public static final int TYPE_USER = 1;
    public static final int TYPE_TAG = 2;
    /** The row that asks to type a name when the project has too many members to list. */
    static final String MORE_ID = "MORE";
    static final String MORE_TEXT = "100명 이상은 검색해주세요.";

    private int type;
    private String id = "";
    private String displayName = "";
    private String imageUrl = "";
    private String tagName = "";
    private String rspt = "";
    private String companyName = "";
    private String department = "";
    private String refCount = "";
    private String email = "";

    /**
     * The constructor is private, so outside this file instances come only from MentionsLoader or
     * from a Parcel through CREATOR.
     */
    private MentionDataModel(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String getDisplayName() {
        return displayName;
    }

    @NonNull
    @Override
    public String getId() {
        return id;
    }

    @NonNull
    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void setImageUrl(@NonNull String userImage) {
        this.imageUrl = userImage;
    }

    @NonNull
    @Override
    public String getTagName() {
        return tagName;
    }

    @NonNull
    @Override
    public String getRspt() {
        return rspt;
    }

    @NonNull
    @Override
    public String getCompanyName() {
        return companyName;
    }

    @NonNull
    @Override
    public String getDepartment() {
        return department;
    }

    @NonNull
    @Override
    public String getRefCount() {
        return refCount;
    }

    @NonNull
    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void setEmail(@NonNull String email) {
        this.email = email;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * The match is a case-insensitive substring test using Locale.ROOT, which keeps it independent
     * of the device language. A tag matches only on its tagName, while a user matches on the name,
     * email, company or department. An empty query matches every item because any string contains
     * "". For example, the query "KIM" becomes "kim" and matches the display name "Kim Minsu".
     */
    private boolean matches(String query) {
        String q = query.toLowerCase(Locale.ROOT);
        if (type == TYPE_TAG) return tagName.toLowerCase(Locale.ROOT).contains(q);
        return displayName.toLowerCase(Locale.ROOT).contains(q) || email.toLowerCase(Locale.ROOT).contains(q)
                || companyName.toLowerCase(Locale.ROOT).contains(q) || department.toLowerCase(Locale.ROOT).contains(q);
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them, starting with the int
     * type; the two methods must change together.
     */
    protected MentionDataModel(Parcel in) {
        type = in.readInt();
        id = in.readString();
        displayName = in.readString();
        imageUrl = in.readString();
        tagName = in.readString();
        rspt = in.readString();
        companyName = in.readString();
        department = in.readString();
        refCount = in.readString();
        email = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeString(displayName);
        dest.writeString(imageUrl);
        dest.writeString(tagName);
        dest.writeString(rspt);
        dest.writeString(companyName);
        dest.writeString(department);
        dest.writeString(refCount);
        dest.writeString(email);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MentionDataModel> CREATOR = new Creator<MentionDataModel>() {
        @Override
        public MentionDataModel createFromParcel(Parcel in) {
            return new MentionDataModel(in);
        }

        @Override
        public MentionDataModel[] newArray(int size) {
            return new MentionDataModel[size];
        }
    };

    /**
     * Holds the members (COLABO2_SENDIENCE_R101) and tags (FLOW_TAG_R001) an editor can mention
     * and picks those that fit what the user typed after "@" or "#". When the server holds more
     * than was loaded, an empty query also offers the row asking to type a name.
     */
    public static class MentionsLoader {

        private final ArrayList<MentionDataModel> users = new ArrayList<>();
        private final ArrayList<MentionDataModel> tags = new ArrayList<>();
        private boolean moreOnServer;

        /** Replaces the members with those of the answer. */
        public void setData(TX_COLABO2_SENDIENCE_R101_RES_REC1 rec, boolean moreOnServer) {
            // The list is cleared and moreOnServer is stored before the null check, so a null
            // answer leaves an empty member list. If reading fails partway, the members read
            // before the exception stay in the list.
            users.clear();
            this.moreOnServer = moreOnServer;
            if (rec == null) return;
            try {
                readUsers(rec);
            } catch (Exception e) {
                PrintLog.printException(MentionsLoader.class.getCanonicalName(), e);
            }
        }

        private void readUsers(TX_COLABO2_SENDIENCE_R101_RES_REC1 rec) throws Exception {
            // Walks the record cursor from its first row until isEOR and adds one TYPE_USER item
            // for each row.
            for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
                MentionDataModel user = new MentionDataModel(TYPE_USER);
                user.id = rec.getUserId();
                user.displayName = rec.getUserName();
                user.companyName = rec.getCompanyName();
                user.department = rec.getDepartmentName();
                user.rspt = rec.getPosition();
                user.imageUrl = rec.getProfileImageUrl();
                user.email = rec.getEmail();
                users.add(user);
            }
        }

        /** Replaces the tags with those of the answer. */
        public void loadTags(TX_FLOW_TAG_R001_RES_TAG_REC rec, boolean moreOnServer) {
            // As with members, a null answer or a failed read leaves the tag list empty or partly
            // filled.
            tags.clear();
            if (rec == null) return;
            try {
                readTags(rec);
            } catch (Exception e) {
                PrintLog.printException(MentionsLoader.class.getCanonicalName(), e);
            }
        }

        private void readTags(TX_FLOW_TAG_R001_RES_TAG_REC rec) throws Exception {
            for (rec.moveFirst(); !rec.isEOR(); rec.moveNext()) {
                MentionDataModel tag = new MentionDataModel(TYPE_TAG);
                tag.id = rec.getString("TAG_SRNO");
                tag.tagName = rec.getString("TAG_NM");
                // The tag's name is copied into displayName, so the editor shows a tag by its name
                // just as it shows a member.
                tag.displayName = tag.tagName;
                tag.refCount = rec.getString("REF_CNT");
                tags.add(tag);
            }
        }

        /**
         * Resets both lists and the flag, so until new data arrives the loader offers no
         * suggestions and no "more" row.
         */
        public void clear() {
            users.clear();
            tags.clear();
            moreOnServer = false;
        }

        /** Tags for a "#" query, members otherwise, whose text contains the query. */
        public List<MentionDataModel> getSuggestions(QueryToken token) {
            String query = token.getQueryText();
            List<MentionDataModel> result = new ArrayList<>();
            // A '#' prefix searches the tags and any other prefix searches the members, and the
            // result keeps the list's order.
            for (MentionDataModel item : token.getPrefix() == '#' ? tags : users) {
                if (item.matches(query)) result.add(item);
            }
            // The "more" row is added only for a member query with empty text while moreOnServer
            // is set. It comes last, after every member (since an empty query matches them all).
            // It is a new TYPE_USER item whose id is MORE_ID, which lets the caller tell it apart
            // from a real member.
            if (token.getPrefix() != '#' && moreOnServer && query.isEmpty()) {
                MentionDataModel more = new MentionDataModel(TYPE_USER);
                more.id = MORE_ID;
                more.displayName = MORE_TEXT;
                result.add(more);
            }
            return result;
        }
    }
}
