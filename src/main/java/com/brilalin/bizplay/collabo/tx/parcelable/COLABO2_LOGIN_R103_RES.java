package com.brilalin.bizplay.collabo.tx.parcelable;

import org.json.JSONArray;

/**
 * Login result (the COLABO2_LOGIN_R003 response record): result code and message, the user's
 * account and company data, the written agreement to show, and a URL to open instead of logging
 * in.
 */
public class COLABO2_LOGIN_R103_RES extends ReceiveJsonObject {

    public COLABO2_LOGIN_R103_RES(JSONArray records) throws Exception {
        super(records);
    }

    public String getRsltCd() throws Exception { return getString("RSLT_CD"); }
    public String getRsltMsg() throws Exception { return getString("RSLT_MSG"); }
    public String getUrl() throws Exception { return getString("URL"); }
    public String getUserId() throws Exception { return getString("USER_ID"); }
    public String getUserNm() throws Exception { return getString("USER_NM"); }
    public String getRgsnDttm() throws Exception { return getString("RGSN_DTTM"); }
    public String getLnggDsnc() throws Exception { return getString("LNGG_DSNC"); }
    public String getUseInttId() throws Exception { return getString("USE_INTT_ID"); }
    public String getUserDsnc() throws Exception { return getString("USER_DSNC"); }
    public String getStts() throws Exception { return getString("STTS"); }
    public String getBsnnNm() throws Exception { return getString("BSNN_NM"); }
    public String getBsnnNo() throws Exception { return getString("BSNN_NO"); }
    public String getCmpnNo() throws Exception { return getString("CMPN_NO"); }
    public String getJbclNm() throws Exception { return getString("JBCL_NM"); }
    public String getClphNo() throws Exception { return getString("CLPH_NO"); }
    public String getEml() throws Exception { return getString("EML"); }
    public String getPrflPhtg() throws Exception { return getString("PRFL_PHTG"); }
    public String getChnlId() throws Exception { return getString("CHNL_ID"); }
    public String getPtlId() throws Exception { return getString("PTL_ID"); }
    public String getListViewCd() throws Exception { return getString("LIST_VIEW_CD"); }
    public String getNeedPledgeYn() throws Exception { return getString("NEED_PLEDGE_YN"); }
    public String getWrittenAgreementYn() throws Exception { return getString("WRITTEN_AGREEMENT_YN"); }
    public String getWrittenAgreementCntn() throws Exception { return getString("WRITTEN_AGREEMENT_CNTN"); }
    public String getEntGuestInitYn() throws Exception { return getString("ENT_GUEST_INIT_YN"); }
}
