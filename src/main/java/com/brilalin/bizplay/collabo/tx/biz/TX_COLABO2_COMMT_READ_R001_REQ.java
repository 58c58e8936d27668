/*
 * Builds the COLABO2_COMMT_READ_R001 request for a post's read status. Its five fields are
 * registered in order in mLayout before initSendMessage runs. Each setter looks up its field id
 * through the saved index and puts the String value into mSendMessage. The constructor has no
 * explicit super() call, but Java inserts the same no-argument call the other request classes
 * make, so construction is the same.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request for COLABO2_COMMT_READ_R001: who of the project has read a post (GB "R") or not yet (GB "N").
 */
public class TX_COLABO2_COMMT_READ_R001_REQ extends TxMessage {
    public static final String TX_CODE = "COLABO2_COMMT_READ_R001";

    private int userIdIndex;
    private int rgsnDttmIndex;
    private int colaboSrnoIndex;
    private int commtSrnoIndex;
    private int categoryIndex;

    public TX_COLABO2_COMMT_READ_R001_REQ(Activity activity, String uri) throws Exception {
        mTxNo = TX_CODE;
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "사용자ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "등록일시"));
        colaboSrnoIndex = mLayout.addField(new TxField("COLABO_SRNO", "프로젝트 일련번호"));
        commtSrnoIndex = mLayout.addField(new TxField("COLABO_COMMT_SRNO", "게시물 일련번호"));
        // The key on the wire is the short GB, which setCategory fills.
        categoryIndex = mLayout.addField(new TxField("GB", "구분"));
        super.initSendMessage(activity, uri);
    }

    public void setUserId(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userIdIndex).getId(), data);
    }

    public void setRgsnDttm(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(rgsnDttmIndex).getId(), data);
    }

    public void setColaboSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(colaboSrnoIndex).getId(), data);
    }

    /**
     * The method says ColaboCommtSrno while the index field is commtSrnoIndex; both refer to
     * COLABO_COMMT_SRNO.
     */
    public void setColaboCommtSrno(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(commtSrnoIndex).getId(), data);
    }

    /** "R": those who have read the post; "N": those who have not. */
    public void setCategory(String data) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(categoryIndex).getId(), data);
    }
}
