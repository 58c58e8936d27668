package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * One text-counseling project of FLOW_BRANCH_R002: its serial number and title.
 */
@Keep
data class COUNSELING_PROJECT_ITEM(
    var COLABO_SRNO: String,
    var TTL: String
)
