/*
 * Builds the FLOW_TAG_R001 request for a project's hashtags, paged and optionally narrowed by a
 * search word. Seven fields are registered before initSendMessage runs. Each setter stores one
 * string in mSendMessage under its field's id. Paging goes through PAGE_NO and PAGE_SIZE, and
 * TX_FLOW_TAG_R001_RES reads the reply, where NEXT_YN tells whether more remain.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_TAG_R001: a project's hashtags, optionally filtered by SEARCH_WORD.
 */
public class TX_FLOW_TAG_R001_REQ extends TxMessage {
    /**
     * Each is the index addField returned for its field.
     */
    private int userIdIndex;
    private int authTokenIndex;
    private int collaboSrnoIndex;
    private int initYnIndex;
    private int searchWordIndex;
    private int pageNoIndex;
    private int pageSizeIndex;

    public TX_FLOW_TAG_R001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_TAG_R001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        authTokenIndex = mLayout.addField(new TxField("AUTH_TOKEN", "AUTH_TOKEN"));
        // This key is spelled COLLABO_SRNO, with two Ls, unlike the COLABO_SRNO key of the other
        // requests here.
        collaboSrnoIndex = mLayout.addField(new TxField("COLLABO_SRNO", "COLLABO_SRNO"));
        initYnIndex = mLayout.addField(new TxField("INIT_YN", "INIT_YN"));
        searchWordIndex = mLayout.addField(new TxField("SEARCH_WORD", "SEARCH_WORD"));
        pageNoIndex = mLayout.addField(new TxField("PAGE_NO", "PAGE_NO"));
        pageSizeIndex = mLayout.addField(new TxField("PAGE_SIZE", "PAGE_SIZE"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setAuthToken(String authToken) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(authTokenIndex).getId(), authToken);
    }

    public void setCollaboSrno(String collaboSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(collaboSrnoIndex).getId(), collaboSrno);
    }

    /**
     * INIT_YN is stored as the string given; this class does not limit its values.
     */
    public void setInitYn(String initYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(initYnIndex).getId(), initYn);
    }

    public void setSearchWord(String searchWord) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(searchWordIndex).getId(), searchWord);
    }

    /**
     * Page number and size go as strings, so callers convert them: page 2 of size 20 is passed as
     * "2" and "20".
     */
    public void setPageNo(String pageNo) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageNoIndex).getId(), pageNo);
    }

    public void setPageSize(String pageSize) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageSizeIndex).getId(), pageSize);
    }
}
