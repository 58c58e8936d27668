/*
 * Reads one message record from the FLOW_CHAT_SRCH_MSG_R001 response. The constructor registers
 * thirty-three named fields in a fresh TxRecord layout and keeps the index that addField returns
 * for each one. It then hands the incoming record to initRecvMessage. Every accessor turns its
 * saved index back into a field, takes that field's id and reads the value stored under that key.
 * Most accessors return plain strings. getImgRec and getFileRec instead fetch a sub-record and
 * wrap it in its own message class, using this object's context and transaction code.
 */
package com.brilalin.bizplay.collabo.tx.biz;

import android.content.Context;

import com.brilalin.sws.comm.tx.TxField;
import com.brilalin.sws.comm.tx.TxMessage;
import com.brilalin.sws.comm.tx.TxRecord;

/**
 * The class holds no message values in its own fields; the ints below only point into mLayout, and
 * every value is read back through the base class getters.
 */
public class TX_FLOW_CHAT_SRCH_MSG_R001_RES_MSG_REC extends TxMessage
{
	/**
	 * Each FieldId holds the index returned by mLayout.addField in the constructor, and the
	 * getters rely on it, so a getter is only meaningful once the constructor has finished.
	 */
	private int	roomSrnoFieldId;
	private int	roomChatSrnoFieldId;
	private int	cntnFieldId;
	private int	rgsrIdFieldId;
	private int	rgsrUseInttIdFieldId;
	private int	rgsrNmFieldId;
	private int	rgsrCorpNmFieldId;
	private int	rgsrDvsnNmFieldId;
	private int	rgsnDttmFieldId;
	private int	msgGbFieldId;
	private int	emotiPathFieldId;
	private int	objCntsNmFieldId;
	private int	chatPreviewCntnFieldId;
	private int	chatPreviewGbFieldId;
	private int	chatPreviewImgFieldId;
	private int	chatPreviewLinkFieldId;
	private int	chatPreviewTtlFieldId;
	private int	chatPreviewTypeFieldId;
	private int	chatPreviewVideoFieldId;
	private int	previewCntnFieldId;
	private int	previewGbFieldId;
	private int	previewImgFieldId;
	private int	previewLinkFieldId;
	private int	previewTtlFieldId;
	private int	previewTypeFieldId;
	private int	previewVideoFieldId;
	private int	prflPhtgFieldId;
	private int	bombYnFieldId;
	private int	atchDataFieldId;
	private int	longYnFieldId;
	private int	convtCntnFieldId;

	/**
	 * These two slots hold nested records, not strings, and are read with getRecord instead of
	 * getString.
	 */
	private int imgRecFieldId;
	private int	fileRecFieldId;

	/**
	 * Assigned to mTxNo by the constructor, and passed on from there as the id of the nested
	 * records built by getImgRec and getFileRec.
	 */
	public static final String TX_CODE = "FLOW_CHAT_SRCH_MSG_R001";

