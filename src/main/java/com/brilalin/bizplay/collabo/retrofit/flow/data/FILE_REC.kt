package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * A file of a chat message (FILE_REC of a CHAT_MSG_REC), with its DRM state when the file is protected.
 */
@Keep
data class FILE_REC(
    var ATCH_SRNO: String,
    var FILE_NAME: String,
    var FILE_SIZE: String,
    var ATCH_URL: String,
    var CLOUD_YN: String,
    var EXPRY_YN: String,
    var DRM_YN: String,
    var DRM_MSG: String
)
