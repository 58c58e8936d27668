/*
 * Builds the send message for COLABO2_CHAT_MSG_U001. The constructor fixes mTxNo to TX_CODE,
 * registers four identifying fields and seven PREVIEW_* fields in mLayout, and then calls
 * initSendMessage with the activity and uri. Each setter looks up its field by stored index and
 * puts the string into mSendMessage under that field's id. The PREVIEW_* keys are the same ones
 * that TX_COLABO2_CHAT_MSG_R001_RES_MSG_REC reads back through its getPREVIEW_* getters, not its
 * CHAT_PREVIEW_* ones.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_CHAT_MSG_U001: stores the link preview of a sent message.
 */
public class TX_COLABO2_CHAT_MSG_U001_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_CHAT_MSG_U001";

    private int userIdIndex;
    private int rgsnDttmIndex;
    private int roomSrnoIndex;
    private int roomChatSrnoIndex;
    /**
     * The seven PREVIEW_* keys must stay spelled exactly as the MSG_REC reader registers them, or
     * a stored preview would come back under a key the reader does not look up.
     */
    private int previewGbIndex;
    private int previewTypeIndex;
    private int previewTtlIndex;
    private int previewCntnIndex;
    private int previewImgIndex;
    private int previewLinkIndex;
    private int previewVideoIndex;

    public TX_COLABO2_CHAT_MSG_U001_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        // ROOM_SRNO and ROOM_CHAT_SRNO together identify the message whose preview is written.
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        roomChatSrnoIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "대화 일련번호"));
        previewGbIndex = mLayout.addField(new TxField("PREVIEW_GB", "PREVIEW_GB"));
        previewTypeIndex = mLayout.addField(new TxField("PREVIEW_TYPE", "PREVIEW_TYPE"));
        previewTtlIndex = mLayout.addField(new TxField("PREVIEW_TTL", "PREVIEW_TTL"));
        previewCntnIndex = mLayout.addField(new TxField("PREVIEW_CNTN", "PREVIEW_CNTN"));
        previewImgIndex = mLayout.addField(new TxField("PREVIEW_IMG", "PREVIEW_IMG"));
        previewLinkIndex = mLayout.addField(new TxField("PREVIEW_LINK", "PREVIEW_LINK"));
        previewVideoIndex = mLayout.addField(new TxField("PREVIEW_VIDEO", "PREVIEW_VIDEO"));

        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), data);}

    public void setRoomSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), data);}

    public void setRoomChatSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomChatSrnoIndex).getId(), data);}

    /**
     * Each preview setter is independent; a field never set is simply not put into mSendMessage by
     * this class.
     */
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
}
