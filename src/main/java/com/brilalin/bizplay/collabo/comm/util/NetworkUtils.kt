/*
 * Each check reads the active network through the deprecated NetworkInfo API. Each one answers
 * false when the connectivity service or an active network is missing.
 */
package com.brilalin.bizplay.collabo.comm.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/** The device's current connection, as the connectivity service reports it. */
@Suppress("DEPRECATION")
object NetworkUtils {

    private fun activeNetwork(context: Context): NetworkInfo? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return cm.activeNetworkInfo
    }

    private fun connectedAs(context: Context, type: Int): Boolean {
        val info = activeNetwork(context) ?: return false
        // Both must hold, so a connected Wi-Fi network answers false to the mobile-data check.
        return info.isConnected && info.type == type
    }

    /**
     * Any connected type counts here, unlike the typed checks below.
     */
    fun isNetworkAvailable(context: Context): Boolean = activeNetwork(context)?.isConnected == true

    fun isWifiConnected(context: Context): Boolean = connectedAs(context, ConnectivityManager.TYPE_WIFI)

    fun isMobileDataConnected(context: Context): Boolean = connectedAs(context, ConnectivityManager.TYPE_MOBILE)

    fun isEthernetAvailable(context: Context): Boolean = connectedAs(context, ConnectivityManager.TYPE_ETHERNET)
}
