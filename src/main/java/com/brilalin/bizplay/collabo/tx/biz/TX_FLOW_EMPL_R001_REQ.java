/*
 * Builds an outgoing FLOW_EMPL_R001 message for one page of employees. The constructor registers
 * six fields in mLayout, keeps each addField index, and then calls initSendMessage. Each setter
 * maps its index back to a key and puts the value into mSendMessage. Paging values are strings
 * like every other field here, so a caller passes "1" rather than 1.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_EMPL_R001: one page of employees, of a division or matching a search word.
 */
public class TX_FLOW_EMPL_R001_REQ extends TxMessage {
    private int userIdIndex;
    private int rgsnDttmIndex;
    private int departmentCodeIndex;
    private int searchWordIndex;
    private int pageNoIndex;
    private int pageSizeIndex;

    public TX_FLOW_EMPL_R001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_EMPL_R001";
        mLayout = new TxRecord();
        userIdIndex = mLayout.addField(new TxField("USER_ID", "USER_ID"));
        rgsnDttmIndex = mLayout.addField(new TxField("RGSN_DTTM", "RGSN_DTTM"));
        departmentCodeIndex = mLayout.addField(new TxField("DEPARTMENT_CODE", "DEPARTMENT_CODE"));
        searchWordIndex = mLayout.addField(new TxField("SEARCH_WORD", "SEARCH_WORD"));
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

    /**
     * Division code and search word are separate fields, and each is put only when its own setter
     * is called.
     */
    public void setDepartmentCode(String departmentCode) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(departmentCodeIndex).getId(), departmentCode);
    }

    public void setSearchWord(String searchWord) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(searchWordIndex).getId(), searchWord);
    }

    /**
     * Both paging values are text, for example setPageNo("2") and setPageSize("20"). Nothing here
     * checks that they hold digits.
     */
    public void setPageNo(String pageNo) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageNoIndex).getId(), pageNo);
    }

    public void setPageSize(String pageSize) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(pageSizeIndex).getId(), pageSize);
    }
}
