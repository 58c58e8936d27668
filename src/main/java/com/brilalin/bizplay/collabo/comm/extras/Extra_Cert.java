/*
 * Passes a phone number and its country code to the certification screen as two string extras,
 * each set and read through the inner _Param.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras for the phone certification screen: the number to certify and its country code.
 */
public class Extra_Cert extends Extras {

	public Extra_Cert(final Context context) {
		super(context);
	}

	public Extra_Cert(final Context context, final Intent intent) {
		super(context, intent);
	}

	public Extra_Cert(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	public _Param params = new _Param();
	public class _Param {
		public String getCellPhoneNo() {
			return Extra_Cert.this.getString(cellPhoneNoKey);
		}
		public void setCellPhoneNo(String value) {
			Extra_Cert.this.setString(cellPhoneNoKey, value);
		}
		public String getNationCode() {
			return Extra_Cert.this.getString(nationCodeKey);
		}
		public void setNationCode(String value) {
			Extra_Cert.this.setString(nationCodeKey, value);
		}
	}

	/**
	 * CLPH_NO is also the phone key in Extra_NameCard. The country code travels under its own key,
	 * so a screen reading the number must also read CLPH_NTNL_CD to know the country.
	 */
	private static final String cellPhoneNoKey = "CLPH_NO";
	private static final String nationCodeKey = "CLPH_NTNL_CD";
}
