/*
 * Reads one company record nested in the company-info response and exposes CPN_CODE and CPN_NAME
 * as strings. It has no fixed code: mTxNo is copied from the id argument, which getCompanyRec
 * fills with the parent's code.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public
class TX_FLOW_COMPANY_INFO_R001_RES_COMPANY_REC extends TxMessage
{
	private int cpnCodeFieldId;
	private int cpnNameFieldId;
	
	public TX_FLOW_COMPANY_INFO_R001_RES_COMPANY_REC( Context context, Object obj, String id ) throws Exception
	{
		mTxNo = id;
		
		mLayout = new TxRecord();

		// The name is registered before the code, but the getters use the stored indexes, so this
		// order does not affect them.
		this.cpnNameFieldId = mLayout.addField( new TxField("CPN_NAME", "회사 이름"));
		this.cpnCodeFieldId = mLayout.addField( new TxField("CPN_CODE", "회사 코드"));

		super.initRecvMessage( context, obj, id );
	}

	public String	getCpnCode() throws JSONException, Exception 	{ return super.getString( mLayout.getField( cpnCodeFieldId ).getId() ); }
	public String	getCpnName() throws JSONException, Exception 	{ return super.getString( mLayout.getField( cpnNameFieldId ).getId() ); }
}
