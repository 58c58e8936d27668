/*
 * Wraps a chat room's screen parameters in typed accessors over the Extras base, which this class
 * builds from a Context, an Activity with an Intent, or an Activity with a Bundle. Each _Param
 * method is a single call to the base's getString, setString, getList or setList with one fixed
 * key, so every value lives in the enclosing Extras instance. Keys come in two kinds, instance
 * fields at the top and static fields at the bottom, and how _Param names a key depends on which
 * kind it is and whether a parameter hides it.
 */
package com.brilalin.bizplay.collabo.comm.extras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brilalin.sws.comm.extras.Extras;

import java.util.ArrayList;

public class Extra_Chat extends Extras
{
	/**
	 * Instance key fields, unlike the static ones below, are reached from _Param as
	 * Extra_Chat.this.name; a bare name works only when no parameter shares it.
	 */
	private final String participantCnt = "PARTICIPANT_CNT";
	private final String roomKind = "ROOM_KIND";
	private final String chatDeployYn = "CHAT_DEPLOY_YN";
	private final String chatbotId = "CHATBOT_ID";
	private final String userIdList = "USER_ID_LIST";
	private final String schemeMessage = "SCHEME_MESSAGE";

	public Extra_Chat(Context context) {
		super(context);
	}
	public Extra_Chat(Activity _activity, Intent _intent) {
		super(_activity, _intent);
	}

	public Extra_Chat(Activity activity, Bundle bundle) {
		super(activity, bundle);
	}

	/**
	 * One inner _Param per Extra_Chat, created when the object is built, so callers reach every
	 * accessor through this field and each accessor works on this object's own values.
	 */
	public _Param params = new _Param();
	public class _Param
	{
		public void setSchemeMessage(String schemeMessage)
		{
			// The parameter shares the key field's name, so Extra_Chat.this is needed; a bare
			// schemeMessage would pass the message itself as the key.
			Extra_Chat.this.setString(Extra_Chat.this.schemeMessage, schemeMessage);
		}
		public void setUserIdList(ArrayList<String> stringArrayList)
		{
			// The list is stored whole under USER_ID_LIST and comes back through getList with the
			// same key in getUserIdList.
			Extra_Chat.this.setList(userIdList, stringArrayList);
		}
		public String getChatbotId()
		{
			return Extra_Chat.this.getString(chatbotId);
		}
		public String getColaboSrno() {
			return Extra_Chat.this.getString(colaboSrno);
		}

		public String getChatDeployYn() {
			return Extra_Chat.this.getString(chatDeployYn);
		}

		/**
		 * Counts come back as strings exactly as stored; nothing here parses them, so e.g. a
		 * NOT_READ_CNT of "3" stays the text "3".
		 */
		public String getNotReadCnt() {
			return Extra_Chat.this.getString(notReadCnt);
		}

		public String getParticipantCnt() {
			return Extra_Chat.this.getString(participantCnt);
		}

		public String getRoomChatSrno() {
			return Extra_Chat.this.getString(roomChatSrno);
		}

		public String getRoomGb() {
			return Extra_Chat.this.getString(roomGb);
		}

		public String getRoomKind() {
			return Extra_Chat.this.getString(roomKind);
		}

		public String getRoomLeaveYn() {
			return Extra_Chat.this.getString(roomLeaveYn);
		}

		public String getRoomNm() {
			return Extra_Chat.this.getString(roomNm);
		}

		public String getRoomPushYn() {
			return Extra_Chat.this.getString(roomPushYn);
		}

		public String getRoomSrno() {
			return Extra_Chat.this.getString(roomSrno);
		}

		public String getSchemeMessage() {
			return Extra_Chat.this.getString(schemeMessage);
		}
		public ArrayList<String> getUserIdList()
		{
			return Extra_Chat.this.getList(Extra_Chat.this.userIdList);
		}

		public void setChatbotId(String roomKind)
		{
			// Whatever the parameter is called, the value goes under the CHATBOT_ID key.
			Extra_Chat.this.setString(chatbotId, roomKind);;
		}
		public void setColaboSrno(String colaboSrno) {
			// The parameter hides the static key, so the key is named through the class,
			// Extra_Chat.colaboSrno, not through the instance.
			Extra_Chat.this.setString(Extra_Chat.colaboSrno, colaboSrno);
		}

		public void setChatDeployYn(String colaboSrno) {
			Extra_Chat.this.setString(chatDeployYn, colaboSrno);
		}

		public void setNotReadCnt(String notReadCnt) {
			Extra_Chat.this.setString(Extra_Chat.notReadCnt, notReadCnt);
		}

		public void setParticipantCnt(String participantCnt) {
			Extra_Chat.this.setString(Extra_Chat.this.participantCnt, participantCnt);
		}

		public void setRoomChatSrno(String roomChatSrno) {
			Extra_Chat.this.setString(Extra_Chat.roomChatSrno, roomChatSrno);
		}

		public void setRoomGb(String roomGb) {
			Extra_Chat.this.setString(Extra_Chat.roomGb, roomGb);
		}

		public void setRoomKind(String roomKind) {
			Extra_Chat.this.setString(Extra_Chat.this.roomKind, roomKind);
		}

		public void setRoomLeaveYn(String roomLeaveYn) {
			Extra_Chat.this.setString(Extra_Chat.roomLeaveYn, roomLeaveYn);
		}

		public void setRoomNm(String roomNm) {
			Extra_Chat.this.setString(Extra_Chat.roomNm, roomNm);
		}

		public void setRoomPushYn(String roomPushYn) {
			Extra_Chat.this.setString(Extra_Chat.roomPushYn, roomPushYn);
		}

		public void setRoomSrno(String roomSrno) {
			Extra_Chat.this.setString(Extra_Chat.roomSrno, roomSrno);
		}

		/** The room's chat mode from the server (e.g. "T" for a chatbot room). */
		public String getChatState() {
			return Extra_Chat.this.getString(chatState);
		}

		public void setChatState(String state) {
			Extra_Chat.this.setString(chatState, state);
		}

		/** The room's status ("A" while active). */
		public String getRoomState() {
			return Extra_Chat.this.getString(roomState);
		}

		public void setRoomState(String state) {
			Extra_Chat.this.setString(roomState, state);
		}

		public void setRoomInfo(String info) {
			Extra_Chat.this.setString(roomInfo, info);
		}

		public String getRoomMasterId() {
			return Extra_Chat.this.getString(roomMasterId);
		}

	}
	/**
	 * Static keys; _Param uses them by bare name unless a parameter of the same name hides them,
	 * as in the setters that write Extra_Chat.roomSrno and the like.
	 */
	private static final String roomSrno = "ROOM_SRNO";
	private static final String roomGb = "ROOM_GB";
	private static final String roomNm = "ROOM_NM";
	private static final String roomPushYn = "ROOM_PUSH_YN";
	private static final String roomLeaveYn = "ROOM_LEAVE_YN";
	private static final String roomChatSrno = "ROOM_CHAT_SRNO";
	private static final String rgsrId = "RGSR_ID";
	private static final String rgsrNm = "RGSR_NM";
	private static final String contents = "CNTN";
	private static final String convtDttm = "CONVT_DTTM";
	private static final String notReadCnt = "NOT_READ_CNT";
	private static final String colaboSrno = "COLABO_SRNO";
	private static final String chatState = "CHAT_STATE";
	private static final String roomState = "ROOM_STATE";
	private static final String roomInfo = "ROOM_INFO";
	private static final String roomMasterId = "ROOM_MASTER_ID";
}
