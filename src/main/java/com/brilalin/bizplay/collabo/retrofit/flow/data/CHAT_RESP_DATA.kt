package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * One RESP_DATA record of COLABO2_CHAT_NOT_READ_R001: the count of unread chat messages.
 */
@Keep
data class CHAT_RESP_DATA(
    var CNT : String
)
