/*
 * Holds one project file or folder entry as strings, with support for passing it between Android
 * components. The JSON constructors hand the JSON to ReceiveJsonObject and then call parseJson,
 * which copies each upper-case key into its matching field through the inherited getString.
 * Getters and setters expose those fields, and a second set of accessors serves the same data
 * under other names. The two compute results from more than one field. Parcelable support writes
 * and reads the 44 string fields in one fixed order, which must stay the same on both sides.
 */
package com.brilalin.bizplay.collabo.content.gallery.model;

import android.text.TextUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.brilalin.bizplay.collabo.tx.parcelable.ReceiveJsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProjectFileData extends ReceiveJsonObject implements Parcelable {
    /**
     * Every string field starts as "", so an instance built with the no-argument constructor
     * returns "" rather than null from every getter. parseJson and readFromParcel overwrite these
     * defaults with whatever they read.
     */
    private String type = "";
    private String imgSeq = "";
    private String ptlId = "";
    private String chnlId = "";
    private String useInttId = "";
    private String atchSrno = "";
    private String orcpFileNm = "";
    private String strgFileNm = "";
    private String fileStrgPath = "";
    private String fileSize = "";
    private String rgsrId = "";
    private String rgsrNm = "";
    private String rgsnDttm = "";
    private String delDt = "";
    private String randKey = "";
    private String thumImgPath = "";
    private String editorSrno = "";
    private String tblNm = "";
    private String colaboSrno = "";
    private String colaboCommtSrno = "";
    private String otptSqnc = "";
    private String lnkdKey3 = "";
    private String randKey2 = "";
    private String cloudYn = "";
    private String atchUrl = "";
    private String cmnm = "";
    private String dvsnNm = "";
    private String ttl = "";
    private String expryYn = "";
    private String prjAuth = "";
    private String selfYn = "";
    private String mngrDsnc = "";
    private String drmYn = "";
    private String drmMsg = "";
    private String roomChatSrno = "";
    private String nextYn = "";
    private String prevYn = "";
    private String edtrDttm = "";
    private String fileFldSrno = "";
    private String fileFldNm = "";
    private String upFileFldNm = "";
    private String upFileFldSrno = "";
    private String depth = "";
    private String lastFldYn = "";

    /**
     * Filled only through setFlag; neither parseJson nor the parcel methods touch it, so it is
     * false on every freshly parsed or unparcelled instance.
     */
    private boolean flag = false;

    /**
     * Leaves every field at its default. Callers that build entries by hand fill them through the
     * setters.
     */
    public ProjectFileData() {}

    /**
     * parseJson runs only after the superclass constructor has received the object, so the
     * inherited getString calls have data to read. Any exception from either step reaches the
     * caller.
     */
    public ProjectFileData(JSONObject object) throws Exception {
        super(object);
        parseJson();
    }

    /**
     * Same sequence as the JSONObject constructor, with an array handed to the superclass instead.
     */
    public ProjectFileData(JSONArray array) throws Exception {
        super(array);
        parseJson();
    }

    /**
     * Each key fills exactly one field. DRM_MSG is read before DRM_YN, the same order used in the
     * parcel methods. width, height and flag are not set here and keep their current values.
     */
    @Override
    public void parseJson() throws Exception {
        type = getString("TYPE");
        imgSeq = getString("IMG_SEQ");
        ptlId = getString("PTL_ID");
        chnlId = getString("CHNL_ID");
        useInttId = getString("USE_INTT_ID");
        atchSrno = getString("ATCH_SRNO");
        orcpFileNm = getString("ORCP_FILE_NM");
        strgFileNm = getString("STRG_FILE_NM");
        fileStrgPath = getString("FILE_STRG_PATH");
        fileSize = getString("FILE_SIZE");
        rgsrId = getString("RGSR_ID");
        rgsrNm = getString("RGSR_NM");
        rgsnDttm = getString("RGSN_DTTM");
        delDt = getString("DEL_DT");
        randKey = getString("RAND_KEY");
        thumImgPath = getString("THUM_IMG_PATH");
        editorSrno = getString("EDITOR_SRNO");
        tblNm = getString("TBL_NM");
        colaboSrno = getString("COLABO_SRNO");
        colaboCommtSrno = getString("COLABO_COMMT_SRNO");
        otptSqnc = getString("OTPT_SQNC");
        lnkdKey3 = getString("LNKD_KEY3");
        randKey2 = getString("RAND_KEY2");
        cloudYn = getString("CLOUD_YN");
        atchUrl = getString("ATCH_URL");
        cmnm = getString("CMNM");
        dvsnNm = getString("DVSN_NM");
        ttl = getString("TTL");
        expryYn = getString("EXPRY_YN");
        prjAuth = getString("PRJ_AUTH");
        selfYn = getString("SELF_YN");
        mngrDsnc = getString("MNGR_DSNC");
        drmMsg = getString("DRM_MSG");
        drmYn = getString("DRM_YN");
        roomChatSrno = getString("ROOM_CHAT_SRNO");
        nextYn = getString("NEXT_YN");
        prevYn = getString("PREV_YN");
        edtrDttm = getString("EDTR_DTTM");
        fileFldSrno = getString("FILE_FLD_SRNO");
        fileFldNm = getString("FILE_FLD_NM");
        upFileFldNm = getString("UP_FILE_FLD_NM");
        upFileFldSrno = getString("UP_FILE_FLD_SRNO");
        depth = getString("DEPTH");
        lastFldYn = getString("LAST_FLD_YN");
    }

    /**
     * Reads the same field that parseJson fills from UP_FILE_FLD_SRNO; setParentFolderSrno writes
     * it, so the two names always agree.
     */
    public String getParentFolderSrno() {
        return upFileFldSrno;
    }

    public void setParentFolderSrno(String value) {
        this.upFileFldSrno = value;
    }

    /**
     * Backed by upFileFldNm, filled from UP_FILE_FLD_NM.
     */
    public String getParentFolderName() {
        return upFileFldNm;
    }

    public void setParentFolderName(String value) {
        this.upFileFldNm = value;
    }

    public String getFileFldSrno() {
        return fileFldSrno;
    }

    public void setFileFldSrno(String value) {
        this.fileFldSrno = value;
    }

    public String getFileFldNm() {
        return fileFldNm;
    }

    public void setFileFldNm(String value) {
        this.fileFldNm = value;
    }

    /**
     * The gallery adapter compares this value with "Y" to decide whether a tap shows the
     * restriction screen instead of the file.
     */
    public String getExpryYn() {
        return expryYn;
    }

    public void setExpryYn(String value) {
        this.expryYn = value;
    }

    public String getEdtrDttm() {
        return edtrDttm;
    }

    public void setEdtrDttm(String value) {
        this.edtrDttm = value;
    }

    public String getNextYn() {
        return nextYn;
    }

    public void setNextYn(String value) {
        this.nextYn = value;
    }

    public String getRoomChatSrno() {
        return roomChatSrno;
    }

    public void setRoomChatSrno(String value) {
        this.roomChatSrno = value;
    }

    public String getPrevYn() {
        return prevYn;
    }

    public void setPrevYn(String value) {
        this.prevYn = value;
    }

    public String getDrmYn() {
        return drmYn;
    }

    public void setDrmYn(String value) {
        this.drmYn = value;
    }

    public String getDrmMsg() {
        return drmMsg;
    }

    public void setDrmMsg(String value) {
        this.drmMsg = value;
    }

    public String getSelfYn() {
        return selfYn;
    }

    public void setSelfYn(String value) {
        this.selfYn = value;
    }

    public String getRgsnDttm() {
        return rgsnDttm;
    }

    public void setRgsnDttm(String value) {
        this.rgsnDttm = value;
    }

    public String getRgsrId() {
        return rgsrId;
    }

    public void setRgsrId(String value) {
        this.rgsrId = value;
    }

    public String getRgsrNm() {
        return rgsrNm;
    }

    public void setRgsrNm(String value) {
        this.rgsrNm = value;
    }

    public String getFileStrgPath() {
        return fileStrgPath;
    }

    public void setFileStrgPath(String value) {
        this.fileStrgPath = value;
    }

    public String getFileSize() { return fileSize; }

    public void setFileSize(String value) {
        this.fileSize = value;
    }

    public String getThumImgPath() {
        return thumImgPath;
    }

    public void setThumImgPath(String value) {
        this.thumImgPath = value;
    }

    public String getMngrDsnc() {
        return mngrDsnc;
    }

    public void setMngrDsnc(String value) {
        this.mngrDsnc = value;
    }

    public String getPrjAuth() {
        return prjAuth;
    }

    public void setPrjAuth(String value) {
        this.prjAuth = value;
    }

    public String getDvsnNm() {
        return dvsnNm;
    }

    public void setDvsnNm(String value) {
        this.dvsnNm = value;
    }

    public String getTtl() {
        return ttl;
    }

    public String getCmnm() {
        return cmnm;
    }

    public void setCmnm(String value) {
        this.cmnm = value;
    }

    public void setTtl(String value) {
        this.ttl = value;
    }

    public String getAtchUrl() {
        return atchUrl;
    }

    public void setAtchUrl(String value) {
        this.atchUrl = value;
    }

    public String getCloudYn() {
        return cloudYn;
    }

    public void setCloudYn(String value) {
        this.cloudYn = value;
    }

    public String getChnlId() {
        return chnlId;
    }

    public void setChnlId(String value) {
        this.chnlId = value;
    }

    public String getUseInttId() {
        return useInttId;
    }

    public void setUseInttId(String value) {
        this.useInttId = value;
    }

    public String getAtchSrno() {
        return atchSrno;
    }

    public void setAtchSrno(String value) {
        this.atchSrno = value;
    }

    public String getTblNm() {
        return tblNm;
    }

    public void setTblNm(String value) {
        this.tblNm = value;
    }

    public String getPtlId() {
        return ptlId;
    }

    public void setPtlId(String value) {
        this.ptlId = value;
    }

    public String getOrcpFileNm() {
        return orcpFileNm;
    }

    public void setOrcpFileNm(String value) {
        this.orcpFileNm = value;
    }

    public String getOtptSqnc() {
        return otptSqnc;
    }

    public void setOtptSqnc(String value) {
        this.otptSqnc = value;
    }

    public String getStrgFileNm() {
        return strgFileNm;
    }

    public void setStrgFileNm(String value) {
        this.strgFileNm = value;
    }

    public String getColaboCommtSrno() {
        return colaboCommtSrno;
    }

    public void setColaboCommtSrno(String value) {
        this.colaboCommtSrno = value;
    }

    public String getColaboSrno() {
        return colaboSrno;
    }

    public void setColaboSrno(String value) {
        this.colaboSrno = value;
    }

    public String getDelDt() {
        return delDt;
    }

    public void setDelDt(String value) {
        this.delDt = value;
    }

    public String getLnkdKey3() {
        return lnkdKey3;
    }

    public void setLnkdKey3(String value) {
        this.lnkdKey3 = value;
    }

    public String getRandKey() {
        return randKey;
    }

    public void setRandKey(String value) {
        this.randKey = value;
    }

    public String getRandKey2() {
        return randKey2;
    }

    public void setRandKey2(String value) {
        this.randKey2 = value;
    }

    public String getImgSeq() {
        return imgSeq;
    }

    public void setImgSeq(String value) {
        this.imgSeq = value;
    }

    public String getEditorSrno() {
        return editorSrno;
    }

    public void setEditorSrno(String value) {
        this.editorSrno = value;
    }

    public String getDepth() {
        return depth;
    }

    public void setDepth(String value) {
        this.depth = value;
    }

    public String getLastFldYn() {
        return lastFldYn;
    }

    public void setLastFldYn(String value) {
        this.lastFldYn = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    /**
     * The only way to change flag; it is not saved in the parcel, so it must be set again after an
     * entry is unparcelled.
     */
    public void setFlag(boolean value) {
        this.flag = value;
    }

    public boolean getFlag() {
        return this.flag;
    }

    // The names the picture viewer, the post/chat screens and CommonUtil call these fields by: each reads or
    // writes the server field above that holds it. Width and height (pixels) come from a picked photo only.
    private int width;
    private int height;

    public String getFileName() { return orcpFileNm; }
    public void setFileName(String value) { orcpFileNm = value; }
    public String getFilePath() { return fileStrgPath; }
    public void setFilePath(String value) { fileStrgPath = value; }
    /**
     * Prefers atchUrl and falls back to the stored path when atchUrl is null or empty. For
     * example, atchUrl "" with fileStrgPath "/f/a.png" returns "/f/a.png".
     */
    public String getFileUrl() { return TextUtils.isEmpty(atchUrl) ? fileStrgPath : atchUrl; }
    public String getFileKey() { return randKey; }
    public String getFileSizeText() { return fileSize; }
    /**
     * Returns atchUrl only when cloudYn is exactly "Y", otherwise "". A lower-case "y" or a null
     * cloudYn also gives "", and calling equals on the literal keeps a null from throwing.
     */
    public String getStorageType() { return "Y".equals(cloudYn) ? atchUrl : ""; }
    public String getFileIdntId() { return randKey2; }
    public String getImgPath() { return thumImgPath; }
    /**
     * getFileSrno and getFileId both return atchSrno, so setting that one field changes both.
     */
    public String getFileSrno() { return atchSrno; }
    public String getFileId() { return atchSrno; }
    /**
     * Trims atchSrno and parses it as an int. For example, " 42 " gives 42. Text that is not a
     * number, an empty string, or a value beyond the int range such as "99999999999" makes
     * parseInt throw, and the method returns 0.
     */
    public int getId() {
        try {
            return Integer.parseInt(atchSrno.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
    /**
     * Writes the number back as text, so setId(42) followed by getId() returns 42 and getFileId()
     * returns "42".
     */
    public void setId(int value) { atchSrno = String.valueOf(value); }
    public String getFileDate() { return rgsnDttm; }
    public String getFileOwner() { return rgsrNm; }
    public String getFileType() { return type; }
    public void setFileType(String value) { type = value; }
    public String getProjectSrno() { return colaboSrno; }
    public String getPostSrno() { return colaboCommtSrno; }
    /**
     * These four map onto drmYn, selfYn, mngrDsnc and expryYn in that order; they read the same
     * fields as the plain getters.
     */
    public String getDownloadRestrictYn() { return drmYn; }
    public String getWriterYn() { return selfYn; }
    public String getAdminYn() { return mngrDsnc; }
    public String getLimitYn() { return expryYn; }
    /**
     * width and height are not saved in the parcel, so after a round trip both are 0 until set
     * again.
     */
    public int getWidth() { return width; }
    public void setWidth(int value) { width = value; }
    public int getHeight() { return height; }
    public void setHeight(int value) { height = value; }

    /*
     * Parcelable
     */
    public static final Creator<ProjectFileData> CREATOR = new Creator<ProjectFileData>() {

        @Override
        public ProjectFileData createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which fills the fields by reading the parcel
            // in writeToParcel's order.
            return new ProjectFileData(in);
        }

        @Override
        public ProjectFileData[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new ProjectFileData[size];
        }
    };

    public static Parcelable.Creator<ProjectFileData> getCreator() {
        // Returns the same shared CREATOR instance on every call.
        return CREATOR;
    }

    /**
     * Does not pass through the JSON constructors, so parseJson is not called; every field comes
     * from the parcel alone.
     */
    protected ProjectFileData(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.type);
        dest.writeString(this.imgSeq);
        dest.writeString(this.ptlId);
        dest.writeString(this.chnlId);
        dest.writeString(this.useInttId);
        dest.writeString(this.atchSrno);
        dest.writeString(this.orcpFileNm);
        dest.writeString(this.strgFileNm);
        dest.writeString(this.fileStrgPath);
        dest.writeString(this.fileSize);
        dest.writeString(this.rgsrId);
        dest.writeString(this.rgsrNm);
        dest.writeString(this.rgsnDttm);
        dest.writeString(this.delDt);
        dest.writeString(this.randKey);
        dest.writeString(this.thumImgPath);
        dest.writeString(this.editorSrno);
        dest.writeString(this.tblNm);
        dest.writeString(this.colaboSrno);
        dest.writeString(this.colaboCommtSrno);
        dest.writeString(this.otptSqnc);
        dest.writeString(this.lnkdKey3);
        dest.writeString(this.randKey2);
        dest.writeString(this.cloudYn);
        dest.writeString(this.atchUrl);
        dest.writeString(this.cmnm);
        dest.writeString(this.dvsnNm);
        dest.writeString(this.ttl);
        dest.writeString(this.expryYn);
        dest.writeString(this.prjAuth);
        dest.writeString(this.selfYn);
        dest.writeString(this.mngrDsnc);
        // drmMsg comes before drmYn here and also in readFromParcel. Swapping only one side would
        // exchange the two values after a round trip.
        dest.writeString(this.drmMsg);
        dest.writeString(this.drmYn);
        dest.writeString(this.roomChatSrno);
        dest.writeString(this.nextYn);
        dest.writeString(this.prevYn);
        dest.writeString(this.edtrDttm);
        dest.writeString(this.fileFldSrno);
        dest.writeString(this.fileFldNm);
        dest.writeString(this.upFileFldNm);
        dest.writeString(this.upFileFldSrno);
        dest.writeString(this.depth);
        dest.writeString(this.lastFldYn);
    }

    /**
     * Mirrors writeToParcel line for line. A field that was null when written comes back as null,
     * not as the "" default.
     */
    private void readFromParcel(Parcel in) {

        this.type = in.readString();
        this.imgSeq = in.readString();
        this.ptlId = in.readString();
        this.chnlId = in.readString();
        this.useInttId = in.readString();
        this.atchSrno = in.readString();
        this.orcpFileNm = in.readString();
        this.strgFileNm = in.readString();
        this.fileStrgPath = in.readString();
        this.fileSize = in.readString();
        this.rgsrId = in.readString();
        this.rgsrNm = in.readString();
        this.rgsnDttm = in.readString();
        this.delDt = in.readString();
        this.randKey = in.readString();
        this.thumImgPath = in.readString();
        this.editorSrno = in.readString();
        this.tblNm = in.readString();
        this.colaboSrno = in.readString();
        this.colaboCommtSrno = in.readString();
        this.otptSqnc = in.readString();
        this.lnkdKey3 = in.readString();
        this.randKey2 = in.readString();
        this.cloudYn = in.readString();
        this.atchUrl = in.readString();
        this.cmnm = in.readString();
        this.dvsnNm = in.readString();
        this.ttl = in.readString();
        this.expryYn = in.readString();
        this.prjAuth = in.readString();
        this.selfYn = in.readString();
        this.mngrDsnc = in.readString();
        this.drmMsg = in.readString();
        this.drmYn = in.readString();
        this.roomChatSrno = in.readString();
        this.nextYn = in.readString();
        this.prevYn = in.readString();
        this.edtrDttm = in.readString();
        this.fileFldSrno = in.readString();
        this.fileFldNm = in.readString();
        this.upFileFldNm = in.readString();
        this.upFileFldSrno = in.readString();
        this.depth = in.readString();
        this.lastFldYn = in.readString();
    }
}
