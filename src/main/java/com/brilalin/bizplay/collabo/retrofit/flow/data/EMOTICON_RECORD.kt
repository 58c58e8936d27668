package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * One emoticon of a package (EMOTI_REC of COLABO2_EMOTI_R001); EMOTI_PATH is relative to the chat host.
 */
@Keep
data class EMOTICON_RECORD(
    var EMOTI_PATH: String
)
