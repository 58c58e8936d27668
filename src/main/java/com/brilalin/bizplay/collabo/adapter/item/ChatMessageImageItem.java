/*
 * A serializable record for one image in a chat message, with plain string getters and setters.
 * The setters named for server values, further down, store into the general image fields rather
 * than into fields of their own. As a result, a value is read back through a getter with a
 * different name, and two setters that share a field overwrite each other, with the last call
 * winning. Unlike the file item, the URI stays a plain string here.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import java.io.Serializable;

public class ChatMessageImageItem implements Serializable {

    private String imageName;
    private String imageSize;
    private String imageExtension;
    private String imageHeight;
    private String imageThumbnail;
    private String imageMime;
    private String imageOrigin;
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

    /**
     * Returns whatever setImageHash, setImagePath or setFilePath stored last, since all three
     * write this field.
     */
    public String getImageHash() {
        return imageHash;
    }

    public String getImageMime() {
        return imageMime;
    }

    /**
     * After setExpryYn, this returns the expiry flag, not a URI.
     */
    public String getImageUri() {
        return imageUri;
    }

    /**
     * After setFileSize, this returns the file size, since setFileSize and setImageHeight write
     * the same field.
     */
    public String getImageHeight() {
        return imageHeight;
    }

    public String getImageStatus() {
        return imageStatus;
    }

    /**
     * After setHeight, this returns the height; setHeight and setImageOwner overwrite each other.
     */
    public String getImageOwner() {
        return imageOwner;
    }

    public String getImageSource() {
        return imageSource;
    }

    /**
     * After setWidth, this returns the width, since setWidth writes this field.
     */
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

    // The server record's keys kept in the fields above (as parseImageItem fills them): ATCH_SRNO in
    // imageName, ATCH_URL in imageSize, OTPT_SQNC in imageExtension, FILE_SIZE in imageHeight,
    // THUM_IMG_PATH in imageThumbnail, CLOUD_YN in imageMime, ORCP_FILE_NM in imageOrigin, WIDTH in
    // imageDate, HEIGHT in imageOwner, EXPRY_YN in imageUri; a local image's "file://" URL in
    // imageStatus and its path in imageHash.
    private String chatRoomType;
    /**
     * The upload id and the upload flag are kept in fields of their own, apart from the shared
     * fields above.
     */
    private String uploadId;
    private String uploadedYn;

    public void setAtchSrno(String atchSrno) { this.imageName = atchSrno; }
    public void setAtchUrl(String atchUrl) { this.imageSize = atchUrl; }
    public void setOtptSqnc(String otptSqnc) { this.imageExtension = otptSqnc; }
    public void setFileSize(String fileSize) { this.imageHeight = fileSize; }
    public void setThumImgPath(String thumImgPath) { this.imageThumbnail = thumImgPath; }
    public void setCloudYn(String cloudYn) { this.imageMime = cloudYn; }
    public void setOrcpFileNm(String orcpFileNm) { this.imageOrigin = orcpFileNm; }
    public void setWidth(String width) { this.imageDate = width; }
    public void setHeight(String height) { this.imageOwner = height; }
    public void setExpryYn(String expryYn) { this.imageUri = expryYn; }
    /**
     * Overwrites imageStatus, so this setter and setImageStatus replace each other's value.
     */
    public void setImageUrl(String imageUrl) { this.imageStatus = imageUrl; }
    /** The local file of the image ("" for one on the server). */
    public void setImagePath(String imagePath) { this.imageHash = imagePath; }
    /**
     * Writes the same field as setImagePath and setImageHash, so a later call to any of the three
     * replaces the path.
     */
    public void setFilePath(String filePath) { this.imageHash = filePath; }
    public void setChatRoomType(String chatRoomType) { this.chatRoomType = chatRoomType; }
    /** The number the screen gave a picture it is sending, and whether its upload is done ("Y"/"N"). */
    public void setUploadId(String uploadId) { this.uploadId = uploadId; }
    public void setUploadedYn(String uploadedYn) { this.uploadedYn = uploadedYn; }
}
