/*
 * Declares the screen actions a channel notification view model can trigger.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

interface ChannelNotificationNavigator {
    fun showNotificationSettings()
    fun dismiss()
}
