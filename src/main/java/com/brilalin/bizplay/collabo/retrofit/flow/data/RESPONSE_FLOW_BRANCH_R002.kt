package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * One RESP_DATA record of FLOW_BRANCH_R002: the text-counseling projects the user manages and the
 * banners the settings tab shows.
 */
@Keep
data class RESPONSE_FLOW_BRANCH_R002(
    var COUNSELING_PROJECT_LIST: ArrayList<COUNSELING_PROJECT_ITEM>?,
    var BANNER_LIST: ArrayList<BANNER_RECORD>?
)
