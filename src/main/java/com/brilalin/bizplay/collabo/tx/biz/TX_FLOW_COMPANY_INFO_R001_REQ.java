/*
 * Builds the FLOW_COMPANY_INFO_R001 request, whose only field is SUB_DOM_NM. The constructor
 * registers it and calls initSendMessage, and setSubDomNm puts the value under that field's id in
 * mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_FLOW_COMPANY_INFO_R001_REQ extends TxMessage
{
	public static final String TX_CODE = "FLOW_COMPANY_INFO_R001";
	
	private int subDomNmFieldId;

	public TX_FLOW_COMPANY_INFO_R001_REQ( Context context, String id ) throws Exception
	{
		mTxNo = TX_CODE;

		mLayout 			= new TxRecord();
		subDomNmFieldId 	= mLayout.addField( new TxField("SUB_DOM_NM", 	"사용자ID")			);

		super.initSendMessage( context, id );
	}

	public void setSubDomNm( String subDomNm ) throws JSONException, Exception  { super.mSendMessage.put( mLayout.getField(subDomNmFieldId).getId(), subDomNm ); }
}
