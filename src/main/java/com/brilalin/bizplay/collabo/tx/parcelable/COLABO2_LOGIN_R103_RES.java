/*
 * Exposes the fields of one login response record as strings. The constructor keeps the first
 * record of the received array, and each getter reads a single key through
 * ReceiveJsonObject.getString.
 */
package com.brilalin.bizplay.collabo.tx.parcelable;

import org.json.JSONArray;

/**
 * Login result (the COLABO2_LOGIN_R003 response record): result code and message, the user's
 * account and company data, the written agreement to show, and a URL to open instead of logging
 * in.
 */
public class COLABO2_LOGIN_R103_RES extends ReceiveJsonObject {

    /**
     * Only records.optJSONObject(0) is kept, so later records are ignored. An empty array, or a
     * first element that is not an object, leaves no record, and then every getter returns "".
     */
    public COLABO2_LOGIN_R103_RES(JSONArray records) {
        super(records);
    }

    /**
     * A missing key or a JSON null gives "", and any other value goes through String.valueOf. So a
     * number 0 comes back as "0" and true as "true", and callers never get null.
     */
    public String getRsltCd() { return getString("RSLT_CD"); }
    public String getRsltMsg() { return getString("RSLT_MSG"); }
    public String getUrl() { return getString("URL"); }
    public String getUserId() { return getString("USER_ID"); }
    public String getUserNm() { return getString("USER_NM"); }
    public String getRgsnDttm() { return getString("RGSN_DTTM"); }
    public String getLnggDsnc() { return getString("LNGG_DSNC"); }
    public String getUseInttId() { return getString("USE_INTT_ID"); }
    public String getUserDsnc() { return getString("USER_DSNC"); }
    public String getStts() { return getString("STTS"); }
    public String getBsnnNm() { return getString("BSNN_NM"); }
    public String getBsnnNo() { return getString("BSNN_NO"); }
    public String getCmpnNo() { return getString("CMPN_NO"); }
    public String getJbclNm() { return getString("JBCL_NM"); }
    public String getClphNo() { return getString("CLPH_NO"); }
    public String getEml() { return getString("EML"); }
    public String getPrflPhtg() { return getString("PRFL_PHTG"); }
    public String getChnlId() { return getString("CHNL_ID"); }
    public String getPtlId() { return getString("PTL_ID"); }
    public String getListViewCd() { return getString("LIST_VIEW_CD"); }
    public String getNeedPledgeYn() { return getString("NEED_PLEDGE_YN"); }
    public String getWrittenAgreementYn() { return getString("WRITTEN_AGREEMENT_YN"); }
    public String getWrittenAgreementCntn() { return getString("WRITTEN_AGREEMENT_CNTN"); }
    public String getEntGuestInitYn() { return getString("ENT_GUEST_INIT_YN"); }
}
