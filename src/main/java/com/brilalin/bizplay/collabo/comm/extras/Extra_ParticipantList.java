/*
 * Gives the participant list screens the project serial or a room key, the owner, the viewer's
 * member and access kinds, the title and a lock flag. All seven are string extras, each with a
 * getter and setter on the inner _Param that act on this object's extras. Nothing here checks the
 * values against one another; the screen gets them exactly as the sender put them.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras for the participant list screens: the project (or the to-do's room) and the viewer's standing in it.
 */
public class Extra_ParticipantList extends Extras {

	public Extra_ParticipantList(final Context context) {
		super(context);
	}

	public Extra_ParticipantList(final Context context, final Intent intent) {
		super(context, intent);
	}

	public Extra_ParticipantList(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	public _Param params = new _Param();
	public class _Param {
		public String getColaboSrno() {
			return Extra_ParticipantList.this.getString(colaboSrnoKey);
		}
		public void setColaboSrno(String value) {
			Extra_ParticipantList.this.setString(colaboSrnoKey, value);
		}
		/**
		 * The owner id is passed through as given; comparing it with the viewer's id is up to the
		 * reading screen.
		 */
		public String getOwnerId() {
			return Extra_ParticipantList.this.getString(ownerIdKey);
		}
		public void setOwnerId(String value) {
			Extra_ParticipantList.this.setString(ownerIdKey, value);
		}
		public String getMemberGb() {
			return Extra_ParticipantList.this.getString(memberGbKey);
		}
		public void setMemberGb(String value) {
			Extra_ParticipantList.this.setString(memberGbKey, value);
		}
		public String getTitle() {
			return Extra_ParticipantList.this.getString(titleKey);
		}
		public void setTitle(String value) {
			Extra_ParticipantList.this.setString(titleKey, value);
		}
		/**
		 * LOCKED_YN is stored as text through setString, not as a Bundle boolean, so a reader
		 * compares strings.
		 */
		public String getLockedYn() {
			return Extra_ParticipantList.this.getString(lockedYnKey);
		}
		public void setLockedYn(String value) {
			Extra_ParticipantList.this.setString(lockedYnKey, value);
		}
		public String getAccessGb() {
			return Extra_ParticipantList.this.getString(accessGbKey);
		}
		public void setAccessGb(String value) {
			Extra_ParticipantList.this.setString(accessGbKey, value);
		}
		/**
		 * ROOM_KEY is a separate key from COLABO_SRNO. A sender may fill either, and the reader
		 * has to check which one is present.
		 */
		public String getRoomKey() {
			return Extra_ParticipantList.this.getString(roomKeyKey);
		}
		public void setRoomKey(String value) {
			Extra_ParticipantList.this.setString(roomKeyKey, value);
		}
	}

	/**
	 * COLABO_SRNO is the project-serial key text shared with the other extras classes, and TTL is
	 * the same title key as in Extra_Category.
	 */
	private static final String colaboSrnoKey = "COLABO_SRNO";
	private static final String ownerIdKey = "OWNER_ID";
	private static final String memberGbKey = "MEMBER_GB";
	private static final String titleKey = "TTL";
	private static final String lockedYnKey = "LOCKED_YN";
	private static final String accessGbKey = "ACCESS_GB";
	private static final String roomKeyKey = "ROOM_KEY";
}
