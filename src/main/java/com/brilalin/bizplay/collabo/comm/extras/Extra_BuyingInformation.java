/*
 * Holds a plan-and-purchase answer as string extras under fixed keys, so that one screen can hand
 * it to the next. setBuyingData copies a whole TX_COLABO2_BUY_R001_RES in one pass. The inner
 * _Param reads and writes single keys on the same object, so a value set through either path is
 * the one the other sees. The keys are the constants at the end of the class, and a receiving
 * screen must match their key text, not the field names.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.sws.comm.extras.Extras;

/**
 * The plan and purchase answer (COLABO2_BUY_R001) kept for a writing screen: plan type, limits and upload type.
 */
public class Extra_BuyingInformation extends Extras {

	public Extra_BuyingInformation(final Context context) {
		super(context);
	}

	public Extra_BuyingInformation(final Context context, final Intent intent) {
		super(context, intent);
	}

	public Extra_BuyingInformation(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	/** Keeps the purchase answer's values; useYn is whether the plan lets the organisation chart be used (BUY_YN: a paid plan). */
	public void setBuyingData(TX_COLABO2_BUY_R001_RES res) throws Exception {
		// Copies each answer field in turn. A getter that returns null is handed to setString
		// unchanged; no default is put in its place here.
		setString(buyYnKey, res.getBuyYn());
		setString(buyTypeKey, res.getBuyType());
		setString(userLimitYnKey, res.getUserLimitYn());
		setString(userLimitKey, res.getUserLimit());
		setString(storageLimitKey, res.getStorageLimit());
		setString(fileSizeLimitKey, res.getFileSizeLimit());
		setString(expireDateKey, res.getExpireDate());
		setString(uploadTypeKey, res.getUploadType());
		// USE_YN is filled from getBuyYn again, not from a field of its own, so after this call
		// USE_YN and BUY_YN hold the same text.
		setString(useYnKey, res.getBuyYn());
	}

	/**
	 * As an inner class, each _Param reads and writes the Extra_BuyingInformation that created it
	 * and holds no state of its own.
	 */
	public _Param params = new _Param();
	public class _Param {
		public void setBuyYn(String value) {
			Extra_BuyingInformation.this.setString(buyYnKey, value);
		}
		public String getBuyType() {
			return Extra_BuyingInformation.this.getString(buyTypeKey);
		}
		public void setBuyType(String value) {
			Extra_BuyingInformation.this.setString(buyTypeKey, value);
		}
		public void setUserLimitYn(String value) {
			Extra_BuyingInformation.this.setString(userLimitYnKey, value);
		}
		public void setUserLimit(String value) {
			Extra_BuyingInformation.this.setString(userLimitKey, value);
		}
		public void setStorageLimit(String value) {
			Extra_BuyingInformation.this.setString(storageLimitKey, value);
		}
		public String getStorageType() {
			return Extra_BuyingInformation.this.getString(storageTypeKey);
		}
		public String getFileSizeLimit() {
			return Extra_BuyingInformation.this.getString(fileSizeLimitKey);
		}
		public void setFileSizeLimit(String value) {
			Extra_BuyingInformation.this.setString(fileSizeLimitKey, value);
		}
		public void setExpireDate(String value) {
			Extra_BuyingInformation.this.setString(expireDateKey, value);
		}
		public String getUploadType() {
			return Extra_BuyingInformation.this.getString(uploadTypeKey);
		}
		public void setUploadType(String value) {
			Extra_BuyingInformation.this.setString(uploadTypeKey, value);
		}
		/**
		 * Returns whatever setBuyingData stored under USE_YN, which is the BUY_YN value; _Param
		 * has no setter for this key.
		 */
		public String getUseYn() {
			return Extra_BuyingInformation.this.getString(useYnKey);
		}
	}

	/**
	 * These key texts are the contract with whichever screen reads the extras; renaming a field is
	 * harmless, but changing a string breaks the reader.
	 */
	private static final String buyYnKey = "BUY_YN";
	private static final String buyTypeKey = "BUY_TYPE";
	private static final String userLimitYnKey = "USER_LIMIT_YN";
	private static final String userLimitKey = "USER_LIMIT";
	private static final String storageLimitKey = "STORAGE_LIMIT";
	private static final String storageTypeKey = "STORAGE_TYPE";
	private static final String fileSizeLimitKey = "FILE_SIZE_LIMIT";
	private static final String expireDateKey = "EXPIRE_DATE";
	private static final String uploadTypeKey = "UPLOAD_TYPE";
	private static final String useYnKey = "USE_YN";
}
