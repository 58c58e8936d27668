/*
 * Reads with only USER_ID and RGSN_DTTM; REQUEST_COLABO2_SET_U101 writes the same settings back,
 * each one optional.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * COLABO2_SET_R101: the user's notification settings.
 */
@Keep
data class REQUEST_COLABO2_SET_R101(
    var USER_ID: String,
    var RGSN_DTTM: String
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "COLABO2_SET_R101"
}
