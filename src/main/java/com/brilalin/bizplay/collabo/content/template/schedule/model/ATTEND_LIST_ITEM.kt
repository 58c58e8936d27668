package com.brilalin.bizplay.collabo.content.template.schedule.model

import androidx.annotation.Keep

/**
 * One attendee of a schedule (a row of FLOW_SCHD_ATD_R02's ATTENDENCE_REC): who, their team,
 * company, department and title, and their answer (STATUS 1 accepted, 2 declined, 3 pending).
 */
@Keep
data class ATTEND_LIST_ITEM(
    val ATTENDENCE_ID: String,
    val ATD_USE_INTT_ID: String,
    val ATTENDENCE_NM: String,
    val PRFL_PHTG: String,
    val CMNM: String,
    val DVSN_NM: String,
    val JBCL_NM: String,
    val STATUS: String
)
