/*
 * Carries one picture through upload, display and passing between screens. It holds the server
 * identifiers, a name and size text, and several paths and URLs for the file and its thumbnail. It
 * also holds the pixel size and flags for the plan limit, expiry, local origin and selection. Many
 * accessors are second names for one field: setImgPath, setFileStrgPath and setImageUrl all write
 * imageUrl, and four differently named getters all read thumbnailPath. The class is Parcelable for
 * Android intents and bundles and also Serializable, so it can sit inside serialized data such as
 * ModifyPostEditItem's; both forms keep every field.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/** A picture attached to a post, task or chat: where it is (server or device), its thumbnail, size and state. */
public class PhotoFileItem implements Parcelable, java.io.Serializable {

    private int id = 0;
    private String atchSrno = "";
    private String fileId = "";
    private String fileKey = "";
    private String fileIdntId = "";
    private String fileSrno = "";
    private String fileType = "";
    private String fileName = "";
    /**
     * Kept as text to be shown as it is; getFileSizeText and setFileSizeText reach the same field.
     */
    private String fileSize = "";
    private String filePath = "";
    private String realPath = "";
    private String originalPath = "";
    private String uriString = "";
    private String localPath = "";
    private String imageUrl = "";
    private String originalUrl = "";
    private String thumbnailPath = "";
    /**
     * Width and height stay 0 until setImageWidth and setImageHeight are called, or until the
     * parcel constructor restores them.
     */
    private int width = 0;
    private int height = 0;
    private String randKey = "";
    /**
     * Read back through both getLimitYn and getUpgradeYn, which return the same value.
     */
    private String restrictYn = "N";
    private String expiredYn = "N";
    private String storageType = "";
    private String uploadType = "";
    private String fileLimitSize = "";
    /**
     * Written by both setLocal and setLocalFile.
     */
    private boolean localFile;
    private boolean selected;
    private int sequence = 0;

    public PhotoFileItem() {
    }

    /**
     * getOrcpFileNm, getTitle and getFileName all read fileName, and setOrcpFileNm and setFileName
     * both write it.
     */
    public String getOrcpFileNm() {
        return fileName;
    }

    public void setOrcpFileNm(String fileName) {
        this.fileName = fileName;
    }

    /** The name shown for the picture. */
    public String getTitle() {
        return fileName;
    }

    public String getFileSizeText() {
        return fileSize;
    }

