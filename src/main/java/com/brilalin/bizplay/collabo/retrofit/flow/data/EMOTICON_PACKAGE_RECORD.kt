package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * One emoticon package (PACK_REC of COLABO2_EMOTI_R002). EMOTI_PACK_PATH arrives relative and the chat
 * screen prefixes its host; IS_CLICK marks the package selected in the tab row and is not on the wire.
 */
@Keep
data class EMOTICON_PACKAGE_RECORD(
    var EMOTI_PACK_SRNO: String,
    var EMOTI_PACK_PATH: String,
    var IS_CLICK: Boolean = false
)
