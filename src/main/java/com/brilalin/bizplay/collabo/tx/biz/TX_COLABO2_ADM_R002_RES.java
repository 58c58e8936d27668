/*
 * Reads the COLABO2_ADM_R002 answer into seven string fields of one notice: an id, a hide flag, a
 * title, content, a link's text and URL, and an image URL. Each getter returns the value stored
 * under its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to COLABO2_ADM_R002: the notice shown on the project list.
 */
public class TX_COLABO2_ADM_R002_RES extends TxMessage {
    private int noticeIdIndex;
    private int hideYnIndex;
    private int titleIndex;
    private int contentIndex;
    private int linkTextIndex;
    private int linkUrlIndex;
    private int imageUrlIndex;

    /**
     * mTxNo is fixed to COLABO2_ADM_R002 whatever id is passed; id goes only to initRecvMessage.
     */
    public TX_COLABO2_ADM_R002_RES(Activity activity, Object obj, String id) throws Exception {
        super();
        mTxNo = "COLABO2_ADM_R002";
        mLayout = new TxRecord();

        // Fields are registered before initRecvMessage runs; each stored index is what the
        // matching getter later hands to getField.
        noticeIdIndex = mLayout.addField(new TxField("NOTICE_ID", "NOTICE_ID"));
        hideYnIndex = mLayout.addField(new TxField("HIDE_YN", "HIDE_YN"));
        titleIndex = mLayout.addField(new TxField("TITLE", "TITLE"));
        contentIndex = mLayout.addField(new TxField("CONTENT", "CONTENT"));
        linkTextIndex = mLayout.addField(new TxField("LINK_TEXT", "LINK_TEXT"));
        linkUrlIndex = mLayout.addField(new TxField("LINK_URL", "LINK_URL"));
        imageUrlIndex = mLayout.addField(new TxField("IMAGE_URL", "IMAGE_URL"));

        super.initRecvMessage(activity, obj, id);
    }

    public String getNoticeId() throws JSONException, Exception {
        return getString(mLayout.getField(noticeIdIndex).getId());}

    /**
     * Returned as the raw string; no Y/N check is made here, so callers compare the value
     * themselves.
     */
    public String getHideYn() throws JSONException, Exception {
        return getString(mLayout.getField(hideYnIndex).getId());}

    public String getTitle() throws JSONException, Exception {
        return getString(mLayout.getField(titleIndex).getId());}

    public String getContent() throws JSONException, Exception {
        return getString(mLayout.getField(contentIndex).getId());}

    public String getLinkText() throws JSONException, Exception {
        return getString(mLayout.getField(linkTextIndex).getId());}

    public String getLinkUrl() throws JSONException, Exception {
        return getString(mLayout.getField(linkUrlIndex).getId());}

    public String getImageUrl() throws JSONException, Exception {
        return getString(mLayout.getField(imageUrlIndex).getId());}
}
