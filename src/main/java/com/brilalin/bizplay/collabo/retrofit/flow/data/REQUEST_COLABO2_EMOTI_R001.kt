/*
 * EMOTI_PACK_SRNO is the same serial an EMOTICON_PACKAGE_RECORD from COLABO2_EMOTI_R002 carries;
 * the answer lists EMOTICON_RECORD entries.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * The emoticons of one package.
 */
@Keep
data class REQUEST_COLABO2_EMOTI_R001(
    var USER_ID: String,
    var RGSN_DTTM: String,
    var EMOTI_PACK_SRNO: String,
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "COLABO2_EMOTI_R001"
}
