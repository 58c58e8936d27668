/*
 * A serializable record for one file attached to a chat message. Most fields are plain strings
 * behind getters and setters. The URI is kept in string form and parsed again on each read.
 * Several setters named for server values write into the general fields instead of their own, so
 * two setters can share one field and the last call wins.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.net.Uri;

import java.io.Serializable;

public class ChatMessageFileItem implements Serializable {

    private String fileName;
    private String fileSize;
    private String fileExtension;
    private String filePath;
    private String fileThumbnail;
    private String fileMime;
    private String fileOrigin;
    /**
     * Kept as a String rather than a Uri because android.net.Uri is Parcelable but not
     * Serializable, so storing the Uri itself would break serialization of this item.
     */
    private String fileUri;
    private String fileStatus;
    private String fileDate;
    private String fileOwner;

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileThumbnail() {
        return fileThumbnail;
    }

    public String getFileOwner() {
        return fileOwner;
    }

    public String getFileDate() {
        return fileDate;
    }

    public String getFileMime() {
        return fileMime;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getFileStatus() {
        return fileStatus;
    }

    /**
     * Parses the stored string on every call, so each call returns a new Uri object; before
     * setFileUri has run, the stored string is null.
     */
    public Uri getFileUri() {
        return Uri.parse(fileUri);
    }

    public String getFileOrigin() {
        return fileOrigin;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileThumbnail(String fileThumbnail) {
        this.fileThumbnail = fileThumbnail;
    }

    public void setFileOwner(String fileOwner) {
        this.fileOwner = fileOwner;
    }

    public void setFileDate(String fileDate) {
        this.fileDate = fileDate;
    }

    public void setFileMime(String fileMime) {
        this.fileMime = fileMime;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setFileStatus(String fileStatus) {
        this.fileStatus = fileStatus;
    }

    public void setFileUri(Uri uri) {
        this.fileUri = uri.toString();
    }

    public void setFileOrigin(String fileOrigin) {
        this.fileOrigin = fileOrigin;
    }

    // The server record's ATCH_URL is kept in filePath, CLOUD_YN in fileThumbnail and EXPRY_YN in
    // fileMime (as the chat screen reads them back), a downloaded copy's path in fileOrigin.
    private String atchSrno;
    private String drmYn;
    private String drmMsg;
    private String sharedYn;
    private String downloadedYn;

    /**
     * Kept in a field of its own, unlike the server values that the setters below write into the
     * general fields.
     */
    public void setAtchSrno(String atchSrno) { this.atchSrno = atchSrno; }
    /**
     * Shares filePath with setFilePath, so whichever of the two runs last decides what getFilePath
     * returns.
     */
    public void setAtchUrl(String atchUrl) { this.filePath = atchUrl; }
    /**
     * Overwrites fileThumbnail, so after this runs getFileThumbnail returns the cloud flag, not a
     * thumbnail.
     */
    public void setCloudYn(String cloudYn) { this.fileThumbnail = cloudYn; }
    /**
     * Overwrites fileMime in the same way, so after this runs getFileMime returns the expiry flag.
     */
    public void setExpryYn(String expryYn) { this.fileMime = expryYn; }
    /** Whether the file is DRM-protected ("Y"), and the server's note about it. */
    public void setDrmYn(String drmYn) { this.drmYn = drmYn; }
    public void setDrmMsg(String drmMsg) { this.drmMsg = drmMsg; }
    /**
     * Shares fileOrigin with setFileOrigin, and the later call replaces the earlier one.
     */
    public void setLocalPath(String localPath) { this.fileOrigin = localPath; }
    /** A file shared into the room from another app ("Y"), and whether it has been saved locally yet. */
    public void setSharedYn(String sharedYn) { this.sharedYn = sharedYn; }
    public void setDownloadedYn(String downloadedYn) { this.downloadedYn = downloadedYn; }
}
