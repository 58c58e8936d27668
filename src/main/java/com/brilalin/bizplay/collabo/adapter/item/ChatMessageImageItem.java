package com.brilalin.bizplay.collabo.adapter.item;

import java.io.Serializable;

/**
 * Image attachment counterpart of ChatMessageFileItem. Size, height and date are kept as text, so
 * callers must parse them before doing arithmetic and must handle empty or non-numeric values
 * themselves.
 */
public class ChatMessageImageItem implements Serializable {

    private String imageName;
    private String imageSize;
    private String imageExtension;
    private String imageHeight;
    private String imageThumbnail;
    private String imageMime;
    private String imageOrigin;
    /**
     * Unlike ChatMessageFileItem, the URI is stored and returned as a plain String with no
     * parsing, so null and any malformed text pass through unchanged.
     */
    private String imageUri;
    private String imageStatus;
    private String imageDate;
    private String imageOwner;
    private String imageHash;
    private String imageSource;

    public String getImageName() {
        return imageName;
    }

    public String getImageSize() {
        return imageSize;
    }

    public String getImageHash() {
        return imageHash;
    }

    public String getImageMime() {
        return imageMime;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    public String getImageOwner() {
        return imageOwner;
    }

    public String getImageSource() {
        return imageSource;
    }

    public String getImageDate() {
        return imageDate;
    }

    public String getImageOrigin() {
        return imageOrigin;
    }

    public String getImageExtension() {
        return imageExtension;
    }

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageSize(String imageSize) {
        this.imageSize = imageSize;
    }

    public void setImageHash(String imageHash) {
        this.imageHash = imageHash;
    }

    public void setImageMime(String imageMime) {
        this.imageMime = imageMime;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageStatus(String imageStatus) {
        this.imageStatus = imageStatus;
    }

    public void setImageOwner(String imageOwner) {
        this.imageOwner = imageOwner;
    }

    public void setImageSource(String imageSource) {
        this.imageSource = imageSource;
    }

    public void setImageDate(String imageDate) {
        this.imageDate = imageDate;
    }

    public void setImageOrigin(String imageOrigin) {
        this.imageOrigin = imageOrigin;
    }

    public void setImageExtension(String imageExtension) {
        this.imageExtension = imageExtension;
    }

    public void setImageThumbnail(String imageThumbnail) {
        this.imageThumbnail = imageThumbnail;
    }
}
