package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * One chat message of a MSG_REC list (COLABO2_CHAT_MSG_R001); all values are text.
 */
@Keep
data class CHAT_MSG_REC(
    var ROOM_SRNO: String,
    var ROOM_CHAT_SRNO: String,
    var CNTN: String,
    var RGSR_ID: String,
    var RGSR_USE_INTT_ID: String,
    var RGSR_NM: String,
    var RGSR_CORP_NM: String,
    var RGSR_DVSN_NM: String,
    var RGSN_DTTM: String,
    var MSG_GB: String,
    var VC_SRNO: String,
    var EMOTI_PATH: String,
    var OBJ_CNTS_NM: String,
    var PREVIEW_CNTN: String,
    var PREVIEW_GB: String,
    var PREVIEW_IMG: String,
    var PREVIEW_LINK: String,
    var PREVIEW_TTL: String,
    var PREVIEW_TYPE: String,
    var PREVIEW_VIDEO: String,
    var PRFL_PHTG: String,
    var BOMB_YN: String,
    var BOMB_TIMER: String,
    var CONVT_DTTM: String,
    var NOT_READ_CNT: String,
    var SELF_READ_YN: String,
    var LONG_YN: String,
    var CONVT_CNTN: String,
    var JBCL_NM: String,
    var CHAT_PREVIEW_CNTN: String,
    var CHAT_PREVIEW_GB: String,
    var CHAT_PREVIEW_IMG: String,
    var CHAT_PREVIEW_LINK: String,
    var CHAT_PREVIEW_TTL: String,
    var CHAT_PREVIEW_TYPE: String,
    var CHAT_PREVIEW_VIDEO: String,
    var IMG_REC: List<IMG_REC>?,
    var FILE_REC: List<FILE_REC>?
)
