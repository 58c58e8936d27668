package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * FLOW_CHAT_SRCH_MSG_R001: one page of matching messages; NEXT_YN "Y" when more follow.
 */
@Keep
data class RESPONSE_FLOW_CHAT_SRCH_MSG_R001(
    var MSG_REC: ArrayList<CHAT_SEARCH_ITEM>,
    var NEXT_YN: String
)
