/*
 * Builds the outgoing FLOW_MG_R001 request from three string fields: OS type, package name and app
 * signature. They are registered in that order in a new layout before initSendMessage. Unlike most
 * requests here, it carries no user id or registration time.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_MG_R001: the app's version and link settings, for this OS and package.
 */
public class TX_FLOW_MG_R001_REQ extends TxMessage {
    private int osTypeIndex;
    private int packageNameIndex;
    private int appSignatureIndex;

    public TX_FLOW_MG_R001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_MG_R001";
        mLayout = new TxRecord();
        osTypeIndex = mLayout.addField(new TxField("OS_TYPE", "OS_TYPE"));
        packageNameIndex = mLayout.addField(new TxField("PACKAGE_NAME", "PACKAGE_NAME"));
        appSignatureIndex = mLayout.addField(new TxField("APP_SIGNATURE", "APP_SIGNATURE"));

        super.initSendMessage(context, id);
    }

    /**
     * The OS type is free text here; this setter enforces no set of values.
     */
    public void setOsType(String osType) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(osTypeIndex).getId(), osType);
    }

    public void setPackageName(String packageName) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(packageNameIndex).getId(), packageName);
    }

    /**
     * The signature string is sent as given; this class neither computes nor checks it.
     */
    public void setAppSignature(String appSignature) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(appSignatureIndex).getId(), appSignature);
    }
}
