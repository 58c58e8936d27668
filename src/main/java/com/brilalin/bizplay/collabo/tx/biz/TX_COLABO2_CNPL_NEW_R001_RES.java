/*
 * Reads the reply to COLABO2_CNPL_NEW_R001. It takes a Context rather than an Activity and
 * registers the CNPL_NEW_COUNT field before initRecvMessage. getCnplNewCount returns that count as
 * a String, not a number.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

public class TX_COLABO2_CNPL_NEW_R001_RES extends TxMessage {
    public TX_COLABO2_CNPL_NEW_R001_RES(Context context, Object resMessage, String uri) throws Exception{
        super();
        mTxNo = TX_COLABO2_CNPL_NEW_R001_REQ.TX_NO;
        mLayout = new TxRecord();

        cnplNewCountIndex = mLayout.addField(new TxField("CNPL_NEW_COUNT", "채팅방 일련번호"));

        super.initRecvMessage(context,resMessage,uri);
    }

    /**
     * An instance field, so each response object keeps its own index.
     */
    private int cnplNewCountIndex;

    public String getCnplNewCount() throws Exception {
        return getString(mLayout.getField(cnplNewCountIndex).getId());}

}
