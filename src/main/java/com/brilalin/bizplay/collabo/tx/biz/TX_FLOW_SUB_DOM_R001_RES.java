/*
 * Reads the reply to the team lookup FLOW_SUB_DOM_R001. The constructor registers nine keys, from
 * the result code and message through the team's URLs and names, and then gives the received
 * object to initRecvMessage. Each getter maps to one of those keys and reads it as a string.
 * getResultCode is the one to check first, as the class comment ties "0000" to a found team.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Response to FLOW_SUB_DOM_R001: result code ("0000" when found) and message, the team's gateway
 * and chat socket URLs, and its name, logo and URL.
 */
public class TX_FLOW_SUB_DOM_R001_RES extends TxMessage {
    /**
     * There is one index per key, nine in all, each being the value addField returned.
     */
    private int resultCodeIndex;
    private int resultMessageIndex;
    private int bizUrlIndex;
    private int chattingSocketUrlIndex;
    private int cntnIndex;
    private int subDomNmIndex;
    private int subDomLogoUrlIndex;
    private int subDomUrlIndex;
    private int subDomainIndex;

    public TX_FLOW_SUB_DOM_R001_RES(Activity context, Object obj, String id) throws Exception {
        mTxNo = "FLOW_SUB_DOM_R001";
        mLayout = new TxRecord();
        resultCodeIndex = mLayout.addField(new TxField("RESULT_CODE", "RESULT_CODE"));
        resultMessageIndex = mLayout.addField(new TxField("RESULT_MESSAGE", "RESULT_MESSAGE"));
        bizUrlIndex = mLayout.addField(new TxField("BIZ_URL", "BIZ_URL"));
        chattingSocketUrlIndex = mLayout.addField(new TxField("CHATTING_SOCKET_URL", "CHATTING_SOCKET_URL"));
        cntnIndex = mLayout.addField(new TxField("CNTN", "CNTN"));
        subDomNmIndex = mLayout.addField(new TxField("SUB_DOM_NM", "SUB_DOM_NM"));
        subDomLogoUrlIndex = mLayout.addField(new TxField("SUB_DOM_LOGO_URL", "SUB_DOM_LOGO_URL"));
        subDomUrlIndex = mLayout.addField(new TxField("SUB_DOM_URL", "SUB_DOM_URL"));
        subDomainIndex = mLayout.addField(new TxField("SUB_DOMAIN", "SUB_DOMAIN"));

        // Called last, once all nine keys are registered.
        super.initRecvMessage(context, obj, id);
    }

    public String getResultCode() throws JSONException, Exception {
        return getString(mLayout.getField(resultCodeIndex).getId());
    }

    public String getResultMessage() throws JSONException, Exception {
        return getString(mLayout.getField(resultMessageIndex).getId());
    }

    /**
     * BIZ_URL is the team's gateway address, per the class comment.
     */
    public String getBizUrl() throws JSONException, Exception {
        return getString(mLayout.getField(bizUrlIndex).getId());
    }

    /**
     * This is the address for the team's chat socket, kept apart from the gateway URL.
     */
    public String getChattingSocketUrl() throws JSONException, Exception {
        return getString(mLayout.getField(chattingSocketUrlIndex).getId());
    }

    /**
     * Returns the CNTN value as a plain string.
     */
    public String getCntn() throws JSONException, Exception {
        return getString(mLayout.getField(cntnIndex).getId());
    }

    /**
     * Team name; SUB_DOM_LOGO_URL and SUB_DOM_URL follow as the logo and team addresses.
     */
    public String getSubDomNm() throws JSONException, Exception {
        return getString(mLayout.getField(subDomNmIndex).getId());
    }

    public String getSubDomLogoUrl() throws JSONException, Exception {
        return getString(mLayout.getField(subDomLogoUrlIndex).getId());
    }

    public String getSubDomUrl() throws JSONException, Exception {
        return getString(mLayout.getField(subDomUrlIndex).getId());
    }

    /**
     * SUB_DOMAIN is a key of its own, separate from SUB_DOM_URL and SUB_DOM_NM.
     */
    public String getSubDomain() throws JSONException, Exception {
        return getString(mLayout.getField(subDomainIndex).getId());
    }
}
