/*
 * Gives typed access to pinned-post rows. The constructor declares seven fields, takes its tx
 * number from the caller and hands the record object to initRecvMessage. Each getter returns the
 * string under its field's id through getString, so every value arrives as text, including the
 * serial numbers, PER_RT and AUTH_YN.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Pinned-post rows of a project, read as a cursor.
 */
public class TX_COLABO2_PIN_REC extends TxMessage {
    private int colaboSrnoIndex;
    private int commentSrnoIndex;
    private int titleIndex;
    private int tempGbIndex;
    private int tempNmIndex;
    private int perRtIndex;
    private int authYnIndex;

    public TX_COLABO2_PIN_REC(Context context, Object obj, String id) throws Exception {
        super();
        // No constant is set here; mTxNo is whatever id the caller passes. This matches how
        // TX_COLABO2_INVT_R002_RES passes its own tx number to its row class.
        mTxNo = id;
        mLayout = new TxRecord();

        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));
        commentSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "게시물 일련번호"));
        titleIndex = mLayout.addField(new TxField("TITLE", "TITLE"));
        tempGbIndex = mLayout.addField(new TxField("TEMP_GB", "TEMP_GB"));
        tempNmIndex = mLayout.addField(new TxField("TEMP_NM", "TEMP_NM"));
        perRtIndex = mLayout.addField(new TxField("PER_RT", "PER_RT"));
        authYnIndex = mLayout.addField(new TxField("AUTH_YN", "AUTH_YN"));

        super.initRecvMessage(context, obj, id);
    }

    public String getColaboSrno() throws JSONException, Exception {
        return getString(mLayout.getField(colaboSrnoIndex).getId());}

    public String getCommentSrno() throws JSONException, Exception {
        return getString(mLayout.getField(commentSrnoIndex).getId());}

    public String getTitle() throws JSONException, Exception {
        return getString(mLayout.getField(titleIndex).getId());}

    public String getTempGb() throws JSONException, Exception {
        return getString(mLayout.getField(tempGbIndex).getId());}

    public String getTempNm() throws JSONException, Exception {
        return getString(mLayout.getField(tempNmIndex).getId());}

    /**
     * PER_RT comes back as text, so parse it before any arithmetic.
     */
    public String getPerRt() throws JSONException, Exception {
        return getString(mLayout.getField(perRtIndex).getId());}

    /**
     * AUTH_YN is likewise a String; compare it as text rather than treating it as a boolean.
     */
    public String getAuthYn() throws JSONException, Exception {
        return getString(mLayout.getField(authYnIndex).getId());}
}
