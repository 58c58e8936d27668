/*
 * Tells the post detail screen which post to open and how: the project and post serials, scroll
 * and keyboard behaviour, and a set of string flags and serials. Most values go through getString
 * and setString, but the reply-scroll and from-notification flags are booleans put straight into
 * mBundle. Two keys have setters and getters with different names: setShowKeyboard writes the key
 * getEditorFocusYn reads, and setInitTaskScreenNo writes the one getSubTaskYn reads.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras for the post detail screen: the post (project and post serials) and how to show it.
 */
public class Extra_PostDetailView extends Extras {

	public Extra_PostDetailView(final Context context) {
		super(context);
	}

	public Extra_PostDetailView(final Context context, final Intent intent) {
		super(context, intent);
	}

	public Extra_PostDetailView(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	public _Param params = new _Param();
	public class _Param {
		public String getColaboSrno() {
			return Extra_PostDetailView.this.getString(colaboSrnoKey);
		}
		public void setColaboSrno(String value) {
			Extra_PostDetailView.this.setString(colaboSrnoKey, value);
		}
		public String getColaboCommtSrno() {
			return Extra_PostDetailView.this.getString(colaboCommtSrnoKey);
		}
		public void setColaboCommtSrno(String value) {
			Extra_PostDetailView.this.setString(colaboCommtSrnoKey, value);
		}
		public String getColaboRemarkSrno() {
			return Extra_PostDetailView.this.getString(colaboRemarkSrnoKey);
		}
		/**
		 * False when REPLY_SCROLL was never put, because Bundle.getBoolean defaults to false.
		 */
		public boolean isReplyScroll() {
			return mBundle.getBoolean(replyScrollKey);
		}
		public void setReplyScroll(boolean value) {
			mBundle.putBoolean(replyScrollKey, value);
		}
		/**
		 * Reads EDITOR_FOCUS_YN, which setShowKeyboard writes as "Y" or "N". If that was never
		 * called, the result is whatever getString gives for a missing key.
		 */
		public String getEditorFocusYn() {
			return Extra_PostDetailView.this.getString(editorFocusYnKey);
		}
		public String getMoveProjectYn() {
			return Extra_PostDetailView.this.getString(moveProjectYnKey);
		}
		public String getProjectNameYn() {
			return Extra_PostDetailView.this.getString(projectNameYnKey);
		}
		/**
		 * Reads SUB_TASK_YN, the key written by setInitTaskScreenNo.
		 */
		public String getSubTaskYn() {
			return Extra_PostDetailView.this.getString(subTaskYnKey);
		}
		public void setOpenYn(String value) {
			Extra_PostDetailView.this.setString(openYnKey, value);
		}
		public void setLinkedTaskYn(String value) {
			Extra_PostDetailView.this.setString(linkedTaskYnKey, value);
		}
		public void setInviteYn(String value) {
			Extra_PostDetailView.this.setString(inviteYnKey, value);
		}
		public void setFolderTableSrno(String value) {
			Extra_PostDetailView.this.setString(folderTableSrnoKey, value);
		}
		public void setIsAuthOppose(String value) {
			Extra_PostDetailView.this.setString(isAuthOpposeKey, value);
		}
		public void setTaskId(String value) {
			Extra_PostDetailView.this.setString(taskIdKey, value);
		}
		public void setNotiYn(String value) {
			Extra_PostDetailView.this.setString(notiYnKey, value);
		}
		public void setReadYn(String value) {
			Extra_PostDetailView.this.setString(readYnKey, value);
		}
		public void setSharedYn(String value) {
			Extra_PostDetailView.this.setString(sharedYnKey, value);
		}
		/**
		 * Stored as a real boolean, unlike the string _YN flags, so a reader must use getBoolean
		 * on FROM_NOTIFICATION and not getString.
		 */
		public void setFromNotification(boolean value) {
			mBundle.putBoolean(fromNotificationKey, value);
		}
		/**
		 * JOB_DTL_SN, JOB_GRP_INF_SN and PST_INF_SN are three separate serials passed as text;
		 * nothing here ties them together or checks them.
		 */
		public void setJobDtlSn(String value) {
			Extra_PostDetailView.this.setString(jobDtlSnKey, value);
		}
		public void setJobGrpInfSn(String value) {
			Extra_PostDetailView.this.setString(jobGrpInfSnKey, value);
		}
		public void setPstInfSn(String value) {
			Extra_PostDetailView.this.setString(pstInfSnKey, value);
		}
		/** Whether the reply editor takes the focus (and the keyboard shows) when the post opens. */
		public void setShowKeyboard(boolean value) {
			Extra_PostDetailView.this.setString(editorFocusYnKey, value ? "Y" : "N");
		}
		/** "Y" when the post opened is a sub-task's own post; the Intent's PostViewItem is its parent. */
		public void setInitTaskScreenNo(String value) {
			Extra_PostDetailView.this.setString(subTaskYnKey, value);
		}
		public void setOnclickSubTask(String value) {
			Extra_PostDetailView.this.setString(onclickSubTaskKey, value);
		}
		public void setCurrentList(String value) {
			Extra_PostDetailView.this.setString(currentListKey, value);
		}
		public void setMentionTarget(String value) {
			Extra_PostDetailView.this.setString(mentionTargetKey, value);
		}
		public void setEmtCode(String value) {
			Extra_PostDetailView.this.setString(emtCodeKey, value);
		}
	}

	/**
	 * The key text is the contract with the detail screen. COLABO_SRNO and COLABO_COMMT_SRNO are
	 * the same keys Extra_ModifyPost uses for the project and post serials.
	 */
	private static final String colaboSrnoKey = "COLABO_SRNO";
	private static final String colaboCommtSrnoKey = "COLABO_COMMT_SRNO";
	private static final String colaboRemarkSrnoKey = "COLABO_REMARK_SRNO";
	private static final String replyScrollKey = "REPLY_SCROLL";
	private static final String onclickSubTaskKey = "ONCLICK_SUB_TASK";
	private static final String currentListKey = "CURRENT_LIST";
	private static final String mentionTargetKey = "MENTION_TARGET";
	private static final String emtCodeKey = "EMT_CODE";
	/**
	 * EDITOR_FOCUS_YN and SUB_TASK_YN are each shared by one setter and one getter with different
	 * names; renaming either side alone would split the pair.
	 */
	private static final String editorFocusYnKey = "EDITOR_FOCUS_YN";
	private static final String moveProjectYnKey = "MOVE_PROJECT_YN";
	private static final String projectNameYnKey = "PROJECT_NAME_YN";
	private static final String subTaskYnKey = "SUB_TASK_YN";
	private static final String openYnKey = "OPEN_YN";
	private static final String linkedTaskYnKey = "LINKED_TASK_YN";
	private static final String inviteYnKey = "INVITE_YN";
	private static final String folderTableSrnoKey = "FOLDER_TABLE_SRNO";
	private static final String isAuthOpposeKey = "IS_AUTH_OPPOSE";
	private static final String taskIdKey = "TASK_ID";
	private static final String notiYnKey = "NOTI_YN";
	private static final String readYnKey = "READ_YN";
	private static final String sharedYnKey = "SHARED_YN";
	private static final String fromNotificationKey = "FROM_NOTIFICATION";
	private static final String jobDtlSnKey = "JOB_DTL_SN";
	private static final String jobGrpInfSnKey = "JOB_GRP_INF_SN";
	private static final String pstInfSnKey = "PST_INF_SN";
}