	/**
	 * record is the raw received payload and id is forwarded unchanged to initRecvMessage. If any
	 * layout step or the base initialisation throws, the exception leaves the constructor and no
	 * instance is returned.
	 */
	public TX_FLOW_CHAT_SRCH_MSG_R001_RES_MSG_REC( Context context, Object record, String id ) throws Exception
	{
		mTxNo = TX_CODE;

		// A new layout per instance, so field indexes are never shared between two messages.
		mLayout = new TxRecord();


		// The order of these calls fixes each field's index, but the getters use the stored
		// indexes rather than positions, so reordering them does not change what a getter reads.
		roomSrnoFieldId		= mLayout.addField( new TxField("ROOM_SRNO","ROOM_SRNO"	));
		roomChatSrnoFieldId	= mLayout.addField( new TxField("ROOM_CHAT_SRNO","ROOM_CHAT_SRNO"	));
		cntnFieldId			= mLayout.addField( new TxField("CNTN","CNTN"	));
		rgsrIdFieldId		= mLayout.addField( new TxField("RGSR_ID","RGSR_ID"	));
		rgsrUseInttIdFieldId= mLayout.addField( new TxField("RGSR_USE_INTT_ID","RGSR_USE_INTT_ID"	));
		rgsrNmFieldId		= mLayout.addField( new TxField("RGSR_NM","RGSR_NM"	));
		rgsrCorpNmFieldId	= mLayout.addField( new TxField("RGSR_CORP_NM","RGSR_CORP_NM"	));
		rgsrDvsnNmFieldId	= mLayout.addField( new TxField("RGSR_DVSN_NM","RGSR_DVSN_NM"	));
		rgsnDttmFieldId		= mLayout.addField( new TxField("RGSN_DTTM","RGSN_DTTM"	));
		msgGbFieldId		= mLayout.addField( new TxField("MSG_GB","MSG_GB"	));
		emotiPathFieldId	= mLayout.addField( new TxField("EMOTI_PATH","EMOTI_PATH"	));

		objCntsNmFieldId	= mLayout.addField( new TxField("OBJ_CNTS_NM","OBJ_CNTS_NM"	));
		chatPreviewCntnFieldId	= mLayout.addField( new TxField("CHAT_PREVIEW_CNTN","CHAT_PREVIEW_CNTN"	));
		chatPreviewGbFieldId	= mLayout.addField( new TxField("CHAT_PREVIEW_GB","CHAT_PREVIEW_GB"	));
		chatPreviewImgFieldId	= mLayout.addField( new TxField("CHAT_PREVIEW_IMG","CHAT_PREVIEW_IMG"	));
		chatPreviewLinkFieldId	= mLayout.addField( new TxField("CHAT_PREVIEW_LINK","CHAT_PREVIEW_LINK"	));
		chatPreviewTtlFieldId	= mLayout.addField( new TxField("CHAT_PREVIEW_TTL","CHAT_PREVIEW_TTL"	));
		chatPreviewTypeFieldId	= mLayout.addField( new TxField("CHAT_PREVIEW_TYPE","CHAT_PREVIEW_TYPE"	));
		chatPreviewVideoFieldId	= mLayout.addField( new TxField("CHAT_PREVIEW_VIDEO","CHAT_PREVIEW_VIDEO"	));
		previewCntnFieldId	= mLayout.addField( new TxField("PREVIEW_CNTN","PREVIEW_CNTN"	));
		previewGbFieldId	= mLayout.addField( new TxField("PREVIEW_GB","PREVIEW_GB"	));
		previewImgFieldId	= mLayout.addField( new TxField("PREVIEW_IMG","PREVIEW_IMG"	));
		previewLinkFieldId	= mLayout.addField( new TxField("PREVIEW_LINK","PREVIEW_LINK"	));
		previewTtlFieldId	= mLayout.addField( new TxField("PREVIEW_TTL","PREVIEW_TTL"	));
		previewTypeFieldId	= mLayout.addField( new TxField("PREVIEW_TYPE","PREVIEW_TYPE"	));
		previewVideoFieldId	= mLayout.addField( new TxField("PREVIEW_VIDEO","PREVIEW_VIDEO"	));

		prflPhtgFieldId	= mLayout.addField( new TxField("PRFL_PHTG","PRFL_PHTG"	));
		bombYnFieldId	= mLayout.addField( new TxField("BOMB_YN","BOMB_YN"	));
		atchDataFieldId	= mLayout.addField( new TxField("ATCH_DATA","ATCH_DATA"	));
		longYnFieldId	= mLayout.addField( new TxField("LONG_YN","LONG_YN"	));
		convtCntnFieldId= mLayout.addField( new TxField("CONVT_CNTN","CONVT_CNTN"	));

		// IMG_REC and FILE_REC are exposed only through getImgRec and getFileRec below.
		imgRecFieldId	= mLayout.addField( new TxField("IMG_REC","FILE_REC"	));
		fileRecFieldId	= mLayout.addField( new TxField("FILE_REC","FILE_REC"	));

		// Called only after every field is registered, so the layout is complete when the received
		// record reaches the base class; new fields belong above this line.
		super.initRecvMessage( context, record, id );
	}

	/**
	 * Every string getter follows the same chain: the stored index gives the field, the field
	 * gives its id, and that id is the key passed to getString. Any exception from the lookup or
	 * the read goes straight to the caller.
	 */
	public String getRgsrCorpNm() throws Exception
	{
		return super.getString( mLayout.getField( rgsrCorpNmFieldId ).getId() );
	}

	public String getRgsrDvsnNm() throws Exception
	{
		return super.getString( mLayout.getField( rgsrDvsnNmFieldId ).getId() );
	}

	public String getRgsrId() throws Exception
	{
		return super.getString( mLayout.getField( rgsrIdFieldId ).getId() );
	}

	public String getRgsrNm() throws Exception
	{
		return super.getString( mLayout.getField( rgsrNmFieldId ).getId() );
	}

