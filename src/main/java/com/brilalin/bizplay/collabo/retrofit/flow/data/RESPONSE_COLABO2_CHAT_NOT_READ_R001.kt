package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * The whole decoded gateway answer; RESP_DATA holds one CHAT_RESP_DATA record.
 */
@Keep
data class RESPONSE_COLABO2_CHAT_NOT_READ_R001(
    val RESP_DATA: List<CHAT_RESP_DATA>,
)
