/*
 * Builds the FLOW_DEVICE_ACCESS_D001 request with four string fields: USER_ID, RGSN_DTTM,
 * SRCH_USER_ID and DUID. The constructor registers them in a new layout, keeping each index, and
 * then calls initSendMessage. Each setter turns its index back into the field's id and puts the
 * value under that key in mSendMessage.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

public
class TX_FLOW_DEVICE_ACCESS_D001_REQ extends TxMessage
{
	public static final String TX_CODE = "FLOW_DEVICE_ACCESS_D001";

	private int userIdFieldId;
	private int rgsnDttmFieldId;
	private int srchUserIdFieldId;
	private int duidFieldId;

	/**
	 * Takes an Activity where several request classes here take a Context; id goes straight to
	 * initSendMessage.
	 */
	public TX_FLOW_DEVICE_ACCESS_D001_REQ(Activity context, String id) throws Exception
	{
		mTxNo = TX_CODE;

        mLayout 			= new TxRecord();
		userIdFieldId 		= mLayout.addField( new TxField("USER_ID","USER_ID"));
        rgsnDttmFieldId 	= mLayout.addField( new TxField("RGSN_DTTM","RGSN_DTTM"));
        srchUserIdFieldId 	= mLayout.addField( new TxField("SRCH_USER_ID","SRCH_USER_ID"));
        duidFieldId 		= mLayout.addField( new TxField("DUID","DUID"));

        super.initSendMessage(context, id);
	}

	/**
	 * These setters declare only Exception, while the other request classes also list
	 * JSONException, so a caller that catches Exception covers both.
	 */
	public void setDuid ( String duid  ) throws Exception { super.mSendMessage.put( mLayout.getField(duidFieldId).getId(), duid ); }
	public void setRgsnDttm ( String rgsnDttm ) throws Exception { super.mSendMessage.put( mLayout.getField(rgsnDttmFieldId).getId(), rgsnDttm ); }
	public void setSrchUserId ( String srchUserId ) throws Exception { super.mSendMessage.put( mLayout.getField(srchUserIdFieldId).getId(), srchUserId ); }
	public void setUserId ( String userId ) throws Exception { super.mSendMessage.put( mLayout.getField(userIdFieldId).getId(), userId ); }
}
