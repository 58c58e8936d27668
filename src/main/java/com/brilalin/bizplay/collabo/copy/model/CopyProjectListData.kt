/*
 * Holds one list row from a JSON reply; isClick is declared in the body, so equals, hashCode and
 * copy ignore it.
 */
package com.brilalin.bizplay.collabo.copy.model

import androidx.annotation.Keep

@Keep
data class CopyProjectListData(
    var COLABO_SRNO: String = "",
    var TTL: String = "",
    var TOP_RGSR_DTTM: String = "",
    var BG_COLOR_CD: String = "",
    var COVER_IMG_URL: String = "",
    var MNGR_WR_YN: String = ""
){
    var isClick : Boolean = false
}
