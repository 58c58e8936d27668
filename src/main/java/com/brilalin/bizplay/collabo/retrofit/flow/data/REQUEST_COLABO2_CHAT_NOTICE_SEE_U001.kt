/*
 * Holds the request tied to one room and one chat serial; all four fields are required, and its
 * API_KEY marks it as a separate endpoint.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

@Keep
data class REQUEST_COLABO2_CHAT_NOTICE_SEE_U001(
    var USER_ID: String,
    var RGSN_DTTM: String,
    var ROOM_SRNO: String,
    var ROOM_CHAT_SRNO: String
) : BASE_REQUEST_DATA()  {
    override val API_KEY: String = "COLABO2_CHAT_NOTICE_SEE_U001"
}
