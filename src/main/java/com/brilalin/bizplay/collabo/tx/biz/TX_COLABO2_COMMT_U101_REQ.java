package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Request for COLABO2_COMMT_U101: updates a post.
 */
public class TX_COLABO2_COMMT_U101_REQ extends TxMessage {
    /**
     * Same literal the constructor assigns to mTxNo.
     */
    public static final String TX_CODE = "COLABO2_COMMT_U101";

    /**
     * Each index is the position addField returned for its field and is read only by the matching
     * setter.
     */
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int colaboSrnoIndex;
    private int commtSrnoIndex;
    private int commtTypeIndex;
    private int rangeTypeIndex;
    private int titleIndex;
    private int contentsIndex;
    private int hashTagListIndex;
    private int mentionListIndex;
    private int linkUrlIndex;
    private int linkTitleIndex;
    private int linkDescriptionIndex;
    private int linkDomainIndex;
    private int linkImageIndex;
    private int linkVideoIndex;
    private int linkTypeIndex;
    private int todoYnIndex;
    private int tmplYnIndex;
    private int todoListIndex;
    private int taskRecIndex;
    private int subTaskRecIndex;
    private int scheduleRecIndex;
    private int imageListIndex;
    private int fileListIndex;
    private int todoTitleIndex;

    public TX_COLABO2_COMMT_U101_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        // The first three fields match the write request; COLABO_COMMT_SRNO follows, so the
        // request carries both the project serial and the post serial of the post being updated.
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));
        commtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "게시물 일련번호"));
        // From COMMT_TYPE through SCHEDULE_REC, the keys and value types repeat those of
        // COLABO2_COMMT_C101, so a post built for writing maps field by field onto an update.
        commtTypeIndex = mLayout.addField(new TxField("COMMT_TYPE", "COMMT_TYPE"));
        rangeTypeIndex = mLayout.addField(new TxField("RANGE_TYPE", "RANGE_TYPE"));
        titleIndex = mLayout.addField(new TxField("TITLE", "TITLE"));
        contentsIndex = mLayout.addField(new TxField("CONTENTS", "CONTENTS"));
        hashTagListIndex = mLayout.addField(new TxField("HASH_TAG_LIST", "HASH_TAG_LIST"));
        mentionListIndex = mLayout.addField(new TxField("MENTION_LIST", "MENTION_LIST"));
        linkUrlIndex = mLayout.addField(new TxField("LINK_URL", "LINK_URL"));
        linkTitleIndex = mLayout.addField(new TxField("LINK_TITLE", "LINK_TITLE"));
        linkDescriptionIndex = mLayout.addField(new TxField("LINK_DESCRIPTION", "LINK_DESCRIPTION"));
        linkDomainIndex = mLayout.addField(new TxField("LINK_DOMAIN", "LINK_DOMAIN"));
        linkImageIndex = mLayout.addField(new TxField("LINK_IMAGE", "LINK_IMAGE"));
        linkVideoIndex = mLayout.addField(new TxField("LINK_VIDEO", "LINK_VIDEO"));
        linkTypeIndex = mLayout.addField(new TxField("LINK_TYPE", "LINK_TYPE"));
        todoYnIndex = mLayout.addField(new TxField("TODO_YN", "TODO_YN"));
        tmplYnIndex = mLayout.addField(new TxField("TMPL_YN", "TMPL_YN"));
        todoListIndex = mLayout.addField(new TxField("TODO_LIST", "TODO_LIST"));
        taskRecIndex = mLayout.addField(new TxField("TASK_REC", "TASK_REC"));
        subTaskRecIndex = mLayout.addField(new TxField("SUB_TASK_REC", "SUB_TASK_REC"));
        scheduleRecIndex = mLayout.addField(new TxField("SCHEDULE_REC", "SCHEDULE_REC"));
        // IMAGE_LIST and FILE_LIST appear only in the update request; both are JSONArrays.
        imageListIndex = mLayout.addField(new TxField("IMAGE_LIST", "IMAGE_LIST"));
        fileListIndex = mLayout.addField(new TxField("FILE_LIST", "FILE_LIST"));
        todoTitleIndex = mLayout.addField(new TxField("TODO_TTL", "TODO_TTL"));

        // Runs only after all twenty-six fields are in mLayout.
        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), data);}

    public void setColaboSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), data);}

    /**
     * Fills COLABO_COMMT_SRNO, the key the write response returns through getCommtSrno.
     */
    public void setCommtSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(commtSrnoIndex).getId(), data);}

    /**
     * COMMT_TYPE is a String passed as given; this class does not check it against the arrays set
     * below.
     */
    public void setCommtType(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(commtTypeIndex).getId(), data);}

    public void setRangeType(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rangeTypeIndex).getId(), data);}

    public void setTitle(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(titleIndex).getId(), data);}

    public void setContents(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(contentsIndex).getId(), data);}

    /**
     * Tags and mentions go as JSONArrays, separate from the CONTENTS string.
     */
    public void setHashTagList(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(hashTagListIndex).getId(), data);}

    public void setMentionList(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(mentionListIndex).getId(), data);}

    /**
     * The seven link setters each fill one String field of a single link preview.
     */
    public void setLinkUrl(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(linkUrlIndex).getId(), data);}

    public void setLinkTitle(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(linkTitleIndex).getId(), data);}

    public void setLinkDescription(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(linkDescriptionIndex).getId(), data);}

    public void setLinkDomain(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(linkDomainIndex).getId(), data);}

    public void setLinkImage(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(linkImageIndex).getId(), data);}

    public void setLinkVideo(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(linkVideoIndex).getId(), data);}

    public void setLinkType(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(linkTypeIndex).getId(), data);}

    /**
     * Flag values are passed through as given; nothing here checks them.
     */
    public void setTodoYn(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(todoYnIndex).getId(), data);}

    public void setTmplYn(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(tmplYnIndex).getId(), data);}

    /**
     * The to-do items as a JSONArray; their title goes separately through setTodoTitle.
     */
    public void setTodoList(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(todoListIndex).getId(), data);}

    /**
     * TASK_REC entries follow TX_COLABO2_COMMT_REQ_TASK_REC, and SCHEDULE_REC entries follow
     * TX_COLABO2_COMMT_REQ_SCHD_REC.
     */
    public void setTaskRec(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(taskRecIndex).getId(), data);}

    public void setSubTaskRec(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(subTaskRecIndex).getId(), data);}

    public void setScheduleRec(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(scheduleRecIndex).getId(), data);}

    /**
     * Image and file attachments are two separate arrays, and each setter touches only its own
     * key.
     */
    public void setImageList(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(imageListIndex).getId(), data);}

    public void setFileList(JSONArray data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(fileListIndex).getId(), data);}

    /** The to-do list's title (the list's first item when it is a title row). */
    public void setTodoTitle(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(todoTitleIndex).getId(), data);}
}
