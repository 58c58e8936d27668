/*
 * Bundles what an invitation flow may need, for either a project or a chat room, as string extras
 * under fixed keys. Every read and write goes through the inner _Param, and each of its methods
 * maps to exactly one key. A sender fills only the fields its case needs, and a receiver gets
 * whatever getString gives for the keys left unset. Project fields (serial, owner, inviter,
 * approval) and room fields (serial, name, kind, participants) share the one store.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.brilalin.sws.comm.extras.Extras;

/**
 * Extras for the invitation screens: the project or chat room invited to and the invitation itself.
 */
public class Extra_Invite extends Extras {

	public Extra_Invite(final Context context) {
		super(context);
	}

	public Extra_Invite(final Context context, final Intent intent) {
		super(context, intent);
	}

	public Extra_Invite(final Context context, final Bundle bundle) {
		super(context, bundle);
	}

	/**
	 * There is one _Param per object, bound to it as an inner instance; the values live in the
	 * outer extras, not in _Param.
	 */
	public _Param params = new _Param();
	public class _Param {
		/**
		 * The project serial is stored under COLABO_SRNO rather than a project-named key, which
		 * puts it under the same key text the other extras classes use for it.
		 */
		public String getProjectSrno() {
			return Extra_Invite.this.getString(projectSrnoKey);
		}
		public void setProjectSrno(String value) {
			Extra_Invite.this.setString(projectSrnoKey, value);
		}
		public String getInviteCode() {
			return Extra_Invite.this.getString(inviteCodeKey);
		}
		public void setInviteCode(String value) {
			Extra_Invite.this.setString(inviteCodeKey, value);
		}
		public String getJoinStatus() {
			return Extra_Invite.this.getString(joinStatusKey);
		}
		public void setJoinStatus(String value) {
			Extra_Invite.this.setString(joinStatusKey, value);
		}
		public String getInviterId() {
			return Extra_Invite.this.getString(inviterIdKey);
		}
		public void setInviterId(String value) {
			Extra_Invite.this.setString(inviterIdKey, value);
		}
		public String getInviterName() {
			return Extra_Invite.this.getString(inviterNameKey);
		}
		public void setInviterName(String value) {
			Extra_Invite.this.setString(inviterNameKey, value);
		}
		public String getProjectOwnerId() {
			return Extra_Invite.this.getString(projectOwnerIdKey);
		}
		public void setProjectOwnerId(String value) {
			Extra_Invite.this.setString(projectOwnerIdKey, value);
		}
		/**
		 * IS_FIRST is kept as a string, not a boolean, so a reader must compare text instead of
		 * calling getBoolean.
		 */
		public String getIS_FIRST() {
			return Extra_Invite.this.getString(iS_FIRSTKey);
		}
		public void setIS_FIRST(String value) {
			Extra_Invite.this.setString(iS_FIRSTKey, value);
		}
		public String getApprovalGubn() {
			return Extra_Invite.this.getString(approvalGubnKey);
		}
		public void setApprovalGubn(String value) {
			Extra_Invite.this.setString(approvalGubnKey, value);
		}
		public String getUserId() {
			return Extra_Invite.this.getString(userIdKey);
		}
		public void setUserId(String value) {
			Extra_Invite.this.setString(userIdKey, value);
		}
		public String getRoomSrno() {
			return Extra_Invite.this.getString(roomSrnoKey);
		}
		public void setRoomSrno(String value) {
			Extra_Invite.this.setString(roomSrnoKey, value);
		}
		public String getDvsnCd() {
			return Extra_Invite.this.getString(dvsnCdKey);
		}
		public void setDvsnCd(String value) {
			Extra_Invite.this.setString(dvsnCdKey, value);
		}
		public String getRoomName() {
			return Extra_Invite.this.getString(roomNameKey);
		}
		public void setRoomName(String value) {
			Extra_Invite.this.setString(roomNameKey, value);
		}
		public String getRoomKind() {
			return Extra_Invite.this.getString(roomKindKey);
		}
		public void setRoomKind(String value) {
			Extra_Invite.this.setString(roomKindKey, value);
		}
		public String getRoomGb() {
			return Extra_Invite.this.getString(roomGbKey);
		}
		public void setRoomGb(String value) {
			Extra_Invite.this.setString(roomGbKey, value);
		}
		public String getChatbotId() {
			return Extra_Invite.this.getString(chatbotIdKey);
		}
		public void setChatbotId(String value) {
			Extra_Invite.this.setString(chatbotIdKey, value);
		}
		/**
		 * The participant count travels as text. A caller that needs a number must parse it and
		 * handle a missing or non-numeric value itself.
		 */
		public String getParticipantCnt() {
			return Extra_Invite.this.getString(participantCntKey);
		}
		public void setParticipantCnt(String value) {
			Extra_Invite.this.setString(participantCntKey, value);
		}
		public String getRoomChatSrno() {
			return Extra_Invite.this.getString(roomChatSrnoKey);
		}
		public void setRoomChatSrno(String value) {
			Extra_Invite.this.setString(roomChatSrnoKey, value);
		}
		public String getInviteSrno() {
			return Extra_Invite.this.getString(inviteSrnoKey);
		}
		public void setInviteSrno(String value) {
			Extra_Invite.this.setString(inviteSrnoKey, value);
		}
	}

	/**
	 * Field names and key texts differ in places: projectSrnoKey is COLABO_SRNO, roomNameKey is
	 * ROOM_NM and inviteSrnoKey is INVT_SRNO. Code on the receiving side must use the key text,
	 * not the field name.
	 */
	private static final String projectSrnoKey = "COLABO_SRNO";
	private static final String inviteCodeKey = "INVITE_CODE";
	private static final String joinStatusKey = "JOIN_STATUS";
	private static final String inviterIdKey = "INVITER_ID";
	private static final String inviterNameKey = "INVITER_NAME";
	private static final String projectOwnerIdKey = "PROJECT_OWNER_ID";
	private static final String iS_FIRSTKey = "IS_FIRST";
	private static final String approvalGubnKey = "APPROVAL_GUBN";
	private static final String userIdKey = "USER_ID";
	private static final String roomSrnoKey = "ROOM_SRNO";
	private static final String dvsnCdKey = "DVSN_CD";
	private static final String roomNameKey = "ROOM_NM";
	private static final String roomKindKey = "ROOM_KIND";
	private static final String roomGbKey = "ROOM_GB";
	private static final String chatbotIdKey = "CHATBOT_ID";
	private static final String participantCntKey = "PARTICIPANT_CNT";
	private static final String roomChatSrnoKey = "ROOM_CHAT_SRNO";
	private static final String inviteSrnoKey = "INVT_SRNO";
}
