package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * The whole decoded gateway answer; RESP_DATA holds one ALAM_RESP_DATA record.
 */
@Keep
data class RESPONSE_COLABO2_ALAM_R101(
    val RESP_DATA: List<ALAM_RESP_DATA>,
)
