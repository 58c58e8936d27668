/*
 * Builds an outgoing b2bccstm34 request. The constructor registers ten fields in a fresh TxRecord
 * layout, keeps each index that addField returns, and then calls initSendMessage. The caller fills
 * the message through the setters, and each setter puts its value into mSendMessage under the id
 * of its registered field. Nothing in this class sends the message.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request b2bccstm34 (contacts service): the user's contact groups, optionally by search word.
 */
public class TX_b2bccstm34_REQ extends TxMessage {
    /**
     * These indexes into mLayout are set once in the constructor, and each setter relies on its
     * own index to find the key.
     */
    private int userIdIndex;
    private int inttIdIndex;
    private int serverIdIndex;
    private int userDsncIndex;
    private int userNameIndex;
    private int channelIdIndex;
    private int appVersionIndex;
    private int listTypeIndex;
    private int useYnIndex;
    private int searchWordIndex;

    public TX_b2bccstm34_REQ(Activity context, String id) throws Exception {
        // The transaction code is fixed here, unlike the record classes, which take theirs from
        // the caller.
        mTxNo = "b2bccstm34";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        inttIdIndex = mLayout.addField(new TxField("INTT_ID", "INTT_ID"));
        serverIdIndex = mLayout.addField(new TxField("SERVER_ID", "SERVER_ID"));
        userDsncIndex = mLayout.addField(new TxField("USER_DSNC", "USER_DSNC"));
        userNameIndex = mLayout.addField(new TxField("USER_NAME", "USER_NAME"));
        channelIdIndex = mLayout.addField(new TxField("CHANNEL_ID", "CHANNEL_ID"));
        appVersionIndex = mLayout.addField(new TxField("APP_VERSION", "APP_VERSION"));
        listTypeIndex = mLayout.addField(new TxField("LIST_TYPE", "LIST_TYPE"));
        useYnIndex = mLayout.addField(new TxField("USE_YN", "USE_YN"));
        searchWordIndex = mLayout.addField(new TxField("SEARCH_WORD", "SEARCH_WORD"));

        // This runs only once all ten fields are registered.
        super.initSendMessage(context, id);
    }

    /**
     * Each setter stores its argument as given under the field's id. A field whose setter is never
     * called is not put into mSendMessage by this class.
     */
    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setInttId(String inttId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(inttIdIndex).getId(), inttId);
    }

    public void setServerId(String serverId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(serverIdIndex).getId(), serverId);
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

    public void setAppVersion(String appVersion) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(appVersionIndex).getId(), appVersion);
    }

    public void setListType(String listType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(listTypeIndex).getId(), listType);
    }

    public void setUseYn(String useYn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(useYnIndex).getId(), useYn);
    }

    /**
     * Like every setter here, this one does not check its value, so a null or empty word goes into
     * mSendMessage as passed.
     */
    public void setSearchWord(String searchWord) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(searchWordIndex).getId(), searchWord);
    }
}
