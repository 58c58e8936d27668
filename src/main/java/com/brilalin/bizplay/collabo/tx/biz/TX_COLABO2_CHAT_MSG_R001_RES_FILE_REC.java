/*
 * Wraps a raw file record given to the constructor and reads eight string values per file: name,
 * extension, MIME type, size, path, thumbnail, owner and date. The transaction code comes from the
 * id argument rather than a fixed literal. The raw object goes to initRecvMessage after the eight
 * fields are declared. Each getter turns the index kept at construction into a field id and reads
 * it with getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * File rows of a chat message, read as a cursor.
 */
public class TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC extends TxMessage {
    private int fileNameIndex;
    private int fileExtensionIndex;
    private int fileMimeIndex;
    private int fileSizeIndex;
    private int filePathIndex;
    private int fileThumbnailIndex;
    private int fileOwnerIndex;
    private int fileDateIndex;

    public TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC(Context context, Object obj, String id) throws Exception {
        super();
        // mTxNo is whatever id the caller passes; nothing in this class fixes it.
        mTxNo = id;
        mLayout = new TxRecord();

        fileNameIndex = mLayout.addField(new TxField("FILE_NAME", "FILE_NAME"));
        fileExtensionIndex = mLayout.addField(new TxField("FILE_EXTENSION", "FILE_EXTENSION"));
        fileMimeIndex = mLayout.addField(new TxField("FILE_MIME", "FILE_MIME"));
        // FILE_SIZE is read as a String, so a size of 2048 comes back as "2048" and must be parsed
        // before any arithmetic.
        fileSizeIndex = mLayout.addField(new TxField("FILE_SIZE", "FILE_SIZE"));
        filePathIndex = mLayout.addField(new TxField("FILE_PATH", "FILE_PATH"));
        fileThumbnailIndex = mLayout.addField(new TxField("FILE_THUMBNAIL", "FILE_THUMBNAIL"));
        fileOwnerIndex = mLayout.addField(new TxField("FILE_OWNER", "FILE_OWNER"));
        fileDateIndex = mLayout.addField(new TxField("FILE_DATE", "FILE_DATE"));

        super.initRecvMessage(context, obj, id);
    }

    public String getFileName() throws JSONException, Exception {
        return getString(mLayout.getField(fileNameIndex).getId());}

    public String getFileExtension() throws JSONException, Exception {
        return getString(mLayout.getField(fileExtensionIndex).getId());}

    public String getFileMime() throws JSONException, Exception {
        return getString(mLayout.getField(fileMimeIndex).getId());}

    public String getFileSize() throws JSONException, Exception {
        return getString(mLayout.getField(fileSizeIndex).getId());}

    public String getFilePath() throws JSONException, Exception {
        return getString(mLayout.getField(filePathIndex).getId());}

    public String getFileThumbnail() throws JSONException, Exception {
        return getString(mLayout.getField(fileThumbnailIndex).getId());}

    public String getFileOwner() throws JSONException, Exception {
        return getString(mLayout.getField(fileOwnerIndex).getId());}

    /**
     * The date is returned as a String; no parsing or time zone handling happens here.
     */
    public String getFileDate() throws JSONException, Exception {
        return getString(mLayout.getField(fileDateIndex).getId());}
}
