package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep
import com.brilalin.bizplay.collabo.content.template.schedule.model.ATTEND_LIST_ITEM

/**
 * One page of FLOW_SCHD_ATD_R02: the post's writer, whether more pages follow, and the attendees.
 */
@Keep
data class RESPONSE_FLOW_SCHD_ATD_R02(
    val COMMT_RGSR_ID: String,
    val NEXT_YN: String,
    val ATTENDENCE_REC: List<ATTEND_LIST_ITEM>
)
