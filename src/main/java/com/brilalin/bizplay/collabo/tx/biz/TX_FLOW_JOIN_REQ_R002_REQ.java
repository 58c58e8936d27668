/*
 * Builds the outgoing FLOW_JOIN_REQ_R002 request from four string fields: user id, registration
 * time, page number and page size. They are registered in that order in a new layout before
 * initSendMessage. The caller drives paging by setting PAGE_NO and PAGE_SIZE, and the response
 * reports NEXT_YN alongside its records.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_JOIN_REQ_R002: one page of pending project join requests.
 */
public class TX_FLOW_JOIN_REQ_R002_REQ extends TxMessage {
    private int userIdIndex;
    private int registerDateTimeIndex;
    private int pageNoIndex;
    private int pageSizeIndex;

    public TX_FLOW_JOIN_REQ_R002_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_JOIN_REQ_R002";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        // This request names the field REGISTER_DATE_TIME, not RGSN_DTTM as the other requests
        // here do.
        registerDateTimeIndex = mLayout.addField(new TxField("REGISTER_DATE_TIME", "REGISTER_DATE_TIME"));
        pageNoIndex = mLayout.addField(new TxField("PAGE_NO", "PAGE_NO"));
        pageSizeIndex = mLayout.addField(new TxField("PAGE_SIZE", "PAGE_SIZE"));

        super.initSendMessage(context, id);
    }

    public void setUserId(String userId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), userId);
    }

    public void setRegisterDateTime(String registerDateTime) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(registerDateTimeIndex).getId(), registerDateTime);
    }

    /**
     * Both paging values go in as strings such as "2" and "20", not as numbers.
     */
    public void setPageNo(String pageNo) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageNoIndex).getId(), pageNo);
    }

    public void setPageSize(String pageSize) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageSizeIndex).getId(), pageSize);
    }
}
