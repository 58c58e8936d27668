/*
 * Carries a post being edited to the writing screen: the project and post serials, its text, its
 * mention targets and its photo list. Strings go through the inherited getString and setString.
 * The photo list is put straight into the inherited mBundle as a parcelable list, so it has to be
 * read back through getPhotoList, not getString.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.sws.comm.extras.Extras;
import java.util.ArrayList;

/**
 * Extras for the post writing screens when a post is modified: the post, its text and its photos.
 */
public class Extra_ModifyPost extends Extras {

	public Extra_ModifyPost(final Context context) {
		super(context);
	}

	public Extra_ModifyPost(final Context context, final Intent intent) {
		super(context, intent);
	}

	public Extra_ModifyPost(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	public _Param params = new _Param();
	public class _Param {
		public String getCollaboSrno() {
			return Extra_ModifyPost.this.getString(collaboSrnoKey);
		}
		public void setCollaboSrno(String value) {
			Extra_ModifyPost.this.setString(collaboSrnoKey, value);
		}
		public void setColaboTitle(String value) {
			Extra_ModifyPost.this.setString(colaboTitleKey, value);
		}
		public String getCommtSrno() {
			return Extra_ModifyPost.this.getString(commtSrnoKey);
		}
		public void setCommtSrno(String value) {
			Extra_ModifyPost.this.setString(commtSrnoKey, value);
		}
		public String getContents() {
			return Extra_ModifyPost.this.getString(contentsKey);
		}
		public void setContents(String value) {
			Extra_ModifyPost.this.setString(contentsKey, value);
		}
		public void setMentionTarget(String value) {
			Extra_ModifyPost.this.setString(mentionTargetKey, value);
		}
		/**
		 * Comes from Bundle.getParcelableArrayList, which returns null when nothing is stored
		 * under PHOTO_LIST, so callers must allow for a missing list.
		 */
		public ArrayList<PhotoFileItem> getPhotoList() {
			return mBundle.getParcelableArrayList(photoListKey);
		}
		/**
		 * The list goes into mBundle directly and bypasses setString. PhotoFileItem has to be
		 * Parcelable for this put to compile.
		 */
		public void setPhotoList(ArrayList<PhotoFileItem> value) {
			mBundle.putParcelableArrayList(photoListKey, value);
		}
		public String getSalesSupportYn() {
			return Extra_ModifyPost.this.getString(salesSupportYnKey);
		}
	}

	/**
	 * This is the same COLABO_SRNO project-serial key the other extras classes use, even though
	 * the field here is spelled collaboSrnoKey. COLABO_COMMT_SRNO matches the post-serial key in
	 * Extra_PostDetailView.
	 */
	private static final String collaboSrnoKey = "COLABO_SRNO";
	private static final String colaboTitleKey = "COLABO_TTL";
	private static final String commtSrnoKey = "COLABO_COMMT_SRNO";
	private static final String contentsKey = "CNTN";
	private static final String mentionTargetKey = "MENTION_TARGET";
	private static final String photoListKey = "PHOTO_LIST";
	private static final String salesSupportYnKey = "SALES_SUPPORT_YN";
}
