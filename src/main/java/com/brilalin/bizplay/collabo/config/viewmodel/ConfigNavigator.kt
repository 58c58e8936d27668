/*
 * Declares the callback a config view model uses to report a chosen project.
 */
package com.brilalin.bizplay.collabo.config.viewmodel

import com.brilalin.bizplay.collabo.retrofit.flow.data.COUNSELING_PROJECT_ITEM

interface ConfigNavigator {
    fun onProjectSelected(item: COUNSELING_PROJECT_ITEM)
}
