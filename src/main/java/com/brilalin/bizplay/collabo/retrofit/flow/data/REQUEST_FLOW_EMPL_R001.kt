package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * One page of the team's employees matching SEARCH_WORD, optionally of one department.
 */
@Keep
data class REQUEST_FLOW_EMPL_R001(
    var USER_ID: String,
    var RGSN_DTTM: String,
    var SEARCH_WORD: String,
    var DEPARTMENT_CODE: String,
    var PAGE_NO: String,
    var PAGE_SIZE: String
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "FLOW_EMPL_R001"
}
