/*
 * Reads the reply to COLABO2_CNPL_U001. It takes a Context, tags itself with the request's TX_NO
 * and registers NOTI_SEND_SRNO, the serial number of the sent notification. It then calls
 * initRecvMessage, and getNotiSendSrno returns that value as a String.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

public class TX_COLABO2_CNPL_U001_RES extends TxMessage {
    public TX_COLABO2_CNPL_U001_RES(Context context, Object resMessage, String uri) throws Exception{
        super();
        mTxNo = TX_COLABO2_CNPL_U001_REQ.TX_NO;
        mLayout = new TxRecord();

        notiSendSrnoIndex = mLayout.addField(new TxField("NOTI_SEND_SRNO", "알림 보냄 일련번호"));

        super.initRecvMessage(context,resMessage,uri);
    }

    /**
     * An instance field, assigned in the constructor before initRecvMessage runs.
     */
    private int notiSendSrnoIndex;

    public String getNotiSendSrno() throws Exception {
        return getString(mLayout.getField(notiSendSrnoIndex).getId());
    }
}
