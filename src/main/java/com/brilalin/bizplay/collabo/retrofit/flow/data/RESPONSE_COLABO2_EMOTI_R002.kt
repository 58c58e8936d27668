package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * COLABO2_EMOTI_R002: the emoticon packages.
 */
@Keep
data class RESPONSE_COLABO2_EMOTI_R002(
    var PACK_REC: ArrayList<EMOTICON_PACKAGE_RECORD>
)
