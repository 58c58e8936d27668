/*
 * Reads the FLOW_COMPANY_INFO_R001 response, which uses the same transaction code as the matching
 * request class. The constructor registers COMPANY_LIST and COMPANY_REC before passing the
 * received object to initRecvMessage. COMPANY_LIST is returned as a string, and COMPANY_REC is
 * wrapped in its own record class.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.app.Activity;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

import org.json.JSONException;

public
class TX_FLOW_COMPANY_INFO_R001_RES extends TxMessage
{
	private int companyListFieldId;
	private int companyRecFieldId;
	
	public final static String TX_CODE = "FLOW_COMPANY_INFO_R001";

	public TX_FLOW_COMPANY_INFO_R001_RES( Activity context, Object obj, String id ) throws Exception
	{
		mTxNo = TX_CODE;

		mLayout = new TxRecord();

		companyListFieldId 	= mLayout.addField( new TxField( "COMPANY_LIST",	"참여 요청 건수"));
		companyRecFieldId	= mLayout.addField( new TxField( "COMPANY_REC",		"회사 정보 레코드"));

		super.initRecvMessage( context, obj, id );
	}
	
	public String					getCompanyList()	throws JSONException, Exception 	{ return 	super.getString( mLayout.getField( companyListFieldId ).getId() ); }
	/**
	 * Wraps the COMPANY_REC sub-record in a new object on every call. The wrapper copies the id it
	 * receives into its own mTxNo, so here it reports FLOW_COMPANY_INFO_R001, the parent's code.
	 */
	public TX_FLOW_COMPANY_INFO_R001_RES_COMPANY_REC	getCompanyRec()	throws JSONException, Exception	{
																	Object rec = super.getRecord( mLayout.getField( companyRecFieldId ).getId() );
																	return new TX_FLOW_COMPANY_INFO_R001_RES_COMPANY_REC( mContext, rec, mTxNo );
																}
}
