/*
 * Asks COLABO2_BUY_R001, whose answer carries the FUNC_DEPLOY_LIST text, using only USER_ID and
 * RGSN_DTTM.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

@Keep
data class REQUEST_COLABO2_BUY_R001(
    var USER_ID: String,
    var RGSN_DTTM: String
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "COLABO2_BUY_R001"
}
