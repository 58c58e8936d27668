/*
 * Handles one socket chat event on the UI thread. It reads the first argument as a JSON object and
 * switches on its CHAT_CODE. For each handled code it parses the payload with the activity's Gson
 * into the matching field of the listener, then updates the chat list activity. Codes USER0001 to
 * USER0005 are acted on only when ROOM_SRNO equals the stored user id, while USER0007 and USER0008
 * have no such check. Several branches request fresh room info when the activity is resumed and
 * apply a local change otherwise. Any exception, such as a missing key or a failed cast, is caught
 * and logged, so that event is dropped.
 */
package com.brilalin.bizplay.collabo.chatting

import android.text.TextUtils

import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.chatting.socket.USER0001
import com.brilalin.bizplay.collabo.chatting.socket.USER0002
import com.brilalin.bizplay.collabo.chatting.socket.USER0003
import com.brilalin.bizplay.collabo.chatting.socket.USER0004
import com.brilalin.bizplay.collabo.chatting.socket.USER0005
import com.brilalin.bizplay.collabo.chatting.socket.USER0007
import com.brilalin.bizplay.collabo.chatting.socket.USER0008
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.sws.comm.debug.PrintLog

import org.json.JSONObject

class ReceiveMessageCallRunnable(private val listener: ReceiveMessageListener,
                                 private val args: Array<out Any?>): Runnable  {
    override fun run() {
        try {
            // An event with no arguments is ignored. Only the first argument is read, and it must
            // be a JSONObject, or the cast throws into the catch below.
            if( args.isEmpty() ) return
            val data = args[0] as JSONObject
            PrintLog.printSingleLog("kmp", "receiveMessageListener >> $data")
            PrintLog.printSingleLog("kmp", "ROOM_SRNO >> ${data.getString("ROOM_SRNO")} //  CHAT_CODE >> ${data.getString("CHAT_CODE")}")
            PrintLog.printSingleLog("kmp", "isForeground >> ${listener.activity.resumed}")
            // getString throws if CHAT_CODE is missing. Codes with no branch, and USER0006, fall
            // through with no effect.
            when (data.getString("CHAT_CODE")) {
                "USER0001" -> {
                    // ROOM_SRNO is compared with the user id from BizPref, so the event is handled
                    // only when it names this user; any other value is dropped silently.
                    if ( data.getString("ROOM_SRNO") == BizPref.Config.getUserId(listener.activity) ){
                        // The parsed payload is kept on the listener, and the lines below read it
                        // back with !!.
                        listener.apply { user0001 = activity.getGson(USER0001::class.java).fromJson(data.toString(), USER0001::class.java) }

                        // Messages posted by the approval bot are ignored
                        listener.user0001!!.MSG_REC?.get(0)?.RGSR_ID?.let {
                            // If MSG_REC is null the check is skipped. If it is empty, get(0)
                            // throws and the catch below drops the event.
                            if( it == "apprbot" ) {
                                PrintLog.printSingleLog("tlw", "apprbot return")
                                return
                            }
                        }

                        // When resumed, the room is re-fetched and badges are refreshed; otherwise
                        // the whole parsed event is handed to updateChattingRoomInfo.
                        if ( listener.activity.resumed ) {
                            listener.activity.requestRoomInfo(listener.user0001!!.CHATTING_ROOM_SRNO)
                            listener.activity.refreshBadge()
                        } else {
                            listener.activity.updateChattingRoomInfo(listener.user0001)
                        }
                    }
                }

                "USER0002" -> {
                    if ( data.getString("ROOM_SRNO") == BizPref.Config.getUserId(listener.activity)
                    ) {
                        listener.user0002 = listener.activity.getGson(USER0002::class.java).fromJson(data.toString(), USER0002::class.java)
                        // The new name is applied locally first, then room info for the same room
                        // is requested.
                        listener.activity.changeChattingRoomName(listener.user0002!!.CHATTING_ROOM_SRNO, listener.user0002!!.ROOM_NM)
                        listener.activity.requestRoomInfo(listener.user0002!!.CHATTING_ROOM_SRNO)
                    }
                }

                "USER0003" -> {
                    if (
                        data.getString("ROOM_SRNO") == BizPref.Config.getUserId(listener.activity)
                    ) {
                        listener.user0003 = listener.activity.getGson(USER0003::class.java).fromJson(data.toString(), USER0003::class.java)
                        // TextUtils.isEmpty is true for null or empty, so an event without
                        // PUSH_ALAM_YN skips the alarm update. The pin check below is independent,
                        // so one event can apply both changes.
                        if ( TextUtils.isEmpty(listener.user0003!!.PUSH_ALAM_YN) == false ) {
                            listener.activity.changeChattingRoomPushAlarm(listener.user0003!!.CHATTING_ROOM_SRNO, listener.user0003!!.PUSH_ALAM_YN)
                        }
                        if ( TextUtils.isEmpty(listener.user0003!!.PIN_YN) == false ) {
                            // The toast defaults to CHAT_A_048 and becomes CHAT_A_047 only when
                            // PIN_YN is exactly "Y". Any other non-empty value keeps the default
                            // text and is still passed to applyPinnedStatus.
                            var toast = listener.activity.getString(R.string.CHAT_A_048)
                            if ( listener.user0003?.PIN_YN == "Y" ) {
                                toast = listener.activity.getString(R.string.CHAT_A_047)
                            }
                            listener.activity.showToast(toast)
                            listener.activity.applyPinnedStatus(listener.user0003!!.CHATTING_ROOM_SRNO, listener.user0003!!.PIN_YN)
                        }
                    }
                }

                "USER0004" -> {
                    if ( data.getString("ROOM_SRNO") == BizPref.Config.getUserId(listener.activity)) {
                        listener.user0004 = listener.activity.getGson(USER0004::class.java).fromJson(data.toString(), USER0004::class.java)
                        // Removes the room named by the payload's CHATTING_ROOM_SRNO from the
                        // list.
                        listener.activity.removeChattingRoom(listener.user0004!!.CHATTING_ROOM_SRNO)
                    }
                }

                "USER0005" -> {
                    if ( data.getString("ROOM_SRNO") == BizPref.Config.getUserId(listener.activity) ) {
                        listener.user0005 = listener.activity.getGson(USER0005::class.java).fromJson(data.toString(), USER0005::class.java!!)
                        // Resets the badge of the room named in the payload.
                        listener.activity.initChattingRoomBadge(listener.user0005!!.CHATTING_ROOM_SRNO)
                    }
                }

                "USER0006" -> {
                }

                "USER0007" -> {
                    // No user id check here: every USER0007 event is parsed. When resumed, the
                    // room is re-fetched; otherwise showRoomDeletedMessage is called for it.
                    listener.user0007 = listener.activity.getGson(USER0007::class.java).fromJson(data.toString(), USER0007::class.java!!)
                    if ( listener.activity.resumed ) {
                        listener.activity.requestRoomInfo(listener.user0007!!.CHATTING_ROOM_SRNO)
                    } else{
                        listener.activity.showRoomDeletedMessage(listener.user0007!!.CHATTING_ROOM_SRNO)
                    }
                }

                "USER0008" -> {
                    // Same shape as USER0007, but the not-resumed path calls clearRoomMessage for
                    // the room instead.
                    listener.user0008 = listener.activity.getGson(USER0008::class.java).fromJson(data.toString(), USER0008::class.java!!)
                    if ( listener.activity.resumed ) {
                        listener.activity.requestRoomInfo(listener.user0008!!.CHATTING_ROOM_SRNO)
                    } else{
                        listener.activity.clearRoomMessage(listener.user0008!!.CHATTING_ROOM_SRNO)
                    }
                }
            }
        } catch (e: Exception) {
            // The error is logged under the listener's class name, not this runnable's.
            PrintLog.printException(listener.javaClass.canonicalName, e)
        }
    }
}
