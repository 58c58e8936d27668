/*
 * Reads the record nested in the FLOW_COVER_IMG_R002 response and returns its COVER_IMG_URL as a
 * string. Its mTxNo is whatever id it is given, and getCoverImgRec passes FLOW_COVER_IMG_R002.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public
class TX_FLOW_COVER_IMG_R002_RES_COVER_IMG_REC extends TxMessage{
	private int coverImgUrlFieldId;
	
	public TX_FLOW_COVER_IMG_R002_RES_COVER_IMG_REC( Context context, Object obj, String id ) throws Exception
	{
		mTxNo = id;
		
		mLayout = new TxRecord();

		coverImgUrlFieldId 	= mLayout.addField( new TxField( "COVER_IMG_URL",	"커버 이미지 주소"));

		super.initRecvMessage( context, obj, id );
	}

	public String getCoverImgUrl()	throws JSONException, Exception 	
	{ 
		return 	super.getString( mLayout.getField( coverImgUrlFieldId ).getId() );
	}
}
