/*
 * Builds and posts a hard-coded sample push message as a system notification, following the steps
 * a real push takes. It picks a notification id from the control code, records the code through
 * the activity's collabo object, wraps PushEmptyActivity and a remove broadcast in pending
 * intents, then calls notify. On Android O and later it posts the message plus a group summary
 * under a shared tag, and alerting is left to the channel. On older versions it posts one untagged
 * notification and picks vibration and sound itself from the ringer mode and BizPref push
 * settings. Any exception along the way is logged instead of propagating.
 */
package com.brilalin.bizplay.collabo.comm.util

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.text.TextUtils

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.brilalin.bizplay.collabo.R
import com.brilalin.bizplay.collabo.comm.conf.Conf
import com.brilalin.bizplay.collabo.comm.fcm.FlowNotificationManager
import com.brilalin.bizplay.collabo.comm.fcm.PushEmptyActivity
import com.brilalin.bizplay.collabo.comm.fcm.item.PushMessage
import com.brilalin.bizplay.collabo.comm.pref.BizPref
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity
import com.brilalin.sws.comm.debug.PrintLog

class TestUtils {

    companion object {
        private const val pushTag = "PUSH"
        private const val flowTag = "FLOW"
        /**
         * The activity supplies the context, the collabo store for saved control codes, and the
         * main looper used for sound playback below O.
         */
        fun createTestNotification(baseActivity: BaseActivity) {
            try {
                var pushMessage = PushMessage()
                pushMessage.message = "챗봇이 말을 겁니다"
                pushMessage.senderId = "test_user01"
                pushMessage.controlCode = "MSG_API|30824|39291"
                pushMessage.pushType = "71"
                pushMessage.category = "2"
                pushMessage.readYn = "Y"
                pushMessage.regDate = "20201217164147041"
                pushMessage.soundId = "hello"
                pushMessage.roomSrno = "30824"
                pushMessage.senderName = "E:비서"

                // An empty message posts nothing; with the fixed text set above, this return is
                // never taken.
                if (TextUtils.isEmpty(pushMessage.message))
                    return

                // Fixed id for the group summary, chosen by Conf.IS_FLOW, so each test push
                // replaces the same summary rather than adding another.
                val noiId = if (Conf.IS_FLOW)
                    7841600
                else
                    7841601

                // The individual and summary notifications share this tag on O and later, so a
                // later cancel must pass the same tag and id to match them.
                val channelTag =
                    if (Conf.IS_ENTERPRISE) "TAG_NOTI_FLOW_ENTER" else "TAG_NOTI_FLOW"

                // The channel id is derived from the control code and sound id; on O and later the
                // channel, not the builder, decides sound and vibration.
                val channelId = FlowNotificationManager.refreshNotificationChannel(
                    baseActivity,
                    pushMessage.controlCode,
                    pushMessage.soundId
                )

                val notiId: Int

                // Chat pushes use the room number as id; this control code has no CHAT_DTL, so the
                // else branch runs.
                if (pushMessage.controlCode.contains("CHAT_DTL")) {
                    notiId = pushMessage.roomSrno.toInt()
                    baseActivity.collabo.saveChatNotification(pushMessage.controlCode)
                } else {
                    // Takes the text between the first and last '|', so MSG_API|30824|39291 gives
                    // 30824. With fewer than two '|' or a non-numeric middle part, substring or
                    // toInt throws, and the catch below logs it without posting anything.
                    notiId = pushMessage.controlCode.substring(
                        pushMessage.controlCode.indexOf("|") + 1,
                        pushMessage.controlCode.lastIndexOf("|")
                    ).toInt()
                    baseActivity.collabo.saveFlowNotification(pushMessage.controlCode)
                }

                PrintLog.printSingleLog(
                    "sds",
                    "test Push // updateNotification >> notiId >> " + notiId + " // channelId >> " + channelId +
                            " // controlCode >> " + pushMessage.controlCode + " // roomSrno >> " + pushMessage.roomSrno
                )

                val notificationManager =
                    NotificationManagerCompat.from(baseActivity)

                val builder =
                    NotificationCompat.Builder(baseActivity, channelId)
                // Builds the summary notification for the shared group; it is only used on O and
                // later.
                val silientBuiler = NotificationCompat.Builder(baseActivity, channelId)

                // Tapping opens PushEmptyActivity with the control code and room number as extras
                // _c and _room_srno. CLEAR_TOP removes any activities above an existing instance.
                var intent =
                    Intent(baseActivity, PushEmptyActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("_c", pushMessage.controlCode)
                intent.putExtra("_room_srno", pushMessage.roomSrno)

                // Broadcast fired when the user dismisses the notification; it carries the same
                // extras as the tap intent.
                var removeIntent =
                    Intent("team.flow.ktflow.com.brilalin.collabo.intent.action.REMOVE_NOTIFICATION")
                removeIntent.putExtra("_c", pushMessage.controlCode)
                removeIntent.putExtra("_room_srno", pushMessage.roomSrno)

                // notiId doubles as the request code, so each notification id gets its own
                // PendingIntent. FLAG_CANCEL_CURRENT cancels an earlier matching one before
                // creating the new one.
                var pendingIntent = PendingIntent.getActivity(
                    baseActivity,
                    notiId,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )

                var removePendingIntent = PendingIntent.getBroadcast(
                    baseActivity,
                    notiId,
                    removeIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT
                )

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    builder.setSmallIcon(R.drawable.push_icon)
                        .setContentTitle(pushMessage.senderName)
                        .setStyle(
                            NotificationCompat.BigTextStyle()
                                .bigText(pushMessage.message)
                        )
                        .setContentText(pushMessage.message)
                        .setLights(7736220, 1000, 500)
                        .setGroup(flowTag)
                        .setAutoCancel(true)
                        .setDeleteIntent(removePendingIntent)
                        .setPublicVersion(builder.build())
                        .setContentIntent(pendingIntent)

                    // The accent colour applies only to the Flow and enterprise variants; others
                    // keep the system default.
                    if (Conf.IS_FLOW || Conf.IS_ENTERPRISE) {
                        builder.setColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary))
                    }

                    // Sub text is shown only for chat pushes, and only when it is present.
                    if (pushMessage.controlCode.contains("CHAT_DTL")) {
                        if (!TextUtils.isEmpty(pushMessage.subText)) {
                            builder.setSubText(pushMessage.subText)
                        }
                    }

                    // GROUP_ALERT_CHILDREN stops the summary from alerting, so only the individual
                    // notification may sound or vibrate.
                    silientBuiler.setSmallIcon(R.drawable.push_icon)
                        .setGroup(flowTag)
                        .setAutoCancel(true)
                        .setGroupSummary(true)
                        .setContentIntent(pendingIntent)
                        .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)

                    if (Conf.IS_FLOW || Conf.IS_ENTERPRISE) {
                        silientBuiler.setColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary))
                    }

                    // The individual notification is posted before the summary. Both use
                    // channelTag but different ids (notiId versus noiId), so neither replaces the
                    // other unless the two ids are equal.
                    val pushNoti = builder.build()
                    val push2Noti = silientBuiler.build()

                    // 개별 푸시
                    notificationManager.notify(channelTag, notiId, pushNoti)
                    // 그룹 푸시
                    notificationManager.notify(channelTag, noiId, push2Noti)
                } else {

                    // Below O there is no channel, so this notification has no group, delete
                    // intent or public version, and alert behaviour is set by hand further down.
                    builder.setSmallIcon(R.drawable.push_icon)
                        .setContentTitle(pushMessage.senderName)
                        .setStyle(
                            NotificationCompat.BigTextStyle()
                                .bigText(pushMessage.message)
                        )
                        .setContentText(pushMessage.message)
                        .setLights(7736220, 1000, 500)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)

                    if (Conf.IS_FLOW || Conf.IS_ENTERPRISE) {
                        builder.setColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary))
                    }

                    if (pushMessage.controlCode.contains("CHAT_DTL")) {
                        if (!TextUtils.isEmpty(pushMessage.subText)) {
                            builder.setSubText(pushMessage.subText)
                        }
                    }

                    var audioManager = baseActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    PrintLog.printSingleLog(pushTag,"test Push // updateNotification // audioManager.getRingerMode() >> " + audioManager.getRingerMode());

                    // Silent mode matches no branch, so the notification is posted with neither
                    // vibration nor sound.
                    when (audioManager.getRingerMode()) {
                        AudioManager.RINGER_MODE_VIBRATE -> { // 진동
                            PrintLog.printSingleLog(pushTag,"test Push // updateNotification // audioManager.getRingerMode() >> no 11")
                            /**
                             *  효과음을 처리할 필요 없음.
                             */
                            if (BizPref.Push.getPushVibrateYn(baseActivity) == "Y") {
                                builder.setDefaults(Notification.DEFAULT_VIBRATE)
                            }
                        }
                        AudioManager.RINGER_MODE_NORMAL -> { // 일반
                            PrintLog.printSingleLog(pushTag,"test Push // updateNotification // audioManager.getRingerMode() >> sound vibe 22")

                            // With both preferences on, the builder only vibrates; the sound comes
                            // from the MediaPlayer block below, not from DEFAULT_SOUND.
                            if (BizPref.Push.getPushVibrateYn(baseActivity) == "Y" &&
                                BizPref.Push.getPushSoundYn(baseActivity) == "Y") {

                                PrintLog.printSingleLog(pushTag,"test Push // updateNotification // audioManager.getRingerMode() >> all ")

                                builder.setDefaults(Notification.DEFAULT_VIBRATE)

                            } else if (BizPref.Push.getPushVibrateYn(baseActivity) == "Y") {

                                PrintLog.printSingleLog(pushTag,"test Push // updateNotification // audioManager.getRingerMode() >> vibe")
                                builder.setDefaults(Notification.DEFAULT_VIBRATE)

                            } else if (BizPref.Push.getPushSoundYn(baseActivity) == "Y") {
                                PrintLog.printSingleLog(pushTag,"test Push // updateNotification // audioManager.getRingerMode() >> only sound ")
                            }

                            if (BizPref.Push.getPushSoundYn(baseActivity) == "Y") {
                                // Playback is posted to the main looper, and the player releases
                                // itself on completion. The sound resource is resolved from
                                // soundId by FlowNotificationManager.
                                val handler = Handler(baseActivity.mainLooper)
                                handler.post {
                                    MediaPlayer.create(
                                        baseActivity,
                                        FlowNotificationManager.getSoundResId(pushMessage.soundId)
                                    ).apply {
                                        setOnCompletionListener { it.release() }
                                        start()
                                    }
                                }
                                PrintLog.printSingleLog(pushTag,"test Push // updateNotification // audioManager.getRingerMode() >> sound play ")
                            }
                        }
                    }

                    // Below O the notification is posted without a tag, so cancelling it needs
                    // only notiId.
                    notificationManager.notify(notiId, builder.build())
                }
            } catch (e: Exception) {
                // Any failure, such as a control code without two '|', is logged and the method
                // returns without posting.
                PrintLog.printException(Companion::class.java.canonicalName, e);
            }
        }
    }
}
