/*
 * Builds the COLABO2_CHAT_MSG_C001 request that sends one chat message. It covers room and message
 * numbers, text content and its type, an emoticon path, bomb settings, a chatbot flag, VC_SRNO,
 * seven PREVIEW_ values and three lists of attachments. All 23 fields are added to the TxRecord
 * layout before initSendMessage is called. Each setter finds its field by the index that addField
 * returned and writes into mSendMessage under that field's id. Twenty setters take Strings; the
 * three record setters take a JSONArray, so each list is written as one array value.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Request for COLABO2_CHAT_MSG_C001: sends a chat message.
 */
public class TX_COLABO2_CHAT_MSG_C001_REQ extends TxMessage {
    /**
     * Public constant that the constructor copies into mTxNo.
     */
    public static final String TX_CODE = "COLABO2_CHAT_MSG_C001";

    private int userIdIndex;
    private int userSeqIndex;
    private int roomSrnoIndex;
    private int roomChatSrnoIndex;
    private int msgGbIndex;
    private int cntnIndex;
    private int cntnTypeIndex;
    private int msgNoIndex;
    private int emotiPathIndex;
    private int bombYnIndex;
    private int bombTimerIndex;
    private int chatbotYnIndex;
    private int vcSrnoIndex;
    private int previewGbIndex;
    private int previewTypeIndex;
    private int previewTtlIndex;
    private int previewCntnIndex;
    private int previewImgIndex;
    private int previewLinkIndex;
    private int previewVideoIndex;
    private int fileCloudRecIndex;
    private int fileRecIndex;
    private int imgRecIndex;

    /**
     * Every field is declared first, so every index is assigned before initSendMessage is called
     * and before any setter can run.
     */
    public TX_COLABO2_CHAT_MSG_C001_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        userSeqIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        roomChatSrnoIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "대화 일련번호"));
        // MSG_GB, CNTN and CNTN_TYPE are plain strings; this class does not check their values
        // against any set of codes.
        msgGbIndex = mLayout.addField(new TxField("MSG_GB", "메시지 구분"));
        cntnIndex = mLayout.addField(new TxField("CNTN", "내용"));
        cntnTypeIndex = mLayout.addField(new TxField("CNTN_TYPE", "CNTN_TYPE"));
        msgNoIndex = mLayout.addField(new TxField("MSG_NO", "MSG_NO"));
        emotiPathIndex = mLayout.addField(new TxField("EMOTI_PATH", "EMOTI_PATH"));
        // BOMB_YN and BOMB_TIMER are separate values that this class does not tie together, so
        // keeping them consistent is up to the caller.
        bombYnIndex = mLayout.addField(new TxField("BOMB_YN", "BOMB_YN"));
        bombTimerIndex = mLayout.addField(new TxField("BOMB_TIMER", "BOMB_TIMER"));
        chatbotYnIndex = mLayout.addField(new TxField("CHATBOT_YN", "CHATBOT_YN"));
        // VC_SRNO and CHATBOT_YN are written only through their own setters; nothing here derives
        // one from the other.
        vcSrnoIndex = mLayout.addField(new TxField("VC_SRNO", "VC_SRNO"));
        // The seven PREVIEW_ fields are independent strings. Any subset may be set, and unset ones
        // are not written by this class.
        previewGbIndex = mLayout.addField(new TxField("PREVIEW_GB", "PREVIEW_GB"));
        previewTypeIndex = mLayout.addField(new TxField("PREVIEW_TYPE", "PREVIEW_TYPE"));
        previewTtlIndex = mLayout.addField(new TxField("PREVIEW_TTL", "PREVIEW_TTL"));
        previewCntnIndex = mLayout.addField(new TxField("PREVIEW_CNTN", "PREVIEW_CNTN"));
        previewImgIndex = mLayout.addField(new TxField("PREVIEW_IMG", "PREVIEW_IMG"));
        previewLinkIndex = mLayout.addField(new TxField("PREVIEW_LINK", "PREVIEW_LINK"));
        previewVideoIndex = mLayout.addField(new TxField("PREVIEW_VIDEO", "PREVIEW_VIDEO"));
        // These three fields hold lists, and their setters take a JSONArray. For example, two
        // files go under FILE_REC as an array with two entries.
        fileCloudRecIndex = mLayout.addField(new TxField("FILE_CLOUD_REC", "FILE_CLOUD_REC"));
        fileRecIndex = mLayout.addField(new TxField("FILE_REC", "FILE_REC"));
        imgRecIndex = mLayout.addField(new TxField("IMG_REC", "IMG_REC"));

        super.initSendMessage(activity, uri);
    }

    /**
     * Every String setter follows the same steps: look up the field at the stored index, take its
     * id, and put the value under that id.
     */
    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setUserSeq(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userSeqIndex).getId(), data);}

    public void setRoomSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), data);}

    public void setRoomChatSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomChatSrnoIndex).getId(), data);}

    public void setMsgGb(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(msgGbIndex).getId(), data);}

    /**
     * Message text is put unchanged; nothing here checks its length or whether it is empty.
     */
    public void setCntn(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(cntnIndex).getId(), data);}

    public void setCntnType(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(cntnTypeIndex).getId(), data);}

    public void setMsgNo(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(msgNoIndex).getId(), data);}

    public void setEmotiPath(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(emotiPathIndex).getId(), data);}

    public void setBombYn(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(bombYnIndex).getId(), data);}

    /**
     * The timer is a String, so a value of 10 is passed as "10".
     */
    public void setBombTimer(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(bombTimerIndex).getId(), data);}

    public void setChatbotYn(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(chatbotYnIndex).getId(), data);}

    public void setVcSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(vcSrnoIndex).getId(), data);}

    public void setPreviewGb(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(previewGbIndex).getId(), data);}

    public void setPreviewType(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(previewTypeIndex).getId(), data);}

    public void setPreviewTtl(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(previewTtlIndex).getId(), data);}

    public void setPreviewCntn(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(previewCntnIndex).getId(), data);}

    public void setPreviewImg(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(previewImgIndex).getId(), data);}

    public void setPreviewLink(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(previewLinkIndex).getId(), data);}

    public void setPreviewVideo(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(previewVideoIndex).getId(), data);}

    /**
     * This setter takes a JSONArray rather than a String, so a list of cloud files is written as
     * one array value.
     */
    public void setFileCloudRec(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(fileCloudRecIndex).getId(), data);}

    /**
     * Same array handling as setFileCloudRec, applied to FILE_REC.
     */
    public void setFileRec(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(fileRecIndex).getId(), data);}

    /**
     * Same array handling, applied to IMG_REC.
     */
    public void setImgRec(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(imgRecIndex).getId(), data);}
}
