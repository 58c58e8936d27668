/*
 * Holds one reply to a post, built from a server JSON record, from its three serials alone, or
 * back from a Parcel. Its identity rests only on the project, post and reply serials, so
 * addReplyItems can find an already loaded reply with indexOf and swap in fresher data without
 * moving it. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so the two must change together. Several getters are second names for one field, such as
 * getReplyContent for contents, getJobDtlSn for the reply serial and getReplyContentList for the
 * picture list.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A reply to a post (REMARK_REC), known by its project, post and reply serials: text, writer,
 * likes, the viewer's rights, pictures and files. Two replies are equal when the serials are.
 */
public class PostViewReplyItem implements Parcelable {

    /**
     * Every field starts with a value, so a reply made by the no-argument or serial constructor
     * returns these defaults rather than null until a setter changes them.
     */
    private String colaboSrno = "";
    private String colaboCommtSrno = "";
    private String colaboRemarkSrno = "";
    private String contents = "";
    private String writerName = "";
    private String writeDateTime = "";
    private String userPhotoUrl = "";
    /**
     * Flags and the like count are kept as the server's strings; "N" and "0" are also what the
     * JSON constructor falls back to when a key is missing.
     */
    private String emtLikeYn = "N";
    private String emtCount = "0";
    private String modifyAuthYn = "N";
    private String deleteAuthYn = "N";
    /**
     * Starts true and changes only through setHasReply or when read back from a Parcel; the JSON
     * constructor never touches it.
     */
    private boolean hasReply = true;
    private ArrayList<AttachImageFileItem> imageList = new ArrayList<>();
    private ArrayList<AttachFileItem> fileList = new ArrayList<>();
    private ArrayList<String> unreadItems = new ArrayList<>();

    public PostViewReplyItem() {
    }

    /**
     * Gives a reply that equals any loaded reply with the same three serials, since equals
     * compares nothing else; all other fields keep their defaults.
     */
    public PostViewReplyItem(String colaboSrno, String colaboCommtSrno, String colaboRemarkSrno) {
        this.colaboSrno = colaboSrno;
        this.colaboCommtSrno = colaboCommtSrno;
        this.colaboRemarkSrno = colaboRemarkSrno;
    }

    /** Reads one reply record, with its pictures (IMG_ATCH_REC) and files (ATCH_REC). */
    public PostViewReplyItem(JSONObject json) {
        // Each missing key falls back to the same value as the field initialiser, so a partial
        // record still gives non-null strings.
        colaboSrno = json.optString("COLABO_SRNO", "");
        colaboCommtSrno = json.optString("COLABO_COMMT_SRNO", "");
        colaboRemarkSrno = json.optString("COLABO_REMARK_SRNO", "");
        contents = json.optString("CNTN", "");
        writerName = json.optString("RGSR_NM", "");
        writeDateTime = json.optString("RGSR_DTTM", "");
        userPhotoUrl = json.optString("PRFL_PHTG", "");
        emtLikeYn = json.optString("EMT_LIKE_YN", "N");
        emtCount = json.optString("EMT_CNT", "0");
        modifyAuthYn = json.optString("MODIFY_YN", "N");
        deleteAuthYn = json.optString("DELETE_YN", "N");
        // The null test sits in the loop condition, so a missing array simply leaves the list
        // empty instead of failing.
        JSONArray images = json.optJSONArray("IMG_ATCH_REC");
        for (int i = 0; images != null && i < images.length(); i++) {
            imageList.add(new AttachImageFileItem(images.optJSONObject(i)));
        }
        JSONArray files = json.optJSONArray("ATCH_REC");
        for (int i = 0; files != null && i < files.length(); i++) {
            fileList.add(new AttachFileItem(files.optJSONObject(i)));
        }
        // Each entry is taken as a string by optString, so the unread list is kept as plain text
        // values.
        JSONArray unread = json.optJSONArray("UNREAD_REC");
        for (int i = 0; unread != null && i < unread.length(); i++) {
            unreadItems.add(unread.optString(i));
        }
    }

    /**
     * Merges a page of reply records (COLABO2_REMARK_R101) into the loaded replies: a reply already
     * loaded is replaced, a new one added after the one before it in the page (an earlier page goes before the
     * loaded replies). Unread replies' serials are collected so their
     * notifications can be marked read.
     */
    public static void addReplyItems(List<PostViewReplyItem> items, JSONArray records, ArrayList<String> unreadReplyIds) throws Exception {
        // at is the slot just after the last reply this page placed, starting at 0. Example:
        // loaded [A,B], page [X,A,Y]; X is new and goes to 0, giving [X,A,B] and at=1; A is found
        // at 1 and replaced, at=2; Y is new and goes to 2, giving [X,A,Y,B].
        for (int i = 0, at = 0; i < records.length(); i++) {
            // getJSONObject throws when an element is not an object, which ends the merge with the
            // records before it already applied to items.
            JSONObject record = records.getJSONObject(i);
            PostViewReplyItem reply = new PostViewReplyItem(record);
            // indexOf relies on equals, so a match means the same three serials, whatever the text
            // or likes.
            int index = items.indexOf(reply);
            if (index >= 0) items.set(index, reply);
            else items.add(index = at, reply);
            at = index + 1;
            // The contains check keeps each serial once even when an unread reply arrives in more
            // than one page.
            if ("N".equals(record.optString("READ_YN")) && !unreadReplyIds.contains(reply.colaboRemarkSrno)) {
                unreadReplyIds.add(reply.colaboRemarkSrno);
            }
        }
    }

