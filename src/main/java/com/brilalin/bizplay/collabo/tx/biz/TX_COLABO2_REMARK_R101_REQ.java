/*
 * Builds the COLABO2_REMARK_R101 request. The constructor adds six string fields to a fresh
 * TxRecord, keeps each index that addField returns, and then calls initSendMessage. The setters
 * map their index back to the field id and put the value in mSendMessage. Apart from the
 * reply-write request's CONTENTS, its first four fields match that request's fields; SORT_TYPE and
 * COLABO_REMARK_SRNO are the additions.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request COLABO2_REMARK_R101: one page of a post's replies. SORT_TYPE and the reply serial
 * cursor COLABO_REMARK_SRNO ("0" for the newest page) select the page.
 */
public class TX_COLABO2_REMARK_R101_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int colaboSrnoIndex;
    private int colaboCommtSrnoIndex;
    private int sortTypeIndex;
    private int colaboRemarkSrnoIndex;

    public TX_COLABO2_REMARK_R101_REQ(Activity context, String id) throws Exception {
        mTxNo = "COLABO2_REMARK_R101";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "COLABO_SRNO"));
        colaboCommtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "COLABO_COMMT_SRNO"));
        sortTypeIndex = mLayout.addField(new TxField("SORT_TYPE", "SORT_TYPE"));
        // The cursor is a string like the rest, so a serial taken from a previous page is passed
        // on exactly as it came, as text.
        colaboRemarkSrnoIndex = mLayout.addField(new TxField("COLABO_REMARK_SRNO", "COLABO_REMARK_SRNO"));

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

    public void setColaboCommtSrno(String colaboCommtSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboCommtSrnoIndex).getId(), colaboCommtSrno);
    }

    /**
     * This class fixes no set of sort values; whatever string is given goes out as SORT_TYPE.
     */
    public void setSortType(String sortType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(sortTypeIndex).getId(), sortType);
    }

    public void setColaboRemarkSrno(String colaboRemarkSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboRemarkSrnoIndex).getId(), colaboRemarkSrno);
    }
}
