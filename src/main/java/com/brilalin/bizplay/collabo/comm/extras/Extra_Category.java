/*
 * Carries a project serial, the current category serial and a title between screens as three
 * string extras, each read and written through the inner _Param on the same object.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras for the project category screen: the project and its current category.
 */
public class Extra_Category extends Extras {

	public Extra_Category(final Context context) {
		super(context);
	}

	public Extra_Category(final Context context, final Intent intent) {
		super(context, intent);
	}

	public Extra_Category(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	/**
	 * _Param is an inner instance, so its getters and setters act on this object's extras rather
	 * than on a copy.
	 */
	public _Param params = new _Param();
	public class _Param {
		public String getColaboSrno() {
			return Extra_Category.this.getString(colaboSrnoKey);
		}
		public void setColaboSrno(String value) {
			Extra_Category.this.setString(colaboSrnoKey, value);
		}
		public String getCategorySrno() {
			return Extra_Category.this.getString(categorySrnoKey);
		}
		public void setCategorySrno(String value) {
			Extra_Category.this.setString(categorySrnoKey, value);
		}
		public String getTitle() {
			return Extra_Category.this.getString(titleKey);
		}
		public void setTitle(String value) {
			Extra_Category.this.setString(titleKey, value);
		}
	}

	/**
	 * COLABO_SRNO is the same key text that the other extras classes here use for the project
	 * serial.
	 */
	private static final String colaboSrnoKey = "COLABO_SRNO";
	/**
	 * CNTS_CATG_SRNO holds the category serial and TTL the title; both are kept as plain strings.
	 */
	private static final String categorySrnoKey = "CNTS_CATG_SRNO";
	private static final String titleKey = "TTL";
}
