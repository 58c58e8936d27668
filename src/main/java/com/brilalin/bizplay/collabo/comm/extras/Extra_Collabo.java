/*
 * Carries a selected category's number, kind and name plus a refresh flag for a collabo screen, as
 * string values stored through the Extras base's setString and read back with getString. Each
 * _Param method maps to one of four fixed keys.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

public class Extra_Collabo extends Extras
{
	private static final String selectedCategoryNo = "SELECTED_CATEGORY_NO";
	private static final String selectedCategoryKind = "SELECTED_CATEGORY_KIND";
	private static final String selectedCategoryNm = "SELECTED_CATEGORY_NM";
	private static final String refreshYn = "REFRESH_YN";

	public Extra_Collabo(final Context context) {
		super(context);
	}

	public Extra_Collabo(final Activity activity, final Intent intent) {
		super(activity, intent);
	}

	public Extra_Collabo(final Activity activity, final Bundle bundle) {
		super(activity, bundle);
	}

	/**
	 * Inner-class instance, so its accessors work on this Extra_Collabo's own stored values.
	 */
	public _Param params = new _Param();
	public class _Param
	{
		public String getRefreshYn() {
			return Extra_Collabo.this.getString(refreshYn);
		}
		public String getSelectedCategoryKind() {
			return Extra_Collabo.this.getString(selectedCategoryKind);
		}
		public String getSelectedCategoryNm() {
			return Extra_Collabo.this.getString(selectedCategoryNm);
		}
		public String getSelectedCategoryNo() {
			return Extra_Collabo.this.getString(selectedCategoryNo);
		}

		public void setRefreshYn(String bookmarkYn)
		{
			// Every setter here takes a parameter named bookmarkYn; the key comes from the method,
			// not the parameter, so this one writes REFRESH_YN.
			Extra_Collabo.this.setString(refreshYn, bookmarkYn);
		}
		public void setSelectedCategoryKind(String bookmarkYn)
		{
			Extra_Collabo.this.setString(selectedCategoryKind, bookmarkYn);
		}
		public void setSelectedCategoryNm(String bookmarkYn)
		{
			Extra_Collabo.this.setString(selectedCategoryNm, bookmarkYn);
		}
		public void setSelectedCategoryNo(String bookmarkYn)
		{
			Extra_Collabo.this.setString(selectedCategoryNo, bookmarkYn);
		}
	}
}
