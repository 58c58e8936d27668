/*
 * Builds the outgoing FLOW_HOME_R001 request with two fields, DBFI_WIFI_ON and APP_FIRST_START,
 * registered in a new layout before initSendMessage. The FLOW_HOME_U001 and FLOW_ONE_PROJ requests
 * open with the same pair.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_HOME_R001: the user's home screen items.
 */
public class TX_FLOW_HOME_R001_REQ extends TxMessage {
    private int dbfiWifiOnIndex;
    private int appFirstStartIndex;

    public TX_FLOW_HOME_R001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_HOME_R001";
        mLayout = new TxRecord();
        dbfiWifiOnIndex = mLayout.addField(new TxField("DBFI_WIFI_ON", "DBFI_WIFI_ON"));
        appFirstStartIndex = mLayout.addField(new TxField("APP_FIRST_START", "APP_FIRST_START"));

        super.initSendMessage(context, id);
    }

    public void setDbfiWifiOn(String dbfiWifiOn) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(dbfiWifiOnIndex).getId(), dbfiWifiOn);
    }

    /**
     * Unlike the string setters, this one puts a boolean, so the value goes in as true or false
     * rather than as text.
     */
    public void setAppFirstStart(boolean appFirstStart) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(appFirstStartIndex).getId(), appFirstStart);
    }
}
