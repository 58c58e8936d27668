package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * One attendee removed by FLOW_SCHD_ATD_U001, by user id.
 */
@Keep
data class DELETE_ATD_REC(
    var ATTENDENCE_ID: String
)
