/*
 * Tells whether the user has blocked all notifications for the app. The check runs only on Android
 * O and later, and older versions always get false. Any exception is logged and also yields false,
 * so an error reads as notifications being on.
 */
package com.brilalin.bizplay.collabo.comm.util

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.brilalin.sws.comm.debug.PrintLog

class ChannelNotificationUtil {

    companion object {
        /**
         * Suppressing NewApi relies on the version check below to guard the call.
         */
        @SuppressLint("NewApi")
        fun isAppChannelNotificationOff(context:Context) : Boolean {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    if (!notificationManager.areNotificationsEnabled()) {
                        return true
                    }
                }
            } catch (ex:Exception) {
                // A failure is logged but not rethrown, and control falls through to return false.
                PrintLog.printException(this::class.java.canonicalName, ex)
                PrintLog.printSingleLog("sds","error // isAppChannelNotificationOff >> $ex")
            }

            return false
        }
    }

}
