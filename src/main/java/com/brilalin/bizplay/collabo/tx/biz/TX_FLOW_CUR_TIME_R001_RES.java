/*
 * Reads the FLOW_CUR_TIME_R001 response and returns its CUR_DTTM, KEY and KID values as raw
 * strings. The field ids are final and are assigned once in the constructor, before
 * initRecvMessage runs.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public 
class TX_FLOW_CUR_TIME_R001_RES extends TxMessage
{
	private final int curDttmFieldId;
	private final int keyFieldId;
	private final int kidFieldId;

	public TX_FLOW_CUR_TIME_R001_RES(Activity context, Object obj, String id ) throws Exception
	{
		this.mTxNo = "FLOW_CUR_TIME_R001";

		mLayout = new TxRecord();
		curDttmFieldId = mLayout.addField(new TxField( "CUR_DTTM",	"서버 시간(14자리)"));
		keyFieldId     = mLayout.addField(new TxField( "KEY",		"Base64 Encoded Public Key"));
		kidFieldId     = mLayout.addField(new TxField( "KID",		"Key ID for the current RSA KeyPair"));

		super.initRecvMessage( context, obj, id );
	}

	/**
	 * The layout describes this value as a 14-digit server time, but it is returned as text with
	 * no parsing.
	 */
	public String getCurDttm() throws JSONException, Exception {
		return getString(mLayout.getField(curDttmFieldId).getId());
	}
	
	/**
	 * Returned exactly as received; the layout labels it Base64 encoded, and no decoding happens
	 * here, so callers have to decode it themselves.
	 */
	public String getKey() throws JSONException, Exception {
		return getString(mLayout.getField(keyFieldId).getId());
	}

	public String getKid() throws JSONException, Exception {
		return getString(mLayout.getField(kidFieldId).getId());
	}
}
