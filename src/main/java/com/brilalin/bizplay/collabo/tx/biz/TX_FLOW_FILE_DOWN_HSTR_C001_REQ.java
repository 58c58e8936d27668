/*
 * Builds the outgoing FLOW_FILE_DOWN_HSTR_C001 request from five string fields: user and company
 * serial numbers, device id, file size and file key. The constructor registers them in that order
 * in a new layout before calling initSendMessage. Each setter writes one value into mSendMessage
 * under its field's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * Request FLOW_FILE_DOWN_HSTR_C001: records that the user downloaded a file.
 */
public class TX_FLOW_FILE_DOWN_HSTR_C001_REQ extends TxMessage {
    /**
     * Each index field holds the position addField returned for its column, so a setter finds its
     * field without repeating the column name.
     */
    private int userSrnoIndex;
    private int companySrnoIndex;
    private int deviceIdIndex;
    private int fileSizeIndex;
    private int fileKeyIndex;

    public TX_FLOW_FILE_DOWN_HSTR_C001_REQ(Activity context, String id) throws Exception {
        mTxNo = "FLOW_FILE_DOWN_HSTR_C001";
        mLayout = new TxRecord();
        userSrnoIndex = mLayout.addField(new TxField("USER_SRNO", "USER_SRNO"));
        companySrnoIndex = mLayout.addField(new TxField("COMPANY_SRNO", "COMPANY_SRNO"));
        deviceIdIndex = mLayout.addField(new TxField("DEVICE_ID", "DEVICE_ID"));
        fileSizeIndex = mLayout.addField(new TxField("FILE_SIZE", "FILE_SIZE"));
        fileKeyIndex = mLayout.addField(new TxField("FILE_KEY", "FILE_KEY"));

        super.initSendMessage(context, id);
    }

    public void setUserSrno(String userSrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(userSrnoIndex).getId(), userSrno);
    }

    public void setCompanySrno(String companySrno) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(companySrnoIndex).getId(), companySrno);
    }

    public void setDeviceId(String deviceId) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(deviceIdIndex).getId(), deviceId);
    }

    /**
     * The size goes in as a string exactly as given, so a caller holding a long must convert it
     * first; for example, 2048 becomes "2048".
     */
    public void setFileSize(String fileSize) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(fileSizeIndex).getId(), fileSize);
    }

    public void setFileKey(String fileKey) throws JSONException, Exception {
        mSendMessage.put(mLayout.getField(fileKeyIndex).getId(), fileKey);
    }
}
