package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * COLABO2_EMOTI_R001: the emoticons of one package.
 */
@Keep
data class RESPONSE_COLABO2_EMOTI_R001(
    var EMOTI_REC: ArrayList<EMOTICON_RECORD>
)