    public String getColaboSrno() {
        return colaboSrno;
    }

    public String getColaboCommtSrno() {
        return colaboCommtSrno;
    }

    public String getColaboRemarkSrno() {
        return colaboRemarkSrno;
    }

    /**
     * Changes part of the identity used by equals and hashCode; an item held in a HashSet or as a
     * HashMap key must come out before this call and go back after, or it can no longer be found.
     */
    public void setRemarkSrno(String colaboRemarkSrno) {
        this.colaboRemarkSrno = colaboRemarkSrno;
    }

    /** The project serial, as the like transaction names it. */
    public String getJobGrpInfSn() {
        return colaboSrno;
    }

    /** The post serial, as the like transaction names it. */
    public String getPstInfSn() {
        return colaboCommtSrno;
    }

    /** The reply serial, as the like transaction names it. */
    public String getJobDtlSn() {
        return colaboRemarkSrno;
    }

    public String getContents() {
        return contents;
    }

    public String getReplyContent() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getWriterName() {
        return writerName;
    }

    public String getWriteDateTime() {
        return writeDateTime;
    }

    public String getUserPhotoUrl() {
        return userPhotoUrl;
    }

    public String getEmtLikeYn() {
        return emtLikeYn;
    }

    public void setEmtLikeYn(String emtLikeYn) {
        this.emtLikeYn = emtLikeYn;
    }

    public String getEmtCount() {
        return emtCount;
    }

    public void setEmtCount(String emtCount) {
        this.emtCount = emtCount;
    }

    public String getModifyAuthYn() {
        return modifyAuthYn;
    }

    public String getDeleteAuthYn() {
        return deleteAuthYn;
    }

    /** False for the placeholder row shown when a post has no replies. */
    public void setHasReply(boolean hasReply) {
        this.hasReply = hasReply;
    }

    public ArrayList<AttachImageFileItem> getImageList() {
        return imageList;
    }

    public ArrayList<AttachImageFileItem> getReplyContentList() {
        return imageList;
    }

    public void setImageList(ArrayList<AttachImageFileItem> imageList) {
        this.imageList = imageList;
    }

    public ArrayList<AttachFileItem> getFileList() {
        return fileList;
    }

    public ArrayList<AttachFileItem> getReplyFileList() {
        return fileList;
    }

    public void setFileList(ArrayList<AttachFileItem> fileList) {
        this.fileList = fileList;
    }

    /** The project's posts still unread after this reply. */
    public ArrayList<String> getUnreadItems() {
        return unreadItems;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance equal a plain reply with the same serials.
        if (!(o instanceof PostViewReplyItem)) return false;
        PostViewReplyItem other = (PostViewReplyItem) o;
        return Objects.equals(colaboSrno, other.colaboSrno) && Objects.equals(colaboCommtSrno, other.colaboCommtSrno)
                && Objects.equals(colaboRemarkSrno, other.colaboRemarkSrno);
    }

    @Override
    public int hashCode() {
        // Must use exactly the fields equals compares, so equal replies share a hash code.
        return Objects.hash(colaboSrno, colaboCommtSrno, colaboRemarkSrno);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a mismatch shifts every later
     * value into the wrong field.
     */
    protected PostViewReplyItem(Parcel in) {
        colaboSrno = in.readString();
        colaboCommtSrno = in.readString();
        colaboRemarkSrno = in.readString();
        contents = in.readString();
        writerName = in.readString();
        writeDateTime = in.readString();
        userPhotoUrl = in.readString();
        emtLikeYn = in.readString();
        emtCount = in.readString();
        modifyAuthYn = in.readString();
        deleteAuthYn = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false.
        hasReply = in.readByte() != 0;
        // The two lists are rebuilt with their item types' CREATORs, matching writeTypedList on
        // the writing side.
        imageList = in.createTypedArrayList(AttachImageFileItem.CREATOR);
        fileList = in.createTypedArrayList(AttachFileItem.CREATOR);
        unreadItems = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(colaboSrno);
        dest.writeString(colaboCommtSrno);
        dest.writeString(colaboRemarkSrno);
        dest.writeString(contents);
        dest.writeString(writerName);
        dest.writeString(writeDateTime);
        dest.writeString(userPhotoUrl);
        dest.writeString(emtLikeYn);
        dest.writeString(emtCount);
        dest.writeString(modifyAuthYn);
        dest.writeString(deleteAuthYn);
        dest.writeByte((byte) (hasReply ? 1 : 0));
        dest.writeTypedList(imageList);
        dest.writeTypedList(fileList);
        dest.writeStringList(unreadItems);
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild replies from a Parcel.
     */
    public static final Creator<PostViewReplyItem> CREATOR = new Creator<PostViewReplyItem>() {
        @Override
        public PostViewReplyItem createFromParcel(Parcel in) {
            return new PostViewReplyItem(in);
        }

        @Override
        public PostViewReplyItem[] newArray(int size) {
            return new PostViewReplyItem[size];
        }
    };
}
