/*
 * Reads the FLOW_COVER_IMG_R002 response, which carries one nested record under COVER_IMG_REC.
 * getCoverImgRec fetches that sub-record and wraps it in a new
 * TX_FLOW_COVER_IMG_R002_RES_COVER_IMG_REC on every call. It passes mContext and this message's
 * code as the wrapper's id.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public
class TX_FLOW_COVER_IMG_R002_RES extends TxMessage{
	private int coverImgRecFieldId;
	
	public TX_FLOW_COVER_IMG_R002_RES( Activity context, Object obj, String id ) throws Exception
	{
		mTxNo = "FLOW_COVER_IMG_R002";

		mLayout = new TxRecord();

		coverImgRecFieldId 	= mLayout.addField( new TxField( "COVER_IMG_REC",	"커버 이미지 레코드"));

		super.initRecvMessage( context, obj, id );
	}

	public TX_FLOW_COVER_IMG_R002_RES_COVER_IMG_REC getCoverImgRec()	throws JSONException, Exception
	{
		Object rec = super.getRecord( mLayout.getField( coverImgRecFieldId ).getId() );
		return new TX_FLOW_COVER_IMG_R002_RES_COVER_IMG_REC( mContext, rec, mTxNo );
	}
}
