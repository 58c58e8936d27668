/*
 * Mirrors the envelope keys RSLT_CD, RSLT_MSG and RESP_DATA plus API_KEY; RESP_DATA holds reflect
 * Type values.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

import java.lang.reflect.Type

@Keep
data class BASE_RESPONSE_DATA(

    val API_KEY: String,
    val RSLT_CD: String,
    val RSLT_MSG: String,
    val RESP_DATA: List<Type>,
)
