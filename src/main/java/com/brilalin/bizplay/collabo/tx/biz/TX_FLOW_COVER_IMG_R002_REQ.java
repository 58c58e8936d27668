/*
 * Builds the FLOW_COVER_IMG_R002 request with the same USER_ID and RGSN_DTTM fields and setters as
 * the R001 request. Its response differs from R001: it returns the image URL inside a nested
 * COVER_IMG_REC record instead of as a top-level field.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public
class TX_FLOW_COVER_IMG_R002_REQ extends TxMessage{
	public static final String TX_CODE = "FLOW_COVER_IMG_R002";
	
	private int userIdFieldId;
	private int rgsnDttmFieldId;

	public TX_FLOW_COVER_IMG_R002_REQ( Context context, String id ) throws Exception
	{
		mTxNo = TX_CODE;

		mLayout 			= new TxRecord();
		userIdFieldId 		= mLayout.addField( new TxField("USER_ID", 		"사용자ID"			));
		rgsnDttmFieldId 	= mLayout.addField( new TxField("RGSN_DTTM",	"등록일시"			));

		super.initSendMessage( context, id );
	}

	public void setRgsnDttm(String rgsnDttm) throws JSONException, Exception  { super.mSendMessage.put( mLayout.getField(rgsnDttmFieldId).getId(), rgsnDttm ); }
	public void setUserId(String userId) throws JSONException, Exception  	{ super.mSendMessage.put( mLayout.getField(userIdFieldId).getId(), userId ); }
}
