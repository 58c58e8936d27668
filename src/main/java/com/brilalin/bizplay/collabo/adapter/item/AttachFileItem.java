/*
 * Holds one attachment's identifiers, locations, size and state flags. It is filled from one JSON
 * record of a server answer or field by field through setters, and passed between screens as a
 * Parcelable or Serializable. Several setters share a field: setUriString and setFileUri write
 * fileUri; setLocal, setLocalFileYn and setLocalFile write localFile; setSize, setSizeText and
 * setFileSizeText write fileSizeText. The size is kept twice, as an int of bytes and as text, and
 * of the setters only the String setFileSize fills both. Parcel reading and writing walk the
 * fields in one fixed order that must match.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import org.json.JSONObject;

/** A file attached to a post, task, reply or chat message: where it is (server or device), its size and its state. */
public class AttachFileItem implements Parcelable, java.io.Serializable {

    /**
     * Stays 0 unless set by setId or read from a parcel.
     */
    private int id = 0;
    /**
     * String fields start as "", so an item built by the empty constructor returns "" rather than
     * null; a parcel can still restore null if null was written.
     */
    private String atchSrno = "";
    private String fileId = "";
    private String fileName = "";
    private String fileKey = "";
    private String filePath = "";
    private String realPath = "";
    private String fileUri = "";
    private String url = "";
    private String fileDownUrl = "";
    private String downloadPath = "";
    /**
     * Bytes as an int, kept apart from fileSizeText; the two can disagree after setters that write
     * only one of them.
     */
    private int fileSize = 0;
    private String fileSizeText = "";
    private String mimeType = "";
    private String fileMime = "";
    private String fileExtension = "";
    private String fileType = "";
    private String fileDate = "";
    private String fileOwner = "";
    private String fileSrno = "";
    private String fileIdntId = "";
    private String randKey = "";
    private String drmYn = "";
    private String drmMsg = "";
    private String storageType = "";
    private String errorMessage = "";
    /**
     * Defaults to "N" here, but the JSON constructor overwrites it with "" when UPGRADE_YN is
     * absent.
     */
    private String upgradeYn = "N";
    /**
     * All flags default to false; only the JSON constructor presets one of them, staticFile, to
     * true.
     */
    private boolean cloudFile;
    private boolean localFile;
    private boolean staticFile;
    private boolean uploaded;
    private boolean downloaded;
    private boolean photoType;
    private boolean fileThumbnail;

    /**
     * Leaves every field at its default: strings "", upgradeYn "N", numbers 0, flags false.
     */
    public AttachFileItem() {
    }

    /** Reads one record of the server answer. */
    public AttachFileItem(JSONObject json) {
        // optString with "" as fallback means a missing key gives "" rather than throwing.
        atchSrno = json.optString("ATCH_SRNO", "");
        fileId = json.optString("FILE_ID", "");
        fileName = json.optString("FILE_NAME", "");
        fileKey = json.optString("FILE_KEY", "");
        filePath = json.optString("FILE_PATH", "");
        url = json.optString("ATCH_URL", "");
        // downloadPath starts as the same ATCH_URL value; changing url later does not change it.
        downloadPath = url;
        fileDownUrl = json.optString("FILE_DOWN_URL", "");
        // optInt gives 0 when FILE_SIZE is missing or not a number, and also accepts numeric text,
        // so "2048" gives 2048.
        fileSize = json.optInt("FILE_SIZE");
        // The same key read again as text, so both forms of the size come from one value.
        fileSizeText = json.optString("FILE_SIZE", "");
        fileIdntId = json.optString("FILE_IDNT_ID", "");
        randKey = json.optString("RAND_KEY", "");
        drmYn = json.optString("DRM_YN", "");
        drmMsg = json.optString("DRM_MSG", "");
        storageType = json.optString("STRG_TYPE", "");
        errorMessage = json.optString("ERR_MSG", "");
        // An absent UPGRADE_YN gives "", not the field's default "N".
        upgradeYn = json.optString("UPGRADE_YN", "");
        // True only for "Y"; an absent key, "N" or any other value gives false.
        cloudFile = "Y".equals(json.optString("CLOUD_YN"));
        // Anything read from a server record is marked as a server file; setServerFile and
        // setStaticFile change this same flag.
        staticFile = true;
    }

    public String getAttachSrno() {
        return atchSrno;
    }

    public void setUriString(String uri) {
        this.fileUri = uri;
    }

    public void setFileUrl(String url) {
        this.url = url;
    }

    public String getFileUrl() {
        return url;
    }

    public void setDownloadUrl(String url) {
        this.url = url;
    }

    /** Where the file's content comes from: its path, else its URI. */
    public String getSourcePath() {
        // filePath wins unless it is null or ""; then fileUri is returned, even if it is "" as
        // well.
        return TextUtils.isEmpty(filePath) ? fileUri : filePath;
    }

    public void setFileSize(Integer fileSize) {
        // A null Integer is stored as 0 instead of failing on unboxing.
        this.fileSize = fileSize == null ? 0 : fileSize;
    }

    /** The size as text; a numeric text also sets the size in bytes. */
    public void setFileSize(String fileSizeText) {
        this.fileSizeText = fileSizeText;
        // Accepts one to nine digits only, so parseInt cannot overflow: the largest, 999999999, is
        // below Integer.MAX_VALUE. "1024" sets the size to 1024, while "1.2 MB" or "-5" changes
        // only the text.
        if (fileSizeText != null && fileSizeText.matches("\\d{1,9}")) this.fileSize = Integer.parseInt(fileSizeText);
    }

