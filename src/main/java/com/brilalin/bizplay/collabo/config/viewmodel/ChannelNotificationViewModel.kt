/*
 * Forwards a request to open notification settings to an attached navigator, if one is set.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.viewmodel.BaseNavigatorViewModel

class ChannelNotificationViewModel : BaseNavigatorViewModel<ChannelNotificationNavigator>() {
    fun openNotificationSettings() {
        navigator?.showNotificationSettings()
    }
}
