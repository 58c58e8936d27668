package com.brilalin.bizplay.collabo.retrofit.flow.data;

/**
 * The server information the sign-in answer hands over (stored with BizPref.Config.setServerInfo):
 * the voucher banner to show on the project list, if any.
 */
public class SERVER_INFO {
    private String VOUCHER_BANNER = "";

    public String getVOUCHER_BANNER() { return VOUCHER_BANNER == null ? "" : VOUCHER_BANNER; }
}
