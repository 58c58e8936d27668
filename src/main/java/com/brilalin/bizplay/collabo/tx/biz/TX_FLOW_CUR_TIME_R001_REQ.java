/*
 * Builds the FLOW_CUR_TIME_R001 request, which registers no fields and has no setters, so nothing
 * in this class adds values to the outgoing message.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

public class TX_FLOW_CUR_TIME_R001_REQ extends TxMessage
{
	public static final String TX_CODE = "FLOW_CUR_TIME_R001";

	public TX_FLOW_CUR_TIME_R001_REQ(Activity context, String id ) throws Exception
	{
		mTxNo = TX_CODE;

		mLayout = new TxRecord();

		super.initSendMessage( context, id );
	}
}
