/*
 * Names the person whose card is shown, by any of user id, email or phone number, plus a display
 * name. Each value is a separate string extra reached through the inner _Param, so a sender can
 * fill whichever identifier it has.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras naming whose name card to show: a user id, an email address or a phone number.
 */
public class Extra_NameCard extends Extras {

	public Extra_NameCard(final Context context) {
		super(context);
	}

	public Extra_NameCard(final Context context, final Intent intent) {
		super(context, intent);
	}

	public Extra_NameCard(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	public _Param params = new _Param();
	public class _Param {
		/**
		 * Getter and setter work on the USER_ID key of this object's extras, the same key text
		 * Extra_Invite uses for its user id.
		 */
		public String getUserId() {
			return Extra_NameCard.this.getString(userIdKey);
		}
		public void setUserId(String value) {
			Extra_NameCard.this.setString(userIdKey, value);
		}
		public void setUserName(String value) {
			Extra_NameCard.this.setString(userNameKey, value);
		}
		public String getEmail() {
			return Extra_NameCard.this.getString(emailKey);
		}
		public void setEmail(String value) {
			Extra_NameCard.this.setString(emailKey, value);
		}
		public String getPhoneNumber() {
			return Extra_NameCard.this.getString(phoneNumberKey);
		}
		public void setPhoneNumber(String value) {
			Extra_NameCard.this.setString(phoneNumberKey, value);
		}
		public String getChatYn() {
			return Extra_NameCard.this.getString(chatYnKey);
		}
	}

	private static final String userIdKey = "USER_ID";
	private static final String userNameKey = "USER_NM";
	private static final String emailKey = "EMAIL";
	/**
	 * CLPH_NO matches the phone-number key in Extra_Cert, so the same text marks the phone number
	 * in both classes.
	 */
	private static final String phoneNumberKey = "CLPH_NO";
	private static final String chatYnKey = "CHAT_YN";
}
