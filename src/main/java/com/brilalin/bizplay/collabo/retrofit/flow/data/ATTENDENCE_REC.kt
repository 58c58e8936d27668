package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * One attendee of a schedule: who, their team, company, department and title, and their answer
 * (STATUS 1 accepted, 2 declined, 3 pending).
 */
@Keep
data class ATTENDENCE_REC(
    val ATTENDENCE_ID: String,
    val ATD_USE_INTT_ID: String,
    val ATTENDENCE_NM: String,
    val PRFL_PHTG: String,
    val CMNM: String,
    val DVSN_NM: String,
    val JBCL_NM: String,
    val STATUS: String
)
