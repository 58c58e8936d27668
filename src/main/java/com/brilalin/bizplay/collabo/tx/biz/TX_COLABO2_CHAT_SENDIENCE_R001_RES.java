/*
 * Reads the reply of COLABO2_CHAT_SENDIENCE_R001. The constructor registers NEXT_YN and
 * SENDIENCE_REC in mLayout before handing the received object to initRecvMessage, so each getter
 * can look a value up by its field's id. getSendienceRec wraps the SENDIENCE_REC part in the
 * record class and gives it this reply's context and mTxNo.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

/**
 * 채팅방 참여자 목록조회
 */

public class TX_COLABO2_CHAT_SENDIENCE_R001_RES extends TxMessage {
    private static int nextYnIndex;
    private static int sendienceRecIndex;

    public TX_COLABO2_CHAT_SENDIENCE_R001_RES(Activity context, Object jo, String txNo) throws Exception {
        // mTxNo is fixed here, while the txNo argument goes only to initRecvMessage.
        mTxNo	= "COLABO2_CHAT_SENDIENCE_R001";
        mLayout = new TxRecord();
        nextYnIndex = mLayout.addField(new TxField("NEXT_YN", "다음 여부"));
        sendienceRecIndex = mLayout.addField(new TxField("SENDIENCE_REC", "메시지 레코드"));

        super.initRecvMessage(context, jo, txNo);
    }

    public String getNextYn() throws JSONException, Exception {
        return getString(mLayout.getField(nextYnIndex).getId());
    }

    public TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC getSendienceRec()
            throws JSONException, Exception {
        Object o = getRecord(mLayout.getField(sendienceRecIndex).getId());
        return new TX_COLABO2_CHAT_SENDIENCE_R001_RES_SENDIENCE_REC(mContext, o, mTxNo);
    }

}
