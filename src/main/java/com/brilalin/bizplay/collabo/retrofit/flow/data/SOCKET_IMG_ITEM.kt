package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * A picture of a message relayed on the socket (IMG_REC of a MSG_RECORD).
 */
@Keep
data class SOCKET_IMG_ITEM(
    var ATCH_SRNO: String?,
    var ORCP_FILE_NM: String?,
    var FILE_SIZE: String?,
    var FILE_STRG_PATH: String?,
    var ATCH_URL: String?,
    var THUM_IMG_PATH: String?,
    var WIDTH: String?,
    var HEIGHT: String?,
    var CLOUD_YN: String?,
    var EXPRY_YN: String?
)
