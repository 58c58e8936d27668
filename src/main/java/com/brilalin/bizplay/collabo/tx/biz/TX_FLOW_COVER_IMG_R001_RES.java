/*
 * Reads the FLOW_COVER_IMG_R001 response, whose single COVER_IMG_URL field getCoverImgUrl returns
 * as a string. The code is written here as a literal rather than through a TX_CODE constant, and
 * it equals the request's TX_CODE.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public class TX_FLOW_COVER_IMG_R001_RES extends TxMessage
{
	private int coverImgUrlFieldId;
	
	public TX_FLOW_COVER_IMG_R001_RES( Activity context, Object obj, String id ) throws Exception
	{
		mTxNo = "FLOW_COVER_IMG_R001";

		mLayout = new TxRecord();

		coverImgUrlFieldId 	= mLayout.addField( new TxField( "COVER_IMG_URL",	"커버 이미지"));

		super.initRecvMessage( context, obj, id );
	}
	
	public String getCoverImgUrl()	throws JSONException, Exception 	
	{ 
		return 	super.getString( mLayout.getField( coverImgUrlFieldId ).getId() );
	}
}
