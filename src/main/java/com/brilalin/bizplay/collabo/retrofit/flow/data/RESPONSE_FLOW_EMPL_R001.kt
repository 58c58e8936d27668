package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep
import com.google.gson.JsonObject

/**
 * One page of FLOW_EMPL_R001: the employees (kept as their JSON records) and whether more pages follow.
 */
@Keep
data class RESPONSE_FLOW_EMPL_R001(
    val NEXT_YN: String,
    val EMPL_REC: List<JsonObject>
)
