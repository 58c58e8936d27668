package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * One page of the projects a post can be copied to (COLABO_REC, NEXT_YN), by title search word.
 */
@Keep
data class REQUEST_COLABO2_L108(
    var USER_ID: String,
    var RGSN_DTTM: String,
    var SRCH_GB: String,
    var SRCH_WORD: String,
    var PG_PER_CNT: String,
    var PG_NO: String,
    var SORT_GB: String
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "COLABO2_L108"
}
