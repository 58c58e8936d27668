/*
 * Shows the current status string in an always-on-top strip across the top of the screen while the
 * app is in use. onCreate adds the overlay TextView, starts foreground mode and listens for a
 * local broadcast. Each startService call with EXTRA_STATUS replaces the shown text.
 * ACTION_APP_BACKGROUNDED stops the service, and onDestroy unregisters the receiver and removes
 * the view.
 */
package com.brilalin.bizplay.collabo.floatingstatusview

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brilalin.bizplay.collabo.R
import com.brilalin.sws.comm.debug.PrintLog

class FloatingStatusBarService : Service() {
	/**
	 * Intent extra key whose string value onStartCommand copies into the overlay text.
	 */
	object ExtraName {
		const val EXTRA_STATUS =
			"com.brilalin.bizplay.collabo.floatingstatusview.floating_status_bar_service.extra_name.status"
	}

	override fun onBind(intent: Intent?): IBinder? {
		return null
	}

	companion object {
		/**
		 * Local broadcast action that shuts the service down; a sender must use
		 * LocalBroadcastManager, since only that manager registers the receiver.
		 */
		const val ACTION_APP_BACKGROUNDED =
			"com.brilalin.bizplay.collabo.floatingstatusview.floating_status_bar_service.action_on_application_backgrounded"
		const val CHANNEL_ID = "com.brilalin.bizplay.collabo.floatingstatusview.floating_status_bar_service.channel_id"
	}

	private val windowManager by lazy {
		getSystemService(Context.WINDOW_SERVICE) as WindowManager
	}
	private var statusView: TextView? = null

	/**
	 * Leaves foreground mode with its notification removed, then stops the service, which leads to
	 * onDestroy.
	 */
	private val backgroundReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			when (intent.action) {
				ACTION_APP_BACKGROUNDED -> {
					stopForeground(true)
					stopSelf()
				}
			}
		}
	}

	override fun onCreate() {
		super.onCreate()

		// On API 23 and later, drawing over other apps needs the user's overlay permission, so
		// without it the service asks to stop itself.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this).not()) {
			stopSelf()
		}

		statusView = TextView(this).apply {
			setBackgroundColor(ContextCompat.getColor(this@FloatingStatusBarService, R.color.color_alpha_red))
			setTextColor(Color.WHITE)
			gravity = Gravity.CENTER
		}

		// API 26 and later reject TYPE_PHONE for app overlays and require
		// TYPE_APPLICATION_OVERLAY.
		val windowLayoutParamsType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
		} else {
			WindowManager.LayoutParams.TYPE_PHONE
		}

		// Full-width, content-high and translucent; FLAG_NOT_FOCUSABLE keeps key input going to
		// the windows underneath.
		val layoutParams = WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				windowLayoutParamsType,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT
		)
		layoutParams.gravity = Gravity.TOP

		// If addView throws BadTokenException, the notification is skipped as well and the service
		// never enters foreground mode.
		try {
			windowManager.addView(statusView, layoutParams)
			showForegroundNotification()
		} catch (e: WindowManager.BadTokenException) {
			PrintLog.printException(FloatingStatusBarService::class.java.canonicalName, e)
		}

		LocalBroadcastManager.getInstance(this).registerReceiver(backgroundReceiver, IntentFilter(ACTION_APP_BACKGROUNDED))
	}

	/**
	 * Posts a minimum-priority notification and promotes the service to the foreground with
	 * notification id 1. On API 26 and later, the channel must exist before the notification can
	 * be built against CHANNEL_ID. Creating it again with the same id is allowed.
	 */
	private fun showForegroundNotification() {
		val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val channelId = CHANNEL_ID
			val channelName = "플로우 접속서버"
			val channelDescription = "현재 접속중인 서버를 표시하기 위한 채널입니다."

			val channel = NotificationChannel(
					channelId,
					channelName,
					NotificationManager.IMPORTANCE_MIN
			)
			channel.description = channelDescription
			notificationManager.createNotificationChannel(channel)
		}

		val notification: Notification = NotificationCompat.Builder(this, CHANNEL_ID)
			.setSmallIcon(R.drawable.flowlogoicon)
			.setContentTitle(getString(R.string.app_name))
			.setContentText("접속 서버 표시 중.")
			.setPriority(NotificationCompat.PRIORITY_MIN)
			.build()

		startForeground(1, notification)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Cleanup runs only when the view was created. Because both calls share one try, an
		// exception from unregisterReceiver skips removeView.
		statusView?.let {
			try {
				LocalBroadcastManager.getInstance(this).unregisterReceiver(backgroundReceiver)

				windowManager.removeView(it)
			} catch (e: Exception) {
				PrintLog.printException(FloatingStatusBarService::class.java.canonicalName, e)
			}
		}
	}

	/**
	 * Each start sets the text from the extra. A missing extra sets null, which leaves the strip
	 * empty. START_NOT_STICKY means the system does not recreate the service after killing it.
	 */
	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		statusView?.apply {
			text = intent?.getStringExtra(ExtraName.EXTRA_STATUS)
			invalidate()
		}
		return START_NOT_STICKY
	}
}
