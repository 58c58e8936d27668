package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * FLOW_BRANCH_R002: what the settings tab shows beside the menu (the user's text-counseling projects).
 */
@Keep
data class REQUEST_FLOW_BRANCH_R002(
    var USER_ID: String,
    var RGSN_DTTM: String
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "FLOW_BRANCH_R002"
}