    public void setFileSizeText(String fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * getUrl, getImgPath, getFileStrgPath and getImageUrl all return imageUrl.
     */
    public String getUrl() {
        return imageUrl;
    }

    public String getImgPath() {
        return imageUrl;
    }

    public void setImgPath(String imgPath) {
        this.imageUrl = imgPath;
    }

    public String getFileStrgPath() {
        return imageUrl;
    }

    public void setFileStrgPath(String path) {
        this.imageUrl = path;
    }

    /** The picture to show: its server URL, else its file. */
    public String getDefaultUrl() {
        // Falls back to filePath when imageUrl is null or empty, since TextUtils.isEmpty treats
        // both alike. Example: imageUrl "" and filePath "/storage/a.jpg" give "/storage/a.jpg";
        // when both are empty the empty filePath is returned.
        return TextUtils.isEmpty(imageUrl) ? filePath : imageUrl;
    }

    /**
     * getThumImgPath, getThumbImgPath, getThumbnailUrl and getThumbnailPath read the same field,
     * and each of their setters overwrites it.
     */
    public String getThumImgPath() {
        return thumbnailPath;
    }

    public void setThumImgPath(String path) {
        this.thumbnailPath = path;
    }

    public String getThumbImgPath() {
        return thumbnailPath;
    }

    public void setThumbImgPath(String path) {
        this.thumbnailPath = path;
    }

    public String getThumbnailUrl() {
        return thumbnailPath;
    }

    public void setThumbnailUrl(String url) {
        this.thumbnailPath = url;
    }

    public void setImageWidth(int width) {
        this.width = width;
    }

    public void setImageHeight(int height) {
        this.height = height;
    }

    /** "Y" when the viewer's plan does not allow the picture. */
    public String getLimitYn() {
        return restrictYn;
    }

    public String getUpgradeYn() {
        return restrictYn;
    }

    /**
     * The setter's name differs from the field's; getExpiredYn reads the value set here.
     */
    public void setExpryYn(String expiredYn) {
        this.expiredYn = expiredYn;
    }

    public void setLocal(boolean local) {
        this.localFile = local;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAtchSrno() {
        return atchSrno;
    }

    public void setAtchSrno(String atchSrno) {
        this.atchSrno = atchSrno;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public void setFileIdntId(String fileIdntId) {
        this.fileIdntId = fileIdntId;
    }

    public void setFileSrno(String fileSrno) {
        this.fileSrno = fileSrno;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setUriString(String uriString) {
        this.uriString = uriString;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getRandKey() {
        return randKey;
    }

    public void setRandKey(String randKey) {
        this.randKey = randKey;
    }

    public void setRestrictYn(String restrictYn) {
        this.restrictYn = restrictYn;
    }

    public String getExpiredYn() {
        return expiredYn;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public void setFileLimitSize(String fileLimitSize) {
        this.fileLimitSize = fileLimitSize;
    }

    public void setLocalFile(boolean localFile) {
        this.localFile = localFile;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Mirrors writeToParcel field for field: 28 values in the same order, with the two booleans
     * stored as single bytes, where any non-zero byte reads as true.
     */
    protected PhotoFileItem(Parcel in) {
        id = in.readInt();
        atchSrno = in.readString();
        fileId = in.readString();
        fileKey = in.readString();
        fileIdntId = in.readString();
        fileSrno = in.readString();
        fileType = in.readString();
        fileName = in.readString();
        fileSize = in.readString();
        filePath = in.readString();
        realPath = in.readString();
        originalPath = in.readString();
        uriString = in.readString();
        localPath = in.readString();
        imageUrl = in.readString();
        originalUrl = in.readString();
        thumbnailPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        randKey = in.readString();
        restrictYn = in.readString();
        expiredYn = in.readString();
        storageType = in.readString();
        uploadType = in.readString();
        fileLimitSize = in.readString();
        localFile = in.readByte() != 0;
        selected = in.readByte() != 0;
        sequence = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(atchSrno);
        dest.writeString(fileId);
        dest.writeString(fileKey);
        dest.writeString(fileIdntId);
        dest.writeString(fileSrno);
        dest.writeString(fileType);
        dest.writeString(fileName);
        dest.writeString(fileSize);
        dest.writeString(filePath);
        dest.writeString(realPath);
        dest.writeString(originalPath);
        dest.writeString(uriString);
        dest.writeString(localPath);
        dest.writeString(imageUrl);
        dest.writeString(originalUrl);
        dest.writeString(thumbnailPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(randKey);
        dest.writeString(restrictYn);
        dest.writeString(expiredYn);
        dest.writeString(storageType);
        dest.writeString(uploadType);
        dest.writeString(fileLimitSize);
        // Each flag goes out as one byte, 1 for true and 0 for false, which the parcel constructor
        // turns back into a boolean with != 0.
        dest.writeByte((byte) (localFile ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        // sequence is the last value written, so the parcel constructor reads it last too.
        dest.writeInt(sequence);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Lets Android rebuild pictures from a parcel, either one at a time or as an array of the
     * requested size.
     */
    public static final Creator<PhotoFileItem> CREATOR = new Creator<PhotoFileItem>() {
        @Override
        public PhotoFileItem createFromParcel(Parcel in) {
            return new PhotoFileItem(in);
        }

        @Override
        public PhotoFileItem[] newArray(int size) {
            return new PhotoFileItem[size];
        }
    };
}
