package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * The largest file the team (portal, institution, channel) lets its users upload.
 */
@Keep
data class REQUEST_COLABO2_FILESIZE_CONF_R001(
    var PTL_ID: String,
    var COMPANY_ID: String,
    var CHNL_ID: String
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "COLABO2_FILESIZE_CONF_R001"
}
