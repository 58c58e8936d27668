/*
 * Each filter value is one string extra behind the inner _Param, so the whole filter travels as
 * text and the reading screen does any parsing. The writer and the reader meet only through the
 * five key texts at the end of the class.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

/**
 * The task list filter TaskFilterActivity returns: the order, the status codes, the priority codes
 * (comma-separated, as FLOW_TASK_R001 takes them) and the date range.
 */
public class Extra_TaskFilter extends Extras {

	public Extra_TaskFilter(final Context context) {
		super(context);
	}

	public Extra_TaskFilter(final Context context, final Intent intent) {
		super(context, intent);
	}

	public Extra_TaskFilter(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	/**
	 * This field is named Param, not params as in the other extras classes, so callers write
	 * extras.Param.getStts().
	 */
	public _Param Param = new _Param();
	public class _Param {
		public String getOrderType() {
			return Extra_TaskFilter.this.getString(orderTypeKey);
		}
		public void setOrderType(String value) {
			Extra_TaskFilter.this.setString(orderTypeKey, value);
		}
		/**
		 * STTS and PRIORITY hold the codes in one string each; splitting them, if needed, is left
		 * to the reader.
		 */
		public String getStts() {
			return Extra_TaskFilter.this.getString(sttsKey);
		}
		public void setStts(String value) {
			Extra_TaskFilter.this.setString(sttsKey, value);
		}
		public String getPriority() {
			return Extra_TaskFilter.this.getString(priorityKey);
		}
		public void setPriority(String value) {
			Extra_TaskFilter.this.setString(priorityKey, value);
		}
		/**
		 * Dates travel as strings in whatever format the filter screen wrote. Nothing here checks
		 * the format or that START_DT comes before END_DT.
		 */
		public String getStartDt() {
			return Extra_TaskFilter.this.getString(startDtKey);
		}
		public void setStartDt(String value) {
			Extra_TaskFilter.this.setString(startDtKey, value);
		}
		public String getEndDt() {
			return Extra_TaskFilter.this.getString(endDtKey);
		}
		public void setEndDt(String value) {
			Extra_TaskFilter.this.setString(endDtKey, value);
		}
	}

	private static final String orderTypeKey = "ORDER_TYPE";
	private static final String sttsKey = "STTS";
	private static final String priorityKey = "PRIORITY";
	private static final String startDtKey = "START_DT";
	private static final String endDtKey = "END_DT";
}
