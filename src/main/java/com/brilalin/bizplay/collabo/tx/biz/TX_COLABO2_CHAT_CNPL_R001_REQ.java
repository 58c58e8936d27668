/*
 * Builds the COLABO2_CHAT_CNPL_R001 request, which carries a user, a room, a search filter and
 * paging values. All fields are declared in a fresh TxRecord before initSendMessage runs. Each
 * setter writes its string under the id of the field found at the index that addField returned. A
 * field whose setter is never called is not written by this class.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_CHAT_CNPL_R001: one page of the people who can be invited to a chat room.
 */
public class TX_COLABO2_CHAT_CNPL_R001_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_CHAT_CNPL_R001";

    private int userIdIndex;
    private int sessionKeyIndex;
    private int roomIdIndex;
    private int allYnIndex;
    private int searchTypeIndex;
    private int searchWordIndex;
    private int pageNoIndex;
    private int pageSizeIndex;

    public TX_COLABO2_CHAT_CNPL_R001_REQ(Activity activity, String uri) throws Exception {
        super();
        mTxNo = TX_CODE;
        mLayout = new TxRecord();

        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        sessionKeyIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        roomIdIndex = mLayout.addField(new TxField("ROOM_ID", "ROOM_ID"));
        allYnIndex = mLayout.addField(new TxField("ALL_YN", "ALL_YN"));
        searchTypeIndex = mLayout.addField(new TxField("SRCH_TYPE", "SRCH_TYPE"));
        searchWordIndex = mLayout.addField(new TxField("SRCH_WORD", "검색단어"));
        // Paging values are strings, because setPageNo and setPageSize accept only String. For
        // page 2 with 20 rows per page, the caller sends "2" and "20".
        pageNoIndex = mLayout.addField(new TxField("PG_NO", "페이지번호"));
        pageSizeIndex = mLayout.addField(new TxField("PG_PER_CNT", "페이지요청건수"));

        super.initSendMessage(activity, uri);
    }

    /**
     * Setters can be called in any order after construction, because every index they rely on is
     * assigned before the constructor returns.
     */
    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);}

    public void setSessionKey(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(sessionKeyIndex).getId(), data);}

    public void setRoomId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomIdIndex).getId(), data);}

    public void setAllYn(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(allYnIndex).getId(), data);}

    public void setSearchType(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(searchTypeIndex).getId(), data);}

    /**
     * The search word is passed through unchanged; nothing here trims it or checks its length.
     */
    public void setSearchWord(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(searchWordIndex).getId(), data);}

    public void setPageNo(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageNoIndex).getId(), data);}

    public void setPageSize(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageSizeIndex).getId(), data);}
}
