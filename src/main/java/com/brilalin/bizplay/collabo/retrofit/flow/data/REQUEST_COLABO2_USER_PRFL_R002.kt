/*
 * Sends two ids: USER_ID, as every request here does, and SRCH_USER_ID, whose profile is returned.
 * Nothing prevents the two from being equal.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * COLABO2_USER_PRFL_R002: the profile of SRCH_USER_ID.
 */
@Keep
data class REQUEST_COLABO2_USER_PRFL_R002(
    var USER_ID: String,
    var RGSN_DTTM: String,
    var SRCH_USER_ID: String
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "COLABO2_USER_PRFL_R002"
}
