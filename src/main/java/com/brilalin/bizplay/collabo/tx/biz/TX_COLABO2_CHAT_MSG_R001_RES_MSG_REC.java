/*
 * Describes one chat message record in a COLABO2_CHAT_MSG_R001 response and gives typed access to
 * its columns. The constructor registers thirty-nine fields in a new mLayout, keeping the index
 * each addField call returns, and only then hands the received object and id to initRecvMessage.
 * Each string getter turns its stored index back into a field through mLayout, takes that field's
 * id and returns getString for it. Two getters instead fetch nested IMG_REC and FILE_REC values
 * with getRecord and wrap them in their own reader classes, passing on this message's mContext and
 * mTxNo. The index fields are written once, in the constructor, and only read afterwards.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Message rows of COLABO2_CHAT_MSG_R001, read as a cursor.
 */
public class TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC extends TxMessage {
    /**
     * Each index field holds what mLayout.addField returned for its column and is read by the
     * matching getter. Adding a column therefore needs three things to stay in step: a field here,
     * an addField line in the constructor and a getter.
     */
    private int roomSrnoIndex;
    private int roomChatSrnoIndex;
    private int msgGbIndex;
    private int cntnIndex;
    private int convtCntnIndex;
    private int convtDttmIndex;
    private int longYnIndex;
    private int emotiPathIndex;
    private int objCntsNmIndex;
    private int rgsnDttmIndex;
    private int rgsrIdIndex;
    private int rgsrNmIndex;
    private int rgsrUseInttIdIndex;
    private int rgsrCorpNmIndex;
    private int rgsrDvsnNmIndex;
    private int jbclNmIndex;
    private int prflPhtgIndex;
    private int notReadCntIndex;
    private int selfReadYnIndex;
    private int bombYnIndex;
    private int bombTimerIndex;
    private int vcSrnoIndex;
    private int chatPreviewGbIndex;
    private int chatPreviewTypeIndex;
    private int chatPreviewTtlIndex;
    private int chatPreviewCntnIndex;
    private int chatPreviewImgIndex;
    private int chatPreviewLinkIndex;
    private int chatPreviewVideoIndex;
    private int previewGbIndex;
    private int previewTypeIndex;
    private int previewTtlIndex;
    private int previewCntnIndex;
    private int previewImgIndex;
    private int previewLinkIndex;
    private int previewVideoIndex;
    private int chatbotMessageIndex;
    private int imgRecIndex;
    private int fileRecIndex;

