/*
 * Builds the b2bccstm33 request to the contacts service that fetches one page of a user's
 * contacts. The constructor sets the code, registers twelve fields and calls initSendMessage last.
 * Each setter then puts one string into mSendMessage under its field's id. Paging here goes by
 * START_INDEX and PAGE_SIZE, not by a page number key like PAGE_NO or PG_NO.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request b2bccstm33 (contacts service): one page of the user's contacts, by list type and search
 * text.
 */
public class TX_b2bccstm33_REQ extends TxMessage {
    /**
     * Each holds the value addField returned for its field; setters use it to reach that field's
     * id.
     */
    private int inttIdIndex;
    private int userDsncIndex;
    private int userNameIndex;
    private int channelIdIndex;
    private int listTypeIndex;
    private int searchTypeIndex;
    private int searchTextIndex;
    private int sortTypeIndex;
    private int startIndexIndex;
    private int pageSizeIndex;
    private int useYnIndex;
    private int displayYnIndex;

    public TX_b2bccstm33_REQ(Activity context, String id) throws Exception {
        mTxNo = "b2bccstm33";
        mLayout = new TxRecord();
        inttIdIndex = mLayout.addField(new TxField("INTT_ID", "INTT_ID"));
        userDsncIndex = mLayout.addField(new TxField("USER_DSNC", "USER_DSNC"));
        userNameIndex = mLayout.addField(new TxField("USER_NAME", "USER_NAME"));
        channelIdIndex = mLayout.addField(new TxField("CHANNEL_ID", "CHANNEL_ID"));
        listTypeIndex = mLayout.addField(new TxField("LIST_TYPE", "LIST_TYPE"));
        searchTypeIndex = mLayout.addField(new TxField("SEARCH_TYPE", "SEARCH_TYPE"));
        searchTextIndex = mLayout.addField(new TxField("SEARCH_TEXT", "SEARCH_TEXT"));
        sortTypeIndex = mLayout.addField(new TxField("SORT_TYPE", "SORT_TYPE"));
        startIndexIndex = mLayout.addField(new TxField("START_INDEX", "START_INDEX"));
        pageSizeIndex = mLayout.addField(new TxField("PAGE_SIZE", "PAGE_SIZE"));
        useYnIndex = mLayout.addField(new TxField("USE_YN", "USE_YN"));
        displayYnIndex = mLayout.addField(new TxField("DISPLAY_YN", "DISPLAY_YN"));

        // Called only after all twelve fields are registered.
        super.initSendMessage(context, id);
    }

    /**
     * Every setter here takes a string and stores it unchanged, with no check on empty or null
     * input.
     */
    public void setInttId(String inttId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(inttIdIndex).getId(), inttId);
    }

    public void setUserDsnc(String userDsnc) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userDsncIndex).getId(), userDsnc);
    }

    public void setUserName(String userName) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userNameIndex).getId(), userName);
    }

    public void setChannelId(String channelId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(channelIdIndex).getId(), channelId);
    }

    /**
     * LIST_TYPE, SEARCH_TYPE and SORT_TYPE are separate keys, each a string as given.
     */
    public void setListType(String listType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(listTypeIndex).getId(), listType);
    }

    public void setSearchType(String searchType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(searchTypeIndex).getId(), searchType);
    }

    /**
     * SEARCH_TEXT holds the text itself, apart from SEARCH_TYPE.
     */
    public void setSearchText(String searchText) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(searchTextIndex).getId(), searchText);
    }

    public void setSortType(String sortType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(sortTypeIndex).getId(), sortType);
    }

    /**
     * The start is a string too, so a start of 40 is passed as "40".
     */
    public void setStartIndex(String startIndex) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(startIndexIndex).getId(), startIndex);
    }

    /**
     * This PAGE_SIZE key has the same name as the tag request's PAGE_SIZE.
     */
    public void setPageSize(String pageSize) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageSizeIndex).getId(), pageSize);
    }

    /**
     * USE_YN and DISPLAY_YN are two separate flags, each sent as the string given.
     */
    public void setUseYn(String useYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(useYnIndex).getId(), useYn);
    }

    public void setDisplayYn(String displayYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(displayYnIndex).getId(), displayYn);
    }
}
