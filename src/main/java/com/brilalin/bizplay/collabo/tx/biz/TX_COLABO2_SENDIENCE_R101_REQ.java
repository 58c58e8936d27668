/*
 * Builds the COLABO2_SENDIENCE_R101 request from nine string fields: user and timestamp,
 * COLABO_SRNO, then START_KEY, SEARCH_WORD, FILTER_TYPE, INCLUDE_YN, PAGE_NO and PAGE_SIZE. The
 * constructor adds each field to a new TxRecord, keeps the index that addField returns, and calls
 * initSendMessage last. Every setter resolves its index to a field id and puts its value in
 * mSendMessage under that id. This class writes no value for a field whose setter is never called.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO2_SENDIENCE_R101: a project's participants, optionally filtered by SEARCH_WORD
 * (mention suggestions, task charger lists).
 */
public class TX_COLABO2_SENDIENCE_R101_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int colaboSrnoIndex;
    private int startKeyIndex;
    private int searchWordIndex;
    private int filterTypeIndex;
    private int includeYnIndex;
    private int pageNoIndex;
    private int pageSizeIndex;

    public TX_COLABO2_SENDIENCE_R101_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO2_SENDIENCE_R101";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "COLABO_SRNO"));
        // START_KEY and PAGE_NO are independent keys. Nothing here makes one depend on the other,
        // so the caller decides which paging fields to fill.
        startKeyIndex = mLayout.addField(new TxField("START_KEY", "START_KEY"));
        searchWordIndex = mLayout.addField(new TxField("SEARCH_WORD", "SEARCH_WORD"));
        filterTypeIndex = mLayout.addField(new TxField("FILTER_TYPE", "FILTER_TYPE"));
        includeYnIndex = mLayout.addField(new TxField("INCLUDE_YN", "INCLUDE_YN"));
        pageNoIndex = mLayout.addField(new TxField("PAGE_NO", "PAGE_NO"));
        pageSizeIndex = mLayout.addField(new TxField("PAGE_SIZE", "PAGE_SIZE"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), rgsnDttm);
    }

    public void setColaboSrno(String colaboSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), colaboSrno);
    }

    public void setStartKey(String startKey) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(startKeyIndex).getId(), startKey);
    }

    /**
     * The search text goes out as given, including an empty string; this class does no trimming.
     */
    public void setSearchWord(String searchWord) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(searchWordIndex).getId(), searchWord);
    }

    public void setFilterType(String filterType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(filterTypeIndex).getId(), filterType);
    }

    /**
     * INCLUDE_YN takes whatever string it is given; no check for Y or N is made here.
     */
    public void setIncludeYn(String includeYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(includeYnIndex).getId(), includeYn);
    }

    /**
     * Page values are strings, so page 3 with 30 items per page is sent as setPageNo("3") and
     * setPageSize("30").
     */
    public void setPageNo(String pageNo) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageNoIndex).getId(), pageNo);
    }

    public void setPageSize(String pageSize) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageSizeIndex).getId(), pageSize);
    }
}
