/*
 * Packs a data-change notice into an Extras holder built from a Context with an Intent or Bundle:
 * a transaction code, collabo, post and comment serial numbers, a reload flag, an alarm count and
 * up to three Parcelable item objects. String values go through the base's setString and
 * getString, while the items are put and read straight on the base's mBundle with putParcelable
 * and getParcelable. Writer and reader must both use these _Param methods so the key strings
 * agree.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.bizplay.collabo.adapter.item.CollaboDetailViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewReplyItem;
import com.brilalin.sws.comm.extras.Extras;

public class Extra_DataChangedReceiver extends Extras {

	public Extra_DataChangedReceiver(final Context context) {
		super(context);
	}

	public Extra_DataChangedReceiver(final Context context, final Intent intent) {
		super(context, intent);
	}

	public Extra_DataChangedReceiver(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	public _Param params = new _Param();
	public class _Param
	{
		public CollaboDetailViewItem getCollaboDetailViewItem() {
			// Checks for the key first so an absent item gives null without calling getParcelable;
			// a present item is cast to CollaboDetailViewItem, so a different Parcelable under
			// this key would fail the cast.
			if(!Extra_DataChangedReceiver.this.mBundle.containsKey(collaboDetailViewItem)) return null;
			return (CollaboDetailViewItem)Extra_DataChangedReceiver.this.mBundle.getParcelable(collaboDetailViewItem);
		}
		public String getColaboSrno() {
			return Extra_DataChangedReceiver.this.getString(colaboSrno);
		}
		public String getCommitSrno() {
			return Extra_DataChangedReceiver.this.getString(commitSrno);
		}
		public String getPostAlarmCount() { return Extra_DataChangedReceiver.this.getString(postAlarmCount); }
		public String getPostSrno() {
			return Extra_DataChangedReceiver.this.getString(postSrno);
		}
		public PostViewItem getPostItem() {
			// Same pattern as the detail item: null when the key is missing, otherwise a cast to
			// PostViewItem.
			if(!Extra_DataChangedReceiver.this.mBundle.containsKey(postItem)) return null;
			return (PostViewItem)Extra_DataChangedReceiver.this.mBundle.getParcelable(postItem);
		}
		public PostViewReplyItem getPostReplyItem() {
			if(!Extra_DataChangedReceiver.this.mBundle.containsKey(postReplyItem)) return null;
			return (PostViewReplyItem)Extra_DataChangedReceiver.this.mBundle.getParcelable(postReplyItem);
		}

		public Boolean isReloadList() {
			// Only the exact string "Y" reads as true; "N", lowercase "y" or no value at all give
			// false, so the Boolean returned is never null.
			return "Y".equals(Extra_DataChangedReceiver.this.getString(isReloadList));
		}
		public String getTranCd() {
			return Extra_DataChangedReceiver.this.getString(tranCd);
		}



		public void setCollaboDetailViewItem(CollaboDetailViewItem val)
		{
			// Writes to mBundle directly instead of through setString, because the item is an
			// object rather than text.
			Extra_DataChangedReceiver.this.mBundle.putParcelable(collaboDetailViewItem, val);
		}
		public void setColaboSrno(String val)
		{
			Extra_DataChangedReceiver.this.setString(colaboSrno, val);
		}
		public void setCommitSrno(String val)
		{
			Extra_DataChangedReceiver.this.setString(commitSrno, val);
		}
		public void setPostAlarmCount(String val)
		{
			Extra_DataChangedReceiver.this.setString(postAlarmCount, val);
		}
		public void setPostSrno(String val)
		{
			Extra_DataChangedReceiver.this.setString(postSrno, val);
		}
		public void setPostItem(PostViewItem val){
			Extra_DataChangedReceiver.this.mBundle.putParcelable(postItem, val);
		}
		public void setPostReplyItem(PostViewReplyItem val){
			Extra_DataChangedReceiver.this.mBundle.putParcelable(postReplyItem, val);
		}

		public void setReloadList(boolean isReload) {
			// The flag is kept as "Y" or "N" text, and isReloadList reads it back by string
			// compare; e.g. setReloadList(true) then isReloadList() gives true.
			Extra_DataChangedReceiver.this.setString(isReloadList, isReload ? "Y" : "N");
		}
		public void setTranCd(String val)
		{
			Extra_DataChangedReceiver.this.setString(tranCd, val);
		}
	}

	private static final String tranCd = "TRAN_CD"; // 트렌젝션 코드
	/**
	 * This collabo key is COLLABO_SRNO with a double L, so it matches only values written through
	 * this class, not the COLABO_SRNO key used by the other Extra classes.
	 */
	private static final String colaboSrno = "COLLABO_SRNO"; // 콜라보 식별자
	private static final String postSrno = "POST_SRNO"; // 게시글 식별자
	private static final String commitSrno = "COMMIT_SRNO"; // 코멘트 식별자
	private static final String isReloadList = "IS_RELOAD_LIST"; // 리스트 리로드 여부
	private static final String postItem = "OBJECT_POSTITEM"; // 게시글 정보
	private static final String postReplyItem = "OBJECT_POSTREPLYITEM"; // 답글 정보
	private static final String collaboDetailViewItem = "OBJECT_COLLABO_DETAIL_VIEW_ITEM"; // 콜라보 상세 정보
	private static final String postAlarmCount = "OBJECT_POST_ALARM_COUNT"; // 게시글 알림 숫자

}
