/*
 * Holds NEW_ALAM_CNT as text; @Keep stops shrinking from removing or renaming it.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

@Keep
data class ALAM_RESP_DATA(
    var NEW_ALAM_CNT : String
)
