/*
 * Holds one attached picture's server record as strings plus its pixel size, and can be built from
 * a JSON object or from a Parcel. The JSON constructor reads each key with a fallback, so a
 * missing key leaves "" in the text fields and 0 in the width and height. writeToParcel and the
 * Parcel constructor move the same eleven values in one fixed order, so the item can pass between
 * Android components. No method changes the fields after construction.
 */
package com.brilalin.bizplay.collabo.adapter.item;

import android.os.Parcel;
import android.os.Parcelable;
import org.json.JSONObject;

/** A picture attached to a post or reply, as the server lists it (IMG_ATCH_REC). */
public class AttachImageFileItem implements Parcelable {

    private String atchSrno = "";
    private String orcpFileNm = "";
    private String fileStrgPath = "";
    private String thumImgPath = "";
    private String fileSize = "";
    private String fileKey = "";
    private String expryYn = "";
    private String restrictYn = "";
    private String outputSequence = "";
    /**
     * Pixel size as the server reports it; a record without WIDTH or HEIGHT gives 0 here rather
     * than an error.
     */
    private int imageWidth;
    private int imageHeight;

    /** Reads one record of the server answer. */
    public AttachImageFileItem(JSONObject json) {
        atchSrno = json.optString("ATCH_SRNO", "");
        orcpFileNm = json.optString("ORCP_FILE_NM", "");
        fileStrgPath = json.optString("FILE_STRG_PATH", "");
        thumImgPath = json.optString("THUM_IMG_PATH", "");
        // Kept as text: optString turns a numeric FILE_SIZE such as 2048 into "2048".
        fileSize = json.optString("FILE_SIZE", "");
        // Filled from the RAND_KEY key and returned by getFileKey.
        fileKey = json.optString("RAND_KEY", "");
        expryYn = json.optString("EXPRY_YN", "");
        restrictYn = json.optString("RESTRICT_YN", "");
        outputSequence = json.optString("OTPT_SQNC", "");
        imageWidth = json.optInt("WIDTH");
        imageHeight = json.optInt("HEIGHT");

    }

    /**
     * getFileName and getOrgFileName both return the ORCP_FILE_NM value, and getFilePath and
     * getImageUrl both return FILE_STRG_PATH, so either name gives the same result.
     */
    public String getFileName() {
        return orcpFileNm;
    }

    public String getOrgFileName() {
        return orcpFileNm;
    }

    public String getFilePath() {
        return fileStrgPath;
    }

    public String getImageUrl() {
        return fileStrgPath;
    }

    public String getThumbnailUrl() {
        return thumImgPath;
    }

    public String getAtchSrno() {
        return atchSrno;
    }

    public String getOrcpFileNm() {
        return orcpFileNm;
    }

    public String getFileStrgPath() {
        return fileStrgPath;
    }

    public String getThumImgPath() {
        return thumImgPath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getExpryYn() {
        return expryYn;
    }

    public String getRestrictYn() {
        return restrictYn;
    }

    public String getOutputSequence() {
        return outputSequence;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * Reads in exactly the order writeToParcel writes: nine strings, then width, then height. A
     * field added on only one side shifts every later value into the wrong field.
     */
    protected AttachImageFileItem(Parcel in) {
        atchSrno = in.readString();
        orcpFileNm = in.readString();
        fileStrgPath = in.readString();
        thumImgPath = in.readString();
        fileSize = in.readString();
        fileKey = in.readString();
        expryYn = in.readString();
        restrictYn = in.readString();
        outputSequence = in.readString();
        imageWidth = in.readInt();
        imageHeight = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(atchSrno);
        dest.writeString(orcpFileNm);
        dest.writeString(fileStrgPath);
        dest.writeString(thumImgPath);
        dest.writeString(fileSize);
        dest.writeString(fileKey);
        dest.writeString(expryYn);
        dest.writeString(restrictYn);
        dest.writeString(outputSequence);
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild items, and arrays of items, from a Parcel.
     */
    public static final Creator<AttachImageFileItem> CREATOR = new Creator<AttachImageFileItem>() {
        @Override
        public AttachImageFileItem createFromParcel(Parcel in) {
            return new AttachImageFileItem(in);
        }

        @Override
        public AttachImageFileItem[] newArray(int size) {
            return new AttachImageFileItem[size];
        }
    };
}