    public void setSize(String fileSizeText) {
        this.fileSizeText = fileSizeText;
    }

    public void setSizeText(String fileSizeText) {
        this.fileSizeText = fileSizeText;
    }

    /**
     * Reads the same field as getFileSize.
     */
    public int getFileLength() {
        return fileSize;
    }

    public void setFileLength(int fileLength) {
        this.fileSize = fileLength;
    }

    public void setLocal(boolean local) {
        this.localFile = local;
    }

    public void setLocalFileYn(String localFileYn) {
        // True only for "Y"; null or any other value gives false.
        this.localFile = "Y".equals(localFileYn);
    }

    /** A file already on the server. */
    public void setServerFile(boolean serverFile) {
        this.staticFile = serverFile;
    }

    public String getErrorMsg() {
        return errorMessage;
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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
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

    public String getRealPath() {
        return realPath;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileDownUrl() {
        return fileDownUrl;
    }

    public void setFileDownUrl(String fileDownUrl) {
        this.fileDownUrl = fileDownUrl;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSizeText() {
        return fileSizeText;
    }

    public void setFileSizeText(String fileSizeText) {
        this.fileSizeText = fileSizeText;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setFileMime(String fileMime) {
        this.fileMime = fileMime;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileDate(String fileDate) {
        this.fileDate = fileDate;
    }

    public void setFileOwner(String fileOwner) {
        this.fileOwner = fileOwner;
    }

    public void setFileSrno(String fileSrno) {
        this.fileSrno = fileSrno;
    }

    public void setFileIdntId(String fileIdntId) {
        this.fileIdntId = fileIdntId;
    }

    public String getRandKey() {
        return randKey;
    }

    public void setRandKey(String randKey) {
        this.randKey = randKey;
    }

    public void setDrmYn(String drmYn) {
        this.drmYn = drmYn;
    }

    public void setDrmMsg(String drmMsg) {
        this.drmMsg = drmMsg;
    }

    public String getStorageType() {
        return storageType;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getUpgradeYn() {
        return upgradeYn;
    }

    public boolean isCloudFile() {
        return cloudFile;
    }

    public void setLocalFile(boolean localFile) {
        this.localFile = localFile;
    }

    public void setStaticFile(boolean staticFile) {
        this.staticFile = staticFile;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setPhotoType(boolean photoType) {
        this.photoType = photoType;
    }

    public void setFileThumbnail(boolean fileThumbnail) {
        this.fileThumbnail = fileThumbnail;
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding, removing or reordering a field in
     * one place without the other shifts every later value.
     */
    protected AttachFileItem(Parcel in) {
        id = in.readInt();
        atchSrno = in.readString();
        fileId = in.readString();
        fileName = in.readString();
        fileKey = in.readString();
        filePath = in.readString();
        realPath = in.readString();
        fileUri = in.readString();
        url = in.readString();
        fileDownUrl = in.readString();
        downloadPath = in.readString();
        fileSize = in.readInt();
        fileSizeText = in.readString();
        mimeType = in.readString();
        fileMime = in.readString();
        fileExtension = in.readString();
        fileType = in.readString();
        fileDate = in.readString();
        fileOwner = in.readString();
        fileSrno = in.readString();
        fileIdntId = in.readString();
        randKey = in.readString();
        drmYn = in.readString();
        drmMsg = in.readString();
        storageType = in.readString();
        errorMessage = in.readString();
        upgradeYn = in.readString();
        // Each boolean travels as one byte: 1 for true and 0 for false, and any non-zero byte
        // reads back as true.
        cloudFile = in.readByte() != 0;
        localFile = in.readByte() != 0;
        staticFile = in.readByte() != 0;
        uploaded = in.readByte() != 0;
        downloaded = in.readByte() != 0;
        photoType = in.readByte() != 0;
        fileThumbnail = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(atchSrno);
        dest.writeString(fileId);
        dest.writeString(fileName);
        dest.writeString(fileKey);
        dest.writeString(filePath);
        dest.writeString(realPath);
        dest.writeString(fileUri);
        dest.writeString(url);
        dest.writeString(fileDownUrl);
        dest.writeString(downloadPath);
        dest.writeInt(fileSize);
        dest.writeString(fileSizeText);
        dest.writeString(mimeType);
        dest.writeString(fileMime);
        dest.writeString(fileExtension);
        dest.writeString(fileType);
        dest.writeString(fileDate);
        dest.writeString(fileOwner);
        dest.writeString(fileSrno);
        dest.writeString(fileIdntId);
        dest.writeString(randKey);
        dest.writeString(drmYn);
        dest.writeString(drmMsg);
        dest.writeString(storageType);
        dest.writeString(errorMessage);
        dest.writeString(upgradeYn);
        dest.writeByte((byte) (cloudFile ? 1 : 0));
        dest.writeByte((byte) (localFile ? 1 : 0));
        dest.writeByte((byte) (staticFile ? 1 : 0));
        dest.writeByte((byte) (uploaded ? 1 : 0));
        dest.writeByte((byte) (downloaded ? 1 : 0));
        dest.writeByte((byte) (photoType ? 1 : 0));
        dest.writeByte((byte) (fileThumbnail ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild items from a Parcel, for example when they are read back from
     * Intent extras.
     */
    public static final Creator<AttachFileItem> CREATOR = new Creator<AttachFileItem>() {
        @Override
        public AttachFileItem createFromParcel(Parcel in) {
            return new AttachFileItem(in);
        }

        @Override
        public AttachFileItem[] newArray(int size) {
            return new AttachFileItem[size];
        }
    };
}