    /**
     * Unlike the top-level response classes, this takes its transaction id from the caller, so
     * whatever id is passed becomes mTxNo. The nested IMG_REC and FILE_REC wrappers below are
     * given mTxNo in the same way.
     */
    public TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC(Context context, Object obj, String id) throws Exception {
        super();
        mTxNo = id;
        // A fresh TxRecord for each instance, so the stored indexes only ever refer to this
        // message's own layout.
        mLayout = new TxRecord();

        // Registration order decides which index each getter uses. The second TxField argument is
        // Korean text for some columns and a copy of the key for the rest.
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        roomChatSrnoIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "대화 일련번호"));
        msgGbIndex = mLayout.addField(new TxField("MSG_GB", "메시지 구분"));
        cntnIndex = mLayout.addField(new TxField("CNTN", "내용"));
        convtCntnIndex = mLayout.addField(new TxField("CONVT_CNTN", "CONVT_CNTN"));
        convtDttmIndex = mLayout.addField(new TxField("CONVT_DTTM", "CONVT_DTTM"));
        longYnIndex = mLayout.addField(new TxField("LONG_YN", "LONG_YN"));
        emotiPathIndex = mLayout.addField(new TxField("EMOTI_PATH", "EMOTI_PATH"));
        objCntsNmIndex = mLayout.addField(new TxField("OBJ_CNTS_NM", "OBJ_CNTS_NM"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        rgsrIdIndex = mLayout.addField(new TxField("RGSR_ID", "RGSR_ID"));
        rgsrNmIndex = mLayout.addField(new TxField("RGSR_NM", "RGSR_NM"));
        rgsrUseInttIdIndex = mLayout.addField(new TxField("RGSR_USE_INTT_ID", "RGSR_USE_INTT_ID"));
        rgsrCorpNmIndex = mLayout.addField(new TxField("RGSR_CORP_NM", "RGSR_CORP_NM"));
        rgsrDvsnNmIndex = mLayout.addField(new TxField("RGSR_DVSN_NM", "RGSR_DVSN_NM"));
        jbclNmIndex = mLayout.addField(new TxField("JBCL_NM", "JBCL_NM"));
        prflPhtgIndex = mLayout.addField(new TxField("PRFL_PHTG", "PRFL_PHTG"));
        notReadCntIndex = mLayout.addField(new TxField("NOT_READ_CNT", "NOT_READ_CNT"));
        selfReadYnIndex = mLayout.addField(new TxField("SELF_READ_YN", "SELF_READ_YN"));
        bombYnIndex = mLayout.addField(new TxField("BOMB_YN", "BOMB_YN"));
        bombTimerIndex = mLayout.addField(new TxField("BOMB_TIMER", "BOMB_TIMER"));
        vcSrnoIndex = mLayout.addField(new TxField("VC_SRNO", "VC_SRNO"));
        // CHAT_PREVIEW_* and PREVIEW_* are two separate sets of seven keys, each read by its own
        // getters. TX_COLABO2_CHAT_MSG_U001_REQ writes only the PREVIEW_* set.
        chatPreviewGbIndex = mLayout.addField(new TxField("CHAT_PREVIEW_GB", "CHAT_PREVIEW_GB"));
        chatPreviewTypeIndex = mLayout.addField(new TxField("CHAT_PREVIEW_TYPE", "CHAT_PREVIEW_TYPE"));
        chatPreviewTtlIndex = mLayout.addField(new TxField("CHAT_PREVIEW_TTL", "CHAT_PREVIEW_TTL"));
        chatPreviewCntnIndex = mLayout.addField(new TxField("CHAT_PREVIEW_CNTN", "CHAT_PREVIEW_CNTN"));
        chatPreviewImgIndex = mLayout.addField(new TxField("CHAT_PREVIEW_IMG", "CHAT_PREVIEW_IMG"));
        chatPreviewLinkIndex = mLayout.addField(new TxField("CHAT_PREVIEW_LINK", "CHAT_PREVIEW_LINK"));
        chatPreviewVideoIndex = mLayout.addField(new TxField("CHAT_PREVIEW_VIDEO", "CHAT_PREVIEW_VIDEO"));
        previewGbIndex = mLayout.addField(new TxField("PREVIEW_GB", "PREVIEW_GB"));
        previewTypeIndex = mLayout.addField(new TxField("PREVIEW_TYPE", "PREVIEW_TYPE"));
        previewTtlIndex = mLayout.addField(new TxField("PREVIEW_TTL", "PREVIEW_TTL"));
        previewCntnIndex = mLayout.addField(new TxField("PREVIEW_CNTN", "PREVIEW_CNTN"));
        previewImgIndex = mLayout.addField(new TxField("PREVIEW_IMG", "PREVIEW_IMG"));
        previewLinkIndex = mLayout.addField(new TxField("PREVIEW_LINK", "PREVIEW_LINK"));
        previewVideoIndex = mLayout.addField(new TxField("PREVIEW_VIDEO", "PREVIEW_VIDEO"));
        chatbotMessageIndex = mLayout.addField(new TxField("CHATBOT_MESSAGE", "CHATBOT_MESSAGE"));
        // IMG_REC and FILE_REC are registered like the string columns, but getImgRec and
        // getFileRec read them through getRecord rather than getString.
        imgRecIndex = mLayout.addField(new TxField("IMG_REC", "IMG_REC"));
        fileRecIndex = mLayout.addField(new TxField("FILE_REC", "FILE_REC"));

        // Called last, after every field is registered, so mLayout is complete by the time the
        // base class receives obj and id.
        super.initRecvMessage(context, obj, id);
    }

    /**
     * Each string getter follows the same pattern: look up the field at its stored index, take its
     * id and return getString for that key. Getter names mix the key's upper-case form with camel
     * case, so search by key when looking for a column's accessor.
     */
    public String getROOM_SRNO() throws JSONException, Exception {
        return getString(mLayout.getField(roomSrnoIndex).getId());}

    public String getRoomChatSrno() throws JSONException, Exception {
        return getString(mLayout.getField(roomChatSrnoIndex).getId());}

    public String getMsgGb() throws JSONException, Exception {
        return getString(mLayout.getField(msgGbIndex).getId());}

    public String getCNTN() throws JSONException, Exception {
        return getString(mLayout.getField(cntnIndex).getId());}

    public String getCONVT_CNTN() throws JSONException, Exception {
        return getString(mLayout.getField(convtCntnIndex).getId());}

    public String getCONVT_DTTM() throws JSONException, Exception {
        return getString(mLayout.getField(convtDttmIndex).getId());}

    public String getLONG_YN() throws JSONException, Exception {
        return getString(mLayout.getField(longYnIndex).getId());}

    public String getEMOTI_PATH() throws JSONException, Exception {
        return getString(mLayout.getField(emotiPathIndex).getId());}

    public String getOBJ_CNTS_NM() throws JSONException, Exception {
        return getString(mLayout.getField(objCntsNmIndex).getId());}

    public String getRGSN_DTTM() throws JSONException, Exception {
        return getString(mLayout.getField(rgsnDttmIndex).getId());}

    public String getRGSR_ID() throws JSONException, Exception {
        return getString(mLayout.getField(rgsrIdIndex).getId());}

    public String getRGSR_NM() throws JSONException, Exception {
        return getString(mLayout.getField(rgsrNmIndex).getId());}

    public String getRGSR_USE_INTT_ID() throws JSONException, Exception {
        return getString(mLayout.getField(rgsrUseInttIdIndex).getId());}

    public String getRGSR_CORP_NM() throws JSONException, Exception {
        return getString(mLayout.getField(rgsrCorpNmIndex).getId());}

    public String getRGSR_DVSN_NM() throws JSONException, Exception {
        return getString(mLayout.getField(rgsrDvsnNmIndex).getId());}

    public String getJBCL_NM() throws JSONException, Exception {
        return getString(mLayout.getField(jbclNmIndex).getId());}

    public String getPRFL_PHTG() throws JSONException, Exception {
        return getString(mLayout.getField(prflPhtgIndex).getId());}

    /**
     * The count comes back as a String. Any arithmetic needs parsing first, and Integer.parseInt
     * throws NumberFormatException if the text is not a number.
     */
    public String getNOT_READ_CNT() throws JSONException, Exception {
        return getString(mLayout.getField(notReadCntIndex).getId());}

    public String getSELF_READ_YN() throws JSONException, Exception {
        return getString(mLayout.getField(selfReadYnIndex).getId());}

    /**
     * BOMB_YN and BOMB_TIMER are read independently; nothing here ties the timer value to the
     * flag.
     */
    public String getBOMB_YN() throws JSONException, Exception {
        return getString(mLayout.getField(bombYnIndex).getId());}

    public String getBOMB_TIMER() throws JSONException, Exception {
        return getString(mLayout.getField(bombTimerIndex).getId());}

    public String getVC_SRNO() throws JSONException, Exception {
        return getString(mLayout.getField(vcSrnoIndex).getId());}

    /**
     * Reads the CHAT_PREVIEW_* set, which is distinct from the PREVIEW_* set read further down.
     */
    public String getCHAT_PREVIEW_GB() throws JSONException, Exception {
        return getString(mLayout.getField(chatPreviewGbIndex).getId());}

    public String getCHAT_PREVIEW_TYPE() throws JSONException, Exception {
        return getString(mLayout.getField(chatPreviewTypeIndex).getId());}

    public String getCHAT_PREVIEW_TTL() throws JSONException, Exception {
        return getString(mLayout.getField(chatPreviewTtlIndex).getId());}

    public String getCHAT_PREVIEW_CNTN() throws JSONException, Exception {
        return getString(mLayout.getField(chatPreviewCntnIndex).getId());}

    public String getCHAT_PREVIEW_IMG() throws JSONException, Exception {
        return getString(mLayout.getField(chatPreviewImgIndex).getId());}

    public String getCHAT_PREVIEW_LINK() throws JSONException, Exception {
        return getString(mLayout.getField(chatPreviewLinkIndex).getId());}

    public String getCHAT_PREVIEW_VIDEO() throws JSONException, Exception {
        return getString(mLayout.getField(chatPreviewVideoIndex).getId());}

    public String getPREVIEW_GB() throws JSONException, Exception {
        return getString(mLayout.getField(previewGbIndex).getId());}

    public String getPREVIEW_TYPE() throws JSONException, Exception {
        return getString(mLayout.getField(previewTypeIndex).getId());}

    public String getPREVIEW_TTL() throws JSONException, Exception {
        return getString(mLayout.getField(previewTtlIndex).getId());}

    public String getPREVIEW_CNTN() throws JSONException, Exception {
        return getString(mLayout.getField(previewCntnIndex).getId());}

    public String getPREVIEW_IMG() throws JSONException, Exception {
        return getString(mLayout.getField(previewImgIndex).getId());}

    public String getPREVIEW_LINK() throws JSONException, Exception {
        return getString(mLayout.getField(previewLinkIndex).getId());}

    public String getPREVIEW_VIDEO() throws JSONException, Exception {
        return getString(mLayout.getField(previewVideoIndex).getId());}

    /**
     * Returned as a plain String like every other column; no structure is parsed here.
     */
    public String getChatbotMessage() throws JSONException, Exception {
        return getString(mLayout.getField(chatbotMessageIndex).getId());}

    /**
     * Fetches the nested IMG_REC value with getRecord and wraps it in a new
     * TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC built with this message's mContext and mTxNo. Each call
     * builds a fresh wrapper around whatever getRecord returns.
     */
    public TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC getImgRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(imgRecIndex).getId());
        return new TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC(mContext, rec, mTxNo);}

    /**
     * Works the same way as getImgRec, but for the FILE_REC key and its own wrapper type.
     */
    public TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC getFileRec() throws JSONException, Exception {
        Object rec = getRecord(mLayout.getField(fileRecIndex).getId());
        return new TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC(mContext, rec, mTxNo);}
}
