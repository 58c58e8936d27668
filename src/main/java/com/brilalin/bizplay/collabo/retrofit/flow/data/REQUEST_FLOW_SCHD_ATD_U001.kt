package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * Adds and removes attendees of a schedule post (COLABO_SRNO, COLABO_COMMT_SRNO) in one request.
 */
@Keep
data class REQUEST_FLOW_SCHD_ATD_U001(
    var USER_ID: String,
    var RGSN_DTTM: String,
    var COLABO_SRNO: String,
    var COLABO_COMMT_SRNO: String,
    var INSERT_ATD_REC: List<INSERT_ATD_REC>,
    var DELETE_ATD_REC: List<DELETE_ATD_REC>
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "FLOW_SCHD_ATD_U001"
}
