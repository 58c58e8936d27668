/*
 * Builds the request for COLABO2_CHAT_SENDIENCE_R002. The constructor registers nine fields in
 * mLayout, then calls initSendMessage: user, registration time, room and chat serial numbers, plus
 * GB, page size, page number, search word and sort. Each setter then puts its String into
 * mSendMessage under the matching field's id. The setters depend on that constructor step, but
 * they do not depend on each other and can be called in any order.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * description: 메시지 확인자 조회
 */
public class TX_COLABO2_CHAT_SENDIENCE_R002_REQ extends TxMessage {
    /**
     * This is the class constant for the transaction number. Inside the constructor the txNo
     * parameter hides it, so initSendMessage gets whatever the caller passes.
     */
    public static final String txNo = "COLABO2_CHAT_SENDIENCE_R002";

    /**
     * Static indexes shared by all instances, which each constructor call assigns again in
     * addField order.
     */
    private static int userIdIndex;
    private static int regDttmIndex;
    private static int roomSrnoIndex;
    private static int roomChatSrnoIndex;


    private static int categoryIndex;
    private static int pageRequestCountIndex;
    private static int pageNoIndex;
    private static int searchWordIndex;
    private static int sortTypeIndex;

    public TX_COLABO2_CHAT_SENDIENCE_R002_REQ(Activity context, String txNo) throws Exception {
        // mTxNo is fixed, whatever txNo argument is passed.
        mTxNo = "COLABO2_CHAT_SENDIENCE_R002";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        regDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        roomSrnoIndex = mLayout.addField(new TxField("ROOM_SRNO", "채팅방 일련번호"));
        roomChatSrnoIndex = mLayout.addField(new TxField("ROOM_CHAT_SRNO", "대화 일련번호"));

        categoryIndex = mLayout.addField(new TxField("GB", "구분"));
        pageRequestCountIndex = mLayout.addField(new TxField("PG_PER_CNT", "페이지요청건수"));
        pageNoIndex = mLayout.addField(new TxField("PG_NO", "페이지번호"));
        searchWordIndex = mLayout.addField(new TxField("SRCH_WORD", "검색단어"));
        sortTypeIndex = mLayout.addField(new TxField("SORT_DESC", "정렬구분"));

        // Called only once all nine fields are registered.
        super.initSendMessage(context, txNo);
    }

    /**
     * Writes the GB field, passing the value through without checking it.
     */
    public void setCategory(String category) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(categoryIndex).getId(), category);
    }

    /**
     * Page number and page size are Strings here, so no numeric range is checked before sending.
     */
    public void setPageNo(String pageNo) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageNoIndex).getId(), pageNo);
    }

    public void setPageRequestCount(String pageRequestCount) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageRequestCountIndex).getId(), pageRequestCount);
    }

    public void setRegDttm(String regDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(regDttmIndex).getId(), regDttm);
    }

    public void setRoomChatSrno(String roomChatSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomChatSrnoIndex).getId(), roomChatSrno);
    }

    public void setRoomSrno(String roomSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(roomSrnoIndex).getId(), roomSrno);
    }

    public void setSortType(String sortType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(sortTypeIndex).getId(), sortType);
    }

    public void setSearchWord(String searchWord) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(searchWordIndex).getId(), searchWord);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }
}
