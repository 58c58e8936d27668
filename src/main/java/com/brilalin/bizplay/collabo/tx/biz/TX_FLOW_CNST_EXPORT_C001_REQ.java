/*
 * Builds the outgoing FLOW_CNST_EXPORT_C001 request. The constructor registers five fields in a
 * new layout, storing each index, and then calls initSendMessage. Each setter then resolves its
 * index to the field's id and puts the given string under that key in mSendMessage, so the setters
 * are only usable on a fully constructed instance.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public
class TX_FLOW_CNST_EXPORT_C001_REQ extends TxMessage
{
	public static final String TX_CODE = "FLOW_CNST_EXPORT_C001";

	
	private int userIdFieldId;
	private int rgsnDttmFieldId;
	private int colaboSrnoFieldId;
	private int colaboCommtSrnoFieldId;
	private int duidFieldId;

	/**
	 * Every field is added before initSendMessage runs, so the layout is complete first; id is
	 * passed straight through to that call.
	 */
	public TX_FLOW_CNST_EXPORT_C001_REQ( Context context, String id ) throws Exception {
		mTxNo = TX_CODE;

		mLayout = new TxRecord();
		userIdFieldId	             = mLayout.addField( new TxField("USER_ID","사용자ID"          ));
		rgsnDttmFieldId          	 = mLayout.addField( new TxField("RGSN_DTTM","등록일시"        ));
		colaboSrnoFieldId            = mLayout.addField( new TxField("COLABO_SRNO","콜라보 일련번호"));
		colaboCommtSrnoFieldId       = mLayout.addField( new TxField("COLABO_COMMT_SRNO","콜라보 댓글 일련번호"));
		duidFieldId                  = mLayout.addField( new TxField("DUID","장치ID"));
		

		super.initSendMessage( context, id );
	}

	/**
	 * All five setters name their parameter uid whatever field they fill, and store the value
	 * exactly as given, with no formatting or checks in this class.
	 */
	public void setColaboCommtSrno(String uid) throws  JSONException, Exception{ super.mSendMessage.put( mLayout.getField(colaboCommtSrnoFieldId).getId(), uid ); }
	public void setColaboSrno(String uid) throws  JSONException, Exception{ super.mSendMessage.put( mLayout.getField(colaboSrnoFieldId).getId(), uid ); }
	public void setDuid(String uid) throws  JSONException, Exception{ super.mSendMessage.put( mLayout.getField(duidFieldId).getId(), uid ); }
	public void setRgsnDttm(String uid) throws  JSONException, Exception{ super.mSendMessage.put( mLayout.getField(rgsnDttmFieldId).getId(), uid ); }
	public void setUserId(String uid) throws  JSONException, Exception{ super.mSendMessage.put( mLayout.getField(userIdFieldId).getId(), uid ); }
}
