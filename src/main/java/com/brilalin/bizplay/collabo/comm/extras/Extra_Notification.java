/*
 * Describes a read-status change carried on a broadcast: a transaction code, the project serial, a
 * list of item serials and a read-update flag. String values go through getString and setString,
 * and the list through the inherited getList and setList. The flag is put straight into mBundle as
 * a boolean.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.brilalin.sws.comm.extras.Extras;
import java.util.ArrayList;

/**
 * Extras of the broadcast that tells screens which notifications were read.
 */
public class Extra_Notification extends Extras {

	public Extra_Notification(final Context context) {
		super(context);
	}

	public Extra_Notification(final Context context, final Intent intent) {
		super(context, intent);
	}

	public Extra_Notification(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	public _Param params = new _Param();
	public class _Param {
		public String getTranCd() {
			return Extra_Notification.this.getString(tranCdKey);
		}
		public void setTranCd(String value) {
			Extra_Notification.this.setString(tranCdKey, value);
		}
		public String getColaboSrno() {
			return Extra_Notification.this.getString(colaboSrnoKey);
		}
		public void setColaboSrno(String value) {
			Extra_Notification.this.setString(colaboSrnoKey, value);
		}
		/**
		 * Returns what Extras.getList gives for SRNO_LIST, a list of serials kept as strings.
		 */
		public ArrayList<String> getSrnoList() {
			return Extra_Notification.this.getList(srnoListKey);
		}
		public void setSrnoList(ArrayList<String> value) {
			Extra_Notification.this.setList(srnoListKey, value);
		}
		/**
		 * Bundle.getBoolean returns false when the key is absent, so an extras object on which
		 * setReadUpdate was never called reads as false.
		 */
		public boolean isReadUpdate() {
			return mBundle.getBoolean(readUpdateKey);
		}
		public void setReadUpdate(boolean value) {
			mBundle.putBoolean(readUpdateKey, value);
		}
	}

	private static final String tranCdKey = "TRAN_CD";
	private static final String colaboSrnoKey = "COLABO_SRNO";
	private static final String srnoListKey = "SRNO_LIST";
	private static final String readUpdateKey = "READ_UPDATE";
}
