package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras for the picture viewer: which picture of how many, and what the viewer offers. Its save and its
 * link to the picture's post are offered unless the caller turns them off: a preview of picks not yet
 * sent passes editable false (no save, no post), a picture that has no post passes show menu false.
 */
public class Extra_ProjectPicture extends Extras {

	public Extra_ProjectPicture(final Context context) {
		super(context);
	}

	public Extra_ProjectPicture(final Context context, final Intent intent) {
		super(context, intent);
	}

	public Extra_ProjectPicture(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	public _Param params = new _Param();
	public class _Param {
		public int getSelectedIndex() {
			return mBundle.getInt(selectedIndexKey);
		}
		public void setSelectedIndex(int value) {
			mBundle.putInt(selectedIndexKey, value);
		}
		public void setPosition(int value) {
			mBundle.putInt(positionKey, value);
		}
		public int getTotalCount() {
			return mBundle.getInt(totalCountKey);
		}
		public void setTotalCount(int value) {
			mBundle.putInt(totalCountKey, value);
		}
		public void setEditable(boolean value) {
			mBundle.putBoolean(editableKey, value);
		}
		public boolean isSavable() {
			return mBundle.getBoolean(editableKey, true);
		}
		public boolean isShowPostLink() {
			return mBundle.getBoolean(showMenuKey, true) && isSavable();
		}
		public void setShowMenu(boolean value) {
			mBundle.putBoolean(showMenuKey, value);
		}
		public void setDetailView(boolean value) {
			mBundle.putBoolean(detailViewKey, value);
		}
		public void setMode(int value) {
			mBundle.putInt(modeKey, value);
		}
		public void setTabMode(int value) {
			mBundle.putInt(tabModeKey, value);
		}
		public void setViewMode(int value) {
			mBundle.putInt(viewModeKey, value);
		}
	}

	private static final String selectedIndexKey = "SELECTED_INDEX";
	private static final String positionKey = "POSITION";
	private static final String totalCountKey = "TOTAL_COUNT";
	private static final String editableKey = "EDITABLE";
	private static final String showMenuKey = "SHOW_MENU";
	private static final String detailViewKey = "DETAIL_VIEW";
	private static final String modeKey = "MODE";
	private static final String tabModeKey = "TAB_MODE";
	private static final String viewModeKey = "VIEW_MODE";
}