	public String getRgsrUseInttId() throws Exception
	{
		return super.getString( mLayout.getField( rgsrUseInttIdFieldId ).getId() );
	}

	public String getRoomChatSrno() throws Exception
	{
		return super.getString( mLayout.getField( roomChatSrnoFieldId ).getId() );
	}

	public String getRoomSrno() throws Exception
	{
		return super.getString( mLayout.getField( roomSrnoFieldId ).getId() );
	}


	/**
	 * The one-line getters below repeat that same lookup for the remaining string fields.
	 */
	public String getAtchData()              throws Exception{ return super.getString( mLayout.getField( atchDataFieldId).getId());}
	public String getBombYn()                throws Exception{ return super.getString( mLayout.getField( bombYnFieldId).getId());}
	public String getChatPreviewCntn() 		 throws Exception{ return super.getString( mLayout.getField( chatPreviewCntnFieldId).getId());}
	public String getChatPreviewGb()         throws Exception{ return super.getString( mLayout.getField( chatPreviewGbFieldId).getId());}
	public String getChatPreviewImg()        throws Exception{ return super.getString( mLayout.getField( chatPreviewImgFieldId).getId());}
	public String getChatPreviewLink()       throws Exception{ return super.getString( mLayout.getField( chatPreviewLinkFieldId).getId());}
	public String getChatPreviewTtl()        throws Exception{ return super.getString( mLayout.getField( chatPreviewTtlFieldId).getId());}
	public String getChatPreviewType()       throws Exception{ return super.getString( mLayout.getField( chatPreviewTypeFieldId).getId());}
	public String getChatPreviewVideo()      throws Exception{ return super.getString( mLayout.getField( chatPreviewVideoFieldId).getId());}
	public String getCntn()                  throws Exception{ return super.getString( mLayout.getField( cntnFieldId).getId());}

	public String getConvtCntn()             throws Exception{ return super.getString( mLayout.getField( convtCntnFieldId).getId());}
	public String getEmotiPath()             throws Exception{ return super.getString( mLayout.getField( emotiPathFieldId).getId());}
	public String getLongYn()                throws Exception{ return super.getString( mLayout.getField( longYnFieldId).getId());}
	/**
	 * Builds a new wrapper on every call from the FILE_REC sub-record. It passes mContext and
	 * mTxNo, which the constructor set to FLOW_CHAT_SRCH_MSG_R001, as the wrapper's id.
	 */
	public TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC getFileRec()		throws Exception {
		Object rec = super.getRecord( mLayout.getField( fileRecFieldId ).getId() );

		return new TX_COLABO2_CHAT_MSG_R001_RES_FILE_REC( mContext, rec, mTxNo );
	}
	public String getMsgGb()                throws Exception{ return super.getString( mLayout.getField( msgGbFieldId).getId());}

	/**
	 * Same steps as getFileRec but for the IMG_REC slot; each call returns a fresh wrapper, so
	 * keep the result if it is needed more than once.
	 */
	public TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC getImgRec()		throws Exception {
		Object rec = super.getRecord( mLayout.getField( imgRecFieldId ).getId() );
		return new TX_COLABO2_CHAT_MSG_R001_RES_IMG_REC( mContext, rec, mTxNo );
	}


	public String getObjCntsNm()               throws Exception{ return super.getString( mLayout.getField( objCntsNmFieldId).getId());}

	public String getPreviewCntn()             throws Exception{ return super.getString( mLayout.getField( previewCntnFieldId).getId());}
	public String getPreviewGb()               throws Exception{ return super.getString( mLayout.getField( previewGbFieldId).getId());}
	public String getPreviewImg()              throws Exception{ return super.getString( mLayout.getField( previewImgFieldId).getId());}
	public String getPreviewLink()             throws Exception{ return super.getString( mLayout.getField( previewLinkFieldId).getId());}
	public String getPreviewTtl()              throws Exception{ return super.getString( mLayout.getField( previewTtlFieldId).getId());}
	public String getPreviewType()             throws Exception{ return super.getString( mLayout.getField( previewTypeFieldId).getId());}
	public String getPreviewVideo()            throws Exception{ return super.getString( mLayout.getField( previewVideoFieldId).getId());}

	public String getPrflPhtg()                throws Exception{ return super.getString( mLayout.getField( prflPhtgFieldId).getId());}
	/**
	 * RGSN_DTTM is handed back as raw text; no date parsing is done here.
	 */
	public String getRgsnDttm()                throws Exception{ return super.getString( mLayout.getField( rgsnDttmFieldId).getId());}
}
