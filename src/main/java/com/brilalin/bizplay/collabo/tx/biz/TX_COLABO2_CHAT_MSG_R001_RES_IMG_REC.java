/*
 * Wraps a raw image record and reads eleven string values per image, from ATCH_SRNO to EXPRY_YN.
 * The eleven fields are added to the layout before initRecvMessage receives the raw object and the
 * caller's id, which also becomes mTxNo. Each getter turns its stored index into a field id and
 * reads the value with getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Image rows of a chat message, read as a cursor.
 */
public class TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC extends TxMessage {
    private int atchSrnoIndex;
    private int orcpFileNmIndex;
    private int fileSizeIndex;
    private int fileStrgPathIndex;
    private int atchUrlIndex;
    private int thumImgPathIndex;
    private int widthIndex;
    private int heightIndex;
    private int otptSqncIndex;
    private int cloudYnIndex;
    private int expryYnIndex;

    public TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC(Context context, Object obj, String id) throws Exception {
        super();
        mTxNo = id;
        mLayout = new TxRecord();

        atchSrnoIndex = mLayout.addField(new TxField("ATCH_SRNO", "ATCH_SRNO"));
        orcpFileNmIndex = mLayout.addField(new TxField("ORCP_FILE_NM", "ORCP_FILE_NM"));
        // FILE_SIZE also appears in the file-row class. Each class builds its own TxRecord, so the
        // two layouts do not affect each other.
        fileSizeIndex = mLayout.addField(new TxField("FILE_SIZE", "FILE_SIZE"));
        fileStrgPathIndex = mLayout.addField(new TxField("FILE_STRG_PATH", "FILE_STRG_PATH"));
        atchUrlIndex = mLayout.addField(new TxField("ATCH_URL", "ATCH_URL"));
        thumImgPathIndex = mLayout.addField(new TxField("THUM_IMG_PATH", "THUM_IMG_PATH"));
        // WIDTH and HEIGHT come back as Strings. An image 640 wide and 480 high gives "640" and
        // "480", which the caller must parse before using them as numbers.
        widthIndex = mLayout.addField(new TxField("WIDTH", "WIDTH"));
        heightIndex = mLayout.addField(new TxField("HEIGHT", "HEIGHT"));
        // OTPT_SQNC is text as well, and sorting it as text would put "10" before "9". Parse it
        // first if order matters.
        otptSqncIndex = mLayout.addField(new TxField("OTPT_SQNC", "OTPT_SQNC"));
        // CLOUD_YN and EXPRY_YN are independent flags; this class does not relate them.
        cloudYnIndex = mLayout.addField(new TxField("CLOUD_YN", "CLOUD_YN"));
        expryYnIndex = mLayout.addField(new TxField("EXPRY_YN", "EXPRY_YN"));

        super.initRecvMessage(context, obj, id);
    }

    public String getAtchSrno() throws JSONException, Exception {
        return getString(mLayout.getField(atchSrnoIndex).getId());}

    public String getOrcpFileNm() throws JSONException, Exception {
        return getString(mLayout.getField(orcpFileNmIndex).getId());}

    public String getFileSize() throws JSONException, Exception {
        return getString(mLayout.getField(fileSizeIndex).getId());}

    public String getFileStrgPath() throws JSONException, Exception {
        return getString(mLayout.getField(fileStrgPathIndex).getId());}

    public String getAtchUrl() throws JSONException, Exception {
        return getString(mLayout.getField(atchUrlIndex).getId());}

    public String getThumImgPath() throws JSONException, Exception {
        return getString(mLayout.getField(thumImgPathIndex).getId());}

    public String getWidth() throws JSONException, Exception {
        return getString(mLayout.getField(widthIndex).getId());}

    public String getHeight() throws JSONException, Exception {
        return getString(mLayout.getField(heightIndex).getId());}

    public String getOtptSqnc() throws JSONException, Exception {
        return getString(mLayout.getField(otptSqncIndex).getId());}

    public String getCloudYn() throws JSONException, Exception {
        return getString(mLayout.getField(cloudYnIndex).getId());}

    public String getExpryYn() throws JSONException, Exception {
        return getString(mLayout.getField(expryYnIndex).getId());}
}
