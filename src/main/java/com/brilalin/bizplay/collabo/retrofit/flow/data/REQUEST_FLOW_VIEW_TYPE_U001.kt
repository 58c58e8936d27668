package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * Saves how the user views a project's posts (VIEW_TYPE "F" feed, "L" list).
 */
@Keep
data class REQUEST_FLOW_VIEW_TYPE_U001(
    var USER_ID: String = "",
    var RGSN_DTTM: String = "",
    var COLABO_SRNO: String = "",
    var VIEW_TYPE: String = ""
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "FLOW_VIEW_TYPE_U001"
}
