/*
 * Wraps a Bundle (mBundle from Extras) so a list of AttachFileItem can be stored and read back
 * under one key through params.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.sws.comm.extras.Extras;
import java.util.ArrayList;

/**
 * Extras carrying a post's attached files to the screen that edits or lists them.
 */
public class Extra_AttachFile extends Extras {

	public Extra_AttachFile(final Context context) {
		super(context);
	}

	public Extra_AttachFile(final Context context, final Intent intent) {
		super(context, intent);
	}

	public Extra_AttachFile(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	public _Param params = new _Param();
	/**
	 * _Param is an inner class, not a static one, so it reads and writes the enclosing instance's
	 * mBundle.
	 */
	public class _Param {
		public ArrayList<AttachFileItem> getFileList() {
			// Returns null if setFileList was never called on this bundle.
			return mBundle.getParcelableArrayList(fileListKey);
		}
		public void setFileList(ArrayList<AttachFileItem> value) {
			mBundle.putParcelableArrayList(fileListKey, value);
		}
	}

	private static final String fileListKey = "ATTACH_FILE_LIST";
}
