package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * The file extensions the user's team forbids attaching.
 */
@Keep
data class REQUEST_COLABO2_FILE_EXTENSION_BLOCK_R001(
    var USER_ID: String,
    var RGSN_DTTM: String
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "COLABO2_FILE_EXTENSION_BLOCK_R001"
}
