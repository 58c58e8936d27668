/*
 * Hands a page serial and that page's data, as a JSON string, to the manager settings screen; both
 * are plain string extras behind the inner _Param.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras for the manager settings screen.
 */
public class Extra_Manager extends Extras {

	public Extra_Manager(final Context context) {
		super(context);
	}

	public Extra_Manager(final Context context, final Intent intent) {
		super(context, intent);
	}

	public Extra_Manager(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	public _Param params = new _Param();
	public class _Param {
		public String getPageSrno() {
			return Extra_Manager.this.getString(pageSrnoKey);
		}
		public void setPageSrno(String value) {
			Extra_Manager.this.setString(pageSrnoKey, value);
		}
		/**
		 * Returns the JSON text unparsed. The reader parses it, and its shape is whatever the
		 * sender serialised into it.
		 */
		public String getPageJson() {
			return Extra_Manager.this.getString(pageJsonKey);
		}
		public void setPageJson(String value) {
			Extra_Manager.this.setString(pageJsonKey, value);
		}
	}

	private static final String pageSrnoKey = "PAGE_SRNO";
	private static final String pageJsonKey = "PAGE_JSON";
}
