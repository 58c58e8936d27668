package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * One RESP_DATA record of COLABO2_USER_PRFL_R002: the user's profile, company and department.
 */
@Keep
data class RESPONSE_COLABO2_USER_PRFL_R002(
    var USER_ID: String,
    var FLNM: String,
    var EML: String,
    var USE_INTT_ID: String,
    var CMNM: String,
    var DOMAIN_URL: String,
    var DVSN_CD: String,
    var DVSN_NM: String,
    var JBCL_NM: String,
    var RSPT_NM: String
)
