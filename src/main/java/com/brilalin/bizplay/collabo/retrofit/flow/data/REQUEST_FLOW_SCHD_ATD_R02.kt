package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * A page of a schedule post's attendees (COLABO_SRNO, COLABO_COMMT_SRNO), optionally by name.
 */
@Keep
data class REQUEST_FLOW_SCHD_ATD_R02(
    var USER_ID: String,
    var RGSN_DTTM: String,
    var COLABO_SRNO: String,
    var COLABO_COMMT_SRNO: String,
    var SRCH_WORD: String,
    var PG_NO: String,
    var PG_PER_CNT: String
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "FLOW_SCHD_ATD_R02"
}
