package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * A picture of a chat message (IMG_REC of a CHAT_MSG_REC): its attachment serial, file, sizes and thumbnail.
 */
@Keep
data class IMG_REC(
    var ATCH_SRNO: String,
    var ORCP_FILE_NM: String,
    var FILE_SIZE: String,
    var ATCH_URL: String,
    var THUM_IMG_PATH: String,
    var WIDTH: String,
    var HEIGHT: String,
    var OTPT_SQNC: String,
    var CLOUD_YN: String,
    var EXPRY_YN: String
)
