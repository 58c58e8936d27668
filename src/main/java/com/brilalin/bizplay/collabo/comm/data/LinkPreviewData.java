/*
 * A plain holder for a link preview with seven string fields, each starting as "" and read or
 * written through getters and setters. It can travel between Android components as a Parcel, where
 * the Parcel constructor reads the fields back in the same order that writeToParcel writes them,
 * and it is also Serializable.
 */
package com.brilalin.bizplay.collabo.comm.data;

import android.os.Parcel;
import android.os.Parcelable;

/** The preview of a link in a post or chat message: type, site, address, title, image, text and video. */
public class LinkPreviewData implements Parcelable, java.io.Serializable {

    /**
     * Every field starts as "", so a new instance's getters return an empty string rather than
     * null until a setter or the Parcel constructor changes them.
     */
    private String previewType = "";
    private String previewGb = "";
    private String previewLink = "";
    private String previewTitle = "";
    private String previewImage = "";
    private String previewContent = "";
    private String previewVideo = "";

    public LinkPreviewData() {
    }

    /**
     * Writes the same previewContent field as setPreviewContent, so both setters have the same
     * effect.
     */
    public void setPreviewContents(String previewContent) {
        this.previewContent = previewContent;
    }

    public String getPreviewType() {
        return previewType;
    }

    public void setPreviewType(String previewType) {
        this.previewType = previewType;
    }

    public String getPreviewGb() {
        return previewGb;
    }

    public void setPreviewGb(String previewGb) {
        this.previewGb = previewGb;
    }

    public String getPreviewLink() {
        return previewLink;
    }

    public void setPreviewLink(String previewLink) {
        this.previewLink = previewLink;
    }

    public String getPreviewTitle() {
        return previewTitle;
    }

    public void setPreviewTitle(String previewTitle) {
        this.previewTitle = previewTitle;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public String getPreviewContent() {
        return previewContent;
    }

    public void setPreviewContent(String previewContent) {
        this.previewContent = previewContent;
    }

    public String getPreviewVideo() {
        return previewVideo;
    }

    public void setPreviewVideo(String previewVideo) {
        this.previewVideo = previewVideo;
    }

    /**
     * Reads the fields in exactly the order that writeToParcel writes them; changing the order in
     * only one of the two methods would put each value into the wrong field.
     */
    protected LinkPreviewData(Parcel in) {
        previewType = in.readString();
        previewGb = in.readString();
        previewLink = in.readString();
        previewTitle = in.readString();
        previewImage = in.readString();
        previewContent = in.readString();
        previewVideo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(previewType);
        dest.writeString(previewGb);
        dest.writeString(previewLink);
        dest.writeString(previewTitle);
        dest.writeString(previewImage);
        dest.writeString(previewContent);
        dest.writeString(previewVideo);
    }

    @Override
    public int describeContents() {
        // Zero because the object holds only strings and no file descriptors.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, and it calls the Parcel constructor
     * above to do so.
     */
    public static final Creator<LinkPreviewData> CREATOR = new Creator<LinkPreviewData>() {
        @Override
        public LinkPreviewData createFromParcel(Parcel in) {
            return new LinkPreviewData(in);
        }

        @Override
        public LinkPreviewData[] newArray(int size) {
            return new LinkPreviewData[size];
        }
    };
}
