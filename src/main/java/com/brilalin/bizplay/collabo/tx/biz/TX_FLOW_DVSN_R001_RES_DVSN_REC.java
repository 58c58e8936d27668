/*
 * Reads one division entry of a FLOW_DVSN_R001 response as text fields.
 * TX_FLOW_DVSN_R001_RES.getDvsnRec builds it from the raw record and passes its own mTxNo as id,
 * which becomes this object's transaction number. The constructor registers all ten fields in
 * mLayout before initRecvMessage reads the record. Every getter maps its stored index back to a
 * key through getField(...).getId() and reads it with getString.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * One division of the FLOW_DVSN_R001 response.
 */
public class TX_FLOW_DVSN_R001_RES_DVSN_REC extends TxMessage {
    /**
     * Each index is the position addField returned for its field. A getter that read the wrong
     * index would return another field's value.
     */
    private int dvsnCdIndex;
    private int dvsnNmIndex;
    private int upperDvsnCdIndex;
    private int topDvsnCdIndex;
    private int dvsnLevelIndex;
    private int dvsnPathIndex;
    private int sortOrderIndex;
    private int statusCodeIndex;
    private int companyIdIndex;
    private int employeeCountIndex;

    public TX_FLOW_DVSN_R001_RES_DVSN_REC(Context context, Object obj, String id) throws Exception {
        mTxNo = id;
        mLayout = new TxRecord();
        dvsnCdIndex = mLayout.addField(new TxField("DVSN_CD", "DVSN_CD"));
        dvsnNmIndex = mLayout.addField(new TxField("DVSN_NM", "DVSN_NM"));
        upperDvsnCdIndex = mLayout.addField(new TxField("UPPER_DVSN_CD", "UPPER_DVSN_CD"));
        topDvsnCdIndex = mLayout.addField(new TxField("TOP_DVSN_CD", "TOP_DVSN_CD"));
        dvsnLevelIndex = mLayout.addField(new TxField("DVSN_LEVEL", "DVSN_LEVEL"));
        dvsnPathIndex = mLayout.addField(new TxField("DVSN_PATH", "DVSN_PATH"));
        sortOrderIndex = mLayout.addField(new TxField("SORT_ORDER", "SORT_ORDER"));
        statusCodeIndex = mLayout.addField(new TxField("STATUS_CODE", "STATUS_CODE"));
        companyIdIndex = mLayout.addField(new TxField("COMPANY_ID", "COMPANY_ID"));
        employeeCountIndex = mLayout.addField(new TxField("EMPLOYEE_COUNT", "EMPLOYEE_COUNT"));

        super.initRecvMessage(context, obj, id);
    }

    public String getDvsnCd() throws JSONException, Exception {
        return getString(mLayout.getField(dvsnCdIndex).getId());
    }

    public String getDvsnNm() throws JSONException, Exception {
        return getString(mLayout.getField(dvsnNmIndex).getId());
    }

    public String getUpperDvsnCd() throws JSONException, Exception {
        return getString(mLayout.getField(upperDvsnCdIndex).getId());
    }

    public String getTopDvsnCd() throws JSONException, Exception {
        return getString(mLayout.getField(topDvsnCdIndex).getId());
    }

    public String getDvsnLevel() throws JSONException, Exception {
        return getString(mLayout.getField(dvsnLevelIndex).getId());
    }

    public String getDvsnPath() throws JSONException, Exception {
        return getString(mLayout.getField(dvsnPathIndex).getId());
    }

    /**
     * Returned as a String, so sorting records by this value as text puts "10" before "9". Parse
     * it to order the records numerically.
     */
    public String getSortOrder() throws JSONException, Exception {
        return getString(mLayout.getField(sortOrderIndex).getId());
    }

    /**
     * The status is passed through as received text; no code values are checked here.
     */
    public String getStatusCode() throws JSONException, Exception {
        return getString(mLayout.getField(statusCodeIndex).getId());
    }

    public String getCompanyId() throws JSONException, Exception {
        return getString(mLayout.getField(companyIdIndex).getId());
    }

    /**
     * The count also comes back as a string. A caller needing a number must parse it and handle
     * any value that is not one.
     */
    public String getEmployeeCount() throws JSONException, Exception {
        return getString(mLayout.getField(employeeCountIndex).getId());
    }
}
