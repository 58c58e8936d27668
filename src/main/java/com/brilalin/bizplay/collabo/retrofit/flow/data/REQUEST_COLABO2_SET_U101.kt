package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * COLABO2_SET_U101: saves the user's notification settings; a field left null is not sent.
 */
@Keep
data class REQUEST_COLABO2_SET_U101(
    var USER_ID: String,
    var RGSN_DTTM: String
) : BASE_REQUEST_DATA() {
    override val API_KEY: String = "COLABO2_SET_U101"
    var COMMT_ALAM: String? = null
    var CHAT_ALAM_YN: String? = null
    var FLOW_ALAM_YN: String? = null
    var MAIL_ALAM_YN: String? = null
    var BOARD_ALAM_YN: String? = null
    var NOTDISTURB_ALAM: String? = null
    var PROJ_PUSH_SOUND: String? = null
    var CHAT_PUSH_SOUND: String? = null
}
